/*
 * Defines the five columns of the locations table. Only the three period columns can be edited,
 * and only while the UI model has periods enabled; the label and name columns can never be edited
 * through this model.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.locations;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.time.LocalDate;
import java.util.List;

/**
 * Columns of the locations table; the period and department columns are those of the selected
 * strategy.
 */
public class LocationsTableModel extends AbstractDaliTableModel<LocationsTableRowModel> {

    public static final DaliColumnIdentifier<LocationsTableRowModel> LABEL = DaliColumnIdentifier.newId(
            "label", "dali.property.label", "dali.property.label", String.class);

    public static final DaliColumnIdentifier<LocationsTableRowModel> NAME = DaliColumnIdentifier.newId(
            "name", "dali.property.name", "dali.property.name", String.class);

    public static final DaliColumnIdentifier<LocationsTableRowModel> START_DATE = DaliColumnIdentifier.newId(
            "startDate", "dali.program.location.startDate", "dali.program.location.startDate", LocalDate.class);

    public static final DaliColumnIdentifier<LocationsTableRowModel> END_DATE = DaliColumnIdentifier.newId(
            "endDate", "dali.program.location.endDate", "dali.program.location.endDate", LocalDate.class);

    public static final DaliColumnIdentifier<LocationsTableRowModel> SAMPLING_DEPARTMENT = DaliColumnIdentifier.newId(
            "samplingDepartment", "dali.program.location.department", "dali.program.location.department", DepartmentDTO.class);

    /** The columns of the periods. */
    public static final List<DaliColumnIdentifier<LocationsTableRowModel>> PERIOD_COLUMNS = List.of(START_DATE, END_DATE, SAMPLING_DEPARTMENT);

    /**
     * Kept so that isPeriodsEnabled is read at each edit check; switching periods in the UI model
     * changes which cells can be edited without rebuilding the table model.
     */
    private final LocationsTableUIModel uiModel;

    public LocationsTableModel(LocationsTableUIModel uiModel) {
        super(uiModel, List.of(LABEL, NAME, START_DATE, END_DATE, SAMPLING_DEPARTMENT));
        this.uiModel = uiModel;
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<LocationsTableRowModel> column) {
        // With periods enabled, the start date cell is editable and the name cell is not; with
        // periods disabled, no cell of any row is editable. The row index plays no part in the
        // result.
        return uiModel.isPeriodsEnabled() && PERIOD_COLUMNS.contains(column);
    }
}

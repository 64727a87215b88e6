package fr.lorlerex.dali.ui.swing.content.manage.program.locations;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.service.ProgramStrategyService;
import fr.lorlerex.dali.ui.swing.content.manage.program.AbstractProgramsTableUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.swing.table.LocalDateCellEditor;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import org.jdesktop.swingx.table.TableColumnExt;

import javax.swing.RowFilter;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the locations table: the locations of the selected program are added and removed
 * here; once a strategy is selected, their periods and departments in that strategy are given here
 * (a location without period is not applied), and the table may show only the applied ones.
 */
public class LocationsTableUIHandler extends AbstractProgramsTableUIHandler<LocationsTableRowModel, LocationsTableUIModel, LocationsTableUI> {

    @Override
    public void afterInit(LocationsTableUI ui) {
        initUI(ui);
        initTable(ui.getLocationsTable(), new LocationsTableModel(getModel()));
        installBlockingLayer(ui.getTableScrollPane(), ui.getTableBlockLayer());
        setEditor(DepartmentDTO.class, getContext().getReferentialService().getReferentials(DepartmentDTO.class));
        getTable().setDefaultEditor(LocalDate.class, new LocalDateCellEditor());
        getModel().addPropertyChangeListener(LocationsTableUIModel.PROPERTY_PERIODS_ENABLED, event -> showPeriods());
        ui.getStrategyFilterCheckbox().addItemListener(event -> filterRows());
        showPeriods();
    }

    @Override
    public SwingTable getTable() {
        return ui.getLocationsTable();
    }

    /** A location has both dates, the end not before the start, or neither date nor department. */
    @Override
    protected boolean isRowValid(LocationsTableRowModel row) {
        return super.isRowValid(row) && ProgramStrategyService.isPeriodValid(row);
    }

    /** Shows the columns of the periods only while a strategy is selected. */
    protected void showPeriods() {
        boolean periods = getModel().isPeriodsEnabled();
        List<DaliColumnIdentifier<LocationsTableRowModel>> columns = getTableModel().getColumns();
        for (TableColumn column : getTable().getColumns(true)) {
            if (LocationsTableModel.PERIOD_COLUMNS.contains(columns.get(column.getModelIndex()))) {
                ((TableColumnExt) column).setVisible(periods);
            }
        }
        if (!periods) {
            ui.getStrategyFilterCheckbox().setSelected(false);
        }
        filterRows();
    }

    /** Shows only the locations that the strategy applies at, when asked. */
    protected void filterRows() {
        if (getModel().isPeriodsEnabled() && ui.getStrategyFilterCheckbox().isSelected()) {
            getTable().setRowFilter(new RowFilter<TableModel, Integer>() {
                @Override
                public boolean include(Entry<? extends TableModel, ? extends Integer> entry) {
                    LocationsTableRowModel row = getTableModel().getEntry(entry.getIdentifier());
                    return row.getStartDate() != null || row.getEndDate() != null || row.getSamplingDepartment() != null;
                }
            });
        } else {
            getTable().setRowFilter(null);
        }
    }

    /** Adds locations, chosen among the stored ones, to the program. */
    public void addLocations() {
        Set<Integer> present = getModel().getRows().stream().map(QuadrigeBean::getId).collect(Collectors.toSet());
        List<LocationDTO> universe = getContext().getReferentialService().getLocations().stream()
                .filter(location -> !present.contains(location.getId())).toList();
        List<LocationDTO> chosen = chooseElements(t("dali.program.location.new.tip"), universe, List.of(),
                location -> location.getLabel() == null ? location.getName() : location.getLabel() + " - " + location.getName());
        if (chosen == null || chosen.isEmpty()) {
            return;
        }
        List<LocationsTableRowModel> rows = new ArrayList<>(getModel().getRows());
        for (LocationDTO location : chosen) {
            LocationsTableRowModel row = new LocationsTableRowModel();
            row.fromBean(LocationsTableUIModel.toAppliedStrategy(location));
            rows.add(row);
        }
        getModel().setRows(rows);
        getModel().setModify(true);
    }

    /** Removes the selected locations from the program (and from its strategies), after confirmation. */
    public void removeLocations() {
        List<LocationsTableRowModel> rows = new ArrayList<>(getModel().getSelectedRows());
        if (!rows.isEmpty() && getContext().askQuestion(t("dali.common.delete"),
                t("dali.program.location.delete.confirm", rows.size()))) {
            getModel().deleteRows(rows);
        }
    }

    /** Gives the selected locations a period and a department in the strategy, in a dialog. */
    public void updatePeriod() {
        List<LocationsTableRowModel> rows = new ArrayList<>(getModel().getSelectedRows());
        if (rows.isEmpty() || !getModel().isPeriodsEnabled()) {
            return;
        }
        LocationsTableRowModel first = rows.get(0);
        UpdatePeriodDialog dialog = new UpdatePeriodDialog(getContext().getMainUI(),
                getContext().getReferentialService().getReferentials(DepartmentDTO.class),
                first.getStartDate(), first.getEndDate(), first.getSamplingDepartment());
        dialog.setLocationRelativeTo(getContext().getMainUI());
        dialog.setVisible(true);
        if (dialog.isValidated()) {
            for (LocationsTableRowModel row : rows) {
                row.setStartDate(dialog.getStartDate());
                row.setEndDate(dialog.getEndDate());
                row.setSamplingDepartment(dialog.getDepartment());
            }
            filterRows();
        }
    }
}

package fr.lorlerex.dali.ui.swing.content.manage.program.programs;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.service.ProgramStrategyService;
import fr.lorlerex.dali.ui.swing.content.manage.program.AbstractProgramsTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import jaxx.runtime.SwingUtil;

import javax.swing.JButton;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the programs table: new programs, and the managers and recorders of the selected
 * program chosen in a dialog.
 */
public class ProgramsTableUIHandler extends AbstractProgramsTableUIHandler<ProgramsTableRowModel, ProgramsTableUIModel, ProgramsTableUI> {

    /** Changes of these row properties are no edition of the program. */
    private static final Set<String> STATE_PROPERTIES = Set.of(ProgramDTO.PROPERTY_DIRTY, ProgramDTO.PROPERTY_ERRORS,
            ProgramsTableRowModel.PROPERTY_EDITABLE, ProgramDTO.PROPERTY_STRATEGIES_LOADED, ProgramDTO.PROPERTY_LOCATIONS_LOADED);

    /** The button that adds a program (the table UI has none). */
    private JButton newButton;

    /**
     * Builds the table first, then the new button, which only this table has; the button calls
     * newProgram.
     */
    @Override
    public void afterInit(ProgramsTableUI ui) {
        initUI(ui);
        initTable(ui.getProgramsTable(), new ProgramsTableModel(getModel()));
        newButton = new JButton(t("dali.common.new"), SwingUtil.createActionIcon("add"));
        newButton.setToolTipText(t("dali.program.program.new.tip"));
        newButton.addActionListener(event -> newProgram());
        // Index 0 puts the button before the buttons the panel already holds.
        ui.buttonsPanel.add(newButton, 0);
    }

    @Override
    public SwingTable getTable() {
        return ui.getProgramsTable();
    }

    public JButton getNewButton() {
        return newButton;
    }

    /** Adds a new program, whose code is to be given, and selects it. */
    public void newProgram() {
        ProgramsTableRowModel row = getModel().addNewRow();
        // The row is flagged so that its code can be typed, and marked dirty so that it is saved
        // even if nothing else is edited.
        row.setNewCode(true);
        row.setDirty(true);
        selectRow(row);
    }

    /** A program edited in the table is to be saved. */
    @Override
    protected void onRowModified(ProgramsTableRowModel row, String propertyName) {
        super.onRowModified(row, propertyName);
        // Dirty, errors, the editable flag and the loaded flags change without any edition by the
        // user. Marking the row dirty for them would ask to save programs nobody touched.
        if (!STATE_PROPERTIES.contains(propertyName)) {
            row.setDirty(true);
        }
    }

    /** A program needs its code and name, and each of its strategies what it needs. */
    @Override
    protected boolean isRowValid(ProgramsTableRowModel row) {
        return super.isRowValid(row) && ProgramStrategyService.isProgramValid(row);
    }

    /**
     * Shows the dialog of the managers among all the stored persons.
     */
    public void showManagers() {
        choose(t("dali.program.program.managers"), getContext().getReferentialService().getReferentials(PersonDTO.class),
                ProgramDTO::getManagerPersons, ProgramsTableUIHandler::label, ProgramDTO::setManagerPersons);
    }

    public void showRecorderPersons() {
        choose(t("dali.program.program.recorderPersons"), getContext().getReferentialService().getReferentials(PersonDTO.class),
                ProgramDTO::getRecorderPersons, ProgramsTableUIHandler::label, ProgramDTO::setRecorderPersons);
    }

    public void showRecorderDepartments() {
        // Departments show as "code - name": code A and name B give "A - B".
        choose(t("dali.program.program.recorderDepartments"),
                getContext().getReferentialService().getReferentials(DepartmentDTO.class), ProgramDTO::getRecorderDepartments,
                department -> department.getCode() + " - " + department.getName(), ProgramDTO::setRecorderDepartments);
    }

    /** Lets the user choose the elements of a list of the selected program among the stored ones. */
    private <B> void choose(String title, List<B> universe, Function<ProgramDTO, Collection<B>> getter,
                            Function<B, String> label, BiConsumer<ProgramDTO, Collection<B>> setter) {
        // With no single selected row, no dialog opens.
        ProgramsTableRowModel row = getModel().getSingleSelectedRow();
        if (row == null) {
            return;
        }
        // The dialog gets a copy of the current list. A null answer leaves the program's list
        // unchanged; any other list replaces it.
        List<B> chosen = chooseElements(title, universe, new ArrayList<>(getter.apply(row)), label);
        if (chosen != null) {
            setter.accept(row, chosen);
        }
    }

    private static String label(PersonDTO person) {
        // Without a first name, only the name shows. First name A and name B give "A B".
        return person.getFirstName() == null ? person.getName() : person.getFirstName() + " " + person.getName();
    }
}

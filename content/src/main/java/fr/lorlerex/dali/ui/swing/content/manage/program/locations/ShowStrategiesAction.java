/*
 * Lists, for each location selected when the action starts, the saved program strategies that
 * include it, and shows them all in one information message. prepareAction takes a copy of the
 * selection and stops the action when that copy is empty. doAction asks the program strategy
 * service once per copied row and builds one text line per strategy. postSuccessAction then
 * displays the message field that doAction filled, so the rows and message fields carry the data
 * from one step to the next.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.locations;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgStratDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;
import fr.lorlerex.quadrige3.ui.swing.table.LocalDateCellEditor;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Shows, for each selected location, the saved strategies of all programs that apply there, with
 * their periods and departments.
 */
public class ShowStrategiesAction extends AbstractApplicationAction<LocationsTableUIModel, LocationsTableUI, LocationsTableUIHandler> {

    private List<LocationsTableRowModel> rows;

    private String message;

    public ShowStrategiesAction(LocationsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // The copy keeps the rows fixed even if the table selection changes while the action runs.
        rows = List.copyOf(getModel().getSelectedRows());
        return !rows.isEmpty();
    }

    @Override
    public void doAction() {
        List<String> lines = new ArrayList<>();
        for (LocationsTableRowModel row : rows) {
            List<ProgStratDTO> strategies = getHandler().getContext().getProgramStrategyService().getStrategiesOfLocation(row.getId());
            // A location with no strategy still gets its own "none" line, so every selected
            // location shows up. For example, one row with two strategies and one with none give
            // three lines.
            if (strategies.isEmpty()) {
                lines.add(t("dali.program.location.strategies.none", row.getName()));
            }
            for (ProgStratDTO strategy : strategies) {
                lines.add(t("dali.program.location.strategies.line", row.getName(), strategy.getProgram().getCode(),
                        strategy.getName(), format(strategy.getStartDate()), format(strategy.getEndDate()),
                        strategy.getDepartment() == null ? "-" : strategy.getDepartment().getName()));
            }
        }
        // The lines are joined with newlines and no trailing newline, so one location without
        // strategies gives a single line.
        message = String.join("\n", lines);
    }

    private static String format(LocalDate date) {
        // A missing date prints as "-", the same mark used for a missing department.
        return date == null ? "-" : LocalDateCellEditor.FORMAT.format(date);
    }

    @Override
    public void postSuccessAction() {
        getContext().showInformationMessage(t("dali.program.location.strategies"), message);
    }
}

package fr.lorlerex.dali.ui.swing.content.manage.program;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.service.ProgramStrategyService;
import fr.lorlerex.dali.ui.swing.content.manage.program.programs.ProgramsTableRowModel;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Saves the changed programs whole, with their strategies, periods and PMFM strategies. None is
 * saved while one of them is refused: a missing code, name, strategy name or PMFM, a wrong period,
 * a code that another program has, or a location applied twice at the same dates.
 */
public class SaveAction extends AbstractApplicationAction<ProgramsUIModel, ProgramsUI, ProgramsUIHandler> {

    private List<ProgramsTableRowModel> rows;

    private final List<ProgramDTO> programs = new ArrayList<>();

    public SaveAction(ProgramsUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        rows = getHandler().getProgramsToSave();
        programs.clear();
        rows.forEach(row -> programs.add(row.toBean()));
        boolean valid = true;
        for (int i = 0; i < rows.size(); i++) {
            if (!ProgramStrategyService.isProgramValid(programs.get(i))) {
                getUI().getProgramsTableUI().getHandler().checkRow(rows.get(i));
                valid = false;
            }
        }
        if (!valid || !getModel().isValid()) {
            getContext().showErrorMessage(t("dali.program.save.invalid"), null);
            return false;
        }
        List<String> errors = getHandler().getContext().getProgramStrategyService().checkPrograms(programs);
        if (!errors.isEmpty()) {
            getContext().showErrorMessage(String.join("\n", errors), null);
            return false;
        }
        return !rows.isEmpty();
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getProgramStrategyService().savePrograms(programs);
    }

    @Override
    public void postSuccessAction() {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).fromBean(programs.get(i));
            rows.get(i).setDirty(false);
        }
        getHandler().reload();
    }
}

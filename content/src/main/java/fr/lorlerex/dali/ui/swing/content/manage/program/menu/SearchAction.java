package fr.lorlerex.dali.ui.swing.content.manage.program.menu;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

/**
 * Searches the stored programs (the one chosen, or all of them, that the chosen filter keeps): the
 * results of the menu, that the screen holding it shows.
 */
public class SearchAction extends AbstractApplicationAction<ProgramsMenuUIModel, ProgramsMenuUI, ProgramsMenuUIHandler> {

    private List<ProgramDTO> programs;

    public SearchAction(ProgramsMenuUIHandler handler) {
        super(handler);
    }

    /** Leaves the current results only once their changes are saved or dropped. */
    @Override
    public boolean prepareAction() {
        return getHandler().getProgramsUI() == null || getHandler().getProgramsUI().getHandler().quitUI();
    }

    @Override
    public void doAction() {
        ProgramDTO program = getModel().getProgram();
        programs = getUI().getApplyFilterUI().getHandler().filter(
                getHandler().getContext().getProgramStrategyService().searchPrograms(program == null ? null : program.getCode()));
    }

    @Override
    public void postSuccessAction() {
        getModel().setResults(programs);
    }
}

/*
 * Resets the searched program and the filter selection in the programs menu. doAction is empty, so
 * all the work happens in postSuccessAction.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.menu;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Empties the criteria of the search menu of the programs screen.
 */
public class ClearAction extends AbstractApplicationAction<ProgramsMenuUIModel, ProgramsMenuUI, ProgramsMenuUIHandler> {

    public ClearAction(ProgramsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        // Setting the program to null fires a property change from the previous value.
        getModel().setProgram(null);
        getUI().getApplyFilterUI().getFilterCombo().setSelectedItem(null);
    }
}

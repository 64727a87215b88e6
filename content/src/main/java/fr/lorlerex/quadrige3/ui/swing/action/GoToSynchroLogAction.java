/*
 * Shows the SYNCHRO_LOG screen; nothing changes when the main UI's handler refuses to quit its
 * current screen.
 */
package fr.lorlerex.quadrige3.ui.swing.action;

import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;

/**
 * Shows the synchronisation log screen.
 */
public class GoToSynchroLogAction extends AbstractChangeScreenAction {

    public GoToSynchroLogAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, "SYNCHRO_LOG");
    }
}

package fr.lorlerex.quadrige3.ui.swing.content;

import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;

/**
 * Handler of the main frame: it shows the screens in the body and asks the current one whether
 * it may be left.
 */
public abstract class AbstractMainUIHandler<UI extends MainUI<?>>
        extends AbstractApplicationUIHandler<ApplicationUIContext, UI> {

    /** False when the current screen must stay (the user chose not to leave it). */
    public abstract boolean quitCurrentScreen();

    /** Shows the help of the current screen. */
    public abstract void showHelp();

    /** Closes the program, once the current screen agrees to be left. */
    public abstract void quit();
}

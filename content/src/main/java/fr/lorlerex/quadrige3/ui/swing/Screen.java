package fr.lorlerex.quadrige3.ui.swing;

/**
 * A screen of the main frame; the program's screens are the values of an enum.
 */
public interface Screen {

    /**
     * AbstractChangeScreenAction keeps this name, and findScreen resolves the screen from it.
     */
    String name();
}

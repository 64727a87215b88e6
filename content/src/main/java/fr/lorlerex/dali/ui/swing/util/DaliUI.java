package fr.lorlerex.dali.ui.swing.util;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * A screen or a part of a screen of the program, with its model and its handler.
 */
public interface DaliUI<M, H> extends ApplicationUI<M, H> {
}

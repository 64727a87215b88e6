package fr.lorlerex.dali.ui.swing.content.manage.referential.menu;

import fr.lorlerex.dali.ui.swing.util.DaliUI;

/**
 * The search menu of a kind of the referential (or of campaigns, programs...), above the table of
 * its results.
 */
public interface ReferentialMenuUI<M, H> extends DaliUI<M, H> {
}

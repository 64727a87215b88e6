package fr.lorlerex.dali.ui.swing.content.manage.referential.user.menu;

import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the users that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<PersonDTO> {

    public SearchAction(UserMenuUIHandler handler) {
        // Searching is done by the shared referential action, working on this menu's handler.
        super(handler);
    }
}

package fr.lorlerex.dali.ui.swing.content.manage.referential.department.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the departments menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * Bound to the departments menu handler, whose criteria it empties.
     */
    public ClearAction(DepartmentMenuUIHandler handler) {
        super(handler);
    }
}

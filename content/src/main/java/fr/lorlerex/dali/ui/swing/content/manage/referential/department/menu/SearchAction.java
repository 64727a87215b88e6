package fr.lorlerex.dali.ui.swing.content.manage.referential.department.menu;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the departments that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<DepartmentDTO> {

    /**
     * Bound to the departments menu handler, which builds the criteria it searches with.
     */
    public SearchAction(DepartmentMenuUIHandler handler) {
        super(handler);
    }
}

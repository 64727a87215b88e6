/*
 * Adapts the generic menu handler to departments. It makes the menu model and gives the filter
 * type. It fills the parent combo with the departments from getReferentials. It builds a criteria
 * bean from the model's code, name, parent and status and passes it to searchDepartments.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.department.menu;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.department.DepartmentCriteriaDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

/**
 * Handler of the departments menu.
 */
public class DepartmentMenuUIHandler extends AbstractReferentialMenuUIHandler<DepartmentDTO, DepartmentMenuUIModel, DepartmentMenuUI> {

    @Override
    protected DepartmentMenuUIModel newModel() {
        return new DepartmentMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return FilterTypeValues.DEPARTMENT;
    }

    @Override
    public void loadData() {
        // Only the parent combo is filled; the save and delete actions call this again after
        // success.
        ui.getParentCombo().setData(getReferentialService().getReferentials(DepartmentDTO.class));
    }

    @Override
    protected List<DepartmentDTO> searchEntries() {
        // A new criteria bean for each search, so nothing from an earlier search carries over.
        DepartmentCriteriaDTO criteria = DaliBeanFactory.newDepartmentCriteriaDTO();
        criteria.setCode(getModel().getCode());
        criteria.setName(getModel().getName());
        criteria.setParentDepartment(getModel().getParentDepartment());
        criteria.setStatus(getModel().getStatus());
        // Null fields of the model are copied as null.
        return getReferentialService().searchDepartments(criteria);
    }
}

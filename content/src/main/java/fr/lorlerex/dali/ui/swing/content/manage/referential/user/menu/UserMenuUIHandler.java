/*
 * Drives the users search menu: loadData fills the department and privilege combos from the
 * referential service, and searchEntries turns the menu model into a person criteria object and
 * returns what searchUsers finds for it. The filter type USER is what the base menu handler
 * receives for this menu.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.user.menu;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.person.PersonCriteriaDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.PrivilegeDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

/**
 * Handler of the users menu; the privileges offered are those of the imported referential.
 */
public class UserMenuUIHandler extends AbstractReferentialMenuUIHandler<PersonDTO, UserMenuUIModel, UserMenuUI> {

    @Override
    protected UserMenuUIModel newModel() {
        return new UserMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return FilterTypeValues.USER;
    }

    @Override
    public void loadData() {
        ui.getDepartmentCombo().setData(getReferentialService().getReferentials(DepartmentDTO.class));
        ui.getPrivilegeCombo().setData(getReferentialService().getReferentials(PrivilegeDTO.class));
    }

    @Override
    protected List<PersonDTO> searchEntries() {
        // A new criteria object for each search, so nothing from an earlier search is carried
        // over; each field is copied as the model holds it, including null after the menu is
        // cleared.
        PersonCriteriaDTO criteria = DaliBeanFactory.newPersonCriteriaDTO();
        criteria.setName(getModel().getName());
        criteria.setFirstName(getModel().getFirstName());
        criteria.setDepartment(getModel().getDepartment());
        criteria.setPrivilege(getModel().getPrivilege());
        // The status is held by the base menu model, not by UserMenuUIModel.
        criteria.setStatus(getModel().getStatus());
        return getReferentialService().searchUsers(criteria);
    }
}

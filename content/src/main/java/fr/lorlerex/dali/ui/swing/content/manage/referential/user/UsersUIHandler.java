/*
 * Supplies the generic referential table with what is specific to persons: the entry type, a fresh
 * row model for each new row, the column list and the editor of the department column. The base
 * handler calls these hooks, and nothing is kept in this class; loadEditors fills the department
 * editor from the referential service each time it runs.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.user;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Handler of the users screen; the department is chosen among the stored departments.
 */
public class UsersUIHandler extends AbstractReferentialUIHandler<PersonDTO, UsersRowModel> {

    @Override
    public Class<PersonDTO> getEntryType() {
        return PersonDTO.class;
    }

    @Override
    protected UsersRowModel newRow() {
        return new UsersRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<UsersRowModel>> getColumns() {
        // Six person columns followed by the status column from the base class, in an unmodifiable
        // List.of; the department column's type, DepartmentDTO.class, is the key under which
        // loadEditors registers the department editor.
        return List.of(column(PersonDTO.PROPERTY_NAME, "dali.property.user.lastname", String.class, true),
                column(PersonDTO.PROPERTY_FIRST_NAME, "dali.property.user.firstname", String.class, true),
                column(PersonDTO.PROPERTY_DEPARTMENT, "dali.property.department", DepartmentDTO.class, true),
                column(PersonDTO.PROPERTY_INTRANET_LOGIN, "dali.property.user.login", String.class, false),
                column(PersonDTO.PROPERTY_EMAIL, "dali.property.email", String.class, false),
                column(PersonDTO.PROPERTY_PHONE, "dali.property.phone", String.class, false),
                statusColumn());
    }

    @Override
    protected void loadEditors() {
        setEditor(DepartmentDTO.class, getReferentialService().getReferentials(DepartmentDTO.class));
    }
}

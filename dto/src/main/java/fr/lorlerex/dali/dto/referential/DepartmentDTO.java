/*
 * Declares a department's code, description, email, address, phone, comment and parent department
 * on top of the common referential fields. getCode and getComment meet the CodeOnly and
 * CommentAware contracts, and each PROPERTY_ constant holds the name of one property, spelled like
 * its getter.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * Department referential entry: an organisation unit, inside an optional parent.
 */
public interface DepartmentDTO extends CodeOnly, CommentAware, BaseReferentialDTO {

    String PROPERTY_CODE = "code";

    String PROPERTY_DESCRIPTION = "description";

    String PROPERTY_EMAIL = "email";

    String PROPERTY_ADDRESS = "address";

    String PROPERTY_PHONE = "phone";

    String PROPERTY_COMMENT = "comment";

    String PROPERTY_PARENT_DEPARTMENT = "parentDepartment";

    @Override
    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);

    String getEmail();

    void setEmail(String email);

    String getAddress();

    void setAddress(String address);

    String getPhone();

    void setPhone(String phone);

    String getComment();

    void setComment(String comment);

    /**
     * The parent has the same type, so one department can reference another department above it.
     */
    DepartmentDTO getParentDepartment();

    void setParentDepartment(DepartmentDTO parentDepartment);
}

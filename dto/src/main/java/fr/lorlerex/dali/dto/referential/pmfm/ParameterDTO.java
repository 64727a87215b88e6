/*
 * Declares a parameter's code, description, comment, qualitative and new-code flags, parameter
 * group, and list of qualitative values. getCode and getComment meet the CodeOnly and CommentAware
 * contracts. Each PROPERTY_ constant is the property name that AbstractParameterDTOBean uses in
 * its change events. The qualitative-values list is exposed whole through getQualitativeValues and
 * setQualitativeValues, and item by item through the indexed get, size, empty-test, add, remove
 * and contains methods.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Collection;
import java.util.List;

/**
 * Parameter referential entry: what is measured.
 */
public interface ParameterDTO extends CodeOnly, CommentAware, BaseReferentialDTO {

    String PROPERTY_CODE = "code";

    String PROPERTY_DESCRIPTION = "description";

    String PROPERTY_COMMENT = "comment";

    String PROPERTY_QUALITATIVE = "qualitative";

    String PROPERTY_NEW_CODE = "newCode";

    String PROPERTY_PARAMETER_GROUP = "parameterGroup";

    String PROPERTY_QUALITATIVE_VALUES = "qualitativeValues";

    @Override
    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);

    String getComment();

    void setComment(String comment);

    /**
     * A separate flag; the interface ties it to no rule about the qualitative-values list.
     */
    boolean isQualitative();

    void setQualitative(boolean qualitative);

    boolean isNewCode();

    void setNewCode(boolean newCode);

    ParameterGroupDTO getParameterGroup();

    void setParameterGroup(ParameterGroupDTO parameterGroup);

    QualitativeValueDTO getQualitativeValues(int index);

    boolean isQualitativeValuesEmpty();

    int sizeQualitativeValues();

    void addQualitativeValues(QualitativeValueDTO qualitativeValues);

    void addAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues);

    boolean removeQualitativeValues(QualitativeValueDTO qualitativeValues);

    boolean removeAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues);

    boolean containsQualitativeValues(QualitativeValueDTO qualitativeValues);

    boolean containsAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues);

    List<QualitativeValueDTO> getQualitativeValues();

    void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues);
}

/*
 * Lets a parameter sit in the parameters table while the row is still a parameter itself. Every
 * parameter accessor here forwards to delegateObject, the parameter wrapped by the parent row
 * class, so edits made through the row land on that parameter. The two per-class binders let the
 * parent copy properties between a parameter and a row in both directions. newBean gives the
 * parent a new empty parameter from the bean factory. The parameters handler reads isQualitative
 * and isQualitativeValuesEmpty from this row to judge validity, and clears the values through
 * setQualitativeValues.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.Collection;
import java.util.List;

/**
 * A row of the parameters table: a parameter.
 */
public class ManageParametersRowModel extends AbstractReferentialRowModel<ParameterDTO, ManageParametersRowModel> implements ParameterDTO {

    /**
     * Shared by all rows; it copies a ParameterDTO's properties into a row.
     */
    private static final Binder<ParameterDTO, ManageParametersRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(ParameterDTO.class, ManageParametersRowModel.class);

    /**
     * Copies a row's properties back into a ParameterDTO.
     */
    private static final Binder<ManageParametersRowModel, ParameterDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ManageParametersRowModel.class, ParameterDTO.class);

    public ManageParametersRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected ParameterDTO newBean() {
        return DaliBeanFactory.newParameterDTO();
    }

    @Override
    public String getCode() {
        return delegateObject.getCode();
    }

    @Override
    public void setCode(String code) {
        delegateObject.setCode(code);
    }

    @Override
    public String getDescription() {
        return delegateObject.getDescription();
    }

    @Override
    public void setDescription(String description) {
        delegateObject.setDescription(description);
    }

    @Override
    public String getComment() {
        return delegateObject.getComment();
    }

    @Override
    public void setComment(String comment) {
        delegateObject.setComment(comment);
    }

    /**
     * The handler treats a row as valid only when this flag differs from isQualitativeValuesEmpty.
     */
    @Override
    public boolean isQualitative() {
        return delegateObject.isQualitative();
    }

    @Override
    public void setQualitative(boolean qualitative) {
        delegateObject.setQualitative(qualitative);
    }

    /**
     * Passed through unchanged from the wrapped parameter; no code shown here reads it.
     */
    @Override
    public boolean isNewCode() {
        return delegateObject.isNewCode();
    }

    @Override
    public void setNewCode(boolean newCode) {
        delegateObject.setNewCode(newCode);
    }

    /**
     * The group cell's editor in the handler offers every stored ParameterGroupDTO. Whatever is
     * picked arrives here and goes to the wrapped parameter.
     */
    @Override
    public ParameterGroupDTO getParameterGroup() {
        return delegateObject.getParameterGroup();
    }

    @Override
    public void setParameterGroup(ParameterGroupDTO parameterGroup) {
        delegateObject.setParameterGroup(parameterGroup);
    }

    /**
     * Returns the wrapped parameter's list as it stands, with no copy made in this class.
     */
    @Override
    public List<QualitativeValueDTO> getQualitativeValues() {
        return delegateObject.getQualitativeValues();
    }

    /**
     * The handler calls this with a new empty list when a row stops being qualitative.
     */
    @Override
    public void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues) {
        delegateObject.setQualitativeValues(qualitativeValues);
    }

    @Override
    public QualitativeValueDTO getQualitativeValues(int index) {
        return delegateObject.getQualitativeValues(index);
    }

    /**
     * Together with isQualitative, this decides row validity in the handler. For example,
     * qualitative with no values gives true != true, which is false, so the row is invalid.
     */
    @Override
    public boolean isQualitativeValuesEmpty() {
        return delegateObject.isQualitativeValuesEmpty();
    }

    @Override
    public int sizeQualitativeValues() {
        return delegateObject.sizeQualitativeValues();
    }

    /**
     * The add, remove and contains forms go straight to the wrapped parameter. This class fires no
     * property change for them.
     */
    @Override
    public void addQualitativeValues(QualitativeValueDTO value) {
        delegateObject.addQualitativeValues(value);
    }

    @Override
    public void addAllQualitativeValues(Collection<QualitativeValueDTO> values) {
        delegateObject.addAllQualitativeValues(values);
    }

    @Override
    public boolean removeQualitativeValues(QualitativeValueDTO value) {
        return delegateObject.removeQualitativeValues(value);
    }

    @Override
    public boolean removeAllQualitativeValues(Collection<QualitativeValueDTO> values) {
        return delegateObject.removeAllQualitativeValues(values);
    }

    @Override
    public boolean containsQualitativeValues(QualitativeValueDTO value) {
        return delegateObject.containsQualitativeValues(value);
    }

    @Override
    public boolean containsAllQualitativeValues(Collection<QualitativeValueDTO> values) {
        return delegateObject.containsAllQualitativeValues(values);
    }
}

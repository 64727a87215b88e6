/*
 * Presents a PMFM bean as a table row. The row implements PmfmDTO itself and forwards each
 * property, and each qualitative value list operation, to the wrapped bean delegateObject
 * inherited from the superclass. The two binders given to the superclass convert between bean and
 * row, one for each direction. The row keeps no field of its own for these values, so a value
 * written through a row setter goes straight into that bean.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.Collection;
import java.util.List;

/**
 * A row of the PMFM table: a PMFM.
 */
public class ManagePmfmsRowModel extends AbstractReferentialRowModel<PmfmDTO, ManagePmfmsRowModel> implements PmfmDTO {

    /**
     * Typed from PmfmDTO to the row; built once and shared by every row.
     */
    private static final Binder<PmfmDTO, ManagePmfmsRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(PmfmDTO.class, ManagePmfmsRowModel.class);

    /**
     * Typed from the row back to PmfmDTO, the reverse of the binder above.
     */
    private static final Binder<ManagePmfmsRowModel, PmfmDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ManagePmfmsRowModel.class, PmfmDTO.class);

    public ManagePmfmsRowModel() {
        // Every accessor below reads delegateObject, so the superclass must set it up before any
        // of them is called.
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected PmfmDTO newBean() {
        // Each call returns a new PmfmDTO built by DaliBeanFactory.
        return DaliBeanFactory.newPmfmDTO();
    }

    @Override
    public ParameterDTO getParameter() {
        return delegateObject.getParameter();
    }

    /**
     * When the handler sees the parameter change and the name is blank, it copies the parameter's
     * name, then drops the qualitative values the parameter does not offer.
     */
    @Override
    public void setParameter(ParameterDTO parameter) {
        delegateObject.setParameter(parameter);
    }

    @Override
    public MatrixDTO getMatrix() {
        return delegateObject.getMatrix();
    }

    /**
     * A row is valid only if the matrix, looked up among the stored matrices, contains the row's
     * fraction.
     */
    @Override
    public void setMatrix(MatrixDTO matrix) {
        delegateObject.setMatrix(matrix);
    }

    @Override
    public FractionDTO getFraction() {
        return delegateObject.getFraction();
    }

    @Override
    public void setFraction(FractionDTO fraction) {
        delegateObject.setFraction(fraction);
    }

    @Override
    public MethodDTO getMethod() {
        return delegateObject.getMethod();
    }

    @Override
    public void setMethod(MethodDTO method) {
        delegateObject.setMethod(method);
    }

    @Override
    public UnitDTO getUnit() {
        return delegateObject.getUnit();
    }

    @Override
    public void setUnit(UnitDTO unit) {
        delegateObject.setUnit(unit);
    }

    /**
     * A boxed Integer, so null means no value is set; the same holds for the significant figures
     * below.
     */
    @Override
    public Integer getMaximumNumberDecimals() {
        return delegateObject.getMaximumNumberDecimals();
    }

    @Override
    public void setMaximumNumberDecimals(Integer maximumNumberDecimals) {
        delegateObject.setMaximumNumberDecimals(maximumNumberDecimals);
    }

    @Override
    public Integer getSignifFiguresNumber() {
        return delegateObject.getSignifFiguresNumber();
    }

    @Override
    public void setSignifFiguresNumber(Integer signifFiguresNumber) {
        delegateObject.setSignifFiguresNumber(signifFiguresNumber);
    }

    /**
     * The handler never edits this list in place. After filtering it, or after the dialog is
     * confirmed, it sets a new ArrayList through the setter below.
     */
    @Override
    public List<QualitativeValueDTO> getQualitativeValues() {
        return delegateObject.getQualitativeValues();
    }

    @Override
    public void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues) {
        delegateObject.setQualitativeValues(qualitativeValues);
    }

    @Override
    public QualitativeValueDTO getQualitativeValues(int index) {
        return delegateObject.getQualitativeValues(index);
    }

    @Override
    public boolean isQualitativeValuesEmpty() {
        return delegateObject.isQualitativeValuesEmpty();
    }

    @Override
    public int sizeQualitativeValues() {
        return delegateObject.sizeQualitativeValues();
    }

    /**
     * The add, remove and contains methods below change or query the bean's own list directly;
     * they do not set a new list.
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

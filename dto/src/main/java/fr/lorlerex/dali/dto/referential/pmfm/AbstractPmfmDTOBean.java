/*
 * Holds one measured quantity as a bean: references to its parameter, matrix, fraction, method and
 * unit, two Integer precision settings, and its own list of qualitative values. Each reference
 * setter stores the given object as is, without cross-checking the other references, and fires the
 * matching PmfmDTO change with the old and new values. The qualitative-values list is created
 * lazily by its getter and is separate from the parameter's own list.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean of {@link PmfmDTO}; fires a property change on each setter.
 */
public abstract class AbstractPmfmDTOBean extends BaseReferentialDTOBean implements PmfmDTO {

    private static final long serialVersionUID = 3553266769923982566L;

    protected ParameterDTO parameter;

    protected MatrixDTO matrix;

    protected FractionDTO fraction;

    protected MethodDTO method;

    protected UnitDTO unit;

    /**
     * Integer, so null stands for unset; setMaximumNumberDecimals(null) fires a change with null
     * as the new value.
     */
    protected Integer maximumNumberDecimals;

    /**
     * Also nullable, and stored and reported independently of maximumNumberDecimals, with no check
     * between the two.
     */
    protected Integer signifFiguresNumber;

    /** Collections are created as LinkedList by their getter on first use. */
    protected List<QualitativeValueDTO> qualitativeValues;

    @Override
    public ParameterDTO getParameter() {
        return parameter;
    }

    /**
     * Replacing the parameter leaves the matrix, fraction, method, unit and qualitative values as
     * they were; each must be set on its own.
     */
    @Override
    public void setParameter(ParameterDTO parameter) {
        ParameterDTO oldValue = getParameter();
        this.parameter = parameter;
        firePropertyChange(PROPERTY_PARAMETER, oldValue, parameter);
    }

    @Override
    public MatrixDTO getMatrix() {
        return matrix;
    }

    /**
     * The fraction is neither cleared nor checked when the matrix changes, even if it is absent
     * from the new matrix's fractions.
     */
    @Override
    public void setMatrix(MatrixDTO matrix) {
        MatrixDTO oldValue = getMatrix();
        this.matrix = matrix;
        firePropertyChange(PROPERTY_MATRIX, oldValue, matrix);
    }

    @Override
    public FractionDTO getFraction() {
        return fraction;
    }

    @Override
    public void setFraction(FractionDTO fraction) {
        FractionDTO oldValue = getFraction();
        this.fraction = fraction;
        firePropertyChange(PROPERTY_FRACTION, oldValue, fraction);
    }

    @Override
    public MethodDTO getMethod() {
        return method;
    }

    @Override
    public void setMethod(MethodDTO method) {
        MethodDTO oldValue = getMethod();
        this.method = method;
        firePropertyChange(PROPERTY_METHOD, oldValue, method);
    }

    @Override
    public UnitDTO getUnit() {
        return unit;
    }

    @Override
    public void setUnit(UnitDTO unit) {
        UnitDTO oldValue = getUnit();
        this.unit = unit;
        firePropertyChange(PROPERTY_UNIT, oldValue, unit);
    }

    @Override
    public Integer getMaximumNumberDecimals() {
        return maximumNumberDecimals;
    }

    @Override
    public void setMaximumNumberDecimals(Integer maximumNumberDecimals) {
        Integer oldValue = getMaximumNumberDecimals();
        this.maximumNumberDecimals = maximumNumberDecimals;
        firePropertyChange(PROPERTY_MAXIMUM_NUMBER_DECIMALS, oldValue, maximumNumberDecimals);
    }

    @Override
    public Integer getSignifFiguresNumber() {
        return signifFiguresNumber;
    }

    @Override
    public void setSignifFiguresNumber(Integer signifFiguresNumber) {
        Integer oldValue = getSignifFiguresNumber();
        this.signifFiguresNumber = signifFiguresNumber;
        firePropertyChange(PROPERTY_SIGNIF_FIGURES_NUMBER, oldValue, signifFiguresNumber);
    }

    @Override
    public QualitativeValueDTO getQualitativeValues(int index) {
        // Hands the raw field to getChild, so the field is null there when the list was never
        // created.
        return getChild(qualitativeValues, index);
    }

    @Override
    public boolean isQualitativeValuesEmpty() {
        return qualitativeValues == null || qualitativeValues.isEmpty();
    }

    @Override
    public int sizeQualitativeValues() {
        // Example: on a fresh bean this returns 0 and isQualitativeValuesEmpty returns true, and
        // neither call creates the list. After one addQualitativeValues call the size is 1.
        return qualitativeValues == null ? 0 : qualitativeValues.size();
    }

    @Override
    public void addQualitativeValues(QualitativeValueDTO qualitativeValues) {
        // The argument shadows the field, so the list is taken from getQualitativeValues. The
        // event has null as the old value and the added value as the new value.
        getQualitativeValues().add(qualitativeValues);
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, null, qualitativeValues);
    }

    @Override
    public void addAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        getQualitativeValues().addAll(qualitativeValues);
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, null, qualitativeValues);
    }

    @Override
    public boolean removeQualitativeValues(QualitativeValueDTO qualitativeValues) {
        // Only the first equal element is removed, so a value added twice remains once. No event
        // fires when nothing matched.
        boolean removed = getQualitativeValues().remove(qualitativeValues);
        if (removed) {
            firePropertyChange(PROPERTY_QUALITATIVE_VALUES, qualitativeValues, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        // Returns true if any element was removed. The event then carries the whole argument as
        // the old value, including elements that were not present.
        boolean removed = getQualitativeValues().removeAll(qualitativeValues);
        if (removed) {
            firePropertyChange(PROPERTY_QUALITATIVE_VALUES, qualitativeValues, null);
        }
        return removed;
    }

    @Override
    public boolean containsQualitativeValues(QualitativeValueDTO qualitativeValues) {
        return getQualitativeValues().contains(qualitativeValues);
    }

    @Override
    public boolean containsAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        return getQualitativeValues().containsAll(qualitativeValues);
    }

    @Override
    public List<QualitativeValueDTO> getQualitativeValues() {
        if (qualitativeValues == null) {
            qualitativeValues = new LinkedList<>();
        }
        return qualitativeValues;
    }

    @Override
    public void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues) {
        // On a fresh bean the old value is a newly created empty list rather than null. The
        // caller's list is then stored without copying.
        List<QualitativeValueDTO> oldValue = getQualitativeValues();
        this.qualitativeValues = qualitativeValues;
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, oldValue, qualitativeValues);
    }
}

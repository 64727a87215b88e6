/*
 * Holds the five referential selections (parameter, matrix, fraction, method, unit) that make up a
 * PMFM filter criterion, on top of the common filter criteria bean. Each setter reads the current
 * value through its getter before overwriting the field. It then fires a property change named by
 * the matching PmfmCriteriaDTO constant, so listeners receive both the old and the new value. The
 * five properties are independent: setting one neither clears nor checks the others, and any of
 * them may be null.
 */
package fr.lorlerex.dali.dto.configuration.filter.pmfm;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;

public abstract class AbstractPmfmCriteriaDTOBean extends FilterCriteriaDTOBean implements PmfmCriteriaDTO {
	
	/** Constant <code>serialVersionUID=3919311887247946338L</code> */
	private static final long serialVersionUID = 3919311887247946338L;

	/**
	 * Null until set; no default selection is made.
	 */
	protected ParameterDTO parameter;

	/** {@inheritDoc} */
	@Override
	public ParameterDTO getParameter() {
		return parameter;
	}

	/** {@inheritDoc} */
	@Override
	public void setParameter(ParameterDTO parameter) {
		// The old value is captured before assignment; reading it afterwards would report the new
		// value as both old and new.
		ParameterDTO oldValue = getParameter();
		this.parameter = parameter;
		firePropertyChange(PmfmCriteriaDTO.PROPERTY_PARAMETER, oldValue, parameter);
	}

	protected MatrixDTO matrix;

	/** {@inheritDoc} */
	@Override
	public MatrixDTO getMatrix() {
		return matrix;
	}

	/** {@inheritDoc} */
	@Override
	public void setMatrix(MatrixDTO matrix) {
		MatrixDTO oldValue = getMatrix();
		this.matrix = matrix;
		firePropertyChange(PmfmCriteriaDTO.PROPERTY_MATRIX, oldValue, matrix);
	}

	protected FractionDTO fraction;

	/** {@inheritDoc} */
	@Override
	public FractionDTO getFraction() {
		return fraction;
	}

	/** {@inheritDoc} */
	@Override
	public void setFraction(FractionDTO fraction) {
		FractionDTO oldValue = getFraction();
		this.fraction = fraction;
		firePropertyChange(PmfmCriteriaDTO.PROPERTY_FRACTION, oldValue, fraction);
	}

	protected MethodDTO method;

	/** {@inheritDoc} */
	@Override
	public MethodDTO getMethod() {
		return method;
	}

	/** {@inheritDoc} */
	@Override
	public void setMethod(MethodDTO method) {
		MethodDTO oldValue = getMethod();
		this.method = method;
		firePropertyChange(PmfmCriteriaDTO.PROPERTY_METHOD, oldValue, method);
	}

	protected UnitDTO unit;

	/** {@inheritDoc} */
	@Override
	public UnitDTO getUnit() {
		return unit;
	}

	/** {@inheritDoc} */
	@Override
	public void setUnit(UnitDTO unit) {
		UnitDTO oldValue = getUnit();
		this.unit = unit;
		firePropertyChange(PmfmCriteriaDTO.PROPERTY_UNIT, oldValue, unit);
	}

}

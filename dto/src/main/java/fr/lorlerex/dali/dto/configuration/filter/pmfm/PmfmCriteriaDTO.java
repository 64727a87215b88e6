/*
 * Contract for PMFM filter criteria: five referential selections with getters and setters, plus
 * the property names used when their changes are announced.
 */
package fr.lorlerex.dali.dto.configuration.filter.pmfm;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;

import java.io.Serializable;

/**
 * Extending Serializable here makes every implementation a Serializable type without each
 * declaring it.
 */
public interface PmfmCriteriaDTO extends FilterCriteriaDTO, Serializable {

	/** Constant <code>PROPERTY_PARAMETER="parameter"</code> */
	String PROPERTY_PARAMETER = "parameter";
	/** Constant <code>PROPERTY_MATRIX="matrix"</code> */
	String PROPERTY_MATRIX = "matrix";
	/** Constant <code>PROPERTY_FRACTION="fraction"</code> */
	String PROPERTY_FRACTION = "fraction";
	/** Constant <code>PROPERTY_METHOD="method"</code> */
	String PROPERTY_METHOD = "method";
	/** Constant <code>PROPERTY_UNIT="unit"</code> */
	String PROPERTY_UNIT = "unit";

	/**
	 * The abstract bean fires changes for these five properties using the PROPERTY_ constants, so
	 * those values must match the names listeners register for.
	 */
	ParameterDTO getParameter();

	void setParameter(ParameterDTO parameter);

	MatrixDTO getMatrix();

	void setMatrix(MatrixDTO matrix);

	FractionDTO getFraction();

	void setFraction(FractionDTO fraction);

	MethodDTO getMethod();

	void setMethod(MethodDTO method);

	UnitDTO getUnit();

	void setUnit(UnitDTO unit);

}

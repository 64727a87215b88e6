/*
 * Declares a measured quantity built from five references (parameter, matrix, fraction, method and
 * unit), plus two Integer precision settings and a list of allowed qualitative values. Each
 * PROPERTY_ constant is the name AbstractPmfmDTOBean fires for that property. The list is exposed
 * whole, and item by item through the indexed get, size, empty-test, add, remove and contains
 * methods.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Collection;
import java.util.List;

/**
 * A measured quantity: parameter, matrix, fraction, method and unit, with its allowed qualitative values.
 */
public interface PmfmDTO extends BaseReferentialDTO {

    String PROPERTY_PARAMETER = "parameter";

    String PROPERTY_MATRIX = "matrix";

    String PROPERTY_FRACTION = "fraction";

    String PROPERTY_METHOD = "method";

    String PROPERTY_UNIT = "unit";

    /**
     * Integer rather than int, so an unset value is null instead of 0.
     */
    String PROPERTY_MAXIMUM_NUMBER_DECIMALS = "maximumNumberDecimals";

    String PROPERTY_SIGNIF_FIGURES_NUMBER = "signifFiguresNumber";

    String PROPERTY_QUALITATIVE_VALUES = "qualitativeValues";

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

    Integer getMaximumNumberDecimals();

    void setMaximumNumberDecimals(Integer maximumNumberDecimals);

    Integer getSignifFiguresNumber();

    void setSignifFiguresNumber(Integer signifFiguresNumber);

    /**
     * This list belongs to the quantity; ParameterDTO keeps a separate qualitative-values list.
     */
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

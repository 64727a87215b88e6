/*
 * Declares a qualitative PMFM together with the list of values an extraction keeps for it, as a
 * listenable bean. The list is reached whole through getQualitativeValues and
 * setQualitativeValues, or value by value through the indexed, size, add, remove and contains
 * methods.
 */
package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.Collection;
import java.util.List;

/**
 * A qualitative PMFM and the values an extraction keeps for it.
 */
public interface PmfmPresetDTO extends QuadrigeBean {

    /**
     * Property names sent with change events, so a listener can register for just one of them.
     */
    String PROPERTY_PMFM = "pmfm";

    String PROPERTY_QUALITATIVE_VALUES = "qualitativeValues";

    PmfmDTO getPmfm();

    void setPmfm(PmfmDTO pmfm);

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

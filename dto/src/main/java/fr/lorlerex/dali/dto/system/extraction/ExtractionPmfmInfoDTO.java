package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * How one PMFM is written to an extraction's output.
 */
public interface ExtractionPmfmInfoDTO extends QuadrigeBean {

    /**
     * These are the names fired by the setters of AbstractExtractionPmfmInfoDTOBean.
     */
    String PROPERTY_PMFM = "pmfm";

    String PROPERTY_ALIAS = "alias";

    String PROPERTY_SURVEY = "survey";

    String PROPERTY_INDIVIDUAL = "individual";

    PmfmDTO getPmfm();

    void setPmfm(PmfmDTO pmfm);

    /**
     * The column heading.
     */
    String getAlias();

    void setAlias(String alias);

    /**
     * True when measured on surveys, false on sampling operations.
     */
    boolean isSurvey();

    /**
     * The bean's default of false means a sampling operation.
     */
    void setSurvey(boolean survey);

    boolean isIndividual();

    void setIndividual(boolean individual);

}

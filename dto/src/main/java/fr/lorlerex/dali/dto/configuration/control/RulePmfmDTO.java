package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * A PMFM that a control rule applies to.
 */
public interface RulePmfmDTO extends QuadrigeBean {

    /**
     * The event name fired by setPmfm in AbstractRulePmfmDTOBean; keep it equal to the getter.
     */
    String PROPERTY_PMFM = "pmfm";

    PmfmDTO getPmfm();

    void setPmfm(PmfmDTO pmfm);

}

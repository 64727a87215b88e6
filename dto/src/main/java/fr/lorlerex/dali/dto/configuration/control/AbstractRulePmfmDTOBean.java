/*
 * Keeps the one PMFM reference of a rule PMFM and reports each change through the inherited
 * firePropertyChange under PROPERTY_PMFM.
 */
package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * Fields and change events of RulePmfmDTO. Setters fire old and new values.
 */
public abstract class AbstractRulePmfmDTOBean extends QuadrigeAbstractBean implements RulePmfmDTO {

    private static final long serialVersionUID = 2088962837529545684L;

    protected PmfmDTO pmfm;

    @Override
    public PmfmDTO getPmfm() {
        return pmfm;
    }

    @Override
    public void setPmfm(PmfmDTO pmfm) {
        // Read before the assignment so the event carries the replaced value.
        PmfmDTO oldValue = getPmfm();
        this.pmfm = pmfm;
        firePropertyChange(PROPERTY_PMFM, oldValue, pmfm);
    }
}

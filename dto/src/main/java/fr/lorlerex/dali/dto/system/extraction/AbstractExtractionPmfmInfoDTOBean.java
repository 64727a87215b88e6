/*
 * Describes how one PMFM appears in an extraction's output: the PMFM, an alias, and two flags,
 * survey and individual, which are both false on a new bean. Each setter stores its value first
 * and fires the change afterwards, with the old value taken from the getter. The flags are
 * independent fields, and nothing here stops both from being true or both false.
 */
package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * Fields and change events of ExtractionPmfmInfoDTO. Setters fire old and new values.
 */
public abstract class AbstractExtractionPmfmInfoDTOBean extends QuadrigeAbstractBean implements ExtractionPmfmInfoDTO {

    private static final long serialVersionUID = 4221839710053957047L;

    protected PmfmDTO pmfm;

    protected String alias;

    protected boolean survey;

    protected boolean individual;

    @Override
    public PmfmDTO getPmfm() {
        return pmfm;
    }

    @Override
    public void setPmfm(PmfmDTO pmfm) {
        PmfmDTO oldValue = getPmfm();
        this.pmfm = pmfm;
        firePropertyChange(PROPERTY_PMFM, oldValue, pmfm);
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void setAlias(String alias) {
        String oldValue = getAlias();
        // Stored as given; a null or empty alias is not replaced here.
        this.alias = alias;
        firePropertyChange(PROPERTY_ALIAS, oldValue, alias);
    }

    @Override
    public boolean isSurvey() {
        return survey;
    }

    @Override
    public void setSurvey(boolean survey) {
        boolean oldValue = isSurvey();
        this.survey = survey;
        firePropertyChange(PROPERTY_SURVEY, oldValue, survey);
    }

    @Override
    public boolean isIndividual() {
        return individual;
    }

    @Override
    public void setIndividual(boolean individual) {
        boolean oldValue = isIndividual();
        this.individual = individual;
        firePropertyChange(PROPERTY_INDIVIDUAL, oldValue, individual);
    }
}

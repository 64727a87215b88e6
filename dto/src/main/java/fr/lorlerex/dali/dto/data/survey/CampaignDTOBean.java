/*
 * Concrete campaign bean that adds only a serial version to its abstract parent.
 */
package fr.lorlerex.dali.dto.data.survey;

/**
 * The campaign bean.
 */
public class CampaignDTOBean extends AbstractCampaignDTOBean {

    private static final long serialVersionUID = 4312023936652975780L;
}

package fr.lorlerex.dali.ui.swing.content.manage.campaign;

import fr.lorlerex.dali.ui.swing.content.manage.campaign.table.CampaignsTableUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the campaigns screen: the model of its table, whose changes and validity it follows.
 */
public class CampaignsUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_CAMPAIGNS_TABLE_VALID = "campaignsTableValid";
    public static final String PROPERTY_SAVE_ENABLED = "saveEnabled";

    private final CampaignsTableUIModel campaignsTableUIModel = new CampaignsTableUIModel();

    public CampaignsUIModel() {
        // The table's validity is relayed under this model's own property name, with its old and
        // new values unchanged.
        campaignsTableUIModel.addPropertyChangeListener(PROPERTY_VALID,
                event -> firePropertyChange(PROPERTY_CAMPAIGNS_TABLE_VALID, event.getOldValue(), event.getNewValue()));
        // This reads the table's current flag rather than the event value, so the screen's modify
        // state always mirrors the table.
        campaignsTableUIModel.addPropertyChangeListener(PROPERTY_MODIFY,
                event -> setModify(campaignsTableUIModel.isModify()));
    }

    public CampaignsTableUIModel getCampaignsTableUIModel() {
        return campaignsTableUIModel;
    }

    public boolean isCampaignsTableValid() {
        return campaignsTableUIModel.isValid();
    }

    /** True when the campaigns may be changed (the table's new and delete buttons follow). */
    public boolean isSaveEnabled() {
        return campaignsTableUIModel.isSaveEnabled();
    }

    public void setSaveEnabled(boolean saveEnabled) {
        // The old value comes from the table's flag, read before the table changes.
        boolean oldValue = isSaveEnabled();
        campaignsTableUIModel.setSaveEnabled(saveEnabled);
        // The table fires its own saveEnabled event; this one is the screen model's.
        firePropertyChange(PROPERTY_SAVE_ENABLED, oldValue, saveEnabled);
    }
}

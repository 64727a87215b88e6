/*
 * Row factory and save switch for the campaigns table: newRow builds each row as a
 * CampaignsTableRowModel, and saveEnabled, true from the start, is a bound property whose changes
 * are announced under PROPERTY_SAVE_ENABLED.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign.table;

import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

/**
 * Model of the campaigns table.
 */
public class CampaignsTableUIModel extends AbstractDaliTableUIModel<CampaignDTO, CampaignsTableRowModel, CampaignsTableUIModel> {

    public static final String PROPERTY_SAVE_ENABLED = "saveEnabled";

    private boolean saveEnabled = true;

    @Override
    protected CampaignsTableRowModel newRow() {
        return new CampaignsTableRowModel();
    }

    /** True when campaigns may be added, changed and deleted. */
    public boolean isSaveEnabled() {
        return saveEnabled;
    }

    public void setSaveEnabled(boolean saveEnabled) {
        // The old value is kept so that listeners get both sides of the change.
        boolean oldValue = this.saveEnabled;
        this.saveEnabled = saveEnabled;
        firePropertyChange(PROPERTY_SAVE_ENABLED, oldValue, saveEnabled);
    }
}

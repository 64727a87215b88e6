/*
 * Saves the changed campaigns in three steps that share two lists matched by index. prepareAction
 * refuses to go on when the table is invalid; otherwise it takes the dirty rows and turns each one
 * into a bean. doAction sends those beans to the campaign service. postSuccessAction copies each
 * bean back into its row and clears the dirty and modify flags.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign;

import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.ui.swing.content.manage.campaign.table.CampaignsTableRowModel;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Saves the changed campaigns; none is saved while one of the campaigns is refused by its checks.
 */
public class SaveAction extends AbstractApplicationAction<CampaignsUIModel, CampaignsUI, CampaignsUIHandler> {

    /**
     * Set by prepareAction; the row at each index is the source of the bean at the same index in
     * saved.
     */
    private List<CampaignsTableRowModel> rows;

    private final List<CampaignDTO> saved = new ArrayList<>();

    public SaveAction(CampaignsUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        if (!getModel().getCampaignsTableUIModel().isValid()) {
            getContext().showErrorMessage(t("dali.campaign.invalid"), null);
            return false;
        }
        rows = getHandler().getCampaignsToSave();
        // Cleared so beans from an earlier run of this action are not sent again.
        saved.clear();
        rows.forEach(row -> saved.add(row.toBean()));
        return true;
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getCampaignService().saveCampaigns(saved);
    }

    @Override
    public void postSuccessAction() {
        for (int i = 0; i < rows.size(); i++) {
            // Copies the bean back, so anything saveCampaigns changed on it reaches the row.
            rows.get(i).fromBean(saved.get(i));
            rows.get(i).setDirty(false);
        }
        // Clearing the table's modify flag also clears the screen's, since the screen model
        // follows the table's modify property.
        getModel().getCampaignsTableUIModel().setModify(false);
    }
}

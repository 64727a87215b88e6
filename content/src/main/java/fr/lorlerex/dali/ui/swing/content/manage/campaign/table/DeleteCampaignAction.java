/*
 * Deletes campaigns in three steps that share the rows field. prepareAction snapshots the
 * selection and stops if it is empty or if the service reports any campaign as used, naming those
 * campaigns in the error; otherwise it asks for confirmation. doAction sends the ids to the
 * service, and postSuccessAction removes the rows from the table.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign.table;

import fr.lorlerex.dali.service.CampaignService;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * Deletes the selected campaigns, after confirmation; none is deleted while one of them has
 * surveys.
 */
public class DeleteCampaignAction extends AbstractApplicationAction<CampaignsTableUIModel, CampaignsTableUI, CampaignsTableUIHandler> {

    private List<CampaignsTableRowModel> rows;

    public DeleteCampaignAction(CampaignsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Copied so that the rows to delete stay fixed even if the selection changes before the
        // later steps.
        rows = List.copyOf(getModel().getSelectedRows());
        if (rows.isEmpty()) {
            return false;
        }
        CampaignService service = getHandler().getContext().getCampaignService();
        String used = rows.stream().filter(row -> service.isCampaignUsed(row.getId()))
                .map(CampaignsTableRowModel::getName).collect(Collectors.joining(", "));
        if (!used.isEmpty()) {
            getContext().showErrorMessage(t("dali.campaign.delete.used", used), null);
            return false;
        }
        return getContext().askQuestion(t("dali.common.delete"), t("dali.campaign.delete.confirm", rows.size()));
    }

    @Override
    public void doAction() throws Exception {
        // Rows without an id are left out of the service call but are still removed from the table
        // in postSuccessAction.
        getHandler().getContext().getCampaignService().deleteCampaigns(
                rows.stream().map(CampaignsTableRowModel::getId).filter(Objects::nonNull).toList());
    }

    @Override
    public void postSuccessAction() {
        // Computed before the deletion: the table stays modified only if a dirty row remains.
        // Deleting the only dirty row leaves modify false.
        boolean modify = getModel().getRows().stream().anyMatch(row -> row.isDirty() && !rows.contains(row));
        getModel().deleteRows(rows);
        getModel().setModify(modify);
    }
}

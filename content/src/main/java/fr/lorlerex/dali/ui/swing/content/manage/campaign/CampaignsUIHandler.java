package fr.lorlerex.dali.ui.swing.content.manage.campaign;

import fr.lorlerex.dali.ui.swing.content.manage.campaign.menu.CampaignsMenuUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.campaign.table.CampaignsTableRowModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the campaigns screen: the menu's search results fill the table, which opens with all
 * the stored campaigns.
 */
public class CampaignsUIHandler extends AbstractDaliUIHandler<CampaignsUIModel, CampaignsUI> {

    @Override
    public void beforeInit(CampaignsUI ui) {
        super.beforeInit(ui);
        // The screen's model and its table's model both go into the context before the UI is built
        // from them.
        CampaignsUIModel model = new CampaignsUIModel();
        ui.setContextValue(model);
        ui.setContextValue(model.getCampaignsTableUIModel());
    }

    @Override
    public void afterInit(CampaignsUI ui) {
        initUI(ui);
        listenValidatorValid(ui.getValidator(), getModel());
        // Every search replaces the table's rows, even when it finds the same campaigns.
        // SearchAction first asks about unsaved changes.
        ui.getMenuUI().getModel().addPropertyChangeListener(CampaignsMenuUIModel.PROPERTY_RESULTS,
                event -> getModel().getCampaignsTableUIModel().setBeans(ui.getMenuUI().getModel().getResults()));
        // The table opens with all stored campaigns until the first search replaces them.
        getModel().getCampaignsTableUIModel().setBeans(getContext().getCampaignService().getCampaigns());
        ui.getSismerWebLink().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        ui.getSismerWebLink().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                openSismerLink();
            }
        });
    }

    /** Opens the SISMER link of the selected campaign in the browser, or gives it when none can be opened. */
    protected void openSismerLink() {
        CampaignsTableRowModel row = getModel().getCampaignsTableUIModel().getSingleSelectedRow();
        // No single selected row and a blank link both end in the same "none" message.
        String link = row == null ? null : row.getSismerLink();
        if (link == null || link.isBlank()) {
            getContext().showInformationMessage(t("dali.campaign.sismer.link"), t("dali.campaign.sismer.none"));
            return;
        }
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                // The link is trimmed before parsing, so surrounding spaces do not break the URI.
                // A bad URI or a failed browse falls through to the message below.
                Desktop.getDesktop().browse(new URI(link.trim()));
                return;
            }
        } catch (Exception e) {
            // the address is given below
        }
        // Reached when the desktop cannot browse or browsing failed: the address is shown as text
        // instead.
        getContext().showInformationMessage(t("dali.campaign.sismer.link"), link);
    }

    /** The changed campaigns, to be saved. */
    public List<CampaignsTableRowModel> getCampaignsToSave() {
        // Only rows marked dirty. The list is empty when nothing has changed.
        return getModel().getCampaignsTableUIModel().getRows().stream().filter(CampaignsTableRowModel::isDirty).toList();
    }

    /**
     * Leaves the screen: with unsaved changes, asks whether to save them first (saved), drop them,
     * or stay.
     */
    @Override
    public boolean quitUI() {
        return quitUI(getModel().isModify(), t("dali.campaign.askSaveBeforeLeaving"), new SaveAction(this));
    }
}

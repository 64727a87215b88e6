package fr.lorlerex.dali.ui.swing.content.extraction.list.external;

import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

/**
 * Handler of the dialog choosing the file of an extraction's definition: the address is asked
 * only for an export.
 */
public class ExternalChooseUIHandler extends AbstractDaliUIHandler<ExternalChooseUIModel, ExternalChooseUI> {

    @Override
    public void beforeInit(ExternalChooseUI ui) {
        super.beforeInit(ui);
        // Each dialog gets a new model, so no confirmation or text carries over from an earlier
        // one.
        ui.setContextValue(new ExternalChooseUIModel());
    }

    @Override
    public void afterInit(ExternalChooseUI ui) {
        initUI(ui);
        listenValidatorValid(ui.getValidator(), getModel());
        showEmail();
        // The listener catches a later setExport, such as the export action's call made after the
        // dialog is built.
        getModel().addPropertyChangeListener(ExternalChooseUIModel.PROPERTY_EXPORT, event -> showEmail());
    }

    private void showEmail() {
        ui.getEmailLabel().setVisible(getModel().isExport());
        // The field's parent is hidden as well so that it takes no room; pack then resizes the
        // dialog.
        ui.getEmailField().getParent().setVisible(getModel().isExport());
        ui.pack();
    }

    /** Confirms and closes the dialog. */
    public void valid() {
        getModel().setConfirmed(true);
        ui.dispose();
    }

    public void cancel() {
        // Closing without confirming leaves confirmed false, and the actions read that as a
        // cancel.
        ui.dispose();
    }
}

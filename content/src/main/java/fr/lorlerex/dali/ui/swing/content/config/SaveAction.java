/*
 * Saves the configuration screen's settings. prepareAction refuses an invalid model and shows the
 * handler's errors instead. doAction copies the model into the handler's configuration and writes
 * that configuration out. postSuccessAction clears the model's modified flag, tells the context
 * the configuration changed, and shows the absolute path of the saved file.
 */
package fr.lorlerex.dali.ui.swing.content.config;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import static org.nuiton.i18n.I18n.t;

/**
 * Saves the settings to the configuration file; none is saved while a value is of a wrong kind.
 */
public class SaveAction extends AbstractApplicationAction<ConfigurationUIModel, ConfigurationUI, ConfigurationUIHandler> {

    public SaveAction(ConfigurationUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        if (!getModel().isValid()) {
            getContext().showErrorMessage(t("dali.config.save.invalid", getHandler().getErrors()), null);
            return false;
        }
        return true;
    }

    @Override
    public void doAction() throws Exception {
        // The copy must come before save; otherwise the file would receive the configuration's
        // previous values rather than the edited ones.
        getModel().toConfiguration(getHandler().getConfig());
        getHandler().getConfig().save();
    }

    @Override
    public void postSuccessAction() {
        // Clearing the flag before the change event means listeners already see an unmodified
        // model.
        getModel().setModify(false);
        getHandler().getContext().fireConfigurationChanged();
        getContext().showInformationMessage(t("dali.config.title"),
                t("dali.config.save.done", getHandler().getConfig().getFile().getAbsolutePath()));
    }
}

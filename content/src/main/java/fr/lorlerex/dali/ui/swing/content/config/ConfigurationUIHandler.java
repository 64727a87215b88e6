/*
 * Builds a ConfigurationUIModel from the program configuration before the screen exists. After
 * init, it wires the validator and a listener that marks the model modified when any setting
 * changes. The directory and colour dialogs write through the model setters, so a choice counts as
 * an edit. quitUI uses that modified flag to decide whether to ask before leaving.
 */
package fr.lorlerex.dali.ui.swing.content.config;

import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import java.awt.Color;
import java.util.List;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the configuration screen: shows the settings of the configuration, and marks the
 * screen modified when one changes.
 */
public class ConfigurationUIHandler extends AbstractDaliUIHandler<ConfigurationUIModel, ConfigurationUI> {

    /**
     * Bookkeeping properties of the model rather than settings; skipping them keeps the listener
     * from treating the model's own modify, valid or loading changes as edits.
     */
    private static final List<String> NOT_SETTINGS = List.of(AbstractBeanUIModel.PROPERTY_MODIFY,
            AbstractBeanUIModel.PROPERTY_VALID, AbstractBeanUIModel.PROPERTY_LOADING);

    /** The settings whose kind the validator checks. */
    private static final List<String> CHECKED = List.of(ConfigurationUIModel.PROPERTY_DATA_DIRECTORY,
            ConfigurationUIModel.PROPERTY_SITE_URL, ConfigurationUIModel.PROPERTY_SYNCHRONIZATION_SITE_URL,
            ConfigurationUIModel.PROPERTY_COLOR_BLOCKING_LAYER);

    @Override
    public void beforeInit(ConfigurationUI ui) {
        super.beforeInit(ui);
        ConfigurationUIModel model = new ConfigurationUIModel();
        // Filled here, before afterInit adds the listener, so loading the stored values does not
        // mark the screen modified.
        model.fromConfiguration(getConfig());
        ui.setContextValue(model);
    }

    @Override
    public void afterInit(ConfigurationUI ui) {
        initUI(ui);
        listenValidatorValid(ui.getValidator(), getModel());
        getModel().addPropertyChangeListener(event -> {
            if (!NOT_SETTINGS.contains(event.getPropertyName())) {
                getModel().setModify(true);
            }
        });
    }

    /** The messages of the values of a wrong kind, one a line. */
    public String getErrors() {
        // Every message key of each checked field is translated, and all are joined by newlines:
        // one message each for the data directory and the site URL gives two lines, and none gives
        // an empty string.
        return CHECKED.stream().flatMap(field -> ui.getValidator().getMessages(field).stream())
                .map(key -> t(key)).collect(Collectors.joining("\n"));
    }

    public void chooseDataDirectory() {
        JFileChooser chooser = new JFileChooser(getModel().getDataDirectory());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showDialog(ui, t("dali.common.choose")) == JFileChooser.APPROVE_OPTION) {
            getModel().setDataDirectory(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    public void chooseColorBlockingLayer() {
        // The stored colour is decoded only when it is valid, so Color.decode never sees malformed
        // text; otherwise the chooser opens with no initial colour.
        Color color = JColorChooser.showDialog(ui, t("dali.config.colorBlockingLayer"),
                getModel().isColorBlockingLayerValid() ? Color.decode(getModel().getColorBlockingLayer()) : null);
        if (color != null) {
            // Masking drops the alpha byte and %06x pads with zeros: opaque blue, 0xff0000ff,
            // becomes "#0000ff", lower-case text that isColorBlockingLayerValid accepts.
            getModel().setColorBlockingLayer(String.format("#%06x", color.getRGB() & 0xffffff));
        }
    }

    /**
     * Leaves the screen: with unsaved changes, asks whether to save them first (saved), drop them,
     * or stay.
     */
    @Override
    public boolean quitUI() {
        return quitUI(getModel().isModify(), t("dali.config.askSaveBeforeLeaving"), new SaveAction(this));
    }
}

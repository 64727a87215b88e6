/*
 * Holds the editable settings as bean properties whose setters each fire a change event with the
 * old and new value, which the handler listens to. fromConfiguration copies the stored values in,
 * and toConfiguration writes them back, with the three booleans as text. The four validity checks
 * cover the data directory, the two URLs and the colour, and only read the current text without
 * changing it.
 */
package fr.lorlerex.dali.ui.swing.content.config;

import fr.lorlerex.dali.ui.swing.DaliConfiguration;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

/**
 * Model of the configuration screen: the settings that the program reads, and whether each value
 * is of its kind.
 */
public class ConfigurationUIModel extends AbstractBeanUIModel {

    /**
     * These names are both the event names the setters fire and the field names the handler passes
     * to the validator, so renaming one must keep both in step.
     */
    public static final String PROPERTY_DATA_DIRECTORY = "dataDirectory";
    public static final String PROPERTY_SITE_URL = "siteUrl";
    public static final String PROPERTY_SYNCHRONIZATION_SITE_URL = "synchronizationSiteUrl";
    public static final String PROPERTY_SYNCHRONIZATION_USING_SERVER = "synchronizationUsingServer";
    public static final String PROPERTY_COLOR_BLOCKING_LAYER = "colorBlockingLayer";
    public static final String PROPERTY_AUTO_POPUP_NUMBER_EDITOR = "autoPopupNumberEditor";
    public static final String PROPERTY_SHOW_NUMBER_EDITOR_BUTTON = "showNumberEditorButton";

    private String dataDirectory;

    private String siteUrl;

    private String synchronizationSiteUrl;

    private boolean synchronizationUsingServer;

    private String colorBlockingLayer;

    private boolean autoPopupNumberEditor;

    private boolean showNumberEditorButton;

    /** Takes the values of the configuration. */
    public void fromConfiguration(DaliConfiguration config) {
        // Each setter fires a change, so calling this after listeners are attached would look like
        // user edits.
        setDataDirectory(config.getValue(DaliConfiguration.DATA_DIRECTORY));
        setSiteUrl(config.getValue(DaliConfiguration.SITE_URL));
        setSynchronizationSiteUrl(config.getValue(DaliConfiguration.SYNCHRONIZATION_SITE_URL));
        setSynchronizationUsingServer(config.isSynchronizationUsingServer());
        setColorBlockingLayer(config.getValue(DaliConfiguration.COLOR_BLOCKING_LAYER));
        setAutoPopupNumberEditor(config.isAutoPopupNumberEditor());
        setShowNumberEditorButton(config.isShowNumberEditorButton());
    }

    /** Gives the configuration the values of the model. */
    public void toConfiguration(DaliConfiguration config) {
        config.setValue(DaliConfiguration.DATA_DIRECTORY, dataDirectory);
        config.setValue(DaliConfiguration.SITE_URL, siteUrl);
        config.setValue(DaliConfiguration.SYNCHRONIZATION_SITE_URL, synchronizationSiteUrl);
        // String.valueOf turns each flag into "true" or "false".
        config.setValue(DaliConfiguration.SYNCHRONIZATION_USING_SERVER, String.valueOf(synchronizationUsingServer));
        config.setValue(DaliConfiguration.COLOR_BLOCKING_LAYER, colorBlockingLayer);
        config.setValue(DaliConfiguration.AUTO_POPUP_NUMBER_EDITOR, String.valueOf(autoPopupNumberEditor));
        config.setValue(DaliConfiguration.SHOW_NUMBER_EDITOR_BUTTON, String.valueOf(showNumberEditorButton));
    }

    /** An absolute path of a directory, or of none yet whose nearest existing parent is one. */
    public boolean isDataDirectoryValid() {
        try {
            // A null value is invalid; Path.of throws InvalidPathException for text the platform
            // cannot use as a path, and the catch below turns that into false.
            Path path = dataDirectory == null ? null : Path.of(dataDirectory);
            if (path == null || !path.isAbsolute()) {
                return false;
            }
            // Walks up to the nearest existing ancestor: for /data/new/sub with only /data
            // present, the loop stops at /data. The result is then true if /data is a directory,
            // and false if it is a plain file or if nothing exists up to the root.
            while (path != null && !Files.exists(path)) {
                path = path.getParent();
            }
            return path != null && Files.isDirectory(path);
        } catch (InvalidPathException e) {
            return false;
        }
    }

    public boolean isSiteUrlValid() {
        return isHttpUrl(siteUrl);
    }

    public boolean isSynchronizationSiteUrlValid() {
        return isHttpUrl(synchronizationSiteUrl);
    }

    /** A colour written #rrggbb. */
    public boolean isColorBlockingLayerValid() {
        // matches needs the whole text to fit, so "#FF00aa" passes while "FF00AA", "#fff" and
        // "#ff00aa " fail.
        return colorBlockingLayer != null && colorBlockingLayer.matches("#[0-9a-fA-F]{6}");
    }

    private static boolean isHttpUrl(String value) {
        try {
            // Null becomes empty text because new URI rejects null with a NullPointerException
            // rather than a URISyntaxException.
            URI uri = new URI(value == null ? "" : value);
            return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                    && uri.getHost() != null;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public String getDataDirectory() {
        return dataDirectory;
    }

    public void setDataDirectory(String dataDirectory) {
        // The old value is read before the assignment so the event reports the change from old to
        // new; the other setters follow the same order.
        String oldValue = this.dataDirectory;
        this.dataDirectory = dataDirectory;
        firePropertyChange(PROPERTY_DATA_DIRECTORY, oldValue, dataDirectory);
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        String oldValue = this.siteUrl;
        this.siteUrl = siteUrl;
        firePropertyChange(PROPERTY_SITE_URL, oldValue, siteUrl);
    }

    public String getSynchronizationSiteUrl() {
        return synchronizationSiteUrl;
    }

    public void setSynchronizationSiteUrl(String synchronizationSiteUrl) {
        String oldValue = this.synchronizationSiteUrl;
        this.synchronizationSiteUrl = synchronizationSiteUrl;
        firePropertyChange(PROPERTY_SYNCHRONIZATION_SITE_URL, oldValue, synchronizationSiteUrl);
    }

    public boolean isSynchronizationUsingServer() {
        return synchronizationUsingServer;
    }

    public void setSynchronizationUsingServer(boolean synchronizationUsingServer) {
        boolean oldValue = this.synchronizationUsingServer;
        this.synchronizationUsingServer = synchronizationUsingServer;
        firePropertyChange(PROPERTY_SYNCHRONIZATION_USING_SERVER, oldValue, synchronizationUsingServer);
    }

    public String getColorBlockingLayer() {
        return colorBlockingLayer;
    }

    public void setColorBlockingLayer(String colorBlockingLayer) {
        String oldValue = this.colorBlockingLayer;
        this.colorBlockingLayer = colorBlockingLayer;
        firePropertyChange(PROPERTY_COLOR_BLOCKING_LAYER, oldValue, colorBlockingLayer);
    }

    public boolean isAutoPopupNumberEditor() {
        return autoPopupNumberEditor;
    }

    public void setAutoPopupNumberEditor(boolean autoPopupNumberEditor) {
        boolean oldValue = this.autoPopupNumberEditor;
        this.autoPopupNumberEditor = autoPopupNumberEditor;
        firePropertyChange(PROPERTY_AUTO_POPUP_NUMBER_EDITOR, oldValue, autoPopupNumberEditor);
    }

    public boolean isShowNumberEditorButton() {
        return showNumberEditorButton;
    }

    public void setShowNumberEditorButton(boolean showNumberEditorButton) {
        boolean oldValue = this.showNumberEditorButton;
        this.showNumberEditorButton = showNumberEditorButton;
        firePropertyChange(PROPERTY_SHOW_NUMBER_EDITOR_BUTTON, oldValue, showNumberEditorButton);
    }
}

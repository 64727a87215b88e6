/*
 * Holds the program's settings as a properties file layered over built-in defaults. The
 * constructor fills the defaults, then loads the file when it exists, so each getter reads through
 * that layer and a key absent from the file yields its default. setValue changes only the
 * in-memory layer until save writes back the values that differ from the defaults, which keeps the
 * file to overrides. The typed getters parse the text on each call, and getVersion reads a
 * separate build resource from the class path.
 */
package fr.lorlerex.dali.ui.swing;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The settings of the program, read from a properties file; every setting has a default, so the
 * file may be missing.
 */
public class DaliConfiguration {

    public static final String DATA_DIRECTORY = "dali.data.directory";
    public static final String SITE_URL = "dali.site.url";
    public static final String SYNCHRONIZATION_SITE_URL = "dali.synchronization.site.url";
    public static final String SYNCHRONIZATION_USING_SERVER = "dali.synchronization.usingServer";
    public static final String COLOR_BLOCKING_LAYER = "dali.color.blockingLayer";
    public static final String AUTO_POPUP_NUMBER_EDITOR = "dali.ui.autoPopupNumberEditor";
    public static final String SHOW_NUMBER_EDITOR_BUTTON = "dali.ui.showNumberEditorButton";

    private final File file;

    private final Properties defaults = new Properties();

    private final Properties properties;

    /**
     * @param file the configuration file; its values override the defaults
     */
    public DaliConfiguration(File file) {
        this.file = file;
        // The default data directory sits beside the configuration file: a file in .dali gives
        // .dali/data, whatever the working directory.
        defaults.setProperty(DATA_DIRECTORY, new File(file.getAbsoluteFile().getParentFile(), "data").getPath());
        defaults.setProperty(SITE_URL, "http://localhost:8080/dali/");
        defaults.setProperty(SYNCHRONIZATION_SITE_URL, "http://localhost:8090/");
        defaults.setProperty(SYNCHRONIZATION_USING_SERVER, "false");
        defaults.setProperty(COLOR_BLOCKING_LAYER, "#c8c8c8");
        defaults.setProperty(AUTO_POPUP_NUMBER_EDITOR, "false");
        defaults.setProperty(SHOW_NUMBER_EDITOR_BUTTON, "true");
        // Chaining the defaults lets getProperty fall back to them for keys the file lacks without
        // copying them in, which save relies on to tell overrides apart.
        properties = new Properties(defaults);
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                properties.load(reader);
            } catch (IOException e) {
                // An unreadable file stops start-up instead of running on defaults; only a missing
                // file is allowed.
                throw new IllegalStateException("Cannot read the configuration " + file, e);
            }
        }
    }

    public File getFile() {
        return file;
    }

    public String getValue(String key) {
        return properties.getProperty(key);
    }

    public void setValue(String key, String value) {
        properties.setProperty(key, value);
    }

    /** Writes the values that differ from the defaults to the configuration file. */
    public void save() throws IOException {
        Properties changed = new Properties();
        // stringPropertyNames includes the default keys, so each one is compared; a value set back
        // to its default, such as usingServer to false, is left out of the file.
        for (String key : properties.stringPropertyNames()) {
            if (!properties.getProperty(key).equals(defaults.getProperty(key))) {
                changed.setProperty(key, properties.getProperty(key));
            }
        }
        // The parent directory may not exist yet on a first save, and the writer would fail
        // without it.
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            changed.store(writer, "Dali");
        }
    }

    /** The version of the program. */
    public String getVersion() {
        Properties build = new Properties();
        try (InputStream in = DaliConfiguration.class.getResourceAsStream("/dali-build.properties")) {
            if (in != null) {
                build.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Without the resource or the key the version is an empty string.
        return build.getProperty("dali.version", "");
    }

    public File getDataDirectory() {
        return new File(getValue(DATA_DIRECTORY));
    }

    public String getSiteUrl() {
        return getValue(SITE_URL);
    }

    public String getSynchronizationSiteUrl() {
        return getValue(SYNCHRONIZATION_SITE_URL);
    }

    public boolean isSynchronizationUsingServer() {
        // parseBoolean gives true only for true in any letter case; any other text counts as
        // false.
        return Boolean.parseBoolean(getValue(SYNCHRONIZATION_USING_SERVER));
    }

    public Color getColorBlockingLayer() {
        // Color.decode throws NumberFormatException on a value that is not a number.
        return Color.decode(getValue(COLOR_BLOCKING_LAYER));
    }

    public boolean isAutoPopupNumberEditor() {
        return Boolean.parseBoolean(getValue(AUTO_POPUP_NUMBER_EDITOR));
    }

    public boolean isShowNumberEditorButton() {
        return Boolean.parseBoolean(getValue(SHOW_NUMBER_EDITOR_BUTTON));
    }
}

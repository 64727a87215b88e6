package fr.lorlerex.quadrige3.ui.swing;

import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;

/**
 * Links the generated UIs to their parent UI and to the application context.
 */
public final class ApplicationUIUtil {

    /** Context name of the parent UI. */
    public static final String PARENT_UI = "parentUI";

    private ApplicationUIUtil() {
    }

    /**
     * The UI reaches the values of its parent's context (the application context among them) and
     * knows its parent under the name {@link #PARENT_UI}.
     */
    public static void setParentUI(JAXXObject ui, ApplicationUI<?, ?> parentUI) {
        // This comes first, so the UI inherits everything in the parent's context, the application
        // context included.
        JAXXUtil.initContext(ui, parentUI);
        // Stored under a name, so reading by type alone still finds other values.
        ui.setContextValue(parentUI, PARENT_UI);
    }

    public static void setApplicationContext(JAXXObject ui, ApplicationUIContext context) {
        // Stored under its type with no name; getApplicationContext reads it back by that type.
        ui.setContextValue(context);
    }

    public static ApplicationUIContext getApplicationContext(JAXXObject ui) {
        return ui.getContextValue(ApplicationUIContext.class);
    }
}

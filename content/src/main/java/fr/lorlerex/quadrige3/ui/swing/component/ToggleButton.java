package fr.lorlerex.quadrige3.ui.swing.component;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A toggle button that shows another text, icon and tool tip while it is selected (those set with
 * the {@code setToggled...} setters).
 */
public class ToggleButton extends JToggleButton {

    /**
     * The base values are kept here, because the superclass fields hold whichever value is
     * currently shown.
     */
    private String text;
    private Icon icon;
    private String toolTipText;
    private String toggledText;
    private Icon toggledIcon;
    private String toggledToolTipText;

    public ToggleButton() {
        // Fires on every change of selection, setSelected calls included.
        addItemListener(event -> refresh());
    }

    @Override
    public void setText(String text) {
        this.text = text;
        refresh();
    }

    @Override
    public void setIcon(Icon icon) {
        this.icon = icon;
        refresh();
    }

    @Override
    public void setToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
        refresh();
    }

    public void setToggledText(String toggledText) {
        this.toggledText = toggledText;
        refresh();
    }

    public void setToggledIcon(Icon toggledIcon) {
        this.toggledIcon = toggledIcon;
        refresh();
    }

    public void setToggledToolTipText(String toggledToolTipText) {
        this.toggledToolTipText = toggledToolTipText;
        refresh();
    }

    /** Shows the toggled values while selected (when they are set), the others else. */
    private void refresh() {
        // With no model set, the button counts as not selected.
        boolean toggled = getModel() != null && isSelected();
        // A toggled value left null falls back to the base value.
        super.setText(toggled && toggledText != null ? toggledText : text);
        super.setIcon(toggled && toggledIcon != null ? toggledIcon : icon);
        super.setToolTipText(toggled && toggledToolTipText != null ? toggledToolTipText : toolTipText);
    }
}

package fr.lorlerex.dali.ui.swing.content.observation.photo;

import static org.nuiton.i18n.I18n.t;

/**
 * How the photos tab shows the photos: the selected one, or all of them as thumbnails.
 */
public enum PhotoViewType {
    SINGLE("dali.photo.type.single"),
    THUMBNAILS("dali.photo.type.thumbnails");

    private final String labelKey;

    PhotoViewType(String labelKey) {
        this.labelKey = labelKey;
    }

    public String getLabelKey() {
        return labelKey;
    }

    @Override
    public String toString() {
        // The translated label is what a combo box of these values shows.
        return t(labelKey);
    }
}

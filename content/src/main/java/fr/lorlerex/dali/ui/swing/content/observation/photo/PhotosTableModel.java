/*
 * Lays out the photos table as seven columns over the rows of the tab model, and limits what can
 * be typed into them. The list fixes the column order, and setValueAt finds the edited column by
 * its index in it. The path column is never editable, and a null or blank name is dropped before
 * it reaches the row, so the row keeps its previous name.
 */
package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.referential.PhotoTypeDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.Date;
import java.util.List;

/**
 * Columns of the photos table. A photo keeps its name: a blank one is not taken.
 */
public class PhotosTableModel extends AbstractDaliTableModel<PhotosTableRowModel> {

    /**
     * Built with newMandatoryId, unlike the other columns; setValueAt below adds the blank check.
     */
    public static final DaliColumnIdentifier<PhotosTableRowModel> NAME = DaliColumnIdentifier.newMandatoryId(
            "name", "dali.property.name", "dali.property.name", String.class);

    /**
     * Its class is the one the tab handler gives a combo editor, refilled with the survey's
     * sampling operations each time the photos load.
     */
    public static final DaliColumnIdentifier<PhotosTableRowModel> SAMPLING_OPERATION = DaliColumnIdentifier.newId(
            "samplingOperation", "dali.property.samplingOperation", "dali.property.samplingOperation", SamplingOperationDTO.class);

    public static final DaliColumnIdentifier<PhotosTableRowModel> PHOTO_TYPE = DaliColumnIdentifier.newId(
            "photoType", "dali.property.photo.type", "dali.property.photo.type", PhotoTypeDTO.class);

    public static final DaliColumnIdentifier<PhotosTableRowModel> DATE = DaliColumnIdentifier.newId(
            "date", "dali.property.date", "dali.property.date", Date.class);

    public static final DaliColumnIdentifier<PhotosTableRowModel> CAPTION = DaliColumnIdentifier.newId(
            "caption", "dali.property.photo.caption", "dali.property.photo.caption", String.class);

    public static final DaliColumnIdentifier<PhotosTableRowModel> DIRECTION = DaliColumnIdentifier.newId(
            "direction", "dali.property.photo.direction", "dali.property.photo.direction", String.class);

    /**
     * Changed by the handler when a download finishes; isCellEditable keeps the user from editing
     * it.
     */
    public static final DaliColumnIdentifier<PhotosTableRowModel> PATH = DaliColumnIdentifier.newId(
            "path", "dali.property.photo.path", "dali.property.photo.path", String.class);

    public PhotosTableModel(PhotosTabUIModel uiModel) {
        super(uiModel, List.of(NAME, SAMPLING_OPERATION, PHOTO_TYPE, DATE, CAPTION, DIRECTION, PATH));
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<PhotosTableRowModel> column) {
        return column != PATH;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int column) {
        // For example, clearing the name or typing only spaces returns here, and the cell shows
        // the old name.
        if (getColumns().get(column) == NAME && (value == null || value.toString().isBlank())) {
            return;
        }
        super.setValueAt(value, rowIndex, column);
    }
}

/*
 * Drives the matrices table. It declares the row type and the columns. After the parent's setup it
 * puts a list renderer on the table and binds double clicks on the fractions column to
 * editFractions. That method opens a modal dialog listing every stored fraction, starting from the
 * row's current fractions. It writes the choice back to the row only when the dialog is confirmed.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix;

import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.AssociationDialog;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the matrices screen; a double click on the fractions of a matrix chooses them among
 * the stored fractions.
 */
public class ManageMatricesUIHandler extends AbstractReferentialUIHandler<MatrixDTO, ManageMatricesRowModel> {

    /**
     * Index of the fractions column in the order getColumns lists them: name 0, description 1,
     * fractions 2, status 3. Reordering getColumns means changing this value.
     */
    private static final int FRACTIONS_COLUMN = 2;

    @Override
    public Class<MatrixDTO> getEntryType() {
        return MatrixDTO.class;
    }

    @Override
    protected ManageMatricesRowModel newRow() {
        return new ManageMatricesRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<ManageMatricesRowModel>> getColumns() {
        // The order here fixes the indexes that FRACTIONS_COLUMN depends on. The fractions column
        // is typed List, which is what the list renderer installed in afterInit is for.
        return List.of(column(MatrixDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(MatrixDTO.PROPERTY_DESCRIPTION, "dali.property.description", String.class, false),
                column(MatrixDTO.PROPERTY_FRACTIONS, "dali.property.pmfm.fractions", List.class, false),
                statusColumn());
    }

    @Override
    public void afterInit(AbstractReferentialUI<MatrixDTO, ManageMatricesRowModel, ?, ?> ui) {
        // The parent's setup runs before the renderer and the double click binding are added to
        // the table.
        super.afterInit(ui);
        AssociationDialog.installListRenderer(getTable());
        AssociationDialog.onDoubleClick(getTable(), FRACTIONS_COLUMN, this::editFractions);
    }

    /** Chooses the fractions of the matrix of that row (only shown when it cannot be edited). */
    public void editFractions(int rowIndex) {
        // rowIndex is used directly as an index into the model's rows, so it must be a model row
        // index.
        ManageMatricesRowModel row = getModel().getRows().get(rowIndex);
        // The dialog gets the whole stored list of fractions as its choices and the row's
        // fractions as the starting selection. It also receives the row's editable flag.
        AssociationDialog<FractionDTO> dialog = new AssociationDialog<>(getContext().getMainUI(), t("dali.property.pmfm.fractions"),
                getReferentialService().getReferentials(FractionDTO.class), row.getFractions(), row.isEditable());
        getContext().openModalDialog(dialog);
        // On cancel nothing is written, and the row's fractions stay as they were.
        if (dialog.isConfirmed()) {
            // The selection is copied into a new ArrayList, so the row does not keep the
            // collection the dialog returned.
            row.setFractions(new ArrayList<>(dialog.getSelected()));
        }
    }
}

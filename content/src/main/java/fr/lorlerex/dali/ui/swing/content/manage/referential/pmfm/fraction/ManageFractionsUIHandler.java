package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction;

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
 * Handler of the fractions screen; a double click on the matrices of a fraction chooses them among
 * the stored matrices. The fractions are saved with {@link SaveFractionsAction}, which links them to
 * their matrices.
 */
public class ManageFractionsUIHandler extends AbstractReferentialUIHandler<FractionDTO, ManageFractionsRowModel> {

    /**
     * Index of the matrices column in getColumns (0 name, 1 description, 2 matrices). Change both
     * together.
     */
    private static final int MATRICES_COLUMN = 2;

    @Override
    public Class<FractionDTO> getEntryType() {
        return FractionDTO.class;
    }

    @Override
    protected ManageFractionsRowModel newRow() {
        return new ManageFractionsRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<ManageFractionsRowModel>> getColumns() {
        return List.of(column(FractionDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(FractionDTO.PROPERTY_DESCRIPTION, "dali.property.description", String.class, false),
                column(FractionDTO.PROPERTY_MATRICES, "dali.property.pmfm.matrices", List.class, false),
                statusColumn());
    }

    @Override
    public void afterInit(AbstractReferentialUI<FractionDTO, ManageFractionsRowModel, ?, ?> ui) {
        super.afterInit(ui);
        // The common setup comes first, then the list renderer and the double click on the
        // matrices column.
        AssociationDialog.installListRenderer(getTable());
        AssociationDialog.onDoubleClick(getTable(), MATRICES_COLUMN, this::editMatrices);
    }

    /** Chooses the matrices of the fraction of that row (only shown when it cannot be edited). */
    public void editMatrices(int rowIndex) {
        // rowIndex is used as an index into the rows of the model.
        ManageFractionsRowModel row = getModel().getRows().get(rowIndex);
        AssociationDialog<MatrixDTO> dialog = new AssociationDialog<>(getContext().getMainUI(), t("dali.property.pmfm.matrices"),
                getReferentialService().getReferentials(MatrixDTO.class), row.getMatrices(), row.isEditable());
        getContext().openModalDialog(dialog);
        // On cancel the row keeps its matrices unchanged.
        if (dialog.isConfirmed()) {
            // The row gets a new ArrayList of its own, not the collection the dialog returned.
            row.setMatrices(new ArrayList<>(dialog.getSelected()));
        }
    }

    /** As for the other kinds, but the changes are saved with their matrices. */
    @Override
    public boolean quitUI() {
        // getModel().isModify() tells whether there are unsaved changes. The save offered on
        // leaving is SaveFractionsAction, so the matrices go with the fractions.
        return quitUI(getModel().isModify(), t("dali.referential.askSaveBeforeLeaving"), new SaveFractionsAction(this));
    }
}

package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm;

import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.service.ReferentialService;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.qualitativevalue.SelectQualitativeValueUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.qualitativevalue.SelectQualitativeValueUIModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler of the PMFM screen. A local PMFM names a parameter, a matrix, a fraction that the
 * matrix allows, a method and a unit, which no other PMFM has all five; its qualitative values
 * are chosen (double click) among those of its parameter when the parameter is qualitative, and
 * those that the parameter lacks go when it changes. A PMFM without a name takes its parameter's.
 */
public class ManagePmfmsUIHandler extends AbstractReferentialUIHandler<PmfmDTO, ManagePmfmsRowModel> {

    /**
     * Model index of the qualitative values column in getColumns (name is 0, qualitative values is
     * 8); moving columns there means changing this too.
     */
    private static final int QUALITATIVE_VALUES_COLUMN = 8;

    /**
     * Filled by loadEditors and empty until then; validation and editing look entries up in these
     * lists.
     */
    private List<ParameterDTO> parameters = List.of();

    private List<MatrixDTO> matrices = List.of();

    @Override
    public Class<PmfmDTO> getEntryType() {
        return PmfmDTO.class;
    }

    @Override
    protected ManagePmfmsRowModel newRow() {
        return new ManagePmfmsRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<ManagePmfmsRowModel>> getColumns() {
        return List.of(column(PmfmDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(PmfmDTO.PROPERTY_PARAMETER, "dali.property.pmfm.parameter", ParameterDTO.class, true),
                column(PmfmDTO.PROPERTY_MATRIX, "dali.property.pmfm.matrix", MatrixDTO.class, true),
                column(PmfmDTO.PROPERTY_FRACTION, "dali.property.pmfm.fraction", FractionDTO.class, true),
                column(PmfmDTO.PROPERTY_METHOD, "dali.property.pmfm.method", MethodDTO.class, true),
                column(PmfmDTO.PROPERTY_UNIT, "dali.property.pmfm.unit", UnitDTO.class, true),
                column(PmfmDTO.PROPERTY_MAXIMUM_NUMBER_DECIMALS, "dali.property.pmfm.maximumNumberDecimals", Integer.class, false),
                column(PmfmDTO.PROPERTY_SIGNIF_FIGURES_NUMBER, "dali.property.pmfm.signifFiguresNumber", Integer.class, false),
                column(PmfmDTO.PROPERTY_QUALITATIVE_VALUES, "dali.property.qualitativeValues", List.class, false),
                statusColumn());
    }

    @Override
    public void afterInit(AbstractReferentialUI<PmfmDTO, ManagePmfmsRowModel, ?, ?> ui) {
        super.afterInit(ui);
        AssociationDialog.installListRenderer(getTable());
        // The list renderer and the double click are installed only after the base class has built
        // the table.
        AssociationDialog.onDoubleClick(getTable(), QUALITATIVE_VALUES_COLUMN, this::editQualitativeValues);
    }

    @Override
    protected void loadEditors() {
        // Kept before being given to the editors, so that stored() can find the current parameters
        // and matrices.
        parameters = getReferentialService().getReferentials(ParameterDTO.class);
        setEditor(ParameterDTO.class, parameters);
        matrices = getReferentialService().getReferentials(MatrixDTO.class);
        setEditor(MatrixDTO.class, matrices);
        setEditor(FractionDTO.class, getReferentialService().getReferentials(FractionDTO.class));
        setEditor(MethodDTO.class, getReferentialService().getReferentials(MethodDTO.class));
        setEditor(UnitDTO.class, getReferentialService().getReferentials(UnitDTO.class));
    }

    /** The entry as stored (with its current values and links), or as the PMFM holds it. */
    private static <B> B stored(List<B> entries, B entry) {
        // Returns the first list entry equal to this one; null gives null, and an entry not found
        // comes back as it was given.
        return entry == null ? null : entries.stream().filter(entry::equals).findFirst().orElse(entry);
    }

    /** The qualitative values that a PMFM can have: those of its parameter when it is qualitative. */
    private List<QualitativeValueDTO> getAllowedValues(PmfmDTO pmfm) {
        ParameterDTO parameter = stored(parameters, pmfm.getParameter());
        // The list is empty when there is no parameter or the parameter is not qualitative, so any
        // qualitative value then fails validation.
        return parameter == null || !parameter.isQualitative() ? List.of() : parameter.getQualitativeValues();
    }

    @Override
    protected boolean isRowValid(ManagePmfmsRowModel row) {
        // A read-only row is always valid, since && binds tighter than ||. Otherwise the matrix
        // must allow the fraction, every value must belong to the parameter, and no other row or
        // stored PMFM may share the same combination.
        return row.isReadOnly() || super.isRowValid(row)
                && stored(matrices, row.getMatrix()).containsFractions(row.getFraction())
                && getAllowedValues(row).containsAll(row.getQualitativeValues())
                && getModel().getRows().stream().noneMatch(other -> other != row && ReferentialService.isSamePmfm(other, row))
                && !getReferentialService().isPmfmDuplicated(row);
    }

    /** A change can make another row a duplicate, or no longer one: every row is checked again. */
    @Override
    protected void onRowModified(ManagePmfmsRowModel row, String propertyName) {
        // This runs only when a parameter is set; clearing the parameter keeps the name and the
        // values.
        if (PmfmDTO.PROPERTY_PARAMETER.equals(propertyName) && row.getParameter() != null) {
            // Only a null or blank name is replaced, so a typed name survives a change of
            // parameter.
            if (row.getName() == null || row.getName().isBlank()) {
                row.setName(row.getParameter().getName());
            }
            List<QualitativeValueDTO> allowed = getAllowedValues(row);
            if (!allowed.containsAll(row.getQualitativeValues())) {
                // Keeps only the allowed values, in their order: values a, b, c with a and c
                // allowed become a, c. The ArrayList wrap is needed because toList() is
                // unmodifiable.
                row.setQualitativeValues(new ArrayList<>(row.getQualitativeValues().stream().filter(allowed::contains).toList()));
            }
        }
        super.onRowModified(row, propertyName);
        // Every row is checked again after the base handling, so duplicates gained or lost
        // elsewhere show at once.
        getModel().getRows().forEach(other -> other.setValid(isRowValid(other)));
        updateValid();
    }

    /**
     * Chooses the qualitative values of the PMFM of that row among those of its parameter; they are
     * only listed when the PMFM cannot be edited or its parameter is not qualitative.
     */
    public void editQualitativeValues(int rowIndex) {
        // rowIndex is a model index, as onDoubleClick passes it.
        ManagePmfmsRowModel row = getModel().getRows().get(rowIndex);
        SelectQualitativeValueUI dialog = new SelectQualitativeValueUI(getContext());
        SelectQualitativeValueUIModel model = dialog.getModel();
        model.setAvailableValues(getAllowedValues(row));
        // A copy, so the row keeps its values until the dialog is confirmed.
        model.setSelectedValues(new ArrayList<>(row.getQualitativeValues()));
        // The values are only listed when the row cannot be edited or no value is allowed.
        model.setEditable(row.isEditable() && !getAllowedValues(row).isEmpty());
        getContext().openModalDialog(dialog);
        if (model.isConfirmed()) {
            // Cancelling leaves the row unchanged.
            row.setQualitativeValues(new ArrayList<>(model.getSelectedValues()));
        }
    }
}

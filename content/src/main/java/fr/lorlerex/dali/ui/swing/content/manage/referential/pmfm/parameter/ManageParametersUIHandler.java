/*
 * Drives the parameters table with eight columns. It sets up a combo editor for the group, plus a
 * list renderer and a dedicated editor for the List-typed qualitative values cells. Two overrides
 * keep the qualitative flag and the values consistent. isRowValid rejects editable rows where they
 * disagree, and onRowModified empties the values when the flag is turned off.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter;

import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.AssociationDialog;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler of the parameters screen: the group is chosen among the stored groups, the qualitative
 * values are typed as names separated by commas. A qualitative parameter has qualitative values,
 * another has none (they go when the parameter stops being qualitative).
 */
public class ManageParametersUIHandler extends AbstractReferentialUIHandler<ParameterDTO, ManageParametersRowModel> {

    @Override
    public Class<ParameterDTO> getEntryType() {
        return ParameterDTO.class;
    }

    @Override
    protected ManageParametersRowModel newRow() {
        return new ManageParametersRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<ManageParametersRowModel>> getColumns() {
        // Columns in display order: code, name, description, group, qualitative flag, qualitative
        // values, comment, then the shared status column. The qualitative values column is the
        // only one typed List.
        return List.of(column(ParameterDTO.PROPERTY_CODE, "dali.property.code", String.class, true),
                column(ParameterDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(ParameterDTO.PROPERTY_DESCRIPTION, "dali.property.description", String.class, false),
                column(ParameterDTO.PROPERTY_PARAMETER_GROUP, "dali.property.pmfm.parameter.parameterGroup", ParameterGroupDTO.class, true),
                column(ParameterDTO.PROPERTY_QUALITATIVE, "dali.property.pmfm.parameter.qualitative", Boolean.class, false),
                column(ParameterDTO.PROPERTY_QUALITATIVE_VALUES, "dali.property.qualitativeValues", List.class, false),
                column(ParameterDTO.PROPERTY_COMMENT, "dali.property.comment", String.class, false),
                statusColumn());
    }

    @Override
    public void afterInit(AbstractReferentialUI<ParameterDTO, ManageParametersRowModel, ?, ?> ui) {
        // The parent's setup runs before the renderer and the List editor are put on the table.
        super.afterInit(ui);
        AssociationDialog.installListRenderer(getTable());
        // Registered as the default editor for List.class, so it serves the qualitative values
        // column, the only List-typed one. The editor receives the referential service.
        getTable().setDefaultEditor(List.class, new QualitativeValuesCellEditor(getReferentialService()));
    }

    @Override
    protected void loadEditors() {
        // Every cell typed ParameterGroupDTO gets an editor offering every stored parameter group.
        setEditor(ParameterGroupDTO.class, getReferentialService().getReferentials(ParameterGroupDTO.class));
    }

    @Override
    protected boolean isRowValid(ManageParametersRowModel row) {
        // Because && binds tighter than ||, a read-only row is valid whatever its contents. Any
        // other row must pass the parent's check, and its qualitative flag must differ from the
        // emptiness of its values. For example, qualitative with two values gives true != false,
        // so it is valid. Not qualitative with none gives false != true, also valid. Qualitative
        // with none gives true != true, so it is invalid.
        return row.isReadOnly() || super.isRowValid(row) && row.isQualitative() != row.isQualitativeValuesEmpty();
    }

    @Override
    protected void onRowModified(ManageParametersRowModel row, String propertyName) {
        // The parent's handling of the modification runs before the qualitative check here.
        super.onRowModified(row, propertyName);
        // Only switching the flag off clears the values, and only if there are some. Switching it
        // on leaves the list empty, so the row stays invalid until values are entered.
        if (ParameterDTO.PROPERTY_QUALITATIVE.equals(propertyName) && !row.isQualitative() && !row.isQualitativeValuesEmpty()) {
            // A new empty list is set through the row's setter, which passes it on to the wrapped
            // parameter.
            row.setQualitativeValues(new ArrayList<>());
        }
    }
}

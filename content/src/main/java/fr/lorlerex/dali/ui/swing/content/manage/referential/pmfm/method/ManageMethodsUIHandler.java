/*
 * Drives the methods table. It declares MethodDTO as the entry type, creates one
 * ManageMethodsRowModel per row, and lists the columns. It adds no editors or listeners of its own
 * beyond what the parent sets up.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.method;

import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Handler of the methods screen.
 */
public class ManageMethodsUIHandler extends AbstractReferentialUIHandler<MethodDTO, ManageMethodsRowModel> {

    @Override
    public Class<MethodDTO> getEntryType() {
        return MethodDTO.class;
    }

    @Override
    protected ManageMethodsRowModel newRow() {
        return new ManageMethodsRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<ManageMethodsRowModel>> getColumns() {
        // Columns in display order: name, description, reference, then the shared status column.
        // Name is the only one given true as its last argument.
        return List.of(column(MethodDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(MethodDTO.PROPERTY_DESCRIPTION, "dali.property.description", String.class, false),
                column(MethodDTO.PROPERTY_REFERENCE, "dali.property.pmfm.method.reference", String.class, false),
                statusColumn());
    }
}

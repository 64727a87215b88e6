/*
 * Sets up the taxon groups table and adds a parent-loop check to row validation. The taxa column
 * is typed as List, so the button editor and renderer registered for List in afterInit apply to
 * it. The button calls chooseTaxons, which opens a modal dialog and returns its result.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup;

import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialNames;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;
import org.jdesktop.swingx.renderer.DefaultTableRenderer;

import javax.swing.SwingUtilities;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialNames.setNamedEditor;

/**
 * Handler of the taxon groups screen; the parent is chosen among the stored groups, the taxa that
 * a group holds among the stored taxa (in a dialog opened from their cell).
 */
public class TaxonGroupsUIHandler extends AbstractReferentialUIHandler<TaxonGroupDTO, TaxonGroupsRowModel> {

    @Override
    public Class<TaxonGroupDTO> getEntryType() {
        return TaxonGroupDTO.class;
    }

    @Override
    protected TaxonGroupsRowModel newRow() {
        return new TaxonGroupsRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<TaxonGroupsRowModel>> getColumns() {
        // Label and name are the only columns given true.
        return List.of(column(TaxonGroupDTO.PROPERTY_LABEL, "dali.property.label", String.class, true),
                column(TaxonGroupDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(TaxonGroupDTO.PROPERTY_PARENT_TAXON_GROUP, "dali.property.taxonGroup.parent", TaxonGroupDTO.class, false),
                column(TaxonGroupDTO.PROPERTY_TAXONS, "dali.property.taxonGroup.taxons", List.class, false),
                column(TaxonGroupDTO.PROPERTY_COMMENT, "dali.property.comment", String.class, false),
                statusColumn());
    }

    @Override
    public void afterInit(AbstractReferentialUI<TaxonGroupDTO, TaxonGroupsRowModel, ?, ?> ui) {
        super.afterInit(ui);
        getTable().setDefaultEditor(List.class, new TaxonsCellEditor(this));
        getTable().setDefaultRenderer(List.class, new DefaultTableRenderer(ReferentialNames::nameOf));
    }

    @Override
    protected void loadEditors() {
        // Every stored group is offered as a parent; a choice that loops back is caught by
        // isRowValid, not here.
        setNamedEditor(this, TaxonGroupDTO.class, getReferentialService().getReferentials(TaxonGroupDTO.class));
    }

    /** Asks which of the stored taxa a group holds, from those it holds; null when cancelled. */
    public List<TaxonDTO> chooseTaxons(List<TaxonDTO> taxons) {
        // Once the modal dialog closes, getChosen stays null unless the user validated.
        TaxonsDialog dialog = new TaxonsDialog(SwingUtilities.getWindowAncestor(ui),
                getReferentialService().getReferentials(TaxonDTO.class), taxons);
        getContext().openModalDialog(dialog);
        return dialog.getChosen();
    }

    /** A group cannot be its own parent, nor the parent of one of its parents. */
    @Override
    protected boolean isRowValid(TaxonGroupsRowModel row) {
        // Read-only rows skip the ancestor walk.
        return super.isRowValid(row) && (row.isReadOnly() || !isOwnAncestor(row));
    }

    private boolean isOwnAncestor(TaxonGroupsRowModel row) {
        // Rows are indexed by id so that an unsaved parent change is followed; rows without id are
        // skipped, and on a duplicate id the first row wins.
        Map<Integer, TaxonGroupDTO> edited = getModel().getRows().stream().filter(other -> other.getId() != null)
                .collect(Collectors.toMap(TaxonGroupsRowModel::getId, other -> other, (a, b) -> a));
        Set<Integer> seen = new HashSet<>();
        TaxonGroupDTO parent = row.getParentTaxonGroup();
        // Stops at a missing parent, a parent without id, or an id seen before, so a loop that
        // does not pass through this row still ends.
        while (parent != null && parent.getId() != null && seen.add(parent.getId())) {
            // A row without id never matches. Example: row B (id 2) has parent A (id 1), and A's
            // row now has parent B; the walk sees 1, then 2, which is B's id.
            if (parent.getId().equals(row.getId())) {
                return true;
            }
            // Prefers the row shown in the table for that id, else follows the parent bean's own
            // parent.
            parent = edited.getOrDefault(parent.getId(), parent).getParentTaxonGroup();
        }
        return false;
    }
}

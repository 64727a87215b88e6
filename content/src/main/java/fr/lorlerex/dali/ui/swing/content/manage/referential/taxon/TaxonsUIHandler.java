/*
 * Fits the generic referential table to taxa. It declares six columns and fills the citation,
 * level and parent editors with the stored citations, levels and taxa. Row validity adds a check
 * on the chain of parents to the base checks, and read-only rows skip it. The chain follows the
 * rows being edited before the stored parents, so unsaved parent changes in other rows count.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxon;

import fr.lorlerex.dali.dto.referential.CitationDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialNames.setNamedEditor;

/**
 * Handler of the taxa screen; the level, citation and parent are chosen among the stored ones.
 */
public class TaxonsUIHandler extends AbstractReferentialUIHandler<TaxonDTO, TaxonsRowModel> {

    @Override
    public Class<TaxonDTO> getEntryType() {
        return TaxonDTO.class;
    }

    @Override
    protected TaxonsRowModel newRow() {
        return new TaxonsRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<TaxonsRowModel>> getColumns() {
        // The columns appear in this order; only name passes true as the last flag.
        return List.of(column(TaxonDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(TaxonDTO.PROPERTY_CITATION, "dali.property.taxon.citation", CitationDTO.class, false),
                column(TaxonDTO.PROPERTY_LEVEL, "dali.property.taxon.level", TaxonomicLevelDTO.class, false),
                column(TaxonDTO.PROPERTY_PARENT_TAXON, "dali.property.taxon.parent", TaxonDTO.class, false),
                column(TaxonDTO.PROPERTY_COMMENT, "dali.property.comment", String.class, false),
                statusColumn());
    }

    @Override
    protected void loadEditors() {
        setNamedEditor(this, CitationDTO.class, getReferentialService().getReferentials(CitationDTO.class));
        setNamedEditor(this, TaxonomicLevelDTO.class, getReferentialService().getReferentials(TaxonomicLevelDTO.class));
        // The parent editor lists every stored taxon, including the row's own taxon; isRowValid
        // rejects any choice that closes a loop.
        setNamedEditor(this, TaxonDTO.class, getReferentialService().getReferentials(TaxonDTO.class));
    }

    /** A taxon cannot be its own parent, nor the parent of one of its parents. */
    @Override
    protected boolean isRowValid(TaxonsRowModel row) {
        // The base checks run first, and the loop check runs only when they pass and the row is
        // editable.
        return super.isRowValid(row) && (row.isReadOnly() || !isOwnAncestor(row));
    }

    private boolean isOwnAncestor(TaxonsRowModel row) {
        // Maps each row being edited by its id. Rows with no id are left out, and duplicate ids
        // keep the first row.
        Map<Integer, TaxonDTO> edited = getModel().getRows().stream().filter(other -> other.getId() != null)
                .collect(Collectors.toMap(TaxonsRowModel::getId, other -> other, (a, b) -> a));
        Set<Integer> seen = new HashSet<>();
        TaxonDTO parent = row.getParentTaxon();
        // The walk stops at a null parent, a parent with no id, or an id already seen. The last
        // case ends loops that do not pass through this row. Example: row 1 has parent 2, row 2
        // has parent 3 and row 3 has parent 2. The walk visits 2, then 3, then meets 2 again and
        // returns false.
        while (parent != null && parent.getId() != null && seen.add(parent.getId())) {
            // A new row has a null id, so no parent id can equal it and it never counts as its own
            // ancestor.
            if (parent.getId().equals(row.getId())) {
                return true;
            }
            // The next parent is taken from the edited row when its id is in the table, else from
            // the parent object itself. Example: row 5 has parent 7, and row 7 is being edited
            // with parent 5. The walk visits 7, then finds 5 through row 7 and returns true.
            parent = edited.getOrDefault(parent.getId(), parent).getParentTaxon();
        }
        return false;
    }
}

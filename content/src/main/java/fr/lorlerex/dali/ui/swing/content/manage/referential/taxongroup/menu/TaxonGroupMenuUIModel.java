/*
 * Holds the label, name and parent group typed in the taxon groups menu; the status comes from the
 * base model. Each setter fires a change event named by its PROPERTY_ constant, with the old and
 * new values. clear resets the inherited criteria, then these three fields.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.menu;

import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the taxon groups menu: the label, name, parent and status searched.
 */
public class TaxonGroupMenuUIModel extends AbstractReferentialMenuUIModel<TaxonGroupDTO> {

    /**
     * A listener registered for one of these names hears the matching setter below.
     */
    public static final String PROPERTY_LABEL = "label";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_PARENT_TAXON_GROUP = "parentTaxonGroup";

    private String label;

    private String name;

    private TaxonGroupDTO parentTaxonGroup;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        String oldValue = this.label;
        this.label = label;
        firePropertyChange(PROPERTY_LABEL, oldValue, label);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    public TaxonGroupDTO getParentTaxonGroup() {
        return parentTaxonGroup;
    }

    public void setParentTaxonGroup(TaxonGroupDTO parentTaxonGroup) {
        TaxonGroupDTO oldValue = this.parentTaxonGroup;
        this.parentTaxonGroup = parentTaxonGroup;
        firePropertyChange(PROPERTY_PARENT_TAXON_GROUP, oldValue, parentTaxonGroup);
    }

    @Override
    public void clear() {
        super.clear();
        setLabel(null);
        setName(null);
        // Each null goes through its setter, so listeners hear the reset too.
        setParentTaxonGroup(null);
    }
}

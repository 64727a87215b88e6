/*
 * Abstract referential bean for a taxon group: label, comment and type strings, update and
 * exclusive flags, a parent group link and a list of member taxa. Setters capture the old value
 * through the getter, assign, and fire through the inherited firePropertyChange. The empty, size
 * and indexed accessors read the taxa field without allocating it, while the add, remove and
 * contains methods go through getTaxons.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean of {@link TaxonGroupDTO}; fires a property change on each setter.
 */
public abstract class AbstractTaxonGroupDTOBean extends BaseReferentialDTOBean implements TaxonGroupDTO {

    private static final long serialVersionUID = 3651070294169358454L;

    protected String label;

    protected String comment;

    protected String type;

    /**
     * Both flags are primitives that read false until set and are independent of each other.
     */
    protected boolean update;

    protected boolean exclusive;

    /** Collections are created as LinkedList by their getter on first use. */
    protected List<TaxonDTO> taxons;

    protected TaxonGroupDTO parentTaxonGroup;

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        String oldValue = getLabel();
        this.label = label;
        firePropertyChange(PROPERTY_LABEL, oldValue, label);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        String oldValue = getType();
        this.type = type;
        firePropertyChange(PROPERTY_TYPE, oldValue, type);
    }

    @Override
    public boolean isUpdate() {
        return update;
    }

    @Override
    public void setUpdate(boolean update) {
        boolean oldValue = isUpdate();
        this.update = update;
        firePropertyChange(PROPERTY_UPDATE, oldValue, update);
    }

    @Override
    public boolean isExclusive() {
        return exclusive;
    }

    @Override
    public void setExclusive(boolean exclusive) {
        boolean oldValue = isExclusive();
        this.exclusive = exclusive;
        firePropertyChange(PROPERTY_EXCLUSIVE, oldValue, exclusive);
    }

    @Override
    public TaxonDTO getTaxons(int index) {
        // The raw, possibly null field is passed to the inherited getChild, so no list is created.
        return getChild(taxons, index);
    }

    @Override
    public boolean isTaxonsEmpty() {
        // Null and empty both count as empty, without allocating.
        return taxons == null || taxons.isEmpty();
    }

    @Override
    public int sizeTaxons() {
        return taxons == null ? 0 : taxons.size();
    }

    @Override
    public void addTaxons(TaxonDTO taxons) {
        // Creates the list if needed, appends the taxon even if already present, and fires with
        // null as the old value.
        getTaxons().add(taxons);
        firePropertyChange(PROPERTY_TAXONS, null, taxons);
    }

    @Override
    public void addAllTaxons(Collection<TaxonDTO> taxons) {
        getTaxons().addAll(taxons);
        firePropertyChange(PROPERTY_TAXONS, null, taxons);
    }

    @Override
    public boolean removeTaxons(TaxonDTO taxons) {
        // Drops only the first equal taxon; no event is fired when nothing matched.
        boolean removed = getTaxons().remove(taxons);
        if (removed) {
            firePropertyChange(PROPERTY_TAXONS, taxons, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllTaxons(Collection<TaxonDTO> taxons) {
        // Example: [T1, T2, T1] minus [T1] leaves [T2] and returns true; the event's old value is
        // the argument, not the removed items.
        boolean removed = getTaxons().removeAll(taxons);
        if (removed) {
            firePropertyChange(PROPERTY_TAXONS, taxons, null);
        }
        return removed;
    }

    @Override
    public boolean containsTaxons(TaxonDTO taxons) {
        // Goes through the getter, so it allocates an empty list when the field is null.
        return getTaxons().contains(taxons);
    }

    @Override
    public boolean containsAllTaxons(Collection<TaxonDTO> taxons) {
        return getTaxons().containsAll(taxons);
    }

    @Override
    public List<TaxonDTO> getTaxons() {
        if (taxons == null) {
            // Returns the live list; edits made on it directly fire no event.
            taxons = new LinkedList<>();
        }
        return taxons;
    }

    @Override
    public void setTaxons(List<TaxonDTO> taxons) {
        // The old value is never null, since the getter builds an empty list first; the new list
        // is kept by reference.
        List<TaxonDTO> oldValue = getTaxons();
        this.taxons = taxons;
        firePropertyChange(PROPERTY_TAXONS, oldValue, taxons);
    }

    @Override
    public TaxonGroupDTO getParentTaxonGroup() {
        return parentTaxonGroup;
    }

    @Override
    public void setParentTaxonGroup(TaxonGroupDTO parentTaxonGroup) {
        TaxonGroupDTO oldValue = getParentTaxonGroup();
        // The parent link is stored as given, without copying.
        this.parentTaxonGroup = parentTaxonGroup;
        firePropertyChange(PROPERTY_PARENT_TAXON_GROUP, oldValue, parentTaxonGroup);
    }
}

/*
 * Abstract referential bean for a taxon: a comment, four flags, parent and reference taxa held
 * both as ids and as beans, two external reference strings, a taxonomic level, a citation, a list
 * of taxon groups and a collection of composite taxa. Value and link setters read the old value
 * through the getter, assign, then call the inherited firePropertyChange. The empty, size and
 * indexed accessors read the collection fields directly and never allocate them; all other
 * collection methods go through the getters. Add and remove methods fire with null on one side.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean of {@link TaxonDTO}; fires a property change on each setter.
 */
public abstract class AbstractTaxonDTOBean extends BaseReferentialDTOBean implements TaxonDTO {

    private static final long serialVersionUID = 3286996262419490582L;

    protected String comment;

    /**
     * Four primitive flags (temporary, obsolete, virtual, referent) that read false until set;
     * each setter changes only its own flag.
     */
    protected boolean temporary;

    protected boolean obsolete;

    protected boolean virtual;

    protected boolean referent;

    /**
     * Stored apart from referenceTaxon: setReferenceTaxon does not update this id, and
     * setReferenceTaxonId does not update the bean.
     */
    protected Integer referenceTaxonId;

    /**
     * Likewise independent of parentTaxon; each has its own setter and its own property name in
     * events.
     */
    protected Integer parentTaxonId;

    protected String taxRef;

    protected String wormsRef;

    /** Collections are created as LinkedList by their getter on first use. */
    protected List<TaxonGroupDTO> taxonGroups;

    protected TaxonDTO parentTaxon;

    protected TaxonDTO referenceTaxon;

    protected Collection<TaxonDTO> compositeTaxons;

    protected TaxonomicLevelDTO level;

    protected CitationDTO citation;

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
    public boolean isTemporary() {
        return temporary;
    }

    @Override
    public void setTemporary(boolean temporary) {
        boolean oldValue = isTemporary();
        this.temporary = temporary;
        firePropertyChange(PROPERTY_TEMPORARY, oldValue, temporary);
    }

    @Override
    public boolean isObsolete() {
        return obsolete;
    }

    @Override
    public void setObsolete(boolean obsolete) {
        boolean oldValue = isObsolete();
        this.obsolete = obsolete;
        firePropertyChange(PROPERTY_OBSOLETE, oldValue, obsolete);
    }

    @Override
    public boolean isVirtual() {
        return virtual;
    }

    @Override
    public void setVirtual(boolean virtual) {
        boolean oldValue = isVirtual();
        this.virtual = virtual;
        firePropertyChange(PROPERTY_VIRTUAL, oldValue, virtual);
    }

    @Override
    public boolean isReferent() {
        return referent;
    }

    @Override
    public void setReferent(boolean referent) {
        boolean oldValue = isReferent();
        this.referent = referent;
        firePropertyChange(PROPERTY_REFERENT, oldValue, referent);
    }

    @Override
    public Integer getReferenceTaxonId() {
        return referenceTaxonId;
    }

    @Override
    public void setReferenceTaxonId(Integer referenceTaxonId) {
        Integer oldValue = getReferenceTaxonId();
        this.referenceTaxonId = referenceTaxonId;
        firePropertyChange(PROPERTY_REFERENCE_TAXON_ID, oldValue, referenceTaxonId);
    }

    @Override
    public Integer getParentTaxonId() {
        return parentTaxonId;
    }

    @Override
    public void setParentTaxonId(Integer parentTaxonId) {
        Integer oldValue = getParentTaxonId();
        this.parentTaxonId = parentTaxonId;
        firePropertyChange(PROPERTY_PARENT_TAXON_ID, oldValue, parentTaxonId);
    }

    @Override
    public String getTaxRef() {
        return taxRef;
    }

    @Override
    public void setTaxRef(String taxRef) {
        String oldValue = getTaxRef();
        this.taxRef = taxRef;
        firePropertyChange(PROPERTY_TAX_REF, oldValue, taxRef);
    }

    @Override
    public String getWormsRef() {
        return wormsRef;
    }

    @Override
    public void setWormsRef(String wormsRef) {
        String oldValue = getWormsRef();
        this.wormsRef = wormsRef;
        firePropertyChange(PROPERTY_WORMS_REF, oldValue, wormsRef);
    }

    @Override
    public TaxonGroupDTO getTaxonGroups(int index) {
        // Passes the raw field, which may be null, to the inherited getChild, so the list is not
        // created here.
        return getChild(taxonGroups, index);
    }

    @Override
    public boolean isTaxonGroupsEmpty() {
        // Null and empty both count as empty; the field is read directly, so no list is allocated.
        return taxonGroups == null || taxonGroups.isEmpty();
    }

    @Override
    public int sizeTaxonGroups() {
        return taxonGroups == null ? 0 : taxonGroups.size();
    }

    @Override
    public void addTaxonGroups(TaxonGroupDTO taxonGroups) {
        // The getter creates the list if needed; the group is appended at the end, duplicates are
        // kept, and the event carries null as the old value.
        getTaxonGroups().add(taxonGroups);
        firePropertyChange(PROPERTY_TAXON_GROUPS, null, taxonGroups);
    }

    @Override
    public void addAllTaxonGroups(Collection<TaxonGroupDTO> taxonGroups) {
        getTaxonGroups().addAll(taxonGroups);
        // Elements are appended in the argument's iteration order, and the whole argument is
        // reported as the new value even when it is empty.
        firePropertyChange(PROPERTY_TAXON_GROUPS, null, taxonGroups);
    }

    @Override
    public boolean removeTaxonGroups(TaxonGroupDTO taxonGroups) {
        // Only the first equal element is removed, and the event fires only when one was found.
        boolean removed = getTaxonGroups().remove(taxonGroups);
        if (removed) {
            firePropertyChange(PROPERTY_TAXON_GROUPS, taxonGroups, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllTaxonGroups(Collection<TaxonGroupDTO> taxonGroups) {
        // Every occurrence of each given group goes: [G1, G2, G1] minus [G1] leaves [G2] and
        // returns true. The old value in the event is the argument, not what was removed.
        boolean removed = getTaxonGroups().removeAll(taxonGroups);
        if (removed) {
            firePropertyChange(PROPERTY_TAXON_GROUPS, taxonGroups, null);
        }
        return removed;
    }

    @Override
    public boolean containsTaxonGroups(TaxonGroupDTO taxonGroups) {
        // Goes through the getter, so unlike isTaxonGroupsEmpty it creates the empty list when the
        // field is null.
        return getTaxonGroups().contains(taxonGroups);
    }

    @Override
    public boolean containsAllTaxonGroups(Collection<TaxonGroupDTO> taxonGroups) {
        return getTaxonGroups().containsAll(taxonGroups);
    }

    @Override
    public List<TaxonGroupDTO> getTaxonGroups() {
        // Returns the live list; changes made directly on it fire no event.
        if (taxonGroups == null) {
            taxonGroups = new LinkedList<>();
        }
        return taxonGroups;
    }

    @Override
    public void setTaxonGroups(List<TaxonGroupDTO> taxonGroups) {
        // The old value is never null: an unset field is first replaced by an empty LinkedList,
        // which listeners then receive. The new list is stored without copying, and null clears
        // the field until the next getter call.
        List<TaxonGroupDTO> oldValue = getTaxonGroups();
        this.taxonGroups = taxonGroups;
        firePropertyChange(PROPERTY_TAXON_GROUPS, oldValue, taxonGroups);
    }

    @Override
    public TaxonDTO getParentTaxon() {
        return parentTaxon;
    }

    @Override
    public void setParentTaxon(TaxonDTO parentTaxon) {
        TaxonDTO oldValue = getParentTaxon();
        // Only the bean link changes here; parentTaxonId keeps its previous value.
        this.parentTaxon = parentTaxon;
        firePropertyChange(PROPERTY_PARENT_TAXON, oldValue, parentTaxon);
    }

    @Override
    public TaxonDTO getReferenceTaxon() {
        return referenceTaxon;
    }

    @Override
    public void setReferenceTaxon(TaxonDTO referenceTaxon) {
        TaxonDTO oldValue = getReferenceTaxon();
        // Only the bean link changes; referenceTaxonId is left as it was.
        this.referenceTaxon = referenceTaxon;
        firePropertyChange(PROPERTY_REFERENCE_TAXON, oldValue, referenceTaxon);
    }

    @Override
    public TaxonDTO getCompositeTaxons(int index) {
        return getChild(compositeTaxons, index);
    }

    @Override
    public boolean isCompositeTaxonsEmpty() {
        return compositeTaxons == null || compositeTaxons.isEmpty();
    }

    @Override
    public int sizeCompositeTaxons() {
        return compositeTaxons == null ? 0 : compositeTaxons.size();
    }

    @Override
    public void addCompositeTaxons(TaxonDTO compositeTaxons) {
        // Creates the collection on first use, appends the taxon and fires with null as the old
        // value.
        getCompositeTaxons().add(compositeTaxons);
        firePropertyChange(PROPERTY_COMPOSITE_TAXONS, null, compositeTaxons);
    }

    @Override
    public void addAllCompositeTaxons(Collection<TaxonDTO> compositeTaxons) {
        getCompositeTaxons().addAll(compositeTaxons);
        // Fires with the whole argument as the new value, whether or not it held any taxa.
        firePropertyChange(PROPERTY_COMPOSITE_TAXONS, null, compositeTaxons);
    }

    @Override
    public boolean removeCompositeTaxons(TaxonDTO compositeTaxons) {
        boolean removed = getCompositeTaxons().remove(compositeTaxons);
        if (removed) {
            firePropertyChange(PROPERTY_COMPOSITE_TAXONS, compositeTaxons, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllCompositeTaxons(Collection<TaxonDTO> compositeTaxons) {
        // Removes all occurrences of every listed taxon, and when anything changed reports the
        // argument collection as the old value.
        boolean removed = getCompositeTaxons().removeAll(compositeTaxons);
        if (removed) {
            firePropertyChange(PROPERTY_COMPOSITE_TAXONS, compositeTaxons, null);
        }
        return removed;
    }

    @Override
    public boolean containsCompositeTaxons(TaxonDTO compositeTaxons) {
        return getCompositeTaxons().contains(compositeTaxons);
    }

    @Override
    public boolean containsAllCompositeTaxons(Collection<TaxonDTO> compositeTaxons) {
        return getCompositeTaxons().containsAll(compositeTaxons);
    }

    @Override
    public Collection<TaxonDTO> getCompositeTaxons() {
        if (compositeTaxons == null) {
            // Because the default is a LinkedList, insertion order and duplicates are kept unless
            // setCompositeTaxons installs another collection.
            compositeTaxons = new LinkedList<>();
        }
        return compositeTaxons;
    }

    @Override
    public void setCompositeTaxons(Collection<TaxonDTO> compositeTaxons) {
        // Listeners always get a non-null old value because the getter builds an empty list for an
        // unset field; the argument is stored by reference.
        Collection<TaxonDTO> oldValue = getCompositeTaxons();
        this.compositeTaxons = compositeTaxons;
        firePropertyChange(PROPERTY_COMPOSITE_TAXONS, oldValue, compositeTaxons);
    }

    @Override
    public TaxonomicLevelDTO getLevel() {
        return level;
    }

    @Override
    public void setLevel(TaxonomicLevelDTO level) {
        TaxonomicLevelDTO oldValue = getLevel();
        this.level = level;
        firePropertyChange(PROPERTY_LEVEL, oldValue, level);
    }

    @Override
    public CitationDTO getCitation() {
        return citation;
    }

    @Override
    public void setCitation(CitationDTO citation) {
        CitationDTO oldValue = getCitation();
        this.citation = citation;
        firePropertyChange(PROPERTY_CITATION, oldValue, citation);
    }
}

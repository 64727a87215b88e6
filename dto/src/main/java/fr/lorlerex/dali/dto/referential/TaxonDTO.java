/*
 * Declares a taxon's data contract as getter and setter pairs, with a name constant per property.
 * A taxon links to other taxons through its parent, reference and composite properties, to taxon
 * groups through an ordered list, and to level and citation DTOs. The parent and the reference
 * also appear as separate Integer id properties. Both multi-valued properties get indexed get,
 * size, emptiness, add, remove and contains helpers.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Collection;
import java.util.List;

public interface TaxonDTO extends CommentAware, BaseReferentialDTO {

    String PROPERTY_COMMENT = "comment";

    String PROPERTY_TEMPORARY = "temporary";

    String PROPERTY_OBSOLETE = "obsolete";

    String PROPERTY_VIRTUAL = "virtual";

    String PROPERTY_REFERENT = "referent";

    String PROPERTY_REFERENCE_TAXON_ID = "referenceTaxonId";

    String PROPERTY_PARENT_TAXON_ID = "parentTaxonId";

    String PROPERTY_TAX_REF = "taxRef";

    String PROPERTY_WORMS_REF = "wormsRef";

    String PROPERTY_TAXON_GROUPS = "taxonGroups";

    String PROPERTY_PARENT_TAXON = "parentTaxon";

    String PROPERTY_REFERENCE_TAXON = "referenceTaxon";

    String PROPERTY_COMPOSITE_TAXONS = "compositeTaxons";

    String PROPERTY_LEVEL = "level";

    String PROPERTY_CITATION = "citation";

    String getComment();

    void setComment(String comment);

    boolean isTemporary();

    void setTemporary(boolean temporary);

    boolean isObsolete();

    void setObsolete(boolean obsolete);

    boolean isVirtual();

    void setVirtual(boolean virtual);

    boolean isReferent();

    void setReferent(boolean referent);

    /**
     * Boxed Integer kept as its own property next to referenceTaxon; nothing in this interface
     * derives one from the other, so an update may need to set both.
     */
    Integer getReferenceTaxonId();

    void setReferenceTaxonId(Integer referenceTaxonId);

    Integer getParentTaxonId();

    void setParentTaxonId(Integer parentTaxonId);

    String getTaxRef();

    void setTaxRef(String taxRef);

    String getWormsRef();

    void setWormsRef(String wormsRef);

    /**
     * Indexed access into the List returned by getTaxonGroups(), so positions follow list order.
     */
    TaxonGroupDTO getTaxonGroups(int index);

    boolean isTaxonGroupsEmpty();

    int sizeTaxonGroups();

    void addTaxonGroups(TaxonGroupDTO taxonGroups);

    void addAllTaxonGroups(Collection<TaxonGroupDTO> taxonGroups);

    boolean removeTaxonGroups(TaxonGroupDTO taxonGroups);

    boolean removeAllTaxonGroups(Collection<TaxonGroupDTO> taxonGroups);

    boolean containsTaxonGroups(TaxonGroupDTO taxonGroups);

    boolean containsAllTaxonGroups(Collection<TaxonGroupDTO> taxonGroups);

    List<TaxonGroupDTO> getTaxonGroups();

    void setTaxonGroups(List<TaxonGroupDTO> taxonGroups);

    /**
     * These self-typed links let taxons form chains. Code that follows parentTaxon or
     * referenceTaxon recursively has to stop on null and guard against revisiting a taxon.
     */
    TaxonDTO getParentTaxon();

    void setParentTaxon(TaxonDTO parentTaxon);

    TaxonDTO getReferenceTaxon();

    void setReferenceTaxon(TaxonDTO referenceTaxon);

    TaxonDTO getCompositeTaxons(int index);

    boolean isCompositeTaxonsEmpty();

    int sizeCompositeTaxons();

    void addCompositeTaxons(TaxonDTO compositeTaxons);

    void addAllCompositeTaxons(Collection<TaxonDTO> compositeTaxons);

    boolean removeCompositeTaxons(TaxonDTO compositeTaxons);

    boolean removeAllCompositeTaxons(Collection<TaxonDTO> compositeTaxons);

    boolean containsCompositeTaxons(TaxonDTO compositeTaxons);

    boolean containsAllCompositeTaxons(Collection<TaxonDTO> compositeTaxons);

    /**
     * Returns a Collection, unlike the List of taxon groups, so the type promises no order even
     * though getCompositeTaxons(int) reads by position.
     */
    Collection<TaxonDTO> getCompositeTaxons();

    void setCompositeTaxons(Collection<TaxonDTO> compositeTaxons);

    TaxonomicLevelDTO getLevel();

    void setLevel(TaxonomicLevelDTO level);

    CitationDTO getCitation();

    void setCitation(CitationDTO citation);
}

/*
 * Declares a taxon group's data contract. It holds label, comment and type strings, update and
 * exclusive flags, an ordered list of member taxons with collection helpers, and a parent group of
 * the same type.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Collection;
import java.util.List;

public interface TaxonGroupDTO extends CommentAware, BaseReferentialDTO {

    String PROPERTY_LABEL = "label";

    String PROPERTY_COMMENT = "comment";

    String PROPERTY_TYPE = "type";

    String PROPERTY_UPDATE = "update";

    String PROPERTY_EXCLUSIVE = "exclusive";

    String PROPERTY_TAXONS = "taxons";

    String PROPERTY_PARENT_TAXON_GROUP = "parentTaxonGroup";

    String getLabel();

    void setLabel(String label);

    String getComment();

    void setComment(String comment);

    String getType();

    void setType(String type);

    boolean isUpdate();

    void setUpdate(boolean update);

    boolean isExclusive();

    void setExclusive(boolean exclusive);

    /**
     * TaxonDTO also lists its groups, so a group and its taxons can refer to each other, and a
     * recursive walk over both sides needs a visited check.
     */
    TaxonDTO getTaxons(int index);

    boolean isTaxonsEmpty();

    int sizeTaxons();

    void addTaxons(TaxonDTO taxons);

    void addAllTaxons(Collection<TaxonDTO> taxons);

    boolean removeTaxons(TaxonDTO taxons);

    boolean removeAllTaxons(Collection<TaxonDTO> taxons);

    boolean containsTaxons(TaxonDTO taxons);

    boolean containsAllTaxons(Collection<TaxonDTO> taxons);

    List<TaxonDTO> getTaxons();

    void setTaxons(List<TaxonDTO> taxons);

    TaxonGroupDTO getParentTaxonGroup();

    void setParentTaxonGroup(TaxonGroupDTO parentTaxonGroup);
}

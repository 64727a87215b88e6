/*
 * Table row for one taxon. It wraps a TaxonDTO and implements that interface by passing every
 * getter, setter and collection method to the wrapped bean, so edits made in the table land in the
 * bean. Only setParentTaxon does more: it also sets the parent id from the chosen parent. Two
 * binders, one each way, move data between a bean and a row, and newBean supplies an empty bean
 * from the bean factory.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxon;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.CitationDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.Collection;
import java.util.List;

/**
 * A row of the taxa table: a taxon. Choosing its parent sets the parent's id too.
 */
public class TaxonsRowModel extends AbstractReferentialRowModel<TaxonDTO, TaxonsRowModel> implements TaxonDTO {

    /**
     * Built once when the class loads and shared by all rows, like the reverse binder below.
     */
    private static final Binder<TaxonDTO, TaxonsRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(TaxonDTO.class, TaxonsRowModel.class);

    private static final Binder<TaxonsRowModel, TaxonDTO> TO_BEAN_BINDER = BinderFactory.newBinder(TaxonsRowModel.class, TaxonDTO.class);

    public TaxonsRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected TaxonDTO newBean() {
        // Gives the base class an empty taxon bean from the bean factory.
        return DaliBeanFactory.newTaxonDTO();
    }

    @Override
    public String getComment() {
        return delegateObject.getComment();
    }

    @Override
    public void setComment(String comment) {
        delegateObject.setComment(comment);
    }

    @Override
    public boolean isTemporary() {
        // This flag and the obsolete, virtual and referent flags are primitive booleans, so they
        // are never null.
        return delegateObject.isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
        delegateObject.setTemporary(temporary);
    }

    @Override
    public boolean isObsolete() {
        return delegateObject.isObsolete();
    }

    @Override
    public void setObsolete(boolean obsolete) {
        delegateObject.setObsolete(obsolete);
    }

    @Override
    public boolean isVirtual() {
        return delegateObject.isVirtual();
    }

    @Override
    public void setVirtual(boolean virtual) {
        delegateObject.setVirtual(virtual);
    }

    @Override
    public boolean isReferent() {
        return delegateObject.isReferent();
    }

    @Override
    public void setReferent(boolean referent) {
        delegateObject.setReferent(referent);
    }

    @Override
    public Integer getReferenceTaxonId() {
        // Returns the id held in the bean; it is not derived from getReferenceTaxon here.
        return delegateObject.getReferenceTaxonId();
    }

    @Override
    public void setReferenceTaxonId(Integer referenceTaxonId) {
        delegateObject.setReferenceTaxonId(referenceTaxonId);
    }

    @Override
    public Integer getParentTaxonId() {
        // Returns the stored id. setParentTaxon keeps it equal to the parent's id, but a direct
        // setParentTaxonId call changes it without touching the parent object.
        return delegateObject.getParentTaxonId();
    }

    @Override
    public void setParentTaxonId(Integer parentTaxonId) {
        delegateObject.setParentTaxonId(parentTaxonId);
    }

    @Override
    public String getTaxRef() {
        return delegateObject.getTaxRef();
    }

    @Override
    public void setTaxRef(String taxRef) {
        delegateObject.setTaxRef(taxRef);
    }

    @Override
    public String getWormsRef() {
        return delegateObject.getWormsRef();
    }

    @Override
    public void setWormsRef(String wormsRef) {
        delegateObject.setWormsRef(wormsRef);
    }

    @Override
    public TaxonGroupDTO getTaxonGroups(int index) {
        // Reads one taxon group by its position in the bean's group list.
        return delegateObject.getTaxonGroups(index);
    }

    @Override
    public boolean isTaxonGroupsEmpty() {
        return delegateObject.isTaxonGroupsEmpty();
    }

    @Override
    public int sizeTaxonGroups() {
        return delegateObject.sizeTaxonGroups();
    }

    @Override
    public void addTaxonGroups(TaxonGroupDTO taxonGroups) {
        // Adds the group straight to the bean; no duplicate check is made here.
        delegateObject.addTaxonGroups(taxonGroups);
    }

    @Override
    public void addAllTaxonGroups(Collection<TaxonGroupDTO> taxonGroups) {
        delegateObject.addAllTaxonGroups(taxonGroups);
    }

    @Override
    public boolean removeTaxonGroups(TaxonGroupDTO taxonGroups) {
        return delegateObject.removeTaxonGroups(taxonGroups);
    }

    @Override
    public boolean removeAllTaxonGroups(Collection<TaxonGroupDTO> taxonGroups) {
        return delegateObject.removeAllTaxonGroups(taxonGroups);
    }

    @Override
    public boolean containsTaxonGroups(TaxonGroupDTO taxonGroups) {
        return delegateObject.containsTaxonGroups(taxonGroups);
    }

    @Override
    public boolean containsAllTaxonGroups(Collection<TaxonGroupDTO> taxonGroups) {
        return delegateObject.containsAllTaxonGroups(taxonGroups);
    }

    @Override
    public List<TaxonGroupDTO> getTaxonGroups() {
        // Returns whatever list the bean holds; no copy is made here.
        return delegateObject.getTaxonGroups();
    }

    @Override
    public void setTaxonGroups(List<TaxonGroupDTO> taxonGroups) {
        delegateObject.setTaxonGroups(taxonGroups);
    }

    @Override
    public TaxonDTO getParentTaxon() {
        return delegateObject.getParentTaxon();
    }

    @Override
    public void setParentTaxon(TaxonDTO parentTaxon) {
        // The parent is set first and its id second. Choosing a parent with id 42 sets
        // parentTaxonId to 42. Clearing the parent, or choosing an unsaved parent with no id, sets
        // it to null.
        delegateObject.setParentTaxon(parentTaxon);
        delegateObject.setParentTaxonId(parentTaxon == null ? null : parentTaxon.getId());
    }

    @Override
    public TaxonDTO getReferenceTaxon() {
        return delegateObject.getReferenceTaxon();
    }

    @Override
    public void setReferenceTaxon(TaxonDTO referenceTaxon) {
        // Unlike the parent, choosing a reference taxon leaves referenceTaxonId unchanged.
        delegateObject.setReferenceTaxon(referenceTaxon);
    }

    @Override
    public TaxonDTO getCompositeTaxons(int index) {
        return delegateObject.getCompositeTaxons(index);
    }

    @Override
    public boolean isCompositeTaxonsEmpty() {
        return delegateObject.isCompositeTaxonsEmpty();
    }

    @Override
    public int sizeCompositeTaxons() {
        return delegateObject.sizeCompositeTaxons();
    }

    @Override
    public void addCompositeTaxons(TaxonDTO compositeTaxons) {
        // The composite taxa are changed only through the bean's own methods.
        delegateObject.addCompositeTaxons(compositeTaxons);
    }

    @Override
    public void addAllCompositeTaxons(Collection<TaxonDTO> compositeTaxons) {
        delegateObject.addAllCompositeTaxons(compositeTaxons);
    }

    @Override
    public boolean removeCompositeTaxons(TaxonDTO compositeTaxons) {
        return delegateObject.removeCompositeTaxons(compositeTaxons);
    }

    @Override
    public boolean removeAllCompositeTaxons(Collection<TaxonDTO> compositeTaxons) {
        return delegateObject.removeAllCompositeTaxons(compositeTaxons);
    }

    @Override
    public boolean containsCompositeTaxons(TaxonDTO compositeTaxons) {
        return delegateObject.containsCompositeTaxons(compositeTaxons);
    }

    @Override
    public boolean containsAllCompositeTaxons(Collection<TaxonDTO> compositeTaxons) {
        return delegateObject.containsAllCompositeTaxons(compositeTaxons);
    }

    @Override
    public Collection<TaxonDTO> getCompositeTaxons() {
        // Composite taxa come back as a Collection, while taxon groups come back as a List.
        return delegateObject.getCompositeTaxons();
    }

    @Override
    public void setCompositeTaxons(Collection<TaxonDTO> compositeTaxons) {
        delegateObject.setCompositeTaxons(compositeTaxons);
    }

    @Override
    public TaxonomicLevelDTO getLevel() {
        return delegateObject.getLevel();
    }

    @Override
    public void setLevel(TaxonomicLevelDTO level) {
        // Level and citation pass straight through to the bean, with no ids kept alongside.
        delegateObject.setLevel(level);
    }

    @Override
    public CitationDTO getCitation() {
        return delegateObject.getCitation();
    }

    @Override
    public void setCitation(CitationDTO citation) {
        delegateObject.setCitation(citation);
    }
}

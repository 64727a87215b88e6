/*
 * Wraps a taxon group bean as a table row: every TaxonGroupDTO accessor here is passed straight to
 * the delegate bean held by the base row class, so a setter on the row changes that bean. Two
 * binders, shared by all rows, copy properties between a TaxonGroupDTO and a row in each
 * direction. newBean builds a fresh group through DaliBeanFactory. The setters fire no event of
 * their own here.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.Collection;
import java.util.List;

/**
 * A row of the taxon groups table: a taxon group, with the taxa it holds.
 */
public class TaxonGroupsRowModel extends AbstractReferentialRowModel<TaxonGroupDTO, TaxonGroupsRowModel> implements TaxonGroupDTO {

    /**
     * Copies from a TaxonGroupDTO into a row; static, so it is built once for the class.
     */
    private static final Binder<TaxonGroupDTO, TaxonGroupsRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(TaxonGroupDTO.class, TaxonGroupsRowModel.class);

    /**
     * The reverse binder, from a row back into a TaxonGroupDTO.
     */
    private static final Binder<TaxonGroupsRowModel, TaxonGroupDTO> TO_BEAN_BINDER = BinderFactory.newBinder(TaxonGroupsRowModel.class, TaxonGroupDTO.class);

    public TaxonGroupsRowModel() {
        // Hands both binders to the base class.
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected TaxonGroupDTO newBean() {
        return DaliBeanFactory.newTaxonGroupDTO();
    }

    @Override
    public String getLabel() {
        return delegateObject.getLabel();
    }

    @Override
    public void setLabel(String label) {
        delegateObject.setLabel(label);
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
    public String getType() {
        return delegateObject.getType();
    }

    @Override
    public void setType(String type) {
        delegateObject.setType(type);
    }

    @Override
    public boolean isUpdate() {
        return delegateObject.isUpdate();
    }

    @Override
    public void setUpdate(boolean update) {
        delegateObject.setUpdate(update);
    }

    @Override
    public boolean isExclusive() {
        return delegateObject.isExclusive();
    }

    @Override
    public void setExclusive(boolean exclusive) {
        delegateObject.setExclusive(exclusive);
    }

    /**
     * The indexed, size, add, remove and contains methods on taxa, and the list getter and setter
     * below, all act on the delegate's taxa, so the row keeps no list of its own.
     */
    @Override
    public TaxonDTO getTaxons(int index) {
        return delegateObject.getTaxons(index);
    }

    @Override
    public boolean isTaxonsEmpty() {
        return delegateObject.isTaxonsEmpty();
    }

    @Override
    public int sizeTaxons() {
        return delegateObject.sizeTaxons();
    }

    @Override
    public void addTaxons(TaxonDTO taxons) {
        delegateObject.addTaxons(taxons);
    }

    @Override
    public void addAllTaxons(Collection<TaxonDTO> taxons) {
        delegateObject.addAllTaxons(taxons);
    }

    @Override
    public boolean removeTaxons(TaxonDTO taxons) {
        return delegateObject.removeTaxons(taxons);
    }

    @Override
    public boolean removeAllTaxons(Collection<TaxonDTO> taxons) {
        return delegateObject.removeAllTaxons(taxons);
    }

    @Override
    public boolean containsTaxons(TaxonDTO taxons) {
        return delegateObject.containsTaxons(taxons);
    }

    @Override
    public boolean containsAllTaxons(Collection<TaxonDTO> taxons) {
        return delegateObject.containsAllTaxons(taxons);
    }

    @Override
    public List<TaxonDTO> getTaxons() {
        return delegateObject.getTaxons();
    }

    @Override
    public void setTaxons(List<TaxonDTO> taxons) {
        delegateObject.setTaxons(taxons);
    }

    /**
     * The parent is a TaxonGroupDTO bean as the delegate holds it, not a row;
     * TaxonGroupsUIHandler.isOwnAncestor follows these parents upward.
     */
    @Override
    public TaxonGroupDTO getParentTaxonGroup() {
        return delegateObject.getParentTaxonGroup();
    }

    @Override
    public void setParentTaxonGroup(TaxonGroupDTO parentTaxonGroup) {
        delegateObject.setParentTaxonGroup(parentTaxonGroup);
    }
}

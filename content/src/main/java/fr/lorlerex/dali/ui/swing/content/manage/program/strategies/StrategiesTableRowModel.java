/*
 * Wraps a StrategyDTO as a row of the strategies table. Each StrategyDTO method shown forwards to
 * delegateObject, held by the base row class, so the row can be passed wherever a StrategyDTO is
 * expected. Two shared binders, one per direction, go to the base constructor, and newBean makes a
 * fresh StrategyDTO. DuplicateStrategyAction uses rows of this type: it reads the selected
 * strategy with toBean() and builds the row of the copy with fromBean().
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.strategies;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;

import java.util.Collection;
import java.util.List;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the strategies table: a strategy, with its periods and PMFM strategies.
 */
public class StrategiesTableRowModel extends AbstractDaliRowUIModel<StrategyDTO, StrategiesTableRowModel> implements StrategyDTO {

    /**
     * Static, so every row shares it. It maps StrategyDTO properties onto the properties of this
     * row type.
     */
    private static final Binder<StrategyDTO, StrategiesTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(StrategyDTO.class, StrategiesTableRowModel.class);

    /**
     * The opposite direction, from the row back to a StrategyDTO. Both binders are handed to the
     * base constructor.
     */
    private static final Binder<StrategiesTableRowModel, StrategyDTO> TO_BEAN_BINDER = BinderFactory.newBinder(StrategiesTableRowModel.class, StrategyDTO.class);

    public StrategiesTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    /**
     * Hook for the base class. Each call makes a new StrategyDTO through DaliBeanFactory.
     */
    @Override
    protected StrategyDTO newBean() {
        return DaliBeanFactory.newStrategyDTO();
    }

    /**
     * Applied strategies and PMFM strategies are Lists in this interface, so their order and
     * indexes are kept. Errors are only a Collection.
     */
    @Override
    public void addAllAppliedStrategies(Collection<AppliedStrategyDTO> appliedStrategies) {
        delegateObject.addAllAppliedStrategies(appliedStrategies);
    }

    @Override
    public void addAllErrors(Collection<ErrorDTO> errors) {
        delegateObject.addAllErrors(errors);
    }

    @Override
    public void addAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
        delegateObject.addAllPmfmStrategies(pmfmStrategies);
    }

    @Override
    public void addAppliedStrategies(AppliedStrategyDTO appliedStrategies) {
        delegateObject.addAppliedStrategies(appliedStrategies);
    }

    @Override
    public void addErrors(ErrorDTO errors) {
        delegateObject.addErrors(errors);
    }

    /**
     * The single-element methods keep the plural parameter names of the interface and forward the
     * one element unchanged.
     */
    @Override
    public void addPmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
        delegateObject.addPmfmStrategies(pmfmStrategies);
    }

    /**
     * The contains, remove and size methods act only on the delegate's collections. Nothing is
     * cached on the row, so both always answer alike.
     */
    @Override
    public boolean containsAllAppliedStrategies(Collection<AppliedStrategyDTO> appliedStrategies) {
        return delegateObject.containsAllAppliedStrategies(appliedStrategies);
    }

    @Override
    public boolean containsAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.containsAllErrors(errors);
    }

    @Override
    public boolean containsAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
        return delegateObject.containsAllPmfmStrategies(pmfmStrategies);
    }

    @Override
    public boolean containsAppliedStrategies(AppliedStrategyDTO appliedStrategies) {
        return delegateObject.containsAppliedStrategies(appliedStrategies);
    }

    @Override
    public boolean containsErrors(ErrorDTO errors) {
        return delegateObject.containsErrors(errors);
    }

    @Override
    public boolean containsPmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
        return delegateObject.containsPmfmStrategies(pmfmStrategies);
    }

    @Override
    public List<AppliedStrategyDTO> getAppliedStrategies() {
        return delegateObject.getAppliedStrategies();
    }

    /**
     * The indexed getters pass the index on untouched. What an index out of range gives is decided
     * by the delegate.
     */
    @Override
    public AppliedStrategyDTO getAppliedStrategies(int index) {
        return delegateObject.getAppliedStrategies(index);
    }

    @Override
    public String getComment() {
        return delegateObject.getComment();
    }

    @Override
    public Collection<ErrorDTO> getErrors() {
        return delegateObject.getErrors();
    }

    @Override
    public ErrorDTO getErrors(int index) {
        return delegateObject.getErrors(index);
    }

    @Override
    public String getName() {
        return delegateObject.getName();
    }

    /**
     * Returns the delegate's List, which gives the PMFM strategies their order.
     * getPmfmStrategies(int) reads one of them by that position.
     */
    @Override
    public List<PmfmStrategyDTO> getPmfmStrategies() {
        return delegateObject.getPmfmStrategies();
    }

    @Override
    public PmfmStrategyDTO getPmfmStrategies(int index) {
        return delegateObject.getPmfmStrategies(index);
    }

    @Override
    public boolean isAppliedStrategiesEmpty() {
        return delegateObject.isAppliedStrategiesEmpty();
    }

    /**
     * The loaded flags are forwarded apart from the isEmpty methods. Here neither is derived from
     * the other.
     */
    @Override
    public boolean isAppliedStrategiesLoaded() {
        return delegateObject.isAppliedStrategiesLoaded();
    }

    @Override
    public boolean isErrorsEmpty() {
        return delegateObject.isErrorsEmpty();
    }

    @Override
    public boolean isPmfmStrategiesEmpty() {
        return delegateObject.isPmfmStrategiesEmpty();
    }

    @Override
    public boolean isPmfmStrategiesLoaded() {
        return delegateObject.isPmfmStrategiesLoaded();
    }

    @Override
    public boolean removeAllAppliedStrategies(Collection<AppliedStrategyDTO> appliedStrategies) {
        return delegateObject.removeAllAppliedStrategies(appliedStrategies);
    }

    @Override
    public boolean removeAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.removeAllErrors(errors);
    }

    @Override
    public boolean removeAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
        return delegateObject.removeAllPmfmStrategies(pmfmStrategies);
    }

    @Override
    public boolean removeAppliedStrategies(AppliedStrategyDTO appliedStrategies) {
        return delegateObject.removeAppliedStrategies(appliedStrategies);
    }

    @Override
    public boolean removeErrors(ErrorDTO errors) {
        return delegateObject.removeErrors(errors);
    }

    @Override
    public boolean removePmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
        return delegateObject.removePmfmStrategies(pmfmStrategies);
    }

    /**
     * Takes a List, like setPmfmStrategies, while setErrors takes a Collection. The row keeps each
     * type as the interface declares it.
     */
    @Override
    public void setAppliedStrategies(List<AppliedStrategyDTO> appliedStrategies) {
        delegateObject.setAppliedStrategies(appliedStrategies);
    }

    @Override
    public void setAppliedStrategiesLoaded(boolean appliedStrategiesLoaded) {
        delegateObject.setAppliedStrategiesLoaded(appliedStrategiesLoaded);
    }

    @Override
    public void setComment(String comment) {
        delegateObject.setComment(comment);
    }

    @Override
    public void setErrors(Collection<ErrorDTO> errors) {
        delegateObject.setErrors(errors);
    }

    @Override
    public void setName(String name) {
        delegateObject.setName(name);
    }

    @Override
    public void setPmfmStrategies(List<PmfmStrategyDTO> pmfmStrategies) {
        delegateObject.setPmfmStrategies(pmfmStrategies);
    }

    /**
     * The setter only forwards the flag. Nothing in this row loads or clears the PMFM strategies
     * when it changes.
     */
    @Override
    public void setPmfmStrategiesLoaded(boolean pmfmStrategiesLoaded) {
        delegateObject.setPmfmStrategiesLoaded(pmfmStrategiesLoaded);
    }

    @Override
    public int sizeAppliedStrategies() {
        return delegateObject.sizeAppliedStrategies();
    }

    @Override
    public int sizeErrors() {
        return delegateObject.sizeErrors();
    }

    /**
     * The count comes from the delegate at each call, so it follows any change made through the
     * other forwarding methods.
     */
    @Override
    public int sizePmfmStrategies() {
        return delegateObject.sizePmfmStrategies();
    }
}

/*
 * Each row implements PmfmStrategyDTO by forwarding every getter, setter and error call to
 * delegateObject, a DTO held by the row base class. Because of this, the table and dialogs can
 * treat a row as the strategy bean itself. The two binders copy properties between a stored bean
 * and the row. newBean gives the base class a fresh DTO from the bean factory.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.pmfms;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;

import java.util.Collection;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the PMFM table: a PMFM strategy.
 */
public class PmfmsTableRowModel extends AbstractDaliRowUIModel<PmfmStrategyDTO, PmfmsTableRowModel> implements PmfmStrategyDTO {

    /**
     * The copy calls the row's setters, and each setter forwards to delegateObject, so loading a
     * bean fills that delegate.
     */
    private static final Binder<PmfmStrategyDTO, PmfmsTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(PmfmStrategyDTO.class, PmfmsTableRowModel.class);

    /**
     * The reverse copy reads the row's getters, which read delegateObject, to produce a standalone
     * PmfmStrategyDTO.
     */
    private static final Binder<PmfmsTableRowModel, PmfmStrategyDTO> TO_BEAN_BINDER = BinderFactory.newBinder(PmfmsTableRowModel.class, PmfmStrategyDTO.class);

    public PmfmsTableRowModel() {
        // Every row shares the same two static binders, which are created once per class load.
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected PmfmStrategyDTO newBean() {
        return DaliBeanFactory.newPmfmStrategyDTO();
    }

    @Override
    public void addAllErrors(Collection<ErrorDTO> errors) {
        // Validation errors added to the row are stored on the delegate bean, not on the row.
        delegateObject.addAllErrors(errors);
    }

    @Override
    public void addErrors(ErrorDTO errors) {
        delegateObject.addErrors(errors);
    }

    @Override
    public boolean containsAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.containsAllErrors(errors);
    }

    @Override
    public boolean containsErrors(ErrorDTO errors) {
        return delegateObject.containsErrors(errors);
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
    public PmfmDTO getPmfm() {
        // This returns null for a row that has not yet been given a PMFM.
        return delegateObject.getPmfm();
    }

    @Override
    public Integer getRankOrder() {
        // The rank order is a stored value, not one worked out from the row's position in the
        // table.
        return delegateObject.getRankOrder();
    }

    @Override
    public boolean isErrorsEmpty() {
        return delegateObject.isErrorsEmpty();
    }

    /**
     * The grouping, sampling, survey and unique flags back the four Boolean columns of the table
     * model.
     */
    @Override
    public boolean isGrouping() {
        return delegateObject.isGrouping();
    }

    @Override
    public boolean isSampling() {
        return delegateObject.isSampling();
    }

    @Override
    public boolean isSurvey() {
        return delegateObject.isSurvey();
    }

    @Override
    public boolean isUnique() {
        return delegateObject.isUnique();
    }

    @Override
    public boolean removeAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.removeAllErrors(errors);
    }

    @Override
    public boolean removeErrors(ErrorDTO errors) {
        return delegateObject.removeErrors(errors);
    }

    @Override
    public void setErrors(Collection<ErrorDTO> errors) {
        delegateObject.setErrors(errors);
    }

    /**
     * Each setter writes straight to the delegate and fires no property change of its own.
     */
    @Override
    public void setGrouping(boolean grouping) {
        delegateObject.setGrouping(grouping);
    }

    @Override
    public void setPmfm(PmfmDTO pmfm) {
        delegateObject.setPmfm(pmfm);
    }

    @Override
    public void setRankOrder(Integer rankOrder) {
        delegateObject.setRankOrder(rankOrder);
    }

    @Override
    public void setSampling(boolean sampling) {
        delegateObject.setSampling(sampling);
    }

    @Override
    public void setSurvey(boolean survey) {
        delegateObject.setSurvey(survey);
    }

    @Override
    public void setUnique(boolean unique) {
        delegateObject.setUnique(unique);
    }

    @Override
    public int sizeErrors() {
        // This counts the errors held on the delegate, the same list that getErrors returns.
        return delegateObject.sizeErrors();
    }
}

/*
 * A control rule as a table row: every ControlRuleDTO accessor, plain or collection, forwards to
 * delegateObject, the rule held by the base row model, so this class keeps no state of its own.
 * The two static binders handed to the base constructor copy between a ControlRuleDTO and a row,
 * and newBean supplies a fresh rule from the bean factory. The rules screen reads and writes the
 * PMFM list, message and description of the selected rule through these methods, and the table
 * model reads the function to decide which cells open.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.FunctionDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlElementDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlFeatureDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import java.util.Collection;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the control rules table: a rule, with its PMFM and preconditions.
 */
public class ControlRuleTableRowModel extends AbstractDaliRowUIModel<ControlRuleDTO, ControlRuleTableRowModel> implements ControlRuleDTO {

    /**
     * Built once for the class and shared by every row; one binder copies a ControlRuleDTO into a
     * row, the other copies a row into a ControlRuleDTO.
     */
    private static final Binder<ControlRuleDTO, ControlRuleTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(ControlRuleDTO.class, ControlRuleTableRowModel.class);

    private static final Binder<ControlRuleTableRowModel, ControlRuleDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ControlRuleTableRowModel.class, ControlRuleDTO.class);

    public ControlRuleTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected ControlRuleDTO newBean() {
        return DaliBeanFactory.newControlRuleDTO();
    }

    @Override
    public String getCode() {
        return delegateObject.getCode();
    }

    @Override
    public void setCode(String code) {
        delegateObject.setCode(code);
    }

    /**
     * Read by ControlRuleTableModel.isCellEditable; setFunction only forwards, so bounds or
     * allowed values set under an earlier function stay on the rule when the function changes.
     */
    @Override
    public FunctionDTO getFunction() {
        return delegateObject.getFunction();
    }

    @Override
    public void setFunction(FunctionDTO function) {
        delegateObject.setFunction(function);
    }

    @Override
    public ControlElementDTO getControlElement() {
        return delegateObject.getControlElement();
    }

    @Override
    public void setControlElement(ControlElementDTO controlElement) {
        delegateObject.setControlElement(controlElement);
    }

    /**
     * RulesUIHandler.updatePmfmsMandatory tests this feature with
     * ControlRuleService.isPmfmFeature; setting it here does not refresh that flag by itself.
     */
    @Override
    public ControlFeatureDTO getControlFeature() {
        return delegateObject.getControlFeature();
    }

    @Override
    public void setControlFeature(ControlFeatureDTO controlFeature) {
        delegateObject.setControlFeature(controlFeature);
    }

    @Override
    public boolean isActive() {
        return delegateObject.isActive();
    }

    @Override
    public void setActive(boolean active) {
        delegateObject.setActive(active);
    }

    @Override
    public boolean isBlocking() {
        return delegateObject.isBlocking();
    }

    @Override
    public void setBlocking(boolean blocking) {
        delegateObject.setBlocking(blocking);
    }

    /**
     * Typed Object and passed through as it is; no parsing or conversion happens in this row.
     */
    @Override
    public Object getMin() {
        return delegateObject.getMin();
    }

    @Override
    public void setMin(Object min) {
        delegateObject.setMin(min);
    }

    @Override
    public Object getMax() {
        return delegateObject.getMax();
    }

    @Override
    public void setMax(Object max) {
        delegateObject.setMax(max);
    }

    @Override
    public String getAllowedValues() {
        return delegateObject.getAllowedValues();
    }

    @Override
    public void setAllowedValues(String allowedValues) {
        delegateObject.setAllowedValues(allowedValues);
    }

    @Override
    public String getMessage() {
        return delegateObject.getMessage();
    }

    /**
     * RulesUIHandler.setRuleErrorMessage passes null for empty editor text, so an emptied message
     * reaches here as null.
     */
    @Override
    public void setMessage(String message) {
        delegateObject.setMessage(message);
    }

    @Override
    public String getDescription() {
        return delegateObject.getDescription();
    }

    /**
     * Likewise, setRuleDescription passes null for an emptied description.
     */
    @Override
    public void setDescription(String description) {
        delegateObject.setDescription(description);
    }

    @Override
    public RulePmfmDTO getRulePmfms(int index) {
        return delegateObject.getRulePmfms(index);
    }

    @Override
    public boolean isRulePmfmsEmpty() {
        return delegateObject.isRulePmfmsEmpty();
    }

    @Override
    public int sizeRulePmfms() {
        return delegateObject.sizeRulePmfms();
    }

    @Override
    public void addRulePmfms(RulePmfmDTO rulePmfms) {
        delegateObject.addRulePmfms(rulePmfms);
    }

    @Override
    public void addAllRulePmfms(Collection<RulePmfmDTO> rulePmfms) {
        delegateObject.addAllRulePmfms(rulePmfms);
    }

    @Override
    public boolean removeRulePmfms(RulePmfmDTO rulePmfms) {
        return delegateObject.removeRulePmfms(rulePmfms);
    }

    @Override
    public boolean removeAllRulePmfms(Collection<RulePmfmDTO> rulePmfms) {
        return delegateObject.removeAllRulePmfms(rulePmfms);
    }

    @Override
    public boolean containsRulePmfms(RulePmfmDTO rulePmfms) {
        return delegateObject.containsRulePmfms(rulePmfms);
    }

    @Override
    public boolean containsAllRulePmfms(Collection<RulePmfmDTO> rulePmfms) {
        return delegateObject.containsAllRulePmfms(rulePmfms);
    }

    /**
     * RulesUIHandler.showRule copies this collection into a new list for the PMFM table, so edits
     * made there reach the rule only when keepRule hands the table's beans to setRulePmfms.
     */
    @Override
    public Collection<RulePmfmDTO> getRulePmfms() {
        return delegateObject.getRulePmfms();
    }

    @Override
    public void setRulePmfms(Collection<RulePmfmDTO> rulePmfms) {
        delegateObject.setRulePmfms(rulePmfms);
    }

    @Override
    public PreconditionRuleDTO getPreconditions(int index) {
        return delegateObject.getPreconditions(index);
    }

    @Override
    public boolean isPreconditionsEmpty() {
        return delegateObject.isPreconditionsEmpty();
    }

    @Override
    public int sizePreconditions() {
        return delegateObject.sizePreconditions();
    }

    @Override
    public void addPreconditions(PreconditionRuleDTO preconditions) {
        delegateObject.addPreconditions(preconditions);
    }

    @Override
    public void addAllPreconditions(Collection<PreconditionRuleDTO> preconditions) {
        delegateObject.addAllPreconditions(preconditions);
    }

    @Override
    public boolean removePreconditions(PreconditionRuleDTO preconditions) {
        return delegateObject.removePreconditions(preconditions);
    }

    @Override
    public boolean removeAllPreconditions(Collection<PreconditionRuleDTO> preconditions) {
        return delegateObject.removeAllPreconditions(preconditions);
    }

    @Override
    public boolean containsPreconditions(PreconditionRuleDTO preconditions) {
        return delegateObject.containsPreconditions(preconditions);
    }

    @Override
    public boolean containsAllPreconditions(Collection<PreconditionRuleDTO> preconditions) {
        return delegateObject.containsAllPreconditions(preconditions);
    }

    /**
     * Preconditions go through the same plain forwarding as the PMFM; the row adds nothing to
     * them.
     */
    @Override
    public Collection<PreconditionRuleDTO> getPreconditions() {
        return delegateObject.getPreconditions();
    }

    @Override
    public void setPreconditions(Collection<PreconditionRuleDTO> preconditions) {
        delegateObject.setPreconditions(preconditions);
    }
}

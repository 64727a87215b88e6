package fr.lorlerex.dali.ui.swing.content.manage.rule;

import fr.lorlerex.dali.service.ControlRuleService;
import fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.ControlRuleTableRowModel;
import fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.ControlRuleTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.rule.department.ControlDepartmentTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.rule.pmfm.ControlPmfmTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.rule.program.ControlProgramTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist.RuleListRowModel;
import fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist.RuleListUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the control rules screen. The programs, departments and rules tables show those of
 * the rule list selected in the rule lists table; the PMFM table, the message and the description
 * show those of the selected rule. What is edited in a table is put back into the row it belongs
 * to before another row is shown, and before saving.
 */
public class RulesUIHandler extends AbstractDaliUIHandler<RulesUIModel, RulesUI> {

    /** The rule list whose programs, departments and rules are shown. */
    private RuleListRowModel ruleList;

    /** The rule whose PMFM, message and description are shown. */
    private ControlRuleTableRowModel rule;

    @Override
    public void beforeInit(RulesUI ui) {
        super.beforeInit(ui);
        RulesUIModel model = new RulesUIModel();
        // Each table model is placed in the context before init, so the nested table screens can
        // find their own model by type.
        ui.setContextValue(model);
        ui.setContextValue(model.getRuleListUIModel());
        ui.setContextValue(model.getProgramsUIModel());
        ui.setContextValue(model.getDepartmentsUIModel());
        ui.setContextValue(model.getControlRuleUIModel());
        ui.setContextValue(model.getPmfmUIModel());
    }

    @Override
    public void afterInit(RulesUI ui) {
        initUI(ui);
        listenValidatorValid(ui.getValidator(), getModel());
        // Selecting a rule list or a rule shows its content. The content shown before is first
        // written back into its own row.
        getModel().getRuleListUIModel().addPropertyChangeListener(RuleListUIModel.PROPERTY_SINGLE_SELECTED_ROW,
                event -> showRuleList((RuleListRowModel) event.getNewValue()));
        getModel().getControlRuleUIModel().addPropertyChangeListener(ControlRuleTableUIModel.PROPERTY_SINGLE_SELECTED_ROW,
                event -> showRule((ControlRuleTableRowModel) event.getNewValue()));
        // The screen starts with nothing shown, so every table and editor starts read-only.
        showRuleList(null);
    }

    /** Shows the programs, departments and rules of a rule list (none when null). */
    protected void showRuleList(RuleListRowModel row) {
        // This must run before ruleList changes, so the edits go back into the list still shown
        // and not into the new one.
        keepRuleList();
        ruleList = row;
        // Cleared before showRule(null) below, so that call writes nothing into a rule of the old
        // list; keepRuleList has already kept it.
        rule = null;
        boolean editable = isEditable();
        // The tables get copies of the row's lists. Adding or removing in a table changes the row
        // only when keepRuleList writes it back.
        getModel().getProgramsUIModel().setBeans(row == null ? List.of() : new ArrayList<>(row.getPrograms()));
        getModel().getDepartmentsUIModel().setBeans(row == null ? List.of() : new ArrayList<>(row.getDepartments()));
        getModel().getControlRuleUIModel().setBeans(row == null ? List.of() : new ArrayList<>(row.getControlRules()));
        ui.getControlProgramTableUI().getControlProgramTable().setEditable(editable);
        ui.getControlProgramTableUI().getAddProgramButton().setEnabled(editable);
        ui.getControlDepartmentTableUI().getControlDepartmentTable().setEditable(editable);
        ui.getControlDepartmentTableUI().getAddDepartmentButton().setEnabled(editable);
        ui.getControlRuleTableUI().getControlRuleTable().setEditable(editable);
        showRule(null);
    }

    /** Shows the PMFM, the message and the description of a rule (none when null). */
    protected void showRule(ControlRuleTableRowModel row) {
        keepRule();
        // No rule is shown without a rule list, even if a row is passed.
        rule = ruleList == null ? null : row;
        boolean editable = rule != null && isEditable();
        getModel().getPmfmUIModel().setBeans(rule == null ? List.of() : new ArrayList<>(rule.getRulePmfms()));
        ui.getControlPmfmTableUI().getControlPmfmTable().setEditable(editable);
        updatePmfmsMandatory();
        // A null rule shows empty text. setRuleErrorMessage turns empty text back into null.
        ui.getRuleMessageEditor().setText(rule == null ? "" : rule.getMessage());
        ui.getRuleDescriptionEditor().setText(rule == null ? "" : rule.getDescription());
        ui.getRuleMessageEditor().setEnabled(editable);
        ui.getRuleDescriptionEditor().setEnabled(editable);
    }

    private boolean isEditable() {
        // Editing needs three things: a list shown, a list that allows editing, and saving allowed
        // on the screen.
        return ruleList != null && ruleList.isEditable() && getModel().isSaveEnabled();
    }

    /** PMFM are chosen for a rule of a PMFM feature. */
    public void updatePmfmsMandatory() {
        getModel().getPmfmUIModel().setPmfmsMandatory(rule != null && ControlRuleService.isPmfmFeature(rule.getControlFeature()));
    }

    /** Puts the PMFM being edited back into the rule they belong to. */
    public void keepRule() {
        ControlPmfmTableUIModel pmfms = getModel().getPmfmUIModel();
        // Written back only when the PMFM table changed. The flag is then cleared, so the same
        // edits are not written twice.
        if (rule != null && pmfms.isModify()) {
            rule.setRulePmfms(pmfms.getBeans());
            pmfms.setModify(false);
            ui.getControlRuleTableUI().getHandler().checkRow(rule);
        }
    }

    /** Puts everything being edited back into the rule list it belongs to. */
    public void keepRuleList() {
        // The rule is kept first, so it holds its PMFM before keepRules writes the rules into the
        // list.
        keepRule();
        if (ruleList == null) {
            return;
        }
        ControlProgramTableUIModel programs = getModel().getProgramsUIModel();
        ControlDepartmentTableUIModel departments = getModel().getDepartmentsUIModel();
        if (programs.isModify()) {
            ruleList.setPrograms(programs.getBeans());
            programs.setModify(false);
        }
        if (departments.isModify()) {
            ruleList.setDepartments(departments.getBeans());
            departments.setModify(false);
        }
        keepRules();
        // Whenever a list is shown, it is checked again, whatever changed.
        ui.getRuleListUI().getHandler().checkRow(ruleList);
    }

    /**
     * Puts the rules being edited back into the rule list they belong to, and checks it again: a
     * changed rule is a changed list.
     */
    public void keepRules() {
        ControlRuleTableUIModel rules = getModel().getControlRuleUIModel();
        if (ruleList != null && rules.isModify()) {
            ruleList.setControlRules(rules.getBeans());
            // Marked dirty so that getRuleListsToSave picks this list up.
            ruleList.setDirty(true);
            rules.setModify(false);
            ui.getRuleListUI().getHandler().checkRow(ruleList);
        }
    }

    public void setRuleDescription() {
        if (rule != null) {
            String text = ui.getRuleDescriptionEditor().getText();
            // Empty text is stored as null, so emptying the editor removes the description.
            rule.setDescription(text == null || text.isEmpty() ? null : text);
        }
    }

    public void setRuleErrorMessage() {
        if (rule != null) {
            String text = ui.getRuleMessageEditor().getText();
            // Empty text is stored as null, so emptying the editor removes the message.
            rule.setMessage(text == null || text.isEmpty() ? null : text);
        }
    }

    /** The rule lists to save: those changed, with what is being edited in them. */
    public List<RuleListRowModel> getRuleListsToSave() {
        // Kept first, or edits still sitting in the tables would be left out of the save.
        keepRuleList();
        // Only dirty lists are returned. The list from toList cannot be modified.
        return getModel().getRuleListUIModel().getRows().stream().filter(RuleListRowModel::isDirty).toList();
    }

    /** Shows again the selected rule list and rule, as they are now in their rows. */
    public void reload() {
        ControlRuleTableUIModel rules = getModel().getControlRuleUIModel();
        // The selected rule is remembered by position, because showRuleList rebuilds the rules
        // table and loses the selection. The value is -1 when the rule is not in the table.
        int ruleIndex = rules.getRows().indexOf(rule);
        // The flags are cleared before showing again, so the keep steps in showRuleList write
        // nothing back into the rows.
        getModel().getRuleListUIModel().setModify(false);
        getModel().getProgramsUIModel().setModify(false);
        getModel().getDepartmentsUIModel().setModify(false);
        rules.setModify(false);
        getModel().getPmfmUIModel().setModify(false);
        showRuleList(ruleList);
        // The rule is reselected only if the list still has at least that many rules.
        if (ruleIndex >= 0 && ruleIndex < rules.getRowCount()) {
            ui.getControlRuleTableUI().getHandler().selectRow(rules.getRows().get(ruleIndex));
        }
        ui.getRulesMenuUI().getHandler().reloadRuleLists();
    }

    /** The rule list whose content is shown, or null. */
    public RuleListRowModel getRuleList() {
        return ruleList;
    }

    /** The rule whose PMFM are shown, or null. */
    public ControlRuleTableRowModel getRule() {
        return rule;
    }

    /**
     * Leaves the screen: with unsaved changes, asks whether to save them first (saved), drop them,
     * or stay.
     */
    @Override
    public boolean quitUI() {
        // The handler passed to SaveAction is the one that saves when the user chooses to.
        return quitUI(getModel().isModify(), t("dali.rule.askSaveBeforeLeaving"), new SaveAction(this));
    }
}

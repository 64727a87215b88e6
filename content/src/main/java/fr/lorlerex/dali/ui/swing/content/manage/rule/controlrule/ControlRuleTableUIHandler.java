/*
 * Sets up and drives the control rule table once its panel is built: afterInit installs the table
 * model, combo-box editors for function and element filled from ControlRuleService, a feature
 * editor refilled for each row from that row's element, and renderers that show names. The panel's
 * buttons call addRule, removeRules and editPreconditions; editPreconditions opens the modal
 * precondition dialog and copies its result back into the row. Row edits clear a feature that no
 * longer fits the element, then tell the enclosing rules UI's handler to keep the rules and update
 * which PMFM are mandatory.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule;

import fr.lorlerex.dali.dto.FunctionDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlElementDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlFeatureDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.service.ControlRuleService;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.content.manage.rule.AbstractRulesTableUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.precondition.RulePreconditionUI;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import java.awt.Component;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the control rules table: new rules, their function, element and feature chosen in
 * lists (the features of the row's element), and the preconditions of a rule between two PMFM.
 */
public class ControlRuleTableUIHandler extends AbstractRulesTableUIHandler<ControlRuleTableRowModel, ControlRuleTableUIModel, ControlRuleTableUI> {

    @Override
    public void afterInit(ControlRuleTableUI ui) {
        initUI(ui);
        SwingTable table = ui.getControlRuleTable();
        initTable(table, new ControlRuleTableModel(getModel()));
        ControlRuleService service = getContext().getControlRuleService();
        setEditor(FunctionDTO.class, service.getFunctions());
        // The cast below expects the element editor made by setEditor to be a DefaultCellEditor
        // over a JComboBox; any other editor would throw ClassCastException.
        setEditor(ControlElementDTO.class, service.getControlElements());
        ((JComboBox<?>) ((DefaultCellEditor) table.getDefaultEditor(ControlElementDTO.class)).getComponent())
                .setRenderer(new NameListRenderer());
        // One combo box serves every row; its items are replaced each time an editor opens.
        JComboBox<ControlFeatureDTO> features = new JComboBox<>();
        features.setRenderer(new NameListRenderer());
        table.setDefaultEditor(ControlFeatureDTO.class, new DefaultCellEditor(features) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                // The view row is mapped to the model row, since sorting or filtering can make
                // them differ, and that row's current element picks the features, so the list
                // follows element changes without rebuilding the editor.
                Vector<ControlFeatureDTO> items = new Vector<>(service.getControlFeatures(
                        getTableModel().getEntry(table.convertRowIndexToModel(row)).getControlElement()));
                // A leading null gives an empty choice, shown blank by NameListRenderer, so a
                // feature can be cleared.
                items.add(0, null);
                features.setModel(new DefaultComboBoxModel<>(items));
                return super.getTableCellEditorComponent(table, value, isSelected, row, column);
            }
        });
        // Shows referential values by name; anything else, null included, gets the default
        // rendering unchanged.
        DefaultTableCellRenderer names = new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object value) {
                super.setValue(value instanceof BaseReferentialDTO referential ? referential.getName() : value);
            }
        };
        table.setDefaultRenderer(ControlElementDTO.class, names);
        table.setDefaultRenderer(ControlFeatureDTO.class, names);
    }

    @Override
    public SwingTable getTable() {
        return ui.getControlRuleTable();
    }

    /** Adds an active and blocking rule, with a code of its own, and selects it. */
    public void addRule() {
        // Starts at the row count plus one and counts up past codes in use: with three rows coded
        // RULE_1, RULE_2 and RULE_4 it tries RULE_4, finds it taken and gives RULE_5. codeTaken
        // runs before addNewRow, so the new row's still-null code is never compared.
        int number = getModel().getRowCount() + 1;
        while (codeTaken("RULE_" + number)) {
            number++;
        }
        ControlRuleTableRowModel row = getModel().addNewRow();
        row.setCode("RULE_" + number);
        row.setActive(true);
        row.setBlocking(true);
        selectRow(row);
    }

    private boolean codeTaken(String code) {
        return getModel().getRows().stream().anyMatch(row -> code.equals(row.getCode()));
    }

    public void removeRules() {
        // Copies the selection first, so deleteRows gets a fixed list rather than one the deletion
        // may change; List.copyOf throws on a null list or element.
        getModel().deleteRows(List.copyOf(getModel().getSelectedRows()));
    }

    /**
     * Edits the preconditions of the selected rule: for each value of its first PMFM, the values
     * that its second PMFM may take.
     */
    public void editPreconditions() {
        // Does nothing unless exactly one row is selected.
        ControlRuleTableRowModel row = getModel().getSingleSelectedRow();
        if (row == null) {
            return;
        }
        // Runs before the checks below, so it happens even when the dialog is then refused.
        getRulesUI().getHandler().keepRule();
        // Null PMFM entries are dropped before counting.
        List<PmfmDTO> pmfms = row.getRulePmfms().stream().map(RulePmfmDTO::getPmfm).filter(Objects::nonNull).toList();
        // The dialog needs a precondition function and exactly two PMFM, both qualitative; a rule
        // with one qualitative and one quantitative PMFM only gets the error message.
        if (!ControlRuleService.ControlFunction.PRECONDITION.is(row.getFunction()) || pmfms.size() != 2
                || !pmfms.stream().allMatch(ObservationService::isQualitative)) {
            getContext().showErrorMessage(t("dali.rule.rulePrecondition.unavailable"), null);
            return;
        }
        RulePreconditionUI dialog = new RulePreconditionUI(getContext());
        // The first PMFM conditions the second; the dialog is editable only while the table is.
        dialog.getHandler().load(pmfms.get(0), pmfms.get(1), row.getPreconditions(), getTable().isEditable());
        // Blocks until the dialog closes, so the result read below is final; null means it was
        // cancelled, and the row keeps its preconditions.
        getContext().openModalDialog(dialog);
        List<PreconditionRuleDTO> preconditions = dialog.getHandler().getPreconditions();
        if (preconditions != null) {
            row.setPreconditions(preconditions);
        }
    }

    /** A rule needs what {@link ControlRuleService#isRuleValid(ControlRuleDTO)} asks. */
    @Override
    protected boolean isRowValid(ControlRuleTableRowModel row) {
        return super.isRowValid(row) && ControlRuleService.isRuleValid(row);
    }

    /**
     * A feature that is not of the new element is dropped; the PMFM table follows the feature; the
     * rule list is checked again with its rules.
     */
    @Override
    protected void onRowModified(ControlRuleTableRowModel row, String propertyName) {
        // Only an element change can clear the feature; it is cleared before super.onRowModified,
        // so the base handling sees the row without the stale feature.
        if (ControlRuleDTO.PROPERTY_CONTROL_ELEMENT.equals(propertyName) && row.getControlFeature() != null
                && !ControlRuleService.isFeatureOf(row.getControlFeature(), row.getControlElement())) {
            row.setControlFeature(null);
        }
        super.onRowModified(row, propertyName);
        getRulesUI().getHandler().keepRules();
        getRulesUI().getHandler().updatePmfmsMandatory();
    }

    /** Checks the row again, after its PMFM changed. */
    public void checkRow(ControlRuleTableRowModel row) {
        // Rechecks one row, then the table's overall validity, then repaints so the row's new
        // state shows.
        row.setValid(isRowValid(row));
        updateValid();
        getTable().repaint();
    }

    /** Shows referential entries by their name in the lists. */
    private static class NameListRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            return super.getListCellRendererComponent(list, value instanceof BaseReferentialDTO referential ? referential.getName() : value,
                    index, isSelected, cellHasFocus);
        }
    }
}

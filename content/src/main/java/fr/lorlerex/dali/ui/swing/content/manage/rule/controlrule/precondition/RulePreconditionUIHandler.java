/*
 * Drives the dialog that edits a rule's preconditions between two qualitative PMFM: for each value
 * of the base PMFM, the values of the used PMFM it allows. load fills the model with both value
 * lists and the allowed pairs already stored, titles the panels and shows either an editable
 * double list or a read-only list. Selecting a row of the base table sets the model's base value,
 * whose change listener refreshes the shown used values through showSelectedValues. valid turns
 * the allowed pairs into preconditions, cancel leaves null, and the caller reads getPreconditions
 * once the modal dialog has closed.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.precondition;

import fr.lorlerex.dali.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.service.ControlRuleService;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Handler of the preconditions dialog of a rule between two qualitative PMFM: the user picks a
 * value of the base PMFM in the table, then the values of the used PMFM that it allows.
 */
public class RulePreconditionUIHandler extends AbstractDaliUIHandler<RulePreconditionUIModel, RulePreconditionUI> {

    /**
     * Kept from load for the column header and for valid, which needs both PMFM.
     */
    private PmfmDTO basePmfm;

    private PmfmDTO usedPmfm;

    /**
     * Stays null until valid runs, so a cancelled dialog yields null.
     */
    private List<PreconditionRuleDTO> preconditions;

    @Override
    public void beforeInit(RulePreconditionUI ui) {
        super.beforeInit(ui);
        // Each dialog gets a fresh model in its own context.
        ui.setContextValue(new RulePreconditionUIModel());
    }

    @Override
    public void afterInit(RulePreconditionUI ui) {
        initUI(ui);
        // One column listing the base values by name; its header is the base PMFM's name, or empty
        // before load.
        ui.getBaseRuleQVTable().setModel(new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return getModel().getBaseValues().size();
            }

            @Override
            public int getColumnCount() {
                return 1;
            }

            @Override
            public String getColumnName(int column) {
                return basePmfm == null ? "" : basePmfm.getName();
            }

            @Override
            public Object getValueAt(int row, int column) {
                return getModel().getBaseValues().get(row).getName();
            }
        });
        ui.getBaseRuleQVTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ui.getBaseRuleQVTable().getSelectionModel().addListSelectionListener(event -> {
            // A cleared selection gives -1 and so a null base value; otherwise the view row is
            // mapped to the model row before the lookup.
            int row = ui.getBaseRuleQVTable().getSelectedRow();
            getModel().setBaseValue(row < 0 ? null : getModel().getBaseValues().get(ui.getBaseRuleQVTable().convertRowIndexToModel(row)));
        });
        // Any base value change, null included, refreshes the used values shown.
        getModel().addPropertyChangeListener(RulePreconditionUIModel.PROPERTY_BASE_VALUE, event -> showSelectedValues());
        DefaultListCellRenderer names = new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, value instanceof QualitativeValueDTO qv ? qv.getName() : value,
                        index, isSelected, cellHasFocus);
            }
        };
        ui.getUsedRuleQVDoubleList().getUniverseList().setCellRenderer(names);
        ui.getUsedRuleQVDoubleList().getSelectedList().setCellRenderer(names);
        ui.getUsedRuleQVList().setCellRenderer(names);
        listenValidatorValid(ui.getValidator(), getModel());
    }

    /**
     * Shows the preconditions between two PMFM, editable or not.
     *
     * @param base          the PMFM whose values condition the other's
     * @param used          the PMFM whose values are conditioned
     * @param preconditions the preconditions of the rule so far
     */
    public void load(PmfmDTO base, PmfmDTO used, Collection<PreconditionRuleDTO> preconditions, boolean editable) {
        basePmfm = base;
        usedPmfm = used;
        RulePreconditionUIModel model = getModel();
        model.setBaseValues(ObservationService.getQualitativeValues(base));
        model.setUsedValues(ObservationService.getQualitativeValues(used));
        // Maps each base value id to the allowed used value ids, read from the stored
        // preconditions.
        Map<Integer, List<Integer>> allowed = ControlRuleService.getPreconditionValues(preconditions);
        // Keeps, for each base value, the used values whose id is allowed for it, in used-value
        // order; a base value with none is not put in the map. With base ids 1 and 2, used ids 10
        // and 11 and stored {1: [10]}, the map gets only base 1 with used 10.
        for (QualitativeValueDTO baseValue : model.getBaseValues()) {
            List<QualitativeValueDTO> values = model.getUsedValues().stream()
                    .filter(value -> allowed.getOrDefault(baseValue.getId(), List.of()).contains(value.getId())).toList();
            if (!values.isEmpty()) {
                model.getAllowedValues().put(baseValue, values);
            }
        }
        ui.getBaseRulePanel().setBorder(BorderFactory.createTitledBorder(base.getName()));
        ui.getUsedRulePanel().setBorder(BorderFactory.createTitledBorder(used.getName()));
        ((AbstractTableModel) ui.getBaseRuleQVTable().getModel()).fireTableStructureChanged();
        ui.getUsedRuleQVDoubleList().setUniverse(model.getUsedValues());
        // Editable shows the double list; otherwise the read-only list.
        ui.getSwitchPanelLayout().show(ui.getUsedRulePanel(), editable ? "doubleList" : "list");
        ui.getValidator().setBean(model);
        model.setValid(ui.getValidator().isValid());
        // Filling the model is not an edit, so the modified flag is reset after validity is set.
        model.setModify(false);
        showSelectedValues();
    }

    /**
     * The double list is disabled while no base value is selected, matching the model, which
     * ignores setSelectedValues then.
     */
    private void showSelectedValues() {
        List<QualitativeValueDTO> selected = getModel().getSelectedValues();
        ui.getUsedRuleQVDoubleList().setSelected(selected);
        ui.getUsedRuleQVDoubleList().setEnabled(getModel().getBaseValue() != null);
        ui.getUsedRuleQVList().setListData(selected.toArray(new QualitativeValueDTO[0]));
    }

    /** Keeps the preconditions chosen and closes the dialog. */
    public void valid() {
        // One precondition per base value left in allowedValues, in the order they were put; base
        // values with no allowed values give none.
        preconditions = new ArrayList<>();
        getModel().getAllowedValues().forEach((baseValue, usedValues) ->
                preconditions.add(ControlRuleService.newPrecondition(basePmfm, baseValue, usedPmfm, usedValues)));
        ui.dispose();
    }

    public void cancel() {
        preconditions = null;
        ui.dispose();
    }

    /** The preconditions chosen; null when the dialog was cancelled or closed. */
    public List<PreconditionRuleDTO> getPreconditions() {
        return preconditions;
    }
}

package fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.dali.service.ControlRuleService;
import fr.lorlerex.dali.ui.swing.content.manage.rule.AbstractRulesTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import java.awt.Component;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.IntStream;

/**
 * Handler of the rule lists table: a new list is selected at once, its code given in the table
 * (the "edit code" item starts that edit); months are shown by their name.
 */
public class RuleListUIHandler extends AbstractRulesTableUIHandler<RuleListRowModel, RuleListUIModel, RuleListUI> {

    /** Changes of these row properties are no edition of the list. */
    private static final Set<String> STATE_PROPERTIES = Set.of(RuleListDTO.PROPERTY_DIRTY, RuleListRowModel.PROPERTY_EDITABLE,
            RuleListDTO.PROPERTY_READ_ONLY);

    @Override
    public void afterInit(RuleListUI ui) {
        initUI(ui);
        SwingTable table = ui.getRulesTableUI();
        initTable(table, new RuleListTableModel(getModel()));
        // The Integer editor offers only 1 to 12, so the two month columns, the only Integer
        // columns of this table, take no other value.
        setEditor(Integer.class, IntStream.rangeClosed(1, 12).boxed().toList());
        ((JComboBox<?>) ((DefaultCellEditor) table.getDefaultEditor(Integer.class)).getComponent()).setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, monthName(value), index, isSelected, cellHasFocus);
            }
        });
        table.setDefaultRenderer(Integer.class, new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object value) {
                super.setValue(monthName(value));
            }
        });
        // a new list (the new button adds it to the model) is selected, for its code to be given,
        // once the model is done with its new rows
        getModel().addPropertyChangeListener(RuleListUIModel.PROPERTY_ROWS, event -> {
            List<?> oldRows = (List<?>) event.getOldValue();
            List<RuleListRowModel> rows = getModel().getRows();
            // Only a single row appended at the end, and not among the old rows, counts as a new
            // list. For example, 3 rows becoming 4 with an unknown fourth row. A reload or a
            // removal selects nothing.
            if (rows.size() == oldRows.size() + 1 && !oldRows.contains(rows.get(rows.size() - 1))) {
                RuleListRowModel row = rows.get(rows.size() - 1);
                // Run after the current event, once this change of rows has gone through every
                // listener, the table's included.
                SwingUtilities.invokeLater(() -> selectRow(row));
            }
        });
    }

    private static Object monthName(Object value) {
        // Null, non-Integer or out-of-range values are shown as they are, because Month.of throws
        // outside 1 to 12. Names follow the default locale.
        return value instanceof Integer month && month >= 1 && month <= 12
                ? Month.of(month).getDisplayName(TextStyle.FULL, Locale.getDefault()) : value;
    }

    @Override
    public SwingTable getTable() {
        return ui.getRulesTableUI();
    }

    /** Starts the edit of the code of the selected new list. */
    public void editRuleListCode() {
        RuleListRowModel row = getModel().getSingleSelectedRow();
        if (row == null || !row.isNewCode()) {
            return;
        }
        SwingTable table = getTable();
        // Model indexes are turned into view indexes because sorting can reorder rows and columns
        // can be moved.
        int viewRow = table.convertRowIndexToView(getModel().getRows().indexOf(row));
        int viewColumn = table.convertColumnIndexToView(getTableModel().getColumns().indexOf(RuleListTableModel.CODE));
        // editCellAt returns false for a cell that cannot be edited, and then focus is left alone.
        if (table.editCellAt(viewRow, viewColumn) && table.getEditorComponent() != null) {
            table.getEditorComponent().requestFocusInWindow();
        }
    }

    /** A list edited in the table is to be saved. */
    @Override
    protected void onRowModified(RuleListRowModel row, String propertyName) {
        super.onRowModified(row, propertyName);
        // Changes of dirty, editable or read-only are state, not edits, so they leave the dirty
        // flag as it is.
        if (!STATE_PROPERTIES.contains(propertyName)) {
            row.setDirty(true);
        }
    }

    /** A list needs its code, months from 1 to 12 and valid rules. */
    @Override
    protected boolean isRowValid(RuleListRowModel row) {
        return super.isRowValid(row) && ControlRuleService.isRuleListValid(row);
    }

    /** Checks the row again, after its content changed elsewhere. */
    public void checkRow(RuleListRowModel row) {
        // Valid is checked for the row, then the table state follows it, and the repaint shows the
        // new marking.
        row.setValid(isRowValid(row));
        updateValid();
        getTable().repaint();
    }
}

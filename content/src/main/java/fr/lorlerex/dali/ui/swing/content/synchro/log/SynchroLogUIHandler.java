/*
 * Shows the synchronisation log in a read-only table. afterInit builds a table model that reads
 * the model's entries on every call, refreshes it on each entries event, then loads the log from
 * the synchronisation service once.
 */
package fr.lorlerex.dali.ui.swing.content.synchro.log;

import fr.lorlerex.dali.service.synchro.SynchroLogEntry;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import javax.swing.table.AbstractTableModel;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the synchronisation log screen: lists the log kept in the local data, read-only.
 */
public class SynchroLogUIHandler extends AbstractDaliUIHandler<SynchroLogUIModel, SynchroLogUI> {

    /**
     * Parallel to VALUES: entry i is the header of column i and VALUES entry i its value, so both
     * must keep the same length and order.
     */
    private static final List<String> HEADERS = List.of("dali.synchro.log.date", "dali.synchro.log.operation",
            "dali.synchro.log.user", "dali.synchro.log.result", "dali.synchro.log.message");

    /**
     * The operation is a message key and is translated; the success flag becomes one of two
     * translated keys.
     */
    private static final List<Function<SynchroLogEntry, Object>> VALUES = List.of(SynchroLogEntry::getDate,
            entry -> t(entry.getOperation()), SynchroLogEntry::getUser,
            entry -> t(entry.isSuccess() ? "dali.synchro.log.success" : "dali.synchro.log.failure"),
            SynchroLogEntry::getMessage);

    @Override
    public void beforeInit(SynchroLogUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new SynchroLogUIModel());
    }

    @Override
    public void afterInit(SynchroLogUI ui) {
        initUI(ui);
        AbstractTableModel tableModel = new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return getModel().getEntries().size();
            }

            @Override
            public int getColumnCount() {
                return HEADERS.size();
            }

            @Override
            public String getColumnName(int column) {
                return t(HEADERS.get(column));
            }

            @Override
            public Class<?> getColumnClass(int column) {
                // Column 0 is declared as Date so the table renders dates; the others are declared
                // String.
                return column == 0 ? Date.class : String.class;
            }

            @Override
            public Object getValueAt(int row, int column) {
                return VALUES.get(column).apply(getModel().getEntries().get(row));
            }
        };
        // Registered before setEntries, so the first load already refreshes the table.
        getModel().addPropertyChangeListener(SynchroLogUIModel.PROPERTY_ENTRIES, event -> tableModel.fireTableDataChanged());
        ui.getLogTable().setModel(tableModel);
        getModel().setEntries(getContext().getSynchronizationService().getLog());
    }
}

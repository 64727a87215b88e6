package fr.lorlerex.dali.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.ui.swing.content.manage.context.ManageContextsUI;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Handler of the contexts table: names and descriptions edited in place, the file of an import or
 * an export.
 */
public class ManageContextsListTableUIHandler extends AbstractDaliTableUIHandler<ManageContextsListTableRowModel, ManageContextsListTableUIModel, ManageContextsListTableUI> {

    /** Changes of these row properties are no edition of the context. */
    private static final Set<String> STATE_PROPERTIES = Set.of(ContextDTO.PROPERTY_DIRTY, ManageContextsListTableRowModel.PROPERTY_EDITABLE);

    @Override
    public void beforeInit(ManageContextsListTableUI ui) {
        super.beforeInit(ui);
        // A model the caller already put in the context is kept; a fresh one is made only when
        // none is there.
        if (ui.getContextValue(ManageContextsListTableUIModel.class) == null) {
            ui.setContextValue(new ManageContextsListTableUIModel());
        }
    }

    @Override
    public void afterInit(ManageContextsListTableUI ui) {
        initUI(ui);
        initTable(ui.getManageContextsListTable(), new ManageContextsListTableModel(getModel()));
        // The new row (added by the UI's own listener, which runs after this one) is selected.
        ui.getNewButton().addActionListener(event -> SwingUtilities.invokeLater(() -> {
            // An empty table has no last row to select.
            if (getModel().getRowCount() > 0) {
                selectRow(getModel().getRows().get(getModel().getRowCount() - 1));
            }
        }));
    }

    @Override
    public SwingTable getTable() {
        return ui.getManageContextsListTable();
    }

    /** The contexts screen holding this table, or null. */
    public ManageContextsUI getManageContextsUI() {
        // Null when this table is not inside a contexts screen.
        return ui.getContextValue(ManageContextsUI.class, ApplicationUIUtil.PARENT_UI);
    }

    /** A context edited in the table is to be saved. */
    @Override
    protected void onRowModified(ManageContextsListTableRowModel row, String propertyName) {
        super.onRowModified(row, propertyName);
        // If a change of the dirty flag itself led to setDirty(true), a saved row could never be
        // cleared.
        if (!STATE_PROPERTIES.contains(propertyName)) {
            row.setDirty(true);
        }
    }

    /** Adds contexts to the table, to be saved, and selects the first. */
    public void addContexts(List<? extends ContextDTO> contexts) {
        // A new list is given to setRows: the existing rows first, then the added ones in their
        // given order.
        List<ManageContextsListTableRowModel> rows = new ArrayList<>(getModel().getRows());
        List<ManageContextsListTableRowModel> added = new ArrayList<>();
        for (ContextDTO context : contexts) {
            ManageContextsListTableRowModel row = new ManageContextsListTableRowModel();
            row.fromBean(context);
            // The given beans are new to the table, so they are marked for the next save.
            row.setDirty(true);
            added.add(row);
        }
        rows.addAll(added);
        getModel().setRows(rows);
        // Set even when contexts is empty.
        getModel().setModify(true);
        if (!added.isEmpty()) {
            selectRow(added.get(0));
        }
    }

    /**
     * The file of an export (to write) or an import (to read): the model's, once, when it gives one,
     * else the user's choice in a file chooser; null when the user gives up.
     */
    public File chooseFile(boolean export) {
        File file = getModel().getFile();
        if (file != null) {
            // The model's file serves a single call. It is cleared before returning, so the next
            // import or export shows the dialog.
            getModel().setFile(null);
            return file;
        }
        JFileChooser chooser = new JFileChooser();
        // A save dialog for an export, an open dialog for an import; both are parented on this
        // table's UI.
        int answer = export ? chooser.showSaveDialog(ui) : chooser.showOpenDialog(ui);
        // Cancel, close and error all give null.
        return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}

package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm;

import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import jaxx.runtime.SwingUtil;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.IntConsumer;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * Modal dialog that chooses the entries linked to an entry (the fractions of a matrix, the
 * matrices of a fraction) among the stored ones, in a double list; a fixed choice is only shown.
 * Also holds what the PMFM referential tables share for such list columns: their renderer and the
 * double click that edits them.
 *
 * @param <B> the kind of the linked entries
 */
public class AssociationDialog<B> extends JDialog {

    private final ExtendedBeanDoubleList<B> doubleList = new ExtendedBeanDoubleList<>();

    private final JButton cancelButton = new JButton(t("dali.common.cancel"));

    private final JButton validateButton = new JButton(t("dali.common.validate"));

    /**
     * Only the validate button sets it; cancelling or closing the window leaves it false.
     */
    private boolean confirmed;

    public AssociationDialog(Window owner, String title, Collection<? extends B> universe, Collection<? extends B> selected, boolean editable) {
        super(owner, title);
        doubleList.setShowDecorator(true);
        doubleList.setUniverse(universe);
        doubleList.setSelected(selected);
        // When the choice is not editable, both the list and the validate button are disabled, so
        // the dialog can only be left unconfirmed.
        doubleList.setEnabled(editable);
        doubleList.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        validateButton.setEnabled(editable);
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
        validateButton.setIcon(SwingUtil.createActionIcon("accept"));
        cancelButton.addActionListener(event -> dispose());
        validateButton.addActionListener(event -> {
            confirmed = true;
            dispose();
        });
        // One row with as many columns as buttons: cancel on the left, validate on the right.
        JPanel buttons = new JPanel(new GridLayout(1, 0));
        buttons.add(cancelButton);
        buttons.add(validateButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(doubleList, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.PAGE_END);
        // Because the dialog is modal, showing it blocks the caller until a button disposes it.
        setModal(true);
        pack();
    }

    public ExtendedBeanDoubleList<B> getDoubleList() {
        return doubleList;
    }

    public JButton getValidateButton() {
        return validateButton;
    }

    /** Whether the user validated the choice. */
    public boolean isConfirmed() {
        return confirmed;
    }

    public List<B> getSelected() {
        return doubleList.getSelected();
    }

    /** Shows the lists of entries of a table by their names, separated by commas. */
    public static void installListRenderer(JTable table) {
        table.setDefaultRenderer(List.class, new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object value) {
                // Registered for List.class, so it applies to every column whose class is List;
                // the elements show through toString, so a list of a and b renders as "a, b".
                super.setValue(value instanceof Collection<?> list
                        ? list.stream().map(Objects::toString).collect(Collectors.joining(", ")) : value);
            }
        });
    }

    /** Runs the action on the row (of the model) of a cell of that column that is double clicked. */
    public static void onDoubleClick(JTable table, int modelColumn, IntConsumer action) {
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                // rowAtPoint and columnAtPoint give -1 outside the cells, which the checks below
                // exclude.
                int row = table.rowAtPoint(event.getPoint());
                int column = table.columnAtPoint(event.getPoint());
                if (event.getClickCount() == 2 && row >= 0 && column >= 0
                        && table.convertColumnIndexToModel(column) == modelColumn) {
                    action.accept(table.convertRowIndexToModel(row));
                }
            }
        });
    }
}

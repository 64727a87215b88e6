/*
 * Modal dialog for choosing a subset of elements in a double list; the caller passes the universe,
 * the initial selection and a function that turns an element into its shown text. Validate copies
 * the double list's selected elements into result and disposes the dialog, while Cancel disposes
 * it without setting result. Because the dialog is application-modal, setVisible(true) blocks
 * until it is closed, after which getResult can be read.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program;

import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import jaxx.runtime.SwingUtil;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static org.nuiton.i18n.I18n.t;

/**
 * A modal dialog where the user chooses elements among others (persons, departments, locations,
 * PMFM) in a double list; the choice is kept only when validated.
 *
 * @param <B> the type of the elements
 */
public class SelectElementsDialog<B> extends JDialog {

    private final ExtendedBeanDoubleList<B> doubleList = new ExtendedBeanDoubleList<>();

    private final JButton validButton = new JButton(t("dali.common.validate"));

    private final JButton cancelButton = new JButton(t("dali.common.cancel"));

    /**
     * Stays null until Validate is pressed, so both Cancel and closing the window leave it null.
     */
    private List<B> result;

    public SelectElementsDialog(Window owner, String title, List<B> universe, List<B> selected, Function<B, String> label) {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        // One renderer, shared by both lists, shows label.apply(value) instead of the element's
        // toString; a null value is passed through as null, so the label function is never called
        // on null.
        DefaultListCellRenderer renderer = new DefaultListCellRenderer() {
            @Override
            @SuppressWarnings("unchecked")
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                          boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, value == null ? null : label.apply((B) value), index,
                        isSelected, cellHasFocus);
            }
        };
        doubleList.getUniverseList().setCellRenderer(renderer);
        doubleList.getSelectedList().setCellRenderer(renderer);
        doubleList.setUniverse(universe);
        doubleList.setSelected(selected);
        doubleList.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        doubleList.setPreferredSize(new Dimension(600, 350));
        validButton.setIcon(SwingUtil.createActionIcon("accept"));
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
        validButton.addActionListener(event -> {
            // The result is a new ArrayList, distinct from the list the double list returns.
            result = new ArrayList<>(doubleList.getSelected());
            dispose();
        });
        cancelButton.addActionListener(event -> dispose());
        JPanel buttons = new JPanel(new GridLayout(1, 0));
        buttons.add(cancelButton);
        buttons.add(validButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(doubleList, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.PAGE_END);
        // Pressing Enter in the dialog triggers Validate, so the default action keeps the choice.
        getRootPane().setDefaultButton(validButton);
        pack();
    }

    public ExtendedBeanDoubleList<B> getDoubleList() {
        return doubleList;
    }

    public JButton getValidButton() {
        return validButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /** The chosen elements once validated; null when the dialog was cancelled or closed. */
    public List<B> getResult() {
        return result;
    }
}

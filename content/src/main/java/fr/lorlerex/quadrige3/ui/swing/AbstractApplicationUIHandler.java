package fr.lorlerex.quadrige3.ui.swing;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;
import fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker;
import jaxx.runtime.SwingUtil;
import org.jdesktop.swingx.JXDatePicker;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Base of the handlers of the generated UIs: the UI calls {@link #beforeInit} before it builds its
 * components (the handler puts the UI's model in the UI's context there) and {@link #afterInit}
 * once they are built and bound.
 *
 * @param <M>  the model
 * @param <UI> the UI
 */
public abstract class AbstractApplicationUIHandler<M, UI extends ApplicationUI<M, ?>> {

    /** Client property naming the action class that a button or a menu item runs. */
    public static final String APPLICATION_ACTION = "applicationAction";

    /** Client property naming the key stroke that runs a button's action, e.g. "ctrl S". */
    public static final String APPLICATION_ACTION_KEY = "applicationActionKey";

    /**
     * This is null until beforeInit. getModel and getContext fail before then.
     */
    protected UI ui;

    public void beforeInit(UI ui) {
        this.ui = ui;
    }

    public abstract void afterInit(UI ui);

    public UI getUI() {
        return ui;
    }

    public M getModel() {
        return ui.getModel();
    }

    public ApplicationUIContext getContext() {
        return ApplicationUIUtil.getApplicationContext(ui);
    }

    /**
     * Called before the UI is left; false keeps it (the user chose to stay).
     */
    public boolean quitUI() {
        // By default the UI can always be left.
        return true;
    }

    /**
     * Leaves a UI: with unsaved changes, asks the question whether to save them first (run here by
     * the save action, to its end), drop them, or stay; false to stay.
     */
    protected boolean quitUI(boolean modify, String question, AbstractApplicationAction<?, ?, ?> save) {
        // Without changes the UI is left without asking.
        if (!modify) {
            return true;
        }
        int answer = getContext().askSaveBeforeLeaving(question);
        if (answer == JOptionPane.YES_OPTION) {
            try {
                // The save runs here in this thread, to its end, so the UI is left only after
                // saving. A false from prepareAction keeps the UI.
                if (!save.prepareAction()) {
                    return false;
                }
                save.doAction();
                save.postSuccessAction();
            } catch (Exception e) {
                // A failed save is shown and the UI is kept, so the unsaved changes are not lost.
                getContext().showErrorMessage(e.getMessage(), e);
                return false;
            }
            return true;
        }
        // NO drops the changes and leaves. Cancel, or closing the dialog, stays.
        return answer == JOptionPane.NO_OPTION;
    }

    /**
     * Joins each button and menu item of the UI whose {@link #APPLICATION_ACTION} client property
     * names an action class to a new instance of that action, and gives the action combo boxes
     * their renderer and the click of the chosen item.
     */
    protected void initUI(UI ui) {
        for (Object o : ui.get$objectMap().values()) {
            if (o instanceof AbstractButton button
                    && button.getClientProperty(APPLICATION_ACTION) instanceof Class<?> actionType) {
                // Each button gets its own new action instance, even when two buttons name the
                // same class.
                button.addActionListener(createAction(actionType));
                if (button.getClientProperty(APPLICATION_ACTION_KEY) instanceof String key) {
                    // The key works anywhere in the button's window, not only when the button has
                    // focus.
                    button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key), APPLICATION_ACTION);
                    button.getActionMap().put(APPLICATION_ACTION, new AbstractAction() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // A disabled button ignores the key, as it ignores clicks. doClick
                            // runs the button's listeners, and so the action.
                            if (button.isEnabled()) {
                                button.doClick();
                            }
                        }
                    });
                }
            } else if (o instanceof JComboBox<?> combo && combo.getModel() instanceof ActionComboBoxModel model) {
                combo.setRenderer(new ActionComboBoxRenderer());
                combo.addActionListener(event -> model.clickSelectedItem());
            }
        }
    }

    /** A new action of the given type run by this handler. */
    public AbstractApplicationAction<?, ?, ?> createAction(Class<?> actionType) {
        for (Constructor<?> constructor : actionType.getConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            // The action needs a public one-parameter constructor that accepts this handler.
            // Constructors come in no set order, so with several matches it is not fixed which one
            // is used.
            if (parameters.length == 1 && parameters[0].isInstance(this)) {
                try {
                    return (AbstractApplicationAction<?, ?, ?>) constructor.newInstance(this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + actionType.getName(), e);
                }
            }
        }
        // No suitable constructor throws, naming both the action and the handler class.
        throw new IllegalStateException(actionType.getName() + " takes no " + getClass().getName());
    }

    /* -- Editors that write into the model -- */

    public void setText(KeyEvent event, String property) {
        String text = ((JTextComponent) event.getSource()).getText();
        // An empty field stores null, so clearing it empties the property. Text of only spaces is
        // kept as is.
        setProperty(getModel(), property, text == null || text.isEmpty() ? null : text);
    }

    public void setLocalDate(ActionEvent event, String property) {
        setProperty(getModel(), property, ((JLocalDatePicker) event.getSource()).getLocalDate());
    }

    public void setDate(ActionEvent event, String property) {
        setProperty(getModel(), property, ((JXDatePicker) event.getSource()).getDate());
    }

    public void setBoolean(ItemEvent event, String property) {
        // SELECTED stores true; any other change stores false.
        setProperty(getModel(), property, event.getStateChange() == ItemEvent.SELECTED);
    }

    /** Sets a JavaBeans property of a bean. */
    public static void setProperty(Object bean, String property, Object value) {
        try {
            // This descriptor needs both a getter and a setter, so a read-only property throws
            // IllegalStateException.
            Method setter = new PropertyDescriptor(property, bean.getClass()).getWriteMethod();
            // A value of the wrong type throws IllegalArgumentException, which is not caught here.
            // An exception thrown by the setter arrives wrapped.
            setter.invoke(bean, value);
        } catch (ReflectiveOperationException | java.beans.IntrospectionException e) {
            throw new IllegalStateException("Cannot set " + property + " of " + bean.getClass().getName(), e);
        }
    }

    /* -- Tables and action combos -- */

    /**
     * On a right click, selects the row under the mouse (unless it is already selected) and opens
     * the popup menu there.
     */
    public void autoSelectRowInTable(MouseEvent event, JPopupMenu popup) {
        // Only right clicks on a table are handled.
        if (!SwingUtilities.isRightMouseButton(event) || !(event.getSource() instanceof JTable table)) {
            return;
        }
        int row = table.rowAtPoint(event.getPoint());
        // Right-clicking inside a multi-row selection keeps it, so the popup acts on every
        // selected row. A click below the last row keeps the selection and still opens the popup.
        if (row >= 0 && !table.isRowSelected(row)) {
            table.setRowSelectionInterval(row, row);
        }
        popup.show(table, event.getX(), event.getY());
    }

    /**
     * A combo box model whose items are buttons, the first one shown (a label, such as a dummy
     * button with no action, or an action): choosing one clicks it, then the first is shown again.
     */
    public ActionComboBoxModel newActionComboBoxModel(AbstractButton label, Object... buttons) {
        // For example, three buttons give four items, with the label at index 0.
        Object[] items = new Object[buttons.length + 1];
        items[0] = label;
        System.arraycopy(buttons, 0, items, 1, buttons.length);
        return new ActionComboBoxModel(items);
    }

    public static class ActionComboBoxModel extends DefaultComboBoxModel<Object> {

        ActionComboBoxModel(Object[] items) {
            super(items);
        }

        /** Run by the combo box on each choice, even of the item already shown. */
        void clickSelectedItem() {
            Object item = getSelectedItem();
            // The first item is restored before the click, so the combo shows it again even if the
            // click opens a dialog or throws.
            setSelectedItem(getElementAt(0));
            // Disabled items are shown but do nothing. A null selection also does nothing.
            if (item instanceof AbstractButton button && button.isEnabled()) {
                button.doClick();
            }
        }
    }

    static class ActionComboBoxRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                      boolean cellHasFocus) {
            // Every item is a button. A null value, shown when nothing is selected, renders empty.
            AbstractButton button = (AbstractButton) value;
            // The button's text is shown instead of its toString.
            super.getListCellRendererComponent(list, button == null ? null : button.getText(), index, isSelected,
                    cellHasFocus);
            if (button != null) {
                setIcon(button.getIcon());
                setToolTipText(button.getToolTipText());
                setEnabled(button.isEnabled());
            }
            return this;
        }
    }

    /* -- Resources -- */

    /** An image of the program's resources (a blank placeholder when it has none). */
    public ImageIcon getResourceImage(String name, String extension) {
        // The name and extension build a path under /images/: ("save", "png") gives
        // "/images/save.png".
        return SwingUtil.createIcon("/images/" + name + "." + extension);
    }
}

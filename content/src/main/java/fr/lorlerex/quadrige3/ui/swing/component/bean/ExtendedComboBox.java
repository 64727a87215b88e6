package fr.lorlerex.quadrige3.ui.swing.component.bean;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.AbstractListModel;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import jaxx.runtime.JAXXObject;
import org.nuiton.i18n.I18n;

/**
 * A combo box that edits one property of a bean: the chosen item is written to the bean through
 * the property's setter, and a "selectedItem" property change follows. A filterable combo
 * narrows its list to the items whose shown text contains what the user types (any case); a
 * reset button clears the choice; an action button at the right is left to the handler; the
 * decorator button sorts the list by its shown text. Items are shown with toString() unless a
 * renderer is set.
 *
 * @param <B> the type of the items
 */
public class ExtendedComboBox<B> extends JPanel {

  // Declared before the combo box, whose constructor already reads its model.
  private List<B> data = new ArrayList<>();
  /**
   * The list the model hands the combo box. refresh replaces it whole each time.
   */
  private List<B> shown = new ArrayList<>();
  /**
   * Held as Object: setSelectedItem takes any value, even one the items do not hold, and resolve
   * may keep it.
   */
  private Object selectedItem;
  private String filter = "";

  private final ItemModel model = new ItemModel();
  private final JComboBox<B> combobox = new JComboBox<>(model);
  private final JToggleButton sortButton = new JToggleButton(new Glyph(false));
  private final JButton resetButton = new JButton(new Glyph(true));
  private final JButton actionButton = new JButton();
  private final JList<B> renderList = new JList<>();

  private Class<B> beanType;
  private Object bean;
  private String property;
  private boolean filterable;
  private boolean actionEnabled = true;
  /** The editor's text is being set from the selection: it is no typing. */
  private boolean adjusting;
  /** The list is changing under the typed text: the editor keeps it. */
  private boolean filtering;
  /**
   * True while typed() hides and reshows the popup to resize it. The popup listener then keeps the
   * filter.
   */
  private boolean resizingPopup;

  /** The generated UIs pass themselves; the combo needs nothing from them. */
  public ExtendedComboBox(JAXXObject ui) {
    super(new BorderLayout());
    combobox.setEditor(new FilterEditor());
    JPanel buttons = new JPanel();
    buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
    buttons.setOpaque(false);
    for (AbstractButton button : List.of(sortButton, resetButton, actionButton)) {
      button.setFocusable(false);
      button.setMargin(new Insets(0, 2, 0, 2));
    }
    buttons.add(resetButton);
    buttons.add(actionButton);
    add(sortButton, BorderLayout.LINE_START);
    add(combobox, BorderLayout.CENTER);
    add(buttons, BorderLayout.LINE_END);
    sortButton.setVisible(false);
    resetButton.setVisible(false);
    actionButton.setVisible(false);

    sortButton.addActionListener(e -> refresh(true));
    resetButton.addActionListener(e -> setSelectedItem(null));
    combobox.addActionListener(e -> {
      // JComboBox sends this command when the editor's text is committed, e.g. by Enter.
      if ("comboBoxEdited".equals(e.getActionCommand())) {
        endEdit();
      }
    });
    combobox.addPopupMenuListener(new PopupMenuListener() {
      @Override
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
      }

      @Override
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // The full list comes back; the typed text stays until it is committed.
        if (!resizingPopup && !filter.isEmpty()) {
          // This is skipped while resizingPopup is set, else every key typed with the popup open
          // would drop the filter. refresh(true) leaves the typed text in the editor.
          filter = "";
          refresh(true);
        }
      }

      @Override
      public void popupMenuCanceled(PopupMenuEvent e) {
      }
    });
  }

  public JComboBox<B> getCombobox() {
    return combobox;
  }

  /** The button at the right, shown by setShowActionButton, that the handler wires. */
  public JButton getActionButton() {
    return actionButton;
  }

  public Class<B> getBeanType() {
    return beanType;
  }

  /** The class of the items. */
  public void setBeanType(Class<B> beanType) {
    this.beanType = beanType;
  }

  public Object getBean() {
    return bean;
  }

  /** The bean whose property receives the chosen item. */
  public void setBean(Object bean) {
    this.bean = bean;
  }

  public String getProperty() {
    return property;
  }

  public void setProperty(String property) {
    this.property = property;
  }

  /** The items, in their given order; the list is read-only. */
  public List<B> getData() {
    return Collections.unmodifiableList(data);
  }

  /** Replaces the items. The selection stays, even when the new items do not hold it. */
  public void setData(List<? extends B> data) {
    List<B> old = this.data;
    // The caller's list is copied, so its later changes do not show. Null gives no items.
    this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    // New items always show in full, whatever was typed before.
    filter = "";
    refresh(false);
    firePropertyChange("data", old, this.data);
  }

  @SuppressWarnings("unchecked")
  public B getSelectedItem() {
    return (B) selectedItem;
  }

  /** Selects the item, even one that the items do not hold, and writes it to the bean. */
  public void setSelectedItem(Object item) {
    select(item);
  }

  public boolean isFilterable() {
    return filterable;
  }

  /** A filterable combo is editable: the typed text narrows the list. */
  public void setFilterable(boolean filterable) {
    this.filterable = filterable;
    // Only an editable combo box lets the FilterEditor receive typing.
    combobox.setEditable(filterable);
    filter = "";
    refresh(false);
  }

  public void setShowDecorator(boolean showDecorator) {
    sortButton.setVisible(showDecorator);
    // A hidden sort button must not keep the list sorted, so the given order is brought back.
    if (!showDecorator && sortButton.isSelected()) {
      sortButton.setSelected(false);
      refresh(true);
    }
  }

  public void setShowReset(boolean showReset) {
    resetButton.setVisible(showReset);
  }

  public void setShowActionButton(boolean showActionButton) {
    actionButton.setVisible(showActionButton);
  }

  public boolean isActionEnabled() {
    return actionEnabled;
  }

  public void setActionEnabled(boolean actionEnabled) {
    boolean old = this.actionEnabled;
    this.actionEnabled = actionEnabled;
    // The action button is enabled only when both this combo and the action are enabled.
    // setEnabled keeps the same rule.
    actionButton.setEnabled(actionEnabled && isEnabled());
    firePropertyChange("actionEnabled", old, actionEnabled);
  }

  /** The tooltip of the action button, by its I18n key. */
  public void setActionToolTipI18n(String key) {
    actionButton.setToolTipText(key == null ? null : I18n.t(key));
  }

  /** The icon of the action button. */
  public void setIcon(Icon icon) {
    actionButton.setIcon(icon);
  }

  /** The renderer of the items; their shown text, which the filter reads, follows it. */
  public void setRenderer(ListCellRenderer<? super B> renderer) {
    combobox.setRenderer(renderer);
    // The shown text may change with the renderer, so the filter and the sort are redone.
    refresh(false);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    combobox.setEnabled(enabled);
    sortButton.setEnabled(enabled);
    resetButton.setEnabled(enabled);
    actionButton.setEnabled(enabled && actionEnabled);
  }

  /** A label pointing at the combo gives the focus to its combo box. */
  @Override
  public void requestFocus() {
    combobox.requestFocus();
  }

  private void select(Object item) {
    Object old = selectedItem;
    // An equal item writes nothing and fires nothing. The combo box setting the current item again
    // stays silent.
    if (Objects.equals(old, item)) {
      return;
    }
    selectedItem = item;
    // Order: model, then bean, then event. If the setter throws, the selection has already changed
    // and no "selectedItem" change is fired.
    model.fireSelectionChanged();
    writeBean(item);
    firePropertyChange("selectedItem", old, item);
  }

  /** What the combo box hands its model: an item, or the text typed in the editor. */
  private Object resolve(Object value) {
    // Items and null pass as they are. So does a String item that the list holds.
    if (!(value instanceof String text) || data.contains(value)) {
      return value;
    }
    // Blank text clears the choice.
    if (text.isBlank()) {
      return null;
    }
    for (B item : data) {
      // An exact shown text, in any case and trimmed, wins over partial matches. Typing "ab" with
      // "Ab" and "Abc" gives "Ab".
      if (textOf(item).equalsIgnoreCase(text.trim())) {
        return item;
      }
    }
    // A single partial match is taken. With none or several, the current selection stays.
    List<B> matches = matching(text);
    return matches.size() == 1 ? matches.get(0) : selectedItem;
  }

  private void writeBean(Object value) {
    if (bean == null || property == null) {
      return;
    }
    // The setter is looked up on each write. A property with no setter throws
    // IllegalStateException.
    Method setter = setter(bean.getClass(), property);
    try {
      // A setter of a non-public class may not be callable as is. If trySetAccessible fails,
      // invoke throws IllegalAccessException.
      if (!setter.canAccess(bean)) {
        setter.trySetAccessible();
      }
      setter.invoke(bean, value);
    } catch (IllegalAccessException | IllegalArgumentException e) {
      throw new IllegalStateException("Cannot set " + property + " of " + bean + " to " + value, e);
    } catch (InvocationTargetException e) {
      // The setter's own exception becomes the cause.
      throw new IllegalStateException("Cannot set " + property + " of " + bean + " to " + value, e.getCause());
    }
  }

  private static Method setter(Class<?> type, String property) {
    try {
      for (PropertyDescriptor descriptor : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
        if (descriptor.getName().equals(property) && descriptor.getWriteMethod() != null) {
          return descriptor.getWriteMethod();
        }
      }
    } catch (IntrospectionException e) {
      throw new IllegalStateException("Cannot read the properties of " + type.getName(), e);
    }
    throw new IllegalStateException(type.getName() + " has no writable property " + property);
  }

  /** The text the item is shown with: its renderer's label text, else toString(). */
  @SuppressWarnings("unchecked")
  private String textOf(Object item) {
    if (item == null) {
      return "";
    }
    ListCellRenderer<? super B> renderer = combobox.getRenderer();
    // A UIResource renderer is the look and feel default, so then toString() is used. renderList
    // only serves as the list argument; index -1 means no row.
    if (renderer != null && !(renderer instanceof UIResource)) {
      Component c = renderer.getListCellRendererComponent(renderList, (B) item, -1, false, false);
      if (c instanceof JLabel label) {
        return Objects.toString(label.getText(), "");
      }
    }
    return item.toString();
  }

  private List<B> matching(String text) {
    // Locale.ROOT keeps case folding the same whatever the default locale.
    String wanted = text.toLowerCase(Locale.ROOT);
    List<B> matches = new ArrayList<>();
    for (B item : data) {
      if (textOf(item).toLowerCase(Locale.ROOT).contains(wanted)) {
        matches.add(item);
      }
    }
    return matches;
  }

  /**
   * Rebuilds the shown list from the items, the filter and the sort. The editor keeps its text,
   * or shows the chosen item's.
   */
  private void refresh(boolean keepText) {
    // The filter applies only to a filterable combo. data is copied so that sorting never reorders
    // it.
    List<B> list = filterable && !filter.isEmpty() ? matching(filter) : new ArrayList<>(data);
    if (sortButton.isSelected()) {
      // List.sort is stable: items with equal texts keep their given order.
      list.sort(Comparator.comparing(this::textOf, String.CASE_INSENSITIVE_ORDER));
    }
    // While this is set, FilterEditor.setItem ignores the editor updates that the model events
    // cause, so the typed text survives.
    filtering = keepText;
    try {
      model.replace(list);
    } finally {
      filtering = false;
    }
    if (!keepText) {
      // configureEditor calls setItem, which writes the selected item's text.
      combobox.configureEditor(combobox.getEditor(), selectedItem);
    }
  }

  /** The typed text was committed: the full list and the chosen item's text come back. */
  private void endEdit() {
    filter = "";
    refresh(false);
  }

  private void typed(String text) {
    filter = text;
    refresh(true);
    // A combo box that is not on screen cannot open its popup.
    if (!combobox.isShowing()) {
      return;
    }
    if (!combobox.isPopupVisible()) {
      combobox.setPopupVisible(true);
    } else {
      // Shown again so that the popup takes the height of the new list.
      SwingUtilities.invokeLater(() -> {
        // Keeps the popup listener from clearing the filter during this hide and show.
        resizingPopup = true;
        try {
          combobox.setPopupVisible(false);
          combobox.setPopupVisible(true);
        } finally {
          resizingPopup = false;
        }
      });
    }
  }

  /** The shown items and the selection, for the combo box. */
  private final class ItemModel extends AbstractListModel<B> implements ComboBoxModel<B> {

    @Override
    public int getSize() {
      return shown.size();
    }

    @Override
    public B getElementAt(int index) {
      return shown.get(index);
    }

    @Override
    public Object getSelectedItem() {
      return selectedItem;
    }

    /** Called by the combo box when the user chooses an item or commits typed text. */
    @Override
    public void setSelectedItem(Object item) {
      select(resolve(item));
    }

    void fireSelectionChanged() {
      // An interval of -1, -1 tells the combo box that the selection changed, not the rows.
      fireContentsChanged(this, -1, -1);
    }

    void replace(List<B> list) {
      // Every row is replaced: all old rows are removed, then all new ones added. An empty side
      // fires nothing.
      int oldSize = shown.size();
      shown = list;
      if (oldSize > 0) {
        fireIntervalRemoved(this, 0, oldSize - 1);
      }
      if (!list.isEmpty()) {
        fireIntervalAdded(this, 0, list.size() - 1);
      }
    }
  }

  /** Shows an item by its shown text; typing in it filters the list. */
  private final class FilterEditor extends BasicComboBoxEditor {

    /**
     * The item last set. getItem hands it back while the editor still shows its text.
     */
    private Object item;

    FilterEditor() {
      editor.getDocument().addDocumentListener(new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent e) {
          changed();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
          changed();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
        }
      });
    }

    private void changed() {
      // Text written by setItem is no typing. A combo that is not filterable never filters.
      if (!adjusting && filterable) {
        typed(editor.getText());
      }
    }

    @Override
    public void setItem(Object item) {
      // During refresh(true) the combo box pushes its selection into the editor. Ignoring it keeps
      // the typed text.
      if (filtering) {
        return;
      }
      this.item = item;
      adjusting = true;
      try {
        editor.setText(textOf(item));
      } finally {
        adjusting = false;
      }
    }

    @Override
    public Object getItem() {
      String text = editor.getText();
      // Unchanged text gives the item itself, so items with equal texts stay apart. Otherwise the
      // raw text goes to resolve.
      return item != null && text.equals(textOf(item)) ? item : text;
    }
  }

  /** The drawn marks of the reset button (a cross) and of the sort button (stepped bars). */
  private static final class Glyph implements Icon {

    private final boolean cross;

    Glyph(boolean cross) {
      this.cross = cross;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
      // The hints and stroke are set on a copy, so they never leak into the caller's Graphics.
      Graphics2D g2 = (Graphics2D) g.create();
      try {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(c.isEnabled() ? c.getForeground() : Color.GRAY);
        g2.setStroke(new BasicStroke(1.6f));
        if (cross) {
          // The cross runs from 3 to 9 inside the 12 by 12 square.
          g2.drawLine(x + 3, y + 3, x + 9, y + 9);
          g2.drawLine(x + 9, y + 3, x + 3, y + 9);
        } else {
          for (int i = 0; i < 3; i++) {
            // Bars at y 3, 6 and 9, running from x 2 to x 6, 8 and 10.
            g2.drawLine(x + 2, y + 3 + 3 * i, x + 6 + 2 * i, y + 3 + 3 * i);
          }
        }
      } finally {
        g2.dispose();
      }
    }

    @Override
    public int getIconWidth() {
      return 12;
    }

    @Override
    public int getIconHeight() {
      return 12;
    }
  }
}

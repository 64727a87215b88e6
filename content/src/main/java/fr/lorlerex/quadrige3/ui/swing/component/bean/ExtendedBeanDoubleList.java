package fr.lorlerex.quadrige3.ui.swing.component.bean;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.nuiton.i18n.I18n;

/**
 * Two lists to choose beans among a universe: the universe not chosen on the left, the chosen
 * (selected) beans on the right; buttons or a double click move them across. The selected beans
 * are written to the bean's property as a new list on each change made by the user, with a
 * "selected" property change; setSelected shows a choice without writing it. A filterable list
 * narrows the left list to the beans whose text (toString) contains what the user types, which
 * can be highlighted; the decorator button sorts the left list; the reset button empties the
 * choice; the select popup (right click on the right list) removes beans.
 *
 * @param <O> the type of the beans
 */
public class ExtendedBeanDoubleList<O> extends JPanel {

  /**
   * Fired with the old list and a copy of the new one, and only when their contents differ.
   */
  public static final String PROPERTY_SELECTED = "selected";

  private final JTextField filterField = new JTextField();
  private final JToggleButton sortButton = new JToggleButton("A\u2193");
  private final DefaultListModel<O> universeModel = new DefaultListModel<>();
  private final DefaultListModel<O> selectedModel = new DefaultListModel<>();
  private final JList<O> universeList = new JList<>(universeModel);
  private final JList<O> selectedList = new JList<>(selectedModel);
  private final JButton addButton = new JButton("\u25b6");
  private final JButton removeButton = new JButton("\u25c0");
  private final JButton resetButton = new JButton("\u00d7");
  private final JPopupMenu selectPopup = new JPopupMenu();

  private Class<O> beanType;
  private Object bean;
  private String property;
  private List<O> universe = new ArrayList<>();
  private List<O> selected = new ArrayList<>();
  private boolean filterable;
  private boolean highlightFilterText;
  private boolean showSelectPopupEnabled;
  private boolean alwaysSortSelected;

  public ExtendedBeanDoubleList() {
    super(new BorderLayout());
    JPanel top = new JPanel(new BorderLayout());
    top.add(sortButton, BorderLayout.LINE_START);
    top.add(filterField, BorderLayout.CENTER);
    top.add(resetButton, BorderLayout.LINE_END);
    // Hidden until setFilterable, setShowDecorator or setShowReset turns them on.
    filterField.setVisible(false);
    sortButton.setVisible(false);
    resetButton.setVisible(false);
    sortButton.setMargin(new Insets(0, 2, 0, 2));
    resetButton.setMargin(new Insets(0, 2, 0, 2));

    JPanel buttons = new JPanel(new GridBagLayout());
    JPanel buttonColumn = new JPanel(new GridLayout(0, 1, 0, 4));
    buttonColumn.add(addButton);
    buttonColumn.add(removeButton);
    buttons.add(buttonColumn, new GridBagConstraints());

    JPanel lists = new JPanel(new GridBagLayout());
    // Both lists have weight 1 and the button column weight 0, so the lists share the extra width
    // equally.
    lists.add(new JScrollPane(universeList), new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    lists.add(buttons, new GridBagConstraints(1, 0, 1, 1, 0, 1, GridBagConstraints.CENTER,
        GridBagConstraints.VERTICAL, new Insets(0, 2, 0, 2), 0, 0));
    lists.add(new JScrollPane(selectedList), new GridBagConstraints(2, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    add(top, BorderLayout.PAGE_START);
    add(lists, BorderLayout.CENTER);

    // Only the left list highlights the filter text.
    universeList.setCellRenderer(new HighlightRenderer());
    setUseMultiSelect(true);
    addButton.addActionListener(e -> add(universeList.getSelectedValuesList()));
    removeButton.addActionListener(e -> remove(selectedList.getSelectedValuesList()));
    resetButton.addActionListener(e -> remove(new ArrayList<>(selected)));
    // Selecting the toggle sorts the left list; unselecting it brings back the universe's order.
    sortButton.addActionListener(e -> refresh());
    filterField.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        refresh();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        refresh();
      }

      // Attribute changes leave the text unchanged, so the filter has nothing to redo.
      @Override
      public void changedUpdate(DocumentEvent e) {
      }
    });
    universeList.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        // Ignored while the list is disabled, as setEnabled makes it.
        if (e.getClickCount() == 2 && universeList.isEnabled()) {
          add(universeList.getSelectedValuesList());
        }
      }
    });
    selectedList.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && selectedList.isEnabled()) {
          remove(selectedList.getSelectedValuesList());
        }
      }

      @Override
      public void mousePressed(MouseEvent e) {
        popup(e);
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        popup(e);
      }
    });
    JMenuItem removeItem = new JMenuItem(I18n.t("dali.common.delete"));
    removeItem.addActionListener(e -> remove(selectedList.getSelectedValuesList()));
    JMenuItem removeAllItem = new JMenuItem(I18n.t("dali.doubleList.removeAll"));
    removeAllItem.addActionListener(e -> remove(new ArrayList<>(selected)));
    selectPopup.add(removeItem);
    selectPopup.add(removeAllItem);
  }

  public JList<O> getUniverseList() {
    return universeList;
  }

  public JList<O> getSelectedList() {
    return selectedList;
  }

  public JTextField getFilterField() {
    return filterField;
  }

  public JButton getAddButton() {
    return addButton;
  }

  public JButton getRemoveButton() {
    return removeButton;
  }

  public Class<O> getBeanType() {
    return beanType;
  }

  /** The class of the beans. */
  public void setBeanType(Class<O> beanType) {
    this.beanType = beanType;
  }

  public Object getBean() {
    return bean;
  }

  /** The bean whose property receives the selected beans. */
  public void setBean(Object bean) {
    this.bean = bean;
  }

  public String getProperty() {
    return property;
  }

  public void setProperty(String property) {
    this.property = property;
  }

  /** A copy of the beans that can be chosen. */
  public List<O> getUniverse() {
    // A copy: changing it does not change the widget.
    return new ArrayList<>(universe);
  }

  /** Replaces the beans that can be chosen; the chosen ones stay. */
  public void setUniverse(Collection<? extends O> universe) {
    // Null means empty. The chosen beans are kept even when they are no longer in the universe.
    this.universe = universe == null ? new ArrayList<>() : new ArrayList<>(universe);
    refresh();
  }

  /** A copy of the chosen beans, in their order. */
  public List<O> getSelected() {
    return new ArrayList<>(selected);
  }

  /** Shows the chosen beans, without writing them to the bean. */
  public void setSelected(Collection<? extends O> selected) {
    List<O> old = this.selected;
    // Copied, so later changes to the caller's collection are not seen here.
    this.selected = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
    refresh();
    // The bean is not written here; the event still fires when the contents differ.
    firePropertyChange(PROPERTY_SELECTED, old, getSelected());
  }

  public void setFilterable(boolean filterable) {
    this.filterable = filterable;
    filterField.setVisible(filterable);
    if (!filterable) {
      // Clearing a non-empty text refreshes the list through the field's removeUpdate.
      filterField.setText("");
    }
  }

  /** Writes the typed filter text in bold in the left list. */
  public void setHighlightFilterText(boolean highlightFilterText) {
    this.highlightFilterText = highlightFilterText;
    universeList.repaint();
  }

  public void setShowDecorator(boolean showDecorator) {
    sortButton.setVisible(showDecorator);
    if (!showDecorator && sortButton.isSelected()) {
      // A programmatic setSelected fires no action event, so refresh is called explicitly.
      sortButton.setSelected(false);
      refresh();
    }
  }

  public void setShowReset(boolean showReset) {
    resetButton.setVisible(showReset);
  }

  /** A right click on the chosen beans offers to remove them. */
  public void setShowSelectPopupEnabled(boolean showSelectPopupEnabled) {
    this.showSelectPopupEnabled = showSelectPopupEnabled;
  }

  /** Whether several beans can be moved at once. */
  public void setUseMultiSelect(boolean useMultiSelect) {
    int mode = useMultiSelect ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION;
    universeList.setSelectionMode(mode);
    selectedList.setSelectionMode(mode);
  }

  /** Keeps the chosen beans sorted by their text. */
  public void setAlwaysSortSelected(boolean alwaysSortSelected) {
    this.alwaysSortSelected = alwaysSortSelected;
    refresh();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // JPanel.setEnabled does not reach its children, so each one is set.
    for (Component c : List.of(filterField, sortButton, universeList, selectedList, addButton, removeButton, resetButton)) {
      c.setEnabled(enabled);
    }
  }

  /** Adds beans to the choice, as the user does. */
  public void add(List<O> beans) {
    List<O> next = new ArrayList<>(selected);
    // Beans already chosen are skipped, and so are repeats within the argument, matched by equals.
    // New beans go after the existing ones, in argument order.
    beans.stream().filter(b -> !next.contains(b)).forEach(next::add);
    choose(next);
  }

  /** Removes beans from the choice, as the user does. */
  public void remove(List<O> beans) {
    List<O> next = new ArrayList<>(selected);
    // Removes every occurrence of each bean, matched by equals.
    next.removeAll(beans);
    choose(next);
  }

  private void choose(List<O> next) {
    // List equality depends on order. An unchanged choice writes nothing and fires nothing.
    if (next.equals(selected)) {
      return;
    }
    List<O> old = selected;
    selected = next;
    // Refresh, then write, then fire. If the write throws, the lists already show the new choice,
    // but no event fires.
    refresh();
    writeBean();
    firePropertyChange(PROPERTY_SELECTED, old, getSelected());
  }

  private void writeBean() {
    if (bean == null || property == null) {
      return;
    }
    try {
      // The bean class needs both a getter and a setter for the property, or PropertyDescriptor
      // throws IntrospectionException. The setter receives a fresh copy each time.
      new PropertyDescriptor(property, bean.getClass()).getWriteMethod().invoke(bean, getSelected());
    } catch (IntrospectionException | IllegalAccessException e) {
      throw new IllegalStateException("Cannot set " + property + " of " + bean, e);
    } catch (InvocationTargetException e) {
      // The setter's own exception is passed on as the cause.
      throw new IllegalStateException("Cannot set " + property + " of " + bean, e.getCause());
    }
  }

  private void refresh() {
    // Lowercased with Locale.ROOT, so matching does not depend on the default locale. An empty
    // filter matches everything, because every text contains "".
    String filter = filterable ? filterField.getText().trim().toLowerCase(Locale.ROOT) : "";
    List<O> left = new ArrayList<>();
    for (O item : universe) {
      // Example: with universe [b, A, c], choice [c] and no filter, the left list is [b, A]; with
      // sorting on it becomes [A, b].
      if (!selected.contains(item) && textOf(item).toLowerCase(Locale.ROOT).contains(filter)) {
        left.add(item);
      }
    }
    if (sortButton.isSelected()) {
      left.sort(Comparator.comparing(this::textOf, String.CASE_INSENSITIVE_ORDER));
    }
    List<O> right = new ArrayList<>(selected);
    // Sorted for display only; getSelected and the bean keep the order in which beans were chosen.
    if (alwaysSortSelected) {
      right.sort(Comparator.comparing(this::textOf, String.CASE_INSENSITIVE_ORDER));
    }
    // Both models are rebuilt completely, so the lists' selections do not survive a refresh.
    universeModel.clear();
    universeModel.addAll(left);
    selectedModel.clear();
    selectedModel.addAll(right);
  }

  private String textOf(Object item) {
    // A null item, or a null toString, shows as empty text and only matches an empty filter.
    String text = item == null ? null : item.toString();
    return text == null ? "" : text;
  }

  private void popup(MouseEvent e) {
    if (showSelectPopupEnabled && e.isPopupTrigger() && selectedList.isEnabled()) {
      int index = selectedList.locationToIndex(e.getPoint());
      // A right click on an unselected row selects that row alone. On an already selected row, a
      // multiple selection is kept for the delete item.
      if (index >= 0 && !selectedList.isSelectedIndex(index)) {
        selectedList.setSelectedIndex(index);
      }
      // Shown after this mouse event has been handled, at the click point in the list's
      // coordinates.
      SwingUtilities.invokeLater(() -> selectPopup.show(selectedList, e.getX(), e.getY()));
    }
  }

  /** Shows a bean by its text, the filter text in bold when highlighted. */
  private final class HighlightRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus) {
      String text = textOf(value);
      // Trimmed and lowercased the same way refresh does, so the bold part is the text that
      // matched.
      String filter = filterField.getText().trim();
      int at = text.toLowerCase(Locale.ROOT).indexOf(filter.toLowerCase(Locale.ROOT));
      if (highlightFilterText && filterable && !filter.isEmpty() && at >= 0) {
        // Example: text "Sea Bass" with filter "bas" gives at = 4 and renders "<html>Sea
        // <b>Bas</b>s</html>".
        text = "<html>" + escape(text.substring(0, at)) + "<b>" + escape(text.substring(at, at + filter.length()))
            + "</b>" + escape(text.substring(at + filter.length())) + "</html>";
      }
      // JLabel renders the text as HTML when it starts with <html>.
      return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }

    private String escape(String text) {
      // The ampersand is escaped first, so the entities made for < and > are not escaped again.
      return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
  }
}

package fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.menu.ReferentialMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Plain search, by name, of the referential of a kind of filter, for the filter elements of the
 * kinds whose own search menu is not in the program.
 */
public class FilterElementMenuUI extends JPanel implements ReferentialMenuUI<FilterElementMenuUIModel, FilterElementMenuUIHandler>, JAXXObject {

  public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";

  private static final Log log = LogFactory.getLog(FilterElementMenuUI.class);
  private static final long serialVersionUID = 1L;

  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  protected List<Object> $activeBindings = new ArrayList<Object>();
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected JButton clearButton;
  protected final FilterElementMenuUIHandler handler = createHandler();
  protected FilterElementMenuUIModel model;
  protected JTextField nameEditor;
  protected JLabel nameLabel;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected JPanel selectionPanel;
  private boolean allComponentsCreated;

  public FilterElementMenuUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  public void processDataBinding(String $binding, boolean $force) {
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  public <T> T getContextValue(Class<T> clazz) {
    return delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  public <O extends Container> O getParentContainer(Object c, Class<O> klass) {
    return SwingUtil.getParentContainer(c, klass);
  }

  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  @Override
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  public void doKeyReleased__on__nameEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "name");
  }

  public JButton getClearButton() {
    return clearButton;
  }

  @Override
  public FilterElementMenuUIHandler getHandler() {
    return handler;
  }

  @Override
  public FilterElementMenuUIModel getModel() {
    return model;
  }

  public JTextField getNameEditor() {
    return nameEditor;
  }

  public JButton getSearchButton() {
    return searchButton;
  }

  protected void createClearButton() {
    clearButton = new JButton();
    $objectMap.put("clearButton", clearButton);
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label", new Object[0]));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip", new Object[0]));
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected FilterElementMenuUIHandler createHandler() {
    return new FilterElementMenuUIHandler();
  }

  protected void createModel() {
    model = getContextValue(FilterElementMenuUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createNameEditor() {
    nameEditor = new JTextField();
    $objectMap.put("nameEditor", nameEditor);
    nameEditor.setName("nameEditor");
    nameEditor.setColumns(15);
    nameEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__nameEditor"));
  }

  protected void createNameLabel() {
    nameLabel = new JLabel();
    $objectMap.put("nameLabel", nameLabel);
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("dali.property.name", new Object[0]));
  }

  protected void createSearchButton() {
    searchButton = new JButton();
    $objectMap.put("searchButton", searchButton);
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label", new Object[0]));
    searchButton.setToolTipText(I18n.t("dali.action.search.tip", new Object[0]));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(selectionPanel);
    add(selectionButtonsPanel);
    selectionPanel.add(nameLabel, BorderLayout.PAGE_START);
    selectionPanel.add(nameEditor, BorderLayout.CENTER);
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title", new Object[0])));
    nameLabel.setLabelFor(nameEditor);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("filterElementMenuUI", this);
    createModel();
    selectionPanel = new JPanel(new BorderLayout());
    $objectMap.put("selectionPanel", selectionPanel);
    selectionPanel.setName("selectionPanel");
    createNameLabel();
    createNameEditor();
    selectionButtonsPanel = new JPanel(new GridLayout(1, 0));
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel);
    selectionButtonsPanel.setName("selectionButtonsPanel");
    createClearButton();
    createSearchButton();
    setName("filterElementMenuUI");
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NAME_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("name", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && !Objects.equals(nameEditor.getText().isEmpty() ? null : nameEditor.getText(), model.getName())) {
          SwingUtil.setText(nameEditor, model.getName());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("name", this);
        }
      }
    });
  }
}

/*
 * Builds the contexts search menu: a label and a filterable combo of contexts above Clear and
 * Search buttons, all under a titled border. The constructor links the parent UI and then runs
 * $initialize. $initialize calls the handler's beforeInit, which puts the model in
 * delegateContext, then creates the components and reads that model. $completeSetup lays the
 * components out, and the handler's afterInit runs last. Components are recorded by name in
 * $objectMap, bindings by id in $bindings, and context values by class and optional name in
 * delegateContext.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.menu;

import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Search menu of the contexts screen: the context to list (all of them when none is chosen).
 */
public class ManageContextsListMenuUI extends JPanel implements DaliUI<ManageContextsListMenuUIModel, ManageContextsListMenuUIHandler>, JAXXObject {

  private static final Log log = LogFactory.getLog(ManageContextsListMenuUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Maps each component's name to the component; each create method adds its own entry, and
   * getObjectById reads from it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of the bindings being processed right now, used to stop a binding from re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * A TreeMap keyed by binding id, so getDataBindings returns the bindings sorted by id.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected JButton clearButton;
  protected ExtendedComboBox<ContextDTO> contextCombo;
  protected JLabel contextLabel;
  protected JPanel contextPanel;
  /**
   * Created by a field initializer, which runs before the constructor body, so $initialize can
   * already call beforeInit.
   */
  protected final ManageContextsListMenuUIHandler handler = createHandler();
  /**
   * Null until createModel reads it from the context.
   */
  protected ManageContextsListMenuUIModel model;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  /**
   * False until $completeSetup sets it. Until then, binding calls do nothing, and once it is true,
   * $initialize returns at once.
   */
  private boolean allComponentsCreated;

  public ManageContextsListMenuUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * Installs the binding's listeners and then pushes its current value. For an unknown id, only
   * the guarded processDataBinding runs, and it finds nothing to do.
   */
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
    // Without force, a binding already being processed is skipped. This stops an update that fires
    // the binding's own listener from recursing.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      // Runs in finally, so a failing update does not leave the id marked active and block every
      // later call.
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Only detaches the binding's listeners; the binding stays registered in $bindings.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  public <T> T getContextValue(Class<T> clazz) {
    // A null name is the unnamed entry, the same one that setContextValue(o) writes.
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

  public JButton getClearButton() {
    return clearButton;
  }

  public ExtendedComboBox<ContextDTO> getContextCombo() {
    return contextCombo;
  }

  @Override
  public ManageContextsListMenuUIHandler getHandler() {
    return handler;
  }

  @Override
  public ManageContextsListMenuUIModel getModel() {
    return model;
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
    // The button's action is given only as the ClearAction class in this client property; no
    // listener is added here.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected void createContextCombo() {
    // Only the combo's look is set here; its data, bean and property are set by the handler's
    // afterInit.
    contextCombo = new ExtendedComboBox<ContextDTO>(this);
    $objectMap.put("contextCombo", contextCombo);
    contextCombo.setName("contextCombo");
    contextCombo.setFilterable(true);
    contextCombo.setShowDecorator(false);
    contextCombo.setShowReset(true);
  }

  protected void createContextLabel() {
    contextLabel = new JLabel();
    $objectMap.put("contextLabel", contextLabel);
    contextLabel.setName("contextLabel");
    contextLabel.setText(I18n.t("dali.context.menu.context", new Object[0]));
  }

  /**
   * Runs from the handler field's initializer, before any subclass fields are initialized.
   */
  protected ManageContextsListMenuUIHandler createHandler() {
    return new ManageContextsListMenuUIHandler();
  }

  protected void createModel() {
    // Reads the model that handler.beforeInit put in the context, so beforeInit must run first;
    // otherwise model stays null.
    model = getContextValue(ManageContextsListMenuUIModel.class);
    $objectMap.put("model", model);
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
    // The flag is set before the bindings are applied at the end, because binding calls do nothing
    // while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(selectionPanel);
    add(selectionButtonsPanel);
    // Places the context panel in the first cell of the selection table, with weights of 1.0 so it
    // takes the spare space and 3-pixel insets on every side.
    selectionPanel.add(contextPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 11, 2, new Insets(3, 3, 3, 3), 0, 0));
    // The label sits above the combo in the panel's BorderLayout.
    contextPanel.add(contextLabel, BorderLayout.PAGE_START);
    contextPanel.add(contextCombo, BorderLayout.CENTER);
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
    // Applies the bindings registered so far, now that all components exist.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title", new Object[0])));
    // Links the label to the combo so the label describes it.
    contextLabel.setLabelFor(contextCombo);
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
    // Must come before createModel, because the model is read from the context that beforeInit
    // fills.
    handler.beforeInit(this);
    $objectMap.put("manageContextsListMenuUI", this);
    createModel();
    selectionPanel = new Table();
    $objectMap.put("selectionPanel", selectionPanel);
    selectionPanel.setName("selectionPanel");
    contextPanel = new JPanel(new BorderLayout());
    $objectMap.put("contextPanel", contextPanel);
    contextPanel.setName("contextPanel");
    createContextLabel();
    createContextCombo();
    selectionButtonsPanel = new JPanel(new GridLayout(1, 0));
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel);
    selectionButtonsPanel.setName("selectionButtonsPanel");
    createClearButton();
    createSearchButton();
    setName("manageContextsListMenuUI");
    // The page-axis BoxLayout stacks the selection panel above the button row, in the order
    // $completeSetup adds them.
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    $completeSetup();
    // Comes last because it fills the combo and listens to the model, so both must already exist.
    handler.afterInit(this);
  }
}

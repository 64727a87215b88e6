/*
 * Builds a titled panel showing one log table in a scroll pane and ties it to its handler and
 * model. Both constructors end in $initialize: handler.beforeInit puts a new model into
 * delegateContext, createModel reads it back, the broker, the scroll pane and the table are
 * created and recorded by id in $objectMap, and $completeSetup assembles the panel before
 * handler.afterInit fills the table. No binding is registered, so the binding methods act only on
 * bindings registered from outside. Every context method forwards to delegateContext.
 */
package fr.lorlerex.dali.ui.swing.content.synchro.log;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Synchronisation log screen: a table of what each synchronisation did.
 */
public class SynchroLogUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<SynchroLogUIModel, SynchroLogUIHandler>, JAXXObject {

  private static final Log log = LogFactory.getLog(SynchroLogUI.class);
  private static final long serialVersionUID = 1L;

  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * A TreeMap, so bindings are listed and applied in id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected DaliHelpBroker broker;
  /**
   * Set by a field initializer, which runs before the constructor body, so $initialize can call
   * beforeInit on it.
   */
  protected final SynchroLogUIHandler handler = createHandler();
  protected SynchroLogUIModel model;
  protected SwingTable logTable;
  protected SynchroLogUI synchroLogUI = this;
  /**
   * False until $completeSetup; before that the binding methods do nothing, and afterwards
   * $initialize returns at once.
   */
  private boolean allComponentsCreated;
  private JScrollPane $JScrollPane0;

  public SynchroLogUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public SynchroLogUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Hooks a known binding once the components exist, then processes it so its target takes the
   * current value.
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

  /**
   * A binding already being processed is skipped unless forced; the finally clears the id even on
   * failure so later calls still run.
   */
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

  /**
   * Detaches the listeners only; the binding stays registered.
   */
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

  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  @Override
  public SynchroLogUIHandler getHandler() {
    return handler;
  }

  @Override
  public SynchroLogUIModel getModel() {
    return model;
  }

  public SwingTable getLogTable() {
    return logTable;
  }

  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    // Needs the broker, which createBroker sets during $initialize.
    getBroker().showHelp(this, helpId);
  }

  protected void createBroker() {
    broker = new DaliHelpBroker("dali.synchro.log.help");
    $objectMap.put("broker", broker);
  }

  protected SynchroLogUIHandler createHandler() {
    return new SynchroLogUIHandler();
  }

  protected void createLogTable() {
    logTable = new SwingTable();
    $objectMap.put("logTable", logTable);
    logTable.setName("logTable");
  }

  protected void createModel() {
    // Whatever handler.beforeInit placed in the context; null if nothing was set.
    model = getContextValue(SynchroLogUIModel.class);
    $objectMap.put("model", model);
  }

  /**
   * Setting the flag first lets the apply pass below reach the bindings.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Added without a constraint, so BorderLayout puts the scroll pane in the center.
    add($JScrollPane0);
    $JScrollPane0.getViewport().add(logTable);
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.main.menu.synchro.log", new Object[0])));
    DaliHelpBroker _broker = getBroker();
    // Prepares help for this panel with the broker built in createBroker.
    _broker.prepareUI(this);
  }

  /**
   * beforeInit must run before createModel because the model comes from the context; afterInit
   * runs last, once the table exists.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    this.$objectMap.put("synchroLogUI", this);
    createModel();
    createBroker();
    $JScrollPane0 = new JScrollPane();
    $objectMap.put("$JScrollPane0", $JScrollPane0);
    $JScrollPane0.setName("$JScrollPane0");
    createLogTable();
    this.setName("synchroLogUI");
    this.setLayout(new BorderLayout());
    $completeSetup();
    handler.afterInit(this);
  }
}

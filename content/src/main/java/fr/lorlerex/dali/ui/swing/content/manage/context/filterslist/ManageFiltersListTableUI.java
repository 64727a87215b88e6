/*
 * Builds the panel that lists the filters of the selected context: a titled panel with a
 * SwingTable in a scroll pane at its centre. The constructor records the parent and runs
 * $initialize. That method calls handler.beforeInit, reads the table model from the panel's own
 * context, creates and lays out the components, applies the registered bindings and finally calls
 * handler.afterInit. Context values, named components and bindings are kept in this panel's own
 * maps.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.filterslist;

import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Filters of the selected context, one per kind.
 */
public class ManageFiltersListTableUI extends JPanel implements DaliUI<ManageFiltersListTableUIModel, ManageFiltersListTableUIHandler>, JAXXObject {

  private static final Log log = LogFactory.getLog(ManageFiltersListTableUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Registry of components by id; each create step adds to it and getObjectById looks them up.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of bindings currently being processed, used as a guard against re-entry.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * Sorted by id, so getDataBindings and the initial apply see bindings in id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  /**
   * Initialised with the fields, ahead of the constructor body, so $initialize can call it right
   * away.
   */
  protected final ManageFiltersListTableUIHandler handler = createHandler();
  protected SwingTable manageFiltersListTable;
  protected ManageFiltersListTableUIModel model;
  private boolean allComponentsCreated;
  private JScrollPane $JScrollPane0;

  public ManageFiltersListTableUI(ApplicationUI parentUI) {
    // Recorded before $initialize, so the parent is set when the handler's init methods run.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public void applyDataBinding(String $binding) {
    // Acts only once every component exists and the id is registered; processDataBinding below
    // repeats the same check.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Widens the Object variant, protected in java.awt.Component, to public.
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
    // A binding already running is skipped unless forced. The id is removed in finally, so even a
    // binding that throws can run again later.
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
    // Before the components exist, or for an unknown id, removal does nothing.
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
  public ManageFiltersListTableUIHandler getHandler() {
    return handler;
  }

  public SwingTable getManageFiltersListTable() {
    return manageFiltersListTable;
  }

  @Override
  public ManageFiltersListTableUIModel getModel() {
    return model;
  }

  protected ManageFiltersListTableUIHandler createHandler() {
    return new ManageFiltersListTableUIHandler();
  }

  protected void createManageFiltersListTable() {
    manageFiltersListTable = new SwingTable();
    $objectMap.put("manageFiltersListTable", manageFiltersListTable);
    manageFiltersListTable.setName("manageFiltersListTable");
  }

  protected void createModel() {
    // Whatever ManageFiltersListTableUIModel the context holds after handler.beforeInit, or null
    // when it holds none.
    model = getContextValue(ManageFiltersListTableUIModel.class);
    $objectMap.put("model", model);
  }

  private void $completeSetup() {
    // Set before the bindings are applied, because each binding step is skipped while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add($JScrollPane0, BorderLayout.CENTER);
    $JScrollPane0.getViewport().add(manageFiltersListTable);
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // The border title is translated from its i18n key with no arguments.
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.context.filtersList.title", new Object[0])));
  }

  private void $initialize() {
    // Returns at once when the components already exist, so repeated calls build nothing twice.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Runs before createModel, so anything the handler puts in the context is visible to it.
    handler.beforeInit(this);
    $objectMap.put("manageFiltersListUI", this);
    createModel();
    $JScrollPane0 = new JScrollPane();
    $objectMap.put("$JScrollPane0", $JScrollPane0);
    $JScrollPane0.setName("$JScrollPane0");
    createManageFiltersListTable();
    setName("manageFiltersListUI");
    setLayout(new BorderLayout());
    $completeSetup();
    // Called last, once the table and model fields are set.
    handler.afterInit(this);
  }
}

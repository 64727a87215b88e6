/*
 * Swing panel showing a filterable combo box of stored FilterDTOs, whose choice is written to the
 * model's filter property. $initialize runs in a fixed order: the handler's beforeInit puts a new
 * ApplyFilterUIModel into the context, createModel reads it back, the help broker and the combo
 * are built, $completeSetup adds the combo and binds it to the model, and the handler's afterInit
 * runs last. The combo holds no filters until ApplyFilterUIHandler.init is given a filter kind.
 * The other members serve JAXXObject: components by id, named bindings guarded against reentry,
 * and a context.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;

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
 * Choice of a stored filter in a search menu.
 */
public class ApplyFilterUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ApplyFilterUIModel, ApplyFilterUIHandler>, JAXXObject {

  private static final Log log = LogFactory.getLog(ApplyFilterUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Components by id; $initialize adds applyFilterUI, model, broker and filterCombo.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of the bindings being processed, so that a binding reached again while it runs is skipped.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * A TreeMap, so getDataBindings returns the bindings sorted by id.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  /**
   * Lets $initialize store this panel in the component map under the id applyFilterUI.
   */
  protected ApplyFilterUI applyFilterUI = this;
  protected DaliHelpBroker broker;
  protected ExtendedComboBox<FilterDTO> filterCombo;
  /**
   * Field initializers run before the constructor body, so the handler exists when $initialize
   * calls its beforeInit.
   */
  protected final ApplyFilterUIHandler handler = createHandler();
  /**
   * Read from the context by createModel, so it is the same instance that the handler stored
   * there.
   */
  protected ApplyFilterUIModel model;
  private boolean allComponentsCreated;

  public ApplyFilterUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ApplyFilterUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Applies a registered binding and then processes it; an unknown id is only passed to
   * processDataBinding, which ignores it.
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
   * With $force false, a binding already running returns at once: if processing binding x sets a
   * property that triggers x again, the inner call finds x in $activeBindings and stops. The
   * finally removes the id even when processing throws.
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

  public ExtendedComboBox<FilterDTO> getFilterCombo() {
    return filterCombo;
  }

  @Override
  public ApplyFilterUIHandler getHandler() {
    return handler;
  }

  @Override
  public ApplyFilterUIModel getModel() {
    return model;
  }

  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    // Uses the broker built in createBroker, with this panel as the source of the help.
    getBroker().showHelp(this, helpId);
  }

  protected void createBroker() {
    broker = new DaliHelpBroker("dali.filter.help");
    $objectMap.put("broker", broker);
  }

  protected void createFilterCombo() {
    $objectMap.put("filterCombo", filterCombo = new ExtendedComboBox<FilterDTO>(this));
    filterCombo.setName("filterCombo");
    // With no filter chosen the model holds null, and ApplyFilterUIHandler.filter then returns the
    // results unchanged.
    filterCombo.setFilterable(true);
    filterCombo.setShowReset(true);
    // Matches ApplyFilterUIModel.PROPERTY_FILTER on the model that $completeSetup gives the combo
    // as its bean.
    filterCombo.setProperty("filter");
  }

  protected ApplyFilterUIHandler createHandler() {
    return new ApplyFilterUIHandler();
  }

  protected void createModel() {
    // Must follow handler.beforeInit in $initialize, because that call stores the
    // ApplyFilterUIModel read here.
    model = getContextValue(ApplyFilterUIModel.class);
    $objectMap.put("model", model);
  }

  private void $completeSetup() {
    // Set first, since the binding methods skip every binding while the flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(filterCombo, BorderLayout.CENTER);
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.filter.apply", new Object[0])));
    filterCombo.setBeanType(FilterDTO.class);
    // Links the combo to the model's filter property named in createFilterCombo; the model was
    // read from the context earlier in $initialize.
    filterCombo.setBean(model);
    getBroker().prepareUI(this);
  }

  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    // Must come first: it puts into the context the ApplyFilterUIModel that createModel reads.
    handler.beforeInit(this);
    $objectMap.put("applyFilterUI", applyFilterUI);
    createModel();
    createBroker();
    createFilterCombo();
    setName("applyFilterUI");
    // Set before $completeSetup adds the combo with a BorderLayout constraint.
    setLayout(new BorderLayout());
    $completeSetup();
    // Runs last, once the model, broker and combo all exist.
    handler.afterInit(this);
  }
}

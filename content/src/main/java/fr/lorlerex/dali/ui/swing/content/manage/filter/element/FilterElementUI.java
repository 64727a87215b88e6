/*
 * Swing panel holding a filter's elements in a BorderLayout: at the line start, a panel into which
 * the kind's handler adds its search menu, and in the centre an ExtendedBeanDoubleList bound to
 * the model's elements property. Every constructor calls $initialize, which builds both
 * components, sets the layout and adds them. The FilterElementUIModel is put in the context only
 * later, by the subclass's handler after this constructor returns. The other members serve
 * JAXXObject: a map of components by id, named bindings guarded against reentry, and a context
 * that holds the model.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.element;

import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Elements of a filter: the search menu of the kind's referential at the left (put there by the
 * handler), and the double list choosing the filter's elements among the results. Each kind
 * extends it with its handler, which its own initialization runs.
 *
 * @param <B> the type of the elements
 */
public abstract class FilterElementUI<B extends QuadrigeBean> extends JPanel
        implements DaliUI<FilterElementUIModel, AbstractFilterElementUIHandler<B, ?, ?>>, JAXXObject {

  private static final Log log = LogFactory.getLog(FilterElementUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Components by id, read by getObjectById; the kinds' UIs add their own entries here.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of the bindings being processed, so that a binding reached again while it runs is skipped
   * instead of recursing.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * A TreeMap, so getDataBindings returns the bindings sorted by id.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Holds the context values; the unnamed setContextValue stores under a null name, which the
   * unnamed getContextValue and removeContextValue also use.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ExtendedBeanDoubleList<B> filterDoubleList;
  protected JPanel referentialMenuPanel;
  /**
   * Set at the end of building; while it is false the binding methods apply, process and remove no
   * binding.
   */
  private boolean allComponentsCreated;

  public FilterElementUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public FilterElementUI() {
    $initialize();
  }

  public FilterElementUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public FilterElementUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public FilterElementUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * The layout given here, as in the constructors below that take one, is replaced by the
   * BorderLayout that $initialize sets.
   */
  public FilterElementUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public FilterElementUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public FilterElementUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  public FilterElementUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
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
   * finally removes the id even when processing throws, so the binding can run later.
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

  /**
   * Same as the named form with a null name.
   */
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

  public ExtendedBeanDoubleList<B> getFilterDoubleList() {
    return filterDoubleList;
  }

  /** The panel that holds the search menu of the kind. */
  public JPanel getReferentialMenuPanel() {
    return referentialMenuPanel;
  }

  /** The model that the kind's handler puts in this UI's context before it initializes. */
  @Override
  public FilterElementUIModel getModel() {
    return getContextValue(FilterElementUIModel.class);
  }

  @Override
  public abstract AbstractFilterElementUIHandler<B, ?, ?> getHandler();

  protected void createFilterDoubleList() {
    filterDoubleList = new ExtendedBeanDoubleList<B>();
    $objectMap.put("filterDoubleList", filterDoubleList);
    filterDoubleList.setName("filterDoubleList");
    // The property name matches FilterElementUIModel.PROPERTY_ELEMENTS; the handler later gives
    // the list that model through setBean.
    filterDoubleList.setProperty("elements");
    filterDoubleList.getUniverseList().setToolTipText(I18n.t("dali.doubleList.universe", new Object[0]));
    filterDoubleList.getSelectedList().setToolTipText(I18n.t("dali.doubleList.selected", new Object[0]));
    filterDoubleList.getAddButton().setToolTipText(I18n.t("dali.doubleList.add.tip", new Object[0]));
    filterDoubleList.getRemoveButton().setToolTipText(I18n.t("dali.doubleList.remove.tip", new Object[0]));
  }

  protected void createReferentialMenuPanel() {
    referentialMenuPanel = new JPanel();
    $objectMap.put("referentialMenuPanel", referentialMenuPanel);
    referentialMenuPanel.setName("referentialMenuPanel");
    // BorderLayout so that the handler can place the search menu at PAGE_START.
    referentialMenuPanel.setLayout(new BorderLayout());
  }

  private void $completeSetup() {
    // Set first, since the binding methods skip every binding while the flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The menu panel takes the start side and the double list the centre, which gets the remaining
    // space.
    add(referentialMenuPanel, BorderLayout.LINE_START);
    add(filterDoubleList, BorderLayout.CENTER);
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.filter.filterElement.title", new Object[0])));
  }

  /** Builds the components; the kind's UI then runs its handler. */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    createReferentialMenuPanel();
    createFilterDoubleList();
    // Must come before $completeSetup, whose add calls use BorderLayout constraints that the
    // JPanel default FlowLayout would ignore.
    setLayout(new BorderLayout());
    $completeSetup();
  }
}

/*
 * Abstract screen for the filters of one kind: a vertical split with the filter list above the
 * elements of the selected filter, and Close and Save buttons below. Each subclass supplies the
 * elements UI and the filter type through two abstract create methods. Every constructor runs
 * $initialize. $initialize calls the handler's beforeInit, which puts the models in the context,
 * then reads the model, creates the components, registers the save-button binding, lays everything
 * out and ends with the handler's afterInit. The Save button is enabled only while the model is
 * both valid and modified.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.FilterElementUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.list.FilterListUI;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Screen of the filters of a kind: their list above, the elements of the selected one below it,
 * Close and Save at the bottom. Each kind gives its elements UI and its filter type.
 */
public abstract class FilterUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<FilterUIModel, FilterUIHandler>, JAXXObject {

  /**
   * Id of the binding that keeps the Save button's enabled state in step with the model.
   */
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  private static final Log log = LogFactory.getLog(FilterUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Maps each component's name to the component; each create method adds its own entry.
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
  protected DaliHelpBroker broker;
  protected JButton closeButton;
  /**
   * Supplied by the subclass's createFilterElementUI; its element type depends on the kind of
   * filter.
   */
  protected FilterElementUI<?> filterElementUI;
  protected FilterListUI filterListUI;
  /**
   * Set by the subclass's createFilterTypeId, which runs before the list UI is created and before
   * the handler's afterInit reads it.
   */
  protected Integer filterTypeId;
  /**
   * Created by a field initializer, so it exists before any constructor body calls $initialize.
   */
  protected final FilterUIHandler handler = createHandler();
  protected FilterUIModel model;
  protected JButton saveButton;
  protected JPanel filterUIButtons;
  private JSplitPane $JSplitPane0;
  /**
   * False until $completeSetup sets it. Until then, binding calls do nothing, and once it is true,
   * $initialize returns at once.
   */
  private boolean allComponentsCreated;

  public FilterUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public FilterUI() {
    $initialize();
  }

  /**
   * Constructors that take a parent context link it before $initialize, so context values are in
   * place when beforeInit runs.
   */
  public FilterUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public FilterUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public FilterUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public FilterUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public FilterUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public FilterUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  public FilterUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Installs the binding's listeners and then pushes its current value. For an unknown id, only
   * the guarded processDataBinding runs.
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
    // Without force, a binding already being processed is skipped, which stops a binding from
    // recursing through its own listener.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      // Runs in finally, so a failing update does not leave the id marked active.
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

  public JButton getCloseButton() {
    return closeButton;
  }

  public FilterElementUI<?> getFilterElementUI() {
    return filterElementUI;
  }

  public FilterListUI getFilterListUI() {
    return filterListUI;
  }

  /** The kind of the filters of this screen (see FilterTypeValues). */
  public Integer getFilterTypeId() {
    return filterTypeId;
  }

  @Override
  public FilterUIHandler getHandler() {
    return handler;
  }

  @Override
  public FilterUIModel getModel() {
    return model;
  }

  public JButton getSaveButton() {
    return saveButton;
  }

  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  protected void createBroker() {
    // The help broker is created early; prepareUI is called only at the end of $completeSetup,
    // once every component exists.
    broker = new DaliHelpBroker("dali.filter.screen.help");
    $objectMap.put("broker", broker);
  }

  protected void createCloseButton() {
    closeButton = new JButton();
    $objectMap.put("closeButton", closeButton);
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("dali.common.close", new Object[0]));
    // Gives Close a keyboard shortcut through a client property, alongside its action class; no
    // listener is added here.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  /** Creates the elements UI of the kind, into filterElementUI. */
  protected abstract void createFilterElementUI();

  protected void createFilterListUI() {
    filterListUI = new FilterListUI(this);
    $objectMap.put("filterListUI", filterListUI);
    filterListUI.setName("filterListUI");
  }

  /** Sets the kind of the filters, into filterTypeId. */
  protected abstract void createFilterTypeId();

  protected FilterUIHandler createHandler() {
    return new FilterUIHandler();
  }

  protected void createModel() {
    // Reads the FilterUIModel that handler.beforeInit put in the context; without that step, model
    // stays null.
    model = getContextValue(FilterUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createSaveButton() {
    saveButton = new JButton();
    $objectMap.put("saveButton", saveButton);
    saveButton.setName("saveButton");
    saveButton.setText(I18n.t("dali.common.save", new Object[0]));
    saveButton.setToolTipText(I18n.t("dali.filter.save.tip", new Object[0]));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  private void $completeSetup() {
    // The flag is set before the bindings are applied at the end, because binding calls do nothing
    // while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add($JSplitPane0, BorderLayout.CENTER);
    add(filterUIButtons, BorderLayout.PAGE_END);
    $JSplitPane0.setTopComponent(filterListUI);
    $JSplitPane0.setBottomComponent(filterElementUI);
    filterUIButtons.add(closeButton);
    filterUIButtons.add(saveButton);
    // Applies the registered bindings, here the save-button one, so its listeners are installed
    // and its state is computed once all components exist.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    // Prepares help only now, when every component has been added.
    getBroker().prepareUI(this);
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
    $objectMap.put("filterUI", this);
    createModel();
    createBroker();
    createFilterTypeId();
    $JSplitPane0 = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    $objectMap.put("$JSplitPane0", $JSplitPane0);
    $JSplitPane0.setName("$JSplitPane0");
    // The list pane takes 40% of any extra height: if the window grows by 100 pixels, the list
    // gets 40 and the elements pane 60.
    $JSplitPane0.setResizeWeight(0.4);
    createFilterListUI();
    createFilterElementUI();
    filterUIButtons = new JPanel(new GridLayout(1, 0));
    $objectMap.put("filterUIButtons", filterUIButtons);
    filterUIButtons.setName("filterUIButtons");
    createCloseButton();
    createSaveButton();
    setName("filterUI");
    setLayout(new BorderLayout());
    // Registered before $completeSetup, so the binding is in $bindings when all bindings are
    // applied there.
    $registerDefaultBindings();
    $completeSetup();
    // Comes last because it initializes the list with the filter type and listens to models of
    // components that must already exist.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true) {
      @Override
      public void applyDataBinding() {
        // With no model, neither listener is added and the button's enabled state is never
        // changed.
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
          model.addPropertyChangeListener("modify", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Both conditions are needed: an edited but invalid filter leaves Save disabled, and so
          // does a valid but unchanged one.
          saveButton.setEnabled(model.isValid() && model.isModify());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          // Detaches the same two property listeners that applyDataBinding added.
          model.removePropertyChangeListener("valid", this);
          model.removePropertyChangeListener("modify", this);
        }
      }
    });
  }
}

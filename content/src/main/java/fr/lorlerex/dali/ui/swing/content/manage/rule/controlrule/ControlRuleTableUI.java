/*
 * Builds the titled panel for a rule list's control rules: a scrollable table in the centre and,
 * along the bottom left, buttons to add a rule, delete the selected rules and edit the
 * preconditions of one rule, each forwarding its click to the handler. Every constructor runs
 * $initialize, which calls handler.beforeInit, reads the model from the context, creates the
 * components, registers three bindings for the buttons' enabled state, lays everything out in
 * $completeSetup and ends with handler.afterInit. Context values are kept in delegateContext, and
 * each component is also recorded by id in $objectMap.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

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
 * Control rules table of the selected rule list.
 */
public class ControlRuleTableUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ControlRuleTableUIModel, ControlRuleTableUIHandler>, JAXXObject {

  /**
   * Ids of the three bindings registered in $registerDefaultBindings; they are the keys of
   * $bindings and the names passed to applyDataBinding and processDataBinding.
   */
  public static final String BINDING_NEW_RULE_BUTTON_ENABLED = "newRuleButton.enabled";
  public static final String BINDING_DELETE_RULE_BUTTON_ENABLED = "deleteRuleButton.enabled";
  public static final String BINDING_PRECONDITION_BUTTON_ENABLED = "preconditionButton.enabled";

  private static final Log log = LogFactory.getLog(ControlRuleTableUI.class);
  private static final long serialVersionUID = 1L;

  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of bindings being processed right now; processDataBinding uses it to skip a nested call
   * for the same id.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * Registered bindings by id; a TreeMap, so getDataBindings returns them sorted by id, and
   * registering an id again replaces the earlier binding.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected JButton newRuleButton;
  protected DaliHelpBroker broker;
  protected SwingTable controlRuleTable;
  protected ControlRuleTableUI controlRuleTableUI = this;
  protected JScrollPane controlRuleTableUIPanel;
  /**
   * Built by a field initializer, which runs before any constructor body, so the handler exists
   * when $initialize calls handler.beforeInit.
   */
  protected final ControlRuleTableUIHandler handler = createHandler();
  /**
   * Read from the context in createModel; it stays null when the context holds no
   * ControlRuleTableUIModel, and the bindings that read it then skip their work.
   */
  protected ControlRuleTableUIModel model;
  protected JButton deleteRuleButton;
  protected JButton preconditionButton;
  /**
   * Set at the start of $completeSetup; until then the binding methods ignore their calls, and
   * once it is set $initialize returns at once.
   */
  private boolean allComponentsCreated;
  private JPanel $JPanel0;
  private JPanel $JPanel1;

  /**
   * Records parentUI on this panel before the build, so it is already set when beforeInit and
   * afterInit run.
   */
  public ControlRuleTableUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ControlRuleTableUI() {
    $initialize();
  }

  /**
   * Ties this panel to parentContext before the build, since createModel reads the model from the
   * context.
   */
  public ControlRuleTableUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Attaches the binding's listeners when the components exist and the id is registered, then
   * pushes the current value once through processDataBinding; before $completeSetup neither step
   * does anything.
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
   * Runs a registered binding once, guarded against re-entry: while an id is in $activeBindings, a
   * nested unforced call returns at once, e.g. when setting a button's state fires an event that
   * leads back here; force skips the guard. The finally block drops the id even if the binding
   * throws, so later calls are not blocked.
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

  /**
   * Target of the new button's listener; JAXXUtil.getEventListener names these three methods by
   * string, so renaming one must change that string too.
   */
  public void doActionPerformed__on__newRuleButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.addRule();
  }

  public void doActionPerformed__on__deleteRuleButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.removeRules();
  }

  public void doActionPerformed__on__preconditionButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.editPreconditions();
  }

  public JButton getNewRuleButton() {
    return newRuleButton;
  }

  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  public SwingTable getControlRuleTable() {
    return controlRuleTable;
  }

  public JScrollPane getControlRuleTableUIPanel() {
    return controlRuleTableUIPanel;
  }

  @Override
  public ControlRuleTableUIHandler getHandler() {
    return handler;
  }

  @Override
  public ControlRuleTableUIModel getModel() {
    return model;
  }

  public JButton getPreconditionButton() {
    return preconditionButton;
  }

  public JButton getDeleteRuleButton() {
    return deleteRuleButton;
  }

  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  /**
   * Each create method stores its component in $objectMap under the same id as its Swing name;
   * texts and tooltips come from I18n keys.
   */
  protected void createNewRuleButton() {
    newRuleButton = new JButton();
    $objectMap.put("newRuleButton", newRuleButton);
    newRuleButton.setName("newRuleButton");
    newRuleButton.setText(I18n.t("dali.common.new", new Object[0]));
    newRuleButton.setToolTipText(I18n.t("dali.rule.controlRule.new.tip", new Object[0]));
    newRuleButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newRuleButton"));
  }

  protected void createBroker() {
    broker = new DaliHelpBroker("dali.home.help");
    $objectMap.put("broker", broker);
  }

  protected void createControlRuleTable() {
    controlRuleTable = new SwingTable();
    $objectMap.put("controlRuleTable", controlRuleTable);
    controlRuleTable.setName("controlRuleTable");
  }

  protected void createControlRuleTableUIPanel() {
    controlRuleTableUIPanel = new JScrollPane();
    $objectMap.put("controlRuleTableUIPanel", controlRuleTableUIPanel);
    controlRuleTableUIPanel.setName("controlRuleTableUIPanel");
  }

  protected ControlRuleTableUIHandler createHandler() {
    return new ControlRuleTableUIHandler();
  }

  /**
   * Lookup by class with a null name; the result may be null, which the bindings check before use.
   */
  protected void createModel() {
    model = getContextValue(ControlRuleTableUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createDeleteRuleButton() {
    deleteRuleButton = new JButton();
    $objectMap.put("deleteRuleButton", deleteRuleButton);
    deleteRuleButton.setName("deleteRuleButton");
    deleteRuleButton.setText(I18n.t("dali.common.delete", new Object[0]));
    deleteRuleButton.setToolTipText(I18n.t("dali.rule.controlRule.delete.tip", new Object[0]));
    deleteRuleButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__deleteRuleButton"));
  }

  protected void createPreconditionButton() {
    preconditionButton = new JButton();
    $objectMap.put("preconditionButton", preconditionButton);
    preconditionButton.setName("preconditionButton");
    preconditionButton.setText(I18n.t("dali.rule.controlRule.precondition", new Object[0]));
    preconditionButton.setToolTipText(I18n.t("dali.rule.controlRule.precondition.tip", new Object[0]));
    preconditionButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__preconditionButton"));
  }

  /**
   * Sets allComponentsCreated first, because JAXXUtil.applyDataBinding below goes through the
   * binding methods, which ignore calls until it is set.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The panel's layout is a BorderLayout, set in $initialize before this runs, so an add with no
    // constraint puts the scroll pane in the centre; the button panel goes at the bottom, with the
    // buttons on its leading side.
    add(controlRuleTableUIPanel);
    add($JPanel0, BorderLayout.PAGE_END);
    controlRuleTableUIPanel.getViewport().add(controlRuleTable);
    $JPanel0.add($JPanel1, BorderLayout.LINE_START);
    $JPanel1.add(newRuleButton);
    $JPanel1.add(deleteRuleButton);
    $JPanel1.add(preconditionButton);
    // Applies every registered binding, which sets each button's initial enabled state from the
    // current table and model.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.rule.controlRule.title", new Object[0])));
    newRuleButton.setIcon(SwingUtil.createActionIcon("add"));
    deleteRuleButton.setIcon(SwingUtil.createActionIcon("delete"));
    preconditionButton.setIcon(SwingUtil.createActionIcon("edit"));
  }

  /**
   * The early return keeps a second call from building the components again.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before createModel, so a model the handler puts into the context is found by
    // the lookup there; afterInit runs last, once the layout and bindings are in place.
    handler.beforeInit(this);
    $objectMap.put("controlRuleTableUI", this);
    createModel();
    createBroker();
    createControlRuleTableUIPanel();
    createControlRuleTable();
    $JPanel0 = new JPanel();
    $objectMap.put("$JPanel0", $JPanel0);
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());
    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    createNewRuleButton();
    createDeleteRuleButton();
    createPreconditionButton();
    setName("controlRuleTableUI");
    setLayout(new BorderLayout());
    putClientProperty("validatorLabel", I18n.t("dali.rule.controlRule.title", new Object[0]));
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Each binding's applyDataBinding adds the binding as a property-change listener, so a change of
   * that property runs the binding again.
   */
  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NEW_RULE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        controlRuleTable.addPropertyChangeListener("editable", this);
      }
      @Override
      public void processDataBinding() {
        newRuleButton.setEnabled(controlRuleTable.isEditable());
      }
      @Override
      public void removeDataBinding() {
        controlRuleTable.removePropertyChangeListener("editable", this);
      }
    });
    // Delete needs an editable table and at least one selected row: editable with rows [r1]
    // enables it, an empty selection disables it. With no model or a null selection list the
    // button keeps its current state.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_RULE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        controlRuleTable.addPropertyChangeListener("editable", this);
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          deleteRuleButton.setEnabled(controlRuleTable.isEditable() && !model.getSelectedRows().isEmpty());
        }
      }
      @Override
      public void removeDataBinding() {
        controlRuleTable.removePropertyChangeListener("editable", this);
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // Enabled only while the model reports a single selected row; it listens to the model alone,
    // so the table's editable state does not affect it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PRECONDITION_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("singleSelectedRow", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          preconditionButton.setEnabled(model.getSingleSelectedRow() != null);
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("singleSelectedRow", this);
        }
      }
    });
  }
}

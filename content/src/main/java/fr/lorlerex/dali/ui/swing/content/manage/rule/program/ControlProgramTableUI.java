/*
 * Builds the programs panel of the selected rule list: a titled border, a scrolling SwingTable in
 * the centre and, at the bottom left, an add and a delete button that call the handler's
 * openAddDialog and removePrograms. Building runs through $initialize: the handler's beforeInit,
 * then createModel reading the model from the context, the components, one binding, $completeSetup
 * assembling everything, and the handler's afterInit last. The binding keeps the delete button
 * enabled only while the table is editable and some rows are selected.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.program;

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
 * Programs table of the selected rule list.
 */
public class ControlProgramTableUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ControlProgramTableUIModel, ControlProgramTableUIHandler>, JAXXObject {

  /**
   * Id of the one binding, the key of $bindings and the name passed to applyDataBinding and
   * processDataBinding.
   */
  public static final String BINDING_REMOVE_PROGRAM_BUTTON_ENABLED = "removeProgramButton.enabled";

  private static final Log log = LogFactory.getLog(ControlProgramTableUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Each component created here, under its name, for getObjectById.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of bindings being processed; processDataBinding uses it to drop a nested call for the same
   * id.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * Registered bindings by id, kept in id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected JButton addProgramButton;
  protected DaliHelpBroker broker;
  protected SwingTable controlProgramTable;
  protected ControlProgramTableUI controlProgramTableUI = this;
  protected JScrollPane controlProgramTableUIPanel;
  /**
   * A field initialiser runs before the constructor body, so the handler exists when $initialize
   * calls beforeInit.
   */
  protected final ControlProgramTableUIHandler handler = createHandler();
  protected ControlProgramTableUIModel model;
  protected JButton removeProgramButton;
  /**
   * Set by $completeSetup; before that binding calls do nothing, after it $initialize returns at
   * once.
   */
  private boolean allComponentsCreated;
  private JPanel $JPanel0;
  private JPanel $JPanel1;

  /**
   * Only this constructor links a parent UI; the second builds the panel bare and the third takes
   * its context from parentContext first.
   */
  public ControlProgramTableUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ControlProgramTableUI() {
    $initialize();
  }

  public ControlProgramTableUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Installs the binding's listeners once the components exist, then processes it so the delete
   * button gets its enabled state at once; an unregistered id does nothing.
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
   * Unless $force is set, a call for an id already being processed returns at once, so a change
   * fired while the button is updated cannot recurse; finally clears the id even if processing
   * throws.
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

  /**
   * A null name means the unnamed context entry for the class.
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

  /**
   * Called by the listener built in createAddProgramButton, which finds it by this exact name; the
   * remove handler below is reached the same way.
   */
  public void doActionPerformed__on__addProgramButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.openAddDialog();
  }

  public void doActionPerformed__on__removeProgramButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.removePrograms();
  }

  public JButton getAddProgramButton() {
    return addProgramButton;
  }

  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  public SwingTable getControlProgramTable() {
    return controlProgramTable;
  }

  public JScrollPane getControlProgramTableUIPanel() {
    return controlProgramTableUIPanel;
  }

  @Override
  public ControlProgramTableUIHandler getHandler() {
    return handler;
  }

  @Override
  public ControlProgramTableUIModel getModel() {
    return model;
  }

  public JButton getRemoveProgramButton() {
    return removeProgramButton;
  }

  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  protected void createAddProgramButton() {
    addProgramButton = new JButton();
    $objectMap.put("addProgramButton", addProgramButton);
    addProgramButton.setName("addProgramButton");
    addProgramButton.setText(I18n.t("dali.common.add", new Object[0]));
    addProgramButton.setToolTipText(I18n.t("dali.rule.program.add.tip", new Object[0]));
    // JAXXUtil.getEventListener makes the listener from the method name
    // doActionPerformed__on__addProgramButton, so each click calls that method.
    addProgramButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__addProgramButton"));
  }

  protected void createBroker() {
    broker = new DaliHelpBroker("dali.home.help");
    $objectMap.put("broker", broker);
  }

  protected void createControlProgramTable() {
    controlProgramTable = new SwingTable();
    $objectMap.put("controlProgramTable", controlProgramTable);
    controlProgramTable.setName("controlProgramTable");
  }

  protected void createControlProgramTableUIPanel() {
    controlProgramTableUIPanel = new JScrollPane();
    $objectMap.put("controlProgramTableUIPanel", controlProgramTableUIPanel);
    controlProgramTableUIPanel.setName("controlProgramTableUIPanel");
  }

  protected ControlProgramTableUIHandler createHandler() {
    return new ControlProgramTableUIHandler();
  }

  /**
   * Takes the model from this panel's context; when none is there the model is null and the
   * binding never touches the delete button.
   */
  protected void createModel() {
    model = getContextValue(ControlProgramTableUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createRemoveProgramButton() {
    removeProgramButton = new JButton();
    $objectMap.put("removeProgramButton", removeProgramButton);
    removeProgramButton.setName("removeProgramButton");
    removeProgramButton.setText(I18n.t("dali.common.delete", new Object[0]));
    removeProgramButton.setToolTipText(I18n.t("dali.rule.program.delete.tip", new Object[0]));
    removeProgramButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__removeProgramButton"));
  }

  /**
   * The flag is set first so the binding applied below is not skipped.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Added without a constraint, the scroll pane goes to the centre of the BorderLayout set in
    // $initialize.
    add(controlProgramTableUIPanel);
    add($JPanel0, BorderLayout.PAGE_END);
    // The table is the viewport's view, so it scrolls inside the pane.
    controlProgramTableUIPanel.getViewport().add(controlProgramTable);
    // $JPanel1 keeps the default FlowLayout of JPanel, so the two buttons sit side by side at the
    // left of the bottom strip.
    $JPanel0.add($JPanel1, BorderLayout.LINE_START);
    $JPanel1.add(addProgramButton);
    $JPanel1.add(removeProgramButton);
    // Applies the binding: listeners go on the table and the model, and the delete button gets its
    // first enabled state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.rule.program.title", new Object[0])));
    addProgramButton.setIcon(SwingUtil.createActionIcon("add"));
    removeProgramButton.setIcon(SwingUtil.createActionIcon("delete"));
  }

  /**
   * beforeInit runs before createModel and afterInit after everything else, so the handler sees
   * the panel both before and after it is built.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("controlProgramTableUI", this);
    createModel();
    createBroker();
    createControlProgramTableUIPanel();
    createControlProgramTable();
    $JPanel0 = new JPanel();
    $objectMap.put("$JPanel0", $JPanel0);
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());
    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    createAddProgramButton();
    createRemoveProgramButton();
    setName("controlProgramTableUI");
    // The BorderLayout must be in place before $completeSetup adds the scroll pane without a
    // constraint.
    setLayout(new BorderLayout());
    // The same translated title as the border, kept as the validatorLabel client property.
    putClientProperty("validatorLabel", I18n.t("dali.rule.program.title", new Object[0]));
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Recomputes the delete button on every editable change of the table and selectedRows change of
   * the model. Example: an editable table with two selected rows gives enabled; an empty selection
   * or a non-editable table gives disabled; a null selection list leaves the button as it was.
   */
  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_REMOVE_PROGRAM_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        // The table listener is added even without a model, but the model listener only when there
        // is one.
        controlProgramTable.addPropertyChangeListener("editable", this);
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          removeProgramButton.setEnabled(controlProgramTable.isEditable() && !model.getSelectedRows().isEmpty());
        }
      }
      @Override
      public void removeDataBinding() {
        controlProgramTable.removePropertyChangeListener("editable", this);
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
  }
}

/*
 * Builds the sampling operations panel: a scrollable SwingTable in the centre and a row of new,
 * duplicate and delete buttons below it. Construction runs $initialize, which calls the handler's
 * beforeInit, takes the model from the JAXX context, creates every component and registers three
 * bindings. Through $completeSetup it then lays out and starts them, before the handler's
 * afterInit runs. The bindings listen to the model's survey and selectedRows properties and switch
 * the buttons on or off. Clicks on the new button and the table go to the handler, while duplicate
 * and delete name their action classes in applicationAction client properties.
 */
package fr.lorlerex.dali.ui.swing.content.home.operation;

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
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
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
 * Sampling operations table of the selected survey.
 */
public class OperationsTableUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<OperationsTableUIModel, OperationsTableUIHandler>, JAXXObject {

  /**
   * Ids of the three bindings registered in $registerDefaultBindings; each names the button
   * property it drives.
   */
  public static final String BINDING_NEW_BUTTON_ENABLED = "newButton.enabled";
  public static final String BINDING_DUPLICATE_BUTTON_ENABLED = "duplicateButton.enabled";
  public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";

  private static final Log log = LogFactory.getLog(OperationsTableUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Every created object under its id, filled by the create methods and read by getObjectById.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of the bindings being processed right now; processDataBinding uses it to stop a binding
   * from re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * A TreeMap, so getDataBindings and the setup pass see bindings sorted by id.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected DaliHelpBroker broker;
  protected JButton deleteButton;
  protected JButton duplicateButton;
  /**
   * Created in the field initializer, before any constructor body runs, so $initialize can call
   * beforeInit on it first thing.
   */
  protected final OperationsTableUIHandler handler = createHandler();
  protected OperationsTableUIModel model;
  protected JButton newButton;
  protected SwingTable operationsTable;
  protected OperationsTableUI operationsTableUI = this;
  protected JPanel operationsTableUIButtons;
  protected JPopupMenu tablePopup;
  /**
   * False until $completeSetup starts; while false, the addChildren methods and the binding
   * methods skip their work, and once true $initialize returns at once.
   */
  private boolean allComponentsCreated;
  private JScrollPane $JScrollPane0;

  /**
   * Links the panel to a parent UI before building it.
   */
  public OperationsTableUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public OperationsTableUI() {
    $initialize();
  }

  /**
   * Initialises the JAXX context from parentContext before building, since createModel looks the
   * model up in the context.
   */
  public OperationsTableUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Hooks the binding's listeners when the components exist and the id is registered, then
   * processes it so the button reflects the model at once.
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
   * The id stays in $activeBindings during the update and leaves it in the finally block, even on
   * an exception; a nested call for the same id returns at once unless $force is true.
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
   * Detaches the binding's listeners only; the id stays in $bindings.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Looks up the unnamed context entry of the given class.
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
   * New button: the handler opens the add dialog and appends the requested operations.
   */
  public void doActionPerformed__on__newButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.addOperations();
  }

  /**
   * Every mouse click on the table goes to the handler together with the popup menu, to which this
   * class adds no items.
   */
  public void doMouseClicked__on__operationsTable(MouseEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.autoSelectRowInTable(event, tablePopup);
  }

  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  public JButton getDeleteButton() {
    return deleteButton;
  }

  public JButton getDuplicateButton() {
    return duplicateButton;
  }

  @Override
  public OperationsTableUIHandler getHandler() {
    return handler;
  }

  @Override
  public OperationsTableUIModel getModel() {
    return model;
  }

  public JButton getNewButton() {
    return newButton;
  }

  public SwingTable getOperationsTable() {
    return operationsTable;
  }

  public JPanel getOperationsTableUIButtons() {
    return operationsTableUIButtons;
  }

  public JPopupMenu getTablePopup() {
    return tablePopup;
  }

  /**
   * Attaches a help id to a component through the given broker, not the panel's own field.
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  /**
   * The scroll pane goes to the centre of the BorderLayout, since add without a constraint uses
   * CENTER; the buttons go to PAGE_END.
   */
  protected void addChildrenToOperationsTableUI() {
    if (!allComponentsCreated) {
      return;
    }
    add($JScrollPane0);
    add(operationsTableUIButtons, BorderLayout.PAGE_END);
  }

  protected void addChildrenToOperationsTableUIButtons() {
    if (!allComponentsCreated) {
      return;
    }
    operationsTableUIButtons.add(newButton);
    operationsTableUIButtons.add(duplicateButton);
    operationsTableUIButtons.add(deleteButton);
  }

  /**
   * Help broker built on the "dali.home.help" key; $completeSetup later calls its prepareUI on the
   * panel.
   */
  protected void createBroker() {
    broker = new DaliHelpBroker("dali.home.help");
    $objectMap.put("broker", broker);
  }

  protected void createDeleteButton() {
    deleteButton = new JButton();
    $objectMap.put("deleteButton", deleteButton);
    deleteButton.setName("deleteButton");
    deleteButton.setText(I18n.t("dali.common.delete", new Object[0]));
    deleteButton.setToolTipText(I18n.t("dali.home.samplingOperation.delete.tip", new Object[0]));
    // No listener is added; the button carries DeleteOperationAction as its applicationAction
    // client property.
    deleteButton.putClientProperty("applicationAction", DeleteOperationAction.class);
  }

  protected void createDuplicateButton() {
    duplicateButton = new JButton();
    $objectMap.put("duplicateButton", duplicateButton);
    duplicateButton.setName("duplicateButton");
    duplicateButton.setText(I18n.t("dali.action.duplicate.label", new Object[0]));
    duplicateButton.setToolTipText(I18n.t("dali.action.duplicate.tip", new Object[0]));
    // Same pattern as the delete button, with DuplicateOperationAction as the action class.
    duplicateButton.putClientProperty("applicationAction", DuplicateOperationAction.class);
  }

  protected OperationsTableUIHandler createHandler() {
    return new OperationsTableUIHandler();
  }

  protected void createModel() {
    // The model is not built here but taken from the context; if it comes back null, every binding
    // below does nothing.
    model = getContextValue(OperationsTableUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createNewButton() {
    newButton = new JButton();
    $objectMap.put("newButton", newButton);
    newButton.setName("newButton");
    newButton.setText(I18n.t("dali.common.new", new Object[0]));
    newButton.setToolTipText(I18n.t("dali.home.samplingOperation.new.tip", new Object[0]));
    // Unlike duplicate and delete, the new button gets a listener that calls
    // doActionPerformed__on__newButton by name.
    newButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newButton"));
  }

  protected void createOperationsTable() {
    operationsTable = new SwingTable();
    $objectMap.put("operationsTable", operationsTable);
    operationsTable.setName("operationsTable");
    operationsTable.addMouseListener((MouseListener) JAXXUtil.getEventListener(MouseListener.class, "mouseClicked", this, "doMouseClicked__on__operationsTable"));
  }

  protected void createOperationsTableUIButtons() {
    operationsTableUIButtons = new JPanel();
    $objectMap.put("operationsTableUIButtons", operationsTableUIButtons);
    operationsTableUIButtons.setName("operationsTableUIButtons");
  }

  protected void createTablePopup() {
    tablePopup = new JPopupMenu();
    $objectMap.put("tablePopup", tablePopup);
    tablePopup.setName("tablePopup");
  }

  private void $completeSetup() {
    // Set first, so the addChildren methods below no longer return early.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToOperationsTableUI();
    // The table is placed in the scroll pane's viewport, which makes it scroll.
    $JScrollPane0.getViewport().add(operationsTable);
    addChildrenToOperationsTableUIButtons();
    // Binding listeners are attached only now, once all buttons exist, since each binding writes
    // to a button.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.home.samplingOperation.title", new Object[0])));
    newButton.setIcon(SwingUtil.createActionIcon("add"));
    duplicateButton.setIcon(SwingUtil.createActionIcon("copy"));
    deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
    DaliHelpBroker _broker = getBroker();
    // Help setup comes last, over the finished component tree.
    _broker.prepareUI(this);
  }

  private void $initialize() {
    // A second call does nothing once setup has completed.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The handler sees the panel before the model or any component exists.
    handler.beforeInit(this);
    this.$objectMap.put("operationsTableUI", this);
    createModel();
    createBroker();
    $JScrollPane0 = new JScrollPane();
    $objectMap.put("$JScrollPane0", $JScrollPane0);
    $JScrollPane0.setName("$JScrollPane0");
    createTablePopup();
    createOperationsTable();
    createOperationsTableUIButtons();
    createNewButton();
    createDuplicateButton();
    createDeleteButton();
    this.setName("operationsTableUI");
    // The layout must be set before $completeSetup adds the children with BorderLayout
    // constraints.
    this.setLayout(new BorderLayout());
    $registerDefaultBindings();
    $completeSetup();
    // Called last, when the table exists, because the handler's afterInit builds the table model
    // on getOperationsTable.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // The new button is enabled only while the model has a survey; the binding listens to
    // "survey".
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_NEW_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("survey", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          newButton.setEnabled(model.getSurvey() != null);
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("survey", this);
        }
      }
    });
    // Duplicate is enabled only when exactly one row is selected: with 2 selected rows size() is 2
    // and the button goes off.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_DUPLICATE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }
      @Override
      public void processDataBinding() {
        // A null selection list leaves the button's state unchanged rather than disabling it.
        if (model != null && model.getSelectedRows() != null) {
          duplicateButton.setEnabled(model.getSelectedRows().size() == 1);
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // Delete is enabled for one or more selected rows: 0 rows disable it, and 2 rows enable it
    // while duplicate stays off.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          deleteButton.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
  }
}

/*
 * Builds the referential screen as a BorderLayout panel and wires it to its handler and model.
 * Construction runs in a fixed order: the handler is made with the fields, the handler's
 * beforeInit puts a ReferentialUIModel in the context, and createModel reads it back. Every
 * component is then created and registered by id in $objectMap, and the two bindings are
 * registered. $completeSetup assembles the panels and applies the bindings, and only then does the
 * handler's afterInit run. The bindings keep delete enabled only while rows are selected, and save
 * only while the model is both modified and valid.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.action.GoToHomeAction;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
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
 * A referential screen: its search menu on top, the table of the entries found below it, with the
 * new and delete buttons, then the close and save buttons. Each kind gives its menu, its handler
 * and its title.
 *
 * @param <B>    the kind of entries
 * @param <R>    the row type
 * @param <MENU> the search menu
 * @param <H>    the handler
 */
public abstract class AbstractReferentialUI<B extends BaseReferentialDTO, R extends AbstractReferentialRowModel<B, R>, MENU extends DaliUI<?, ? extends AbstractReferentialMenuUIHandler<B, ?, ?>>, H extends AbstractReferentialUIHandler<B, R>>
    extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ReferentialUIModel<B, R>, H>, JAXXObject {

  /**
   * Ids of the two bindings, named after the button property each one drives; they key $bindings.
   */
  public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  private static final Log log = LogFactory.getLog(AbstractReferentialUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Each created component under its name, so getObjectById and the handlers can find it by the
   * same string.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of bindings being processed right now, used by processDataBinding to stop a binding from
   * re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * Sorted by id, so applying all bindings runs deleteButton.enabled before saveButton.enabled.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected DaliHelpBroker broker;
  protected JButton closeButton;
  protected JButton deleteButton;
  /**
   * Initialised as a field, so createHandler runs inside this class's constructor before any
   * subclass field is set; it must not read subclass state.
   */
  protected final H handler = createHandler();
  protected MENU menuUI;
  protected ReferentialUIModel<B, R> model;
  protected JButton newButton;
  protected SwingTable referentialTable;
  protected JButton saveButton;
  protected JPanel screenButtons;
  protected JPanel tableButtons;
  protected JPanel tablePanel;
  /**
   * Stays false until $completeSetup; before then, the binding methods and the addChildren methods
   * do nothing.
   */
  private boolean allComponentsCreated;
  private JScrollPane $JScrollPane0;

  /**
   * The whole screen is built here, inside the constructor, so every abstract method below is
   * called before subclass constructors finish.
   */
  protected AbstractReferentialUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  protected abstract H createHandler();

  /** The search menu of the kind, built with this screen as parent. */
  protected abstract MENU newMenuUI();

  /** The i18n key of the title of the table. */
  protected abstract String getTitleKey();

  /**
   * Installs the binding's listeners once all components exist, then processes it once, so the
   * button state matches the model right away instead of after the next property change.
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
   * With force false, a binding already running returns at once; e.g. if setting a button state
   * fires a change that reaches the same binding, the second call is skipped. The finally clause
   * clears the mark even when the update throws, so the binding is not left blocked.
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
   * Looks up the value stored under the class alone, with a null name, as setContextValue(T)
   * stores it.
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
   * Adds a new local, dirty entry through the handler's addRow; none of the other buttons gets a
   * listener here.
   */
  public void doActionPerformed__on__newButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.addRow();
  }

  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  public JButton getDeleteButton() {
    return deleteButton;
  }

  @Override
  public H getHandler() {
    return handler;
  }

  public MENU getMenuUI() {
    return menuUI;
  }

  @Override
  public ReferentialUIModel<B, R> getModel() {
    return model;
  }

  public JButton getNewButton() {
    return newButton;
  }

  public SwingTable getReferentialTable() {
    return referentialTable;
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

  /**
   * Menu at the top, table panel in the centre, the close and save row at the bottom; the menu is
   * cast to JComponent, so each menu type must be a Swing component.
   */
  protected void addChildrenToReferentialUI() {
    if (!allComponentsCreated) {
      return;
    }
    add((JComponent) menuUI, BorderLayout.PAGE_START);
    add(tablePanel, BorderLayout.CENTER);
    add(screenButtons, BorderLayout.PAGE_END);
  }

  protected void addChildrenToTablePanel() {
    if (!allComponentsCreated) {
      return;
    }
    tablePanel.add($JScrollPane0, BorderLayout.CENTER);
    tablePanel.add(tableButtons, BorderLayout.PAGE_END);
  }

  /**
   * One help broker for the screen, keyed by the referential help id; $completeSetup hands it the
   * finished panel.
   */
  protected void createBroker() {
    broker = new DaliHelpBroker("dali.referential.help");
    $objectMap.put("broker", broker);
  }

  protected void createCloseButton() {
    closeButton = new JButton();
    $objectMap.put("closeButton", closeButton);
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("dali.common.close", new Object[0]));
    // Close, delete and save carry no listener: they name an action class, and close and save also
    // a key stroke, in client properties instead.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", GoToHomeAction.class);
  }

  protected void createDeleteButton() {
    deleteButton = new JButton();
    $objectMap.put("deleteButton", deleteButton);
    deleteButton.setName("deleteButton");
    deleteButton.setText(I18n.t("dali.common.delete", new Object[0]));
    deleteButton.setToolTipText(I18n.t("dali.referential.delete.tip", new Object[0]));
    deleteButton.putClientProperty("applicationAction", DeleteReferentialAction.class);
  }

  protected void createMenuUI() {
    // Called during construction, so newMenuUI runs before the subclass's own fields are
    // initialised.
    menuUI = newMenuUI();
    $objectMap.put("menuUI", menuUI);
    ((JComponent) menuUI).setName("menuUI");
  }

  @SuppressWarnings("unchecked")
  protected void createModel() {
    // Reads the model that the handler's beforeInit stored in the context; each binding skips its
    // work while model is null.
    model = getContextValue(ReferentialUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createNewButton() {
    newButton = new JButton();
    $objectMap.put("newButton", newButton);
    newButton.setName("newButton");
    newButton.setText(I18n.t("dali.common.new", new Object[0]));
    newButton.setToolTipText(I18n.t("dali.referential.new.tip", new Object[0]));
    newButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newButton"));
  }

  protected void createReferentialTable() {
    referentialTable = new SwingTable();
    $objectMap.put("referentialTable", referentialTable);
    referentialTable.setName("referentialTable");
  }

  protected void createSaveButton() {
    saveButton = new JButton();
    $objectMap.put("saveButton", saveButton);
    saveButton.setName("saveButton");
    saveButton.setText(I18n.t("dali.common.save", new Object[0]));
    saveButton.setToolTipText(I18n.t("dali.referential.save.tip", new Object[0]));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", SaveReferentialAction.class);
  }

  protected void createScreenButtons() {
    screenButtons = new JPanel();
    $objectMap.put("screenButtons", screenButtons);
    screenButtons.setName("screenButtons");
    // One row and any number of columns: close and save get equal widths side by side.
    screenButtons.setLayout(new GridLayout(1, 0));
  }

  protected void createTableButtons() {
    tableButtons = new JPanel();
    $objectMap.put("tableButtons", tableButtons);
    tableButtons.setName("tableButtons");
  }

  protected void createTablePanel() {
    tablePanel = new JPanel();
    $objectMap.put("tablePanel", tablePanel);
    tablePanel.setName("tablePanel");
    tablePanel.setLayout(new BorderLayout());
  }

  private void $completeSetup() {
    // Set first, since the addChildren methods and the binding calls below all return early while
    // it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToReferentialUI();
    addChildrenToTablePanel();
    $JScrollPane0.getViewport().add(referentialTable);
    tableButtons.add(newButton);
    tableButtons.add(deleteButton);
    screenButtons.add(closeButton);
    screenButtons.add(saveButton);
    // Bindings are applied after the panels are filled, so each button gets its first enabled
    // state from the model once it is in place.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // getTitleKey is a subclass method called during construction, like newMenuUI.
    tablePanel.setBorder(BorderFactory.createTitledBorder(I18n.t(getTitleKey(), new Object[0])));
    newButton.setIcon(SwingUtil.createActionIcon("add"));
    deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    broker.prepareUI(this);
  }

  private void $initialize() {
    // Guards against building the components twice.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Must precede createModel: beforeInit is where the model goes into the context.
    handler.beforeInit(this);
    $objectMap.put("referentialUI", this);
    createModel();
    createBroker();
    createMenuUI();
    createTablePanel();
    $JScrollPane0 = new JScrollPane();
    $objectMap.put("$JScrollPane0", $JScrollPane0);
    $JScrollPane0.setName("$JScrollPane0");
    createReferentialTable();
    createTableButtons();
    createNewButton();
    createDeleteButton();
    createScreenButtons();
    createCloseButton();
    createSaveButton();
    setName("referentialUI");
    setLayout(new BorderLayout());
    $registerDefaultBindings();
    $completeSetup();
    // Runs last, after the bindings are applied, so the handler finds the model, table and menu
    // all created.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Delete is enabled only while at least one row is selected: with zero selected rows it is
    // disabled, and each selectedRows change re-evaluates it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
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
    // Save is enabled only when the model is both modified and valid; e.g. a modified table with
    // an invalid row leaves it disabled. A change to either property re-evaluates it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("modify", this);
          model.addPropertyChangeListener("valid", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          saveButton.setEnabled(model.isModify() && model.isValid());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
          model.removePropertyChangeListener("valid", this);
        }
      }
    });
  }
}

/*
 * Builds the local database panel. It holds a bordered grid with the read-only data file path, an
 * editable backup path with a choose button, and a row of close, backup and restore buttons that
 * carry their action classes as client properties. Construction runs $initialize, which lets the
 * handler put the model into the context before any component is created. It then builds each
 * component, registers four bindings on the model's dataFile and backupFile properties, lays
 * everything out in $completeSetup and finally calls the handler's afterInit. The bindings copy
 * both paths into the text fields, and they enable backup and restore only while a backup path is
 * set.
 */
package fr.lorlerex.dali.ui.swing.content.db;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Local database screen: where the data live, their backup to a file and their restore from one.
 */
public class ManageDbUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ManageDbUIModel, ManageDbUIHandler>, JAXXObject {

  /**
   * Binding ids. Each names the component property its binding writes, and each is the key under
   * which that binding is stored in $bindings.
   */
  public static final String BINDING_DATA_FILE_EDITOR_TEXT = "dataFileEditor.text";
  public static final String BINDING_BACKUP_FILE_EDITOR_TEXT = "backupFileEditor.text";
  public static final String BINDING_BACKUP_BUTTON_ENABLED = "backupButton.enabled";
  public static final String BINDING_RESTORE_BUTTON_ENABLED = "restoreButton.enabled";

  private static final Log log = LogFactory.getLog(ManageDbUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Every created component keyed by its name, as served by getObjectById; each create method adds
   * its own entry.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of the bindings being processed at this moment, so that a binding whose update triggers
   * itself again is not re-entered.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * Registered bindings by id; being a TreeMap, its keySet iterates in id order when
   * $completeSetup applies them all.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Per-screen context holding values such as the model that handler.beforeInit stores and
   * createModel later reads back.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected JButton backupButton;
  protected JButton backupFileButton;
  protected JTextField backupFileEditor;
  protected JLabel backupFileLabel;
  protected DaliHelpBroker broker;
  protected JPanel buttonsPanel;
  protected JButton closeButton;
  protected JTextField dataFileEditor;
  protected JLabel dataFileLabel;
  protected Table dbPanel;
  /**
   * Created by a field initialiser, so the handler already exists when the constructor body calls
   * $initialize and its beforeInit.
   */
  protected final ManageDbUIHandler handler = createHandler();
  protected ManageDbUI manageDbUI = this;
  protected ManageDbUIModel model;
  protected JButton restoreButton;
  /**
   * Set only at the start of $completeSetup. Until then, binding calls and the addChildren methods
   * do nothing; afterwards, $initialize returns at once if called again.
   */
  private boolean allComponentsCreated;

  /**
   * Both constructors attach the parent before $initialize, so the whole build runs with that
   * parent already in place.
   */
  public ManageDbUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ManageDbUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * First attaches the binding's listeners, then processes it once so the component shows the
   * current model value straight away rather than waiting for the next change.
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

  /**
   * Returns null for an id that was never registered.
   */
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
   * Guards against re-entry: if processing a binding fires a change that leads back here for the
   * same id, the inner call is skipped unless $force is true. The finally block removes the id
   * even when processing throws, so a failed binding is not left blocked forever.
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
   * Only detaches the binding's listeners; the binding stays in $bindings and can be applied again
   * later.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Unnamed lookup, the form createModel uses to find the model.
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
   * Opens the handler's file chooser; an approved choice sets the model's backupFile, which the
   * bindings then copy into the editor and use to enable both buttons.
   */
  public void doActionPerformed__on__backupFileButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.chooseBackupFile();
  }

  /**
   * Reached on every key release in the backup path editor, through the listener built in
   * createBackupFileEditor.
   */
  public void doKeyReleased__on__backupFileEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "backupFile");
  }

  public JButton getBackupButton() {
    return backupButton;
  }

  public JButton getBackupFileButton() {
    return backupFileButton;
  }

  public JTextField getBackupFileEditor() {
    return backupFileEditor;
  }

  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  public JTextField getDataFileEditor() {
    return dataFileEditor;
  }

  public Table getDbPanel() {
    return dbPanel;
  }

  @Override
  public ManageDbUIHandler getHandler() {
    return handler;
  }

  @Override
  public ManageDbUIModel getModel() {
    return model;
  }

  public JButton getRestoreButton() {
    return restoreButton;
  }

  /**
   * Installs the help id through the broker passed in, not the broker field.
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  /**
   * Add order sets the left-to-right order in the one-row GridLayout: close, then backup, then
   * restore.
   */
  protected void addChildrenToButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    buttonsPanel.add(closeButton);
    buttonsPanel.add(backupButton);
    buttonsPanel.add(restoreButton);
  }

  protected void addChildrenToDbPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Two rows. Row 0 has the label, then the data path spanning columns 1 and 2. Row 1 has the
    // label, the backup path in column 1 and the choose button in column 2. Only the two text
    // fields have weightx 1.0 and fill horizontally, so they take any extra width.
    dbPanel.add(dataFileLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    dbPanel.add(dataFileEditor, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    dbPanel.add(backupFileLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    dbPanel.add(backupFileEditor, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    dbPanel.add(backupFileButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void createBackupButton() {
    backupButton = new JButton();
    $objectMap.put("backupButton", backupButton);
    backupButton.setName("backupButton");
    backupButton.setText(I18n.t("dali.db.backup"));
    backupButton.setToolTipText(I18n.t("dali.db.backup.tip"));
    // The action is attached as the applicationAction client property, naming the class rather
    // than adding a listener.
    backupButton.putClientProperty("applicationAction", BackupDbAction.class);
  }

  protected void createBackupFileButton() {
    backupFileButton = new JButton();
    $objectMap.put("backupFileButton", backupFileButton);
    backupFileButton.setName("backupFileButton");
    backupFileButton.setText(I18n.t("dali.common.choose"));
    // JAXXUtil builds an ActionListener that calls doActionPerformed__on__backupFileButton on this
    // panel, found by that string, so renaming the method breaks the button.
    backupFileButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__backupFileButton"));
  }

  protected void createBackupFileEditor() {
    backupFileEditor = new JTextField();
    $objectMap.put("backupFileEditor", backupFileEditor);
    backupFileEditor.setName("backupFileEditor");
    backupFileEditor.setColumns(30);
    // The key listener also reaches its handler method by name, here
    // doKeyReleased__on__backupFileEditor, on keyReleased only.
    backupFileEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__backupFileEditor"));
  }

  protected void createBackupFileLabel() {
    backupFileLabel = new JLabel();
    $objectMap.put("backupFileLabel", backupFileLabel);
    backupFileLabel.setName("backupFileLabel");
    backupFileLabel.setText(I18n.t("dali.db.backupFile"));
  }

  protected void createBroker() {
    // Help broker for this screen under the dali.db.help id; its prepareUI runs at the very end of
    // $completeSetup.
    broker = new DaliHelpBroker("dali.db.help");
    $objectMap.put("broker", broker);
  }

  protected void createButtonsPanel() {
    buttonsPanel = new JPanel();
    $objectMap.put("buttonsPanel", buttonsPanel);
    buttonsPanel.setName("buttonsPanel");
    // GridLayout(1, 0) gives one row with as many equal-width columns as buttons added.
    buttonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createCloseButton() {
    closeButton = new JButton();
    $objectMap.put("closeButton", closeButton);
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("dali.common.close"));
    // Ctrl W is given as the shortcut, alongside the action class, through client properties.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  protected void createDataFileEditor() {
    dataFileEditor = new JTextField();
    $objectMap.put("dataFileEditor", dataFileEditor);
    dataFileEditor.setName("dataFileEditor");
    // Read-only, because the data path comes only from the model, which the handler's beforeInit
    // fills from the data store's file.
    dataFileEditor.setEditable(false);
  }

  protected void createDataFileLabel() {
    dataFileLabel = new JLabel();
    $objectMap.put("dataFileLabel", dataFileLabel);
    dataFileLabel.setName("dataFileLabel");
    dataFileLabel.setText(I18n.t("dali.db.dataFile"));
  }

  protected void createDbPanel() {
    dbPanel = new Table();
    $objectMap.put("dbPanel", dbPanel);
    dbPanel.setName("dbPanel");
  }

  protected ManageDbUIHandler createHandler() {
    return new ManageDbUIHandler();
  }

  protected void createModel() {
    // Reads the model that handler.beforeInit stored in the context. If none were stored, model
    // stays null and every binding below does nothing.
    model = getContextValue(ManageDbUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createRestoreButton() {
    restoreButton = new JButton();
    $objectMap.put("restoreButton", restoreButton);
    restoreButton.setName("restoreButton");
    restoreButton.setText(I18n.t("dali.db.restore"));
    restoreButton.setToolTipText(I18n.t("dali.db.restore.tip"));
    restoreButton.putClientProperty("applicationAction", RestoreDbAction.class);
  }

  private void $completeSetup() {
    // Set first so that the addChildren calls and the binding step below actually take effect.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(dbPanel, BorderLayout.PAGE_START);
    add(buttonsPanel, BorderLayout.PAGE_END);
    addChildrenToDbPanel();
    addChildrenToButtonsPanel();
    // Applies every binding now that components exist: listeners are attached and each component
    // receives its current model value.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    dbPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.db.title")));
    dataFileLabel.setLabelFor(dataFileEditor);
    backupFileLabel.setLabelFor(backupFileEditor);
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    backupButton.setIcon(SwingUtil.createActionIcon("save"));
    restoreButton.setIcon(SwingUtil.createActionIcon("import"));
    // Runs after all components are added and labelled, so the broker sees the finished panel.
    DaliHelpBroker _broker = getBroker();
    _broker.prepareUI(this);
  }

  /**
   * Order matters here. beforeInit must run before createModel, which reads the model it stores.
   * Every component is created before bindings are registered and laid out, and afterInit runs
   * only once the panel is complete.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // May run again only if allComponentsCreated is still false, which the check above ensures.
    handler.beforeInit(this);
    this.$objectMap.put("manageDbUI", this);
    createModel();
    createBroker();
    createDbPanel();
    createDataFileLabel();
    createDataFileEditor();
    createBackupFileLabel();
    createBackupFileEditor();
    createBackupFileButton();
    createButtonsPanel();
    createCloseButton();
    createBackupButton();
    createRestoreButton();
    this.setName("manageDbUI");
    this.setLayout(new BorderLayout());
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Four bindings; three of them listen to backupFile, so one change of that property updates the
   * editor and both buttons together. Each binding does nothing while model is null.
   */
  private void $registerDefaultBindings() {
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_DATA_FILE_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("dataFile", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          // The data path is shown as the model holds it; it is not re-read from the data store
          // here.
          SwingUtil.setText(dataFileEditor, model.getDataFile());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("dataFile", this);
        }
      }
    });
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_BACKUP_FILE_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("backupFile", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          SwingUtil.setText(backupFileEditor, model.getBackupFile());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("backupFile", this);
        }
      }
    });
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_BACKUP_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("backupFile", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          // Enabled for any non-null path; whether the file exists is not checked here.
          backupButton.setEnabled(model.getBackupFile() != null);
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("backupFile", this);
        }
      }
    });
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_RESTORE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("backupFile", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          // Uses the same rule as the backup button, so the two buttons are always enabled or
          // disabled together.
          restoreButton.setEnabled(model.getBackupFile() != null);
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("backupFile", this);
        }
      }
    });
  }
}

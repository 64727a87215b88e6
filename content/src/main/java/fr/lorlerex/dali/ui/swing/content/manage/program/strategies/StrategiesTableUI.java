/*
 * A Swing panel that shows a strategies table with New, Duplicate and Remove buttons beneath it
 * and keeps their state in step with a StrategiesTableUIModel. Every constructor ends in
 * $initialize, which calls handler.beforeInit, creates each component and records it by id in
 * $objectMap, registers five data bindings, then lets $completeSetup lay out the panel and apply
 * the bindings before handler.afterInit runs. The bindings listen for the model's "loading",
 * "editable", "loaded" and "selectedRows" properties and update the blocking layer, the table's
 * editability and the buttons' enabled flags. Context values live in delegateContext, and the
 * model is looked up there.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.strategies;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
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
import jaxx.runtime.JAXXObjectDescriptor;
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
 * Panel that owns the strategies table, its scroll pane, a wait-blocking layer and a button bar;
 * behaviour beyond enabling and layout is passed to StrategiesTableUIHandler or to the model.
 */
public class StrategiesTableUI extends Table implements JAXXHelpUI<DaliHelpBroker>, DaliUI<StrategiesTableUIModel, StrategiesTableUIHandler>, JAXXObject {


  /** Constant <code>BINDING_DUPLICATE_STRATEGY_BUTTON_ENABLED="duplicateStrategyButton.enabled"</code> */
  public static final String BINDING_DUPLICATE_STRATEGY_BUTTON_ENABLED = "duplicateStrategyButton.enabled";
  /** Constant <code>BINDING_NEW_STRATEGY_BUTTON_ENABLED="newStrategyButton.enabled"</code> */
  public static final String BINDING_NEW_STRATEGY_BUTTON_ENABLED = "newStrategyButton.enabled";
  /** Constant <code>BINDING_REMOVE_STRATEGY_BUTTON_ENABLED="removeStrategyButton.enabled"</code> */
  public static final String BINDING_REMOVE_STRATEGY_BUTTON_ENABLED = "removeStrategyButton.enabled";
  /** Constant <code>BINDING_STRATEGIES_TABLE_EDITABLE="strategiesTable.editable"</code> */
  public static final String BINDING_STRATEGIES_TABLE_EDITABLE = "strategiesTable.editable";
  /** Constant <code>BINDING_TABLE_BLOCK_LAYER_BLOCK="tableBlockLayer.block"</code> */
  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";
  /**
   * Compressed object descriptor; $getJAXXObjectDescriptor passes it to JAXXUtil to decode and
   * returns the result.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Wz28bRRSeuLbzi5C26S+UBBxTBUeCcStQL6HQJiFqIreFOhURPsB4d+JMO7sznZ1t7EZF3LjyJ8CdCxI3TogDZw5cEP8CQj1wRbyZtXe9zjpxFXxYree99733fTPvzX7/FyoECi09Iu02VqGvmUfx9u3d3fvNR9TRGzRwFJNaKBT9xnIo10DTbrweaPRmo2bCq93w6rrwpPCp3xe9WkNTge5wGuxTqjVaTEc4QVCtx+bVtgxVDzUuKgv12xd/575xv/ouh1BbQnXTQKV0UlTCJF9DOeZqdB4yPSVVTvwWlKGY34J6Z8zaOidBcI949An6Eo3XUFESBWAalUenbDFsfFtqNKVJk9OPiU+5RrU9hdmeoh5V2CWc4ZDh4ADyY0f4GuCwR3zSolgq0VLEw4FWRNMWowGux687BvHhlpQ2S1GjgidcA//J/wl/12AmOYpNJR5TpdFbQ5NswL87ELNmPZPQWSvBGhfO4xrpGIwbfRhPQuIq1qLvJkCSkz38KWHaxsCKDetnHEHWHSU4N9pqdNlsX7sLsJ1YTMBkEhekaWqEjy/F5sF1824DDM7FGG7i6rbd2WtwplL57Wo6dc/3uvm/aB7zse2cTw+6G9BZC7WG3UJzKcBo1bi/HkdddkPJmQNR6VhjLqddLwBB8fQYP4XmU30EHYqTDk1aaKyBCiqEZY2uNI429QMwRe18ZaCdDaC1/ntp7vef/vxxs9fDM5D7YqZr3wiC3oIzK+HsMJN6NmrgUDNevUvkagNNBpTD/LLzaSGjsHrXDMVBvnMmHJtwfIcE+wBRGP/j518uffHbGZTbRFNcEHeTGP8tNKn3FagguNuWH96yFb1yMAHPs6Y20xhCueZQbxyu2bcosIMdRUHsHaY5dSNLRVfKtmUG+q+DtfEqr6w8b4N0CxnSxfU3J3/9Z67+w62efGNA57Wh7omEhc9Qkfmc+dQOwe58yxx60zKgoSuSOZY12VBqtMlua75tn9eydJqgLtNRz104tAMLs+Cj7lrFMDeh71lK5u0GOtquJ6XJQ1GgPhP+lpl46AxxYdznNW3DCJ+10jvC84SPoeE0mtZC8B0md6x9MXtrwBO2Byb5OPVNDQBYieuvwUGhbmWltLxcGpHT0V5/WVZFyEM1jYmd7yfWs6W5lbK5Rc6D9O6NSM+sLkXLLaqjI0fdB+IgqKwYR0/qzhARMufRSToUgOrnREYzD9S4bTXR6I3DjcFBGJmwYw7s8wH58o6QnVi8eatMZMfxQMWcNM2NmlaxnO3b18UpHe+/hI7DZAzYM+Nx82bpeqaQw+6Ak7TMwVdD09yucNGkyoTbBvZMo5lm9+5dF1zAdHvncJ/4LodbEopcF/4eA7/oHeypi3pYMw98BowwM4qcdATwQa++7xJNSk3mmwI/OAI/Zp4LIyBOwQ62fA++hXaNT5iNtHQikll+dgzC1VMjLI/AJs+c6Bo/FY+vT83jOATD4z9PYE0KdgwAAA==";
  private static final Log log = LogFactory.getLog(StrategiesTableUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings currently being processed, so processDataBinding can skip a nested, unforced
   * call for the same id.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  /**
   * A TreeMap, so getDataBindings and the bulk apply in $completeSetup go through bindings in id
   * order; registering an existing id replaces that binding.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Maps component ids such as "newStrategyButton" to their instances; every create method fills
   * it, and getObjectById reads from it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
  /**
   * False until $completeSetup sets it; until then, applying, processing and removing bindings and
   * adding children all do nothing, and afterwards a repeat $initialize returns at once.
   */
  private boolean allComponentsCreated;
  /** The delegate context. */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected DaliHelpBroker broker;
  protected JButton duplicateStrategyButton;
  /** The handler instance. */
  protected final StrategiesTableUIHandler handler = createHandler();
  protected StrategiesTableUIModel model;
  protected JButton newStrategyButton;
  protected JButton removeStrategyButton;
  protected SwingTable strategiesTable;
  protected WaitBlockingLayerUI tableBlockLayer;
  /**
   * Self-reference registered in $objectMap under "tablePanel".
   */
  protected StrategiesTableUI tablePanel = this;
  protected JScrollPane tableScrollPane;
  private JPanel $JPanel0;
  private JPanel $JPanel1;

  /**
   * <p>Constructor for StrategiesTableUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public StrategiesTableUI(ApplicationUI parentUI) {
    // Runs before $initialize, so whatever it sets on this panel is already in place when
    // createModel and the handler read from it.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * <p>Constructor for StrategiesTableUI.</p>
   */
  public StrategiesTableUI() {
    $initialize();
  }

  /**
   * <p>Constructor for StrategiesTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public StrategiesTableUI(JAXXContext parentContext) {
    // Links the context before $initialize, so the model lookup in createModel happens after the
    // parent context is attached.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the descriptor on every call; the result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * {@inheritDoc}
   */
  public void applyDataBinding(String $binding) {
    // Listeners are attached only for a binding that is registered once all components exist;
    // processDataBinding then pushes the current model value, and it is itself a no-op for unknown
    // ids.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /**
   * {@inheritDoc}
   */
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /**
   * {@inheritDoc}
   */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /**
   * {@inheritDoc}
   */
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * {@inheritDoc}
   */
  public void processDataBinding(String $binding, boolean $force) {
    // Re-entry guard: if updating a component fires a change that asks for the same binding again,
    // the nested call returns here unless $force is set.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      // Runs in finally, so the id is cleared even when the binding throws and later updates are
      // not blocked; remove drops one occurrence, which balances a forced nested add.
      $activeBindings.remove($binding);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /**
   * {@inheritDoc}
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * {@inheritDoc}
   */
  public void removeDataBinding(String $binding) {
    // Only detaches the binding's model listeners; the component keeps its last value, and the
    // binding stays in $bindings.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * {@inheritDoc}
   */
  public <T> T getContextValue(Class<T> clazz) {
    // Reads the unnamed entry, which is the one setContextValue(T) writes.
    return (T) delegateContext.getContextValue(clazz, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

  /**
   * <p>getDelegateContext.</p>
   *
   * @return a {@link jaxx.runtime.JAXXContext} object.
   */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Walks up from this panel to the nearest ancestor of the given class.
    return (O) SwingUtil.getParentContainer(this, klass);
  }

  /**
   * {@inheritDoc}
   */
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return (O) SwingUtil.getParentContainer(o, klass);
  }

  /**
   * {@inheritDoc}
   */
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /**
   * <p>doActionPerformed__on__newStrategyButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__newStrategyButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // A new row is added directly on the model, whereas removal goes through the handler.
    model.addNewRow();
  }

  /**
   * <p>doActionPerformed__on__removeStrategyButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__removeStrategyButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Removal is left to the handler, which receives no row list here.
    handler.removeStrategies();
  }

  /**
   * <p>Getter for the field <code>broker</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.DaliHelpBroker} object.
   */
  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>Getter for the field <code>duplicateStrategyButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getDuplicateStrategyButton() {
    return duplicateStrategyButton;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public StrategiesTableUIHandler getHandler() {
    return handler;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public StrategiesTableUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>newStrategyButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getNewStrategyButton() {
    return newStrategyButton;
  }

  /**
   * <p>Getter for the field <code>removeStrategyButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getRemoveStrategyButton() {
    return removeStrategyButton;
  }

  /**
   * <p>Getter for the field <code>strategiesTable</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
   */
  public SwingTable getStrategiesTable() {
    return strategiesTable;
  }

  /**
   * <p>Getter for the field <code>tableBlockLayer</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI} object.
   */
  public WaitBlockingLayerUI getTableBlockLayer() {
    return tableBlockLayer;
  }

  /**
   * <p>Getter for the field <code>tableScrollPane</code>.</p>
   *
   * @return a {@link javax.swing.JScrollPane} object.
   */
  public JScrollPane getTableScrollPane() {
    return tableScrollPane;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component component, String helpId) {
    // Installs help on the broker passed in, not on the broker field.
    broker.installUI(component, helpId);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void showHelp(String helpId) {
    // Uses the broker field, which is set by createBroker during $initialize.
    getBroker().showHelp(this, helpId);
  }

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  /**
   * The scroll pane, boxed in a JXLayer, sits in row 0 with both weights at 1.0 so it takes all
   * extra space; the button bar in row 1 has weighty 0, so it keeps its height but stretches
   * across; both have 3-pixel insets.
   */
  protected void addChildrenToTablePanel() {
    if (!allComponentsCreated) {
      return;
    }
    // tableScrollPane in tablePanel
    add(SwingUtil.boxComponentWithJxLayer(tableScrollPane), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    add($JPanel0, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * Returns early until all components exist, like addChildrenToTablePanel.
   */
  protected void addChildrenToTableScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    // strategiesTable in tableScrollPane
    tableScrollPane.getViewport().add(strategiesTable);
  }

  /**
   * Help broker built with the "dali.home.help" key.
   */
  protected void createBroker() {
    ((Map) $objectMap).put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected void createDuplicateStrategyButton() {
    ((Map) $objectMap).put("duplicateStrategyButton", duplicateStrategyButton = new JButton());
    duplicateStrategyButton.setName("duplicateStrategyButton");
    duplicateStrategyButton.setText(I18n.t("dali.action.duplicate.label"));
    duplicateStrategyButton.setToolTipText(I18n.t("dali.action.duplicate.strategy.tip"));
    // Unlike the other two buttons, this one gets no ActionListener here; it only carries the
    // DuplicateStrategyAction class under the "applicationAction" client property.
    duplicateStrategyButton.putClientProperty("applicationAction", DuplicateStrategyAction.class);
  }

  /**
   * Called from the handler field's initialiser, so an override runs before a subclass's own
   * fields are set.
   */
  protected StrategiesTableUIHandler createHandler() {
    return new StrategiesTableUIHandler();
  }

  /**
   * The model is whatever delegateContext holds for StrategiesTableUIModel when $initialize runs
   * and may be null; every binding checks for null before using it.
   */
  protected void createModel() {
    ((Map) $objectMap).put("model", model = (StrategiesTableUIModel) getContextValue(StrategiesTableUIModel.class));
  }

  protected void createNewStrategyButton() {
    ((Map) $objectMap).put("newStrategyButton", newStrategyButton = new JButton());
    newStrategyButton.setName("newStrategyButton");
    newStrategyButton.setText(I18n.t("dali.common.new"));
    newStrategyButton.setToolTipText(I18n.t("dali.program.strategy.new.tip"));
    // The listener calls the target method by its name string, so renaming
    // doActionPerformed__on__newStrategyButton means changing this string too.
    newStrategyButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newStrategyButton"));
  }

  protected void createRemoveStrategyButton() {
    ((Map) $objectMap).put("removeStrategyButton", removeStrategyButton = new JButton());
    removeStrategyButton.setName("removeStrategyButton");
    removeStrategyButton.setText(I18n.t("dali.common.delete"));
    removeStrategyButton.setToolTipText(I18n.t("dali.program.strategy.delete.tip"));
    // Same name-based wiring as the new button, here targeting
    // doActionPerformed__on__removeStrategyButton.
    removeStrategyButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__removeStrategyButton"));
  }

  protected void createStrategiesTable() {
    ((Map) $objectMap).put("strategiesTable", strategiesTable = new SwingTable());
    strategiesTable.setName("strategiesTable");
  }

  protected void createTableBlockLayer() {
    ((Map) $objectMap).put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTableScrollPane() {
    ((Map) $objectMap).put("tableScrollPane", tableScrollPane = new JScrollPane());
    tableScrollPane.setName("tableScrollPane");
  }

  /**
   * Final layout and binding step; it needs every create method to have run, because it uses all
   * the fields without null checks.
   */
  private void $completeSetup() {
    // Set first, because the two addChildren calls and the bulk binding apply below each return
    // early while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToTablePanel();
    addChildrenToTableScrollPane();
    // "Before" is BorderLayout's leading edge, so the button row sits at the start of the bar;
    // $JPanel1 keeps the JPanel default FlowLayout.
    $JPanel0.add($JPanel1, "Before");
    $JPanel1.add(newStrategyButton);
    $JPanel1.add(duplicateStrategyButton);
    $JPanel1.add(removeStrategyButton);
    // Attaches listeners and pushes initial values for every binding; for example, with loaded and
    // editable true and no selected rows, New is enabled and Remove is disabled.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    newStrategyButton.setAlignmentX(0.5f);
    duplicateStrategyButton.setAlignmentX(0.5f);
    removeStrategyButton.setAlignmentX(0.5f);
    this.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.program.strategy.title")));
    // Reads the colour from the handler's config, so that config must be ready by this point,
    // which is after beforeInit has run.
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
    newStrategyButton.setIcon(SwingUtil.createActionIcon("add"));
    duplicateStrategyButton.setIcon(SwingUtil.createActionIcon("copy"));
    removeStrategyButton.setIcon(SwingUtil.createActionIcon("delete"));
  }

  /**
   * Order matters: the model is created before the bindings are registered, bindings are
   * registered before $completeSetup applies them, and afterInit sees a fully wired panel.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Runs before any component or model field is set, so beforeInit can only rely on the handler
    // and the context.
    handler.beforeInit(this);
    ((Map) $objectMap).put("tablePanel", tablePanel);
    createModel();
    createBroker();
    createTableBlockLayer();
    createTableScrollPane();
    createStrategiesTable();
    ((Map) $objectMap).put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());
    ((Map) $objectMap).put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    createNewStrategyButton();
    createDuplicateStrategyButton();
    createRemoveStrategyButton();
    this.setName("tablePanel");
    // Must come before $completeSetup, whose bulk apply only covers bindings already in $bindings.
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Blocks the table area while the model's "loading" property is true.
    registerDataBinding(new DefaultJAXXBinding(this,
        BINDING_TABLE_BLOCK_LAYER_BLOCK,
        true) {
      @Override
      public void applyDataBinding() {
        // If the model is null when a binding is applied, that binding attaches no listener and
        // never reacts later.
        if (model != null) {
          model.addPropertyChangeListener("loading", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          tableBlockLayer.setBlock(model.isLoading());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loading", this);
        }
      }
    });
    // Makes the table's editability follow the model's "editable" property.
    registerDataBinding(new DefaultJAXXBinding(this,
        BINDING_STRATEGIES_TABLE_EDITABLE,
        true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          strategiesTable.setEditable(model.isEditable());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    // New is enabled only when the model is both loaded and editable, so it listens to both
    // properties; loaded true with editable false gives disabled.
    registerDataBinding(new DefaultJAXXBinding(this,
        BINDING_NEW_STRATEGY_BUTTON_ENABLED,
        true,
        true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          newStrategyButton.setEnabled(model.isLoaded() && model.isEditable());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    // Duplicate is enabled only for a loaded, editable model with exactly one selected row.
    registerDataBinding(new DefaultJAXXBinding(this,
        BINDING_DUPLICATE_STRATEGY_BUTTON_ENABLED,
        true,
        true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        // If selectedRows is null, the button keeps its previous state; with two rows selected,
        // size() is 2 and the button is disabled.
        if (model != null && model.getSelectedRows() != null) {
          duplicateStrategyButton.setEnabled(model.isLoaded()
              && model.isEditable()
              && model.getSelectedRows().size() == 1);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // Remove follows "loaded", "editable" and "selectedRows", like Duplicate, but needs any
    // non-empty selection.
    registerDataBinding(new DefaultJAXXBinding(this,
        BINDING_REMOVE_STRATEGY_BUTTON_ENABLED,
        true,
        true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        // Unlike Duplicate, any number of selected rows above zero enables Remove; three rows
        // still gives enabled, and a null selection leaves the state unchanged.
        if (model != null && model.getSelectedRows() != null) {
          removeStrategyButton.setEnabled(model.isLoaded()
              && model.isEditable()
              && !model.getSelectedRows().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
  }
}

/*
 * Builds a Swing panel that shows a table of locations above a toolbar of actions, and keeps each
 * action's enabled state in step with a model read from the context. Construction runs
 * $initialize: the handler's beforeInit runs first, then every component is created and stored in
 * $objectMap, eight property bindings are registered, and $completeSetup lays the components out,
 * applies the bindings and sets icons and texts before the handler's afterInit runs. Clicks reach
 * doActionPerformed methods through JAXXUtil listeners, and each one hands the work to the
 * handler. The allComponentsCreated flag holds back layout and binding work until every component
 * exists.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.locations;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.ToggleButton;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
 * Extends Table, so children are placed with GridBagConstraints. The same object also serves as
 * the JAXX object and context holder, the help host, and the view that its handler and model are
 * attached to.
 */
public class LocationsTableUI extends Table implements JAXXHelpUI<DaliHelpBroker>, DaliUI<LocationsTableUIModel, LocationsTableUIHandler>, JAXXObject
{


  /**
   * Binding ids follow the form widget.property and name what each binding drives. They are the
   * keys of $bindings and the arguments taken by applyDataBinding, processDataBinding and
   * removeDataBinding.
   */
  public static final String BINDING_ADD_LOCATIONS_BUTTON_ENABLED = "addLocationsButton.enabled";

  public static final String BINDING_EDIT_COMBOBOX_ENABLED = "editCombobox.enabled";

  public static final String BINDING_LOCATIONS_TABLE_EDITABLE = "locationsTable.editable";

  public static final String BINDING_REMOVE_LOCATIONS_BUTTON_ENABLED = "removeLocationsButton.enabled";

  public static final String BINDING_SHOW_STRATEGIES_BUTTON_ENABLED = "showStrategiesButton.enabled";

  public static final String BINDING_STRATEGY_FILTER_CHECKBOX_ENABLED = "strategyFilterCheckbox.enabled";

  /**
   * This binding blocks the table layer while the model's loading property is true.
   */
  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";

  public static final String BINDING_UPDATE_PERIOD_BUTTON_ENABLED = "updatePeriodButton.enabled";

  /**
   * Compressed object descriptor, decoded only when $getJAXXObjectDescriptor is called. Treat it
   * as opaque and never edit it by hand.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVXzW8bRRSfuLHz1TaQNKHQpHLc0DiiXUNBCBQ+mo9GTeTSqk5FRA4w9k6cScY7291xYisK4k/gT4A7FyTEpSfEgTMSXBD/AkIcuCLem/Xueu31R3DxYbWeee837/3em9/MfvMHSboOWTiktZrhVC3FK8zYXt3dfVg8ZCW1wdySw20lHeL9hhIksUcmzGDcVeTGXh7dcw333Lqs2NJiVpP3Sp6Mu6oumHvAmFJkPupRct1cIZheqdlVx0cNgopD/eqvPxNfml98nSCkZkN0L0Aq6V5eYSbDeZLgpiJTsNIxzQlqlSEMh1tliPcSjq0L6rof0Qp7Sj4nI3mSsqkDYIpk+k9ZY2j/mq3IuKJFwR5RiwlFtvcdg+87rMIcw6SCG1VuuCewvlGSlgI4o0ItWmaG7ciyQyuGkCWquLRcI++/7SDeky3b1mukFElWpIngD58f+ANEDFdIFR15xBxFljousQH/7oPPmrYMXSd1+muw1FGe1hHj7SaMp1VqOrzM3gyBbEH3jY8pV9oHRrRbc74eZKHkSCGQV0VewtLVGgDb4Qw6jAV+l0UkS0WM7pHoZYwCvmsHhJkJ0EYXt3VRX4d2iiyvR6Mr+7Zv4P95fFwL5qaoaQb0r1WVglqR6QiiN4r21wO3i8zkCrqwKIuypshMxEGPr8la1GWqaptUsUfM4dIMMTNRqyvugTyBTQGWZc7cjnYzwJs8Zi2hxxjOuh5YfZMLxZz1A1Y6iosZx9ti9pm7E8Pc7H5VCCg2Y9aOLJehyxrsvdW9riV/7xrNbgias0FPrkX0BJTKCJUqlJKhPZJ0qjCsyNW9dnF7DFOerF1tkTUE1LP/zE7/+uz37zZ9LZuFtWdiTZukGDQGdq8N+4jj0pOekFUVF7kH1F7ZI2MuE6DjWqfnYgIrNKYhOFjvRXQ30N24T90DgEiO/PbDj7Of/XyBJDbJuJDU3KRov0XG1IEDLEhh1uwP7+qILp6MoghjbCgS0jFxg2+cruk3z7FuQIWg/jtcCWZ6M1mVzWj5aFUiQ6FVZnn5rAbUzcVQF8RfHPvp7+nCt3d9+oYgnZc7mocUJj8hKW4JbjF9GDR0Plb8J2yXVU0Z6nmcwpOIxNsNmXpXP9+P42kUd64nQFdOtXQb3L3XGMti5ui6qlPCt3XSJl29VhmGmIB8sN9C6ScXQGMUjLIanGSTmnnYBBXg22InikwoKcUOt3f0/Hx8ZcASqgMH2gizMAYAzAbh56FPmJldTt+8me4zpRjdO29aKViIKRZkNtWcmT8XTS4dn5xn3JrfUZ/54eiCP+zJq3vPA4lMlpny+pGZj+WJm11GlIqt6h0oipfYXiwlAj5ejSTry3DTsS9oES8OYcZG14xbU4sNuoPc9xG1f4/ZPj2glilAvKHnVnW9/QNN30uy7efYrXTcqbV81pzbO7G5/cfSRI7fXrklW/p2GJ0htGPucq0DyX0q3LCPO+xA26O/taUXulq39vThOXr6f2jpmDtIL/bw5vIptW3Bvcy8joDT7bQQqbk3bpRQm8/OyXgHWXAD8FbSF3s5tPL+XLsv9o7WB4+QA154TI+UW6f6bvsET3/vjF4NKMtmqtZmcL3K4E7ynT0Cbpz6Z7h3TT7mcD60+USKMB7e16CkPlozq0u9QJFVDdyo2yutxs1LRCt2vbMposZKWfwFsx8pK+LHC9zjI1UHsrMY/KVi49NmXQoJF6bbgeBBI6xLa5+DnfcO85HvoA4N0fqV1cc1JCVoXUI+5PJ7sCNpusgtDPCDNvghfM71gTgOBJetClC/izbfxyMt9ETC4WddEBYHRlgaGGF5YITXBka43UdNhnnJ+7QZqBq/DMxlN4T+uOyG0B+X3RDuAMK/Q+JXLhsTAAA=";

  private static final Log log = LogFactory.getLog(LocationsTableUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of the bindings now being processed. processDataBinding checks this list so that a binding
   * whose widget update fires a change leading back to itself is not run again while it is still
   * running.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * A TreeMap keyed by binding id, so getDataBindings and the keySet passed to
   * JAXXUtil.applyDataBinding both walk the bindings in alphabetical id order, not in registration
   * order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Every component built in $initialize, keyed by the same string used as its name. getObjectById
   * looks components up here.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * Stays false until $completeSetup starts. Until then addChildren methods and binding operations
   * do nothing, and once it is true a second $initialize call returns at once.
   */
  private boolean allComponentsCreated;

  /**
   * Holds the context values for this panel. createModel reads the LocationsTableUIModel from
   * here.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected JButton addLocationsButton;

  protected DaliHelpBroker broker;

  protected JComboBox editCombobox;

  protected ToggleButton fullScreenToggleButton;

  /**
   * Set by a field initializer, which runs before any constructor body, so the handler already
   * exists when $initialize calls beforeInit. A subclass that overrides createHandler runs that
   * override before its own fields are initialized.
   */
  protected final LocationsTableUIHandler handler = createHandler();

  protected SwingTable locationsTable;

  /**
   * Taken from the context and may be null. Every binding checks it for null before it touches it.
   */
  protected LocationsTableUIModel model;

  protected JButton removeLocationsButton;

  protected JButton showStrategiesButton;

  protected JCheckBox strategyFilterCheckbox;

  protected WaitBlockingLayerUI tableBlockLayer;

  /**
   * Alias for this panel. It is registered under "tablePanel" and passed to the handler when full
   * screen is toggled.
   */
  protected LocationsTableUI tablePanel = this;

  protected JScrollPane tableScrollPane;

  protected JButton updatePeriodButton;

  private JPanel $JPanel0;

  private JPanel $JPanel1;

  private JPanel $JPanel2;

  /**
   * The parent UI is attached before $initialize, so whatever it sets up is in place when the
   * components and the model are created.
   */
  public LocationsTableUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * With this constructor the model is whatever the delegate context holds when createModel runs.
   * Bindings tolerate a null model by doing nothing.
   */
  public LocationsTableUI() {
    super();
    $initialize();
  }

  /**
   * The parent context is joined before $initialize because createModel reads the model through
   * getContextValue during initialization.
   */
  public LocationsTableUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the descriptor string again on each call. The result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * Attaches the listeners of the named binding, if the components exist and the id is registered,
   * and then processes it once so the widget shows the current model value at once. For example,
   * applying "addLocationsButton.enabled" listens to loaded and editable, then sets enabled to
   * loaded && editable.
   */
  @Override
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * Component.firePropertyChange is protected. This override only widens it to public, so code
   * outside the class can fire property changes on the panel.
   */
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

  /**
   * The array is ordered by binding id because $bindings is a TreeMap.
   */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  @Override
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

  @Override
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /**
   * Stores the binding under its id. If a binding with the same id is already stored, it is
   * replaced, and this method does not detach the listeners of the replaced binding.
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the binding's listeners but keeps it in $bindings, so applyDataBinding can attach it
   * again later.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Looks the value up with a null name, which means the unnamed entry for that class.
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

  /**
   * Same search as the one-argument form, but it starts from any given component instead of this
   * panel.
   */
  public <O extends Container> O getParentContainer(Object $this, Class<O> klass) {
    return SwingUtil.getParentContainer($this, klass);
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
   * Reached through the listener built in createAddLocationsButton, which finds this method by its
   * name string. Renaming the method means updating that string too.
   */
  public void doActionPerformed__on__addLocationsButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);


    }
    handler.addLocations();
  }

  public void doActionPerformed__on__fullScreenToggleButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);


    }
    // Passes this panel and the toggle button itself, so the handler acts on both the panel and
    // the button's toggled state.
    handler.toggleFullScreen(tablePanel, fullScreenToggleButton);
  }

  public void doActionPerformed__on__removeLocationsButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);


    }
    handler.removeLocations();
  }

  public void doActionPerformed__on__updatePeriodButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);


    }
    handler.updatePeriod();
  }

  public JButton getAddLocationsButton() {
    return addLocationsButton;
  }

  @Override
  public DaliHelpBroker getBroker() {
    return (DaliHelpBroker) broker;
  }

  public JComboBox getEditCombobox() {
    return editCombobox;
  }

  public ToggleButton getFullScreenToggleButton() {
    return fullScreenToggleButton;
  }

  @Override
  public LocationsTableUIHandler getHandler() {
    return handler;
  }

  public SwingTable getLocationsTable() {
    return locationsTable;
  }

  @Override
  public LocationsTableUIModel getModel() {
    return model;
  }

  public JButton getRemoveLocationsButton() {
    return removeLocationsButton;
  }

  public JButton getShowStrategiesButton() {
    return showStrategiesButton;
  }

  public JCheckBox getStrategyFilterCheckbox() {
    return strategyFilterCheckbox;
  }

  public WaitBlockingLayerUI getTableBlockLayer() {
    return tableBlockLayer;
  }

  public JScrollPane getTableScrollPane() {
    return tableScrollPane;
  }

  public JButton getUpdatePeriodButton() {
    return updatePeriodButton;
  }

  /**
   * Attachs the ui {@code component} to the given {@code helpId} in the {@code broker}.
   *
   * @param broker      the broker to use
   * @param component   the UI component
   * @param stHelpId    the id to set into the {@code broker}
   * @see DaliHelpBroker#installUI(Object, String)
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker,
                             Component component,
                             String stHelpId) {
    broker.installUI(component, stHelpId);
  }

  /**
   * {@inheritDoc}
   *
   * @see #getBroker()
   */
  @Override
  public void showHelp(String stHelpId) {
    getBroker().showHelp(this, stHelpId);
  }

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected JPanel get$JPanel2() {
    return $JPanel2;
  }

  protected void addChildrenToTablePanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Row 0 holds the scroll pane wrapped in a JXLayer. Its weighty of 1.0 gives it all extra
    // vertical space, and the anchor value 10 is GridBagConstraints.CENTER.
    add(SwingUtil.boxComponentWithJxLayer(tableScrollPane), new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, GridBagConstraints.BOTH, new Insets(3,
        3, 3, 3), 0, 0));
    // Row 1 holds the toolbar panel. Its weighty of 0.0 keeps the toolbar at its preferred height
    // when the panel is resized.
    add($JPanel0, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void addChildrenToTableScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    // The table becomes the scroll pane's view. The guard makes this a no-op if it is called
    // before $completeSetup.
    tableScrollPane.getViewport().add(locationsTable);
  }

  protected void createAddLocationsButton() {
    $objectMap.put("addLocationsButton", addLocationsButton = new JButton());
    addLocationsButton.setName("addLocationsButton");
    addLocationsButton.setText(I18n.t("dali.common.new", new Object[0]));
    addLocationsButton.setToolTipText(I18n.t("dali.program.location.new.tip", new Object[0]));
    // The listener calls doActionPerformed__on__addLocationsButton on this panel, found by its
    // name.
    addLocationsButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this,
        "doActionPerformed__on__addLocationsButton"));
  }

  protected void createBroker() {
    // The broker is built with a fixed default help id. showHelp and getBroker use this instance.
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected void createEditCombobox() {
    $objectMap.put("editCombobox", editCombobox = new JComboBox());
    editCombobox.setName("editCombobox");
  }

  protected void createFullScreenToggleButton() {
    $objectMap.put("fullScreenToggleButton", fullScreenToggleButton = new ToggleButton());
    fullScreenToggleButton.setName("fullScreenToggleButton");
    fullScreenToggleButton.setText(I18n.t("dali.table.view.fullScreen", new Object[0]));
    fullScreenToggleButton.setToolTipText(I18n.t("dali.table.view.fullScreen.tip", new Object[0]));
    fullScreenToggleButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this,
        "doActionPerformed__on__fullScreenToggleButton"));
  }

  /**
   * @return a new instance of this ui handler
   */
  protected LocationsTableUIHandler createHandler() {
    return new LocationsTableUIHandler();
  }

  protected void createLocationsTable() {
    $objectMap.put("locationsTable", locationsTable = new SwingTable());
    locationsTable.setName("locationsTable");
  }

  protected void createModel() {
    // Must run after the constructor has joined the context. Bindings read the model field only
    // when they run, so a null model leaves every bound widget unchanged.
    $objectMap.put("model", model = getContextValue(LocationsTableUIModel.class));
  }

  protected void createRemoveLocationsButton() {
    $objectMap.put("removeLocationsButton", removeLocationsButton = new JButton());
    removeLocationsButton.setName("removeLocationsButton");
    removeLocationsButton.setText(I18n.t("dali.common.delete", new Object[0]));
    removeLocationsButton.setToolTipText(I18n.t("dali.program.location.delete.tip", new Object[0]));
    removeLocationsButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this,
        "doActionPerformed__on__removeLocationsButton"));
  }

  protected void createShowStrategiesButton() {
    $objectMap.put("showStrategiesButton", showStrategiesButton = new JButton());
    showStrategiesButton.setName("showStrategiesButton");
    // This button starts hidden and has no action listener. Its behaviour comes from the
    // ShowStrategiesAction class stored under the "applicationAction" client property, and in
    // $completeSetup the button is handed to the combo box model.
    showStrategiesButton.setVisible(false);
    showStrategiesButton.setText(I18n.t("dali.program.location.strategies", new Object[0]));
    showStrategiesButton.setToolTipText(I18n.t("dali.program.location.strategies.tip", new Object[0]));
    showStrategiesButton.putClientProperty("applicationAction", ShowStrategiesAction.class);
  }

  protected void createStrategyFilterCheckbox() {
    $objectMap.put("strategyFilterCheckbox", strategyFilterCheckbox = new JCheckBox());
    strategyFilterCheckbox.setName("strategyFilterCheckbox");
    strategyFilterCheckbox.setText(I18n.t("dali.program.strategy.locations.label", new Object[0]));
  }

  protected void createTableBlockLayer() {
    $objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTableScrollPane() {
    $objectMap.put("tableScrollPane", tableScrollPane = new JScrollPane());
    tableScrollPane.setName("tableScrollPane");
  }

  protected void createUpdatePeriodButton() {
    $objectMap.put("updatePeriodButton", updatePeriodButton = new JButton());
    updatePeriodButton.setName("updatePeriodButton");
    // This button also starts hidden. It is handed with showStrategiesButton to the handler's
    // combo box model in $completeSetup.
    updatePeriodButton.setVisible(false);
    updatePeriodButton.setText(I18n.t("dali.program.location.periods", new Object[0]));
    updatePeriodButton.setToolTipText(I18n.t("dali.program.location.periods.tip", new Object[0]));
    updatePeriodButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this,
        "doActionPerformed__on__updatePeriodButton"));
  }

  /**
   * The flag is set first so the addChildren methods and the bindings are allowed to run. Layout
   * comes before the bindings are applied, and the icons, texts and combo box model are set last.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToTablePanel();
    addChildrenToTableScrollPane();
    // BorderLayout's "Before" and "After" constraints are LINE_START and LINE_END. The action
    // panel sits at the leading edge and the full-screen toggle at the trailing edge.
    $JPanel0.add($JPanel1, "Before");
    $JPanel0.add($JPanel2, "After");
    $JPanel1.add(addLocationsButton);
    $JPanel1.add(editCombobox);
    $JPanel1.add(updatePeriodButton);
    $JPanel1.add(showStrategiesButton);
    $JPanel1.add(removeLocationsButton);
    $JPanel1.add(strategyFilterCheckbox);
    $JPanel2.add(fullScreenToggleButton);
    // Each binding, in id order, attaches its model listeners and pushes its current value. With a
    // null model nothing is attached, so each widget keeps its default enabled state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    addLocationsButton.setAlignmentX(0.5f);
    editCombobox.setAlignmentX(0.5f);
    updatePeriodButton.setAlignmentX(0.5f);
    showStrategiesButton.setAlignmentX(0.5f);
    removeLocationsButton.setAlignmentX(0.5f);
    strategyFilterCheckbox.setAlignmentX(0.5f);
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.program.location.title", new Object[0])));
    // Relies on the handler configuration being available by now, after beforeInit has run.
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
    addLocationsButton.setIcon(SwingUtil.createActionIcon("add"));
    // The handler builds the combo box model from the two hidden buttons, updatePeriodButton and
    // showStrategiesButton.
    editCombobox.setModel(handler.newActionComboBoxModel(updatePeriodButton, showStrategiesButton));
    updatePeriodButton.setIcon(SwingUtil.createActionIcon("edit"));
    showStrategiesButton.setIcon(SwingUtil.createActionIcon("edit"));
    removeLocationsButton.setIcon(SwingUtil.createActionIcon("delete"));
    fullScreenToggleButton.setToggledIcon(SwingUtil.createActionIcon("unFullScreen"));
    fullScreenToggleButton.setToggledText(I18n.t("dali.table.view.unFullScreen", new Object[0]));
    fullScreenToggleButton.setIcon(SwingUtil.createActionIcon("fullScreen"));
    fullScreenToggleButton.setToggledToolTipText(I18n.t("dali.table.view.unFullScreen.tip", new Object[0]));
  }

  /**
   * Runs only once because of the guard. The steps must keep this order: the handler's beforeInit,
   * then the model, which must exist before anything reads it, then the components, the bindings
   * and $completeSetup, and finally afterInit once everything is built and bound.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("tablePanel", tablePanel);
    createModel();
    createBroker();
    createTableBlockLayer();
    createTableScrollPane();
    createLocationsTable();
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    createAddLocationsButton();
    createEditCombobox();
    createUpdatePeriodButton();
    createShowStrategiesButton();
    createRemoveLocationsButton();
    createStrategyFilterCheckbox();
    $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
    $JPanel2.setName("$JPanel2");
    createFullScreenToggleButton();
    setName("tablePanel");
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Each binding's apply step listens to every model property its expression reads, its process
   * step recomputes the widget state, and its remove step detaches the same listeners. Adding a
   * property to an expression means adding it to both the apply and remove lists.
   */
  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TABLE_BLOCK_LAYER_BLOCK, true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loading", this);
        }
      }

      public void processDataBinding() {
        if (model != null) {
          tableBlockLayer.setBlock(model.isLoading());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loading", this);
        }
      }

    });
    // Table editability follows the model's editable flag directly.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LOCATIONS_TABLE_EDITABLE, true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }

      public void processDataBinding() {
        if (model != null) {
          locationsTable.setEditable(model.isEditable());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }

    });
    // For example, with loaded true and editable false, the expression true && false leaves the
    // add button disabled.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ADD_LOCATIONS_BUTTON_ENABLED, true, true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }

      public void processDataBinding() {
        if (model != null) {
          addLocationsButton.setEnabled(model.isLoaded() && model.isEditable());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }

    });
    // When selectedRows is null, processing is skipped and the combo box keeps its previous
    // enabled state. An empty selection disables it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_EDIT_COMBOBOX_ENABLED, true, true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          editCombobox.setEnabled(model.isLoaded() && !model.getSelectedRows().isEmpty());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });
    // Requires loaded, editable, periodsEnabled and at least one selected row. For example, with
    // two rows selected on an editable, loaded model, the button is enabled only while
    // periodsEnabled is true.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_UPDATE_PERIOD_BUTTON_ENABLED, true, true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("periodsEnabled", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          updatePeriodButton.setEnabled(model.isLoaded() && model.isEditable() && model.isPeriodsEnabled() && !model.getSelectedRows().isEmpty());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("periodsEnabled", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });
    // Unlike the other row actions, this one does not require editable, so it stays usable on a
    // read-only model once rows are selected.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SHOW_STRATEGIES_BUTTON_ENABLED, true, true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          showStrategiesButton.setEnabled(model.isLoaded() && !model.getSelectedRows().isEmpty());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });
    // Uses the same conditions as the period binding except that periodsEnabled must be false.
    // With the other conditions met, exactly one of the remove and update-period buttons is
    // enabled.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_REMOVE_LOCATIONS_BUTTON_ENABLED, true, true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("periodsEnabled", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          removeLocationsButton.setEnabled(model.isLoaded() && model.isEditable() && !model.isPeriodsEnabled() && !model.getSelectedRows().isEmpty());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("periodsEnabled", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });
    // Needs no selection. For example, loaded true and periodsEnabled false disables the checkbox.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_STRATEGY_FILTER_CHECKBOX_ENABLED, true, true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("periodsEnabled", this);
        }
      }

      public void processDataBinding() {
        if (model != null) {
          strategyFilterCheckbox.setEnabled(model.isLoaded() && model.isPeriodsEnabled());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loaded", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("periodsEnabled", this);
        }
      }

    });
  }

}

/*
 * Builds a Swing panel that shows a table of surveys above a bar of action buttons, and keeps the
 * buttons' enabled and visible state in step with a SurveysTableUIModel read from the JAXX
 * context. Every constructor ends in $initialize, which runs in a fixed order: handler.beforeInit,
 * creation of the model, broker and each component, registration of data bindings, then
 * $completeSetup, then handler.afterInit. $completeSetup lays out the children, applies all
 * bindings, sets icons and tooltips, builds the edit and state combo models from hidden buttons,
 * and installs help ids. Clicks on the new, next and map buttons and on the table reach do...
 * methods through listeners linked by method name, and those methods call the handler or the
 * model. Other buttons carry only an "applicationAction" client property that names an action
 * class.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Survey table.
 */
public class SurveysTableUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<SurveysTableUIModel, SurveysTableUIHandler>, JAXXObject {


  /** Constant <code>BINDING_DELETE_BUTTON_ENABLED="deleteButton.enabled"</code> */
  public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";
  /** Constant <code>BINDING_DUPLICATE_BUTTON_ENABLED="duplicateButton.enabled"</code> */
  public static final String BINDING_DUPLICATE_BUTTON_ENABLED = "duplicateButton.enabled";
  /** Constant <code>BINDING_EDIT_COMBO_ENABLED="editCombo.enabled"</code> */
  public static final String BINDING_EDIT_COMBO_ENABLED = "editCombo.enabled";
  /** Constant <code>BINDING_EDIT_MENU_ITEM_ENABLED="editMenuItem.enabled"</code> */
  public static final String BINDING_EDIT_MENU_ITEM_ENABLED = "editMenuItem.enabled";
  /** Constant <code>BINDING_HIDE_MAP_BUTTON_VISIBLE="hideMapButton.visible"</code> */
  public static final String BINDING_HIDE_MAP_BUTTON_VISIBLE = "hideMapButton.visible";
  /** Constant <code>BINDING_NEXT_BUTTON_ENABLED="nextButton.enabled"</code> */
  public static final String BINDING_NEXT_BUTTON_ENABLED = "nextButton.enabled";
  /** Constant <code>BINDING_SHOW_MAP_BUTTON_ENABLED="showMapButton.enabled"</code> */
  public static final String BINDING_SHOW_MAP_BUTTON_ENABLED = "showMapButton.enabled";
  /** Constant <code>BINDING_STATE_COMBO_ENABLED="stateCombo.enabled"</code> */
  public static final String BINDING_STATE_COMBO_ENABLED = "stateCombo.enabled";
  /** Compressed descriptor of this ui. */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Yz1McRRRuFhYCCQkSiSGQZCGEgLU1JOrBkiQSsqRCigBmIYXhgLMzDTvJ/MpMD+y6hZU/wT9B716s8ubJ8uDZgxfLf8GyPHi1fN29O79ndjNjqjK1dL/+5n3vdX/v9Xz3JyraFpp5KTYaguXoRNGw8OTB3t5W7SWWSAXbkqWYxLAQ/9dXQIV9dFZ2x22Cbuxv0OVL7eVLDw3NNHSs+1Yvb6ARmzRVbNcxJgRdDa6QbHup6k4vN0zH6qC6TsWhfvP3X4Wv5TffFhBqmODdFFApdVvlMRnYQAVFJmgc3nQsLqmifgRuWIp+BP6O0rGHqmjbm6KGX6Ov0NAGGjRFC8AImu2dMsNg6xsmQedtxzrGTXtHrKl4d52g5UNLUA4trGFLkEVVERxFsE/AB0EydAKQQt0AInyZUA2sNk0GPEhQUTNkrBK0kgPtKYXwIAdrlvEKWwTdSsSswF+PYc0qs/SWjs49qUqWoarboo5vE/QejWWjvcg3Rc2H3VUjhPqxbZgOxOlSYAkbfIp1x3vHOSwrhA6tE6wRNBGw74xT2wlviT/2BAk+Xq8dUbaUI/yhR455I1Tpb7aAgoy7WBPBPK46hBg6HIbxoN9AUg2yPDPHR2/Tv0v0cc2dG9bxCUci6GIAiI9SsxnX+oLsmKoiiQR7szeDJsM0SLA5a0Y4Qmxw1WiEIKl9xdG0ZiLkGDXhGyfRZoLnRoQYQXR1kmjI3rddN4iRaAKHCBgyd+nI+yFv2Gy6x6N068OWSzQ4fwz7WE6L45ijd7UZhT2kKocpfth14+SpaCYb1BUZpxmcgwOKU1zo7K07MXtrRMeNcCLWTBDMqYBgghQLnhR7Wtm3j4qWA8MEXd6PqvczmOK6fTmk2xSQzf576eJvP/7xw6OOWJfh3ROxpr5aAyJqWoYJMqTQV1/gSu0QRV2CQC3vo2EbQiLxQjQd41i1PQ3OwfveocsFulx4LNp1gCgO/f7Tz5e++LUfFR6hEdUQ5UcitV9Hw6RuQRQMVW6Yn64wj86dnIHnGPwvUH00LJnq46etVfaLL2wKkoVhn+woRMUyn1kgC7NMOf3iS6jB7OLiKeTmwKRp22maEPKpFpXV3XVhrbK+s761ebD9YHNt42Dn8+210wYEeDomwC7L2vAv/1ysfr/SCXIfkJ5MNPcCXXyBBhVdVXTMamK73MXWwLOmjR3Z8MpaXKFDkUpntqV7kz2fRSLaD2GAACqGvk7PK+oXZSjNAwR2LZU6Gj3J0DRDF0AkCTpLDEPdUcwdNn85El0wggibDYe+bY9Fgv56gfwq282nIuj5gWhylQXPHjD/oH1pVTrSy5WQTwgSjcBpiMiAZJhNl8kU85TPC66AC6pYo+U7yGoy3hZoETSEdRpXCNHNFqv9whEmPK9Yfmac2AuLgq18iRcWS/fule6cxgUiXECyhuNKq8J0qXssBrmAudEY9+e1MxcMQqyJx36uNZNEX7HXNJM0FxZjyQe0tIfNOXSs2ArrG4qHomp7HK5G9p5Uh04SV6EyOXaYzkwrqgR++9lYZyNlLmuqploPeTGMzVWUYyB7Q+1C6lKPHjvXIsh6Oo41N40nHKzZWdlOt563q3YWuoOiJGGTuGwnIxQ6PUGY7tUYuh3beL6hFiR7ej/jTUim9LYbmJT0uhbd09s2TUhvoFfKyvZaa9dtyzIlWBJ1CashbfaT8Nq+MOXrMZQ964RTHO4iuxEveBc7qwUiIatwVYHqxWl2Wnh2b1sIK0S5FDhC5VLw1eVS2JlyKZAU2pf8DzLra98ziWywlNLrgpuuMX9loDOxNS50o8m616631tx7TwUTUVHtt9tsQd8nIpuHT8c1AGGrpL4mcjPLynXOx9V3iwsTjqOXWCVn4qloHnyY/M2uK5ICEX/9zK4yXjTYVTVX4qMaw1iZFDiiMSm2SdzDN+q3kJhX3SQmdJTKpfCG4yORyPNhn1NBbcnewHqfN7rRHMx8rFNyeSWSH+DstE9y8aCOVWjUb7QLhSYqOp9vN/RsHbWZPQ0n/loycLj7n/cFT9GPVOwLIYRu5l5Jd1Q1vgP2f0Hr4XQEI6EzT+OkmM/k4T/v4y9qkDT9aMvEFssc3ZxbeuQW9KRToBS7Gl5ib8C1HgYgHvPzJdesHSiefLoNKFRSGfO+nrxtpPo10fSLxACxHE8X3/Xf8cBSoB+J4q+3IaNwBDKX6OB3qW70BrrQm27NBPDg5c/53AI99km06aevrrSpUZLwBT+edWPRB92fKjYNMEbn70ITJJZqik43yf0IeB99jnRFhOG+Xfp4Ho9wvQefRoDwkU6Vcy8Faa4nXw5SEG7lRljMjfBRboSV3AiruREquREe97AvBhSJfbZNwpjsyYs3ufdUGkJveyoNoZwbQciNcDs3wge5ET7OjfBJboS7uRHu50bo7XynIfR2vtMQejvfaQj0fP8H9K5O02cfAAA=";
  /**
   * Shared by all instances. It is written only when debug logging is enabled, for construction
   * and for each routed event.
   */
  private static final Log log = LogFactory.getLog(SurveysTableUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Map of objects of this ui. Keys are the id of java objects, values are java objects.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * List of active bindings on this ui.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * Map of data bindings on this ui (Key: id of binding, Value: binding object).
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Map of binded components (Key: name of the source component, Value: binded component).
   */
  protected Map<String, java.lang.Object> $bindingSources = new HashMap<String, java.lang.Object>();
  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
  /**
   * Backs every getContextValue, setContextValue and removeContextValue overload on this panel.
   * createModel reads the model from here during $initialize, so a model must be reachable through
   * this context before construction finishes, or model stays null and every model-based binding
   * below does nothing because each one checks for null.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected DaliHelpBroker broker;
  protected JButton controlButton;
  protected JButton deleteButton;
  protected JButton duplicateButton;
  protected JComboBox editCombo;
  protected JButton editDummyButton;
  protected JButton editMeasurementButton;
  protected JMenuItem editMenuItem;
  protected JButton editPhotoButton;
  protected JButton editSurveyButton;
  /**
   * A field initializer runs before any constructor body, so the handler already exists when
   * $initialize calls beforeInit. Because createHandler is overridable, an override in a subclass
   * runs before that subclass's own fields are initialized.
   */
  protected final SurveysTableUIHandler handler = createHandler();
  protected JButton hideMapButton;
  protected SurveysTableUIModel model;
  protected JButton newButton;
  protected JButton nextButton;
  protected JButton qualifyButton;
  protected JButton showMapButton;
  protected JComboBox stateCombo;
  protected JButton stateDummyButton;
  protected SwingTable surveysTable;
  /**
   * Lets code that works with ids refer to the root panel by name; $initialize sets the panelType
   * client property through this field.
   */
  protected SurveysTableUI surveysTableUI = this;
  protected JPanel surveysTableUIButtons;
  protected JPopupMenu tablePopup;
  protected JButton unvalidateButton;
  protected JButton validateButton;
  /**
   * Stays false until $completeSetup sets it. Until then, the addChildren... methods and
   * applyDataBinding, processDataBinding and removeDataBinding return without touching components.
   * Once it is true, a second call to $initialize returns at once instead of rebuilding the UI.
   */
  private boolean allComponentsCreated;
  /**
   * Inner container with no builder method of its own; it receives the left-hand group of action
   * buttons in $completeSetup.
   */
  private JPanel $JPanel0;
  /**
   * Inner container that holds only nextButton, placed at the trailing edge of the button bar.
   */
  private JPanel $JPanel1;
  /**
   * Scroll pane whose viewport holds surveysTable. It fills the centre of this panel's
   * BorderLayout.
   */
  private JScrollPane $JScrollPane0;

  /**
   * <p>Constructor for SurveysTableUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public SurveysTableUI(ApplicationUI parentUI) {
    // The parent UI is recorded before $initialize, so it is already in place when the handler's
    // beforeInit and afterInit run.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /** <p>Constructor for SurveysTableUI.</p> */
  public SurveysTableUI() {
    super();
    $initialize();
  }

  /**
   * <p>Constructor for SurveysTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public SurveysTableUI(JAXXContext parentContext) {
    // The context is initialised before $initialize, so it is already set up when createModel
    // looks up the model.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SurveysTableUI.</p>
   *
   * @param param0 a boolean.
   */
  public SurveysTableUI(boolean param0) {
    // The boolean goes to JPanel's double-buffering flag. It has no effect on how the components
    // below are built.
    super(param0);
    $initialize();
  }

  /**
   * <p>Constructor for SurveysTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param param1 a boolean.
   */
  public SurveysTableUI(JAXXContext parentContext, boolean param1) {
    // The JPanel superclass constructor must run first, as Java requires. Context setup then
    // precedes $initialize so that the model lookup can use it.
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SurveysTableUI.</p>
   *
   * @param param0 a {@link java.awt.LayoutManager} object.
   */
  public SurveysTableUI(LayoutManager param0) {
    // This layout is set only briefly: $initialize always replaces it with a BorderLayout before
    // any child is added.
    super(param0);
    $initialize();
  }

  /**
   * <p>Constructor for SurveysTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param param1 a {@link java.awt.LayoutManager} object.
   */
  public SurveysTableUI(JAXXContext parentContext, LayoutManager param1) {
    // As with the single-argument layout constructor, the layout passed here is overwritten by
    // BorderLayout in $initialize, and the context is set up before the model lookup.
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SurveysTableUI.</p>
   *
   * @param param0 a {@link java.awt.LayoutManager} object.
   * @param param1 a boolean.
   */
  public SurveysTableUI(LayoutManager param0, boolean param1) {
    // Both arguments go to JPanel, but the layout is later replaced by BorderLayout. Only the
    // double-buffering flag lasts.
    super(param0, param1);
    $initialize();
  }

  /**
   * <p>Constructor for SurveysTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param param1 a {@link java.awt.LayoutManager} object.
   * @param param2 a boolean.
   */
  public SurveysTableUI(JAXXContext parentContext, LayoutManager param1, boolean param2) {
    // Same order as the other context constructors: superclass first, then context, then
    // $initialize, with the layout argument overwritten there.
    super(param1, param2);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor string each time it is called. The static field holds only
    // the encoded form.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  public void applyDataBinding(String $binding) {
    // Listeners are attached only once components exist and the id is registered.
    // processDataBinding is called regardless so the target gets its current value, but it has its
    // own guard, so before setup the call does nothing.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Overriding only to widen access: JComponent declares this Object-valued variant protected,
    // and this public version lets outside code fire property changes on the panel.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /** {@inheritDoc} */
  public Map<String, Object> get$objectMap() {
    // Returns the live map, not a copy. Entries put or removed through it change what
    // getObjectById finds.
    return $objectMap;
  }

  /**
   * <p>getDataBinding.</p>
   *
   * @param bindingId a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings() {
    // $bindings is a TreeMap, so the array comes out sorted by binding id, for example
    // deleteButton.enabled before duplicateButton.enabled.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /**
   * <p>getObjectById.</p>
   *
   * @param id a {@link java.lang.String} object.
   * @return the object registered under this id
   */
  public Object getObjectById(String id) {
    // Keys are the names used in the create... methods and $initialize, such as "deleteButton",
    // "$JPanel0" or "surveysTableUI". An unknown id yields null, as HashMap.get does.
    return $objectMap.get(id);
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding, boolean $force) {
    // Guards against re-entry. If a binding is already being processed and its work fires a change
    // that comes back to the same id, the nested call returns unless force is true. For example, a
    // second deleteButton.enabled call made while the first is running is skipped.
    if (!$force && $activeBindings.contains($binding)) {
      // already activated, skip it
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      // Runs in finally, so an exception thrown by a binding does not leave its id stuck in the
      // active list, which would make every later non-forced call skip it.
      $activeBindings.remove($binding);
    }
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding) {
    // The non-forced path, so re-entrant calls for the same id are dropped.
    processDataBinding($binding, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding) {
    // Keyed by binding id. Registering a second binding with the same id replaces the first in the
    // map.
    $bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String $binding) {
    // Detaches the binding's listeners but leaves it in $bindings, so applyDataBinding can
    // re-attach it later under the same id.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> clazz) {
    // A null name selects the unnamed entry for that class in the delegate context.
    return delegateContext.getContextValue(clazz, null);
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   * @param name a {@link java.lang.String} object.
   * @return a T object.
   */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  /**
   * <p>Getter for the field <code>delegateContext</code>.</p>
   *
   * @return the delegate context for this ui
   */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Walks up from this panel through its ancestors to find the first container of the requested
    // class.
    return SwingUtil.getParentContainer(this, klass);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param c a {@link java.lang.Object} object.
   * @param klass a {@link java.lang.Class} object.
   * @param <O> a O object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(Object c, Class<O> klass) {
    // Same ancestor search, but it starts from an arbitrary object rather than from this panel.
    return SwingUtil.getParentContainer(c, klass);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   */
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   * @param name a {@link java.lang.String} object.
   */
  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /**
   * <p>setContextValue.</p>
   *
   * @param o a {@link java.lang.Object} object.
   */
  @Override
  public <T> void setContextValue(T o) {
    // Stores the value under the null name, which is where the no-name getContextValue reads, so
    // the two pair up.
    delegateContext.setContextValue(o, null);
  }

  /**
   * <p>setContextValue.</p>
   *
   * @param o a {@link java.lang.Object} object.
   * @param name a {@link java.lang.String} object.
   */
  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /**
   * <p>doActionPerformed__on__hideMapButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__hideMapButton(ActionEvent event) {
    // Every do... handler logs the raw event only at debug level, then delegates.
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.hideMap();
  }

  /**
   * <p>doActionPerformed__on__newButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__newButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Unlike the other routed clicks, this one goes straight to the model instead of through the
    // handler.
    model.addNewRow();
  }

  /**
   * <p>doActionPerformed__on__nextButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__nextButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.onNext();
  }

  /**
   * <p>doActionPerformed__on__showMapButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__showMapButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.showMap();
  }

  /**
   * <p>doMouseClicked__on__surveysTable.</p>
   *
   * @param event a {@link java.awt.event.MouseEvent} object.
   */
  public void doMouseClicked__on__surveysTable(MouseEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Passes the popup menu along with the mouse event, so the handler receives the popup that
    // addChildrenToTablePopup filled with editMenuItem.
    handler.autoSelectRowInTable(event, tablePopup);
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
   * <p>Getter for the field <code>controlButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getControlButton() {
    return controlButton;
  }

  /**
   * <p>Getter for the field <code>deleteButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getDeleteButton() {
    return deleteButton;
  }

  /**
   * <p>Getter for the field <code>duplicateButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getDuplicateButton() {
    return duplicateButton;
  }

  /**
   * <p>Getter for the field <code>editCombo</code>.</p>
   *
   * @return a {@link javax.swing.JComboBox} object.
   */
  public JComboBox getEditCombo() {
    return editCombo;
  }

  /**
   * <p>Getter for the field <code>editDummyButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getEditDummyButton() {
    return editDummyButton;
  }

  /**
   * <p>Getter for the field <code>editMeasurementButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getEditMeasurementButton() {
    return editMeasurementButton;
  }

  /**
   * <p>Getter for the field <code>editMenuItem</code>.</p>
   *
   * @return a {@link javax.swing.JMenuItem} object.
   */
  public JMenuItem getEditMenuItem() {
    return editMenuItem;
  }

  /**
   * <p>Getter for the field <code>editPhotoButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getEditPhotoButton() {
    return editPhotoButton;
  }

  /**
   * <p>Getter for the field <code>editSurveyButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getEditSurveyButton() {
    return editSurveyButton;
  }

  /**
   * <p>Getter for the field <code>handler</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableUIHandler} object.
   */
  @Override
  public SurveysTableUIHandler getHandler() {
    return handler;
  }

  /**
   * <p>Getter for the field <code>hideMapButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getHideMapButton() {
    return hideMapButton;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableUIModel} object.
   */
  @Override
  public SurveysTableUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>newButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getNewButton() {
    return newButton;
  }

  /**
   * <p>Getter for the field <code>nextButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getNextButton() {
    return nextButton;
  }

  /**
   * <p>Getter for the field <code>qualifyButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getQualifyButton() {
    return qualifyButton;
  }

  /**
   * <p>Getter for the field <code>showMapButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getShowMapButton() {
    return showMapButton;
  }

  /**
   * <p>Getter for the field <code>stateCombo</code>.</p>
   *
   * @return a {@link javax.swing.JComboBox} object.
   */
  public JComboBox getStateCombo() {
    return stateCombo;
  }

  /**
   * <p>Getter for the field <code>stateDummyButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getStateDummyButton() {
    return stateDummyButton;
  }

  /**
   * <p>Getter for the field <code>surveysTable</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
   */
  public SwingTable getSurveysTable() {
    return surveysTable;
  }

  /**
   * <p>Getter for the field <code>surveysTableUIButtons</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getSurveysTableUIButtons() {
    return surveysTableUIButtons;
  }

  /**
   * <p>Getter for the field <code>tablePopup</code>.</p>
   *
   * @return a {@link javax.swing.JPopupMenu} object.
   */
  public JPopupMenu getTablePopup() {
    return tablePopup;
  }

  /**
   * <p>Getter for the field <code>unvalidateButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getUnvalidateButton() {
    return unvalidateButton;
  }

  /**
   * <p>Getter for the field <code>validateButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getValidateButton() {
    return validateButton;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    // Uses the broker passed as a parameter, not the field. $completeSetup passes the field's
    // value explicitly.
    broker.installUI(c, helpId);
  }

  /** {@inheritDoc} */
  public void showHelp(String helpId) {
    // getBroker returns the broker created in createBroker during $initialize, so this works once
    // construction has finished.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>Getter for the field <code>$JPanel0</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  /**
   * <p>Getter for the field <code>$JPanel1</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  /**
   * <p>Getter for the field <code>$JScrollPane0</code>.</p>
   *
   * @return a {@link javax.swing.JScrollPane} object.
   */
  protected JScrollPane get$JScrollPane0() {
    return $JScrollPane0;
  }

  /** <p>addChildrenToSurveysTableUI.</p> */
  protected void addChildrenToSurveysTableUI() {
    // Called only from $completeSetup, after the flag is set. The guard makes an earlier call
    // harmless.
    if (!allComponentsCreated) {
      // components are not created yet
      return;
    }

    // Added with no constraint, which BorderLayout treats as CENTER, so the scrolling table takes
    // all space not used by the button bar.
    add($JScrollPane0);
    // PAGE_END places the button bar below the table.
    add(surveysTableUIButtons, BorderLayout.PAGE_END);
  }

  /** <p>addChildrenToSurveysTableUIButtons.</p> */
  protected void addChildrenToSurveysTableUIButtons() {
    if (!allComponentsCreated) {
      // components are not created yet
      return;
    }

    // LINE_START and LINE_END put the main action group on the leading side and the next button on
    // the trailing side (left and right in a left-to-right locale).
    surveysTableUIButtons.add($JPanel0, BorderLayout.LINE_START);
    surveysTableUIButtons.add($JPanel1, BorderLayout.LINE_END);
  }

  /** <p>addChildrenToTablePopup.</p> */
  protected void addChildrenToTablePopup() {
    if (!allComponentsCreated) {
      // components are not created yet
      return;
    }

    // The popup holds one entry, which edits the selected survey through its action class.
    tablePopup.add(editMenuItem);
  }

  /** <p>createBroker.</p> */
  protected void createBroker() {
    // Creation de l'objet
    broker = new DaliHelpBroker("dali.home.help");
    // The broker is built on one help key for this whole panel. $completeSetup later uses it to
    // install per-component help ids and prepare the UI.
    $objectMap.put("broker", broker);

  }

  /** <p>createControlButton.</p> */
  protected void createControlButton() {
    // Creation de l'objet
    controlButton = new JButton();
    $objectMap.put("controlButton", controlButton);
    // Initialisation

    controlButton.setName("controlButton");
    // Starts hidden. It is one of the buttons passed to the state combo model in $completeSetup
    // rather than being shown directly.
    controlButton.setVisible(false);
    controlButton.setText(I18n.t("dali.home.survey.control", new Object[0]));
    // No action listener is attached here. The button carries only the action class in its
    // "applicationAction" client property, unlike newButton, nextButton and the two map buttons,
    // which get listeners linked to do... methods.
    controlButton.putClientProperty("applicationAction", ControlSurveyAction.class);
  }

  /** <p>createDeleteButton.</p> */
  protected void createDeleteButton() {
    // Creation de l'objet
    deleteButton = new JButton();
    $objectMap.put("deleteButton", deleteButton);
    // Initialisation

    deleteButton.setName("deleteButton");
    deleteButton.setText(I18n.t("dali.common.delete", new Object[0]));
    deleteButton.setToolTipText(I18n.t("dali.common.delete", new Object[0]));
    // Like the other state and edit actions, delete is described by an action class in a client
    // property, not a listener.
    deleteButton.putClientProperty("applicationAction", DeleteSurveyAction.class);
  }

  /** <p>createDuplicateButton.</p> */
  protected void createDuplicateButton() {
    // Creation de l'objet
    duplicateButton = new JButton();
    $objectMap.put("duplicateButton", duplicateButton);
    // Initialisation

    duplicateButton.setName("duplicateButton");
    duplicateButton.setText(I18n.t("dali.action.duplicate.label", new Object[0]));
    duplicateButton.setToolTipText(I18n.t("dali.action.duplicate.tip", new Object[0]));
    // Its enabled state is driven by the duplicateButton.enabled binding, which requires exactly
    // one selected row.
    duplicateButton.putClientProperty("applicationAction", DuplicateSurveyAction.class);
  }

  /** <p>createEditCombo.</p> */
  protected void createEditCombo() {
    // Creation de l'objet
    editCombo = new JComboBox<>();
    // Starts with the default model. $completeSetup replaces it with one the handler builds from
    // the four edit buttons.
    $objectMap.put("editCombo", editCombo);
    // Initialisation

    editCombo.setName("editCombo");
  }

  /** <p>createEditDummyButton.</p> */
  protected void createEditDummyButton() {
    // Creation de l'objet
    editDummyButton = new JButton();
    $objectMap.put("editDummyButton", editDummyButton);
    // Initialisation

    editDummyButton.setName("editDummyButton");
    // Hidden, and used only as the first entry handed to the edit combo model.
    editDummyButton.setVisible(false);
    editDummyButton.setText(I18n.t("dali.common.edit", new Object[0]));
  }

  /** <p>createEditMeasurementButton.</p> */
  protected void createEditMeasurementButton() {
    // Creation de l'objet
    editMeasurementButton = new JButton();
    $objectMap.put("editMeasurementButton", editMeasurementButton);
    // Initialisation

    editMeasurementButton.setName("editMeasurementButton");
    // Hidden, since it is offered through the edit combo model instead of being shown as a visible
    // button.
    editMeasurementButton.setVisible(false);
    editMeasurementButton.setText(I18n.t("dali.home.survey.edit.measurement", new Object[0]));
    editMeasurementButton.setToolTipText(I18n.t("dali.home.survey.edit.measurement.tip", new Object[0]));
    editMeasurementButton.putClientProperty("applicationAction", EditSurveyMeasurementsAction.class);
  }

  /** <p>createEditMenuItem.</p> */
  protected void createEditMenuItem() {
    // Creation de l'objet
    editMenuItem = new JMenuItem();
    $objectMap.put("editMenuItem", editMenuItem);
    // Initialisation

    editMenuItem.setName("editMenuItem");
    editMenuItem.setText(I18n.t("dali.home.survey.menu.edit", new Object[0]));
    editMenuItem.setToolTipText(I18n.t("dali.home.survey.menu.edit.tip", new Object[0]));
    // The "help" client property is the same help id that $completeSetup registers for this item
    // through the broker.
    editMenuItem.putClientProperty("help", "dali.main.menu.action.home.help");
    // Shares EditSurveyDetailsAction with editSurveyButton, so the popup entry and the combo entry
    // name the same action class.
    editMenuItem.putClientProperty("applicationAction", EditSurveyDetailsAction.class);
  }

  /** <p>createEditPhotoButton.</p> */
  protected void createEditPhotoButton() {
    // Creation de l'objet
    editPhotoButton = new JButton();
    $objectMap.put("editPhotoButton", editPhotoButton);
    // Initialisation

    editPhotoButton.setName("editPhotoButton");
    editPhotoButton.setVisible(false);
    editPhotoButton.setText(I18n.t("dali.home.survey.edit.photo", new Object[0]));
    editPhotoButton.setToolTipText(I18n.t("dali.home.survey.edit.photo.tip", new Object[0]));
    editPhotoButton.putClientProperty("applicationAction", EditSurveyPhotosAction.class);
  }

  /** <p>createEditSurveyButton.</p> */
  protected void createEditSurveyButton() {
    // Creation de l'objet
    editSurveyButton = new JButton();
    $objectMap.put("editSurveyButton", editSurveyButton);
    // Initialisation

    editSurveyButton.setName("editSurveyButton");
    // Hidden here; it appears only as a choice in the edit combo model.
    editSurveyButton.setVisible(false);
    editSurveyButton.setText(I18n.t("dali.home.survey.edit", new Object[0]));
    editSurveyButton.setToolTipText(I18n.t("dali.home.survey.edit.tip", new Object[0]));
    editSurveyButton.putClientProperty("applicationAction", EditSurveyDetailsAction.class);
  }

  /** <p>createHandler.</p> */
  protected SurveysTableUIHandler createHandler() {
    // Overridable factory called from the field initializer of handler, before any constructor
    // body runs.
    return new SurveysTableUIHandler();
  }

  /** <p>createHideMapButton.</p> */
  protected void createHideMapButton() {
    // Creation de l'objet
    hideMapButton = new JButton();
    $objectMap.put("hideMapButton", hideMapButton);
    // Initialisation

    hideMapButton.setName("hideMapButton");
    hideMapButton.setText(I18n.t("dali.action.map.hide", new Object[0]));
    hideMapButton.setToolTipText(I18n.t("dali.action.map.hide.tip", new Object[0]));
    // The listener is found by the method name string, so renaming
    // doActionPerformed__on__hideMapButton would break the link without a compile error.
    hideMapButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__hideMapButton"));
  }

  /** <p>createModel.</p> */
  protected void createModel() {
    // Creation de l'objet
    model = getContextValue(SurveysTableUIModel.class);
    $objectMap.put("model", model);

  }

  /** <p>createNewButton.</p> */
  protected void createNewButton() {
    // Creation de l'objet
    newButton = new JButton();
    $objectMap.put("newButton", newButton);
    // Initialisation

    newButton.setName("newButton");
    newButton.setText(I18n.t("dali.common.new", new Object[0]));
    newButton.setToolTipText(I18n.t("dali.home.survey.new.tip", new Object[0]));
    // Linked by name to doActionPerformed__on__newButton, which adds a row to the model.
    newButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newButton"));
  }

  /** <p>createNextButton.</p> */
  protected void createNextButton() {
    // Creation de l'objet
    nextButton = new JButton();
    $objectMap.put("nextButton", nextButton);
    // Initialisation

    nextButton.setName("nextButton");
    nextButton.setText(I18n.t("dali.common.next", new Object[0]));
    // The tooltip key comes from the sampling-operation section, while the click goes to
    // handler.onNext.
    nextButton.setToolTipText(I18n.t("dali.home.samplingOperation.newOne.tip", new Object[0]));
    nextButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__nextButton"));
    nextButton.putClientProperty("help", "dali.main.menu.action.home.help");
  }

  /** <p>createQualifyButton.</p> */
  protected void createQualifyButton() {
    // Creation de l'objet
    qualifyButton = new JButton();
    $objectMap.put("qualifyButton", qualifyButton);
    // Initialisation

    qualifyButton.setName("qualifyButton");
    qualifyButton.setVisible(false);
    qualifyButton.setText(I18n.t("dali.home.survey.qualify", new Object[0]));
    qualifyButton.putClientProperty("applicationAction", QualifySurveyAction.class);
  }

  /** <p>createShowMapButton.</p> */
  protected void createShowMapButton() {
    // Creation de l'objet
    showMapButton = new JButton();
    $objectMap.put("showMapButton", showMapButton);
    // Initialisation

    showMapButton.setName("showMapButton");
    // Set visible explicitly because the hideMapButton.visible binding reads this flag: with
    // showMapButton visible, hideMapButton starts hidden.
    showMapButton.setVisible(true);
    showMapButton.setText(I18n.t("dali.action.map.show", new Object[0]));
    showMapButton.setToolTipText(I18n.t("dali.action.map.show.tip", new Object[0]));
    showMapButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__showMapButton"));
  }

  /** <p>createStateCombo.</p> */
  protected void createStateCombo() {
    // Creation de l'objet
    stateCombo = new JComboBox<>();
    $objectMap.put("stateCombo", stateCombo);
    // Initialisation

    stateCombo.setName("stateCombo");
  }

  /** <p>createStateDummyButton.</p> */
  protected void createStateDummyButton() {
    // Creation de l'objet
    stateDummyButton = new JButton();
    $objectMap.put("stateDummyButton", stateDummyButton);
    // Initialisation

    stateDummyButton.setName("stateDummyButton");
    stateDummyButton.setVisible(false);
    stateDummyButton.setText(I18n.t("dali.home.survey.changeStatus", new Object[0]));
  }

  /** <p>createSurveysTable.</p> */
  protected void createSurveysTable() {
    // Creation de l'objet
    surveysTable = new SwingTable();
    $objectMap.put("surveysTable", surveysTable);
    // Initialisation

    surveysTable.setName("surveysTable");
    // Only mouseClicked is routed to doMouseClicked__on__surveysTable. Other MouseListener events
    // are not linked to a method here.
    surveysTable.addMouseListener((MouseListener) JAXXUtil.getEventListener(MouseListener.class, "mouseClicked", this, "doMouseClicked__on__surveysTable"));
  }

  /** <p>createSurveysTableUIButtons.</p> */
  protected void createSurveysTableUIButtons() {
    // Creation de l'objet
    surveysTableUIButtons = new JPanel();
    $objectMap.put("surveysTableUIButtons", surveysTableUIButtons);
    // Initialisation

    surveysTableUIButtons.setName("surveysTableUIButtons");
    // A BorderLayout lets $JPanel0 and $JPanel1 sit at the two ends of the bar.
    surveysTableUIButtons.setLayout(new BorderLayout());
  }

  /** <p>createTablePopup.</p> */
  protected void createTablePopup() {
    // Creation de l'objet
    tablePopup = new JPopupMenu();
    $objectMap.put("tablePopup", tablePopup);
    // Initialisation

    tablePopup.setName("tablePopup");
  }

  /** <p>createUnvalidateButton.</p> */
  protected void createUnvalidateButton() {
    // Creation de l'objet
    unvalidateButton = new JButton();
    $objectMap.put("unvalidateButton", unvalidateButton);
    // Initialisation

    unvalidateButton.setName("unvalidateButton");
    unvalidateButton.setVisible(false);
    unvalidateButton.setText(I18n.t("dali.home.survey.unvalidate", new Object[0]));
    unvalidateButton.putClientProperty("applicationAction", UnvalidateSurveyAction.class);
  }

  /** <p>createValidateButton.</p> */
  protected void createValidateButton() {
    // Creation de l'objet
    validateButton = new JButton();
    $objectMap.put("validateButton", validateButton);
    // Initialisation

    validateButton.setName("validateButton");
    validateButton.setVisible(false);
    validateButton.setText(I18n.t("dali.home.survey.validate", new Object[0]));
    validateButton.putClientProperty("applicationAction", ValidateSurveyAction.class);
  }

  /** <p>$completeSetup.</p> */
  private void $completeSetup() {
    // Must come first: the addChildren... methods and the binding application below all return
    // early while this flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToSurveysTableUI();

    // The table goes into the scroll pane's viewport rather than straight into the pane, so it
    // scrolls inside it.
    $JScrollPane0.getViewport().add(surveysTable);
    addChildrenToTablePopup();

    addChildrenToSurveysTableUIButtons();

    // The order of these add calls sets the left-to-right order in $JPanel0. Hidden buttons are
    // added too, so they take no room until made visible.
    $JPanel0.add(newButton);
    $JPanel0.add(duplicateButton);
    $JPanel0.add(editCombo);
    $JPanel0.add(editDummyButton);
    $JPanel0.add(editSurveyButton);
    $JPanel0.add(editMeasurementButton);
    $JPanel0.add(editPhotoButton);
    $JPanel0.add(stateCombo);
    $JPanel0.add(stateDummyButton);
    $JPanel0.add(controlButton);
    $JPanel0.add(validateButton);
    $JPanel0.add(unvalidateButton);
    $JPanel0.add(qualifyButton);
    $JPanel0.add(showMapButton);
    $JPanel0.add(hideMapButton);
    $JPanel0.add(deleteButton);

    $JPanel1.add(nextButton);

    // Applies every registered binding: it attaches model and component listeners and then
    // processes each one, so buttons start with the right enabled or visible state. Each binding
    // reads only the model or showMapButton, not the combo models set below.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // 0.5f is the centre on Swing's 0 to 1 alignment scale.
    newButton.setAlignmentX(0.5f);
    duplicateButton.setAlignmentX(0.5f);
    editCombo.setAlignmentX(0.5f);
    stateCombo.setAlignmentX(0.5f);
    showMapButton.setAlignmentX(0.5f);
    hideMapButton.setAlignmentX(0.5f);
    deleteButton.setAlignmentX(0.5f);
    nextButton.setAlignmentX(0.5f);
    // A titled border around the whole panel, with a localised title.
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.home.survey.title", new Object[0])));
    editMenuItem.setIcon(SwingUtil.createActionIcon("edit"));
    newButton.setIcon(SwingUtil.createActionIcon("add"));
    duplicateButton.setIcon(SwingUtil.createActionIcon("copy"));
    // The handler builds the edit combo's model from four buttons, with the hidden dummy button
    // first, followed by the survey, measurement and photo edit buttons.
    editCombo.setModel(handler.newActionComboBoxModel(editDummyButton, editSurveyButton, editMeasurementButton, editPhotoButton));
    editDummyButton.setIcon(SwingUtil.createActionIcon("edit"));
    editSurveyButton.setIcon(SwingUtil.createActionIcon("edit"));
    editMeasurementButton.setIcon(SwingUtil.createActionIcon("edit"));
    editPhotoButton.setIcon(SwingUtil.createActionIcon("edit"));
    // The state combo gets the same treatment: the hidden dummy first, then the control, validate,
    // unvalidate and qualify buttons.
    stateCombo.setModel(handler.newActionComboBoxModel(stateDummyButton, controlButton, validateButton, unvalidateButton, qualifyButton));
    stateDummyButton.setToolTipText(I18n.t("dali.home.survey.changeStatus", new Object[0]));
    controlButton.setIcon(SwingUtil.createActionIcon("control"));
    controlButton.setToolTipText(I18n.t("dali.home.survey.control", new Object[0]));
    validateButton.setIcon(SwingUtil.createActionIcon("accept"));
    validateButton.setToolTipText(I18n.t("dali.home.survey.validate", new Object[0]));
    unvalidateButton.setIcon(SwingUtil.createActionIcon("cancel"));
    unvalidateButton.setToolTipText(I18n.t("dali.home.survey.unvalidate", new Object[0]));
    qualifyButton.setIcon(SwingUtil.createActionIcon("qualify"));
    qualifyButton.setToolTipText(I18n.t("dali.home.survey.qualify", new Object[0]));
    showMapButton.setIcon(SwingUtil.createActionIcon("map"));
    hideMapButton.setIcon(SwingUtil.createActionIcon("map"));
    deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
    nextButton.setIcon(SwingUtil.createActionIcon("next"));
    // Help ids are installed after every component exists and is laid out. prepareUI runs last so
    // it sees the whole finished tree.
    DaliHelpBroker _broker = getBroker();
    registerHelpId(_broker, editMenuItem, "dali.main.menu.action.home.help");
    registerHelpId(_broker, nextButton, "dali.main.menu.action.home.help");
    _broker.prepareUI(this);
  }

  /** Create UI. */
  private void $initialize() {
    // Returns at once if setup has already completed, so no component is built twice.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Runs before any component or model exists, so the handler sees only the bare panel at this
    // point.
    handler.beforeInit(this);
    this.$objectMap.put("surveysTableUI", this);
    // The model is created first, so that each binding registered later can refer to it.
    createModel();
    createBroker();
    // Anonymous containers are built inline, with no create... method, but are still registered in
    // $objectMap under their $-prefixed names.
    $JScrollPane0 = new JScrollPane();
    $objectMap.put("$JScrollPane0", $JScrollPane0);

    $JScrollPane0.setName("$JScrollPane0");
    createTablePopup();
    createEditMenuItem();
    createSurveysTable();
    createSurveysTableUIButtons();
    $JPanel0 = new JPanel();
    $objectMap.put("$JPanel0", $JPanel0);

    $JPanel0.setName("$JPanel0");
    createNewButton();
    createDuplicateButton();
    createEditCombo();
    createEditDummyButton();
    createEditSurveyButton();
    createEditMeasurementButton();
    createEditPhotoButton();
    createStateCombo();
    createStateDummyButton();
    createControlButton();
    createValidateButton();
    createUnvalidateButton();
    createQualifyButton();
    createShowMapButton();
    createHideMapButton();
    createDeleteButton();
    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);

    $JPanel1.setName("$JPanel1");
    createNextButton();
    // The root's own name matches the "surveysTableUI" key in $objectMap.
    this.setName("surveysTableUI");

    // Overrides any layout passed to a constructor; the BorderLayout constraints used in
    // addChildrenToSurveysTableUI depend on it.
    this.setLayout(new BorderLayout());
    // Tags the panel with panelType "edition" as a client property that other code can read.
    surveysTableUI.putClientProperty("panelType", "edition");
    // Bindings must be registered before $completeSetup, because that method applies exactly the
    // set in $bindings at that moment.
    $registerDefaultBindings();
    $completeSetup();
    // Called last, once every component, binding, icon and help id is in place.
    handler.afterInit(this);
  }

  /** <p>$registerDefaultBindings.</p> */
  private void $registerDefaultBindings() {
    // The popup edit entry is enabled only when the model reports a single selected row, and it
    // re-evaluates whenever singleSelectedRow changes.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_EDIT_MENU_ITEM_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("singleSelectedRow", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          // A null singleSelectedRow (none or several rows selected, per the model) disables the
          // entry; any non-null row enables it.
          editMenuItem.setEnabled(model.getSingleSelectedRow() != null);
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("singleSelectedRow", this);
        }
      }
    });
    // The duplicate button follows selectedRows and is enabled only for a selection of exactly one
    // row.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_DUPLICATE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }
      @Override
      public void processDataBinding() {
        // A null selection list leaves the button unchanged. For example, two selected rows give
        // size 2, which disables it.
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
    // The edit combo uses the same rule as duplicate: enabled only when exactly one row is
    // selected.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_EDIT_COMBO_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          editCombo.setEnabled(model.getSelectedRows().size() == 1);
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // The state combo is enabled for any non-empty selection, so with three rows selected it is
    // enabled while edit and duplicate are disabled.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_STATE_COMBO_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          stateCombo.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // The show-map button is enabled whenever at least one row is selected. Its visibility, not
    // its enabled state, drives the hide-map binding below.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_SHOW_MAP_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          showMapButton.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // Unlike the model-based bindings, this one listens to showMapButton itself through a
    // ComponentListener routed to $pr$u0, keeping hideMapButton's visibility the inverse of
    // showMapButton's.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_HIDE_MAP_BUTTON_VISIBLE, true) {
      @Override
      public void applyDataBinding() {
        if (showMapButton != null) {
          // The source is remembered, so removeDataBinding detaches the listener from the same
          // button instance it was added to.
          $bindingSources.put("showMapButton", showMapButton);
          showMapButton.addComponentListener((java.awt.event.ComponentListener) JAXXUtil.getEventListener(java.awt.event.ComponentListener.class, this, "$pr$u0"));
        }
      }
      @Override
      public void processDataBinding() {
        if (showMapButton != null) {
          // If showMapButton is visible, hideMapButton becomes hidden, and the reverse, so at most
          // one of the two shows at a time.
          hideMapButton.setVisible(!showMapButton.isVisible());
        }
      }
      @Override
      public void removeDataBinding() {
        if (showMapButton != null) {
          // The remembered source is taken out of the map. If the binding was never applied,
          // remove yields null and nothing is detached.
          javax.swing.JButton $target = (javax.swing.JButton) $bindingSources.remove("showMapButton");
          if ($target != null) {
            $target.removeComponentListener((java.awt.event.ComponentListener) JAXXUtil.getEventListener(java.awt.event.ComponentListener.class, this, "$pr$u0"));
          }
        }
      }
      public void $pr$u0(ComponentEvent event) {
        if (log.isDebugEnabled()) {
          log.debug(event);
        }
        // Passes the component event into the binding's propertyChange path, the same entry the
        // model-based bindings use for their property events.
        propertyChange(null);
      }
    });
    // The delete button is enabled for any non-empty selection, like the state combo and show-map
    // button.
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
    // The next button depends on two model properties, so it listens to both, and a change in
    // either one re-evaluates the result.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_NEXT_BUTTON_ENABLED, true, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("samplingOperationsLoading", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("selectedSurveyEditable", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          // Enabled only when sampling operations are not loading and the selected survey is
          // editable. For example, while loading is true it stays disabled even for an editable
          // survey.
          nextButton.setEnabled(!model.isSamplingOperationsLoading() && model.isSelectedSurveyEditable());
        }
      }
      @Override
      public void removeDataBinding() {
        // Both listeners added in applyDataBinding are removed, so no stale listener stays on the
        // model.
        if (model != null) {
          model.removePropertyChangeListener("samplingOperationsLoading", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("selectedSurveyEditable", this);
        }
      }
    });
  }
}

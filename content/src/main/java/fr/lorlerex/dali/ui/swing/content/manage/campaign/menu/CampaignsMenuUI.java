/*
 * Builds a Swing panel of search criteria for campaigns. It has a name field and two date
 * criteria, each made of a SearchDateDTO combo and two date pickers, with clear and search buttons
 * below, all stacked vertically under an ApplyFilterUI. Every constructor calls initialize, which
 * obtains the model from the JAXX context, creates the help broker and each widget, records them
 * in objectMap, registers the bindings and then calls completeSetup to assemble the layout and
 * apply those bindings; CampaignsMenuUIHandler is called just before and just after this sequence.
 * Bindings copy model properties into the widgets, while user edits go the other way through the
 * doActionPerformed and doKeyReleased methods, which hand the event and a property name to the
 * handler. The allComponentsCreated flag keeps the child-adding methods and the apply, process and
 * remove binding calls inert until construction has finished.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign.menu;

import fr.lorlerex.dali.dto.SearchDateDTO;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.menu.ReferentialMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.component.date.JDatePicker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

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
 * Menu criteria for campaigns panel
 *
 */
public class CampaignsMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, ReferentialMenuUI<CampaignsMenuUIModel, CampaignsMenuUIHandler>, JAXXObject
{



  /** Constant <code>BINDING_END_DATE1_EDITOR_DATE="endDate1Editor.date"</code> */
  public static final String BINDING_END_DATE1_EDITOR_DATE = "endDate1Editor.date";
  /** Constant <code>BINDING_END_DATE2_EDITOR_DATE="endDate2Editor.date"</code> */
  public static final String BINDING_END_DATE2_EDITOR_DATE = "endDate2Editor.date";
  /** Constant <code>BINDING_END_DATE_COMBO_SELECTED_ITEM="endDateCombo.selectedItem"</code> */
  public static final String BINDING_END_DATE_COMBO_SELECTED_ITEM = "endDateCombo.selectedItem";
  /** Constant <code>BINDING_NAME_EDITOR_TEXT="nameEditor.text"</code> */
  public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";
  /** Constant <code>BINDING_START_DATE1_EDITOR_DATE="startDate1Editor.date"</code> */
  public static final String BINDING_START_DATE1_EDITOR_DATE = "startDate1Editor.date";
  /** Constant <code>BINDING_START_DATE2_EDITOR_DATE="startDate2Editor.date"</code> */
  public static final String BINDING_START_DATE2_EDITOR_DATE = "startDate2Editor.date";
  /** Constant <code>BINDING_START_DATE_COMBO_SELECTED_ITEM="startDateCombo.selectedItem"</code> */
  public static final String BINDING_START_DATE_COMBO_SELECTED_ITEM = "startDateCombo.selectedItem";
  /**
   * Compressed descriptor text. $getJAXXObjectDescriptor hands it to JAXXUtil for decoding, and no
   * other method in this class reads it.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAM1XzW8bRRQfm3w532lISEIKbUA0KdWkSQEBKeTTURMSWjVBCuQA492JM2W9u50dE5uoiD+BPwHuXJC4cUIbZZvLKUVZG0YfDcMNqCtd85qwpa3STEmPtGpkux/5ls/jsNd07PVR4Dkd2HSsdsdx4rlWMY3lBok0v9yFZdTXYRTABdsC+S+qCWcpseHaFBcDgsP0J71DK+9Ne68FnPji91ld4KQ+M8Nv7d1ccuN9FUQtKD/nMHihRxiHDRCDLRPfwprM1+kjcD+/CoNQolDrCCl19z9wDAB8Y9SSUMBOiNCAV5TFqEhgDoa58YxDG8eY82x2EPZ/OA+E7d0R0zKGOVtRNQlsPrU/rHRpyLHSe0o23o7ta/esjjTFQ7nKsdODRbqSOGUEmpbcSIFzzu4AnsnGumYvOe8oCOxmAeIQucZuUBi3PbeLZ5fn/uc8+jkPzfnstNPkv5smm1c+FH44pEiHA4pyQ9m8shB3vHGQvXvdLw6Q2QC7OiO8gaaQt7MdvGmpucSFyqRDsu1G5GgAeJeC+QeoqzgUn429N+6je5pNKBl2sOekD9iCK5Edctgq3KB3oT4r59O6dzyT+4F7rlsJCdBhV7lPgGR2AovLvJkEjjF+i9SJQdMNe7pALC3omEmdA6TeWV2yfvSz4MP6JZESJeO9iybfL6XD6jiwmhOKjJt2qS24uCQToBBAR6oMqp7poTshsMg97miIvwRKNZY1CBL6i5rYp95D6G1dD6mBv7Zv16W6IoSlAiAGFYkipcaR3gobLNKoVg8wtG+zU51sApHGWufuIuM+frR8BmeuHAXz+8ENFui5kwqfeqs8mNYrFg7tTkFdfrvFeeXfpGuVn+G3uFtljOfmaYMZNvTuAaSXm4pklFJXBisYHVqdnSm3Cxwj3FH3cM3H5hose+F/zxoJy6dU2e94iA5Lz5zFklEwcePnzDDLEZoYg+0MGccRnwugKUYCAoRqelPddJ6QlrXlcYvJ7eXa4B6blKZUp+/K2/4e+nKct3x7d/JkDfE7AylchOk7cTLGluEL4kwcRyY28erXYrbtijQvSaCdXDlbUXL+NxM1na4qOZLsi7V1lwmMogG9dl967Q1yog53FQZuYymF/aQMOmeiX9wIsq1y27/sV1+aEpLNIluOOr7MMXJ/QGlUbWgb9/9VzH8r/OPN3IrIsDDMN0p6YCA08zpzLdvK9+sf0OZerjMMKLSBVdT2fmY/0wGvvvyfjVATbeA80x/Ts/v27RFsz0iWzH4iDCfWALaShAPO87EU9Q1w7kAh3MH80tVSAQfk60nYl+taAU+V0lUMUCdLObGHjEHFe1pJd9wBslWEDL7oelzXv3AFj9/ZEYTtkaPERCipSh2paKgAUy1oToWO/Fgxw6nlLbm0AGsNRu6MUTNPFXJw4nLh78BdN9DKYCDHKBbU6ZjfJfW6zoYJarzIVQDBtiwpOzwksJF1tmq4f+H/NbqAIDbQ0us3k5q4FjdbQ1NC65eqesoQXpujBZ6FVFi1P9+xcay2hduk2il42STNnbRtfCPfRIkCfQueQx3s5V+QSMtqEI7KRiOUu0HETVG60DB+JsrQHGMz8+PGbcqup1rb6N+mmB5StMKn/f3T7wncz1a2Wb9+BJ9zH9Q+1rP4+4BDs6AyBW8oEUd5ANcBPcQIsb4FAhvL+gpvgb15X2fCwQ8VTJk2nHoCP9wJUJpvXlWOI62BDDmoWCmYCnQ0D2OVVsnBLzgZkb2OmsCjq3uVUA1KL8/WF4e4lFCVUZRlObjNff3ukhMFy8ctCLSmqknB0UsgAgJPGarDjy/lQtI7F8NbIa9DO4dI6NnEWU7OuOSDO2LpRKVUV7Q9/iu7BZablHbIwCcBqZOKShjHiiR/yckgIrRJyP+Dc7cgAzAXJF==";
  /**
   * Used only for debug traces of incoming events and of this panel during initialize and
   * completeSetup. Each use checks isDebugEnabled first, so the panel's toString is built only
   * when debug logging is on.
   */
  private static final Log log = LogFactory.getLog(CampaignsMenuUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Registry from id to each object made during initialize: the panel itself, the model, the
   * broker, every widget, and the five criterion panels under the ids $JPanel0 to $JPanel4.
   * getObjectById and get$objectMap read from it.
   */
  protected Map<String, Object> objectMap = new HashMap<>();

  /**
   * Local context read by createModel and by the getContextValue overloads. The constructors that
   * take a JAXXContext pass it to JAXXUtil.initContext before initialize runs, so anything they
   * link in is already visible when createModel queries this context.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();


  /**
   * Initialize a new <code>CampaignsMenuUI</code> with parent <code>ApplicationUI</code>.
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public CampaignsMenuUI(ApplicationUI parentUI)
  {
    // Field initializers, including handler = createHandler(), run as soon as this call returns.
    // Every constructor therefore reaches initialize with the handler created and the binding maps
    // empty but ready.
    super();

    // Runs before initialize, so the parent link is in place before handler.beforeInit and before
    // any component is created.
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize ();
  }

    /**
     * <p>Constructor for CampaignsMenuUI.</p>
     */
  public CampaignsMenuUI() {
    // No parent context is attached by this constructor. The model lookup in createModel then
    // depends only on delegateContext and on anything handler.beforeInit puts there. Every binding
    // checks model for null before it acts.
    super();
    initialize ();
  }

    /**
     * <p>Constructor for CampaignsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
  public CampaignsMenuUI(JAXXContext parentContext) {
    super();
    // Must come before initialize, because createModel looks up the CampaignsMenuUIModel through
    // the context set here.
    JAXXUtil.initContext(this, parentContext);
    initialize ();
  }

    /**
     * <p>Constructor for CampaignsMenuUI.</p>
     *
     * @param isDoubleBuffered a boolean.
     */
  public CampaignsMenuUI(boolean isDoubleBuffered) {
    // Only the double-buffering flag reaches JPanel. initialize still installs a vertical
    // BoxLayout as the layout.
    super(isDoubleBuffered);
    initialize ();
  }

    /**
     * <p>Constructor for CampaignsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a boolean.
     */
  public CampaignsMenuUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    initialize ();
  }

    /**
     * <p>Constructor for CampaignsMenuUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
  public CampaignsMenuUI(LayoutManager layout) {
    // initialize later calls setLayout with a vertical BoxLayout, which replaces the layout passed
    // here.
    super(layout);
    initialize ();
  }

    /**
     * <p>Constructor for CampaignsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     */
  public CampaignsMenuUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    initialize ();
  }

    /**
     * <p>Constructor for CampaignsMenuUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
  public CampaignsMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    initialize ();
  }

    /**
     * <p>Constructor for CampaignsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
  public CampaignsMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    initialize ();
  }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // The string is decoded again on every call; this method keeps no cached result.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  public void applyDataBinding(String binding) {
    // Until completeSetup sets allComponentsCreated, no listener is attached here, and the
    // processDataBinding call below also does nothing. After that point, the binding first
    // subscribes to its model property and then pushes the current value into its widget.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);

  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Component declares this method protected; the override makes it public so code outside the
    // class can fire property changes on this panel. It only delegates, so behaviour is unchanged.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>Getter for the field <code>objectMap</code>.</p>
   *
   * @return a {@link java.util.Map} object.
   */
  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.campaign.menu.CampaignsMenuUIModel} object.
   */
  @Override
  public CampaignsMenuUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>handler</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.campaign.menu.CampaignsMenuUIHandler} object.
   */
  @Override
  public CampaignsMenuUIHandler getHandler() {
    return handler;
  }

  /**
   * <p>getDataBinding.</p>
   *
   * @param bindingId a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String bindingId) {
    // Returns null for an id that was never registered. Callers inside this class check
    // containsKey first.
    return bindings.get(bindingId);
  }

  /**
   * <p>getDataBindings.</p>
   *
   * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
   */
  public JAXXBinding[] getDataBindings() {
    // Returns a snapshot array in the TreeMap's sorted key order. Later registrations do not
    // change an array already returned.
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }
  /**
   * Ids of the bindings currently running inside processDataBinding. It guards against a binding
   * being processed again while it is still in progress, for example when a widget update leads
   * back to the same binding.
   */
  protected List<Object> activeBindings = new ArrayList<>();

  /**
   * <p>Getter for the field <code>objectById</code>.</p>
   *
   * @param id a {@link java.lang.String} object.
   * @return a {@link java.lang.Object} object.
   */
  public Object getObjectById(String id) {
    return objectMap.get(id);
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   * @param force a boolean.
   */
  public void processDataBinding(String binding, boolean force) {
    // When force is false, a binding already present in activeBindings is skipped. For example,
    // while nameEditor.text is being processed, a nested request for nameEditor.text returns at
    // once instead of recursing.
    if (!force) {
      if (activeBindings.contains(binding)) {
        return;
      }
    }

    // The id is added before the work and removed in the finally block. An exception thrown by the
    // binding therefore still clears the guard and does not block later updates.
    activeBindings.add(binding);
    try {
      if (allComponentsCreated && bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      // List.remove(Object) drops only the first matching entry. A forced nested call, which added
      // a second copy of the id, leaves the outer call's entry in place until that outer call
      // finishes.
      activeBindings.remove(binding);
    }
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void processDataBinding(String binding) {
    // Non-forced form, so a binding that is already running is not re-entered. applyDataBinding
    // uses this form.
    processDataBinding(binding, false);
  }

  protected Map<String, Object> bindingSources = new HashMap<>();

  protected Map<?, ?> previousValues = new HashMap<>();

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding) {
    // Bindings are keyed by id, so registering a second binding with the same id replaces the
    // first. Registration attaches nothing; listeners are added only when applyDataBinding runs.
    bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String binding) {
    // Detaches the model listener but keeps the binding registered. A later applyDataBinding with
    // the same id attaches it again.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }
  /**
   * TreeMap keeps the ids sorted, so keySet yields them alphabetically, from endDate1Editor.date
   * first to startDateCombo.selectedItem last. completeSetup passes this key set to JAXXUtil.
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<>();

  /**
   * <p>getContextValue.</p>
   *
   * @param type a {@link java.lang.Class} object.
   * @param <T> a T object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> type) {
    // Unnamed lookup; equivalent to the two-argument form with a null name.
    return delegateContext.getContextValue(type, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

  /**
   * <p>Getter for the field <code>delegateContext</code>.</p>
   *
   * @return a {@link jaxx.runtime.JAXXContext} object.
   */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Delegates to SwingUtil, starting the search for an enclosing container of the given class
    // from this panel.
    return SwingUtil.getParentContainer(this, klass);
  }

  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    // Same search as the one-argument form, but starting from the given object instead of this
    // panel.
    return SwingUtil.getParentContainer(o, klass);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param type a {@link java.lang.Class} object.
   * @param <T> a T object.
   */
  public <T> void removeContextValue(Class<T> type) {
    // Unnamed removal; equivalent to the two-argument form with a null name.
    delegateContext.removeContextValue(type, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  /**
   * <p>setContextValue.</p>
   *
   * @param o a T object.
   * @param <T> a T object.
   */
  @Override
  public <T> void setContextValue(T o) {
    // Unnamed store; equivalent to the two-argument form with a null name.
    delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /**
   * <p>doActionPerformed__on__endDate1Editor.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__endDate1Editor(ActionEvent event) {
    // The log call is debug-only. "endDate1" is the model property that the
    // BINDING_END_DATE1_EDITOR_DATE binding listens to, so keep the two strings in step if either
    // changes.
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setDate(event, "endDate1");
  }

  /**
   * <p>doActionPerformed__on__endDate2Editor.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__endDate2Editor(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // "endDate2" matches the property that the endDate2Editor binding listens to.
    handler.setDate(event, "endDate2");
  }

  /**
   * <p>doActionPerformed__on__startDate1Editor.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__startDate1Editor(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // "startDate1" matches the property that the startDate1Editor binding listens to.
    handler.setDate(event, "startDate1");
  }

  /**
   * <p>doActionPerformed__on__startDate2Editor.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__startDate2Editor(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // "startDate2" matches the property that the startDate2Editor binding listens to.
    handler.setDate(event, "startDate2");
  }

  /**
   * <p>doKeyReleased__on__nameEditor.</p>
   *
   * @param event a {@link java.awt.event.KeyEvent} object.
   */
  public void doKeyReleased__on__nameEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Runs on every key release, so the handler receives each keystroke rather than only the
    // finished text. "name" matches the property that the nameEditor binding listens to.
    handler.setText(event, "name");
  }

  /** {@link CampaignsMenuUI} instance. */
  protected CampaignsMenuUI campaignsMenuUI = this;

  /** Model of campaigns menu ui. */
  protected CampaignsMenuUIModel model;

  /** Handler of campaigns menu ui. */
  protected final CampaignsMenuUIHandler handler = createHandler() ;

  /** {@link DaliHelpBroker} instance. */
  protected DaliHelpBroker broker;

  /** {@link JLabel} 'andLabel1'. */
  protected JLabel andLabel1;

  /** {@link JLabel} 'andLabel2'. */
  protected JLabel andLabel2;

  /** {@link JDatePicker} 'endDate1Editor'. */
  protected JDatePicker endDate1Editor;

  /** {@link JDatePicker} 'endDate2Editor'. */
  protected JDatePicker endDate2Editor;

  /** {@link ExtendedComboBox} 'endDateCombo'. */
  protected ExtendedComboBox<SearchDateDTO> endDateCombo;

  /** {@link JLabel} 'endDateLabel'. */
  protected JLabel endDateLabel;

  /** {@link JTextField} 'nameEditor'. */
  protected JTextField nameEditor;

  /** {@link JLabel} 'nameLabel'. */
  protected JLabel nameLabel;

  /** {@link JDatePicker} 'startDate1Editor'. */
  protected JDatePicker startDate1Editor;

  /** {@link JDatePicker} 'startDate2Editor'. */
  protected JDatePicker startDate2Editor;

  /** {@link ExtendedComboBox} 'startDateCombo'. */
  protected ExtendedComboBox<SearchDateDTO> startDateCombo;

  /** {@link JLabel} 'startDateLabel'. */
  protected JLabel startDateLabel;

  /** {@link ApplyFilterUI} 'applyFilterUI'. */
  protected ApplyFilterUI applyFilterUI;

  /** {@link JButton} 'clearButton'. */
  protected JButton clearButton;

  /** {@link JButton} 'searchButton'. */
  protected JButton searchButton;

  /** {@link Table} 'selectionPanel'. */
  protected Table selectionPanel;

  /** {@link JPanel} 'selectionButtonsPanel'. */
  protected JPanel selectionButtonsPanel;

  /**
   * Holds nameLabel above nameEditor; registered in objectMap as $JPanel0 and placed in row 0 of
   * selectionPanel.
   */
  private JPanel nameEditorPanel;

  /**
   * First row of the start-date criterion: the label on top, startDateCombo on the left and
   * startDate1Editor filling the remaining width. Registered as $JPanel1.
   */
  private JPanel startDatePanel;

  /**
   * Second row of the start-date criterion: the right-aligned andLabel1 in the centre and
   * startDate2Editor on the right. Registered as $JPanel2.
   */
  private JPanel startDate2Panel;

  /**
   * First row of the end-date criterion, laid out like startDatePanel but with the end-date
   * widgets. Registered as $JPanel3.
   */
  private JPanel endDatePanel;

  /**
   * Second row of the end-date criterion, holding andLabel2 and endDate2Editor. Registered as
   * $JPanel4.
   */
  private JPanel endDate2Panel;

  /**
   * <p>Getter for the field <code>andLabel1</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getAndLabel1() {
    return andLabel1;
  }

  /**
   * <p>Getter for the field <code>andLabel2</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getAndLabel2() {
    return andLabel2;
  }

  /**
   * <p>Getter for the field <code>applyFilterUI</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI} object.
   */
  public ApplyFilterUI getApplyFilterUI() {
    return applyFilterUI;
  }

  /** {@inheritDoc} */
  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>Getter for the field <code>clearButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getClearButton() {
    return clearButton;
  }

  /**
   * <p>Getter for the field <code>endDate1Editor</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.date.JDatePicker} object.
   */
  public JDatePicker getEndDate1Editor() {
    return endDate1Editor;
  }

  /**
   * <p>Getter for the field <code>endDate2Editor</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.date.JDatePicker} object.
   */
  public JDatePicker getEndDate2Editor() {
    return endDate2Editor;
  }

  /**
   * <p>Getter for the field <code>endDateCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<SearchDateDTO> getEndDateCombo() {
    return endDateCombo;
  }

  /**
   * <p>Getter for the field <code>endDateLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getEndDateLabel() {
    return endDateLabel;
  }

  /**
   * <p>Getter for the field <code>nameEditor</code>.</p>
   *
   * @return a {@link javax.swing.JTextField} object.
   */
  public JTextField getNameEditor() {
    return nameEditor;
  }

  /**
   * <p>Getter for the field <code>nameLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getNameLabel() {
    return nameLabel;
  }

  /**
   * <p>Getter for the field <code>searchButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getSearchButton() {
    return searchButton;
  }

  /**
   * <p>Getter for the field <code>selectionButtonsPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }

  /**
   * <p>Getter for the field <code>selectionPanel</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
  public Table getSelectionPanel() {
    return selectionPanel;
  }

  /**
   * <p>Getter for the field <code>startDate1Editor</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.date.JDatePicker} object.
   */
  public JDatePicker getStartDate1Editor() {
    return startDate1Editor;
  }

  /**
   * <p>Getter for the field <code>startDate2Editor</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.date.JDatePicker} object.
   */
  public JDatePicker getStartDate2Editor() {
    return startDate2Editor;
  }

  /**
   * <p>Getter for the field <code>startDateCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<SearchDateDTO> getStartDateCombo() {
    return startDateCombo;
  }

  /**
   * <p>Getter for the field <code>startDateLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getStartDateLabel() {
    return startDateLabel;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    // Uses the broker passed as an argument, not the broker field, to attach helpId to component
    // c.
    broker.installUI(c, helpId);
  }

  /** {@inheritDoc} */
  public void showHelp(String helpId)
  {
    // The broker field is set during construction by createBroker, so this call works once any
    // constructor has returned.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>Getter for the field <code>nameEditorPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getNameEditorPanel() {
    return nameEditorPanel;
  }

  /**
   * <p>Getter for the field <code>startDatePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getStartDatePanel() {
    return startDatePanel;
  }

  /**
   * <p>Getter for the field <code>startDate2Panel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getStartDate2Panel() {
    return startDate2Panel;
  }

  /**
   * <p>Getter for the field <code>endDatePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getEndDatePanel() {
    return endDatePanel;
  }

  /**
   * <p>Getter for the field <code>endDate2Panel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getEndDate2Panel() {
    return endDate2Panel;
  }

  /**
   * <p>addChildrenToCampaignsMenuUI.</p>
   */
  protected void addChildrenToCampaignsMenuUI() {
    // Under the BoxLayout, the order of the add calls fixes the vertical order: filter UI on top,
    // the criteria table in the middle, and the buttons at the bottom. The guard makes any call
    // before completeSetup a no-op.
    if (allComponentsCreated) {
      // Add child: 'applyFilterUI' to 'this'
      add(applyFilterUI);
      // Add child: 'selectionPanel' to 'this'
      add(selectionPanel);
      // Add child: 'selectionButtonsPanel' to 'this'
      add(selectionButtonsPanel);
    }
  }

  /**
   * <p>addChildrenToSelectionButtonsPanel.</p>
   */
  protected void addChildrenToSelectionButtonsPanel() {
    // The panel uses GridLayout(1, 0): one row with one equal-width column per child. Adding
    // clearButton first places it on the left and searchButton on the right.
    if (allComponentsCreated) {
      // Add child: 'clearButton' to 'selectionButtonsPanel'
      selectionButtonsPanel.add(clearButton);
      // Add child: 'searchButton' to 'selectionButtonsPanel'
      selectionButtonsPanel.add(searchButton);
    }
  }

  /**
   * <p>addChildrenToSelectionPanel.</p>
   */
  protected void addChildrenToSelectionPanel() {
    // Each criterion panel occupies column 0, in rows 0 to 4. Each has fill BOTH, zero weights and
    // 3-pixel insets on every side, so the row index alone sets the top-to-bottom order.
    if (allComponentsCreated) {
      // Add child: '$JPanel0' to 'selectionPanel'
      selectionPanel.add(nameEditorPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
      // Add child: '$JPanel1' to 'selectionPanel'
      selectionPanel.add(startDatePanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
      // Add child: '$JPanel2' to 'selectionPanel'
      selectionPanel.add(startDate2Panel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
      // Add child: '$JPanel3' to 'selectionPanel'
      selectionPanel.add(endDatePanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
      // Add child: '$JPanel4' to 'selectionPanel'
      selectionPanel.add(endDate2Panel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }
  }

  /**
   * <p>createAndLabel1.</p>
   */
  protected void createAndLabel1() {
    // Every create method follows the same steps: build the widget, assign the field, register it
    // under its id in objectMap, then set its name and properties.
    JLabel andLabel1 = new JLabel();
    this.andLabel1 = andLabel1;
    objectMap.put("andLabel1", andLabel1);

    andLabel1.setName("andLabel1");
    // Both "and" labels use the same dali.property.and text; each sits between the two date
    // editors of its criterion.
    andLabel1.setText(I18n.t("dali.property.and", new Object[0]));
  }

  /**
   * <p>createAndLabel2.</p>
   */
  protected void createAndLabel2() {
    JLabel andLabel2 = new JLabel();
    this.andLabel2 = andLabel2;
    objectMap.put("andLabel2", andLabel2);

    andLabel2.setName("andLabel2");
    andLabel2.setText(I18n.t("dali.property.and", new Object[0]));
  }

  /**
   * <p>createApplyFilterUI.</p>
   */
  protected void createApplyFilterUI() {
    // The filter UI is given this panel as its parent context.
    ApplyFilterUI applyFilterUI = new ApplyFilterUI(this);
    this.applyFilterUI = applyFilterUI;
    objectMap.put("applyFilterUI", applyFilterUI);

    applyFilterUI.setName("applyFilterUI");
  }

  /**
   * <p>createBroker.</p>
   */
  protected void createBroker() {
    // The help broker is rooted at the dali.home.help id; showHelp and getBroker depend on it.
    DaliHelpBroker broker = new DaliHelpBroker("dali.home.help");
    this.broker = broker;
    objectMap.put("broker", broker);


  }

  /**
   * <p>createClearButton.</p>
   */
  protected void createClearButton() {
    JButton clearButton = new JButton();
    this.clearButton = clearButton;
    objectMap.put("clearButton", clearButton);

    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label", new Object[0]));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip", new Object[0]));
    // No ActionListener is added to this button here. The action class is only recorded under the
    // client property key applicationAction.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  /**
   * <p>createEndDate1Editor.</p>
   */
  protected void createEndDate1Editor() {
    JDatePicker endDate1Editor = new JDatePicker();
    this.endDate1Editor = endDate1Editor;
    objectMap.put("endDate1Editor", endDate1Editor);

    endDate1Editor.setName("endDate1Editor");
    // JAXXUtil builds an ActionListener whose actionPerformed calls the method named in the string
    // on this object. The name is matched at run time, so renaming that method without updating
    // the string breaks the link without a compile error.
    endDate1Editor.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__endDate1Editor"));
  }

  /**
   * <p>createEndDate2Editor.</p>
   */
  protected void createEndDate2Editor() {
    JDatePicker endDate2Editor = new JDatePicker();
    this.endDate2Editor = endDate2Editor;
    objectMap.put("endDate2Editor", endDate2Editor);

    endDate2Editor.setName("endDate2Editor");
    endDate2Editor.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__endDate2Editor"));
  }

  /**
   * <p>createEndDateCombo.</p>
   */
  protected void createEndDateCombo() {
    // The combo receives this panel as context. Its bean type and bean are set later, in
    // completeSetup, after the initial binding pass.
    ExtendedComboBox<SearchDateDTO> endDateCombo = new ExtendedComboBox<SearchDateDTO>(this);
    this.endDateCombo = endDateCombo;
    objectMap.put("endDateCombo", endDateCombo);

    endDateCombo.setName("endDateCombo");
    // Filtering is enabled, the decorator is hidden and a reset control is shown on this combo.
    endDateCombo.setFilterable(true);
    endDateCombo.setShowDecorator(false);
    // Ties the combo to the model's searchEndDate property, the same property that the
    // endDateCombo.selectedItem binding listens to.
    endDateCombo.setProperty("searchEndDate");
    endDateCombo.setShowReset(true);
  }

  /**
   * <p>createEndDateLabel.</p>
   */
  protected void createEndDateLabel() {
    JLabel endDateLabel = new JLabel();
    this.endDateLabel = endDateLabel;
    objectMap.put("endDateLabel", endDateLabel);

    endDateLabel.setName("endDateLabel");
    endDateLabel.setText(I18n.t("dali.property.date.end", new Object[0]));
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.campaign.menu.CampaignsMenuUIHandler} object.
   */
  protected CampaignsMenuUIHandler createHandler() {
    // Called from the handler field initializer, before any constructor body runs. An override in
    // a subclass therefore runs before that subclass's own fields are initialized.
    return new CampaignsMenuUIHandler();
  }

  /**
   * <p>createModel.</p>
   */
  protected void createModel() {
    // This is the only place model is assigned, and it comes from the context, so the context must
    // already provide it. A null result leaves model null; every binding tolerates that by
    // skipping its work.
    CampaignsMenuUIModel model = getContextValue(CampaignsMenuUIModel.class);
    this.model = model;
    objectMap.put("model", model);


  }

  /**
   * <p>createNameEditor.</p>
   */
  protected void createNameEditor() {
    JTextField nameEditor = new JTextField();
    this.nameEditor = nameEditor;
    objectMap.put("nameEditor", nameEditor);

    nameEditor.setName("nameEditor");
    // Sets the preferred width to about 15 characters.
    nameEditor.setColumns(15);
    // On each key release, the listener calls doKeyReleased__on__nameEditor, which it finds by
    // this method-name string at run time.
    nameEditor.addKeyListener((java.awt.event.KeyListener) JAXXUtil.getEventListener(java.awt.event.KeyListener.class, "keyReleased", this, "doKeyReleased__on__nameEditor"));
  }

  /**
   * <p>createNameLabel.</p>
   */
  protected void createNameLabel() {
    JLabel nameLabel = new JLabel();
    this.nameLabel = nameLabel;
    objectMap.put("nameLabel", nameLabel);

    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("dali.property.name", new Object[0]));
  }

  /**
   * <p>createSearchButton.</p>
   */
  protected void createSearchButton() {
    JButton searchButton = new JButton();
    this.searchButton = searchButton;
    objectMap.put("searchButton", searchButton);

    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label", new Object[0]));
    searchButton.setToolTipText(I18n.t("dali.action.search.tip", new Object[0]));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  /**
   * <p>createSelectionButtonsPanel.</p>
   */
  protected void createSelectionButtonsPanel() {
    JPanel selectionButtonsPanel = new JPanel();
    this.selectionButtonsPanel = selectionButtonsPanel;
    objectMap.put("selectionButtonsPanel", selectionButtonsPanel);

    selectionButtonsPanel.setName("selectionButtonsPanel");
    // The one-row grid gives the two buttons equal widths.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  /**
   * <p>createSelectionPanel.</p>
   */
  protected void createSelectionPanel() {
    // Rows are placed in this table later, with GridBagConstraints, in
    // addChildrenToSelectionPanel.
    Table selectionPanel = new Table();
    this.selectionPanel = selectionPanel;
    objectMap.put("selectionPanel", selectionPanel);

    selectionPanel.setName("selectionPanel");
  }

  /**
   * <p>createStartDate1Editor.</p>
   */
  protected void createStartDate1Editor() {
    JDatePicker startDate1Editor = new JDatePicker();
    this.startDate1Editor = startDate1Editor;
    objectMap.put("startDate1Editor", startDate1Editor);

    startDate1Editor.setName("startDate1Editor");
    // Same reflective wiring as the end-date editors; the string must match
    // doActionPerformed__on__startDate1Editor.
    startDate1Editor.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__startDate1Editor"));
  }

  /**
   * <p>createStartDate2Editor.</p>
   */
  protected void createStartDate2Editor() {
    JDatePicker startDate2Editor = new JDatePicker();
    this.startDate2Editor = startDate2Editor;
    objectMap.put("startDate2Editor", startDate2Editor);

    startDate2Editor.setName("startDate2Editor");
    startDate2Editor.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__startDate2Editor"));
  }

  /**
   * <p>createStartDateCombo.</p>
   */
  protected void createStartDateCombo() {
    ExtendedComboBox<SearchDateDTO> startDateCombo = new ExtendedComboBox<SearchDateDTO>(this);
    this.startDateCombo = startDateCombo;
    objectMap.put("startDateCombo", startDateCombo);

    startDateCombo.setName("startDateCombo");
    startDateCombo.setFilterable(true);
    startDateCombo.setShowDecorator(false);
    // Ties the combo to the model's searchStartDate property, the same property that the
    // startDateCombo.selectedItem binding listens to.
    startDateCombo.setProperty("searchStartDate");
    startDateCombo.setShowReset(true);
  }

  /**
   * <p>createStartDateLabel.</p>
   */
  protected void createStartDateLabel() {
    JLabel startDateLabel = new JLabel();
    this.startDateLabel = startDateLabel;
    objectMap.put("startDateLabel", startDateLabel);

    startDateLabel.setName("startDateLabel");
    startDateLabel.setText(I18n.t("dali.property.date.start", new Object[0]));
  }

  /**
   * False until completeSetup sets it. It guards the addChildren methods and the binding calls,
   * and it makes any further call to initialize return immediately.
   */
  private boolean allComponentsCreated;

  /**
   * <p>completeSetup.</p>
   */
  private void completeSetup() {
    // Must be set first, because the addChildren calls and the binding application below do
    // nothing while the flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    addChildrenToCampaignsMenuUI();

    // The criterion panels are placed in the table before they are filled; each container is
    // filled just below.
    addChildrenToSelectionPanel();

    // In a BorderLayout, PAGE_START puts the label above the field, and CENTER gives the field all
    // the remaining space.
    nameEditorPanel.add(nameLabel, BorderLayout.PAGE_START);
    nameEditorPanel.add(nameEditor, BorderLayout.CENTER);

    startDatePanel.add(startDateLabel, BorderLayout.PAGE_START);
    // The combo sits to the left of startDate1Editor, which takes the remaining width.
    startDatePanel.add(startDateCombo, BorderLayout.LINE_START);
    startDatePanel.add(startDate1Editor, BorderLayout.CENTER);

    // andLabel1 in CENTER takes the width left over by startDate2Editor at LINE_END. Its right
    // alignment and 5-pixel right border, set below, keep the text next to the editor.
    startDate2Panel.add(andLabel1, BorderLayout.CENTER);
    startDate2Panel.add(startDate2Editor, BorderLayout.LINE_END);

    endDatePanel.add(endDateLabel, BorderLayout.PAGE_START);
    endDatePanel.add(endDateCombo, BorderLayout.LINE_START);
    endDatePanel.add(endDate1Editor, BorderLayout.CENTER);

    endDate2Panel.add(andLabel2, BorderLayout.CENTER);
    endDate2Panel.add(endDate2Editor, BorderLayout.LINE_END);

    addChildrenToSelectionButtonsPanel();

    // Attaches every registered binding to the model and copies the current model values into the
    // widgets. This depends on the flag set above, because each apply call checks
    // allComponentsCreated.
    JAXXUtil.applyDataBinding(campaignsMenuUI, bindings.keySet());

    // The combos get their bean type here and their model bean a few lines below, both after the
    // initial binding pass.
    startDateCombo.setBeanType(SearchDateDTO.class);

    andLabel1.setHorizontalAlignment(SwingConstants.RIGHT);

    endDateCombo.setBeanType(SearchDateDTO.class);

    andLabel2.setHorizontalAlignment(SwingConstants.RIGHT);

    clearButton.setAlignmentX(0.5F);

    searchButton.setAlignmentX(0.5F);

    // The criteria table gets a titled border whose text comes from dali.config.menu.title.
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title", new Object[0])));

    // Links the label to the field, so accessibility tools and any label mnemonic point at
    // nameEditor.
    nameLabel.setLabelFor(nameEditor);

    // The combo receives the same model object that the bindings read from.
    startDateCombo.setBean(model);

    andLabel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));

    endDateCombo.setBean(model);

    andLabel2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));

    // Both icons are looked up by action name through SwingUtil.
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  /**
   * <p>initialize.</p>
   */
  private void initialize() {
    // Once setup has finished, any repeated call returns here without doing anything.
    if (allComponentsCreated) return;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Runs before the model and any widget exist. Anything it places in this panel's context is
    // visible to the lookup in createModel.
    handler.beforeInit(this);
    // Registers the panel itself under its own id.
    objectMap.put("campaignsMenuUI", campaignsMenuUI);

    // The model is created before every widget, because the bindings and the combos' setBean calls
    // read the model field.
    createModel();

    createBroker();

    createApplyFilterUI();

    createSelectionPanel();

    // The five criterion panels are built inline rather than by create methods. Each gets a
    // BorderLayout and a $JPanel id, and its named private field refers to the same object.
    JPanel $JPanel0 = new JPanel();
    nameEditorPanel = $JPanel0;
    objectMap.put("$JPanel0", $JPanel0);

    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());

    createNameLabel();

    createNameEditor();

    JPanel $JPanel1 = new JPanel();
    startDatePanel = $JPanel1;
    objectMap.put("$JPanel1", $JPanel1);

    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());

    createStartDateLabel();

    createStartDateCombo();

    createStartDate1Editor();

    JPanel $JPanel2 = new JPanel();
    startDate2Panel = $JPanel2;
    objectMap.put("$JPanel2", $JPanel2);

    $JPanel2.setName("$JPanel2");
    $JPanel2.setLayout(new BorderLayout());

    createAndLabel1();

    createStartDate2Editor();

    JPanel $JPanel3 = new JPanel();
    endDatePanel = $JPanel3;
    objectMap.put("$JPanel3", $JPanel3);

    $JPanel3.setName("$JPanel3");
    $JPanel3.setLayout(new BorderLayout());

    createEndDateLabel();

    createEndDateCombo();

    createEndDate1Editor();

    JPanel $JPanel4 = new JPanel();
    endDate2Panel = $JPanel4;
    objectMap.put("$JPanel4", $JPanel4);

    $JPanel4.setName("$JPanel4");
    $JPanel4.setLayout(new BorderLayout());

    createAndLabel2();

    createEndDate2Editor();

    createSelectionButtonsPanel();

    createClearButton();

    createSearchButton();

    setName("campaignsMenuUI");
    // Stacks the children vertically and replaces any layout passed to a constructor.
    setLayout(new BoxLayout(campaignsMenuUI, BoxLayout.PAGE_AXIS));

    // Bindings are only registered here. completeSetup applies them after it sets
    // allComponentsCreated.
    registerDefaultBindings();

    // completeSetup assumes every create method above has run, since it dereferences each widget
    // field.
    completeSetup();
    // Called last, once components, layout and bindings are all in place.
    handler.afterInit(this);
  }

  /**
   * Each of the seven bindings copies one model property into one widget. It listens for that
   * property on the model, writes the getter's value into the widget when processed, and stops
   * listening when removed. All three steps are skipped when model is null. No binding writes
   * widget values back to the model; edits reach the handler through the event methods.
   */
  private void registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NAME_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
       // The listener is registered only for the name property, so changes to other model
       // properties never reach this binding.
       if (model !=null)
         model.addPropertyChangeListener("name", this);
      }

      @Override
      public void processDataBinding() {
        // Copies the model's current name into the field. With a null model, the field is left
        // unchanged.
        if (model !=null)
          SwingUtil.setText(nameEditor, model.getName());
      }

      @Override
      public void removeDataBinding() {
       if (model !=null)
         model.removePropertyChangeListener("name", this);
      }
    }

    );
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_START_DATE_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
       // Listens only for searchStartDate, the same property name that the combo itself was
       // configured with.
       if (model !=null)
         model.addPropertyChangeListener("searchStartDate", this);
      }

      @Override
      public void processDataBinding() {
        // Shows the model's searchStartDate as the combo's selection.
        if (model !=null)
          startDateCombo.setSelectedItem(model.getSearchStartDate());
      }

      @Override
      public void removeDataBinding() {
       if (model !=null)
         model.removePropertyChangeListener("searchStartDate", this);
      }
    }

    );
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_START_DATE1_EDITOR_DATE, true) {
      @Override
      public void applyDataBinding() {
       if (model !=null)
         model.addPropertyChangeListener("startDate1", this);
      }

      @Override
      public void processDataBinding() {
        // The date editor receives startDate1 directly. Its event method reports edits under the
        // same name, "startDate1".
        if (model !=null)
          startDate1Editor.setDate(model.getStartDate1());
      }

      @Override
      public void removeDataBinding() {
       if (model !=null)
         model.removePropertyChangeListener("startDate1", this);
      }
    }

    );
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_START_DATE2_EDITOR_DATE, true) {
      @Override
      public void applyDataBinding() {
       if (model !=null)
         model.addPropertyChangeListener("startDate2", this);
      }

      @Override
      public void processDataBinding() {
        // The second start-date editor follows startDate2, matching the name used by its event
        // method.
        if (model !=null)
          startDate2Editor.setDate(model.getStartDate2());
      }

      @Override
      public void removeDataBinding() {
       if (model !=null)
         model.removePropertyChangeListener("startDate2", this);
      }
    }

    );
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_END_DATE_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
       if (model !=null)
         model.addPropertyChangeListener("searchEndDate", this);
      }

      @Override
      public void processDataBinding() {
        // Shows the model's searchEndDate as the combo's selection.
        if (model !=null)
          endDateCombo.setSelectedItem(model.getSearchEndDate());
      }

      @Override
      public void removeDataBinding() {
       if (model !=null)
         model.removePropertyChangeListener("searchEndDate", this);
      }
    }

    );
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_END_DATE1_EDITOR_DATE, true) {
      @Override
      public void applyDataBinding() {
       if (model !=null)
         model.addPropertyChangeListener("endDate1", this);
      }

      @Override
      public void processDataBinding() {
        // Copies endDate1 into the first end-date editor.
        if (model !=null)
          endDate1Editor.setDate(model.getEndDate1());
      }

      @Override
      public void removeDataBinding() {
       if (model !=null)
         model.removePropertyChangeListener("endDate1", this);
      }
    }

    );
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_END_DATE2_EDITOR_DATE, true) {
      @Override
      public void applyDataBinding() {
       if (model !=null)
         model.addPropertyChangeListener("endDate2", this);
      }

      @Override
      public void processDataBinding() {
        // Copies endDate2 into the second end-date editor. This is the last binding registered,
        // but the TreeMap's sorted order puts it second when completeSetup applies them.
        if (model !=null)
          endDate2Editor.setDate(model.getEndDate2());
      }

      @Override
      public void removeDataBinding() {
       if (model !=null)
         model.removePropertyChangeListener("endDate2", this);
      }
    }

    );

  }

}

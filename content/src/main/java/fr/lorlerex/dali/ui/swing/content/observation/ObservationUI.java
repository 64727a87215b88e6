/*
 * Builds the observation screen: a Swing panel with a header label, a tabbed pane holding
 * survey-details, operation-measurements and photo tabs, and a row of close, save and next
 * buttons. Every constructor ends in initialize. initialize calls the handler's beforeInit,
 * creates each component and records it in objectMap under an id, and registers five property
 * bindings. completeSetup then lays the components out and attaches every binding to the model
 * taken from this panel's context, after which the handler's afterInit runs. The bindings keep the
 * buttons' enabled state, the blocking layer and the description label in step with the model's
 * loading, editable, modify, valid and observationLabel properties.
 */
package fr.lorlerex.dali.ui.swing.content.observation;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.OperationMeasurementsTabUI;
import fr.lorlerex.dali.ui.swing.content.observation.photo.PhotosTabUI;
import fr.lorlerex.dali.ui.swing.content.observation.survey.SurveyDetailsTabUI;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.ComponentBlockingLayerUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.TabInfo;
import jaxx.runtime.swing.TabInfoPropertyChangeListener;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Observation panel content.
 */
public class ObservationUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ObservationUIModel, ObservationUIHandler>, JAXXObject {


  /** Constant <code>BINDING_CLOSE_BUTTON_ENABLED="closeButton.enabled"</code> */
  public static final String BINDING_CLOSE_BUTTON_ENABLED = "closeButton.enabled";
  /** Constant <code>BINDING_NEXT_BUTTON_ENABLED="nextButton.enabled"</code> */
  public static final String BINDING_NEXT_BUTTON_ENABLED = "nextButton.enabled";
  /** Constant <code>BINDING_OBSERVATION_DESCRIPTION_LABEL_TEXT="observationDescriptionLabel.text"</code> */
  public static final String BINDING_OBSERVATION_DESCRIPTION_LABEL_TEXT = "observationDescriptionLabel.text";
  /** Constant <code>BINDING_SAVE_BUTTON_ENABLED="saveButton.enabled"</code> */
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";
  /** Constant <code>BINDING_SURVEY_BLOCK_LAYER_BLOCK="surveyBlockLayer.block"</code> */
  public static final String BINDING_SURVEY_BLOCK_LAYER_BLOCK = "surveyBlockLayer.block";
  /**
   * Compressed descriptor handed to JAXXUtil for decoding in $getJAXXObjectDescriptor; nothing
   * else in this class reads it.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Wz28bRRSeuLHTJBTShKRNmkpuWpUEwoY0ogeC2iROrCQ4ScFpFREhGO+O42nHO9vZcWJjFfEncIALJ7gjISRucEEcOHPggvgXEOLAFfFm1uvd9e/U+LDyznvve9/7Zva9+eZPFHcFuvEYl8uGKNmSFomxu350dJB7TEy5SVxTUEdygbzfQAzFjtGoVV93Jbp5nFHhS7XwpRQvOtwmdih6NYNGXFlhxC0QIiW6Ho0wXXcpWzevlp2S8FHrpFqhfvX3X7HPrE+/jiFUdoDdBJSS7BYVVDKYQTFqSTQOmU7xEsP2CdAQ1D4BvpfUWoph193HRfIUfYKGMijhYAFgEs31XrLG0PFlR6KLt3YfYJuwNyR6Ky8MmhekSIRhYUaNEjXcM8humNyWAGbwnEvEKZaU28ZB8P/hjuNoxIRE8SK3CJPo/vOD7SmEADGRE/wJERK90hZyE962IWZDewahY25JnJLKBuPmkwyuKJDVEMjTErYEPSErAZLDcD7YJB0Iyzo2XOUIwznCtHCwXWpnyjUAT03lNhzQCJWaUYGNMXpROU/WY66FYvxN9MOVy0zUfTLkfohzOWIpHhJdieQJLFGC455Om0RiylzwergjUfpcO+ghGNkmIJXiej3TDHeI0BF7BEMMoNvSz/jBuTLWkYxiAGUctMWPEhl1ClxyP/O9c2XWocaDACAK7X9Sy+r9SlRp33anblsIKJmMu2SjJCXkRBORnfNWleNrwSF08SkJDEsNVpuUZVvr8C0gvmPnOXz3M5EO5SWsWZ3mAF3V3RaGO75BoGsRROimRtBNg3Y3cIziogTLEl09bm7A74HJa71XG1qvAtTWf6cmfvvhj+/Tfr8dh9yTLV1D4wL6oCPU4ZFUpX7Ja7YlSdnSHnZWj9GwSxjMGj1LZlsQy9bMQA7yXVbhhgo3trFbAIj40O8//Tz10a8XUCwNnYJjK42V/w4algUBKnBmlZ37a5rRC2cX4TmmuEk0KGHPJJrSRzB84nS7KYMUsy2kqPPJDf/yz0T2uzVfjgGgN93WPZAk/j5KUJtRm+gBVJstLQfOqOOSksWDGdJqqqAWLc+pnZg1/dxsqv4CnPgCF/RjOPuYrTN6Yhf1ZJusZtWJTHHblRi+ZSOzlT58VtfqelUPHOOEyIOGlPMLyi3PFcrrVZucJdPwf36u0W9uURuMjYPM5mJy+e7Cs3JJkdzWEqp/u6hzQ+5WXBxa7IfYcRg1dfy6qZ5QcTWlPnnv1TCVhEB5BOv3HdV6UMLEtqkmxmQzwDukItGb1ba9Sx9KNRvBEe4RMBtdI7W+n9rKBPpd1iEmLxY1A2Aj0RCxcY4RuIm8XL3hyUvdDJxjAJ1vrU64d3VTI9FGjfFqFhpaJzEGVcdrL8XK+aTIrj/aCoQYCwvh5RmVnLND6hxqh1nt4NHRDuEvNCzau1Vfsy2LSrU4v5C8fTvpr8L9huYr0bVHgG15Sz0qHur+zyv4tCe4be1DgR11t7UC/5Pu+1tHh2109/JEdb/ZqHuNcDv5ez6zoQnZTcEYXGxz6jKovtlmdIku5WpXxRRnXKh+U8C2xUAPaEzQu/IU/Lz/YI/cK9uwa7q7duMI8yPBcIVDQejFty0scTJHbcXwXhP+gHqO9IKY48IiQtm/aI0y1RVFLX/eN8KXHRCm++bwat8Iiz2oOYL9uXbUAcnoicu3HRCW+0ZY6aGaQWp6d8u+6vix7zo6Iag6/gPJ1lFQVBAAAA==";
  private static final Log log = LogFactory.getLog(ObservationUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Returns the index stored by the ApplicationUI constructor; every other constructor leaves it
   * at its default of 0.
   */
  public int getTabIndex() {
    return tabIndex;
  }

  /**
   * Takes an Integer that is unboxed into the int field on assignment.
   */
  public void setTabIndex(Integer tabIndex) {
    this.tabIndex = tabIndex;
  }

  /**
   * <p>Constructor for ObservationUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   * @param tabIndex a int.
   */
  public ObservationUI(ApplicationUI parentUI, final int tabIndex) {
    // Parent UI and tab index are set before initialize, so both are already in place when the
    // handler's beforeInit and createModel run.
    ApplicationUIUtil.setParentUI(this, parentUI);
    this.setTabIndex(tabIndex);
    this.initialize();
  }

  /**
   * <p>Constructor for ObservationUI.</p>
   */
  public ObservationUI() {
    // No parent context is attached before initialize, so createModel's lookup runs against this
    // panel's own delegate context only.
    super();
    this.initialize();
  }

  /**
   * <p>Constructor for ObservationUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public ObservationUI(JAXXContext parentContext) {
    // Context is initialised before initialize so that createModel's lookup of the model happens
    // after the parent context is attached.
    JAXXUtil.initContext(this, parentContext);
    this.initialize();
  }

  /**
   * <p>Constructor for ObservationUI.</p>
   *
   * @param isDoubleBuffered a boolean.
   */
  public ObservationUI(boolean isDoubleBuffered) {
    // Same sequence as the no-argument constructor, with only the double-buffering flag passed to
    // JPanel.
    super(isDoubleBuffered);
    this.initialize();
  }

  /**
   * <p>Constructor for ObservationUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param isDoubleBuffered a boolean.
   */
  public ObservationUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    // Context set up before initialize, for the same reason as in the single-context constructor.
    JAXXUtil.initContext(this, parentContext);
    this.initialize();
  }

  /**
   * <p>Constructor for ObservationUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public ObservationUI(LayoutManager layout) {
    // The given layout is replaced, because initialize always sets a BorderLayout on this panel.
    super(layout);
    this.initialize();
  }

  /**
   * <p>Constructor for ObservationUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public ObservationUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    this.initialize();
  }

  /**
   * <p>Constructor for ObservationUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ObservationUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    this.initialize();
  }

  /**
   * <p>Constructor for ObservationUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ObservationUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    this.initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the string again on every call; no result is cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /**
   * <p>applyDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void applyDataBinding(String binding) {
    // Before completeSetup sets allComponentsCreated, or for an id that was never registered, the
    // first step is skipped and processDataBinding also does nothing, so early calls are no-ops.
    // Otherwise the binding's model listeners are attached and its target widget is refreshed at
    // once.
    if (allComponentsCreated
        && bindings.containsKey(binding)) {
      this.getDataBinding(binding).applyDataBinding();
    }
    this.processDataBinding(binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Overrides the protected AWT method as public so code outside the component can fire changes;
    // the behaviour is the superclass's.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Returns the field itself, so anything a caller puts in it is visible through getObjectById.
   */
  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  /**
   * <p>getDataBinding.</p>
   *
   * @param bindingId a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String bindingId) {
    return this.bindings.get(bindingId);
  }

  /**
   * <p>getDataBindings.</p>
   *
   * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
   */
  public JAXXBinding[] getDataBindings() {
    // Values come out in id order because bindings is a TreeMap: closeButton.enabled,
    // nextButton.enabled, observationDescriptionLabel.text, saveButton.enabled,
    // surveyBlockLayer.block.
    return this.bindings.values().toArray(new JAXXBinding[this.bindings.size()]);
  }

  /**
   * <p>getObjectById.</p>
   *
   * @param id a {@link java.lang.String} object.
   * @return a {@link java.lang.Object} object.
   */
  public Object getObjectById(String id) {
    // An id that was never registered yields null.
    return objectMap.get(id);
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   * @param force a boolean.
   */
  public void processDataBinding(String binding, boolean force) {
    // Re-entry guard: while a binding id is being processed, a nested non-forced call for the same
    // id returns at once, which stops a refresh that fires a property change from recursing into
    // itself. force=true skips the guard.
    if (!force && activeBindings.contains(binding)) {
      return;
    }
    activeBindings.add(binding);
    try {
      if (allComponentsCreated
          && bindings.containsKey(binding)) {
        this.getDataBinding(binding).processDataBinding();
      }
      
    } finally {
      // Removed in finally so that an exception from the binding cannot leave the id marked
      // active, which would silently block every later non-forced refresh of it.
      activeBindings.remove(binding);
    }
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void processDataBinding(String binding) {
    // Non-forced, so the re-entry guard applies.
    processDataBinding(binding, false);
  }

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding) {
    // Keyed by the binding's id; registering a second binding with the same id replaces the first.
    this.bindings.put(binding.getId(), binding);
  }

  /**
   * <p>removeDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void removeDataBinding(String binding) {
    // Detaches the binding's model listeners but keeps it in the bindings map, so applyDataBinding
    // can attach it again later.
    if (allComponentsCreated
        && this.bindings.containsKey(binding)) {
      this.getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   * @param <T> a T object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> clazz) {
    // A null name addresses the unnamed entry for that class; the other single-argument context
    // methods below do the same.
    return delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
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
    // Walks up the Swing hierarchy from this panel to the first ancestor of the requested class,
    // via SwingUtil.
    return SwingUtil.getParentContainer(this, klass);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param content a {@link java.lang.Object} object.
   * @param klass a {@link java.lang.Class} object.
   * @param <O> a O object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(Object content, Class<O> klass) {
    return SwingUtil.getParentContainer(content, klass);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   * @param <T> a T object.
   */
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /**
   * Ids of bindings currently inside processDataBinding; used only by its re-entry guard.
   */
  protected List<Object> activeBindings = new ArrayList<Object>();
  protected Map<String, Object> bindingSources = new HashMap<String, Object>();
  /**
   * TreeMap so that getDataBindings and the prefetch in completeSetup see the bindings in id
   * order.
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Maps each component id, including the generated "$JPanel" and "$TabInfo" ids, to the object
   * created in initialize.
   */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();
  protected Map<?, ?> previousValues = new HashMap<Object, Object>();
  /**
   * Stays false until completeSetup starts. While false, the addChildrenTo methods return at once
   * and binding apply, process and remove do nothing. Once true, initialize does nothing on a
   * later call.
   */
  private boolean allComponentsCreated;
  
  /**
   * Every context getter, setter and remover in this class forwards to this one object.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  
  protected DaliHelpBroker broker;
  
  protected JButton closeButton;
  
  /**
   * Field initializers run before any constructor body, so the handler already exists when
   * initialize calls beforeInit.
   */
  protected final ObservationUIHandler handler = this.createHandler();
  
  protected JPanel labelPanel;
  
  /**
   * Read from the context in createModel. If it is null, each binding's model != null check leaves
   * its widget untouched.
   */
  protected ObservationUIModel model;
  
  protected JButton nextButton;
  
  protected JLabel observationDescriptionLabel;
  
  protected JLabel observationLabel;
  
  protected JTabbedPane observationTabbedPane;
  
  protected OperationMeasurementsTabUI operationMeasurementsTabUI;
  
  protected PhotosTabUI photosTabUI;
  
  protected JButton saveButton;
  
  protected ComponentBlockingLayerUI surveyBlockLayer;
  
  protected SurveyDetailsTabUI surveyDetailsTabUI;
  
  /**
   * The same object as this, registered in objectMap as "$JPanel0".
   */
  private ObservationUI rootPanel = this;
  
  private JPanel bottomPanel;
  
  private JPanel buttonPanel;
  
  private TabInfo surveyDetailsTabInfo;
  
  private TabInfo operationMeasurementsTabInfo;
  
  private TabInfo photosTabInfo;
  
  private int tabIndex;

  /** {@inheritDoc} */
  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  /** {@inheritDoc} */
  @Override
  public ObservationUIHandler getHandler() {
    return handler;
  }

  public JPanel getLabelPanel() {
    return labelPanel;
  }

  /** {@inheritDoc} */
  @Override
  public ObservationUIModel getModel() {
    return model;
  }

  public JButton getNextButton() {
    return nextButton;
  }

  public JLabel getObservationDescriptionLabel() {
    return observationDescriptionLabel;
  }

  public JLabel getObservationLabel() {
    return observationLabel;
  }

  public JTabbedPane getObservationTabbedPane() {
    return observationTabbedPane;
  }

  public OperationMeasurementsTabUI getOperationMeasurementsTabUI() {
    return operationMeasurementsTabUI;
  }

  public PhotosTabUI getPhotosTabUI() {
    return photosTabUI;
  }

  public JButton getSaveButton() {
    return saveButton;
  }

  public ComponentBlockingLayerUI getSurveyBlockLayer() {
    return surveyBlockLayer;
  }

  public SurveyDetailsTabUI getSurveyDetailsTabUI() {
    return surveyDetailsTabUI;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component component, String helpId) {
    // Uses the broker passed in, not the broker field.
    broker.installUI(component, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link java.lang.String} object.
   */
  public void showHelp(String helpId) {
    // Relies on the broker field that createBroker fills during initialize.
    this.getBroker().showHelp(this, helpId);
  }

  protected JPanel getBottomPanel() {
    return bottomPanel;
  }

  protected JPanel getButtonPanel() {
    return buttonPanel;
  }

  protected TabInfo getSurveyDetailsTabInfo() {
    return surveyDetailsTabInfo;
  }

  protected TabInfo getOperationMeasurementsTabInfo() {
    return operationMeasurementsTabInfo;
  }

  protected TabInfo getPhotosTabInfo() {
    return photosTabInfo;
  }

  protected void addChildrenToLabelPanel() {
    // Does nothing until completeSetup has set allComponentsCreated. The BoxLayout line axis then
    // places the two labels left to right in the order they are added.
    if (!allComponentsCreated) {
      return;
    }
    labelPanel.add(observationLabel);
    labelPanel.add(observationDescriptionLabel);
  }

  protected void addChildrenToObservationTabbedPane() {
    // Same guard as addChildrenToLabelPanel.
    if (!allComponentsCreated) {
      return;
    }
    observationTabbedPane.add(surveyDetailsTabUI);
    observationTabbedPane.add(operationMeasurementsTabUI);
    observationTabbedPane.add(photosTabUI);
    // Each TabInfo listener is tied to a fixed tab position (0, 1, 2) that matches the order the
    // three tabs are added above. Reordering the add calls without changing these indices would
    // route a tab's property changes to the wrong tab.
    surveyDetailsTabInfo.addPropertyChangeListener(new TabInfoPropertyChangeListener(observationTabbedPane, 0));
    operationMeasurementsTabInfo.addPropertyChangeListener(new TabInfoPropertyChangeListener(observationTabbedPane, 1));
    photosTabInfo.addPropertyChangeListener(new TabInfoPropertyChangeListener(observationTabbedPane, 2));
  }

  protected void createBroker() {
    // The broker is built with a fixed help id string and is also registered in objectMap.
    objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected void createCloseButton() {
    objectMap.put("closeButton", closeButton = new JButton());
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("dali.common.close"));
    // Shortcut and action class are stored as client properties only; nothing in this class reads
    // them back.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  protected ObservationUIHandler createHandler() {
    // Called from the handler field's initializer during construction, so a subclass override runs
    // before that subclass's own fields are set.
    return new ObservationUIHandler();
  }

  protected void createLabelPanel() {
    objectMap.put("labelPanel", labelPanel = new JPanel());
    labelPanel.setName("labelPanel");
    labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.LINE_AXIS));
  }

  protected void createModel() {
    // Looks the model up instead of creating it, so it must already be in the context when
    // initialize runs; otherwise the field stays null and the bindings have no effect.
    objectMap.put("model", model = getContextValue(ObservationUIModel.class));
  }

  protected void createNextButton() {
    objectMap.put("nextButton", nextButton = new JButton());
    nextButton.setName("nextButton");
    nextButton.setText(I18n.t("dali.common.next"));
    nextButton.setToolTipText(I18n.t("dali.action.saveAndNext.observation"));
    nextButton.putClientProperty("applicationActionKey", "ctrl N");
    // Next carries Save-and-next semantics through its tooltip and action class, while its enabled
    // state follows loading only.
    nextButton.putClientProperty("applicationAction", SaveAndNextAction.class);
  }

  protected void createObservationDescriptionLabel() {
    objectMap.put("observationDescriptionLabel", observationDescriptionLabel = new JLabel());
    observationDescriptionLabel.setName("observationDescriptionLabel");
  }

  protected void createObservationLabel() {
    objectMap.put("observationLabel", observationLabel = new JLabel());
    observationLabel.setName("observationLabel");
    observationLabel.setText(I18n.t("dali.observation.label"));
  }

  protected void createObservationTabbedPane() {
    objectMap.put("observationTabbedPane", observationTabbedPane = new JTabbedPane());
    observationTabbedPane.setName("observationTabbedPane");
  }

  protected void createOperationMeasurementsTabUI() {
    // Each tab component is constructed with this panel as its argument.
    objectMap.put("operationMeasurementsTabUI", operationMeasurementsTabUI = new OperationMeasurementsTabUI(this));
    operationMeasurementsTabUI.setName("operationMeasurementsTabUI");
  }

  protected void createPhotosTabUI() {
    objectMap.put("photosTabUI", photosTabUI = new PhotosTabUI(this));
    photosTabUI.setName("photosTabUI");
  }

  protected void createSaveButton() {
    objectMap.put("saveButton", saveButton = new JButton());
    saveButton.setName("saveButton");
    saveButton.setText(I18n.t("dali.common.save"));
    saveButton.setToolTipText(I18n.t("dali.action.save.observation"));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  protected void createSurveyBlockLayer() {
    objectMap.put("surveyBlockLayer", surveyBlockLayer = new ComponentBlockingLayerUI());
  }

  protected void createSurveyDetailsTabUI() {
    objectMap.put("surveyDetailsTabUI", surveyDetailsTabUI = new SurveyDetailsTabUI(this));
    surveyDetailsTabUI.setName("surveyDetailsTabUI");
  }

  private void completeSetup() {
    // Set first so that the addChildrenTo methods and the binding prefetch below get past their
    // allComponentsCreated guards.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    this.add(labelPanel, BorderLayout.PAGE_START);
    // The tabbed pane is wrapped by SwingUtil.boxComponentWithJxLayer before it goes into the
    // centre region; the label panel and bottom panel are added directly.
    this.add(SwingUtil.boxComponentWithJxLayer(observationTabbedPane), BorderLayout.CENTER);
    this.add(bottomPanel, BorderLayout.PAGE_END);
    addChildrenToLabelPanel();
    addChildrenToObservationTabbedPane();
    // bottomPanel's BorderLayout centre holds buttonPanel. Its GridLayout(1, 0) is one row whose
    // column count grows with the children, giving three equal-width buttons in the order close,
    // save, next.
    bottomPanel.add(buttonPanel, BorderLayout.CENTER);
    buttonPanel.add(closeButton);
    buttonPanel.add(saveButton);
    buttonPanel.add(nextButton);
    // binding prefetches
    JAXXUtil.applyDataBinding(ObservationUI.this, bindings.keySet());
    // By this point the prefetch call has attached every registered binding to the model and
    // pushed the current model values into the widgets, so the styling below works on bound
    // components.
    labelPanel.setBorder(new EmptyBorder( 10, 0, 10, 0 ));
    observationLabel.setBorder(new EmptyBorder( 0, 5, 0, 5 ));
    closeButton.setAlignmentX( 0.5f );
    saveButton.setAlignmentX( 0.5f );
    nextButton.setAlignmentX( 0.5f );
    // The blocking colour comes from the handler's config, so the handler must be able to supply
    // its config by the time completeSetup runs.
    surveyBlockLayer.setBlockingColor( handler.getConfig().getColorBlockingLayer() );
    observationDescriptionLabel.setHorizontalAlignment( SwingConstants.LEFT );
    // Bold 16-point font for the text that the description binding fills in.
    observationDescriptionLabel.setFont( new Font( "ObservationLabel", Font.BOLD, 16 ) );
    closeButton.setIcon( SwingUtil.createActionIcon( "cancel" ) );
    saveButton.setIcon( SwingUtil.createActionIcon( "save" ) );
    nextButton.setIcon( SwingUtil.createActionIcon( "next" ) );
  }

  private void initialize() {
    // Guard so that a repeated call, once setup has completed, changes nothing.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before any child component exists, while afterInit at the end sees the
    // complete, bound component tree.
    handler.beforeInit(this);
    objectMap.put("$JPanel0", this.rootPanel);
    createModel();
    createBroker();
    createSurveyBlockLayer();
    createLabelPanel();
    createObservationLabel();
    createObservationDescriptionLabel();
    createObservationTabbedPane();
    createSurveyDetailsTabUI();
    createOperationMeasurementsTabUI();
    createPhotosTabUI();
    // Bottom container with a BorderLayout; completeSetup puts the button row in its centre.
    objectMap.put("$JPanel1", bottomPanel = new JPanel());
    bottomPanel.setName("$JPanel1");
    bottomPanel.setLayout(new BorderLayout());
    // Button row with a single-row grid.
    objectMap.put("$JPanel2", buttonPanel = new JPanel());
    buttonPanel.setName("$JPanel2");
    buttonPanel.setLayout(new GridLayout(1, 0));
    createCloseButton();
    createSaveButton();
    createNextButton();
    // One TabInfo per tab, in tab order. completeSetup links each one to its tab position through
    // addChildrenToObservationTabbedPane.
    objectMap.put("$TabInfo0", surveyDetailsTabInfo = new TabInfo());
    objectMap.put("$TabInfo1", operationMeasurementsTabInfo = new TabInfo());
    objectMap.put("$TabInfo2", photosTabInfo = new TabInfo());
    
    this.setName("$JPanel0");
    this.setLayout(new BorderLayout());
    // Bindings must be registered before completeSetup, whose prefetch applies only the ids
    // present in the bindings map at that moment.
    registerDefaultBindings();
    completeSetup();
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
    
    // The blocking layer blocks while the model is loading and unblocks when loading turns false.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SURVEY_BLOCK_LAYER_BLOCK, true) {
    
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loading", this);
        }
      }
    
      @Override
      public void processDataBinding() {
        if (model != null) {
          surveyBlockLayer.setBlock( model.isLoading() );
        }
      }
    
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loading", this);
        }
      }
    });
    
    // The model's observationLabel value is passed through I18n.t as a translation key before it
    // is shown in the description label.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_OBSERVATION_DESCRIPTION_LABEL_TEXT, true) {
    
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("observationLabel", this);
        }
      }
    
      @Override
      public void processDataBinding() {
        if (model != null) {
          observationDescriptionLabel.setText( I18n.t( model.getObservationLabel() ) );
        }
      }
    
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("observationLabel", this);
        }
      }
    });
    
    // Close is enabled exactly when the model is not loading.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_CLOSE_BUTTON_ENABLED, true) {
    
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loading", this);
        }
      }
    
      @Override
      public void processDataBinding() {
        if (model != null) {
          closeButton.setEnabled( !model.isLoading() );
        }
      }
    
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loading", this);
        }
      }
    });
    
    // Save is enabled only when editable, modify and valid are all true and loading is false. For
    // example, editable=true, modify=true, valid=false and loading=false disables it, and setting
    // valid to true enables it. The binding listens to all four properties, so a change to any of
    // them re-evaluates the whole expression.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true) {
    
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("loading", this);
        }
      }
    
      @Override
      public void processDataBinding() {
        if (model != null) {
          saveButton.setEnabled( model.isEditable() && model.isModify() && model.isValid() && !model.isLoading() );
        }
      }
    
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("valid", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("loading", this);
        }
      }
    });
    
    // Next is enabled whenever the model is not loading. Unlike save, it ignores editable, modify
    // and valid.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NEXT_BUTTON_ENABLED, true) {
    
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loading", this);
        }
      }
    
      @Override
      public void processDataBinding() {
        if (model != null) {
          nextButton.setEnabled( !model.isLoading() );
        }
      }
    
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("loading", this);
        }
      }
    });
    
  }

}

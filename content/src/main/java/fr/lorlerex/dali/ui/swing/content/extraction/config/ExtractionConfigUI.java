/*
 * Builds a Swing panel with a titled border on a GridBagLayout grid: a label, a disabled text
 * field and an edit button on row 0, and a label and a check box on row 1. Every constructor ends
 * in $initialize, which calls the handler's beforeInit, reads the model from the JAXX context,
 * creates each component, registers three bindings, runs $completeSetup to add children and apply
 * the bindings, and finally calls the handler's afterInit. The bindings copy the model's "enabled"
 * property into the button and check box and its "fillZero" property into the check box selection.
 * User actions go back to the handler through openConfig and setBoolean. Every created object is
 * stored by name in $objectMap, which getObjectById reads.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.config;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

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

public class ExtractionConfigUI extends Table implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ExtractionConfigUIModel, ExtractionConfigUIHandler>, JAXXObject {


  /** Constant <code>BINDING_FILL_ZERO_CHECK_BOX_ENABLED="fillZeroCheckBox.enabled"</code> */
  public static final String BINDING_FILL_ZERO_CHECK_BOX_ENABLED = "fillZeroCheckBox.enabled";
  /** Constant <code>BINDING_FILL_ZERO_CHECK_BOX_SELECTED="fillZeroCheckBox.selected"</code> */
  public static final String BINDING_FILL_ZERO_CHECK_BOX_SELECTED = "fillZeroCheckBox.selected";
  /** Constant <code>BINDING_PMFM_PRESET_BUTTON_ENABLED="pmfmPresetButton.enabled"</code> */
  public static final String BINDING_PMFM_PRESET_BUTTON_ENABLED = "pmfmPresetButton.enabled";
  /**
   * Compressed object descriptor; it is read only through $getJAXXObjectDescriptor.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1UyW4TQRCtmNjZWBMSBQECAojkwPgDgiBksUhkFpEgRVhCtD3tuKE93fSUyUQRiE/gE+DOBYkbJ8SBMwcuiF9AiANXRHWP7YnjCbEQPozG1f1evaqpem++QzY0cO4RiyLPNAIUde6tXF9fv11+xCu4yMOKERqVgfjXl4FMCUb8djxEOF8qWni+Cc8vqLpWAQ92oGeLMBziluRhjXNEON2JqIRhfrV9PBvphmmxtkWlsb76+SPz0n/xOgMQaVI3SKWc3Q+VVNJfhIzwEUYp01OWlyzYIBlGBBuk95CNLUgWhrdYnT+B5zBQhJxmhsgQpnov2XE4fKQpF4/QsAoKFSyooCo27i0jLFWNJ6qG17nxfCaF1xBeuEk6vIoKkGi9BGVDBPOWuni0dmlyCNm68rlEWPkvvDctWUKeKxv1mBuES3uyL9K/G4SZdzcT6BFdr9bvGB5yLLKyVThquxw1YSsuaO8OtSFjCWSNxBYEl/TFJjpg7YNO6NEEOt9ApIphrAMXRztBh6pCyvvcqLaW47tYWxcWarzyeF5FCOMdrK14E2bgZMdE0qx7yawnw9hXgqxpUBhhstS9HnfpKF6MyV2LYQnd6e+JsS/vv70r7NyG8dSrO5aZplQbpel7Cpv6SLwKDRQyf5Pp2RIMhVySE7hNP5UibLV5TOIo3zEL9yzcu8HCGlFkB75++Djx8PMByBRgWCrmF5i9vwxDWKOPU1PSj/S1Oafo4OYgPY9abXbQlPHtoC1tz7u3GLjlVQxnyNcESu7HJ9M4PeVGsHue0V6bmpl5FlHvTqX0rl1AeejTr7HVt3Ot/vVRPSf2vJ70MHsfciKQIuDOT5pWkeofIzrkDV8llpBmEpDqErq5RhfdcyatYf1IMISTe3TCrkPUsOjLrjr7lofurewh0wAPWJm6T1ZTZTLkabRpm7sf9QGE4Vj0snUo6Oe+oIpGUCm5JvSaq+/CX+rzLIC+ud6pcXJ7g6NzsekZT4RLcXzajkS37C7X6L3xZ/YQ1nKMtHSdfrNfrgzSVrsBtHUd33Y+TyUVmiRU078XvtvYeig8J9mWoi7B4Ss+Q3a2LAKfTPBqF3+ffQ730kpRiS35QTrHCeL4AxKwV021CAAA";

  private static final Log log = LogFactory.getLog(ExtractionConfigUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Stays false until $completeSetup sets it. While false, applying, processing and removing
   * bindings are no-ops. Once true, it makes any further $initialize call return at once.
   */
  private boolean allComponentsCreated;

  /** {@inheritDoc} */
  public void applyDataBinding(String $binding) {
    // Applying first attaches the binding's model listener, then processing copies the current
    // model value into the component, so the widget starts in step with the model and follows
    // later changes.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /** {@inheritDoc} */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /** {@inheritDoc} */
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding, boolean $force) {
    // Guards against re-entry: an id listed in $activeBindings is already being pushed, so a
    // property change fired during that push does not recurse into the same binding. With $force
    // true the guard is skipped.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      // Removed in finally so a binding that throws is not left marked as active, which would
      // block every later update for that id.
      $activeBindings.remove($binding);
    }
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding) {
    // Bindings are keyed by id, so registering a second binding with the same id replaces the
    // first.
    $bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> clazz) {
    // A null name addresses the unnamed entry for the class, the same slot that setContextValue(T)
    // fills.
    return delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }
  
  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }
  
  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }
  
  /** {@inheritDoc} */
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
   * Holds the context values for this panel; createModel reads the model from here.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /**
   * Ids of bindings whose processDataBinding is currently running, used as the re-entry guard.
   */
  protected List<Object> $activeBindings = new ArrayList<>();

  protected Map<String, Object> $bindingSources = new HashMap<>();

  /**
   * A TreeMap, so getDataBindings and the bulk apply in $completeSetup visit ids in sorted order:
   * "fillZeroCheckBox.enabled", "fillZeroCheckBox.selected", then "pmfmPresetButton.enabled".
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

  protected Map<String, Object> $objectMap = new HashMap<>();

  protected Map<?, ?> $previousValues = new HashMap<>();

  protected DaliHelpBroker broker;

  /**
   * Self reference, stored in $objectMap under "extractionConfigUI" so the panel can be looked up
   * by id like its children.
   */
  protected ExtractionConfigUI extractionConfigUI = this;

  protected JCheckBox fillZeroCheckBox;

  protected JLabel fillZeroLabel;

  /**
   * Created in a field initializer, which runs before any constructor body, so the handler already
   * exists when $initialize calls beforeInit.
   */
  protected final ExtractionConfigUIHandler handler = createHandler();

  /**
   * Assigned in createModel from the context and may be null, which is why every binding checks it
   * before use.
   */
  protected ExtractionConfigUIModel model;

  protected JButton pmfmPresetButton;

  protected JLabel pmfmPresetLabel;

  protected JTextField pmfmPresetTextField;
  
  /**
   * <p>Constructor for ExtractionConfigUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public ExtractionConfigUI(ApplicationUI parentUI) {
    // The parent UI is attached before the panel is built.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ExtractionConfigUI() {
    super();
    $initialize();
  }

  /**
   * <p>Constructor for ExtractionConfigUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public ExtractionConfigUI(JAXXContext parentContext) {
    // The parent context is set up before $initialize, so createModel can see values reachable
    // through it.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the string on every call; the result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }
  
  /**
   * <p>doActionPerformed__on__pmfmPresetButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__pmfmPresetButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // A button click only logs the event when debug is on and delegates to the handler.
    handler.openConfig();
  }
  
  /**
   * <p>doItemStateChanged__on__fillZeroCheckBox.</p>
   *
   * @param event a {@link java.awt.event.ItemEvent} object.
   */
  public void doItemStateChanged__on__fillZeroCheckBox(ItemEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Passes the raw event with the model property name "fillZero". Because setSelected fires an
    // ItemEvent when the state changes, this also runs when the fillZero binding updates the check
    // box from the model.
    handler.setBoolean(event, "fillZero" );
  }
  
  /** {@inheritDoc} */
  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>Getter for the field <code>fillZeroCheckBox</code>.</p>
   *
   * @return a {@link javax.swing.JCheckBox} object.
   */
  public JCheckBox getFillZeroCheckBox() {
    return fillZeroCheckBox;
  }

  /**
   * <p>Getter for the field <code>fillZeroLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getFillZeroLabel() {
    return fillZeroLabel;
  }

  /** {@inheritDoc} */
  @Override
  public ExtractionConfigUIHandler getHandler() {
    return handler;
  }

  /** {@inheritDoc} */
  @Override
  public ExtractionConfigUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>pmfmPresetButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getPmfmPresetButton() {
    return pmfmPresetButton;
  }

  /**
   * <p>Getter for the field <code>pmfmPresetLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getPmfmPresetLabel() {
    return pmfmPresetLabel;
  }

  /**
   * <p>Getter for the field <code>pmfmPresetTextField</code>.</p>
   *
   * @return a {@link javax.swing.JTextField} object.
   */
  public JTextField getPmfmPresetTextField() {
    return pmfmPresetTextField;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    // Uses the broker passed in, not the broker field.
    broker.installUI(c, helpId);
  }

  /** {@inheritDoc} */
  public void showHelp(String helpId) {
    // Relies on the broker field, which createBroker fills during $initialize.
    getBroker().showHelp(this, helpId);
  }

  protected void addChildrenToExtractionConfigUI() {
    if (allComponentsCreated) {
      // All cells use a 3-pixel inset and fill both ways. Only the text field at column 1, row 0
      // has weightx 1.0, so it takes all extra width and the label and button keep their preferred
      // sizes.
      add(pmfmPresetLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
      add(pmfmPresetTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
      add(pmfmPresetButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
      // Row 1 fills only columns 0 and 1, so column 2 of that row stays empty below the button.
      add(fillZeroLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
      add(fillZeroCheckBox, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }
  }

  protected void createBroker() {
    // The help broker is built with the key "dali.home.help" and recorded under "broker".
    broker=new DaliHelpBroker("dali.home.help");
    
    $objectMap.put("broker", broker);
  }

  protected void createFillZeroCheckBox() {
    fillZeroCheckBox = new JCheckBox();
    fillZeroCheckBox.setName("fillZeroCheckBox");
    
    // The listener reflectively calls doItemStateChanged__on__fillZeroCheckBox on this panel for
    // each itemStateChanged event.
    fillZeroCheckBox.addItemListener(
      (ItemListener) JAXXUtil.getEventListener(
        ItemListener.class,
        "itemStateChanged", this,
        "doItemStateChanged__on__fillZeroCheckBox"));
    
    $objectMap.put("fillZeroCheckBox", fillZeroCheckBox);
  }

  protected void createFillZeroLabel() {
    fillZeroLabel = new JLabel();
    fillZeroLabel.setName("fillZeroLabel");
    // Label text comes from the I18n key with no arguments.
    fillZeroLabel.setText(I18n.t("dali.extraction.config.fillZero", new Object[] { }));
    
    $objectMap.put("fillZeroLabel", fillZeroLabel);
  }

  protected ExtractionConfigUIHandler createHandler() {
    return new ExtractionConfigUIHandler();
  }

  protected void createModel() {
    // The model is not constructed here but taken from the context. If none is found, the bindings
    // simply skip their updates.
    model = getContextValue(ExtractionConfigUIModel.class);
    
    $objectMap.put("model", model);
  }

  protected void createPmfmPresetButton() {
    pmfmPresetButton = new JButton();
    pmfmPresetButton.setName("pmfmPresetButton");
    pmfmPresetButton.setToolTipText(I18n.t("dali.extraction.config.pmfm.edit.tip", new Object[] { }));
    
    // Each actionPerformed on the button is routed to doActionPerformed__on__pmfmPresetButton.
    pmfmPresetButton.addActionListener(
      (ActionListener) JAXXUtil.getEventListener(
        ActionListener.class,
        "actionPerformed", this,
        "doActionPerformed__on__pmfmPresetButton"));
    
    $objectMap.put("pmfmPresetButton", pmfmPresetButton);
  }

  protected void createPmfmPresetLabel() {
    pmfmPresetLabel = new JLabel();
    pmfmPresetLabel.setName("pmfmPresetLabel");
    pmfmPresetLabel.setText(I18n.t("dali.extraction.config.pmfm", new Object[] { }));
    
    $objectMap.put("pmfmPresetLabel", pmfmPresetLabel);
  }

  protected void createPmfmPresetTextField() {
    pmfmPresetTextField = new JTextField();
    pmfmPresetTextField.setName("pmfmPresetTextField");
    // 15 columns sets the preferred width. The field is disabled, so the user cannot type in it,
    // and this class never sets its text.
    pmfmPresetTextField.setColumns(15);
    pmfmPresetTextField.setEnabled(false);
    
    $objectMap.put("pmfmPresetTextField", pmfmPresetTextField);
  }

  private void $completeSetup() {
    // Must be set before the next two steps, because addChildrenToExtractionConfigUI and the
    // binding calls do nothing while the flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    
    addChildrenToExtractionConfigUI();
    // Applies every registered binding, so each one attaches its model listener and pushes the
    // current model value.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    
    // The border and the button icon are set after the children are added, which is the final step
    // before afterInit.
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.extraction.config.title", new Object[] { })));
    
    pmfmPresetButton.setIcon(SwingUtil.createActionIcon( "edit" ));
  }

  private void $initialize() {
    if (allComponentsCreated) {
      return; // already initialized
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit receives the panel before any component or model exists, so the getters still
    // return null at that point.
    handler.beforeInit(this);
    
    $objectMap.put("extractionConfigUI", extractionConfigUI);
    
    // The model and broker are created before the widgets; the widget order matches the order the
    // children are added later.
    createModel();
    createBroker();
    createPmfmPresetLabel();
    createPmfmPresetTextField();
    createPmfmPresetButton();
    createFillZeroLabel();
    createFillZeroCheckBox();
    
    setName("extractionConfigUI");
    setLayout(new GridBagLayout());
    
    // Bindings must be registered before $completeSetup, since it applies only the ids present in
    // $bindings.
    $registerDefaultBindings();
    
    $completeSetup();
    // afterInit runs once the children are added and the bindings have pushed the model values.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // The button's enabled state follows the model's "enabled" property. The true argument is
    // passed to the DefaultJAXXBinding constructor.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PMFM_PRESET_BUTTON_ENABLED, true) {

        @Override
        public void applyDataBinding() {
          if (getModel() != null) {
            getModel().addPropertyChangeListener("enabled", this);
          }
        }

        @Override
        public void processDataBinding() {
          // Example: when the model fires "enabled" false, this runs and disables the button.
          if (getModel() != null) pmfmPresetButton.setEnabled(getModel().isEnabled());
        }

        @Override
        public void removeDataBinding() {
          if (getModel() != null) {
            getModel().removePropertyChangeListener("enabled", this);
          }
        }

      });
    // The check box selection follows "fillZero". Example: if the model's fillZero becomes true,
    // setSelected(true) fires an ItemEvent, which reaches handler.setBoolean through the item
    // listener.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_FILL_ZERO_CHECK_BOX_SELECTED, true) {

        @Override
        public void applyDataBinding() {
          if (model != null) model.addPropertyChangeListener("fillZero", this);
        }

        @Override
        public void processDataBinding() {
          // Reads the model field directly, whereas the other two bindings go through getModel();
          // both return the same field.
          if (model != null)  fillZeroCheckBox.setSelected(model.isFillZero());
        }

        @Override
        public void removeDataBinding() {
          if (model != null) model.removePropertyChangeListener("fillZero", this);
        }

      });
    // The check box's enabled state follows the same "enabled" property as the button; each
    // binding registers its own listener for it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_FILL_ZERO_CHECK_BOX_ENABLED, true) {

        @Override
        public void applyDataBinding() {
          if (getModel() != null) {
            getModel().addPropertyChangeListener("enabled", this);
          }
        }

        @Override
        public void processDataBinding() {
          // Disabling the check box here leaves its selection as it is; only the fillZero binding
          // changes the selection.
          if (getModel() != null) fillZeroCheckBox.setEnabled(getModel().isEnabled());
        }

        @Override
        public void removeDataBinding() {
          if (getModel() != null) {
            getModel().removePropertyChangeListener("enabled", this);
          }
        }

      });
  }

} //ExtractionConfigUI

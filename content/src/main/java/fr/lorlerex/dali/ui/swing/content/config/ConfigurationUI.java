/*
 * Builds the configuration form and keeps it in step with its model. $initialize creates, in a
 * fixed order, the model read from the context, the help broker, the validator and each component,
 * registers the bindings and then runs $completeSetup, which lays out the panels, applies every
 * binding and installs validation and help. Bindings only copy model values into the components;
 * edits go back through the key and item listeners, which pass the property name to the handler.
 * The save button's enabled state follows the model's modify property, and the close and save
 * buttons carry their action classes as client properties.
 */
package fr.lorlerex.dali.ui.swing.content.config;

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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

/**
 * Configuration screen: the settings that the program reads, saved to the configuration file.
 */
public class ConfigurationUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ConfigurationUIModel, ConfigurationUIHandler>, JAXXObject, JAXXValidator {

  /**
   * Binding ids have the form component.property; each names the key under which
   * $registerDefaultBindings stores one binding in $bindings.
   */
  public static final String BINDING_DATA_DIRECTORY_EDITOR_TEXT = "dataDirectoryEditor.text";
  public static final String BINDING_SITE_URL_EDITOR_TEXT = "siteUrlEditor.text";
  public static final String BINDING_SYNCHRONIZATION_SITE_URL_EDITOR_TEXT = "synchronizationSiteUrlEditor.text";
  public static final String BINDING_SYNCHRONIZATION_USING_SERVER_CHECK_BOX_SELECTED = "synchronizationUsingServerCheckBox.selected";
  public static final String BINDING_COLOR_BLOCKING_LAYER_EDITOR_TEXT = "colorBlockingLayerEditor.text";
  public static final String BINDING_AUTO_POPUP_NUMBER_EDITOR_CHECK_BOX_SELECTED = "autoPopupNumberEditorCheckBox.selected";
  public static final String BINDING_SHOW_NUMBER_EDITOR_BUTTON_CHECK_BOX_SELECTED = "showNumberEditorButtonCheckBox.selected";
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  private static final Log log = LogFactory.getLog(ConfigurationUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Maps the string id of each created object to the object; getObjectById and getValidator look
   * values up here.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of bindings now being processed, a guard against re-entering the same binding from a
   * change event it triggers.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * A TreeMap, so binding ids are kept sorted: autoPopupNumberEditorCheckBox.selected comes first
   * and synchronizationUsingServerCheckBox.selected last when all of them are applied.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Holds the context values set or read through the get, set and removeContextValue methods;
   * createModel reads the model from it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected JCheckBox autoPopupNumberEditorCheckBox;
  protected DaliHelpBroker broker;
  protected JPanel buttonsPanel;
  protected JButton closeButton;
  protected JButton colorBlockingLayerButton;
  /**
   * Ties this editor to the model property colorBlockingLayer of the validator with id validator;
   * registerValidatorFields finds these annotations.
   */
  @ValidatorField(validatorId = "validator", propertyName = "colorBlockingLayer", editorName = "colorBlockingLayerEditor")
  protected JTextField colorBlockingLayerEditor;
  protected JLabel colorBlockingLayerLabel;
  protected Table configPanel;
  /**
   * Points to the panel itself and is stored in $objectMap under configurationUI by $initialize.
   */
  protected ConfigurationUI configurationUI = this;
  protected JButton dataDirectoryButton;
  @ValidatorField(validatorId = "validator", propertyName = "dataDirectory", editorName = "dataDirectoryEditor")
  protected JTextField dataDirectoryEditor;
  protected JLabel dataDirectoryLabel;
  /**
   * Field initializers run before the constructor body, so the handler already exists when
   * $initialize calls beforeInit; an override of createHandler runs before any field of a subclass
   * is initialized.
   */
  protected final ConfigurationUIHandler handler = createHandler();
  /**
   * Stays null when the context holds no ConfigurationUIModel; every binding tests for null, so
   * the components then keep their empty state.
   */
  protected ConfigurationUIModel model;
  protected JButton saveButton;
  protected JCheckBox showNumberEditorButtonCheckBox;
  @ValidatorField(validatorId = "validator", propertyName = "siteUrl", editorName = "siteUrlEditor")
  protected JTextField siteUrlEditor;
  protected JLabel siteUrlLabel;
  @ValidatorField(validatorId = "validator", propertyName = "synchronizationSiteUrl", editorName = "synchronizationSiteUrlEditor")
  protected JTextField synchronizationSiteUrlEditor;
  protected JLabel synchronizationSiteUrlLabel;
  protected JCheckBox synchronizationUsingServerCheckBox;
  @Validator(validatorId = "validator")
  protected SwingValidator<ConfigurationUIModel> validator;
  /**
   * Empty until $completeSetup replaces it with the ids detected on this panel, so getValidator
   * returns null before then.
   */
  protected List<String> validatorIds = new ArrayList<String>();
  /**
   * Set at the start of $completeSetup; until then the binding methods and the child-adding
   * methods do nothing, and afterwards a second $initialize returns at once.
   */
  private boolean allComponentsCreated;

  /**
   * The parent UI is set before $initialize, whose createModel reads the model through
   * getContextValue.
   */
  public ConfigurationUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * The context is set up before $initialize for the same reason: createModel reads the model
   * through getContextValue.
   */
  public ConfigurationUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Once all components exist and the id is registered, the binding first starts listening to the
   * model, then processDataBinding copies the current value; for saveButton.enabled that listens
   * to modify and enables the button when isModify is true.
   */
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    // Before $completeSetup this call does nothing either, since processDataBinding tests the same
    // flag.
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
   * Without force, a binding already in $activeBindings is skipped, so a change event raised while
   * it copies a value cannot call it again; force bypasses the guard.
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
      // In finally so that an exception thrown while copying a value does not leave the id blocked
      // for every later call.
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /**
   * Keyed by the binding's id, so registering a second binding under the same id replaces the
   * first.
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Stops the binding listening to the model but keeps it in $bindings, so applyDataBinding with
   * the same id can attach it again.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Uses a null name, so it finds only values stored without a name, as setContextValue(T) stores
   * them.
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
   * Only ids returned by detectValidators are looked up; for validator this returns the
   * SwingValidator that createValidator stored in $objectMap, and for any other id null.
   */
  @Override
  public SwingValidator<?> getValidator(String validatorId) {
    return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
  }

  @Override
  public List<String> getValidatorIds() {
    return validatorIds;
  }

  @Override
  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  /**
   * Registered by name through JAXXUtil.getEventListener in createColorBlockingLayerButton, so a
   * renamed method no longer matches the string there; the other do methods are bound the same way
   * in their create methods.
   */
  public void doActionPerformed__on__colorBlockingLayerButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.chooseColorBlockingLayer();
  }

  public void doActionPerformed__on__dataDirectoryButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.chooseDataDirectory();
  }

  /**
   * Swing also fires itemStateChanged when setSelected in a binding changes the state, so the
   * handler sees values coming from the model as well as clicks; the property name must match the
   * model's.
   */
  public void doItemStateChanged__on__autoPopupNumberEditorCheckBox(ItemEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setBoolean(event, "autoPopupNumberEditor");
  }

  public void doItemStateChanged__on__showNumberEditorButtonCheckBox(ItemEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setBoolean(event, "showNumberEditorButton");
  }

  public void doItemStateChanged__on__synchronizationUsingServerCheckBox(ItemEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setBoolean(event, "synchronizationUsingServer");
  }

  /**
   * Only key releases reach the handler, so text put in by a binding through SwingUtil.setText
   * does not travel back to the model this way.
   */
  public void doKeyReleased__on__colorBlockingLayerEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "colorBlockingLayer");
  }

  public void doKeyReleased__on__dataDirectoryEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "dataDirectory");
  }

  /**
   * The string siteUrl is the model property that the handler's setText receives, the same name
   * the siteUrl binding listens to.
   */
  public void doKeyReleased__on__siteUrlEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "siteUrl");
  }

  public void doKeyReleased__on__synchronizationSiteUrlEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "synchronizationSiteUrl");
  }

  public JCheckBox getAutoPopupNumberEditorCheckBox() {
    return autoPopupNumberEditorCheckBox;
  }

  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  public JButton getColorBlockingLayerButton() {
    return colorBlockingLayerButton;
  }

  public JTextField getColorBlockingLayerEditor() {
    return colorBlockingLayerEditor;
  }

  public Table getConfigPanel() {
    return configPanel;
  }

  public JButton getDataDirectoryButton() {
    return dataDirectoryButton;
  }

  public JTextField getDataDirectoryEditor() {
    return dataDirectoryEditor;
  }

  @Override
  public ConfigurationUIHandler getHandler() {
    return handler;
  }

  @Override
  public ConfigurationUIModel getModel() {
    return model;
  }

  public JButton getSaveButton() {
    return saveButton;
  }

  public JCheckBox getShowNumberEditorButtonCheckBox() {
    return showNumberEditorButtonCheckBox;
  }

  public JTextField getSiteUrlEditor() {
    return siteUrlEditor;
  }

  public JTextField getSynchronizationSiteUrlEditor() {
    return synchronizationSiteUrlEditor;
  }

  public JCheckBox getSynchronizationUsingServerCheckBox() {
    return synchronizationUsingServerCheckBox;
  }

  public SwingValidator<ConfigurationUIModel> getValidator() {
    return validator;
  }

  /**
   * The component and help id are passed straight to the broker's installUI, which is where the
   * help link is made.
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  /**
   * Uses the broker made by createBroker, so calling this before $initialize has run would find no
   * broker.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  /**
   * buttonsPanel has a GridLayout of one row and any number of columns, so close lands in the left
   * cell and save in the right, at equal widths, in the order of these adds.
   */
  protected void addChildrenToButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    buttonsPanel.add(closeButton);
    buttonsPanel.add(saveButton);
  }

  /**
   * Lays out seven rows: labels in column 0, editors in column 1 with weightx 1.0 so that only
   * they widen, choose buttons in column 2, and the three check boxes spanning columns 1 and 2;
   * row 4, for example, holds the color label, its editor and its choose button.
   */
  protected void addChildrenToConfigPanel() {
    if (!allComponentsCreated) {
      return;
    }
    configPanel.add(dataDirectoryLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    // Each of the four text editors, which are exactly the four @ValidatorField fields, is added
    // wrapped by boxComponentWithJxLayer rather than directly.
    configPanel.add(SwingUtil.boxComponentWithJxLayer(dataDirectoryEditor), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    configPanel.add(dataDirectoryButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    configPanel.add(siteUrlLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    configPanel.add(SwingUtil.boxComponentWithJxLayer(siteUrlEditor), new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    configPanel.add(synchronizationSiteUrlLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    configPanel.add(SwingUtil.boxComponentWithJxLayer(synchronizationSiteUrlEditor), new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    configPanel.add(synchronizationUsingServerCheckBox, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    configPanel.add(colorBlockingLayerLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    configPanel.add(SwingUtil.boxComponentWithJxLayer(colorBlockingLayerEditor), new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    configPanel.add(colorBlockingLayerButton, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    configPanel.add(autoPopupNumberEditorCheckBox, new GridBagConstraints(1, 5, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    configPanel.add(showNumberEditorButtonCheckBox, new GridBagConstraints(1, 6, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void createBroker() {
    // The help key dali.config.help is the one showHelp in DaliMainUIHandler reaches through this
    // panel's broker.
    broker = new DaliHelpBroker("dali.config.help");
    $objectMap.put("broker", broker);
  }

  protected void createButtonsPanel() {
    buttonsPanel = new JPanel();
    $objectMap.put("buttonsPanel", buttonsPanel);
    buttonsPanel.setName("buttonsPanel");
    buttonsPanel.setLayout(new GridLayout(1, 0));
  }

  /**
   * Unlike the choose buttons, this button gets no listener here; it carries only the CloseAction
   * class and the ctrl W key as client properties.
   */
  protected void createCloseButton() {
    closeButton = new JButton();
    $objectMap.put("closeButton", closeButton);
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("dali.common.close"));
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  protected void createColorBlockingLayerButton() {
    colorBlockingLayerButton = new JButton();
    $objectMap.put("colorBlockingLayerButton", colorBlockingLayerButton);
    colorBlockingLayerButton.setName("colorBlockingLayerButton");
    colorBlockingLayerButton.setText(I18n.t("dali.common.choose"));
    colorBlockingLayerButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__colorBlockingLayerButton"));
  }

  protected void createColorBlockingLayerEditor() {
    colorBlockingLayerEditor = new JTextField();
    $objectMap.put("colorBlockingLayerEditor", colorBlockingLayerEditor);
    colorBlockingLayerEditor.setName("colorBlockingLayerEditor");
    // Ten columns instead of thirty only sets a smaller preferred width; weightx 1.0 in the layout
    // still widens the editor.
    colorBlockingLayerEditor.setColumns(10);
    colorBlockingLayerEditor.setToolTipText(I18n.t("dali.config.colorBlockingLayer.tip"));
    colorBlockingLayerEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__colorBlockingLayerEditor"));
  }

  protected void createConfigPanel() {
    configPanel = new Table();
    $objectMap.put("configPanel", configPanel);
    configPanel.setName("configPanel");
  }

  protected void createDataDirectoryButton() {
    dataDirectoryButton = new JButton();
    $objectMap.put("dataDirectoryButton", dataDirectoryButton);
    dataDirectoryButton.setName("dataDirectoryButton");
    dataDirectoryButton.setText(I18n.t("dali.common.choose"));
    dataDirectoryButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__dataDirectoryButton"));
  }

  protected void createDataDirectoryEditor() {
    dataDirectoryEditor = new JTextField();
    $objectMap.put("dataDirectoryEditor", dataDirectoryEditor);
    dataDirectoryEditor.setName("dataDirectoryEditor");
    dataDirectoryEditor.setColumns(30);
    dataDirectoryEditor.setToolTipText(I18n.t("dali.config.dataDirectory.tip"));
    dataDirectoryEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__dataDirectoryEditor"));
  }

  /**
   * Called from the handler field initializer, before any constructor body, so an override must
   * not rely on instance state.
   */
  protected ConfigurationUIHandler createHandler() {
    return new ConfigurationUIHandler();
  }

  protected void createDataDirectoryLabel() {
    dataDirectoryLabel = new JLabel();
    $objectMap.put("dataDirectoryLabel", dataDirectoryLabel);
    dataDirectoryLabel.setName("dataDirectoryLabel");
    dataDirectoryLabel.setText(I18n.t("dali.config.dataDirectory"));
  }

  protected void createSiteUrlLabel() {
    siteUrlLabel = new JLabel();
    $objectMap.put("siteUrlLabel", siteUrlLabel);
    siteUrlLabel.setName("siteUrlLabel");
    siteUrlLabel.setText(I18n.t("dali.config.siteUrl"));
  }

  protected void createSynchronizationSiteUrlLabel() {
    synchronizationSiteUrlLabel = new JLabel();
    $objectMap.put("synchronizationSiteUrlLabel", synchronizationSiteUrlLabel);
    synchronizationSiteUrlLabel.setName("synchronizationSiteUrlLabel");
    synchronizationSiteUrlLabel.setText(I18n.t("dali.config.synchronizationSiteUrl"));
  }

  protected void createColorBlockingLayerLabel() {
    colorBlockingLayerLabel = new JLabel();
    $objectMap.put("colorBlockingLayerLabel", colorBlockingLayerLabel);
    colorBlockingLayerLabel.setName("colorBlockingLayerLabel");
    colorBlockingLayerLabel.setText(I18n.t("dali.config.colorBlockingLayer"));
  }

  protected void createSynchronizationUsingServerCheckBox() {
    synchronizationUsingServerCheckBox = new JCheckBox();
    $objectMap.put("synchronizationUsingServerCheckBox", synchronizationUsingServerCheckBox);
    synchronizationUsingServerCheckBox.setName("synchronizationUsingServerCheckBox");
    synchronizationUsingServerCheckBox.setText(I18n.t("dali.config.synchronizationUsingServer"));
    synchronizationUsingServerCheckBox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__synchronizationUsingServerCheckBox"));
  }

  protected void createAutoPopupNumberEditorCheckBox() {
    autoPopupNumberEditorCheckBox = new JCheckBox();
    $objectMap.put("autoPopupNumberEditorCheckBox", autoPopupNumberEditorCheckBox);
    autoPopupNumberEditorCheckBox.setName("autoPopupNumberEditorCheckBox");
    autoPopupNumberEditorCheckBox.setText(I18n.t("dali.config.autoPopupNumberEditor"));
    autoPopupNumberEditorCheckBox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__autoPopupNumberEditorCheckBox"));
  }

  protected void createShowNumberEditorButtonCheckBox() {
    showNumberEditorButtonCheckBox = new JCheckBox();
    $objectMap.put("showNumberEditorButtonCheckBox", showNumberEditorButtonCheckBox);
    showNumberEditorButtonCheckBox.setName("showNumberEditorButtonCheckBox");
    showNumberEditorButtonCheckBox.setText(I18n.t("dali.config.showNumberEditorButton"));
    showNumberEditorButtonCheckBox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__showNumberEditorButtonCheckBox"));
  }

  /**
   * handler.beforeInit runs just before this in $initialize, so a model it stores as a context
   * value is the one read here.
   */
  protected void createModel() {
    model = getContextValue(ConfigurationUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createSaveButton() {
    saveButton = new JButton();
    $objectMap.put("saveButton", saveButton);
    saveButton.setName("saveButton");
    saveButton.setText(I18n.t("dali.common.save"));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    // Shares the client-property scheme of the close button: the SaveAction class and the ctrl S
    // key, with no listener added here.
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  protected void createSiteUrlEditor() {
    siteUrlEditor = new JTextField();
    $objectMap.put("siteUrlEditor", siteUrlEditor);
    siteUrlEditor.setName("siteUrlEditor");
    siteUrlEditor.setColumns(30);
    siteUrlEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__siteUrlEditor"));
  }

  protected void createSynchronizationSiteUrlEditor() {
    synchronizationSiteUrlEditor = new JTextField();
    $objectMap.put("synchronizationSiteUrlEditor", synchronizationSiteUrlEditor);
    synchronizationSiteUrlEditor.setName("synchronizationSiteUrlEditor");
    synchronizationSiteUrlEditor.setColumns(30);
    synchronizationSiteUrlEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__synchronizationSiteUrlEditor"));
  }

  protected void createValidator() {
    // Built for ConfigurationUIModel with a null context and an empty scope array; the bean to
    // check is only given in $completeSetup.
    validator = SwingValidator.newValidator(ConfigurationUIModel.class, null, new NuitonValidatorScope[0]);
    $objectMap.put("validator", validator);
  }

  private void $completeSetup() {
    // Set first because the add-children methods and the binding methods called below do nothing
    // while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(configPanel, BorderLayout.PAGE_START);
    add(buttonsPanel, BorderLayout.PAGE_END);
    addChildrenToConfigPanel();
    addChildrenToButtonsPanel();
    validator.setUiClass(ImageValidationUI.class);
    // The validator gets the bean before the bindings are applied, and it receives null when no
    // model was found.
    validator.setBean(model);
    // Applies each registered binding in the sorted order of $bindings, so every component starts
    // out with the model's current value and listens for later changes.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    configPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.title")));
    dataDirectoryLabel.setLabelFor(dataDirectoryEditor);
    siteUrlLabel.setLabelFor(siteUrlEditor);
    synchronizationSiteUrlLabel.setLabelFor(synchronizationSiteUrlEditor);
    colorBlockingLayerLabel.setLabelFor(colorBlockingLayerEditor);
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    // Detected only now that every annotated field holds its component, which is why getValidator
    // answers null before this line.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
    DaliHelpBroker _broker = getBroker();
    // Runs last, so the broker prepares help for a panel whose components are all created and laid
    // out.
    _broker.prepareUI(this);
  }

  /**
   * The order is needed: handler.beforeInit before the model is read, the model and validator
   * before the components, every component before the bindings and $completeSetup, and
   * handler.afterInit last so that the handler gets a fully built panel.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    this.$objectMap.put("configurationUI", this);
    createModel();
    createBroker();
    createValidator();
    createConfigPanel();
    createDataDirectoryLabel();
    createDataDirectoryEditor();
    createDataDirectoryButton();
    createSiteUrlLabel();
    createSiteUrlEditor();
    createSynchronizationSiteUrlLabel();
    createSynchronizationSiteUrlEditor();
    createSynchronizationUsingServerCheckBox();
    createColorBlockingLayerLabel();
    createColorBlockingLayerEditor();
    createColorBlockingLayerButton();
    createAutoPopupNumberEditorCheckBox();
    createShowNumberEditorButtonCheckBox();
    createButtonsPanel();
    createCloseButton();
    createSaveButton();
    this.setName("configurationUI");
    this.setLayout(new BorderLayout());
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Each binding has the same three steps: applyDataBinding listens to one model property,
    // processDataBinding copies its value into the component, and removeDataBinding stops
    // listening; here dataDirectory goes into dataDirectoryEditor.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_DATA_DIRECTORY_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("dataDirectory", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          SwingUtil.setText(dataDirectoryEditor, model.getDataDirectory());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("dataDirectory", this);
        }
      }
    });
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_SITE_URL_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("siteUrl", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          SwingUtil.setText(siteUrlEditor, model.getSiteUrl());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("siteUrl", this);
        }
      }
    });
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_SYNCHRONIZATION_SITE_URL_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("synchronizationSiteUrl", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          SwingUtil.setText(synchronizationSiteUrlEditor, model.getSynchronizationSiteUrl());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("synchronizationSiteUrl", this);
        }
      }
    });
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_COLOR_BLOCKING_LAYER_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("colorBlockingLayer", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          SwingUtil.setText(colorBlockingLayerEditor, model.getColorBlockingLayer());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("colorBlockingLayer", this);
        }
      }
    });
    // Check-box bindings call setSelected, which fires the box's item listener and thus the
    // handler's setBoolean whenever the state actually changes.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_SYNCHRONIZATION_USING_SERVER_CHECK_BOX_SELECTED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("synchronizationUsingServer", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          synchronizationUsingServerCheckBox.setSelected(model.isSynchronizationUsingServer());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("synchronizationUsingServer", this);
        }
      }
    });
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_AUTO_POPUP_NUMBER_EDITOR_CHECK_BOX_SELECTED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("autoPopupNumberEditor", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          autoPopupNumberEditorCheckBox.setSelected(model.isAutoPopupNumberEditor());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("autoPopupNumberEditor", this);
        }
      }
    });
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_SHOW_NUMBER_EDITOR_BUTTON_CHECK_BOX_SELECTED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("showNumberEditorButton", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          showNumberEditorButtonCheckBox.setSelected(model.isShowNumberEditorButton());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("showNumberEditorButton", this);
        }
      }
    });
    // The save button is enabled exactly while the model's isModify is true and follows each
    // change of the modify property; there is no binding in the other direction.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("modify", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          saveButton.setEnabled(model.isModify());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
        }
      }
    });
  }
}

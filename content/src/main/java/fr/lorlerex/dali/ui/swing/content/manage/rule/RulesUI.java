/*
 * Builds the rules management screen: a side menu, a scrollable centre holding the rule list, the
 * program, department, control-rule and Pmfm tables and two text areas, and a bottom bar with
 * close and save buttons. Each constructor ends in initialize, which calls the handler's
 * beforeInit, creates the model, help broker, validator and each component, and registers them in
 * objectMap by id. It then runs completeSetup to nest the components, apply data bindings and
 * install validation, and finally calls the handler's afterInit. The model is read from the
 * context rather than created, so the constructors taking a parent context link it before
 * initialize. One binding keeps the save button's enabled state in step with the model, and key
 * releases in the two text areas go to the handler.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.ControlRuleTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.rule.department.ControlDepartmentTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.rule.menu.RulesMenuUI;
import fr.lorlerex.dali.ui.swing.content.manage.rule.pmfm.ControlPmfmTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.rule.program.ControlProgramTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist.RuleListUI;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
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
 * Acts as the UI object, its own context through delegateContext, a help target and a validator
 * host, and hands its model and handler to the rest of the screen through getModel and getHandler.
 */
public class RulesUI  extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<RulesUIModel, RulesUIHandler>, JAXXObject , JAXXValidator {


      /**
       * Id of the only binding registered in registerDefaultBindings; pass it to applyDataBinding,
       * processDataBinding or removeDataBinding to act on the save button's enabled state.
       */
      public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";
  

  /**
   * Ids of bindings being processed right now; processDataBinding adds an id before running it and
   * removes it in a finally block, so a binding that re-triggers itself is skipped instead of
   * recursing.
   */
  protected List<Object> activeBindings = new ArrayList<Object>();

  protected Map<String, Object> bindingSources = new HashMap<String, Object>();

  
  /**
   * Sorted by binding id, so getDataBindings returns bindings in id order rather than in
   * registration order.
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

  
  /**
   * Every component and helper created during initialize is stored here under its name, including
   * the generic panels under their $JPanel ids; getObjectById and getValidator read from this map.
   */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();

  
  protected Map<?, ?> previousValues = new HashMap<Object, Object>();

  
  private boolean allComponentsCreated;

  
  /**
   * Before completeSetup has set allComponentsCreated, the first step is skipped and
   * processDataBinding also does nothing, so calling this early has no effect. Afterwards it
   * registers the binding's listeners, then refreshes the bound value once.
   */
  public void applyDataBinding(final String binding) {
    if (allComponentsCreated && bindings.containsKey(binding)) {
      // binding already exists, let's apply it
      getDataBinding(binding).applyDataBinding();
    }
    // always process the binding
    processDataBinding(binding);
  }

  
  /**
   * Component declares this overload protected; overriding it as public lets bindings and other
   * classes fire property changes on this panel.
   */
  @Override
  public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  
  /**
   * Returns the live map, not a copy, so additions made through it are visible to getObjectById.
   */
  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  
  public JAXXBinding getDataBinding(final String bindingId) {
    return bindings.get(bindingId);
  }

  
  /**
   * Builds a new array sized to the current map on each call; an empty map gives an empty array.
   */
  public JAXXBinding[] getDataBindings() {
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  
  public Object getObjectById(final String id) {
    return objectMap.get(id);
  }

  
  /**
   * With force false, a binding already on the activeBindings stack returns at once. For example,
   * if refreshing saveButton.enabled caused another change that asked for saveButton.enabled
   * again, the inner call returns; force true skips that check. Unknown ids and calls before setup
   * completes do nothing.
   */
  public void processDataBinding(final String binding, boolean force) {
    // first check binding (to break any loop)
    if (!force && activeBindings.contains(binding)) {
      return;
    }
    // stack the binding
    activeBindings.add(binding);
    // The finally block takes the id off the stack even when the binding throws, so a failed
    // refresh does not block later ones.
    try {
      if (allComponentsCreated && bindings.containsKey(binding)) {
        // binding already exists, let's process it
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      // remove binding from stack
      activeBindings.remove(binding);
    }
  }

  
  /**
   * Non-forced form used by applyDataBinding; repeated requests for an id already on the stack are
   * dropped.
   */
  public void processDataBinding(final String binding) {
    processDataBinding(binding, false);
  }

  
  /**
   * Stores by the binding's own id, so registering a second binding with the same id replaces the
   * first.
   */
  public void registerDataBinding(final JAXXBinding binding) {
    bindings.put(binding.getId(), binding);
  }

  /**
   * To remove a data binding.
   *
   * @param binding the id of the binding to remove
   */
  
  public void removeDataBinding(final String binding) {
    // Only detaches the binding's listeners; the entry stays in the bindings map, so a later
    // applyDataBinding with the same id can reattach it. Before setup completes it does nothing.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      // binding already exists, let's remove it
      getDataBinding(binding).removeDataBinding();
    }
  }

  
  /**
   * The no-name forms of the context methods below pass a null name to delegateContext, so values
   * stored with and without a name are kept apart.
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
  public <O extends Container> O getParentContainer(Class<O> klazz) {
    return SwingUtil.getParentContainer(this, klazz);
  }

  
  public <O extends Container> O getParentContainer(Object o, Class<O> klazz) {
    return SwingUtil.getParentContainer(o, klazz);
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
   * Returns null for any id not found by the validator scan in completeSetup, so before that scan,
   * while validatorIds is still empty, every call returns null.
   */
  public SwingValidator<?> getValidator(final String validatorId) {
    return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
  }

  public List<String> getValidatorIds() {
    return validatorIds;
  }

  /**
   * Scans this object's ValidatorField-annotated fields, which tie the rule list and the four
   * tables to model properties of the validator with id validator.
   */
  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }
 /**
  * Holds every context value for this panel; createModel reads the RulesUIModel from it during
  * initialize.
  */
 protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected JPanel bottomPanel;

  /**
   * broker pour l'aide
   */
  protected DaliHelpBroker broker;

  protected JButton closeButton;

  /**
   * le tableau des services de controles
   */
  @ValidatorField(validatorId = "validator", propertyName = "departmentsUIModel", editorName = "controlDepartmentTableUI")  protected ControlDepartmentTableUI controlDepartmentTableUI;

  /**
   * le tableau des Pmfms lies au service
   */
  @ValidatorField(validatorId = "validator", propertyName = "pmfmUIModel", editorName = "controlPmfmTableUI")  protected ControlPmfmTableUI controlPmfmTableUI;

  /**
   * le tableau des programmes utilisant les controles
   */
  @ValidatorField(validatorId = "validator", propertyName = "programsUIModel", editorName = "controlProgramTableUI")  protected ControlProgramTableUI controlProgramTableUI;

  /**
   * le tableau des controles lies aux pmfm
   */
  @ValidatorField(validatorId = "validator", propertyName = "controlRuleUIModel", editorName = "controlRuleTableUI")  protected ControlRuleTableUI controlRuleTableUI;

  
  /**
   * Created during field initialisation, before any constructor body runs, so the handler exists
   * when initialize calls beforeInit; subclasses can swap it by overriding createHandler.
   */
  protected final RulesUIHandler handler = createHandler();

  /**
   * Set once by createModel from the context; the validator bean and the save-button binding both
   * use this reference, so replacing the field later does not move them.
   */
  protected RulesUIModel model;

  protected JTextArea ruleDescriptionEditor;

  protected JScrollPane ruleDescriptionScrollPane;

  /**
   * la liste des rules du filtre
   */
  @ValidatorField(validatorId = "validator", propertyName = "ruleListUIModel", editorName = "ruleListUI")  protected RuleListUI ruleListUI;

  protected JTextArea ruleMessageEditor;

  protected JScrollPane ruleMessageScrollPane;

  protected RulesMenuUI rulesMenuUI;

  protected JButton saveButton;

  protected JScrollPane scrollPane;

  protected JPanel topPanel;

  /**
   * Built for RulesUIModel with no context and no scopes; addChildrenToValidator later gives it
   * the model as bean and ImageValidationUI as its display class.
   */
  @Validator(validatorId = "validator")
  protected SwingValidator<RulesUIModel> validator;

  
  /**
   * Starts empty and is replaced by the result of SwingValidatorUtil.detectValidators at the end
   * of completeSetup.
   */
  protected List<String> validatorIds = new ArrayList<String>();

  /**
   * Alias of this, passed to each child UI's constructor so they can reach this screen.
   */
  private RulesUI rulesUI = this;

  private JPanel centerPanel;

  private JPanel topListPanel;

  private JPanel bottomMessagePanel;

  private JPanel mainPanel;

  private JPanel buttonPanel;

  /**
   * Wired to focusGained on the scroll pane, so focus that lands on the pane moves on to the
   * description text area. The listener calls this method by its name string, so renaming it
   * breaks the wiring without a compile error.
   */
  public void doFocusGained__on__ruleDescriptionScrollPane(FocusEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    ruleDescriptionEditor.requestFocus();
  }

  public void doFocusGained__on__ruleMessageScrollPane(FocusEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    ruleMessageEditor.requestFocus();
  }

  /**
   * Runs on every key release in the description area, so the handler is called once per
   * keystroke, not only when editing ends. It is wired by name, like the focus handlers.
   */
  public void doKeyReleased__on__ruleDescriptionEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setRuleDescription();
  }

  /**
   * Same per-keystroke hand-off as the description area, but for the rule's error message.
   */
  public void doKeyReleased__on__ruleMessageEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setRuleErrorMessage();
  }

  public JPanel getBottomPanel() {
    return this.bottomPanel;
  }

  
  @Override
  public DaliHelpBroker getBroker() {
    return this.broker;
  }

  public JButton getCloseButton() {
    return this.closeButton;
  }

  public ControlDepartmentTableUI getControlDepartmentTableUI() {
    return this.controlDepartmentTableUI;
  }

  public ControlPmfmTableUI getControlPmfmTableUI() {
    return this.controlPmfmTableUI;
  }

  public ControlProgramTableUI getControlProgramTableUI() {
    return this.controlProgramTableUI;
  }

  public ControlRuleTableUI getControlRuleTableUI() {
    return this.controlRuleTableUI;
  }

   @Override
   public RulesUIHandler getHandler() {
    return this.handler;
  }

   @Override
   public RulesUIModel getModel() {
    return this.model;
  }

  public JTextArea getRuleDescriptionEditor() {
    return this.ruleDescriptionEditor;
  }

  public JScrollPane getRuleDescriptionScrollPane() {
    return this.ruleDescriptionScrollPane;
  }

  public RuleListUI getRuleListUI() {
    return this.ruleListUI;
  }

  public JTextArea getRuleMessageEditor() {
    return this.ruleMessageEditor;
  }

  public JScrollPane getRuleMessageScrollPane() {
    return this.ruleMessageScrollPane;
  }

  public RulesMenuUI getRulesMenuUI() {
    return this.rulesMenuUI;
  }

  public JButton getSaveButton() {
    return this.saveButton;
  }

  public JScrollPane getScrollPane() {
    return this.scrollPane;
  }

  public JPanel getTopPanel() {
    return this.topPanel;
  }

  public SwingValidator<RulesUIModel> getValidator() {
    return this.validator;
  }

  
  /**
   * Uses the broker passed in rather than the broker field, so a caller can register help ids on
   * another broker.
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker1, Component c, String helpId) {
    broker1.installUI(c, helpId);
  }

  /**
   * Depends on createBroker having run; before initialize the broker field is null.
   */
  public void showHelp(String helpId)   {
    getBroker().showHelp(this, helpId);
  }

   protected JPanel getCenterPanel() {
    return this.centerPanel;
  }

   protected JPanel getTopListPanel() {
    return this.topListPanel;
  }

   protected JPanel getBottomMessagePanel() {
    return this.bottomMessagePanel;
  }

   protected JPanel getMainPanel() {
    return this.mainPanel;
  }

   protected JPanel getButtonPanel() {
    return this.buttonPanel;
  }

   /**
    * Each addChildrenTo method returns early until completeSetup has set allComponentsCreated, so
    * it only adds children when called from completeSetup or later. Here the Pmfm table sits left
    * of the message panel in a one-row grid.
    */
   protected void addChildrenToBottomPanel() {
    if (!allComponentsCreated) { return; }
    bottomPanel.add(SwingUtil.boxComponentWithJxLayer(controlPmfmTableUI));
    bottomPanel.add(bottomMessagePanel);
  }

   protected void addChildrenToRuleDescriptionScrollPane() {
    if (!allComponentsCreated) { return; }
    ruleDescriptionScrollPane.getViewport().add(ruleDescriptionEditor);
  }

   protected void addChildrenToRuleMessageScrollPane() {
    if (!allComponentsCreated) { return; }
    ruleMessageScrollPane.getViewport().add(ruleMessageEditor);
  }

   protected void addChildrenToScrollPane() {
    if (!allComponentsCreated) { return; }
    scrollPane.getViewport().add(centerPanel);
  }

   protected void addChildrenToTopPanel() {
    if (!allComponentsCreated) { return; }
    topPanel.add(SwingUtil.boxComponentWithJxLayer(ruleListUI));
    topPanel.add(topListPanel);
  }

   /**
    * Only sets the display class and bean; the validator watches the model from this point on.
    */
   protected void addChildrenToValidator() {
    if (!allComponentsCreated) { return; }
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

   protected void createBottomPanel() {
    Map<String, Object> beanScope = objectMap;
    bottomPanel = new JPanel();
    beanScope.put("bottomPanel", bottomPanel);

    bottomPanel.setName("bottomPanel");
    // GridLayout(1, 0) means a single row with as many columns as children, so the Pmfm table and
    // the message panel share the width equally.
    bottomPanel.setLayout(new GridLayout(1, 0));
  }

   protected void createBroker() {
    Map<String, Object> beanScope = objectMap;
    // Help set id given to the broker for this screen; the broker is also stored in objectMap
    // under broker.
    beanScope.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

   protected void createCloseButton() {
    Map<String, Object> beanScope = objectMap;
    closeButton = new JButton();
    beanScope.put("closeButton", closeButton);

    closeButton.setName("closeButton");
    // No listener is added to the button here; its action class and ctrl W shortcut are only
    // stored as client properties for other code to read.
    closeButton.setText(I18n.t("dali.common.close", new Object[0]));
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

   protected void createControlDepartmentTableUI() {
    Map<String, Object> beanScope = objectMap;
    controlDepartmentTableUI = new ControlDepartmentTableUI(rulesUI);
    beanScope.put("controlDepartmentTableUI", controlDepartmentTableUI);

    controlDepartmentTableUI.setName("controlDepartmentTableUI");
  }

   protected void createControlPmfmTableUI() {
    Map<String, Object> beanScope = objectMap;
    controlPmfmTableUI = new ControlPmfmTableUI(rulesUI);
    beanScope.put("controlPmfmTableUI", controlPmfmTableUI);

    controlPmfmTableUI.setName("controlPmfmTableUI");
  }

   protected void createControlProgramTableUI() {
    Map<String, Object> beanScope = objectMap;
    controlProgramTableUI = new ControlProgramTableUI(rulesUI);
    beanScope.put("controlProgramTableUI", controlProgramTableUI);

    controlProgramTableUI.setName("controlProgramTableUI");
  }

   protected void createControlRuleTableUI() {
    Map<String, Object> beanScope = objectMap;
    controlRuleTableUI = new ControlRuleTableUI(rulesUI);
    beanScope.put("controlRuleTableUI", controlRuleTableUI);

    controlRuleTableUI.setName("controlRuleTableUI");
  }

   protected RulesUIHandler createHandler() {
    return new RulesUIHandler();
  }

   protected void createModel() {
    Map<String, Object> beanScope = objectMap;
    // Reads the RulesUIModel already placed in the context; nothing here creates one, so the model
    // must be in the context, usually through a parent context, before initialize runs.
    model = getContextValue(RulesUIModel.class);
    beanScope.put("model", model);
  }

   protected void createRuleDescriptionEditor() {
    Map<String, Object> beanScope = objectMap;
    ruleDescriptionEditor = new JTextArea();
    beanScope.put("ruleDescriptionEditor", ruleDescriptionEditor);

    ruleDescriptionEditor.setName("ruleDescriptionEditor");
    ruleDescriptionEditor.setColumns(15);
    ruleDescriptionEditor.setLineWrap(true);
    ruleDescriptionEditor.setWrapStyleWord(true);
    ruleDescriptionEditor.setRows(2);
    // The key listener is a proxy that calls the named method on this panel, so the method name
    // string must match doKeyReleased__on__ruleDescriptionEditor exactly.
    ruleDescriptionEditor.addKeyListener((KeyListener)JAXXUtil.getEventListener(KeyListener.class,"keyReleased",this,"doKeyReleased__on__ruleDescriptionEditor"));
  }

   protected void createRuleDescriptionScrollPane() {
    Map<String, Object> beanScope = objectMap;
    ruleDescriptionScrollPane = new JScrollPane();
    beanScope.put("ruleDescriptionScrollPane", ruleDescriptionScrollPane);

    ruleDescriptionScrollPane.setName("ruleDescriptionScrollPane");
    // Forwards focus from the scroll pane to the description text area through
    // doFocusGained__on__ruleDescriptionScrollPane.
    ruleDescriptionScrollPane.addFocusListener((FocusListener)JAXXUtil.getEventListener(FocusListener.class,"focusGained",this,"doFocusGained__on__ruleDescriptionScrollPane"));
  }

   protected void createRuleListUI() {
    Map<String, Object> beanScope = objectMap;
    ruleListUI = new RuleListUI(rulesUI);
    beanScope.put("ruleListUI", ruleListUI);

    ruleListUI.setName("ruleListUI");
  }

   protected void createRuleMessageEditor() {
    Map<String, Object> beanScope = objectMap;
    ruleMessageEditor = new JTextArea();
    beanScope.put("ruleMessageEditor", ruleMessageEditor);

    ruleMessageEditor.setName("ruleMessageEditor");
    ruleMessageEditor.setColumns(15);
    ruleMessageEditor.setLineWrap(true);
    ruleMessageEditor.setWrapStyleWord(true);
    ruleMessageEditor.setRows(2);
    ruleMessageEditor.addKeyListener((KeyListener)JAXXUtil.getEventListener(KeyListener.class,"keyReleased",this,"doKeyReleased__on__ruleMessageEditor"));
  }

   protected void createRuleMessageScrollPane() {
    Map<String, Object> beanScope = objectMap;
    ruleMessageScrollPane = new JScrollPane();
    beanScope.put("ruleMessageScrollPane", ruleMessageScrollPane);

    ruleMessageScrollPane.setName("ruleMessageScrollPane");
    ruleMessageScrollPane.addFocusListener((FocusListener)JAXXUtil.getEventListener(FocusListener.class,"focusGained",this,"doFocusGained__on__ruleMessageScrollPane"));
  }

   protected void createRulesMenuUI() {
    Map<String, Object> beanScope = objectMap;
    rulesMenuUI = new RulesMenuUI(rulesUI);
    beanScope.put("rulesMenuUI", rulesMenuUI);

    rulesMenuUI.setName("rulesMenuUI");
  }

   protected void createSaveButton() {
    Map<String, Object> beanScope = objectMap;
    saveButton = new JButton();
    beanScope.put("saveButton", saveButton);

    saveButton.setName("saveButton");
    // Label and tooltip come from i18n keys, so their text depends on the active locale's bundle.
    saveButton.setText(I18n.t("dali.common.save", new Object[0]));
    saveButton.setToolTipText(I18n.t("dali.action.save.rules", new Object[0]));
    // As with the close button, the ctrl S shortcut and SaveAction class are stored as client
    // properties, not installed as an action on the button.
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

   protected void createScrollPane() {
    Map<String, Object> beanScope = objectMap;
    scrollPane = new JScrollPane();
    beanScope.put("scrollPane", scrollPane);

    scrollPane.setName("scrollPane");
    // Flags the centre scroll pane for vertical-only scrolling through a client property for
    // whatever reads it.
    scrollPane.putClientProperty("onlyVerticalScrollable", true);
  }

   protected void createTopPanel() {
    Map<String, Object> beanScope = objectMap;
    topPanel = new JPanel();
    beanScope.put("topPanel", topPanel);

    topPanel.setName("topPanel");
    // GridLayout(0, 1) is a single column, so the rule list sits above the row of program and
    // department tables.
    topPanel.setLayout(new GridLayout(0, 1));
  }

   protected void createValidator() {
    Map<String, Object> beanScope = objectMap;
    // Validator for RulesUIModel with a null context and an empty scope array, registered under
    // the id validator so getValidator and the ValidatorField annotations find it.
    validator = SwingValidator.newValidator(RulesUIModel.class, null, new NuitonValidatorScope[0]);
    beanScope.put("validator", validator);
  }

  
  /**
   * Called once from initialize after every component exists. It sets allComponentsCreated first
   * so the addChildrenTo methods and bindings stop returning early, then nests components, applies
   * the registered bindings, sets borders and icons, and scans for validators.
   */
  private void completeSetup() {
        allComponentsCreated = true;

        if (log.isDebugEnabled()) {
          log.debug(this);
        }

            // The root BorderLayout puts the menu at the line start, the scrollable content in the
            // centre and the button bar at the page end.
            add(rulesMenuUI, BorderLayout.BEFORE_LINE_BEGINS);
            add(scrollPane, BorderLayout.CENTER);
            add(mainPanel, BorderLayout.PAGE_END);
            addChildrenToValidator();
        addChildrenToScrollPane();
            // The centre panel stacks the top lists, the control-rule table and the bottom panel;
            // the tables are wrapped by boxComponentWithJxLayer rather than added directly.
            centerPanel.add(topPanel, BorderLayout.PAGE_START);
            centerPanel.add(SwingUtil.boxComponentWithJxLayer(controlRuleTableUI), BorderLayout.CENTER);
            centerPanel.add(bottomPanel, BorderLayout.PAGE_END);
        addChildrenToTopPanel();
            // topListPanel is a one-row grid, so the program and department tables split its width
            // equally.
            topListPanel.add(SwingUtil.boxComponentWithJxLayer(controlProgramTableUI));
            topListPanel.add(SwingUtil.boxComponentWithJxLayer(controlDepartmentTableUI));
        
        addChildrenToBottomPanel();
            // bottomMessagePanel is a one-column grid: message area above description area.
            bottomMessagePanel.add(ruleMessageScrollPane);
            bottomMessagePanel.add(ruleDescriptionScrollPane);
        addChildrenToRuleMessageScrollPane();
        addChildrenToRuleDescriptionScrollPane();
        // Buttons are added close then save, so close sits left of save in the one-row button
        // grid.
        mainPanel.add(buttonPanel, BorderLayout.CENTER);
            buttonPanel.add(closeButton);
            buttonPanel.add(saveButton);
        // apply bindings
           JAXXUtil.applyDataBinding(this, bindings.keySet());

        // Borders, alignment and icons are set after the bindings are applied; they do not depend
        // on binding state.
        scrollPane.setBorder(null);
    
        closeButton.setAlignmentX(0.5f);
    
        saveButton.setAlignmentX(0.5f);
    
        ruleMessageScrollPane.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.rule.message.title", new Object[0])));
    
        ruleDescriptionScrollPane.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.rule.description.title", new Object[0])));
    
        closeButton.setIcon(SwingUtil.createActionIcon( "cancel" ));
    
        saveButton.setIcon(SwingUtil.createActionIcon( "save" ));
    
        // Runs last, after the validator has its bean and display class, so installUI works on a
        // fully configured validator; from here on getValidator can return it.
        this.validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
  }

  /**
   * Creates all components of {@code this}, then completes the setup.
   * Does nothing once all components are created.
   */
  private void initialize() {
      // Guards against a second run; the constructors each call initialize once, and a repeat call
      // returns without rebuilding.
      if (allComponentsCreated) {
          // can not reuse a previously created ui
          return;
      }

      if (log.isDebugEnabled()) {
        log.debug(this);
      }

      // always call before init
      handler.beforeInit(this);

    // The root panel and the unnamed inner panels are registered under $JPanel ids, which are also
    // set as their component names below.
    objectMap.put("$JPanel0", rulesUI);
      // The model is created first, before the validator and child UIs that may read it.
      createModel();
      createBroker();
      createValidator();
    // create children
      createRulesMenuUI();
      createScrollPane();
    objectMap.put("$JPanel1", centerPanel = new JPanel());
      createTopPanel();
      createRuleListUI();
    objectMap.put("$JPanel2", topListPanel = new JPanel());
      createControlProgramTableUI();
      createControlDepartmentTableUI();
      createControlRuleTableUI();
      createBottomPanel();
      createControlPmfmTableUI();
    objectMap.put("$JPanel3", bottomMessagePanel = new JPanel());
      createRuleMessageScrollPane();
      createRuleMessageEditor();
      createRuleDescriptionScrollPane();
      createRuleDescriptionEditor();
    objectMap.put("$JPanel4", mainPanel = new JPanel());
    objectMap.put("$JPanel5", buttonPanel = new JPanel());
      createCloseButton();
      createSaveButton();
    // Names and layouts of the generic panels are set only after every component is created, and
    // before completeSetup fills them.
    rulesUI.setName( "$JPanel0");
    rulesUI.setLayout(new BorderLayout());
    centerPanel.setName( "$JPanel1");
    centerPanel.setLayout(new BorderLayout());
    topListPanel.setName( "$JPanel2");
    topListPanel.setLayout(new GridLayout(1, 0));
    bottomMessagePanel.setName( "$JPanel3");
    bottomMessagePanel.setLayout(new GridLayout(0, 1));
    mainPanel.setName( "$JPanel4");
    mainPanel.setLayout(new BorderLayout());
    buttonPanel.setName( "$JPanel5");
    buttonPanel.setLayout(new GridLayout(1, 0));
    // Bindings must be registered before completeSetup, which applies every id present in the
    // bindings map.
    this.registerDefaultBindings();
    completeSetup();

    // always call after init
    handler.afterInit(this);
      }
    /**
     * Registers the single save-button binding; it reads the model field, so it does nothing while
     * the model is null.
     */
    private void registerDefaultBindings() {
      // Enables the save button only when the model is modified, valid and allows saving; for
      // example modify true, valid false, saveEnabled true disables it.
      this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true)
          {
             @Override
             public void applyDataBinding()  {
                  // Listens to the three model properties the enabled state depends on, so any
                  // change to one of them re-runs processDataBinding.
                  if ((model != null)) { model.addPropertyChangeListener("modify", this); }
                  if ((model != null)) { model.addPropertyChangeListener("valid", this); }
                  if ((model != null)) { model.addPropertyChangeListener("saveEnabled", this); }
  
                }
            
             @Override
             public void processDataBinding()  {
                  // With a null model the button's enabled state is left unchanged.
                  if ((model != null))
                saveButton.setEnabled(model.isModify() && model.isValid() && model.isSaveEnabled());
  
                }
            
             @Override
             public void removeDataBinding()  {
                  // Detaches the same three property listeners that applyDataBinding attached.
                  if ((model != null)) { model.removePropertyChangeListener("modify", this); }
                  if ((model != null)) { model.removePropertyChangeListener("valid", this); }
                  if ((model != null)) { model.removePropertyChangeListener("saveEnabled", this); }
  
                }
            });
  
  }


          /**
           * Compressed descriptor of this UI, returned in decoded form by
           * $getJAXXObjectDescriptor.
           */
          private static final String jaxxObjectDescriptor  = "H4sIAAAAAAAAAKVXz28bRRSemMRpEn60CQ4JTSGkVUmEtAaSSJS0aRw7UZM6JcJuFJFDGe9Oki2zO8vuOLEVBXGDI38CXODCBYkDEqeKQ88cuCD+BYQ4cEW8N7ve9dZrx8Y5jLzz3vve996bN2/y/Z9kyHPJG49praa5VVuaFtO2c/v7H1QeM10WmKe7piOFS/y/gRRJHZAxI9z3JLl+UETzbGCezQvLETazm6xXimTUk3XOvGPGpCTX4ha652VLoXil5lTdBmpIKgn167//Sn1lfP5NipCaA+ymIJTZi6yiSAaLJGUakoyDpxOa5dQ+AhquaR8B3xdwL8+p5z2gFvuUfEaGiyTtUBfAJJnrPmSFoexrjiSXbmzvUpvxtyVZOnQ189BlFnM1g3JTq5qadwreNV3YEsA0i9r0iEEwnGkfwuI93HIchZWWZMgSBuOS3Po/MDtoG2GlK674hLmSvNkWrABf98BmXWlGpiMnIDAoRCzJW7Hch4IAoYTrXmMzQhhDYt4Os6sPtyS501M4Flj5Mfn2CDkSIo9CMQTnmHBJXsGC1gKs7VIoiZs06vMOHIuYgdpFpalIVwon3L6Gy9XINdIrmp7EmNZ6igkXDpYqLh8CQV9r4fhu6DeSZRARQtt1xZFLrTKtcIYUtnui4PjW0D4JYOjpeuhwKnBYYNAbEuohQ5+7Pfk0QoCG2xbIuOfxwDOmKfR5vyefAYL6nW9Bi1d0rCKkFFa7gjfY7FqHUdYLvWUdTMOURzDoQGsp/mLIIZJlEGaHeR5Axg/4q7gshopXmhQ3DFM1byZ23MusJnMuo2iwHNpNo13jjjOF3dFJ5hll3xEKb+HyfktIS2FIrf24HMpWo4roXHhsvQplsSWZiPH3d1Fxrek6oCcsEhQCqUuuxu4tmEZaNI2icTFwQIbUVQWH/qB1gOHB8UfX1DOjCwGV9N/Jid9+/uPHzca8ehl8ZxJVm8YtzBFoRwduZxNdv+QPq6o0eXaHOisHZMRjHGa1msUzCcRKgRjIgb8raK6huXaPescAMTT8+5NfJj/+9TmS2iSjXFBjk6L+FhmRxy5kQXCj5txdU4yeP70E62XkBlfqI2Hz+h5S0yn3DwOeWUkGpVtlNcjFTEIuQkKVkaf/TJR+WGvkYwD4TbdVj3Iy9BFJmzY3baYmeDCcEyf2mOOxqiGiIZw0lklsVDjBaCqqdbcl8EFo9kfUcTgEjec6p+MKB/Asj+fR/9R0xD8HYKq+t7DhSVqnto5DO9MKcJ/VJVk+a3tjqJLhFAZFeKXAFPa0fO5BfqN4jvmGfoW+Via6sCzFANjUqhhEWSUXf+2ReN9cFGy6TbDjZyVopk6xDmK3tY90sbdIS7m9jSjOy81x+n7GpBC8bDplpTCpFHw6SkELOneY2XhC4dW3eqYeUJrpwWPIPKzPL8zevDnb2FPvlPgWBrzhW88vnCcltumCuSivA/joEq6Bj661s3X1y2+7uqbDvStZ2ZTgyZfMy/k5FVHw6FEXtyZRY24hmUvyLOiFVqFHWkZ01Xem1n6KdEOP07qAFJMXb8M7ks5WTNuAQ7Pa4mgA19HuA0b5l8ko0xei4PYXHRBm+kZ4vW+EG30jZPtGWOqiHoOuOIVOHb/tX/GzVML/ZJWqZG1q/F5XrL7F5btkhDt9x3W3b4RcF5kZhV47svFBvN8BKd8Vl586IGx2UyVT959RfbF4cgGL/wDLANWEoBAAAA==";

          /**
           * Shared logger for the debug traces in initialize, completeSetup and the event
           * handlers; those traces run only when debug is enabled.
           */
          private final static Log log = LogFactory.getLog(RulesUI .class);

          private static final long serialVersionUID = 1L;

  /**
   * Constructor used when a parent UI is given.
   *
   * @param parentUI the parent UI
   */
  public RulesUI(ApplicationUI parentUI) {
      // The parent UI is attached before initialize, so it is in place when the handler's
      // beforeInit runs.
      ApplicationUIUtil.setParentUI(this, parentUI);
      initialize();
      }
  /**
   * Constructor of UI.
   */
  public RulesUI() {
        super();
      // this == rulesUI
      initialize();
      }
              /**
      * @param isDoubleBuffered a boolean flag to build component with a
      *                         double bufferisation.
      */
  public RulesUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
      // this == rulesUI
      initialize();
      }
              /**
      * @param layout a LayoutManager layout to use for the panel.
      */
  public RulesUI(LayoutManager layout) {
    super(layout);
      // this == rulesUI
      initialize();
      }
              /**
      * @param layout           a LayoutManager layout to use for the panel.
      * @param isDoubleBuffered a boolean flag to build component with a
      *                         double bufferisation.
      */
  public RulesUI(LayoutManager layout,
                 boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
      // this == rulesUI
      initialize();
      }
              /**
      * Contructor used when {@code context} is given from parent
      *
      * @param parentContext the jaxx context of the parent
      */
  public RulesUI(JAXXContext parentContext) {
        // The constructors taking a JAXXContext call initContext before initialize, so createModel
        // can find the model in the parent context.
        super();

        // this == rulesUI
        JAXXUtil.initContext(this, parentContext);
        initialize();
      }
              /**
      * Contructor used when {@code context} is given from parent
      *
      * @param parentContext    the jaxx context of the parent
      * @param isDoubleBuffered a boolean flag to build component with a
      *                         double bufferisation.
      */
  public RulesUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);

    // this == rulesUI
    JAXXUtil.initContext(this, parentContext);
    initialize();
    }
              /**
      * Contructor used when {@code context} is given from parent
      *
      * @param parentContext the jaxx context of the parent
      * @param layout        a LayoutManager layout to use for the panel.
      */
  public RulesUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);

    // this == rulesUI
    JAXXUtil.initContext(this, parentContext);
    initialize();
    }
              /**
      * Contructor used when {@code context} is given from parent
      *
      * @param parentContext    the jaxx context of the parent
      * @param layout           a LayoutManager layout to use for the panel.
      * @param isDoubleBuffered a boolean flag to build component with a
      *                         double bufferisation.
      */
  public RulesUI(JAXXContext parentContext,
                 LayoutManager layout,
                 boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);

    // this == rulesUI
    JAXXUtil.initContext(this, parentContext);
    initialize();
    }

            /**
             * Decodes the compressed descriptor again on every call; nothing is cached.
             */
            static public JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
      }
 }

package fr.lorlerex.dali.ui.swing.content.manage.context;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.manage.context.contextslist.ManageContextsListTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.context.filtercontent.ManageFilterContentTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.context.filterslist.ManageFiltersListTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.context.menu.ManageContextsListMenuUI;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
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

public class ManageContextsUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ManageContextsUIModel, ManageContextsUIHandler>, JAXXObject, JAXXValidator {

  /** Constant <code>BINDING_SAVE_BUTTON_ENABLED="saveButton.enabled"</code> */
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  /**
   * These are the ids of bindings being processed right now. It backs the reentrancy guard in
   * processDataBinding.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * A TreeMap keeps binding ids sorted, so applyDataBinding at setup and getDataBindings visit
   * bindings in id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap();

  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAKVWS29bRRQ+NrZTx1DahlQJLVIaSkl4XPNQFygIkriJmmKXCrtRhBcwvneSTLkvZsbptawgfgI/AfZskNixQixYs2CD+AsIsWBbcWbuy7e+ThxiyTeeOed85ztz5n4n3/8FZcHhxiMSBAbvu5I51Li3sbf3ce8RNeUdKkzOfOlxCD+FIhS7ULOSfSHh5W5Thdej8HrDc3zPpe5I9FoTZoUc2FQcUiolvJSNMIWotxPzWuD3eYyakMpD/fafv4vfWF9/VwQIfGR3EUtZOi0qraTUhCKzJFzBTEekbhP3AGlw5h4g3+fUXsMmQtwnDv0SvoKZJlR8whFMwvL0JWsMHR/4Ei7cvPeAuNR+S8L6PjfYPqcO5YZFbGb0mSEeY3bD9FyJYIZDXHJAw2UgjZZeNsKVeLjj+xq3IqHseBa1JWydF7KlcFLcSo97X1Au4dWJwHdwdRdjNrVnGlo9QoNF8CQkvJ7pSWKIENrquRtvpggLToZckwnZom7/4Y6E1lnrdDDwqWJTPJWvmqSNO/Q2Xgx1B4IIOdzN+s7c7JCeTbGZC5kSwwhtU54LScAL4zWpenbPWk/0V9gIkFOXzhwWdi0lu89sSblevpg1zYXw26FDzKpzVlZRghFSI4gjnG4kiedHEzdCVJV67/+ljo2tcdTc9HGv30nOJG1VzbQ9QTf7UiIAzGWuQrirHFcT/1lBjmhqeDOycriWuRqodUaqdakYFbpQ5n3cxrvUHZfHT9AUCuPCU8KoALX1ydW533/688ftWA1rmHs+13VEzFGlfO75+I4zlfr5UAr7ktn1FvHXulAV1MZJoJX+eg6xdmRGcpjvsgo3VLhxl4hDhCjP/PHzL1c//+0ZKG7DrO0Ra5so/x2oykOOp+DZVuB/uK4ZPfv4Aj4v4beEb99nxPdtZhLJPHfDVE/sw7Ch2hIuDVNp6zGePdHrHdV/qJjENZUazo8DfEQHEm4PJ94uzVxJGjriKEBJE0Zj435jq4lZSuqmSbisQ0zPcTQDZBNgW67ntCU5m17113/n2j+sx60p4FEtTnRP21P+FCrMtZlL9aiKplDuaKr5gvYtL502efMHstfaj8T2tn6+N9aEyoQmXBm28a6f1IOSehkmd+Dds3WgvbG7lZ7/pdHzD/PUpOfZHeZ3tMOidgjpaIdELlEEqauEAKf+K0M9NA0mcOix/cHK6tKtW0vxnp5HK6vHQV8dTUP3TP3agsybftoJFtQM9bilZuiD4ab+Fd7/gWFySiTtMIl0QsuKXFmOisvKvNLPWF0NqSKWV/O5xSI/DTGbDDysAi6+j5OXLPWYa2EHPhiDLajn7KmIarunHmY+wuK5EZbPjfDaFOcyix04cPE/Brl3AtIbU3GRJyDUp+BSYmY4Ts7F4vgUFv8BLR0RUQYMAAA=";

  /** Constant <code>log</code> */
  private static final Log log = LogFactory.getLog(ManageContextsUI.class);

  private static final long serialVersionUID = 1L;

  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected DaliHelpBroker broker;

  protected JButton closeButton;

  protected JPanel filters;

  /**
   * This runs in a field initializer, after the JPanel super constructor and before any
   * constructor body, so the handler exists when initialization calls beforeInit.
   */
  protected final ManageContextsUIHandler handler = createHandler();

  protected ManageContextsListMenuUI manageContextsListMenuUI;

  @ValidatorField(
    validatorId = "validator",
    propertyName = "contextListModel",
    editorName = "manageContextsListUI")
  protected ManageContextsListTableUI manageContextsListUI;

  protected ManageFilterContentTableUI manageFilterContentUI;

  protected ManageFiltersListTableUI manageFiltersListUI;

  protected ManageContextsUIModel model;

  protected JButton saveButton;

  @Validator(validatorId = "validator")
  protected SwingValidator<ManageContextsUIModel> validator;

  protected List<String> validatorIds = new ArrayList<String>();

  /**
   * This aliases the panel itself, so it can be put in the object map under its id.
   */
  private ManageContextsUI $JPanel0= this;

  private JPanel $JPanel1;

  private JPanel $JPanel2;

  private Table $Table0;

  protected JPanel get$JPanel1() {
    return this.$JPanel1;
  }

  protected JPanel get$JPanel2() {
    return this.$JPanel2;
  }

  protected Table get$Table0() {
    return this.$Table0;
  }

  protected void addChildrenToFilters() {
    // Before setup completes this does nothing. It is called again from completeSetup once the
    // flag is set.
    if (!allComponentsCreated) { return; }
    filters.add(manageFiltersListUI);
    filters.add(manageFilterContentUI);
  }

  protected void addChildrenToValidator() {
    if (!allComponentsCreated) { return; }
    validator.setUiClass(ImageValidationUI.class);
    // The validation UI class is set before the bean, and both need the model created earlier in
    // initialization.
    validator.setBean(model);
  }

  protected void createBroker() {
    // The broker is keyed to the home help id. showHelp and getBroker rely on it being created
    // during initialization.
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected void createCloseButton() {
    $objectMap.put("closeButton", closeButton = new JButton());
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("dali.common.close"));
    // The shortcut and action class are stored as client properties. No listener is attached to
    // the button here.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  protected void createFilters() {
    $objectMap.put("filters", filters = new JPanel());
    filters.setName("filters");
    // Zero rows and one column stack the two filter tables vertically with equal heights.
    filters.setLayout(new GridLayout(0, 1));
  }

  protected ManageContextsUIHandler createHandler() {
    return new ManageContextsUIHandler();
  }

  protected void createManageContextsListMenuUI() {
    $objectMap.put("manageContextsListMenuUI", manageContextsListMenuUI = new ManageContextsListMenuUI(this));
    manageContextsListMenuUI.setName("manageContextsListMenuUI");
  }

  protected void createManageContextsListUI() {
    $objectMap.put("manageContextsListUI", manageContextsListUI = new ManageContextsListTableUI(this));
    manageContextsListUI.setName("manageContextsListUI");
  }

  protected void createManageFilterContentUI() {
    $objectMap.put("manageFilterContentUI", manageFilterContentUI = new ManageFilterContentTableUI(this));
    manageFilterContentUI.setName("manageFilterContentUI");
  }

  protected void createManageFiltersListUI() {
    $objectMap.put("manageFiltersListUI", manageFiltersListUI = new ManageFiltersListTableUI(this));
    manageFiltersListUI.setName("manageFiltersListUI");
  }

  protected void createModel() {
    // The model comes from the delegate context, so any parent context must be attached before
    // this runs. With the no-argument constructor there is no parent, and the model may be null.
    $objectMap.put("model", model = getContextValue(ManageContextsUIModel.class));
  }

  protected void createSaveButton() {
    $objectMap.put("saveButton", saveButton = new JButton());
    saveButton.setName("saveButton");
    saveButton.setText(I18n.t("dali.common.save"));
    saveButton.setToolTipText(I18n.t("dali.action.save.contexts"));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  protected void createValidator() {
    // The validator is created with no context and no scopes. It has no bean until
    // addChildrenToValidator runs.
    $objectMap.put("validator", validator = SwingValidator.newValidator(ManageContextsUIModel.class, null, new NuitonValidatorScope[0]));
  }

  private void $completeSetup() {
    // The flag must be set before anything below. The addChildrenTo methods return early and
    // bindings are skipped while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // "Before", "Center" and "Last" are the BorderLayout line-start, center and page-end
    // constraints.
    add(manageContextsListMenuUI, "Before");
    add($JPanel1, "Center");
    this.addChildrenToValidator();
    $JPanel1.add($Table0, "Center");
    $JPanel1.add($JPanel2, "Last");
    // The weights give the contexts list 20% of the extra height and the filters 80%. Anchor 10 is
    // CENTER and fill 1 is BOTH. The list is wrapped in a JXLayer layer, and the validator field
    // names this component as its editor.
    $Table0.add(SwingUtil.boxComponentWithJxLayer(manageContextsListUI), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.2, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(filters, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.8, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    this.addChildrenToFilters();
    $JPanel2.add(closeButton);
    $JPanel2.add(saveButton);
    // Bindings are applied only once every component exists. Applying registers the model
    // listeners and then processes each binding, so the save button's starting state is set here.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    closeButton.setAlignmentX(0.5f);
    saveButton.setAlignmentX(0.5f);
    filters.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.context.contextsList.filters.title")));
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    // Validator ids are found only after every field is assigned. Until then getValidator returns
    // null for every id.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  private void $initialize() {
    // This makes initialization run once, even if it is reached again after setup completed.
    if (allComponentsCreated) { return; }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The handler sees the UI before any component or model exists. afterInit runs only after
    // layout and bindings are done.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", $JPanel0);
    // The model is created first because the validator and the save-button binding both read it.
    this.createModel();
    this.createBroker();
    this.createValidator();
    this.createManageContextsListMenuUI();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());
    $objectMap.put("$Table0", $Table0 = new Table());
    $Table0.setName("$Table0");
    this.createManageContextsListUI();
    this.createFilters();
    this.createManageFiltersListUI();
    this.createManageFilterContentUI();
    $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
    $JPanel2.setName("$JPanel2");
    // One row and any number of columns give the close and save buttons equal widths side by side.
    $JPanel2.setLayout(new GridLayout(1, 0));
    this.createCloseButton();
    this.createSaveButton();
    this.setName("$JPanel0");
    // This replaces any layout passed to a constructor, so the LayoutManager constructors still
    // end up with a BorderLayout.
    this.setLayout(new BorderLayout());
    $registerDefaultBindings();
    this.$completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(ManageContextsUI.this, "saveButton.enabled", true, true) {
      // on #bindingId saveButton.enabled
      @Override
      public void applyDataBinding() {
        if (model != null) {
          // If the model is null, no listeners are attached and the save button's enabled state is
          // never updated by this binding.
          model.addPropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
        }
      }
      // on #bindingId saveButton.enabled
      @Override
      public void processDataBinding() {
        if (model != null) {
          // Save is enabled only when the model is both modified and valid. A change to either
          // property re-runs this check.
          saveButton.setEnabled(model.isModify() && model.isValid());
        }
      }
      // on #bindingId saveButton.enabled
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("valid", this);
        }
      }
    });
  }

  public ManageContextsUI(ApplicationUI parentUI){
    // The parent UI is attached before initialization, so the handler's beforeInit can already see
    // it.
    ApplicationUIUtil.setParentUI(this, parentUI);
    this.$initialize();
  }

  public ManageContextsUI(){
    this.$initialize();
  }

  public ManageContextsUI(JAXXContext parentContext){
    // The parent context is attached before initialization so that the model lookup can find the
    // model in it.
    JAXXUtil.initContext(this, parentContext);
    this.$initialize();
  }

  public ManageContextsUI(boolean isDoubleBuffered){
    super(isDoubleBuffered);
    this.$initialize();
  }

  public ManageContextsUI(JAXXContext parentContext, boolean isDoubleBuffered){
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    this.$initialize();
  }

  public ManageContextsUI(LayoutManager layout){
    super(layout);
    this.$initialize();
  }

  public ManageContextsUI(JAXXContext parentContext, LayoutManager layout){
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    this.$initialize();
  }

  public ManageContextsUI(LayoutManager layout, boolean isDoubleBuffered){
    super(layout, isDoubleBuffered);
    this.$initialize();
  }

  public ManageContextsUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered){
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    this.$initialize();
  }

  /**
   * <b>Internal use only</b>.
   *
   * To obtain the declarativelly created object descriptor of the
   * ui.
   *
   * @return the object descriptor
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor(){
    // The descriptor is decoded again on every call. No result is cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * To apply the given binding due to his id.
   *
   * If you want to apply one more binding at once, just use the method:
   * <code>JAXXUtil.applyDataBinding(ui, bindingId) is preferable at this point</code>
   *
   * You can apply or process the binding once all of his sources or targets
   * exists.
   *
   * @param binding the binding to apply
   */
  public void applyDataBinding(String binding){
    // The binding is applied only after components exist and only if it is registered. Processing
    // is always attempted and does its own checks.
    if (allComponentsCreated && $bindings.containsKey(binding) ) 
      getDataBinding(binding).applyDataBinding();
    processDataBinding(binding);
  }

  /** {@inheritDoc} */
  public void firePropertyChange(String propertyName,  Object oldValue, Object newValue){
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * To get the [ui-object-map] - all named object from the ui.
   *
   * @return the object map
   */
  public Map<String, Object> get$objectMap(){
    return $objectMap;
  }

  /**
   * To get a binding of the given binding id in the {@link JAXXObject}.
   *
   * @param bindingId the id of the binding
   * @return the binding of asked for.
   */
  public JAXXBinding getDataBinding(String bindingId){
    return $bindings.get(bindingId);
  }

  /**
   * To obtain all bindings of a JAXXObject instance.
   *
   * @return the array of bindings of the JAXXObject instance.
   */
  public JAXXBinding[] getDataBindings(){
    // The array is a snapshot in id order. Later registrations do not appear in it.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /**
   * To obtain an object used in the ui.
   *
   * Note: This method is just a shortcut fo the {@link #get$objectMap()} methode.
   *
   * @param id the id of the wanted object
   * @return the object if found, null otherwise
   */
  public Object getObjectById(String id){
    return $objectMap.get(id);
  }

  /**
   * To process (or reprocess) the given binding (obviously declared in the jaxx binding models).
   *
   * If you want to process one more binding at once, just use the method:
   * <code>JAXXUtil.processDataBinding(ui, bindingId) is preferable at this point</code>
   *
   * You can apply or process the binding once all of his sources or targets
   * exists.
   *
   * @param binding the binding to apply or process
   */
  public void processDataBinding(String binding, boolean reset){
    // avoid reentrant binding (i.e a change on binding A is modifying binding B, which is modifying binding A....)
    if (!reset && $activeBindings.contains(binding))
      return;
    // With reset true the same id can be added twice. Each call removes one occurrence in finally,
    // so the list stays balanced even if the binding throws.
    $activeBindings.add(binding);
    try {
      if (allComponentsCreated && $bindings.containsKey(binding) ) 
        getDataBinding(binding).processDataBinding();
    } finally {
      $activeBindings.remove(binding);
    }
  }

  /**
   * To process (or reprocess) the given binding (obviously declared in the jaxx binding models).
   *
   * If you want to process one more binding at once, just use the method:
   * <code>JAXXUtil.processDataBinding(ui, bindingId) is preferable at this point</code>
   *
   * You can apply or process the binding once all of his sources or targets
   * exists.
   *
   * If you use this method for reentrant binding (i.e a change on binding A is modifying binding B, which is modifying binding A....), please make sure your binding is still working (you make take care to your own reentrant mecanism if you have...).
   *
   * If you are not sure what to do use the {@link #processDataBinding(String, boolean)} method with <code>reset</code> at <code>false</code>
   * @param binding the binding to apply or process
   */
  public void processDataBinding(String binding){
    processDataBinding(binding, false);
  }

  /**
   * To register a new binding.
   *
   * @param binding the binding to register
   */
  public void registerDataBinding(JAXXBinding binding){
    // Registering an id that already exists replaces the earlier binding.
    $bindings.put(binding.getId(), binding);
  }

  /**
   * To remove a binding from his id.
   *
   * You can remove or destroy this binding once his sources or target still
   * exist.
   *
   * @param binding the id of the binding to remove
   */
  public void removeDataBinding(String binding){
    // Before setup completes, or for an unknown id, this does nothing.
    if (allComponentsCreated && $bindings.containsKey(binding) ) 
      getDataBinding(binding).removeDataBinding();
  }

  /**
   * Get a context value from the given class type from the context.
   *
   * @param <T> generic type of value
   * @param klazz type of value to seek
   * @return the value of null if not found.
   */
  public <T> T getContextValue(Class<T> klazz){
    return delegateContext.getContextValue(klazz, null);
  }

  /**
   * Get a context value from the given clazz type tagged with the name from the context.
   *
   * @param <T> generic type of value
   * @param klazz type of value to seek
   * @param name the tag name of the value to seek
   * @return the value of null if not found.
   */
  public <T> T getContextValue(Class<T> klazz, String name){
    return delegateContext.getContextValue(klazz, name);
  }

  /**
   * To obtain the delegate context of this ui.
   *
   * @return the delgate context of this ui.
   */
  public JAXXContext getDelegateContext(){
    return delegateContext;
  }

  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Class<O> klas){
    // The cast is unchecked. A wrong class surfaces only where the result is used.
    return (O) SwingUtil.getParentContainer(this,  klas);
  }

  public <O extends Container> O getParentContainer(Object o, Class<O> klas){
    return (O) SwingUtil.getParentContainer(o, klas);
  }

  /**
   * Removes the context value associated with the given class type and name.
   *
   * @param <T> generic type of the class to remove
   * @param klazz class type of the context value
   * @param name name associated with the context value
   */
  public <T> void removeContextValue(Class<T> klazz, String name){
    delegateContext.removeContextValue(klazz, name);
  }

  /**
   * Removes the context value associated with the given class type.
   *
   * @param <T> generic type of the class to remove
   * @param klazz class type of the context value
   */
  public <T> void removeContextValue(Class<T> klazz){
    delegateContext.removeContextValue(klazz, null);
  }

  /**
   * Set a value in the context for a given class type and without name.
   *
   * @param <T> generic type of the class to seek
   * @param value value to set in context.
   */
  public <T> void setContextValue(T value){
    delegateContext.setContextValue(value, null);
  }

  /**
   * Set a value in the context for a given class type with the given name.
   *
   * @param <T> generic type of the class to seek
   * @param value value to set in context.
   * @param name name of the context value to set
   */
  public <T> void setContextValue(T value, String name){
    delegateContext.setContextValue(value, name);
  }

  /** {@inheritDoc} */
  public SwingValidator<?> getValidator(String id){
    SwingValidator<?> result = null;
    // Unknown ids give null rather than a lookup in the object map.
    if (validatorIds.contains(id))
      result = (SwingValidator<?>)getObjectById(id);
    return result;
  }

  /** {@inheritDoc} */
  public List<String> getValidatorIds(){
    // This returns the live list. It is replaced during setup, so a reference taken earlier keeps
    // the old empty list.
    return validatorIds;
  }

  /** {@inheritDoc} */
  public void registerValidatorFields(){
    SwingValidatorUtil.detectValidatorFields(this);
  }

  /** {@inheritDoc} */
  public DaliHelpBroker getBroker(){
    return broker;
  }

  public JButton getCloseButton(){
    return closeButton;
  }

  public JPanel getFilters(){
    return filters;
  }

  /** {@inheritDoc} */
  public ManageContextsUIHandler getHandler() {
    return handler;
  }

  public ManageContextsListMenuUI getManageContextsListMenuUI(){
    return manageContextsListMenuUI;
  }

  public ManageContextsListTableUI getManageContextsListUI(){
    return manageContextsListUI;
  }

  public ManageFilterContentTableUI getManageFilterContentUI(){
    return manageFilterContentUI;
  }

  public ManageFiltersListTableUI getManageFiltersListUI(){
    return manageFiltersListUI;
  }

  /** {@inheritDoc} */
  public ManageContextsUIModel getModel() {
    return model;
  }

  public JButton getSaveButton(){
    return saveButton;
  }

  public SwingValidator<ManageContextsUIModel> getValidator() {
    return validator;
  }

  /** {@inheritDoc} */
  public void registerHelpId(DaliHelpBroker broker1, Component c, String helpId){
    // This uses the broker passed in, not this UI's own broker.
    broker1.installUI(c,  helpId);
  }

  /** {@inheritDoc} */
  public void showHelp(String helpId){
    getBroker().showHelp(this, helpId);
  }

}

/*
 * Builds a Swing search panel for departments, with text fields for code and name and combo boxes
 * for parent department and status, plus clear and search buttons, stacked under a filter panel.
 * Every constructor ends in $initialize, which lets the handler prepare, looks the model up in the
 * context, creates each component and records it in $objectMap by id, registers four bindings,
 * lays everything out in $completeSetup and then hands the finished panel back to the handler. The
 * bindings copy the model's code, name, parentDepartment and status values into the matching
 * widgets when the model reports a change to that property. Keys released in the two text fields
 * go to the handler instead, and context reads and writes go to a private DefaultJAXXContext.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.department.menu;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.manage.referential.menu.ReferentialMenuUI;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JPanel;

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
 * Menu panel for departments.
 * <p>
 * Has its own menu handler and model.
 * 
 */
public class DepartmentMenuUI extends JPanel implements ReferentialMenuUI<DepartmentMenuUIModel, DepartmentMenuUIHandler>, JAXXObject, JAXXHelpUI<DaliHelpBroker>
{

  /**
   * Each constant is the id under which $registerDefaultBindings stores one binding, written as
   * component.property; the same strings are the keys of $bindings.
   */
  public static final String BINDING_CODE_EDITOR_TEXT = "codeEditor.text";
  public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";
  public static final String BINDING_PARENT_COMBO_SELECTED_ITEM = "parentCombo.selectedItem";
  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";

  /**
   * Compressed descriptor of this panel's objects, read only through $getJAXXObjectDescriptor.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWS29bRRQem9iJ8yhtXgpqoCWtRMpi3FIeghTaPGrVVQJR4kqBLGB879iZcn3v7dwxcRQV8RP4CbBng8QOWCAW7JBYsEFI3bJBiAVbxDkz9n041480IlJuMjPn8X1nZr4zX/1JcoEkLz5krRaVTVeJBqf3V/f23qs+5Jba4IElha88ScxPJkuy+2TCDucDRa7sb6J7se1eXPcavudyN+a9sknGA3Xk8OCAc6XI80kPKwiKu+HySstvyk7UEFRa1C/+/iv7uf3Zl1lCWj6gmwMqlwd5RUxGNklW2IpMQ6ZPWNFhbh1gSOHWAe8Uzq07LAjeZQ3+iHxKRjdJ3mcSgimyNDxlHUP7t3xFxq7e32Yud64rUqlJKmqSN7ikNnMEbQoaHEJ2anmugmC0wVxW51TyGse0gjnU5gBBNfQqd5t0IxxvwfBB2fd1rrwiuYZnc0eR9/+PNFsYO8qVr0rvYy4Vealnsg0Y3QOfNW0ZuRYwvi4JbATWvNV2MHVCq0JoPMV83zkqCUdx+aCsSHlYbjXtQrnDI06r8ViYYDrMcy4AS0sJz20jW0icKpOiwqoOT/p1dvcGjmfxsxARtaBmm6x6kqieRKuLofE4Gt+1BRwkReYT1hXeUiXBHTvp0Un9SlpqF45wmOUSfq5EqXDRpMKZpeRqJ+zNlLAT5jYkA1/rXoa7UfUUeTu2VY+azJaizm/G96t9g2iVM5febcHu2dzWzmteKxm5A+rVNFCBYqoZJEFd717WcXGqmFyeCzd+ramU5wbhIZxN7vSE5XAmjZEiM4kdMrNo+HpoPxmAuXUQLb3VXpfkYuJsgRbSSAsjscrsk5xswjQcxv2T8rkDS0Y4F7qEEwPq1X/nZ3799vdvSh21XIDcc6mmMbEHFfOl58PdFpj6WSOVTSWc4hbzV/ZJwVRMd4LFFGC77WUAB/kuoDtFd3qPBQcQIjf62w8/zn/0yzMkWyLjjsfsEkP7MimoAwlV8By75d++oxFNHo7B9zz8jsDBNZcab6GCsWzCnymwP9zglieZvjq5GnMCmC/g/A4PsPm0TUfwoCkyeqx18nELSreYUroQf7Xw0z8zu1/f6ZQvA3Se62kelTD3AckL1xEu1+2m3UlS28uEH/Cm7UUdI62HEOgi57vvR1tP1/S3dKJaGZRoT9oo0beP1/R/psxH1JKcKV4RyuG2WVlWy0taTUFEa6Ju1FKhwdK1a1AozLGtK4D/7ZATeukPgJOFK+zgBS3hHk0eR2L3GLcHBA4kUiNonz1ACSZpmSNVHZQ0E4a+YLac1jmIk82X0znFJPi0fCJF7ckHTVL5hFL9VHzwMPXiE6E6HZ+p45iQR4QuJQnFXgzGPA1DvGMMAWLSHCtulxVvwKsx4rmt40SvEuAMmDtg4IL4XQZ90Ghepy1JrI1EJZlNlsTYpGaONanT12EmqsOujtPNPj8w81CcQWOnP8QXl7AY3u1VfcMx/zo2PzOkFmoT5B9nelzGlxe0qo7W6sK8oAtjDKjphFQ3UOqYB9GE8jynIvyKNl/saa6En8oq1o2fltXs8a7O1I/WSE24dshqIQVmKp/5FMMeTBLvhCEkIO+wIw+MyblbNlPschUAwiPknROxM/idGRgRp7/Dz/fpERbPHOHqmSO8PERdxrC7V4583icOPTOSG0NF+LlPhNfOjOGNIaoxDuev7qIO7vWJ9OZQWJ70iXBrmKYlLPMCPhOKPwag+A8HXrXE2RAAAA==";
  /**
   * Used only for debug output of the panel during setup and of key events in the two editors.
   */
  private static final Log log = LogFactory.getLog(DepartmentMenuUI.class);
  private static final long serialVersionUID = 1L;

//-- Constructors --//
  public DepartmentMenuUI() {
    super();
    // Every constructor ends here; $initialize returns at once if the components already exist, so
    // a second call cannot build them twice.
    $initialize();
  }

  public DepartmentMenuUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public DepartmentMenuUI(java.awt.LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public DepartmentMenuUI(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  public DepartmentMenuUI(fr.lorlerex.quadrige3.ui.swing.ApplicationUI parentUI) {
    // The parent UI is attached before $initialize, so it is already set when the handler's
    // beforeInit runs.
    fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }
  public DepartmentMenuUI(jaxx.runtime.JAXXContext parentContext) {
    // initContext runs before $initialize, so the context is ready when createModel looks up the
    // model.
    jaxx.runtime.JAXXUtil.initContext(this, parentContext);
    $initialize();
  }
  
  public DepartmentMenuUI(jaxx.runtime.JAXXContext parentContext, java.awt.LayoutManager layout) {
    super(layout);
    jaxx.runtime.JAXXUtil.initContext(this, parentContext);
    $initialize();
  }
  
  public DepartmentMenuUI(jaxx.runtime.JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    jaxx.runtime.JAXXUtil.initContext(this, parentContext);
    $initialize();
  }
  
  public DepartmentMenuUI(jaxx.runtime.JAXXContext parentContext, java.awt.LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    jaxx.runtime.JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed string on every call; nothing is cached here.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  public void applyDataBinding(String $id) {
    // Attaches the binding's model listener only once all components exist and the id is
    // registered, then pushes the current model value at once. For example "codeEditor.text" adds
    // a listener for "code" and copies model.getCode() into codeEditor; an unknown id makes both
    // steps do nothing.
    if (allComponentsCreated && $bindings.containsKey($id)) { getDataBinding($id).applyDataBinding(); }
    processDataBinding($id);
  }

  /**
   * Component declares this method protected; overriding it as public lets outside code fire
   * property changes on the panel, with unchanged behaviour.
   */
  @Override
  public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }
  
  public JAXXBinding getDataBinding(String id) {
    return $bindings.get(id);
  }
  
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  public void processDataBinding(String id, boolean reverse) {
    // Re-entrancy guard: a forward call for an id already being processed returns at once, so a
    // widget update that leads back to the same binding does not loop. A reverse call skips the
    // check and adds the id again. The finally block removes the id even when the binding throws,
    // so the next change is not ignored.
    if (!reverse && $activeBindings.contains(id)) { return; } $activeBindings.add(id);
    try {
      if (allComponentsCreated && $bindings.containsKey(id)) { getDataBinding(id).processDataBinding(); }
    } finally {
      $activeBindings.remove(id);
    }
  }

  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }
  
  public void registerDataBinding(JAXXBinding binding) {
    // A second binding with the same id replaces the first. The TreeMap keeps ids sorted, so
    // bindings are applied and listed in the order codeEditor.text, nameEditor.text,
    // parentCombo.selectedItem, statusCombo.selectedItem.
    $bindings.put(binding.getId(), binding);
  }
  
  public void removeDataBinding(String id) {
    // Only detaches the model listener; the binding stays in $bindings, so applyDataBinding can
    // attach it again later.
    if (allComponentsCreated && $bindings.containsKey(id)) { getDataBinding(id).removeDataBinding(); }
    
  }

  public <T>T getContextValue(Class<T> type) {
	    // The single-argument context methods pass a null name, which addresses the unnamed entry
	    // for that type.
	    return delegateContext.getContextValue(type, null);
	  }
	@Override
	  public <T> T getContextValue(Class<T> type, String name) {
	    return delegateContext.getContextValue(type, name);
	  }

	  public JAXXContext getDelegateContext() {
	    return delegateContext;
	  }
	@Override
	  public <O extends java.awt.Container> O getParentContainer(Class<O> klass) {
	    // Walks up from this panel to the nearest enclosing container of the given class.
	    return jaxx.runtime.SwingUtil.getParentContainer(this, klass);
	  }

	  public <O extends java.awt.Container> O getParentContainer(Object o, Class<O> oo) {
	    return jaxx.runtime.SwingUtil.getParentContainer(o, oo);
	  }

	  public <T>void removeContextValue(Class<T> type) {
	    delegateContext.removeContextValue(type, null);
	  }
	@Override
	  public <T>void removeContextValue(Class<T> type, String name) {
	    delegateContext.removeContextValue(type, name);
	  }
	@Override
	  public <T>void setContextValue(T c) {
	    delegateContext.setContextValue(c, null);
	  }
	@Override
	  public <T>void setContextValue(T c, String name) {
	    delegateContext.setContextValue(c, name);
	  }

  /**
   * Created by a field initializer, so it exists before any constructor body runs and $initialize
   * can call beforeInit on it.
   */
  protected final fr.lorlerex.dali.ui.swing.content.manage.referential.department.menu.DepartmentMenuUIHandler handler = createHandler();
  /**
   * Not created here but read from the context by createModel; if the context holds no model it
   * stays null and every binding skips its work.
   */
  protected DepartmentMenuUIModel model;
  protected fr.lorlerex.dali.ui.swing.DaliHelpBroker broker;
  protected javax.swing.JPanel menuPanel;
  protected fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI applyFilterUI;
  protected fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<fr.lorlerex.dali.dto.referential.DepartmentDTO> parentCombo;
  protected jaxx.runtime.swing.Table selectionPanel;
  protected javax.swing.JPanel selectionButtonsPanel;
  protected javax.swing.JButton clearButton;
  protected javax.swing.JButton searchButton;
  protected javax.swing.JLabel codeLabel;
  protected javax.swing.JTextField codeEditor;
  protected javax.swing.JLabel nameLabel;
  protected javax.swing.JTextField nameEditor;
  protected javax.swing.JLabel parentLabel;
  protected javax.swing.JLabel statusLabel;
  protected fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO> statusCombo;
  /**
   * The root panel is this panel itself, stored in $objectMap under "$JPanel0".
   */
  private DepartmentMenuUI $JPanel0 = this;
  private javax.swing.JPanel $JPanel1;
  private javax.swing.JPanel $JPanel2;
  private javax.swing.JPanel $JPanel3;
  private javax.swing.JPanel $JPanel4;
  /**
   * Set to true at the start of $completeSetup. Until then the addChildren methods and the binding
   * methods do nothing, and once it is set $initialize returns early.
   */
  private boolean allComponentsCreated = false;
  /**
   * Ids of bindings currently being processed, checked by processDataBinding to stop recursion.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  final protected Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Id to component map, filled by the create methods and $initialize and read by getObjectById.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  protected Map<?, ?> $previousValues = new HashMap();
  /**
   * Holds this panel's context values; every get, set and remove context method delegates to it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();


  /**
   * The key listener in createCodeEditor finds this method by its name, so renaming it silently
   * disconnects the listener. The event goes to the handler with "code" as the property.
   */
  public void doKeyReleased__on__codeEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "code");
  }


  /**
   * Same wiring as the code editor, passing "name" as the property; the method name is referenced
   * as a string in createNameEditor.
   */
  public void doKeyReleased__on__nameEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "name");
  }

  public fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI getApplyFilterUI() {
    return applyFilterUI;
  }

  @Override
  public fr.lorlerex.dali.ui.swing.DaliHelpBroker getBroker() {
    return broker;
  }

  public javax.swing.JButton getClearButton() {
    return clearButton;
  }

  public javax.swing.JTextField getCodeEditor() {
    return codeEditor;
  }

  public javax.swing.JLabel getCodeLabel() {
    return codeLabel;
  }

  @Override
  public DepartmentMenuUIHandler getHandler() {
    return handler;
  }

  public javax.swing.JPanel getMenuPanel() {
    return menuPanel;
  }

  @Override
  public DepartmentMenuUIModel getModel() {
    return model;
  }

  public javax.swing.JTextField getNameEditor() {
    return nameEditor;
  }

  public javax.swing.JLabel getNameLabel() {
    return nameLabel;
  }

  public fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<fr.lorlerex.dali.dto.referential.DepartmentDTO> getParentCombo() {
    return parentCombo;
  }

  public javax.swing.JLabel getParentLabel() {
    return parentLabel;
  }

  public javax.swing.JButton getSearchButton() {
    return searchButton;
  }

  public javax.swing.JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }

  public jaxx.runtime.swing.Table getSelectionPanel() {
    return selectionPanel;
  }

  public fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO> getStatusCombo() {
    return statusCombo;
  }

  public javax.swing.JLabel getStatusLabel() {
    return statusLabel;
  }

  @Override
  public void registerHelpId(fr.lorlerex.dali.ui.swing.DaliHelpBroker broker, java.awt.Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    // Relies on the broker field, which is set only after createBroker has run in $initialize.
    this.getBroker().showHelp(this, helpId);
  }

  protected javax.swing.JPanel get$JPanel1() {
    return this.$JPanel1;
  }

  protected javax.swing.JPanel get$JPanel2() {
    return this.$JPanel2;
  }

  protected javax.swing.JPanel get$JPanel3() {
    return this.$JPanel3;
  }

  protected javax.swing.JPanel get$JPanel4() {
    return this.$JPanel4;
  }

  protected void addChildrenToMenuPanel() {
    // The add order is the top-to-bottom order in menuPanel's vertical BoxLayout: filter panel,
    // then the field table, then the buttons.
    if (!allComponentsCreated) { return; }
    menuPanel.add(applyFilterUI);
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);
  }

  protected void addChildrenToSelectionButtonsPanel() {
    // The one-row GridLayout puts clear to the left of search and gives both the same width.
    if (!allComponentsCreated) { return; }
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
  }

  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) { return; }
    // The four wrapper panels fill rows 0 to 3 of column 0. Zero weights give them no extra space,
    // BOTH fill stretches each across its cell, and each has a 3-pixel inset.
    selectionPanel.add($JPanel1, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel2, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel3, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel4, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void createApplyFilterUI() {
    // The filter panel is built with this panel as its constructor argument and registered like
    // every other component.
    $objectMap.put("applyFilterUI", applyFilterUI = new fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI(this));
    applyFilterUI.setName("applyFilterUI");
  }

  protected void createBroker() {
    // Built with a fixed home help id; showHelp depends on this field being set.
    $objectMap.put("broker", broker = new fr.lorlerex.dali.ui.swing.DaliHelpBroker("dali.home.help"));
  }

  protected void createClearButton() {
    $objectMap.put("clearButton", clearButton = new javax.swing.JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label", new Object[0]));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip", new Object[0]));
    // The action class is stored as a client property under "applicationAction"; no click listener
    // is registered on the button here.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected void createCodeEditor() {
    $objectMap.put("codeEditor", codeEditor = new javax.swing.JTextField());
    codeEditor.setName("codeEditor");
    // Fifteen columns sets the field's preferred width; the same value is used for the name
    // editor.
    codeEditor.setColumns(15);
    // The listener forwards only keyReleased, to the method named here.
    codeEditor.addKeyListener((KeyListener)jaxx.runtime.JAXXUtil.getEventListener(KeyListener.class,"keyReleased",this,"doKeyReleased__on__codeEditor"));
  }

  protected void createCodeLabel() {
    $objectMap.put("codeLabel", codeLabel = new javax.swing.JLabel());
    codeLabel.setName("codeLabel");
    codeLabel.setText(I18n.t("dali.property.code", new Object[0]));
  }

  protected DepartmentMenuUIHandler createHandler() {
    return new DepartmentMenuUIHandler();
  }

  protected void createMenuPanel() {
    $objectMap.put("menuPanel", menuPanel = new javax.swing.JPanel());
    menuPanel.setName("menuPanel");
    menuPanel.setLayout(new javax.swing.BoxLayout(menuPanel, javax.swing.BoxLayout.PAGE_AXIS));
  }

  protected void createModel() {
    // If the context has no model entry, model is null and the bindings and combo beans get
    // nothing to work with.
    $objectMap.put("model", model = getContextValue(fr.lorlerex.dali.ui.swing.content.manage.referential.department.menu.DepartmentMenuUIModel.class));
  }

  protected void createNameEditor() {
    $objectMap.put("nameEditor", nameEditor = new javax.swing.JTextField());
    nameEditor.setName("nameEditor");
    nameEditor.setColumns(15);
    nameEditor.addKeyListener((KeyListener)jaxx.runtime.JAXXUtil.getEventListener(KeyListener.class,"keyReleased",this,"doKeyReleased__on__nameEditor"));
  }

  protected void createNameLabel() {
    $objectMap.put("nameLabel", nameLabel = new javax.swing.JLabel());
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("dali.property.name", new Object[0]));
  }

  protected void createParentCombo() {
    // Filterable with a reset control and no decorator. The property "parentDepartment" is the
    // same model property the parentCombo binding listens to, and the bean and bean type are set
    // later in $completeSetup.
    $objectMap.put("parentCombo", parentCombo = new fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox(this));
    parentCombo.setName("parentCombo");
    parentCombo.setFilterable(true);
    parentCombo.setShowDecorator(false);
    parentCombo.setProperty("parentDepartment");
    parentCombo.setShowReset(true);
  }

  protected void createParentLabel() {
    $objectMap.put("parentLabel", parentLabel = new javax.swing.JLabel());
    parentLabel.setName("parentLabel");
    parentLabel.setText(I18n.t("dali.property.department.parent", new Object[0]));
  }

  protected void createSearchButton() {
    $objectMap.put("searchButton", searchButton = new javax.swing.JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label", new Object[0]));
    searchButton.setToolTipText(I18n.t("dali.action.search.tip", new Object[0]));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectionButtonsPanel() {
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new javax.swing.JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    selectionButtonsPanel.setLayout(new java.awt.GridLayout(1, 0));
  }

  protected void createSelectionPanel() {
    $objectMap.put("selectionPanel", selectionPanel = new jaxx.runtime.swing.Table());
    selectionPanel.setName("selectionPanel");
  }

  protected void createStatusCombo() {
    // Set up the same way as the parent combo, but tied to the model's "status" property.
    $objectMap.put("statusCombo", statusCombo = new fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox(this));
    statusCombo.setName("statusCombo");
    statusCombo.setFilterable(true);
    statusCombo.setShowDecorator(false);
    statusCombo.setProperty("status");
    statusCombo.setShowReset(true);
  }

  protected void createStatusLabel() {
    $objectMap.put("statusLabel", statusLabel = new javax.swing.JLabel());
    statusLabel.setName("statusLabel");
    statusLabel.setText(I18n.t("dali.property.status", new Object[0]));
  }

  private void $completeSetup() {
    // The flag is set first so the addChildren methods below stop returning early.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The panel holds only menuPanel; all other widgets sit inside it or inside the four wrapper
    // panels.
    add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    // In each wrapper's BorderLayout the label sits on PAGE_START above its editor or combo.
    $JPanel1.add(codeLabel, java.awt.BorderLayout.PAGE_START);
    $JPanel1.add(codeEditor);
    $JPanel2.add(nameLabel, java.awt.BorderLayout.PAGE_START);
    $JPanel2.add(nameEditor);
    $JPanel3.add(parentLabel, java.awt.BorderLayout.PAGE_START);
    $JPanel3.add(parentCombo, java.awt.BorderLayout.CENTER);
    $JPanel4.add(statusLabel, java.awt.BorderLayout.PAGE_START);
    $JPanel4.add(statusCombo, java.awt.BorderLayout.CENTER);
    addChildrenToSelectionButtonsPanel();
    // Applies every registered binding: attaches the model listeners and copies the model's
    // current values into the widgets. This runs before the combos receive their bean type and
    // bean.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    parentCombo.setBeanType(fr.lorlerex.dali.dto.referential.DepartmentDTO.class);
    statusCombo.setBeanType(fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO.class);
    clearButton.setAlignmentX(0.5F);
    searchButton.setAlignmentX(0.5F);
    // The titled border is set only on the field table, not on the whole menu.
    selectionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title", new Object[0])));
    codeLabel.setLabelFor(codeEditor);
    nameLabel.setLabelFor(nameEditor);
    parentLabel.setLabelFor(parentCombo);
    // Both combos share the same model as their bean.
    parentCombo.setBean(model);
    statusLabel.setLabelFor(statusCombo);
    statusCombo.setBean(model);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  private void $initialize() {
    // Guards against building twice if $initialize is reached again after setup.
    if (allComponentsCreated) { return; }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit sees the panel before any component exists; afterInit, at the end, sees it fully
    // built and bound.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", $JPanel0);
    // The model is looked up first so it is in place before the bindings are applied in
    // $completeSetup.
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    // Each of the four wrapper panels uses a BorderLayout and is created just before the label and
    // field it will hold.
    $objectMap.put("$JPanel1", $JPanel1 = new javax.swing.JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new java.awt.BorderLayout());
    createCodeLabel();
    createCodeEditor();
    $objectMap.put("$JPanel2", $JPanel2 = new javax.swing.JPanel());
    $JPanel2.setName("$JPanel2");
    $JPanel2.setLayout(new java.awt.BorderLayout());
    createNameLabel();
    createNameEditor();
    $objectMap.put("$JPanel3", $JPanel3 = new javax.swing.JPanel());
    $JPanel3.setName("$JPanel3");
    $JPanel3.setLayout(new java.awt.BorderLayout());
    createParentLabel();
    createParentCombo();
    $objectMap.put("$JPanel4", $JPanel4 = new javax.swing.JPanel());
    $JPanel4.setName("$JPanel4");
    $JPanel4.setLayout(new java.awt.BorderLayout());
    createStatusLabel();
    createStatusCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    this.setName("$JPanel0");
    // Bindings must be registered before $completeSetup, which applies all of them through the
    // registered ids.
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Each of the four bindings follows one pattern: apply registers the binding as a listener on
    // one model property, process copies that property into a widget, and remove unregisters it.
    // When the model fires "code", the binding can re-run processDataBinding and set codeEditor to
    // model.getCode().
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_CODE_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          DepartmentMenuUI.this.model.addPropertyChangeListener("code", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          // Copies the model's code into the field; with a null model nothing happens.
          SwingUtil.setText(DepartmentMenuUI.this.codeEditor, DepartmentMenuUI.this.model.getCode());
        }
      }

      @Override
      public void removeDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          DepartmentMenuUI.this.model.removePropertyChangeListener("code", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NAME_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          DepartmentMenuUI.this.model.addPropertyChangeListener("name", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          // Copies the model's name into the name field.
          SwingUtil.setText(DepartmentMenuUI.this.nameEditor, DepartmentMenuUI.this.model.getName());
        }
      }

      @Override
      public void removeDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          DepartmentMenuUI.this.model.removePropertyChangeListener("name", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PARENT_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          DepartmentMenuUI.this.model.addPropertyChangeListener("parentDepartment", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          // Selects the model's parent department in the combo; the combo's own property is also
          // "parentDepartment".
          DepartmentMenuUI.this.parentCombo.setSelectedItem(DepartmentMenuUI.this.model.getParentDepartment());
        }
      }

      @Override
      public void removeDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          DepartmentMenuUI.this.model.removePropertyChangeListener("parentDepartment", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_STATUS_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          DepartmentMenuUI.this.model.addPropertyChangeListener("status", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          // Selects the model's status in the status combo.
          DepartmentMenuUI.this.statusCombo.setSelectedItem(DepartmentMenuUI.this.model.getStatus());
        }
      }

      @Override
      public void removeDataBinding() {
        if (DepartmentMenuUI.this.model != null) {
          DepartmentMenuUI.this.model.removePropertyChangeListener("status", this);
        }
      }
    });
  }

}

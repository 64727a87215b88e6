/*
 * Builds a Swing panel that lists filters, with a left column and a central table area. The left
 * column holds a filterable combo of FilterDTO plus clear and search buttons. Below the table sit
 * new, duplicate, delete, import and export buttons. Each constructor ends in $initialize, which
 * runs handler.beforeInit, creates every component and records it by id in $objectMap, registers
 * three enable-state bindings, then calls $completeSetup to assemble the tree and finally
 * handler.afterInit. The bindings listen to the model's "selectedRows" property. Most buttons
 * carry an action class as a client property, while the new button calls model.addNewRow directly.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.list;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import static org.nuiton.i18n.I18n.t;

public class FilterListUI extends JPanel implements DaliUI<FilterListUIModel, FilterListUIHandler>, JAXXObject {


  /** Constant <code>BINDING_DELETE_BUTTON_ENABLED="deleteButton.enabled"</code> */
  public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";
  /** Constant <code>BINDING_DUPLICATE_BUTTON_ENABLED="duplicateButton.enabled"</code> */
  public static final String BINDING_DUPLICATE_BUTTON_ENABLED = "duplicateButton.enabled";
  /** Constant <code>BINDING_EXPORT_BUTTON_ENABLED="exportButton.enabled"</code> */
  public static final String BINDING_EXPORT_BUTTON_ENABLED = "exportButton.enabled";
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1XzW8bRRQfO3E+nKQpSZuGNinOB2lymbRUCKQQmuaLJqQU4iBF5ADj3bEzZb27nR2TDVYRfwJ/Aty5IHHjhDhwgQMHLogbZ4Q4cEW8mbF31856vYqJlI09781v3vu9t783+fpPlPM4mntKfB/zmi1YleL9h8fHT0pPqSG2qWdw5gqHI/2TyaLsCRoxg3VPoIWTA7l9tbF9dcupuo5N7cjutQOU98S5Rb1TSoVAs607DM9bLQbmNd+t8SZqEFQc6pd//5X9wvz8qyxCvgvRTUEqhW67wkz6D1CWmQJNwEmfkFWL2BUIgzO7AvGOybUti3jeO6RKn6HP0OABGnAJBzCB5tOnrDDUft8VaLTMLEH5AfPE+3sCbZQ5ZmVOq5Rjk1gM1xj2ziACbDi2AEBcJTapUKy3YQv24d0IhOsq7AGBclXHpJZAO71CPpY4Ie5AiTsfUy7QnY7A2/DtEezZVJ7h1qHF/XeJTa27wLGk02/461XpNBz4Dlu0LIL1a/IxERqr1K61Gq8HxpEGpaQk0289SC1KvxuBe6MCHtSs5Ai0HsnqWY2YnFXo/ShnjcriEiU23vGBQZOaavOm47dBl2pCOLbXMVLDooRvKieBJlsi1avS8aUQzwN34zQ0LbTa84KULNp6Wsjo2OJ+0eCOZUkHKMGNlvNCk3RfCttIYQqEk3lRXrgoPx/Jj3L3chi4K2PScXtBaEsXGuNeYMNhrW161pbx3cA4btZcixlE0I4uo9C9NMHePPuVmLNHGVSbi7a9r4d26sfbObrVojugaDhUtFByMicox2uwLND0yUURPASTlr/pNvmTgMr679Tkr9/9/u1uU/MKcPb1WNeIZIMWudxx4S1m8uhxLXg1wazVx8RdO0HDHpBmaD2fiQms2DBDcHDeC3I7ltvxI+KdAkRu8Lfvf5j66Jc+lN1Fecsh5i6R/ntoWJxyYMGxTN99sKEiGj0bgudV+O2DHtavo266fsFr8GcM/M+2qeFwAhjQk2ViebA+LNcPqSdHiHL1gamZGKaCcEvDP/4zWfxmo8lWBqJ/saN7yFjuAzTAbIvZVM2IhvzHzoQR16M10wllPk74EUj/1XbxaAjllnq+dYGcjNReh5tSex/UN9Unzeo5NjiFd+CICYua2rIslueVKoPKl1kFS8XEQjrMr6w892vyjCeKAfnpPRQVVbdLJFl4ayyppLuyGlfqUQV9LktBfajIgjq+MVXCMRfMGQkQF0dUv7tF0g8C/yFxtQYwx35oyKdA1+pFJZX6OzYk9RBZnqjve3Lyof4ys80g2mkVrbZjrbM6RAhIOI51xNwj5TgV4yiYG5dJi15fNpXJ+pacEkmZ5HjzHVAR3o6JUE2a+IRmOrp3SCs6trplFW3anfRNe7FrEls3Mvi6BdTXxl0fMcMmGG+8MdUqUAFzp52q2x2CA9dOZIXjq1tkuQ4NMFvfbg45fS1LbGrDcc+DfG5FSxuMyvg2KMT7NpKF7AQapLbkGfh6uz6nrpe4QoVWS2oeOmfe8gpm3k7VFefLK4WlpUInJ499SsFjfb1wL7ag7XP9stzdrG+r6d+duAF9TQiom4i2QtPWythch27Q3u2ULaagLJaLlgvMZVXkZn1PXWVSEKHvPPFENG3piNDeHdUxerm6fIF3/JR56btafF5NW7q8tPf/V+DoLTKNoFrk3AFndOUNkwhSKMEcg3v3mxewM/KZ74ool3+Sj5/jEaZ6RphOkdWQ/Ifq6NylCTizPUdSSBFJHqpeseE2JI4TkOZTxfJHAsLLPWdzp2eE1Z6zuN8zwqs9I7zWM8JazwjrKTqrnxn6/8Reeioz1GtPJSKkqmciQqp6JiKkqmciQqp6JiLIev4H54iGpA8VAAA=";
  /**
   * {@inheritDoc}
   */
  @Override
  public void applyDataBinding(String binding) {
    // The binding is applied only once components exist and the id is registered.
    // processDataBinding then runs anyway, so a newly attached binding also sets the button's
    // enabled state at once instead of waiting for the next "selectedRows" change.
    if (allComponentsCreated && $bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue)
  {
      super.firePropertyChange(propertyName, oldValue, newValue);
  }

protected JPanel panelButtons;

protected JPanel buttonsPanel;

protected JLabel filterLabel;

protected JPanel leftPanel;

protected JButton deleteButton;

protected JButton duplicateButton;

protected JButton exportButton;

protected JButton importButton;

protected ExtendedComboBox<FilterDTO> filtersCombo;

protected DaliHelpBroker broker;

protected JButton searchButton;

/**
 * Set in a field initializer, which runs after the superclass constructor but before any
 * constructor body, so the handler already exists when $initialize calls beforeInit. A subclass
 * override of createHandler runs before that subclass's own fields are assigned.
 */
protected final FilterListUIHandler handler = createHandler();

protected SwingTable table;

/**
 * Read from the context by createModel rather than constructed here. It may be null, which is why
 * each binding checks it before use.
 */
protected FilterListUIModel model;

protected JPanel menuPanel;

protected JPanel tablePanel;

protected JButton newButton;

protected JButton clearButton;

private static final long serialVersionUID = 1L;
private JPanel beforePanel;
private JPanel editButtonsPanel;
private JPanel importExportPanel;
private JScrollPane tableScrollPane;
/**
 * Self reference registered in $objectMap under "filterListUI", so the panel can be looked up by
 * id like its children.
 */
protected FilterListUI filterListUI = this;

 /**
  * False until $completeSetup starts. It gates every addChildrenTo method and binding apply,
  * process and remove call. Once true, a second call to $initialize does nothing.
  */
 private boolean allComponentsCreated;

/**
 * Registers the parent application UI before $initialize, so the handler's beforeInit and
 * afterInit run with the parent already set.
 */
public FilterListUI(ApplicationUI parentUI)
{

    ApplicationUIUtil.setParentUI(this,parentUI);

    $initialize();
}

public FilterListUI()
{

    $initialize();
}

/**
 * The parent context is attached before $initialize because createModel reads the model from this
 * panel's context. Without it the model may stay null and the buttons' enabled state is never
 * computed.
 */
public FilterListUI(JAXXContext parentContext)
{

    JAXXUtil.initContext(this,parentContext);

    $initialize();
}

public FilterListUI(boolean isDoubleBuffered)
{

    super(isDoubleBuffered);

    $initialize();
}

public FilterListUI(JAXXContext parentContext, boolean isDoubleBuffered)
{

    super(isDoubleBuffered);

    JAXXUtil.initContext(this,parentContext);

    $initialize();
}

public FilterListUI(LayoutManager layout)
{

    super(layout);

    $initialize();
}

public FilterListUI(JAXXContext parentContext, LayoutManager layout)
{

    super(layout);

    JAXXUtil.initContext(this,parentContext);

    $initialize();
}

public FilterListUI(LayoutManager layout, boolean isDoubleBuffered)
{

    super(layout,isDoubleBuffered);

    $initialize();
}

public FilterListUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered)
{

    super(layout,isDoubleBuffered);

    JAXXUtil.initContext(this,parentContext);

    $initialize();
}

/**
 * Ids of bindings being processed right now. processDataBinding uses it to stop re-entry for the
 * same id.
 */
protected java.util.List<java.lang.Object> $activeBindings = new java.util.ArrayList<java.lang.Object>();
protected Map<java.lang.String, java.lang.Object> $bindingSources = new java.util.HashMap<java.lang.String, java.lang.Object>();
/**
 * A TreeMap keyed by binding id, so iteration and getDataBindings follow id order:
 * "deleteButton.enabled", then "duplicateButton.enabled", then "exportButton.enabled".
 */
protected final Map<String, JAXXBinding> $bindings = new java.util.TreeMap<String, JAXXBinding>();
protected Map<String, Object> $objectMap = new java.util.HashMap<String, Object>();
protected Map<?,?> $previousValues = new java.util.HashMap<Object, Object>();
/**
 * Backs every getContextValue, setContextValue and removeContextValue call. A null name addresses
 * the unnamed entry for a type.
 */
protected final JAXXContext delegateContext = new DefaultJAXXContext();

    /**
     * Obtain the map of all registered objects of the UI, where the object id
     * is the map key and the object the associated map value.
     *
     * @return the map of all objects of the UI.
     */
    public Map<String, Object> get$objectMap()
    {
        return $objectMap;
    }

  /**
   * {@inheritDoc}
   */
  @Override
public JAXXBinding getDataBinding(String binding) {
    return $bindings.get(binding);
  }

  /**
   * {@inheritDoc}
   */
  @Override
public JAXXBinding[] getDataBindings() {
    // The array follows the TreeMap's sorted key order, not registration order.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /**
   * {@inheritDoc}
   */
  @Override
public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * {@inheritDoc}
   */
  @Override
public void processDataBinding(String binding, boolean reapply) {
    // A binding already in progress is skipped unless reapply is true. This stops a change fired
    // while a button's state is computed from recursing into the same binding. The finally block
    // clears the id even when the binding throws, so later changes are not blocked forever.
    if ((reapply || !$activeBindings.contains(binding))) {
      $activeBindings.add(binding);
      try {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
          getDataBinding(binding).processDataBinding();
        }
      }
      finally {
        $activeBindings.remove(binding);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
public void registerDataBinding(JAXXBinding binding) {
    // Keyed by the binding's own id, so registering a second binding with the same id replaces the
    // first.
    $bindings.put(binding.getId(), binding);
  }

  /**
   * {@inheritDoc}
   */
  @Override
public void removeDataBinding(String binding) {
    // Only detaches the binding's listener from the model. The entry stays in $bindings, so
    // applyDataBinding can attach it again later.
    if (allComponentsCreated && $bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
public <T> T getContextValue(Class<T> type) {
    return delegateContext.getContextValue(type, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
public <T> T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /**
   * {@inheritDoc}
   */
  @Override
public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this,klass);
  }

  /**
   * {@inheritDoc}
   */
  @Override
public <O extends Container> O getParentContainer(java.lang.Object someone, Class<O> klass) {
    return SwingUtil.getParentContainer(someone,klass);
  }

  /**
   * {@inheritDoc}
   */
  @Override
public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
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
  private static final Log log = LogFactory.getLog(FilterListUI.class);
  /**
   * Unlike the other buttons, new has no action class and adds a row straight on the model. The
   * model must be non-null by the time the button is clicked.
   */
  public void doActionPerformed__on__newButton(java.awt.event.ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
 this.model.addNewRow();
  }

public fr.lorlerex.dali.ui.swing.DaliHelpBroker getBroker()
{
return this.broker;
}

public javax.swing.JPanel getButtonsPanel()
{
return this.buttonsPanel;
}

public javax.swing.JButton getClearButton()
{
return this.clearButton;
}

public javax.swing.JButton getDeleteButton()
{
return this.deleteButton;
}

public javax.swing.JButton getDuplicateButton()
{
return this.duplicateButton;
}

public javax.swing.JButton getExportButton()
{
return this.exportButton;
}

public javax.swing.JLabel getFilterLabel()
{
return this.filterLabel;
}

public ExtendedComboBox<FilterDTO> getFiltersCombo()
{
return this.filtersCombo;
}

  public FilterListUIHandler getHandler()
  {
    return handler;
  }

public javax.swing.JButton getImportButton()
{
return this.importButton;
}

public javax.swing.JPanel getLeftPanel()
{
return this.leftPanel;
}

public javax.swing.JPanel getMenuPanel()
{
return this.menuPanel;
}

  public FilterListUIModel getModel()
  {
    return model;
  }

public javax.swing.JButton getNewButton()
{
return this.newButton;
}

public javax.swing.JPanel getPanelButtons()
{
return this.panelButtons;
}

public javax.swing.JButton getSearchButton()
{
return this.searchButton;
}

public fr.lorlerex.quadrige3.ui.swing.table.SwingTable getTable()
{
return this.table;
}

public javax.swing.JPanel getTablePanel()
{
return this.tablePanel;
}

protected javax.swing.JPanel get$JPanel0()
{
return this.beforePanel;
}

protected javax.swing.JPanel get$JPanel1()
{
return this.editButtonsPanel;
}

protected javax.swing.JPanel get$JPanel2()
{
return this.importExportPanel;
}

protected javax.swing.JScrollPane get$JScrollPane0()
{
return this.tableScrollPane;
}

/**
 * Like every addChildrenTo method, this returns at once until allComponentsCreated is set. That
 * makes $completeSetup the only point where the tree is assembled. Clear sits before search in the
 * one-row grid.
 */
protected void addChildrenToButtonsPanel()
{
if (!allComponentsCreated) return;
buttonsPanel.add(clearButton);
buttonsPanel.add(searchButton);
}

protected void addChildrenToFilterListUI()
{
if (!allComponentsCreated) return;
// In a left-to-right orientation BEFORE_LINE_BEGINS places the left column on the west side, with
// the table area taking the remaining center.
add(beforePanel, java.awt.BorderLayout.BEFORE_LINE_BEGINS);
add(tablePanel, java.awt.BorderLayout.CENTER);
}

protected void addChildrenToLeftPanel()
{
if (!allComponentsCreated) return;
// With the PAGE_AXIS box layout, the menu with its combo sits above the clear and search buttons.
leftPanel.add(menuPanel);
leftPanel.add(buttonsPanel);
}

protected void addChildrenToMenuPanel()
{
if (!allComponentsCreated) return;
menuPanel.add(filterLabel, java.awt.BorderLayout.BEFORE_FIRST_LINE);
// A null constraint in a BorderLayout places the combo in the center, below the label added at the
// top.
menuPanel.add(filtersCombo, null);
}

protected void addChildrenToPanelButtons()
{
if (!allComponentsCreated) return;
panelButtons.add(editButtonsPanel, java.awt.BorderLayout.BEFORE_LINE_BEGINS);
panelButtons.add(importExportPanel, java.awt.BorderLayout.AFTER_LINE_ENDS);
}

protected void addChildrenToTablePanel()
{
if (!allComponentsCreated) return;
// The scroll pane takes the center through the null constraint, and the edit and import/export
// buttons sit along the bottom edge.
tablePanel.add(tableScrollPane, null);
tablePanel.add(panelButtons, java.awt.BorderLayout.PAGE_END);
}

protected void createBroker()
{
// The help broker is built with the help id passed to its constructor and registered as "broker".
$objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
}

protected void createButtonsPanel()
{
$objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
buttonsPanel.setName("buttonsPanel");
// GridLayout(1, 0) means one row and as many columns as children. Clear and search therefore get
// equal widths side by side.
buttonsPanel.setLayout(new GridLayout(1, 0));
}

protected void createClearButton()
{
$objectMap.put("clearButton", clearButton = new JButton());
clearButton.setName("clearButton");
clearButton.setText(t("dali.action.search.clear.label"));
clearButton.setToolTipText(t("dali.action.search.clear.tip"));
// The button gets no listener here; its action class is stored under the "applicationAction"
// client property. The same pattern is used for the search, delete, duplicate, export and import
// buttons.
clearButton.putClientProperty("applicationAction", ClearAction.class);
}

protected void createDeleteButton()
{
$objectMap.put("deleteButton", deleteButton = new JButton());
deleteButton.setName("deleteButton");
deleteButton.setText(t("dali.common.delete"));
deleteButton.setToolTipText(t("dali.filter.filterList.delete.tip"));
deleteButton.putClientProperty("applicationAction", DeleteFilterAction.class);
}

protected void createDuplicateButton()
{
$objectMap.put("duplicateButton", duplicateButton = new JButton());
duplicateButton.setName("duplicateButton");
duplicateButton.setText(t("dali.action.duplicate.label"));
duplicateButton.setToolTipText(t("dali.action.duplicate.filter.tip"));
duplicateButton.putClientProperty("applicationAction", DuplicateFilterAction.class);
}

protected void createExportButton()
{
$objectMap.put("exportButton", exportButton = new JButton());
exportButton.setName("exportButton");
exportButton.setText(t("dali.common.export"));
exportButton.setToolTipText(t("dali.filter.filterList.export.tip"));
exportButton.putClientProperty("applicationAction", ExportFilterAction.class);
}

protected void createFilterLabel()
{
$objectMap.put("filterLabel", filterLabel = new JLabel());
filterLabel.setName("filterLabel");
filterLabel.setText(t("dali.filter.filterList.filter.label"));
}

protected void createFiltersCombo()
{
// Built with this panel as its owner. The bean type is set only later in $completeSetup, after
// bindings are applied.
$objectMap.put("filtersCombo", filtersCombo = new ExtendedComboBox(this));
filtersCombo.setName("filtersCombo");
filtersCombo.setFilterable(true);
filtersCombo.setShowDecorator(false);
filtersCombo.setShowReset(true);
}

protected FilterListUIHandler createHandler()
{
      return new FilterListUIHandler();
}

protected void createImportButton()
{
$objectMap.put("importButton", importButton = new JButton());
importButton.setName("importButton");
importButton.setText(t("dali.common.import"));
importButton.setToolTipText(t("dali.filter.filterList.import.tip"));
importButton.putClientProperty("applicationAction", ImportFilterAction.class);
}

protected void createLeftPanel()
{
$objectMap.put("leftPanel", leftPanel = new JPanel());
leftPanel.setName("leftPanel");
// PAGE_AXIS stacks the children top to bottom. The 0.5 X alignment set on the buttons in
// $completeSetup centres them within this axis.
leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.PAGE_AXIS));
}

protected void createMenuPanel()
{
$objectMap.put("menuPanel", menuPanel = new JPanel());
menuPanel.setName("menuPanel");
menuPanel.setLayout(new BorderLayout());
}

protected void createModel()
{
// Whatever the context holds for FilterListUIModel at this moment, possibly null. Storing a model
// in the context after construction does not update this field.
$objectMap.put("model", model = getContextValue(FilterListUIModel.class));
}

protected void createNewButton()
{
$objectMap.put("newButton", newButton = new JButton());
newButton.setName("newButton");
newButton.setText(t("dali.common.new"));
newButton.setToolTipText(t("dali.filter.filterList.new.tip"));
// The listener is wired by method name through reflection. Renaming
// doActionPerformed__on__newButton without changing this string breaks the new button.
newButton.addActionListener((java.awt.event.ActionListener)JAXXUtil.getEventListener(java.awt.event.ActionListener.class,"actionPerformed",this,"doActionPerformed__on__newButton"));
}

protected void createPanelButtons()
{
$objectMap.put("panelButtons", panelButtons = new JPanel());
panelButtons.setName("panelButtons");
panelButtons.setLayout(new BorderLayout());
}

protected void createSearchButton()
{
$objectMap.put("searchButton", searchButton = new JButton());
searchButton.setName("searchButton");
searchButton.setText(t("dali.action.search.label"));
searchButton.setToolTipText(t("dali.action.search.tip"));
searchButton.putClientProperty("applicationAction", SearchAction.class);
}

protected void createTable()
{
$objectMap.put("table", table = new SwingTable());
table.setName("table");
}

protected void createTablePanel()
{
$objectMap.put("tablePanel", tablePanel = new JPanel());
tablePanel.setName("tablePanel");
tablePanel.setLayout(new BorderLayout());
}

 private void $completeSetup(){

        // Set first so the addChildrenTo calls below, and the binding application at the end, stop
        // short-circuiting.
        allComponentsCreated = true;

        if (log.isDebugEnabled())
        {
            log.debug(this);
        }addChildrenToFilterListUI();
beforePanel.add(leftPanel);
addChildrenToLeftPanel();
addChildrenToMenuPanel();
addChildrenToButtonsPanel();
addChildrenToTablePanel();
// The table goes into the scroll pane's viewport rather than being added to the pane directly, so
// it scrolls with its header handled by the pane.
tableScrollPane.getViewport().add(table);
addChildrenToPanelButtons();
editButtonsPanel.add(newButton);
editButtonsPanel.add(duplicateButton);
editButtonsPanel.add(deleteButton);
importExportPanel.add(importButton);
importExportPanel.add(exportButton);
{//COMP init of <FilterListUI>
// Applies every registered binding in id order: delete, duplicate, then export. Each one attaches
// its "selectedRows" listener and sets its button's initial enabled state from the current
// selection.
JAXXUtil.applyDataBinding(this,$bindings.keySet());
}
filtersCombo.setBeanType(fr.lorlerex.dali.dto.configuration.filter.FilterDTO.class);
// An X alignment of 0.5 centres each button horizontally when its container uses a box layout.
clearButton.setAlignmentX(0.5f);
searchButton.setAlignmentX(0.5f);
newButton.setAlignmentX(0.5f);
duplicateButton.setAlignmentX(0.5f);
deleteButton.setAlignmentX(0.5f);
importButton.setAlignmentX(0.5f);
exportButton.setAlignmentX(0.5f);
menuPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(t("dali.config.menu.title")));
// Links the label to the combo, so the label's mnemonic and accessibility name point to it.
filterLabel.setLabelFor(filtersCombo);
clearButton.setIcon(SwingUtil.createActionIcon("reset"));
searchButton.setIcon(SwingUtil.createActionIcon("find"));
tablePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(t("dali.filter.filterList.title")));
newButton.setIcon(SwingUtil.createActionIcon("add"));
duplicateButton.setIcon(SwingUtil.createActionIcon("copy"));
deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
importButton.setIcon(SwingUtil.createActionIcon("import"));
exportButton.setIcon(SwingUtil.createActionIcon("export"));

  }

  private void $initialize() {

        // Makes a repeated call harmless: the component tree is built only once per instance.
        if (allComponentsCreated)
        {
            return;
        }

        if (log.isDebugEnabled())
        {
            log.debug(this);
        }

        // ----------------------------------------------------------------------//
    // --- Initialize the JAXX context                                       ---//
    // ----------------------------------------------------------------------//

handler.beforeInit(this);
// Recorded after handler.beforeInit has run and before any child exists, so the handler sees a
// bare panel at that point.
$objectMap.put("filterListUI", filterListUI);
// The model is fetched before the buttons are created. The binding listeners attached later in
// $completeSetup can therefore reach it.
createModel();
createBroker();
// Plain panel with its default flow layout that wraps the left column before it is placed on the
// west side.
$objectMap.put("$JPanel0", beforePanel = new JPanel());
beforePanel.setName("$JPanel0");
createLeftPanel();
createMenuPanel();
createFilterLabel();
createFiltersCombo();
createButtonsPanel();
createClearButton();
createSearchButton();
createTablePanel();
$objectMap.put("$JScrollPane0", tableScrollPane = new JScrollPane());
tableScrollPane.setName("$JScrollPane0");
createTable();
createPanelButtons();
$objectMap.put("$JPanel1", editButtonsPanel = new JPanel());
editButtonsPanel.setName("$JPanel1");
createNewButton();
createDuplicateButton();
createDeleteButton();
$objectMap.put("$JPanel2", importExportPanel = new JPanel());
importExportPanel.setName("$JPanel2");
createImportButton();
createExportButton();
this.setName("filterListUI");
this.setLayout(new BorderLayout());
// Must precede $completeSetup, which applies every key present in $bindings. A binding registered
// afterwards would not be attached until applyDataBinding is called for it.
$registerDefaultBindings();
$completeSetup();
// Runs last, once the tree is assembled, the bindings are live and the icons are set.
handler.afterInit(this);

}
private void $registerDefaultBindings()
{
  registerDataBinding(new DefaultJAXXBinding(this, BINDING_DUPLICATE_BUTTON_ENABLED, true)
  {

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyDataBinding()
    {
      // The binding object itself is the property-change listener. A later "selectedRows" change
      // re-runs processDataBinding for this id.
      if(model != null) {
        model.addPropertyChangeListener("selectedRows", this);
      }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void processDataBinding()
    {
      // With no model or a null selection the button's state is left as it was instead of being
      // reset.
      if(model != null && model.getSelectedRows() != null) {
        // Enabled only for a single selected row: one row gives true, while zero or two rows give
        // false.
        duplicateButton.setEnabled((!model.getSelectedRows().isEmpty() && model.getSelectedRows().size() == 1));
      }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeDataBinding()
    {
      if(model != null) {
        model.removePropertyChangeListener("selectedRows", this);
      }
    }

  });
  registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true)
  {

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyDataBinding()
    {
      if(model != null) {
        model.addPropertyChangeListener("selectedRows", this);
      }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void processDataBinding()
    {
      if(model != null && model.getSelectedRows() != null) {
        // Enabled for any non-empty selection, for example one or three rows, and disabled when
        // nothing is selected.
        deleteButton.setEnabled((!model.getSelectedRows().isEmpty()));
      }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeDataBinding()
    {
      if(model != null) {
        model.removePropertyChangeListener("selectedRows", this);
      }
    }

  });
  registerDataBinding(new DefaultJAXXBinding(this, BINDING_EXPORT_BUTTON_ENABLED, true)
  {

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyDataBinding()
    {
      if(model != null) {
        model.addPropertyChangeListener("selectedRows", this);
      }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void processDataBinding()
    {
      if(model != null && model.getSelectedRows() != null) {
        // Same rule as delete: export is enabled whenever at least one row is selected.
        exportButton.setEnabled((!model.getSelectedRows().isEmpty()));
      }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeDataBinding()
    {
      if(model != null) {
        model.removePropertyChangeListener("selectedRows", this);
      }
    }

  });

}
/**
 * Decodes the compressed descriptor text through JAXXUtil on each call. It is static, so no
 * instance is needed to read the UI's structure.
 */
public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAK1XzW8bRRQfO3E+nKQpSZuGNinOB2lymbRUCKQQmuaLJqQU4iBF5ADj3bEzZb27nR2TDVYRfwJ/Aty5IHHjhDhwgQMHLogbZ4Q4cEW8mbF31856vYqJlI09781v3vu9t783+fpPlPM4mntKfB/zmi1YleL9h8fHT0pPqSG2qWdw5gqHI/2TyaLsCRoxg3VPoIWTA7l9tbF9dcupuo5N7cjutQOU98S5Rb1TSoVAs607DM9bLQbmNd+t8SZqEFQc6pd//5X9wvz8qyxCvgvRTUEqhW67wkz6D1CWmQJNwEmfkFWL2BUIgzO7AvGOybUti3jeO6RKn6HP0OABGnAJBzCB5tOnrDDUft8VaLTMLEH5AfPE+3sCbZQ5ZmVOq5Rjk1gM1xj2ziACbDi2AEBcJTapUKy3YQv24d0IhOsq7AGBclXHpJZAO71CPpY4Ie5AiTsfUy7QnY7A2/DtEezZVJ7h1qHF/XeJTa27wLGk02/461XpNBz4Dlu0LIL1a/IxERqr1K61Gq8HxpEGpaQk0289SC1KvxuBe6MCHtSs5Ai0HsnqWY2YnFXo/ShnjcriEiU23vGBQZOaavOm47dBl2pCOLbXMVLDooRvKieBJlsi1avS8aUQzwN34zQ0LbTa84KULNp6Wsjo2OJ+0eCOZUkHKMGNlvNCk3RfCttIYQqEk3lRXrgoPx/Jj3L3chi4K2PScXtBaEsXGuNeYMNhrW161pbx3cA4btZcixlE0I4uo9C9NMHePPuVmLNHGVSbi7a9r4d26sfbObrVojugaDhUtFByMicox2uwLND0yUURPASTlr/pNvmTgMr679Tkr9/9/u1uU/MKcPb1WNeIZIMWudxx4S1m8uhxLXg1wazVx8RdO0HDHpBmaD2fiQms2DBDcHDeC3I7ltvxI+KdAkRu8Lfvf5j66Jc+lN1Fecsh5i6R/ntoWJxyYMGxTN99sKEiGj0bgudV+O2DHtavo266fsFr8GcM/M+2qeFwAhjQk2ViebA+LNcPqSdHiHL1gamZGKaCcEvDP/4zWfxmo8lWBqJ/saN7yFjuAzTAbIvZVM2IhvzHzoQR16M10wllPk74EUj/1XbxaAjllnq+dYGcjNReh5tSex/UN9Unzeo5NjiFd+CICYua2rIslueVKoPKl1kFS8XEQjrMr6w892vyjCeKAfnpPRQVVbdLJFl4ayyppLuyGlfqUQV9LktBfajIgjq+MVXCMRfMGQkQF0dUv7tF0g8C/yFxtQYwx35oyKdA1+pFJZX6OzYk9RBZnqjve3Lyof4ys80g2mkVrbZjrbM6RAhIOI51xNwj5TgV4yiYG5dJi15fNpXJ+pacEkmZ5HjzHVAR3o6JUE2a+IRmOrp3SCs6trplFW3anfRNe7FrEls3Mvi6BdTXxl0fMcMmGG+8MdUqUAFzp52q2x2CA9dOZIXjq1tkuQ4NMFvfbg45fS1LbGrDcc+DfG5FSxuMyvg2KMT7NpKF7AQapLbkGfh6uz6nrpe4QoVWS2oeOmfe8gpm3k7VFefLK4WlpUInJ499SsFjfb1wL7ag7XP9stzdrG+r6d+duAF9TQiom4i2QtPWythch27Q3u2ULaagLJaLlgvMZVXkZn1PXWVSEKHvPPFENG3piNDeHdUxerm6fIF3/JR56btafF5NW7q8tPf/V+DoLTKNoFrk3AFndOUNkwhSKMEcg3v3mxewM/KZ74ool3+Sj5/jEaZ6RphOkdWQ/Ifq6NylCTizPUdSSBFJHqpeseE2JI4TkOZTxfJHAsLLPWdzp2eE1Z6zuN8zwqs9I7zWM8JazwjrKTqrnxn6/8Reeioz1GtPJSKkqmciQqp6JiKkqmciQqp6JiLIev4H54iGpA8VAAA=");
}


}

/*
 * A Swing panel that shows extraction filters in a table, with an edit button below it and a popup
 * menu item; both controls call the handler's editFilter. Every constructor ends in initialize(),
 * which calls handler.beforeInit, creates each component and records it by id in $objectMap,
 * registers three property bindings, wires the children in completeSetup and finally calls
 * handler.afterInit. The model is read from the context, and the bindings watch its loading,
 * singleSelectedRow and selectedExtraction properties. They use these to block the table and to
 * enable or disable both edit controls. Key and mouse events on the table go to the handler
 * together with the popup menu.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.filters;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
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

public class ExtractionFiltersUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ExtractionFiltersUIModel, ExtractionFiltersUIHandler>, JAXXObject
{

  private static final long serialVersionUID = 1L;
/** {@link JAXXBinding} for property {@code tableBlockLayer.block} */
  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";
/** {@link JAXXBinding} for property {@code editFilterMenuItem.enabled} */
  public static final String BINDING_EDIT_FILTER_MENU_ITEM_ENABLED = "editFilterMenuItem.enabled";
/** {@link JAXXBinding} for property {@code editFilterButton.enabled} */
  public static final String BINDING_EDIT_FILTER_BUTTON_ENABLED = "editFilterButton.enabled";
  private static final Log log = LogFactory.getLog(ExtractionFiltersUI.class);
/**
 * Ids of bindings being processed at this moment; processDataBinding checks this list so a binding
 * is not re-entered while it updates.
 */
protected List<Object> $activeBindings = new ArrayList<Object>();
protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
/**
 * A TreeMap keeps binding ids sorted, so getDataBindings and the bulk apply in completeSetup walk
 * them in alphabetical id order.
 */
protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
/**
 * Maps each component id to its instance; the create methods fill it and getObjectById reads it.
 */
protected Map<String, Object> $objectMap = new java.util.HashMap<String, Object>();
  protected Map<?, ?> $previousValues = new java.util.HashMap<Object, Object>();
  /**
   * Set at the start of completeSetup. Until then the addChildren methods and the binding apply,
   * process and remove calls do nothing, and once set, initialize returns at once on any later
   * call.
   */
  private boolean allComponentsCreated;
  /**
   * Compressed descriptor text, which the library unpacks only through $getJAXXObjectDescriptor.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAO1WQW8bRRSemDhpHEpLo6StGpCTVm1yYIxAqpBSoCTFNJUDVZ2KCF863h070453prNvG0dRET+BnwB3LkjcOCEOnDlwQfwFhDhwRbw363iz9SbOoUd8GK/fe983772d942/+5OVY8eWHot+n7skAtWT/N5HOzuftR/LAO7IOHDKgnEs/UyUWKnFZsOhPQZ2tdUgeG0Ar22YnjWRjI6g1xqsEsO+lvGulADsjTwiiONac+he69vEHbIOkypi/ebvv0pfh199W2KsbzG7WSylOg6VVTLZYCUVAruAOz0TNS2iLqbhVNTFfM+SbUOLOP5U9ORT9iWbbrApKxySAVs+fcmew+P7Ftic7IMTASgT1ZUG6eKHm8A+6TiuOk72pOOh0Ionisd7mAgPTATIyzMY76Q4/vEok7V+pylg5Z4JpQbWeEnMW0SX0U+1nXkiHbAbx/LfwV93EbPuIzPoORBtLde1CZ40xD5x3DzC8TQRoVNd+W5GZLXo8M+FAo9Bi4cdLbbiKe8bm2CHF+jF9QfYe964JaMki74gQwVpYeTYBNkDNp9DHdoJMT8ELmatigeNaQbOaH1fRBLYxRxF5iH0zJDk4ijJNmUPjJ/cBl8jb9KzBxDflSHtm6O0tLdeTwDQhFXn20K+fGJnrqXWt+n3VVqWhr7zWctSQjzIOb7UStHXLA7hldwQ4njzbLyz+ZtosbJL0AzsUmtUER6gK9WCSy9oARF6778Lc7/9+McP9UMBmMG95wtDj+gXDqZ1xuLJU7T1uXT6E1C6tiXsWgtZpEbx8+K2WJBYc+DG5HC/1wnOCc7vingXKcrTv//088KjX19hpTqraCPCuqD4TTYDuw67YHTYtx/e9hm9uncG1/OUG42VcSGNRP1g3T+lwH0eOClAbivQMkw9K7Cy7AeuYH6B4pZXV5/3sXmLBc0bVtCe+eWfueb3tw8bOIEFXT42PGti+Qs2pSKtIuk1dCCPhZo5a2OZhCaTwSJhZMXKaAdTy/36zkjLJnH2U8gmyRmbpHOKX4BcKNLH9YeiuBZtEshZMEZvK7vtIdUTIYDKzqZlROOH94Y8WPIqy1XcwJeMg7CyWr1+vZoauxKaaNIy7Z4MH5g99C+9X40SrfNxg4hMd7NAfIdU+03/cujpPVYoYf+3qrhVI9I1rlElvDzbdNPgkTwYSfo5sLPtwT20YbTBWX3rYFdEoUbVxvw2TNRRGJc+oz93aa2sFub44pU4LkVSCi32DdbDXrsVChDVtooowQ9G6CdorYxlJPMjWkQxw/IpcqrggehGPfxTsXMC041TME2qIL1NjuG4fKp6zJgs/gPEoIzP/QoAAA==";
/**
 * Decodes the string anew on each call; nothing is cached.
 */
public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor (jaxxObjectDescriptor);
  }
/**
 * Backing store for every context getter and setter below; createModel reads the model from it.
 */
protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected DaliHelpBroker broker;
  protected JButton editFilterButton;
  protected JMenuItem editFilterMenuItem;
  protected ExtractionFiltersUI extractionFiltersUI = this;
  protected JPanel extractionsFiltersPanelButtons;
  protected JScrollPane extractionsFiltersScrollPane;
  protected SwingTable extractionsFiltersTable;
  /**
   * Field initializers run before the constructor body, so the handler already exists when
   * initialize calls beforeInit.
   */
  protected final ExtractionFiltersUIHandler handler = createHandler();
  protected ExtractionFiltersUIModel model;
  protected WaitBlockingLayerUI tableBlockLayer;
  protected JPopupMenu tablePopup;
  private JPanel editFilterButtonPanel;

  /**
   * The parent UI is registered on this panel before any component is built.
   */
  public  ExtractionFiltersUI(ApplicationUI parentUI) {

    {
      ApplicationUIUtil.setParentUI(this, parentUI);
      
    }
    initialize();
  }
  public  ExtractionFiltersUI() {

    initialize();
  }
  public  ExtractionFiltersUI(JAXXContext context) {

    {
      // The context is attached before initialize, whose createModel looks the model up through
      // getContextValue.
      JAXXUtil.initContext(this, context);
    }
    initialize();
  }

  public  ExtractionFiltersUI(boolean isDoubleBuffered) {

    super(isDoubleBuffered);
    
    initialize();
  }

  public  ExtractionFiltersUI(JAXXContext context, boolean isDoubleBuffered) {

    super(isDoubleBuffered);
    JAXXUtil.initContext(this, context);
    initialize();
  }
  /**
   * The layout passed here is replaced by setLayout(new BorderLayout()) inside initialize, so the
   * panel always ends up with a BorderLayout.
   */
  public  ExtractionFiltersUI(java.awt.LayoutManager layout) {

    super(layout);
    
    initialize();
  }

  public  ExtractionFiltersUI(JAXXContext context, java.awt.LayoutManager layout) {

    super(layout);
    JAXXUtil.initContext(this, context);
    initialize();
  }

  public  ExtractionFiltersUI(java.awt.LayoutManager layout, boolean isDoubleBuffered) {

    super(layout, isDoubleBuffered);
    
    initialize();
  }

  public  ExtractionFiltersUI(JAXXContext context, java.awt.LayoutManager layout, boolean isDoubleBuffered) {

    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, context);
    initialize();
  }

/**
 * Attaches the binding's listeners only once components exist and the id is registered, then
 * always processes it so the target shows the current model value; an unknown id does nothing in
 * either step.
 */
public void applyDataBinding(String binding) {
    if (allComponentsCreated && $bindings.containsKey(binding))
        getDataBinding(binding).applyDataBinding();
    processDataBinding(binding);
  }
  /**
   * Overridden to make property-change firing public, since the inherited method is protected.
   */
  @Override
    public void firePropertyChange(String propertyName, final Object oldValue, final Object newValue) {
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
/**
 * Unless forced, a binding already in progress is skipped, which stops a listener fired by its own
 * update from looping. A forced call nests and adds a second entry, and each call removes one
 * entry. The finally block keeps a failing update from blocking that id for good.
 */
public void processDataBinding(String binding, boolean force) {
    if (!force && ($activeBindings.contains(binding)))
        return;
    $activeBindings.add(binding);
    try{
        if (allComponentsCreated && $bindings.containsKey(binding))
            getDataBinding(binding).processDataBinding();
    } finally {
        $activeBindings.remove(binding);
    }
  }
  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }
  /**
   * Registering a second binding with the same id replaces the first.
   */
  public void registerDataBinding(JAXXBinding binding) {
    final String id = binding.getId();
    $bindings.put(id, binding);
  }
/**
 * Detaches the binding's listeners but keeps it in $bindings, so applyDataBinding can attach it
 * again later.
 */
public void removeDataBinding(String binding) {
    if (allComponentsCreated && $bindings.containsKey(binding))
      getDataBinding(binding).removeDataBinding();
  }

  public <T> T getContextValue(Class<T> type) {
    return delegateContext.getContextValue(type, null);
  }

  public <T> T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }

  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  public <T> void setContextValue(T context) {
    delegateContext.setContextValue(context, null);
  }

  public <T> void setContextValue(T context, String name) {
    delegateContext.setContextValue(context, name);
  }

  /**
   * The button and the popup item both end in the same handler.editFilter call.
   */
  public void doActionPerformed__on__editFilterButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }

    handler.editFilter();
  }

 public void doActionPerformed__on__editFilterMenuItem(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }

    handler.editFilter();
  }

 /**
  * Only keyPressed reaches this method; the handler receives the popup so it can open the row menu
  * from the keyboard.
  */
 public void doKeyPressed__on__extractionsFiltersTable(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }

    handler.openRowMenu(event, tablePopup);
  }

 /**
  * On a click the handler may select the row under the mouse, and it gets the popup to show.
  */
 public void doMouseClicked__on__extractionsFiltersTable(MouseEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }

    handler.autoSelectRowInTable(event, tablePopup);
  }

  public DaliHelpBroker getBroker() {
    return broker;
  }

  public JButton getEditFilterButton() {
    return editFilterButton;
  }

  public JMenuItem getEditFilterMenuItem() {
    return editFilterMenuItem;
  }

  public JPanel getExtractionsFiltersPanelButtons() {
    return extractionsFiltersPanelButtons;
  }

  public JScrollPane getExtractionsFiltersScrollPane() {
    return extractionsFiltersScrollPane;
  }

  public SwingTable getExtractionsFiltersTable() {
    return extractionsFiltersTable;
  }

  public ExtractionFiltersUIHandler getHandler() {
    return handler;
  }

  public ExtractionFiltersUIModel getModel() {
    return this.model;
  }

  public WaitBlockingLayerUI getTableBlockLayer() {
    return tableBlockLayer;
  }

  public JPopupMenu getTablePopup() {
    return tablePopup;
  }

  /**
   * Uses the broker passed in, not the field.
   */
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  /**
   * broker is set in createBroker during initialize, so calling this before construction ends
   * would fail on a null broker.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  /**
   * Returns the unnamed panel that holds the edit button, registered under the id "$JPanel0".
   */
  protected JPanel get$JPanel0() {
    return editFilterButtonPanel;
  }

  /**
   * With the BorderLayout set in initialize, the unconstrained add puts the wrapped scroll pane in
   * the centre. "Last" equals BorderLayout.PAGE_END, which puts the button panel below it.
   */
  protected void addChildrenToExtractionFiltersUI() {
    if (!allComponentsCreated) {
      return;
    }
    add(SwingUtil.boxComponentWithJxLayer(extractionsFiltersScrollPane));
    add(extractionsFiltersPanelButtons, "Last");
  }

  protected void addChildrenToExtractionsFiltersPanelButtons() {
    if (!allComponentsCreated) {
      return;
    }
    // "Before" equals BorderLayout.LINE_START, so the button panel sits at the leading edge of the
    // bottom strip.
    extractionsFiltersPanelButtons.add(editFilterButtonPanel, "Before");
  }

  protected void addChildrenToExtractionsFiltersScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    // The table goes into the viewport so the scroll pane scrolls it.
    extractionsFiltersScrollPane.getViewport().add(extractionsFiltersTable);
  }

  protected void addChildrenToTablePopup() {
    if (!allComponentsCreated) {
      return;
    }
    tablePopup.add(editFilterMenuItem);
  }

  protected void createBroker() {
    // The help broker is built with a fixed key, and showHelp relies on it.
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected void createEditFilterButton() {
    $objectMap.put("editFilterButton", editFilterButton = new JButton());
    editFilterButton.setName("editFilterButton");
    // Button and menu item share the same translation keys, so they always show the same text and
    // tooltip.
    editFilterButton.setText(I18n.t("dali.extraction.filters.edit.label"));
    editFilterButton.setToolTipText(I18n.t("dali.extraction.filters.edit.tip"));
    // The listener reaches the handler method by its name string, so renaming
    // doActionPerformed__on__editFilterButton means changing this string too.
    editFilterButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__editFilterButton"));
  }

  protected void createEditFilterMenuItem() {
    $objectMap.put("editFilterMenuItem", editFilterMenuItem = new JMenuItem());
    editFilterMenuItem.setName("editFilterMenuItem");
    editFilterMenuItem.setText(I18n.t("dali.extraction.filters.edit.label"));
    editFilterMenuItem.setToolTipText(I18n.t("dali.extraction.filters.edit.tip"));
    editFilterMenuItem.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__editFilterMenuItem"));
  }

  protected void createExtractionsFiltersPanelButtons() {
    $objectMap.put("extractionsFiltersPanelButtons", extractionsFiltersPanelButtons = new JPanel());
    extractionsFiltersPanelButtons.setName("extractionsFiltersPanelButtons");
    extractionsFiltersPanelButtons.setLayout(new BorderLayout());
  }

  protected void createExtractionsFiltersScrollPane() {
    $objectMap.put("extractionsFiltersScrollPane", extractionsFiltersScrollPane = new JScrollPane());
    extractionsFiltersScrollPane.setName("extractionsFiltersScrollPane");
  }

  protected void createExtractionsFiltersTable() {
    $objectMap.put("extractionsFiltersTable", extractionsFiltersTable = new SwingTable());
    extractionsFiltersTable.setName("extractionsFiltersTable");
    // Only keyPressed and mouseClicked are forwarded; other key and mouse callbacks are left
    // unhandled.
    extractionsFiltersTable.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyPressed", this, "doKeyPressed__on__extractionsFiltersTable"));
    extractionsFiltersTable.addMouseListener((MouseListener) JAXXUtil.getEventListener(MouseListener.class, "mouseClicked", this, "doMouseClicked__on__extractionsFiltersTable"));
  }

  /**
   * Called from a field initializer, so an override runs before any subclass field is set.
   */
  protected ExtractionFiltersUIHandler createHandler() {
    return new ExtractionFiltersUIHandler();
  }

  protected void createModel() {
    // The model comes only from the context and may be absent; every binding checks model for null
    // before using it.
    $objectMap.put("model", model = getContextValue(ExtractionFiltersUIModel.class));
  }

  protected void createTableBlockLayer() {
    $objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTablePopup() {
    $objectMap.put("tablePopup", tablePopup = new JPopupMenu());
    tablePopup.setName("tablePopup");
  }

  /**
   * The flag is set first so the addChildren guards let the wiring through. The bindings are
   * applied after the components are linked, which attaches their listeners and pushes the first
   * enabled and blocking states. Border, blocking colour from the handler's config and icons come
   * last.
   */
  private void completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToExtractionFiltersUI();
addChildrenToTablePopup();
addChildrenToExtractionsFiltersScrollPane();
addChildrenToExtractionsFiltersPanelButtons();
editFilterButtonPanel.add(editFilterButton);
// Applies every registered id in sorted order, which attaches the model listeners and sets each
// target's starting value.
JAXXUtil.applyDataBinding(this, $bindings.keySet());
editFilterButton.setAlignmentX(0.5f);
setBorder(javax.swing.BorderFactory.createTitledBorder(I18n.t("dali.extraction.filters.title")));
tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
editFilterMenuItem.setIcon(SwingUtil.createActionIcon( "edit" ));
editFilterButton.setIcon(SwingUtil.createActionIcon( "edit" ));
  }

  /**
   * Creates components before completeSetup links them. The layout is set before wiring because
   * the "Last" and centre placements depend on BorderLayout.
   */
  private void initialize() {
    if (allComponentsCreated) {
      return;
    }

    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before any component or model exists, so the handler can only reach this
    // panel and not its children.
    handler.beforeInit(this);

    $objectMap.put("extractionFiltersUI", extractionFiltersUI);
    createModel();
createBroker();
createTableBlockLayer();
createTablePopup();
createEditFilterMenuItem();
createExtractionsFiltersScrollPane();
createExtractionsFiltersTable();
createExtractionsFiltersPanelButtons();
// This panel must exist before completeSetup adds the edit button into it.
$objectMap.put("$JPanel0", editFilterButtonPanel = new JPanel());
editFilterButtonPanel.setName("$JPanel0");
createEditFilterButton();
    setName("extractionFiltersUI");
	setLayout(new BorderLayout());
registerDefaultBindings();
    completeSetup();
    // afterInit runs once children are wired and bindings applied, so the handler sees the final
    // tree and initial enabled states.
    handler.afterInit(this);
  }
  /**
   * Each binding pairs an apply step that attaches model listeners, a process step that updates
   * one component, and a remove step that detaches the same listeners.
   */
  private void registerDefaultBindings() {
	  // Keeps the table's blocking layer in step with model.loading, so the table is blocked while
	  // loading is true.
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
	  }
			  );
	  // The menu item is enabled only when all three hold. For example, with loading false and one
	  // row selected but no selected extraction, the expression is false and the item is disabled.
	  // A change to any of the three watched properties recomputes it.
	  registerDataBinding(new DefaultJAXXBinding(this, BINDING_EDIT_FILTER_MENU_ITEM_ENABLED, true, true) {

		  public void applyDataBinding() {
			  if (model != null) {
				  model.addPropertyChangeListener("loading", this);
			  }
			  if (model != null) {
				  model.addPropertyChangeListener("singleSelectedRow", this);
			  }
			  if (model != null) {
				  model.addPropertyChangeListener("selectedExtraction", this);
			  }
		  }

		  public void processDataBinding() {
			  if (model != null) {
				  // loading true alone disables the item, whatever the selection.
				  editFilterMenuItem.setEnabled(!model.isLoading() && model.getSingleSelectedRow() != null && model.getSelectedExtraction()!= null);
			  }
		  }

		  // Removes the same three listeners that applyDataBinding added, matched by property
		  // name.
		  public void removeDataBinding() {
			  if (model != null) {
				  model.removePropertyChangeListener("loading", this);
			  }
			  if (model != null) {
				  model.removePropertyChangeListener("singleSelectedRow", this);
			  }
			  if (model != null) {
				  model.removePropertyChangeListener("selectedExtraction", this);
			  }
		  }
	  }
			  );
	  // Same rule and same three properties as the menu item binding, so the button and the menu
	  // item are always enabled together.
	  registerDataBinding(new DefaultJAXXBinding(this, BINDING_EDIT_FILTER_BUTTON_ENABLED, true, true) {

		  public void applyDataBinding() {
			  if (model != null) {
				  model.addPropertyChangeListener("loading", this);
			  }
			  if (model != null) {
				  model.addPropertyChangeListener("singleSelectedRow", this);
			  }
			  if (model != null) {
				  model.addPropertyChangeListener("selectedExtraction", this);
			  }
		  }

		  public void processDataBinding() {
			  if (model != null) {
				  // Selecting a row while no extraction is selected still leaves the button
				  // disabled.
				  editFilterButton.setEnabled(!model.isLoading() && model.getSingleSelectedRow() != null && model.getSelectedExtraction()!= null);
			  }
		  }

		  public void removeDataBinding() {
			  if (model != null) {
				  model.removePropertyChangeListener("loading", this);
			  }
			  if (model != null) {
				  model.removePropertyChangeListener("singleSelectedRow", this);
			  }
			  if (model != null) {
				  model.removePropertyChangeListener("selectedExtraction", this);
			  }
		  }
	  }
			  );
  }

}

/*
 * Builds a titled Swing panel that shows a scrollable contexts table above a button bar, and keeps
 * the buttons' enabled state in step with the model's selected rows. Every constructor ends in
 * $initialize. That method lets the handler run first, reads the model from the delegate context,
 * creates each component and registers it in $objectMap. Then $completeSetup assembles the
 * hierarchy and applies the data bindings, and afterInit runs last. Four bindings listen to the
 * model's "selectedRows" property. The new button calls model.addNewRow directly, while the other
 * buttons carry an action class in their "applicationAction" client property.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.contextslist;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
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
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Combines three roles: a JAXXObject that keeps bindings and an id-to-component map, a DaliUI that
 * exposes its model and handler, and a JAXXHelpUI whose help goes through a DaliHelpBroker.
 */
public class ManageContextsListTableUI extends JPanel implements
        JAXXHelpUI<DaliHelpBroker> , DaliUI<ManageContextsListTableUIModel, ManageContextsListTableUIHandler>, JAXXObject {

  /**
   * Binding ids use the form "component.property". Each is the key in $bindings and the value
   * passed to applyDataBinding, processDataBinding and removeDataBinding.
   */
  public static final String BINDING_ACTIVATE_BUTTON_ENABLED = "activateButton.enabled";
  public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";
  public static final String BINDING_DUPLICATE_BUTTON_ENABLED = "duplicateButton.enabled";
  public static final String BINDING_EXPORT_BUTTON_ENABLED = "exportButton.enabled";
  /**
   * Holds the same compressed text that $getJAXXObjectDescriptor decodes.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWz28bRRSeOLZTO20KidompC35YagtpHEjxAGFQvOjUVI5BdUBRfgA492pM2W9u519btZYQfwJHOCK4M4FCYkDJ8SBMwcuiH+hQhy4os7seHe99tpexZDDZj3vvW/e+968b/a7ZyjjcLT6mLgu5i0TWJPi+1vHx+/WH1MNdqmjcWaDxZH6m0qhVA3N6sG6A2i9VpHh5W54ecdq2pZJzZ7ozQrKO9A2qHNCKQC6EY3QHKdcDcybrt3iPmqQVBzqN3//lfpC//zbFEKuLbKbE6WsjIsKK0lXUIrpgObFTk9J2SBmQ6TBmdkQ+V6SazsGcZwHpEmfoM/QTAVlbcIFGKC15CV7GF68awNabhKTNOiOZQJ1wakwBw4JM49I3aCAPnjEMXvEaZNyrBOD4RbDzqlICGsywASswtVPF/z/jiFw8OEAtAf7/oFtewlkAWWalk4NQLX/Z6NDiR7ulq1z6xPKAd0aut2u+LUvYrY9zzD0UuF+VeOWYbxHTHob0DXZDrcb1GOS7rkg6togu11mcU8GT1pE56xBXw/TAOmFq/LdC5B48wHs+hBYmYCx3QKwTDEH85EUPVs0uwsFtXpb/n5JPhYDW86kpwoJ0EIESK1Kt+XA+7Lesg2mEaCh9eWoy0XRCTrC7iezEZPMHNGAPR1EL4ToTBx4DsPt1I23c7QcGVAx+jgc/XA2p2oow1tiGdBibVAtHgqT0onFPp2QgJ7136sLv//05w97vjhcEXtfiXXt0TYxtDa3bHFmmdz6slKGFjCjfEjszRrKOYJWTQnf9ZjEql2zSE7s96IMxzIc7xPnREBkZv74+ZerH/82jVJ7KG9YRN8j0v8A5eCECxYsQ3ftd+56GV08vSCeL8jc5DBZXJfDtN/Z9t5UYBtrnIpWHTEwqK4sRSiueWPWP73y5GKQnmul0pkr6LseQ19QQz336z8L1e/v+hROiZKWhrqHNGY+RFlmGsyknsJ2xTNWUWdth7Z0KxTJONlEo3XT7srGhvd8Y4C8aUB5eaIt80ASgaaJLlQ/LYHkKCmimk3LxGIIAc2CZRlHzD6KtbstucmbHhvybRP1Du+4VDJCJj4ithpekdCWlxagm51df6K7JSoL1iQNZ30FpDXLbgcVLHsZKjsOhAEbpC6VPlrNUrwviCsLzVBTsimoeaXjXRO4QUE1l+oPrVOnWMIO+5QWSyt37qxsnMUx0S9M5+VjubPryVcCMrJK6AI65nsb5tuiLMS6hOUXOqvD6mfOvaYN7WIptvqI5p639Budra76Jih+xlNqqQrd6kfMvS/q/Wy8Oj6k/4Ccm6G+m2UcR+mhx+PAu3+SHA91U8UfD98WJaQwnBAVIOmI7X/vrXj+o3/PTVqbumXja/NtiWtTAf9ZqyOfAOPIkPebQdqWcEZzb+kEyEqdmbr4AHp7AHtKPvNjEeXyl/LxVTzCUoKc8oKshtkU38PHI5BuJsrl6xEIqxMjrE+McGtihNLECK8l6EmaaeqTcqJu/DhxN0YhJOvGKIRk3RiFkKwboxBkN54De4Z6xSEQAAA=";
  private static final Log log = LogFactory.getLog(ManageContextsListTableUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Field initializers run before any constructor body, so the handler already exists when
   * $initialize calls beforeInit on it.
   */
  protected final ManageContextsListTableUIHandler handler = createHandler();
  protected SwingTable manageContextsListTable;
  protected ManageContextsListTableUIModel model;
  protected DaliHelpBroker broker;
  private JScrollPane $JScrollPane0;
  protected JPanel manageContextsListTablePanelButtons;
  /**
   * Alias for this panel, registered in $objectMap under the same id that $initialize gives the
   * panel through setName.
   */
  protected ManageContextsListTableUI manageContextsListMainTable = this;
  /**
   * Ids of bindings being processed right now; processDataBinding uses it to skip a binding that
   * re-enters itself through a property change.
   */
  protected List<Object> $activeBindings = new ArrayList<>();

  protected Map<String, Object> $bindingSources = new HashMap<>();
  /**
   * A TreeMap keeps ids sorted, so getDataBindings returns them alphabetically: activate, delete,
   * duplicate, export.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

  /**
   * Maps each component id to its object, with keys equal to the names given through setName;
   * getObjectById reads it.
   */
  protected Map<String, Object> $objectMap = new HashMap<>();
  protected Map<?, ?> $previousValues = new HashMap<>();

  /**
   * Stays false until $completeSetup. Until then, the addChildren methods and the binding methods
   * do nothing.
   */
  private boolean allComponentsCreated;

  protected JButton newButton;
  protected JButton duplicateButton;
  protected JButton deleteButton;
  protected JButton activateButton;
  protected JButton importButton;
  protected JButton exportButton;
  private JPanel $JPanel0;
  private JPanel $JPanel1;

  /**
   * Every context value this panel reads or stores goes through this delegate, including the model
   * that createModel fetches.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  public ManageContextsListTableUI(ApplicationUI parentUI) {
    // The parent UI is set before $initialize runs, so it is in place before the handler and
    // createModel are called.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ManageContextsListTableUI() {
    $initialize();
  }

  public ManageContextsListTableUI(JAXXContext parentContext) {
    super();
    // The parent context is linked before $initialize, ahead of the model lookup in createModel;
    // the other constructors taking a JAXXContext follow the same order.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageContextsListTableUI(boolean doubleBuffered) {
    super(doubleBuffered);
    $initialize();
  }

  public ManageContextsListTableUI(JAXXContext parentContext, boolean doubleBuffered) {
    super(doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageContextsListTableUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public ManageContextsListTableUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageContextsListTableUI(LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    $initialize();
  }

  public ManageContextsListTableUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    String encoded;
    JAXXObjectDescriptor r = null;
    // Decodes the descriptor anew on every call; nothing is cached.
    encoded = "H4sIAAAAAAAAALVWz28bRRSeOLZTO20KidompC35YagtpHEjxAGFQvOjUVI5BdUBRfgA492pM2W9u519btZYQfwJHOCK4M4FCYkDJ8SBMwcuiH+hQhy4os7seHe99tpexZDDZj3vvW/e+968b/a7ZyjjcLT6mLgu5i0TWJPi+1vHx+/WH1MNdqmjcWaDxZH6m0qhVA3N6sG6A2i9VpHh5W54ecdq2pZJzZ7ozQrKO9A2qHNCKQC6EY3QHKdcDcybrt3iPmqQVBzqN3//lfpC//zbFEKuLbKbE6WsjIsKK0lXUIrpgObFTk9J2SBmQ6TBmdkQ+V6SazsGcZwHpEmfoM/QTAVlbcIFGKC15CV7GF68awNabhKTNOiOZQJ1wakwBw4JM49I3aCAPnjEMXvEaZNyrBOD4RbDzqlICGsywASswtVPF/z/jiFw8OEAtAf7/oFtewlkAWWalk4NQLX/Z6NDiR7ulq1z6xPKAd0aut2u+LUvYrY9zzD0UuF+VeOWYbxHTHob0DXZDrcb1GOS7rkg6togu11mcU8GT1pE56xBXw/TAOmFq/LdC5B48wHs+hBYmYCx3QKwTDEH85EUPVs0uwsFtXpb/n5JPhYDW86kpwoJ0EIESK1Kt+XA+7Lesg2mEaCh9eWoy0XRCTrC7iezEZPMHNGAPR1EL4ToTBx4DsPt1I23c7QcGVAx+jgc/XA2p2oow1tiGdBibVAtHgqT0onFPp2QgJ7136sLv//05w97vjhcEXtfiXXt0TYxtDa3bHFmmdz6slKGFjCjfEjszRrKOYJWTQnf9ZjEql2zSE7s96IMxzIc7xPnREBkZv74+ZerH/82jVJ7KG9YRN8j0v8A5eCECxYsQ3ftd+56GV08vSCeL8jc5DBZXJfDtN/Z9t5UYBtrnIpWHTEwqK4sRSiueWPWP73y5GKQnmul0pkr6LseQ19QQz336z8L1e/v+hROiZKWhrqHNGY+RFlmGsyknsJ2xTNWUWdth7Z0KxTJONlEo3XT7srGhvd8Y4C8aUB5eaIt80ASgaaJLlQ/LYHkKCmimk3LxGIIAc2CZRlHzD6KtbstucmbHhvybRP1Du+4VDJCJj4ithpekdCWlxagm51df6K7JSoL1iQNZ30FpDXLbgcVLHsZKjsOhAEbpC6VPlrNUrwviCsLzVBTsimoeaXjXRO4QUE1l+oPrVOnWMIO+5QWSyt37qxsnMUx0S9M5+VjubPryVcCMrJK6AI65nsb5tuiLMS6hOUXOqvD6mfOvaYN7WIptvqI5p639Budra76Jih+xlNqqQrd6kfMvS/q/Wy8Oj6k/4Ccm6G+m2UcR+mhx+PAu3+SHA91U8UfD98WJaQwnBAVIOmI7X/vrXj+o3/PTVqbumXja/NtiWtTAf9ZqyOfAOPIkPebQdqWcEZzb+kEyEqdmbr4AHp7AHtKPvNjEeXyl/LxVTzCUoKc8oKshtkU38PHI5BuJsrl6xEIqxMjrE+McGtihNLECK8l6EmaaeqTcqJu/DhxN0YhJOvGKIRk3RiFkKwboxBkN54De4Z6xSEQAAA=";
    r = JAXXUtil.decodeCompressedJAXXObjectDescriptor(encoded);
    return r;
  }

  public void applyDataBinding(String binding) {
    // Before $completeSetup, or for an unknown id, no listener is attached. processDataBinding
    // still runs, but it has the same guard and also does nothing.
    if (allComponentsCreated && $bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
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

  public void processDataBinding(String id, boolean force) {
    // A call without force is dropped while the same id is already being processed, which breaks
    // listener loops.
    if (!force && $activeBindings.contains(id)) return;

    $activeBindings.add(id);
    try {
      if (allComponentsCreated && $bindings.containsKey(id)) {
        getDataBinding(id).processDataBinding();
      }
    } finally {
      // The finally block clears the id even when processing throws, so later calls are not
      // blocked. With force=true the id can be added twice, and each call removes only one
      // occurrence.
      $activeBindings.remove(id);
    }
  }

  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    // A binding with an id already present replaces the old entry without detaching it.
    $bindings.put(binding.getId(), binding);
  }

  public void removeDataBinding(String id) {
    // Only detaches the binding's listener; the entry stays in $bindings, so applyDataBinding can
    // attach it again later.
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).removeDataBinding();
    }
  }

  public  <T> T getContextValue(Class<T> type) {
    // Same lookup as the two-argument form with a null name. The cast is unchecked.
    return (T) delegateContext.getContextValue(type, null);
  }

  @Override
  public <T> T getContextValue(Class<T> type, String name) {
    return (T) delegateContext.getContextValue(type, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return (O) SwingUtil.getParentContainer(this, klass);
  }

  public <O extends Container> O getParentContainer(Object src, Class<O> klass) {
    return (O) SwingUtil.getParentContainer(src, klass);
  }

  public  <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  @Override
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /** Add row */
  public void doActionPerformed__on__newButton(ActionEvent event) {
    // Reached through the reflective listener installed in createNewButton. The event is logged
    // only at debug level.
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Add row
    model.addNewRow();
  }

  public JButton getActivateButton() {
    return activateButton;
  }

  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  public JButton getDeleteButton() {
    return deleteButton;
  }

  public JButton getDuplicateButton() {
    return duplicateButton;
  }

  public JButton getExportButton() {
    return exportButton;
  }

  @Override
  public ManageContextsListTableUIHandler getHandler() {
    return handler;
  }

  public JButton getImportButton() {
    return importButton;
  }

  public SwingTable getManageContextsListTable() {
    return manageContextsListTable;
  }

  public JPanel getManageContextsListTablePanelButtons() {
    return manageContextsListTablePanelButtons;
  }

  @Override
  public ManageContextsListTableUIModel getModel() {
    return model;
  }

  public JButton getNewButton() {
    return newButton;
  }

  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    // Uses the broker passed in, not the broker field.
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    // Uses the broker from createBroker, which is built with the "dali.home.help" id.
    getBroker().showHelp(this, helpId);
  }

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected JScrollPane get$JScrollPane0() {
    return $JScrollPane0;
  }

  protected void addChildrenToManageContextsListMainTable() {
    // Returns early until $completeSetup has set the flag; that method then calls it.
    if (!allComponentsCreated) {
      // components not created yet
      return;
    }

    // The table's scroll pane fills the centre and the button bar sits at the bottom of the panel.
    manageContextsListMainTable.add($JScrollPane0, BorderLayout.CENTER);
    manageContextsListMainTable.add(manageContextsListTablePanelButtons, BorderLayout.PAGE_END);
  }

  protected void addChildrenToManageContextsListTablePanelButtons() {
    if (!allComponentsCreated) {
      // components not created yet
      return;
    }

    // BEFORE_LINE_BEGINS and AFTER_LINE_ENDS are BorderLayout aliases of LINE_START and LINE_END.
    // They split the buttons into a leading group and a trailing group.
    manageContextsListTablePanelButtons.add($JPanel0, BorderLayout.BEFORE_LINE_BEGINS);
    manageContextsListTablePanelButtons.add($JPanel1, BorderLayout.AFTER_LINE_ENDS);
  }

  protected void createActivateButton() {
    activateButton = new JButton();
    $objectMap.put("activateButton", activateButton);
    activateButton.setName("activateButton");
    activateButton.setText(I18n.t("dali.context.contextsList.activate"));
    activateButton.setToolTipText(I18n.t("dali.context.contextsList.activate.tip"));
    // The button gets no listener here. The action class is only stored as a client property for
    // code that reads "applicationAction"; the other action buttons work the same way.
    activateButton.putClientProperty("applicationAction", ActivateContextAction.class);
  }

  protected void createBroker() {
    broker = new DaliHelpBroker("dali.home.help");
    $objectMap.put("broker", broker);
  }

  protected void createDeleteButton() {
    deleteButton = new JButton();
    $objectMap.put("deleteButton", deleteButton);
    deleteButton.setName("deleteButton");
    deleteButton.setText(I18n.t("dali.common.delete"));
    deleteButton.setToolTipText(I18n.t("dali.common.delete"));
    deleteButton.putClientProperty("applicationAction", DeleteContextAction.class);
  }

  protected void createDuplicateButton() {
    duplicateButton = new JButton();
    $objectMap.put("duplicateButton", duplicateButton);
    duplicateButton.setName("duplicateButton");
    duplicateButton.setText(I18n.t("dali.action.duplicate.label"));
    duplicateButton.setToolTipText(I18n.t("dali.action.duplicate.tip"));
    duplicateButton.putClientProperty("applicationAction", DuplicateContextAction.class);
  }

  protected void createExportButton() {
    exportButton = new JButton();
    $objectMap.put("exportButton", exportButton);
    exportButton.setName("exportButton");
    exportButton.setText(I18n.t("dali.common.export"));
    exportButton.setToolTipText(I18n.t("dali.context.contextsList.export.tip"));
    exportButton.putClientProperty("applicationAction", ExportContextAction.class);
  }

  protected ManageContextsListTableUIHandler createHandler() {
    return new ManageContextsListTableUIHandler();
  }

  protected void createImportButton() {
    importButton = new JButton();
    $objectMap.put("importButton", importButton);
    importButton.setName("importButton");
    importButton.setText(I18n.t("dali.common.import"));
    importButton.setToolTipText(I18n.t("dali.context.contextsList.import.tip"));
    importButton.putClientProperty("applicationAction", ImportContextAction.class);
  }

  protected void createManageContextsListTable() {
    manageContextsListTable = new SwingTable();
    $objectMap.put("manageContextsListTable", manageContextsListTable);
    manageContextsListTable.setName("manageContextsListTable");
  }

  protected void createManageContextsListTablePanelButtons() {
    manageContextsListTablePanelButtons = new JPanel();
    $objectMap.put("manageContextsListTablePanelButtons", manageContextsListTablePanelButtons);
    manageContextsListTablePanelButtons.setName("manageContextsListTablePanelButtons");
    manageContextsListTablePanelButtons.setLayout(new BorderLayout());
  }

  protected void createModel() {
    // The model is looked up, not built, so it is null if the context holds none. The bindings
    // check for null, but doActionPerformed__on__newButton does not.
    model = getContextValue(ManageContextsListTableUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createNewButton() {
    newButton = new JButton();
    $objectMap.put("newButton", newButton);
    newButton.setName("newButton");
    newButton.setText(I18n.t("dali.common.new"));
    newButton.setToolTipText(I18n.t("dali.common.new"));
    // JAXXUtil builds an ActionListener whose actionPerformed calls
    // doActionPerformed__on__newButton on this panel by name.
    newButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__newButton"));
  }

  private void $completeSetup() {
    // The flag must be set first, because the addChildren calls and the binding methods below do
    // nothing while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToManageContextsListMainTable();
    // The table is added to the viewport, so the scroll pane scrolls it and its header.
    $JScrollPane0.getViewport().add(manageContextsListTable);
    addChildrenToManageContextsListTablePanelButtons();
    $JPanel0.add(newButton);
    $JPanel0.add(duplicateButton);
    $JPanel0.add(deleteButton);
    $JPanel1.add(activateButton);
    $JPanel1.add(importButton);
    $JPanel1.add(exportButton);

    // Bindings are applied only after every component is in place. Each binding attaches its
    // "selectedRows" listener and then sets the button's initial enabled state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());

    newButton .setAlignmentX(0.5f);
    duplicateButton .setAlignmentX(0.5f);
    deleteButton .setAlignmentX(0.5f);
    activateButton .setAlignmentX(0.5f);
    importButton .setAlignmentX(0.5f);
    exportButton .setAlignmentX(0.5f);
    // The titled border text is resolved through I18n once, at setup.
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.context.contextsList.title")));
    newButton.setIcon(SwingUtil.createActionIcon( "add" ));
    duplicateButton.setIcon(SwingUtil.createActionIcon( "copy" ));
    deleteButton.setIcon(SwingUtil.createActionIcon( "delete" ));
    activateButton.setIcon(SwingUtil.createActionIcon( "activer" ));
    importButton.setIcon(SwingUtil.createActionIcon( "import" ));
    exportButton.setIcon(SwingUtil.createActionIcon( "export" ));
  }

  private void $initialize() {
    // Guards against a second run building components and registering bindings twice.
    if (allComponentsCreated) {
      // already init, can skip
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before the model is read and before any component exists.
    handler.beforeInit(this);
    $objectMap.put("manageContextsListMainTable", manageContextsListMainTable);
    // The model is read before the buttons are made and before the bindings that read it are
    // registered.
    createModel();
    createBroker();
    $JScrollPane0 = new JScrollPane();
    $objectMap.put("$JScrollPane0", $JScrollPane0);
    $JScrollPane0.setName("$JScrollPane0");
    createManageContextsListTable();
    createManageContextsListTablePanelButtons();
    $JPanel0 = new JPanel();
    $objectMap.put("$JPanel0", $JPanel0);
    $JPanel0.setName("$JPanel0");
    createNewButton();
    createDuplicateButton();
    createDeleteButton();
    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    createActivateButton();
    createImportButton();
    createExportButton();
    setName("manageContextsListMainTable");
    setLayout(new BorderLayout());
    // Bindings must be in $bindings before $completeSetup applies every key in that map.
    $registerDefaultBindings();
    $completeSetup();
    // afterInit sees a fully built panel, with bindings already applied.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Enables duplicate only for exactly one selected row. For example, a size of 1 enables it,
    // while 0 or 2 disables it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DUPLICATE_BUTTON_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          // Passes the binding itself as the listener, so a change to the model's selectedRows
          // reaches this binding.
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        // With a null model or a null selection list, the button keeps its current enabled state.
        if (model != null && model.getSelectedRows() != null) {
          duplicateButton.setEnabled(model.getSelectedRows().size() == 1);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          // Detaches with the same property name used when attaching, so the listener is really
          // removed.
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });
    // Enables delete when at least one row is selected. For example, 3 rows enable it and 0 rows
    // disable it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true) {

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
    // Same rule as delete: activation needs at least one selected row.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ACTIVATE_BUTTON_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          activateButton.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });
    // Export also needs at least one selected row. The new and import buttons have no binding
    // here, so nothing changes their enabled state.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_EXPORT_BUTTON_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          exportButton.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });
  }
}

/*
 * Builds a Swing search menu with two filter combo boxes, one for a unit and one for a status, and
 * clear and search buttons tagged with action classes. Every constructor ends in initialize. It
 * runs the handler's beforeInit, takes the model from the context, creates each component and
 * records it in $objectMap by id, and registers two bindings. completeSetup then assembles the
 * panel tree and applies the bindings, and afterInit runs last. Once applied, a "unit" or "status"
 * property change on the model is copied into the matching combo's selected item.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.unit.menu;

import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;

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
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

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
 * Acts as its own JAXX context through delegateContext, and as a help-enabled UI through the
 * DaliHelpBroker created in initialize.
 */
public class ReferentialUnitsMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ReferentialUnitsMenuUIModel, ReferentialUnitsMenuUIHandler>, JAXXObject {


  /**
   * Binding id keyed in $bindings, tying the model's "unit" property to labelCombo's selection.
   */
  public static final String BINDING_LABEL_COMBO_SELECTED_ITEM = "labelCombo.selectedItem";

  /**
   * Binding id keyed in $bindings, tying the model's "status" property to statusCombo's selection.
   */
  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";

  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWzW8bRRQfm3w5X7RxEqUilDR8NEFoDEXiEqBpEqKmcmiVuFIgBxjvjp0p493t7CxZyyriDwCJE2c4ceEAEjdOiANnDlwQ/0KFOHBFvDe73rWdje0SYckT75v38Xu/efPbfPuYjPqKXHvAwpCqwNGiwemdW0dHd6sPuKV3uG8p4WlXkeiTy5P8MZmyE7uvyfPHZQwvxeGlbbfhuQ53OqI3ymTS103J/RPOtSbPdkdYvl86TLY3Qi9Q7awJqKysX/31Z/4L+9Ov84SEHqCbhVZWBkWlnYyUSV7YmsxBpY9ZSTKnDjCUcOqAdwZt25L5/ruswR+ST8h4mYx5TEEyTVaHb9nkMPGhp8nEC3fuMYfLVzWp1BQVNcUbXFGbSUEDQf1TqE4t19GQjDaYw+qcKl7jWFYwSQNHgJ07AT1IrffB6O+D8f6e55laY5qMNlybS03e+z/K7GPutNZYVbkfcaXJ9XOL7cDTbYjZMp5paAGrGErgIJDzMA6IeEKvQuI863MJYylcJ45Y6jrtKLDCqtIc2FwS12b9NXyex2Uh2ZuUrMplGZdeBMaIbks93nDeVVeTtzq6fRgwW4k6f72T33gqaJUzh74TAts2t03wlht2J25DvJEBccrXTAd+AmcZl5XebZMXTc91by8kpG0FWruOnxA7383SlCU5U5GTJsUuKiIrOr6U+E/74G6dpFsvx/uKPNN1LnC/aXq/0wuYOyajKgAzHOTxWUk4gK1IDJZ6xAATmt1/Fou//fjHD7ttBZiD2guZrh0CBjfTU64H8yqw9NPR9Q+0kKV95m0ck0LEmFG35Qxgh/E2gIN6lzGcYji9zfwTSDE6/vtPPy9++OtTJL8LE+Mye5eh/x4p6BMFLLjSDr2bmwbR9OkErJfgOwLjVRNSc4UTrOFZBfBnBvxPd7jlKgY54GLXmPTBXkD7AfdRUGPXERw0TcZb5u4/CoG65QzqEvzVwi9/Fw+/32zTl4N2rpzrnlI4+j4ZE44UDjcSGqtjpmROeT4PbDdVwSxdJKCMl3rvR6wRN8z6xhm2cig7rrJRdm62tsyviOYmtRRnmleEltyOdtb02qoRJBC9mqhH2qbRYXV9HYjCGpuGAfy1Rc5ojTcATh6usNGGXTyj6VaqE4/weHgIpzRnEMSz16QOsJRVuUORhqg6HeHk9p7mDU0uR2dP61yjXq+tQ/mJdklAgsp+flED+MlanWl1yE/a63x3r5FPVuFOcXvydotpu4cmT2/DYwMrD9Uz3M25D5jnSWExnIlbZjKw/jaKZvRILZxpqD/JzPMevmFB4tp31BBz1RATOdBIQakRXiqjd9CUdl1ZEV7FuC+f666Fl9lVh4r/167mW4emUr+2RmrCsZOuljJgZvazmOF4Tidd75dBraAcSNZ0wZnMvmkzzVaqABBeXm+fyZ3DtTgwI5o/w+Xz7AxXhsA0gYpcaXq8T56rF0ZybagMX/bJ8OKFMVwfgo1JOPu6A9qrj/pkWh8Kyzd9MrwyBJYRYUX/tVwIxXcDUPwLH9BsimENAAA=";
  private static final Log log = LogFactory.getLog(ReferentialUnitsMenuUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings being processed right now; processDataBinding uses it to stop a binding from
   * re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  protected Map<String,Object> $bindingSources = new HashMap<String,Object>();
  /**
   * A TreeMap, so getDataBindings returns bindings sorted by id rather than in registration order.
   */
  protected final Map<String,JAXXBinding> $bindings = new TreeMap<String,JAXXBinding>();
  /**
   * Registry of every created component by id, including this panel under "$JPanel0";
   * getObjectById reads it.
   */
  protected Map<String,Object> $objectMap = new HashMap<String,Object>();
  protected Map<?,?> $previousValues = new HashMap<Object,Object>();
  /**
   * Set to true at the start of completeSetup; until then the addChildrenTo* methods and the
   * binding apply, process and remove calls do nothing.
   */
  private boolean allComponentsCreated;
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected DaliHelpBroker broker;
  protected JButton clearButton;
  /**
   * Built during field initialization, before any constructor body runs, so initialize can call
   * beforeInit on it.
   */
  protected final ReferentialUnitsMenuUIHandler handler = createHandler();
  protected ExtendedComboBox<UnitDTO> labelCombo;
  protected JLabel labelLabel;
  protected JPanel menuPanel;
  /**
   * Read from the context in createModel; it stays null if the context holds no such model, and
   * then both bindings skip their work.
   */
  protected ReferentialUnitsMenuUIModel model;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  protected ExtendedComboBox<StatusDTO> statusCombo;
  protected JLabel statusLabel;
  /**
   * Same object as this; stored in $objectMap under "$JPanel0".
   */
  private ReferentialUnitsMenuUI root = this;
  private JPanel labelPanel;
  private JPanel statusPanel;

  /**
   * Records the parent UI before initialize, so the handler's init hooks run with the parent
   * already set.
   */
  public ReferentialUnitsMenuUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * With no parent context, createModel can only find a model that is already in delegateContext.
   */
  public ReferentialUnitsMenuUI() {
    initialize();
  }

  /**
   * Links the parent context before initialize, because createModel reads the model from the
   * context during initialization.
   */
  public ReferentialUnitsMenuUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  public ReferentialUnitsMenuUI(boolean doubleBuffered) {
    super(doubleBuffered);
    initialize();
  }

  public ReferentialUnitsMenuUI(JAXXContext parentContext, boolean doubleBuffered) {
    super(doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  public ReferentialUnitsMenuUI(LayoutManager layout)  {
    super(layout);
    initialize();
  }

  public ReferentialUnitsMenuUI(JAXXContext parentContext, LayoutManager layout)  {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  public ReferentialUnitsMenuUI(LayoutManager layout, boolean doubleBuffered)  {
    super(layout, doubleBuffered);
    initialize();
  }

  public ReferentialUnitsMenuUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered)  {
    super(layout, doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * Decodes the compressed descriptor literal on every call; nothing is cached.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAALVWzW8bRRQfm3w5X7RxEqUilDR8NEFoDEXiEqBpEqKmcmiVuFIgBxjvjp0p493t7CxZyyriDwCJE2c4ceEAEjdOiANnDlwQ/0KFOHBFvDe73rWdje0SYckT75v38Xu/efPbfPuYjPqKXHvAwpCqwNGiwemdW0dHd6sPuKV3uG8p4WlXkeiTy5P8MZmyE7uvyfPHZQwvxeGlbbfhuQ53OqI3ymTS103J/RPOtSbPdkdYvl86TLY3Qi9Q7awJqKysX/31Z/4L+9Ov84SEHqCbhVZWBkWlnYyUSV7YmsxBpY9ZSTKnDjCUcOqAdwZt25L5/ruswR+ST8h4mYx5TEEyTVaHb9nkMPGhp8nEC3fuMYfLVzWp1BQVNcUbXFGbSUEDQf1TqE4t19GQjDaYw+qcKl7jWFYwSQNHgJ07AT1IrffB6O+D8f6e55laY5qMNlybS03e+z/K7GPutNZYVbkfcaXJ9XOL7cDTbYjZMp5paAGrGErgIJDzMA6IeEKvQuI863MJYylcJ45Y6jrtKLDCqtIc2FwS12b9NXyex2Uh2ZuUrMplGZdeBMaIbks93nDeVVeTtzq6fRgwW4k6f72T33gqaJUzh74TAts2t03wlht2J25DvJEBccrXTAd+AmcZl5XebZMXTc91by8kpG0FWruOnxA7383SlCU5U5GTJsUuKiIrOr6U+E/74G6dpFsvx/uKPNN1LnC/aXq/0wuYOyajKgAzHOTxWUk4gK1IDJZ6xAATmt1/Fou//fjHD7ttBZiD2guZrh0CBjfTU64H8yqw9NPR9Q+0kKV95m0ck0LEmFG35Qxgh/E2gIN6lzGcYji9zfwTSDE6/vtPPy9++OtTJL8LE+Mye5eh/x4p6BMFLLjSDr2bmwbR9OkErJfgOwLjVRNSc4UTrOFZBfBnBvxPd7jlKgY54GLXmPTBXkD7AfdRUGPXERw0TcZb5u4/CoG65QzqEvzVwi9/Fw+/32zTl4N2rpzrnlI4+j4ZE44UDjcSGqtjpmROeT4PbDdVwSxdJKCMl3rvR6wRN8z6xhm2cig7rrJRdm62tsyviOYmtRRnmleEltyOdtb02qoRJBC9mqhH2qbRYXV9HYjCGpuGAfy1Rc5ojTcATh6usNGGXTyj6VaqE4/weHgIpzRnEMSz16QOsJRVuUORhqg6HeHk9p7mDU0uR2dP61yjXq+tQ/mJdklAgsp+flED+MlanWl1yE/a63x3r5FPVuFOcXvydotpu4cmT2/DYwMrD9Uz3M25D5jnSWExnIlbZjKw/jaKZvRILZxpqD/JzPMevmFB4tp31BBz1RATOdBIQakRXiqjd9CUdl1ZEV7FuC+f666Fl9lVh4r/167mW4emUr+2RmrCsZOuljJgZvazmOF4Tidd75dBraAcSNZ0wZnMvmkzzVaqABBeXm+fyZ3DtTgwI5o/w+Xz7AxXhsA0gYpcaXq8T56rF0ZybagMX/bJ8OKFMVwfgo1JOPu6A9qrj/pkWh8Kyzd9MrwyBJYRYUX/tVwIxXcDUPwLH9BsimENAAA=");
  }

  /**
   * Attaches the binding's listener, then processes it once so the combo shows the model's current
   * value straight away. The process step still goes through processDataBinding, so it too does
   * nothing before all components exist.
   */
  public void applyDataBinding(String binding) {
    if (allComponentsCreated) {
      if ($bindings.containsKey(binding)) {
        getDataBinding(binding).applyDataBinding();
      }
    }
    processDataBinding(binding);
  }

  /**
   * Component declares this overload protected; overriding it as public lets other classes fire
   * property changes on this panel.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String,Object> get$objectMap() {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /**
   * Returns a fresh array snapshot, so adding or removing bindings later does not alter it.
   */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * The try/finally clears the re-entrancy mark even if the binding throws. Without it, a later
   * call for the same id would always return early unless forced. Example: the model fires "unit",
   * the binding sets the combo, and a resulting change that loops back to "unit" is ignored while
   * the first pass is still running.
   */
  public void processDataBinding(String binding, boolean force) {
    if (!force && $activeBindings.contains(binding)) {
      return;
    }
    $activeBindings.add(binding);
    try {
      if (allComponentsCreated) {
        if ($bindings.containsKey(binding)) {
          getDataBinding(binding).processDataBinding();
        }
      }
    } finally {
      $activeBindings.remove(binding);
    }
  }

  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  /**
   * A binding whose id is already registered replaces the old entry.
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the binding's listener but keeps it in $bindings, so applyDataBinding can attach it
   * again.
   */
  public void removeDataBinding(String binding) {
    if (allComponentsCreated) {
      if ($bindings.containsKey(binding)) {
        getDataBinding(binding).removeDataBinding();
      }
    }
  }

  /**
   * Looks up the unnamed entry for the class; it is the same as passing a null name.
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
  public <O extends Container> O getParentContainer(Class<O> clazz) {
    return SwingUtil.getParentContainer(this, clazz);
  }

  public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
    return SwingUtil.getParentContainer(source, clazz);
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

  @Override
  public DaliHelpBroker getBroker() {
    return this.broker;
  }

  public JButton getClearButton() {
    return clearButton;
  }

  @Override
  public ReferentialUnitsMenuUIHandler getHandler() {
    return handler;
  }

  public ExtendedComboBox<UnitDTO> getLabelCombo() {
    return labelCombo;
  }

  public JLabel getLabelLabel() {
    return labelLabel;
  }

  public JPanel getMenuPanel() {
    return menuPanel;
  }

  @Override
  public ReferentialUnitsMenuUIModel getModel() {
    return model;
  }

  public JButton getSearchButton() {
    return searchButton;
  }

  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }

  public Table getSelectionPanel() {
    return selectionPanel;
  }

  public ExtendedComboBox<StatusDTO> getStatusCombo() {
    return statusCombo;
  }

  public JLabel getStatusLabel() {
    return statusLabel;
  }

  /**
   * Installs help on the broker passed in, not on the broker field.
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker,Component c,String id) {
    broker.installUI(c,id);
  }

  /**
   * getBroker is null until createBroker has run during initialize.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this,helpId);
  }

  protected JPanel get$JPanel1() {
    return this.labelPanel;
  }

  protected JPanel get$JPanel2() {
    return this.statusPanel;
  }

  /**
   * BoxLayout PAGE_AXIS keeps insertion order, so the selection table sits above the button row.
   */
  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
      return;
    }
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);
  }

  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
  }

  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Places the label panel in row 0 and the status panel in row 1 of column 0, each filling its
    // cell with 3-pixel insets and zero weight.
    selectionPanel.add(labelPanel, new GridBagConstraints(0, 0, 1, 1, 0D, 0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(statusPanel, new GridBagConstraints(0, 1, 1, 1, 0D, 0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void createBroker() {
    // Created early in initialize, so showHelp and registerHelpId have a broker once construction
    // ends.
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected void createClearButton() {
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label", new Object[0]));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip", new Object[0]));
    // Stores the action class under the "applicationAction" client property, so code that reads
    // that key can find the action for this button.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected ReferentialUnitsMenuUIHandler createHandler() {
    return new ReferentialUnitsMenuUIHandler();
  }

  protected void createLabelCombo() {
    // Passes this UI to the combo; the property name set below names the model property it works
    // with.
    $objectMap.put("labelCombo", labelCombo = new ExtendedComboBox(this));
    labelCombo.setName("labelCombo");
    labelCombo.setFilterable(true);
    labelCombo.setShowDecorator(false);
    // Names the model property "unit", matching the property the labelCombo binding listens to.
    labelCombo.setProperty("unit");
    labelCombo.setShowReset(true);
  }

  protected void createLabelLabel() {
    $objectMap.put("labelLabel", labelLabel = new JLabel());
    labelLabel.setName("labelLabel");
    labelLabel.setText(I18n.t("dali.property.name", new Object[0]));
  }

  protected void createMenuPanel() {
    $objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
  }

  protected void createModel() {
    // Runs before any component is built; its result is what both combos are bound to and what
    // both bindings read.
    $objectMap.put("model", model = getContextValue(ReferentialUnitsMenuUIModel.class));
  }

  protected void createSearchButton() {
    $objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label", new Object[0]));
    searchButton.setToolTipText(I18n.t("dali.action.search.tip", new Object[0]));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectionButtonsPanel() {
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row with any number of columns, so the two buttons share the width equally.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createSelectionPanel() {
    $objectMap.put("selectionPanel", selectionPanel = new Table());
    selectionPanel.setName("selectionPanel");
  }

  protected void createStatusCombo() {
    $objectMap.put("statusCombo", statusCombo = new ExtendedComboBox(this));
    statusCombo.setName("statusCombo");
    statusCombo.setFilterable(true);
    statusCombo.setShowDecorator(false);
    // Names the model property "status", matching the property the statusCombo binding listens to.
    statusCombo.setProperty("status");
    statusCombo.setShowReset(true);
  }

  protected void createStatusLabel() {
    $objectMap.put("statusLabel", statusLabel = new JLabel());
    statusLabel.setName("statusLabel");
    statusLabel.setText(I18n.t("dali.property.status", new Object[0]));
  }

  private void completeSetup() {
    // Must be set first: while it is false, the addChildrenTo* calls below and the binding
    // application would all return without doing anything.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    this.add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    // "First" is BorderLayout's PAGE_START, so each label sits above its combo, and the combo
    // fills the centre.
    labelPanel.add(labelLabel, "First");
    labelPanel.add(labelCombo, "Center");
    statusPanel.add(statusLabel, "First");
    statusPanel.add(statusCombo, "Center");
    addChildrenToSelectionButtonsPanel();



    // Applies every registered binding id, which attaches model listeners and copies the current
    // unit and status into the combos.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());

    // Declares the bean type each combo holds: UnitDTO for labelCombo, StatusDTO for statusCombo.
    labelCombo.setBeanType(UnitDTO.class);
    statusCombo.setBeanType(StatusDTO.class);


    clearButton.setAlignmentX(0.5f);

    searchButton.setAlignmentX(0.5f);

    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title", new Object[0])));

    labelLabel.setLabelFor(labelCombo);

    // Hands the model to the combo as its bean; it is null if the context held no model.
    labelCombo.setBean(model);

    statusLabel.setLabelFor(statusCombo);

    statusCombo.setBean(model);

    clearButton.setIcon(SwingUtil.createActionIcon("reset"));

    searchButton.setIcon(SwingUtil.createActionIcon("find"));

  }

  /**
   * The early return keeps a second call from rebuilding components once setup has completed.
   */
  private void initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before the model and components exist, and afterInit runs only after
    // completeSetup has wired them.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", root);

    // Order matters: the model must exist before registerDefaultBindings and completeSetup read
    // it, and every component must exist before completeSetup adds it to its parent.
    createModel();
    createBroker();
    createMenuPanel();
    createSelectionPanel();
    // The two row panels have no create method; they are built inline and named by their
    // $objectMap ids.
    $objectMap.put("$JPanel1", labelPanel = new JPanel());
    labelPanel.setName("$JPanel1");
    labelPanel.setLayout(new BorderLayout());
    createLabelLabel();
    createLabelCombo();
    $objectMap.put("$JPanel2", statusPanel = new JPanel());
    statusPanel.setName("$JPanel2");
    statusPanel.setLayout(new BorderLayout());
    createStatusLabel();
    createStatusCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    this.setName("$JPanel0");
    // Bindings are only registered here; they are applied later, after completeSetup sets
    // allComponentsCreated.
    registerDefaultBindings();
    completeSetup();
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
    // Attaches only while a model exists, then processes by copying model.getUnit() into
    // labelCombo.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LABEL_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("unit", this);
        }
      }
      @Override
      public void processDataBinding() {
        // Pushes the value from the model into the combo; this binding does not copy a combo
        // selection back into the model.
        if (model != null) {
          labelCombo.setSelectedItem(model.getUnit());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("unit", this);
        }
      }
    });
    // Same scheme as the unit binding, but for the model's "status" property and statusCombo.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_STATUS_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("status", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          statusCombo.setSelectedItem(model.getStatus());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          // Removes the listener from the same property name that applyDataBinding registered.
          model.removePropertyChangeListener("status", this);
        }
      }
    });
  }

}

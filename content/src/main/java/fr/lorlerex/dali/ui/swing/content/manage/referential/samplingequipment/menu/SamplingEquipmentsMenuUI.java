/*
 * Builds a Swing side menu for filtering sampling equipment by name and status, stacking a
 * saved-filter panel, a titled two-row selection grid and a clear/search button row. Each
 * constructor optionally attaches a parent UI or JAXX context, then calls $initialize, which
 * creates every component, registers two data bindings and hands off to $completeSetup for layout
 * and wiring, all between handler.beforeInit and handler.afterInit. The model is read from the
 * JAXX context, so it must be present there before construction. The two bindings copy the model's
 * samplingEquipment and status values into the combos whenever the model fires those property
 * changes. The allComponentsCreated flag makes the binding and child-adding methods do nothing
 * until setup has begun.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment.menu;

import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.menu.ReferentialMenuUI;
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
 * Acts as its own JAXX object: it keeps a map of named components, a map of bindings and a
 * context, and exposes the handler and model through the ReferentialMenuUI contract.
 */
public class SamplingEquipmentsMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, ReferentialMenuUI<SamplingEquipmentsMenuUIModel, SamplingEquipmentsMenuUIHandler>, JAXXObject {

  /**
   * Binding id used as the key in $bindings; the matching binding keeps nameCombo's selection in
   * step with the model's samplingEquipment property.
   */
  public static final String BINDING_NAME_COMBO_SELECTED_ITEM = "nameCombo.selectedItem";

  /**
   * Binding id for the binding that mirrors the model's status property into statusCombo.
   */
  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";

  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1Wz28bRRSemPxynPRHkkZBDaVNK5EgGPNDHFCANkkT1VUCqEmliBxgvDt2pox3NzOzZK2oiP+AXrnBFXFBcOOEOHDmwAXxLyDEgSvivdn1rjfexC6RsOSJd+Z77/vem5lv880fZEQrcuMRiyKqQs+IFqf3V/f23qs/4o65y7WjRGB8ReLPUImU9knFTee1ITf3tzC8moRX1/1W4Hvc64pe2SIT2rQl1wecG0Oey0c4Wld30uWVKAhVJ2sqqijrl3/9WXrifvZViZAoAHUXoZTr/aKySoa3SEm4hkwD0yesKpnXBBlKeE3QO4Vz65Jp/S5r8UPyKRnbIqMBU5DMkMXBS7Y5bHwUGDJ+6/77zOPyFUOchqKioXiLK+oyKWgoqD4Cdur4noFktMU81uRU8QZHWsEk1awVSMDww1AELQviXkh3kumNzrTehumHtSCw1KOGjLR8l0tDDv4H1m2kyqhH68r/mCtDXjiV+y483YOYNYvMQsvIYxsG24Q7EiUBcRcRVU7BUywIZHtTSMPVw5ohtUFLbdgQyiXPalvtzoUE0ynPBQ1IxwjfS5TN585cTLHL6pLn4zp7/yo+z+IwnxXqwSnbYvXeQu0koq7mwXDm6r4hb3cVeRgyV4kmf7270uRk0jpnHt2IoG6XuzZ4zY/yeTsCXysQWNGGmVCnap7H4ebJZZsXpxbzy1fSlq2FxvieTrdvNt+jiiM5UzHIkJlcJ+JZBC6n+EkNcOcgW3o5WVfkam5XwGNo5jGZCQztkxEVwjRs436vLT2ApdiQ5k8YEia0q//Mzfz6w+/fb3ZcaBq4rxRCu0wU3CFQfgC3QiD1xdiCQiNkdZsFK/ukHHfMOuxCgbCdZBnEAd9lDKcYTu8xfQApRsZ++/GnuY9+eYaUNsmE9Jm7yRBfI2VzoKALvnSj4PYdq2jyaBzGS/AdNmQivg54fg08qxD+TAH+6C53fMUgB7hJg0kN82Wcf8A1mnoCHcaDZsjYsTWcxxG0bqGgdan+evnnv2d2vr3Tad8QlPPsqfCshSMfkFHhgf1wa+OJQxfadiXQPHT9zImLvJmAO186eT8SJ3rDjm/2dGsIzc1XLprb7eM1+ytuc5s6ijPDd4WR3I1XlszSovUhsJ+GaMY+YxCwuLwMjUKOddsB/LVBepwm6COnBFdY4gXdxD2qHKc28Rh3h0ewSdNWQHL02hQRRcSZHQ3AORmr5G7N8JYh1+Kdp01uel4QS8sgZbxDb8hlfRJxqhpbyNN1YOq4y5WyHszmexBjini7Pe/p+zDT1Qeb52Txo32ZB6oZruz0h/jqEw7Do7JqDwzyr6OXxo/UwaMO/BPMPtfwFQjO17m6tjHXbGNiAI2NlVo/pjJ+M1WM78tdEexa+MKpcCOCwqq6zP2/VjV7vGOZzipruCE8N61qvkBmYT1zBcBTKsm9dvqVgi4hWdsHMLnwlssMu14HgXDq3+nJPYTjTN+MOP05Dk+KMywMoGkcjXq3HfAz8tw4t5JbA2X44owMS+fW8OIA3ZiAvW966EB7Z2R6aSAtX5+RoTqAlmHhxP/MnEvFd31U/AvIc3dw/A0AAA==";

  /** Logger */
  private static final Log log = LogFactory.getLog(SamplingEquipmentsMenuUI.class);

  private static final long serialVersionUID = 1L;

  protected ApplyFilterUI applyFilterUI;

  protected DaliHelpBroker broker;

  protected JButton clearButton;

  /**
   * Field initializers run before any constructor body, so the handler already exists when
   * $initialize calls handler.beforeInit.
   */
  protected final SamplingEquipmentsMenuUIHandler handler = createHandler();

  protected JPanel menuPanel;

  /**
   * Taken from the context by createModel; it may be null, which is why every binding method
   * checks it before use.
   */
  protected SamplingEquipmentsMenuUIModel model;

  protected ExtendedComboBox<SamplingEquipmentDTO> nameCombo;

  protected JLabel nameLabel;

  protected JButton searchButton;

  protected JPanel selectionButtonsPanel;

  /**
   * Grid container; addChildrenToSelectionPanel places the name and status panels in it with
   * GridBagConstraints.
   */
  protected Table selectionPanel;

  protected ExtendedComboBox<StatusDTO> statusCombo;

  protected JLabel statusLabel;

  /**
   * Holds nameLabel above nameCombo in a BorderLayout; registered in $objectMap as "$JPanel1".
   */
  private JPanel nameComboPanel;

  /**
   * Same arrangement as nameComboPanel for the status label and combo, registered as "$JPanel2".
   */
  private JPanel statusComboPanel;

  /**
   * Set true at the very start of $completeSetup; until then the addChildren methods and the
   * binding apply, process and remove calls return without acting, and once true a second
   * $initialize call returns at once.
   */
  private boolean allComponentsCreated;

  /**
   * Links this panel to its parent application UI before any component is built.
   */
  public SamplingEquipmentsMenuUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);

    $initialize();
  }

  /**
   * No parent context is attached, and nothing is put in this object's own context before
   * $initialize, so createModel looks the model up in an empty own context.
   */
  public SamplingEquipmentsMenuUI() {
    super();
    $initialize();
  }

  /**
   * The parent context is linked first because createModel, run inside $initialize, reads the
   * model from the context.
   */
  public SamplingEquipmentsMenuUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public SamplingEquipmentsMenuUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public SamplingEquipmentsMenuUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public SamplingEquipmentsMenuUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public SamplingEquipmentsMenuUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public SamplingEquipmentsMenuUI(LayoutManager layout,
                                  boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  public SamplingEquipmentsMenuUI(JAXXContext parentContext,
                                  LayoutManager layout,
                                  boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Decodes the compressed literal into the descriptor that describes this object's components and
   * bindings.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAL1Wz28bRRSemPxynPRHkkZBDaVNK5EgGPNDHFCANkkT1VUCqEmliBxgvDt2pox3NzOzZK2oiP+AXrnBFXFBcOOEOHDmwAXxLyDEgSvivdn1rjfexC6RsOSJd+Z77/vem5lv880fZEQrcuMRiyKqQs+IFqf3V/f23qs/4o65y7WjRGB8ReLPUImU9knFTee1ITf3tzC8moRX1/1W4Hvc64pe2SIT2rQl1wecG0Oey0c4Wld30uWVKAhVJ2sqqijrl3/9WXrifvZViZAoAHUXoZTr/aKySoa3SEm4hkwD0yesKpnXBBlKeE3QO4Vz65Jp/S5r8UPyKRnbIqMBU5DMkMXBS7Y5bHwUGDJ+6/77zOPyFUOchqKioXiLK+oyKWgoqD4Cdur4noFktMU81uRU8QZHWsEk1awVSMDww1AELQviXkh3kumNzrTehumHtSCw1KOGjLR8l0tDDv4H1m2kyqhH68r/mCtDXjiV+y483YOYNYvMQsvIYxsG24Q7EiUBcRcRVU7BUywIZHtTSMPVw5ohtUFLbdgQyiXPalvtzoUE0ynPBQ1IxwjfS5TN585cTLHL6pLn4zp7/yo+z+IwnxXqwSnbYvXeQu0koq7mwXDm6r4hb3cVeRgyV4kmf7270uRk0jpnHt2IoG6XuzZ4zY/yeTsCXysQWNGGmVCnap7H4ebJZZsXpxbzy1fSlq2FxvieTrdvNt+jiiM5UzHIkJlcJ+JZBC6n+EkNcOcgW3o5WVfkam5XwGNo5jGZCQztkxEVwjRs436vLT2ApdiQ5k8YEia0q//Mzfz6w+/fb3ZcaBq4rxRCu0wU3CFQfgC3QiD1xdiCQiNkdZsFK/ukHHfMOuxCgbCdZBnEAd9lDKcYTu8xfQApRsZ++/GnuY9+eYaUNsmE9Jm7yRBfI2VzoKALvnSj4PYdq2jyaBzGS/AdNmQivg54fg08qxD+TAH+6C53fMUgB7hJg0kN82Wcf8A1mnoCHcaDZsjYsTWcxxG0bqGgdan+evnnv2d2vr3Tad8QlPPsqfCshSMfkFHhgf1wa+OJQxfadiXQPHT9zImLvJmAO186eT8SJ3rDjm/2dGsIzc1XLprb7eM1+ytuc5s6ijPDd4WR3I1XlszSovUhsJ+GaMY+YxCwuLwMjUKOddsB/LVBepwm6COnBFdY4gXdxD2qHKc28Rh3h0ewSdNWQHL02hQRRcSZHQ3AORmr5G7N8JYh1+Kdp01uel4QS8sgZbxDb8hlfRJxqhpbyNN1YOq4y5WyHszmexBjini7Pe/p+zDT1Qeb52Txo32ZB6oZruz0h/jqEw7Do7JqDwzyr6OXxo/UwaMO/BPMPtfwFQjO17m6tjHXbGNiAI2NlVo/pjJ+M1WM78tdEexa+MKpcCOCwqq6zP2/VjV7vGOZzipruCE8N61qvkBmYT1zBcBTKsm9dvqVgi4hWdsHMLnwlssMu14HgXDq3+nJPYTjTN+MOP05Dk+KMywMoGkcjXq3HfAz8tw4t5JbA2X44owMS+fW8OIA3ZiAvW966EB7Z2R6aSAtX5+RoTqAlmHhxP/MnEvFd31U/AvIc3dw/A0AAA==");
  }

  /**
   * When setup has run and the id is registered, attaches the binding's listeners, then always
   * processes it so the current model value is pushed into the component.
   */
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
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

  /**
   * Copies the bindings into a new array; because $bindings is a TreeMap the array follows id
   * order, "nameCombo.selectedItem" before "statusCombo.selectedItem".
   */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * $activeBindings works as a reentrancy guard: while "nameCombo.selectedItem" is being
   * processed, a nested call for the same id with force false is skipped, so a combo update that
   * triggers another model change cannot loop. The finally block clears the id even if processing
   * throws.
   */
  public void processDataBinding(String id, boolean force) {
    if (force || !$activeBindings.contains(id)) {
      $activeBindings.add(id);
      try {
        if (allComponentsCreated && $bindings.containsKey(id)) {
          getDataBinding(id).processDataBinding();
        }
      } finally {
        $activeBindings.remove(id);
      }
    }
  }

  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the binding's listeners but leaves it in $bindings, so applyDataBinding can reattach
   * it later.
   */
  public void removeDataBinding(String id) {
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).removeDataBinding();
    }
  }

  /**
   * Single-argument forms pass a null name, storing or reading the unnamed value for that type.
   */
  public <T> T getContextValue(Class<T> type) {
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
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  /**
   * Walks up the Swing hierarchy from the given object rather than from this panel.
   */
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }

  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  @Override
  public <T> void setContextValue(T value) {
    delegateContext.setContextValue(value, null);
  }

  @Override
  public <T> void setContextValue(T value, String name) {
    delegateContext.setContextValue(value, name);
  }

  public ApplyFilterUI getApplyFilterUI() {
    return applyFilterUI;
  }

  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  public JButton getClearButton() {
    return clearButton;
  }

  @Override
  public SamplingEquipmentsMenuUIHandler getHandler() {
    return handler;
  }

  public JPanel getMenuPanel() {
    return menuPanel;
  }

  @Override
  public SamplingEquipmentsMenuUIModel getModel() {
    return model;
  }

  public ExtendedComboBox<SamplingEquipmentDTO> getNameCombo() {
    return nameCombo;
  }

  public JLabel getNameLabel() {
    return nameLabel;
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
   * Hands the component and help id to the broker, which installs the help hook on it.
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component cmp, String id) {
        broker.installUI(cmp, id);
    }
  public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }
  /**
   * Initialized with the other fields before the constructor body, so JAXXUtil.initContext in the
   * constructors has a context to link to the parent.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected Map<String, Object> $bindingSources = new HashMap<>();

  /**
   * Sorted by id, so JAXXUtil.applyDataBinding in $completeSetup applies the bindings in
   * alphabetical id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

  /**
   * Ids of bindings currently being processed; entries exist only for the duration of
   * processDataBinding.
   */
  protected List<Object> $activeBindings = new ArrayList<>();

  protected Map<String, Object> $objectMap = new HashMap<>();

  protected Map<?, ?> $previousValues = new HashMap<>();

  /**
   * Alias of this, used to register the root panel in $objectMap under "$JPanel0".
   */
  private SamplingEquipmentsMenuUI ui = this;

  protected JPanel getNameComboPanel() {
    return nameComboPanel;
  }

  protected JPanel getStatusComboPanel() {
    return statusComboPanel;
  }

  /**
   * Under the vertical BoxLayout set in createMenuPanel, the add order is the top-to-bottom order:
   * filter UI, selection grid, then buttons.
   */
  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
      return;
    }
    menuPanel.add(applyFilterUI);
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

  /**
   * Two rows in column 0, name at gridy 0 and status at gridy 1, each filling its cell with
   * 3-pixel insets on every side.
   */
  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    selectionPanel.add(nameComboPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(statusComboPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void createApplyFilterUI() {
    // The filter panel is built with this menu as its parent.
    applyFilterUI = new ApplyFilterUI(this);
    $objectMap.put("applyFilterUI", applyFilterUI);
    applyFilterUI.setName("applyFilterUI");
  }

  protected void createBroker() {
    // Help broker for the menu, created with the "dali.home.help" id.
    broker = new DaliHelpBroker("dali.home.help");
    $objectMap.put("broker", broker);
  }

  protected void createClearButton() {
    clearButton = new JButton();
    $objectMap.put("clearButton", clearButton);
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label", new Object[]{}));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip", new Object[]{}));
    // Records the action class on the button under the "applicationAction" client property rather
    // than adding a listener here.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected SamplingEquipmentsMenuUIHandler createHandler() {
    return new SamplingEquipmentsMenuUIHandler();
  }

  protected void createMenuPanel() {
    menuPanel = new JPanel();
    $objectMap.put("menuPanel", menuPanel);
    menuPanel.setName("menuPanel");
    // PAGE_AXIS stacks the menu's children vertically.
    menuPanel.setLayout(new BoxLayout(menuPanel, javax.swing.BoxLayout.PAGE_AXIS));
  }

  protected void createModel() {
    // Returns whatever SamplingEquipmentsMenuUIModel the context holds; if none was set, model
    // stays null.
    model = getContextValue(SamplingEquipmentsMenuUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createNameCombo() {
    // "samplingEquipment" passed to setProperty is the same model property the name binding
    // listens to; setBean in $completeSetup later supplies the model.
    nameCombo = new ExtendedComboBox(this);
    $objectMap.put("nameCombo", nameCombo);
    nameCombo.setName("nameCombo");
    nameCombo.setFilterable(true);
    nameCombo.setShowDecorator(false);
    nameCombo.setProperty("samplingEquipment");
    // Reset enabled so the user can clear the chosen equipment from the combo.
    nameCombo.setShowReset(true);
  }

  protected void createNameLabel() {
    nameLabel = new JLabel();
    $objectMap.put("nameLabel", nameLabel);
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("dali.property.name", new Object[]{}));
  }

  protected void createSearchButton() {
    searchButton = new JButton();
    $objectMap.put("searchButton", searchButton);
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label", new Object[]{}));
    searchButton.setToolTipText(I18n.t("dali.action.search.tip", new Object[]{}));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectionButtonsPanel() {
    selectionButtonsPanel = new JPanel();
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel);
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row with as many columns as children, so the clear and search buttons sit side by side
    // at equal width.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createSelectionPanel() {
    selectionPanel = new Table();
    $objectMap.put("selectionPanel", selectionPanel);
    selectionPanel.setName("selectionPanel");
  }

  protected void createStatusCombo() {
    // Configured like nameCombo but bound to the model's "status" property.
    statusCombo = new ExtendedComboBox(this);
    $objectMap.put("statusCombo", statusCombo);
    statusCombo.setName("statusCombo");
    statusCombo.setFilterable(true);
    statusCombo.setShowDecorator(false);
    statusCombo.setProperty("status");
    statusCombo.setShowReset(true);
  }

  protected void createStatusLabel() {
    statusLabel = new JLabel();
    $objectMap.put("statusLabel", statusLabel);
    statusLabel.setName("statusLabel");
    statusLabel.setText(I18n.t("dali.property.status", new Object[]{}));
  }

  /**
   * Raises allComponentsCreated before anything else so the addChildren methods and the
   * data-binding calls below actually run.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The menu panel is the only direct child of this panel; the rest is nested inside it.
    add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    nameComboPanel.add(nameLabel, BorderLayout.PAGE_START);
    nameComboPanel.add(nameCombo, BorderLayout.CENTER);
    statusComboPanel.add(statusLabel, BorderLayout.PAGE_START);
    statusComboPanel.add(statusCombo, BorderLayout.CENTER);
    addChildrenToSelectionButtonsPanel();

    // Applies each registered binding: listeners are attached to the model and current values are
    // pushed into both combos.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());

    nameCombo.setBeanType(SamplingEquipmentDTO.class);
    statusCombo.setBeanType(StatusDTO.class);
    clearButton.setAlignmentX(0.5F);
    searchButton.setAlignmentX(0.5F);
    // Titled border on the grid holding the two combos.
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title", new Object[]{})));
    nameLabel.setLabelFor(nameCombo);
    // Both combos share the same model bean, each reading and writing its own property set in
    // createNameCombo and createStatusCombo.
    nameCombo.setBean(model);
    statusLabel.setLabelFor(statusCombo);
    statusCombo.setBean(model);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  /**
   * Order matters: the model is fetched before the combos are created, the bindings are registered
   * before $completeSetup applies them, and handler.afterInit runs only once layout and bindings
   * are in place.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    // Registers this root panel in the component map before its children.
    $objectMap.put("$JPanel0", ui);
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    nameComboPanel = new JPanel();
    $objectMap.put("$JPanel1", nameComboPanel);
    nameComboPanel.setName("$JPanel1");
    nameComboPanel.setLayout(new BorderLayout());
    createNameLabel();
    createNameCombo();
    statusComboPanel = new JPanel();
    $objectMap.put("$JPanel2", statusComboPanel);
    statusComboPanel.setName("$JPanel2");
    statusComboPanel.setLayout(new BorderLayout());
    createStatusLabel();
    createStatusCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    setName("$JPanel0");
    // Must come before $completeSetup; otherwise $bindings would be empty when bindings are
    // applied and the combos would never follow the model.
    $registerDefaultBindings();
    $completeSetup();

    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // On each samplingEquipment change fired by the model, processDataBinding sets the model's
    // current equipment as nameCombo's selected item.
    registerDataBinding(new DefaultJAXXBinding(SamplingEquipmentsMenuUI.this, BINDING_NAME_COMBO_SELECTED_ITEM, true) {

      @Override
      public void applyDataBinding() {
        // Skips listener registration when the context supplied no model.
        if (model != null) {
          model.addPropertyChangeListener("samplingEquipment", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          nameCombo.setSelectedItem(model.getSamplingEquipment());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("samplingEquipment", this);
        }
      }

    });
    // Mirrors the name binding for the status property, driving statusCombo's selection from
    // model.getStatus().
    registerDataBinding(new DefaultJAXXBinding(SamplingEquipmentsMenuUI.this, BINDING_STATUS_COMBO_SELECTED_ITEM, true) {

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
          model.removePropertyChangeListener("status", this);
        }
      }

    });
  }

}

/*
 * Builds the search menu of the control rules screen: a titled selection area holding a rule-list
 * combo and a program combo, each under its label, above a row with a clear and a search button.
 * Building runs through $initialize: the handler's beforeInit first puts a RulesMenuUIModel into
 * the delegate context, createModel reads it back, the components are created and the two bindings
 * registered, $completeSetup assembles them and applies the bindings, and the handler's afterInit
 * runs last. The bindings carry each model property, ruleList and program, into the selected item
 * of its combo whenever the model fires a change.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.menu;

import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.manage.referential.menu.ReferentialMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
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
 * Search menu of the control rules screen: a rule list by its code, or the lists of a program.
 */
public class RulesMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, ReferentialMenuUI<RulesMenuUIModel, RulesMenuUIHandler>, JAXXObject {

  /**
   * Binding ids, named after the component and property they set; they are the keys of $bindings
   * and the names passed to applyDataBinding and processDataBinding.
   */
  public static final String BINDING_RULE_LIST_COMBO_SELECTED_ITEM = "ruleListCombo.selectedItem";
  public static final String BINDING_PROGRAM_COMBO_SELECTED_ITEM = "programCombo.selectedItem";

  private static final Log log = LogFactory.getLog(RulesMenuUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Every component created here, under its name, so getObjectById can return it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of the bindings being processed right now; processDataBinding checks it so that a nested
   * call for the same binding is dropped.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * Registered bindings by id; a TreeMap, so getDataBindings and the applying of all bindings in
   * $completeSetup go in id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Context values of this panel; createModel takes the model from here.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected DaliHelpBroker broker;
  protected JButton clearButton;
  /**
   * Created by a field initialiser, which runs before any constructor body, so the handler already
   * exists when $initialize calls beforeInit.
   */
  protected final RulesMenuUIHandler handler = createHandler();
  protected JPanel menuPanel;
  protected RulesMenuUIModel model;
  protected ExtendedComboBox<ProgramDTO> programCombo;
  protected JLabel programLabel;
  protected ExtendedComboBox<RuleListDTO> ruleListCombo;
  protected JLabel ruleListLabel;
  protected RulesMenuUI rulesMenuUI = this;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  /**
   * False until $completeSetup starts; until then binding calls do nothing, and once it is true
   * $initialize returns at once, so the panel is built only once.
   */
  private boolean allComponentsCreated;
  private JPanel $JPanel0;
  private JPanel $JPanel1;

  /**
   * Only this constructor links a parent UI, before the panel is built; the no-argument one builds
   * it bare and the third first takes its context from parentContext.
   */
  public RulesMenuUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public RulesMenuUI() {
    $initialize();
  }

  public RulesMenuUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Installs the listeners of a binding, provided the components exist and the id is registered,
   * then processes it once so the combo shows the current model value straight away; an unknown id
   * does nothing.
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
   * Runs one binding while guarding against re-entry: unless $force is set, a call for an id
   * already in $activeBindings returns at once, so if updating a combo makes the model fire the
   * same property again the nested call stops here. The finally block removes the id even when
   * processing throws, so the binding is never left blocked.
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
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the binding's listeners only; it stays in $bindings and can be applied again.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * The one-argument context methods use a null name, that is the unnamed entry for the class.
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

  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  public JButton getClearButton() {
    return clearButton;
  }

  @Override
  public RulesMenuUIHandler getHandler() {
    return handler;
  }

  @Override
  public RulesMenuUIModel getModel() {
    return model;
  }

  public ExtendedComboBox<ProgramDTO> getProgramCombo() {
    return programCombo;
  }

  public ExtendedComboBox<RuleListDTO> getRuleListCombo() {
    return ruleListCombo;
  }

  public JButton getSearchButton() {
    return searchButton;
  }

  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  protected void createBroker() {
    broker = new DaliHelpBroker("dali.home.help");
    $objectMap.put("broker", broker);
  }

  /**
   * No listener is added here; the button only carries ClearAction in its applicationAction client
   * property.
   */
  protected void createClearButton() {
    clearButton = new JButton();
    $objectMap.put("clearButton", clearButton);
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label", new Object[0]));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip", new Object[0]));
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected RulesMenuUIHandler createHandler() {
    return new RulesMenuUIHandler();
  }

  protected void createMenuPanel() {
    menuPanel = new JPanel();
    $objectMap.put("menuPanel", menuPanel);
    menuPanel.setName("menuPanel");
    menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
  }

  /**
   * Reads the model that the handler's beforeInit stored in the context, so it must run after
   * beforeInit; were it absent the model would be null and both bindings would skip every step.
   */
  protected void createModel() {
    model = getContextValue(RulesMenuUIModel.class);
    $objectMap.put("model", model);
  }

  /**
   * Filterable, with a reset control, and bound to the model property program, the same name as
   * RulesMenuUIModel.PROPERTY_PROGRAM.
   */
  protected void createProgramCombo() {
    programCombo = new ExtendedComboBox<>(this);
    $objectMap.put("programCombo", programCombo);
    programCombo.setName("programCombo");
    programCombo.setFilterable(true);
    programCombo.setShowDecorator(false);
    programCombo.setProperty("program");
    programCombo.setShowReset(true);
  }

  protected void createProgramLabel() {
    programLabel = new JLabel();
    $objectMap.put("programLabel", programLabel);
    programLabel.setName("programLabel");
    programLabel.setText(I18n.t("dali.property.program", new Object[0]));
  }

  /**
   * As for the program combo, but for the model property ruleList.
   */
  protected void createRuleListCombo() {
    ruleListCombo = new ExtendedComboBox<>(this);
    $objectMap.put("ruleListCombo", ruleListCombo);
    ruleListCombo.setName("ruleListCombo");
    ruleListCombo.setFilterable(true);
    ruleListCombo.setShowDecorator(false);
    ruleListCombo.setProperty("ruleList");
    ruleListCombo.setShowReset(true);
  }

  protected void createRuleListLabel() {
    ruleListLabel = new JLabel();
    $objectMap.put("ruleListLabel", ruleListLabel);
    ruleListLabel.setName("ruleListLabel");
    ruleListLabel.setText(I18n.t("dali.rule.ruleList.code", new Object[0]));
  }

  protected void createSearchButton() {
    searchButton = new JButton();
    $objectMap.put("searchButton", searchButton);
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label", new Object[0]));
    searchButton.setToolTipText(I18n.t("dali.rule.search.tip", new Object[0]));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  /**
   * One row with as many columns as children, so the clear and search buttons share the width
   * equally.
   */
  protected void createSelectionButtonsPanel() {
    selectionButtonsPanel = new JPanel();
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel);
    selectionButtonsPanel.setName("selectionButtonsPanel");
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createSelectionPanel() {
    selectionPanel = new Table();
    $objectMap.put("selectionPanel", selectionPanel);
    selectionPanel.setName("selectionPanel");
  }

  /**
   * The flag is set first so that the bindings applied further down are not skipped.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(menuPanel);
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);
    // Both rows sit in column 0 with anchor 10 (GridBagConstraints.CENTER), fill 1
    // (GridBagConstraints.BOTH) and a 3-pixel margin on every side.
    selectionPanel.add($JPanel0, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel1, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    $JPanel0.add(ruleListLabel, BorderLayout.PAGE_START);
    $JPanel0.add(ruleListCombo, BorderLayout.CENTER);
    $JPanel1.add(programLabel, BorderLayout.PAGE_START);
    $JPanel1.add(programCombo, BorderLayout.CENTER);
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
    // Applies every registered binding: listeners go on the model and each combo receives the
    // model's current value.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    ruleListCombo.setBeanType(RuleListDTO.class);
    programCombo.setBeanType(ProgramDTO.class);
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title", new Object[0])));
    ruleListLabel.setLabelFor(ruleListCombo);
    // Each combo gets the model as its bean, to go with the property name set when it was created.
    ruleListCombo.setBean(model);
    programLabel.setLabelFor(programCombo);
    programCombo.setBean(model);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  /**
   * beforeInit must come before createModel, because the model is read from the context entry it
   * sets, and afterInit must come last, once every component and binding exists.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("rulesMenuUI", this);
    createModel();
    createBroker();
    createMenuPanel();
    createSelectionPanel();
    $JPanel0 = new JPanel();
    $objectMap.put("$JPanel0", $JPanel0);
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());
    createRuleListLabel();
    createRuleListCombo();
    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());
    createProgramLabel();
    createProgramCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    setName("rulesMenuUI");
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Both bindings run from model to combo. For example ClearAction's setRuleList(null) fires
   * ruleList, the binding listening since applyDataBinding is processed, and ruleListCombo's
   * selected item becomes null.
   */
  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_RULE_LIST_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        // Every step checks the model, since createModel can leave it null.
        if (model != null) {
          model.addPropertyChangeListener("ruleList", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          ruleListCombo.setSelectedItem(model.getRuleList());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("ruleList", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PROGRAM_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("program", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          programCombo.setSelectedItem(model.getProgram());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("program", this);
        }
      }
    });
  }
}

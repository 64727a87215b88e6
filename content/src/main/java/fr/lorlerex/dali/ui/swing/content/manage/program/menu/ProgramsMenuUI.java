/*
 * Builds a Swing search panel for choosing a program by its code or by its mnemonic, and keeps
 * both pickers in step with a model read from the context. Every constructor ends in initialize,
 * which runs the handler's beforeInit, creates each component and records it in $objectMap under
 * its id, registers four data bindings, and then calls completeSetup to assemble the tree, apply
 * the bindings and attach the model to both combos before the handler's afterInit runs. Bindings
 * are kept in $bindings and run through processDataBinding, which uses $activeBindings to skip a
 * binding that is already running. Context values live in delegateContext. The clear and search
 * buttons carry an action class in a client property instead of a listener.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.menu;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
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
 * Acts as its own JAXX context, a help-aware UI using DaliHelpBroker, and the referential menu
 * view paired with ProgramsMenuUIModel and ProgramsMenuUIHandler.
 */
public class ProgramsMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, ReferentialMenuUI<ProgramsMenuUIModel, ProgramsMenuUIHandler>, JAXXObject {


  /** Constant <code>BINDING_PROGRAM_CODE_COMBO_ENABLED="programCodeCombo.enabled"</code> */
  public static final String BINDING_PROGRAM_CODE_COMBO_ENABLED = "programCodeCombo.enabled";
  /** Constant <code>BINDING_PROGRAM_CODE_COMBO_SELECTED_ITEM="programCodeCombo.selectedItem"</code> */
  public static final String BINDING_PROGRAM_CODE_COMBO_SELECTED_ITEM = "programCodeCombo.selectedItem";
  /** Constant <code>BINDING_PROGRAM_MNEMONIC_COMBO_ENABLED="programMnemonicCombo.enabled"</code> */
  public static final String BINDING_PROGRAM_MNEMONIC_COMBO_ENABLED = "programMnemonicCombo.enabled";
  /** Constant <code>BINDING_PROGRAM_MNEMONIC_COMBO_SELECTED_ITEM="programMnemonicCombo.selectedItem"</code> */
  public static final String BINDING_PROGRAM_MNEMONIC_COMBO_SELECTED_ITEM = "programMnemonicCombo.selectedItem";
  /** Constant <code>$jaxxObjectDescriptor</code> */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1Wz28bRRSeuPnlpGnTJI0CDZCmlUhQGRcQBxRCmziN4iqBqkmlqDnAeHfsTBnPbmdnyVpWEX8CElyR4I6QkJA4cEIcOHPggvgXKsSBK+K92fXajjexSxCRMvbMvB/f++bNN/76KRkKNLn6iEUR1aEyosbp3bX9/ffKj7hjNnjgaOEbT5P4byBHcgdk3E3XA0OuHWyjeyFxLxS9mu8prtq8V7bJWGDqkgeHnBtDXuj0cIKgsJtur0R+qJtRU1BZUb/884/cp+4nX+UIiXxAdxFKWejl1apkcJvkhGvIFGT6iBUkU1WAoYWqAt4JXCtKFgTvshp/TD4mI9tk2Gcaghmy2H/JNob1j3xDRq/fvccUlzcNKVY0FRXNa1xTl0lBQ0GDI8hOHU8ZCEZrTLEqp772qprVaI2rkN6LJ8EOTB6UfN+GHjZkqOa5XBqy9R9E3cFQrdDDZe19yLUhL58YewNmW+Czbi1brnmMbgsGmpHRKHGIWUCrfGo8wXxf1jeFNFw/KBlS6reUinWhXIIprmJFa+2xMMFUmudCAJaOEZ5KkM119EycYo+VJe/0a57dazifwWEu3ZtM6CwCddus3F2vXUTjK5k+0EFlz5DVtpIfh8zVosrfaK876TNa5kzROxGw4HLXOq97UWf4JtzXM+DOJKl3FK95SjgpupdwuHainc2Ee4uddpdTStdDYzwVpMc708nhuCM507GRIdMdFMWraLic2p8PwNw5bG29muxrcqXj1EBDaEtDWpd84IAM6RCW4ZgPumXnPmzFgjN3THAwoN39e3b61x9+/26zqTJTkPtypmmbSMLtB+p8uDUCU1+MJSY0QhZ2mL9yQPIxY1ZB5zOA7SbbAA7yXUJ3iu50iwWHEGJo5Lcff5r94JdzJLdJxqTH3E2G9iWSN4caWPCkG/m3bltE549GYZyE/0FDxuLrgv1tYK5D+JgA+6MN7niaQQxQkwqTAazncf0+D1C0E9NBbD1DRhpWcJ5EQN18BnUp/nL+57+md7+93aRvAMp57kTzFoVDD8mwUFIobmU6UeBMWR73Ax66Xktps7SXgPpOHr8xiVK9ace3utgaQPHztIvid6uxbr/FNNepozkzfE8Yyd14Z8ksLVqdAnmqiGqsQwYNFpeXgSjMUbQM4Lc7pEuJ/B5wcnCpJd7UTTyjqcZx/XiCh8QjOKvnLY6kA+up1jtgmYWjS716ITlnbyZi527J8BooRdwPtMpN8pgsLQOe0SYG6JgkCXzjCrsPnt6bjSyBwSC7bdGXlhdWVxdUKGUmi106+mw8zmZi6Mmlgv7LQpMprf8Xnze6euIZucwU/F7oQVSm3sfHWzgMm3nNtjTIe6OIah9PqYOXEUoYY3ZewkcctLkpLpbrFy3XsQGNpZ/aF4PK+FEdN54n94S/Z83nTzQ3ws8qr/35+bdVzTR2babTyhqsCOWmVc1lwMysZzbD8IRKOh7GXqWgjklW98CYXHjbZYYtlAEgvLrvdMUewHG6Z0Rc/gyHz7MjzPeBaRSfkr26z0+Jc/XMSK73FeGLUyIsnRnDK32wMQZnX1X4C3b/lEg3+sLyzSkRCn1gGRRO/HPrTCi+74HiH/GIpe5+DgAA";
  /** Constant <code>log</code> */
  private static final Log log = LogFactory.getLog(ProgramsMenuUI.class);
  /** Constant <code>serialVersionUID=1L</code> */
  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings being processed right now. processDataBinding adds an id before it runs and
   * removes it afterwards, so a binding that is reached again while it is still running is
   * skipped.
   */
  protected List<Object> $activeBindings = new ArrayList<>();
  protected Map<String, Object> $bindingSources = new HashMap<>();
  /**
   * Keyed by binding id in a TreeMap, so getDataBindings and the key set applied in completeSetup
   * follow sorted id order. For example, programCodeCombo.enabled comes before
   * programCodeCombo.selectedItem.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
  /**
   * Maps component ids to instances. It is filled by the create methods and by initialize for the
   * unnamed panels, and getObjectById reads from it.
   */
  protected Map<String, Object> $objectMap = new HashMap<>();
  protected Map<?, ?> $previousValues = new HashMap<>();
  /**
   * Stays false until completeSetup. While it is false, the binding methods and the addChildren
   * methods do nothing, and once it is true a second call to initialize returns at once.
   */
  private boolean allComponentsCreated;
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ApplyFilterUI applyFilterUI;
  protected DaliHelpBroker broker;
  protected JButton clearButton;
  /**
   * Set from a field initializer, so createHandler runs before any constructor body. In a subclass
   * override it runs before that subclass's own fields are assigned.
   */
  protected final ProgramsMenuUIHandler handler = createHandler();
  protected JPanel menuPanel;
  /**
   * Not built here but looked up from the context in createModel. If no ProgramsMenuUIModel is
   * present it stays null, and then the two selectedItem bindings do nothing.
   */
  protected ProgramsMenuUIModel model;
  protected ExtendedComboBox<ProgramDTO> programCodeCombo;
  protected JLabel programCodeLabel;
  protected ExtendedComboBox<ProgramDTO> programMnemonicCombo;
  protected JLabel programMnemonicLabel;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  /**
   * Points to this panel. initialize registers it in $objectMap as $JPanel0, the same name it
   * later gives itself.
   */
  private ProgramsMenuUI rootPanel = this;
  /**
   * Created inline in initialize with a BorderLayout, and holds the code label above the code
   * combo. programMnemonicPanel below is built the same way for the mnemonic pair.
   */
  private JPanel programCodePanel;
  private JPanel programMnemonicPanel;

  /**
   * <p>Constructor for ProgramsMenuUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public ProgramsMenuUI(ApplicationUI parentUI) {
    // Runs before initialize, so whatever it sets up is already in place when createModel reads
    // the model from the context.
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * <p>Constructor for ProgramsMenuUI.</p>
   */
  public ProgramsMenuUI() {
    initialize();
  }

  /**
   * <p>Constructor for ProgramsMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public ProgramsMenuUI(JAXXContext parentContext) {
    // The context must be prepared before initialize, because createModel obtains
    // ProgramsMenuUIModel through getContextValue.
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>Constructor for ProgramsMenuUI.</p>
   *
   * @param isDoubleBuffered a boolean.
   */
  public ProgramsMenuUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    initialize();
  }

  /**
   * <p>Constructor for ProgramsMenuUI.</p>
   *
   * @param parentContext    a {@link jaxx.runtime.JAXXContext} object.
   * @param isDoubleBuffered a boolean.
   */
  public ProgramsMenuUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>Constructor for ProgramsMenuUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public ProgramsMenuUI(LayoutManager layout) {
    // The layout given here is the one used when completeSetup adds menuPanel to this panel
    // without constraints.
    super(layout);
    initialize();
  }

  /**
   * <p>Constructor for ProgramsMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout        a {@link java.awt.LayoutManager} object.
   */
  public ProgramsMenuUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>Constructor for ProgramsMenuUI.</p>
   *
   * @param layout           a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ProgramsMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    initialize();
  }

  /**
   * <p>Constructor for ProgramsMenuUI.</p>
   *
   * @param parentContext    a {@link jaxx.runtime.JAXXContext} object.
   * @param layout           a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ProgramsMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor again on each call, because the result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  @Override
  public void applyDataBinding(String id) {
    // Before completeSetup, only processing is attempted, and that is guarded as well. Afterwards
    // the binding first attaches its listener and then pushes the current value.
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).applyDataBinding();
    }
    processDataBinding(id);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Declared public, which widens the protected method inherited from java.awt.Component, and
    // only delegates to it.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>Getter for the field <code>$objectMap</code>.</p>
   *
   * @return a {@link java.util.Map} object.
   */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /** {@inheritDoc} */
  @Override
  public JAXXBinding getDataBinding(String id) {
    return $bindings.get(id);
  }

  /** {@inheritDoc} */
  @Override
  public JAXXBinding[] getDataBindings() {
    // Returns a new array, ordered by binding id because $bindings is a TreeMap.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /** {@inheritDoc} */
  @Override
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param id    a {@link java.lang.String} object.
   * @param force a boolean.
   */
  public void processDataBinding(String id, boolean force) {
    // When force is false, an id already in $activeBindings returns at once, which stops a binding
    // from running inside itself. Passing true bypasses this guard.
    if (!force && $activeBindings.contains(id)) return;
    $activeBindings.add(id);
    try {
      if (allComponentsCreated && $bindings.containsKey(id)) {
        getDataBinding(id).processDataBinding();
      }
    } finally {
      // Done in finally so that an exception thrown by a binding does not leave its id stuck as
      // active, which would block it from running again.
      $activeBindings.remove(id);
    }
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param id a {@link java.lang.String} object.
   */
  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding) {
    // A binding with an id that is already registered replaces the earlier one.
    $bindings.put(binding.getId(), binding);
  }

  /**
   * <p>removeDataBinding.</p>
   *
   * @param id a {@link java.lang.String} object.
   */
  public void removeDataBinding(String id) {
    if (allComponentsCreated && $bindings.containsKey(id)) {
      // Only detaches the binding's listener. The binding stays in $bindings and can be applied
      // again later.
      getDataBinding(id).removeDataBinding();
    }
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> type) {
    // A null name selects the unnamed entry for that type. The other single-argument context
    // methods below do the same.
    return delegateContext.getContextValue(type, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

  /**
   * <p>Getter for the field <code>delegateContext</code>.</p>
   *
   * @return a {@link jaxx.runtime.JAXXContext} object.
   */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Searches upward from this panel for the nearest enclosing container of the requested class.
    return SwingUtil.getParentContainer(this, klass);
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Object object, Class<O> klass) {
    return SwingUtil.getParentContainer(object, klass);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T value) {
    delegateContext.setContextValue(value, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T value, String name) {
    delegateContext.setContextValue(value, name);
  }

  /**
   * <p>Getter for the field <code>applyFilterUI</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI} object.
   */
  public ApplyFilterUI getApplyFilterUI() {
    return applyFilterUI;
  }

  /**
   * <p>Getter for the field <code>broker</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.DaliHelpBroker} object.
   */
  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>Getter for the field <code>clearButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getClearButton() {
    return clearButton;
  }

  /**
   * <p>Getter for the field <code>handler</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.program.menu.ProgramsMenuUIHandler} object.
   */
  @Override
  public ProgramsMenuUIHandler getHandler() {
    return handler;
  }

  /**
   * <p>Getter for the field <code>menuPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getMenuPanel() {
    return menuPanel;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.program.menu.ProgramsMenuUIModel} object.
   */
  @Override
  public ProgramsMenuUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>programCodeCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<ProgramDTO> getProgramCodeCombo() {
    return programCodeCombo;
  }

  /**
   * <p>Getter for the field <code>programCodeLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getProgramCodeLabel() {
    return programCodeLabel;
  }

  /**
   * <p>Getter for the field <code>programMnemonicCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<ProgramDTO> getProgramMnemonicCombo() {
    return programMnemonicCombo;
  }

  /**
   * <p>Getter for the field <code>programMnemonicLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getProgramMnemonicLabel() {
    return programMnemonicLabel;
  }

  /**
   * <p>Getter for the field <code>searchButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getSearchButton() {
    return searchButton;
  }

  /**
   * <p>Getter for the field <code>selectionButtonsPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }

  /**
   * <p>Getter for the field <code>selectionPanel</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
  public Table getSelectionPanel() {
    return selectionPanel;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component comp, String helpId) {
    // Installs help on the given component through the broker passed in, not through the broker
    // field.
    broker.installUI(comp, helpId);
  }

  /** {@inheritDoc} */
  @Override
  public void showHelp(String helpId) {
    // Relies on the broker field, which is null until createBroker has run in initialize.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>Getter for the field <code>programCodePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getProgramCodePanel() {
    return programCodePanel;
  }

  /**
   * <p>Getter for the field <code>programMnemonicPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getProgramMnemonicPanel() {
    return programMnemonicPanel;
  }

  protected void addChildrenToMenuPanel() {
    // The adding order sets the top-to-bottom order in menuPanel's vertical BoxLayout: filter UI
    // first, then the selection table, then the buttons.
    if (allComponentsCreated) {

      // applyFilterUI
      menuPanel.add(applyFilterUI);

      // selectionPanel
      menuPanel.add(selectionPanel);

      // selectionButtonsPanel
      menuPanel.add(selectionButtonsPanel);
    }
  }

  protected void addChildrenToSelectionButtonsPanel() {
    // Adding clear before search puts clear on the left in the single-row grid.
    if (allComponentsCreated) {

      // clearButton
      selectionButtonsPanel.add(clearButton);

      // searchButton
      selectionButtonsPanel.add(searchButton);
    }
  }

  protected void addChildrenToSelectionPanel() {
    if (allComponentsCreated) {

      // programCodePanel
      selectionPanel.add(programCodePanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));

      // programMnemonicPanel
      selectionPanel.add(programMnemonicPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    }
  }

  protected void createApplyFilterUI() {
    // Receives this panel as its constructor argument. It is created after createModel, so the
    // model is already in the context and in $objectMap.
    $objectMap.put("applyFilterUI", applyFilterUI = new ApplyFilterUI(this));
    applyFilterUI.setName("applyFilterUI");
  }

  protected void createBroker() {
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected void createClearButton() {
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip"));
    // Only the action class is stored, under the applicationAction client property. No
    // ActionListener is added here.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected ProgramsMenuUIHandler createHandler() {
    // Called from the handler field's initializer, so an override must not depend on fields set in
    // a constructor.
    return new ProgramsMenuUIHandler();
  }

  protected void createMenuPanel() {
    $objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    // Axis 3 is BoxLayout.PAGE_AXIS, which stacks the children vertically in the order they are
    // added.
    menuPanel.setLayout(new BoxLayout(menuPanel, 3));
  }

  protected void createModel() {
    // getContextValue with no name reads the unnamed ProgramsMenuUIModel entry from
    // delegateContext, and the result may be null.
    $objectMap.put("model", model = getContextValue(ProgramsMenuUIModel.class));
  }

  protected void createProgramCodeCombo() {
    // Filterable and resettable, without a decorator. Both combos name the same program property
    // and both receive the same model as their bean in completeSetup.
    $objectMap.put("programCodeCombo", programCodeCombo = new ExtendedComboBox<>(this));
    programCodeCombo.setName("programCodeCombo");
    programCodeCombo.setFilterable(true);
    programCodeCombo.setShowDecorator(false);
    programCodeCombo.setProperty("program");
    programCodeCombo.setShowReset(true);
  }

  protected void createProgramCodeLabel() {
    $objectMap.put("programCodeLabel", programCodeLabel = new JLabel());
    programCodeLabel.setName("programCodeLabel");
    programCodeLabel.setText(I18n.t("dali.property.program.code"));
  }

  protected void createProgramMnemonicCombo() {
    // Configured the same way as programCodeCombo, including the shared program property.
    $objectMap.put("programMnemonicCombo", programMnemonicCombo = new ExtendedComboBox<>(this));
    programMnemonicCombo.setName("programMnemonicCombo");
    programMnemonicCombo.setFilterable(true);
    programMnemonicCombo.setShowDecorator(false);
    programMnemonicCombo.setProperty("program");
    programMnemonicCombo.setShowReset(true);
  }

  protected void createProgramMnemonicLabel() {
    $objectMap.put("programMnemonicLabel", programMnemonicLabel = new JLabel());
    programMnemonicLabel.setName("programMnemonicLabel");
    programMnemonicLabel.setText(I18n.t("dali.property.program.name"));
  }

  protected void createSearchButton() {
    $objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label"));
    searchButton.setToolTipText(I18n.t("dali.action.search.tip"));
    // Like the clear button, it holds its action class in a client property rather than a
    // listener.
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectionButtonsPanel() {
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // GridLayout(1, 0) means one row with as many columns as there are children, so the two
    // buttons share the width equally.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createSelectionPanel() {
    $objectMap.put("selectionPanel", selectionPanel = new Table());
    selectionPanel.setName("selectionPanel");
  }

  private void completeSetup() {
    // Must be set first, because addChildren and applyDataBinding do nothing while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Added without a constraint, so its placement depends on the layout this panel was given.
    add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    // The "First" constraint is BorderLayout.PAGE_START, which puts each label above its combo
    // placed at "Center".
    programCodePanel.add(programCodeLabel, "First");
    programCodePanel.add(programCodeCombo, "Center");
    programMnemonicPanel.add(programMnemonicLabel, "First");
    programMnemonicPanel.add(programMnemonicCombo, "Center");
    addChildrenToSelectionButtonsPanel();
    // Applies every registered binding after all components exist and are nested, but before the
    // combos receive their bean type and bean below. For example, when the model's program is P,
    // processing programCodeCombo.selectedItem selects P in the code combo, and processing
    // programMnemonicCombo.enabled then finds that selection and disables the mnemonic combo.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    programCodeCombo.setBeanType(ProgramDTO.class);
    programMnemonicCombo.setBeanType(ProgramDTO.class);
    // Centers each button horizontally, for layouts that honor alignmentX.
    clearButton.setAlignmentX(0.5F);
    searchButton.setAlignmentX(0.5F);
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title")));
    // Links each label to its combo, so the label's mnemonic and accessibility target that combo.
    programCodeLabel.setLabelFor(programCodeCombo);
    // Both combos share the same model as their bean, next to their shared program property.
    programCodeCombo.setBean(model);
    programMnemonicLabel.setLabelFor(programMnemonicCombo);
    programMnemonicCombo.setBean(model);
    // Icons are loaded by action name through SwingUtil.
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  private void initialize() {
    // Guard so the body runs at most once, even when several constructor paths reach it.
    if (allComponentsCreated) return;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // inner components creation
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", rootPanel);
    // The model is looked up first, so it is already set when the later components and the
    // bindings' null checks read it.
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    // The two row panels have no create method and are built inline with a BorderLayout.
    $objectMap.put("$JPanel1", programCodePanel = new JPanel());
    programCodePanel.setName("$JPanel1");
    programCodePanel.setLayout(new BorderLayout());
    createProgramCodeLabel();
    createProgramCodeCombo();
    $objectMap.put("$JPanel2", programMnemonicPanel = new JPanel());
    programMnemonicPanel.setName("$JPanel2");
    programMnemonicPanel.setLayout(new BorderLayout());
    createProgramMnemonicLabel();
    createProgramMnemonicCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    setName("$JPanel0");
    // Bindings must be registered before completeSetup, because completeSetup applies only the ids
    // already in $bindings.
    registerDefaultBindings();
    completeSetup();
    // afterInit runs last, once the component tree, the bindings and the model wiring are all in
    // place.
    handler.afterInit(this);
  }

  // both combos follow the model's program; each one is disabled while the other has a selection
  private void registerDefaultBindings() {
    // Listens for changes to the model's program property and copies the value into the code
    // combo. With a null model, applying, processing and removing all do nothing.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PROGRAM_CODE_COMBO_SELECTED_ITEM, true) {

      public void applyDataBinding() {
        if ((model != null)) {
          model.addPropertyChangeListener("program", this);
        }
      }

      public void processDataBinding() {
        if ((model != null)) {
          programCodeCombo.setSelectedItem(model.getProgram());
        }
      }

      public void removeDataBinding() {
        if ((model != null)) {
          model.removePropertyChangeListener("program", this);
        }
      }
    });

    // Watches the mnemonic combo's selectedItem and sets whether the code combo is enabled.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PROGRAM_CODE_COMBO_ENABLED, true) {

      public void applyDataBinding() {
        if ((programMnemonicCombo != null)) {
          programMnemonicCombo.addPropertyChangeListener("selectedItem", this);
        }
      }

      public void processDataBinding() {
        if ((programMnemonicCombo != null)) {
          // For example, with no mnemonic selection the code combo is enabled, and once a program
          // P is selected there the code combo becomes disabled.
          programCodeCombo.setEnabled((programMnemonicCombo.getSelectedItem()) == null);
        }
      }

      public void removeDataBinding() {
        if ((programMnemonicCombo != null)) {
          programMnemonicCombo.removePropertyChangeListener("selectedItem", this);
        }
      }
    });

    // Mirrors the code binding: it listens to the model's program property and copies it into the
    // mnemonic combo.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PROGRAM_MNEMONIC_COMBO_SELECTED_ITEM, true) {

      public void applyDataBinding() {
        if ((model != null)) {
          model.addPropertyChangeListener("program", this);
        }
      }

      public void processDataBinding() {
        if ((model != null)) {
          programMnemonicCombo.setSelectedItem(model.getProgram());
        }
      }

      public void removeDataBinding() {
        if ((model != null)) {
          model.removePropertyChangeListener("program", this);
        }
      }
    });

    // Watches the code combo's selectedItem and sets whether the mnemonic combo is enabled.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PROGRAM_MNEMONIC_COMBO_ENABLED, true) {

      public void applyDataBinding() {
        if ((programCodeCombo != null)) {
          programCodeCombo.addPropertyChangeListener("selectedItem", this);
        }
      }

      public void processDataBinding() {
        if ((programCodeCombo != null)) {
          // For example, if the code combo's selection is P, the mnemonic combo is disabled, and
          // clearing that selection back to null enables it again.
          programMnemonicCombo.setEnabled((programCodeCombo.getSelectedItem()) == null);
        }
      }

      public void removeDataBinding() {
        // Detaching this listener stops code-combo selections from toggling the mnemonic combo
        // until the binding is applied again.
        if ((programCodeCombo != null)) {
          programCodeCombo.removePropertyChangeListener("selectedItem", this);
        }
      }
    });
  }
}

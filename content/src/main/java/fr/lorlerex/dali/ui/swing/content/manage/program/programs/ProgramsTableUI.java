/*
 * Builds a titled panel with a table of programs and a row of actions beneath it: a combo box, a
 * hidden edit button and three hidden buttons for managers, recorder persons and recorder
 * departments. Construction runs initialize, which gets the model from the context, creates each
 * widget and records it in objectMap under its id, and registers four bindings. completeSetup then
 * lays out the widgets, applies the bindings and installs the validator UI. Each binding follows
 * the model's "selectedRows" property and enables its widget only when exactly one row is
 * selected, while button clicks go to the handler, which is also called before and after
 * initialization.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.programs;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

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

/**
 * Children are added to this Table with GridBagConstraints. The help, Dali UI, JAXX object and
 * validator contracts let the handler, the validators and the help broker reach the panel's
 * widgets, model and context.
 */
public class ProgramsTableUI extends Table implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ProgramsTableUIModel, ProgramsTableUIHandler>, JAXXObject, JAXXValidator {

  /*
   * ProgramsTableUI Bindings
   */
  public static final String BINDING_EDIT_COMBOBOX_ENABLED = "editCombobox.enabled";
  /**
   * Each binding id names a widget and the property it drives. The same strings are passed to the
   * DefaultJAXXBinding instances registered in registerDefaultBindings, which store them under
   * these ids in bindings.
   */
  public static final String BINDING_SHOW_MANAGERS_BUTTON_ENABLED = "showManagersButton.enabled";
  public static final String BINDING_SHOW_RECORDER_DEPARTMENTS_BUTTON_ENABLED = "showRecorderDepartmentsButton.enabled";
  public static final String BINDING_SHOW_RECORDER_PERSONS_BUTTON_ENABLED = "showRecorderPersonsButton.enabled";

  /**
   * The following metadata are used by {@link #$getJAXXObjectDescriptor()} to
   * create the descriptor.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Wz28bRRR+ceOkdhpSEqW0aoKckKq2Wq2JEAcUCm0SRUmUQBSHKqovjHcn9pTdne3sON4QFRAXrhw5wp0LEjdOiANnDlwQ/wJCHLgi3szaXq+9/iHFPuyu5733vfe+mfftfv8XpH0BK89JEBii7krmUGP/yenph5Xn1JTb1DcF8yQXEP4mUpAqw4zVXvclvFE+UOHFZnhxizsed6nbEb1xAFlfXtjUr1EqJSzHI0zfL5ba5o3Aq4sWaruoJNRv//k79bX1xXcpgMDD6maxldywqKiTyQNIMUvCPGY6J0WbuFUsQzC3ivXOqrUtm/j+B8ShL+AzmD6AKY8IBJOwOnrLGkPHB56ErCQVmx4Rl9oSds+Ewc4EdagwLGIzo84Mv4H5DZO7EuEMh7ikSg1P8KogTuvuG0fNhxOF9tGe5+kMUxLSDrcU9OG4oA8VXoQ/VRH8Eyok3O+bYBv/7WLMpvaMQjPnaLAIciPhQWyX2oYmQkldn7YWI4TZtf2SKbhtK/7elPCa2qOgGdRhUu6ZKMrr7EiC0VH5izqxBKvSt6Ly9QaFJegAhbLYBru+tq83D7PPx7Lr1Xjilu+6+r+sLnfbthvUYhKPTYVXeCBhMYal1zd5oHxfb4fMqZDtuuNcbNalxF2EhVhUuBqPmfdrvHGod1r4kcO9uNcd5XVMTS4sKo7Qk7v9nZc7nbcpToR08DwlBAi4G9tmHHMjGvNoDifKkBZ1XJZwu9yrDMdoCjXhdpcmKEBt/e/Wwu8//fnjTksI5jD3YqJrh47hgOLJ8PAwM5V6LlSBumR28ZB4G2XI+NRGEdQit5RQWKlpxuIw36sq3FDhxi7xawiRnv7j519uffzbNUjtQNbmxNohyn8PMrImkAVuW4H3/mNd0Y3GdbzeVLWpKdPsSti63NRPYeCFYQpKJD1h0qZWaMnL/Kqev65BNqRyWi0UXgbI3FICc+3yK5lf/10o/fC4xd4EdnOnr3vEYPoZTDHXZi7VQtrUyEThnPF8Wrd4pIVJ6ggxefSac7+ur2/30JSKxO7zyxpxLRvn2aWNJ6Zk3G2NkJavfNfkPMz1jkW4ljgEcVPPkS+8lDBNXVU4vkzuXeqijCqVIWPUOuYNP18wfPYpzRdyjx7l1nFPVFPvaLLV0wZ0ScKw7q9hznPmM61o6TNi+3jPEt37npJ4mFRweJM0wNtNfUZM7jjcNZQlqYJuhRlWRDo5ZW9hzSKWEw+q09wHCTOSc/uEeSfae2WgN55vbzy8J2jkuBtfS2xFxA9bd//5UYLGR0P/l8C42RjcWMd8dTPycNTA8bEy+G03jBkl5Ta54OgMr7yLXzMkV2Guha/r93qSTajr0giIWSSh6qoqTpXPl8lIK0OR1PJXAxDuXxmhcGWEByPwMcnM8LujD8baSFV8c2UmBiGMxsQgBMXE/+vM7HmuDQAA";

  /** Logger. */
  private static final Log log = LogFactory.getLog(ProgramsTableUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Decodes the compressed constant again on each call; the result is not kept.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /** Contains all data binding names. */
  protected List<Object> activeBindings = new ArrayList<Object>();

  /** Contains the default data binding source for widgets. */
  protected Map<String, Object> bindingSources = new HashMap<String, Object>();

  /** Contains all possible data bindings. */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

  /** Contains all instantiated objects indexed by their id. */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();

  protected Map<?, ?> previousValues = new HashMap<Object, Object>();

  /**
   * Stays false until completeSetup begins. While it is false, the binding methods and the methods
   * that add children return without acting. Once it is true, a second call to initialize returns
   * at once.
   */
  private boolean allComponentsCreated;

  /** Instanciated contexts. */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /**
   * Attaches the binding's listener only when all components exist and the id is registered. It
   * then always runs processDataBinding, so the widget shows the current model state at once; an
   * unknown id passes through both steps and does nothing.
   */
  @Override
  public void applyDataBinding(String binding) {
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  @Override
  public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  @Override
  public JAXXBinding getDataBinding(String bindingId) {
    return bindings.get(bindingId);
  }

  @Override
  public JAXXBinding[] getDataBindings() {
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  @Override
  public Object getObjectById(String id) {
    return objectMap.get(id);
  }

  /**
   * activeBindings guards against reentry. If a binding's update fires a property change that
   * triggers the same binding again, the non-forced nested call returns at once. The finally block
   * removes the id even when the binding throws, so one failure cannot block later updates. A
   * forced nested call adds a second copy of the id and removes one, which leaves the outer entry
   * in place until the outer call ends.
   */
  public void processDataBinding(String binding, boolean force) {
    if (!force && activeBindings.contains(binding)) {
      return;
    }
    activeBindings.add(binding);
    try {
      if (allComponentsCreated && bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      activeBindings.remove(binding);
    }
  }

  @Override
  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  @Override
  public void registerDataBinding(JAXXBinding binding) {
    bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the listener but keeps the binding in bindings, so a later applyDataBinding can
   * attach it again.
   */
  @Override
  public void removeDataBinding(String binding) {
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * Lookups and removals without a name pass a null name to the delegate context.
   */
  @Override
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

  public <O extends Container> O getParentContainer(Object indicator, Class<O> klass) {
    return SwingUtil.getParentContainer(indicator, klass);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  @Override
  public <T> void setContextValue(T context) {
    delegateContext.setContextValue(context, null);

  }

  @Override
  public <T> void setContextValue(T context, String name) {
    delegateContext.setContextValue(context, name);
  }

  /**
   * Returns an object only for ids that detectValidators found in completeSetup. Any other id
   * gives null, even one that is present in objectMap, and so does every id before completeSetup
   * runs.
   */
  @Override
  public SwingValidator<?> getValidator(final String id) {
    return validatorIds.contains(id) ? (SwingValidator<?>) getObjectById(id) : null;
  }

  @Override
  public List<String> getValidatorIds() {
    return validatorIds;
  }

  @Override
  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  /**
   * The listener built in createShowManagersButton refers to this method by its name as a string,
   * so renaming the method breaks the link. The same holds for the two handlers below.
   */
  public void doActionPerformed__on__showManagersButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.showManagers();
  }

  public void doActionPerformed__on__showRecorderDepartmentsButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.showRecorderDepartments();
  }

  public void doActionPerformed__on__showRecorderPersonsButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.showRecorderPersons();
  }

  protected DaliHelpBroker broker;
  /**
   * Links the validator with id "validator", on the model's singleSelectedRow property, to this
   * combo box as its editor.
   */
  @ValidatorField(validatorId = "validator", propertyName = "singleSelectedRow", editorName = "editCombobox")
  protected JComboBox editCombobox;
  protected JButton editDummyButton;
  /**
   * Set by a field initializer, so it already exists when a constructor body calls initialize and
   * handler.beforeInit runs.
   */
  protected final ProgramsTableUIHandler handler = createHandler();
  protected ProgramsTableUIModel model;
  protected SwingTable programsTable;
  protected JButton showManagersButton;
  protected JButton showRecorderDepartmentsButton;
  protected JButton showRecorderPersonsButton;

  /**
   * Stored in objectMap under "tablePanel", the same name that initialize gives the panel.
   */
  protected ProgramsTableUI tablePanel = this;

  @Validator(validatorId = "validator")
  protected SwingValidator<ProgramsTableUIModel> validator;
  protected List<String> validatorIds = new ArrayList<String>();

  /**
   * Each constructor first links the panel to a parent UI or context, then builds it. createModel
   * reads the model from the context, so that link has to be in place before initialize.
   */
  public ProgramsTableUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  public ProgramsTableUI() {
    super();
    initialize();
  }

  public ProgramsTableUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  protected JPanel bottomPanel;
  protected JPanel buttonsPanel;
  private JScrollPane tableScrollPane;

  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  public JComboBox getEditCombobox() {
    return editCombobox;
  }

  public JButton getEditDummyButton() {
    return editDummyButton;
  }

  @Override
  public ProgramsTableUIHandler getHandler() {
    return handler;
  }

  @Override
  public ProgramsTableUIModel getModel() {
    return model;
  }

  public SwingTable getProgramsTable() {
    return programsTable;
  }

  public JButton getShowManagersButton() {
    return showManagersButton;
  }

  public JButton getShowRecorderDepartmentsButton() {
    return showRecorderDepartmentsButton;
  }

  public JButton getShowRecorderPersonsButton() {
    return showRecorderPersonsButton;
  }

  public SwingValidator<ProgramsTableUIModel> getValidator() {
    return validator;
  }

  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  @Override
  public void showHelp(String helpId) {
    // Relies on the broker field that createBroker sets during initialize.
    getBroker().showHelp(this, helpId);
  }

  protected JPanel getBottomPanel() {
    return bottomPanel;
  }

  protected JPanel getButtonsPanel() {
    return buttonsPanel;
  }

  protected JScrollPane getTableScrollPane() {
    return tableScrollPane;
  }

  /**
   * The scroll pane goes in row 0 with weighty 1.0 and the bottom panel in row 1 with weighty 0.0.
   * Extra height therefore goes only to the table, both fill horizontally, and each has 3-pixel
   * insets.
   */
  protected void addChildrenToTablePanel() {
    if (!allComponentsCreated) {
      return;
    }
    add(tableScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    add(bottomPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * Points the validator at the same model instance the bindings follow. It runs only once all
   * components exist, so model and validator are already set.
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void createBroker() {
    // The broker is created with a fixed help key and registered as "broker".
    objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected void createEditCombobox() {
    objectMap.put("editCombobox", editCombobox = new JComboBox<Object>());
    editCombobox.setName("editCombobox");
  }

  /**
   * Hidden, and later passed to the handler as the first argument of the combo box model.
   */
  protected void createEditDummyButton() {
    objectMap.put("editDummyButton", editDummyButton = new JButton());
    editDummyButton.setName("editDummyButton");
    editDummyButton.setVisible(false);
    editDummyButton.setText(I18n.t("dali.common.edit"));
  }

  protected ProgramsTableUIHandler createHandler() {
    return new ProgramsTableUIHandler();
  }

  /**
   * The model is looked up in the context, not built here. Each binding checks model for null
   * before using it.
   */
  protected void createModel() {
    objectMap.put("model", model = getContextValue(ProgramsTableUIModel.class));
  }

  protected void createProgramsTable() {
    objectMap.put("programsTable", programsTable = new SwingTable());
    programsTable.setName("programsTable");
  }

  /**
   * Hidden, yet still added to buttonsPanel and passed into the combo box model. A click calls
   * handler.showManagers through doActionPerformed__on__showManagersButton.
   */
  protected void createShowManagersButton() {
    objectMap.put("showManagersButton", showManagersButton = new JButton());
    showManagersButton.setName("showManagersButton");
    showManagersButton.setVisible(false);
    showManagersButton.setText(I18n.t("dali.program.program.managers"));
    showManagersButton.setToolTipText(I18n.t("dali.program.program.managers.tip"));
    showManagersButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__showManagersButton"));
  }

  protected void createShowRecorderDepartmentsButton() {
    objectMap.put("showRecorderDepartmentsButton", showRecorderDepartmentsButton = new JButton());
    showRecorderDepartmentsButton.setName("showRecorderDepartmentsButton");
    showRecorderDepartmentsButton.setVisible(false);
    showRecorderDepartmentsButton.setText(I18n.t("dali.program.program.recorderDepartments"));
    showRecorderDepartmentsButton.setToolTipText(I18n.t("dali.program.program.recorderDepartments.tip"));
    showRecorderDepartmentsButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__showRecorderDepartmentsButton"));
  }

  protected void createShowRecorderPersonsButton() {
    objectMap.put("showRecorderPersonsButton", showRecorderPersonsButton = new JButton());
    showRecorderPersonsButton.setName("showRecorderPersonsButton");
    showRecorderPersonsButton.setVisible(false);
    showRecorderPersonsButton.setText(I18n.t("dali.program.program.recorderPersons"));
    showRecorderPersonsButton.setToolTipText(I18n.t("dali.program.program.recorderPersons.tip"));
    showRecorderPersonsButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__showRecorderPersonsButton"));
  }

  protected void createValidator() {
    // Validator for ProgramsTableUIModel, created with a null context name and an empty scope
    // array.
    objectMap.put("validator", validator = SwingValidator.newValidator(ProgramsTableUIModel.class, null, new NuitonValidatorScope[0]));
  }

  /**
   * The flag is set first because addChildrenToTablePanel, addChildrenToValidator and the binding
   * methods return early while it is false. Bindings are applied only after every widget exists
   * and is placed, so their first processDataBinding can set the enabled states. Validators are
   * detected last, so getValidator answers only after setup.
   */
  private void completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToTablePanel();
    addChildrenToValidator();
    tableScrollPane.getViewport().add(programsTable);
    // "Before" is BorderLayout's line-start constraint, so the button row sits at the leading edge
    // of the bottom panel.
    bottomPanel.add(buttonsPanel, "Before");
    buttonsPanel.add(SwingUtil.boxComponentWithJxLayer(editCombobox));
    buttonsPanel.add(editDummyButton);
    buttonsPanel.add(showManagersButton);
    buttonsPanel.add(showRecorderPersonsButton);
    buttonsPanel.add(showRecorderDepartmentsButton);
    // Applies each registered binding, which attaches its "selectedRows" listener and runs it once
    // to set the starting enabled state.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    editCombobox.setAlignmentX(0.5f);
    showManagersButton.setAlignmentX(0.5f);
    showRecorderPersonsButton.setAlignmentX(0.5f);
    showRecorderDepartmentsButton.setAlignmentX(0.5f);
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.program.program.title")));
    // The handler builds the combo box's model from the dummy edit button and the three action
    // buttons, in this order. The buttons must exist first because they are passed in.
    editCombobox.setModel(handler.newActionComboBoxModel(editDummyButton, new Object[]{showManagersButton, showRecorderPersonsButton, showRecorderDepartmentsButton}));
    editDummyButton.setIcon(SwingUtil.createActionIcon("edit"));
    showManagersButton.setIcon(SwingUtil.createActionIcon("edit"));
    showRecorderPersonsButton.setIcon(SwingUtil.createActionIcon("edit"));
    showRecorderDepartmentsButton.setIcon(SwingUtil.createActionIcon("edit"));
    // Replaces the empty list from the field initializer, so getValidator returns null for every
    // id until this line runs.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  /**
   * Order matters here. handler.beforeInit runs before any widget exists. The model comes before
   * the validator that is later bound to it. Every widget is created before
   * registerDefaultBindings, because the bindings refer to the fields. handler.afterInit runs
   * after layout and bindings. Containers with no field name of their own are stored in objectMap
   * under ids such as $JScrollPane0.
   */
  private void initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    objectMap.put("tablePanel", tablePanel);
    createModel();
    createBroker();
    createValidator();
    objectMap.put("$JScrollPane0", tableScrollPane = new JScrollPane());
    tableScrollPane.setName("$JScrollPane0");
    createProgramsTable();
    objectMap.put("$JPanel0", bottomPanel = new JPanel());
    bottomPanel.setName("$JPanel0");
    bottomPanel.setLayout(new BorderLayout());
    objectMap.put("$JPanel1", buttonsPanel = new JPanel());
    buttonsPanel.setName("$JPanel1");
    createEditCombobox();
    createEditDummyButton();
    createShowManagersButton();
    createShowRecorderPersonsButton();
    createShowRecorderDepartmentsButton();
    setName("tablePanel");
    registerDefaultBindings();
    completeSetup();
    handler.afterInit(this);
  }

  /**
   * All four bindings follow one pattern: each listens to the model's "selectedRows" and enables
   * its widget only when exactly one row is selected. For example, a size of 1 gives enabled, and
   * 0 or 3 gives disabled. When model or its selectedRows is null, nothing is changed and the
   * widget keeps its previous state.
   */
  private void registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(ProgramsTableUI.this, "editCombobox.enabled", true) {

      @Override
      public void applyDataBinding() {
        // Adds the listener under the same property name that removeDataBinding uses, so attach
        // and detach stay paired.
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          editCombobox.setEnabled(model.getSelectedRows().size() == 1);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // Same rule as the combo box binding, applied to the managers button.
    registerDataBinding(new DefaultJAXXBinding(ProgramsTableUI.this, "showManagersButton.enabled", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          showManagersButton.setEnabled(model.getSelectedRows().size() == 1);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // Same rule, applied to the recorder persons button.
    registerDataBinding(new DefaultJAXXBinding(ProgramsTableUI.this, "showRecorderPersonsButton.enabled", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          showRecorderPersonsButton.setEnabled(model.getSelectedRows().size() == 1);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // Same rule, applied to the recorder departments button.
    registerDataBinding(new DefaultJAXXBinding(ProgramsTableUI.this, "showRecorderDepartmentsButton.enabled", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          showRecorderDepartmentsButton.setEnabled(model.getSelectedRows().size() == 1);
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

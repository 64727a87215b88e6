/*
 * Builds the search menu for the location referential screen: a vertical panel holding the
 * apply-filter sub-UI, a titled selection table with combos for grouping type, grouping and
 * program and text fields for label and name, and a row with clear and search buttons. Every
 * constructor ends in $initialize, which runs handler.beforeInit, creates each component into its
 * field and into $objectMap, registers five model-to-widget bindings, assembles the component tree
 * in $completeSetup and then runs handler.afterInit. The model is read from the context during
 * that pass, and key releases in the two text fields are forwarded to the handler with a property
 * name.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.location.menu;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.GroupingTypeDTO;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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
import javax.swing.JTextField;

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
 * Le menu de l'écran des Management de Location.
 */
public class LocationMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, ReferentialMenuUI<LocationMenuUIModel, LocationMenuUIHandler>, JAXXObject
{


  /**
   * Compressed object descriptor; $getJAXXObjectDescriptor decodes it on every call and nothing
   * else in this class reads it, so it must be left byte-for-byte as is.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1XW28bRRQem9ycW3MnVQJt04okEmyAtC+EtrnV1JEDUeOgiDzA2Dt2pqx3t7NjYssq4ifwE+CdFyTeeEI8IHhDiBfUv4AQEjyCOGd2vZd4Y29qImXtmTmX7zsz8531V7+TfkeQG49pva6Jmil5lWl7W8fH7xUfs5LcZU5JcFtagrh/qTRJn5AR3Z93JLl5kkf3Nc99bceq2pbJzJD3Rp4MO7JhMOeUMSnJS1GPkuOsHfrLG3W7JlpRfVBxUb/484/05/pnX6YJqduA7kWgcr2bV8CkL0/SXJdkCjJ9QtcMalYAhuBmBfCO4dyOQR3nXVplT8inZDBPBmwqIJgkS8kpqxjKv25LMnRr74CazHhdkoOy0HhZsCoTmk4NrtW45pxBdq1kmRKCaVVq0grTBCszTMupoRlWiUpumVqVmTUt7432YXCUs22VZ0CS/qqlM0OSo/87xT7GDfIMFIX1MROSLF+YaBdGD8FnW1kGrhmMrkoBG4C1rnsObn3QKuMbj1HbNhpZbkgmjnKS5JLyKisXjRlgirPIaCscCxNM+XnGHbAsIV0P2XzkNLkpCrRosKhfa1ffwPEMPuYD7BVh1WxwzNNiO1k1iZYLvsNky6HQsBmcrKIlyd0Q4Sc1qgteYeth1t7504qMmtqDOtRAZ7py3rbq0fgtsG92AqtccXIJHzfbnNdjnEdtYVUErfqcruFjuW09Gnu5LfbtmNgTXMfjWebUlNH4r/k2IwYuPNA5XD9J5iJ1LrC6zHJm6FGXVso7MSkzJlz8aK7b/uIwLrqpcGY9ujrrn6PtmpSW6fhneiZ6cEZKBqPCNZJkOgLZnUXDt4ISOmBeOg2W7nnrgixEjipIqhZIaqB5qRPSL2owDWf7pF2FH8GSq7/z5/QXA6rVf+emf/322TfZluguQO7ZWNNQzwAxhM23QSo4pr7iKm5NcmNtn9obJyTjVkw1lMUYYIfeMoCDfJPorqG79pA6pxCif/C3776f++jnF0g6S4YNi+pZivY5kpGnAqpgGXrdvr+pEI2eDcFzAv77YCddjcBLLWEsavAxBvZnu6xkCarOUn+ZGg7MZ3D+EXOwh3mmfXjjJBlsKsl9WofSLcaUzsdfzPzw9/Th15ut8qWAztULzYMS9n9ABrhpcJOpruU1pNguNWI7rKZbQeOJa0UEmtHEeaHw5Dmrnntt1Uqh4ltCR8W/39xW39wyN7SSYFSyApcG092VFbmypMQZNLnMK674SjRYWl2FQmGOgqoAfnuftMmv3QVOGu6vuvJZ3KMrzYh2PcUdgksvyTUFwjt+jaC9tczjkERFOwGQURc603OSVSW56h4HrcLkOyE1X1kFWEMtKOAVlvo4HO294PJYZtuxnMcxlKgWSfOHNmW8Gdb8YE9mo3viGcVljzSVy5OfCcgfuIHOcx9MkPw5mI81Q90oID597jCiTVzmtn7XLXvKTzEVUFaeK/GXLdwtL0dttBk0v4DZVJQZmsSlDbpqckaTASOUuQsIhVpyt9Ag+1Mf4jsld7VgS4kO7E5zB/uxO9RKKJdAcJiqcQ7fLaF7tuRfQXtZsXYNNLc5a6qnu1sLZZaWZRS4XVDmixeaS27H7lLoBeF5Wc00D1WmTrT6ytzUfVbzMTBj+czFGF7AJPLqkmDvBwzasMCYjL+tU0mvFwEgiNC9ttgpfE53jYjTP+Ljp/gIiwkwDWGzRynuEOdGz0huJYrwS4cIr/SMYaVnDK/2jEHrOcKdniNsJDgVw3AHKib+wDzuEOluIix/dYiwmUQxecn9YdATin+6oPgPKnghjjcSAAA=";


  /**
   * Binding ids follow the pattern widget.property; each one is the key of the DefaultJAXXBinding
   * registered under it in $registerDefaultBindings and the argument taken by applyDataBinding,
   * processDataBinding and removeDataBinding.
   */
  public static final String BINDING_GROUPING_COMBO_SELECTED_ITEM = "groupingCombo.selectedItem";
  public static final String BINDING_GROUPING_TYPE_COMBO_SELECTED_ITEM = "groupingTypeCombo.selectedItem";
  public static final String BINDING_LABEL_EDITOR_TEXT = "labelEditor.text";
  public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";
  public static final String BINDING_PROGRAM_COMBO_SELECTED_ITEM = "programCombo.selectedItem";
  private static final long serialVersionUID = 1L;
  private static final Log log = LogFactory.getLog(LocationMenuUI.class);
  /**
   * Ids of bindings currently being processed; processDataBinding checks this list to drop a
   * nested, non-forced call for the same id.
   */
  protected List<Object> $activeBindings;
  protected Map<String, Object> $bindingSources;
  /**
   * A TreeMap keeps the ids sorted, so getDataBindings returns the bindings in alphabetical id
   * order, and that is also the key order passed to JAXXUtil.applyDataBinding in $completeSetup.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Registry from component id to component, filled by each create step and by the inline
   * row-panel setup, and read by getObjectById.
   */
  protected Map<String, Object> $objectMap;
  protected Map<?, ?> $previousValues;
  /**
   * Stays false until $completeSetup starts; while false, the addChildren methods and the binding
   * apply, process and remove calls do nothing, and once true, $initialize returns at once, so the
   * tree is built only once.
   */
  private boolean allComponentsCreated;
  /**
   * Backing store for every getContextValue, setContextValue and removeContextValue call;
   * createModel reads the model from it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ApplyFilterUI applyFilterUI;
  protected DaliHelpBroker broker;
  protected JButton clearButton;
  protected ExtendedComboBox<GroupingDTO> groupingCombo;
  protected JLabel groupingLabel;
  protected ExtendedComboBox<GroupingTypeDTO> groupingTypeCombo;
  /**
   * Final and assigned in each constructor before $initialize, because $initialize calls
   * handler.beforeInit before any component exists.
   */
  protected final LocationMenuUIHandler handler;
  protected JLabel identifiantLabel;
  protected JTextField labelEditor;
  protected JPanel menuPanel;
  protected LocationMenuUIModel model;
  protected JTextField nameEditor;
  protected JLabel nameLabel;
  protected ExtendedComboBox<ProgramDTO> programCombo;
  protected JLabel programLabel;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  /**
   * Always this panel; it is registered in $objectMap under "$JPanel0", matching the name set on
   * the panel at the end of $initialize.
   */
  private LocationMenuUI $JPanel0;
  /**
   * $JPanel1 to $JPanel5 are the BorderLayout rows of selectionPanel, filled in $completeSetup
   * with a label at the top and a widget in the centre; $JPanel2 holds only the grouping combo.
   */
  private JPanel $JPanel1;
  private JPanel $JPanel2;

  private JPanel $JPanel3;

  private JPanel $JPanel4;

  private JPanel $JPanel5;

  /**
   * Attaches a parent UI through ApplicationUIUtil before $initialize, whereas the JAXXContext
   * constructors link a parent context instead.
   */
  public LocationMenuUI(ApplicationUI parentUI)
  {
    super();
    this.$JPanel0 = this;
    this.handler = createHandler();
    // The maps and list are created before $initialize because every create step writes into
    // $objectMap.
    $bindingSources = new HashMap<String, Object>();
    $activeBindings = new ArrayList<Object>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    // initialize ui components
    ApplicationUIUtil.setParentUI(this, parentUI);
    // Must stay last: it builds all components, reads the model and wires the bindings, so every
    // field it depends on has to be set first.
    $initialize();
  }

  public LocationMenuUI()
  {
    super();
    this.$JPanel0 = this;
    this.handler = createHandler();
    $bindingSources = new HashMap<String, Object>();
    $activeBindings = new ArrayList<Object>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    // initialize ui components
    $initialize();
  }

  public LocationMenuUI(JAXXContext parentContext)
  {
    super();
    this.$JPanel0 = this;
    this.handler = createHandler();
    // Links this UI's context to the parent one before $initialize, which is where createModel
    // looks up the LocationMenuUIModel.
    JAXXUtil.initContext(this, parentContext);
    $bindingSources = new HashMap<String, Object>();
    $activeBindings = new ArrayList<Object>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    // initialize ui components
    $initialize();
  }

  public LocationMenuUI(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    this.$JPanel0 = this;
    this.handler = createHandler();
    $bindingSources = new HashMap<String, Object>();
    $activeBindings = new ArrayList<Object>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    // initialize ui components
    $initialize();
  }

  public LocationMenuUI(JAXXContext parentContext, boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    this.$JPanel0 = this;
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $bindingSources = new HashMap<String, Object>();
    $activeBindings = new ArrayList<Object>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    // initialize ui components
    $initialize();
  }

  public LocationMenuUI(LayoutManager layout)
  {
    super(layout);
    this.$JPanel0 = this;
    this.handler = createHandler();
    $bindingSources = new HashMap<String, Object>();
    $activeBindings = new ArrayList<Object>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    // initialize ui components
    $initialize();
  }

  public LocationMenuUI(JAXXContext parentContext, LayoutManager layout)
  {
    super(layout);
    this.$JPanel0 = this;
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $bindingSources = new HashMap<String, Object>();
    $activeBindings = new ArrayList<Object>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    // initialize ui components
    $initialize();
  }

  public LocationMenuUI(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    this.$JPanel0 = this;
    this.handler = createHandler();
    $bindingSources = new HashMap<String, Object>();
    $activeBindings = new ArrayList<Object>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    // initialize ui components
    $initialize();
  }

  public LocationMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    this.$JPanel0 = this;
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $bindingSources = new HashMap<String, Object>();
    $activeBindings = new ArrayList<Object>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    // initialize ui components
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    // Decodes the compressed descriptor again on each call; the result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * Installs the binding's model listener when all components exist and the id is registered, then
   * pushes the current model value into the widget at once through processDataBinding. Before
   * $completeSetup both steps do nothing.
   */
  public void applyDataBinding(String $binding)
  {
    if (allComponentsCreated && $bindings.containsKey($binding))
    {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap()
  {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId)
  {
    return $bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings()
  {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id)
  {
    return $objectMap.get(id);
  }

  public void processDataBinding(String $binding, boolean $force)
  {
    // Re-entrance guard: if a widget update makes the model fire the same property while this id
    // is still being processed, the nested call returns here unless it is forced.
    if (!$force && $activeBindings.contains($binding))
    {
      return;
    }
    $activeBindings.add($binding);
    try
    {
      if (allComponentsCreated && $bindings.containsKey($binding))
      {
        getDataBinding($binding).processDataBinding();
      }
    }
    finally
    {
      // Done in finally so that an exception thrown while updating the widget does not leave the
      // id in the list and block every later update of that binding.
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding)
  {
    processDataBinding($binding, false);
  }

  /**
   * Keyed by the binding's id, so registering a second binding with the same id replaces the
   * first.
   */
  public void registerDataBinding(JAXXBinding binding)
  {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the binding's model listener but keeps the binding in $bindings, so applyDataBinding
   * can reattach it later.
   */
  public void removeDataBinding(String $binding)
  {
    if (allComponentsCreated && $bindings.containsKey($binding))
    {
      getDataBinding($binding).removeDataBinding();
    }
  }

  public <T> T getContextValue(Class<T> clazz)
  {
    // The one-argument form looks up the unnamed entry by passing a null name.
    return delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name)
  {
    return delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext()
  {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klazz)
  {
    return SwingUtil.getParentContainer(this, klazz);
  }

  public <O extends Container> O getParentContainer(Object o, Class<O> klazz)
  {
    return SwingUtil.getParentContainer(o, klazz);
  }

  public <T> void removeContextValue(Class<T> clazz)
  {
    delegateContext.removeContextValue(clazz, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz, String name)
  {
    delegateContext.removeContextValue(clazz, name);
  }

  @Override
  public <T> void setContextValue(T o)
  {
    delegateContext.setContextValue(o, null);
  }

  @Override
  public <T> void setContextValue(T o, String name)
  {
    delegateContext.setContextValue(o, name);
  }

  /**
   * The label binding only copies model to widget, so edits typed by the user reach the model
   * through this handler call with the property name "label".
   */
  public void doKeyReleased__on__labelEditor(KeyEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    handler.setText(event, "label");
  }

  /**
   * Same path as the label editor, for the "name" property.
   */
  public void doKeyReleased__on__nameEditor(KeyEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    handler.setText(event, "name");
  }

  public ApplyFilterUI getApplyFilterUI()
  {
    return applyFilterUI;
  }

  @Override
  public DaliHelpBroker getBroker()
  {
    return broker;
  }

  public JButton getClearButton()
  {
    return clearButton;
  }

  public ExtendedComboBox<GroupingDTO> getGroupingCombo()
  {
    return groupingCombo;
  }

  public JLabel getGroupingLabel()
  {
    return groupingLabel;
  }

  public ExtendedComboBox<GroupingTypeDTO> getGroupingTypeCombo()
  {
    return groupingTypeCombo;
  }

  @Override
  public LocationMenuUIHandler getHandler()
  {
    return handler;
  }

  public JLabel getIdentifiantLabel()
  {
    return identifiantLabel;
  }

  public JTextField getLabelEditor()
  {
    return labelEditor;
  }

  public JPanel getMenuPanel()
  {
    return menuPanel;
  }

  @Override
  public LocationMenuUIModel getModel()
  {
    return model;
  }

  public JTextField getNameEditor()
  {
    return nameEditor;
  }

  public JLabel getNameLabel()
  {
    return nameLabel;
  }

  public ExtendedComboBox<ProgramDTO> getProgramCombo()
  {
    return programCombo;
  }

  public JLabel getProgramLabel()
  {
    return programLabel;
  }

  public JButton getSearchButton()
  {
    return searchButton;
  }

  public JPanel getSelectionButtonsPanel()
  {
    return selectionButtonsPanel;
  }

  public Table getSelectionPanel()
  {
    return selectionPanel;
  }

  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId)
  {
    // Uses the broker passed in rather than the broker field.
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId)
  {
    // Depends on the broker field created by createBroker during $initialize.
    getBroker().showHelp(this, helpId);
  }

  protected JPanel get$JPanel1()
  {
    return $JPanel1;
  }

  protected JPanel get$JPanel2()
  {
    return $JPanel2;
  }

  protected JPanel get$JPanel3()
  {
    return $JPanel3;
  }

  protected JPanel get$JPanel4()
  {
    return $JPanel4;
  }

  protected JPanel get$JPanel5()
  {
    return $JPanel5;
  }

  protected void addChildrenToMenuPanel()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    // menuPanel uses a PAGE_AXIS BoxLayout, so this add order is the top-to-bottom order: filter
    // UI, selection table, then buttons.
    menuPanel.add(applyFilterUI);
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);
  }

  protected void addChildrenToSelectionButtonsPanel()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
  }

  protected void addChildrenToSelectionPanel()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    // Each row panel takes column 0 and rows 0 to 4 in turn, with zero weights, anchor 10
    // (GridBagConstraints.CENTER), fill 1 (GridBagConstraints.BOTH) and a 3-pixel inset on every
    // side.
    selectionPanel.add($JPanel1, new GridBagConstraints(0, 0, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel2, new GridBagConstraints(0, 1, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel3, new GridBagConstraints(0, 2, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel4, new GridBagConstraints(0, 3, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add($JPanel5, new GridBagConstraints(0, 4, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void createApplyFilterUI()
  {
    // Built with this panel as its argument and registered under the same id as its component
    // name.
    applyFilterUI = new ApplyFilterUI(this);
    $objectMap.put("applyFilterUI", applyFilterUI);
    applyFilterUI.setName("applyFilterUI");
  }

  protected void createBroker()
  {
    // The help id given here is the base id for the broker that showHelp uses.
    broker = new DaliHelpBroker("dali.home.help");
    $objectMap.put("broker", broker);
  }

  protected void createClearButton()
  {
    clearButton = new JButton();
    $objectMap.put("clearButton", clearButton);
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip"));
    // The ClearAction class is stored under the "applicationAction" client property; no action
    // listener is added to the button in this class.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected void createGroupingCombo()
  {
    groupingCombo = new ExtendedComboBox<GroupingDTO>(this);
    $objectMap.put("groupingCombo", groupingCombo);
    groupingCombo.setName("groupingCombo");
    // Filterable with a reset control. setProperty names the model property "grouping", which the
    // combo is paired with once setBean(model) runs in $completeSetup.
    groupingCombo.setFilterable(true);
    groupingCombo.setShowDecorator(false);
    groupingCombo.setProperty("grouping");
    groupingCombo.setShowReset(true);
  }

  protected void createGroupingLabel()
  {
    groupingLabel = new JLabel();
    $objectMap.put("groupingLabel", groupingLabel);
    groupingLabel.setName("groupingLabel");
    groupingLabel.setText(I18n.t("dali.property.location.grouping"));
  }

  protected void createGroupingTypeCombo()
  {
    groupingTypeCombo = new ExtendedComboBox<GroupingTypeDTO>(this);
    $objectMap.put("groupingTypeCombo", groupingTypeCombo);
    groupingTypeCombo.setName("groupingTypeCombo");
    groupingTypeCombo.setFilterable(true);
    groupingTypeCombo.setShowDecorator(false);
    groupingTypeCombo.setProperty("groupingType");
    groupingTypeCombo.setShowReset(true);
  }

  protected LocationMenuUIHandler createHandler()
  {
    // Called from the constructors before any component exists, so an override must not depend on
    // components or on subclass fields set later.
    return new LocationMenuUIHandler();
  }

  protected void createIdentifiantLabel()
  {
    identifiantLabel = new JLabel();
    $objectMap.put("identifiantLabel", identifiantLabel);
    identifiantLabel.setName("identifiantLabel");
    identifiantLabel.setText(I18n.t("dali.property.label"));
  }

  protected void createLabelEditor()
  {
    labelEditor = new JTextField();
    $objectMap.put("labelEditor", labelEditor);
    labelEditor.setName("labelEditor");
    // Fifteen columns sets the field's preferred width; in its BorderLayout row it is placed in
    // the centre.
    labelEditor.setColumns(15);
    // JAXXUtil.getEventListener resolves the target method by its name string, so renaming
    // doKeyReleased__on__labelEditor also requires changing this string.
    labelEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__labelEditor"));
  }

  protected void createMenuPanel()
  {
    menuPanel = new JPanel();
    $objectMap.put("menuPanel", menuPanel);
    menuPanel.setName("menuPanel");
    // PAGE_AXIS stacks the children vertically in the order they are added.
    menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
  }

  protected void createModel()
  {
    // Taken from the context rather than created, so it can be null; each binding guards on null,
    // and the combos get the same value through setBean.
    model = getContextValue(LocationMenuUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createNameEditor()
  {
    nameEditor = new JTextField();
    $objectMap.put("nameEditor", nameEditor);
    nameEditor.setName("nameEditor");
    nameEditor.setColumns(15);
    nameEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__nameEditor"));
  }

  protected void createNameLabel()
  {
    nameLabel = new JLabel();
    $objectMap.put("nameLabel", nameLabel);
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("dali.property.name"));
  }

  protected void createProgramCombo()
  {
    programCombo = new ExtendedComboBox<ProgramDTO>(this);
    $objectMap.put("programCombo", programCombo);
    programCombo.setName("programCombo");
    programCombo.setFilterable(true);
    programCombo.setShowDecorator(false);
    programCombo.setProperty("program");
    programCombo.setShowReset(true);
  }

  protected void createProgramLabel()
  {
    programLabel = new JLabel();
    $objectMap.put("programLabel", programLabel);
    programLabel.setName("programLabel");
    programLabel.setText(I18n.t("dali.property.program"));
  }

  protected void createSearchButton()
  {
    searchButton = new JButton();
    $objectMap.put("searchButton", searchButton);
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label"));
    searchButton.setToolTipText(I18n.t("dali.action.search.tip"));
    // Like the clear button, it carries its action class as the "applicationAction" client
    // property.
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectionButtonsPanel()
  {
    selectionButtonsPanel = new JPanel();
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel);
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row with any number of columns, so the clear and search buttons sit side by side at
    // equal width.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createSelectionPanel()
  {
    selectionPanel = new Table();
    $objectMap.put("selectionPanel", selectionPanel);
    selectionPanel.setName("selectionPanel");
  }

  private void $completeSetup()
  {
    // Set first so that the addChildren methods and JAXXUtil.applyDataBinding further down are no
    // longer short-circuited.
    allComponentsCreated = true;
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    // menuPanel is the only direct child of this panel and is placed by whatever layout this panel
    // was constructed with.
    this.add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    // "First" is BorderLayout's PAGE_START constraint; components added without a constraint, such
    // as labelEditor, go to the centre.
    $JPanel1.add(groupingLabel, "First");
    $JPanel1.add(groupingTypeCombo, "Center");
    $JPanel2.add(groupingCombo, "Center");
    $JPanel3.add(programLabel, "First");
    $JPanel3.add(programCombo, "Center");
    $JPanel4.add(identifiantLabel, "First");
    $JPanel4.add(labelEditor);
    $JPanel5.add(nameLabel, "First");
    $JPanel5.add(nameEditor);
    addChildrenToSelectionButtonsPanel();
    // Runs once every widget exists: each registered binding installs its model listener and
    // copies the current model value into its widget.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    groupingTypeCombo.setBeanType(GroupingTypeDTO.class);
    groupingCombo.setBeanType(GroupingDTO.class);
    programCombo.setBeanType(ProgramDTO.class);
    clearButton.setAlignmentX(0.5f);
    searchButton.setAlignmentX(0.5f);
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title")));
    groupingLabel.setLabelFor(groupingCombo);
    // Links each combo to the model; with the property name set in the create step, this is the
    // path by which a combo selection is tied to the model.
    groupingTypeCombo.setBean(model);
    groupingCombo.setBean(model);
    programLabel.setLabelFor(programCombo);
    programCombo.setBean(model);
    identifiantLabel.setLabelFor(labelEditor);
    nameLabel.setLabelFor(nameEditor);
    // Icons are looked up by the action names "reset" and "find".
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  private void $initialize()
  {
    // Guard for a second call: after $completeSetup has set the flag, nothing is rebuilt.
    if (allComponentsCreated)
    {
      return;
    }
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    // inline constructor
    handler.beforeInit(this);
    // initialize some more fields
    $objectMap.put("$JPanel0", $JPanel0);
    // field model
    createModel();
    // field broker
    createBroker();
    // field menuPanel
    createMenuPanel();
    // field applyFilterUI
    createApplyFilterUI();
    // field selectionPanel
    createSelectionPanel();
    // $JPanel1
    $JPanel1 = new JPanel();
    // Each row panel is created just before the widgets it will hold, but the widgets are only
    // placed inside it later, in $completeSetup.
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());
    // field groupingLabel
    createGroupingLabel();
    // field groupingTypeCombo
    createGroupingTypeCombo();
    // $JPanel2
    $JPanel2 = new JPanel();
    $objectMap.put("$JPanel2", $JPanel2);
    $JPanel2.setName("$JPanel2");
    $JPanel2.setLayout(new BorderLayout());
    // field groupingCombo
    createGroupingCombo();
    // $JPanel3
    $JPanel3 = new JPanel();
    $objectMap.put("$JPanel3", $JPanel3);
    $JPanel3.setName("$JPanel3");
    $JPanel3.setLayout(new BorderLayout());
    // field programLabel
    createProgramLabel();
    // field programCombo
    createProgramCombo();
    // $JPanel4
    $JPanel4 = new JPanel();
    $objectMap.put("$JPanel4", $JPanel4);
    $JPanel4.setName("$JPanel4");
    $JPanel4.setLayout(new BorderLayout());
    // field identifiantLabel
    createIdentifiantLabel();
    // field labelEditor
    createLabelEditor();
    // $JPanel5
    $JPanel5 = new JPanel();
    $objectMap.put("$JPanel5", $JPanel5);
    $JPanel5.setName("$JPanel5");
    $JPanel5.setLayout(new BorderLayout());
    // field nameLabel
    createNameLabel();
    // field nameEditor
    createNameEditor();
    // field selectionButtonsPanel
    createSelectionButtonsPanel();
    // field clearButton
    createClearButton();
    // field searchButton
    createSearchButton();
    // Gives this panel the same name as its "$JPanel0" key in $objectMap.
    this.setName("$JPanel0");
    // adding data-bindings
    $registerDefaultBindings();

    // Runs after all five bindings are registered, so the bulk apply inside it covers all of them;
    // handler.afterInit follows and therefore sees the finished tree.
    $completeSetup();
    // inline constructor
    handler.afterInit(this);
  }

  /**
   * Registers five one-way bindings. Each one listens to a single named model property and, on a
   * change, copies the model value into its combo or text field; each step does nothing while the
   * model is null.
   */
  private void $registerDefaultBindings()
  {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_GROUPING_TYPE_COMBO_SELECTED_ITEM, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (model != null)
        {
          // Listens only to "groupingType", so changes to other model properties do not refresh
          // this combo.
          model.addPropertyChangeListener("groupingType", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null)
        {
          // Sets the combo's selection from the model's current grouping type.
          groupingTypeCombo.setSelectedItem(model.getGroupingType());
        }
      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          // Mirrors applyDataBinding; removing the listener stops further updates without clearing
          // the combo.
          model.removePropertyChangeListener("groupingType", this);
        }
      }
    }
    );
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_GROUPING_COMBO_SELECTED_ITEM, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (model != null)
        {
          model.addPropertyChangeListener("grouping", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null)
        {
          // Sets the grouping combo's selection from the model's current grouping.
          groupingCombo.setSelectedItem(model.getGrouping());
        }
      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          model.removePropertyChangeListener("grouping", this);
        }
      }
    }
    );
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PROGRAM_COMBO_SELECTED_ITEM, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (model != null)
        {
          model.addPropertyChangeListener("program", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null)
        {
          // Sets the program combo's selection from the model's current program.
          programCombo.setSelectedItem(model.getProgram());
        }
      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          model.removePropertyChangeListener("program", this);
        }
      }
    }
    );
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LABEL_EDITOR_TEXT, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (model != null)
        {
          model.addPropertyChangeListener("label", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null)
        {
          // The text goes through SwingUtil.setText rather than being set directly on labelEditor;
          // typed text flows back only through doKeyReleased__on__labelEditor.
          SwingUtil.setText(labelEditor, model.getLabel());
        }
      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          model.removePropertyChangeListener("label", this);
        }
      }
    }
    );
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NAME_EDITOR_TEXT, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (model != null)
        {
          model.addPropertyChangeListener("name", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null)
        {
          // Same pattern as the label editor, reading the model's name into nameEditor.
          SwingUtil.setText(nameEditor, model.getName());
        }
      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          // Mirrors the listener added in applyDataBinding for the "name" property.
          model.removePropertyChangeListener("name", this);
        }
      }
    }
    );
  }

}

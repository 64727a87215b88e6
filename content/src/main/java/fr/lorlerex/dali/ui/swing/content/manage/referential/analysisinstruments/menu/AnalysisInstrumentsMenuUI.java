/*
 * Builds a Swing search panel for analysis instruments: a titled grid with a name combo and a
 * status combo, a filter-application component above it, and clear and search buttons below it.
 * Every constructor ends in initialize(), which calls handler.beforeInit, creates each component
 * in a fixed order and records it in objectMap, registers two data bindings, then runs
 * completeSetup to assemble the hierarchy and apply the bindings, and finally calls
 * handler.afterInit. The two bindings push the model's "analysisInstrument" and "status" values
 * into the combos' selected items and listen for later changes to those properties. The
 * allComponentsCreated flag makes the binding and child-adding methods do nothing until assembly
 * has begun.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.menu;

import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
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

public class AnalysisInstrumentsMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, ReferentialMenuUI<AnalysisInstrumentsMenuUIModel, AnalysisInstrumentsMenuUIHandler>, JAXXObject
{


  /** Constant <code>BINDING_NAME_COMBO_SELECTED_ITEM="nameCombo.selectedItem"</code> */
  public static final String BINDING_NAME_COMBO_SELECTED_ITEM = "nameCombo.selectedItem";
  /** Constant <code>BINDING_STATUS_COMBO_SELECTED_ITEM="statusCombo.selectedItem"</code> */
  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
  /**
   * Compressed object descriptor; it is decoded on each call to $getJAXXObjectDescriptor and never
   * read anywhere else in this class.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1WzW8bRRSfmHw5TtqSpFFQA23TSk0QjPkQBxSgzUejukqgalIpIgcY746dace725lZslZUxH9Ar9zgirgguHFCHDhz4IL4FxDiwBXx3ux61xtvYpdIWPLE8+b33vu9NzO/yTd/kBGtyNWHLIqoCj0jWpzeXd3b+6D+kDtmg2tHicD4isSfoRIp7ZOKm9q1Idf2t9C9mrhX1/1W4Hvc6/Je2SIT2rQl1wecG0NezHs4Wld30uWVKAhVJ2pKqijql3/9WXrqfvZViZAoAHbnoZQr/byySoa3SEm4hkxDpk9YVTKvCTSU8JrAdwpt65Jp/T5r8cfkUzK2RUYDpiCYIYuDl2xjWP8oMGT8+t17zOPyNUMaDUVFQ/EWV9RlUtBQUH0I2anjewaC0RbzWJNTxRsc0womKVhkWwstPG1U2AKrpjCGdDVZqGUL22B/UAsCm33UkJGW73JpyKP/J/E2Zsuyj9aV/4grQ26cmH4DZnfAZ80iM9cyJrJtg83CfYkSh7iXiCqn4CkWBLK9KaTh6kHNkNqg1TasC+WSt6zVFtcdCxNMp3nOaUA6Rvhewmw+d/LiFLusLnner3MCXsf5LA7zWaEenLUtVu8t1BoRdSkPhpNX9w15t6vIxyFzlWjyN7srTc4nrXPm0dsR1O1y1zqv+VE+bofgGwUEK9owE+qUzWUcrh1ftnHRtJhfvpi2bC00xvd0un2z+R5VHMmZikGGzOQ6EVsRuJziJzXAnYNs6dVkXZFLuV0BpaGZ0mRSMLRPRlQIZtjG/V5xug9LsSzNH5MlDGhX/5mb+fWH37/f7GjRNOS+WAjtklLQiED5AdwKganPx0IUGiGr2yxY2SfluGNWZxcKiO0ky0AO8j2P7hTd6R2mDyDEyNhvP/409/Evz5HSJpmQPnM3GeJrpGwOFHTBl24U3LxlGU0ejsN4Ab7DhkzE1wHPr4G5CuHPFOAPN7jjKwYxQFAaTGqwl9F+n2uU9gQ6jAfNkLEjqzlPImjdQkHrUv718s9/z+x8e6vTviEo54UT4VkLRz4ko8KTwuNWzBOdLhTvSqB56PqZHhcpNAGNvnD8fiRK9JYd3+7p1hCKm69cFLebR2v2V9zmNnUUZ4bvCiO5G68smaVFq0MgPw3RjHXGIGBxeRkahTnWbQfw123SozRBHzoluMISL+gm7lHlKJWJJ7g7PIJNmrYEkqPXpogoSpzJ0QA5J2OW3K0Z3jLkcrzztMlN7wuxtAxcxjv5gQ/rgZzIx5bybD2YOurSpawLs/kuxJiivN2q9+ydmMk6sWPjHK9+tG/mgWqGSzv9ET5+wmF4WFbtkcH866im8ZQ6eNgh/wSz8xo+gqB9nctrG/OSbUwMoLG0UqvIVMZvU8X4vtwVwa6FL5wINyIorKpL3v9rVbNHOzbTaWUNN4TnplXNF9AsrGeuAHhCJbmHp18pqBOStX0Ak3PvuMywK3UgCK/aez2xh3Cc6RsRzZ/j8LQ4wsIAnMZRqnfbAT8lztUzM7k+UIQvTomwdGYOLw/QjQnY+6aHCrR3SqRXBuLy9SkRqgNwGRZO/O/MmVh814fFv3pgQAwEDgAA";
  /**
   * Logger.
   */
  private static final Log log = LogFactory.getLog(AnalysisInstrumentsMenuUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings currently being processed; processDataBinding checks this list so that a
   * binding whose update leads back to itself is not run again.
   */
  protected List<Object> activeBindings = new ArrayList<Object>();
  protected Map<String, Object> bindingSources = new HashMap<String, Object>();
  /** Field <code>bindings</code> */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();
  /** Field <code>objectMap</code> */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();
  protected Map<?, ?> previousValues = new HashMap<Object, Object>();
  /**
   * Stays false until the first statement of completeSetup; until then the add-children methods
   * and the binding methods return without acting, and once it is true initialize will not run
   * again.
   */
  private boolean allComponentsCreated;
  /**
   * Backs every get/set/removeContextValue method; createModel reads the model from it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ApplyFilterUI applyFilterUI;
  /** Field <code>broker</code> */
  protected DaliHelpBroker broker;
  protected JButton clearButton;
  /** Field <code>handler</code> */
  protected final AnalysisInstrumentsMenuUIHandler handler = createHandler();
  protected JPanel menuPanel;
  /** Field <code>model</code> */
  protected AnalysisInstrumentsMenuUIModel model;
  protected ExtendedComboBox<AnalysisInstrumentDTO> nameCombo;
  protected JLabel nameLabel;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  protected ExtendedComboBox<StatusDTO> statusCombo;
  protected JLabel statusLabel;

  /**
   * Alias of this, used as the search start in getParentContainer and stored in objectMap as
   * "$JPanel0".
   */
  private AnalysisInstrumentsMenuUI rootPanel = this;
  private JPanel namePanel;
  private JPanel statusPanel;

  public AnalysisInstrumentsMenuUI(ApplicationUI parentUI)
  {
    // The parent UI is set before initialize so that it is in place while the components are
    // built.
    ApplicationUIUtil.setParentUI(this, parentUI);
    this.initialize();
  }

  public AnalysisInstrumentsMenuUI()
  {
    super();
    initialize();
  }

  public AnalysisInstrumentsMenuUI(JAXXContext parentContext)
  {
    // The context is set up before initialize because createModel reads the model from this
    // component's context during initialization.
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  public AnalysisInstrumentsMenuUI(boolean param0)
  {
    super(param0);
    initialize();
  }

  public AnalysisInstrumentsMenuUI(JAXXContext parentContext, boolean param1)
  {
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  public AnalysisInstrumentsMenuUI(LayoutManager param0)
  {
    super(param0);
    initialize();
  }

  public AnalysisInstrumentsMenuUI(JAXXContext parentContext, LayoutManager param1)
  {
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  public AnalysisInstrumentsMenuUI(LayoutManager param0, boolean param1)
  {
    super(param0, param1);
    initialize();
  }

  public AnalysisInstrumentsMenuUI(JAXXContext parentContext, LayoutManager param1, boolean param2)
  {
    super(param1, param2);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    // Nothing is cached, so each call decodes the descriptor string again.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * <p>applyDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void applyDataBinding(String binding)
  {
    // Once components exist, the binding first installs its model listener and then
    // processDataBinding copies the current model value into the combo; before that point both
    // steps do nothing.
    if (allComponentsCreated && bindings.containsKey(binding))
    {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>get$objectMap.</p>
   *
   * @return a {@link java.util.Map} object.
   */
  public Map<String, Object> get$objectMap()
  {
    return objectMap;
  }

  /**
   * <p>getDataBinding.</p>
   *
   * @param bindingId a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String bindingId)
  {
    return this.bindings.get(bindingId);
  }

  /**
   * <p>getDataBindings.</p>
   *
   * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
   */
  public JAXXBinding[] getDataBindings()
  {
    // The array follows the TreeMap's sorted id order and is a new array on each call.
    return this.bindings.values().toArray(new JAXXBinding[this.bindings.size()]);
  }

  /**
   * <p>getObjectById.</p>
   *
   * @param id a {@link java.lang.String} object.
   * @return a {@link java.lang.Object} object.
   */
  public Object getObjectById(String id)
  {
    return objectMap.get(id);
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   * @param force a boolean.
   */
  public void processDataBinding(String binding, boolean force)
  {
    // Re-entrancy guard: if this binding is already running, for example because setting a combo's
    // selection led back to the same binding id, the call returns at once; passing force=true
    // skips the check.
    if (!force && activeBindings.contains(binding))
    {

      // binding already in progress
      return;
    }
    activeBindings.add(binding);
    try
    {
      if (allComponentsCreated && bindings.containsKey(binding))
      {
        getDataBinding(binding).processDataBinding();
      }
    }
    finally
    {
      // Removal sits in finally so that an exception from the binding does not leave its id in
      // activeBindings, which would block every later non-forced update of that binding.
      activeBindings.remove(binding);
    }
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void processDataBinding(String binding)
  {
    processDataBinding(binding, false);
  }

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding)
  {
    // Bindings are keyed by id, so registering a second binding with the same id replaces the
    // first one.
    bindings.put(binding.getId(), binding);
  }

  /**
   * <p>removeDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void removeDataBinding(String binding)
  {
    // Only detaches the binding's listener; the binding stays in the map and can be applied again
    // later.
    if (allComponentsCreated && bindings.containsKey(binding))
    {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param <T> a T object.
   * @param clazz a {@link java.lang.Class} object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> clazz)
  {
    // A null name selects the unnamed entry for this class in the delegate context.
    return delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue( Class<T> clazz, String name)
  {
    return delegateContext.getContextValue( clazz, name);
  }

  /**
   * <p>Getter for the field <code>delegateContext</code>.</p>
   *
   * @return a {@link jaxx.runtime.JAXXContext} object.
   */
  public JAXXContext getDelegateContext()
  {
    return this.delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer (Class<O> klass)
  {
    // The search for an enclosing container of the given type starts from this panel.
    return SwingUtil.getParentContainer(rootPanel, klass);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param c a {@link java.lang.Object} object.
   * @param klass a {@link java.lang.Class} object.
   * @param <O> a O object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(Object c, Class<O> klass)
  {
    return SwingUtil.getParentContainer(c, klass);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param <T> a T object.
   * @param clazz a {@link java.lang.Class} object.
   */
  public <T> void removeContextValue(Class<T> clazz)
  {
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue( Class<T> clazz, String name)
  {
    delegateContext.removeContextValue( clazz, name);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o)
  {
    delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o,  String name)
  {
    delegateContext.setContextValue(o,  name);
  }

  /**
   * <p>Getter for the field <code>applyFilterUI</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI} object.
   */
  public ApplyFilterUI getApplyFilterUI()
  {
    return applyFilterUI;
  }

  /** {@inheritDoc} */
  @Override
  public DaliHelpBroker getBroker()
  {
    return broker;
  }

  /**
   * <p>Getter for the field <code>clearButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getClearButton()
  {
    return clearButton;
  }

  /**
   * <p>Getter for the field <code>handler</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.menu.AnalysisInstrumentsMenuUIHandler} object.
   */
  @Override
  public AnalysisInstrumentsMenuUIHandler getHandler()
  {
    return handler;
  }

  /**
   * <p>Getter for the field <code>menuPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getMenuPanel()
  {
    return menuPanel;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.menu.AnalysisInstrumentsMenuUIModel} object.
   */
  @Override
  public AnalysisInstrumentsMenuUIModel getModel()
  {
    return model;
  }

  /**
   * <p>Getter for the field <code>nameCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<AnalysisInstrumentDTO> getNameCombo()
  {
    return nameCombo;
  }

  /**
   * <p>Getter for the field <code>nameLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getNameLabel()
  {
    return nameLabel;
  }

  /**
   * <p>Getter for the field <code>searchButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getSearchButton()
  {
    return searchButton;
  }

  /**
   * <p>Getter for the field <code>selectionButtonsPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getSelectionButtonsPanel()
  {
    return selectionButtonsPanel;
  }

  /**
   * <p>Getter for the field <code>selectionPanel</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
  public Table getSelectionPanel()
  {
    return selectionPanel;
  }

  /**
   * <p>Getter for the field <code>statusCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<StatusDTO> getStatusCombo()
  {
    return statusCombo;
  }

  /**
   * <p>Getter for the field <code>statusLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getStatusLabel()
  {
    return statusLabel;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId)
  {
    // Uses the broker passed in as an argument, not the broker field.
    broker.installUI(c, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link java.lang.String} object.
   */
  public void showHelp(String helpId)
  {
    // Relies on the broker created by createBroker during initialize.
    getBroker().showHelp(this, helpId);
  }

  protected JPanel getNamePanel()
  {
    return namePanel;
  }

  protected JPanel getStatusPanel()
  {
    return statusPanel;
  }

  /** Add children to bean menuPanel */
  protected void addChildrenToMenuPanel()
  {
    // Children are added only after completeSetup has set the flag, so that every referenced
    // component already exists.
    if (!allComponentsCreated)
    {
      return;
    }
    // menuPanel uses a vertical BoxLayout, so this order stacks the filter component on top, the
    // selection grid in the middle and the buttons at the bottom.
    menuPanel.add(applyFilterUI);
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);
  }

  /** Add children to bean selectionButtonsPanel */
  protected void addChildrenToSelectionButtonsPanel()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
  }

  /** Add children to bean selectionPanel */
  protected void addChildrenToSelectionPanel()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    // The name panel goes in column 0, row 0 and the status panel in row 1 below it; each fills
    // its cell (BOTH), has zero weight and a 3-pixel inset on every side.
    selectionPanel.add(namePanel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
      new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(statusPanel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
      new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void createApplyFilterUI()
  {
    // The filter component is given this panel as its constructor argument and is registered under
    // its id like every other component.
    objectMap.put("applyFilterUI", applyFilterUI = new ApplyFilterUI(this));
    applyFilterUI.setName("applyFilterUI");
  }

  protected void createBroker()
  {
    // The broker is built from a fixed help key; showHelp later depends on this instance.
    objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected void createClearButton()
  {
    objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip"));
    // The ClearAction class is stored as a client property named "applicationAction"; no
    // ActionListener is attached to the button in this class.
    clearButton.putClientProperty("applicationAction", fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.menu.ClearAction.class);
  }

  protected AnalysisInstrumentsMenuUIHandler createHandler()
  {
    return new AnalysisInstrumentsMenuUIHandler();
  }

  protected void createMenuPanel()
  {
    objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    // PAGE_AXIS lays the children out top to bottom in the order they are added.
    menuPanel.setLayout(new BoxLayout(menuPanel, javax.swing.BoxLayout.PAGE_AXIS));
  }

  protected void createModel()
  {
    // createModel runs first in initialize because both combos are later bound to this model with
    // setBean, and the bindings read it as well.
    objectMap.put("model", model = getContextValue(AnalysisInstrumentsMenuUIModel.class));
  }

  protected void createNameCombo()
  {
    // The property name "analysisInstrument" matches the model property that the nameCombo binding
    // listens to; filtering is turned on and the reset control is shown.
    objectMap.put("nameCombo", nameCombo = new ExtendedComboBox(this));
    nameCombo.setName("nameCombo");
    nameCombo.setFilterable(true);
    nameCombo.setShowDecorator(false);
    nameCombo.setProperty("analysisInstrument");
    nameCombo.setShowReset(true);
  }

  protected void createNameLabel()
  {
    objectMap.put("nameLabel", nameLabel = new JLabel());
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("dali.property.name"));
  }

  protected void createSearchButton()
  {
    objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label"));
    searchButton.setToolTipText(I18n.t("dali.action.search.tip"));
    // As with the clear button, the SearchAction class is only recorded under the
    // "applicationAction" client property.
    searchButton.putClientProperty("applicationAction", fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.menu.SearchAction.class);
  }

  protected void createSelectionButtonsPanel()
  {
    objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // GridLayout(1, 0) means a single row with as many columns as there are children, so the clear
    // and search buttons sit side by side at equal widths.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createSelectionPanel()
  {
    // This grid receives its two children with GridBagConstraints in addChildrenToSelectionPanel.
    objectMap.put("selectionPanel", selectionPanel = new Table());
    selectionPanel.setName("selectionPanel");
  }

  protected void createStatusCombo()
  {
    objectMap.put("statusCombo", statusCombo = new ExtendedComboBox(this));
    statusCombo.setName("statusCombo");
    statusCombo.setFilterable(true);
    statusCombo.setShowDecorator(false);
    // "status" matches the model property that the statusCombo binding listens to.
    statusCombo.setProperty("status");
    statusCombo.setShowReset(true);
  }

  protected void createStatusLabel()
  {
    objectMap.put("statusLabel", statusLabel = new JLabel());
    statusLabel.setName("statusLabel");
    statusLabel.setText(I18n.t("dali.property.status"));
  }

  private void completeSetup()
  {
    // The flag is set before anything else so that the add-children calls and the bulk binding
    // apply below actually do their work.
    allComponentsCreated = true;
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    // "First" places the label above the combo, and "Center" lets the combo take the rest of the
    // BorderLayout panel.
    namePanel.add(nameLabel, "First");
    namePanel.add(nameCombo, "Center");
    statusPanel.add(statusLabel, "First");
    statusPanel.add(statusCombo, "Center");
    addChildrenToSelectionButtonsPanel();
    // Applies every registered binding: each one attaches its model listener and copies the
    // model's current value into its combo; this happens before the combos get their bean type and
    // bean.
    JAXXUtil.applyDataBinding(AnalysisInstrumentsMenuUI.this, bindings.keySet());
    nameCombo.setBeanType(AnalysisInstrumentDTO.class);
    statusCombo.setBeanType(StatusDTO.class);
    clearButton.setAlignmentX(0.5f);
    searchButton.setAlignmentX(0.5f);
    // The titled border is set on the selection grid only, not on the whole panel.
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title")));
    nameLabel.setLabelFor(nameCombo);
    // Together with setProperty("analysisInstrument") in createNameCombo, this ties the combo to
    // the model; the statusCombo is tied the same way just below.
    nameCombo.setBean(model);
    statusLabel.setLabelFor(statusCombo);
    statusCombo.setBean(model);
    clearButton.setIcon(SwingUtil.createActionIcon( "reset" ));
    searchButton.setIcon(SwingUtil.createActionIcon( "find" ));
  }

  private void initialize()
  {
    // Guard that keeps initialize from building the components a second time once setup has
    // completed.
    if (allComponentsCreated)
    {
      return;
    }
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    // beforeInit runs before any component or model exists, and afterInit runs only after the
    // panel is fully assembled and its bindings are applied.
    handler.beforeInit(this);
    // The root panel is registered under "$JPanel0", the same name it is given at the end of
    // component creation.
    objectMap.put("$JPanel0", rootPanel);

    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    // The name and status sub-panels have no create method of their own and are built inline here,
    // each with a BorderLayout.
    objectMap.put("$JPanel1", namePanel = new JPanel());
    namePanel.setName("$JPanel1");
    namePanel.setLayout(new java.awt.BorderLayout());

    createNameLabel();
    createNameCombo();
    objectMap.put("$JPanel2", statusPanel = new JPanel());
    statusPanel.setName("$JPanel2");
    statusPanel.setLayout(new java.awt.BorderLayout());

    createStatusLabel();
    createStatusCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();

    setName("$JPanel0");
    // Bindings must be registered before completeSetup, because completeSetup applies only the ids
    // already present in the bindings map.
    registerDefaultBindings();
    completeSetup();
    handler.afterInit(this);
  }

  private void registerDefaultBindings()
  {
    // Binding that keeps nameCombo's selected item equal to the model's analysisInstrument value.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NAME_COMBO_SELECTED_ITEM, true)
    {

        @Override
        public void applyDataBinding()
        {
          if (model != null)
          {
            // The binding itself becomes the listener for the model's "analysisInstrument"
            // property changes, so those changes reach this binding.
            model.addPropertyChangeListener("analysisInstrument", this);
          }
        }

        @Override
        public void processDataBinding()
        {
          if (model != null)
          {
            // With no model, the combo is left as it is.
            nameCombo.setSelectedItem(model.getAnalysisInstrument());
          }
        }

        @Override
        public void removeDataBinding()
        {
          if (model != null)
          {
            // Removes the same listener that applyDataBinding added, so the binding can later be
            // applied again without doubling up.
            model.removePropertyChangeListener("analysisInstrument", this);
          }
        }
      }
      );
    // Binding that keeps statusCombo's selected item equal to the model's status value, built the
    // same way as the name binding.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_STATUS_COMBO_SELECTED_ITEM, true)
    {

        @Override
        public void applyDataBinding()
        {
          if (model != null)
          {
            model.addPropertyChangeListener("status", this);
          }
        }

        @Override
        public void processDataBinding()
        {
          if (model != null)
          {
            // With no model, the status combo keeps its current selection.
            statusCombo.setSelectedItem(model.getStatus());
          }
        }

        @Override
        public void removeDataBinding()
        {
          if (model != null)
          {
            model.removePropertyChangeListener("status", this);
          }
        }
      }
      );
  }


}

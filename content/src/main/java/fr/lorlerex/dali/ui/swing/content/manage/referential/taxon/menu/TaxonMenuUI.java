/*
 * Builds a Swing search panel for the taxon referential, with a taxonomic-level combo box, a name
 * text field, clear and search buttons, and an apply-filter sub-panel. Every constructor ends in
 * $initialize, which calls handler.beforeInit and takes the model from the JAXX context. It then
 * creates each component, records it in $objectMap by id, and registers two data bindings.
 * $completeSetup then assembles the component tree and applies those bindings, and
 * handler.afterInit runs last. The bindings copy the model's level and name into the combo and the
 * text field whenever the model fires a change for those properties. Key releases in the name
 * field are forwarded to the handler.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxon.menu;

import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTO;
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
 * Menu of taxon content
 */
public class TaxonMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, ReferentialMenuUI<TaxonMenuUIModel, TaxonMenuUIHandler>, JAXXObject
{

  /** Constant <code>BINDING_LEVEL_COMBO_SELECTED_ITEM="levelCombo.selectedItem"</code> */
  public static final String BINDING_LEVEL_COMBO_SELECTED_ITEM = "levelCombo.selectedItem";
  /** Constant <code>BINDING_NAME_EDITOR_TEXT="nameEditor.text"</code> */
  public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";
  /**
   * Compressed, encoded object descriptor; it is only turned into a JAXXObjectDescriptor on demand
   * by $getJAXXObjectDescriptor.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1WTW8bRRgemziJ89E2H41SNUCbViIBMS4gcSBAm49adeRQ1LhSRA4w3h07U8a729lxs5ZVxC8AfgIcuCEkJG6cEAfOHLgg/gJCPXBFvO/setcbb2JDiJTJ7sz78Tzv+86z+eYPUvAVuf6IBQFVbUeLFqe7mwcH9+uPuKV3uG8p4WlXkfAnlyf5QzJtx/u+JjcOq+heitxL227Lcx3u9HlvVMmUrzuS+0eca02eT3tYvl/aj483Aq+telFjUFlRv3z2Z/4L+9Ov8oQEHqC7CFSuDfNKmIxVSV7YmsxDpiesJJnTBBhKOE3AO4t725L5/nusxR+TT8hElYx7TEEwTVZHp2xiGP/A02Ty5u77zOHylia7DUVFQ/EWV9RmUtC2oP4xZKeW62gIRlvMYU1OFW9wTCuYpJoFrkNb3GnTGj7uwdPDiueZDOOaFFquzaUm9/+/4HsYMckwXlfux1xp8tKpKXbg7R74bBnLxLWIoQ19KDrWN4gcwpqgVTE2nmWeJztlITVXDyuaVEZl1DAulEswxV2ks9kfCxPMx3ku+GBpaeE6EbLl1ASFKWqsLnnar9fJ1/B9EZfl+GxK8idcVll9kKnZRLOrJ6xhhuquJu/00XzcZrYSTf5GP9do0midM4feDYC5zW3jvOUG6cA9iK9nQCw6MNYxmBdxuZEgwsO7toA51mQphb/GA10WXNppj8txFbfaWruOH3d0MV22aUtypkIjTRZSscNdNHw5tp/xwdw6So5odK7I1VSjQERoIiLJLc8dkoJqwzZ09nBQdx7AUag4yycUBwOa07+XFn794ffvyz2ZmYPclzNN+1QSrr+nXA8uisDUF0ONaWshS3vM2zgkxbBiRkJXMoDtR8cADvLNoTtFd3qP+UcQojDx248/LX30y3MkX4YRcpldZmhfIUV9pKAKrrQD7/Ydg2jmeBLWS/A7Bt0NbwiOtIZ31YY/s2B/vMMtVzHT9EKDSR/2i7j/gPuo2pHpGE6eJhNdIzVPAyjdSkbpYvz14s9/Lex/d6dXvhzQuXKqeVLCwgdkXDhSONzodCTBmbo87fm8bbuJ1GaJLwH5vXTywkTi9KZZ3xqoVg71zlU26t3t7pZ5CsvcoZbiTPOa0JLb4cmaXls10gSK1BDNUHo0Gqyur0OhMMeOqQA+lcmA+HhD4OThTku8s2Xs0Uw3EY6n2B64mppcMQii2etEmm4MswD0KdUIyWdCuNyuaN4CZQtHgDa5rmKYtXWAMdlLDUM0JK1B/m85J9KUcJ5Pc0aTrKyJ5g1LmotDzyUcceDWsvvYJ5jDQsMFnP8Qv23CYtj4TdN+kMLuNipj+EotHFwgOMXMewW/caBjvYtooL1gWIcGNJRJatSVyvDLM61dV9aEVzPmK6eaa+FlkeqX6v/KarG7bzKdRWusIRw7ZrWcATOTz1KG4SlMUh+REXo/LlnHBWNy4W2baXatDgDhC/XuQOwcrgtDI+L2Z7h8nh1hZQRMkyi7tY7Hz4hz/dxIbp47wisjcJmCzjUd/Pfs4IxIr46E5eszItwa5Z4LK/zH4lwovh2C4h9v12BuaQ0AAA==";
  private static final Log log = LogFactory.getLog(TaxonMenuUI.class);

  /** {@inheritDoc} */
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

  /** {@inheritDoc} */
  public JButton getClearButton()
  {
    return clearButton;
  }

  /** {@inheritDoc} */
  @Override
  public TaxonMenuUIHandler getHandler()
  {
    return handler;
  }

  /** {@inheritDoc} */
  public ExtendedComboBox<TaxonomicLevelDTO> getLevelCombo()
  {
    return levelCombo;
  }

  /** {@inheritDoc} */
  public JLabel getLevelLabel()
  {
    return levelLabel;
  }

  /** {@inheritDoc} */
  public JPanel getMenuPanel()
  {
    return menuPanel;
  }

  /** {@inheritDoc} */
  @Override
  public TaxonMenuUIModel getModel()
  {
    return model;
  }

  /** {@inheritDoc} */
  public JTextField getNameEditor()
  {
    return nameEditor;
  }

  /** {@inheritDoc} */
  public JLabel getNameLabel()
  {
    return nameLabel;
  }

  /** {@inheritDoc} */
  public JButton getSearchButton()
  {
    return searchButton;
  }

  /** {@inheritDoc} */
  public JPanel getSelectionButtonsPanel()
  {
    return selectionButtonsPanel;
  }

  /** {@inheritDoc} */
  public Table getSelectionPanel()
  {
    return selectionPanel;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId)
  {
    // Uses the broker passed in, not this panel's own broker field, so callers may attach help ids
    // through any broker.
    broker.installUI(c, helpId);
  }

  /** {@inheritDoc} */
  public void showHelp(String helpId)
  {
    // Relies on the broker field built by createBroker during $initialize, so calling it before
    // initialisation finishes would find no broker.
    getBroker().showHelp(this, helpId);
  }

  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings currently being processed; processDataBinding uses it to stop a binding from
   * re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<>();
  protected Map<String, Object> $bindingSources = new HashMap<>();
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
  protected Map<String, Object> $objectMap = new HashMap<>();
  protected Map<?, ?> $previousValues = new HashMap<>();
  /**
   * Stays false until $completeSetup starts; the binding methods and the addChildrenTo methods do
   * nothing while it is false.
   */
  private boolean allComponentsCreated;

  /** {@inheritDoc} */
  public void applyDataBinding(String $binding)
  {
    // Attaches the binding's listeners only once the components exist, then always pushes the
    // current value through processDataBinding; an unknown id reaches processDataBinding and has
    // no effect there.
    if (allComponentsCreated && $bindings.containsKey($binding))
    {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, final Object oldValue, final Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /** {@inheritDoc} */
  public Map<String, Object> get$objectMap()
  {
    return $objectMap;
  }

  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(String bindingId)
  {
    return $bindings.get(bindingId);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings()
  {
    // Returns a new array sorted by binding id, because $bindings is a TreeMap; changing the array
    // does not change the registered bindings.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /** {@inheritDoc} */
  public Object getObjectById(String id)
  {
    return $objectMap.get(id);
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding, boolean $force)
  {
    // Without force, a binding that is already running is skipped. This breaks the loop that would
    // occur if writing the component value made the model fire the same binding again.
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
    } finally
    {
      // Done in finally so that a binding that throws is not left marked active, which would block
      // it from ever processing again.
      $activeBindings.remove($binding);
    }
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding)
  {
    processDataBinding($binding, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding)
  {
    $bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String $binding)
  {
    if (allComponentsCreated && $bindings.containsKey($binding))
    {
      getDataBinding($binding).removeDataBinding();
    }
  }

  public <T> T getContextValue(Class<T> clazz)
  {
    // Looks up the unnamed entry for the class, the same one the single-argument setContextValue
    // stores.
    return delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name)
  {
    return delegateContext.getContextValue(clazz, name);
  }

  /**
   * Initialised with the other field initialisers, before any constructor body runs, so
   * createModel can already query it from $initialize.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  public JAXXContext getDelegateContext()
  {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klass)
  {
    return SwingUtil.getParentContainer(this, klass);
  }

  public <O extends Container> O getParentContainer(Object someone, Class<O> klass)
  {
    return SwingUtil.getParentContainer(someone, klass);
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

  protected ApplyFilterUI applyFilterUI;
  protected DaliHelpBroker broker;
  protected JButton clearButton;
  /**
   * Field initialisers run before the constructor body, so the handler exists when $initialize
   * calls beforeInit.
   */
  protected final TaxonMenuUIHandler handler = createHandler();
  protected ExtendedComboBox<TaxonomicLevelDTO> levelCombo;
  protected JLabel levelLabel;
  protected JPanel menuPanel;
  protected TaxonMenuUIModel model;
  protected JTextField nameEditor;
  protected JLabel nameLabel;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  /**
   * Self-reference that $initialize stores in $objectMap under the root id "$JPanel0".
   */
  private TaxonMenuUI taxonMenuUI = this;
  private JPanel levelPanel;
  private JPanel namePanel;

  /**
   * <p>Constructor for TaxonMenuUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public TaxonMenuUI(ApplicationUI parentUI)
  {
    // The parent UI is set before $initialize, so the handler's beforeInit and afterInit can
    // already see it.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public TaxonMenuUI()
  {
    super();
    $initialize();
  }

  public TaxonMenuUI(JAXXContext parentContext)
  {
    super();
    // The parent context is installed before $initialize so that createModel can find a
    // TaxonMenuUIModel supplied by the parent; constructors without a context do not set one up
    // here.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public TaxonMenuUI(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    $initialize();
  }

  public TaxonMenuUI(JAXXContext parentContext, boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public TaxonMenuUI(LayoutManager layout)
  {
    super(layout);
    $initialize();
  }

  public TaxonMenuUI(JAXXContext parentContext, LayoutManager layout)
  {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public TaxonMenuUI(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  public TaxonMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /** {@inheritDoc} */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    // Decodes the compressed descriptor again on every call; nothing is cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  public void doKeyReleased__on__nameEditor(KeyEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // Passes the raw key event and the property name "name" to the handler; any update of the
    // model's name happens there, not here.
    handler.setText(event, "name");
  }

  protected JPanel getLevelPanel()
  {
    return levelPanel;
  }

  protected JPanel getNamePanel()
  {
    return namePanel;
  }

  protected void addChildrenToMenuPanel()
  {
    // $completeSetup sets the flag before calling this, so the guard only blocks calls made during
    // construction.
    if (!allComponentsCreated)
    {
      return;
    }
    // Adds the children in the order filter sub-panel, selection table, then buttons; under the
    // vertical box layout this is their top-to-bottom order.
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
    // One column, with the level panel in row 0 and the name panel in row 1. Anchor 10 is
    // GridBagConstraints.CENTER, fill 1 is BOTH, and each child gets a 3-pixel inset on every
    // side.
    selectionPanel.add(levelPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(namePanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void createApplyFilterUI()
  {
    // The filter sub-panel receives this panel as its parent and is registered under the same id
    // it is named with.
    $objectMap.put("applyFilterUI", applyFilterUI = new ApplyFilterUI(this));
    applyFilterUI.setName("applyFilterUI");
  }

  protected void createBroker()
  {
    // Each panel builds its own help broker, with the key "dali.home.help"; getBroker and showHelp
    // use this instance.
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected void createClearButton()
  {
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip"));
    // No action listener is added here; the action class is only stored under the
    // "applicationAction" client property, for whatever reads that key.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  protected TaxonMenuUIHandler createHandler()
  {
    return new TaxonMenuUIHandler();
  }

  protected void createLevelCombo()
  {
    // The combo is typed only through the field; setBeanType in $completeSetup gives it its
    // element class.
    $objectMap.put("levelCombo", levelCombo = new ExtendedComboBox(this));
    levelCombo.setName("levelCombo");
    levelCombo.setFilterable(true);
    levelCombo.setShowDecorator(false);
    // Names the model property the combo is tied to; the bean itself is set only in
    // $completeSetup, once the model is known.
    levelCombo.setProperty("level");
    levelCombo.setShowReset(true);
  }

  protected void createLevelLabel()
  {
    $objectMap.put("levelLabel", levelLabel = new JLabel());
    levelLabel.setName("levelLabel");
    levelLabel.setText(I18n.t("dali.property.taxon.level"));
  }

  protected void createMenuPanel()
  {
    $objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    // Axis 3 is BoxLayout.PAGE_AXIS, so the children stack vertically.
    menuPanel.setLayout(new BoxLayout(menuPanel, 3));
  }

  protected void createModel()
  {
    // No model is created here; it is whatever the context holds for TaxonMenuUIModel, and it may
    // be null when no context supplied one, a case the bindings handle by doing nothing.
    $objectMap.put("model", model = getContextValue(TaxonMenuUIModel.class));
  }

  protected void createNameEditor()
  {
    $objectMap.put("nameEditor", nameEditor = new JTextField());
    nameEditor.setName("nameEditor");
    nameEditor.setColumns(15);
    // JAXXUtil builds a KeyListener whose keyReleased calls doKeyReleased__on__nameEditor on this
    // panel by name, so renaming that method breaks the hookup.
    nameEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__nameEditor"));
  }

  protected void createNameLabel()
  {
    $objectMap.put("nameLabel", nameLabel = new JLabel());
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("dali.property.name"));
  }

  protected void createSearchButton()
  {
    $objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label"));
    searchButton.setToolTipText(I18n.t("dali.action.search.tip"));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectionButtonsPanel()
  {
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row and zero columns means the row grows one cell per button, so clear and search sit
    // side by side at equal widths.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  protected void createSelectionPanel()
  {
    $objectMap.put("selectionPanel", selectionPanel = new Table());
    selectionPanel.setName("selectionPanel");
  }

  private void $completeSetup()
  {
    // Set first, so that the addChildrenTo methods and the binding calls below actually run.
    allComponentsCreated = true;
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    // The panel adds menuPanel with no constraint, using whatever layout the chosen constructor
    // gave it.
    add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    // "First" is the value of BorderLayout.PAGE_START, so the label sits above the combo; the name
    // editor below gets the default CENTER slot.
    levelPanel.add(levelLabel, "First");
    levelPanel.add(levelCombo, "Center");
    namePanel.add(nameLabel, "First");
    namePanel.add(nameEditor);
    addChildrenToSelectionButtonsPanel();
    // Applies every registered binding: listeners are added to the model and the current level and
    // name are written into the combo and the editor.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    levelCombo.setBeanType(TaxonomicLevelDTO.class);
    clearButton.setAlignmentX(0.5f);
    searchButton.setAlignmentX(0.5f);
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title")));
    levelLabel.setLabelFor(levelCombo);
    // Attaches the model to the combo under the "level" property configured in createLevelCombo;
    // this has to come after createModel.
    levelCombo.setBean(model);
    nameLabel.setLabelFor(nameEditor);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  private void $initialize()
  {
    // Prevents a second build if $initialize is ever reached again after setup has completed.
    if (allComponentsCreated)
    {
      return;
    }
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    // Runs before any component exists or the model is read, so the handler can prepare context
    // values, such as the model, that createModel will look up.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", taxonMenuUI);
    // The model is fetched before the other components are created; the bindings and the combo's
    // setBean later depend on it.
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    // The level and name wrapper panels have no create method or public getter; they are built
    // inline and known only by their generic ids.
    $objectMap.put("$JPanel1", levelPanel = new JPanel());
    levelPanel.setName("$JPanel1");
    levelPanel.setLayout(new BorderLayout());
    createLevelLabel();
    createLevelCombo();
    $objectMap.put("$JPanel2", namePanel = new JPanel());
    namePanel.setName("$JPanel2");
    namePanel.setLayout(new BorderLayout());
    createNameLabel();
    createNameEditor();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    setName("$JPanel0");
    // Bindings must be registered before $completeSetup, because that method applies exactly the
    // set present in $bindings.
    $registerDefaultBindings();
    $completeSetup();
    // Called last, once the tree is assembled and the bindings are applied, so the handler sees a
    // fully wired panel.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings()
  {
    // The id matches BINDING_LEVEL_COMBO_SELECTED_ITEM, which is the key used by applyDataBinding,
    // processDataBinding and removeDataBinding.
    registerDataBinding(new DefaultJAXXBinding(this, "levelCombo.selectedItem", true)
    {
      @Override
      public void applyDataBinding()
      {
        if (model != null)
        {
          // Registers the binding as a listener for the model's "level" changes; it is removed in
          // removeDataBinding, and each method does nothing when the model is null.
          model.addPropertyChangeListener("level", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null)
        {
          // Writes the model's current level into the combo's selection; this is one-way, from
          // model to combo.
          levelCombo.setSelectedItem(model.getLevel());
        }
      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          model.removePropertyChangeListener("level", this);
        }
      }
    });
    // The id matches BINDING_NAME_EDITOR_TEXT and follows the same listen, copy and unlisten
    // pattern for the model's "name" property.
    registerDataBinding(new DefaultJAXXBinding(this, "nameEditor.text", true)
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
          // The model's name is written into the editor through SwingUtil.setText rather than
          // directly on the text field.
          SwingUtil.setText(nameEditor, model.getName());
        }
      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          model.removePropertyChangeListener("name", this);
        }
      }
    });
  }

}

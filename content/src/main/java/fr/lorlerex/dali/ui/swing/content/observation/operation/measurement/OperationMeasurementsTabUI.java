/*
 * Builds a Swing tab for browsing the measurements of sampling operations: a left column with a
 * sampling-operation combo, clear and search buttons and an image, and a body with an ungrouped
 * table above a grouped table. Every constructor ends in initialize, which calls the handler's
 * beforeInit, creates each component and records it in objectMap under its name, registers the one
 * data binding, then runs completeSetup to lay everything out and apply the bindings before the
 * handler's afterInit. The model is read once from the JAXX context during initialize, so it must
 * be reachable there when the constructor runs; if it is not, the model stays null and the binding
 * does nothing. The combo and the model's sampling property are kept in step both ways, a
 * SwingValidator checks the model for the two tables, and the two buttons hand off to the
 * handler's clearSearch and doSearch.
 */
package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement;

import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.OperationMeasurementsGroupedTableUI;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.ungrouped.OperationMeasurementsUngroupedTableUI;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.dali.ui.swing.util.image.BackgroundPanel;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 * Acts as its own JAXX object, so components and bindings can be looked up by id, and as a
 * validator holder, so the JAXX validator utilities can find the validator and the annotated table
 * fields by scanning this object.
 */
public class OperationMeasurementsTabUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<OperationMeasurementsTabUIModel, OperationMeasurementsTabUIHandler>, JAXXObject, JAXXValidator {


    /**
     * Id of the only registered binding, which keeps the combo's selection equal to the model's
     * sampling; it is the key into the bindings map.
     */
    public static final String BINDING_SELECTION_PRELEVEMENTS_COMBO_SELECTED_ITEM = "selectionPrelevementsCombo.selectedItem";
  /**
   * Compressed object descriptor; it is only ever used by being passed to JAXXUtil in
   * $getJAXXObjectDescriptor.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVWzW8bRRSfuHYSJ2lpGyWkJSnFLZCoaF1UIYRSSpov6sj5UO2gQITC2Dt2Jl3vbmdmk42sIP4EbnCEOxcQt54QB84cekH8Cwhx6LXizYx315usY5eUSt2s37yP3/uY39sf/kIZztAbe9j3DebZgjaIsXJ/a2u9skeqYpHwKqOucBjS//pSKLWNhs1QzgW6sV2U5vmWeX7BabiOTew269kiGuLi0CJ8lxAh0FTcosp5vhQez/quxwKvIagkr9/983fqa/Or71MI+S6guwSpXO9mFWWSLqIUNQW6DJH2cd7Cdh1gMGrXAe95KVuwMOdruEEeoy/RQBH1u5iBM4FyvaesfCh73xVo8ObKBraJdVugz2vMoDVGGoQZJrao4VGDH0B0o+rYApwZToUTto8FdWzDcQnTbw2CuSfNQGM9kK5GQl7Glc2C66qg/QJlGo5JLIEq/2u8VRkkCtpfYc4jwgR6u2PURfj1AGzmlWZkmt2HAxNDDQW6FetmeNDyUJLPTwJh5CEo8rvQW9lGv6WvpVIpG0WDFLxQ/qp8jIWHl+VhiVhwFSBnpSXQRAyT9gwlsNSQTIS2V3lgF5aSK7XNQhjpaoL2BoO3fV3ZIq7IiPEklFCaTXWxhqmsOAJ92NaBxx42Ga2TO+3Nb82uUSHYNpZ8GAWTmMp43vHjgcbCQPOeEJBRvHJR9sNVi2CmlQQajSWgpVLxzVB/hIN6dTc6momfZy1SE4UGrhOB7nQcKU9Qy6BSy5jH1Ud15ni2GUKM+jpwU3Xitvw5GZ+HC54tzVxiKhWB2Eu4NqHP5Au0GQup5yMflSaOx34JeE5F83ESFoZei409ULYRUXbEqX3bKMM8EMM92T7J8g/hSPP7xDF+lw7V6fPx0adP/vx5OSD1UYg9lqjatpOAbF0mcxVUhn5FM7och/wqdme3UVYPrlpYkwnASq1jAAfxLklzPU0PMN8FF5mBP375dfyL38+h1DIashxsLmOpX0BZscugCo5l+u5HcwrRyMEgPC/C/7RAQzVqCSizal5aMA/+nAf9g0VSdZimuUwNWxzkWSl/SLjckS3VtLyVMLFNxeJHPpRuMqF0If5K9rdno6Uf54Ly9UE6VzqqRyXMfIb6qW1Rm6it2Fp4iVtw2OXEM51osSWtOgTL7uJxMmlR9F31nDtRrZTcGw4z5d6415xXb7rMh0aVESxImQqLmPpkWkzn1AUABmvAgIfUlJuZOYK677jy4pcPXajiVFNum82CUVoqLi2UC+trOxv315aKO+VPN5agqBLPiqqWfCuiROp3u8MftCQ5L8ueTjY7k/KRbC/xocuvqwxas3tocNxwoQf18GImQTtlV/QAcURbE7MgSAMYXQ+WAcRaagWfluUbDDDBa4CqdzAqy25gzkGTsDItSOoC4ggmX5XmmiqNVjD0ejDUVjEsvRaHheNYZeqWlfpkR3VB3STk7SvqRaGma9Q2Q6QTCaETMeYSFNt5uQPS2HLsBrUP6G8n/FJqfUF80Awuy4kJ67CohCSs3Ezi3Ti2I/8Tovd7RNQLnpEXRJOh+kPiveYutk0LFin8Atp1PFYl6iNjOscx5ZTk3sntufXcjFTQB8kIos+THsL3W/jQgV6iC3ehIvh6BWYJ8r93wnGffA519SjF38jHt8kexs/s4cqZPVzroS6DctVJvj7Fz40zI3mrByRDMJd1W87f1imepnvC8tMpHm71gCVNq/qL+EwonnRB8S/rAQoYCRAAAA==";


    /**
     * Attaches the binding's listeners and then pushes the current value once. Until completeSetup
     * sets allComponentsCreated both steps do nothing, and an id that was never registered is
     * ignored.
     */
    public void applyDataBinding(String binding)
    {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    @Override
    public void firePropertyChange(String s, Object o, Object o2) {
        super.firePropertyChange(s, o, o2);
    }

    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    public JAXXBinding getDataBinding(String bindingId)
    {
        return bindings.get(bindingId);
    }

    public JAXXBinding[] getDataBindings()
    {
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    public Object getObjectById(String id)
    {
        return objectMap.get(id);
    }

    /**
     * The activeBindings list guards against re-entry: if processing a binding causes a change
     * that asks for the same id again, the nested call returns at once unless force is true. The
     * finally block clears the id even when processing throws, so a failure cannot block the
     * binding for good.
     */
    public void processDataBinding(String binding, boolean force)
    {
        if (!force && activeBindings.contains(binding)) {
            return;
        }
        activeBindings.add(binding);
        try
        {
            if (allComponentsCreated && bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        }
        finally
        {
            activeBindings.remove(binding);
        }
    }

    public void processDataBinding(String binding)
    {
        processDataBinding(binding, false);
    }

    /**
     * Keyed by the binding's id, so registering a second binding with the same id replaces the
     * first; the TreeMap makes getDataBindings return them sorted by id.
     */
    public void registerDataBinding(JAXXBinding binding)
    {
        bindings.put(binding.getId(), binding);
    }

    /**
     * Detaches the binding's listeners but leaves it in the map, so a later applyDataBinding can
     * attach it again.
     */
    public void removeDataBinding(String binding)
    {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * The one-argument context methods pass a null name, addressing the unnamed entry for that
     * type in the delegate context.
     */
    public <T> T getContextValue(Class<T> clazz) {
        return delegateContext.getContextValue(clazz, null);
    }

    public <T> T getContextValue(Class<T> clazz, String name) {
        return delegateContext.getContextValue(clazz, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    public <O extends Container> O getParentContainer(Class<O> klass) {
        return SwingUtil.getParentContainer(this, klass);
    }

    public <O extends Container> O getParentContainer(Object container, Class<O> klass) {
        return SwingUtil.getParentContainer(container, klass);
    }

    public <T> void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    public <T> void setContextValue(T value) {
        delegateContext.setContextValue(value, null);
    }

    public <T> void setContextValue(T value, String name) {
        delegateContext.setContextValue(value, name);
    }
    /**
     * Returns null for any id not listed in validatorIds, even if objectMap holds an object under
     * that id.
     */
    public SwingValidator<?> getValidator(String id) {
        return (SwingValidator<?>) (validatorIds.contains(id) ? getObjectById(id) : null);
    }

    /**
     * Empty until completeSetup replaces the list with what SwingValidatorUtil detects on this
     * object.
     */
    public List<String> getValidatorIds() {
        return validatorIds;
    }

    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }
    /**
     * Logs the event only at debug level, then delegates the whole clear action to the handler.
     */
    public void doActionPerformed__on__clearButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.clearSearch();
    }
    /**
     * Same pattern as the clear button: the search itself is done by the handler.
     */
    public void doActionPerformed__on__searchButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.doSearch();
    }
    /**
     * Decodes the compressed descriptor string each time it is called.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }
    /**
     * Ids of bindings currently inside processDataBinding, used as the re-entry guard.
     */
    protected List<Object> activeBindings = new ArrayList<Object>();
    protected Map<String, Object> bindingSources = new HashMap<String, Object>();
    /**
     * Final, and filled only by registerDefaultBindings before completeSetup applies every key in
     * it.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();
    /**
     * Name-to-component registry that each create method fills; getObjectById and getValidator
     * read it.
     */
    protected Map<String, Object> objectMap = new HashMap<String, Object>();
    protected Map<?, ?> previousValues = new HashMap<Object, Object>();
    /**
     * False while components are being created; completeSetup sets it first so the addChildren
     * methods and binding methods, which all check it, start doing their work.
     */
    private boolean allComponentsCreated;
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected DaliHelpBroker broker;
    protected JButton clearButton;
    /**
     * Ties validation of the model's groupedTableUIModel property to the groupedTable editor under
     * the validator with id "validator".
     */
    @ValidatorField(validatorId = "validator", propertyName = "groupedTableUIModel", editorName = "groupedTable")
    protected OperationMeasurementsGroupedTableUI groupedTable;
    /**
     * Created by a field initializer, which runs before any constructor body, so the handler
     * already exists when initialize calls beforeInit.
     */
    protected final OperationMeasurementsTabUIHandler handler = createHandler();
    protected BackgroundPanel leftImage;
    protected JPanel menuPanel;
    protected Table menuSelectionPanel;
    /**
     * Taken from the JAXX context in createModel; null when the context holds no such model, which
     * the binding code checks for.
     */
    protected OperationMeasurementsTabUIModel model;
    protected JButton searchButton;
    protected JPanel selectionButtonsPanel;
    protected ExtendedComboBox<SamplingOperationDTO> selectionPrelevementsCombo;
    protected JLabel selectionPrelevementsLabel;
    protected JPanel selectionoperationsTableUI;
    @ValidatorField(validatorId = "validator", propertyName = "ungroupedTableUIModel", editorName = "ungroupedTable")
    protected OperationMeasurementsUngroupedTableUI ungroupedTable;
    /**
     * Marks this validator for detection under the id that the two ValidatorField annotations
     * refer to; its bean is set to the model in addChildrenToValidator.
     */
    @Validator(validatorId = "validator")
    protected SwingValidator<OperationMeasurementsTabUIModel> validator;
    protected List<String> validatorIds = new ArrayList<String>();
    /**
     * Registered in objectMap as "$JPanel0", the name this panel also gets in initialize.
     */
    private OperationMeasurementsTabUI rootPanel = this;
  private static final Log log = LogFactory.getLog(OperationMeasurementsTabUI.class);
  private static final long serialVersionUID = 1L;
  private JPanel contentPanel;
  private Table bodyTable;

  /**
   * Sets the parent UI before initialize, so the handler and the components can already see it.
   */
  public OperationMeasurementsTabUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  public OperationMeasurementsTabUI() {
    initialize();
  }

  /**
   * Initialises the context from the parent first, so createModel can find the model there during
   * initialize.
   */
  public OperationMeasurementsTabUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * The remaining constructors only pass double-buffering or layout to JPanel; initialize later
   * replaces any given layout with a BorderLayout.
   */
  public OperationMeasurementsTabUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    initialize();
  }

  public OperationMeasurementsTabUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

    public OperationMeasurementsTabUI(LayoutManager layout) {
      super(layout);
    initialize();
  }

    public OperationMeasurementsTabUI(JAXXContext parentContext, LayoutManager layout) {
      super(layout);
      JAXXUtil.initContext(this, parentContext);
    initialize();
  }

    public OperationMeasurementsTabUI(LayoutManager layout, boolean isDoubleBuffered) {
      super(layout, isDoubleBuffered);
    initialize();
  }

    public OperationMeasurementsTabUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
      super(layout, isDoubleBuffered);
      JAXXUtil.initContext(this, parentContext);
    initialize();
  }
    protected JPanel getContentPanel() {
        return contentPanel;
    }    protected Table getBodyTable() {
        return bodyTable;
    }
  public DaliHelpBroker getBroker() {
    return broker;
  }
  public JButton getClearButton() {
    return clearButton;
  }
  public OperationMeasurementsGroupedTableUI getGroupedTable() {
    return groupedTable;
  }
  public OperationMeasurementsTabUIHandler getHandler() {
    return handler;
  }
  public BackgroundPanel getLeftImage() {
    return leftImage;
  }
  public JPanel getMenuPanel() {
    return menuPanel;
  }
  public Table getMenuSelectionPanel() {
    return menuSelectionPanel;
  }
  public OperationMeasurementsTabUIModel getModel() {
    return model;
  }
  public JButton getSearchButton() {
    return searchButton;
  }
  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }
  public ExtendedComboBox<SamplingOperationDTO> getSelectionPrelevementsCombo() {
    return selectionPrelevementsCombo;
  }
  public JLabel getSelectionPrelevementsLabel() {
    return selectionPrelevementsLabel;
  }
  public JPanel getSelectionoperationsTableUI() {
    return selectionoperationsTableUI;
  }
  public OperationMeasurementsUngroupedTableUI getUngroupedTable() {
    return ungroupedTable;
  }
  public SwingValidator<OperationMeasurementsTabUIModel> getValidator() {
    return validator;
  }
  /**
   * Installs help on the given component with the broker passed in, not the broker field.
   */
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    broker.installUI(c,helpId);
  }
  /**
   * Uses the broker made in createBroker, so this works only after initialize has run.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }
  /**
   * menuPanel uses a vertical BoxLayout, so the selection table sits above the button row.
   */
  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // add menuSelectionPanel to menuPanel
    menuPanel.add(menuSelectionPanel);
    // add selectionButtonsPanel to menuPanel
    menuPanel.add(selectionButtonsPanel);
  }
  /**
   * One cell at row 0 and column 0 that fills its area, with 3 pixel insets on every side.
   */
  protected void addChildrenToMenuSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // add selectionoperationsTableUI to menuSelectionPanel
    menuSelectionPanel.add(selectionoperationsTableUI, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }
  /**
   * GridLayout(1, 0) puts both buttons in one row of equal-width cells, clear on the left and
   * search on the right.
   */
  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // add clearButton to selectionButtonsPanel
    selectionButtonsPanel.add(clearButton);
    // add searchButton to selectionButtonsPanel
    selectionButtonsPanel.add(searchButton);
  }
  /**
   * The label takes the top edge and the combo fills the rest of the BorderLayout panel.
   */
  protected void addChildrenToSelectionoperationsTableUI() {
    if (!allComponentsCreated) {
      return;
    }
    // add selectionPrelevementsLabel to selectionoperationsTableUI
    selectionoperationsTableUI.add(selectionPrelevementsLabel, BorderLayout.PAGE_START);
    // add selectionPrelevementsCombo to selectionoperationsTableUI
    selectionoperationsTableUI.add(selectionPrelevementsCombo, BorderLayout.CENTER);
  }
  /**
   * ImageValidationUI decorates invalid editors with an image; the bean is the model, so a missing
   * model leaves the validator with a null bean.
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }
    // init for validator
    validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
  }
  protected void createBroker() {
    objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }
  protected void createClearButton() {
    // Each create method stores the new component in objectMap under the same name it gives the
    // component.
    objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label", new Object[]{}));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip", new Object[]{}));
    // The listener calls the handler method by its name string, so renaming
    // doActionPerformed__on__clearButton means changing this string too.
    clearButton.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__clearButton"));
  }
  protected void createGroupedTable() {
    // The table receives this panel as its constructor argument; the validatorLabel client
    // property holds a localized name for the grouped table.
    objectMap.put("groupedTable", groupedTable = new OperationMeasurementsGroupedTableUI(this));
    groupedTable.setName("groupedTable");
    groupedTable.putClientProperty("validatorLabel", I18n.t("dali.samplingOperation.measurement.grouped.table", new Object[]{}));
  }
  /**
   * Called from the handler field's initializer, before any constructor body runs.
   */
  protected OperationMeasurementsTabUIHandler createHandler() {
    return new OperationMeasurementsTabUIHandler();
  }
  protected void createLeftImage() {
    objectMap.put("leftImage", leftImage = new BackgroundPanel());
    leftImage.setName("leftImage");
  }
  protected void createMenuPanel() {
    objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
  }
  protected void createMenuSelectionPanel() {
    objectMap.put("menuSelectionPanel", menuSelectionPanel = new Table());
    menuSelectionPanel.setName("menuSelectionPanel");
    // The "selection" panelType client property marks this Table as a selection panel.
    menuSelectionPanel.putClientProperty("panelType", "selection");
  }
  protected void createModel() {
    // Looks the model up by class with no name; the result may be null.
    objectMap.put("model", model = getContextValue(OperationMeasurementsTabUIModel.class));
  }
  protected void createSearchButton() {
    objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label", new Object[]{}));
    searchButton.setToolTipText(I18n.t("dali.action.search.measurement.tip", new Object[]{}));
    searchButton.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__searchButton"));
  }
  protected void createSelectionButtonsPanel() {
    objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }
  protected void createSelectionPrelevementsCombo() {
    // Filterable with a reset button and editing the bean property "sampling"; once completeSetup
    // sets the model as bean, a selection here is written to the model's sampling.
    objectMap.put("selectionPrelevementsCombo", selectionPrelevementsCombo = new ExtendedComboBox(this));
    selectionPrelevementsCombo.setName("selectionPrelevementsCombo");
    selectionPrelevementsCombo.setFilterable(true);
    selectionPrelevementsCombo.setShowDecorator(false);
    selectionPrelevementsCombo.setProperty("sampling");
    selectionPrelevementsCombo.setShowReset(true);
  }
  protected void createSelectionPrelevementsLabel() {
    objectMap.put("selectionPrelevementsLabel", selectionPrelevementsLabel = new JLabel());
    selectionPrelevementsLabel.setName("selectionPrelevementsLabel");
    selectionPrelevementsLabel.setText(I18n.t("dali.property.samplingOperation", new Object[]{}));
  }
  protected void createSelectionoperationsTableUI() {
    objectMap.put("selectionoperationsTableUI", selectionoperationsTableUI = new JPanel());
    selectionoperationsTableUI.setName("selectionoperationsTableUI");
    selectionoperationsTableUI.setLayout(new BorderLayout());
  }
  protected void createUngroupedTable() {
    // Mirrors createGroupedTable, with a localized name for the ungrouped table as its
    // validatorLabel.
    objectMap.put("ungroupedTable", ungroupedTable = new OperationMeasurementsUngroupedTableUI(this));
    ungroupedTable.setName("ungroupedTable");
    ungroupedTable.putClientProperty("validatorLabel", I18n.t("dali.samplingOperation.measurement.ungrouped.table", new Object[]{}));
  }
  protected void createValidator() {
    // Validator for the model class with a null context and an empty scope array; it gets no bean
    // until completeSetup.
    objectMap.put("validator", validator = SwingValidator.newValidator(OperationMeasurementsTabUIModel.class, null, new NuitonValidatorScope[0]));
  }
  /**
   * Runs once, at the end of initialize. contentPanel goes on the LINE_START side of this
   * BorderLayout panel and bodyTable, added with no constraint, takes the centre.
   */
  private void completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // add contentPanel to this
    this.add(contentPanel, BorderLayout.LINE_START);
    // add bodyTable to this
    this.add(bodyTable);
    // init for validator
    addChildrenToValidator();

    // add menuPanel to contentPanel
    contentPanel.add(menuPanel, BorderLayout.PAGE_START);
    // add leftImage to contentPanel
    contentPanel.add(leftImage, BorderLayout.PAGE_END);
    // These calls only do their work now that the flag is set. Afterwards each table is wrapped in
    // a JxLayer and added to bodyTable: the ungrouped one at row 0 with weighty 0.3 and the
    // grouped one at row 1 with 0.7, so extra height is split 3 to 7 and both fill the full width.
    addChildrenToMenuPanel();
    addChildrenToMenuSelectionPanel();
    addChildrenToSelectionoperationsTableUI();
    addChildrenToSelectionButtonsPanel();
    // add ungroupedTable to bodyTable
    bodyTable.add(SwingUtil.boxComponentWithJxLayer(ungroupedTable), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.3, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // add groupedTable to bodyTable
    bodyTable.add(SwingUtil.boxComponentWithJxLayer(groupedTable), new GridBagConstraints(0, 1, 1, 1, 1.0, 0.7, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));

    // Applies every registered binding: the combo binding starts listening to the model's sampling
    // and copies its current value into the combo.
    JAXXUtil.applyDataBinding(this, bindings.keySet());

    // $afterCompleteSetup

    selectionPrelevementsCombo.setBeanType(SamplingOperationDTO.class);
    // Centres the buttons horizontally.
    clearButton.setAlignmentX(0.5F);
    searchButton.setAlignmentX(0.5F);
    menuSelectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.common.selection", new Object[]{})));
    selectionPrelevementsLabel.setLabelFor(selectionPrelevementsCombo);
    // The model becomes the combo's bean, so the combo writes the model's sampling while the
    // binding reads it back; both directions meet on the same property.
    selectionPrelevementsCombo.setBean(model);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
    // The left image is a "saisie" jpg resource loaded through the handler.
    leftImage.setImage(handler.getResourceImage("saisie", "jpg").getImage());
    // Validators are detected only after every component exists, then their UI is installed on
    // this panel.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }
  /**
   * Does nothing if setup already finished, so it cannot build the components twice.
   */
  private void initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before any component or the model exists; afterInit runs last, once layout
    // and bindings are done.
    handler.beforeInit(this);
    objectMap.put("$JPanel0", rootPanel);
    // The model is read first, before any component that uses it is created.
    createModel();
    createBroker();
    createValidator();
    // The left column panel; menuPanel goes at its top and the image at its bottom in
    // completeSetup.
    objectMap.put("$JPanel1", contentPanel = new JPanel());
    contentPanel.setName("$JPanel1");
    contentPanel.setLayout(new BorderLayout());
    createMenuPanel();
    createMenuSelectionPanel();
    createSelectionoperationsTableUI();
    createSelectionPrelevementsLabel();
    createSelectionPrelevementsCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    createLeftImage();
    // The body panel that holds the two measurement tables.
    objectMap.put("$Table0", bodyTable = new Table());
    bodyTable.setName("$Table0");
    createUngroupedTable();
    createGroupedTable();

        this.setName("$JPanel0");
    // This BorderLayout is what completeSetup relies on for its LINE_START and centre placement.
    this.setLayout(new BorderLayout());
    // Bindings must be in the map before completeSetup, which applies every key in it.
    registerDefaultBindings();

    completeSetup();
    handler.afterInit(this);
  }
    /**
     * Registers the single binding from the model's sampling property to the combo's selected
     * item.
     */
    private void registerDefaultBindings() {
        DefaultJAXXBinding binding;

        // The binding registers itself as the PropertyChangeListener, so a change of sampling on
        // the model reaches it.
        binding = new DefaultJAXXBinding(this, BINDING_SELECTION_PRELEVEMENTS_COMBO_SELECTED_ITEM, true) {
            @Override
            public void applyDataBinding() {
                // Skipped when the context gave no model.
                if (model != null) {
model.addPropertyChangeListener("sampling", this);
                }        }

            @Override
            public void processDataBinding() {
                // Copies the model's sampling into the combo; this is also the value applied once
                // in completeSetup.
                if (model != null) {
                    selectionPrelevementsCombo.setSelectedItem(model.getSampling());
                }
            }

            @Override
            public void removeDataBinding() {
                // Detaches the same listener that applyDataBinding added.
                if (model != null) {
                    model.removePropertyChangeListener("sampling", this);
                }
            }
};
        // Stored under BINDING_SELECTION_PRELEVEMENTS_COMBO_SELECTED_ITEM, the id given to the
        // binding.
        registerDataBinding(binding);
    }
    }

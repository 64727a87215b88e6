/*
 * Builds a titled panel that shows one table inside a scroll pane wrapped in a layer, and ties it
 * to its handler and model. Each constructor ends in $initialize, which runs handler.beforeInit
 * first because that call puts the model into delegateContext, where createModel then reads it.
 * The components are then created and recorded by id in $objectMap, the binding is registered,
 * $completeSetup assembles the panel and applies the bindings, and handler.afterInit runs last on
 * the finished components. The single binding keeps tableBlockLayer blocking while the model's
 * loading property is true, and every context method forwards to delegateContext.
 */
package fr.lorlerex.dali.ui.swing.content.observation.survey.measurement.ungrouped;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Table of the survey's own measurements: one row, one column per PMFM.
 */
public class SurveyMeasurementsUngroupedTableUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>,
    DaliUI<SurveyMeasurementsUngroupedTableUIModel, SurveyMeasurementsUngroupedTableUIHandler>, JAXXObject {

  /**
   * Id of the binding that sets the block of tableBlockLayer from the model's loading flag; it is
   * the key of that binding in $bindings.
   */
  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";

  private static final Log log = LogFactory.getLog(SurveyMeasurementsUngroupedTableUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Maps each component id to its object; the create methods fill it and getObjectById reads it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of the bindings being processed right now, so a binding that triggers itself again is not
   * re-entered.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * A TreeMap, so getDataBindings and the apply pass in $completeSetup go through the bindings in
   * id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected DaliHelpBroker broker;
  /**
   * Created by a field initializer, which runs before the constructor body, so the handler exists
   * when $initialize calls beforeInit.
   */
  protected final SurveyMeasurementsUngroupedTableUIHandler handler = createHandler();
  protected SurveyMeasurementsUngroupedTableUIModel model;
  protected SwingTable surveyUngroupedMeasurementTable;
  protected WaitBlockingLayerUI tableBlockLayer;
  /**
   * The panel itself under another name, recorded in $objectMap under that id.
   */
  protected SurveyMeasurementsUngroupedTableUI tableauHautPanel = this;
  protected JScrollPane tableauHautScrollPane;
  /**
   * False until $completeSetup starts; until then the binding methods leave the bindings alone,
   * and once true a second $initialize returns at once.
   */
  private boolean allComponentsCreated;

  public SurveyMeasurementsUngroupedTableUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public SurveyMeasurementsUngroupedTableUI() {
    $initialize();
  }

  /**
   * The parent context is attached before $initialize, because handler.beforeInit reads context
   * values.
   */
  public SurveyMeasurementsUngroupedTableUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Hooks the binding's listeners when the components exist and the id is known, then processes it
   * once so the target takes the current value.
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
   * Skips a binding already being processed unless forced: if setting the target fires a change
   * that leads back here, the second call returns. The finally clears the id even when processing
   * throws, so later calls are not blocked.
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

  /**
   * A binding with an id already present replaces the earlier one.
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the binding's listeners but keeps it in $bindings, so applyDataBinding can hook it
   * again.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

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

  @Override
  public SurveyMeasurementsUngroupedTableUIHandler getHandler() {
    return handler;
  }

  @Override
  public SurveyMeasurementsUngroupedTableUIModel getModel() {
    return model;
  }

  public SwingTable getSurveyUngroupedMeasurementTable() {
    return surveyUngroupedMeasurementTable;
  }

  public WaitBlockingLayerUI getTableBlockLayer() {
    return tableBlockLayer;
  }

  public JScrollPane getTableauHautScrollPane() {
    return tableauHautScrollPane;
  }

  @Override
  public void registerHelpId(DaliHelpBroker broker, Component component, String helpId) {
    broker.installUI(component, helpId);
  }

  /**
   * Needs the broker, which exists only once createBroker has run in $initialize.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  protected void createBroker() {
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected SurveyMeasurementsUngroupedTableUIHandler createHandler() {
    return new SurveyMeasurementsUngroupedTableUIHandler();
  }

  protected void createModel() {
    // Reads the model that handler.beforeInit placed in the context; if none was found, model
    // stays null and the binding's null checks skip it.
    $objectMap.put("model", model = getContextValue(SurveyMeasurementsUngroupedTableUIModel.class));
  }

  protected void createSurveyUngroupedMeasurementTable() {
    $objectMap.put("surveyUngroupedMeasurementTable", surveyUngroupedMeasurementTable = new SwingTable());
    surveyUngroupedMeasurementTable.setName("surveyUngroupedMeasurementTable");
  }

  protected void createTableBlockLayer() {
    // Only created here; handler.afterInit installs it as the UI of the layer around the scroll
    // pane.
    $objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTableauHautScrollPane() {
    $objectMap.put("tableauHautScrollPane", tableauHautScrollPane = new JScrollPane());
    tableauHautScrollPane.setName("tableauHautScrollPane");
  }

  /**
   * The flag is set first, so that the apply pass below reaches the registered bindings instead of
   * skipping them.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Wraps the scroll pane in a layer and adds it with no constraint, which BorderLayout places
    // in the center; handler.afterInit looks for this layer as the scroll pane's parent, so this
    // must happen before afterInit.
    add(SwingUtil.boxComponentWithJxLayer(tableauHautScrollPane));
    tableauHautScrollPane.getViewport().add(surveyUngroupedMeasurementTable);
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.survey.measurement.ungrouped.table")));
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
  }

  /**
   * The order matters: beforeInit before createModel so the model is in the context, bindings
   * registered before $completeSetup applies them, and afterInit last because it needs the table,
   * the layer and the model.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("tableauHautPanel", tableauHautPanel);
    createModel();
    createBroker();
    createTableBlockLayer();
    createTableauHautScrollPane();
    createSurveyUngroupedMeasurementTable();
    setName("tableauHautPanel");
    setLayout(new BorderLayout());
    tableauHautPanel.putClientProperty("panelType", "edition");
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TABLE_BLOCK_LAYER_BLOCK, true) {
      @Override
      public void applyDataBinding() {
        // Registers this binding as a listener of the model's loading property, so every change of
        // that flag reaches the binding.
        if (model != null) {
          model.addPropertyChangeListener("loading", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Blocks the table while the model is loading and unblocks it when loading ends.
          tableBlockLayer.setBlock(model.isLoading());
        }
      }

      @Override
      public void removeDataBinding() {
        // Unhooks the listener added in applyDataBinding.
        if (model != null) {
          model.removePropertyChangeListener("loading", this);
        }
      }
    });
  }
}

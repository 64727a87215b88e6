/*
 * Builds the extraction panel. A one-column grid stacks the extractions table above a row holding
 * the filters panel and, at its end, the configuration panel; a bottom row holds close and save
 * buttons that carry their shortcuts and action classes as client properties. $initialize has the
 * handler prepare first, reads the model from the context, and creates the unnamed holder panels
 * and child screens. It then lays everything out and binds it in $completeSetup before calling
 * afterInit. One binding enables save only while the model is both modified and valid.
 */
package fr.lorlerex.dali.ui.swing.content.extraction;

import fr.lorlerex.dali.ui.swing.content.extraction.config.ExtractionConfigUI;
import fr.lorlerex.dali.ui.swing.content.extraction.filters.ExtractionFiltersUI;
import fr.lorlerex.dali.ui.swing.content.extraction.list.ExtractionsTableUI;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Extraction screen: the extractions table, the selected extraction's filters and configuration,
 * and the close and save buttons.
 */
public class ExtractionUI extends JPanel implements DaliUI<ExtractionUIModel, ExtractionUIHandler>, JAXXObject {

  /**
   * Id of the single binding, the one that drives the save button's enabled state.
   */
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  private static final Log log = LogFactory.getLog(ExtractionUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Holds every created component and holder panel by name, including the unnamed ones stored
   * under their $JPanel names.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * Sorted by id, although with a single binding the order does not matter here.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected JButton closeButton;
  protected ExtractionConfigUI extractionConfigUI;
  protected ExtractionFiltersUI extractionFiltersUI;
  protected ExtractionsTableUI extractionsTableUI;
  /**
   * Field initialiser, so the handler exists before the constructor body reaches $initialize.
   */
  protected final ExtractionUIHandler handler = createHandler();
  protected ExtractionUIModel model;
  protected JButton saveButton;
  /**
   * False until $completeSetup starts; binding calls made before then are ignored.
   */
  private boolean allComponentsCreated;
  /**
   * $JPanel0 stacks the table above $JPanel1, which holds filters and configuration; $JPanel2 is
   * the button row.
   */
  private JPanel $JPanel0;
  private JPanel $JPanel1;
  private JPanel $JPanel2;

  public ExtractionUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * Builds with no parent attached, before $initialize.
   */
  public ExtractionUI() {
    $initialize();
  }

  public ExtractionUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Listeners first, then one immediate refresh of the save button.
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
   * A binding already being processed is skipped unless forced. The id is always cleared in
   * finally, even if processing throws.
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
   * Detaches listeners but keeps the binding registered.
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

  public JButton getCloseButton() {
    return closeButton;
  }

  public ExtractionConfigUI getExtractionConfigUI() {
    return extractionConfigUI;
  }

  public ExtractionFiltersUI getExtractionFiltersUI() {
    return extractionFiltersUI;
  }

  public ExtractionsTableUI getExtractionsTableUI() {
    return extractionsTableUI;
  }

  @Override
  public ExtractionUIHandler getHandler() {
    return handler;
  }

  @Override
  public ExtractionUIModel getModel() {
    return model;
  }

  public JButton getSaveButton() {
    return saveButton;
  }

  protected void createCloseButton() {
    closeButton = new JButton();
    $objectMap.put("closeButton", closeButton);
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("dali.common.close", new Object[0]));
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  protected void createExtractionConfigUI() {
    // Each child screen is constructed with this panel as its parent context, after createModel
    // has run.
    extractionConfigUI = new ExtractionConfigUI(this);
    $objectMap.put("extractionConfigUI", extractionConfigUI);
    extractionConfigUI.setName("extractionConfigUI");
  }

  protected void createExtractionFiltersUI() {
    extractionFiltersUI = new ExtractionFiltersUI(this);
    $objectMap.put("extractionFiltersUI", extractionFiltersUI);
    extractionFiltersUI.setName("extractionFiltersUI");
  }

  protected void createExtractionsTableUI() {
    extractionsTableUI = new ExtractionsTableUI(this);
    $objectMap.put("extractionsTableUI", extractionsTableUI);
    extractionsTableUI.setName("extractionsTableUI");
  }

  protected ExtractionUIHandler createHandler() {
    return new ExtractionUIHandler();
  }

  protected void createModel() {
    model = getContextValue(ExtractionUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createSaveButton() {
    saveButton = new JButton();
    $objectMap.put("saveButton", saveButton);
    saveButton.setName("saveButton");
    saveButton.setText(I18n.t("dali.common.save", new Object[0]));
    saveButton.setToolTipText(I18n.t("dali.action.save.extractions", new Object[0]));
    // Ctrl S is the save shortcut, given as a client property next to the action class.
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The centre takes all remaining space, and the button row keeps its preferred height at the
    // bottom.
    add($JPanel0, BorderLayout.CENTER);
    add($JPanel2, BorderLayout.PAGE_END);
    // GridLayout(0, 1) gives the table and the filters-and-configuration row equal heights, with
    // the table on top.
    $JPanel0.add(extractionsTableUI);
    $JPanel0.add($JPanel1);
    $JPanel1.add(extractionFiltersUI, BorderLayout.CENTER);
    // The configuration panel keeps its preferred width at the line end, and the filters panel
    // takes the rest.
    $JPanel1.add(extractionConfigUI, BorderLayout.LINE_END);
    $JPanel2.add(closeButton);
    $JPanel2.add(saveButton);
    // Attaches listeners to the model's modify and valid properties and sets the save button's
    // initial state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
  }

  /**
   * beforeInit runs before createModel reads the model from the context. Holder panels are created
   * before the children they will hold, and afterInit runs only after layout and binding.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    this.$objectMap.put("extractionUI", this);
    createModel();
    $JPanel0 = new JPanel();
    $objectMap.put("$JPanel0", $JPanel0);
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new GridLayout(0, 1));
    createExtractionsTableUI();
    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());
    createExtractionFiltersUI();
    createExtractionConfigUI();
    $JPanel2 = new JPanel();
    $objectMap.put("$JPanel2", $JPanel2);
    $JPanel2.setName("$JPanel2");
    $JPanel2.setLayout(new GridLayout(1, 0));
    createCloseButton();
    createSaveButton();
    this.setName("extractionUI");
    this.setLayout(new BorderLayout());
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // The binding listens to both modify and valid because the enabled state depends on both; a
    // change to either recomputes it.
    this.registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("modify", this);
          model.addPropertyChangeListener("valid", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          // Modified but invalid gives false, and valid but unchanged also gives false; only both
          // true enables save.
          saveButton.setEnabled(model.isModify() && model.isValid());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
          model.removePropertyChangeListener("valid", this);
        }
      }
    });
  }
}

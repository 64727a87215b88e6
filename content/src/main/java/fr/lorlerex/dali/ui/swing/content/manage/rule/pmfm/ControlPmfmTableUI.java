/*
 * Builds a titled Swing panel that shows a table of control PMFMs in a scroll pane, with add and
 * delete buttons along the bottom. Every constructor ends in $initialize, which runs once. It
 * calls handler.beforeInit, takes the model from the context, creates the help broker and each
 * component, and registers two bindings. $completeSetup then assembles the component tree and
 * applies those bindings, and handler.afterInit runs last. Button clicks go to the handler. Each
 * button's enabled state is recomputed whenever the table's editable flag or the model's
 * pmfmsMandatory or selectedRows property changes. Context lookups pass through delegateContext.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.pmfm;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import static org.nuiton.i18n.I18n.t;

@SuppressWarnings("all")
public class ControlPmfmTableUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ControlPmfmTableUIModel, ControlPmfmTableUIHandler>, JAXXObject
{

  /** Constant <code>BINDING_ADD_PMFM_BUTTON_ENABLED="addPmfmButton.enabled"</code> */
  public static final String BINDING_ADD_PMFM_BUTTON_ENABLED = "addPmfmButton.enabled";

  /** Constant <code>BINDING_REMOVE_PMFM_BUTTON_ENABLED="removePmfmButton.enabled"</code> */
  public static final String BINDING_REMOVE_PMFM_BUTTON_ENABLED = "removePmfmButton.enabled";

  /** Constant <code>$jaxxObjectDescriptor="H4sIAAAAAAAAAK1Vz29TRxBem9ghTmkgESFpaJuEChxVWoM4Bloa0ohEToviIEUYCdbejbN039tl3zp5UQTiT+BPgDuXSr31VPXQcw+9VP0XqqqHXitm9jl+/hUSSi159bwz3zffzJsZv/6T5CJL5h6zOKa2GToZCLr21dbWt7XHou6WRVS30jhtSfLJZEm2SkZ5+z5y5FK1jPBSC166rQOjQxF2oBfLpBC5fSWiHSGcIx93I+pRVKq0zYuxadpD1raoQawv//4r+4I/f5UlJDagbgRSmT0OlWYyVCZZyR0Zh0i7rKRY2AAZVoYN0HsG724rFkXfsEA8Ic/IcJnkDbNA5sj8yVP2HB4fG4hV16GzWt0NtoNNVlPi3qojy9uWym0rAmEpZ0rSpqTRHuig6A20NGAhawhISwlqAAqJ9dIY46PkHckFmgvlyOr/QbuOXCl3vmb1d8I6cuVI8mX4dQcwS94zhV7oJ7/LQhR6AWsdt+BrlTo4KTQhcKSNP9tbOkdoh4gnTcatbIjrqRKHXrSCzx6ARONtvtOfrfn4V+GtdAnwt92xD32v4e+P8Jhq284wzlHTUtM5UEgmusiSW3SdSTMBxXpXpCC8/7TlY8lMVwvDcNB0ONLuzVRJDl8cTOBUtX+eNsCUTNJUzyQhobf+Oznx249//LDSOT7nB7p2TD+0tbHaQAtIDD2WzE7TSVVaZ2axCixCwerwq+HiAGGVlhnEQbxzCKcIp3dYtAMUueHff/p58tGvp0h2hRSUZnyFof8qGXE7FqqgFY/Nl7e8og/2TsN5Fr5Z7E1tOfbmzYMl/5QA92ndCubEpnRK8MRSdMV537Vp6zs0zy8sPIWkHu6CjTMAl1kNO3Tm4EjA0xhqfHFAjduJ1kZ++Wei8v2twzpnIO/pI93TWufuk7wMlQyFX1StHTRwMY2aSDS5TnfNoO1DBq4f05rQK/78vK+wQ44UoI5Sh6sIJqeg3R3cihj24JivSV0HgQ6pN4w6rdWmNJvePtlTM3CBusEeHBYhhgfA4kGvJiqjr7n0w1tcmL18edbvM7hFj2idhf7N7Bex9Kj5mq8pPl0nveP4rtnlIZJwop3geGeCh7buHKd7cky8etNk/z1NtM0lxoZwSZ8IvqH3ouICkgTGHVWMvk1zXD0yUALF9jU4kw9vgAI2W5Mhh1X2RR9/Bs/CsYx4vYFHZTDD9Ak0FaDEjTCA/6yttzB9ciItD97CMHcCLUOynmzs91IhjlHxBsabnz6aCQAA"</code> */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Vz29TRxBem9ghTmkgESFpaJuEChxVWoM4Bloa0ohEToviIEUYCdbejbN039tl3zp5UQTiT+BPgDuXSr31VPXQcw+9VP0XqqqHXitm9jl+/hUSSi159bwz3zffzJsZv/6T5CJL5h6zOKa2GToZCLr21dbWt7XHou6WRVS30jhtSfLJZEm2SkZ5+z5y5FK1jPBSC166rQOjQxF2oBfLpBC5fSWiHSGcIx93I+pRVKq0zYuxadpD1raoQawv//4r+4I/f5UlJDagbgRSmT0OlWYyVCZZyR0Zh0i7rKRY2AAZVoYN0HsG724rFkXfsEA8Ic/IcJnkDbNA5sj8yVP2HB4fG4hV16GzWt0NtoNNVlPi3qojy9uWym0rAmEpZ0rSpqTRHuig6A20NGAhawhISwlqAAqJ9dIY46PkHckFmgvlyOr/QbuOXCl3vmb1d8I6cuVI8mX4dQcwS94zhV7oJ7/LQhR6AWsdt+BrlTo4KTQhcKSNP9tbOkdoh4gnTcatbIjrqRKHXrSCzx6ARONtvtOfrfn4V+GtdAnwt92xD32v4e+P8Jhq284wzlHTUtM5UEgmusiSW3SdSTMBxXpXpCC8/7TlY8lMVwvDcNB0ONLuzVRJDl8cTOBUtX+eNsCUTNJUzyQhobf+Oznx249//LDSOT7nB7p2TD+0tbHaQAtIDD2WzE7TSVVaZ2axCixCwerwq+HiAGGVlhnEQbxzCKcIp3dYtAMUueHff/p58tGvp0h2hRSUZnyFof8qGXE7FqqgFY/Nl7e8og/2TsN5Fr5Z7E1tOfbmzYMl/5QA92ndCubEpnRK8MRSdMV537Vp6zs0zy8sPIWkHu6CjTMAl1kNO3Tm4EjA0xhqfHFAjduJ1kZ++Wei8v2twzpnIO/pI93TWufuk7wMlQyFX1StHTRwMY2aSDS5TnfNoO1DBq4f05rQK/78vK+wQ44UoI5Sh6sIJqeg3R3cihj24JivSV0HgQ6pN4w6rdWmNJvePtlTM3CBusEeHBYhhgfA4kGvJiqjr7n0w1tcmL18edbvM7hFj2idhf7N7Bex9Kj5mq8pPl0nveP4rtnlIZJwop3geGeCh7buHKd7cky8etNk/z1NtM0lxoZwSZ8IvqH3ouICkgTGHVWMvk1zXD0yUALF9jU4kw9vgAI2W5Mhh1X2RR9/Bs/CsYx4vYFHZTDD9Ak0FaDEjTCA/6yttzB9ciItD97CMHcCLUOynmzs91IhjlHxBsabnz6aCQAA";

  private static final Log log = LogFactory.getLog(ControlPmfmTableUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings currently being processed. processDataBinding uses this list to stop a binding
   * from re-entering itself when its own update fires a property change.
   */
  protected List<Object> $activeBindings = new ArrayList<>();

  protected Map<String, Object> $bindingSources = new HashMap<>();

  /**
   * Maps binding id to binding. Because it is a TreeMap, getDataBindings returns the bindings
   * sorted by id: "addPmfmButton.enabled" comes before "removePmfmButton.enabled".
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

  /**
   * Maps the id strings given in the create methods to their components, for example "broker",
   * "model" and "$JPanel0". getObjectById reads from here.
   */
  protected Map<String, Object> $objectMap = new HashMap<>();

  protected Map<?, ?> $previousValues = new HashMap<>();

  /**
   * Stays false until $completeSetup begins. While it is false, the binding methods and the
   * addChildren methods do nothing, and once it is true $initialize returns at once.
   */
  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected JScrollPane ControlPmfmTableUIPanel;

  protected JButton addPmfmButton;

  protected DaliHelpBroker broker;

  protected SwingTable controlPmfmTable;

  /**
   * Self reference, stored in $objectMap under "controlPmfmTableUI" and used to set the validator
   * label client property.
   */
  protected ControlPmfmTableUI controlPmfmTableUI = this;

  /**
   * Set by a field initializer, so the handler exists before any constructor body calls
   * $initialize and handler.beforeInit.
   */
  protected final ControlPmfmTableUIHandler handler = createHandler();

  protected ControlPmfmTableUIModel model;

  protected JButton removePmfmButton;

  private JPanel bottomPanel;

  private JPanel buttonPanel;

  
  /**
   * Attaches the parent UI through ApplicationUIUtil before $initialize, so the handler's init
   * hooks run with the parent already set.
   */
  public ControlPmfmTableUI(ApplicationUI parentUI)
  {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  
  public ControlPmfmTableUI()
  {
    super();
    $initialize();
  }

  
  /**
   * Installs the given context with JAXXUtil.initContext before $initialize, so createModel can
   * find a ControlPmfmTableUIModel in it. The other context-taking constructors follow the same
   * order.
   */
  public ControlPmfmTableUI(JAXXContext $context)
  {
    super();
    JAXXUtil.initContext(this, $context);
    $initialize();
  }

  
  public ControlPmfmTableUI(boolean $isDoubleBuffered)
  {
    super($isDoubleBuffered);
    $initialize();
  }

  
  public ControlPmfmTableUI(JAXXContext $context, boolean $isDoubleBuffered)
  {
    super($isDoubleBuffered);
    JAXXUtil.initContext(this, $context);
    $initialize();
  }

  
  public ControlPmfmTableUI(LayoutManager $layout)
  {
    super($layout);
    $initialize();
  }

  
  public ControlPmfmTableUI(JAXXContext $context, LayoutManager $layout)
  {
    super($layout);
    JAXXUtil.initContext(this, $context);
    $initialize();
  }

  
  public ControlPmfmTableUI(LayoutManager $layout, boolean $isDoubleBuffered)
  {
    super($layout, $isDoubleBuffered);
    $initialize();
  }

  
  public ControlPmfmTableUI(JAXXContext $context, LayoutManager $layout, boolean $isDoubleBuffered)
  {
    super($layout, $isDoubleBuffered);
    JAXXUtil.initContext(this, $context);
    $initialize();
  }

  
  /**
   * Decodes the compressed descriptor string on each call. No result is cached here.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  
  @Override
  public void applyDataBinding(String binding)
  {
    // Only a registered binding, once all components exist, gets its listeners attached.
    // processDataBinding then runs in every case, but it also does nothing unless both conditions
    // hold.
    if (allComponentsCreated && $bindings.containsKey(binding))
    {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  
  @Override
  public Map<String, Object> get$objectMap()
  {
    return $objectMap;
  }

  
  @Override
  public JAXXBinding getDataBinding(String id)
  {
    return $bindings.get(id);
  }

  
  @Override
  public JAXXBinding[] getDataBindings()
  {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  
  @Override
  public Object getObjectById(String id)
  {
    return $objectMap.get(id);
  }

  
  @Override
  public void processDataBinding(String id, boolean reverse)
  {
    // Reentrancy guard. A forward update for an id already in progress is dropped, while a reverse
    // update passes even if the id is active. The id is added before the update and removed in the
    // finally block, so the list is restored even when the binding throws. List.remove drops one
    // occurrence, which matches the one add.
    if (!reverse && $activeBindings.contains(id))
    {
      return;
    }
    $activeBindings.add(id);
    try
    {
      if (allComponentsCreated && $bindings.containsKey(id))
      {
        getDataBinding(id).processDataBinding();
      }
    }
    finally
    {
      $activeBindings.remove(id);
    }
  }

  
  @Override
  public void processDataBinding(String id)
  {
    processDataBinding(id, false);
  }

  
  @Override
  public void registerDataBinding(JAXXBinding dataBinding)
  {
    $bindings.put(dataBinding.getId(), dataBinding);
  }

  
  @Override
  public void removeDataBinding(String id)
  {
    // Detaches the binding's listeners but keeps it in $bindings, so it can be applied again
    // later.
    if (allComponentsCreated && $bindings.containsKey(id))
    {
      getDataBinding(id).removeDataBinding();
    }
  }

  
  @Override
  public <T> T getContextValue(Class<T> type)
  {
    // Passes a null name, so the lookup is for an unnamed value of this type.
    return delegateContext.getContextValue(type, null);
  }

  
  @Override
  public <T> T getContextValue(Class<T> type, String name)
  {
    return delegateContext.getContextValue(type, name);
  }

  
  public JAXXContext getDelegateContext()
  {
    return delegateContext;
  }

  
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass)
  {
    return SwingUtil.getParentContainer(this, klass);
  }

  
  public <O extends Container> O getParentContainer(Object o, Class<O> klass)
  {
    return SwingUtil.getParentContainer(o, klass);
  }

  
  @Override
  public <T> void removeContextValue(Class<T> type)
  {
    delegateContext.removeContextValue(type, null);
  }

  
  @Override
  public <T> void removeContextValue(Class<T> type, String name)
  {
    delegateContext.removeContextValue(type, name);
  }

  
  @Override
  public <T> void setContextValue(T value)
  {
    delegateContext.setContextValue(value, null);
  }

  
  @Override
  public <T> void setContextValue(T value, String name)
  {
    delegateContext.setContextValue(value, name);
  }

  
  public void doActionPerformed__on__addPmfmButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // The handler opens the dialog for adding a PMFM. Whether the button can be clicked depends on
    // the add binding.
    handler.openAddPmfmDialog();
  }

  
  public void doActionPerformed__on__removePmfmButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // The handler removes the PMFM rows. The remove binding enables the button only while rows are
    // selected.
    handler.removePmfm();
  }

  
  public JButton getAddPmfmButton()
  {
    return addPmfmButton;
  }

  
  @Override
  public DaliHelpBroker getBroker()
  {
    return broker;
  }

  
  public SwingTable getControlPmfmTable()
  {
    return controlPmfmTable;
  }

  
  public JScrollPane getControlPmfmTableUIPanel()
  {
    return ControlPmfmTableUIPanel;
  }

  
  @Override
  public ControlPmfmTableUIHandler getHandler()
  {
    return handler;
  }

  
  @Override
  public ControlPmfmTableUIModel getModel()
  {
    return model;
  }

  
  public JButton getRemovePmfmButton()
  {
    return removePmfmButton;
  }

  
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId)
  {
    broker.installUI(c, helpId);
  }

  
  @Override
  public void showHelp(String helpId)
  {
    // Uses the broker created during $initialize, so this works only after construction has
    // finished.
    getBroker().showHelp(this, helpId);
  }

  
  /**
   * Returns the bottom panel, which $objectMap holds under "$JPanel0".
   */
  protected JPanel get$JPanel0()
  {
    return bottomPanel;
  }

  
  /**
   * Returns the button panel, which $objectMap holds under "$JPanel1".
   */
  protected JPanel get$JPanel1()
  {
    return buttonPanel;
  }

  
  protected void addChildrenToControlPmfmTableUI()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    // The scroll pane is added without a constraint, so the BorderLayout set in $initialize places
    // it in CENTER. The bottom panel goes to PAGE_END below it.
    add(ControlPmfmTableUIPanel);
    add(bottomPanel, BorderLayout.PAGE_END);
  }

  
  protected void addChildrenToControlPmfmTableUIPanel()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    // Puts the table inside the scroll pane's viewport, so it scrolls and shows its header there.
    ControlPmfmTableUIPanel.getViewport().add(controlPmfmTable);
  }

  
  protected void createAddPmfmButton()
  {
    $objectMap.put("addPmfmButton", addPmfmButton = new JButton());
    addPmfmButton.setName("addPmfmButton");
    addPmfmButton.setText(t("dali.common.add"));
    addPmfmButton.setToolTipText(t("dali.rule.pmfm.add.tip"));
    // JAXXUtil builds an ActionListener that calls doActionPerformed__on__addPmfmButton on this
    // panel by name. Renaming that method would break the link without a compile error.
    addPmfmButton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__addPmfmButton"));
  }

  
  protected void createBroker()
  {
    // The help broker is created with a fixed help id and is used by getBroker and showHelp.
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  
  protected void createControlPmfmTable()
  {
    $objectMap.put("controlPmfmTable", controlPmfmTable = new SwingTable());
    controlPmfmTable.setName("controlPmfmTable");
  }

  
  protected void createControlPmfmTableUIPanel()
  {
    $objectMap.put("ControlPmfmTableUIPanel", ControlPmfmTableUIPanel = new JScrollPane());
    ControlPmfmTableUIPanel.setName("ControlPmfmTableUIPanel");
  }

  
  protected ControlPmfmTableUIHandler createHandler()
  {
    return new ControlPmfmTableUIHandler();
  }

  
  protected void createModel()
  {
    // The model is looked up in the context, not constructed. If the lookup yields null, both
    // bindings skip their listener and enabled-state steps.
    $objectMap.put("model", model = getContextValue(ControlPmfmTableUIModel.class));
  }

  
  protected void createRemovePmfmButton()
  {
    $objectMap.put("removePmfmButton", removePmfmButton = new JButton());
    removePmfmButton.setName("removePmfmButton");
    removePmfmButton.setText(t("dali.common.delete"));
    removePmfmButton.setToolTipText(t("dali.rule.pmfm.delete.tip"));
    // Wired the same way as the add button, to doActionPerformed__on__removePmfmButton by name.
    removePmfmButton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__removePmfmButton"));
  }

  
  private void $completeSetup()
  {
    // Must be set first: both addChildren methods and JAXXUtil.applyDataBinding act only once this
    // flag is true.
    allComponentsCreated = true;
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    addChildrenToControlPmfmTableUI();
    addChildrenToControlPmfmTableUIPanel();
    // The button panel sits at LINE_START of the bottom panel's BorderLayout, so the buttons line
    // up at the leading edge.
    bottomPanel.add(buttonPanel, BorderLayout.LINE_START);
    buttonPanel.add(addPmfmButton);
    buttonPanel.add(removePmfmButton);
    // Hands every registered binding id to JAXXUtil, which attaches the listeners and computes
    // each button's initial enabled state now that all components exist.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    addPmfmButton.setAlignmentX(0.5f);
    removePmfmButton.setAlignmentX(0.5f);
    // Uses the same localized title as the validator label set in $initialize.
    setBorder(BorderFactory.createTitledBorder(t("dali.rule.pmfm.title")));
    addPmfmButton.setIcon(SwingUtil.createActionIcon("add"));
    removePmfmButton.setIcon(SwingUtil.createActionIcon("delete"));
  }

  private void $initialize()
  {
    // Guards against running twice. After the first run the flag is true, so a second call returns
    // at once.
    if (allComponentsCreated)
    {
      return;
    }
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    // beforeInit runs before any component or the model exists. afterInit runs at the end, once
    // the tree is built and the bindings are active.
    handler.beforeInit(this);
    $objectMap.put("controlPmfmTableUI", controlPmfmTableUI);
    createModel();
    createBroker();
    createControlPmfmTableUIPanel();
    createControlPmfmTable();
    // The bottom panel gets a BorderLayout. The button panel created next keeps JPanel's default
    // layout.
    $objectMap.put("$JPanel0", bottomPanel = new JPanel());
    bottomPanel.setName("$JPanel0");
    bottomPanel.setLayout(new BorderLayout());
    $objectMap.put("$JPanel1", buttonPanel = new JPanel());
    buttonPanel.setName("$JPanel1");
    createAddPmfmButton();
    createRemovePmfmButton();
    setName("controlPmfmTableUI");
    setLayout(new BorderLayout());
    // Stores the localized title as the "validatorLabel" client property on this panel.
    controlPmfmTableUI.putClientProperty("validatorLabel", t("dali.rule.pmfm.title"));
    // Bindings must be registered before $completeSetup, whose applyDataBinding step only covers
    // ids already in $bindings.
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings()
  {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ADD_PMFM_BUTTON_ENABLED, true, true)
    {
        @Override
        public void applyDataBinding()
        {
          // Listens to the table's "editable" and the model's "pmfmsMandatory" properties, so a
          // change to either re-runs processDataBinding. Each listener is skipped when its source
          // is null.
          if (controlPmfmTable != null)
          {
            controlPmfmTable.addPropertyChangeListener("editable", this);
          }
          if (model != null)
          {
            model.addPropertyChangeListener("pmfmsMandatory", this);
          }
        }

        @Override
        public void processDataBinding()
        {
          if (model != null && controlPmfmTable != null)
          {
            // The add button is enabled only when the table is editable and PMFMs are mandatory.
            // For example, editable=true and pmfmsMandatory=false gives disabled. If the model or
            // table is null, the button is left as it was.
            addPmfmButton.setEnabled(controlPmfmTable.isEditable() && model.isPmfmsMandatory());
          }
        }

        @Override
        public void removeDataBinding()
        {
          // Mirrors applyDataBinding and removes the same two listeners.
          if (controlPmfmTable != null)
          {
            controlPmfmTable.removePropertyChangeListener("editable", this);
          }
          if (model != null)
          {
            model.removePropertyChangeListener("pmfmsMandatory", this);
          }
        }}
      );
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_REMOVE_PMFM_BUTTON_ENABLED, true, true)
    {
        @Override
        public void applyDataBinding()
        {
          // Listens to the same two properties as the add binding, plus the model's
          // "selectedRows".
          if (controlPmfmTable != null)
          {
            controlPmfmTable.addPropertyChangeListener("editable", this);
          }
          if (model != null)
          {
            model.addPropertyChangeListener("pmfmsMandatory", this);
          }
          if (model != null)
          {
            model.addPropertyChangeListener("selectedRows", this);
          }
        }

        @Override
        public void processDataBinding()
        {
          // A null selectedRows skips the update, so the button keeps its previous state instead
          // of throwing.
          if (model != null && controlPmfmTable != null && model.getSelectedRows() != null)
          {
            // Enabled only when the table is editable, PMFMs are mandatory and at least one row is
            // selected. For example, editable=true, pmfmsMandatory=true and an empty selection
            // gives disabled. Selecting one row re-runs this and gives enabled.
            removePmfmButton.setEnabled(controlPmfmTable.isEditable() && model.isPmfmsMandatory() && !model.getSelectedRows().isEmpty());
          }
        }

        @Override
        public void removeDataBinding()
        {
          // Removes all three listeners that applyDataBinding added.
          if (controlPmfmTable != null)
          {
            controlPmfmTable.removePropertyChangeListener("editable", this);
          }
          if (model != null)
          {
            model.removePropertyChangeListener("pmfmsMandatory", this);
          }
          if (model != null)
          {
            model.removePropertyChangeListener("selectedRows", this);
          }
        }}
      );
  }

}

/*
 * Builds a Swing panel with a table of Pmfm rows inside a scroll pane, and a bottom bar holding
 * add, up, down, edit and remove buttons and a full-screen toggle. Each constructor ends in
 * initialize. It calls handler.beforeInit, creates every component and records it in objectMap,
 * registers the bindings, and then runs completeSetup, which lays out the children and applies the
 * bindings. It ends with handler.afterInit. Button clicks reach the doActionPerformed methods
 * through reflective listeners, and those methods delegate to the handler. Button enablement,
 * table editability and the blocking layer follow model properties through property change
 * listeners attached by the bindings.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.pmfms;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.ToggleButton;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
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
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * The panel is itself the table container. It implements JAXXObject so that components can be
 * looked up by id and bindings can be driven by id, JAXXHelpUI so that help ids can be attached,
 * and DaliUI so that callers can get its model and handler.
 */
public class PmfmsTableUI extends Table implements JAXXHelpUI<DaliHelpBroker>, DaliUI<PmfmsTableUIModel, PmfmsTableUIHandler>, JAXXObject
{

  /** Constant <code>BINDING_ADD_PMFMS_BUTTON_ENABLED="addPmfmsButton.enabled"</code> */
  public static final String BINDING_ADD_PMFMS_BUTTON_ENABLED = "addPmfmsButton.enabled";

  /** Constant <code>BINDING_DOWN_PMFM_BUTTON_ENABLED="downPmfmButton.enabled"</code> */
  public static final String BINDING_DOWN_PMFM_BUTTON_ENABLED = "downPmfmButton.enabled";

  /** Constant <code>BINDING_EDIT_BUTTON_ENABLED="editButton.enabled"</code> */
  public static final String BINDING_EDIT_BUTTON_ENABLED = "editButton.enabled";

  /** Constant <code>BINDING_PMFMS_TABLE_EDITABLE="pmfmsTable.editable"</code> */
  public static final String BINDING_PMFMS_TABLE_EDITABLE = "pmfmsTable.editable";

  /** Constant <code>BINDING_REMOVE_PMFMS_BUTTON_ENABLED="removePmfmsButton.enabled"</code> */
  public static final String BINDING_REMOVE_PMFMS_BUTTON_ENABLED = "removePmfmsButton.enabled";

  /** Constant <code>BINDING_TABLE_BLOCK_LAYER_BLOCK="tableBlockLayer.block"</code> */
  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";

  /** Constant <code>BINDING_UP_PMFM_BUTTON_ENABLED="upPmfmButton.enabled"</code> */
  public static final String BINDING_UP_PMFM_BUTTON_ENABLED = "upPmfmButton.enabled";

  /**
   * Compressed JAXX object descriptor.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAMVWS28cRRBub+y1vU7iJMbGIU5kbyJnzWNMeEnImPiFia1NiGJbWPhC707vepKe6c5Mj3eNFcRP4CfAiUsuSNw4RRw4c+CC+AsIceCKqOrZncfu7MOyED6M1l1VX9f3dVd1Pf+DDHkumXtM63XD9R1l2czYXt3f/6T0mJXVBvPKriWVcEnwN5AhmQMyZobrniI3D4oYvtgIX1wXthQOc2LRS0WS89QxZ94hY0qR68mIsuct7oTmpbr03SZqmFQa6jd//Zn52vzq2wwhdQnZjQOV2V5REZPBIslYpiJXYKcjusipU4U0XMupQr4XcG2dU897QG32lHxJhoskK6kLYIrk+6esMXR8XSqSU7TE2UPqMK7IWsU1rIrLbOYaJuWW4VuGV4P9jbJwFMAZNnVolRnSFVWX2oa0K7ZnPMTvLuLsbUmpsbOKDNnCRNCPzw56H5Ei5GzJFU+Yq8jtjtAb8N89iFnTnlHouKa7xkX5SZEeI8Z7MYynPjVdq8rejoAkpxXjU2opHQMrOizOM4DcKbuCc9RRkZfxqOoNgO3IggGjYVxOhgwVMbpnobcwdvC3DkCIyRBp5Na2PsA34eokttaryV2bvnfw/+v4uRbaLlLT1LKv+UrB2ZCJBFqwir43wpDzvsSIyJRP2i+aouZ09cgxE8TtZL0MkogjFssqxanJ6a0UTlMVn3M4AsacXVGtwtk3uL3TXfFys4KMeBiCviahqq8lqhr6hRH1i6igBw7IkOvDsiLTB+0t5hGYguYy3dJcEFBb/5ma+PXH33/YbHaUSdh7MtU11hCh0qGWJNxuC7ceD9qJryy+eJ/KpQMy6jEO3VR3y5mUxHYaZkgO9ruM4QaGG/eodwgQQ8O/vfhp6vNfzpHMJslxQc1Niv5bZFQduqCC4GZd3l3RGZ2vjcD3EuaGpStcE8tu5WRN/woCjw04IarYrqU4MwNLQRXyuqjjfcFQ6JFfWHhWB9lmUmQLcy+N/vz3xM73K03pBoDK1Y7ukXxDn5Gs5XDLYbodNzptavsdkx7zTRF11LQeSxJNVjYax7v6+36aRiNYEUFbeOlEN1HD8j5qrBWQOYYua0r46y5JNJNeOwyCN4huCWcLGzA5B1WvYJXV4R0Z14rD5beFYzispsiYEoLvWnJX26+2nwh4wanAUzLMHNwfwAph2kW4G8wsLMzOz8/2SaWlC52WziCqF/K5FOcTWJKEXmknhG6tjB70yQhX54LlKlPB5WLmI1HzCgvoaEt13OkIo0Z4Ws5Z2I8pFrK+EmfdtCV5z7TzDhz/B+btTf60AmR8GZJPOVFfGpyWcBhJijCd6toiQOUUAnTi71lfoMfy8uydePCeXOVc1BAzVZjE63rqQsCnN1Ql7bzBnq5LioTauUWZw/9OmQ3Yrrs2LZNFL3WymiO+5GYgz+snepzaw2cteHxWQ/EKed/ZDOeG/MKzKDgQ6OZJ83EKJrMjC5pgW0ziOHLRIAIF2kSLq367Fyjqr4ETNz3mHN8ieaI3OrsiaprAHSanXkJnYPIv4awM42PifoDYBUz+QqkxSa8LLmASeOPkkDomhzEMbse6cCoW+AW/wZ4Yuztchdahvo83NsvpsQA+5OIHJlV0tmQ5mOCHbfAD+J3pAzEHAlcdG6TfR5/v0pHmeiLh8vMuCLfOjDB/ZoTCmRFe7UPRQascTNxn0vLFmbXshtCflt0Q+tOyG0JvLXshGIDwL3X2GbN6EQAA";

  /**
   * Constant <code>log</code>
   */
  private static final Log log = LogFactory.getLog(PmfmsTableUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * <p>applyDataBinding.</p>
   *
   * @param binding a {@link String} object.
   */
  public void applyDataBinding(String binding)
  {
    // Listeners are attached only once completeSetup has set allComponentsCreated and only for a
    // registered id. For any other id this step is skipped.
    if (allComponentsCreated && bindings.containsKey(binding))
    {
      getDataBinding(binding).applyDataBinding();
    }
    // Runs even when the attach step was skipped, because processDataBinding has its own guards.
    // This pushes the current model value to the component right after the listeners are attached.
    processDataBinding(binding);
  }

  /**
   * Ids of bindings whose processDataBinding is currently running. processDataBinding checks this
   * list to stop a binding from re-entering itself.
   */
  protected List<Object> activeBindings = new ArrayList<>();
  protected Map<String, Object> bindingSources = new HashMap<>();
  /**
   * A TreeMap keyed by binding id, so getDataBindings and the bulk apply in completeSetup go
   * through the bindings in alphabetical id order. Registering a second binding with the same id
   * replaces the first one.
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<>();
  /**
   * Maps each component id to its instance. The create methods and initialize fill it, and
   * getObjectById reads it. Unnamed panels are stored under the ids "$JPanel0" to "$JPanel2".
   */
  protected Map<String, Object> objectMap = new HashMap<>();
  protected Map<?, ?> previousValues = new HashMap<>();
  /**
   * Stays false until completeSetup begins. While false, binding apply, process and remove do
   * nothing, and the addChildren methods return early. Once true, any further call to initialize
   * returns at once.
   */
  private boolean allComponentsCreated;
  /**
   * Every get, set and remove context method goes to this context. createModel reads the model
   * from it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected JButton addPmfmsButton;
  protected DaliHelpBroker broker;
  protected JButton downPmfmButton;
  protected JButton editButton;
  protected ToggleButton fullScreenToggleButton;
  /**
   * Set during field initialisation, which happens before any constructor body, so the handler
   * already exists when initialize calls beforeInit. A subclass that overrides createHandler is
   * called before its own fields are set.
   */
  protected final PmfmsTableUIHandler handler = createHandler();
  /**
   * Null when the context holds no PmfmsTableUIModel. Every binding checks for null, so in that
   * case the components keep their default state.
   */
  protected PmfmsTableUIModel model;
  protected SwingTable pmfmsTable;
  protected JButton removePmfmsButton;
  protected WaitBlockingLayerUI tableBlockLayer;
  /**
   * Refers to this panel. It is stored under the id "tablePanel" and passed to the handler by the
   * full-screen toggle.
   */
  protected PmfmsTableUI tablePanel = this;
  protected JScrollPane tableScrollPane;
  protected JButton upPmfmButton;
  /**
   * The bottom bar, which uses a BorderLayout. It holds actionsPanel on the leading side and
   * fullScreenPanel on the trailing side.
   */
  private JPanel bottomPanel;
  private JPanel actionsPanel;
  private JPanel fullScreenPanel;

  /**
   * <p>Constructor for PmfmsTableUI.</p>
   *
   * @param parentUI a {@link ApplicationUI} object.
   */
  public PmfmsTableUI(ApplicationUI parentUI)
  {
    // The parent UI is set before initialize, so it is already in place when handler.beforeInit
    // and handler.afterInit run.
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * <p>Constructor for PmfmsTableUI.</p>
   */
  public PmfmsTableUI()
  {
    // With no parent, createModel reads the model only from this panel's own delegate context.
    initialize();
  }

  /**
   * <p>Constructor for PmfmsTableUI.</p>
   *
   * @param parentContext a {@link JAXXContext} object.
   */
  public PmfmsTableUI(JAXXContext parentContext)
  {
    // The context is set up before initialize because createModel reads the model from this
    // panel's context during initialisation.
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    // Decodes the compressed descriptor again on each call. The result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /**
   * <p>firePropertyChange.</p>
   *
   * @param propertyName a {@link String} object.
   * @param oldValue     a {@link Object} object.
   * @param newValue     a {@link Object} object.
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    // Makes the protected Component method public, so that binding code and other outside objects
    // can fire property changes on this panel.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>Getter for the field <code>objectMap</code>.</p>
   *
   * @return a {@link Map} object.
   */
  public Map<String, Object> get$objectMap()
  {
    // Returns the live map, not a copy. Changes made through it are seen by getObjectById.
    return objectMap;
  }

  /**
   * <p>getDataBinding.</p>
   *
   * @param bindingId a {@link String} object.
   * @return a {@link JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String bindingId)
  {
    // Returns null for an id that was never registered.
    return bindings.get(bindingId);
  }

  /**
   * <p>getDataBindings.</p>
   *
   * @return an array.
   */
  public JAXXBinding[] getDataBindings()
  {
    // Returns a snapshot array in ascending id order. Later registrations do not change an array
    // already returned.
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  /**
   * <p>getObjectById.</p>
   *
   * @param id a {@link String} object.
   * @return a {@link Object} object.
   */
  public Object getObjectById(String id)
  {
    // Returns null for an unknown id. Valid ids are the ones put into objectMap during initialize,
    // such as "pmfmsTable" or "$JPanel1".
    return objectMap.get(id);
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link String} object.
   * @param force   a boolean.
   */
  public void processDataBinding(String binding, boolean force)
  {
    // If a binding's own update causes a property change that calls back here with the same id,
    // the nested call returns at once. Passing force=true skips this check and allows the nested
    // run.
    if (!force && activeBindings.contains(binding))
    {
      //avoid stack overflow
      return;
    }
    // The id is marked as active before the binding runs, so a re-entrant call made during the run
    // sees it.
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
      // The id is removed in finally, so an exception thrown by a binding does not leave it stuck
      // and silence later updates. List.remove drops only the first match, so each forced nested
      // call removes just its own entry.
      activeBindings.remove(binding);
    }

  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link String} object.
   */
  public void processDataBinding(String binding)
  {
    // A plain call never re-enters a binding that is already running.
    processDataBinding(binding, false);
  }

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding)
  {
    // Only stores the binding under its id. No listeners are attached until applyDataBinding runs
    // for that id, which completeSetup does for every id registered by then.
    bindings.put(binding.getId(), binding);
  }

  /**
   * <p>removeDataBinding.</p>
   *
   * @param binding a {@link String} object.
   */
  public void removeDataBinding(String binding)
  {
    // Detaches the binding's model listeners. The binding stays in the map, so a later
    // applyDataBinding can attach them again.
    if (allComponentsCreated && bindings.containsKey(binding))
    {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param clazz a {@link Class} object.
   * @param <T>   a T object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> clazz)
  {
    // A null name selects the unnamed entry for that class in the delegate context.
    return delegateContext.getContextValue(clazz, null);
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param clazz a {@link Class} object.
   * @param name  a {@link String} object.
   * @param <T>   a T object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> clazz, String name)
  {
    return delegateContext.getContextValue(clazz, name);
  }

  /**
   * <p>Getter for the field <code>delegateContext</code>.</p>
   *
   * @return a {@link JAXXContext} object.
   */
  public JAXXContext getDelegateContext()
  {
    return delegateContext;
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param klazz a {@link Class} object.
   * @param <O>   a O object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(Class<O> klazz)
  {
    // Searches the ancestors of this panel for the first container of the given type.
    return SwingUtil.getParentContainer(this, klazz);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param src   a {@link Object} object.
   * @param klazz a {@link Class} object.
   * @param <O>   a O object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(Object src, Class<O> klazz)
  {
    return SwingUtil.getParentContainer(src, klazz);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param clazz a {@link Class} object.
   * @param <T>   a T object.
   */
  public <T> void removeContextValue(Class<T> clazz)
  {
    delegateContext.removeContextValue(clazz, null);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param clazz a {@link Class} object.
   * @param name  a {@link String} object.
   * @param <T>   a T object.
   */
  public <T> void removeContextValue(Class<T> clazz, String name)
  {
    delegateContext.removeContextValue(clazz, name);
  }

  /**
   * <p>setContextValue.</p>
   *
   * @param o a T object.
   * @param <T>   a T object.
   */
  public <T> void setContextValue(T o)
  {
    delegateContext.setContextValue(o, null);
  }

  /**
   * <p>setContextValue.</p>
   *
   * @param o    a T object.
   * @param name a {@link String} object.
   * @param <T>      a T object.
   */
  public <T> void setContextValue(T o, String name)
  {
    delegateContext.setContextValue(o, name);
  }

  /**
   * <p>doActionPerformed__on__addPmfmsButton.</p>
   *
   * @param event a {@link ActionEvent} object.
   */
  public void doActionPerformed__on__addPmfmsButton(ActionEvent event)
  {
    // The debug guard avoids building the event's string form when debug logging is off. Each
    // click handler follows the same pattern: log, then delegate to the handler.
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // The handler does the work. This button is enabled only while the model is loaded and
    // editable.
    handler.addPmfms();
  }

  /**
   * <p>doActionPerformed__on__downPmfmButton.</p>
   *
   * @param event a {@link ActionEvent} object.
   */
  public void doActionPerformed__on__downPmfmButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // This button is enabled only while exactly one row is selected and the model reports
    // downAllowed.
    handler.downPmfm();
  }

  /**
   * <p>doActionPerformed__on__editButton.</p>
   *
   * @param event a {@link ActionEvent} object.
   */
  public void doActionPerformed__on__editButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // This button is enabled for any non-empty selection, so the handler may receive several
    // selected rows.
    handler.editPmfm();
  }

  /**
   * <p>doActionPerformed__on__fullScreenToggleButton.</p>
   *
   * @param event a {@link ActionEvent} object.
   */
  public void doActionPerformed__on__fullScreenToggleButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // Passes the panel and the toggle button, so the handler can act on the whole table panel and
    // use the button's toggled state.
    handler.toggleFullScreen(tablePanel, fullScreenToggleButton);
  }

  /**
   * <p>doActionPerformed__on__removePmfmsButton.</p>
   *
   * @param event a {@link ActionEvent} object.
   */
  public void doActionPerformed__on__removePmfmsButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // This button is enabled under the same condition as edit: loaded, editable and at least one
    // selected row.
    handler.removePmfms();
  }

  /**
   * <p>doActionPerformed__on__upPmfmButton.</p>
   *
   * @param event a {@link ActionEvent} object.
   */
  public void doActionPerformed__on__upPmfmButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // This button is enabled only while exactly one row is selected and the model reports
    // upAllowed.
    handler.upPmfm();
  }

  /**
   * <p>Getter for the field <code>addPmfmsButton</code>.</p>
   *
   * @return a {@link JButton} object.
   */
  public JButton getAddPmfmsButton()
  {
    return addPmfmsButton;
  }

  /** {@inheritDoc} */
  @Override
  public DaliHelpBroker getBroker()
  {
    return broker;
  }

  /**
   * <p>Getter for the field <code>downPmfmButton</code>.</p>
   *
   * @return a {@link JButton} object.
   */
  public JButton getDownPmfmButton()
  {
    return downPmfmButton;
  }

  /**
   * <p>Getter for the field <code>editButton</code>.</p>
   *
   * @return a {@link JButton} object.
   */
  public JButton getEditButton()
  {
    return editButton;
  }

  /**
   * <p>Getter for the field <code>fullScreenToggleButton</code>.</p>
   *
   * @return a {@link ToggleButton} object.
   */
  public ToggleButton getFullScreenToggleButton()
  {
    return fullScreenToggleButton;
  }

  /** {@inheritDoc} */
  @Override
  public PmfmsTableUIHandler getHandler()
  {
    return handler;
  }

  /** {@inheritDoc} */
  @Override
  public PmfmsTableUIModel getModel()
  {
    return model;
  }

  /**
   * <p>Getter for the field <code>pmfmsTable</code>.</p>
   *
   * @return a {@link SwingTable} object.
   */
  public SwingTable getPmfmsTable()
  {
    return pmfmsTable;
  }

  /**
   * <p>Getter for the field <code>removePmfmsButton</code>.</p>
   *
   * @return a {@link JButton} object.
   */
  public JButton getRemovePmfmsButton()
  {
    return removePmfmsButton;
  }

  /**
   * <p>Getter for the field <code>tableBlockLayer</code>.</p>
   *
   * @return a {@link WaitBlockingLayerUI} object.
   */
  public WaitBlockingLayerUI getTableBlockLayer()
  {
    return tableBlockLayer;
  }

  /**
   * <p>Getter for the field <code>tableScrollPane</code>.</p>
   *
   * @return a {@link JScrollPane} object.
   */
  public JScrollPane getTableScrollPane()
  {
    return tableScrollPane;
  }

  /**
   * <p>Getter for the field <code>upPmfmButton</code>.</p>
   *
   * @return a {@link JButton} object.
   */
  public JButton getUpPmfmButton()
  {
    return upPmfmButton;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId)
  {
    // Uses the broker passed in, not the broker field.
    broker.installUI(c, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link String} object.
   */
  public void showHelp(String helpId)
  {
    // The broker is created during initialize, so it is non-null once any constructor has
    // returned.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>Getter for the field <code>bottomPanel</code>.</p>
   *
   * @return a {@link JPanel} object.
   */
  protected JPanel getBottomPanel()
  {
    return bottomPanel;
  }

  /**
   * <p>Getter for the field <code>actionsPanel</code>.</p>
   *
   * @return a {@link JPanel} object.
   */
  protected JPanel getActionsPanel()
  {
    return actionsPanel;
  }

  /**
   * <p>Getter for the field <code>fullScreenPanel</code>.</p>
   *
   * @return a {@link JPanel} object.
   */
  protected JPanel getFullScreenPanel()
  {
    return fullScreenPanel;
  }

  /**
   * Lays out two grid rows. Row 0 is the scroll pane wrapped in a JXLayer; its weighty of 1.0 lets
   * it take all extra height. Row 1 is the bottom bar; its weighty of 0.0 keeps it at its
   * preferred height. Both rows fill horizontally and have 3-pixel insets.
   */
  protected void addChildrenToTablePanel()
  {
    // Skipped until completeSetup sets the flag, so the children are added only after every
    // component exists.
    if (!allComponentsCreated)
    {
      return;
    }
    add(SwingUtil.boxComponentWithJxLayer(tableScrollPane), new GridBagConstraints(0, 0, 1,
            1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(3, 3, 3, 3), 0, 0));
    add(bottomPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void addChildrenToTableScrollPane()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    // Puts the table into the viewport so that the scroll pane scrolls it.
    tableScrollPane.getViewport().add(pmfmsTable);
  }

  protected void createAddPmfmsButton()
  {
    // Each create method follows this pattern: assign the field, record it in objectMap under the
    // same id as its name, set the translated text, and attach a listener. The listener finds the
    // handler method by its name string, so that string must match a public method of this class.
    objectMap.put("addPmfmsButton", addPmfmsButton = new JButton());
    addPmfmsButton.setName("addPmfmsButton");
    addPmfmsButton.setText(I18n.t("dali.common.new"));
    addPmfmsButton.setToolTipText(I18n.t("dali.program.pmfm.new.tip"));
    addPmfmsButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__addPmfmsButton"));
  }

  protected void createBroker()
  {
    // The help broker is built around the "dali.home.help" key. registerHelpId and showHelp use
    // it.
    objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  protected void createDownPmfmButton()
  {
    objectMap.put("downPmfmButton", downPmfmButton = new JButton());
    downPmfmButton.setName("downPmfmButton");
    downPmfmButton.setText(I18n.t("dali.program.pmfm.down.label"));
    downPmfmButton.setToolTipText(I18n.t("dali.program.pmfm.down.tip"));
    downPmfmButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__downPmfmButton"));
  }

  protected void createEditButton()
  {
    objectMap.put("editButton", editButton = new JButton());
    editButton.setName("editButton");
    editButton.setText(I18n.t("dali.common.edit"));
    editButton.setToolTipText(I18n.t("dali.program.pmfm.edit.tip"));
    editButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__editButton"));
  }

  protected void createFullScreenToggleButton()
  {
    // Only the normal text and tooltip are set here. The toggled icon, text and tooltip, and the
    // normal icon, are set later in completeSetup.
    objectMap.put("fullScreenToggleButton", fullScreenToggleButton = new ToggleButton());
    fullScreenToggleButton.setName("fullScreenToggleButton");
    fullScreenToggleButton.setText(I18n.t("dali.table.view.fullScreen"));
    fullScreenToggleButton.setToolTipText(I18n.t("dali.table.view.fullScreen.tip"));
    fullScreenToggleButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__fullScreenToggleButton"));
  }

  protected PmfmsTableUIHandler createHandler()
  {
    // A factory that subclasses can override. It is called from a field initializer, before any
    // constructor body runs.
    return new PmfmsTableUIHandler();
  }

  protected void createModel()
  {
    // Looks up the model by class only, with no name. If none is found the field is null and every
    // binding skips its work.
    objectMap.put("model", model = (PmfmsTableUIModel) getContextValue(PmfmsTableUIModel.class));
  }

  protected void createPmfmsTable()
  {
    // The table gets no model or columns here. Only a name is set.
    objectMap.put("pmfmsTable", pmfmsTable = new SwingTable());
    pmfmsTable.setName("pmfmsTable");
  }

  protected void createRemovePmfmsButton()
  {
    objectMap.put("removePmfmsButton", removePmfmsButton = new JButton());
    removePmfmsButton.setName("removePmfmsButton");
    removePmfmsButton.setText(I18n.t("dali.common.delete"));
    removePmfmsButton.setToolTipText(I18n.t("dali.program.pmfm.delete.tip"));
    removePmfmsButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__removePmfmsButton"));
  }

  protected void createTableBlockLayer()
  {
    // The blocking colour is set later in completeSetup from the handler's configuration.
    objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTableScrollPane()
  {
    objectMap.put("tableScrollPane", tableScrollPane = new JScrollPane());
    tableScrollPane.setName("tableScrollPane");
  }

  protected void createUpPmfmButton()
  {
    objectMap.put("upPmfmButton", upPmfmButton = new JButton());
    upPmfmButton.setName("upPmfmButton");
    upPmfmButton.setText(I18n.t("dali.program.pmfm.up.label"));
    upPmfmButton.setToolTipText(I18n.t("dali.program.pmfm.up.tip"));
    upPmfmButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__upPmfmButton"));
  }

  private void completeSetup()
  {
    // Set first, so the addChildren methods and the binding calls below stop returning early.
    this.allComponentsCreated = true;
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    addChildrenToTablePanel();
    addChildrenToTableScrollPane();
    // The constraints are relative to orientation, so in a left-to-right layout the actions are on
    // the left and the toggle is on the right.
    bottomPanel.add(actionsPanel, BorderLayout.BEFORE_LINE_BEGINS);
    bottomPanel.add(fullScreenPanel, BorderLayout.AFTER_LINE_ENDS);
    // Buttons appear in the order they are added: add, up, down, edit, remove.
    actionsPanel.add(addPmfmsButton);
    actionsPanel.add(upPmfmButton);
    actionsPanel.add(downPmfmButton);
    actionsPanel.add(editButton);
    actionsPanel.add(removePmfmsButton);
    fullScreenPanel.add(fullScreenToggleButton);
    // Applies every registered binding, attaching its listeners and pushing its current value.
    // This is done after all the components exist and are placed.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    addPmfmsButton.setAlignmentX(0.5f);
    upPmfmButton.setAlignmentX(0.5f);
    downPmfmButton.setAlignmentX(0.5f);
    editButton.setAlignmentX(0.5f);
    removePmfmsButton.setAlignmentX(0.5f);
    // The titled border is set here, during setup, not in any create method.
    setBorder(BorderFactory.createTitledBorder(I18n.t("dali.program.pmfm.title")));
    // Needs the handler's configuration. beforeInit has already run by this point.
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
    addPmfmsButton.setIcon(SwingUtil.createActionIcon("add"));
    upPmfmButton.setIcon(SwingUtil.createActionIcon("up"));
    downPmfmButton.setIcon(SwingUtil.createActionIcon("down"));
    editButton.setIcon(SwingUtil.createActionIcon("edit"));
    removePmfmsButton.setIcon(SwingUtil.createActionIcon("delete"));
    // The toggled icon, text and tooltip are shown while the toggle is on. The plain setIcon and
    // the earlier setText give the off state.
    fullScreenToggleButton.setToggledIcon(SwingUtil.createActionIcon("unFullScreen"));
    fullScreenToggleButton.setToggledText(I18n.t("dali.table.view.unFullScreen"));
    fullScreenToggleButton.setIcon(SwingUtil.createActionIcon("fullScreen"));
    fullScreenToggleButton.setToggledToolTipText(I18n.t("dali.table.view.unFullScreen.tip"));
  }

  private void initialize()
  {
    // Protects against initialisation running twice. Once completeSetup has run, further calls do
    // nothing.
    if(allComponentsCreated)
    {
      return;
    }

    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    // beforeInit runs before any component or model is created. afterInit, at the end, sees a
    // fully wired panel.
    handler.beforeInit(this);
    objectMap.put("tablePanel", this.tablePanel);
    // The model is read first, before any component that depends on it exists.
    createModel();
    createBroker();
    createTableBlockLayer();
    createTableScrollPane();
    createPmfmsTable();
    // The bottom bar needs the BorderLayout set just below, because completeSetup adds its
    // children with BorderLayout position constraints.
    objectMap.put("$JPanel0", bottomPanel = new JPanel());
    bottomPanel.setName("$JPanel0");
    bottomPanel.setLayout(new BorderLayout());
    // Keeps JPanel's default FlowLayout, so its buttons sit side by side.
    objectMap.put("$JPanel1", actionsPanel = new JPanel());
    actionsPanel.setName("$JPanel1");
    createAddPmfmsButton();
    createUpPmfmButton();
    createDownPmfmButton();
    createEditButton();
    createRemovePmfmsButton();
    // Also keeps the default FlowLayout. It holds only the full-screen toggle.
    objectMap.put("$JPanel2", fullScreenPanel = new JPanel());
    fullScreenPanel.setName("$JPanel2");
    createFullScreenToggleButton();
    this.setName("tablePanel");
    // Bindings must be registered before completeSetup, which applies only the ids present in the
    // map at that moment. A binding registered later would stay inactive until it is applied
    // explicitly.
    registerDefaultBindings();
    completeSetup();
    // Runs last, once the layout and bindings are live.
    handler.afterInit(this);
  }

  private void registerDefaultBindings()
  {
    // Blocks the table area while the model's "loading" property is true and unblocks it when the
    // property turns false.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TABLE_BLOCK_LAYER_BLOCK, true)
                        {

                          @Override
                          public void applyDataBinding()
                          {
                            // Every change of "loading" reaches this binding through its listener
                            // and runs processDataBinding again.
                            if (model != null)
                            model.addPropertyChangeListener("loading", this);
                          }

                          @Override
                          public void processDataBinding()
                          {
                            if (model != null)
                            tableBlockLayer.setBlock(model.isLoading());
                          }

                          @Override
                          public void removeDataBinding()
                          {
                            if (model != null)
                            model.removePropertyChangeListener("loading", this);
                          }
                        }
    );

    // Makes the table cells editable only while the model is editable. For example, if
    // editable=false, the table rejects edits.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PMFMS_TABLE_EDITABLE, true)
                        {

                          @Override
                          public void applyDataBinding()
                          {
                            if (model != null)
                            model.addPropertyChangeListener("editable", this);
                          }

                          @Override
                          public void processDataBinding()
                          {
                            if (model != null)
                            pmfmsTable.setEditable(model.isEditable());
                          }

                          @Override
                          public void removeDataBinding()
                          {
                            if (model != null)
                            model.removePropertyChangeListener("editable", this);
                          }
                        }
    );

    // Add is enabled only when the model is both loaded and editable. For example, loaded=true and
    // editable=false gives false, so the button is disabled.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ADD_PMFMS_BUTTON_ENABLED, true, true)
                        {

                          @Override
                          public void applyDataBinding()
                          {
                            // The binding listens to both inputs of the condition, so a change to
                            // either one recomputes the enabled state.
                            if (model != null)
                            model.addPropertyChangeListener("loaded", this);
                            if (model != null)
                            model.addPropertyChangeListener("editable", this);
                          }

                          @Override
                          public void processDataBinding()
                          {
                            if (model != null)
                            addPmfmsButton.setEnabled(model.isLoaded() && model.isEditable());
                          }

                          @Override
                          public void removeDataBinding()
                          {
                            if (model != null)
                            model.removePropertyChangeListener("loaded", this);
                            if (model != null)
                            model.removePropertyChangeListener("editable", this);
                          }
                        }
    );

    // Up requires loaded, editable, exactly one selected row, and upAllowed. For example, two
    // selected rows give a size of 2, which is not 1, so the button is disabled even when
    // upAllowed is true.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_UP_PMFM_BUTTON_ENABLED, true, true)
                        {

                          @Override
                          public void applyDataBinding()
                          {
                            if (model != null)
                            model.addPropertyChangeListener("loaded", this);
                            if (model != null)
                            model.addPropertyChangeListener("editable", this);
                            // The binding listens to selectedRows and upAllowed, so changing the
                            // selection or the move permission both refresh the button.
                            if (model != null)
                            model.addPropertyChangeListener("selectedRows", this);
                            if (model != null)
                            model.addPropertyChangeListener("upAllowed", this);
                          }

                          @Override
                          public void processDataBinding()
                          {
                            // If selectedRows is null, setEnabled is not called and the button
                            // keeps its previous state.
                            if (model != null && model.getSelectedRows() != null)
                            upPmfmButton.setEnabled(model.isLoaded() && model.isEditable() && (model.getSelectedRows().size() == 1) && model.isUpAllowed());
                          }

                          @Override
                          public void removeDataBinding()
                          {
                            if (model != null)
                            model.removePropertyChangeListener("loaded", this);
                            if (model != null)
                            model.removePropertyChangeListener("editable", this);
                            if (model != null)
                            model.removePropertyChangeListener("selectedRows", this);
                            if (model != null)
                            model.removePropertyChangeListener("upAllowed", this);
                          }
                        }
    );

    // The mirror of the up binding, using downAllowed. A single selected row that cannot move down
    // gives false.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DOWN_PMFM_BUTTON_ENABLED, true, true)
                        {

                          @Override
                          public void applyDataBinding()
                          {
                            if (model != null)
                            model.addPropertyChangeListener("loaded", this);
                            if (model != null)
                            model.addPropertyChangeListener("editable", this);
                            if (model != null)
                            model.addPropertyChangeListener("selectedRows", this);
                            if (model != null)
                            model.addPropertyChangeListener("downAllowed", this);
                          }

                          @Override
                          public void processDataBinding()
                          {
                            // If selectedRows is null, setEnabled is not called and the button
                            // keeps its previous state.
                            if (model != null && model.getSelectedRows() != null)
                            downPmfmButton.setEnabled(model.isLoaded() && model.isEditable() && (model.getSelectedRows().size() == 1) && model.isDownAllowed());
                          }

                          @Override
                          public void removeDataBinding()
                          {
                            if (model != null)
                            model.removePropertyChangeListener("loaded", this);
                            if (model != null)
                            model.removePropertyChangeListener("editable", this);
                            if (model != null)
                            model.removePropertyChangeListener("selectedRows", this);
                            if (model != null)
                            model.removePropertyChangeListener("downAllowed", this);
                          }
                        }
    );

    // Edit accepts any non-empty selection, unlike up and down. For example, three selected rows
    // on a loaded, editable model enable it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_EDIT_BUTTON_ENABLED, true, true)
                        {

                          @Override
                          public void applyDataBinding()
                          {
                            if (model != null)
                            model.addPropertyChangeListener("loaded", this);
                            if (model != null)
                            model.addPropertyChangeListener("editable", this);
                            if (model != null)
                            model.addPropertyChangeListener("selectedRows", this);
                          }

                          @Override
                          public void processDataBinding()
                          {
                            // If selectedRows is null, the update is skipped and the last enabled
                            // state remains.
                            if (model != null && model.getSelectedRows() != null)
                            editButton.setEnabled(model.isLoaded() && model.isEditable() && !model.getSelectedRows().isEmpty());
                          }

                          @Override
                          public void removeDataBinding()
                          {
                            if (model != null)
                            model.removePropertyChangeListener("loaded", this);
                            if (model != null)
                            model.removePropertyChangeListener("editable", this);
                            if (model != null)
                            model.removePropertyChangeListener("selectedRows", this);
                          }
                        }
    );

    // Uses the same condition as edit: loaded, editable and at least one selected row. An empty
    // selection disables it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_REMOVE_PMFMS_BUTTON_ENABLED, true, true)
                        {

                          @Override
                          public void applyDataBinding()
                          {
                            if (model != null)
                            model.addPropertyChangeListener("loaded", this);
                            if (model != null)
                            model.addPropertyChangeListener("editable", this);
                            if (model != null)
                            model.addPropertyChangeListener("selectedRows", this);
                          }

                          @Override
                          public void processDataBinding()
                          {
                            // If selectedRows is null, the update is skipped and the last enabled
                            // state remains.
                            if (model != null && model.getSelectedRows() != null)
                            removePmfmsButton.setEnabled(model.isLoaded() && model.isEditable() && !model.getSelectedRows().isEmpty());
                          }

                          @Override
                          public void removeDataBinding()
                          {
                            // Detaches the same three listeners that applyDataBinding attached, so
                            // the binding stops following the model.
                            if (model != null)
                            model.removePropertyChangeListener("loaded", this);
                            if (model != null)
                            model.removePropertyChangeListener("editable", this);
                            if (model != null)
                            model.removePropertyChangeListener("selectedRows", this);
                          }
                        }
    );
  }

}

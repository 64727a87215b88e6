/*
 * Builds the Swing filter panel for PMFM referential searches. It holds a name text field, six
 * filterable combo boxes (parameter, matrix, fraction, method, unit, status), clear and search
 * buttons, and an ApplyFilterUI sub-panel, all stacked vertically. Every constructor ends in
 * $initialize. That method calls handler.beforeInit, creates each component and records it in
 * $objectMap, registers seven model-to-widget bindings, runs $completeSetup to assemble and wire
 * everything, and then calls handler.afterInit. The model is not built here but read from the JAXX
 * context, so the context must hold it before $initialize runs. Typed names flow back through
 * handler.setText.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.menu;

import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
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
 * The panel acts as a help-aware UI with a DaliHelpBroker, as a referential menu exposing its
 * model and handler, and as a JAXXObject. As a JAXXObject it keeps its own components, bindings
 * and context values in the maps and fields below.
 */
public class PmfmMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, ReferentialMenuUI<PmfmMenuUIModel, PmfmMenuUIHandler>, JAXXObject
{


  /** Constant <code>BINDING_FRACTIONS_COMBO_SELECTED_ITEM="fractionsCombo.selectedItem"</code> */
  public static final String BINDING_FRACTIONS_COMBO_SELECTED_ITEM = "fractionsCombo.selectedItem";
  /** Constant <code>BINDING_MATRICES_COMBO_SELECTED_ITEM="matricesCombo.selectedItem"</code> */
  public static final String BINDING_MATRICES_COMBO_SELECTED_ITEM = "matricesCombo.selectedItem";
  /** Constant <code>BINDING_METHODS_COMBO_SELECTED_ITEM="methodsCombo.selectedItem"</code> */
  public static final String BINDING_METHODS_COMBO_SELECTED_ITEM = "methodsCombo.selectedItem";
  /** Constant <code>BINDING_NAME_EDITOR_TEXT="nameEditor.text"</code> */
  public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";
  /** Constant <code>BINDING_PARAMETERS_COMBO_SELECTED_ITEM="parametersCombo.selectedItem"</code> */
  public static final String BINDING_PARAMETERS_COMBO_SELECTED_ITEM = "parametersCombo.selectedItem";
  /** Constant <code>BINDING_STATUS_COMBO_SELECTED_ITEM="statusCombo.selectedItem"</code> */
  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
  /** Constant <code>BINDING_UNITS_COMBO_SELECTED_ITEM="unitsCombo.selectedItem"</code> */
  public static final String BINDING_UNITS_COMBO_SELECTED_ITEM = "unitsCombo.selectedItem";
  /**
   * Compressed object descriptor. Its only reader is $getJAXXObjectDescriptor, which decodes it
   * through JAXXUtil on each call.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1YTW8bRRgem8SJnc/mi1QJpaRFpCBNUkrLISltvkxcklI1rhSRA4x3x86U9e52dkwcWUX8BH4C3LkgceOEOHDmwAXxFxDiwBXxzqy9611P4k2WSNnGM+887/O8OzPP6373Jxr0OHrjOWk2MW/YgtUpfrRxePhx5Tk1xDb1DM5c4XDk/2SyKHuERsxg3BPoxtGeXL7SXr6y5dRdx6Z21+q1PVTwxKlFvWNKhUCvRVcYnrdyEEyvNd0G76AGpHSo3/z9V/Zr86tvswg1XWB3DaRc77cqVDKwh7LMFGgKMn1BVixi14AGZ3YN+I7JsS2LeN5jUqcv0JdoaA/lXMIBTKCl5JIVhlrfdAUquPVqfZ/ajWclgXarHLMqp3XKsUkshhsMeyeQHxuOLQAO14lNahRzWqUyMSMWlgC4Dgj4SQDluipDTqDBumNSS6D9/wt6X+KF+LkKdz6nXKC3zkywDZ92Yc2migyX5iXyE2JLelOyus32gkdqUEblg+Ax4rrWaZFZgnJZqlJSPVW1BFMLQuWoVLPRjSUTTAV5xj2INARz7Daz+cj+8VOUScWi0XV5G3ZFwHtGPuajk3uk0qtUDcqohSC4IIN3TAZ7RqC5SHSZNkWRUcuMrhi+6VdsVZN6AnYo4IFSL8j1unzc0IXAvq04At3vKu6LBjE5q9E73RVu725cocTGO02ot0lNtXjTaUbRO+Rua8iN1QkcL4PGqL3dG6Cw5eCtaEAH/V0N+niVE/UmY/Crmogo/moP/h0N/ijU7NgxY+j3euaj2Pd6sN/TYBcaNhMx5PXYbBR3vQf3rgZ3xBNENGLAm/HpKHI4PRscjs2GEFC26IYPT8OIYVHC/SCBpiOb2B+VgbthqTwIN47Dqb32PEcLkfMHzoBDZwiv7swRGuQNGIYDe9RrJk9hyreR+ZiNSEA1++/c9G8//vFDseMdb0LuWW1ol/XBne5yx4X7j8nUE75xNASzVvaJu3aE8n7FlC8uaogdtKeBHOS7IpdjuRzvEu8YIAaHfv/p57nPfn0FZYuoYDnELBIZX0J5ccyhCo5lNt0HDxWj0ZNheE7C7wDsEf/ikzeVgM+8Af+MQfzJNjUcTtTtMlgllgfjeTn+lHrSituhA/JoCzTUUv7xsgmlW9SULuBfyf/yz/TB9w875cuAnKtnhoclHPwE5ZhtMZsq8237qtZsR1yPNkwn9E+doyLw1Mn4jdT2nLJ6HvZUKyNtzOGmtLEHrU31l1/mU2xwSgQtM2FR059ZFstLynHAaKqs5juKkAFLt25BoWSOiqqA/MtEPZ7i9qGThSNsyQNalO9otBX6wUv5esADwEUUg/beO8UyRJc5NJ5+STMB9BX/leMaFbL4y3pNXS51MT1XWjG7CUUtRkWp7iMI1pGIm1sCJqP+u6BmSdA6+Gso9kkHCxQD4w4NKGJSDkrOxaox0Yo4XFiLq5paqNCmjkTUSC9ehumwDPsqSbwGuQS5LyF/shV14FD/gkZ/J1Z7xqJmf/ESzIYlKLah4kUYTkbgEnUYb3X3Cn12gYrUUYg0JOk2gQLq3QR9U19C+2gr7GZC5a9qlMs47V0UNksXV9113T0DmLjmgfOTXkLvWKuryQoFz0QF+zG6xN0tXKqXfKBwel5y38yJNEMHMvWp/M7GDCJPxYY6GzL/lmwN/Y/YkM4N+Qv+0SnJ727QyHU6EVWYa6owfgD2+0Ss2kts+d+oRoTjWGXmlrtMRBcumKtV1dWrXlbVTOtAZTpP1kCV2Wagal5DU6tnThN4hpJIF53A8HMWOXUgGI2vm0SQ6xUgCC36Bz3YGfmc7osIw5mcfAzpERZTI9xMoGpYdq7lU5eeg7Ocmsk7iRBmzkFYSc3hdmoOd1NzeD81h7XUHO6n5rCRmsNWag4fpuZQSnA6CnCb1Gz5X2GH5yB9lIjLzjkIj5N84WCG+rafjsXjPiz+A//KkEXTFgAA";

  private static final Log log = LogFactory.getLog(PmfmMenuUI.class);

  /** Constant <code>serialVersionUID=1L</code> */
  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings being processed right now. processDataBinding adds an id before running the
   * binding and removes it afterwards, so a binding that triggers itself again is not re-entered.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * Registered bindings keyed by their id string. Being a TreeMap, it yields ids in sorted order,
   * and registering a second binding under the same id replaces the first.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Maps each component id, such as "nameEditor" or "$JPanel3", to its instance. Each create
   * method fills it, and getObjectById reads from it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * Stays false while $initialize creates components and becomes true at the start of
   * $completeSetup. Until then the addChildrenTo methods and the binding apply, process and remove
   * calls do nothing. Once it is true, a later $initialize call returns at once.
   */
  private boolean allComponentsCreated;

  /**
   * Local store behind every getContextValue, setContextValue and removeContextValue overload.
   * createModel reads the PmfmMenuUIModel from it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ApplyFilterUI applyFilterUI;

  protected DaliHelpBroker broker;

  protected JButton clearButton;

  protected ExtendedComboBox<FractionDTO> fractionsCombo;

  protected JLabel fractionsLabel;

  /**
   * Field initializers run before any constructor body, so the handler already exists when
   * $initialize calls handler.beforeInit. A subclass overriding createHandler sees its own fields
   * still uninitialized at that moment.
   */
  protected final PmfmMenuUIHandler handler = createHandler();

  protected ExtendedComboBox<MatrixDTO> matricesCombo;

  protected JLabel matricesLabel;

  protected JPanel menuPanel;

  protected ExtendedComboBox<MethodDTO> methodsCombo;

  protected JLabel methodsLabel;

  /**
   * Taken from the context in createModel and possibly null. Every binding below checks for null
   * before touching it, and every combo receives it as its bean.
   */
  protected PmfmMenuUIModel model;

  protected JTextField nameEditor;

  protected JLabel nameLabel;

  protected JPanel namePanel;

  protected ExtendedComboBox<ParameterDTO> parametersCombo;

  protected JLabel parametersLabel;

  /**
   * Self reference, stored in $objectMap under "pmfmMenuUI" so lookups by id can reach the root
   * panel.
   */
  protected PmfmMenuUI pmfmMenuUI = this;

  protected JButton searchButton;

  protected JPanel selectionButtonsPanel;

  protected Table selectionPanel;

  protected ExtendedComboBox<StatusDTO> statusCombo;

  protected JLabel statusLabel;

  protected ExtendedComboBox<UnitDTO> unitsCombo;

  protected JLabel unitsLabel;
  /**
   * Each of these six unnamed panels uses a BorderLayout with a label at PAGE_START and a combo in
   * CENTER. In order they hold parameter, matrix, fraction, method, unit and status, and they fill
   * rows 1 to 6 of selectionPanel.
   */
  private JPanel $JPanel0;
  private JPanel $JPanel1;
  private JPanel $JPanel2;
  private JPanel $JPanel3;
  private JPanel $JPanel4;
  private JPanel $JPanel5;

  /**
   * <p>Constructor for PmfmMenuUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public PmfmMenuUI(ApplicationUI parentUI)
  {
    // The parent UI is attached before $initialize, so the handler's beforeInit already sees it.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * <p>Constructor for PmfmMenuUI.</p>
   */
  public PmfmMenuUI()
  {
    $initialize();
  }

  /**
   * <p>Constructor for PmfmMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public PmfmMenuUI(JAXXContext parentContext)
  {
    // The context is set up before $initialize so that createModel can find the PmfmMenuUIModel in
    // it. Constructors without a parent context start from an empty delegateContext.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for PmfmMenuUI.</p>
   *
   * @param isDoubleBuffered a boolean.
   */
  public PmfmMenuUI(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    $initialize();
  }

  /**
   * <p>Constructor for PmfmMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param isDoubleBuffered a boolean.
   */
  public PmfmMenuUI(JAXXContext parentContext, boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for PmfmMenuUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public PmfmMenuUI(LayoutManager layout)
  {
    // The given layout manager becomes this panel's own layout, which later receives menuPanel as
    // its only child in addChildrenToPmfmMenuUI.
    super(layout);
    $initialize();
  }

  /**
   * <p>Constructor for PmfmMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public PmfmMenuUI(JAXXContext parentContext, LayoutManager layout)
  {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for PmfmMenuUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public PmfmMenuUI(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
   * <p>Constructor for PmfmMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public PmfmMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    // Decodes the compressed descriptor again on every call; nothing is cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * <p>applyDataBinding.</p>
   *
   * @param $binding a {@link java.lang.String} object.
   */
  public void applyDataBinding(String $binding)
  {
    // Before $completeSetup the flag is false, so no listener is installed, and the
    // processDataBinding call that follows is also a no-op. Afterwards the binding first attaches
    // its model listener and then copies the current model value into its widget.
    if (allComponentsCreated && $bindings.containsKey($binding))
    {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * {@inheritDoc}
   *
   * @param propertyName a {@link java.lang.String} object.
   * @param oldValue a {@link java.lang.Object} object.
   * @param newValue a {@link java.lang.Object} object.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    // Overrides the protected Component method as public, so code outside this class can fire
    // property changes on the panel.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>get$objectMap.</p>
   *
   * @return a {@link java.util.Map} object.
   */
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
    // The array follows TreeMap key order. With the seven ids registered here,
    // "fractionsCombo.selectedItem" comes first and "unitsCombo.selectedItem" last.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /**
   * <p>getObjectById.</p>
   *
   * @param id a {@link java.lang.String} object.
   * @return a {@link java.lang.Object} object.
   */
  public Object getObjectById(String id)
  {
    return $objectMap.get(id);
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param $binding a {@link java.lang.String} object.
   * @param $force a boolean.
   */
  public void processDataBinding(String $binding, boolean $force)
  {
    // Re-entry guard. If updating the name field causes processDataBinding("nameEditor.text") to
    // be called again while the first call runs, the inner call returns. With $force true the
    // guard is skipped, and the id is added a second time to the list.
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
      // The finally block removes one occurrence of the id even if the binding throws, so a
      // failure never blocks that binding for good.
      $activeBindings.remove($binding);
    }
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param $binding a {@link java.lang.String} object.
   */
  public void processDataBinding(String $binding)
  {
    processDataBinding($binding, false);
  }

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding)
  {
    // The id comes from the binding itself, and a binding with the same id replaces the earlier
    // one.
    $bindings.put(binding.getId(), binding);
  }

  /**
   * <p>removeDataBinding.</p>
   *
   * @param $binding a {@link java.lang.String} object.
   */
  public void removeDataBinding(String $binding)
  {
    // Only detaches the binding's model listener; the binding stays in $bindings and can be
    // applied again later.
    if (allComponentsCreated && $bindings.containsKey($binding))
    {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> clazz)
  {
    // A null name addresses the unnamed entry for the class, the same slot that setContextValue(T)
    // fills.
    return delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name)
  {
    return delegateContext.getContextValue(clazz, name);
  }

  /**
   * <p>Getter for the field <code>delegateContext</code>.</p>
   *
   * @return a {@link jaxx.runtime.JAXXContext} object.
   */
  public JAXXContext getDelegateContext()
  {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klazz)
  {
    return SwingUtil.getParentContainer(this, klazz);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param o a {@link java.lang.Object} object.
   * @param klazz a {@link java.lang.Class} object.
   * @param <O> a O object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(Object o, Class<O> klazz)
  {
    return SwingUtil.getParentContainer(o, klazz);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   * @param <T> a T object.
   */
  public <T> void removeContextValue(Class<T> clazz)
  {
    // Removes only the unnamed entry for the class; named entries of the same class remain.
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> clazz, String name)
  {
    delegateContext.removeContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o)
  {
    delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o, String name)
  {
    delegateContext.setContextValue(o, name);
  }

  /**
   * <p>doKeyReleased__on__nameEditor.</p>
   *
   * @param event a {@link java.awt.event.KeyEvent} object.
   */
  public void doKeyReleased__on__nameEditor(KeyEvent event)
  {
    // Logs the raw key event only when debug logging is on.
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // Runs on every key release in nameEditor, including arrow and modifier keys. The handler gets
    // the event together with the model property name "name"; the reverse direction is the
    // "nameEditor.text" binding.
    handler.setText(event, "name");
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
   * <p>Getter for the field <code>fractionsCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<FractionDTO> getFractionsCombo()
  {
    return fractionsCombo;
  }

  /**
   * <p>Getter for the field <code>fractionsLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getFractionsLabel()
  {
    return fractionsLabel;
  }

  /**
   * <p>Getter for the field <code>handler</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.menu.PmfmMenuUIHandler} object.
   */
  @Override
  public PmfmMenuUIHandler getHandler()
  {
    return handler;
  }

  /**
   * <p>Getter for the field <code>matricesCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<MatrixDTO> getMatricesCombo()
  {
    return matricesCombo;
  }

  /**
   * <p>Getter for the field <code>matricesLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getMatricesLabel()
  {
    return matricesLabel;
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
   * <p>Getter for the field <code>methodsCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<MethodDTO> getMethodsCombo()
  {
    return methodsCombo;
  }

  /**
   * <p>Getter for the field <code>methodsLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getMethodsLabel()
  {
    return methodsLabel;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.menu.PmfmMenuUIModel} object.
   */
  @Override
  public PmfmMenuUIModel getModel()
  {
    return model;
  }

  /**
   * <p>Getter for the field <code>nameEditor</code>.</p>
   *
   * @return a {@link javax.swing.JTextField} object.
   */
  public JTextField getNameEditor()
  {
    return nameEditor;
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
   * <p>Getter for the field <code>namePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getNamePanel()
  {
    return namePanel;
  }

  /**
   * <p>Getter for the field <code>parametersCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<ParameterDTO> getParametersCombo()
  {
    return parametersCombo;
  }

  /**
   * <p>Getter for the field <code>parametersLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getParametersLabel()
  {
    return parametersLabel;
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

  /**
   * <p>Getter for the field <code>unitsCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<UnitDTO> getUnitsCombo()
  {
    return unitsCombo;
  }

  /**
   * <p>Getter for the field <code>unitsLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getUnitsLabel()
  {
    return unitsLabel;
  }

  /**
   * <p>registerHelpId.</p>
   *
   * @param broker a {@link fr.lorlerex.dali.ui.swing.DaliHelpBroker} object.
   * @param c a {@link java.awt.Component} object.
   * @param helpId a {@link java.lang.String} object.
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId)
  {
    // Uses the broker passed in, not the field, so a component can be registered with a different
    // broker than this panel's own.
    broker.installUI(c, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link java.lang.String} object.
   */
  public void showHelp(String helpId)
  {
    // Relies on the broker field set in createBroker during $initialize.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>Getter for the field <code>$JPanel0</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel0()
  {
    return $JPanel0;
  }

  /**
   * <p>Getter for the field <code>$JPanel1</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel1()
  {
    return $JPanel1;
  }

  /**
   * <p>Getter for the field <code>$JPanel2</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel2()
  {
    return $JPanel2;
  }

  /**
   * <p>Getter for the field <code>$JPanel3</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel3()
  {
    return $JPanel3;
  }

  /**
   * <p>Getter for the field <code>$JPanel4</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel4()
  {
    return $JPanel4;
  }

  /**
   * <p>Getter for the field <code>$JPanel5</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel5()
  {
    return $JPanel5;
  }

  /**
   * <p>addChildrenToMenuPanel.</p>
   */
  protected void addChildrenToMenuPanel()
  {
    // Order gives the vertical stacking under BoxLayout.PAGE_AXIS: the apply-filter sub-panel on
    // top, then the titled selection grid, then the button row.
    if (allComponentsCreated)
    {
      menuPanel.add(applyFilterUI);
      menuPanel.add(selectionPanel);
      menuPanel.add(selectionButtonsPanel);
    }
  }

  /**
   * <p>addChildrenToNamePanel.</p>
   */
  protected void addChildrenToNamePanel()
  {
    if (allComponentsCreated)
    {
      // Label above and editor filling the center, the same pattern used by the six combo rows.
      namePanel.add(nameLabel, BorderLayout.PAGE_START);
      namePanel.add(nameEditor, BorderLayout.CENTER);
    }
  }

  /**
   * <p>addChildrenToPmfmMenuUI.</p>
   */
  protected void addChildrenToPmfmMenuUI()
  {
    if (allComponentsCreated)
    {
      add(menuPanel);
    }
  }

  /**
   * <p>addChildrenToSelectionButtonsPanel.</p>
   */
  protected void addChildrenToSelectionButtonsPanel()
  {
    if (allComponentsCreated)
    {
      // With GridLayout(1, 0) and two buttons the result is one row of two equal columns, clear on
      // the left and search on the right.
      selectionButtonsPanel.add(clearButton);
      selectionButtonsPanel.add(searchButton);
    }
  }

  /**
   * <p>addChildrenToSelectionPanel.</p>
   */
  protected void addChildrenToSelectionPanel()
  {
    if (allComponentsCreated)
    {
      // Arguments in order: gridx 0, gridy (the row), width 1, height 1, both weights 0, anchor 10
      // (GridBagConstraints.CENTER), fill 1 (HORIZONTAL) and 3-pixel insets. The rows are 0 name,
      // 1 parameter, 2 matrix, 3 fraction, 4 method, 5 unit and 6 status, each in a single column.
      selectionPanel.add(namePanel, new GridBagConstraints(0, 0, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
      selectionPanel.add($JPanel0, new GridBagConstraints(0, 1, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
      selectionPanel.add($JPanel1, new GridBagConstraints(0, 2, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
      selectionPanel.add($JPanel2, new GridBagConstraints(0, 3, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
      selectionPanel.add($JPanel3, new GridBagConstraints(0, 4, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
      selectionPanel.add($JPanel4, new GridBagConstraints(0, 5, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
      selectionPanel.add($JPanel5, new GridBagConstraints(0, 6, 1, 1, 0, 0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    }
  }

  /**
   * <p>createApplyFilterUI.</p>
   */
  protected void createApplyFilterUI()
  {
    // The apply-filter sub-panel is built with this panel as its constructor argument.
    $objectMap.put("applyFilterUI", applyFilterUI = new ApplyFilterUI(this) );
    applyFilterUI.setName("applyFilterUI");
  }

  /**
   * <p>createBroker.</p>
   */
  protected void createBroker()
  {
    // The broker is built with the help key "dali.home.help". showHelp uses it, while
    // registerHelpId uses whichever broker it is given.
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help") );
  }

  /**
   * <p>createClearButton.</p>
   */
  protected void createClearButton()
  {
    // No ActionListener is added here. The action class is only recorded in the
    // "applicationAction" client property, and the code that reads that property decides what a
    // click does.
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label"     ));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip"    ));
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  /**
   * <p>createFractionsCombo.</p>
   */
  protected void createFractionsCombo()
  {
    // Each combo gets this panel as its constructor argument. The property name given below,
    // "fraction" here, is the same name the matching binding listens to on the model.
    $objectMap.put("fractionsCombo", fractionsCombo = new ExtendedComboBox(this) );
    fractionsCombo.setName("fractionsCombo");
    fractionsCombo.setFilterable(true);
    fractionsCombo.setShowDecorator(false);
    fractionsCombo.setProperty("fraction");
    fractionsCombo.setShowReset(true);
  }

  /**
   * <p>createFractionsLabel.</p>
   */
  protected void createFractionsLabel()
  {
    $objectMap.put("fractionsLabel", fractionsLabel = new JLabel());
    fractionsLabel.setName("fractionsLabel");
    fractionsLabel.setText(I18n.t("dali.property.pmfm.fraction"    ));
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.menu.PmfmMenuUIHandler} object.
   */
  protected PmfmMenuUIHandler createHandler()
  {
    // Called from the field initializer of handler; subclasses can override it to supply another
    // handler.
    return new PmfmMenuUIHandler();
  }

  /**
   * <p>createMatricesCombo.</p>
   */
  protected void createMatricesCombo()
  {
    $objectMap.put("matricesCombo", matricesCombo = new ExtendedComboBox(this) );
    matricesCombo.setName("matricesCombo");
    matricesCombo.setFilterable(true);
    matricesCombo.setShowDecorator(false);
    matricesCombo.setProperty("matrix");
    matricesCombo.setShowReset(true);
  }

  /**
   * <p>createMatricesLabel.</p>
   */
  protected void createMatricesLabel()
  {
    $objectMap.put("matricesLabel", matricesLabel = new JLabel());
    matricesLabel.setName("matricesLabel");
    matricesLabel.setText(I18n.t("dali.property.pmfm.matrix"    ));
  }

  /**
   * <p>createMenuPanel.</p>
   */
  protected void createMenuPanel()
  {
    $objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    // PAGE_AXIS stacks children top to bottom in the order they are added.
    menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
  }

  /**
   * <p>createMethodsCombo.</p>
   */
  protected void createMethodsCombo()
  {
    $objectMap.put("methodsCombo", methodsCombo = new ExtendedComboBox(this) );
    methodsCombo.setName("methodsCombo");
    methodsCombo.setFilterable(true);
    methodsCombo.setShowDecorator(false);
    methodsCombo.setProperty("method");
    methodsCombo.setShowReset(true);
  }

  /**
   * <p>createMethodsLabel.</p>
   */
  protected void createMethodsLabel()
  {
    $objectMap.put("methodsLabel", methodsLabel = new JLabel());
    methodsLabel.setName("methodsLabel");
    methodsLabel.setText(I18n.t("dali.property.pmfm.method"    ));
  }

  /**
   * <p>createModel.</p>
   */
  protected void createModel()
  {
    // Returns whatever the context holds for the PmfmMenuUIModel type, null if nothing was set. A
    // null model leaves every binding inert and gives the combos a null bean.
    $objectMap.put("model", model = getContextValue(PmfmMenuUIModel.class));
  }

  /**
   * <p>createNameEditor.</p>
   */
  protected void createNameEditor()
  {
    $objectMap.put("nameEditor", nameEditor = new JTextField());
    nameEditor.setName("nameEditor");
    // Fifteen columns set the preferred width of the field, not a limit on text length.
    nameEditor.setColumns(15);
    // The listener calls doKeyReleased__on__nameEditor on this panel by its name given as a
    // string, so renaming that method breaks the key handling without any compile error.
    nameEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener( KeyListener.class , "keyReleased" , this ,"doKeyReleased__on__nameEditor"));
  }

  /**
   * <p>createNameLabel.</p>
   */
  protected void createNameLabel()
  {
    $objectMap.put("nameLabel", nameLabel = new JLabel());
    nameLabel.setName("nameLabel");
    nameLabel.setText(I18n.t("dali.property.name"    ));
  }

  /**
   * <p>createNamePanel.</p>
   */
  protected void createNamePanel()
  {
    $objectMap.put("namePanel", namePanel = new JPanel());
    namePanel.setName("namePanel");
    namePanel.setLayout(new BorderLayout());
  }

  /**
   * <p>createParametersCombo.</p>
   */
  protected void createParametersCombo()
  {
    $objectMap.put("parametersCombo", parametersCombo = new ExtendedComboBox(this) );
    parametersCombo.setName("parametersCombo");
    parametersCombo.setFilterable(true);
    parametersCombo.setShowDecorator(false);
    parametersCombo.setProperty("parameter");
    parametersCombo.setShowReset(true);
  }

  /**
   * <p>createParametersLabel.</p>
   */
  protected void createParametersLabel()
  {
    $objectMap.put("parametersLabel", parametersLabel = new JLabel());
    parametersLabel.setName("parametersLabel");
    parametersLabel.setText(I18n.t("dali.property.pmfm.parameter"    ));
  }

  /**
   * <p>createSearchButton.</p>
   */
  protected void createSearchButton()
  {
    $objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label"     ));
    searchButton.setToolTipText(I18n.t("dali.action.search.tip"    ));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  /**
   * <p>createSelectionButtonsPanel.</p>
   */
  protected void createSelectionButtonsPanel()
  {
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // Zero columns means the column count follows the number of children, keeping all buttons on
    // one row.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  /**
   * <p>createSelectionPanel.</p>
   */
  protected void createSelectionPanel()
  {
    $objectMap.put("selectionPanel", selectionPanel = new Table());
    selectionPanel.setName("selectionPanel");
  }

  /**
   * <p>createStatusCombo.</p>
   */
  protected void createStatusCombo()
  {
    $objectMap.put("statusCombo", statusCombo = new ExtendedComboBox(this) );
    statusCombo.setName("statusCombo");
    statusCombo.setFilterable(true);
    statusCombo.setShowDecorator(false);
    statusCombo.setProperty("status");
    statusCombo.setShowReset(true);
  }

  /**
   * <p>createStatusLabel.</p>
   */
  protected void createStatusLabel()
  {
    $objectMap.put("statusLabel", statusLabel = new JLabel());
    statusLabel.setName("statusLabel");
    statusLabel.setText(I18n.t("dali.property.status"    ));
  }

  /**
   * <p>createUnitsCombo.</p>
   */
  protected void createUnitsCombo()
  {
    $objectMap.put("unitsCombo", unitsCombo = new ExtendedComboBox(this) );
    unitsCombo.setName("unitsCombo");
    unitsCombo.setFilterable(true);
    unitsCombo.setShowDecorator(false);
    unitsCombo.setProperty("unit");
    unitsCombo.setShowReset(true);
  }

  /**
   * <p>createUnitsLabel.</p>
   */
  protected void createUnitsLabel()
  {
    $objectMap.put("unitsLabel", unitsLabel = new JLabel());
    unitsLabel.setName("unitsLabel");
    unitsLabel.setText(I18n.t("dali.property.pmfm.unit"    ));
  }

  /**
   * <p>$completeSetup.</p>
   */
  private void $completeSetup()
  {
    // Set before anything else so that every addChildrenTo method and the binding application
    // below actually run.
    allComponentsCreated = true;

    if (log.isDebugEnabled())
    {
      log.debug( this );
    }
    // Assembles the hierarchy from the outside in: this panel, then menuPanel, then the selection
    // grid, then each row's contents, and finally the button row.
    addChildrenToPmfmMenuUI();
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    addChildrenToNamePanel();
    $JPanel0.add(parametersLabel, BorderLayout.PAGE_START);
    $JPanel0.add(parametersCombo, BorderLayout.CENTER);
    $JPanel1.add(matricesLabel, BorderLayout.PAGE_START);
    $JPanel1.add(matricesCombo, BorderLayout.CENTER);
    $JPanel2.add(fractionsLabel, BorderLayout.PAGE_START);
    $JPanel2.add(fractionsCombo, BorderLayout.CENTER);
    $JPanel3.add(methodsLabel, BorderLayout.PAGE_START);
    $JPanel3.add(methodsCombo, BorderLayout.CENTER);
    $JPanel4.add(unitsLabel, BorderLayout.PAGE_START);
    $JPanel4.add(unitsCombo, BorderLayout.CENTER);
    $JPanel5.add(statusLabel, BorderLayout.PAGE_START);
    $JPanel5.add(statusCombo, BorderLayout.CENTER);
    addChildrenToSelectionButtonsPanel();
    // Hands every registered binding id to JAXXUtil, which attaches the model listeners and fills
    // the widgets. This happens before the combos get their bean type and bean below.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // Each combo is told the DTO class it lists, matching its generic type.
    parametersCombo.setBeanType(ParameterDTO.class);
    matricesCombo.setBeanType(MatrixDTO.class);
    fractionsCombo.setBeanType(FractionDTO.class);
    methodsCombo.setBeanType(MethodDTO.class);
    unitsCombo.setBeanType(UnitDTO.class);
    statusCombo.setBeanType(StatusDTO.class);
    // An alignment of 0.5 centers both buttons horizontally.
    clearButton.setAlignmentX(0.5f);
    searchButton.setAlignmentX(0.5f);
    // The titled border wraps the whole grid of name and combo rows.
    selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title"    )));
    // Ties each label to its field so label mnemonics and accessibility move focus to the right
    // component.
    nameLabel.setLabelFor(nameEditor);
    parametersLabel.setLabelFor(parametersCombo);
    // Each combo gets the model as its bean. Combined with the property name set at creation, this
    // links the combo to one model property.
    parametersCombo.setBean(model);
    matricesLabel.setLabelFor(matricesCombo);
    matricesCombo.setBean(model);
    fractionsLabel.setLabelFor(fractionsCombo);
    fractionsCombo.setBean(model);
    methodsLabel.setLabelFor(methodsCombo);
    methodsCombo.setBean(model);
    unitsLabel.setLabelFor(unitsCombo);
    unitsCombo.setBean(model);
    statusLabel.setLabelFor(statusCombo);
    statusCombo.setBean(model);
    // Icons come from the action icon names "reset" and "find".
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  /**
   * <p>$initialize.</p>
   */
  private void $initialize()
  {
    // Makes initialization run once only, even if called again after $completeSetup.
    if (allComponentsCreated)
    {
      return;
    }
    if (log.isDebugEnabled())
    {
      log.debug( this );
    }
    // beforeInit runs before any component or the model exists; afterInit runs at the end, once
    // everything is built, bound and wired to the model.
    handler.beforeInit( this );
    $objectMap.put("pmfmMenuUI", pmfmMenuUI);
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    createNamePanel();
    createNameLabel();
    createNameEditor();
    // Each row panel is created just before its label and combo. The assembly into the panel
    // happens only later in $completeSetup.
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName( "$JPanel0" );
    $JPanel0.setLayout(new BorderLayout());
    createParametersLabel();
    createParametersCombo();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName( "$JPanel1" );
    $JPanel1.setLayout(new BorderLayout());
    createMatricesLabel();
    createMatricesCombo();
    $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
    $JPanel2.setName( "$JPanel2" );
    $JPanel2.setLayout(new BorderLayout());
    createFractionsLabel();
    createFractionsCombo();
    $objectMap.put("$JPanel3", $JPanel3 = new JPanel());
    $JPanel3.setName( "$JPanel3" );
    $JPanel3.setLayout(new BorderLayout());
    createMethodsLabel();
    createMethodsCombo();
    $objectMap.put("$JPanel4", $JPanel4 = new JPanel());
    $JPanel4.setName( "$JPanel4" );
    $JPanel4.setLayout(new BorderLayout());
    createUnitsLabel();
    createUnitsCombo();
    $objectMap.put("$JPanel5", $JPanel5 = new JPanel());
    $JPanel5.setName( "$JPanel5" );
    $JPanel5.setLayout(new BorderLayout());
    createStatusLabel();
    createStatusCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    setName("pmfmMenuUI");
    // Bindings must be registered before $completeSetup, because that step applies exactly the ids
    // present in $bindings.
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit( this );
  }

  /**
   * <p>$registerDefaultBindings.</p>
   */
  private void $registerDefaultBindings()
  {
    // Name binding: applyDataBinding listens to the model's "name" property, and
    // processDataBinding copies model.getName() into the field. Like every binding here, it does
    // nothing while the model is null.
    registerDataBinding(new DefaultJAXXBinding(this, "nameEditor.text", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("name", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Uses SwingUtil.setText rather than setting the text directly on the field.
          SwingUtil.setText(nameEditor, model.getName());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("name", this);
        }
      }
    });
    // Parameter binding: listens to the model's "parameter" property and selects
    // model.getParameter() in parametersCombo.
    registerDataBinding(new DefaultJAXXBinding(this, "parametersCombo.selectedItem", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("parameter", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          parametersCombo.setSelectedItem(model.getParameter());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("parameter", this);
        }
      }
    });
    // Matrix binding, which pairs the model property "matrix" with matricesCombo.
    registerDataBinding(new DefaultJAXXBinding(this, "matricesCombo.selectedItem", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("matrix", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          matricesCombo.setSelectedItem(model.getMatrix());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("matrix", this);
        }
      }
    });
    // Fraction binding, which pairs the model property "fraction" with fractionsCombo.
    registerDataBinding(new DefaultJAXXBinding(this, "fractionsCombo.selectedItem", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("fraction", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          fractionsCombo.setSelectedItem(model.getFraction());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("fraction", this);
        }
      }
    });
    // Method binding, which pairs the model property "method" with methodsCombo.
    registerDataBinding(new DefaultJAXXBinding(this, "methodsCombo.selectedItem", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("method", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          methodsCombo.setSelectedItem(model.getMethod());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("method", this);
        }
      }
    });
    // Unit binding, which pairs the model property "unit" with unitsCombo.
    registerDataBinding(new DefaultJAXXBinding(this, "unitsCombo.selectedItem", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("unit", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          unitsCombo.setSelectedItem(model.getUnit());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("unit", this);
        }
      }
    });
    // Status binding, which pairs the model property "status" with statusCombo. removeDataBinding
    // on any of these seven detaches only the listener for its own property.
    registerDataBinding(new DefaultJAXXBinding(this, "statusCombo.selectedItem", true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("status", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          statusCombo.setSelectedItem(model.getStatus());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("status", this);
        }
      }
    });
  }

}

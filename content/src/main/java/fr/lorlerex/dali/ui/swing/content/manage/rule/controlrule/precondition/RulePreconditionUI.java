package fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.precondition;

import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.CardLayout2Ext;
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
 * Swing dialog for picking qualitative values as a control rule precondition. Every constructor
 * ends in $initialize(), which builds all components, registers bindings and calls the handler's
 * beforeInit and afterInit. Components exist only after construction returns, so none of them can
 * be touched from a super constructor.
 */
public class RulePreconditionUI extends JDialog implements DaliUI<RulePreconditionUIModel, RulePreconditionUIHandler>, JAXXObject, JAXXValidator

 {

  /** Compressed JAXX object descriptor. */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1WS28cRRBub7x+xjF+xI5JIjmOQUag3jwQDxmRxGtbOKxDkl0sCwuJ3pn2uqPenklPTzwbK4ifwE8ACW5ckLhxQhy4cOHAJeIvIMSBK6K657WzO2uvZAVLnt3tqvrqq+rur+a7P1HRk+jKIxIEWPpCsSbFd+/s7n5Uf0QttU49SzJXORKFfwMFVNhD43ay7il0da+iw0tReKnsNF1HUNEWvVpBY55qceodUKoUupyNsDyvVE3Mq4Hryxg1IZWH+tXffxW+tL/4uoBQ4AK7GShl8aSotJLBCiowW6FpyPSElDgRDaAhmWgA3wm9VubE8+6RJn2MPkfDFTTkEglgCi31X7LBMPGBC7mkz+l9SS1H2EwxR3y8pdDuvsRsX9ImldgmnGGfYe8QeGBwUwCLm0SQBsU62KxJh5vvbhsSftgF7bom85BCxaZjU67Qpy8q1bbGT/ONPgFwm0AjFHo9syWJIcpb1c+deDFFGFm+e58Iyq9B0/ReBJF/uKqdRhPfiTrxqOEU22b1YzpxWIgdHuzUSJ3TqgVlce2t0HwGPbXo0PMJwmQHgkK4rZWPfWJL1qA3034q7RVWZwI0znwCNwVOyjowfCuk5fhwqLK3MEQpE2mH9hsbgUq7M+F71D6u4knb8SFrhXkq67LY1eHriW0psZ2DnjCueVdIXR+c7B6YRe26nDLyKAfJoHZiW8k6zMaUH+ysJ9wUKh/fRiu+WrhOicDQBCpsaq/BjxQly31iuW0Xr+nFhWzh51ImIYepbHERIu7q1I2kU+nZO2sRYVG+BjsItwXNZKDCVe15MwkYNzcgtbwdmSW6mDkAoIo4VcVUtgb2UFHfSJDeC3vdQqrrCiX0QoeEakBj/Xdu5vcf//hhM9bNWch9Pte1TfZBz1zpuFQqplNPhqLpK8ZL28Rd3UOj4QEwM+FSDrFqZAZykM+0HOtw/AHxDgCiOPz8p5/nPvvtDCpsojHuEHuTaP8tNKoOJHTB4Xbg3rptGJ09HIHnS/B/BsQGrOxpeCsHlfTho6iY0j8XjcgZAetUXhy5aGkkPIoMoG+XcvqWkK+P/vLPTPX723HvBqCWhZ7uaf+Kn6AhJjgT1EydaKDkTplx16O+7aSDI2+UoNxZ4kYKccs8y13NGlBoqO5IG3YRvXq0Zr6FXW5hS1KiaE03xQ4tK0tLrz0LfA31oSlVf9tGnXr7fyXNSN5JSQtwFQ8cyZ7CpST8DmcN0TSje/7IaHLZEZ4iQnm4vHGvtvHwmT4ANACHi+bI7DOuQJESGcRcy1oerw6pfHHEXm4nFqttb15ZQT6JVlGhsRA6c48m4NodrsMRk+Esj5anCT8kLa8KS9UoS2IbiWSiBa2JKcB897VqDGoRV2j4yLyO5G5z7pjo44gNU6GZA4/iPuEezd2qrPCfhDoI6s6uvyO2BW06glnx2YCZBL9xKPy4mVjH4FDDNdzSr01oKDQnuzfdHQqzQDkOrzG31sslr4rMxOljXztquNyeJXoboz2rIJZFXZVUMZsX3FlHD6d0h6bC/cfMMy9+K/kXvn1Q9qMxPHqPOvce5COLdQayKBrvd0EP6OfYiYh6+Rv9+DYfYebUCHOnRrhyaoSrp0Z4pY+9GdH3vtZy6TE4b/Q/R45BKZ26njf74DHIrPDlrQfGW32x+PUYhHcB4T9+z3Pang8AAA==";

  private static final Log log = LogFactory.getLog(RulePreconditionUI.class);

  /** Constant <code>BINDING_VALID_BUTTON_ENABLED="validButton.enabled"</code> */
  public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";

  private static final long serialVersionUID = 1L;


  /** {@inheritDoc} */
  @Override
  public void applyDataBinding(String id) 
 {
    // Bindings registered before construction completes are only stored. They are applied later in
    // bulk by $completeSetup. processDataBinding below runs the same check again.
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).applyDataBinding();
    }
    processDataBinding(id);
  }


  /**
   * Constructor with UI data context.
   *
   * @param context Dali UI data context
   */
  public RulePreconditionUI(DaliUIContext context) {
    // The main UI becomes the dialog owner. The application context is set before $initialize so
    // that createModel can read the model from it.
    super(context.getMainUI());
    ApplicationUIUtil.setApplicationContext(this, context);
      $initialize();
  }


  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) 
 {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }


  /** {@inheritDoc} */
  @Override
  public Map<String, Object> get$objectMap() 
 {
    return $objectMap;
  }


  /** {@inheritDoc} */
  @Override
  public JAXXBinding getDataBinding(String id) 
 {
    return $bindings.get(id);
  }


  /** {@inheritDoc} */
  @Override
  public JAXXBinding[] getDataBindings() 
 {
    // Values come out in key order, because $bindings is a TreeMap.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }


  /** {@inheritDoc} */
  @Override
  public Object getObjectById(String id) 
 {
    return $objectMap.get(id);
  }


  /** {@inheritDoc} */
  @Override
  public void processDataBinding(String id, boolean force) 
 {
    // Re-entrancy guard. A binding that is already being processed is skipped unless force is
    // true. This stops a property change fired during processing from recursing into the same
    // binding. The finally block clears the mark even when processing throws.
    if (!force && $activeBindings.contains(id)) {
      return;
    }
    $activeBindings.add(id);
    try {
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).processDataBinding();
    }
    } finally {
      $activeBindings.remove(id);
    }
  }


  /** {@inheritDoc} */
  @Override
  public void processDataBinding(String id) 
 {
    processDataBinding(id, false);
  }


  /** {@inheritDoc} */
  @Override
  public void registerDataBinding(JAXXBinding binding) 
 {
    $bindings.put(binding.getId(), binding);
  }


  /** {@inheritDoc} */
  @Override
  public void removeDataBinding(String id) 
 {
    // Does nothing before all components are created or for an unknown id, so removing such an id
    // is silent.
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).removeDataBinding();
    }
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> type) 
 {
    // Lookups go to delegateContext under a null name. The unchecked cast is only as sound as what
    // was stored for that type.
    return (T) delegateContext.getContextValue(type, null);
  }
  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> type, String name) 
 {
    return (T) delegateContext.getContextValue(type, name);
  }
  /** {@inheritDoc} */
  @Override
  public JAXXContext getDelegateContext() 
 {
    return delegateContext;
  }
  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) 
 {
    return (O)SwingUtil.getParentContainer(this, klass);
  }
  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) 
 {
    return (O)SwingUtil.getParentContainer(o, klass);
  }
  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> type) 
 {
    delegateContext.removeContextValue(type, null);
  }
  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> type, String name) 
 {
    delegateContext.removeContextValue(type, name);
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
   * <p>getValidator.</p>
   *
   * @param validatorId the id of a registered validator
   * @return a {@link jaxx.runtime.validator.swing.SwingValidator} object, or null if the id is not registered.
   */
  @Override
  public SwingValidator<?> getValidator(String validatorId) 
 {
    // Returns only validators found by detectValidators. Other objects in the object map with the
    // same id are never returned as validators.
    return (SwingValidator<?>) (validatorIds.contains(validatorId) ? getObjectById(validatorId) : null);
  }

  /**
   * <p>Getter for the field <code>validatorIds</code>.</p>
   *
   * @return a {@link java.util.List} object.
   */
  public List<String> getValidatorIds()
  {
    return validatorIds;
  }

  /**
   * <p>registerValidatorFields.</p>
   */
  @Override
  public void registerValidatorFields() 
 {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   */
  public RulePreconditionUI(JAXXContext parentContext, Window owner) {
    // The context is initialised before $initialize because createModel reads the model from it.
    // Constructors without a parent context leave the model null.
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public RulePreconditionUI(JAXXContext parentContext, Dialog owner, String title,
      boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   */
  public RulePreconditionUI(JAXXContext parentContext, Dialog owner, String title,
      boolean modal) {
    super(owner, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   */
  public RulePreconditionUI(JAXXContext parentContext, Dialog owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public RulePreconditionUI(JAXXContext parentContext, Window owner, String title,
      Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
    super(owner, title, modalityType, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   */
  public RulePreconditionUI(JAXXContext parentContext, Window owner, String title,
      Dialog.ModalityType modalityType) {
    super(owner, title, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   */
  public RulePreconditionUI(JAXXContext parentContext, Window owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   */
  public RulePreconditionUI(JAXXContext parentContext, Window owner,
      Dialog.ModalityType modalityType) {
    super(owner, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   */
  public RulePreconditionUI(JAXXContext parentContext, Frame owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param modal a boolean.
   */
  public RulePreconditionUI(JAXXContext parentContext, Frame owner, boolean modal) {
    super(owner, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   */
  public RulePreconditionUI(JAXXContext parentContext, Frame owner) {
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   */
  public RulePreconditionUI() {
    // No parent context is set, so the model stays null and the model-dependent bindings do
    // nothing.
    super();
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public RulePreconditionUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param modal a boolean.
   */
  public RulePreconditionUI(JAXXContext parentContext, Dialog owner, boolean modal) {
    super(owner, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   */
  public RulePreconditionUI(JAXXContext parentContext, Dialog owner) {
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public RulePreconditionUI(JAXXContext parentContext, Frame owner, String title,
      boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   */
  public RulePreconditionUI(JAXXContext parentContext, Frame owner, String title,
      boolean modal) {
    super(owner, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Window} object.
   */
  public RulePreconditionUI(Window owner) {
    super(owner);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public RulePreconditionUI(Window owner, String title, Dialog.ModalityType modalityType,
      GraphicsConfiguration gc) {
    super(owner, title, modalityType, gc);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   */
  public RulePreconditionUI(Window owner, String title, Dialog.ModalityType modalityType) {
    super(owner, title, modalityType);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   */
  public RulePreconditionUI(Window owner, String title) {
    super(owner, title);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Window} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   */
  public RulePreconditionUI(Window owner, Dialog.ModalityType modalityType) {
    super(owner, modalityType);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   */
  public RulePreconditionUI(Frame owner, String title) {
    super(owner, title);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Frame} object.
   * @param modal a boolean.
   */
  public RulePreconditionUI(Frame owner, boolean modal) {
    super(owner, modal);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Frame} object.
   */
  public RulePreconditionUI(Frame owner) {
    super(owner);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public RulePreconditionUI(Dialog owner, String title, boolean modal,
      GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   */
  public RulePreconditionUI(Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   */
  public RulePreconditionUI(Dialog owner, String title) {
    super(owner, title);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Dialog} object.
   * @param modal a boolean.
   */
  public RulePreconditionUI(Dialog owner, boolean modal) {
    super(owner, modal);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Dialog} object.
   */
  public RulePreconditionUI(Dialog owner) {
    super(owner);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public RulePreconditionUI(Frame owner, String title, boolean modal,
      GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    $initialize();
  }

  /**
   * <p>Constructor for RulePreconditionUI.</p>
   *
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   */
  public RulePreconditionUI(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    $initialize();
  }

  /**
   * <p>getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() 
 {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * Reached through the reflective listener added in createCancelButton. Renaming this method
   * breaks that link without a compile error.
   */
  public void doActionPerformed__on__cancelButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
  handler.cancel();
  }

  /**
   * Reached through the reflective listener added in createValidButton. The name must match the
   * string given there.
   */
  public void doActionPerformed__on__validButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
  handler.valid();
  }

  /**
   * <p>Getter for the field <code>availableLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getAvailableLabel() {
    return availableLabel;
  }

  /**
   * <p>Getter for the field <code>baseRulePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getBaseRulePanel() {
    return baseRulePanel;
  }

  /**
   * <p>Getter for the field <code>baseRuleQVTable</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
   */
  public SwingTable getBaseRuleQVTable() {
    return baseRuleQVTable;
  }

  /**
   * <p>Getter for the field <code>baseRuleQVTableScrollPane</code>.</p>
   *
   * @return a {@link javax.swing.JScrollPane} object.
   */
  public JScrollPane getBaseRuleQVTableScrollPane() {
    return baseRuleQVTableScrollPane;
  }

  /**
   * <p>Getter for the field <code>cancelButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getCancelButton() {
    return cancelButton;
  }

  /**
   * <p>Getter for the field <code>doubleListPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getDoubleListPanel() {
    return doubleListPanel;
  }

  /**
   * <p>getHandler.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.precondition.RulePreconditionUIHandler}
   * object
   */
  @Override
  public RulePreconditionUIHandler getHandler()
  {
    return handler;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.precondition.RulePreconditionUIModel} object.
   */
  public RulePreconditionUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>selectedLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getSelectedLabel() {
    return selectedLabel;
  }

  /**
   * <p>Getter for the field <code>switchPanelLayout</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.CardLayout2Ext} object.
   */
  public CardLayout2Ext getSwitchPanelLayout() {
    return switchPanelLayout;
  }

  /**
   * <p>Getter for the field <code>usedRulePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getUsedRulePanel() {
    return usedRulePanel;
  }

  /**
   * <p>Getter for the field <code>usedRuleQVDoubleList</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList} object.
   */
  public ExtendedBeanDoubleList<QualitativeValueDTO> getUsedRuleQVDoubleList() {
    return usedRuleQVDoubleList;
  }

  /**
   * <p>Getter for the field <code>usedRuleQVList</code>.</p>
   *
   * @return a {@link javax.swing.JList} object.
   */
  public JList<QualitativeValueDTO> getUsedRuleQVList() {
    return usedRuleQVList;
  }

  /**
   * <p>Getter for the field <code>validButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getValidButton() {
    return validButton;
  }

  /**
   * <p>Getter for the field <code>validator</code>.</p>
   *
   * @return a {@link jaxx.runtime.validator.swing.SwingValidator} object.
   */
  public SwingValidator<RulePreconditionUIModel> getValidator() {
    return validator;
  }
  protected JButton cancelButton;

  protected JLabel availableLabel;

  private JPanel $JPanel0;

  private JPanel $JPanel1;

  private JPanel $JPanel2;

  protected JLabel selectedLabel;

  protected JList<QualitativeValueDTO> usedRuleQVList;

  protected JButton validButton;


  private JScrollPane $JScrollPane0;
  protected RulePreconditionUIModel model;

  @Validator(validatorId = "validator")
  protected SwingValidator<RulePreconditionUIModel> validator;

  protected JPanel baseRulePanel;

  protected SwingTable baseRuleQVTable;
  @ValidatorField(validatorId = "validator", propertyName = "rulePreconditionValid", editorName = "baseRuleQVTableScrollPane")
  protected JScrollPane baseRuleQVTableScrollPane;

  protected JPanel usedRulePanel;

  protected ExtendedBeanDoubleList<QualitativeValueDTO> usedRuleQVDoubleList;

  protected JPanel doubleListPanel;

  /**
   * Holds context values local to this dialog; getContextValue and setContextValue read and write
   * it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /**
   * The handler is created during field initialisation, before any constructor body runs. That
   * makes it available to $initialize's beforeInit call. Subclasses can override createHandler,
   * but at that point their own fields are not yet set.
   */
  protected final RulePreconditionUIHandler handler = createHandler();

  protected List<Object> $activeBindings = new ArrayList<Object>() ;

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>() ;

  /**
   * A TreeMap, so bindings are applied in sorted id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>() ;

  protected Map<String, Object> $objectMap = new HashMap<String, Object>() ;

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>() ;
  protected List<String> validatorIds = new ArrayList<>();
  protected CardLayout2Ext switchPanelLayout;
  /**
   * Self-reference registered in the object map under "rulePreconditionUI".
   */
  protected RulePreconditionUI rulePreconditionUI = this;
  private boolean allComponentsCreated;

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected JPanel get$JPanel2() {
    return $JPanel2;
  }

  protected JScrollPane get$JScrollPane0() {
    return $JScrollPane0;
  }

  /**
   * The scroll pane is wrapped in a JXLayer box so the validation UI installed later can decorate
   * it. baseRuleQVTableScrollPane is the editor named in the rulePreconditionValid validator
   * field.
   */
  protected void addChildrenToBaseRulePanel()  {
    if (!allComponentsCreated) {
      return;
    }
    baseRulePanel.add(SwingUtil.boxComponentWithJxLayer(baseRuleQVTableScrollPane));
  }

  protected void addChildrenToBaseRuleQVTableScrollPane()  {
    if (!allComponentsCreated) {
      return;
    }
    baseRuleQVTableScrollPane.getViewport().add(baseRuleQVTable);
  }

  /**
   * "First" and "Center" are BorderLayout constraints: the label row sits above the double list.
   */
  protected void addChildrenToDoubleListPanel()  {
    if (!allComponentsCreated) {
      return;
    }
    doubleListPanel.add($JPanel1, "First");
    doubleListPanel.add(usedRuleQVDoubleList, "Center");
  }

  /**
   * The buttons row goes to "Last", the bottom of the BorderLayout content pane. The rule panels
   * fill the centre.
   */
  protected void addChildrenToRulePreconditionUI()  {
    if (!allComponentsCreated) {
      return;
    }
    add($JPanel0, "Center");
    add($JPanel2, "Last");
  }

  /**
   * The names "doubleList" and "list" are the card names used to switch usedRulePanel between the
   * editable double list and the disabled read-only list.
   */
  protected void addChildrenToUsedRulePanel()  {
    if (!allComponentsCreated) {
      return;
    }
    usedRulePanel.add(doubleListPanel, "doubleList");
    usedRulePanel.add($JScrollPane0, "list");
  }

  /**
   * The validator is bound to model. When model is null, it has no bean to validate.
   */
  protected void addChildrenToValidator()  {
    if (!allComponentsCreated) {
      return;
    }
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void createAvailableLabel()  {
    $objectMap.put("availableLabel", availableLabel = new JLabel());
    availableLabel.setName("availableLabel");
    availableLabel.setText(I18n.t("dali.filter.available.label"));
  }

  protected void createBaseRulePanel()  {
    $objectMap.put("baseRulePanel", baseRulePanel = new JPanel());
    baseRulePanel.setName("baseRulePanel");
    baseRulePanel.setLayout(new BorderLayout());
  }

  protected void createBaseRuleQVTable()  {
    $objectMap.put("baseRuleQVTable", baseRuleQVTable = new SwingTable());
    baseRuleQVTable.setName("baseRuleQVTable");
  }

  protected void createBaseRuleQVTableScrollPane()  {
    $objectMap.put("baseRuleQVTableScrollPane", baseRuleQVTableScrollPane = new JScrollPane());
    baseRuleQVTableScrollPane.setName("baseRuleQVTableScrollPane");
  }

  protected void createCancelButton()  {
    $objectMap.put("cancelButton", cancelButton = new JButton());
    cancelButton.setName("cancelButton");
    cancelButton.setText(I18n.t("dali.common.cancel"));
    cancelButton.setToolTipText(I18n.t("dali.common.cancel"));
    cancelButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class,
        "actionPerformed", this, "doActionPerformed__on__cancelButton"));
  }

  protected void createDoubleListPanel()  {
    $objectMap.put("doubleListPanel", doubleListPanel = new JPanel());
    doubleListPanel.setName("doubleListPanel");
    doubleListPanel.setLayout(new BorderLayout());
  }

  protected RulePreconditionUIHandler createHandler()  {
    return new RulePreconditionUIHandler();
  }

  protected void createModel()  {
    $objectMap.put("model", model = getContextValue(RulePreconditionUIModel.class));
  }

  protected void createSelectedLabel()  {
    $objectMap.put("selectedLabel", selectedLabel = new JLabel());
    selectedLabel.setName("selectedLabel");
    selectedLabel.setText(I18n.t("dali.filter.selected.label"));
  }

  /**
   * The card layout keeps a reference to this dialog and to the name of the container it drives,
   * "usedRulePanel".
   */
  protected void createSwitchPanelLayout()  {
    $objectMap.put("switchPanelLayout", switchPanelLayout = new CardLayout2Ext(this, "usedRulePanel"));
  }

  protected void createUsedRulePanel()  {
    $objectMap.put("usedRulePanel", usedRulePanel = new JPanel());
    usedRulePanel.setName("usedRulePanel");
    usedRulePanel.setLayout(switchPanelLayout);
  }

  /**
   * Selected values are kept sorted and the list is filterable. The bean type is set later, in
   * $completeSetup.
   */
  protected void createUsedRuleQVDoubleList()  {
    $objectMap.put("usedRuleQVDoubleList", usedRuleQVDoubleList = new ExtendedBeanDoubleList<>());
    usedRuleQVDoubleList.setName("usedRuleQVDoubleList");
    usedRuleQVDoubleList.setFilterable(true);
    usedRuleQVDoubleList.setShowDecorator(true);
    usedRuleQVDoubleList.setAlwaysSortSelected(true);
    usedRuleQVDoubleList.setProperty("selectedValues");
  }

  protected void createUsedRuleQVList()  {
    $objectMap.put("usedRuleQVList", usedRuleQVList = new JList<>());
    usedRuleQVList.setName("usedRuleQVList");
    // Disabled, so this list only displays values in the "list" card.
    usedRuleQVList.setEnabled(false);
  }

  protected void createValidButton()  {
    $objectMap.put("validButton", validButton = new JButton());
    validButton.setName("validButton");
    validButton.setText(I18n.t("dali.common.validate"));
    validButton.setToolTipText(I18n.t("dali.common.validate"));
    validButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class,
        "actionPerformed", this, "doActionPerformed__on__validButton"));
  }

  /**
   * No explicit context and an empty scope array are passed, leaving scope selection to the
   * validator's defaults.
   */
  protected void createValidator()  {
    $objectMap.put("validator", validator = SwingValidator.newValidator(RulePreconditionUIModel.class, null,
        new NuitonValidatorScope[0]));
  }

  /**
   * Setting allComponentsCreated to true first is what unlocks the addChildrenTo* methods and data
   * binding; each of them returns early while the flag is false. Children are attached only after
   * every component exists, and bindings are applied only after the tree is assembled.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToRulePreconditionUI();
    addChildrenToValidator();

    $JPanel0.add(baseRulePanel,  "Center");
    $JPanel0.add(usedRulePanel,  "Last");
    addChildrenToBaseRulePanel();
    addChildrenToBaseRuleQVTableScrollPane();
    addChildrenToUsedRulePanel();
    addChildrenToDoubleListPanel();
    $JPanel1.add(availableLabel);
    $JPanel1.add(selectedLabel);
    $JScrollPane0.getViewport().add(usedRuleQVList);
    $JPanel2.add(cancelButton);
    $JPanel2.add(validButton);

    // Applies every registered binding, which adds the "valid" listener to the model and sets
    // validButton's enabled state from model.isValid(). With a null model, the button keeps its
    // default enabled state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());

    usedRuleQVDoubleList.setBeanType(QualitativeValueDTO.class);
    $JScrollPane0.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    baseRulePanel.setBorder(BorderFactory.createTitledBorder(""));
    usedRulePanel.setBorder(BorderFactory.createTitledBorder(""));
    availableLabel.setHorizontalAlignment(SwingConstants.CENTER);
    selectedLabel.setHorizontalAlignment(SwingConstants.CENTER);
    // The double list is bound to the model only after setBeanType. Its configured property is
    // "selectedValues", so selections are written to that model property.
    usedRuleQVDoubleList.setBean(model);
    // The mnemonic is the first character of the translated text, with 'Z' as the fallback.
    cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.cancel.mnemonic"), 'Z'));
    cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
    validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.validate.mnemonic"), 'Z'));
    validButton.setIcon(SwingUtil.createActionIcon("accept"));
    // pack() comes after all children and borders are in place, so the computed size includes
    // them.
    rulePreconditionUI.pack();
    // Validators are detected after the tree is complete. Until this line validatorIds is empty,
    // and getValidator returns null for every id.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  /**
   * Builds the dialog once. The allComponentsCreated guard makes a second call a no-op. The order
   * matters: handler.beforeInit runs before any component exists, and handler.afterInit runs last,
   * once bindings are applied and the dialog is packed.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("rulePreconditionUI", rulePreconditionUI);
    
    // The model has to exist before createValidator and before $completeSetup. The validator bean,
    // the valid-button binding and the double list bean all read the model field. It comes from
    // the context, so it is null unless a RulePreconditionUIModel was set there beforehand.
    createModel();
    createValidator();
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    // Two equal rows: the base rule panel on top, the used rule panel below.
    $JPanel0.setLayout(new GridLayout(2, 1));
    
    createBaseRulePanel();
    createBaseRuleQVTableScrollPane();
    createBaseRuleQVTable();
    // The card layout must be created before createUsedRulePanel, which installs it as that
    // panel's layout. If the order is swapped, setLayout receives null.
    createSwitchPanelLayout();
    createUsedRulePanel();
    createDoubleListPanel();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    // Zero rows with one column-count flexible grid: the available and selected labels share the
    // width equally.
    $JPanel1.setLayout(new GridLayout(1, 0));
    
    createAvailableLabel();
    createSelectedLabel();
    createUsedRuleQVDoubleList();
    $objectMap.put("$JScrollPane0", $JScrollPane0 = new JScrollPane());
    $JScrollPane0.setName("$JScrollPane0");
    createUsedRuleQVList();
    $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
    $JPanel2.setName("$JPanel2");
    $JPanel2.setLayout(new GridLayout(1, 0));
    
    createCancelButton();
    createValidButton();
    
    setName("rulePreconditionUI");
    // The content pane gets a BorderLayout so the "Center" and "Last" constraints used in
    // addChildrenToRulePreconditionUI apply.
    rulePreconditionUI.getContentPane().setLayout(new BorderLayout());
    setResizable(true);
    setTitle(I18n.t("dali.rule.rulePrecondition.title"));
    // Modal, so showing the dialog blocks its caller until cancel or validate closes it.
    setModal(true);
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * The valid button's enabled state follows the model's "valid" property. Each of the three
   * callbacks checks for a null model, so a dialog built without a model still constructs without
   * error.
   */
  private void $registerDefaultBindings()  {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALID_BUTTON_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Re-read on every "valid" change. The button is enabled exactly when model.isValid() is
          // true.
          validButton.setEnabled(model.isValid());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          // Uses the same property name as applyDataBinding, so the listener added there is the
          // one removed.
          model.removePropertyChangeListener("valid", this);
        }
      }
    });
  }

}

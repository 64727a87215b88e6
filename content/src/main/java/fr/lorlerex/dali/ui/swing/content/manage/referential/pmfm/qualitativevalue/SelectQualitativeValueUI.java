package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.qualitativevalue;

import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;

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
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.CardLayout2Ext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Modal dialog for choosing qualitative values: a read-only list and an editable double list share
 * one card panel, with Cancel and Validate buttons along the bottom. Every constructor ends in
 * $initialize(), so any constructor yields the same component tree.
 */
public class SelectQualitativeValueUI extends JDialog implements DaliUI<SelectQualitativeValueUIModel, SelectQualitativeValueUIHandler>, JAXXObject
{


  /** Compressed JAXX object descriptor. */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVVz28bRRQeu7YTOz+AuA1FTWlKQ09onMIFKaiEOo1I5ECpA6rwhfHu2J5qPDOZnU02IBBXbvwJcOeCxI0T4sCZAxfEv4AQB66IN7vrXW+y/oEQlrz2vjfve+99b+abe35HZU+j209JEGDtC8OGFB++9eTJu92n1DF71HM0U0ZqFH0KRVTsoCU3sXsG3em0bHgjDm805VBJQcVY9E4L1Txzzqk3oNQYdDMb4Xheo524dwLl6xFqUlQe6ld//lH80v386yJCgYLqlqCVzVlRaSelFioy16A1yHRKGpyIPpShmehDvSvW1uTE894hQ3qCPkMLLVRRRAOYQS/N33KIEcYHyqDrHuVA7Hs+4cwQw07pB4T79P0Dg7o9jVlP0yHV2AU39hn2zqAa7EhhABwPiSB9ijXtUVsGIxyrYW+IT1K0U4uG2xOSKBVWUjGoPJQu5Qb1//+kRzZTmvku0CEdRgx1L671HhFBeYucSx84zm7KqKgm0W7kf/VhYFLQzVmgMGU70CDGOQyNNriaYKxsHbYdLTm3vm2Dns8EpC67fC2JujUlc4t50MdzGRxrs6HXEoSXpyDsSb/LaYTTHBsVkO9q1qevjc8r3oO4S4nAQA8VLnUfwEuKkq19cSviYdu+X82yMfLdS3wvJr5l4hgmRZMIxzJbzzT4AGYnhV25mQSsRgHQE3OhT2vdildodCMzZ9ACnGpBelgLHVTWPpjhDHUuy8djcEXCcf2CcFjA0Pv3ev2X73/7bn+kFsuQ+1ru0jGxg1OstFRUG2ZTPxNJhW8YbxwRtdNB1ehAh0q4kVNYO3ZDcZAv3AvYhuO3iTcAiPLCrz/8uP7Rz1dQcR/VuCTuPrHrD1DVDDSwILkbqDd3w4qWzxbh+Sx8gdRaj3FDNYHRwnnuEe7B7woEnO1RR2oCIAaVjPbBvG7NUSmPpPLVQ2HD3MRftf7H1LPiHJvqA9YfcPia/TDPMQ1SZ8nuMYMWPgll5NMAeN/I4T1pvlv96a96+9vdEfcF4OKFictT/ssfogoTnAkaanUsw7navKQ86rsylds8AUYgwavZIxGLyCvhc/sS0VeAHBgD+zjiOe6/bJixr7dCzYx3yPm4JkbnNxJawuPAwLdJ7ocE2H+7aMqNoGZUVgD+6WiO0fzz8GcJ1Kw0JTjv7N7r4kjQoRTMMehG2DToDbxjJxQBPEy8teisH9j7A1WcWCNKJtw+a5dDDVoyUvJjpo4nLclrK6NB/76Hm+NZTmNdmtgFcRyqTNLF1bzgi33kLsrr5II4zjH2Co+vyNU3IIJsdplwQXvvX0Iv2GdtJqI1n9iHzkeoz1NTV2qX6iko63OgLFpdOT5XdArOxn/u5/YclZSYE91iEzDuzFXFF1MQ7gLCP5026Y2ACwAA";

  /** Constant <code>log</code> */
  private static final Log log = LogFactory.getLog(SelectQualitativeValueUI.class);

  /** Constant <code>serialVersionUID=1L</code> */
  private static final long serialVersionUID = 1L;

  protected List<Object> $activeBindings = new ArrayList<>();

  protected Map<String, Object> $bindingSources = new HashMap<>();

  /**
   * A TreeMap keeps ids sorted, so getDataBindings() returns bindings in id order rather than
   * insertion order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

  protected Map<String, Object> $objectMap = new HashMap<>();

  protected Map<?, ?> $previousValues = new HashMap<>();

  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected JButton actionCancel;

  protected JButton actionValidate;

  protected ExtendedBeanDoubleList<QualitativeValueDTO> associatedQualitativeValuesDoubleList;

  protected JList<QualitativeValueDTO> associatedQualitativeValuesList;

  protected JPanel associatedQualitativeValuesPanel;

  protected CardLayout2Ext associatedQualitativeValuesPanelLayout;

  /**
   * This runs as a field initializer, before any constructor body, so the handler already exists
   * when $initialize() calls beforeInit. A subclass that overrides createHandler() runs before its
   * own fields are set.
   */
  protected final SelectQualitativeValueUIHandler handler = createHandler();

  protected SelectQualitativeValueUIModel model;

  protected SelectQualitativeValueUI selectQualitativeValueUI = this;

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param context a {@link fr.lorlerex.dali.ui.swing.DaliUIContext} object.
   */
  public SelectQualitativeValueUI(DaliUIContext context) {
    // The main UI becomes the owner window. The application context is attached before
    // $initialize(), which looks up the model through the context.
    super(context.getMainUI());
    ApplicationUIUtil.setApplicationContext(this, context);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Window owner) {
    super(owner);
    // The parent context is attached before $initialize() so createModel can resolve the model
    // from it.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Window} object.
   */
  public SelectQualitativeValueUI(Window owner) {
    super(owner);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
    // Title and modal flag passed here are replaced in $initialize(); only owner and graphics
    // configuration take effect.
    super(owner, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public SelectQualitativeValueUI(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
    super(owner, title, modalityType, gc);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public SelectQualitativeValueUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
    super(owner, title, modalityType, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   */
  public SelectQualitativeValueUI(Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   */
  public SelectQualitativeValueUI(Window owner, String title, Dialog.ModalityType modalityType) {
    super(owner, title, modalityType);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType) {
    super(owner, title, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   */
  public SelectQualitativeValueUI(Window owner, String title) {
    super(owner, title);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Window owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Window} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   */
  public SelectQualitativeValueUI(Window owner, Dialog.ModalityType modalityType) {
    super(owner, modalityType);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Window owner, Dialog.ModalityType modalityType) {
    super(owner, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Dialog} object.
   * @param modal a boolean.
   */
  public SelectQualitativeValueUI(Dialog owner, boolean modal) {
    super(owner, modal);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param modal a boolean.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Dialog owner, boolean modal) {
    super(owner, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   */
  public SelectQualitativeValueUI(Dialog owner, String title) {
    super(owner, title);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Dialog owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Dialog owner) {
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Dialog} object.
   */
  public SelectQualitativeValueUI(Dialog owner) {
    super(owner);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public SelectQualitativeValueUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   */
  public SelectQualitativeValueUI(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Frame owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   */
  public SelectQualitativeValueUI(Frame owner, String title) {
    super(owner, title);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param modal a boolean.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Frame owner, boolean modal) {
    super(owner, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext, Frame owner) {
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Frame} object.
   * @param modal a boolean.
   */
  public SelectQualitativeValueUI(Frame owner, boolean modal) {
    super(owner, modal);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param owner a {@link java.awt.Frame} object.
   */
  public SelectQualitativeValueUI(Frame owner) {
    super(owner);
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   */
  public SelectQualitativeValueUI() {
    // No context is attached here, so the model comes only from whatever the delegate context
    // already holds.
    $initialize();
  }

  /**
   * <p>Constructor for SelectQualitativeValueUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public SelectQualitativeValueUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // The descriptor is decoded again on every call; callers that need it often should keep the
    // result.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  public void applyDataBinding(String $binding) {
    // Before setup ends, a registered binding is not applied, but processDataBinding still runs.
    // Its own allComponentsCreated check then makes it a no-op.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /** {@inheritDoc} */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings() {
      return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /** {@inheritDoc} */
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding, boolean $force) {
    // Re-entry guard: a binding already being processed is skipped, so two bindings that update
    // each other cannot recurse forever. Passing $force bypasses the guard.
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

  /**
   * <p>processDataBinding.</p>
   *
   * @param $binding a {@link java.lang.String} object.
   */
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String $binding) {
    // Before setup ends this does nothing. In either case the binding stays in $bindings.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> clazz) {
    // Unchecked cast: the caller gets whatever the delegate context holds for that type. A lookup
    // of the wrong type fails only where the result is used.
    return (T) delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Walks up from this dialog to the first enclosing container of the given class; the result is
    // cast unchecked.
    return (O) SwingUtil.getParentContainer(this, klass);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param source a {@link java.lang.Object} object.
   * @param klass a {@link java.lang.Class} object.
   * @param <O> a O object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(Object source, Class<O> klass) {
    return (O) SwingUtil.getParentContainer(source, klass);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /** {@inheritDoc} */
  public void doActionPerformed__on__actionCancel(ActionEvent event) {

    // The check avoids building the debug message when debug logging is off.
    if(log.isDebugEnabled()){
      log.debug(event);
    }

    // Closing and any rollback of the selection are left entirely to the handler.
    handler.cancel();
  }

  /** {@inheritDoc} */
  public void doActionPerformed__on__actionValidate(ActionEvent event) {

    if(log.isDebugEnabled()){
      log.debug(event);
    }

    // Accepting the selection is left entirely to the handler.
    handler.valid();
  }

  /** {@inheritDoc} */
  public JButton getActionCancel() {
    return actionCancel;
  }

  /** {@inheritDoc} */
  public JButton getActionValidate() {
    return actionValidate;
  }

  /** {@inheritDoc} */
  public ExtendedBeanDoubleList<QualitativeValueDTO> getAssociatedQualitativeValuesDoubleList() {
    return associatedQualitativeValuesDoubleList;
  }

  /** {@inheritDoc} */
  public JList<QualitativeValueDTO> getAssociatedQualitativeValuesList() {
    return associatedQualitativeValuesList;
  }

  /** {@inheritDoc} */
  public JPanel getAssociatedQualitativeValuesPanel() {
    return associatedQualitativeValuesPanel;
  }

  /**
   * <p>getAssociatedQualitativeValuesPanelLayout.</p>
   *
   * @return a {@link jaxx.runtime.swing.CardLayout2Ext} object.
   */
  public CardLayout2Ext getAssociatedQualitativeValuesPanelLayout() {
    return associatedQualitativeValuesPanelLayout;
  }

  /** {@inheritDoc} */
  @Override
  public SelectQualitativeValueUIHandler getHandler() {
    return handler;
  }

  /** {@inheritDoc} */
  @Override
  public SelectQualitativeValueUIModel getModel() {
    return model;
  }

  /**
   * <p>get$JPanel0.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  /**
   * <p>get$JPanel1.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  /**
   * <p>get$JScrollPane0.</p>
   *
   * @return a {@link javax.swing.JScrollPane} object.
   */
  protected JScrollPane get$JScrollPane0() {
    return $JScrollPane0;
  }

  /**
   * <p>addChildrenToAssociatedQualitativeValuesPanel.</p>
   */
  protected void addChildrenToAssociatedQualitativeValuesPanel() {
    // Does nothing until every component exists, so a call made during construction cannot add
    // null children.
    if (allComponentsCreated) {
      // The second argument is the card name. Switching views goes through these two names, so
      // renaming one breaks showing that card.
      associatedQualitativeValuesPanel.add($JScrollPane0, "qualitativeValuesList");
      associatedQualitativeValuesPanel.add(associatedQualitativeValuesDoubleList, "qualitativeValuesDoubleList");
    }
  }

  /**
   * <p>addChildrenToSelectQualitativeValueUI.</p>
   */
  protected void addChildrenToSelectQualitativeValueUI() {
    if (allComponentsCreated) {
      // With no constraint, BorderLayout puts the card panel in CENTER, so it takes the space left
      // by the button strip.
      add(associatedQualitativeValuesPanel);
      add($JPanel0, BorderLayout.PAGE_END);
    }
  }

  /**
   * <p>createActionCancel.</p>
   */
  protected void createActionCancel() {
    actionCancel = new JButton();
    // The map key matches the component name, so getObjectById("actionCancel") returns this
    // button.
    $objectMap.put("actionCancel", actionCancel);
    actionCancel.setName("actionCancel");
    actionCancel.setText(I18n.t("dali.common.cancel"));
    actionCancel.setToolTipText(I18n.t("dali.common.cancel"));
    // The listener is bound to the handler method by its name string. Renaming
    // doActionPerformed__on__actionCancel leaves the button without an action, and the compiler
    // cannot catch it.
    actionCancel.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionCancel"));
  }

  /**
   * <p>createActionValidate.</p>
   */
  protected void createActionValidate() {
    actionValidate = new JButton();
    $objectMap.put("actionValidate", actionValidate);
    actionValidate.setName("actionValidate");
    actionValidate.setText(I18n.t("dali.common.validate"));
    actionValidate.setToolTipText(I18n.t("dali.common.validate"));
    // Bound by method name as above; keep doActionPerformed__on__actionValidate in step with this
    // string.
    actionValidate.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionValidate"));
  }

  /**
   * <p>createAssociatedQualitativeValuesDoubleList.</p>
   */
  protected void createAssociatedQualitativeValuesDoubleList() {
    associatedQualitativeValuesDoubleList = new ExtendedBeanDoubleList();
    $objectMap.put("associatedQualitativeValuesDoubleList", associatedQualitativeValuesDoubleList);
    associatedQualitativeValuesDoubleList.setName("associatedQualitativeValuesDoubleList");
    // Filtering is off for the double list, though highlighting of filter text stays set.
    associatedQualitativeValuesDoubleList.setFilterable(false);
    associatedQualitativeValuesDoubleList.setShowDecorator(true);
    associatedQualitativeValuesDoubleList.setShowSelectPopupEnabled(true);
    associatedQualitativeValuesDoubleList.setShowReset(true);
    associatedQualitativeValuesDoubleList.setHighlightFilterText(true);
  }

  /**
   * <p>createAssociatedQualitativeValuesList.</p>
   */
  protected void createAssociatedQualitativeValuesList() {
    associatedQualitativeValuesList = new JList<QualitativeValueDTO>();
    $objectMap.put("associatedQualitativeValuesList", associatedQualitativeValuesList);
    associatedQualitativeValuesList.setName("associatedQualitativeValuesList");
    // Disabled so this card works as a read-only view of the values; editing goes through the
    // double list card.
    associatedQualitativeValuesList.setEnabled(false);
  }

  /**
   * <p>createAssociatedQualitativeValuesPanel.</p>
   */
  protected void createAssociatedQualitativeValuesPanel() {
    associatedQualitativeValuesPanel = new JPanel();
    $objectMap.put("associatedQualitativeValuesPanel", associatedQualitativeValuesPanel);
    associatedQualitativeValuesPanel.setName("associatedQualitativeValuesPanel");
    associatedQualitativeValuesPanel.setLayout(associatedQualitativeValuesPanelLayout);
  }

  /**
   * <p>createAssociatedQualitativeValuesPanelLayout.</p>
   */
  protected void createAssociatedQualitativeValuesPanelLayout() {
    // The layout is given this object and the id under which the panel is registered in $objectMap
    // below.
    associatedQualitativeValuesPanelLayout = new CardLayout2Ext(this, "associatedQualitativeValuesPanel");
    $objectMap.put("associatedQualitativeValuesPanelLayout", associatedQualitativeValuesPanelLayout);
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.qualitativevalue.SelectQualitativeValueUIHandler} object.
   */
  protected SelectQualitativeValueUIHandler createHandler() {
    return new SelectQualitativeValueUIHandler();
  }

  /**
   * <p>createModel.</p>
   */
  protected void createModel() {
    // getContextValue passes a null name, so only an unnamed entry of this type is found.
    model = getContextValue(SelectQualitativeValueUIModel.class);
    $objectMap.put("model", model);
  }

  /**
   * <p>$completeSetup.</p>
   */
  private void $completeSetup() {
// The flag must be set before the addChildren calls below, because each one returns early while it
// is false. It also turns on binding processing from here on.
allComponentsCreated = true;
if (log.isDebugEnabled()) {
log.debug(this);
}
    addChildrenToSelectQualitativeValueUI();
    addChildrenToAssociatedQualitativeValuesPanel();
    // The list goes into the viewport, not straight into the scroll pane, so it scrolls inside the
    // empty-bordered pane.
    $JScrollPane0.getViewport().add(associatedQualitativeValuesList);
    $JPanel0.add($JPanel1);
    $JPanel1.add(actionCancel);
    $JPanel1.add(actionValidate);
    $JScrollPane0.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    // The bean type is set before the bean, so the double list knows the element type when the
    // model is attached.
    associatedQualitativeValuesDoubleList.setBeanType(QualitativeValueDTO.class);
    // The double list edits the model directly. A null model at this point leaves the list with no
    // bean.
    associatedQualitativeValuesDoubleList.setBean(model);
    // When the translated mnemonic string gives no first character, 'Z' is used instead.
    actionCancel.setMnemonic((SwingUtil.getFirstCharAt(I18n.t("dali.common.cancel.mnemonic"), 'Z')));
    actionCancel.setIcon(SwingUtil.createActionIcon("cancel"));
    actionValidate.setMnemonic((SwingUtil.getFirstCharAt(I18n.t("dali.common.validate.mnemonic"), 'Z')));
    actionValidate.setIcon(SwingUtil.createActionIcon("accept"));
    // Packing comes last so that the preferred size covers every child and icon added above.
    selectQualitativeValueUI.pack();
  }

  /**
   * <p>$initialize.</p>
   */
  private void $initialize() {
// A second call, for example from a subclass, returns here so components are not created and added
// twice.
if (allComponentsCreated) {
return;
}
if (log.isDebugEnabled()) {
log.debug(this);
}
// beforeInit sees the dialog before the model or any component exists; afterInit, below, sees it
// fully built and packed.
handler.beforeInit(this);
    $objectMap.put("selectQualitativeValueUI", selectQualitativeValueUI = this);
    // The model is read from the context, so the context must be filled first. Constructors that
    // take a context set it up before calling $initialize(). The model must be in place before
    // $completeSetup binds it to the double list.
    createModel();
    // The layout must exist before the panel, which installs it in its setLayout call. The
    // opposite order would give the panel a null layout.
    createAssociatedQualitativeValuesPanelLayout();
    createAssociatedQualitativeValuesPanel();
    // The scroll pane is created before the list and double list because both card children must
    // exist before $completeSetup adds them.
    $JScrollPane0 = new JScrollPane();
    $objectMap.put("$JScrollPane0", $JScrollPane0);
    $JScrollPane0.setName("$JScrollPane0");
    createAssociatedQualitativeValuesList();
    createAssociatedQualitativeValuesDoubleList();
    $JPanel0 = new JPanel();
    $objectMap.put("$JPanel0", $JPanel0);
    $JPanel0.setName("$JPanel0");
    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    // One row, any number of columns: the buttons share the width equally in the order they are
    // added, Cancel then Validate.
    $JPanel1.setLayout(new GridLayout(1, 0));
    createActionCancel();
    createActionValidate();
    setName("selectQualitativeValueUI");
    // A BorderLayout is required: addChildrenToSelectQualitativeValueUI places the button panel
    // with BorderLayout.PAGE_END.
    selectQualitativeValueUI.getContentPane().setLayout(new BorderLayout());
    setResizable(true);
    // This likewise replaces any title given to a constructor.
    setTitle(I18n.t("dali.property.qualitativeValues"));
    // This runs after the super constructor, so it replaces any modal flag or ModalityType passed
    // to a constructor; the dialog always ends up modal.
    setModal(true);
    $completeSetup();
    handler.afterInit(this);
  }

  /** The bottom panel. */
private JPanel $JPanel0;

  /** The actions panel. */
private JPanel $JPanel1;

  /** The qualitative values list panel. */
private JScrollPane $JScrollPane0;

}

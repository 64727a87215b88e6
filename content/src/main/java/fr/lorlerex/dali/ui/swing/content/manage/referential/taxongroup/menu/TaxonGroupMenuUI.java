/*
 * Builds a Swing search panel for taxon groups. It stacks an apply-filter component, a titled grid
 * of four criteria (parent taxon group combo, label field, name field, status combo) and a row
 * holding the clear and search buttons. Each constructor calls initialize, which lets the handler
 * run beforeInit, creates every component and records it in objectMap under its id, and registers
 * four bindings. completeSetup then assembles the component tree, applies the bindings and ties
 * both combos to the model, and the handler's afterInit runs last. The bindings push model values
 * into the widgets, while key releases in the two text fields go back through handler.setText.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.menu;

import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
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
 * Acts at once as a panel, a help-aware UI, a referential menu exposing its model and handler, and
 * a binding host that keeps its bindings, component registry and context in the fields below.
 */
public class TaxonGroupMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, ReferentialMenuUI<TaxonGroupMenuUIModel, TaxonGroupMenuUIHandler>, JAXXObject
{


  /** Constant <code>BINDING_LABEL_EDITOR_TEXT="labelEditor.text"</code> */
  public static final String BINDING_LABEL_EDITOR_TEXT = "labelEditor.text";
  /** Constant <code>BINDING_NAME_EDITOR_TEXT="nameEditor.text"</code> */
  public static final String BINDING_NAME_EDITOR_TEXT = "nameEditor.text";
  /** Constant <code>BINDING_PARENT_TAXON_GROUP_COMBO_SELECTED_ITEM="parentTaxonGroupCombo.selectedItem"</code> */
  public static final String BINDING_PARENT_TAXON_GROUP_COMBO_SELECTED_ITEM = "parentTaxonGroupCombo.selectedItem";
  /** Constant <code>BINDING_STATUS_COMBO_SELECTED_ITEM="statusCombo.selectedItem"</code> */
  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";

  /**
   * Compressed descriptor read only by $getJAXXObjectDescriptor, which decodes it on every call.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVXzW8bRRQfm9iJ81HaOAlBDbRNK5GAtGkpH4IU2nzU1FUCUeJKgRxgvDt2pqx3t7OzZC2riD+BPwHuXJC4AQeEBGcOXBASVy4IceCKeG/W3g9nHW+IsOSNZ97X771583ubL/4gBVeQKw+p72vCsyRvMe3+2v7+O/WHTJebzNUFd6QtSPDJ5Un+gEwY4b4rydWDLTRf6ZqvbNgtx7aYFbNe3SLjrmybzD1kTEryTNJCd92VvVC86jue6HkNQaV5/eyvP/OfGp98nifEdwDdLKRyeZhVlMnIFslzQ5JpiPQRXTGp1QQYgltNwDuFexsmdd23aYs9Ih+T0S1SdKgAZ5IsZk9Z+VD2viPJ2LX7O9Ri5nVJag2h8YZgLSY0g5pc87jmHkF0TbctCc60FrVok2mCNRiG5dTUJPVtqylsz9FazPK0Gq7fwvU2LB9UHUfFKkpSaNkGMyV59/8Is42+o1jFurA/ZEKS5wYG24TVPbBZV5qRaQn9q5LAQWDN/a5BUCfUKoXKU9RxzHaFm5KJB1VJqllzaygTjZmgiruY01rcFwaYDuOcc0FTl9y2usjmE10VhKjRusmSdr3TvYHrGXzMh7LZoHeiSm7R+vGk1SZaXBxsCN1WtyV5I5b8I48agjfZzXgFuj2p1Rm1tLs+1MNghjJet/1kjB7wF1OAj5uIKQR2CR9XQ+mEkt41OPS8JHOJZGrMlxXOTCNp0gt2MyVYyYLbloz1fIQEhUEo3FlOSntuX0pxO+FKKj036fh6v1jVBrcWk+LZsB3WPSltyw1bcyZ5/hO6yagIlCQpJ4oR7KLiK6H+pAvq+mEker0rF+RiouOAIbWIISMKyx2QgvBgG1r04Dip7oIooNP5PjpFh0r6z1z5569//arS49B5iD2bqhobAcBtjrAduPEcQz8ZEKgnubmyTZ3VA1IKKqbmw0IKsL2uGMBBvAtorqG5do+6h+CiMPrLd9/PffDTEyRfgQa0qVGhqF8lJXkooAq2afjO7TsK0eTRGDzPw3cEeiS46ng3JayFB3+mQP9ok+m2oKpLCw1qurBfwv1d5uJI6qqO4GWRZLSj2POxD6VbSCldiL9e+vHv8t6Xd3rly0E6Tw9Uj0pYeI8UuWVyi6kh1J0vqUNnwnGZZ9jRHEmbLARmy/n+O95l2XX1rByrVg6J2xYGEvftzrr6FZS5remCUclqXJrMCCRLcmlRcSxQa4M3Aw6VqLC4vAyFwhg7qgL4a5ccY1FnCJw8XGFFJhU8o6c6qbT3GE8KaEWSSwpMtw3bwcRSelpgmIYonYMzAJsMUmFGVbIWvL8E7aE1mdzp87i0DBDHerDgUPpDZsKlcj1dwaY6MSaOylROlknppEGIsfywuLnQ+XRUB2W5lN4I8RlxuqQmOxHlRzlNJ3NClbSw0SzJntGFKCO8ggMSig2i0x5SbNJECc0kEwp0UisZm2Onb9tylNye8tPfrMWhkTM1JtDw9Pv4qsZ1itd/TZEAxt/A+RgsNR3pC+KPU7Wu4isbTLMeHavCPKsKEyhowbDU1IwNGhlgSds2a9ypKfWFgeqSp168+MD+r1nNdPZUpJPSGmlwywizmk+BmZrPXIrigEwSrxIZ+r1o0rYNyuTcLYNKerkOAOE95c1jvnP4LA/1iNvf4OPbdA8LGTCN4fCttR12gp8rZ0Zy7cweXjizhxuZPPxwgoeXz4zh1QwnMg7917Twf6b9Ezy9lgnLbyd4uJWFobkevCSfCcXvQ1D8C/HIx8ESEQAA";

  /**
   * Used only for debug output of this panel and of key events, each time behind an isDebugEnabled
   * check.
   */
  private static final Log log = LogFactory.getLog(TaxonGroupMenuUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Binding ids being processed right now; processDataBinding uses it to stop a binding from
   * re-entering itself.
   */
  protected List<Object> activeBindings = new ArrayList<>();

  protected Map<String, Object> bindingSources = new HashMap<>();

  /**
   * A TreeMap, so iteration is in sorted id order: labelEditor.text, nameEditor.text,
   * parentTaxonGroupCombo.selectedItem, statusCombo.selectedItem. completeSetup applies them in
   * that order, and getDataBindings returns them in that order.
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<>();

  /**
   * Registry from id to component, filled by each create method and by initialize for the wrapper
   * panels ($JPanel0 to $JPanel4). getObjectById reads from it.
   */
  protected Map<String, Object> objectMap = new HashMap<>();

  protected Map<?, ?> previousValues = new HashMap<>();

  /**
   * Stays false until completeSetup sets it. While false, the addChildrenTo methods do nothing and
   * apply, process and remove skip the binding objects. Once true, initialize returns at once.
   */
  private boolean allComponentsCreated;

  /**
   * Backing store for all get, set and remove context calls. createModel reads the model from it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ApplyFilterUI applyFilterUI;

  protected DaliHelpBroker broker;

  protected JButton clearButton;

  /**
   * Initialised before any constructor body runs, so the handler exists when initialize calls
   * handler.beforeInit.
   */
  protected final TaxonGroupMenuUIHandler handler = createHandler();

  protected JTextField labelEditor;

  protected JLabel labelLabel;

  protected JPanel menuPanel;

  /**
   * Taken from the context in createModel, and null if the context holds no TaxonGroupMenuUIModel.
   * Every binding checks for null before it touches it.
   */
  protected TaxonGroupMenuUIModel model;

  protected JTextField nameEditor;

  protected JLabel nameLabel;

  protected ExtendedComboBox<TaxonGroupDTO> parentTaxonGroupCombo;

  protected JLabel parentTaxonGroupLabel;

  protected JButton searchButton;

  protected JPanel selectionButtonsPanel;

  protected Table selectionPanel;

  protected ExtendedComboBox<StatusDTO> statusCombo;

  protected JLabel statusLabel;

  /**
   * The panel itself, registered as $JPanel0 so that lookups by id also find the root.
   */
  private TaxonGroupMenuUI rootPanel = this;

  /**
   * Wrapper with BorderLayout that puts the parent-group label above its combo. The three wrappers
   * below follow the same label-over-editor pattern.
   */
  private JPanel parentTaxonGroupPanel;

  private JPanel labelPanel;

  private JPanel namePanel;

  private JPanel statusPanel;

  /**
   * <p>Constructor for TaxonGroupMenuUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public TaxonGroupMenuUI(final ApplicationUI parentUI) {
    // Runs before initialize, so the parent link is in place before any component is created or
    // any handler hook runs.
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * <p>Constructor for TaxonGroupMenuUI.</p>
   */
  public TaxonGroupMenuUI() {
    initialize();
  }

  /**
   * <p>Constructor for TaxonGroupMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public TaxonGroupMenuUI(final JAXXContext parentContext) {
    // Links the context before initialize, because createModel looks up the model through the
    // context during initialize. Linking it afterwards would leave the model null.
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>Constructor for TaxonGroupMenuUI.</p>
   *
   * @param param0 a boolean.
   */
  public TaxonGroupMenuUI(final boolean param0) {
    // JPanel's boolean argument sets double buffering. The component setup is the same as in the
    // other constructors.
    super(param0);
    initialize();
  }

  /**
   * <p>Constructor for TaxonGroupMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param param1 a boolean.
   */
  public TaxonGroupMenuUI(final JAXXContext parentContext, final boolean param1) {
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>Constructor for TaxonGroupMenuUI.</p>
   *
   * @param param0 a {@link java.awt.LayoutManager} object.
   */
  public TaxonGroupMenuUI(final java.awt.LayoutManager param0) {
    // The given layout manager governs how completeSetup places menuPanel inside this panel.
    super(param0);
    initialize();
  }

  /**
   * <p>Constructor for TaxonGroupMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param param1 a {@link java.awt.LayoutManager} object.
   */
  public TaxonGroupMenuUI(final JAXXContext parentContext, final java.awt.LayoutManager param1) {
    super(param1);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>Constructor for TaxonGroupMenuUI.</p>
   *
   * @param param0 a {@link java.awt.LayoutManager} object.
   * @param param1 a boolean.
   */
  public TaxonGroupMenuUI(final java.awt.LayoutManager param0, final boolean param1) {
    super(param0, param1);
    initialize();
  }

  /**
   * <p>Constructor for TaxonGroupMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param param1 a {@link java.awt.LayoutManager} object.
   * @param param2 a boolean.
   */
  public TaxonGroupMenuUI(final JAXXContext parentContext, final java.awt.LayoutManager param1, final boolean param2) {
    super(param1, param2);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed string anew on each call, with no caching.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  public void applyDataBinding(final String binding) {
    // Installs the binding's model listener only once all components exist and the id is
    // registered. It then always calls processDataBinding, which pushes the current model value
    // into the widget.
    if (allComponentsCreated && this.bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
    // Overridden only to call the superclass method; the override is public, so code outside the
    // component hierarchy can fire property changes on this panel.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>Getter for the field <code>objectMap</code>.</p>
   *
   * @return a {@link java.util.Map} object.
   */
  public Map<String, Object> get$objectMap() {
    // Returns the map itself rather than a copy, so callers can see and change the registry.
    return this.objectMap;
  }

  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(final String bindingId) {
    return this.bindings.get(bindingId);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings() {
    // Snapshot array of all registered bindings, in sorted id order.
    return this.bindings.values().toArray(new JAXXBinding[this.bindings.size()]);
  }

  /** {@inheritDoc} */
  public Object getObjectById(final String id) {
    // Returns null for an id that no create method or initialize registered.
    return this.objectMap.get(id);
  }

  /** {@inheritDoc} */
  public void processDataBinding(final String binding, final boolean synchronize) {
    // Without synchronize, a binding already in progress is skipped. This breaks loops in which
    // updating a widget triggers a change that would process the same id again.
    if (!synchronize && this.activeBindings.contains(binding)) return;

    // activeBindings is a list, so a nested call with synchronize set to true adds the id a second
    // time, and the finally block removes one occurrence per call.
    this.activeBindings.add(binding);
    try {
      if (allComponentsCreated && this.bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      // Runs even if the binding throws, so a failed update does not leave the id blocked for
      // later calls.
      this.activeBindings.remove(binding);
    }
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void processDataBinding(final String binding) {
    // Plain form: it does nothing while the same id is already being processed.
    processDataBinding(binding, false);
  }

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(final JAXXBinding binding) {
    // Keyed by the binding's id, so registering a second binding with the same id replaces the
    // first.
    this.bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(final String binding) {
    // Detaches the binding's model listener but keeps it in the map, so applyDataBinding can
    // attach it again later.
    if (allComponentsCreated && this.bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(final Class<T> clazz) {
    // The null name selects the unnamed entry for the class; the cast is unchecked.
    return (T) this.delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(final Class<T> clazz, final String name) {
    return (T) this.delegateContext.getContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  public JAXXContext getDelegateContext() {
    return this.delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(final Class<O> klass) {
    // Delegates the ancestor lookup to SwingUtil, starting from this panel.
    return SwingUtil.getParentContainer(this, klass);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param source a {@link java.lang.Object} object.
   * @param klass a {@link java.lang.Class} object.
   * @param <O> a O object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(final Object source, final Class<O> klass) {
    return SwingUtil.getParentContainer(source, klass);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   */
  public <T> void removeContextValue(final Class<T> clazz) {
    // Removes only the unnamed entry for the class; named entries stay.
    this.delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(final Class<T> clazz, final String name) {
    this.delegateContext.removeContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(final T o) {
    this.delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(final T o, final String name) {
    this.delegateContext.setContextValue(o, name);
  }

  /**
   * <p>doKeyReleased__on__labelEditor.</p>
   *
   * @param event               a {@link java.awt.event.KeyEvent} object.
   */
  public void doKeyReleased__on__labelEditor(KeyEvent event) {
    // Reached through the reflective key listener installed in createLabelEditor, and only on key
    // release.
    if (log.isDebugEnabled()) {
      log.debug(event);
    }

    // Passes the event to the handler with the model property name "label". Updates in the other
    // direction, from model to field, arrive through the labelEditor.text binding.
    handler.setText(event, "label");
  }

  /**
   * <p>doKeyReleased__on__nameEditor.</p>
   *
   * @param event               a {@link java.awt.event.KeyEvent} object.
   */
  public void doKeyReleased__on__nameEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }

    // Same pattern as the label field, using the model property "name".
    handler.setText(event, "name");
  }

  /**
   * <p>Getter for the field <code>applyFilterUI</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI} object.
   */
  public ApplyFilterUI getApplyFilterUI() {
    return applyFilterUI;
  }

  /**
   * <p>Getter for the field <code>broker</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.DaliHelpBroker} object.
   */
  @Override
  public DaliHelpBroker getBroker() {
    return this.broker;
  }

  /**
   * <p>Getter for the field <code>clearButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getClearButton() {
    return this.clearButton;
  }

  /**
   * <p>Getter for the field <code>handler</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.menu.TaxonGroupMenuUIHandler} object.
   */
  @Override
  public TaxonGroupMenuUIHandler getHandler() {
    return this.handler;
  }

  /**
   * <p>Getter for the field <code>labelEditor</code>.</p>
   *
   * @return a {@link javax.swing.JTextField} object.
   */
  public JTextField getLabelEditor() {
    return this.labelEditor;
  }

  /**
   * <p>Getter for the field <code>labelLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getLabelLabel() {
    return this.labelLabel;
  }

  /**
   * <p>Getter for the field <code>menuPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getMenuPanel() {
    return this.menuPanel;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.menu.TaxonGroupMenuUIModel} object.
   */
  @Override
  public TaxonGroupMenuUIModel getModel() {
    return this.model;
  }

  /**
   * <p>Getter for the field <code>nameEditor</code>.</p>
   *
   * @return a {@link javax.swing.JTextField} object.
   */
  public JTextField getNameEditor() {
    return this.nameEditor;
  }

  /**
   * <p>Getter for the field <code>nameLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getNameLabel() {
    return this.nameLabel;
  }

  /**
   * <p>Getter for the field <code>parentTaxonGroupCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<TaxonGroupDTO> getParentTaxonGroupCombo() {
    return this.parentTaxonGroupCombo;
  }

  /**
   * <p>Getter for the field <code>parentTaxonGroupLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getParentTaxonGroupLabel() {
    return this.parentTaxonGroupLabel;
  }

  /**
   * <p>Getter for the field <code>searchButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getSearchButton() {
    return this.searchButton;
  }

  /**
   * <p>Getter for the field <code>selectionButtonsPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getSelectionButtonsPanel() {
    return this.selectionButtonsPanel;
  }

  /**
   * <p>Getter for the field <code>selectionPanel</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
  public Table getSelectionPanel() {
    return this.selectionPanel;
  }

  /**
   * <p>Getter for the field <code>statusCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<StatusDTO> getStatusCombo() {
    return this.statusCombo;
  }

  /**
   * <p>Getter for the field <code>statusLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getStatusLabel() {
    return this.statusLabel;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(final DaliHelpBroker broker, final Component component, final String helpId) {
    // Uses the broker passed in, not this panel's own broker field.
    broker.installUI(component, helpId);
  }

  /** {@inheritDoc} */
  public void showHelp(final String helpId) {
    // Uses the broker built in createBroker during initialize, so it works once construction has
    // finished.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>Getter for the field <code>parentTaxonGroupPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getParentTaxonGroupPanel() {
    return this.parentTaxonGroupPanel;
  }

  /**
   * <p>Getter for the field <code>labelPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getLabelPanel() {
    return this.labelPanel;
  }

  /**
   * <p>Getter for the field <code>namePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getNamePanel() {
    return this.namePanel;
  }

  /**
   * <p>Getter for the field <code>statusPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getStatusPanel() {
    return this.statusPanel;
  }

  /**
   * <p>addChildrenToMenuPanel.</p>
   */
  protected void addChildrenToMenuPanel() {
    // Does nothing until completeSetup has set the flag. With menuPanel's PAGE_AXIS layout, the
    // three children appear top to bottom in the order added.
    if (!allComponentsCreated) {
      return;
    }
    this.menuPanel.add(applyFilterUI);
    this.menuPanel.add(selectionPanel);
    this.menuPanel.add(selectionButtonsPanel);
  }

  /**
   * <p>addChildrenToSelectionButtonsPanel.</p>
   */
  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Because of the panel's one-row GridLayout, the clear button lands on the left and the search
    // button on the right, in equal-width cells.
    this.selectionButtonsPanel.add(clearButton);
    this.selectionButtonsPanel.add(searchButton);
  }

  /**
   * <p>addChildrenToSelectionPanel.</p>
   */
  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Each wrapper takes column 0 of its own row (0 to 3), fills its cell in both directions, has
    // zero weight and gets a 3-pixel inset on every side. Changing the gridy values reorders the
    // criteria.
    this.selectionPanel.add(parentTaxonGroupPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    this.selectionPanel.add(labelPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    this.selectionPanel.add(namePanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    this.selectionPanel.add(statusPanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * <p>createApplyFilterUI.</p>
   */
  protected void createApplyFilterUI() {
    // Built with this panel as its argument, and registered like the other components.
    this.objectMap.put("applyFilterUI", this.applyFilterUI = new ApplyFilterUI(this));
    this.applyFilterUI.setName("applyFilterUI");
  }

  /**
   * <p>createBroker.</p>
   */
  protected void createBroker() {
    // Help broker created with a fixed help key; both showHelp and getBroker return it.
    this.objectMap.put("broker", this.broker = new DaliHelpBroker("dali.home.help"));
  }

  /**
   * <p>createClearButton.</p>
   */
  protected void createClearButton() {
    this.objectMap.put("clearButton", this.clearButton = new JButton());
    this.clearButton.setName("clearButton");
    this.clearButton.setText(I18n.t("dali.action.search.clear.label"));
    this.clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip"));
    // No listener is set on the button here. Its action is recorded only as the ClearAction class
    // under the applicationAction client property.
    this.clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.menu.TaxonGroupMenuUIHandler} object.
   */
  protected TaxonGroupMenuUIHandler createHandler() {
    // Called from a field initializer, so an override runs before the constructor body and before
    // any subclass field is initialised.
    return new TaxonGroupMenuUIHandler();
  }

  /**
   * <p>createLabelEditor.</p>
   */
  protected void createLabelEditor() {
    this.objectMap.put("labelEditor", this.labelEditor = new JTextField());
    this.labelEditor.setName("labelEditor");
    // Fifteen columns set the field's preferred width, not a limit on what can be typed.
    this.labelEditor.setColumns(15);
    // The listener calls the handler method by its string name, so renaming
    // doKeyReleased__on__labelEditor breaks the link at run time rather than at compile time.
    this.labelEditor.addKeyListener(JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__labelEditor"));
  }

  /**
   * <p>createLabelLabel.</p>
   */
  protected void createLabelLabel() {
    this.objectMap.put("labelLabel", this.labelLabel = new JLabel());
    this.labelLabel.setName("labelLabel");
    this.labelLabel.setText(I18n.t("dali.property.label"));
  }

  /**
   * <p>createMenuPanel.</p>
   */
  protected void createMenuPanel() {
    this.objectMap.put("menuPanel", this.menuPanel = new JPanel());
    this.menuPanel.setName("menuPanel");
    // PAGE_AXIS stacks menuPanel's children vertically.
    this.menuPanel.setLayout(new BoxLayout(this.menuPanel, javax.swing.BoxLayout.PAGE_AXIS));
  }

  /**
   * <p>createModel.</p>
   */
  protected void createModel() {
    // Reads the model from the context rather than creating one, so a caller has to place the
    // model in the context first for the bindings to do anything.
    this.objectMap.put("model", this.model = getContextValue(TaxonGroupMenuUIModel.class));
  }

  /**
   * <p>createNameEditor.</p>
   */
  protected void createNameEditor() {
    this.objectMap.put("nameEditor", this.nameEditor = new JTextField());
    this.nameEditor.setName("nameEditor");
    this.nameEditor.setColumns(15);
    // Reflective hookup like the label field's: the method name string has to match
    // doKeyReleased__on__nameEditor exactly.
    this.nameEditor.addKeyListener(JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__nameEditor"));
  }

  /**
   * <p>createNameLabel.</p>
   */
  protected void createNameLabel() {
    this.objectMap.put("nameLabel", this.nameLabel = new JLabel());
    this.nameLabel.setName("nameLabel");
    this.nameLabel.setText(I18n.t("dali.property.name"));
  }

  /**
   * <p>createParentTaxonGroupCombo.</p>
   */
  protected void createParentTaxonGroupCombo() {
    this.objectMap.put("parentTaxonGroupCombo", this.parentTaxonGroupCombo = new ExtendedComboBox<>(this));
    this.parentTaxonGroupCombo.setName("parentTaxonGroupCombo");
    // Typing filters the combo's entries; the reset control is shown and the decorator is hidden.
    this.parentTaxonGroupCombo.setFilterable(true);
    this.parentTaxonGroupCombo.setShowDecorator(false);
    // Names the model property the combo is tied to once completeSetup calls setBean(model).
    this.parentTaxonGroupCombo.setProperty("parentTaxonGroup");
    this.parentTaxonGroupCombo.setShowReset(true);
  }

  /**
   * <p>createParentTaxonGroupLabel.</p>
   */
  protected void createParentTaxonGroupLabel() {
    this.objectMap.put("parentTaxonGroupLabel", this.parentTaxonGroupLabel = new JLabel());
    this.parentTaxonGroupLabel.setName("parentTaxonGroupLabel");
    this.parentTaxonGroupLabel.setText(I18n.t("dali.property.taxonGroup.parent"));
  }

  /**
   * <p>createSearchButton.</p>
   */
  protected void createSearchButton() {
    this.objectMap.put("searchButton", this.searchButton = new JButton());
    this.searchButton.setName("searchButton");
    this.searchButton.setText(I18n.t("dali.action.search.label"));
    this.searchButton.setToolTipText(I18n.t("dali.action.search.tip"));
    // Like the clear button, it gets no listener here; SearchAction is stored under the
    // applicationAction client property.
    this.searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  /**
   * <p>createSelectionButtonsPanel.</p>
   */
  protected void createSelectionButtonsPanel() {
    this.objectMap.put("selectionButtonsPanel", this.selectionButtonsPanel = new JPanel());
    this.selectionButtonsPanel.setName("selectionButtonsPanel");
    // One row and any number of columns, so each button added becomes one more equal-width column.
    this.selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  /**
   * <p>createSelectionPanel.</p>
   */
  protected void createSelectionPanel() {
    this.objectMap.put("selectionPanel", this.selectionPanel = new Table());
    this.selectionPanel.setName("selectionPanel");
  }

  /**
   * <p>createStatusCombo.</p>
   */
  protected void createStatusCombo() {
    this.objectMap.put("statusCombo", this.statusCombo = new ExtendedComboBox<>(this));
    this.statusCombo.setName("statusCombo");
    this.statusCombo.setFilterable(true);
    this.statusCombo.setShowDecorator(false);
    // Ties the combo to the model's status property once completeSetup sets the model as its bean.
    this.statusCombo.setProperty("status");
    this.statusCombo.setShowReset(true);
  }

  /**
   * <p>createStatusLabel.</p>
   */
  protected void createStatusLabel() {
    this.objectMap.put("statusLabel", this.statusLabel = new JLabel());
    this.statusLabel.setName("statusLabel");
    this.statusLabel.setText(I18n.t("dali.property.status"));
  }

  private void completeSetup() {
    // Set first, because the addChildrenTo methods and the binding application below return or
    // skip while it is false.
    this.allComponentsCreated = true;

    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    this.add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    this.parentTaxonGroupPanel.add(parentTaxonGroupLabel, BorderLayout.PAGE_START);
    this.parentTaxonGroupPanel.add(parentTaxonGroupCombo, BorderLayout.CENTER);
    this.labelPanel.add(labelLabel, BorderLayout.PAGE_START);
    // Added without a constraint, which in BorderLayout means CENTER, below the label. The name
    // field below is added the same way.
    this.labelPanel.add(labelEditor);
    this.namePanel.add(nameLabel, BorderLayout.PAGE_START);
    this.namePanel.add(nameEditor);
    this.statusPanel.add(statusLabel, BorderLayout.PAGE_START);
    this.statusPanel.add(statusCombo, BorderLayout.CENTER);
    addChildrenToSelectionButtonsPanel();
    // For each of the four ids, in sorted order, this attaches the model listener and copies the
    // current model value into the widget. It runs before the combos get their bean type and bean.
    JAXXUtil.applyDataBinding(this, this.bindings.keySet());

    // Sets the element type each combo holds, before the model becomes their bean.
    this.parentTaxonGroupCombo.setBeanType(TaxonGroupDTO.class);
    this.statusCombo.setBeanType(StatusDTO.class);
    this.clearButton.setAlignmentX(0.5f);
    this.searchButton.setAlignmentX(0.5f);
    this.selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title")));
    // Links each label to its editor, for accessibility and keyboard focus through the label.
    this.parentTaxonGroupLabel.setLabelFor(parentTaxonGroupCombo);
    // Gives the combo the model as its bean. If the model is null, the combo has none.
    this.parentTaxonGroupCombo.setBean(model);
    this.labelLabel.setLabelFor(labelEditor);
    this.nameLabel.setLabelFor(nameEditor);
    this.statusLabel.setLabelFor(statusCombo);
    this.statusCombo.setBean(model);
    // Icons are looked up by action name, "reset" for clear and "find" for search.
    this.clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    this.searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  private void initialize() {
    // Guard that makes each panel build its components at most once.
    if (allComponentsCreated) return;

    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // start create components
    handler.beforeInit(this);
    this.objectMap.put("$JPanel0", this.rootPanel);
    // Runs first among the create steps, so the model is in place before later steps such as
    // registerDefaultBindings and completeSetup rely on it.
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    // The four wrapper panels get generic ids, $JPanel1 to $JPanel4, each with a BorderLayout, and
    // are built just before the label and editor they will hold.
    this.objectMap.put("$JPanel1", this.parentTaxonGroupPanel = new JPanel());
    this.parentTaxonGroupPanel.setName("$JPanel1");
    this.parentTaxonGroupPanel.setLayout(new BorderLayout());
    createParentTaxonGroupLabel();
    createParentTaxonGroupCombo();
    this.objectMap.put("$JPanel2", this.labelPanel = new JPanel());
    this.labelPanel.setName("$JPanel2");
    this.labelPanel.setLayout(new BorderLayout());
    createLabelLabel();
    createLabelEditor();
    this.objectMap.put("$JPanel3", this.namePanel = new JPanel());
    this.namePanel.setName("$JPanel3");
    this.namePanel.setLayout(new BorderLayout());
    createNameLabel();
    createNameEditor();
    this.objectMap.put("$JPanel4", this.statusPanel = new JPanel());
    this.statusPanel.setName("$JPanel4");
    this.statusPanel.setLayout(new BorderLayout());
    createStatusLabel();
    createStatusCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    setName("$JPanel0");
    // Has to come after every create step, because the binding bodies refer to the combo and text
    // field fields.
    registerDefaultBindings();
    // end create components

    completeSetup();
    // afterInit runs once the panel is fully assembled and bound.
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
    // Registers four bindings, whose ids match the BINDING_ constants. In each one, apply adds the
    // binding as a listener for one model property, process copies that property into the widget,
    // and remove takes the listener off again. All three steps do nothing when the model is null.
    this
        .registerDataBinding(new DefaultJAXXBinding(this, "parentTaxonGroupCombo.selectedItem".intern(), true) {
          @Override
          public void applyDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              TaxonGroupMenuUI.this.model.addPropertyChangeListener("parentTaxonGroup", this);
            }
          }

          @Override
          public void processDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              // Selects the model's parent taxon group in the combo, or no entry if the model's
              // value is not among its items.
              TaxonGroupMenuUI.this.parentTaxonGroupCombo.setSelectedItem(TaxonGroupMenuUI.this.model.getParentTaxonGroup());
            }
          }

          @Override
          public void removeDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              TaxonGroupMenuUI.this.model.removePropertyChangeListener("parentTaxonGroup", this);
            }
          }
        });
    this
        .registerDataBinding(new DefaultJAXXBinding(this, "labelEditor.text".intern(), true) {
          @Override
          public void applyDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              // The binding object itself listens for changes to the model's "label" property.
              TaxonGroupMenuUI.this.model.addPropertyChangeListener("label", this);
            }
          }

          @Override
          public void processDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              // Writes the model's label into the field through SwingUtil. Typing goes the other
              // way, through handler.setText.
              SwingUtil.setText(TaxonGroupMenuUI.this.labelEditor, TaxonGroupMenuUI.this.model.getLabel());
            }
          }

          @Override
          public void removeDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              TaxonGroupMenuUI.this.model.removePropertyChangeListener("label", this);
            }
          }
        });
    this
        .registerDataBinding(new DefaultJAXXBinding(this, "nameEditor.text".intern(), true) {
          @Override
          public void applyDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              TaxonGroupMenuUI.this.model.addPropertyChangeListener("name", this);
            }
          }

          @Override
          public void processDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              // Same copy as for the label field, using the model's name.
              SwingUtil.setText(TaxonGroupMenuUI.this.nameEditor, TaxonGroupMenuUI.this.model.getName());
            }
          }

          @Override
          public void removeDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              TaxonGroupMenuUI.this.model.removePropertyChangeListener("name", this);
            }
          }
        });
    this
        .registerDataBinding(new DefaultJAXXBinding(this, "statusCombo.selectedItem".intern(), true) {
          @Override
          public void applyDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              TaxonGroupMenuUI.this.model.addPropertyChangeListener("status", this);
            }
          }

          @Override
          public void processDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              // Selects the model's status in the combo, as the parent-group binding does.
              TaxonGroupMenuUI.this.statusCombo.setSelectedItem(TaxonGroupMenuUI.this.model.getStatus());
            }
          }

          @Override
          public void removeDataBinding() {
            if (TaxonGroupMenuUI.this.model != null) {
              TaxonGroupMenuUI.this.model.removePropertyChangeListener("status", this);
            }
          }
        });
  }

}

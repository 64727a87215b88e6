/*
 * Builds a Swing search panel that filters users by last name, first name, department, status and
 * privilege, and keeps its fields in step with a UserMenuUIModel read from the JAXX context. Every
 * constructor creates the handler first, optionally attaches a parent UI or parent context, and
 * then runs $initialize. $initialize calls handler.beforeInit, creates the model, the help broker
 * and each component into $objectMap, registers five bindings, assembles the layout in
 * $completeSetup, and ends with handler.afterInit. Model values reach the view through bindings
 * that listen for model property changes; typed text goes back through key-release callbacks that
 * pass a property name to the handler, and each combo is given the model as its bean. The
 * allComponentsCreated flag gates binding work and child assembly until every component exists.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.user.menu;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.PrivilegeDTO;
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

import static org.nuiton.i18n.I18n.t;

/**
 * Implements the JAXX object, context and help contracts itself, so callers can look up components
 * by id, read and write context values, and drive bindings on this panel directly.
 */
public class UserMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, ReferentialMenuUI<UserMenuUIModel, UserMenuUIHandler>, JAXXObject
{


  /** Constant <code>BINDING_DEPARTMENT_COMBO_SELECTED_ITEM="departmentCombo.selectedItem"</code> */
  public static final String BINDING_DEPARTMENT_COMBO_SELECTED_ITEM = "departmentCombo.selectedItem";
  /** Constant <code>BINDING_FIRSTNAME_EDITOR_TEXT="firstnameEditor.text"</code> */
  public static final String BINDING_FIRSTNAME_EDITOR_TEXT = "firstnameEditor.text";
  /** Constant <code>BINDING_LASTNAME_EDITOR_TEXT="lastnameEditor.text"</code> */
  public static final String BINDING_LASTNAME_EDITOR_TEXT = "lastnameEditor.text";
  /** Constant <code>BINDING_PRIVILEGE_COMBO_SELECTED_ITEM="privilegeCombo.selectedItem"</code> */
  public static final String BINDING_PRIVILEGE_COMBO_SELECTED_ITEM = "privilegeCombo.selectedItem";
  /** Constant <code>BINDING_STATUS_COMBO_SELECTED_ITEM="statusCombo.selectedItem"</code> */
  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
  /**
   * Compressed object descriptor, kept as one opaque string and decoded again on each call to
   * $getJAXXObjectDescriptor.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1XzW8bRRQfm9iJ89F8NgQlQEkrkXBYt5TCIS35rBVXDlSNgyJygLF37ExZ725nZxtbVhF/An8C3LkgceOEOHBGohfEmRtCHLgC7816d73Oxt7URMpmd+b3fu/33sy8N/nmD5JxBHnjMW02NeGakjeY9mD7+PjDymNWlXvMqQpuS0sQ7yeVJukTMqEH444k109KaJ7vmOd3rYZtmczsst4okXFHtgzmnDImJXk1alF1nPxhML3RtF3hswai4li/+uvP9Jf6F1+nCWnaoG4JQrk2yCqMZKRE0lyXZA48PaV5g5p1kCG4WQe9Uzi2a1DH+YA22BPyORktkaxNBZBJspo8ZMWh7Ju2JGM3HjykJjNuSrJfExqvCdZgQtOpwTWXa84ZeNeqlimBTGtQk9aZJliNoVtODc11AN1gpqsdwdsBvBwVbVvxZyXJNCydGZIc/F/UB8gX8mcrwvqMCUnevNDBHnztg82OQoamOWRWoUPCMbfNjoGXD0TlAvAUtW2jVeCGZOKoKEkxaTw1ZaIxA6A4itFsd3Ohg7nAzxUHkFXJLbOjbCmyezwXZVoxWNTOX8Vb+L2Aj6VQO6y3NGHPlGjlfLBqEJHLoQjf4L7OYeNIshixKLOmLHBm6FErX8LbMRKu1Ljo0oCjr+PjeoCYDhCeUxxejUJ8B7djHEzrDE6CxBxHPazHQeB0VCxJ7nUt4hOX6oLX2e3uleycIa3CqKndb8K66kxXxjtWM8rui3snRtyEI6l0naiwm73TiheH8tFpn/lOXF5twZ9yg9V78vpuDCLKHyKuBltux5XSMp1g+y9E99hE1WBUeCBJ5iN7whtF4N0AP+kAvHoaTm115gVZjuxqqLZaWG3Dcpg6IRnhwjAcg5PzBfoRTHmleamnNCOhmv1ncf759799V/Dr8Qr4vhoL7WonUCdtYdlQVTi6nvaKsSu5kT+g9sYJyXkZU71mJUbYYWcaxIG/WTTX0Fzbp84pUGRGf/3hx8VPf36JpAtk3LCoXqCIL5KcPBWQBcvQm/bmllI0eTYGzxn4HZFk3CsneP4lfAsX/kwB/myPVS1B1WHN1KjhwHgOxx8xB9tbBzqCG1mS0baqys+akLqVmNQF+iu5n/6eP/x2y09fCsJ55UJ4mMLMxyTLTYObTDW0Tq+KbWATtsNc3Qp7UlyXItCnZnrPX6eS76tn6Vy2UtgcLKFjc9hs76g3L80trSoYlazMpcF0b2ZNrq2qOg7lu8brXp2WCFhdX4dEoY+PVAbw7Zicq9T2ADlpOMgGntECrtFMO1pin+ESQVmVZFmp6Oy/ltcCfWycjGhxH6QiFfiZ9faAVmcSV2PtgiCjMi8X5Gy7p6aHUa7ERBmAY4VEG0jyOBfDOAtI0SfY3hZ02Wh7+ksY7VI02hAXq6KnkyVQMeltRaYXJWtI8nIY8l7ABTGDXF8DVJLEKlQwl8vFVLurpYV5WIjmwcPEee9umJePfz6M/1Dx9MaeHej5BWKeaUc7bf/NHmBjN3u0q18+A12b/qFP1ZuEXEIJiVIBrWnuE7wi8yrFkritCiMuxS7eGbxPrYolHVSMU/VdxKsydHi/RalkvaaS5QE07wKhqXuHZni31wlpWUaZ2+Wu3MbBJbdjF7jrEvOiUS20D5WnfmGN1Lip91SAqMzYeBZjgBdEErleJSiIWYO2LACTK3d1Kum1CgiEu9v757hT+JwfyIjDv+DjeTzDytAMN4ZmeCtBXsbwUlRu2awPjza0kluJGH7vw3BnaA3vDa1hY2gN9xKsyDicgbqJvee4D9NmIi3/9mHYSXKN4FXvn5dhVKTGBqj4D9kvyOH2EgAA";
  private static final Log log = LogFactory.getLog(UserMenuUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings that are being processed right now; processDataBinding checks this list to
   * stop the same binding from running inside itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  /**
   * Registered bindings keyed by id. A TreeMap iterates in sorted id order, so
   * JAXXUtil.applyDataBinding in $completeSetup sees departmentCombo, firstnameEditor,
   * lastnameEditor, privilegeCombo and then statusCombo.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Id-to-object registry filled by each create step and read by getObjectById; the unnamed row
   * panels are stored under ids "$JPanel1" to "$JPanel5", and this panel under "$JPanel0".
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  protected Map<?, ?> $previousValues = new HashMap();
  /**
   * False until $completeSetup starts. While false, the binding methods and the addChildrenTo
   * methods do nothing. Once true, a second call to $initialize returns at once, so the components
   * are built only once.
   */
  private boolean allComponentsCreated;
  /**
   * Backing store for every JAXXContext method on this class; createModel reads the
   * UserMenuUIModel from it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ApplyFilterUI applyFilterUI;
  protected DaliHelpBroker broker;
  protected JButton clearButton;
  protected ExtendedComboBox<DepartmentDTO> departmentCombo;
  protected JLabel departmentLabel;
  protected JTextField firstnameEditor;
  protected JLabel firstnameLabel;
  /**
   * Final and assigned in each constructor before $initialize, because $initialize calls
   * handler.beforeInit and handler.afterInit.
   */
  protected final UserMenuUIHandler handler;
  protected JTextField lastnameEditor;
  protected JLabel lastnameLabel;
  protected JPanel menuPanel;
  protected UserMenuUIModel model;
  protected ExtendedComboBox<PrivilegeDTO> privilegeCombo;
  protected JLabel privilegeLabel;
  protected JButton searchButton;
  protected JPanel selectionButtonsPanel;
  protected Table selectionPanel;
  protected ExtendedComboBox<StatusDTO> statusCombo;
  protected JLabel statusLabel;
  /**
   * Reference to this panel, registered in $objectMap as "$JPanel0".
   */
  private UserMenuUI menuUI;
  /**
   * Row panels, each a BorderLayout with its label at the top and its editor or combo below; they
   * are kept private and reachable only through protected getters.
   */
  private JPanel lastnamePanel;
  private JPanel firstnamePanel;
  private JPanel departmentPanel;
  private JPanel statusPanel;
  private JPanel privilegePanel;

  /**
   * <p>Constructor for UserMenuUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public UserMenuUI(ApplicationUI parentUI) {
    this.menuUI = this;
    // The handler must exist before $initialize runs its init hooks.
    this.handler = createHandler();
    // The parent UI is attached before $initialize, so it is already in place when the model
    // lookup and the handler hooks run.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * <p>Constructor for UserMenuUI.</p>
   */
  public UserMenuUI() {
    this.menuUI = this;
    this.handler = createHandler();
    $initialize();
  }

  /**
   * <p>Constructor for UserMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public UserMenuUI(JAXXContext parentContext) {
    this.menuUI = this;
    this.handler = createHandler();
    // The context is set up from the parent before $initialize, so createModel looks up the model
    // only after this step.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for UserMenuUI.</p>
   *
   * @param doubleBuffered a boolean.
   */
  public UserMenuUI(boolean doubleBuffered) {
    super(doubleBuffered);
    this.menuUI = this;
    this.handler = createHandler();
    $initialize();
  }

  /**
   * <p>Constructor for UserMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param doubleBuffered a boolean.
   */
  public UserMenuUI(JAXXContext parentContext, boolean doubleBuffered) {
    super(doubleBuffered);
    this.menuUI = this;
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for UserMenuUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public UserMenuUI(LayoutManager layout) {
    super(layout);
    this.menuUI = this;
    this.handler = createHandler();
    $initialize();
  }

  /**
   * <p>Constructor for UserMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public UserMenuUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    this.menuUI = this;
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for UserMenuUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param doubleBuffered a boolean.
   */
  public UserMenuUI(LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    this.menuUI = this;
    this.handler = createHandler();
    $initialize();
  }

  /**
   * <p>Constructor for UserMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param doubleBuffered a boolean.
   */
  public UserMenuUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    this.menuUI = this;
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed string on every call; nothing caches the result.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * <p>applyDataBinding.</p>
   *
   * @param $binding a {@link java.lang.String} object.
   */
  public void applyDataBinding(String $binding) {
    // Adds the model listener only once the components exist and the id is registered, so an
    // unknown id falls through to processing only.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    // Runs on every call, even when the listener step was skipped, so the component gets the
    // current model value right away.
    processDataBinding($binding);
  }

  /**
   * <p>firePropertyChange.</p>
   *
   * @param propertyName a {@link java.lang.String} object.
   * @param oldValue a {@link java.lang.Object} object.
   * @param newValue a {@link java.lang.Object} object.
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>get$objectMap.</p>
   *
   * @return a {@link java.util.Map} object.
   */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /**
   * <p>getDataBinding.</p>
   *
   * @param bindingId a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /**
   * <p>getDataBindings.</p>
   *
   * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
   */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /**
   * <p>getObjectById.</p>
   *
   * @param id a {@link java.lang.String} object.
   * @return a {@link java.lang.Object} object.
   */
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param $binding a {@link java.lang.String} object.
   * @param $force a boolean.
   */
  public void processDataBinding(String $binding, boolean $force) {
    // Stops re-entry: if processing one binding leads, through listeners, to the same id being
    // processed again, the nested call returns. Passing $force as true bypasses this check.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {

      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      // Removal sits in finally, so a binding that throws is not left marked active, which would
      // block every later non-forced call for that id.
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

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding) {
    // Keyed by the binding's own id, so registering a second binding with the same id replaces the
    // first.
    $bindings.put(binding.getId(), binding);
  }

  /**
   * <p>removeDataBinding.</p>
   *
   * @param $binding a {@link java.lang.String} object.
   */
  public void removeDataBinding(String $binding) {
    // Only detaches the binding's listener; the binding stays in $bindings and can be applied
    // again.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  //------------------------------------------------------------------------//
  //-- JAXXContext methods                                                --//
  //------------------------------------------------------------------------//

  /**
   * <p>getContextValue.</p>
   *
   * @param <T> a T object.
   * @param clazz a {@link java.lang.Class} object.
   * @return a T object.
   */
  @SuppressWarnings("unchecked")
  public <T> T getContextValue(Class<T> clazz) {
    // A null name selects the unnamed entry for the class, which is the form createModel uses to
    // find the model.
    return (T) delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

  /**
   * <p>Getter for the field <code>delegateContext</code>.</p>
   *
   * @return a {@link jaxx.runtime.JAXXContext} object.
   */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return (O) SwingUtil.getParentContainer(this, klass);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param widget a {@link java.lang.Object} object.
   * @param klass a {@link java.lang.Class} object.
   * @param <O> a O object.
   * @return a O object.
   */
  @SuppressWarnings("unchecked")
  public <O extends Container> O getParentContainer(Object widget, Class<O> klass) {
    // Unlike the one-argument form, this one starts the search from the given widget instead of
    // from this panel.
    return (O) SwingUtil.getParentContainer(widget, klass);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param <T> a T object.
   * @param clazz a {@link java.lang.Class} object.
   */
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

  /**
   * <p>doKeyReleased__on__firstnameEditor.</p>
   *
   * @param event a {@link java.awt.event.KeyEvent} object.
   */
  public void doKeyReleased__on__firstnameEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // "firstName" is the model property that the firstnameEditor binding listens to, so the
    // handler and the binding agree on one name.
    handler.setText(event, "firstName");
  }

  /**
   * <p>doKeyReleased__on__lastnameEditor.</p>
   *
   * @param event a {@link java.awt.event.KeyEvent} object.
   */
  public void doKeyReleased__on__lastnameEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // The last-name field maps to the model property "name", not "lastName"; this matches the
    // property the lastnameEditor binding listens to.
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

  /** {@inheritDoc} */
  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>Getter for the field <code>clearButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getClearButton() {
    return clearButton;
  }

  /**
   * <p>Getter for the field <code>departmentCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<DepartmentDTO> getDepartmentCombo() {
    return departmentCombo;
  }

  /**
   * <p>Getter for the field <code>departmentLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getDepartmentLabel() {
    return departmentLabel;
  }

  /**
   * <p>Getter for the field <code>firstnameEditor</code>.</p>
   *
   * @return a {@link javax.swing.JTextField} object.
   */
  public JTextField getFirstnameEditor() {
    return firstnameEditor;
  }

  /**
   * <p>Getter for the field <code>firstnameLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getFirstnameLabel() {
    return firstnameLabel;
  }

  /** {@inheritDoc} */
  @Override
  public UserMenuUIHandler getHandler() {
    return handler;
  }

  /**
   * <p>Getter for the field <code>lastnameEditor</code>.</p>
   *
   * @return a {@link javax.swing.JTextField} object.
   */
  public JTextField getLastnameEditor() {
    return lastnameEditor;
  }

  /**
   * <p>Getter for the field <code>lastnameLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getLastnameLabel() {
    return lastnameLabel;
  }

  /**
   * <p>Getter for the field <code>menuPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getMenuPanel() {
    return menuPanel;
  }

  /** {@inheritDoc} */
  @Override
  public UserMenuUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>privilegeCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<PrivilegeDTO> getPrivilegeCombo() {
    return privilegeCombo;
  }

  /**
   * <p>Getter for the field <code>privilegeLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getPrivilegeLabel() {
    return privilegeLabel;
  }

  /**
   * <p>Getter for the field <code>searchButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getSearchButton() {
    return searchButton;
  }

  /**
   * <p>Getter for the field <code>selectionButtonsPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }

  /**
   * <p>Getter for the field <code>selectionPanel</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
  public Table getSelectionPanel() {
    return selectionPanel;
  }

  /**
   * <p>Getter for the field <code>statusCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<StatusDTO> getStatusCombo() {
    return statusCombo;
  }

  /**
   * <p>Getter for the field <code>statusLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getStatusLabel() {
    return statusLabel;
  }

  //------------------------------------------------------------------------//
  //-- JAXXHelpUI methods                                                 --//
  //------------------------------------------------------------------------//

  /**
   * <p>registerHelpId.</p>
   *
   * @param broker a {@link fr.lorlerex.dali.ui.swing.DaliHelpBroker} object.
   * @param component a {@link java.awt.Component} object.
   * @param helpId a {@link java.lang.String} object.
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component component, String helpId) {
    // Uses the broker passed in, not the broker field.
    broker.installUI(component, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link java.lang.String} object.
   */
  public void showHelp(String helpId) {
    // Relies on the broker field set by createBroker during $initialize; called before that,
    // getBroker returns null.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>Getter for the field <code>lastnamePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getLastnamePanel() {
    return lastnamePanel;
  }

  /**
   * <p>Getter for the field <code>firstnamePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getFirstnamePanel() {
    return firstnamePanel;
  }

  /**
   * <p>Getter for the field <code>departmentPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getDepartmentPanel() {
    return departmentPanel;
  }

  /**
   * <p>Getter for the field <code>statusPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getStatusPanel() {
    return statusPanel;
  }

  /**
   * <p>Getter for the field <code>privilegePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getPrivilegePanel() {
    return privilegePanel;
  }

  /**
   * <p>addChildrenToMenuPanel.</p>
   */
  protected void addChildrenToMenuPanel() {
    // Before setup the child fields may still be null, so this returns early. Under the vertical
    // BoxLayout, children stack top to bottom in the order they are added: filter, selection
    // table, buttons.
    if (!allComponentsCreated) {
      return;
    }
    menuPanel.add(applyFilterUI);
    menuPanel.add(selectionPanel);
    menuPanel.add(selectionButtonsPanel);
  }

  /**
   * <p>addChildrenToSelectionButtonsPanel.</p>
   */
  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // In the single-row GridLayout each button gets an equal-width column, with clear on the left
    // and search on the right.
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
  }

  /**
   * <p>addChildrenToSelectionPanel.</p>
   */
  protected void addChildrenToSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Arguments are gridx, gridy, width, height, weightx, weighty, anchor, fill, insets, ipadx and
    // ipady. Anchor 10 is GridBagConstraints.CENTER and fill 1 is BOTH. Only gridy changes, from 0
    // to 4, giving one column with last name, first name, department, status and privilege rows,
    // each with a 3-pixel margin.
    selectionPanel.add(lastnamePanel, new GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(firstnamePanel, new GridBagConstraints(0, 1, 1, 1, 0.0d, 0.0d, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(departmentPanel, new GridBagConstraints(0, 2, 1, 1, 0.0d, 0.0d, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(statusPanel, new GridBagConstraints(0, 3, 1, 1, 0.0d, 0.0d, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    selectionPanel.add(privilegePanel, new GridBagConstraints(0, 4, 1, 1, 0.0d, 0.0d, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * <p>createApplyFilterUI.</p>
   */
  protected void createApplyFilterUI() {
    // Passes this panel as the filter UI's constructor argument, which ties the filter UI to this
    // panel.
    $objectMap.put("applyFilterUI", applyFilterUI = new ApplyFilterUI(this));
    applyFilterUI.setName("applyFilterUI");
  }

  /**
   * <p>createBroker.</p>
   */
  protected void createBroker() {
    // Broker built with the help id "dali.home.help"; showHelp goes through it.
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  /**
   * <p>createClearButton.</p>
   */
  protected void createClearButton() {
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    // Label and tooltip come from i18n keys through t, so the text follows the active locale.
    clearButton.setText(t("dali.action.search.clear.label", new Object[0]));
    clearButton.setToolTipText(t("dali.action.search.clear.tip", new Object[0]));
    // The button carries ClearAction's class under the client property "applicationAction" instead
    // of an ActionListener, so clicking it does nothing here by itself.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  /**
   * <p>createDepartmentCombo.</p>
   */
  protected void createDepartmentCombo() {
    // Made filterable with a reset control. setProperty names the model property "department", the
    // same one the departmentCombo binding listens to.
    $objectMap.put("departmentCombo", departmentCombo = new ExtendedComboBox(this));
    departmentCombo.setName("departmentCombo");
    departmentCombo.setFilterable(true);
    departmentCombo.setShowDecorator(false);
    departmentCombo.setProperty("department");
    departmentCombo.setShowReset(true);
  }

  /**
   * <p>createDepartmentLabel.</p>
   */
  protected void createDepartmentLabel() {
    $objectMap.put("departmentLabel", departmentLabel = new JLabel());
    departmentLabel.setName("departmentLabel");
    departmentLabel.setText(t("dali.property.department", new Object[0]));
  }

  /**
   * <p>createFirstnameEditor.</p>
   */
  protected void createFirstnameEditor() {
    $objectMap.put("firstnameEditor", firstnameEditor = new JTextField());
    firstnameEditor.setName("firstnameEditor");
    // Fifteen columns sets the preferred width of the field, not a length limit.
    firstnameEditor.setColumns(15);
    // The listener calls doKeyReleased__on__firstnameEditor found through its name string, so
    // renaming that method requires changing this string too.
    firstnameEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__firstnameEditor"));
  }

  /**
   * <p>createFirstnameLabel.</p>
   */
  protected void createFirstnameLabel() {
    $objectMap.put("firstnameLabel", firstnameLabel = new JLabel());
    firstnameLabel.setName("firstnameLabel");
    firstnameLabel.setText(t("dali.property.user.firstname", new Object[0]));
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.user.menu.UserMenuUIHandler} object.
   */
  protected UserMenuUIHandler createHandler() {
    return new UserMenuUIHandler();
  }

  /**
   * <p>createLastnameEditor.</p>
   */
  protected void createLastnameEditor() {
    $objectMap.put("lastnameEditor", lastnameEditor = new JTextField());
    lastnameEditor.setName("lastnameEditor");
    lastnameEditor.setColumns(15);
    lastnameEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__lastnameEditor"));
  }

  /**
   * <p>createLastnameLabel.</p>
   */
  protected void createLastnameLabel() {
    $objectMap.put("lastnameLabel", lastnameLabel = new JLabel());
    lastnameLabel.setName("lastnameLabel");
    lastnameLabel.setText(t("dali.property.user.lastname", new Object[0]));
  }

  /**
   * <p>createMenuPanel.</p>
   */
  protected void createMenuPanel() {
    $objectMap.put("menuPanel", menuPanel = new JPanel());
    menuPanel.setName("menuPanel");
    // Axis 3 is BoxLayout.PAGE_AXIS, which stacks children vertically for left-to-right text.
    menuPanel.setLayout(new BoxLayout(menuPanel, 3));
  }

  /**
   * <p>createModel.</p>
   */
  protected void createModel() {
    // The model is not created here but read from the context, so it must be put there before
    // construction. Every binding checks for a null model, so with no model the fields are simply
    // left empty.
    $objectMap.put("model", model = (getContextValue(UserMenuUIModel.class)));
  }

  /**
   * <p>createPrivilegeCombo.</p>
   */
  protected void createPrivilegeCombo() {
    // Same setup as the department combo, but tied to the model property "privilege".
    $objectMap.put("privilegeCombo", privilegeCombo = new ExtendedComboBox(this));
    privilegeCombo.setName("privilegeCombo");
    privilegeCombo.setFilterable(true);
    privilegeCombo.setShowDecorator(false);
    privilegeCombo.setProperty("privilege");
    privilegeCombo.setShowReset(true);
  }

  /**
   * <p>createPrivilegeLabel.</p>
   */
  protected void createPrivilegeLabel() {
    $objectMap.put("privilegeLabel", privilegeLabel = new JLabel());
    privilegeLabel.setName("privilegeLabel");
    privilegeLabel.setText(t("dali.property.user.privilege", new Object[0]));
  }

  /**
   * <p>createSearchButton.</p>
   */
  protected void createSearchButton() {
    $objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(t("dali.action.search.label", new Object[0]));
    searchButton.setToolTipText(t("dali.action.search.tip", new Object[0]));
    // Like the clear button, this one carries SearchAction's class under "applicationAction"
    // rather than a listener.
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  /**
   * <p>createSelectionButtonsPanel.</p>
   */
  protected void createSelectionButtonsPanel() {
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // Rows 1 and columns 0 means a single row whose column count grows with each added child.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  /**
   * <p>createSelectionPanel.</p>
   */
  protected void createSelectionPanel() {
    // This panel takes GridBagConstraints in addChildrenToSelectionPanel, so its children must be
    // added with those constraints.
    $objectMap.put("selectionPanel", selectionPanel = new Table());
    selectionPanel.setName("selectionPanel");
  }

  /**
   * <p>createStatusCombo.</p>
   */
  protected void createStatusCombo() {
    // Same setup as the department combo, but tied to the model property "status".
    $objectMap.put("statusCombo", statusCombo = new ExtendedComboBox(this));
    statusCombo.setName("statusCombo");
    statusCombo.setFilterable(true);
    statusCombo.setShowDecorator(false);
    statusCombo.setProperty("status");
    statusCombo.setShowReset(true);
  }

  /**
   * <p>createStatusLabel.</p>
   */
  protected void createStatusLabel() {
    $objectMap.put("statusLabel", statusLabel = new JLabel());
    statusLabel.setName("statusLabel");
    statusLabel.setText(t("dali.property.status", new Object[0]));
  }

  private void $completeSetup() {
    // Set first, so that the addChildrenTo methods and JAXXUtil.applyDataBinding below actually
    // run instead of returning early.
    allComponentsCreated = true;



    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The whole menu goes into this panel as its one child, using the panel's own layout.
    add(menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    // "First" is the value of BorderLayout.PAGE_START, so each label sits above its field. An add
    // with no constraint, as for the text editors, goes to the center.
    lastnamePanel.add(lastnameLabel, "First");
    lastnamePanel.add(lastnameEditor);
    firstnamePanel.add(firstnameLabel, "First");
    firstnamePanel.add(firstnameEditor);
    departmentPanel.add(departmentLabel, "First");
    departmentPanel.add(departmentCombo, "Center");
    statusPanel.add(statusLabel, "First");
    statusPanel.add(statusCombo, "Center");
    privilegePanel.add(privilegeLabel, "First");
    privilegePanel.add(privilegeCombo, "Center");
    addChildrenToSelectionButtonsPanel();
    // Applies every registered binding in sorted id order, adding each model listener and pushing
    // the current model values into the fields. This runs before the combos get their bean type
    // and bean below.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // Tells each combo which bean class its items are.
    departmentCombo.setBeanType(DepartmentDTO.class);
    statusCombo.setBeanType(StatusDTO.class);
    privilegeCombo.setBeanType(PrivilegeDTO.class);
    clearButton.setAlignmentX(0.5f);
    searchButton.setAlignmentX(0.5f);
    // The selection table gets a titled border whose title is looked up through i18n.
    selectionPanel.setBorder(BorderFactory.createTitledBorder(t("dali.config.menu.title")));
    // Links each label to its field, so the label's mnemonic and accessible name point at that
    // field.
    lastnameLabel.setLabelFor(lastnameEditor);
    firstnameLabel.setLabelFor(firstnameEditor);
    departmentLabel.setLabelFor(departmentCombo);
    // Each combo gets the model as its bean, paired with the property name set at creation, and
    // only after its binding has already pushed the model value.
    departmentCombo.setBean(model);
    statusLabel.setLabelFor(statusCombo);
    statusCombo.setBean(model);
    privilegeLabel.setLabelFor(privilegeCombo);
    privilegeCombo.setBean(model);
    // Icons are looked up by action name and set last, after the layout is complete.
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }

  /**
   * Order matters here: beforeInit runs before anything is built, the model comes before any
   * component, each row panel is created before its label and editor, bindings are registered
   * before $completeSetup applies them, and afterInit sees the finished panel.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", menuUI);
    // The model is created first because the bindings and the combo beans all read the model
    // field.
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    $objectMap.put("$JPanel1", lastnamePanel = new JPanel());
    lastnamePanel.setName("$JPanel1");
    lastnamePanel.setLayout(new BorderLayout());
    createLastnameLabel();
    createLastnameEditor();
    $objectMap.put("$JPanel2", firstnamePanel = new JPanel());
    firstnamePanel.setName("$JPanel2");
    firstnamePanel.setLayout(new BorderLayout());
    createFirstnameLabel();
    createFirstnameEditor();
    $objectMap.put("$JPanel3", departmentPanel = new JPanel());
    departmentPanel.setName("$JPanel3");
    departmentPanel.setLayout(new BorderLayout());
    createDepartmentLabel();
    createDepartmentCombo();
    $objectMap.put("$JPanel4", statusPanel = new JPanel());
    statusPanel.setName("$JPanel4");
    statusPanel.setLayout(new BorderLayout());
    createStatusLabel();
    createStatusCombo();
    $objectMap.put("$JPanel5", privilegePanel = new JPanel());
    privilegePanel.setName("$JPanel5");
    privilegePanel.setLayout(new BorderLayout());
    createPrivilegeLabel();
    createPrivilegeCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    // Named after the id under which the constructor-time self-reference was stored.
    setName("$JPanel0");
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Each of the five bindings follows one pattern: apply adds a listener for one model property,
    // process copies that property into one component, and remove detaches the listener. Each step
    // does nothing while the model is null.
    registerDataBinding(new DefaultJAXXBinding(this, "lastnameEditor.text", true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("name", this);
        }
      }

      public void processDataBinding() {
        if (model != null) {
          // Copies the model's "name" value into the last-name field whenever that property fires
          // and when the bindings are first applied.
          SwingUtil.setText(lastnameEditor, model.getName());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("name", this);
        }
      }
    });

    // Same pattern for the first-name field, keyed on the model property "firstName".
    registerDataBinding(new DefaultJAXXBinding(this, "firstnameEditor.text", true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("firstName", this);
        }
      }

      public void processDataBinding() {
        if (model != null) {
          SwingUtil.setText(firstnameEditor, model.getFirstName());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("firstName", this);
        }
      }
    });

    // Same pattern for the department combo, keyed on the model property "department".
    registerDataBinding(new DefaultJAXXBinding(this, "departmentCombo.selectedItem", true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("department", this);
        }
      }

      public void processDataBinding() {
        if (model != null) {
          // Sets the combo's selection from the model value, so a model change also updates the
          // selection shown.
          departmentCombo.setSelectedItem(model.getDepartment());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("department", this);
        }
      }
    });

    // Same pattern for the status combo, keyed on the model property "status".
    registerDataBinding(new DefaultJAXXBinding(this, "statusCombo.selectedItem", true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("status", this);
        }
      }

      public void processDataBinding() {
        if (model != null) {
          statusCombo.setSelectedItem(model.getStatus());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("status", this);
        }
      }
    });

    // Same pattern for the privilege combo, keyed on the model property "privilege".
    registerDataBinding(new DefaultJAXXBinding(this, "privilegeCombo.selectedItem", true) {

      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("privilege", this);
        }
      }

      public void processDataBinding() {
        if (model != null) {
          // The last binding to run in sorted order is statusCombo, not this one, because the
          // TreeMap orders bindings by id.
          privilegeCombo.setSelectedItem(model.getPrivilege());
        }
      }

      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("privilege", this);
        }
      }
    });
  }

}

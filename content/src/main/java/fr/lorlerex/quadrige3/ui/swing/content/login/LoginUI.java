/*
 * Builds the sign-in dialog and keeps its sign-in button in step with the model. Construction runs
 * $initialize once. The handler first puts a fresh LoginUIModel in the dialog's context, and
 * createModel reads it back. The components are then created and registered by id, and
 * $completeSetup lays them out and applies the one data binding. Key releases in the two fields go
 * to the handler, which writes the model, and the model's change events drive the binding that
 * enables the sign-in button. Cancel closes the dialog; sign-in closes it once both values are
 * set.
 */
package fr.lorlerex.quadrige3.ui.swing.content.login;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Sign-in dialog of the synchronisation server: a login and a password above cancel and sign-in
 * buttons.
 */
public class LoginUI extends JDialog implements ApplicationUI<LoginUIModel, LoginUIHandler>, JAXXObject {

  /**
   * Id of the one binding: the sign-in button is enabled only while the model holds both a login
   * and a password.
   */
  public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";

  private static final Log log = LogFactory.getLog(LoginUI.class);
  private static final long serialVersionUID = 1L;

  /**
   * Every component built here, by the id it is registered under; getObjectById("validButton"),
   * for example, gives the sign-in button.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  /**
   * Ids of the bindings being processed right now, so that processDataBinding can stop a binding
   * from re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * A TreeMap, so getDataBindings returns the bindings sorted by id.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Holds this dialog's context values, among them the model that the handler puts in before the
   * components are built.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected JButton cancelButton;
  /**
   * A field initializer, so the handler exists before either constructor body calls $initialize
   * and its beforeInit.
   */
  protected final LoginUIHandler handler = createHandler();
  protected JTextField loginField;
  protected JLabel loginLabel;
  protected LoginUI loginUI = this;
  protected LoginUIModel model;
  protected JPasswordField passwordField;
  protected JLabel passwordLabel;
  protected JButton validButton;
  /**
   * Set at the start of $completeSetup. Until then, applying, processing or removing a binding
   * does nothing, and afterwards $initialize returns at once.
   */
  private boolean allComponentsCreated;
  private JPanel $JPanel0;
  private Table $Table0;

  /**
   * The dialog is owned by the main frame, and the application context is set on it before
   * $initialize builds it.
   */
  public LoginUI(ApplicationUIContext context) {
    super(context.getMainUI());
    ApplicationUIUtil.setApplicationContext(this, context);
    $initialize();
  }

  /**
   * Has no owner frame; the JAXX parent context is given to the dialog before it is built.
   */
  public LoginUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Hooks the binding's listeners and then processes it once, so the target takes the current
   * value at once.
   */
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * Public, so that code outside the dialog can fire its property changes; it only passes them on.
   */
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
   * Skips a binding that is already running, unless forced: if updating the button made the
   * binding fire again, the nested call returns instead of looping. The finally block clears the
   * mark even when the update throws; otherwise the binding would stay blocked.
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
   * Only unhooks the binding's listeners; it stays registered and can be applied again.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Reads the value stored for this class under no name, as setContextValue(T) stores it;
   * createModel finds the model this way.
   */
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

  /**
   * Bound to the button by this method's name, given as a string in createCancelButton, so the
   * name must stay as it is.
   */
  public void doActionPerformed__on__cancelButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.cancel();
  }

  public void doActionPerformed__on__validButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.validate();
  }

  /**
   * Runs on each key release, so the model follows the field as the user types, and the button's
   * state follows the model.
   */
  public void doKeyReleased__on__loginField(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "login");
  }

  /**
   * An emptied field gives a null password, which disables the sign-in button.
   */
  public void doKeyReleased__on__passwordField(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setPassword(event);
  }

  public JButton getCancelButton() {
    return cancelButton;
  }

  @Override
  public LoginUIHandler getHandler() {
    return handler;
  }

  public JTextField getLoginField() {
    return loginField;
  }

  @Override
  public LoginUIModel getModel() {
    return model;
  }

  public JPasswordField getPasswordField() {
    return passwordField;
  }

  public JButton getValidButton() {
    return validButton;
  }

  protected void createCancelButton() {
    cancelButton = new JButton();
    $objectMap.put("cancelButton", cancelButton);
    cancelButton.setName("cancelButton");
    cancelButton.setText(I18n.t("dali.common.cancel", new Object[0]));
    cancelButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton"));
  }

  protected LoginUIHandler createHandler() {
    return new LoginUIHandler();
  }

  protected void createLoginField() {
    loginField = new JTextField();
    $objectMap.put("loginField", loginField);
    loginField.setName("loginField");
    loginField.setColumns(20);
    loginField.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__loginField"));
  }

  protected void createLoginLabel() {
    loginLabel = new JLabel();
    $objectMap.put("loginLabel", loginLabel);
    loginLabel.setName("loginLabel");
    loginLabel.setText(I18n.t("dali.property.user.login", new Object[0]));
  }

  /**
   * Reads the LoginUIModel that the handler's beforeInit has just put in the context, so it must
   * run after that call.
   */
  protected void createModel() {
    model = getContextValue(LoginUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createPasswordField() {
    passwordField = new JPasswordField();
    $objectMap.put("passwordField", passwordField);
    passwordField.setName("passwordField");
    passwordField.setColumns(20);
    passwordField.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__passwordField"));
  }

  protected void createPasswordLabel() {
    passwordLabel = new JLabel();
    $objectMap.put("passwordLabel", passwordLabel);
    passwordLabel.setName("passwordLabel");
    passwordLabel.setText(I18n.t("dali.login.password", new Object[0]));
  }

  protected void createValidButton() {
    validButton = new JButton();
    $objectMap.put("validButton", validButton);
    validButton.setName("validButton");
    validButton.setText(I18n.t("dali.main.menu.authentication", new Object[0]));
    validButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validButton"));
  }

  /**
   * allComponentsCreated is set first, because the binding calls below would do nothing before it.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The table takes the centre of the content pane's BorderLayout, and the button row takes its
    // bottom edge.
    add($Table0);
    add($JPanel0, BorderLayout.PAGE_END);
    // Labels sit in column 0 at their own width, anchored west. Fields sit in column 1, fill their
    // row and take all spare width (weight 1.0). Every cell keeps 3-pixel margins.
    $Table0.add(loginLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(loginField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(passwordLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(passwordField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    $JPanel0.add(cancelButton);
    $JPanel0.add(validButton);
    // Applies the registered binding. A new model holds neither a login nor a password, so the
    // sign-in button starts disabled.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
    validButton.setIcon(SwingUtil.createActionIcon("validate"));
    // Enter in the dialog presses the sign-in button, so the user can sign in from the keyboard.
    getRootPane().setDefaultButton(validButton);
  }

  /**
   * The order matters: beforeInit fills the context before createModel reads it, bindings are
   * registered before $completeSetup applies them, and afterInit sees the finished dialog.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("loginUI", this);
    createModel();
    $Table0 = new Table();
    $objectMap.put("$Table0", $Table0);
    $Table0.setName("$Table0");
    createLoginLabel();
    createLoginField();
    createPasswordLabel();
    createPasswordField();
    $JPanel0 = new JPanel();
    $objectMap.put("$JPanel0", $JPanel0);
    $JPanel0.setName("$JPanel0");
    // One row, with as many equal-width columns as there are buttons.
    $JPanel0.setLayout(new GridLayout(1, 0));
    createCancelButton();
    createValidButton();
    setName("loginUI");
    getContentPane().setLayout(new BorderLayout());
    setTitle(I18n.t("dali.login.title", new Object[0]));
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Listens to the model's login and password properties. The update enables the button only
    // when neither is null, so a login typed with an empty password field leaves the button
    // disabled.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALID_BUTTON_ENABLED, true, true) {
      @Override
      public void applyDataBinding() {
        // All three steps do nothing when the context held no model.
        if (model != null) {
          model.addPropertyChangeListener("login", this);
          model.addPropertyChangeListener("password", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          validButton.setEnabled(model.getLogin() != null && model.getPassword() != null);
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("login", this);
          model.removePropertyChangeListener("password", this);
        }
      }
    });
  }
}

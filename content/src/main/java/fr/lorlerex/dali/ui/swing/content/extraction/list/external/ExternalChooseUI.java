/*
 * A modal, non-resizable dialog that asks for an email address and a file name and offers cancel
 * and validate buttons. Every constructor ends in $initialize, which takes the
 * ExternalChooseUIModel from the context, builds the validator and widgets, registers three
 * bindings and then calls $completeSetup to lay everything out and start the bindings. The
 * bindings copy the model's email and fileName into the two text fields and its valid flag into
 * the validate button, and refresh whenever the model fires those property changes. In the other
 * direction, key releases and button clicks go to ExternalChooseUIHandler. Context values are
 * stored in a private DefaultJAXXContext.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.list.external;

import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ExternalChooseUI extends JDialog implements DaliUI<ExternalChooseUIModel, ExternalChooseUIHandler>, JAXXObject, JAXXValidator {

    /**
     * Ids of the three bindings built in $registerDefaultBindings; they must equal the ids passed
     * there, because applyDataBinding, processDataBinding and removeDataBinding find bindings by
     * id and silently do nothing for an unknown one.
     */
    public static final String BINDING_EMAIL_FIELD_TEXT = "emailField.text";

    public static final String BINDING_FILE_NAME_FIELD_TEXT = "fileNameField.text";

    public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";

    /**
     * Logger.
     */
    private static final Log log = LogFactory.getLog(ExternalChooseUI.class);

    private static final long serialVersionUID = 1L;

    /** <tt>$activeBindings</tt> holds the bindings currently being processed */
    protected List<Object> $activeBindings;

    protected Map<String, Object> $bindingSources;

    /** <tt>$bindings</tt> stores internals JAXXBindings */
    protected final Map<String, JAXXBinding> $bindings;

    /** <tt>$objectMap</tt> contains all Ids object */
    protected Map<String, Object> $objectMap;

    protected Map<?, ?> $previousValues;

    /** <tt>allComponentsCreated</tt> is used internally to see when all components are created */
    private boolean allComponentsCreated;

    /** <tt>delegateContext</tt> is used to delegate setContextValue() */
    protected final JAXXContext delegateContext;

    protected JButton cancelButton;

    /**
     * Links this field to the "email" property checked by the validator whose id is "validator";
     * the SwingValidatorUtil calls read these annotations.
     */
    @ValidatorField(validatorId = "validator", propertyName = "email", editorName = "emailField")
    protected JTextField emailField;

    protected JLabel emailLabel;

    /**
     * Reference to the dialog itself, set in the instance initializer and stored in $objectMap
     * under "externalChooseUI" so the dialog can be found by id like any child.
     */
    protected ExternalChooseUI externalChooseUI;

    @ValidatorField(validatorId = "validator", propertyName = "fileName", editorName = "fileNameField")
    protected JTextField fileNameField;

    protected JLabel fileNameLabel;

    /**
     * Final and built in the instance initializer, so it already exists when a constructor calls
     * $initialize, which calls handler.beforeInit first.
     */
    protected final ExternalChooseUIHandler handler;

    /** <tt>model</tt> stores all states. */
    protected ExternalChooseUIModel model;

    protected JButton validButton;

    /**
     * The validator's bean is the model, attached in addChildrenToValidator once all components
     * exist.
     */
    @Validator(validatorId = "validator")
    protected SwingValidator<ExternalChooseUIModel> validator;

    /**
     * Starts empty and is replaced near the end of $completeSetup by the ids SwingValidatorUtil
     * finds; until then getValidator returns null for every id.
     */
    protected List<String> validatorIds;

    /**
     * Bottom row that holds the cancel and validate buttons.
     */
    private JPanel $JPanel0;

    /**
     * Grid that holds the two label and field pairs.
     */
    private Table $Table0;

    {
        // init context
        $objectMap = new HashMap<String, Object>();
        // Java runs this initializer block right after the JDialog super constructor and before
        // any constructor body, so every map and the handler exist before $initialize uses them.
        $previousValues = new HashMap<Object, Object>();
        $bindingSources = new HashMap<String, Object>();
        delegateContext = new DefaultJAXXContext();
        // A TreeMap keeps bindings sorted by id, so getDataBindings and the apply loop in
        // $completeSetup run in the order emailField.text, fileNameField.text,
        // validButton.enabled.
        $bindings = new TreeMap<String, JAXXBinding>();
        $activeBindings = new ArrayList<Object>();

        externalChooseUI = this;
        validatorIds = new ArrayList<String>();

        // createHandler is protected, so a subclass can supply its own handler; it is called
        // before the subclass constructor body runs.
        handler = createHandler();

    }

    /**
     * Registers the binding's model listener, then processes it once so the widget shows the
     * current model value at once. Before $completeSetup has set allComponentsCreated, or for an
     * unknown id, both steps do nothing.
     */
    public void applyDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        processDataBinding($binding);
    }

    /**
     * Re-declared only to make JDialog's protected firePropertyChange public; the event is passed
     * on unchanged.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    /**
     * Returns null for an id that was never registered.
     */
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
     * $activeBindings works as a reentrancy guard: while a binding id is being processed, a nested
     * call for the same id returns at once unless $force is true. This stops a widget update that
     * fires a model change from looping back into the same binding. The finally block removes the
     * id even if the binding throws, so later updates are not blocked.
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
     * A second binding with the same id replaces the first in the map; the first one's listener
     * stays attached unless it was removed.
     */
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Detaches the binding's model listener but keeps it in $bindings, so applyDataBinding can
     * attach it again later.
     */
    public void removeDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }

    /**
     * The one-argument lookup and removal methods use a null name, which means the unnamed entry
     * for that class.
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

    /**
     * Walks up the Swing hierarchy from this dialog to the nearest ancestor of the given type.
     */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klazz) {
        return SwingUtil.getParentContainer(this, klazz);
    }

    public <O extends Container> O getParentContainer(Object o, Class<O> klazz) {
        return SwingUtil.getParentContainer(o, klazz);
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
     * Looks up $objectMap only for ids found by detectValidators, so an id missing from
     * validatorIds gives null even if an object with that id exists.
     */
    public SwingValidator<?> getValidator(String validatorId) {
        return (SwingValidator<?>) (validatorIds.contains(validatorId) ? getObjectById(validatorId) : null);
    }

    public List<String> getValidatorIds() {
        return validatorIds;
    }

    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }

    /**
     * Compressed descriptor kept as opaque data; $getJAXXObjectDescriptor decodes it on request.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Vz28bRRR+dmOndlLaJjQU2tK0jfgh0DrcKoJKIdQikdMiEqqqvjDenSRTze4sM7PtlrSIMyf+BLhzQeLGCXHgzIEL4l9AiAPXqm9m17tee7d2JSx57Z33vu+97828Nz/8DQ0l4dI9EseOjALNfOpsf3Dnzq3BPerqj6hyJQu1kJB8anWo92HBy9aVhiv9noF3UnhnU/ihCGgwgt7oQVvph5yqQ0q1hgtFhKtUZzczb8RhJIesWVJlrN/9+0/9W+/r7+sAcYjZLaCU1WmoXMlcD+rM07CEke6TDifBAaYhWXCA+Z4wa5ucKHWT+PQL+Arme9AMiUQyDZdnl2w5LD4ONZyisaYyIHzzUAhFP9vSsL0vHbYvqU+l4xHOnIg56gFm4bgi0EjqIEYSVzMROJwp+245nBtjZGFoIzU1NHzhUa7h1v9HvmMY8wit+0jnEZSq4a1C0TNDGmnXPG8PF3OG+bU9MuB0XcPZAj5BWZvxbGWANvUJ4z0yMMqWzAbFqfO2XTRuS2PeXUY57vFKwXsPRVpDEXFin3Fqtjtje6nCIQO/UnQ4vrb9CQkoXx/Pz64W1Sy6JHAp/zDSGrcClgv+yarxvJgBFmxhc8taapZwrlA/bCcnb6f8vNf60JARLmPB+5Md+Cmakt47O9Z7htBan6ws//HzXz91hw23iLHPlLqOzAtshFCKkErNTOiTSbdFmvHODgk3+tBSlOOwscPkfEliu6kZk8N4pw3cMXDnY6IOkaIx/+cvv658/vsxqHehzQXxusT4b0FLH0qsguBeHL5/3Wa0+OA4Pk/h9xieYbSyL81Bw47ZJ1yZX820eX/VtstId2SNkTqYFiN4EOe0jGiMZTtfUrYs90Hrt/+Wd3+8PixdDaW8XOmel69xF5os4Cygdlqlg6h0Oi2EikaeyAdO2QiCkhkUpj35tn2uT1Sqjgebm5bommZfPMob67GRj3Qa1irLZb0di48jE+CqlW/+vQuFpp6WRy2LtnRk55tzQPUNA3/jzcfV3DbT59N48qjQ6bnM1ytlDgHVSovjZXaxZ3Kx3ZShQm9xPk2LMId7yd65GuwE1BcBczWcs+pc4eO7k4wnx8+s7UTylrk5oJmY8x2ZhOLE0kLwPRbuVbmUiSjMxWkaGhMaLoxGSa8iWqmCuC4NdabixTLwuI4Kp3kamEmCl83pdMOYsrdexWaNjvMZDkOTk4cCneGF9zAeWR2wwMOr4toEdc0827MwDoT0qDT2R+Usy1NZzPLRMxhWZznmzE0utAqOKzNl8c0zGF5DhqdOb/4W6woAAA==";

    /** Constructor with parent context */
    public ExternalChooseUI(DaliUIContext context) {
        // The main UI becomes the dialog owner. The application context is attached before
        // $initialize, so it is already in place when createModel reads the model from the
        // context.
        super(context.getMainUI());
        ApplicationUIUtil.setApplicationContext(this, context);
        $initialize();
    }

    /**
     * Constructors without a JAXXContext skip initContext, so createModel can only look in the
     * dialog's own new context.
     */
    public ExternalChooseUI(java.awt.Window arg0) {
        super(arg0);
        $initialize();
    }

    /**
     * initContext runs before $initialize so the parent context is linked when createModel looks
     * up the ExternalChooseUIModel.
     */
    public ExternalChooseUI(JAXXContext context, java.awt.Window arg1) {
        super(arg1);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    /**
     * The remaining constructors mirror each JDialog constructor in pairs: one passes the
     * arguments to super and initializes, and its twin also links a JAXXContext first.
     */
    public ExternalChooseUI(java.awt.Dialog arg0, String arg1, boolean arg2, java.awt.GraphicsConfiguration arg3) {
        super(arg0, arg1, arg2, arg3);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, java.awt.Dialog arg1, String arg2, boolean arg3, java.awt.GraphicsConfiguration arg4) {
        super(arg1, arg2, arg3, arg4);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(java.awt.Dialog arg0, String arg1, boolean arg2) {
        super(arg0, arg1, arg2);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, java.awt.Dialog arg1, String arg2, boolean arg3) {
        super(arg1, arg2, arg3);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(java.awt.Dialog arg0, String arg1) {
        super(arg0, arg1);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, java.awt.Dialog arg1, String arg2) {
        super(arg1, arg2);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(java.awt.Window arg0, String arg1, java.awt.Dialog.ModalityType arg2, java.awt.GraphicsConfiguration arg3) {
        super(arg0, arg1, arg2, arg3);
        $initialize();
    }

    /**
     * ModalityType here is overwritten by setModal(true) inside $initialize.
     */
    public ExternalChooseUI(JAXXContext context, java.awt.Window arg1, String arg2, java.awt.Dialog.ModalityType arg3, java.awt.GraphicsConfiguration arg4) {
        super(arg1, arg2, arg3, arg4);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(java.awt.Window arg0, String arg1, java.awt.Dialog.ModalityType arg2) {
        super(arg0, arg1, arg2);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, java.awt.Window arg1, String arg2, java.awt.Dialog.ModalityType arg3) {
        super(arg1, arg2, arg3);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(java.awt.Window arg0, String arg1) {
        super(arg0, arg1);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, java.awt.Window arg1, String arg2) {
        super(arg1, arg2);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(java.awt.Window arg0, java.awt.Dialog.ModalityType arg1) {
        super(arg0, arg1);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, java.awt.Window arg1, java.awt.Dialog.ModalityType arg2) {
        super(arg1, arg2);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(Frame arg0, String arg1) {
        super(arg0, arg1);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, Frame arg1, String arg2) {
        super(arg1, arg2);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(Frame arg0, boolean arg1) {
        super(arg0, arg1);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, Frame arg1, boolean arg2) {
        super(arg1, arg2);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(Frame arg0) {
        super(arg0);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, Frame arg1) {
        super(arg1);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    /**
     * Decodes the compressed descriptor string with JAXXUtil each time it is called.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        JAXXObjectDescriptor descriptor = JAXXUtil.decodeCompressedJAXXObjectDescriptor(
                $jaxxObjectDescriptor);
        return descriptor;
    }

    /** Default constructor */
    public ExternalChooseUI() {
        // Uses JDialog's no-argument constructor, so there is no owner and no JAXXContext.
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context) {
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(Dialog arg0, boolean arg1) {
        super(arg0, arg1);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, Dialog arg1, boolean arg2) {
        super(arg1, arg2);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(Dialog arg0) {
        super(arg0);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, Dialog arg1) {
        super(arg1);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(Frame arg0, String arg1, boolean arg2, java.awt.GraphicsConfiguration arg3) {
        super(arg0, arg1, arg2, arg3);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, Frame arg1, String arg2, boolean arg3, java.awt.GraphicsConfiguration arg4) {
        super(arg1, arg2, arg3, arg4);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ExternalChooseUI(Frame arg0, String arg1, boolean arg2) {
        super(arg0, arg1, arg2);
        $initialize();
    }

    public ExternalChooseUI(JAXXContext context, Frame arg1, String arg2, boolean arg3) {
        super(arg1, arg2, arg3);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    /**
     * Guarded because it needs components built by $initialize. JDialog.add forwards to the
     * content pane's BorderLayout, so the form goes to the center and the button row to "Last",
     * the page end.
     */
    protected void addChildrenToExternalChooseUI() {
        if (!allComponentsCreated) {
            return;
        }
        add($Table0);
        add($JPanel0, "Last");
    }

    /**
     * The ImageValidationUI class draws validation marks over the fields wrapped in
     * $completeSetup. If the context had no model, the bean is null.
     */
    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }

    /**
     * Only logs and hands off; what cancelling does is decided in ExternalChooseUIHandler.cancel.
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
        handler.valid();
    }

    /**
     * Runs on every key release; the handler gets the event together with "email", the name of the
     * model property this field edits.
     */
    public void doKeyReleased__on__emailField(KeyEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setText(event, "email");
    }

    /**
     * Same as the email field, but it tells the handler the text belongs to "fileName".
     */
    public void doKeyReleased__on__fileNameField(KeyEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setText(event, "fileName");
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    public JTextField getEmailField() {
        return emailField;
    }

    public JLabel getEmailLabel() {
        return emailLabel;
    }

    public JTextField getFileNameField() {
        return fileNameField;
    }

    public JLabel getFileNameLabel() {
        return fileNameLabel;
    }

    @Override
    public ExternalChooseUIHandler getHandler() {
        return handler;
    }

    @Override
    public ExternalChooseUIModel getModel() {
        return model;
    }

    public JButton getValidButton() {
        return validButton;
    }

    public SwingValidator<ExternalChooseUIModel> getValidator() {
        return validator;
    }

    protected JPanel get$JPanel0() {
        return $JPanel0;
    }

    protected Table get$Table0() {
        return $Table0;
    }

    protected void createCancelButton() {
        $objectMap.put("cancelButton", cancelButton = new JButton());
        cancelButton.setName("cancelButton");
        cancelButton.setText(I18n.t("dali.common.cancel"));
        cancelButton.setToolTipText(I18n.t("dali.common.cancel"));
        // JAXXUtil builds the listener by reflection from the method name string, so renaming
        // doActionPerformed__on__cancelButton breaks the click at runtime without a compile error.
        cancelButton.addActionListener((ActionListener) JAXXUtil.getEventListener(
                ActionListener.class,
                "actionPerformed",
                this,
                "doActionPerformed__on__cancelButton"));
    }

    protected void createEmailField() {
        $objectMap.put("emailField", emailField = new JTextField());
        emailField.setName("emailField");
        // Fifteen columns sets the preferred width that pack uses; extra width comes from the grid
        // weight in $completeSetup.
        emailField.setColumns(15);
        emailField.addKeyListener((KeyListener) JAXXUtil.getEventListener(
                KeyListener.class,
                "keyReleased",
                this,
                "doKeyReleased__on__emailField"));
    }

    protected void createEmailLabel() {
        $objectMap.put("emailLabel", emailLabel = new JLabel());
        emailLabel.setName("emailLabel");
        emailLabel.setText(I18n.t("dali.extraction.external.email.label"));
    }

    protected void createFileNameField() {
        $objectMap.put("fileNameField", fileNameField = new JTextField());
        fileNameField.setName("fileNameField");
        fileNameField.setColumns(15);
        // The listener is bound by name to doKeyReleased__on__fileNameField; keyReleased fires
        // after the character has reached the field's text.
        fileNameField.addKeyListener((KeyListener) JAXXUtil.getEventListener(
                KeyListener.class,
                "keyReleased",
                this,
                "doKeyReleased__on__fileNameField"));
    }

    protected void createFileNameLabel() {
        $objectMap.put("fileNameLabel", fileNameLabel = new JLabel());
        fileNameLabel.setName("fileNameLabel");
        fileNameLabel.setText(I18n.t("dali.extraction.external.fileName.label"));
    }

    protected ExternalChooseUIHandler createHandler() {
        return new ExternalChooseUIHandler();
    }

    protected void createModel() {
        // Takes the model from the context and does not create one; if none was put in the
        // context, model is null and every binding skips its work.
        $objectMap.put("model", model = getContextValue(ExternalChooseUIModel.class));
    }

    protected void createValidButton() {
        $objectMap.put("validButton", validButton = new JButton());
        validButton.setName("validButton");
        validButton.setText(I18n.t("dali.common.validate"));
        validButton.setToolTipText(I18n.t("dali.common.validate"));
        // Reflection links clicks to doActionPerformed__on__validButton by name; the button's
        // enabled state comes from the model's valid binding.
        validButton.addActionListener((ActionListener) JAXXUtil.getEventListener(
                ActionListener.class,
                "actionPerformed",
                this,
                "doActionPerformed__on__validButton"));
    }

    protected void createValidator() {
        // Creates the validator for the model class with a null context name; the bean is attached
        // later in addChildrenToValidator.
        $objectMap.put("validator", validator = SwingValidator.newValidator(ExternalChooseUIModel.class, null));
    }

    private void $completeSetup() {
        // The flag must be set first, because the addChildren methods and every binding method do
        // nothing while it is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToExternalChooseUI();
        addChildrenToValidator();
        // Column 0 holds labels with weightx 0 and column 1 holds fields with weightx 1, so extra
        // width goes to the fields; row 0 is email and row 1 is file name, each with 3-pixel
        // insets.
        $Table0.add(emailLabel, new GridBagConstraints(0,
                0,
                1,
                1,
                0d,
                0d,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(3, 3, 3, 3),
                0,
                0));
        // Wrapping the field in a JXLayer gives the validation UI a layer to paint on; the
        // wrapper, not the bare field, is what sits in the grid.
        $Table0.add(SwingUtil.boxComponentWithJxLayer(emailField), new GridBagConstraints(1,
                0,
                1,
                1,
                1d,
                0d,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(3, 3, 3, 3),
                0,
                0));
        $Table0.add(fileNameLabel, new GridBagConstraints(0,
                1,
                1,
                1,
                0d,
                0d,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(3, 3, 3, 3),
                0,
                0));
        $Table0.add(SwingUtil.boxComponentWithJxLayer(fileNameField), new GridBagConstraints(1,
                1,
                1,
                1,
                1d,
                0d,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(3, 3, 3, 3),
                0,
                0));
        $JPanel0.add(cancelButton);
        $JPanel0.add(validButton);
        // Starts every registered binding: each attaches its model listener and copies the current
        // model value into its widget.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        $Table0.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        emailLabel.setLabelFor(emailField);
        fileNameLabel.setLabelFor(fileNameField);
        // The mnemonic is the first character of the translated mnemonic text, or 'Z' when that
        // text gives no character.
        cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.cancel.mnemonic"), 'Z'));
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
        validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.validate.mnemonic"), 'Z'));
        validButton.setIcon(SwingUtil.createActionIcon("accept"));
        // Packed only after every child and border is in place, so the dialog size fits the
        // finished layout.
        externalChooseUI.pack();
        // Detection and installUI come last so they find the wrapped fields and the validator
        // whose bean is already set.
        validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    /**
     * The guard makes a second call a no-op once setup has finished. handler.beforeInit runs
     * before any component exists and handler.afterInit runs after the bindings are live.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        handler.beforeInit(this);


        $objectMap.put("externalChooseUI", externalChooseUI);
        createModel();
        createValidator();
        // Components are created before $registerDefaultBindings and $completeSetup, which read
        // these fields.
        $objectMap.put("$Table0", $Table0 = new Table());
        $Table0.setName("$Table0");
        createEmailLabel();
        createEmailField();
        createFileNameLabel();
        createFileNameField();
        $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
        $JPanel0.setName("$JPanel0");
        // One row with as many columns as children, so the two buttons get equal widths.
        $JPanel0.setLayout(new GridLayout(1, 0));
        createCancelButton();
        createValidButton();
        setName("externalChooseUI");
        externalChooseUI.getContentPane().setLayout(new BorderLayout());
        setResizable(false);
        setTitle(I18n.t("dali.extraction.external.title"));
        // Being modal, showing the dialog blocks the calling event code until the dialog is
        // hidden.
        setModal(true);
        $registerDefaultBindings();
        $completeSetup();


        handler.afterInit(this);
    }

    /**
     * Each binding follows one model property: applyDataBinding adds a listener for that property
     * name, processDataBinding copies the value into the widget, and removeDataBinding detaches
     * it. Each checks for a null model.
     */
    private void $registerDefaultBindings() {
        // emailField.text follows model.email
        registerDataBinding(new DefaultJAXXBinding(this,
                                                   "emailField.text",
                                                   true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("email",
                                                    this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Called when the model fires "email" and once in $completeSetup; it copies
                    // the model value into the field.
                    SwingUtil.setText(emailField, model.getEmail());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("email",
                                                       this);
                }
            }

        });
        // fileNameField.text follows model.fileName
        registerDataBinding(new DefaultJAXXBinding(this,
                                                   "fileNameField.text",
                                                   true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("fileName",
                                                    this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Called when the model fires "fileName"; it writes the model's file name into
                    // the field.
                    SwingUtil.setText(fileNameField, model.getFileName());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("fileName",
                                                       this);
                }
            }

        });
        // validButton.enabled follows model.valid
        registerDataBinding(new DefaultJAXXBinding(this,
                                                   "validButton.enabled",
                                                   true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("valid",
                                                    this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // The validate button can be pressed only while the model reports itself
                    // valid, and it changes each time the model fires "valid".
                    validButton.setEnabled(model.isValid());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("valid",
                                                       this);
                }
            }

        });
    }


}

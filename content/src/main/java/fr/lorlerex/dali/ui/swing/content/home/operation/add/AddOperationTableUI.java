package fr.lorlerex.dali.ui.swing.content.home.operation.add;

import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor;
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Dialog box to add new sampling operations.
 */
public class AddOperationTableUI extends JDialog implements DaliUI<AddOperationTableUIModel, AddOperationTableUIHandler>, JAXXObject {


    /** Constant <code>BINDING_NB_OPERATION_EDITOR_NUMBER_VALUE="nbOperationEditor.numberValue"</code> */
    public static final String BINDING_NB_OPERATION_EDITOR_NUMBER_VALUE = "nbOperationEditor.numberValue";
    /** Constant <code>BINDING_VALID_BUTTON_ENABLED="validButton.enabled"</code> */
    public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";
    /**
     * Compressed descriptor of this dialog's objects, read only through $getJAXXObjectDescriptor.
     * Keep it in step with the components and bindings declared below.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1WQW8bRRQeu7YTO23TNBCC2kIbWslBaNwKhCoFQdOkLq4cJ6pNVeFDGO9O7KnGM9vd2cbGSuHIkZ8Ady5I3DghDpw5cEH8BYQ49Ip4M7ter+N17UMjZb2e9973vvdmvjf+4W+U9Vx07Qnp9bDrC8W6FD/Yfvx4v/WEWmqXepbLHCVdFPyl0ijdREt2tO4p9E6zqsNLYXhpR3YdKaiIRW9VUcFTfU69DqVKoSvjEZbnleqReavn+O4QNSKVhPrdv/+kv7W//j6NUM8BdgUo5eqsqFElmSpKM1uhi5DpGSlxItpAw2WiDXzP6bUdTjyvRrr0KXqOFqoo5xAXwBTamL9kg2Hiew7kIra971CXKCbFLiNcthW6f+RiduTSLnWxTTjDPsPeMfDAlhQKYHFHQjFyGIcBBG/HgBqkxelnFccxiXIKZbvSplyh6itC3tNwI/jF6w8OiKD8JhSk+9QLQYNV7ZSPfC+IVoRWJS3NajzGLGrn5ShmJRZzz2bQToW2YqU89YntsjZ9P15PuAVY+N0W+NTMRxA9jl6APZKca64KvTHGpR5ZxotYIad7ohB+OSGlvXBdv5sAjbQ+0cFb+vvKeLKzFhEW5Xd9pWCT0OoYw2BVe74VBSw9g621R5aN0OyiS2NqAJ3hkc5GQkg1Udb1YVmh9eakNB+CKRDl+ilRakBj/W9t9Y+f//qpHFfi64musUECCnFcffQU06mXAxn6ivHSHnG2mijvUQ5TyEyZywnE6qEZyEG+FR2OdTj+lHgdgMgu/PnLr2tf/H4GpcuowCWxy0T7V1BedVzoguR2z/nkjmF09ngRnhfg/4xCebCyL4N9zijXh4+sYkp/vWF0ZGTjka7DYVeik4EFPcahn5Yg4WF4D5p3OaF5UQWt/G8vVus/3hk2MAUFvTnVfdTE7OcoxwSQoGaYhXMqcXgtOR71bTmaR0kTCiWOKCeU/rvmiSc6llIo15KuDVuJaoO75i1odR9bLiWKNnRT7MBSVMWNuZq4sbl50vN1yg9NS/TbbaS3Qu/MLFJpUBnXs6Wsx8fqYGKmnOjNoT0Y5+/NohPOFAOXxGhiyM0itwhnjPhKHkjHh2uhNOgQYXNI0aZqR4oj1i5uYuZtD13i06y4CcwLAaVG34GztjyowDRvQ7il9xLM5wLzAVGKujBE1gaVWuPwg8Pdyv1Ko354sN1o3HtYA8fFUIJ9GCOxIgAT5HFscg8H0c0pJOvgGOcX+BuW5w8DCe+LsrR8kHFuoOVwopOZiEeEa3GtD8yFpYFrIxIGItOiBJIvBB6J52HyupjV/gxMWXbrttgTtCsFsxS6ZI4A3CLwHQcDGHcjawEOM4BX9K2JcoE5Oj0XJ0OhPiUlbzCnMc0lqZCxyT+rhuxEDVfiWcydAMqbWgWxLOqoqIrXkoJP1zHFaYEKrUj4LbUSbiTzHmlrMVnA8QtrntnCSV+CMzr/EeQjV1tM2CDRjyegU/pZmImol5/rx1fJCG/PwSnDrOCynYJxbS4W37wE4Tog/A9/T2l5oAsAAA==";
    private static final Log log = LogFactory.getLog(AddOperationTableUI.class);
    private static final long serialVersionUID = 1L;
    protected List<Object> $activeBindings = new ArrayList<Object>();
    protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
    /**
     * A TreeMap keeps bindings sorted by id, so getDataBindings and the bulk apply in
     * $completeSetup handle "nbOperationEditor.numberValue" before "validButton.enabled".
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();
    /**
     * The wildcard type means nothing can be put into this map through this field.
     */
    protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
    /**
     * Stays false until $completeSetup starts. Until then the addChildren methods and the apply,
     * process and remove binding methods do nothing. Once true, $initialize returns at once, so
     * setup runs a single time.
     */
    private boolean allComponentsCreated;
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    /**
     * Alias of this dialog, registered in $objectMap under "addOperationDialog" and used to pack
     * it.
     */
    protected AddOperationTableUI addOperationDialog = this;
    protected SwingTable addOperationTable;
    protected JButton cancelButton;


    /**
     * Built by a field initializer, so the handler exists before any constructor body calls
     * $initialize, which hands it this dialog in beforeInit.
     */
    protected final AddOperationTableUIHandler handler = createHandler();

    protected AddOperationTableUIModel model;
    protected NumberEditor nbOperationEditor;
    protected JLabel nbOperationLabel;
    protected JScrollPane scrollPane;
    protected JButton validButton;
    private JPanel topPanel;
    private JPanel buttonPanel;

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param context a {@link fr.lorlerex.dali.ui.swing.DaliUIContext} object.
     */
    public AddOperationTableUI(DaliUIContext context) {
        // The application's main window becomes the owner.
        super(context.getMainUI());
        // Runs before $initialize, so anything it places in this dialog's context is there when
        // createModel looks up the model.
        ApplicationUIUtil.setApplicationContext(this, context);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Window} object.
     */
    public AddOperationTableUI(Window owner) {
        super(owner);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Window} object.
     */
    public AddOperationTableUI(JAXXContext parentContext, Window owner) {
        super(owner);
        // The parent context is attached before $initialize for the same reason: createModel reads
        // the model from the context.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public AddOperationTableUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public AddOperationTableUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     */
    public AddOperationTableUI(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     */
    public AddOperationTableUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     */
    public AddOperationTableUI(Dialog owner, String title) {
        super(owner, title);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     */
    public AddOperationTableUI(JAXXContext parentContext, Dialog owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public AddOperationTableUI(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public AddOperationTableUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     */
    public AddOperationTableUI(Window owner, String title, Dialog.ModalityType modalityType) {
        super(owner, title, modalityType);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     */
    public AddOperationTableUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType) {
        super(owner, title, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     */
    public AddOperationTableUI(Window owner, String title) {
        super(owner, title);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     */
    public AddOperationTableUI(JAXXContext parentContext, Window owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Window} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     */
    public AddOperationTableUI(Window owner, Dialog.ModalityType modalityType) {
        super(owner, modalityType);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Window} object.
     * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
     */
    public AddOperationTableUI(JAXXContext parentContext, Window owner, Dialog.ModalityType modalityType) {
        super(owner, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     */
    public AddOperationTableUI(Frame owner, String title) {
        super(owner, title);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     */
    public AddOperationTableUI(JAXXContext parentContext, Frame owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Frame} object.
     * @param modal a boolean.
     */
    public AddOperationTableUI(Frame owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Frame} object.
     * @param modal a boolean.
     */
    public AddOperationTableUI(JAXXContext parentContext, Frame owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Frame} object.
     */
    public AddOperationTableUI(Frame owner) {
        super(owner);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Frame} object.
     */
    public AddOperationTableUI(JAXXContext parentContext, Frame owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     */
    public AddOperationTableUI() {
        // No parent context is attached here, so the model can only come from what
        // handler.beforeInit puts in this dialog's own context.
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public AddOperationTableUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Dialog} object.
     * @param modal a boolean.
     */
    public AddOperationTableUI(Dialog owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Dialog} object.
     * @param modal a boolean.
     */
    public AddOperationTableUI(JAXXContext parentContext, Dialog owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Dialog} object.
     */
    public AddOperationTableUI(Dialog owner) {
        super(owner);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Dialog} object.
     */
    public AddOperationTableUI(JAXXContext parentContext, Dialog owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public AddOperationTableUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     * @param gc a {@link java.awt.GraphicsConfiguration} object.
     */
    public AddOperationTableUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param owner a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     */
    public AddOperationTableUI(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    /**
     * <p>Constructor for AddOperationTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     * @param modal a boolean.
     */
    public AddOperationTableUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the string again on every call; nothing is cached.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /** {@inheritDoc} */
    public void applyDataBinding(String $binding) {
        // Applying registers the listener on the model, then processDataBinding pushes the current
        // model value into the component once.
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        processDataBinding($binding);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Overridden only to make the inherited protected method public, so bindings can fire
        // changes on this dialog.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * <p>Getter for the field <code>$objectMap</code>.</p>
     *
     * @return a {@link java.util.Map} object.
     */
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    /** {@inheritDoc} */
    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    /** {@inheritDoc} */
    public JAXXBinding[] getDataBindings() {
        // The array follows the sorted id order of the map.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    /** {@inheritDoc} */
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /** {@inheritDoc} */
    public void processDataBinding(String $binding, boolean $force) {
        // Guards against re-entry: a binding already running is skipped unless forced. This stops
        // a loop when pushing a value makes the model fire the same property again.
        if (!$force && $activeBindings.contains($binding)) {
            return;
        }
        // The list can hold duplicates. When forced, remove drops only one entry, so a nested
        // forced run leaves the outer guard in place.
        $activeBindings.add($binding);
        try {
            if (allComponentsCreated && $bindings.containsKey($binding)) {
                getDataBinding($binding).processDataBinding();
            }
        } finally {
            // In finally, so a failing binding does not stay marked active and block every later
            // update.
            $activeBindings.remove($binding);
        }
    }

    /** {@inheritDoc} */
    public void processDataBinding(String $binding) {
        processDataBinding($binding, false);
    }

    /** {@inheritDoc} */
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /** {@inheritDoc} */
    public void removeDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> clazz) {
        // A null name addresses the unnamed entry for that type.
        return delegateContext.getContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> clazz, String name) {
        return delegateContext.getContextValue(clazz, name);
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
    public <O extends Container> O getParentContainer(Class<O> klass) {
        // Walks the ancestors of this dialog, not of an arbitrary component.
        return SwingUtil.getParentContainer(this, klass);
    }

    /**
     * <p>getParentContainer.</p>
     *
     * @param c a {@link java.lang.Object} object.
     * @param klass a {@link java.lang.Class} object.
     * @param <O> a O object.
     * @return a O object.
     */
    public <O extends Container> O getParentContainer(Object c, Class<O> klass) {
        return SwingUtil.getParentContainer(c, klass);
    }

    /** {@inheritDoc} */
    public <T> void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    /** {@inheritDoc} */
    public <T> void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    /** {@inheritDoc} */
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    /**
     * <p>doActionPerformed__on__cancelButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__cancelButton(ActionEvent event) {
        // The check avoids building the event's string when debug is off.
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Closing and any rollback are left to the handler.
        handler.cancel();
    }

    /**
     * <p>doActionPerformed__on__validButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__validButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Creation of the operations is left to the handler. The button can only be clicked while
        // the model reports itself valid.
        handler.valid();
    }

    /**
     * <p>Getter for the field <code>addOperationTable</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
     */
    public SwingTable getAddOperationTable() {
        return addOperationTable;
    }

    /**
     * <p>Getter for the field <code>cancelButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getCancelButton() {
        return cancelButton;
    }

    /** {@inheritDoc} */
    public AddOperationTableUIHandler getHandler() {
        return handler;
    }

    /** {@inheritDoc} */
    public AddOperationTableUIModel getModel() {
        return model;
    }

    /**
     * <p>Getter for the field <code>nbOperationEditor</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor} object.
     */
    public NumberEditor getNbOperationEditor() {
        return nbOperationEditor;
    }

    /**
     * <p>Getter for the field <code>nbOperationLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getNbOperationLabel() {
        return nbOperationLabel;
    }

    /**
     * <p>Getter for the field <code>scrollPane</code>.</p>
     *
     * @return a {@link javax.swing.JScrollPane} object.
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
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
     * <p>Getter for the field <code>topPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel get$JPanel0() {
        return topPanel;
    }

    /**
     * <p>Getter for the field <code>buttonPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel get$JPanel1() {
        return buttonPanel;
    }

    /**
     * <p>addChildrenToAddOperationDialog.</p>
     */
    protected void addChildrenToAddOperationDialog() {
        // Does nothing when called before $completeSetup has set the flag.
        if (!allComponentsCreated) {
            return;
        }
        // These positions assume the BorderLayout set on the content pane in $initialize.
        add(topPanel, BorderLayout.PAGE_START);
        add(scrollPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.PAGE_END);
    }

    /**
     * <p>addChildrenToScrollPane.</p>
     */
    protected void addChildrenToScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        // Adding to the viewport, not the scroll pane itself, is what makes the table scroll.
        scrollPane.getViewport().add(addOperationTable);
    }

    /**
     * <p>createAddOperationTable.</p>
     */
    protected void createAddOperationTable() {
        // The map key matches the component name, so getObjectById("addOperationTable") finds it.
        $objectMap.put("addOperationTable", addOperationTable = new SwingTable());
        addOperationTable.setName("addOperationTable");
    }

    /**
     * <p>createCancelButton.</p>
     */
    protected void createCancelButton() {
        $objectMap.put("cancelButton", cancelButton = new JButton());
        cancelButton.setName("cancelButton");
        cancelButton.setText(I18n.t("dali.common.cancel"));
        cancelButton.setToolTipText(I18n.t("dali.common.cancel"));
        // The listener calls this class's method by its name, so renaming
        // doActionPerformed__on__cancelButton breaks the button without a compile error.
        cancelButton.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton"));
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.home.operation.add.AddOperationTableUIHandler} object.
     */
    protected AddOperationTableUIHandler createHandler() {
        return new AddOperationTableUIHandler();
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // The model is taken from the context, not created here. Every binding checks for a null
        // model.
        $objectMap.put("model", model = getContextValue(AddOperationTableUIModel.class));
    }

    /**
     * <p>createNbOperationEditor.</p>
     */
    protected void createNbOperationEditor() {
        $objectMap.put("nbOperationEditor", nbOperationEditor = new NumberEditor(this));
        nbOperationEditor.setName("nbOperationEditor");
        // Names the property the editor edits on the bean given in $completeSetup.
        nbOperationEditor.setProperty("nbOperation");
        // Client property read by the editor to select its text when it gains focus.
        nbOperationEditor.putClientProperty("selectOnFocus", true);
    }

    /**
     * <p>createNbOperationLabel.</p>
     */
    protected void createNbOperationLabel() {
        $objectMap.put("nbOperationLabel", nbOperationLabel = new JLabel());
        nbOperationLabel.setName("nbOperationLabel");
        nbOperationLabel.setText(I18n.t("dali.home.samplingOperation.new.number.label"));
    }

    /**
     * <p>createScrollPane.</p>
     */
    protected void createScrollPane() {
        $objectMap.put("scrollPane", scrollPane = new JScrollPane());
        scrollPane.setName("scrollPane");
    }

    /**
     * <p>createValidButton.</p>
     */
    protected void createValidButton() {
        $objectMap.put("validButton", validButton = new JButton());
        validButton.setName("validButton");
        validButton.setText(I18n.t("dali.common.validate"));
        validButton.setToolTipText(I18n.t("dali.common.validate"));
        // Bound by method name, as for the cancel button.
        validButton.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validButton"));
    }

    private void $completeSetup() {
        // Set first, so the addChildren calls below are not skipped.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToAddOperationDialog();
        topPanel.add(nbOperationLabel);
        topPanel.add(nbOperationEditor);
        addChildrenToScrollPane();
        buttonPanel.add(cancelButton);
        buttonPanel.add(validButton);
        // Registers each binding's listener and pushes current values. It needs
        // $registerDefaultBindings to have run and every component to exist.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        nbOperationLabel.setLabelFor(nbOperationEditor);
        // Read from the handler's configuration, which must be available once beforeInit has run.
        nbOperationEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
        nbOperationEditor.setNumberType(Integer.class);
        // Accepts zero to four digits, so the largest value typed is 9999. A fifth digit, as in
        // 12345, does not match.
        nbOperationEditor.setNumberPattern("\\d{0,4}");
        nbOperationEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
        // Together with setProperty("nbOperation"), this points the editor at the model's
        // nbOperation. A null model leaves it without a bean.
        nbOperationEditor.setBean(model);
        // 'Z' is the fallback when the translated mnemonic gives no first character.
        cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.cancel.mnemonic"), 'Z'));
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
        validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.validate.mnemonic"), 'Z'));
        validButton.setIcon(SwingUtil.createActionIcon("accept"));
        // Packing comes last, so the size accounts for every child and its bound state.
        addOperationDialog.pack();
    }

    private void $initialize() {
        // A second call after setup is a no-op.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // Runs before createModel, so the handler can prepare this dialog's context, the model
        // included, before it is read.
        handler.beforeInit(this);
        $objectMap.put("addOperationDialog", addOperationDialog);
        createModel();
        $objectMap.put("$JPanel0", topPanel = new JPanel());
        topPanel.setName("$JPanel0");
        createNbOperationLabel();
        createNbOperationEditor();
        createScrollPane();
        createAddOperationTable();
        $objectMap.put("$JPanel1", buttonPanel = new JPanel());
        buttonPanel.setName("$JPanel1");
        // One row with as many columns as buttons, so cancel and validate get equal widths.
        buttonPanel.setLayout(new GridLayout(1, 0));
        createCancelButton();
        createValidButton();
        setName("addOperationDialog");
        // Must be set before $completeSetup adds children at PAGE_START, CENTER and PAGE_END.
        addOperationDialog.getContentPane().setLayout(new BorderLayout());
        setResizable(true);
        setTitle(I18n.t("dali.home.samplingOperation.new.title"));
        // Modal, so showing the dialog blocks its owner until it is closed.
        setModal(true);
        // Bindings must be registered before $completeSetup applies them all.
        $registerDefaultBindings();
        $completeSetup();
        // Called only after the components are built, bound and packed.
        handler.afterInit(this);
    }

    private void $registerDefaultBindings() {
        // This id equals BINDING_NB_OPERATION_EDITOR_NUMBER_VALUE. It copies the model's
        // nbOperation into the editor. Edits flow back only through the editor's own bean and
        // property.
        registerDataBinding(new DefaultJAXXBinding(this, "nbOperationEditor.numberValue", true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    // Listens to "nbOperation" alone, so other model changes do not refresh the
                    // editor.
                    model.addPropertyChangeListener("nbOperation", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    nbOperationEditor.setNumberValue(model.getNbOperation());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    // Uses the same property name as applyDataBinding. Otherwise the listener
                    // would never be removed.
                    model.removePropertyChangeListener("nbOperation", this);
                }
            }
        });
        // This id equals BINDING_VALID_BUTTON_ENABLED. The validate button is enabled exactly
        // while the model reports itself valid.
        registerDataBinding(new DefaultJAXXBinding(this, "validButton.enabled", true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("valid", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    validButton.setEnabled(model.isValid());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    // Must match the "valid" name used when the listener was added.
                    model.removePropertyChangeListener("valid", this);
                }
            }
        });
    }


}

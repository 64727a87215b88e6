package fr.lorlerex.dali.ui.swing.content.manage.program.pmfms.edit;

import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class EditPmfmDialogUI extends JDialog implements DaliUI<EditPmfmDialogUIModel, EditPmfmDialogUIHandler>, JAXXObject {

    /**
     * Constant <code>BINDING_PASSAGE_CHECKBOX_SELECTED="passageCheckbox.selected"</code>
     */
    public static final String BINDING_PASSAGE_CHECKBOX_SELECTED = "passageCheckbox.selected";
    /**
     * Constant <code>BINDING_PRELEVEMENT_CHECKBOX_SELECTED="prelevementCheckbox.selected"</code>
     */
    public static final String BINDING_PRELEVEMENT_CHECKBOX_SELECTED = "prelevementCheckbox.selected";
    /**
     * Constant <code>BINDING_REGROUPEMENT_CHECKBOX_SELECTED="regroupementCheckbox.selected"</code>
     */
    public static final String BINDING_REGROUPEMENT_CHECKBOX_SELECTED = "regroupementCheckbox.selected";
    /**
     * Constant <code>BINDING_UNICITE_CHECKBOX_SELECTED="uniciteCheckbox.selected"</code>
     */
    public static final String BINDING_UNICITE_CHECKBOX_SELECTED = "uniciteCheckbox.selected";
    /**
     * Constant <code>$jaxxObjectDescriptor</code>
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1WS28cRRDuXbzrJ1nHL4JiiwBGSoTUmxyQkMwjxMFgsyYWdqSIvdA70153mJnu9PQ4Y1lB/AR+AEhw4cQFiRsnxIEzBy6Iv4AQB66I6p7ZmdnZHtsbYcmj3a6qr+qrqfp6v/sTNUKJXnxI4hjLKFDMp3jnnQcP7vUeUkfdpaEjmVBcouSvVkf1Lpp1s/NQoZe7HR3eTsPbm9wXPKBBIXqjg2ZCdeLR8IhSpdDacIQThu39zLwRi0gOULOibKhf//1X/Qv382/qCMUCqrsEVK6dF5UzmeigOnMVWoBMx6TtkaAPZUgW9KHeZ/XZpkfC8EPi00foMzTZQU1BJIAp9NLFKRsMEx8Lheapy9Sef+jfZcTj/fvbCn1wKDE7lNSnErvEYzhiOHwMVWCHBwpAsU8C0qdYSN6XxMcCwkOsgfC7JTQhTKqmQg2fu9RTaO9/RN/VkHmKyfUD0vPoTYWuDDU9gTc27TmdBcwJaAXk6pCeLm1BtzhO3XfMoXZsZf6t1H/ziDqf9nis0PJQiDm/w+PhqHkhqUePgXGgMtClYZ/Fgs8AXZueG3a7LGlf8kicibVUdDoDbC4KmMMUrcJppfYzIKbWd/ZIQL2b5eaZ01KzHRI41LsTKQUvGi0O+Sen2nM9C5g9hvFwc8uN1CzR1aHXC9uK823N16nWRQ0ZwTHMQ3d0wT8CU7LaV0qrrQGN9d+Vxd9+/OOHrcE+tyD3stW1IEewZzC6gkrFdOpWssyRYl57l4iNLpoO4VU7iVatWgrbT81QHOS7rMOxDsfvk/AIIBqTv//088onvz6D6ltoxuPE3SLafxtNqyMJXeCeG4u3b5uK5h5PwXMe/uuwg4opD1q0ahavuGDJfoFZ0mRVCezDhJIRjaFBq5YGZVX2pn/5Z3H/+9uDJtWg6Ocr3fNGNT5GTRZ4LKBG9lJFs8rcrAhp5PJcuWxahixiJlJxuGWer9l6MuXp8d/iErbrtLTfT3QPaAz6ujTomH6vJziM5DE9iSONumE4609vopKknJe+BumTYaBa9k+NRGIW7hv46zee2DKURWg8jsunFqXJeb5Q4kl8AW+ofw++EsV4YCtoRN/Go72U006zVRC3aeR45FdObdJoYV/aCxMDhdmqGpXkp6X/Xpqlgr5V1scd8JKk59TXKqhDwCMtApZJL14fTzvp9w181aSXqj0vyQQUxW69HuwG1OcQqtBVw8rhPnzHyf2D/cw6A7IJM72tf3igZmLOGrIwGgpXkuLcO2DioMrF2qjixTc+h7ViFnMlEkUrWRDHoUKVdKsUXOZhdbIxKd7IF3jjTY+ccHBGl94ARHKtxwIX5vutEeiafs6ci6iPv9SPr+wIr1ygpgnmJL8mKjCuX6iKb89AeBUQ/gN2QPaPxwwAAA==";
    /**
     * Constant <code>log</code>
     */
    private static final Log log = LogFactory.getLog(EditPmfmDialogUI.class);
    /**
     * Constant <code>serialVersionUID=1L</code>
     */
    private static final long serialVersionUID = 1L;
    /**
     * Field <code>$activeBindings</code>
     */
    protected List<Object> $activeBindings = new ArrayList<>();
    /**
     * Field <code>$bindingSources</code>
     */
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /**
     * Field <code>$bindings</code>
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    /**
     * Field <code>$objectMap</code>
     */
    protected Map<String, Object> $objectMap = new HashMap<>();
    /**
     * Field <code>$previousValues</code>
     */
    protected Map<?, ?> $previousValues = new HashMap<>();
    /**
     * Field <code>allComponentsCreated</code>
     */
    private boolean allComponentsCreated;
    /**
     * Field <code>delegateContext</code>
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    /**
     * Field <code>cancelButton</code>
     */
    protected JButton cancelButton;
    /**
     * Field <code>editPmfmDialogUI</code>
     */
    protected EditPmfmDialogUI editPmfmDialogUI = this;
    /**
     * Field <code>handler</code>
     */
    protected final EditPmfmDialogUIHandler handler = this.createHandler();
    protected EditPmfmDialogUIModel model;
    /**
     * Field <code>passageCheckbox</code>
     */
    protected JCheckBox passageCheckbox;
    /**
     * Field <code>passageLabel</code>
     */
    protected JLabel passageLabel;
    /**
     * Field <code>prelevementCheckbox</code>
     */
    protected JCheckBox prelevementCheckbox;
    /**
     * Field <code>prelevementLabel</code>
     */
    protected JLabel prelevementLabel;
    /**
     * Field <code>regroupementCheckbox</code>
     */
    protected JCheckBox regroupementCheckbox;
    /**
     * Field <code>regroupementLabel</code>
     */
    protected JLabel regroupementLabel;
    /**
     * Field <code>uniciteCheckbox</code>
     */
    protected JCheckBox uniciteCheckbox;
    /**
     * Field <code>uniciteLabel</code>
     */
    protected JLabel uniciteLabel;
    /**
     * Field <code>validButton</code>
     */
    protected JButton validButton;
    /**
     * Field <code>table</code>
     */
    private Table table;
    /**
     * Field <code>buttonPanel</code>
     */
    private JPanel buttonPanel;

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param context a {@link fr.lorlerex.dali.ui.swing.DaliUIContext} object.
     */
    public EditPmfmDialogUI(DaliUIContext context) {
        // The application's main UI becomes the owner window, so the dialog is tied to and centred
        // over it. The application context is set before $initialize, because createModel reads
        // from it.
        super(context.getMainUI());
        ApplicationUIUtil.setApplicationContext(this, context);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner a {@link java.awt.Window} object.
     */
    public EditPmfmDialogUI(Window owner) {
        super(owner);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Window} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Window owner) {
        // The context must be initialised before $initialize, since the model is looked up from it
        // during creation. The same order holds in every constructor that takes a $jaxxContext.
        super(owner);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner   a {@link java.awt.Dialog} object.
     * @param title   a {@link java.lang.String} object.
     * @param modal   a boolean.
     * @param gc      a {@link java.awt.GraphicsConfiguration} object.
     */
    public EditPmfmDialogUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Dialog} object.
     * @param title        a {@link java.lang.String} object.
     * @param modal        a boolean.
     * @param gc           a {@link java.awt.GraphicsConfiguration} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Dialog owner, String title, boolean modal,
                            GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner   a {@link java.awt.Dialog} object.
     * @param title   a {@link java.lang.String} object.
     * @param modal   a boolean.
     */
    public EditPmfmDialogUI(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Dialog} object.
     * @param title        a {@link java.lang.String} object.
     * @param modal        a boolean.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner a {@link java.awt.Dialog} object.
     * @param title a {@link java.lang.String} object.
     */
    public EditPmfmDialogUI(Dialog owner, String title) {
        super(owner, title);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Dialog} object.
     * @param title        a {@link java.lang.String} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Dialog owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner     a {@link java.awt.Window} object.
     * @param title     a {@link java.lang.String} object.
     * @param modalType a {@link java.awt.Dialog.ModalityType} object.
     * @param gc        a {@link java.awt.GraphicsConfiguration} object.
     */
    public EditPmfmDialogUI(Window owner, String title, ModalityType modalType, GraphicsConfiguration gc) {
        super(owner, title, modalType, gc);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Window} object.
     * @param title        a {@link java.lang.String} object.
     * @param modalType    a {@link java.awt.Dialog.ModalityType} object.
     * @param gc           a {@link java.awt.GraphicsConfiguration} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Window owner, String title, ModalityType modalType,
                            GraphicsConfiguration gc) {
        super(owner, title, modalType, gc);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner     a {@link java.awt.Window} object.
     * @param title     a {@link java.lang.String} object.
     * @param modalType a {@link java.awt.Dialog.ModalityType} object.
     */
    public EditPmfmDialogUI(Window owner, String title, ModalityType modalType) {
        super(owner, title, modalType);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Window} object.
     * @param title        a {@link java.lang.String} object.
     * @param modalType    a {@link java.awt.Dialog.ModalityType} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Window owner, String title, ModalityType modalType) {
        super(owner, title, modalType);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner a {@link java.awt.Window} object.
     * @param title a {@link java.lang.String} object.
     */
    public EditPmfmDialogUI(Window owner, String title) {
        super(owner, title);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Window} object.
     * @param title        a {@link java.lang.String} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Window owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner     a {@link java.awt.Window} object.
     * @param modalType a {@link java.awt.Dialog.ModalityType} object.
     */
    public EditPmfmDialogUI(Window owner, ModalityType modalType) {
        super(owner, modalType);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Window} object.
     * @param modalType    a {@link java.awt.Dialog.ModalityType} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Window owner, ModalityType modalType) {
        super(owner, modalType);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner a {@link java.awt.Frame} object.
     * @param title a {@link java.lang.String} object.
     */
    public EditPmfmDialogUI(Frame owner, String title) {
        super(owner, title);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Frame} object.
     * @param title        a {@link java.lang.String} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Frame owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner a {@link java.awt.Frame} object.
     * @param modal a boolean.
     */
    public EditPmfmDialogUI(Frame owner, boolean modal) {
        super(owner, modal);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Frame} object.
     * @param modal        a boolean.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Frame owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner a {@link java.awt.Frame} object.
     */
    public EditPmfmDialogUI(Frame owner) {
        super(owner);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Frame} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Frame owner) {
        super(owner);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     */
    public EditPmfmDialogUI() {
        super();
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext) {
        // The implicit super() gives an ownerless dialog. The context is still set before the
        // components are built.
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner a {@link java.awt.Dialog} object.
     * @param modal a boolean.
     */
    public EditPmfmDialogUI(Dialog owner, boolean modal) {
        super(owner, modal);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Dialog} object.
     * @param modal        a boolean.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Dialog owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner a {@link java.awt.Dialog} object.
     */
    public EditPmfmDialogUI(Dialog owner) {
        super(owner);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Dialog} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Dialog owner) {
        super(owner);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner   a {@link java.awt.Frame} object.
     * @param title   a {@link java.lang.String} object.
     * @param modal   a boolean.
     * @param gc      a {@link java.awt.GraphicsConfiguration} object.
     */
    public EditPmfmDialogUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Frame} object.
     * @param title        a {@link java.lang.String} object.
     * @param modal        a boolean.
     * @param gc           a {@link java.awt.GraphicsConfiguration} object.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Frame owner, String title, boolean modal,
                            GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param owner   a {@link java.awt.Frame} object.
     * @param title   a {@link java.lang.String} object.
     * @param modal   a boolean.
     */
    public EditPmfmDialogUI(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        this.$initialize();
    }

    /**
     * <p>Constructor for EditPmfmDialogUI.</p>
     *
     * @param $jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param owner        a {@link java.awt.Frame} object.
     * @param title        a {@link java.lang.String} object.
     * @param modal        a boolean.
     */
    public EditPmfmDialogUI(JAXXContext $jaxxContext, Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, $jaxxContext);
        this.$initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // The compressed descriptor is decoded again on every call, and no copy is cached here.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(EditPmfmDialogUI.$jaxxObjectDescriptor);
    }

    /**
     * <p>applyDataBinding.</p>
     *
     * @param $binding a {@link java.lang.String} object.
     */
    public void applyDataBinding(String $binding) {
        // Before setup completes, the listener is not attached, and processDataBinding below is
        // also a no-op for the same reason. After setup, the listener is attached and the checkbox
        // is then synced once from the model.
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        // This runs even when the binding was not applied. Its own guards make it a no-op until
        // setup completes or when the id is unknown.
        this.processDataBinding($binding);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // This override only widens the method to public so that bindings and handlers can fire
        // events on the dialog.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /** {@inheritDoc} */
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
        // The returned array is a snapshot in id order. Later registrations do not show up in it.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    /** {@inheritDoc} */
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * <p>processDataBinding.</p>
     *
     * @param $binding a {@link java.lang.String} object.
     * @param $force   a boolean.
     */
    public void processDataBinding(String $binding, boolean $force) {
        // The re-entrancy guard works as follows. setSelected fires an ItemEvent,
        // handler.setBoolean may write the model, and the model change can call back into the same
        // binding. While a binding id is in $activeBindings, nested calls for it are dropped
        // unless $force is true.
        if (!$force && $activeBindings.contains($binding)) {
            return;
        }
        $activeBindings.add($binding);
        try {
            if (allComponentsCreated && $bindings.containsKey($binding)) {
                getDataBinding($binding).processDataBinding();
            }
        } finally {
            // Removal happens in finally so that an exception inside a binding does not leave its
            // id stuck in the list. A stuck id would silence that binding for good.
            $activeBindings.remove($binding);
        }
    }

    /**
     * <p>processDataBinding.</p>
     *
     * @param $binding a {@link java.lang.String} object.
     */
    public void processDataBinding(String $binding) {
        this.processDataBinding($binding, false);
    }

    /**
     * <p>registerDataBinding.</p>
     *
     * @param binding a {@link jaxx.runtime.JAXXBinding} object.
     */
    public void registerDataBinding(JAXXBinding binding) {
        // Registering under an existing id replaces the earlier binding.
        $bindings.put(binding.getId(), binding);
    }

    /**
     * <p>removeDataBinding.</p>
     *
     * @param $binding a {@link java.lang.String} object.
     */
    public void removeDataBinding(String $binding) {
        // Before setup, no listener has been attached, so there is nothing to remove.
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> clazz) {
        // A null name selects the unnamed entry of the given class in the delegate context.
        return this.delegateContext.getContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return this.delegateContext.getContextValue(clazz, name);
    }

    /** {@inheritDoc} */
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return SwingUtil.getParentContainer(this, klass);
    }

    /** {@inheritDoc} */
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        // The search starts from the given object and not from this dialog.
        return SwingUtil.getParentContainer(o, klass);
    }

    /** {@inheritDoc} */
    public <T> void removeContextValue(Class<T> clazz) {
        // Only the unnamed entry is removed, and named entries of the same class stay.
        this.delegateContext.removeContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void removeContextValue(Class<T> clazz, String name) {
        this.delegateContext.removeContextValue(clazz, name);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o) {
        // The value is stored as the unnamed entry for its class, replacing any earlier unnamed
        // one.
        this.delegateContext.setContextValue(o, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o, String name) {
        this.delegateContext.setContextValue(o, name);
    }

    /**
     * <p>doActionPerformed__on__cancelButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__cancelButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Closing and any model reset are left to the handler. This method only logs and
        // delegates.
        this.handler.cancel();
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
        // Validation and any persistence are left to the handler.
        this.handler.valid();
    }

    /**
     * <p>doItemStateChanged__on__passageCheckbox.</p>
     *
     * @param event a {@link java.awt.event.ItemEvent} object.
     */
    public void doItemStateChanged__on__passageCheckbox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // The property name must match the one the matching binding listens to. The same pairing
        // holds for "sampling", "grouping" and "unique" in the three handlers below.
        handler.setBoolean(event, "survey");
    }

    /**
     * <p>doItemStateChanged__on__prelevementCheckbox.</p>
     *
     * @param event a {@link java.awt.event.ItemEvent} object.
     */
    public void doItemStateChanged__on__prelevementCheckbox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setBoolean(event, "sampling");
    }

    /**
     * <p>doItemStateChanged__on__regroupementCheckbox.</p>
     *
     * @param event a {@link java.awt.event.ItemEvent} object.
     */
    public void doItemStateChanged__on__regroupementCheckbox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setBoolean(event, "grouping");
    }

    /**
     * <p>doItemStateChanged__on__uniciteCheckbox.</p>
     *
     * @param event a {@link java.awt.event.ItemEvent} object.
     */
    public void doItemStateChanged__on__uniciteCheckbox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setBoolean(event, "unique");
    }

    /**
     * <p>Getter for the field <code>cancelButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getCancelButton() {
        return this.cancelButton;
    }

    /** {@inheritDoc} */
    @Override
    public EditPmfmDialogUIHandler getHandler() {
        return this.handler;
    }

    /** {@inheritDoc} */
    @Override
    public EditPmfmDialogUIModel getModel() {
        return this.model;
    }

    /**
     * <p>Getter for the field <code>passageCheckbox</code>.</p>
     *
     * @return a {@link javax.swing.JCheckBox} object.
     */
    public JCheckBox getPassageCheckbox() {
        return this.passageCheckbox;
    }

    /**
     * <p>Getter for the field <code>passageLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getPassageLabel() {
        return this.passageLabel;
    }

    /**
     * <p>Getter for the field <code>prelevementCheckbox</code>.</p>
     *
     * @return a {@link javax.swing.JCheckBox} object.
     */
    public JCheckBox getPrelevementCheckbox() {
        return this.prelevementCheckbox;
    }

    /**
     * <p>Getter for the field <code>prelevementLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getPrelevementLabel() {
        return this.prelevementLabel;
    }

    /**
     * <p>Getter for the field <code>regroupementCheckbox</code>.</p>
     *
     * @return a {@link javax.swing.JCheckBox} object.
     */
    public JCheckBox getRegroupementCheckbox() {
        return this.regroupementCheckbox;
    }

    /**
     * <p>Getter for the field <code>regroupementLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getRegroupementLabel() {
        return this.regroupementLabel;
    }

    /**
     * <p>Getter for the field <code>uniciteCheckbox</code>.</p>
     *
     * @return a {@link javax.swing.JCheckBox} object.
     */
    public JCheckBox getUniciteCheckbox() {
        return this.uniciteCheckbox;
    }

    /**
     * <p>Getter for the field <code>uniciteLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getUniciteLabel() {
        return this.uniciteLabel;
    }

    /**
     * <p>Getter for the field <code>validButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getValidButton() {
        return this.validButton;
    }

    /**
     * <p>get$JPanel0.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel get$JPanel0() {
        // This returns buttonPanel under the accessor name that matches its "$JPanel0" id.
        return this.buttonPanel;
    }

    /**
     * <p>get$Table0.</p>
     *
     * @return a {@link jaxx.runtime.swing.Table} object.
     */
    protected Table get$Table0() {
        // This returns table under the accessor name that matches its "$Table0" id.
        return this.table;
    }

    /**
     * <p>addChildrenToEditPmfmDialogUI.</p>
     */
    protected void addChildrenToEditPmfmDialogUI() {
        // Children are added only after setup has started. This keeps a subclass call before that
        // point from adding components that do not exist yet.
        if (!allComponentsCreated) {
            return;
        }

        // JDialog.add forwards to the content pane, which $initialize set to a BorderLayout.
        // Without a constraint, the table takes the centre.
        this.add(table);
        // "Last" is BorderLayout's after-last-line position, so the buttons sit along the bottom
        // edge below the table.
        this.add(buttonPanel, "Last");
    }

    /**
     * <p>createCancelButton.</p>
     */
    protected void createCancelButton() {
        $objectMap.put("cancelButton", cancelButton = new JButton());
        cancelButton.setName("cancelButton");
        cancelButton.setText(I18n.t("dali.common.cancel"));
        cancelButton.setToolTipText(I18n.t("dali.common.cancel"));
        // The listener is created by reflection from the method name. Renaming
        // doActionPerformed__on__cancelButton without updating this string breaks the button at
        // runtime, not at compile time.
        cancelButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,
                "actionPerformed", this, "doActionPerformed__on__cancelButton"));
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link EditPmfmDialogUIHandler} object.
     */
    protected EditPmfmDialogUIHandler createHandler() {
        // A subclass can override this to supply another handler. It runs during field
        // initialisation, before any constructor body, so it must not rely on subclass fields.
        return new EditPmfmDialogUIHandler();
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // Only the unnamed context entry of this class is read, so a model stored under a name is
        // not found. Whatever this returns, null included, becomes the model for all bindings.
        $objectMap.put("model", model = getContextValue(EditPmfmDialogUIModel.class));
    }

    /**
     * <p>createPassageCheckbox.</p>
     */
    protected void createPassageCheckbox() {
        $objectMap.put("passageCheckbox", passageCheckbox = new JCheckBox());
        passageCheckbox.setName("passageCheckbox");
        // The handler is found by name through reflection, so this string must follow any rename
        // of doItemStateChanged__on__passageCheckbox.
        passageCheckbox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class,
                "itemStateChanged", this, "doItemStateChanged__on__passageCheckbox"));
    }

    /**
     * <p>createPassageLabel.</p>
     */
    protected void createPassageLabel() {
        $objectMap.put("passageLabel", passageLabel = new JLabel());
        passageLabel.setName("passageLabel");
        passageLabel.setText(I18n.t("dali.property.survey"));
    }

    /**
     * <p>createPrelevementCheckbox.</p>
     */
    protected void createPrelevementCheckbox() {
        $objectMap.put("prelevementCheckbox", prelevementCheckbox = new JCheckBox());
        prelevementCheckbox.setName("prelevementCheckbox");
        // The handler is found by name through reflection, so this string must follow any rename
        // of doItemStateChanged__on__prelevementCheckbox.
        prelevementCheckbox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class,
                "itemStateChanged", this, "doItemStateChanged__on__prelevementCheckbox"));
    }

    /**
     * <p>createPrelevementLabel.</p>
     */
    protected void createPrelevementLabel() {
        $objectMap.put("prelevementLabel", prelevementLabel = new JLabel());
        prelevementLabel.setName("prelevementLabel");
        prelevementLabel.setText(I18n.t("dali.property.samplingOperation"));
    }

    /**
     * <p>createRegroupementCheckbox.</p>
     */
    protected void createRegroupementCheckbox() {
        $objectMap.put("regroupementCheckbox", regroupementCheckbox = new JCheckBox());
        regroupementCheckbox.setName("regroupementCheckbox");
        // The handler is found by name through reflection, so this string must follow any rename
        // of doItemStateChanged__on__regroupementCheckbox.
        regroupementCheckbox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class,
                "itemStateChanged", this, "doItemStateChanged__on__regroupementCheckbox"));
    }

    /**
     * <p>createRegroupementLabel.</p>
     */
    protected void createRegroupementLabel() {
        $objectMap.put("regroupementLabel", regroupementLabel = new JLabel());
        regroupementLabel.setName("regroupementLabel");
        regroupementLabel.setText(I18n.t("dali.program.pmfm.edit.grouping"));
    }

    /**
     * <p>createUniciteCheckbox.</p>
     */
    protected void createUniciteCheckbox() {
        $objectMap.put("uniciteCheckbox", uniciteCheckbox = new JCheckBox());
        uniciteCheckbox.setName("uniciteCheckbox");
        // The handler is found by name through reflection, so this string must follow any rename
        // of doItemStateChanged__on__uniciteCheckbox.
        uniciteCheckbox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class,
                "itemStateChanged", this, "doItemStateChanged__on__uniciteCheckbox"));
    }

    /**
     * <p>createUniciteLabel.</p>
     */
    protected void createUniciteLabel() {
        $objectMap.put("uniciteLabel", uniciteLabel = new JLabel());
        uniciteLabel.setName("uniciteLabel");
        uniciteLabel.setText(I18n.t("dali.program.pmfm.edit.unique"));
    }

    /**
     * <p>createValidButton.</p>
     */
    protected void createValidButton() {
        $objectMap.put("validButton", validButton = new JButton());
        validButton.setName("validButton");
        validButton.setText(I18n.t("dali.common.validate"));
        validButton.setToolTipText(I18n.t("dali.common.validate"));
        // The handler is found by name through reflection, so this string must follow any rename
        // of doActionPerformed__on__validButton.
        validButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,
                "actionPerformed", this, "doActionPerformed__on__validButton"));
    }

    /**
     * <p>$completeSetup.</p>
     */
    private void $completeSetup() {

        // This must be set first. addChildrenToEditPmfmDialogUI, applyDataBinding,
        // processDataBinding and removeDataBinding all do nothing while it is false, so setting it
        // later would leave the dialog empty and unbound.
        allComponentsCreated = true;

        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        this.addChildrenToEditPmfmDialogUI();

        // Each row puts a label in column 0 with weightx 0 and a checkbox in column 1 with weightx
        // 1. All extra width goes to the checkbox column. Rows 0 to 3 fix the top-to-bottom order,
        // and 3-pixel insets surround every cell.
        table.add(passageLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(passageCheckbox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(prelevementLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(prelevementCheckbox, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(regroupementLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(regroupementCheckbox, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(uniciteLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(uniciteCheckbox, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        // Adding order sets the on-screen order: cancel on the left and validate on the right.
        buttonPanel.add(cancelButton);
        buttonPanel.add(validButton);

        // Bindings are applied only after the checkboxes are placed. Each apply also processes the
        // binding, which calls setSelected and fires the item listeners. $bindings is a TreeMap,
        // so bindings are applied in alphabetical order of their ids.
        JAXXUtil.applyDataBinding(EditPmfmDialogUI.this, $bindings.keySet());

        // Linking each label to its checkbox lets a label mnemonic or an accessibility reader move
        // focus to the matching box.
        passageLabel.setLabelFor(passageCheckbox);
        prelevementLabel.setLabelFor(prelevementCheckbox);
        regroupementLabel.setLabelFor(regroupementCheckbox);
        uniciteLabel.setLabelFor(uniciteCheckbox);

        // 'Z' is the default passed to getFirstCharAt for when the translated mnemonic key yields
        // no character.
        cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.cancel.mnemonic"), 'Z'));
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
        validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.validate.mnemonic"), 'Z'));
        validButton.setIcon(SwingUtil.createActionIcon("accept"));

        // Packing must come last, after every child, icon and text is set, so that the dialog is
        // sized to its final preferred size.
        editPmfmDialogUI.pack();
    }

    /**
     * <p>$initialize.</p>
     */
    private void $initialize() {
        // Re-entry guard. Once $completeSetup has run, a second call would rebuild every component
        // and register the bindings twice, so it returns at once.
        if (allComponentsCreated) {
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        // The handler exists here because field initialisers run after super() and before the
        // constructor body. beforeInit therefore sees the dialog before any child component or the
        // model is created.
        handler.beforeInit(this);

        $objectMap.put("editPmfmDialogUI", editPmfmDialogUI);
        // This must come before the bindings are registered, because each binding reads the model
        // field. It also needs the context to be filled first, which is why the context-taking
        // constructors call initContext or setApplicationContext before $initialize.
        createModel();
        // The table's id in $objectMap is "$Table0", so getObjectById must use that id and not
        // "table". The same applies to "$JPanel0" for the button panel.
        $objectMap.put("$Table0", table = new Table());
        table.setName("$Table0");
        createPassageLabel();
        createPassageCheckbox();
        createPrelevementLabel();
        createPrelevementCheckbox();
        createRegroupementLabel();
        createRegroupementCheckbox();
        createUniciteLabel();
        createUniciteCheckbox();
        $objectMap.put("$JPanel0", buttonPanel = new JPanel());
        buttonPanel.setName("$JPanel0");
        // One row and zero columns means any number of columns. The two buttons share the width
        // equally, in the order they are added.
        buttonPanel.setLayout(new GridLayout(1, 0));
        createCancelButton();
        createValidButton();
        setName("editPmfmDialogUI");
        // The layout is set on the content pane because addChildrenToEditPmfmDialogUI relies on
        // BorderLayout constraints.
        editPmfmDialogUI.getContentPane().setLayout(new BorderLayout());
        setTitle(I18n.t("dali.program.pmfm.edit.titre"));
        // The dialog is forced to be modal whatever modality a constructor requested, because this
        // runs after super().
        setModal(true);

        $registerDefaultBindings();

        // Setup runs only after every component exists and the bindings are registered. afterInit
        // therefore sees a fully laid-out dialog whose checkboxes already hold the model's values.
        $completeSetup();
        handler.afterInit(this);
    }

    /**
     * <p>$registerDefaultBindings.</p>
     */
    private void $registerDefaultBindings() {

        registerDataBinding(new DefaultJAXXBinding(this, BINDING_PASSAGE_CHECKBOX_SELECTED, true) {
            @Override
            public void applyDataBinding() {
                // The model comes from the context and can be null when the caller put none there.
                // In that case every part of this binding quietly does nothing, and the checkbox
                // keeps its default unselected state.
                if (EditPmfmDialogUI.this.model != null) {
                    // The property name must match the model's "survey" property and the name
                    // passed to handler.setBoolean for this checkbox. If they differ, changes stop
                    // flowing in one direction.
                    EditPmfmDialogUI.this.model.addPropertyChangeListener("survey", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (EditPmfmDialogUI.this.model != null) {
                    // Model to view only. This setSelected fires the checkbox's ItemListener, so
                    // the value also travels back through handler.setBoolean. The guard in
                    // processDataBinding keeps that loop from recursing into this binding.
                    EditPmfmDialogUI.this.passageCheckbox.setSelected(EditPmfmDialogUI.this.model.isSurvey());
                }
            }

            @Override
            public void removeDataBinding() {
                // This is skipped when model is null, so a model assigned after apply would not
                // have its listener removed here.
                if (EditPmfmDialogUI.this.model != null) {
                    EditPmfmDialogUI.this.model.removePropertyChangeListener("survey", this);
                }
            }
        });

        registerDataBinding(new DefaultJAXXBinding(this, BINDING_PRELEVEMENT_CHECKBOX_SELECTED, true) {
            @Override
            public void applyDataBinding() {
                if (EditPmfmDialogUI.this.model != null) {
                    // Listens only to "sampling", the property this checkbox's item handler
                    // writes.
                    EditPmfmDialogUI.this.model.addPropertyChangeListener("sampling", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (EditPmfmDialogUI.this.model != null) {
                    EditPmfmDialogUI.this.prelevementCheckbox.setSelected(EditPmfmDialogUI.this.model.isSampling());
                }
            }

            @Override
            public void removeDataBinding() {
                if (EditPmfmDialogUI.this.model != null) {
                    EditPmfmDialogUI.this.model.removePropertyChangeListener("sampling", this);
                }
            }
        });

        registerDataBinding(new DefaultJAXXBinding(this, BINDING_REGROUPEMENT_CHECKBOX_SELECTED, true) {
            @Override
            public void applyDataBinding() {
                if (EditPmfmDialogUI.this.model != null) {
                    // Listens only to "grouping", the property this checkbox's item handler
                    // writes.
                    EditPmfmDialogUI.this.model.addPropertyChangeListener("grouping", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (EditPmfmDialogUI.this.model != null) {
                    EditPmfmDialogUI.this.regroupementCheckbox.setSelected(EditPmfmDialogUI.this.model.isGrouping());
                }
            }

            @Override
            public void removeDataBinding() {
                if (EditPmfmDialogUI.this.model != null) {
                    EditPmfmDialogUI.this.model.removePropertyChangeListener("grouping", this);
                }
            }
        });

        registerDataBinding(new DefaultJAXXBinding(this, BINDING_UNICITE_CHECKBOX_SELECTED, true) {
            @Override
            public void applyDataBinding() {
                if (EditPmfmDialogUI.this.model != null) {
                    // Listens only to "unique", the property this checkbox's item handler writes.
                    EditPmfmDialogUI.this.model.addPropertyChangeListener("unique", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (EditPmfmDialogUI.this.model != null) {
                    EditPmfmDialogUI.this.uniciteCheckbox.setSelected(EditPmfmDialogUI.this.model.isUnique());
                }
            }

            @Override
            public void removeDataBinding() {
                if (EditPmfmDialogUI.this.model != null) {
                    EditPmfmDialogUI.this.model.removePropertyChangeListener("unique", this);
                }
            }
        });
    }

}

/*
 * Builds a modal, non-resizable dialog with a table of extraction periods, a row of new and delete
 * buttons beside it, and cancel and validate buttons along the bottom. Each button click goes
 * either to the handler or, for new, straight to the model. Every constructor ends in $initialize.
 * It calls handler.beforeInit, reads the model from the context, creates each component and stores
 * it in $objectMap by id, registers two bindings, then runs $completeSetup and finally
 * handler.afterInit. The two bindings listen to model property changes. They enable the delete
 * button only while rows are selected, and the validate button only while the model reports itself
 * valid.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.filters.period;

import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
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
 * Modal dialog listing the extraction periods, with buttons to add, delete and validate them.
 */
public class ExtractionPeriodUI extends JDialog implements DaliUI<ExtractionPeriodUIModel, ExtractionPeriodUIHandler>, JAXXObject {

/** Constant <code>BINDING_DELETE_BUTTON_ENABLED="deleteButton.enabled"</code> */
    public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";
/** Constant <code>BINDING_VALID_BUTTON_ENABLED="validButton.enabled"</code> */
    public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";
    /**
     * Created empty in createPeriodTable and placed in the scroll pane's viewport by
     * $completeSetup; nothing in this class fills its rows or columns.
     */
    protected SwingTable periodTable;

    /**
     * Ids of bindings whose processDataBinding is running right now. If a binding's own update
     * leads back to the same id, the nested call returns at once instead of recursing.
     */
    protected List<Object> $activeBindings = new ArrayList<>();

    protected Map<String, Object> $bindingSources = new HashMap<>();

    /**
     * Keyed by binding id in a TreeMap, so getDataBindings and the initial apply in $completeSetup
     * both go through bindings in sorted id order. Here that is deleteButton.enabled before
     * validButton.enabled.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    /**
     * Every component this dialog creates, plus the model and the dialog itself, stored under its
     * string id so getObjectById can find it.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();
    protected Map<?, ?> $previousValues = new HashMap<>();
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWz28bRRQeO3FSOyltElpSJS1pm0Pbw5gKCVVKBYXSiEQJreKAInzpeHfiTLU7M5mZbTZUIA78AfAfwJ0LEjdOiANnDlwQ/wJCHLgi3uzY+yNex5ZSIsV29nvve9/3Zt5zvvsT1bRC15+ROMYq4oaFFG++u7f3uPOMeuZ9qj3FpBEKuZ9KFVXbaMZPn2uDbra3bHqzl958KEIpOOW57LUt1NDmOKD6gFJj0NVihqd1s5XCa7GMVJ81FVXG+s3ff1W/8r/4topQLEHdDFhZGZWVOZncQlXmGzQPlZ6TZkB4F2Qoxrug97x99jAgWn9IQnqIPkfTW2hKEgVkBt0Y33LCkeTHEmrR2CjiGSb4E6qY8D/aMGh7X2G2r2hIFfZJwHDEsD4CHdgT3AAtzrLwPgsMVRrLJB0/GuCTMik3ZVAtFD4NDNp5qfzbljQrcm518wnhNHgDzNmexT1q99QG1dPY86ubLU+JILAYJLxWSMggG34hzZpxUnZJJ6AG4ZyZw4j4inXpm5kjY6Nwy35OEizHfEo176gSae9FxgieIHPFgnVOjxxq0EJBontqwxbT6FloBzU0g5aLeL9Bd9NKWUNmPcK9vpQ09/XM+nM4Ln8QVmipcM9hgnA2QdkVr7RRTUXw2KDF9uDQ7QDkxm3xxLhZwgT99/LCbz/+8cN6f8YuQu1LpaG5FQF3XyoBvTbMlr7gBiwyLGhuE7nWRnUNPfPc/lguEdbqwSAO6s3ZdGzT8QdEHwBFbfr3n36+/PTXCVRdR41AEH+d2PgNVDcHCrogAj+W7zxIFM0enbPC4XcCzhZQ9qm7SrV9Emj7bpixfy8nw5Gbhd4M9GA7TgTGadKoiMbQtOWSpqXKO/Vf/lloff+g37gKGLkyNDxrXu0TNMV4wDhN1lNv85SuoxmpaeSLbMOU7RxUunRkb4DvJK+4rFMNl7FhdwSaIL5vnQMTnGfSJ0+EIfQIZgXuqREi2GVyN8GvDekjhEIvZRzZmm8lPbGf7qH8yI1SNnlC2ZQbv1TcfF5cHyvqKw2ZptzeCnC5+uJ6sjhxlxp3PtTfEUf61m3M9KNQmuNbtz8rM1HYBGP4mGV37/FtTkEG8wxaystyiwGHKVo07eBy033sFNMupNRDfiON8lAb8HA1XyVZXsTQoS6I51FpUhevliWf9DEkKDu+uRfu9Jj+2KJDziq/WUfZrIDUgBwLCEav3Id6ZKXDuA/fCG8PUFfsa2Mcxo5QPlUWV+UsF0ey2MeH/yvDlTGcNKCTXR7C/xF7pzAtjaXly1MYrp3ZzcoYbiaZ575rz+Tj6zP7OI3hxpkZVoHhP9lxUS/9CwAA";
    private static final Log log = LogFactory.getLog(ExtractionPeriodUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Stays false until $completeSetup sets it. While false, the binding methods and the
     * add-children methods do nothing, because the components they touch may still be null. Once
     * true, it makes any further $initialize call return immediately.
     */
    private boolean allComponentsCreated;
    /**
     * Holds this dialog's context values. createModel looks the model up here by type, so the
     * model must be reachable through this context before $initialize runs.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected JButton cancelButton;
    protected JButton deleteButton;
    /**
     * Reference to the dialog itself, registered in $objectMap under the dialog's own name.
     */
    protected ExtractionPeriodUI extractionPeriodUI = this;
    /**
     * Created by a field initializer, so it exists before any constructor body reaches $initialize
     * and handler.beforeInit. An overriding createHandler would run before the subclass's own
     * fields are initialized.
     */
    protected final ExtractionPeriodUIHandler handler = createHandler();
    /**
     * Assigned once by createModel. Both bindings check it for null, but the new button's action
     * calls it directly.
     */
    protected ExtractionPeriodUIModel model;
    protected JButton newButton;
    protected JPanel periodPanelButtons;
    protected JButton validButton;
    private JPanel $JPanel0;
    private JPanel $JPanel1;
    private JScrollPane $JScrollPane0;

    /**
     * The main UI becomes the owner, and the application context is attached before $initialize,
     * so the model lookup and the handler's init hooks can see it.
     */
    public ExtractionPeriodUI(DaliUIContext context) {
        super(context.getMainUI());
        ApplicationUIUtil.setApplicationContext(this, context);
        $initialize();
    }

    /**
     * No parent context is linked here, so createModel only finds a model that is already in this
     * dialog's own context when it runs.
     */
    public ExtractionPeriodUI(Window owner) {
        super(owner);
        $initialize();
    }

    /**
     * JAXXUtil.initContext links the parent context before $initialize, so the model lookup in
     * createModel can reach values held by the parent. Every constructor taking a parentContext
     * follows this order.
     */
    public ExtractionPeriodUI(JAXXContext parentContext, Window owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Dialog owner, String title) {
        super(owner, title);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Dialog owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Window owner, String title, Dialog.ModalityType modalityType) {
        super(owner, title, modalityType);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType) {
        super(owner, title, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Window owner, String title) {
        super(owner, title);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Window owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Window owner, Dialog.ModalityType modalityType) {
        super(owner, modalityType);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Window owner, Dialog.ModalityType modalityType) {
        super(owner, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Frame owner, String title) {
        super(owner, title);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Frame owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Frame owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Frame owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Frame owner) {
        super(owner);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Frame owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Uses JDialog's default owner. Like the other constructors without a context, it relies on
     * the model already being in this dialog's context.
     */
    public ExtractionPeriodUI() {
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Dialog owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Dialog owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Dialog owner) {
        super(owner);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Dialog owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ExtractionPeriodUI(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    public ExtractionPeriodUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Decodes the compressed descriptor text again on every call, and keeps no cached result.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAALVWz28bRRQeO3FSOyltElpSJS1pm0Pbw5gKCVVKBYXSiEQJreKAInzpeHfiTLU7M5mZbTZUIA78AfAfwJ0LEjdOiANnDlwQ/wJCHLgi3uzY+yNex5ZSIsV29nvve9/3Zt5zvvsT1bRC15+ROMYq4oaFFG++u7f3uPOMeuZ9qj3FpBEKuZ9KFVXbaMZPn2uDbra3bHqzl958KEIpOOW57LUt1NDmOKD6gFJj0NVihqd1s5XCa7GMVJ81FVXG+s3ff1W/8r/4topQLEHdDFhZGZWVOZncQlXmGzQPlZ6TZkB4F2Qoxrug97x99jAgWn9IQnqIPkfTW2hKEgVkBt0Y33LCkeTHEmrR2CjiGSb4E6qY8D/aMGh7X2G2r2hIFfZJwHDEsD4CHdgT3AAtzrLwPgsMVRrLJB0/GuCTMik3ZVAtFD4NDNp5qfzbljQrcm518wnhNHgDzNmexT1q99QG1dPY86ubLU+JILAYJLxWSMggG34hzZpxUnZJJ6AG4ZyZw4j4inXpm5kjY6Nwy35OEizHfEo176gSae9FxgieIHPFgnVOjxxq0EJBontqwxbT6FloBzU0g5aLeL9Bd9NKWUNmPcK9vpQ09/XM+nM4Ln8QVmipcM9hgnA2QdkVr7RRTUXw2KDF9uDQ7QDkxm3xxLhZwgT99/LCbz/+8cN6f8YuQu1LpaG5FQF3XyoBvTbMlr7gBiwyLGhuE7nWRnUNPfPc/lguEdbqwSAO6s3ZdGzT8QdEHwBFbfr3n36+/PTXCVRdR41AEH+d2PgNVDcHCrogAj+W7zxIFM0enbPC4XcCzhZQ9qm7SrV9Emj7bpixfy8nw5Gbhd4M9GA7TgTGadKoiMbQtOWSpqXKO/Vf/lloff+g37gKGLkyNDxrXu0TNMV4wDhN1lNv85SuoxmpaeSLbMOU7RxUunRkb4DvJK+4rFMNl7FhdwSaIL5vnQMTnGfSJ0+EIfQIZgXuqREi2GVyN8GvDekjhEIvZRzZmm8lPbGf7qH8yI1SNnlC2ZQbv1TcfF5cHyvqKw2ZptzeCnC5+uJ6sjhxlxp3PtTfEUf61m3M9KNQmuNbtz8rM1HYBGP4mGV37/FtTkEG8wxaystyiwGHKVo07eBy033sFNMupNRDfiON8lAb8HA1XyVZXsTQoS6I51FpUhevliWf9DEkKDu+uRfu9Jj+2KJDziq/WUfZrIDUgBwLCEav3Id6ZKXDuA/fCG8PUFfsa2Mcxo5QPlUWV+UsF0ey2MeH/yvDlTGcNKCTXR7C/xF7pzAtjaXly1MYrp3ZzcoYbiaZ575rz+Tj6zP7OI3hxpkZVoHhP9lxUS/9CwAA");
    }

    /**
     * Attaches the binding's listener only if components exist and the id is registered. It then
     * processes the binding once, so the component matches the current model state without waiting
     * for a change event. An unknown id does nothing in either step.
     */
    public void applyDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        processDataBinding($binding);
    }

    /**
     * java.awt.Component declares this method protected; overriding it as public lets outside code
     * fire property changes on the dialog.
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
        // Returns a new array, so callers can change it without touching the map.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * A call for an id already being processed returns at once unless force is true. Without that
     * check, a deleteButton.enabled update that fired a change leading back to itself would
     * recurse. The finally block removes the id even when the binding throws, so a failure does
     * not leave the id blocked for later calls.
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
     * A binding with the same id replaces the earlier one. Registering does not attach any
     * listener; that only happens in applyDataBinding.
     */
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Detaches the binding's listener but leaves it in $bindings, so applyDataBinding can attach
     * it again later.
     */
    public void removeDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }

    /**
     * Uses a null name, so it reads the unnamed entry for the type; a value stored under a name is
     * not found this way.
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
     * Walks up from this dialog to the nearest enclosing container of the requested class.
     */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return SwingUtil.getParentContainer(this, klass);
    }

    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        return SwingUtil.getParentContainer(o, klass);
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
     * Looked up by name through JAXXUtil.getEventListener in createCancelButton. Renaming this
     * method, or any of the three below, silently unhooks its button.
     */
    public void doActionPerformed__on__cancelButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.cancel();
    }

    public void doActionPerformed__on__deleteButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Which rows get removed is decided by the handler, from its own view of the selection.
        handler.removeSelectedRows();
    }

    public void doActionPerformed__on__newButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Goes straight to the model, unlike the other three buttons, which go through the
        // handler.
        model.addNewRow();
    }

    public void doActionPerformed__on__validButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Enabled only while model.isValid() is true, through the validButton.enabled binding.
        handler.valid();
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    public JButton getDeleteButton() {
        return deleteButton;
    }

    @Override
    public ExtractionPeriodUIHandler getHandler() {
        return handler;
    }

    @Override
    public ExtractionPeriodUIModel getModel() {
        return model;
    }

    public JButton getNewButton() {
        return newButton;
    }

    public JPanel getPeriodPanelButtons() {
        return periodPanelButtons;
    }

    public SwingTable getPeriodTable() {
        return periodTable;
    }

    public JButton getValidButton() {
        return validButton;
    }

    protected JPanel get$JPanel0() {
        return $JPanel0;
    }

    protected JPanel get$JPanel1() {
        return $JPanel1;
    }

    protected JScrollPane get$JScrollPane0() {
        return $JScrollPane0;
    }

    /**
     * JDialog.add puts children in the content pane. With no constraint the BorderLayout places
     * $JPanel0 at the center; "Last" places $JPanel1 at the bottom edge.
     */
    protected void addChildrenToExtractionPeriodUI() {
        if (!allComponentsCreated) {
            return;
        }
        add($JPanel0);
        add($JPanel1, "Last");
    }

    /**
     * Does nothing until allComponentsCreated is set; $completeSetup calls it after setting that
     * flag.
     */
    protected void addChildrenToPeriodPanelButtons() {
        if (!allComponentsCreated) {
            return;
        }
        periodPanelButtons.add(newButton);
        periodPanelButtons.add(deleteButton);
    }

    /**
     * Button text and tooltip are both taken from the same translation key when the button is
     * built.
     */
    protected void createCancelButton() {
        $objectMap.put("cancelButton", cancelButton = new JButton());
        cancelButton.setName("cancelButton");
        cancelButton.setText(I18n.t("dali.common.cancel"));
        cancelButton.setToolTipText(I18n.t("dali.common.cancel"));
        cancelButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton"));
    }

    protected void createDeleteButton() {
        $objectMap.put("deleteButton", deleteButton = new JButton());
        deleteButton.setName("deleteButton");
        deleteButton.setText(I18n.t("dali.common.delete"));
        deleteButton.setToolTipText(I18n.t("dali.common.delete"));
        deleteButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__deleteButton"));
    }

    protected ExtractionPeriodUIHandler createHandler() {
        return new ExtractionPeriodUIHandler();
    }

    /**
     * Reads the model by type from the context, so it must run after the constructor links a
     * context and after handler.beforeInit.
     */
    protected void createModel() {
        $objectMap.put("model", model = getContextValue(ExtractionPeriodUIModel.class));
    }

    protected void createNewButton() {
        $objectMap.put("newButton", newButton = new JButton());
        newButton.setName("newButton");
        newButton.setText(I18n.t("dali.common.new"));
        newButton.setToolTipText(I18n.t("dali.extraction.period.new.tip"));
        newButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newButton"));
    }

    /**
     * GridLayout(1, 0) makes one row with as many equal-width columns as there are children, so
     * the new and delete buttons share the width evenly.
     */
    protected void createPeriodPanelButtons() {
        $objectMap.put("periodPanelButtons", periodPanelButtons = new JPanel());
        periodPanelButtons.setName("periodPanelButtons");
        periodPanelButtons.setLayout(new GridLayout(1, 0));
    }

    /**
     * Stored in $objectMap under "periodTable", the same id as its component name.
     */
    protected void createPeriodTable() {
        $objectMap.put("periodTable", periodTable = new SwingTable());
        periodTable.setName("periodTable");
    }

    protected void createValidButton() {
        $objectMap.put("validButton", validButton = new JButton());
        validButton.setName("validButton");
        validButton.setText(I18n.t("dali.common.validate"));
        validButton.setToolTipText(I18n.t("dali.common.validate"));
        validButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validButton"));
    }

    /**
     * Sets the flag first; otherwise the add-children calls below and the bindings applied later
     * would all return early.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToExtractionPeriodUI();
        // The scroll pane fills the center of $JPanel0 and the new/delete button row sits below
        // it.
        $JPanel0.add($JScrollPane0);
        $JPanel0.add(periodPanelButtons, "Last");
        $JScrollPane0.getViewport().add(periodTable);
        addChildrenToPeriodPanelButtons();
        $JPanel1.add(cancelButton);
        $JPanel1.add(validButton);
        // Attaches both model listeners and then processes each binding once. Example: with an
        // empty selection and an invalid model, both delete and validate start disabled.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        $JPanel0.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        newButton.setAlignmentX(0.5F);
        deleteButton.setAlignmentX(0.5F);
        newButton.setIcon(SwingUtil.createActionIcon("add"));
        deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
        // The mnemonic comes from the first character of a translated key, with 'Z' passed as the
        // fallback.
        cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.cancel.mnemonic"), 'Z'));
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
        validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.validate.mnemonic"), 'Z'));
        validButton.setIcon(SwingUtil.createActionIcon("accept"));
        // Runs after the icons and borders are set, so the packed size includes them; the dialog
        // is not resizable, so the user cannot change this size later.
        extractionPeriodUI.pack();
    }

    /**
     * The guard makes repeated calls do nothing. The order matters: beforeInit runs before the
     * model is read, components are created before bindings are registered, and afterInit runs
     * last, when the dialog is fully built and its bindings are applied.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // Runs before the model is read, so it can still change what createModel will find in the
        // context.
        handler.beforeInit(this);
        $objectMap.put("extractionPeriodUI", extractionPeriodUI);
        createModel();
        $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
        $JPanel0.setName("$JPanel0");
        $JPanel0.setLayout(new BorderLayout());
        $objectMap.put("$JScrollPane0", $JScrollPane0 = new JScrollPane());
        $JScrollPane0.setName("$JScrollPane0");
        createPeriodTable();
        createPeriodPanelButtons();
        createNewButton();
        createDeleteButton();
        $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
        $JPanel1.setName("$JPanel1");
        $JPanel1.setLayout(new GridLayout(1, 0));
        createCancelButton();
        createValidButton();
        setName("extractionPeriodUI");
        // The layout is set on the content pane because JDialog.add puts children there.
        extractionPeriodUI.getContentPane().setLayout(new BorderLayout());
        setResizable(false);
        setTitle(I18n.t("dali.extraction.period.title"));
        // Modal, so showing the dialog blocks input to its owner until it is closed.
        setModal(true);
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }

    /**
     * Registers the two bindings without applying them; $completeSetup applies them once all
     * components exist.
     */
    private void $registerDefaultBindings() {
        // Tracks "selectedRows". With 2 rows selected the delete button is enabled; with 0 it is
        // disabled.
        registerDataBinding(new DefaultJAXXBinding(this, "deleteButton.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                // A null selection list leaves the button's enabled state unchanged rather than
                // disabling it.
                if (model != null && model.getSelectedRows() != null) {
                    deleteButton.setEnabled(!model.getSelectedRows().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });

        // Tracks the model's "valid" property and copies isValid() straight into the validate
        // button's enabled state.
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

            // Detaches only the "valid" listener; the delete binding keeps its own listener until
            // removed separately.
            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("valid", this);
                }
            }

        });
    }

}

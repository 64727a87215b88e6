/*
 * Builds and lays out a dialog whose content area stacks three rows, an explanation panel with a
 * message, a changes label and a show button, a table panel that starts hidden, and an ignore
 * panel, above a row holding a cancel and an import button. Every constructor calls initialize(),
 * which asks the handler to prepare, takes the model from the context, creates the help broker and
 * each component, has completeSetup() assemble and size them, then asks the handler to finish.
 * Button clicks go only to the handler's cancel, confirm and showDuplicates methods. Bindings,
 * context values and components are kept in maps keyed by string id.
 */
package fr.lorlerex.dali.ui.swing.content.synchro.changes.duplicate;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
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
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class SynchroDuplicatesUI extends JDialog implements JAXXHelpUI<DaliHelpBroker>, DaliUI<SynchroDuplicatesUIModel, SynchroDuplicatesUIHandler>, JAXXObject {

    /**
     * Compressed descriptor read only by $getJAXXObjectDescriptor(), which decodes it again on
     * every call.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAL1WQW8bRRSeuLUTOy0Fh6aFpmpaIgEFjVNVlZCCaEnSKImcgjBIEb4w3p3YU2ZntjOzyVoIxBku/IRyROKCxI0T4sCZAxfEX0CIA1fUN7POrrdeJ5ZcYUuj9bz3vvfNN7Pf+Pu/UFkrdP0hiWOsImFYQPHuu/v773UeUs9sUu0pFhqpUPKZKaFSG8376bw26JV205Y3BuWNDRmEUlAxVL3WRDVt+pzqHqXGoKv5Ck/rRisNr8VhpI5RU1JFqI//+bv0jf/ltyWE4hDY1WEpy6dVZSs520Ql5htUh06HpMGJ6AINxUQX+J63cxucaP2ABPQR+gLNNlElJArADLox+ZIdhquPQ4MWdF94PSU3o5AzjxiqP9ox6MGBwuxA0YAq7BPOcMSwPgIi2JPCAC4elGGvByypxv5xPW6NAoaha1gxqBxIn3KDWs+2wZ5FzbpUOkp+SpVBr45tswm/tqFm3WVmpbMrH5IOp6sGXc5tXFLlYjazmhaco3HICRPvE2EXVrfbFA/Sd92kTayP5DdJZzTfTdrEi1n+QIA09HI+/qLuyaNMi/XIGFAQLeRwk9l8Yc3YxaQML+Vpnl/ZbXlKcm4TQI1LObwsZNOXs+11mAbhId0fRcRXrEtvZ+K7LNyyz6miN1KQag/2Jb/crMM86wqpxtIehPPVN9PwhSS8PdIgS5lbSXZtNUUf2muPCI/ydRkN1Lxmh9VMNDi8B0wFowkKXckdJ3AYnDlMZgEzbVRWEUzD+WuPmtIHEErs6PJTdmQBXfS/xYXff/rzx61hD7pYmDpkoeANoZIhvDLMtr6QGFBkGG/skXCtjaqacvBf569LBcRagzCQg34v2HJsy/E20T2AKM/+8fMvi5/8dgaVtlCNS+JvEZu/g6qmp0AFyf04vHvPMTp3NAfj85abPVLM2CN11b2/x66QuoHGLh6DJEsFkqS8OtVf/11o/XDvWJYZoPnS2PRMmvLHqMIEZ4I6cx74bqEZz4eaRr7M/LXIcVGx5YYDB1pz490iISodqXxrajc/W3dPiYJ97CkKIPeD0PSTwGt33nTf1z+PIwu34dZrn+6jpwxrgr5nDY3hhrk2Tv+Aak269KRW7l2bvNXSuFbW6or6FHrgBP1mD5lmzrDKB4TrwjUM2eQzWIG1tqIumef9jydh2EtPa3sGdpPdekvsCRpIwTyDrrg1ejKA35jB/w1lcJBGa0CJSbFjr3M0dwipPlBLBaqPFhcxzBvqlBwT8x7HsZKEixkmscIjPnwlTLJ3nPQh16Dn3gZByHKHCR+uwXdGsGfsWDsV0U5/ZYevixEWp0a4PjXCG1Mj3JpA2RrsV1cE8N9x/wSk2xNxeXwCwp1JbIB5yf0/FYvvTmHxBPYmVbMtDQAA";
    private static final Log log = LogFactory.getLog(SynchroDuplicatesUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Ids of bindings currently being processed; processDataBinding uses it to stop a binding from
     * re-entering itself.
     */
    protected List<Object> activeBindings = new ArrayList<>();
    protected Map<String, Object> bindingSources = new HashMap<>();
    /**
     * A TreeMap, so getDataBindings() returns bindings sorted by id, and registering a second
     * binding with the same id replaces the first.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<>();
    /**
     * Every component created in initialize() is stored here under its id, including "$Table0",
     * "$JScrollPane0" and "$JPanel0" for the three components that have no create method;
     * getObjectById reads from this map.
     */
    protected Map<String, Object> objectMap = new HashMap<>();
    protected Map<?, ?> previousValues = new HashMap<>();
    /**
     * Set only at the start of completeSetup(); until then the binding methods and every
     * addChildrenTo method do nothing, and once set, initialize() returns at once.
     */
    private boolean allComponentsCreated;
    /**
     * Backs every get, set and remove context method of this dialog; the constructors that take a
     * parent context call JAXXUtil.initContext before initialize() so that createModel() can find
     * the model in it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected DaliHelpBroker broker;
    protected JButton cancelBouton;
    protected JLabel changesLabel;
    protected JButton confirmBouton;
    protected JLabel explainLabel;
    protected JPanel explainPanel;
    /**
     * Runs as a field initializer, after the JDialog super constructor and before any constructor
     * body, so an override of createHandler() runs before a subclass's own fields are set and must
     * not depend on them.
     */
    protected final SynchroDuplicatesUIHandler handler = createHandler();
    protected JLabel helpLabel;
    protected JLabel ignoreHelpLabel;
    protected JLabel ignoreLabel;
    protected JPanel ignorePanel;
    protected SynchroDuplicatesUIModel model;
    protected JButton showDuplicatesButton;
    protected SynchroDuplicatesUI synchroDuplicatesUI = this;
    protected SwingTable table;
    protected JPanel tablePanel;
    private JPanel buttonPanel;
    private JScrollPane tableScrollPane;
    private Table contentTable;

    /**
     * Registers the application context before initialize(), because createModel() looks up the
     * model through the context; the main UI becomes the dialog's owner.
     */
    public SynchroDuplicatesUI(DaliUIContext context) {
        super(context.getMainUI());
        ApplicationUIUtil.setApplicationContext(this, context);
        initialize();
    }

    public SynchroDuplicatesUI(Window parent) {
        super(parent);
        initialize();
    }

    /**
     * Each constructor taking a JAXXContext links it with JAXXUtil.initContext before
     * initialize(); reversing those two calls would make createModel() search a context that has
     * not been linked yet.
     */
    public SynchroDuplicatesUI(JAXXContext parentContext, Window parent) {
        super(parent);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Dialog parent, String title, boolean modal, GraphicsConfiguration gc) {
        super(parent, title, modal, gc);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Dialog parent, String title, boolean modal, GraphicsConfiguration gc) {
        super(parent, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Dialog parent, String title, boolean modal) {
        super(parent, title, modal);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Dialog parent, String title, boolean modal) {
        super(parent, title, modal);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Dialog parent, String title) {
        super(parent, title);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Dialog parent, String title) {
        super(parent, title);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Window parent, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(parent, title, modalityType, gc);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Window parent, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(parent, title, modalityType, gc);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Window parent, String title, Dialog.ModalityType modalityType) {
        super(parent, title, modalityType);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Window parent, String title, Dialog.ModalityType modalityType) {
        super(parent, title, modalityType);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Window parent, String title) {
        super(parent, title);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Window parent, String title) {
        super(parent, title);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Window parent, Dialog.ModalityType modalityType) {
        super(parent, modalityType);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Window parent, Dialog.ModalityType modalityType) {
        super(parent, modalityType);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Frame parent, String title) {
        super(parent, title);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Frame parent, String title) {
        super(parent, title);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Frame parent, boolean modal) {
        super(parent, modal);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Frame parent, boolean modal) {
        super(parent, modal);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Frame parent) {
        super(parent);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Frame parent) {
        super(parent);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * With no parent context, createModel() can only find whatever model the fresh delegate
     * context already holds.
     */
    public SynchroDuplicatesUI() {
        super();
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext) {
        super();
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Dialog parent, boolean modal) {
        super(parent, modal);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Dialog parent, boolean modal) {
        super(parent, modal);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Dialog parent) {
        super(parent);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Dialog parent) {
        super(parent);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Frame parent, String title, boolean modal, GraphicsConfiguration gc) {
        super(parent, title, modal, gc);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Frame parent, String title, boolean modal, GraphicsConfiguration gc) {
        super(parent, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SynchroDuplicatesUI(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        initialize();
    }

    public SynchroDuplicatesUI(JAXXContext parentContext, Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * Decodes the static descriptor string into a new descriptor object each time it is called;
     * nothing is cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * Applies the binding only when all components exist and the id is registered, then always
     * calls processDataBinding, which checks both conditions again and also skips a binding that
     * is already being processed.
     */
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    @Override
    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    public JAXXBinding getDataBinding(String id) {
        return bindings.get(id);
    }

    public JAXXBinding[] getDataBindings() {
        // The array is sized to the map, and the values come out in ascending id order because the
        // map is a TreeMap.
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    public Object getObjectById(String id) {
        return objectMap.get(id);
    }

    /**
     * The id is added to activeBindings before processing and removed in a finally block, so an
     * exception from the binding still clears the guard. For example, if processing "x" triggers
     * processDataBinding("x") again, the inner call sees "x" as active and returns. With force
     * true the id is added a second time, and List.remove drops only one copy, leaving the outer
     * one in place.
     */
    public void processDataBinding(String id, boolean force) {
        // a binding already being processed is skipped unless forced
        if (!force && activeBindings.contains(id)) {
            return;
        }
        activeBindings.add(id);
        try {
            if (allComponentsCreated && bindings.containsKey(id)) {
                getDataBinding(id).processDataBinding();
            }
        } finally {
            activeBindings.remove(id);
        }
    }

    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /**
     * Called by bindings to register themselves; no check depends on allComponentsCreated here, so
     * registration can happen during setup.
     */
    public void registerDataBinding(JAXXBinding binding) {
        bindings.put(binding.getId(), binding);
    }

    /**
     * Asks the binding to detach itself only after components exist; the entry itself stays in the
     * bindings map.
     */
    public void removeDataBinding(String id) {
        if (allComponentsCreated && bindings.containsKey(id)) {
            getDataBinding(id).removeDataBinding();
        }
    }

    /**
     * Looks up the unnamed entry for the type in the delegate context; the cast is unchecked and
     * relies on that context returning an instance of the requested type.
     */
    public <T> T getContextValue(Class<T> type) {
        return (T) delegateContext.getContextValue(type, null);
    }

    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        return (T) delegateContext.getContextValue(type, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> klazz) {
        return SwingUtil.getParentContainer(this, klazz);
    }

    /**
     * Walks the Swing container hierarchy upward from the given source instead of from this
     * dialog.
     */
    public <O extends Container> O getParentContainer(Object src, Class<O> klazz) {
        return SwingUtil.getParentContainer(src, klazz);
    }

    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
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
     * Linked to the cancel button by its method name in createCancelBouton(), so renaming it
     * breaks that link; the event is logged only when debug is on, then handler.cancel() runs.
     */
    public void doActionPerformed__on__cancelBouton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.cancel();
    }

    /**
     * Linked by name from createConfirmBouton(); the button's label is the import text, and
     * clicking it calls handler.confirm().
     */
    public void doActionPerformed__on__confirmBouton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.confirm();
    }

    /**
     * Linked by name from createShowDuplicatesButton(); it calls handler.showDuplicates(), which
     * has to manage whatever must be shown, since tablePanel starts hidden and no code in this
     * class makes it visible.
     */
    public void doActionPerformed__on__showDuplicatesButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.showDuplicates();
    }


    @Override
    public DaliHelpBroker getBroker() {
        return broker;
    }

    public JButton getCancelBouton() {
        return cancelBouton;
    }

    public JLabel getChangesLabel() {
        return changesLabel;
    }

    public JButton getConfirmBouton() {
        return confirmBouton;
    }

    public JLabel getExplainLabel() {
        return explainLabel;
    }

    public JPanel getExplainPanel() {
        return explainPanel;
    }

    @Override
    public SynchroDuplicatesUIHandler getHandler() {
        return handler;
    }

    public JLabel getHelpLabel() {
        return helpLabel;
    }

    public JLabel getIgnoreHelpLabel() {
        return ignoreHelpLabel;
    }

    public JLabel getIgnoreLabel() {
        return ignoreLabel;
    }

    public JPanel getIgnorePanel() {
        return ignorePanel;
    }

    @Override
    public SynchroDuplicatesUIModel getModel() {
        return model;
    }

    public JButton getShowDuplicatesButton() {
        return showDuplicatesButton;
    }

    public SwingTable getTable() {
        return table;
    }

    public JPanel getTablePanel() {
        return tablePanel;
    }

    @Override
    public void registerHelpId(DaliHelpBroker broker1, Component comp, String helpId) {
        broker1.installUI(comp, helpId);
    }

    /**
     * Relies on createBroker() having run, which initialize() does before building any component.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel getButtonPanel() {
        return buttonPanel;
    }

    protected JScrollPane getTableScrollPane() {
        return tableScrollPane;
    }

    protected Table getContentTable() {
        return contentTable;
    }

    /**
     * Returns without adding anything until allComponentsCreated is set, so only the call made
     * from completeSetup() takes effect; the page-axis layout stacks message, changes label and
     * show button from top to bottom.
     */
    protected void addChildrenToExplainPanel() {
        if (!allComponentsCreated) {
            return;
        }
        explainPanel.add(explainLabel);
        explainPanel.add(changesLabel);
        explainPanel.add(showDuplicatesButton);
    }

    protected void addChildrenToIgnorePanel() {
        if (!allComponentsCreated) {
            return;
        }
        ignorePanel.add(ignoreLabel);
        ignorePanel.add(ignoreHelpLabel);
    }

    /**
     * The content pane has a BorderLayout set in initialize(), so the unconstrained contentTable
     * fills the center and "Last" places buttonPanel at the page end, below it.
     */
    protected void addChildrenToSynchroDuplicatesUI() {
        if (!allComponentsCreated) {
            return;
        }
        add(contentTable);
        add(buttonPanel, "Last");
    }

    /**
     * The scroll pane takes the center of the BorderLayout and the help label sits at the page end
     * ("Last") below the table.
     */
    protected void addChildrenToTablePanel() {
        if (!allComponentsCreated) {
            return;
        }
        tablePanel.add(tableScrollPane);
        tablePanel.add(helpLabel, "Last");
    }

    protected void createBroker() {
        // The broker is built with the help id "dali.home.help" and kept both in the field and in
        // objectMap.
        objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
    }

    protected void createCancelBouton() {
        objectMap.put("cancelBouton", cancelBouton = new JButton());
        cancelBouton.setName("cancelBouton");
        // The label comes from the translation bundle, and the click listener is looked up through
        // JAXXUtil by the target method's name string.
        cancelBouton.setText(I18n.t("dali.common.cancel", new Object[0]));
        cancelBouton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelBouton"));
    }

    protected void createChangesLabel() {
        objectMap.put("changesLabel", changesLabel = new JLabel());
        changesLabel.setName("changesLabel");
    }

    protected void createConfirmBouton() {
        objectMap.put("confirmBouton", confirmBouton = new JButton());
        confirmBouton.setName("confirmBouton");
        confirmBouton.setText(I18n.t("dali.common.import", new Object[0]));
        confirmBouton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__confirmBouton"));
    }

    protected void createExplainLabel() {
        objectMap.put("explainLabel", explainLabel = new JLabel());
        explainLabel.setName("explainLabel");
        explainLabel.setText(I18n.t("dali.synchro.duplicates.message", new Object[0]));
    }

    protected void createExplainPanel() {
        objectMap.put("explainPanel", explainPanel = new JPanel());
        explainPanel.setName("explainPanel");
        // Layout axis 3 is BoxLayout.PAGE_AXIS, which stacks the children vertically in page
        // order.
        explainPanel.setLayout(new BoxLayout(explainPanel, 3));
    }

    protected SynchroDuplicatesUIHandler createHandler() {
        return new SynchroDuplicatesUIHandler();
    }

    protected void createHelpLabel() {
        objectMap.put("helpLabel", helpLabel = new JLabel());
        helpLabel.setName("helpLabel");
        helpLabel.setText(I18n.t("dali.synchro.duplicates.help", new Object[0]));
    }

    protected void createIgnoreHelpLabel() {
        objectMap.put("ignoreHelpLabel", ignoreHelpLabel = new JLabel());
        ignoreHelpLabel.setName("ignoreHelpLabel");
    }

    protected void createIgnoreLabel() {
        objectMap.put("ignoreLabel", ignoreLabel = new JLabel());
        ignoreLabel.setName("ignoreLabel");
    }

    protected void createIgnorePanel() {
        objectMap.put("ignorePanel", ignorePanel = new JPanel());
        ignorePanel.setName("ignorePanel");
        ignorePanel.setLayout(new BoxLayout(ignorePanel, 3));
    }

    protected void createModel() {
        // The model is not created here; it is taken from the context by type, so the caller must
        // put a SynchroDuplicatesUIModel in the context before initialize() runs.
        objectMap.put("model", model = getContextValue(SynchroDuplicatesUIModel.class));
    }

    protected void createShowDuplicatesButton() {
        objectMap.put("showDuplicatesButton", showDuplicatesButton = new JButton());
        showDuplicatesButton.setName("showDuplicatesButton");
        showDuplicatesButton.setText(I18n.t("dali.synchro.duplicates.show", new Object[0]));
        showDuplicatesButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__showDuplicatesButton"));
    }

    protected void createTable() {
        // The table is only created here; completeSetup() later places it inside the scroll pane's
        // viewport.
        objectMap.put("table", table = new SwingTable());
        table.setName("table");
    }

    protected void createTablePanel() {
        objectMap.put("tablePanel", tablePanel = new JPanel());
        tablePanel.setName("tablePanel");
        tablePanel.setLayout(new BorderLayout());
        // The panel is hidden from the start, so the dialog first shows only the explanation,
        // ignore and button rows; pack() sizes the dialog without it.
        tablePanel.setVisible(false);
    }


    private void completeSetup() {
        // Setting the flag first is required, because the addChildrenTo methods called just below
        // return immediately while it is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToSynchroDuplicatesUI();
        // All three rows use column 0, anchor CENTER (10), fill BOTH (1) and 3-pixel insets. Only
        // tablePanel at gridy 1 has weighty 1.0, so it takes all the extra height when the dialog
        // grows, while the explanation and ignore rows keep their preferred height; weightx 1.0
        // stretches every row to the full width.
        contentTable.add(explainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        contentTable.add(tablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        contentTable.add(ignorePanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        addChildrenToExplainPanel();
        addChildrenToTablePanel();
        // A component must be put in the viewport, not added to the JScrollPane itself, to scroll
        // inside it.
        tableScrollPane.getViewport().add(table);
        addChildrenToIgnorePanel();
        buttonPanel.add(cancelBouton);
        buttonPanel.add(confirmBouton);
        // 0.5 is the center alignment value for both buttons.
        cancelBouton.setAlignmentX(0.5F);
        confirmBouton.setAlignmentX(0.5F);

        explainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        ignorePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Each mnemonic comes from SwingUtil.getFirstCharAt applied to a translated mnemonic key,
        // with 'Z' as the fallback character passed in; the icons are looked up by the action
        // names "cancel" and "validate".
        cancelBouton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.cancel.mnemonic", new Object[0]), 'Z'));
        cancelBouton.setIcon(SwingUtil.createActionIcon("cancel"));
        confirmBouton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.import.mnemonic", new Object[0]), 'Z'));
        confirmBouton.setIcon(SwingUtil.createActionIcon("validate"));
        // pack() must run after every child and border is in place, since it sizes the dialog from
        // their preferred sizes.
        synchroDuplicatesUI.pack();
    }

    private void initialize() {
        // Guards against building the components a second time on the same instance.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit runs before the model and components exist, so the handler can only see the
        // bare dialog at that point; afterInit, at the end, sees the fully assembled one.
        handler.beforeInit(this);
        objectMap.put("synchroDuplicatesUI", synchroDuplicatesUI);
        createModel();
        createBroker();
        // The model and broker come before the components, and every component is created before
        // completeSetup() assembles them; the addChildrenTo calls would reach null fields if that
        // order were reversed.
        objectMap.put("$Table0", contentTable = new Table());
        contentTable.setName("$Table0");
        createExplainPanel();
        createExplainLabel();
        createChangesLabel();
        createShowDuplicatesButton();
        createTablePanel();
        objectMap.put("$JScrollPane0", tableScrollPane = new JScrollPane());
        tableScrollPane.setName("$JScrollPane0");
        createTable();
        createHelpLabel();
        createIgnorePanel();
        createIgnoreLabel();
        createIgnoreHelpLabel();
        objectMap.put("$JPanel0", buttonPanel = new JPanel());
        buttonPanel.setName("$JPanel0");
        // A single row with any number of columns, which gives the cancel and import buttons equal
        // widths.
        buttonPanel.setLayout(new GridLayout(1, 0));
        createCancelBouton();
        createConfirmBouton();
        setName("synchroDuplicatesUI");
        // The BorderLayout must be set before completeSetup(), whose add calls use the "Last"
        // constraint of that layout.
        synchroDuplicatesUI.getContentPane().setLayout(new BorderLayout());
        setTitle(I18n.t("dali.synchro.duplicates.title", new Object[0]));
        completeSetup();
        handler.afterInit(this);
    }
}

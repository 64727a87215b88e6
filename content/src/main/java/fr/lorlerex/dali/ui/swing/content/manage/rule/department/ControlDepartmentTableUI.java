/*
 * Builds a Swing panel that shows a department table in a scroll pane, with add and delete buttons
 * beneath it, and connects the panel to the JAXX runtime. Every constructor ends in initialize.
 * That method lets the handler run before and after setup, reads the model from the JAXX context,
 * creates each component and records it in $objectMap under its id, and registers the single data
 * binding. completeSetup then assembles the layout and applies the binding. The binding enables
 * the delete button only while the table is editable and the model's row selection is non-empty.
 * Button clicks reach the handler through listeners that JAXXUtil builds from method names.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.department;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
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
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Control department table
 *
 */
public class ControlDepartmentTableUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ControlDepartmentTableUIModel, ControlDepartmentTableUIHandler>, JAXXObject {


    /** Constant <code>BINDING_REMOVE_DEPARTMENT_BUTTON_ENABLED="removeDepartmentButton.enabled"</code> */
    public static final String BINDING_REMOVE_DEPARTMENT_BUTTON_ENABLED = "removeDepartmentButton.enabled";
    /** Constant <code>$jaxxObjectDescriptor</code> */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1UQW8bRRR+dmKncYCWRISUpjQJqHWENKbqMQhKEqImuCXUqRTVBxjvTJ0puzvb2XGyUVTET+AnwJ0LEjdOiANnDlwQfwEhDlwR7806u3ayiSNRSx7tznvf97739r333Z9QiQ0sPuVJwkwvtCqQbOvD3d1POk+lZ9dl7BkVWW0g/ZXKUG7DlMjuYwtvtZsEb/ThjTUdRDqU4QB6pQm12B76Mt6T0lq4Pozw4rjRyswrSdQzx6yZqCLWb/7+q/y1+OrbMkASobpJTGVhFCrPZLwJZSUsTGOkfd7wedhFGUaFXdT7Mt2t+TyOH/BAPoMvYaIJ1YgbJLOwdPGUHYfDJ5GFOU+H1mh/XSKVDRCywzu+fLRpYfuJYeqJkYE0THBfsZ5i8QGqYYRBTxbwkHclJudLJjICTLKYMopc3KqFSqCF9C08etEh7hNvHqfaMfoLaSzcOjPQOr7dQ8yq88yh188qzDYPSfrr9D2SPslWy0NXn0wEn8xYZotZLLABQc96XBjVlXdyVZa8WIueHYDopjPWS29vORXvYq8MyXC3wwqOfW/T+xt0zGW2GS5Ermy1Zy2qhZkhyvSWANfyrFC33pcnoWS90fc0cG2o8XGkWD5Sec+X2lChj4tzO9c+PYUP0ZTO39yJ+SNCZ/13dua3H//4YWNw6F4rdB3YGTgMkdERtoai0JfTietZ5Tfu82iljSzSx4XjFsp8gbBW34ziMN6rBGcEZ/d4vIcUlYnff/p59vNfx6C8ATVfc7HByX8TJu2ewSpoXyTRB3edopcOLuF5Bf9l6lltBPXs2tGqe0qBh8wzklu5o6wvRWqp2/qS6+aT42HJaWl5+Tmm9tk+egiOFE3eoc5dPBoBe55gvecL6p0l3Zn85Z+Z1vd3j2tewhpcPdM9r3vlMVRV6KtQulXX32KFq20qimVP6HxbFe0vOGeBRf1ZvuXOd06VesxCDSurdLhJFDCGw2Bh3MoE9+llVx9PB4EOmTNMWa39HRXtOPt8Yf3QEWsYJT2KeNvVhZ7uQPGojVI4fkJhFXebtDITOT0o8tg2rPNGoc7Ul6RamJAh1Qsz/PiouJRMxR8J5TZSfXnh5s2FRbe9WVfa9AtL8VAfxPVlcgwie1inDjpdgjO2xqgqlDBxnx9qdIZX3sNG5gsdFQpcTu+filKiszaSka636fi0mOHqBTTVsLDdkNLYPYfpzQtpeXwOw+IFtIwrL92+/0uFN0LFf3SV0nacCQAA";
    /** Constant <code>log</code> */
    private static final Log log = LogFactory.getLog(ControlDepartmentTableUI.class);
    /** Constant <code>serialVersionUID=1L</code> */
    private static final long serialVersionUID = 1L;

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the compressed descriptor string on every call, since nothing here caches the
        // result.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /** {@inheritDoc} */
    public void applyDataBinding(String binding) {
        // Binding listeners are installed only once allComponentsCreated is true and the id is
        // registered. processDataBinding then pushes the current value, and it applies the same
        // guard itself.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    /** {@inheritDoc} */
    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        // The inherited Component method is protected, so this override makes it public and lets
        // binding code outside the class fire property changes on this panel.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /** Field addDepartmentButton */
    protected JButton addDepartmentButton;
    /** Field broker */
    protected DaliHelpBroker broker;
    /** Field controlDepartmentTable */
    protected SwingTable controlDepartmentTable;
    /** Field controlDepartmentTableUI */
    protected ControlDepartmentTableUI controlDepartmentTableUI = this;
    /** Field controlDepartmentTableUIPanel */
    protected JScrollPane controlDepartmentTableUIPanel;
    /** Field handler */
    protected final ControlDepartmentTableUIHandler handler = createHandler();
    /** Field model */
    protected ControlDepartmentTableUIModel model;
    /** Field removeDepartmentButton */
    protected JButton removeDepartmentButton;
    /**
     * <p>Getter for the field <code>$objectMap</code>.</p>
     *
     * @return a {@link java.util.Map} object.
     */
    public Map<String, Object> get$objectMap() {
        // Maps component ids such as "addDepartmentButton" or "$JPanel0" to the instances that
        // initialize created.
        return $objectMap;
    }

    /**
     * <p>getDataBinding.</p>
     *
     * @param bindingId a {@link String} object.
     * @return a {@link JAXXBinding} object.
     */
    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    /**
     * <p>getDataBindings.</p>
     *
     * @return an array of {@link JAXXBinding} objects.
     */
    public JAXXBinding[] getDataBindings() {
        // $bindings is a TreeMap, so the array lists bindings sorted by id.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    /** {@inheritDoc} */
    public Object getObjectById(String id) {
        // Returns null for an id that initialize never stored.
        return $objectMap.get(id);
    }

    /**
     * <p>processDataBinding.</p>
     *
     * @param binding a {@link String} object.
     * @param reapply a boolean.
     */
    public void processDataBinding(String binding, boolean reapply) {
        // Re-entrancy guard: an id that is already being processed is skipped unless reapply is
        // true. This stops a listener fired by the binding's own update from recursing without
        // end.
        if (!reapply && $activeBindings.contains(binding)) {
            return;
        }
        $activeBindings.add(binding);
        try {
            if (allComponentsCreated && $bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally  {
            // Done in finally so that an exception during processing cannot leave the id marked as
            // active and block it for good.
            $activeBindings.remove(binding);
        }
    }

    /** {@inheritDoc} */
    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /** {@inheritDoc} */
    public void registerDataBinding(JAXXBinding binding) {
        // Keyed by id, so registering a second binding with the same id replaces the first.
        $bindings.put(binding.getId(), binding);
    }

    /** {@inheritDoc} */
    public void removeDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            // Only detaches the binding's listeners; the binding stays in $bindings and can be
            // applied again.
            getDataBinding(binding).removeDataBinding();
        }
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> type) {
        // A null name selects the unnamed entry for the type, in the panel's own delegateContext.
        return delegateContext.getContextValue(type, null);
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> type, String name) {
        return delegateContext.getContextValue(type, name);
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
        // Searches up the component hierarchy starting from this panel; the overload below starts
        // from the object it is given.
        return SwingUtil.getParentContainer(this, klass);
    }

    /** {@inheritDoc} */
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        return SwingUtil.getParentContainer(o, klass);
    }

    /** {@inheritDoc} */
    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    /** {@inheritDoc} */
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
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
     * <p>doActionPerformed__on__addDepartmentButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__addDepartmentButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Whatever happens after Add lies with the handler; the panel only forwards the click.
        handler.openAddDialog();
    }

    /**
     * <p>doActionPerformed__on__removeDepartmentButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__removeDepartmentButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Reached only through the button, and the binding enables the button only when the table
        // is editable and at least one row is selected.
        handler.removeDepartments();
    }

    /**
     * <p>Getter for the field <code>addDepartmentButton</code>.</p>
     *
     * @return a {@link JButton} object.
     */
    public JButton getAddDepartmentButton() {
        return addDepartmentButton;
    }

    /** {@inheritDoc} */
    public DaliHelpBroker getBroker() {
        return broker;
    }

    /**
     * <p>Getter for the field <code>controlDepartmentTable</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
     */
    public SwingTable getControlDepartmentTable() {
        return controlDepartmentTable;
    }

    /**
     * <p>Getter for the field <code>controlDepartmentTableUIPanel</code>.</p>
     *
     * @return a {@link JScrollPane} object.
     */
    public JScrollPane getControlDepartmentTableUIPanel() {
        return controlDepartmentTableUIPanel;
    }

    /** {@inheritDoc} */
    public ControlDepartmentTableUIHandler getHandler() {
        return handler;
    }

    /** {@inheritDoc} */
    public ControlDepartmentTableUIModel getModel() {
        return model;
    }

    /**
     * <p>Getter for the field <code>removeDepartmentButton</code>.</p>
     *
     * @return a {@link JButton} object.
     */
    public JButton getRemoveDepartmentButton() {
        return removeDepartmentButton;
    }

    /** {@inheritDoc} */
    public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
        // Installs help on the component through the broker passed in, not the broker field.
        broker.installUI(c, helpId);
    }

    /** {@inheritDoc} */
    public void showHelp(String helpId) {
        // Uses the broker field, which createBroker sets during initialize.
        getBroker().showHelp(this, helpId);
    }

    /** Field $activeBindings */
    protected List<Object> $activeBindings = new ArrayList<Object>();
    /** Field $bindingSources */
    protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
    /** Field $bindings */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
    /** Field $objectMap */
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();
    /** Field $previousValues */
    protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
    /**
     * Bottom strip with a BorderLayout; completeSetup places buttonPanel on its leading side.
     */
    private JPanel bottomPanel;
    /**
     * Stays false until completeSetup runs. It gates the binding operations and the addChildren
     * methods, and it makes any second call to initialize do nothing.
     */
    private boolean allComponentsCreated;
    /**
     * Backs every get, set and remove context method on this panel.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    /**
     * Keeps the default JPanel FlowLayout and holds the two buttons side by side.
     */
    private JPanel buttonPanel;

    /**
     * <p>Getter for the bottom panel.</p>
     *
     * @return a {@link JPanel} object.
     */
    protected JPanel get$JPanel0() {
        // The odd getter name matches the "$JPanel0" id under which initialize stores this panel.
        return bottomPanel;
    }

    /**
     * <p>Getter for the button panel.</p>
     *
     * @return a {@link JPanel} object.
     */
    protected JPanel get$JPanel1() {
        // The name matches the "$JPanel1" id used in $objectMap.
        return buttonPanel;
    }

    /**
     * <p>addChildrenToControlDepartmentTableUI.</p>
     */
    protected void addChildrenToControlDepartmentTableUI() {
        // Skipped until every component exists, so calling it early adds nothing.
        if (!allComponentsCreated) {
            return ;
        }
        // With no constraint, BorderLayout puts the scroll pane in the centre. "Last" is the
        // page-end position, so the buttons sit below the table.
        add(controlDepartmentTableUIPanel);
        add(bottomPanel, "Last");
    }

    /**
     * <p>addChildrenToControlDepartmentTableUIPanel.</p>
     */
    protected void addChildrenToControlDepartmentTableUIPanel() {
        if (!allComponentsCreated) {
            return ;
        }
        // The table goes into the viewport so that it scrolls inside the pane.
        controlDepartmentTableUIPanel.getViewport().add(controlDepartmentTable);
    }

    /**
     * <p>createAddDepartmentButton.</p>
     */
    protected void createAddDepartmentButton() {
        // Stored under its id so that getObjectById("addDepartmentButton") returns this button.
        $objectMap.put("addDepartmentButton", addDepartmentButton = new JButton());
        addDepartmentButton.setName("addDepartmentButton");
        addDepartmentButton.setText(I18n.t("dali.common.add"));
        addDepartmentButton.setToolTipText(I18n.t("dali.rule.department.add.tip"));
        // JAXXUtil finds the target by the method name in this string, so the string must match
        // doActionPerformed__on__addDepartmentButton if either is renamed.
        addDepartmentButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed", this, "doActionPerformed__on__addDepartmentButton"));
    }

    /**
     * <p>createBroker.</p>
     */
    protected void createBroker() {
        // The broker takes "dali.home.help" as its constructor argument; showHelp and help
        // registration go through it.
        $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
    }

    /**
     * <p>createControlDepartmentTable.</p>
     */
    protected void createControlDepartmentTable() {
        $objectMap.put("controlDepartmentTable", controlDepartmentTable = new SwingTable());
        controlDepartmentTable.setName("controlDepartmentTable");
    }

    /**
     * <p>createControlDepartmentTableUIPanel.</p>
     */
    protected void createControlDepartmentTableUIPanel() {
        $objectMap.put("controlDepartmentTableUIPanel", controlDepartmentTableUIPanel = new JScrollPane());
        controlDepartmentTableUIPanel.setName("controlDepartmentTableUIPanel");
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link ControlDepartmentTableUIHandler} object.
     */
    protected ControlDepartmentTableUIHandler createHandler() {
        return new ControlDepartmentTableUIHandler();
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // The model is fetched from this panel's context, so anything that should be found here
        // must be in the context before initialize runs.
        $objectMap.put("model", model = getContextValue(ControlDepartmentTableUIModel.class));
    }

    /**
     * <p>createRemoveDepartmentButton.</p>
     */
    protected void createRemoveDepartmentButton() {
        $objectMap.put("removeDepartmentButton", removeDepartmentButton = new JButton());
        removeDepartmentButton.setName("removeDepartmentButton");
        removeDepartmentButton.setText(I18n.t("dali.common.delete"));
        removeDepartmentButton.setToolTipText(I18n.t("dali.rule.department.delete.tip"));
        // As with the add button, the string has to match
        // doActionPerformed__on__removeDepartmentButton.
        removeDepartmentButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed", this, "doActionPerformed__on__removeDepartmentButton"));
    }

    /** Method to finalize component creation and initialise-it after all widget creation. */
    private void completeSetup() {
        // The flag is set first because the addChildren methods and the binding application below
        // return early while it is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToControlDepartmentTableUI();
        addChildrenToControlDepartmentTableUIPanel();
        // "Before" is BorderLayout's line-start position, so the buttons sit on the leading side
        // of the bottom strip.
        bottomPanel.add(buttonPanel, "Before");
        buttonPanel.add(addDepartmentButton);
        buttonPanel.add(removeDepartmentButton);
        // Applies each registered binding, which installs its listeners and computes the delete
        // button's enabled state from the current table and model.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        addDepartmentButton.setAlignmentX(0.5F);
        removeDepartmentButton.setAlignmentX(0.5F);
        // The border title uses the same i18n key as the validatorLabel client property set in
        // initialize.
        setBorder(BorderFactory.createTitledBorder(I18n.t("dali.rule.department.title")));
        addDepartmentButton.setIcon(SwingUtil.createActionIcon("add"));
        removeDepartmentButton.setIcon(SwingUtil.createActionIcon("delete"));
    }

    /**
     * <p>Constructor for ControlDepartmentTableUI.</p>
     *
     * @param parentUI le parent ui
     */
    public ControlDepartmentTableUI(ApplicationUI parentUI) {
        // The parent UI is linked before initialize, so the link is already in place when
        // beforeInit and afterInit run.
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    /**
     * <p>Constructor for ControlDepartmentTableUI.</p>
     */
    public ControlDepartmentTableUI() {
        // Without a parent context, createModel looks only in this panel's own context.
        initialize();
    }

    /**
     * <p>Constructor for ControlDepartmentTableUI.</p>
     *
     * @param parentContext a {@link JAXXContext} object.
     */
    public ControlDepartmentTableUI(JAXXContext parentContext) {
        // The parent context is set up before initialize, so the model lookup in createModel runs
        // after this call.
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * <p>Constructor for ControlDepartmentTableUI.</p>
     *
     * @param doubleBuffered a boolean.
     */
    public ControlDepartmentTableUI(boolean doubleBuffered) {
        super(doubleBuffered);
        initialize();
    }

    /**
     * <p>Constructor for ControlDepartmentTableUI.</p>
     *
     * @param parentContext a {@link JAXXContext} object.
     * @param doubleBuffered a boolean.
     */
    public ControlDepartmentTableUI(JAXXContext parentContext, boolean doubleBuffered) {
        super(doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * <p>Constructor for ControlDepartmentTableUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public ControlDepartmentTableUI(LayoutManager layout) {
        super(layout);
        initialize();
    }

    /**
     * <p>Constructor for ControlDepartmentTableUI.</p>
     *
     * @param parentContext a {@link JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public ControlDepartmentTableUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * <p>Constructor for ControlDepartmentTableUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param doubleBuffered a boolean.
     */
    public ControlDepartmentTableUI(LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        initialize();
    }

    /**
     * <p>Constructor for ControlDepartmentTableUI.</p>
     *
     * @param parentContext a {@link JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param doubleBuffered a boolean.
     */
    public ControlDepartmentTableUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /** Method to create all components and init-it. */
    private void initialize() {
        // Protects against building the components twice if initialize is called again.
        if (allComponentsCreated) {
            return ;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit receives the panel before the model, broker or any component exists, so those
        // fields are still null at this point.
        handler.beforeInit(this);
        $objectMap.put("controlDepartmentTableUI", controlDepartmentTableUI);
        // The model is read before the components are built, and the binding registered below
        // refers to it.
        createModel();
        createBroker();
        createControlDepartmentTableUIPanel();
        createControlDepartmentTable();
        // The panels are created inline under "$JPanel0" and "$JPanel1", the ids that their
        // getters mirror.
        $objectMap.put("$JPanel0", bottomPanel = new JPanel());
        bottomPanel.setName("$JPanel0");
        bottomPanel.setLayout(new BorderLayout());
        $objectMap.put("$JPanel1", buttonPanel = new JPanel());
        buttonPanel.setName("$JPanel1");
        createAddDepartmentButton();
        createRemoveDepartmentButton();
        this.setName("controlDepartmentTableUI");
        this.setLayout(new BorderLayout());
        // Labels the panel for validation messages with the same text as its titled border.
        controlDepartmentTableUI.putClientProperty("validatorLabel", I18n.t("dali.rule.department.title"));
        // Bindings must be registered before completeSetup, because completeSetup applies only the
        // bindings already in $bindings.
        registerDefaultBindings();
        completeSetup();
        // afterInit runs only once the layout is assembled and the binding is live.
        handler.afterInit(this);
    }

    private void registerDefaultBindings() {
        // The id here is the same string as BINDING_REMOVE_DEPARTMENT_BUTTON_ENABLED, so
        // applyDataBinding and processDataBinding can look it up by that constant.
        registerDataBinding(new DefaultJAXXBinding(this, "removeDepartmentButton.enabled", true, true) {

            // The binding listens to the table's "editable" property and the model's
            // "selectedRows" property, and a change to either recomputes the button state.
            public void applyDataBinding() {
                if (controlDepartmentTable!=null)
                    controlDepartmentTable.addPropertyChangeListener("editable", this);
                if (model!=null)
                    model.addPropertyChangeListener("selectedRows", this);
            }

            public void processDataBinding() {
                // Example: with the table editable and two rows selected the button is enabled;
                // with the table read-only, or with an empty selection, it is disabled. When the
                // selection or the model is null the button is left as it was.
                if (model!=null && model.getSelectedRows()!=null && controlDepartmentTable!=null)
                    removeDepartmentButton.setEnabled(controlDepartmentTable.isEditable() && !model.getSelectedRows().isEmpty());
            }

            // Detaches exactly the two listeners that applyDataBinding added, checking for null in
            // the same way.
            public void removeDataBinding() {
                if (controlDepartmentTable!=null) controlDepartmentTable.removePropertyChangeListener("editable", this);
                if (model!=null) model.removePropertyChangeListener("selectedRows", this);
            }
        });
    }

}

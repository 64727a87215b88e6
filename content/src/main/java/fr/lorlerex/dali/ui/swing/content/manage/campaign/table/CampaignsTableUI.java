/*
 * Builds a Swing panel that shows a campaigns table in a scroll pane above a row holding New and
 * Delete buttons, and keeps those buttons' enabled state in step with a model read from the
 * context. Every constructor first sets up the binding maps, the context and the handler, then
 * calls $initialize. $initialize creates the model, the help broker and the components in a fixed
 * order, registers two data bindings, and wires everything together in $completeSetup before
 * calling the handler's afterInit. The bindings listen for "saveEnabled" and "selectedRows"
 * changes on the model and recompute button enablement; they act only once allComponentsCreated is
 * true.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign.table;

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

import static org.nuiton.i18n.I18n.t;

public class CampaignsTableUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<CampaignsTableUIModel, CampaignsTableUIHandler>, JAXXObject {
    /** Constant <code>BINDING_DELETE_CAMPAIGN_BUTTON_ENABLED="deleteCampaignButton.enabled"</code> */
    public static final String BINDING_DELETE_CAMPAIGN_BUTTON_ENABLED = "deleteCampaignButton.enabled";
    /** Constant <code>BINDING_NEW_CAMPAIGN_BUTTON_ENABLED="newCampaignButton.enabled"</code> */
    public static final String BINDING_NEW_CAMPAIGN_BUTTON_ENABLED = "newCampaignButton.enabled";
    /**
     * Compressed descriptor text, read only by $getJAXXObjectDescriptor, which decodes it on every
     * call without caching the result.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1VTW8cRRAtb7zreJ0PYpPEIYHYJkrWQuoN4ugAie2YONoA8jqSxSJB70xn3WGmu9PTG49lBfET+Alw54LEjRPiwJkDF8RfQIgDV0R193pmx55kVyI+tKa7ql69eq6q/e5PqCYaFh/TNCW6LwyPGbl/Z2fno+5jFph1lgSaKyM1+L+JClQ6MBNm74mBNzstG94chDfXZKykYGIoeqUF9cTsRyzZZcwYeL0YESRJs52ZV1LV14eoGaky1G/+/qvydfjVtxWAVCG7aSxlYVRUXslkCyo8NDCLmZ7SZkRFD2loLnrI97R9W4toknxIY/YEvoSpFtQU1QhmYGn8kh2Gi0+Vgbqh3Yh9TAWLDHzwSBP+SLOYaRLSiJM+J8ke5ieBFAbhSEwF7TES0FhR3hPERZO1wTXZtteHm0q5BDUD1ViGFrn1kpAfWLgcvtbV8gumDdx4Lv463u5hzKrzzENPX7vfDrSMIlv7TQMXrb7pIGjIZN2ns6gzQYGQATKU+Emfhpr32Dt5dl9F2367AAszm6Gd6vaNkSIZyD9boOAei9lPXvOvN+39NXvMZ7Zzgu0dqrXqYA3MFQD9q3W/nEW9inIyw4qB1nZ14KfhcqGBcTRIPhp57050oKr7+GxgvnN8mrbQ5Odo/sgcWUBn/ffC3G8//vHDxvDwnC91HZp9bGqlpcIW4Db1WT85fcOj5gOqVjqIggUGfjFcKSHWHpiRHOY7Z8OJDSf3aLKLENWp33/6+cLnv56AygbUI0nDDWr9N2Ha7GpUQUZhqt6/7Rid2juJ5yuWm+1NqUPbm7cOVt2XD9wngWbUsG1uIhZ6S8M0llzX5t1vrUvLy89SlOxKiWQZ7+70L//Mtb+/fSjbBJZx6bnuuXTVT6DGRcQFc1tnsFBKt8yMSlg/lPniKFslUNglajBoN9z51jF9JtEb5eBSbNoFACdoiItv0rAUl9lZr4WMYykItrWBGSNltM3VtrOfL2qFHqgX7rIpJiwBBLp44PYO4UmbPmV3/XPDqmnpNJ1M9uttKBucUeSrOKqfUaUiHlBbwh1XCPbXwXphmvw7CaxKz44UXPODl9U8O1zzoa1Y9nyxbO90tPJ3DxZ96T1m/D+dhVtyL2ksoxh3Y2X2G8sL168vjK9P6YoYJZHt/4juS3SGM7dCauhCl4sQ99B7x3JM2LM+EtE+b9mjXY5waQxOdVSwJ2L8vdl5AdIbY3H59AUIi2NwmeSBX7X/iwUbweI/RUhuElEJAAA=";
    private static final Log log = LogFactory.getLog(CampaignsTableUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Ids of bindings now being processed; processDataBinding uses this list to stop a binding
     * from re-entering itself while its own update fires further property changes.
     */
    protected List<Object> $activeBindings;
    protected Map<String, Object> $bindingSources;
    /**
     * Binding id to binding, sorted by id, so that $completeSetup applies
     * "deleteCampaignButton.enabled" before "newCampaignButton.enabled" and getDataBindings
     * returns them in that order.
     */
    protected final Map<String, JAXXBinding> $bindings;
    /**
     * Maps ids to the model, the broker, this panel and each created component, so getObjectById
     * can find them by the names used in the create methods.
     */
    protected Map<String, Object> $objectMap;
    protected Map<?, ?> $previousValues;
    /**
     * Stays false until $completeSetup starts. Until then, the binding methods and the addChildren
     * methods do nothing, and once it is true $initialize returns at once, so setup runs only
     * once.
     */
    private boolean allComponentsCreated;
    /**
     * Per-instance context behind getContextValue and setContextValue; createModel reads the model
     * from it during $initialize.
     */
    protected final JAXXContext delegateContext;
    protected DaliHelpBroker broker;
    protected JPanel buttonsPanel;
    protected SwingTable campaignsTable;
    protected JButton deleteCampaignButton;
    protected final CampaignsTableUIHandler handler;
    protected CampaignsTableUIModel model;
    protected JButton newCampaignButton;
    /**
     * Self reference, registered in $objectMap under "tablePanel" so the panel itself can be found
     * by id.
     */
    protected CampaignsTableUI tablePanel;
    private JPanel $JPanel0;
    private JScrollPane $JScrollPane0;

    /**
     * <p>Constructor for CampaignsTableUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public CampaignsTableUI(ApplicationUI parentUI) {
        // Every field is assigned before $initialize because it reads them all; the handler in
        // particular must exist before beforeInit is called on it.
        $activeBindings = new ArrayList<>();
        $bindingSources = new HashMap<>();
        $bindings = new TreeMap<>();
        $objectMap = new HashMap<>();
        $previousValues = new HashMap<>();
        delegateContext = new DefaultJAXXContext();
        handler = createHandler();
        tablePanel = this;
        // The parent is attached before $initialize, so it is already in place when the handler's
        // beforeInit and afterInit run.
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    /**
     * Runs the same sequence with no parent UI and no parent context, so createModel finds only
     * what the empty delegate context holds.
     */
    public CampaignsTableUI() {

        $activeBindings = new ArrayList<>();
        $bindingSources = new HashMap<>();
        $bindings = new TreeMap<>();
        $objectMap = new HashMap<>();
        $previousValues = new HashMap<>();
        delegateContext = new DefaultJAXXContext();
        handler = createHandler();
        tablePanel = this;

        $initialize();
    }

    /**
     * <p>Constructor for CampaignsTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public CampaignsTableUI(JAXXContext parentContext) {
        $activeBindings = new ArrayList<>();
        $bindingSources = new HashMap<>();
        $bindings = new TreeMap<>();
        $objectMap = new HashMap<>();
        $previousValues = new HashMap<>();
        delegateContext = new DefaultJAXXContext();
        handler = createHandler();
        tablePanel = this;
        // The parent context is linked before $initialize, since createModel looks the model up in
        // the context during that call.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for CampaignsTableUI.</p>
     *
     * @param isDoubleBuffered a boolean.
     */
    public CampaignsTableUI(boolean isDoubleBuffered) {
        // The JPanel constructor variants differ only in the arguments passed to super; the
        // binding and handler setup that follows is the same in each.
        super(isDoubleBuffered);

        $activeBindings = new ArrayList<>();
        $bindingSources = new HashMap<>();
        $bindings = new TreeMap<>();
        $objectMap = new HashMap<>();
        $previousValues = new HashMap<>();
        delegateContext = new DefaultJAXXContext();
        handler = createHandler();
        tablePanel = this;

        $initialize();
    }

    /**
     * <p>Constructor for CampaignsTableUI.</p>
     *
     * @param parentContext     a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a boolean.
     */
    public CampaignsTableUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);

        $activeBindings = new ArrayList<>();
        $bindingSources = new HashMap<>();
        $bindings = new TreeMap<>();
        $objectMap = new HashMap<>();
        $previousValues = new HashMap<>();
        delegateContext = new DefaultJAXXContext();
        handler = createHandler();
        tablePanel = this;
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Any layout given here is replaced by a BorderLayout when $initialize calls setLayout, so it
     * has no lasting effect.
     */
    public CampaignsTableUI(LayoutManager layout) {
        super(layout);

        $activeBindings = new ArrayList<>();
        $bindingSources = new HashMap<>();
        $bindings = new TreeMap<>();
        $objectMap = new HashMap<>();
        $previousValues = new HashMap<>();
        delegateContext = new DefaultJAXXContext();
        handler = createHandler();
        tablePanel = this;

        $initialize();
    }

    /**
     * <p>Constructor for CampaignsTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout        a {@link java.awt.LayoutManager} object.
     */
    public CampaignsTableUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);

        $activeBindings = new ArrayList<>();
        $bindingSources = new HashMap<>();
        $bindings = new TreeMap<>();
        $objectMap = new HashMap<>();
        $previousValues = new HashMap<>();
        delegateContext = new DefaultJAXXContext();
        handler = createHandler();
        tablePanel = this;
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for CampaignsTableUI.</p>
     *
     * @param layout           a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public CampaignsTableUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);

        $activeBindings = new ArrayList<>();
        $bindingSources = new HashMap<>();
        $bindings = new TreeMap<>();
        $objectMap = new HashMap<>();
        $previousValues = new HashMap<>();
        delegateContext = new DefaultJAXXContext();
        handler = createHandler();
        tablePanel = this;

        $initialize();
    }

    /**
     * <p>Constructor for CampaignsTableUI.</p>
     *
     * @param parentContext     a {@link jaxx.runtime.JAXXContext} object.
     * @param layout            a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public CampaignsTableUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);

        $activeBindings = new ArrayList<>();
        $bindingSources = new HashMap<>();
        $bindings = new TreeMap<>();
        $objectMap = new HashMap<>();
        $previousValues = new HashMap<>();
        delegateContext = new DefaultJAXXContext();
        handler = createHandler();
        tablePanel = this;
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /** {@inheritDoc} */
    public void applyDataBinding(String $binding) {
        // Installs the binding's listeners only if the id is registered and the components exist,
        // then processes it once so the button reflects the model's current value. An unknown id
        // reaches processDataBinding, which ignores it.
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        processDataBinding($binding);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Delegates to super but is declared public, while the Object overload inherited from
        // java.awt.Component is protected.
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
        // Returns a fresh array snapshot, ordered by binding id because $bindings is a TreeMap.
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
        // Without $force, a nested call for a binding that is already running returns early, which
        // breaks loops where a binding's update fires a property change that leads straight back
        // here.
        if (!$force && $activeBindings.contains($binding)) {
            return;
        }
        $activeBindings.add($binding);
        try {
            if (allComponentsCreated && $bindings.containsKey($binding)) {
                getDataBinding($binding).processDataBinding();
            }
        } finally {
            // Done in finally so that an exception thrown by the binding does not leave its id
            // marked active, which would block every later unforced call for it.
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
        // Registering a second binding with the same id replaces the first.
        $bindings.put(binding.getId(), binding);
    }

    /** {@inheritDoc} */
    public void removeDataBinding(String $binding) {
        // Only removes the model listeners; the binding stays in $bindings, so a later
        // applyDataBinding can install them again.
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> clazz) {
        // A null name selects the unnamed entry for the class, matching setContextValue(bean).
        return (T) delegateContext.getContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return (T) delegateContext.getContextValue(clazz, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return (O) SwingUtil.getParentContainer(this, klass);
    }

    /** {@inheritDoc} */
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        return (O) SwingUtil.getParentContainer(o, klass);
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
    public <T> void setContextValue(T bean) {
        delegateContext.setContextValue(bean, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    //CHECKSTYLE:OFF
    public void doActionPerformed__on__newCampaignButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // The New button only asks the model to add a row; how the new row is built is left to the
        // model.
        this.model.addNewRow();
    }
    //CHECKSTYLE:ON

    /**
     * <p>Getter for the field <code>broker</code>.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.DaliHelpBroker} object.
     */
    @Override
    public DaliHelpBroker getBroker() {
        return broker;
    }

    /**
     * <p>Getter for the field <code>buttonsPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getButtonsPanel() {
        return buttonsPanel;
    }

    /**
     * <p>Getter for the field <code>campaignsTable</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
     */
    public SwingTable getCampaignsTable() {
        return campaignsTable;
    }

    /**
     * <p>Getter for the field <code>deleteCampaignButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getDeleteCampaignButton() {
        return deleteCampaignButton;
    }

    /**
     * <p>Getter for the field <code>handler</code>.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.campaign.table.CampaignsTableUIHandler} object.
     */
    @Override
    public CampaignsTableUIHandler getHandler() {
        return handler;
    }

    /**
     * <p>Getter for the field <code>model</code>.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.campaign.table.CampaignsTableUIModel} object.
     */
    @Override
    public CampaignsTableUIModel getModel() {
        return model;
    }

    /**
     * <p>Getter for the field <code>newCampaignButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getNewCampaignButton() {
        return newCampaignButton;
    }

    /** {@inheritDoc} */
    @Override
    public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
        // Uses the broker passed in, not the broker field, so callers can install help through
        // another broker.
        broker.installUI(c, helpId);
    }

    /** {@inheritDoc} */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel get$JPanel0() {
        return $JPanel0;
    }

    protected JScrollPane get$JScrollPane0() {
        return $JScrollPane0;
    }

    protected void addChildrenToButtonsPanel() {
        // Only has an effect once allComponentsCreated is set; $completeSetup sets it and then
        // calls this method.
        if (!allComponentsCreated) {
            return;
        }
        // "Before" is BorderLayout's BEFORE_LINE_BEGINS value, the same as LINE_START, so the
        // button group sits at the leading edge of the buttons panel.
        buttonsPanel.add($JPanel0, "Before");
    }

    protected void addChildrenToTablePanel() {
        if (!allComponentsCreated) {
            return;
        }
        // Added with no constraint, so under BorderLayout the scroll pane fills the center; "Last"
        // (PAGE_END) puts the buttons panel along the bottom.
        add($JScrollPane0);
        add(buttonsPanel, "Last");
    }

    protected void createBroker() {
        // The broker is built with a fixed help id, and showHelp routes requests through it.
        $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
    }

    protected void createButtonsPanel() {
        $objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
        buttonsPanel.setName("buttonsPanel");
        buttonsPanel.setLayout(new BorderLayout());
    }

    protected void createCampaignsTable() {
        $objectMap.put("campaignsTable", campaignsTable = new SwingTable());
        campaignsTable.setName("campaignsTable");
    }

    protected void createDeleteCampaignButton() {
        $objectMap.put("deleteCampaignButton", deleteCampaignButton = new JButton());
        deleteCampaignButton.setName("deleteCampaignButton");
        deleteCampaignButton.setText(t("dali.common.delete"));
        deleteCampaignButton.setToolTipText(t("dali.campaign.delete.tip"));
        // No ActionListener is attached to the Delete button here; it carries only the
        // DeleteCampaignAction class as the "applicationAction" client property.
        deleteCampaignButton.putClientProperty("applicationAction", DeleteCampaignAction.class);
    }

    protected CampaignsTableUIHandler createHandler() {
        return new CampaignsTableUIHandler();
    }

    protected void createModel() {
        // The model is not constructed here but looked up in the context; if none is present it
        // stays null, and both bindings then do nothing.
        $objectMap.put("model", model = getContextValue(CampaignsTableUIModel.class));
    }

    protected void createNewCampaignButton() {
        $objectMap.put("newCampaignButton", newCampaignButton = new JButton());
        newCampaignButton.setName("newCampaignButton");
        newCampaignButton.setText(t("dali.common.new"));
        newCampaignButton.setToolTipText(t("dali.campaign.new.tip"));
        // The target method is named by a string, so renaming
        // doActionPerformed__on__newCampaignButton means changing this string as well, or the
        // button stops working.
        newCampaignButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newCampaignButton")); // on newCampaignButton
    }

    private void $completeSetup() {
        // The flag is set first so that the addChildren calls and the binding application below
        // are not skipped by their guards.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToTablePanel();
        // The table goes into the scroll pane's viewport so that it scrolls with headers and rows,
        // rather than being added as an ordinary child.
        $JScrollPane0.getViewport().add(campaignsTable);
        addChildrenToButtonsPanel();
        $JPanel0.add(newCampaignButton);
        $JPanel0.add(deleteCampaignButton);
        // Applies every registered binding in id order, which installs the model listeners and
        // sets each button's initial enabled state.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        newCampaignButton.setAlignmentX(0.5f);
        deleteCampaignButton.setAlignmentX(0.5f);
        setBorder(BorderFactory.createTitledBorder(t("dali.campaign.title")));
        newCampaignButton.setIcon(SwingUtil.createActionIcon("add"));
        deleteCampaignButton.setIcon(SwingUtil.createActionIcon("delete"));
    }

    private void $initialize() {
        // A second call returns here, because $completeSetup has already set the flag.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit runs before any component or model exists, while afterInit runs only after
        // everything has been created, bound and laid out.
        handler.beforeInit(this);
        $objectMap.put("tablePanel", tablePanel);
        // The model is resolved before the components and bindings are made, because the bindings
        // read it when $completeSetup applies them.
        createModel();
        createBroker();
        $objectMap.put("$JScrollPane0", $JScrollPane0 = new JScrollPane());
        $JScrollPane0.setName("$JScrollPane0");
        createCampaignsTable();
        createButtonsPanel();
        $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
        $JPanel0.setName("$JPanel0");
        createNewCampaignButton();
        createDeleteCampaignButton();
        setName("tablePanel");
        setLayout(new BorderLayout());
        // Bindings must be registered before $completeSetup, because the bulk apply there only
        // covers ids that are already in $bindings.
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }

    private void $registerDefaultBindings() {
        // The New button's enabled state mirrors model.isSaveEnabled() and listens only to
        // "saveEnabled"; for example, saveEnabled turning false disables it at once.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_NEW_CAMPAIGN_BUTTON_ENABLED, true) {
            @Override
            public void applyDataBinding() {
                // With a null model no listener is installed and the button keeps its default
                // enabled state.
                if (model != null) {
                    model.addPropertyChangeListener("saveEnabled", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    newCampaignButton.setEnabled(model.isSaveEnabled());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("saveEnabled", this);
                }
            }
        });
        // Delete is enabled only when at least one row is selected and saving is allowed, for
        // example two selected rows with saveEnabled true enables it, while an empty selection or
        // saveEnabled false disables it. It listens to both properties so that either change
        // triggers a recompute.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_CAMPAIGN_BUTTON_ENABLED, true, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("saveEnabled", this);
                }
            }

            @Override
            public void processDataBinding() {
                // If the selected-rows list is null, the button keeps whatever enabled state it
                // already had.
                if (model != null && model.getSelectedRows() != null) {
                    deleteCampaignButton.setEnabled(!model.getSelectedRows().isEmpty() &&
                        model.isSaveEnabled());
                }
            }

            @Override
            public void removeDataBinding() {
                // Both listeners are removed, mirroring applyDataBinding, so neither property
                // keeps calling this binding.
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("saveEnabled", this);
                }
            }
        });
    }
}

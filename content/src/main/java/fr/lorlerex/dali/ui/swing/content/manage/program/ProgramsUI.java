/*
 * Builds the program-management screen: a Swing panel with a menu on the leading side, a body
 * holding four table editors (programs, strategies, locations, pmfms) in a grid, and a row with
 * close and save buttons. Every constructor ends in initialize(), which calls the handler's
 * beforeInit, takes the model from the context, creates the validator and child components,
 * registers the save-button binding, lays everything out in completeSetup and then calls the
 * handler's afterInit. objectMap maps ids to created objects and bindings maps binding ids to
 * bindings. The save button is enabled only while the model is modified, valid and save-enabled.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.manage.program.locations.LocationsTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.menu.ProgramsMenuUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.pmfms.PmfmsTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.programs.ProgramsTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.strategies.StrategiesTableUI;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JPanel;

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
import org.nuiton.validator.NuitonValidatorScope;

/**
 * Acts as its own JAXX object and validator host; the binding, context and validator methods below
 * delegate to the maps and context declared in this class.
 */
public class ProgramsUI extends JPanel implements DaliUI<ProgramsUIModel, ProgramsUIHandler>, JAXXObject, JAXXValidator {

    /** Constant <code>BINDING_SAVE_BUTTON_ENABLED="saveButton.enabled"</code> */
    public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";
    /**
     * Compressed descriptor text; $getJAXXObjectDescriptor is the only member that reads it,
     * handing it to JAXXUtil to decode.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAK1WS29bRRSeGNupnT6SRq0SWlAaqpJSdVxAsGhQmsRNlASnjeq0ivCijO+dONPeF3fG6bWsIlZs4SfAng0SO1aIBWsWbBB/ASEWbKuemfuOr18tWUx855zznfOdmflmfvgbFbiLrjwhnofdtiWYSfHO2sHB/eYTqom7lGsuc4TtIv9vIodyDTSlR/NcoHcaNRleCcIrVdt0bItaiejlGipz0TEoP6JUCPRWOkLjvFKPzMue03ZD1KioLNTv/v0n963+1fc5hDwHqjsLVBaGRcVM8jWUY7pA5yHTMakYxGpBGS6zWlDvGTlXNQjn94hJv0BfoskaKjrEBTCBFkenrDBUvOcIdOrqzh6xqHFLoNuHLmaHLjWpi3ViMNxmmD+D7FizLQFg2CQWaVHsuHbLJSbe8//zh9uOoxCLAhVMW6eGQHdeHWxXIsSIxaZrP6WuQO/2hbwLX1sQs64849DSMRh0AuwFupFah8gQINTl+CicTCQ3qdV+uC1QdVw+MjAitatQJGYpgg47/z4suFxbL8DzZ9O+k1f3SdOgsEhzKRp+hLJJz7ko4FxQBlc2SWBrXAIhQkQigJIZLkWJZrhwiaAtRuNUtXFTxRi4fhIunW7asDUimG3F2XbGzRZB4NoJsHSu0455mGjg+tgNlOF4LwGSxg83wAfy+830+k1phs3pelsIwEazqf3hz0rH9yL/MifHNDbgwOqiS6n9AsKGY2GLlWeigQpuG6ZhgzV6tfABmHwVnDuhghJQWV9cnP3j579+2gyl7wzkvpDpmlBukCRolgOHm8nU53zdawtmVHaJs9xAJU4NkH0l65czCqsHZigO8s3IcCzD8RbhRwBRmPzzl18vfv77Gyi3icqGTfRNIv23UUkcudAF29A9586qquj0s1MwTsvaoJbHkUTUSFMq2pWuWFpUC3/ihGDBhEEXrz/3oEGXMxoUVdks/fbfbP3H1bBJE1D0fF/3uFGFz1CRWQazqLohAvHPvBGmHE7buh2LfJbso16BcALN+1iNt0dryWJPS4KT3En0ROKtKLLy1yrK0oz/KXt4sgdm75GQV0r+du9ugIM+MHFKT4YlzcOt8Jg4jsH8Ytc0OYIUdKtSGfxPrMlFfQ7Hn6jvbalEqKgRS5M1XugF+JR2BPqo21fK1OGR1yk4ghTDdcpxde1edaMGWfKCevDWmFEhmm2aqgKoJottUsGGkS32IXu+WwdZG8Q1L3WvP9MPx2NaX3u0EfOcTvL080wJ2zb2mbOvHOaVg1+OcojuTLixqSUXGl5zK131JMKMw8OGHXaWri9cu7YQzqk3R3pKct7wo5eyd1JC7UfYvEWDdGxwRmc/gR1MFprM0qEDKz3IE3IsD0WU054cOtkI86+NcGMEVmVoXMuCV5Y4GIB0c6Ravh6AcGuEWvJM8+/d16rimyFVvARotDqLHA0AAA==";

    /** Constant <code>log</code> */
    private static final Log log = LogFactory.getLog(ProgramsUI.class);

    private static final long serialVersionUID = 1L;

    /** {@inheritDoc} */
    public void applyDataBinding(String binding) {
        // Before completeSetup sets allComponentsCreated, nothing is attached; processDataBinding
        // is still called, but it makes the same check and does nothing until then.
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        // Runs the binding once right after attaching its listeners, so the target reflects the
        // current model state without waiting for a property change.
        processDataBinding(binding);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue,
            Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Ids of bindings currently being processed, used by processDataBinding to stop a binding from
     * re-entering itself.
     */
    protected List<Object> activeBindings = new ArrayList<Object>();

    protected Map<String, Object> bindingSources = new HashMap<String, Object>();

    /**
     * A TreeMap keeps bindings sorted by id, so getDataBindings and the keySet passed to
     * JAXXUtil.applyDataBinding in completeSetup see them in id order.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

    /** {@inheritDoc} */
    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    /** {@inheritDoc} */
    public JAXXBinding getDataBinding(String bindingId) {
        return bindings.get(bindingId);
    }

    /** {@inheritDoc} */
    public JAXXBinding[] getDataBindings() {
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    /** {@inheritDoc} */
    public Object getObjectById(String id) {
        return objectMap.get(id);
    }

    /**
     * Filled by each create method and by initialize with ids such as "$JPanel0"; getObjectById
     * and getValidator(String) read from it.
     */
    protected Map<String, Object> objectMap = new HashMap<String, Object>();

    protected Map<?, ?> previousValues = new HashMap<Object, Object>();

    /** {@inheritDoc} */
    public void processDataBinding(String binding, boolean force) {
        // If processing a binding fires a property change that triggers the same binding again,
        // the nested call returns here unless force is true, which prevents endless recursion.
        if (!force && activeBindings.contains(binding)) {
            return;
        }
        activeBindings.add(binding);
        try {
            if (allComponentsCreated && bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            // Removal happens in finally, so an exception thrown by the binding does not leave its
            // id marked active and block it for good.
            activeBindings.remove(binding);
        }
    }

    /** {@inheritDoc} */
    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /** {@inheritDoc} */
    public void registerDataBinding(JAXXBinding binding) {
        // A binding registered with an id that is already present replaces the earlier one.
        bindings.put(binding.getId(), binding);
    }

    /** {@inheritDoc} */
    public void removeDataBinding(String binding) {
        // Only detaches the binding's listeners; the entry stays in bindings, so applyDataBinding
        // can attach it again later.
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> clazz) {
        // The unnamed variants pass a null name to the delegate context.
        return delegateContext.getContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return delegateContext.getContextValue(clazz, name);
    }

    /** {@inheritDoc} */
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klazz) {
        // Walks up from this panel to find the nearest enclosing container of the requested class.
        return SwingUtil.getParentContainer(this, klazz);
    }

    /** {@inheritDoc} */
    public <O extends Container> O getParentContainer(Object o, Class<O> klazz) {
        return SwingUtil.getParentContainer(o, klazz);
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
    public <T> void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    /** {@inheritDoc} */
    public SwingValidator<?> getValidator(String validatorId) {
        // Returns null for any id that detectValidators did not report; before completeSetup the
        // list is empty, so every lookup returns null.
        return validatorIds.contains(validatorId) ? (SwingValidator<?>)getObjectById(validatorId) : null;
    }

    /** {@inheritDoc} */
    public List<String> getValidatorIds() {
        return validatorIds;
    }

    /** {@inheritDoc} */
    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }

    /**
     * Holds context values for this panel; createModel reads ProgramsUIModel from it, and the
     * JAXXContext constructors call initContext on it before initialize, so that lookup already
     * sees the given context.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected DaliHelpBroker broker;

    protected JButton closeButton;

    /**
     * Field initializers run before any constructor body, so the handler exists by the time
     * initialize calls beforeInit on it.
     */
    protected final ProgramsUIHandler handler = createHandler();

    /**
     * Links this table to the validator with id "validator" under the property locationsUIModel;
     * the three other table fields below are linked the same way.
     */
    @ValidatorField(validatorId = "validator", propertyName = "locationsUIModel", editorName = "locationsTableUI")
    protected LocationsTableUI locationsTableUI;

    protected ProgramsMenuUI menuUI;

    protected ProgramsUIModel model;

    @ValidatorField(validatorId = "validator", propertyName = "pmfmsUIModel", editorName = "pmfmsTableUI")
    protected PmfmsTableUI pmfmsTableUI;

    @ValidatorField(validatorId = "validator", propertyName = "programsUIModel", editorName = "programsTableUI")
    protected ProgramsTableUI programsTableUI;

    protected JButton saveButton;

    @ValidatorField(validatorId = "validator", propertyName = "strategiesUIModel", editorName = "strategiesTableUI")
    protected StrategiesTableUI strategiesTableUI;

    /**
     * Marks this field as the validator with id "validator", which
     * SwingValidatorUtil.detectValidators reports during completeSetup.
     */
    @Validator(validatorId = "validator")
    protected SwingValidator<ProgramsUIModel> validator;
    /**
     * Starts empty and is replaced by the detected list near the end of completeSetup.
     */
    protected List<String> validatorIds = new ArrayList<String>();

    /**
     * Stays false until completeSetup begins; it gates the binding methods,
     * addChildrenToValidator, and a second run of initialize.
     */
    private boolean allComponentsCreated;

    /**
     * Self-reference stored in objectMap under "$JPanel0", the same name the panel gives itself in
     * initialize.
     */
    private ProgramsUI root = this;

    private JPanel bodyPanel;

    private JPanel buttonsPanel;

    private Table contentTable;

    /**
     * The parent UI is set before initialize so that it is already in place while components are
     * created.
     */
    public ProgramsUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    public ProgramsUI() {
        super();
        initialize();
    }

    public ProgramsUI(JAXXContext context) {
        JAXXUtil.initContext(this, context);
        initialize();
    }

    /**
     * The flag is JPanel's double-buffering setting.
     */
    public ProgramsUI(boolean arg0) {
        super(arg0);
        initialize();
    }

    public ProgramsUI(JAXXContext context, boolean arg1) {
        super(arg1);
        JAXXUtil.initContext(this, context);
        initialize();
    }

    /**
     * The layout passed here is replaced, because initialize always sets a BorderLayout on this
     * panel.
     */
    public ProgramsUI(LayoutManager arg0) {
        super(arg0);
        initialize();
    }

    public ProgramsUI(JAXXContext context, LayoutManager arg1) {
        super(arg1);
        JAXXUtil.initContext(this, context);
        initialize();
    }

    public ProgramsUI(LayoutManager arg0, boolean arg1) {
        super(arg0, arg1);
        initialize();
    }

    public ProgramsUI(JAXXContext context, LayoutManager arg1, boolean arg2) {
        super(arg1, arg2);
        JAXXUtil.initContext(this, context);
        initialize();
    }

    /**
     * Decodes the descriptor again on every call; the result is not cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor()  {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * <p>broker getter.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.DaliHelpBroker} object.
     */
    public DaliHelpBroker getBroker() {
        return broker;
    }

    public JButton getCloseButton() {
        return closeButton;
    }

    @Override
    public ProgramsUIHandler getHandler() {
        return handler;
    }

    /**
     * <p>locationsTableUI getter.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.program.locations.LocationsTableUI} object.
     */
    public LocationsTableUI getLocationsTableUI() {
        return locationsTableUI;
    }

    /**
     * <p>Getter for the field <code>menuUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.program.menu.ProgramsMenuUI} object.
     */
    public ProgramsMenuUI getMenuUI() {
        return menuUI;
    }

    @Override
    public ProgramsUIModel getModel() {
        return model;
    }

    /**
     * <p>pmfmsTableUI getter.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.program.pmfms.PmfmsTableUI} object.
     */
    public PmfmsTableUI getPmfmsTableUI() {
        return pmfmsTableUI;
    }

    /**
     * <p>programsTableUI getter.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.program.programs.ProgramsTableUI} object.
     */
    public ProgramsTableUI getProgramsTableUI() {
        return programsTableUI;
    }

    /**
     * <p>saveButton getter.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getSaveButton() {
        return saveButton;
    }

    /**
     * <p>strategiesTableUI getter.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.program.strategies.StrategiesTableUI} object.
     */
    public StrategiesTableUI getStrategiesTableUI() {
        return strategiesTableUI;
    }

    /** {@inheritDoc} */
    public SwingValidator<ProgramsUIModel> getValidator() {
        return validator;
    }

    protected JPanel getBodyPanel() {
        return bodyPanel;
    }

    protected JPanel getButtonsPanel() {
        return buttonsPanel;
    }

    protected Table getContentTable() {
        return contentTable;
    }

    /**
     * Returns early unless allComponentsCreated is set; completeSetup sets that flag before
     * calling here, so the call there goes through.
     */
    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        validator.setUiClass(ImageValidationUI.class);
        // The validator checks whichever model the context supplied in createModel.
        validator.setBean(model);
    }

    /**
     * <p>Callback for the creation of component broker.</p>
     */
    protected void createBroker() {
        // Builds the help broker for the "dali.home.help" id; it is stored only in the field and
        // objectMap and is not added to the layout.
        objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
    }

    /**
     * <p>Callback for the creation of component closeButton.</p>
     */
    protected void createCloseButton() {
        objectMap.put("closeButton", closeButton = new JButton());
        closeButton.setName("closeButton");
        closeButton.setText(I18n.t("dali.common.close"));
        // The shortcut and the action class are kept only as client properties under
        // applicationActionKey and applicationAction; nothing in this class reads them.
        closeButton.putClientProperty("applicationActionKey", "ctrl W");
        closeButton.putClientProperty("applicationAction", CloseAction.class);
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.program.ProgramsUIHandler} object.
     */
    protected ProgramsUIHandler createHandler() {
        return new ProgramsUIHandler();
    }

    /**
     * <p>Callback for the creation of component locationsTableUI.</p>
     */
    protected void createLocationsTableUI() {
        // Each table is built with this panel as its constructor argument; the validatorLabel
        // client property holds the localized title for this editor.
        objectMap.put("locationsTableUI", locationsTableUI = new LocationsTableUI(this));
        locationsTableUI.setName("locationsTableUI");
        locationsTableUI.putClientProperty("validatorLabel", I18n.t("dali.program.location.title"));
    }

    /**
     * <p>Callback for the creation of component menuUI.</p>
     */
    protected void createMenuUI() {
        objectMap.put("menuUI", menuUI = new ProgramsMenuUI(this));
        menuUI.setName("menuUI");
    }

    /**
     * <p>Callback for the creation of component model.</p>
     */
    protected void createModel() {
        // The model is not constructed here; it is read from the context, so whichever
        // ProgramsUIModel was placed in the context becomes the model. The save binding checks the
        // model for null before using it.
        objectMap.put("model", model = getContextValue(ProgramsUIModel.class));
    }

    /**
     * <p>Callback for the creation of component pmfmsTableUI.</p>
     */
    protected void createPmfmsTableUI() {
        objectMap.put("pmfmsTableUI", pmfmsTableUI = new PmfmsTableUI(this));
        pmfmsTableUI.setName("pmfmsTableUI");
        pmfmsTableUI.putClientProperty("validatorLabel", I18n.t("dali.program.pmfm.title"));
    }

    /**
     * <p>Callback for the creation of component programsTableUI.</p>
     */
    protected void createProgramsTableUI() {
        objectMap.put("programsTableUI", programsTableUI = new ProgramsTableUI(this));
        programsTableUI.setName("programsTableUI");
        programsTableUI.putClientProperty("validatorLabel", I18n.t("dali.program.program.title"));
    }

    /**
     * <p>Callback for the creation of component saveButton.</p>
     */
    protected void createSaveButton() {
        objectMap.put("saveButton", saveButton = new JButton());
        saveButton.setName("saveButton");
        saveButton.setText(I18n.t("dali.common.save"));
        saveButton.setToolTipText(I18n.t("dali.action.save.programs"));
        saveButton.putClientProperty("applicationActionKey", "ctrl S");
        saveButton.putClientProperty("applicationAction", SaveAction.class);
    }

    /**
     * <p>Callback for the creation of component strategiesTableUI.</p>
     */
    protected void createStrategiesTableUI() {
        objectMap.put("strategiesTableUI", strategiesTableUI = new StrategiesTableUI(this));
        strategiesTableUI.setName("strategiesTableUI");
        strategiesTableUI.putClientProperty("validatorLabel", I18n.t("dali.program.strategy.title"));
    }

    /**
     * <p>Callback for the creation of component validator.</p>
     */
    protected void createValidator() {
        // Creates a validator for ProgramsUIModel with a null context and an empty scope array;
        // its bean is set later, in addChildrenToValidator.
        objectMap.put("validator", validator = SwingValidator.newValidator(ProgramsUIModel.class, null, new NuitonValidatorScope[0]));
    }

    private void completeSetup() {
        // Set first so that addChildrenToValidator and the data-binding calls further down are no
        // longer skipped.
        allComponentsCreated = true;

        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // "Before" and "Center" are BorderLayout constraints: the menu sits on the leading edge
        // and the body fills the rest; "Last" below puts the buttons under the table.
        this.add(menuUI, "Before");
        this.add(bodyPanel, "Center");

        addChildrenToValidator();
        bodyPanel.add(contentTable);
        bodyPanel.add(buttonsPanel, "Last");
        // Grid: row 0 holds programs across two columns, row 1 holds strategies (weightx 0.3) and
        // locations (weightx 0.7) side by side, and row 2 holds pmfms across two columns. Anchor
        // 10 is CENTER, fill 1 is BOTH, and each cell has 3-pixel insets. Each table is wrapped in
        // a JXLayer box before it is added.
        contentTable.add(SwingUtil.boxComponentWithJxLayer(programsTableUI), new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        contentTable.add(SwingUtil.boxComponentWithJxLayer(strategiesTableUI), new GridBagConstraints(0, 1, 1, 1, 0.3, 1.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        contentTable.add(SwingUtil.boxComponentWithJxLayer(locationsTableUI), new GridBagConstraints(1, 1, 1, 1, 0.7, 1.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        contentTable.add(SwingUtil.boxComponentWithJxLayer(pmfmsTableUI), new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        buttonsPanel.add(closeButton);
        buttonsPanel.add(saveButton);

        // Applied only after the flag is set and every component exists; for the save binding this
        // attaches the model listeners and sets the button's initial enabled state.
        JAXXUtil.applyDataBinding(this, bindings.keySet());

        // init components
        closeButton.setAlignmentX(0.5f);
        saveButton.setAlignmentX(0.5f);
        closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
        saveButton.setIcon(SwingUtil.createActionIcon("save"));
        // Replaces the initially empty list with the ids of the validators detected on this
        // object.
        validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    private void initialize() {
        // Guards against a second call to initialize once the components have been created.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit runs before any component exists, and afterInit runs only after the layout,
        // bindings and validators are in place.
        handler.beforeInit(this);
        objectMap.put("$JPanel0", root);
        // The model is created first, so it already exists when the validator is given its bean
        // and when the save binding reads it.
        createModel();
        createBroker();
        createValidator();
        createMenuUI();
        objectMap.put("$JPanel1", bodyPanel = new JPanel());
        bodyPanel.setName("$JPanel1");
        bodyPanel.setLayout(new BorderLayout());
        objectMap.put("$Table0", contentTable = new Table());
        contentTable.setName("$Table0");
        createProgramsTableUI();
        createStrategiesTableUI();
        createLocationsTableUI();
        createPmfmsTableUI();
        objectMap.put("$JPanel2", buttonsPanel = new JPanel());
        buttonsPanel.setName("$JPanel2");
        // A GridLayout with one row and zero columns lays the buttons out side by side in
        // equal-width cells, so close and save get the same width.
        buttonsPanel.setLayout(new GridLayout(1, 0));
        createCloseButton();
        createSaveButton();
        this.setName("$JPanel0");
        this.setLayout(new BorderLayout());
        // Registration only stores the binding; completeSetup then applies it.
        registerDefaultBindings();
        completeSetup();
        handler.afterInit(this);
    }

    /**
     * <p>Register the default bindings.</p>
     */
    private void registerDefaultBindings() {
        // The only binding in this class, with id "saveButton.enabled"; the binding object itself
        // is the property-change listener on the model.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true) {
            
            @Override
            public void applyDataBinding() {
                // Listens to three separate model properties, so a change to any one of them
                // reruns processDataBinding.
                if (model != null) {
                    model.addPropertyChangeListener("modify", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("valid", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("saveEnabled", this);
                }
            }
            
            @Override
            public void processDataBinding() {
                if (model != null) {
                    // All three flags must be true; for example, modify true, valid true and
                    // saveEnabled false leaves the button disabled.
                    saveButton.setEnabled(model.isModify() && model.isValid() && model.isSaveEnabled());
                }
            }
            
            @Override
            public void removeDataBinding() {
                // Removes the same three listeners that applyDataBinding added.
                if (model != null) {
                    model.removePropertyChangeListener("modify", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("valid", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("saveEnabled", this);
                }
            }
        });
    }

}

/*
 * Builds a modal, resizable dialog with three parts, all bound to an InitGridUIModel taken from
 * the context: a table of parameters at the top, a filterable double list of qualitative values in
 * the middle, and cancel and validate buttons at the bottom. Every constructor sets the owner and,
 * optionally, a context, then calls $initialize. $initialize runs handler.beforeInit, creates the
 * model, validator and widgets, registers two bindings, and lets $completeSetup assemble the
 * layout, apply the bindings and install validation before handler.afterInit. The bindings enable
 * the double list only while the model has a single selected row, and the validate button only
 * while the model is valid.
 */
package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.initGrid;

import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.validator.NuitonValidatorScope;

import static org.nuiton.i18n.I18n.t;

/**
 * Swing dialog that is also a JAXX object and validator host, so bindings, context values and
 * validators are all resolved through the maps and context held below.
 */
public class InitGridUI extends JDialog implements DaliUI<InitGridUIModel, InitGridUIHandler>, JAXXObject, JAXXValidator {


    /** Logger */
    private final static Log log = LogFactory.getLog(InitGridUI.class);

    /**
     * Binding id used as the key in $bindings for the rule that ties the validate button's enabled
     * state to the model's "valid" property.
     */
    static public final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";

    /**
     * Binding id for the rule that enables the double list only when the model reports a single
     * selected row.
     */
    static public final String BINDING_VALUE_DOUBLE_LIST_ENABLED = "valueDoubleList.enabled";

    private static final long serialVersionUID = 1L;

    /**
     * Compressed descriptor of this UI, read only by $getJAXXObjectDescriptor.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWTW8cNRh2ttl8bJqm3UCbNqlIU6g2quQQoUpIobTNF6RKWpTdVhWREN4ZZ+PKM57anmS2URE/AfgFcOPABYkbJ8SBMwcuiL+AUA9cEa/ncyc7m01VJVK8M+/n876v/Xh++BuVlUTXnpIgwNJ3NXMovn/vyZOHzafU0qtUWZJ5WkgU/Q2UUGkHjdmpXGl0fWfTuC/E7gsrwvGES90O76VNVFG6zanao1RrdDXvYSm1UE/VS4HnyyRqCqoo6rcv/yl9ZX/5XQmhwAN041DKbD+vrJLBTVRitkZVyLRPFjhxWwBDMrcFeMeNbIUTpR4Qhz5DX6DhTTTkEQnBNJo7eclhjNA/8DSqMJfpjySzH21o9NmuxGxXUodKbBPOsM+wOoD82BKuhnBYNBWV+0Qz4WLhURk9OZQo37iBRUsK36M2TuLijTSB54V5hzQqO8KmXCPrdBNumSxZ1tF9SGETaIZGN3NjSRVx9rpZHyfCLMKk5+w6DdLktG5JwfknxKUaXTKjCWLX+5nGOI1m2VNfjXBH3c98YkvWou9lxWtjFYEIHUyEahpoDND6VJkM0MJqLnkozOcdeTuSvmver5hlKtWdA1/GTYpN0uyOFgqN6XTqMa4oh4NI7VT3Vt5gIkS3KnwTlCnYmyvHF2slexU3KXHxWgBzt6m9DC9ZlDzspKTFtKSs3LMWcS3Kl32tYQuhyVxBkdRYvpNrJ7MzzXyslmg6t0eAFHBGCtmpHdhBZemDWKOpnW4e2QZVxCBTRxjEBAy1/12c/OPnv35aT2hjAnK/WWjawXpwnD1pToRmJvVExBm+Znxhi3hLO2g0mlRIiTMFwOqxGsBBvgvGHRt3/DFRexCiPPznL79e/Pz3M6i0jipcEHudGPsNNKr3JHRBcDvw7twNEZ09GIH1PPyfgZ0OWvY82umDWvrwU9ZMm9db4SlXxPE4DORh3wONYz9DGITH4QJo5kxBM9OKmqO//TtZ//Fu0tABKPByT/OsqeVP0RBzARkNmTgm2ULmHfMU9W2RkWkRvaIcv3oxjyyG662uzg1oNNQU0oaRIutwOXyKWt7GlqRE04Zphh1paro296rNNAwUdXRufv5F4Bsct8P+mKc7qJjg+uEugduekOw5nDfC73HWcp3wUrp0GFLYinCVJq5WeGXtQWNt+4UZIw3AYDosYJdxDdSQUhHmhlqK0B2hq9MDdqUTWMJ4vXHlSfFV5kxPZc7RBXH8pDtvkX6IgSUrUTNyh3ocOOBglVpCRndqeZdwBfIq4Qekreogq8eNSX1GYtJqwzSTrj0OkYCJuQA0Gj4Mvw5gGsPUNQnB+0Ykwy2q69AD2J6x77Y4qM3PXrs96/qcFxZ69ELqV+wg3CFs8X13y6WOcJmVbFO4p+AdR9cLdlJtBUYH09gwXyxoKFKnG6na7Qqt10LwBvMavUyKysjda/1qKHfVcLUzS/y5Q3tWQSyLejqt4o0i56N19DDKZnghniFT4ZdVrfe+TK7jk5wkTtoCjNG5DyAfmW0y14YN8mFX6AGzVvpGNOKvzfJNcYTLrx1h5gRVjZiT0Gh79Jg4118byY0TIBlkVvRZ1CNG7UQovj8mwk2I8D9wF0rp9w0AAA==";

    /**
     * Backing store for all context lookups; createModel reads the model from here, so the model
     * has to be resolvable when createModel runs (after handler.beforeInit), or model stays null
     * and both bindings skip their work.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    /**
     * Ids of bindings currently being processed, used by processDataBinding to stop a binding from
     * re-entering itself when its own update fires another property change.
     */
    protected List<Object> $activeBindings = new ArrayList<>();

    protected Map<String, Object> $bindingSources = new HashMap<>();

    /**
     * Sorted by id, so getDataBindings returns bindings in id order rather than registration
     * order.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

    /**
     * Every created widget, the model, the validator and the dialog itself are stored here under
     * their ids; getObjectById and getValidator read from this map.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();

    protected Map<?, ?> $previousValues = new HashMap<>();

    /**
     * Stays false until $completeSetup starts; while false, the addChildrenTo* methods and binding
     * apply, process and remove do nothing, and once true a second $initialize call returns at
     * once.
     */
    private boolean allComponentsCreated;

    protected JLabel availableLabel;

    protected JButton cancelButton;

    /**
     * Built in a field initializer, so it already exists when the constructor body calls
     * $initialize and handler.beforeInit.
     */
    protected final InitGridUIHandler handler = createHandler();

    /**
     * Alias of this, registered in $objectMap under "initGridUI".
     */
    protected InitGridUI initGridUI = this;

    protected InitGridUIModel model;

    /**
     * Replaced in $completeSetup by the validators detected on this object; getValidator returns
     * only ids listed here.
     */
    protected List<String> validatorIds = new ArrayList<>();

    protected SwingTable pmfmTable;

    /**
     * Attaches the validator's "valuesValid" property to this scroll pane as its editor, so errors
     * on that property are shown on the parameter table area.
     */
    @ValidatorField(validatorId = "validator", propertyName = "valuesValid", editorName = "pmfmTableScrollPane")
    protected JScrollPane pmfmTableScrollPane;

    protected JLabel selectedLabel;

    protected JButton validButton;

    /**
     * Annotation lets SwingValidatorUtil.detectValidators find this field under the id
     * "validator".
     */
    @Validator(validatorId = "validator")
    protected SwingValidator<InitGridUIModel> validator;

    /**
     * Double list of qualitative values that edits the model property "selectedValues" (set in
     * createValueDoubleList).
     */
    protected ExtendedBeanDoubleList<QualitativeValueDTO> valueDoubleList;

    protected JPanel valuesPanel;

    /**
     * Row holding the available and selected labels, registered as "$JPanel0".
     */
    private JPanel labelsPanel;

    /**
     * Row holding the two buttons, registered as "$JPanel1".
     */
    private JPanel buttonsPanel;

    @Override
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && ($bindings.containsKey(binding))) {
            JAXXBinding stringJAXXBindingEntry = getDataBinding(binding);
            stringJAXXBindingEntry.applyDataBinding();
        }
        processDataBinding(binding);
    }

    @Override
    public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    @Override
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    @Override
    public JAXXBinding getDataBinding(String id) {
        return $bindings.get(id);
    }

    @Override
    public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    @Override
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    @Override
    public void processDataBinding(String id, boolean force) {
        if (!force && $activeBindings.contains(id)) {
            return;
            // binding is already being processed, let's skip it
        }

        $activeBindings.add(id);
        try {
            if (allComponentsCreated) {
                if ($bindings.containsKey(id)) {
                    getDataBinding(id).processDataBinding();
                }
            }

        } finally {
            $activeBindings.remove(id);
        }
    }

    @Override
    public void processDataBinding(String id) {
        processDataBinding(id, false);
    }

    @Override
    public void registerDataBinding(JAXXBinding binding) {
        // A binding with an id already present replaces the earlier one.
        $bindings.put(binding.getId(), binding);
    }

    @Override
    public void removeDataBinding(String binding) {
        // Detaches the binding's listeners only; the binding stays in $bindings and can be applied
        // again.
        if (allComponentsCreated && ($bindings.containsKey(binding))) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * Unnamed lookup, equivalent to passing a null name.
     */
    public <T> T getContextValue(Class<T> type) {
        return delegateContext.getContextValue(type, null);
    }

    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        return delegateContext.getContextValue(type, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        // Walks up the component hierarchy starting from this dialog.
        return SwingUtil.getParentContainer(this, klass);
    }

    public <O extends Container> O getParentContainer(Object source, Class<O> klass) {
        return SwingUtil.getParentContainer(source, klass);
    }

    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }

    @Override
    public <T> void setContextValue(T value) {
        delegateContext.setContextValue(value, null);
    }

    @Override
    public <T> void setContextValue(T value, String name) {
        delegateContext.setContextValue(value, name);
    }

    @Override
    public SwingValidator<?> getValidator(String id) {
        // Returns null for ids not in validatorIds; for listed ids it casts whatever $objectMap
        // holds under that id.
        return validatorIds.contains(id) ? (SwingValidator<?>) getObjectById(id) : null;
    }

    @Override
    public List<String> getValidatorIds() {
        return validatorIds;
    }

    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }

    /**
     * Listener target for the cancel button, found by its method name in createCancelButton, so
     * renaming it breaks the wiring.
     */
    public void doActionPerformed__on__cancelButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.cancel();
    }

    /**
     * Listener target for the validate button, looked up by name in createValidButton.
     */
    public void doActionPerformed__on__validButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.valid();
    }

    public JLabel getAvailableLabel() {
        return availableLabel;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    @Override
    public InitGridUIHandler getHandler() {
        return handler;
    }

    @Override
    public InitGridUIModel getModel() {
        return model;
    }

    public SwingTable getPmfmTable() {
        return pmfmTable;
    }

    public JScrollPane getPmfmTableScrollPane() {
        return pmfmTableScrollPane;
    }

    public JLabel getSelectedLabel() {
        return selectedLabel;
    }

    public JButton getValidButton() {
        return validButton;
    }

    public SwingValidator<InitGridUIModel> getValidator() {
        return validator;
    }

    public ExtendedBeanDoubleList<QualitativeValueDTO> getValueDoubleList() {
        return valueDoubleList;
    }

    public JPanel getValuesPanel() {
        return valuesPanel;
    }

    protected JPanel get$JPanel0() {
        return labelsPanel;
    }

    protected JPanel get$JPanel1() {
        return buttonsPanel;
    }

    /**
     * Adds to the content pane, whose layout $initialize set to BorderLayout: the boxed table
     * scroll pane at the top, the values panel in the centre and the buttons row at the bottom.
     */
    protected void addChildrenToInitGridUI() {
        if (!allComponentsCreated) {
            // children are only added once all ui components are built
            return;
        }
        this.add(SwingUtil.boxComponentWithJxLayer(pmfmTableScrollPane), BorderLayout.PAGE_START);
        this.add(valuesPanel, BorderLayout.CENTER);
        this.add(buttonsPanel, BorderLayout.PAGE_END);
    }

    protected void addChildrenToPmfmTableScrollPane() {
        if (!allComponentsCreated) {
            // children are only added once all ui components are built
            return;
        }
        pmfmTableScrollPane.getViewport().add(pmfmTable);
    }

    /**
     * Needs model to already be created, which $initialize guarantees by calling createModel
     * before $completeSetup.
     */
    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            // children are only added once all ui components are built
            return;
        }
        // Validation errors are shown as image overlays, and the model is the bean the validator
        // checks.
        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }

    /**
     * Puts the labels row above the double list, so each label sits over one of the two list
     * columns.
     */
    protected void addChildrenToValuesPanel() {
        if (!allComponentsCreated) {
            // children are only added once all ui components are built
            return;
        }
        valuesPanel.add(labelsPanel, BorderLayout.PAGE_START);
        valuesPanel.add(valueDoubleList, BorderLayout.CENTER);
    }

    protected void createAvailableLabel() {
        $objectMap.put("availableLabel", availableLabel = new JLabel());
        availableLabel.setName("availableLabel");
        availableLabel.setText(t("dali.filter.available.label"));
    }

    protected void createCancelButton() {
        $objectMap.put("cancelButton", cancelButton = new JButton());
        cancelButton.setName("cancelButton");
        cancelButton.setText(t("dali.common.cancel"));
        cancelButton.setToolTipText(t("dali.common.cancel"));

        // Reflective listener that calls doActionPerformed__on__cancelButton by name.
        cancelButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton"));
    }

    protected InitGridUIHandler createHandler() {
        return new InitGridUIHandler();
    }

    protected void createModel() {
        // Model comes from the context, not from a constructor call; a null lookup leaves model
        // null.
        $objectMap.put("model", model = (getContextValue(InitGridUIModel.class)));
    }

    protected void createPmfmTable() {
        $objectMap.put("pmfmTable", pmfmTable = new SwingTable());
        pmfmTable.setName("pmfmTable");
    }

    protected void createPmfmTableScrollPane() {
        $objectMap.put("pmfmTableScrollPane", pmfmTableScrollPane = new JScrollPane());
        pmfmTableScrollPane.setName("pmfmTableScrollPane");
    }

    protected void createSelectedLabel() {
        $objectMap.put("selectedLabel", selectedLabel = new JLabel());
        selectedLabel.setName("selectedLabel");
        selectedLabel.setText(t("dali.filter.selected.label"));
    }

    protected void createValidButton() {
        $objectMap.put("validButton", validButton = new JButton());
        validButton.setName("validButton");
        validButton.setText(t("dali.common.validate"));
        validButton.setToolTipText(t("dali.common.validate"));

        // Reflective listener that calls doActionPerformed__on__validButton by name.
        validButton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validButton"));
    }

    protected void createValidator() {
        // Validator for InitGridUIModel with no context name and an empty scope array; its bean is
        // set later in addChildrenToValidator.
        $objectMap.put("validator", validator = SwingValidator.newValidator(InitGridUIModel.class, null, new NuitonValidatorScope[0]));
    }

    /**
     * Filterable list without decorator, selected entries always sorted, bound to the bean
     * property "selectedValues".
     */
    protected void createValueDoubleList() {
        $objectMap.put("valueDoubleList", valueDoubleList = new ExtendedBeanDoubleList<>());
        valueDoubleList.setName("valueDoubleList");
        valueDoubleList.setFilterable(true);
        valueDoubleList.setShowDecorator(false);
        valueDoubleList.setAlwaysSortSelected(true);
        valueDoubleList.setProperty("selectedValues");
    }

    protected void createValuesPanel() {
        $objectMap.put("valuesPanel", valuesPanel = new JPanel());
        valuesPanel.setName("valuesPanel");
        valuesPanel.setLayout(new BorderLayout());
    }

    /**
     * The flag is set first because every addChildrenTo* method returns early while it is false.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToInitGridUI();
        addChildrenToValidator();
        addChildrenToPmfmTableScrollPane();
        addChildrenToValuesPanel();
        labelsPanel.add(availableLabel);
        labelsPanel.add(selectedLabel);
        buttonsPanel.add(cancelButton);
        buttonsPanel.add(validButton);

        // Applies both registered bindings: it attaches their model listeners and pushes the
        // current enabled states before the dialog is shown.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());

        // Bean type and bean are set after the children are in place; the list writes to the
        // model's "selectedValues".
        valueDoubleList.setBeanType(QualitativeValueDTO.class);
        pmfmTableScrollPane.setBorder(BorderFactory.createTitledBorder(
            t("dali.samplingOperation.measurement.grouped.init.pmfm.title")));
        valuesPanel.setBorder(BorderFactory.createTitledBorder(
            t("dali.samplingOperation.measurement.grouped.init.values.title")));
        availableLabel.setHorizontalAlignment(SwingConstants.CENTER);
        selectedLabel.setHorizontalAlignment(SwingConstants.CENTER);
        valueDoubleList.setBean(model);
        // Mnemonic is the first character of the translated text, with 'Z' passed as the default.
        cancelButton.setMnemonic(SwingUtil.getFirstCharAt(t("dali.common.cancel.mnemonic"),'Z'));
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
        validButton.setMnemonic(SwingUtil.getFirstCharAt(t("dali.common.validate.mnemonic"),'Z'));
        validButton.setIcon(SwingUtil.createActionIcon("accept"));
        // Packed only after all children, borders and icons are set, so the preferred size takes
        // them into account.
        initGridUI.pack();
        // Detection runs on the finished dialog, and installUI follows so the validator UI is
        // installed on the widgets already in the hierarchy.
        this.validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    /**
     * Order matters: beforeInit sees the dialog before any widget exists; the model is created
     * before the validator and the double list that use it; bindings are registered before
     * $completeSetup applies them; afterInit runs last, on a fully built and bound dialog.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            // all components are already created
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);
        $objectMap.put("initGridUI", initGridUI);
        createModel();
        createValidator();
        createPmfmTableScrollPane();
        createPmfmTable();
        createValuesPanel();
        // GridLayout(1, 0) gives one row with as many equal columns as children, so the two labels
        // each take half the width.
        $objectMap.put("$JPanel0", labelsPanel = new JPanel());
        labelsPanel.setName("$JPanel0");
        labelsPanel.setLayout(new GridLayout(1, 0));
        createAvailableLabel();
        createSelectedLabel();
        createValueDoubleList();
        // Same one-row grid for the buttons, so cancel and validate get equal widths.
        $objectMap.put("$JPanel1", buttonsPanel = new JPanel());
        buttonsPanel.setName("$JPanel1");
        buttonsPanel.setLayout(new GridLayout(1, 0));
        createCancelButton();
        createValidButton();
        setName("initGridUI");
        // $completeSetup adds children with BorderLayout positions, so this layout must be set
        // first.
        initGridUI.getContentPane().setLayout(new BorderLayout());
        setResizable(true);
        setTitle(t("dali.samplingOperation.measurement.grouped.init.title"));
        setModal(true);
        // Must come before $completeSetup, which applies every key present in $bindings at that
        // moment.
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }

    private void $registerDefaultBindings() {
        // Listens to the model's "singleSelectedRow" property; for example, when it changes from
        // null to a row the list becomes enabled, and when it goes back to null the list is
        // disabled.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALUE_DOUBLE_LIST_ENABLED, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("singleSelectedRow", this);
                }
            }
            @Override
            public void processDataBinding() {
                if (model != null) {
                    valueDoubleList.setEnabled(model.getSingleSelectedRow() != null);
                }
            }
            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("singleSelectedRow", this);
                }
            }
        });
        // Listens to the model's "valid" property and mirrors isValid() onto the validate button,
        // so validation cannot be confirmed while the model reports it invalid.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALID_BUTTON_ENABLED, true) {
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
                    model.removePropertyChangeListener("valid", this);
                }
            }
        });
    }

    /**
     * Owner is the context's main UI, and the application context is stored on the dialog before
     * $initialize runs.
     */
    public InitGridUI(DaliUIContext context) {
        super(context.getMainUI());
        ApplicationUIUtil.setApplicationContext(this, context);
        $initialize();
    }

    public InitGridUI(Window owner) {
        super(owner);
        $initialize();
    }

    /**
     * Each constructor taking a JAXXContext links that parent context with JAXXUtil.initContext
     * before $initialize, so the later context lookup in createModel can use it.
     */
    public InitGridUI(JAXXContext parentContext, Window owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Dialog owner, String title, boolean modal, GraphicsConfiguration configuration) {
        super(owner, title, modal, configuration);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration configuration) {
        super(owner, title, modal, configuration);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Dialog owner, String title) {
        super(owner, title);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Dialog owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration configuration) {
        super(owner, title, modalityType, configuration);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration configuration) {
        super(owner, title, modalityType, configuration);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Window owner, String title, Dialog.ModalityType modalityType) {
        super(owner, title, modalityType);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType) {
        super(owner, title, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Window owner, String title) {
        super(owner, title);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Window owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Window owner, Dialog.ModalityType modalityType) {
        super(owner, modalityType);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Window owner, Dialog.ModalityType modalityType) {
        super(owner, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Frame owner, String title) {
        super(owner, title);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Frame owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Frame owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Frame owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Frame owner) {
        super(owner);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Frame owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Without an owner or context, the model can only come from what handler.beforeInit places in
     * the context before createModel.
     */
    public InitGridUI() {
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Dialog owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Dialog owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Dialog owner) {
        super(owner);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Dialog owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public InitGridUI(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    public InitGridUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Decodes the compressed descriptor again on each call; the result is not cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

}

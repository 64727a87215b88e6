/*
 * Builds a search menu panel with a method combo box, a status combo box and clear and search
 * buttons, and keeps both combos' selections in step with a model read from the context. Each
 * constructor first applies its parent UI, context or layout arguments, then calls $initialize,
 * which fetches the model, creates the help broker and every component, registers two bindings and
 * calls $completeSetup to lay out the components, apply the bindings and attach the combos to the
 * model. The handler exists before any of this and is told when building starts and when it ends.
 * Bindings sit in a map keyed by id, and activeBindings marks the ids currently being refreshed so
 * that a nested refresh of the same id is skipped.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.method.menu;

import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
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

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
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
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ManageMethodsMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ManageMethodsMenuUIModel, ManageMethodsMenuUIHandler>, JAXXObject {
    public static final String BINDING_LABEL_COMBO_SELECTED_ITEM = "labelCombo.selectedItem";
    public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
    /**
     * Kept in compressed form and decoded only when $getJAXXObjectDescriptor is called, so
     * building a panel does not pay for decoding it.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVWy24jRRQtGzuJ4yQMzkMZEYZMeEyCUBkGiU2AyTghmoxsQGMjRVgIyt1lu4Zyd091NWnLGsQHgMSKNazYsACJHSvEgjULNohfQIgFW8StKrv9aj8gIlLK7lv3ce65Vaf99e8o7Qt0/T4JQywCR7IWxXdvn5+/WbtPLXlCfUswT7oCmb9EEiWrKGtHdl+ip6pFFZ7vhueP3ZbnOtQZiD4somVftjn1m5RKiZ4YjrB8P1+Otg9DLxC9rBGouKxf/PlH8jP74y+TCIUeoFuDVnZnRfU7SRVRktkS5aDShyTPidMAGII5DcC7qmzHnPj+G6RFH6CP0GIRLXhEQDKJ9uZvWefQ8aEn0dLTd98iDuUvSHReF5jVBW1RgW3CGQ4Y9i+gOrZcR0Iy3CIOaVAsaJ2qsoxw7LXqLdyisuna8OEEuKR9Stril8Dy9pnn6XoLEqVbrk25RO/+X6VKKn+/3kJNuB9QIdGNiQVP4OkOxBS0Zz80o0poamAgivuwG2D4Ul6ZyHnNpxyOJ3OdbsT20NRNYIXUuB5cLorrsf+iet5Qy2a0t8xJjfKiWkYRaKNy2x7xhrnXXIleHej2QUBswRr0pUGOu6cD1yhx8OshMG5TWwcX3HA4cQ/izRiIWV8SGfgRnB217I5u67zK9OTw9mZEWiGQ0nX8iNiNYZayFqdEGCeJ1oeoMFbl+Gzkv+KDu9Xsbz3X3Rfo8aG5wD3H/Xvev4iJKkqLAMwwyOq4NNyDLSMK2yOioBLq3b+31n/5/rfvTntKkIPam7GuA0IGN9QTrgfnlanSjxoZCCTj+RLxDqsoYxjTKrcTA6zc3QZwUO8xFY5VOL5D/CakSC/++sOPW+///AhKnsKJcYl9SpT/GcrIpgAWXG6H3q0jjWjlYgnWK/CfguNVZ1xSoU6whGcRwMcq+F+cUMsVBHLA5a4T7oM9o+z3qK+EteuaUgdNosWOvv8PQ6BuJ4a6CH8t89Nf6+Vvj3r0JaCdqxPd+xSm30ELzOHMoVpKuyoZK51Zz6eB7fbVME4fESjkldH70dWIm3p9eYythJIdV9hKdm51CvqbobmNLUGJpBUmObXNzr7c39OCBMJXZw0jbFI57B0cAFGqxpFmQH0roDGt8WbAScIV1tpwqma00unrxEM1HhrClHIaQffstbEDLMVVHlCkOaquGJzUPpO0BdfWzB43qDSKvX8AAJZ6RYE0I+2TC2vQ/67d1c6ABPX73Rju1/jEFR4UuEu1XNZ5xlqeWXmunuF+5t4jnseZRdS5uK1Ph6p/rITTPGJLnWuov0z085l604LM9e6pJuaaJsY4YKOiWIsv5uY9lJWuyyvMq2j3nYnuknmxXQ0o+X/taqNT1pWmtZWqM8eOutqOgRnbz1aM44ROht4xs1pRksBJ2wVntPaKTSTZrQFAeIG9NpY7odb1mRmV+RO1fBqf4eocmJaUKlfaHp2S59qlkVyfK8PnUzI8c2kMN+ZgYxlm33BAf+X5lEwHc2H5akqG5+fAkmKW+eVyKRTfzEDxD7dFauVtDQAA";
    private static final Log log = LogFactory.getLog(ManageMethodsMenuUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Ids of bindings being refreshed right now; processDataBinding uses it to stop a refresh from
     * re-entering itself for the same id.
     */
    protected List<Object> activeBindings = new ArrayList<>();
    protected Map<String, Object> bindingSources = new HashMap<>();
    /**
     * A TreeMap, so getDataBindings and the apply loop in $completeSetup both visit bindings in id
     * order.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<>();
    /**
     * Every created object is stored here by its id, which is what getObjectById reads; unnamed
     * panels get ids of the form $JPanelN.
     */
    protected Map<String, Object> objectMap = new HashMap<>();
    protected Map<?, ?> previousValues = new HashMap<>();
    /**
     * Stays false until $completeSetup starts; it blocks binding work and the addChildren methods
     * before then, and makes a second $initialize call return at once.
     */
    private boolean allComponentsCreated;
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected DaliHelpBroker broker;
    protected JButton clearButton;
    /**
     * Field initializers run before any constructor body, so the handler already exists when
     * $initialize calls beforeInit; an override of createHandler runs before a subclass's own
     * fields are set.
     */
    protected final ManageMethodsMenuUIHandler handler = createHandler();
    protected ExtendedComboBox<MethodDTO> labelCombo;
    protected JLabel labelLabel;
    protected JPanel menuPanel;
    protected ManageMethodsMenuUIModel model;
    protected JButton searchButton;
    protected JPanel selectionButtonsPanel;
    protected Table selectionPanel;
    protected ExtendedComboBox<StatusDTO> statusCombo;
    protected JLabel statusLabel;
    /**
     * Alias of this panel, stored under the id $JPanel0 so the root can be looked up like any
     * child.
     */
    private ManageMethodsMenuUI rootPanel = this;
    private JPanel labelPanel;
    private JPanel statusPanel;

    /**
     * The parent UI is applied before $initialize, so it is in place when the handler and the
     * model lookup run.
     */
    public ManageMethodsMenuUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    public ManageMethodsMenuUI() {
        super();
        $initialize();
    }

    /**
     * The context is filled before $initialize because createModel reads the model from it;
     * without a model, the binding methods below skip their work since each checks model for null.
     */
    public ManageMethodsMenuUI(JAXXContext context) {
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ManageMethodsMenuUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    public ManageMethodsMenuUI(JAXXContext context, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ManageMethodsMenuUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    public ManageMethodsMenuUI(JAXXContext context, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public ManageMethodsMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    public ManageMethodsMenuUI(JAXXContext context, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * Installs the binding's listener only once components exist and the id is registered, then
     * always asks for a refresh, which pushes the current model value into the combo; the refresh
     * does its own checks.
     */
    public void applyDataBinding(String id) {
        if (allComponentsCreated) {
            if (bindings.containsKey(id)) {
                getDataBinding(id).applyDataBinding();
            }
        }
        processDataBinding(id);
    }

    /**
     * Only delegates; the override makes this method public, where the inherited one is protected.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    public JAXXBinding getDataBinding(String id) {
        return bindings.get(id);
    }

    /**
     * The array comes out in id order because the backing map is a TreeMap.
     */
    public JAXXBinding[] getDataBindings() {
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    public Object getObjectById(String id) {
        return objectMap.get(id);
    }

    /**
     * A normal call does nothing if the id is already being refreshed; reverse forces it anyway.
     * The id is removed in finally, so an exception does not leave it blocked. If a forced call
     * nests inside one for the same id, the list briefly holds the id twice, and each finally
     * removes one copy, so the outer refresh stays marked until it ends.
     */
    public void processDataBinding(String id, boolean reverse) {
        if (reverse || !activeBindings.contains(id)) {
            activeBindings.add(id);
            try {
                if (allComponentsCreated) {
                    if (bindings.containsKey(id)) {
                        getDataBinding(id).processDataBinding();
                    }
                }
            } finally {
                // clear active binding
                activeBindings.remove(id);
            }
        }
    }

    public void processDataBinding(String id) {
        processDataBinding(id, false);
    }

    /**
     * Keyed by the binding's id, so registering a second binding with the same id replaces the
     * first.
     */
    public void registerDataBinding(JAXXBinding dataBinding) {
        bindings.put(dataBinding.getId(), dataBinding);
    }

    /**
     * Only detaches the binding's listener; the binding stays in the map and can be applied again
     * later.
     */
    public void removeDataBinding(String id) {
        if (allComponentsCreated) {
            if (bindings.containsKey(id)) {
                getDataBinding(id).removeDataBinding();
            }
        }
    }

    /**
     * Looks up a value stored with no name; values stored under a name are reached only through
     * the two-argument form.
     */
    public <T> T getContextValue(Class<T> type) {
        T result = delegateContext.getContextValue(type, null);
        return result;
    }

    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        T result = delegateContext.getContextValue(type, name);
        return result;
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        O result = SwingUtil.getParentContainer(this, klass);
        return result;
    }

    /**
     * Same walk up the component tree, but it starts from any given object instead of this panel.
     */
    public <O extends Container> O getParentContainer(Object object, Class<O> klass) {
        O result = SwingUtil.getParentContainer(object, klass);
        return result;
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
    public DaliHelpBroker getBroker() {
        return this.broker;
    }

    public JButton getClearButton() {
        return this.clearButton;
    }

    @Override
    public ManageMethodsMenuUIHandler getHandler() {
        return this.handler;
    }

    public ExtendedComboBox<MethodDTO> getLabelCombo() {
        return this.labelCombo;
    }

    public JLabel getLabelLabel() {
        return this.labelLabel;
    }

    public JPanel getMenuPanel() {
        return this.menuPanel;
    }

    @Override
    public ManageMethodsMenuUIModel getModel() {
        return this.model;
    }

    public JButton getSearchButton() {
        return this.searchButton;
    }

    public JPanel getSelectionButtonsPanel() {
        return this.selectionButtonsPanel;
    }

    public Table getSelectionPanel() {
        return this.selectionPanel;
    }

    public ExtendedComboBox<StatusDTO> getStatusCombo() {
        return this.statusCombo;
    }

    public JLabel getStatusLabel() {
        return this.statusLabel;
    }

    @Override
    public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
        broker.installUI(c, helpId);
    }

    /**
     * Relies on the broker built in createBroker during $initialize.
     */
    public void showHelp(String bId) {
        getBroker().showHelp(this, bId);
    }

    protected JPanel getLabelPanel() {
        return labelPanel;
    }

    protected JPanel getStatusPanel() {
        return statusPanel;
    }

    /**
     * Does nothing until $completeSetup has set the flag, so calling it early cannot add children
     * to panels that are not finished.
     */
    protected void addChildrenToMenuPanel() {
        if (!allComponentsCreated) return;
        menuPanel.add(selectionPanel);
        menuPanel.add(selectionButtonsPanel);
    }

    protected void addChildrenToSelectionButtonsPanel() {
        if (!allComponentsCreated) return;
        // Clear goes before search; the panel's one-row GridLayout places them left to right in
        // equal cells.
        selectionButtonsPanel.add(clearButton);
        selectionButtonsPanel.add(searchButton);
    }

    protected void addChildrenToSelectionPanel() {
        if (!allComponentsCreated) return;
        // Label panel at row 0 and status panel at row 1 of one column, each with a 3-pixel margin
        // on every side.
        selectionPanel.add(labelPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add(statusPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    }

    protected void createBroker() {
        // The broker is made with one fixed help key and registered so that
        // getObjectById("broker") returns it.
        objectMap.put("broker", this.broker = new DaliHelpBroker("dali.home.help"));
    }

    protected void createClearButton() {
        objectMap.put("clearButton", this.clearButton = new JButton());
        clearButton.setName("clearButton");
        clearButton.setText(I18n.t("dali.action.search.clear.label"));
        clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip"));
        // No listener is added here; what the button does is given only by the action class stored
        // under the applicationAction client property.
        clearButton.putClientProperty("applicationAction", ClearAction.class);
    }

    protected ManageMethodsMenuUIHandler createHandler() {
        return new ManageMethodsMenuUIHandler();
    }

    protected void createLabelCombo() {
        // The property name "method" is the same model property the labelCombo binding listens to,
        // so the combo and the model refer to the same value.
        objectMap.put("labelCombo", this.labelCombo = new ExtendedComboBox(this));
        labelCombo.setName("labelCombo");
        labelCombo.setFilterable(true);
        labelCombo.setShowDecorator(false);
        labelCombo.setProperty("method");
        labelCombo.setShowReset(true);
    }

    protected void createLabelLabel() {
        objectMap.put("labelLabel", this.labelLabel = new JLabel());
        labelLabel.setName("labelLabel");
        labelLabel.setText(I18n.t("dali.property.name"));
    }

    protected void createMenuPanel() {
        objectMap.put("menuPanel", this.menuPanel = new JPanel());
        menuPanel.setName("menuPanel");
        // PAGE_AXIS stacks the selection table above the button row, in the order
        // addChildrenToMenuPanel adds them.
        menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
    }

    protected void createModel() {
        // The model is not created here but fetched from the context, so it must be stored there
        // before construction; the bindings and setBean use whatever this returns.
        objectMap.put("model", this.model = getContextValue(ManageMethodsMenuUIModel.class));
    }

    protected void createSearchButton() {
        objectMap.put("searchButton", this.searchButton = new JButton());
        searchButton.setName("searchButton");
        searchButton.setText(I18n.t("dali.action.search.label"));
        searchButton.setToolTipText(I18n.t("dali.action.search.tip"));
        searchButton.putClientProperty("applicationAction", SearchAction.class);
    }

    protected void createSelectionButtonsPanel() {
        objectMap.put("selectionButtonsPanel", this.selectionButtonsPanel = new JPanel());
        selectionButtonsPanel.setName("selectionButtonsPanel");
        // One row with any number of columns, so every added button becomes a column of equal
        // width.
        selectionButtonsPanel.setLayout(new GridLayout(1, 0));
    }

    protected void createSelectionPanel() {
        objectMap.put("selectionPanel", this.selectionPanel = new Table());
        selectionPanel.setName("selectionPanel");
    }

    protected void createStatusCombo() {
        objectMap.put("statusCombo", this.statusCombo = new ExtendedComboBox(this));
        statusCombo.setName("statusCombo");
        statusCombo.setFilterable(true);
        statusCombo.setShowDecorator(false);
        statusCombo.setProperty("status");
        statusCombo.setShowReset(true);
    }

    protected void createStatusLabel() {
        objectMap.put("statusLabel", this.statusLabel = new JLabel());
        statusLabel.setName("statusLabel");
        statusLabel.setText(I18n.t("dali.property.status"));
    }

    /**
     * The flag is set first because every addChildren method returns early while it is false.
     * Bindings are applied only after all components are placed, and the combos get their bean
     * type before the model is set as their bean.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        
        this.add(menuPanel);
        
        addChildrenToMenuPanel();
        
        addChildrenToSelectionPanel();
        
        labelPanel.add(labelLabel, BorderLayout.PAGE_START);
        labelPanel.add(labelCombo, BorderLayout.CENTER);
        statusPanel.add(statusLabel, BorderLayout.PAGE_START);
        statusPanel.add(statusCombo, BorderLayout.CENTER);
        
        addChildrenToSelectionButtonsPanel();
        // For each registered id in order, this adds the model listener and pushes the current
        // model value into its combo, so the combos show the model's state before the user sees
        // the panel.
        JAXXUtil.applyDataBinding(this, bindings.keySet());
        labelCombo.setBeanType(MethodDTO.class);
        statusCombo.setBeanType(StatusDTO.class);
        // An X alignment of 0.5 centers each button on its horizontal axis.
        clearButton.setAlignmentX(0.5f);
        searchButton.setAlignmentX(0.5f);
        selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title")));
        labelLabel.setLabelFor(labelCombo);
        // Ties the combo to the model after setBeanType, so the combo's "method" property is read
        // against the MethodDTO bean type.
        labelCombo.setBean(model);
        statusLabel.setLabelFor(statusCombo);
        statusCombo.setBean(model);
        clearButton.setIcon(SwingUtil.createActionIcon("reset"));
        searchButton.setIcon(SwingUtil.createActionIcon("find"));
    }

    private void $initialize() {
        // Makes initialization run only once; once $completeSetup has run, later calls return
        // here.
        if (allComponentsCreated) return;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // Runs before the model and any component exist, so beforeInit cannot rely on them.
        handler.beforeInit(this);

        objectMap.put("$JPanel0", rootPanel);

        createModel();
        createBroker();
        createMenuPanel();
        createSelectionPanel();
        labelPanel = new JPanel();
        objectMap.put("$JPanel1", labelPanel);
        labelPanel.setName("$JPanel1");
        labelPanel.setLayout(new BorderLayout());

        createLabelLabel();

        createLabelCombo();

        statusPanel = new JPanel();
        objectMap.put("$JPanel2", statusPanel);
        statusPanel.setName("$JPanel2");
        statusPanel.setLayout(new BorderLayout());

        createStatusLabel();

        createStatusCombo();

        createSelectionButtonsPanel();

        createClearButton();

        createSearchButton();

        this.setName("$JPanel0");
        // Bindings must be in the map before $completeSetup, because that is where they are
        // applied.
        registerDefaultBindings();
    
        $completeSetup();
        // Called last, after layout, bindings and model wiring are all done.
        handler.afterInit(this);
    }

    private void registerDefaultBindings() {
        // Keeps labelCombo's selection equal to the model's method: the binding registers itself
        // as a listener for "method", and a refresh sets the selected item from model.getMethod().
        // For example, if the model's method changes from one MethodDTO to another, the refresh
        // selects the new one in the combo.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_LABEL_COMBO_SELECTED_ITEM, true) {
            @Override
            public void applyDataBinding() {
                // Each of the three methods checks for a null model, so a missing model leaves the
                // combo unbound instead of failing.
                if (model != null) {
                    model.addPropertyChangeListener("method", this);
                }
            }
            @Override
            public void processDataBinding() {
                if (model != null) {
                    labelCombo.setSelectedItem(model.getMethod());
                }
            }
            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("method", this);
                }
            }
        }
        );
        // The same pattern for status: the binding listens for "status" on the model, and a
        // refresh sets statusCombo's selected item from model.getStatus().
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_STATUS_COMBO_SELECTED_ITEM, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("status", this);
                }
            }
            @Override
            public void processDataBinding() {
                if (model != null) {
                    statusCombo.setSelectedItem(model.getStatus());
                }
            }
            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("status", this);
                }
            }
        }
        );
    }

}

/*
 * Builds a Swing search panel that filters parameters by code, name, status and parameter group,
 * with a clear button and a search button below. Every constructor ends in $initialize, which lets
 * the handler prepare, reads the model from the context, creates each component and records it in
 * $objectMap by id, and registers the bindings. $completeSetup then assembles the layout, applies
 * the bindings and attaches the combos to the model, and the handler's afterInit runs last. The
 * bindings keep each combo's selection in step with a model property and disable the code and name
 * combos against each other. The allComponentsCreated flag holds back binding and child-adding
 * work until every component exists.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter.menu;

import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterGroupDTO;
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

public class ManageParametersMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ManageParametersMenuUIModel, ManageParametersMenuUIHandler>, JAXXObject
{
    
    
    /**
     * Ids under which the bindings are stored in $bindings; applyDataBinding, processDataBinding
     * and removeDataBinding look a binding up by one of these strings, and an id with no
     * registered binding makes them do nothing.
     */
    public static final String BINDING_CODE_COMBO_ENABLED = "codeCombo.enabled";
    public static final String BINDING_CODE_COMBO_SELECTED_ITEM = "codeCombo.selectedItem";
    public static final String BINDING_LABEL_COMBO_ENABLED = "labelCombo.enabled";
    public static final String BINDING_LABEL_COMBO_SELECTED_ITEM = "labelCombo.selectedItem";
    public static final String BINDING_PARAMETER_GROUP_COMBO_SELECTED_ITEM = "parameterGroupCombo.selectedItem";
    public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
    
    
    /**
     * Held compressed and decoded afresh by $getJAXXObjectDescriptor on each call; nothing else in
     * the class reads it.
     */
    private static final String $jaxxObjectDescriptor;
    
    static
    {
        $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1XW28bRRSeuLk5TkLJTSkNJQ00TVSY0AYQUkgvSQhN5ZSqDlJEJGC8O3amjHe3s7PEkVXET+AnwDsvSLzxQsUDEm888IL4BwhVleAVcWbW3os9jp1aECnb7My5fOebs9+ZfvMnGvAFuviAVKtYBI5kFYrv3Nrff7/4gFpyi/qWYJ50BQp/+jIoc4BydrTuS/TyQV65r9TdVzbdiuc61El4r+XRiC+POfUPKZUSvZj2sHx/pRBtr1W9QDSiRqBMUb96+iTzpf3F1xmEqh6gm4JS5jt5xZX051GG2RJNQKbPyAonThlgCOaUAe+YWtvkxPfvkgp9iD5HQ3k06BEBwSRa6L5kHUP7Vz2Jhl+5c484lL8u0UclgVlJ0AoV2Cac4YBh/wiyY8t1JATDFeKQMsWClqhKywjHXqVUwYACMEnwq1AnwLva7F5j0d+FxQ92PE9nHZRooOLalEtk/bcJd1WWOOtgUbifUiHR5bZpt+DtNvhsaMvYNauyaJrgcNQ5VOsOIXfKKhsZj/uUQ6sy16l7zKY6IHTcI0WuD3Ei8mucxFX1PqUe0zEAC2rJk2IrAL2orGbTxtABRVei9UStDwNiC1amq0me632Ci5Q4+N0qsG5TWztvuNV03AbAawaAI1zhiMDMqcd8066OqlZeSu824q4a4uZ8SWTgpwMvNm+nIy+2RH7DEHky6qH3hBt46QyvtjNLZ4rNpqND3wikdB0/aoyp9CnnLE6JCI0geuosw1VleC2yH/XB3DqMt96q7wt0PtVXoFk41qxYVPoO0IAIYBka8aBV5u7DVihws00CpwLq3X9mJn/9/vfvthuq9gLknjaaJkQZ1MYTrgffG1OpnwslLZCMr+wSb+0AZUPGtGLPGYAV6tsADvI9r9yxcse3iX8IIQaGfnv848wnv5xBmW1oMJfY20TZ76CsPBTAgsvtqnfjpkY0ejQMz7Pw2w/dWGIczlN9gRLeRQD/jIH90Ra1XEEgBkhUiXAf1rNq/T711ZCom/arT0WioZpWsUdVoG7OQF2Ev5j96e/Jwrc3G/T1QTnn2prHFA58iAaZw5lD9VioK75xDOQ8nwa2Gyu7SesRqP3Z5i+8rnHX9XOjha0+JZuusJVs3qht6L9Cmo+xJSiRdI9JTu1wZ0kuLWhBBfkusXKozVIZLCwvA1EqR14zoP66i1q00usAJwOftJaSbXVGuVokdI/U6dAqHNKEBlBvPQAJFqbEsaB2ynlGf4MKJbV3JK1INBOePC5TGY2cpWWAMNxIC/Ej2YBOoY7qNRjsi7VYCJV7IRF3aXl+fX3eCTg3MhWL+ulIGk2kbMuSA1BNSROq/n/SdCk+2FOylBg0p6NprJaYJDFPU2meQhtT4uSc6iJzE1WTMVUFHaeZp8GOmZ+h5umaYbbFtV9J195070q7moCZBuzpqTlv6CIdr5mi8VMj6ooymBcTHxPP48wiSqduabVSR7apBnn4ii2ls4BnhOj3HXV/hbHbmBuazwuaz9AAh1Md68sA5uHFLiddl+8xb0+bz7U1l8xYXfJm8axVTdUKOtNJZfWXmGNHVc0aYBrrmTEYtqkkdefpVIoaUZwcu2CMxt+xiSTzRQAIF6rrLbH71HOyY0S1/IN6PDZHONcFpmF1S9g79ugJcS70jORiVxF+PiHCpZ4xXO4Zw5WeMbzWM4arPWNY7aIrRuAbKDtwL5L7J0R6syssf5wQ4e0usPQzK/wfRU8o/uqA4l/YpjGp0REAAA==";
    }
    
    /**
     * Logger
     */
    private static final Log log = LogFactory.getLog(ManageParametersMenuUI.class);
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Ids of bindings currently being processed; processDataBinding refuses to re-enter a binding
     * listed here unless forced, which stops a change made by a binding from triggering that same
     * binding again in a loop.
     */
    protected List<Object> $activeBindings = new ArrayList();
    
    protected Map<String, Object> $bindingSources = new HashMap();
    
    /**
     * A TreeMap, so the key set applied during setup and the array from getDataBindings both come
     * in id order; registering an id again replaces the earlier binding.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap();
    
    /**
     * Maps component ids to instances; each create method puts its component here, "$JPanel0" is
     * this panel itself, and getObjectById and get$objectMap read from it.
     */
    protected Map<String, Object> $objectMap = new HashMap();
    
    protected Map<?, ?> $previousValues = new HashMap();
    
    /**
     * Stays false until $completeSetup sets it; before then the addChildrenTo methods and the
     * binding methods return without effect, and once true a second $initialize call returns at
     * once.
     */
    private boolean allComponentsCreated;
    
    /**
     * Context values for this panel; createModel reads the model from here, so it must be
     * obtainable by the time createModel runs, which is after handler.beforeInit.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    
    /**
     * Created by createBroker during $initialize, so it is set before any constructor returns;
     * showHelp relies on it.
     */
    protected DaliHelpBroker broker;
    
    protected JButton clearButton;
    
    protected ExtendedComboBox<ParameterDTO> codeCombo;
    
    protected JLabel codeLabel;
    
    /**
     * Field initializers run after the JPanel super constructor but before the rest of each
     * constructor, so the handler already exists when $initialize calls beforeInit.
     */
    protected final ManageParametersMenuUIHandler handler = createHandler();
    
    protected ExtendedComboBox<ParameterDTO> labelCombo;
    
    protected JLabel labelLabel;
    
    protected JPanel menuPanel;
    
    protected ManageParametersMenuUIModel model;
    
    protected ExtendedComboBox<ParameterGroupDTO> parameterGroupCombo;
    
    protected JLabel parameterGroupLabel;
    
    protected JButton searchButton;
    
    protected JPanel selectionButtonsPanel;
    
    /**
     * Holds the four label-and-combo panels stacked in one column, and gets a titled border during
     * setup.
     */
    protected Table selectionPanel;
    
    protected ExtendedComboBox<StatusDTO> statusCombo;
    
    protected JLabel statusLabel;
    
    /**
     * Recorded in $objectMap under "$JPanel0", the same name this panel is given in $initialize.
     */
    private ManageParametersMenuUI ownerUI = this;
    
    /**
     * Each of these four panels uses a BorderLayout with a label at the top and its combo in the
     * centre, in the order code, name, status, parameter group.
     */
    private JPanel $JPanel1;
    
    private JPanel $JPanel2;
    
    private JPanel $JPanel3;
    
    private JPanel $JPanel4;
    
    /**
     * Links the parent UI before $initialize, so that link is in place while the components and
     * model are set up.
     */
    public ManageParametersMenuUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }
    
    public ManageParametersMenuUI() {
        super();
        $initialize();
    }
    
    /**
     * Constructors differ only in the layout and double-buffering passed to JPanel and in whether
     * a parent context is attached before $initialize; each then builds the whole panel.
     */
    public ManageParametersMenuUI(JAXXContext parentContext) {
        super();
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }
    
    public ManageParametersMenuUI(boolean doubleBuffered) {
        super(doubleBuffered);
        $initialize();
    }
    
    public ManageParametersMenuUI(JAXXContext parentContext, boolean doubleBuffered) {
        super(doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }
    
    public ManageParametersMenuUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }
    
    public ManageParametersMenuUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }
    
    public ManageParametersMenuUI(LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        $initialize();
    }
    
    public ManageParametersMenuUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }
    
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }
    
    /**
     * Installs the binding's listeners only when the components exist and the id is known, then
     * processes it at once so the target shows the source's current value without waiting for a
     * change event.
     */
    public void applyDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        processDataBinding($binding);
    }
    
    /**
     * Component declares this method protected; overriding it as public lets the handler and
     * bindings fire property changes on this panel.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }
    
    /**
     * Returns the live map, so changes made by a caller affect getObjectById.
     */
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }
    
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
     * Example: the model's parameter changes, the binding sets codeCombo's selection, and if that
     * leads back into the same binding the nested call finds its id in $activeBindings and
     * returns. The finally block removes the id even if processing throws, so the binding is not
     * blocked afterwards. Passing $force as true skips the re-entry check.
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
        }
        finally {
            $activeBindings.remove($binding);
        }
    }
    
    public void processDataBinding(String $binding) {
        processDataBinding($binding, false);
    }
    
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }
    
    /**
     * Only detaches the binding's listeners; the binding stays in $bindings and can be applied
     * again with applyDataBinding.
     */
    public void removeDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }
    
    /**
     * A null name selects the unnamed entry of the given class in the delegate context.
     */
    public <T> T getContextValue(Class<T> clazz) {
        return (T)delegateContext.getContextValue(clazz, null);
    }
    
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return (T)delegateContext.getContextValue(clazz, name);
    }
    
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }
    
    /**
     * Walks up from this panel to the first ancestor of the given container class, through
     * SwingUtil.
     */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return (O)SwingUtil.getParentContainer(this, klass);
    }
    
    /**
     * Same search, but starting from the given object instead of this panel.
     */
    public <O extends Container> O getParentContainer(Object object, Class<O> klass) {
        return (O)SwingUtil.getParentContainer(object, klass);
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
    
    @Override
    public DaliHelpBroker getBroker() {
        return broker;
    }
    
    public JButton getClearButton() {
        return clearButton;
    }
    
    public ExtendedComboBox<ParameterDTO> getCodeCombo() {
        return codeCombo;
    }
    
    public JLabel getCodeLabel() {
        return codeLabel;
    }
    
    @Override
    public ManageParametersMenuUIHandler getHandler() {
        return handler;
    }
    
    public ExtendedComboBox<ParameterDTO> getLabelCombo() {
        return labelCombo;
    }
    
    public JLabel getLabelLabel() {
        return labelLabel;
    }
    
    public JPanel getMenuPanel() {
        return menuPanel;
    }
    
    @Override
    public ManageParametersMenuUIModel getModel() {
        return model;
    }
    
    public ExtendedComboBox<ParameterGroupDTO> getParameterGroupCombo() {
        return parameterGroupCombo;
    }
    
    public JLabel getParameterGroupLabel() {
        return parameterGroupLabel;
    }
    
    public JButton getSearchButton() {
        return searchButton;
    }
    
    public JPanel getSelectionButtonsPanel() {
        return selectionButtonsPanel;
    }
    
    public Table getSelectionPanel() {
        return selectionPanel;
    }
    
    public ExtendedComboBox<StatusDTO> getStatusCombo() {
        return statusCombo;
    }
    
    public JLabel getStatusLabel() {
        return statusLabel;
    }
    
    /**
     * Uses the broker passed in rather than the broker field, so a caller can install help ids
     * through another broker.
     */
    @Override
    public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
        broker.installUI(c, helpId);
    }
    
    /**
     * Shows help through the broker made in createBroker, with this panel as the component.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }
    
    protected JPanel get$JPanel1() {
        return $JPanel1;
    }
    
    protected JPanel get$JPanel2() {
        return $JPanel2;
    }
    
    protected JPanel get$JPanel3() {
        return $JPanel3;
    }
    
    protected JPanel get$JPanel4() {
        return $JPanel4;
    }
    
    /**
     * menuPanel stacks vertically, so the selection table sits above the row of buttons; the guard
     * makes a call before setup does nothing.
     */
    protected void addChildrenToMenuPanel() {
        if (!allComponentsCreated) {
            return;
        }
        menuPanel.add(selectionPanel);
        menuPanel.add(selectionButtonsPanel);
    }
    
    protected void addChildrenToSelectionButtonsPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionButtonsPanel.add(clearButton);
        selectionButtonsPanel.add(searchButton);
    }
    
    /**
     * Places the four panels in column 0, rows 0 to 3; anchor 10 is GridBagConstraints.CENTER and
     * fill 1 is BOTH, so each fills its cell, weights of zero leave extra space unassigned to
     * these cells, and insets give 3 pixels of padding on every side.
     */
    protected void addChildrenToSelectionPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionPanel.add($JPanel1, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add($JPanel2, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add($JPanel3, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add($JPanel4, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    }
    
    /**
     * Creates the help broker with its home help key and records it under "broker".
     */
    protected void createBroker() {
        $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
    }
    
    /**
     * Text and tooltip come from I18n keys; the ClearAction class is stored as the
     * "applicationAction" client property for code that reads that key.
     */
    protected void createClearButton() {
        $objectMap.put("clearButton", clearButton = new JButton());
        clearButton.setName("clearButton");
        clearButton.setText(I18n.t("dali.action.search.clear.label", new Object[] {}));
        clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip", new Object[] {}));
        clearButton.putClientProperty("applicationAction", ClearAction.class);
    }
    
    /**
     * Filterable, with a reset control and no decorator; "parameter" names the model property this
     * combo is tied to once setBean attaches the model in $completeSetup. The name combo uses the
     * same property.
     */
    protected void createCodeCombo() {
        $objectMap.put("codeCombo", codeCombo = new ExtendedComboBox(this));
        codeCombo.setName("codeCombo");
        codeCombo.setFilterable(true);
        codeCombo.setShowDecorator(false);
        codeCombo.setProperty("parameter");
        codeCombo.setShowReset(true);
    }
    
    protected void createCodeLabel() {
        $objectMap.put("codeLabel", codeLabel = new JLabel());
        codeLabel.setName("codeLabel");
        codeLabel.setText(I18n.t("dali.property.code", new Object[] {}));
    }
    
    /**
     * Runs from the handler field initializer, so an override executes before any field of a
     * subclass has been initialized.
     */
    protected ManageParametersMenuUIHandler createHandler() {
        return new ManageParametersMenuUIHandler();
    }
    
    protected void createLabelCombo() {
        $objectMap.put("labelCombo", labelCombo = new ExtendedComboBox(this));
        labelCombo.setName("labelCombo");
        labelCombo.setFilterable(true);
        labelCombo.setShowDecorator(false);
        labelCombo.setProperty("parameter");
        labelCombo.setShowReset(true);
    }
    
    protected void createLabelLabel() {
        $objectMap.put("labelLabel", labelLabel = new JLabel());
        labelLabel.setName("labelLabel");
        labelLabel.setText(I18n.t("dali.property.name", new Object[] {}));
    }
    
    /**
     * PAGE_AXIS lays children out top to bottom in the order they are added.
     */
    protected void createMenuPanel() {
        $objectMap.put("menuPanel", menuPanel = new JPanel());
        menuPanel.setName("menuPanel");
        menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
    }
    
    /**
     * If the context holds no model, the field is null and every binding that reads the model
     * skips its work because each checks model != null first.
     */
    protected void createModel() {
        $objectMap.put("model", model = getContextValue(ManageParametersMenuUIModel.class));
    }
    
    protected void createParameterGroupCombo() {
        $objectMap.put("parameterGroupCombo", parameterGroupCombo = new ExtendedComboBox(this));
        parameterGroupCombo.setName("parameterGroupCombo");
        parameterGroupCombo.setFilterable(true);
        parameterGroupCombo.setShowDecorator(false);
        parameterGroupCombo.setProperty("parameterGroup");
        parameterGroupCombo.setShowReset(true);
    }
    
    protected void createParameterGroupLabel() {
        $objectMap.put("parameterGroupLabel", parameterGroupLabel = new JLabel());
        parameterGroupLabel.setName("parameterGroupLabel");
        parameterGroupLabel.setText(I18n.t("dali.property.pmfm.parameter.parameterGroup", new Object[] {}));
    }
    
    /**
     * Set up like the clear button, but with the search keys and the SearchAction class as the
     * "applicationAction" client property.
     */
    protected void createSearchButton() {
        $objectMap.put("searchButton", searchButton = new JButton());
        searchButton.setName("searchButton");
        searchButton.setText(I18n.t("dali.action.search.label", new Object[] {}));
        searchButton.setToolTipText(I18n.t("dali.action.search.tip", new Object[] {}));
        searchButton.putClientProperty("applicationAction", SearchAction.class);
    }
    
    /**
     * One row with as many columns as children, so the clear and search buttons split the width
     * equally.
     */
    protected void createSelectionButtonsPanel() {
        $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
        selectionButtonsPanel.setName("selectionButtonsPanel");
        selectionButtonsPanel.setLayout(new GridLayout(1, 0));
    }
    
    /**
     * The children of this Table are added with GridBagConstraints in addChildrenToSelectionPanel.
     */
    protected void createSelectionPanel() {
        $objectMap.put("selectionPanel", selectionPanel = new Table());
        selectionPanel.setName("selectionPanel");
    }
    
    protected void createStatusCombo() {
        $objectMap.put("statusCombo", statusCombo = new ExtendedComboBox(this));
        statusCombo.setName("statusCombo");
        statusCombo.setFilterable(true);
        statusCombo.setShowDecorator(false);
        statusCombo.setProperty("status");
        statusCombo.setShowReset(true);
    }
    
    protected void createStatusLabel() {
        $objectMap.put("statusLabel", statusLabel = new JLabel());
        statusLabel.setName("statusLabel");
        statusLabel.setText(I18n.t("dali.property.status", new Object[] {}));
    }
    
    /**
     * The flag is set first because the addChildrenTo methods and the binding calls below do
     * nothing while it is false. The layout is then assembled from the outside in, the bindings
     * are applied, and only afterwards are bean types, beans, borders and icons set.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        this.add(menuPanel);
        addChildrenToMenuPanel();
        addChildrenToSelectionPanel();
        // BorderLayout.PAGE_START puts each label above its combo, which takes the centre.
        $JPanel1.add(codeLabel, BorderLayout.PAGE_START);
        $JPanel1.add(codeCombo, BorderLayout.CENTER);
        $JPanel2.add(labelLabel, BorderLayout.PAGE_START);
        $JPanel2.add(labelCombo, BorderLayout.CENTER);
        $JPanel3.add(statusLabel, BorderLayout.PAGE_START);
        $JPanel3.add(statusCombo, BorderLayout.CENTER);
        $JPanel4.add(parameterGroupLabel, BorderLayout.PAGE_START);
        $JPanel4.add(parameterGroupCombo, BorderLayout.CENTER);
        addChildrenToSelectionButtonsPanel();
        // Installs the listeners of every registered binding and pushes the model's current values
        // into the combos and enabled states.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        codeCombo.setBeanType(ParameterDTO.class);
        labelCombo.setBeanType(ParameterDTO.class);
        statusCombo.setBeanType(StatusDTO.class);
        parameterGroupCombo.setBeanType(ParameterGroupDTO.class);
        clearButton.setAlignmentX(0.5F);
        searchButton.setAlignmentX(0.5F);
        // The border title comes from an I18n key.
        selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title", new Object[] {})));
        codeLabel.setLabelFor(codeCombo);
        // Each label is tied to its combo and each combo gets the model as its bean, so the combo
        // works on the property set in its create method.
        codeCombo.setBean(model);
        labelLabel.setLabelFor(labelCombo);
        labelCombo.setBean(model);
        statusLabel.setLabelFor(statusCombo);
        statusCombo.setBean(model);
        parameterGroupLabel.setLabelFor(parameterGroupCombo);
        parameterGroupCombo.setBean(model);
        // Icons are looked up by action name through SwingUtil.
        clearButton.setIcon(SwingUtil.createActionIcon("reset"));
        searchButton.setIcon(SwingUtil.createActionIcon("find"));
    }
    
    /**
     * Order matters: beforeInit runs before the model is read; containers are created before their
     * children; the bindings are registered before $completeSetup applies them; afterInit runs
     * only when everything is laid out and bound. The opening guard makes a repeated call do
     * nothing.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);
        // Records this panel as the root under "$JPanel0", the name given to it further down.
        $objectMap.put("$JPanel0", ownerUI);
        createModel();
        createBroker();
        createMenuPanel();
        createSelectionPanel();
        $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
        $JPanel1.setName("$JPanel1");
        $JPanel1.setLayout(new BorderLayout());
        createCodeLabel();
        createCodeCombo();
        $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
        $JPanel2.setName("$JPanel2");
        $JPanel2.setLayout(new BorderLayout());
        createLabelLabel();
        createLabelCombo();
        $objectMap.put("$JPanel3", $JPanel3 = new JPanel());
        $JPanel3.setName("$JPanel3");
        $JPanel3.setLayout(new BorderLayout());
        createStatusLabel();
        createStatusCombo();
        $objectMap.put("$JPanel4", $JPanel4 = new JPanel());
        $JPanel4.setName("$JPanel4");
        $JPanel4.setLayout(new BorderLayout());
        createParameterGroupLabel();
        createParameterGroupCombo();
        createSelectionButtonsPanel();
        createClearButton();
        createSearchButton();
        this.setName("$JPanel0");
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }
    
    /**
     * Registers six bindings. Four copy a model property (parameter twice, status, parameterGroup)
     * into a combo's selection, and two make the code and name combos disable each other. Each
     * binding object is itself the listener it adds, so a change on the source runs its
     * processDataBinding again.
     */
    private void $registerDefaultBindings() {
        // codeCombo's selection follows the model's parameter property; a "parameter" change
        // re-runs processDataBinding, which selects model.getParameter().
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_CODE_COMBO_SELECTED_ITEM, true) {
            
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("parameter", this);
                }
            }
            
            @Override
            public void processDataBinding() {
                if (model != null) {
                    codeCombo.setSelectedItem(model.getParameter());
                }
            }
            
            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("parameter", this);
                }
            }
        });
        // codeCombo is enabled only while labelCombo has no selection. Example: picking a name
        // makes labelCombo's selectedItem non-null, so codeCombo is disabled; resetting the name
        // to null enables it again.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_CODE_COMBO_ENABLED, true) {
            
            @Override
            public void applyDataBinding() {
                if (labelCombo != null) {
                    labelCombo.addPropertyChangeListener("selectedItem", this);
                }
            }
            
            @Override
            public void processDataBinding() {
                if (labelCombo != null) {
                    codeCombo.setEnabled(labelCombo.getSelectedItem() == null);
                }
            }
            
            @Override
            public void removeDataBinding() {
                if (labelCombo != null) {
                    labelCombo.removePropertyChangeListener("selectedItem", this);
                }
            }
        });
        // labelCombo follows the same "parameter" property as codeCombo, so a model change updates
        // both combos.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_LABEL_COMBO_SELECTED_ITEM, true) {
            
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("parameter", this);
                }
            }
            
            @Override
            public void processDataBinding() {
                if (model != null) {
                    labelCombo.setSelectedItem(model.getParameter());
                }
            }
            
            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("parameter", this);
                }
            }
        });
        // Mirror of the code-combo rule: labelCombo is enabled only while codeCombo has no
        // selection, re-checked on each codeCombo selectedItem change.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_LABEL_COMBO_ENABLED, true) {
            
            @Override
            public void applyDataBinding() {
                if (codeCombo != null) {
                    codeCombo.addPropertyChangeListener("selectedItem", this);
                }
            }
            
            @Override
            public void processDataBinding() {
                if (codeCombo != null) {
                    labelCombo.setEnabled(codeCombo.getSelectedItem() == null);
                }
            }
            
            @Override
            public void removeDataBinding() {
                if (codeCombo != null) {
                    codeCombo.removePropertyChangeListener("selectedItem", this);
                }
            }
        });
        // statusCombo's selection follows the model's status property and is refreshed on each
        // "status" change.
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
        });
        // parameterGroupCombo's selection follows the model's parameterGroup property and is
        // refreshed on each "parameterGroup" change.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_PARAMETER_GROUP_COMBO_SELECTED_ITEM, true) {
            
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("parameterGroup", this);
                }
            }
            
            @Override
            public void processDataBinding() {
                if (model != null) {
                    parameterGroupCombo.setSelectedItem(model.getParameterGroup());
                }
            }
            
            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("parameterGroup", this);
                }
            }
        });
    }
    
}

package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction.menu;

import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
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

/**
 * Initialize the search panel for Pmfm > Fractions
 */
public class ManageFractionsMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ManageFractionsMenuUIModel, ManageFractionsMenuUIHandler>, JAXXObject  {


    /** Constant <code>BINDING_LABEL_COMBO_SELECTED_ITEM="labelCombo.selectedItem"</code> */
    public static final String BINDING_LABEL_COMBO_SELECTED_ITEM = "labelCombo.selectedItem";
    /** Constant <code>BINDING_STATUS_COMBO_SELECTED_ITEM="statusCombo.selectedItem"</code> */
    public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
    /**
     * Compressed descriptor. It is decoded again on every call to $getJAXXObjectDescriptor;
     * nothing caches the result.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVWTW8bRRgeGzuJ4yQUO4lSEUoaPpogNIYicQnQ1AlWUzm0qo0UYSQY746dKePd7ewsWcsq4geAxIkznLhwAIkbJ8SBMwcuiL9QIQ5cEe/MrndtZ/1RIiJlsvvO+/G8zzvzbL59hLKuQFfvE9/HwrMk61B8++bJyZ3mfWrIQ+oagjnSFij4SaVRuoHyZmR3JXquUVXhpTC8dGB3HNui1kD0XhUturLLqXtKqZTomeEIw3VLtWh7z3c80c8agUrK+tVff6a/MD/9Oo2Q7wC6FWhla1pU3EmmitLMlKgAlT4mJU6sNsAQzGoD3mVlO+DEdd8hHfoAfYLmq2jOIQKSSbQ9e8s6h473HYkWnr99l1iUvyLR+y2BWUvQDhXYJJxhj2H3DKpjw7YkJMMdYpE2xYK2qCrLCMdOp9XBLUEMyWwLd6jl4WPtVQlt7jHY3j1yHF1zTqJsxzYpl4j8n+WOVY245lxT2B9RIdG1sUUP4e0WxJS1ZxyaU0U0RTAYNQM/DAh4U165yHnFpZxqHGHExtD0g8A6aXI9wEIU15/Cq+p9VS1r0d4iJ03Kq2oZRaCNym1jxBvm37QlenOg2wceMQVr09cGeQ5PCW5SYuG3fWDdpKYOLtv+cOI+xOsJEPOuJNJzIzibatka3dZ5lenZ4e21iLSyJyWMMCJ2dZilvMEpEYGTRMUhKgKrcnwx8l9ywd04jbdeCvcFenpoLnDfcXzf4wuZaqCs8MAMg2ycl4h7sBWIw8aIOKiEevef9eJvP/7xQ6WvCAWovZboOiBocFMdYTtwXpkq/WQgB55kvHRMnL0GygWMabXbTABWC7cBHNR7SoVjFY5vEfcUUmTnf//p5/UPf30CpStwYmxiVojyP0I5eSqABZubvnNjXyNaOluA9RL8ZuB4tRiXVKgTLOFdePBnGfzPDqlhCwI54IK3CHfBnlP2e9RVAhu6ZtRBk2i+pzXgoQ/UbSZQF+Fv5n75u1j7fr9PXwrauTzWPaYw+x6aYxZnFtWSGqplooTmHZd6ph2rYpJOIlDKS6P3I9SI63p9/RxbKSU7tjCV7NzolfVTQHMXG4ISSetMcmoGOztyZ1sLEohfi7UDaZPKYXt3F4hSNfY1A+qpjM5pjTMFThqusNaGiprRUi/WiYdqPNSHKRU0gvDsdbEFLCVVHlCkGaouBTipeSRpB257MHvcprKv2Tu7AGGhXxYe+wI/vrgG/ngtL/cGZCjueXW458AnqfCgyD1+28W47ZrOM9r03NTKM/UMd7TwAXEczgyiKLypiVT1D5R4Bq/YUGcb6i8GPB+pLy5IXf+uamKuaGLCL22gpFgLMObBtygvbZvXmVPX7ptj3SVzErsaUPP/2tVqr6YrTWor02KWGXW1kQAzsZ/1BMcxnQx9Z6a1omSBk64NzmjlDZNIstUEgPARe+tc7pRai1MzKvNnavk8OcPlGTAtKGWudx06Ic+VCyO5OlOGLydkeOHCGK7NwMYizL5tgQbLkwmZdmfC8s2EDC/PgCXDjOC/lwuh+G4Kin8BzWQa6XkNAAA=";
    private static final Log log = LogFactory.getLog(ManageFractionsMenuUI.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Ids of the bindings currently being processed. It is a list, so one id can appear more than
	 * once during forced nested calls.
	 */
	protected List<Object> activeBindings = new ArrayList<>();

	protected Map<String, Object> bindingSources = new HashMap<>();

	/**
	 * A TreeMap keeps bindings sorted by id, so they are applied in a fixed order:
	 * "labelCombo.selectedItem" before "statusCombo.selectedItem".
	 */
	protected final Map<String, JAXXBinding> bindings = new TreeMap<>();

	protected Map<String, Object> objectMap = new HashMap<>();

	protected Map<?, ?> previousValues = new HashMap<>();

	/**
	 * Stays false until completeSetup begins. While false, the binding and addChildrenTo methods
	 * do nothing. Once true, initialize returns at once, so the setup runs only once per instance.
	 */
	private boolean allComponentsCreated;
	protected final JAXXContext delegateContext = new DefaultJAXXContext();
	protected DaliHelpBroker broker;
	protected JButton clearButton;
	/**
	 * Field initializers run before any constructor body, so the handler exists before initialize
	 * calls beforeInit. An override of createHandler runs before subclass fields are assigned.
	 */
	protected final ManageFractionsMenuUIHandler handler = createHandler();
	protected ExtendedComboBox<FractionDTO> labelCombo;
	protected JLabel labelLabel;
	protected JPanel menuPanel;
	protected ManageFractionsMenuUIModel model;
	protected JButton searchButton;
	protected JPanel selectionButtonsPanel;
	protected Table selectionPanel;
	protected ExtendedComboBox<StatusDTO> statusCombo;
	protected JLabel statusLabel;
	/**
	 * Alias of this panel, stored in objectMap under "$JPanel0".
	 */
	private ManageFractionsMenuUI thisPanel = this;
	private JPanel labelPanel;
	private JPanel statusPanel;

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public ManageFractionsMenuUI(ApplicationUI parentUI) {
		// The parent UI is attached before initialize, so it is in place while the components are
		// built.
		ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     */
    public ManageFractionsMenuUI() {
        initialize();
    }


    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public ManageFractionsMenuUI(JAXXContext parentContext) {
		// The context is set up before initialize, so createModel can find the
		// ManageFractionsMenuUIModel in it.
		JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param doubleBuffered a boolean.
     */
    public ManageFractionsMenuUI(boolean doubleBuffered) {
		super(doubleBuffered);
        initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param doubleBuffered a boolean.
     */
    public ManageFractionsMenuUI(JAXXContext parentContext, boolean doubleBuffered) {
		super(doubleBuffered);
		JAXXUtil.initContext(this, parentContext);
        initialize();
    }


    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public ManageFractionsMenuUI(LayoutManager layout) {
		super(layout);
        initialize();
    }


    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public ManageFractionsMenuUI(JAXXContext parentContext, LayoutManager layout) {
		super(layout);
		JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param doubleBuffered a boolean.
     */
    public ManageFractionsMenuUI(LayoutManager layout, boolean doubleBuffered) {
		super(layout, doubleBuffered);
        initialize();
    }


    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param doubleBuffered a boolean.
     */
    public ManageFractionsMenuUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
		JAXXUtil.initContext(this, parentContext);
        initialize();
    }

	/**
	 * <p>$getJAXXObjectDescriptor.</p>
	 *
	 * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
	 */
	public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
		return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
	}

	/**
	 * {@inheritDoc}
	 */
	public void applyDataBinding(String bindingId) {
		// Runs only for a registered id after setup. processDataBinding is still called, and it
		// applies the same checks.
		if (allComponentsCreated && bindings.containsKey(bindingId)) {
			getDataBinding(bindingId).applyDataBinding();
		}
		processDataBinding(bindingId);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {

		// Component declares this method protected. Overriding it here makes it public, so binding
		// code outside the panel can fire property changes.
		super.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @return a {@link java.util.Map} object.
	 */
	public Map<String, Object> get$objectMap() {
		return objectMap;
	}

	/**
	 * <p>getDataBinding.</p>
	 *
	 * @param bindingId a {@link java.lang.String} object.
	 * @return a {@link jaxx.runtime.JAXXBinding} object.
	 */
	public JAXXBinding getDataBinding(String bindingId) {
		return bindings.get(bindingId);
	}

	/**
	 * <p>getDataBindings.</p>
	 *
	 * @return an array of {@link jaxx.runtime.JAXXBinding} object.
	 */
	public JAXXBinding[] getDataBindings() {
		// Returns a fresh array in id order. Changes to it do not affect the registered bindings.
		return bindings.values().toArray(new JAXXBinding[bindings.size()]);
	}

	/**
	 * <p>getObjectById.</p>
	 *
	 * @param id a {@link java.lang.String} object.
	 * @return a {@link java.lang.Object} object.
	 */
	public Object getObjectById(String id) {
		return objectMap.get(id);
	}

	/**
	 * Skips a binding id already being processed, so a model change fired while the combo is being
	 * updated cannot re-enter the same binding endlessly. With force set, the id is processed
	 * anyway. The finally block takes the id back out even if processing throws, so later updates
	 * are not blocked. remove drops one occurrence, so forced nested calls balance out.
	 */
	public void processDataBinding(String bindingId, boolean force) {
		if (!force && activeBindings.contains(bindingId)) {
			// recursive binding, skip
			return;
		}
		activeBindings.add(bindingId);
		try {
			if (allComponentsCreated && bindings.containsKey(bindingId)) {
				getDataBinding(bindingId).processDataBinding();
			}
		} finally {
			activeBindings.remove(bindingId);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void processDataBinding(String bindingId) {
		processDataBinding(bindingId, false);
	}

	/**
	 * <p>registerDataBinding.</p>
	 *
	 * @param binding a {@link jaxx.runtime.JAXXBinding} object.
	 */
	public void registerDataBinding(JAXXBinding binding) {
		// Registering a binding with an existing id replaces the earlier one.
		bindings.put(binding.getId(), binding);
	}

	/**
	 * Only detaches the binding's listeners. The binding stays in the map and can be applied
	 * again.
	 */
	public void removeDataBinding(String bindingId) {
		if (allComponentsCreated && bindings.containsKey(bindingId)) {
			getDataBinding(bindingId).removeDataBinding();
		}
	}

    /**
     * <p>getContextValue.</p>
     *
     * @param <T> a T object.
     * @param clazz a {@link java.lang.Class} object.
     * @return a T object.
     */
    @SuppressWarnings("unchecked")
	public <T> T getContextValue(Class<T> clazz) {
        return (T)delegateContext.getContextValue(clazz, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
	@SuppressWarnings("unchecked")
	public <T> T getContextValue(Class<T> clazz, String name) {
		return (T)delegateContext.getContextValue(clazz, name);
	}

	/**
	 * <p>Getter for the field <code>delegateContext</code>.</p>
	 *
	 * @return a {@link jaxx.runtime.JAXXContext} object.
	 */
	public JAXXContext getDelegateContext() {
		return delegateContext;
	}

	/**
	 * <p>getParentContainer.</p>
	 *
	 * @param <O> a O object.
	 * @param clazz a {@link java.lang.Class} object.
	 * @return a O object.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <O extends Container> O getParentContainer(Class<O> clazz) {
		return (O)SwingUtil.getParentContainer(this, clazz);
	}

	/**
	 * <p>getParentContainer.</p>
	 *
	 * @param <O> a O object.
	 * @param source a {@link java.lang.Object} object.
	 * @param clazz a {@link java.lang.Class} object.
	 * @return a O object.
	 */
	@SuppressWarnings("unchecked")
	public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
		return (O)SwingUtil.getParentContainer(source, clazz);
	}

	/**
	 * <p>removeContextValue.</p>
	 *
	 * @param <T> a T object.
	 * @param clazz a {@link java.lang.Class} object.
	 */
	public <T> void removeContextValue(Class<T> clazz) {
		delegateContext.removeContextValue(clazz, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> void removeContextValue(Class<T> clazz, String name) {
		delegateContext.removeContextValue(clazz, name);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> void setContextValue(T o) {
		delegateContext.setContextValue(o, null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> void setContextValue(T o, String name) {
		delegateContext.setContextValue(o, name);
	}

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
     * <p>Getter for the field <code>clearButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getClearButton() {
		return clearButton;
	}

    /** {@inheritDoc} */
    @Override
	public ManageFractionsMenuUIHandler getHandler() {
		return handler;
	}

    /**
     * <p>Getter for the field <code>labelCombo</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
     */
    public ExtendedComboBox<FractionDTO> getLabelCombo() {
		return labelCombo;
	}

    /**
     * <p>Getter for the field <code>labelLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getLabelLabel() {
		return labelLabel;
	}

    /**
     * <p>Getter for the field <code>menuPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getMenuPanel() {
		return menuPanel;
	}

	/**
	 * <p>Getter for the field <code>model</code>.</p>
	 *
	 * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction.menu.ManageFractionsMenuUIModel} object.
	 */
	@Override
	public ManageFractionsMenuUIModel getModel() {
		return model;
	}

	/**
	 * <p>Getter for the field <code>searchButton</code>.</p>
	 *
	 * @return a {@link javax.swing.JButton} object.
	 */
	public JButton getSearchButton() {
		return searchButton;
	}

	/**
	 * <p>Getter for the field <code>selectionButtonsPanel</code>.</p>
	 *
	 * @return a {@link javax.swing.JPanel} object.
	 */
	public JPanel getSelectionButtonsPanel() {
		return selectionButtonsPanel;
	}

	/**
	 * <p>Getter for the field <code>selectionPanel</code>.</p>
	 *
	 * @return a {@link jaxx.runtime.swing.Table} object.
	 */
	public Table getSelectionPanel() {
		return selectionPanel;
	}

	/**
	 * <p>Getter for the field <code>statusCombo</code>.</p>
	 *
	 * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
	 */
	public ExtendedComboBox<StatusDTO> getStatusCombo() {
		return statusCombo;
	}

	/**
	 * <p>Getter for the field <code>statusLabel</code>.</p>
	 *
	 * @return a {@link javax.swing.JLabel} object.
	 */
	public JLabel getStatusLabel() {
		return statusLabel;
	}

	/** {@inheritDoc} */
	@Override
	public void registerHelpId(DaliHelpBroker broker, Component component, String helpId) {
		broker.installUI(component, helpId);
	}

	/**
	 * <p>showHelp.</p>
	 *
	 * @param helpId a {@link java.lang.String} object.
	 */
	public void showHelp(String helpId) {
		getBroker().showHelp(this, helpId);
	}

	/**
	 * <p>Getter for the field <code>labelPanel</code>.</p>
	 *
	 * @return a {@link javax.swing.JPanel} object.
	 */
	protected JPanel getLabelPanel() {
		return labelPanel;
	}

	/**
	 * <p>Getter for the field <code>statusPanel</code>.</p>
	 *
	 * @return a {@link javax.swing.JPanel} object.
	 */
	protected JPanel getStatusPanel() {
		return statusPanel;
	}

    /**
     * <p>addChildrenToMenuPanel.</p>
     */
    protected void addChildrenToMenuPanel() {
		// Does nothing until completeSetup has set allComponentsCreated.
		if (!allComponentsCreated) {
			return;
		}
		menuPanel.add(selectionPanel);
		menuPanel.add(selectionButtonsPanel);
	}

	/**
	 * <p>addChildrenToSelectionButtonsPanel.</p>
	 */
	protected void addChildrenToSelectionButtonsPanel() {
		if (!allComponentsCreated) {
			return;
		}
		selectionButtonsPanel.add(clearButton);
		selectionButtonsPanel.add(searchButton);
	}

	/**
	 * <p>addChildrenToSelectionPanel.</p>
	 */
	protected void addChildrenToSelectionPanel() {
		if (!allComponentsCreated) {
			return;
		}
		// Anchor 10 is GridBagConstraints.CENTER and fill 1 is BOTH. The label panel goes in row 0
		// and the status panel in row 1, each with 3-pixel insets on all sides.
		selectionPanel.add(labelPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
		selectionPanel.add(statusPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
	}

	/**
	 * <p>createBroker.</p>
	 */
	protected void createBroker() {
		// The broker is built with the "dali.home.help" help id. showHelp relies on it, so it must
		// exist before any help request.
		objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
	}

	/**
	 * <p>createClearButton.</p>
	 */
	protected void createClearButton() {
		objectMap.put("clearButton", clearButton = new JButton());
		clearButton.setName("clearButton");
		clearButton.setText(I18n.t("dali.action.search.clear.label"));
		clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip"));
		// No listener is attached here. The button carries the action class under the
		// "applicationAction" client property.
		clearButton.putClientProperty("applicationAction", ClearAction.class);
	}

	/**
	 * <p>createHandler.</p>
	 *
	 * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction.menu.ManageFractionsMenuUIHandler} object.
	 */
	protected ManageFractionsMenuUIHandler createHandler() {
		return new ManageFractionsMenuUIHandler();
	}

	/**
	 * <p>createLabelCombo.</p>
	 */
	protected void createLabelCombo() {
		objectMap.put("labelCombo", labelCombo = new ExtendedComboBox(this));
		labelCombo.setName("labelCombo");
		labelCombo.setFilterable(true);
		labelCombo.setShowDecorator(false);
		// The property name must match the model property that the "labelCombo.selectedItem"
		// binding listens to.
		labelCombo.setProperty("fraction");
		labelCombo.setShowReset(true);
	}

	/**
	 * <p>createLabelLabel.</p>
	 */
	protected void createLabelLabel() {
		objectMap.put("labelLabel", labelLabel = new JLabel());
		labelLabel.setName("labelLabel");
		labelLabel.setText(I18n.t("dali.property.name"));
	}

	/**
	 * <p>createMenuPanel.</p>
	 */
	protected void createMenuPanel() {
		objectMap.put("menuPanel", menuPanel = new JPanel());
		menuPanel.setName("menuPanel");
		// Stacks the selection panel above the buttons panel, in the order addChildrenToMenuPanel
		// adds them.
		menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
	}

	/**
	 * <p>createModel.</p>
	 */
	protected void createModel() {
		// The model comes only from the context. With no parent context it may be null. The
		// bindings then neither listen nor update, and the combos get a null bean.
		objectMap.put("model", model = getContextValue(ManageFractionsMenuUIModel.class));
	}

	/**
	 * <p>createSearchButton.</p>
	 */
	protected void createSearchButton() {
		objectMap.put("searchButton", searchButton = new JButton());
		searchButton.setName("searchButton");
		searchButton.setText(I18n.t("dali.action.search.label"));
		searchButton.setToolTipText(I18n.t("dali.action.search.tip"));
		// Like the clear button, this one carries its action class under "applicationAction" and
		// has no listener attached here.
		searchButton.putClientProperty("applicationAction", SearchAction.class);
	}

	/**
	 * <p>createSelectionButtonsPanel.</p>
	 */
	protected void createSelectionButtonsPanel() {
		objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
		selectionButtonsPanel.setName("selectionButtonsPanel");
		// One row with any number of columns, so the clear and search buttons share the width
		// equally.
		selectionButtonsPanel.setLayout(new GridLayout(1, 0));
	}

	/**
	 * <p>createSelectionPanel.</p>
	 */
	protected void createSelectionPanel() {
		objectMap.put("selectionPanel", selectionPanel = new Table());
		selectionPanel.setName("selectionPanel");
	}

	/**
	 * <p>createStatusCombo.</p>
	 */
	protected void createStatusCombo() {
		objectMap.put("statusCombo", statusCombo = new ExtendedComboBox(this));
		statusCombo.setName("statusCombo");
		statusCombo.setFilterable(true);
		statusCombo.setShowDecorator(false);
		// Must match the "status" property that the status binding listens to.
		statusCombo.setProperty("status");
		statusCombo.setShowReset(true);
	}

	/**
	 * <p>createStatusLabel.</p>
	 */
	protected void createStatusLabel() {
		objectMap.put("statusLabel", statusLabel = new JLabel());
		statusLabel.setName("statusLabel");
		statusLabel.setText(I18n.t("dali.property.status"));
	}

	/**
	 * The flag is set first, because the addChildrenTo methods return early while it is false.
	 * Bindings are applied only after all children are in place.
	 */
	private void completeSetup() {
		allComponentsCreated = true;
		if (log.isDebugEnabled()) {
			log.debug(this);
		}
		add(menuPanel);
		addChildrenToMenuPanel();
		addChildrenToSelectionPanel();
		// "First" and "Center" are the BorderLayout PAGE_START and CENTER positions. They put each
		// label above its combo.
		labelPanel.add(labelLabel, "First");
		labelPanel.add(labelCombo, "Center");
		statusPanel.add(statusLabel, "First");
		statusPanel.add(statusCombo, "Center");
		addChildrenToSelectionButtonsPanel();
		// Adds a model listener for each registered binding and pushes the current model values
		// into the combos.
		JAXXUtil.applyDataBinding(this, bindings.keySet());
		labelCombo.setBeanType(FractionDTO.class);
		statusCombo.setBeanType(StatusDTO.class);
		clearButton.setAlignmentX(0.5f);
		searchButton.setAlignmentX(0.5f);
		selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title")));
		labelLabel.setLabelFor(labelCombo);
		labelCombo.setBean(model);
		statusLabel.setLabelFor(statusCombo);
		statusCombo.setBean(model);
		clearButton.setIcon(SwingUtil.createActionIcon("reset"));
		searchButton.setIcon(SwingUtil.createActionIcon("find"));
	}

	/**
	 * The order matters: the model is looked up before the combos are bound to it, and bindings
	 * are registered before completeSetup applies them. The handler sees the panel before any
	 * child exists (beforeInit) and again after everything is wired (afterInit).
	 */
	private void initialize() {
		if (allComponentsCreated) {
			return;
		}
		if (log.isDebugEnabled()) {
			log.debug(this);
		}
		handler.beforeInit(this);
		objectMap.put("$JPanel0", thisPanel);
		createModel();
		createBroker();
		createMenuPanel();
		createSelectionPanel();
		objectMap.put("$JPanel1", labelPanel = new JPanel());
		labelPanel.setName("$JPanel1");
		labelPanel.setLayout(new BorderLayout());
		createLabelLabel();
		createLabelCombo();
		objectMap.put("$JPanel2", statusPanel = new JPanel());
		statusPanel.setName("$JPanel2");
		statusPanel.setLayout(new BorderLayout());
		createStatusLabel();
		createStatusCombo();
		createSelectionButtonsPanel();
		createClearButton();
		createSearchButton();
		// The panel's name equals the key it is stored under in objectMap.
		setName("$JPanel0");
		registerDefaultBindings();
		completeSetup();
		handler.afterInit(this);
	}

	private void registerDefaultBindings() {
		// One-way binding: a "fraction" change on the model sets the label combo's selected item.
		// The property name must match the name set on labelCombo.
		registerDataBinding(new DefaultJAXXBinding(this, BINDING_LABEL_COMBO_SELECTED_ITEM, true) {

			@Override
			public void applyDataBinding() {
				// With a null model no listener is added. This keeps the no-argument constructor
				// usable.
				if (model != null)
					model.addPropertyChangeListener("fraction", this);
			}

			@Override
			public void processDataBinding() {
				if (model != null)
					labelCombo.setSelectedItem(model.getFraction());
			}

			@Override
			public void removeDataBinding() {
				if (model != null)
					model.removePropertyChangeListener("fraction", this);
			}
		});
		// Same as above, for the model's "status" property and statusCombo.
		registerDataBinding(new DefaultJAXXBinding(this, BINDING_STATUS_COMBO_SELECTED_ITEM, true) {

			@Override
			public void applyDataBinding() {
				if (model != null)
					model.addPropertyChangeListener("status", this);
			}

			@Override
			public void processDataBinding() {
				if (model != null)
					statusCombo.setSelectedItem(model.getStatus());
			}

			@Override
			public void removeDataBinding() {
				if (model != null)
					model.removePropertyChangeListener("status", this);
			}
		});
	}

}

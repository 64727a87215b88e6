/*
 * Builds a Swing search panel with two filter combos, one for matrices and one for statuses, plus
 * clear and search buttons inside a titled selection table, and keeps each combo's selection in
 * step with a model taken from the JAXX context. Every constructor ends in $initialize. That
 * method creates each component and records it in $objectMap under its id, then registers two
 * property bindings. $completeSetup then raises the allComponentsCreated flag, assembles the
 * component tree, applies the bindings and connects the combos to the model. The handler is told
 * before and after this whole sequence, and each binding listens to one model property and copies
 * its value into the matching combo.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix.menu;

import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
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

/** Manage matrices menu */
public class ManageMatricesMenuUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ManageMatricesMenuUIModel, ManageMatricesMenuUIHandler>, JAXXObject {
	
	
	  /** Constant <code>BINDING_LABEL_COMBO_SELECTED_ITEM="labelCombo.selectedItem"</code> */
	  public static final String BINDING_LABEL_COMBO_SELECTED_ITEM = "labelCombo.selectedItem";

	  /** Constant <code>BINDING_STATUS_COMBO_SELECTED_ITEM="statusCombo.selectedItem"</code> */
	  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
	  /**
	   * Compressed descriptor text; it is read only by $getJAXXObjectDescriptor, which decodes it
	   * on each call.
	   */
	  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWSW8jRRSuGDuJ4yQzOIsyIgyZsEyCUAUGiUuAyTghmowcBo2DFIgElLvLTg3Vy1RXk46iQfwAkDhxhhMXDiBx44Q4cObABc1fQIgDV8R71e32kvYCEZZccb96y/e+evV1vvmdFAJFrt1nUURV6GrhcHrn1uHh3fp9bukdHlhK+NpTJP6M5UjuiJTs1B5o8vRRFcM3kvCNbc/xPZe7HdGbVTIV6FPJg2POtSZPdkdYQbBRS7c3Iz9UrawpqKysX/75R+5z+5OvcoREPqCbhVZWhkW1O8lXSU7YmpSh0kdsQzK3CTCUcJuAdwZt25IFwZvM4Q/Ix2SiSsZ9piCZJqujt2xymPjI12TymTtvMZfLFzV5p6GoaCjucEVtJgUNBQ1OoDq1PFdDMuowlzU5VbzBsaxgkvpOwwE7oIyow92Q7huffbRYPNgH09t7vm8KjmtScDybS03e+99q7WOBdsHxuvI+5EqT630r7sDTbYipGM92aBFrGHLgSJD9KAmIGUOvYuo8G3AJAyo8N4lY6jr3OPCA1aU5unIa1+L/JXyex2Uh3ZuSrM5lFZdeBMaIbks93nDydU+T1zq6fRAyW4kmf7mT5GQ+aJ0zl74RAeU2t01wxYu6E7cg3siAWAo002GQwlnGZaV32+RF01Pd2wspaZVQa88NUmLnu1kqWZIzFTtpMtdFRWxFx+dS/+kA3K3j9tbzyb4iT3SdC9x02r7p7as4dkQKKgQzHOTReXG4B1uxLCz1yAImNLt/L879+sOj73dbWlCG2guZrh1SBnfUV54P8yqw9KVYCEIt5MY+8zePSDFmzOjccgawWrIN4KDe4xhOMZzeZsExpChM/PbjT4sf/PIYye3CxHjM3mXov0eK+lgBC560I//mlkE0fTIJ62X45mG8GkJqrnCCNTyrEP7MgP/JDrc8xSAH3O4GkwHYi2i/xwOU1sQ1j4OmycSZEYCHEVC3nEFdir9e/Pmvudp3Wy36xqCdK33d2xQW3iXjwpXC5UZME53MFM+SH/DQ9tp6mKWQBDTycu/9SDTihllfOcfWGMqOp2yUnZtnFfMrpvmUWoozzQ+EltyOd9b02qoRJFC+hmjGyqbRYXV9HYjCGluGAfxVIee0xh8CJwdX2GjDLp7R9FlbJx7i8fAITqlsECSzd0pdYCmrcocijVB1OsbJ7T3NHbi28dnTJtdGsqO1dQAw2SoKpMXa3r+wAf3v2p0565Cgdr/z3f3GPlmFOwXuQi3XTJ5zLQ+tPFLPcD/L7zPfl8JiOBe3zHRg/W0UzviRWjjXUH+Kmec9fNWCzLXuqSHmqiEmdqCxilIjvlTG76GS9jx5IPwD477c110LP7OrDiX/r13Nn9VMpUFt5RvCtdOuljJgZvazmOHYp5Oud8ywVlASJDv1wJnMvmozzVbqABBeYK+fyz2G69zQjGj+FJfPsjNcGQHTJKrywanPB+S5emEk10bK8MWADM9eGMP1EdiYgrNvuqC/+nBApvWRsHw9IMMLI2DJCyv+z+VCKL4dguIf2NnVlW8NAAA=";
	  /**
	   * Used only to debug-log this panel at the start of $initialize and $completeSetup.
	   */
	  private static final Log log = LogFactory.getLog(ManageMatricesMenuUI.class);
	  private static final long serialVersionUID = 1L;

	  /** Decodes the compressed JAXX object descriptor of this UI. */
	  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
	      // Decodes anew on each call; no decoded instance is cached.
	      return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
	  }
	  /** {@inheritDoc} */
	  public void applyDataBinding(String $binding) {
	      // Listener wiring is skipped until setup has finished or when the id is unknown.
	      // processDataBinding still runs afterwards, but it applies the same guard, so before
	      // setup the whole call does nothing.
	      if (allComponentsCreated && $bindings.containsKey($binding)) {
	          getDataBinding($binding).applyDataBinding();
	      }
	      processDataBinding($binding);
	  }

	  /**
	   * <p>Constructor for ManageMatricesMenuUI.</p>
	   */
	  public ManageMatricesMenuUI() {
	      // The no-argument constructor attaches no parent context, so createModel can only find
	      // whatever this panel's own delegate context already holds.
	      $initialize();
	  }

	  /**
	   * <p>Constructor for ManageMatricesMenuUI.</p>
	   *
	   * @param doubleBuffered a boolean.
	   */
	  public ManageMatricesMenuUI(boolean doubleBuffered) {
	      super(doubleBuffered);
	      $initialize();
	  }

	  /** {@inheritDoc} */
	  @Override
	  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	      // Overrides the protected Component method with a public one, so code outside the
	      // component hierarchy, such as bindings, can fire property changes on this panel.
	      super.firePropertyChange(propertyName, oldValue, newValue);
	  }

	  /**
	   * <p>Constructor for ManageMatricesMenuUI.</p>
	   *
	   * @param layout a {@link java.awt.LayoutManager} object.
	   */
	  public ManageMatricesMenuUI(LayoutManager layout) {
	      super(layout);
	      $initialize();
	  }

	  /**
	   * <p>Constructor for ManageMatricesMenuUI.</p>
	   *
	   * @param layout a {@link java.awt.LayoutManager} object.
	   * @param doubleBuffered a boolean.
	   */
	  public ManageMatricesMenuUI(LayoutManager layout, boolean doubleBuffered) {
	      super(layout, doubleBuffered);
	      $initialize();
	  }

	  /**
	   * <p>Getter for the field <code>$objectMap</code>.</p>
	   *
	   * @return a {@link java.util.Map} object.
	   */
	  public Map<String, Object> get$objectMap() {
	      return $objectMap;
	  }

	  /** {@inheritDoc} */
	  public JAXXBinding getDataBinding(String bindingId) {
	      return $bindings.get(bindingId);
	  }

	  /** {@inheritDoc} */
	  public JAXXBinding[] getDataBindings() {
	      // $bindings is a TreeMap, so the array comes out sorted by id: "labelCombo.selectedItem"
	      // comes before "statusCombo.selectedItem".
	      return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
	  }

	  /** {@inheritDoc} */
	  public Object getObjectById(String id) {
	      return $objectMap.get(id);
	  }

	  /** {@inheritDoc} */
	  public void processDataBinding(String $binding, boolean $force) {
	      // Re-entrancy guard: while a binding id is in $activeBindings, an unforced call for that
	      // same id returns at once. If pushing a value into a combo leads back to processing the
	      // same binding, that nested call is dropped instead of recursing.
	      if (!$force && $activeBindings.contains($binding)) {
	          return;
	      }
	      $activeBindings.add($binding);
	      try {
	          if (allComponentsCreated && $bindings.containsKey($binding)) {
	              getDataBinding($binding).processDataBinding();
	          }
	      } finally {
	          // Runs in finally so that an exception during processing cannot leave the id stuck
	          // in the active list, which would silence the binding for good.
	          $activeBindings.remove($binding);
	      }
	  }

	  /** {@inheritDoc} */
	  public void processDataBinding(String $binding) {
	      processDataBinding($binding, false);
	  }

	  /**
	   * <p>registerDataBinding.</p>
	   *
	   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
	   */
	  public  void registerDataBinding(JAXXBinding binding) {
	      // Keyed by binding id, so registering a second binding with an existing id replaces the
	      // first.
	      $bindings.put(binding.getId(), binding);
	  }

	  /** {@inheritDoc} */
	  public void removeDataBinding(String $binding) {
	      if (allComponentsCreated && $bindings.containsKey($binding)) {
	          // Only unhooks the model listener; the binding entry itself stays in $bindings and
	          // can be applied again.
	          getDataBinding($binding).removeDataBinding();
	      }
	  }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> clazz) {
        // The lookup uses a null name, so it finds the unnamed context entry for the class; the
        // cast is unchecked.
        return (T) delegateContext.getContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return (T) delegateContext.getContextValue(clazz, name);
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
     * @param klazz a {@link java.lang.Class} object.
     * @param <O> a O object.
     * @return a O object.
     */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klazz) {
        return SwingUtil.getParentContainer(this, klazz);
    }

    /**
     * <p>getParentContainer.</p>
     *
     * @param ui a {@link java.lang.Object} object.
     * @param klazz a {@link java.lang.Class} object.
     * @param <O> a O object.
     * @return a O object.
     */
    public <O extends Container> O getParentContainer(Object ui, Class<O> klazz) {
        return SwingUtil.getParentContainer(ui, klazz);
    }

    /** {@inheritDoc} */
    public <T> void removeContextValue(Class<T> clazz) {
        // Removes only the unnamed entry for the class; entries registered under a name are left
        // alone.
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
        // Stores the value under a null name, which the single-argument getContextValue reads
        // back.
        delegateContext.setContextValue(o, null);
    }

    /** {@inheritDoc} */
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
     * Getter for UI component with id 'clearButton'
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getClearButton() {
        return clearButton;
    }

    /**
     * <p>Getter for the field <code>handler</code>.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix.menu.ManageMatricesMenuUIHandler} object.
     */
    @Override
    public ManageMatricesMenuUIHandler getHandler() {
        return handler;
    }
    
    /**
     * Getter for UI component with id 'labelCombo'
     * 
     * @return labelCombo
     */
    public ExtendedComboBox<MatrixDTO> getLabelCombo() {
    	return labelCombo;
    }
    
    /**
     * Getter for UI component with id 'labelLabel'
     * 
     * @return labelLabel
     */
    public JLabel getLabelLabel() {
    	return labelLabel;
    }
    
    /**
     * Getter for UI component with id 'menuPanel'
     * 
     * @return menuPanel
     */
    public JPanel getMenuPanel() {
    	return menuPanel;
    }
    
    /** {@inheritDoc} */
    @Override
    public ManageMatricesMenuUIModel getModel() {
        return model;
    }
    
    /**
     * Getter for UI component with id 'searchButton'
     * 
     * @return searchButton
     */
    public JButton getSearchButton() {
    	return searchButton;
    }
    
    /**
     * Getter for UI component with id 'selectionButtonsPanel'
     * 
     * @return selectionButtonsPanel
     */
    public JPanel getSelectionButtonsPanel() {
    	return selectionButtonsPanel;
    }
    
    /**
     * Getter for UI component with id 'selectionPanel'
     * 
     * @return selectionPanel
     */
    public Table getSelectionPanel() {
    	return selectionPanel;
    }
    
    /**
     * Getter for UI component with id 'statusCombo'
     * 
     * @return statusCombo
     */
    public ExtendedComboBox<StatusDTO> getStatusCombo() {
    	return statusCombo;
    }
    
    /**
     * Getter for UI component with id 'statusLabel'
     * 
     * @return statusLabel
     */
    public JLabel getStatusLabel() {
    	return statusLabel;
    }

    /** {@inheritDoc} */
    @Override
    public void registerHelpId(DaliHelpBroker broker, Component component, String helpId) {
        // Installs help on the broker passed in, not on this panel's broker field.
        broker.installUI(component, helpId);
    }

    /**
     * <p>showHelp.</p>
     *
     * @param helpId a {@link java.lang.String} object.
     */
    public void showHelp(String helpId) {
        // Passes this panel as the component, so the help shown is tied to the whole menu panel.
        getBroker().showHelp(this, helpId);
    }

    /** UI fields. */
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();

    /** Binding sources. */
    protected Map<String, Object> $bindingSources = new HashMap();

    /** UI bindings. */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

    /** Binding active. */
    protected List<Object> $activeBindings = new ArrayList<Object>();

    /** Delegate context used by the JAXX context entry. */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    /** Tag values. */
    protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
    /**
     * False until $completeSetup sets it. Until then the addChildrenTo methods, applyDataBinding,
     * processDataBinding and removeDataBinding all do nothing.
     */
    private boolean allComponentsCreated;

    /** Component initializer. */
    private void $initialize() {
        // init components
        if (allComponentsCreated) {
            // this ui has already been initialized, skip $initialize
            return;
        }

        // Logging happens here before any component exists, so the output shows the panel in its
        // bare state.
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The handler field is already set because instance field initializers run before any
        // constructor body, and each constructor body is what calls $initialize.
        handler.beforeInit(this);
        // rootPanel is initialised to this, so the panel itself is registered under the id
        // "$JPanel0".
        $objectMap.put("$JPanel0", rootPanel);
        // The model is fetched first so that it exists before the bindings are registered and
        // before $completeSetup gives it to the combos.
        createModel();
        createBroker();
        createMenuPanel();
        createSelectionPanel();
        // The name and status wrapper panels have no create method; they are built inline and
        // stored only in private fields.
        $objectMap.put("$JPanel1", labelPanel = new JPanel());
        labelPanel.setName("$JPanel1");
        labelPanel.setLayout(new BorderLayout());
        createLabelLabel();
        createLabelCombo();
        $objectMap.put("$JPanel2", statusPanel = new JPanel());
        statusPanel.setName("$JPanel2");
        statusPanel.setLayout(new BorderLayout());
        createStatusLabel();
        createStatusCombo();
        createSelectionButtonsPanel();
        createClearButton();
        createSearchButton();
        setName("$JPanel0");
        // Bindings are only registered here; they are wired and run in $completeSetup, once
        // allComponentsCreated is true.
        $registerDefaultBindings();
        $completeSetup();
        // afterInit runs only once layout, bindings and combo beans are all in place.
        handler.afterInit(this);
    }

    /** Complete setup. */
    private void $completeSetup() {

        // Raised before the children are added because every addChildrenTo method and the binding
        // methods return early while it is false.
        allComponentsCreated = true;

        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        // menuPanel is added to this panel's own layout; the constructors that pass no layout get
        // the JPanel default FlowLayout.
        add(menuPanel);
        addChildrenToMenuPanel();
        addChildrenToSelectionPanel();
        labelPanel.add(labelLabel, BorderLayout.PAGE_START);
        labelPanel.add(labelCombo, BorderLayout.CENTER);
        statusPanel.add(statusLabel, BorderLayout.PAGE_START);
        statusPanel.add(statusCombo, BorderLayout.CENTER);
        addChildrenToSelectionButtonsPanel();

        // apply binding
        JAXXUtil.applyDataBinding(this, $bindings.keySet());

        // The bean types are set after the bindings run, so the first selection pushed in comes
        // before the combos know their element type.
        labelCombo.setBeanType(MatrixDTO.class);

        statusCombo.setBeanType(StatusDTO.class);

        clearButton.setAlignmentX(0.5f);

        searchButton.setAlignmentX(0.5f);
        // The title is looked up through I18n with the key "dali.config.menu.title".
        selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.config.menu.title")));
        labelLabel.setLabelFor(labelCombo);
        // Gives the combo the same model object the binding listens to, together with the property
        // name "matrix" set in createLabelCombo.
        labelCombo.setBean(model);
        statusLabel.setLabelFor(statusCombo);
        statusCombo.setBean(model);
        // The reset and find action icons are set last, after the buttons are already in
        // selectionButtonsPanel.
        clearButton.setIcon(SwingUtil.createActionIcon("reset"));
        searchButton.setIcon(SwingUtil.createActionIcon("find"));
    }

    /** Add children to menuPanel. */
    protected void addChildrenToMenuPanel() {
        // Called only from $completeSetup once the flag is true; an earlier call adds nothing.
        if (!allComponentsCreated) return;
        menuPanel.add(selectionPanel);
        menuPanel.add(selectionButtonsPanel);
    }

    /** Add children to selectionButtonsPanel. */
    protected void addChildrenToSelectionButtonsPanel() {
        if (!allComponentsCreated) return;
        selectionButtonsPanel.add(clearButton);
        selectionButtonsPanel.add(searchButton);
    }

    /** Add children to selectionPanel. */
    protected void addChildrenToSelectionPanel() {
        if (!allComponentsCreated) return;
        // Name wrapper at column 0, row 0, status wrapper at column 0, row 1, each filling its
        // cell with 3-pixel insets on all sides and zero weight.
        selectionPanel.add(labelPanel, new GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add(statusPanel, new GridBagConstraints(0, 1, 1, 1, 0.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /** Create broker. */
    protected void createBroker() {
        // The broker is built with the help id "dali.home.help"; showHelp and getBroker both use
        // this instance.
        $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
    }

    /** Create clearButton. */
    protected void createClearButton() {
        $objectMap.put("clearButton", clearButton = new JButton());
        clearButton.setName("clearButton");
        clearButton.setText(I18n.t("dali.action.search.clear.label"));
        clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip"));
        // The button carries its action class under the client property key "applicationAction";
        // this class reads that property nowhere.
        clearButton.putClientProperty("applicationAction", ClearAction.class);
    }

    /** Create handler. */
    protected ManageMatricesMenuUIHandler createHandler() {
        // Called from the handler field initializer, so it runs before any constructor body and
        // before $initialize.
        return new ManageMatricesMenuUIHandler();
    }

    /** Create labelCombo. */
    protected void createLabelCombo() {
        // Built with a raw ExtendedComboBox type and given this panel as its argument; the field's
        // generic type supplies MatrixDTO.
        $objectMap.put("labelCombo", labelCombo = new ExtendedComboBox(this));
        labelCombo.setName("labelCombo");
        labelCombo.setFilterable(true);
        labelCombo.setShowDecorator(false);
        // "matrix" is the same property name the labelCombo binding listens to on the model.
        labelCombo.setProperty("matrix");
        labelCombo.setShowReset( true);
    }

    /** Create labelLabel. */
    protected void createLabelLabel() {
        $objectMap.put("labelLabel", labelLabel = new JLabel());
        labelLabel.setName("labelLabel");
        labelLabel.setText(I18n.t("dali.property.name"));
    }

    /** Create menuPanel. */
    protected void createMenuPanel() {
        $objectMap.put("menuPanel", menuPanel = new JPanel());
        menuPanel.setName("menuPanel");
        // PAGE_AXIS stacks selectionPanel above selectionButtonsPanel in the order
        // addChildrenToMenuPanel adds them.
        menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
    }

    /** Create model. */
    protected void createModel() {
        // The model is read from the delegate context, which the context-taking constructors fill
        // through JAXXUtil.initContext before $initialize. If no entry exists the model stays
        // null, and every binding method checks for that.
        $objectMap.put("model", model = getContextValue(ManageMatricesMenuUIModel.class));
    }

    /** Create searchButton. */
    protected void createSearchButton() {
        $objectMap.put("searchButton", searchButton = new JButton());
        searchButton.setName("searchButton");
        searchButton.setText(I18n.t("dali.action.search.label"));
        searchButton.setToolTipText(I18n.t("dali.action.search.tip"));
        searchButton.putClientProperty("applicationAction", SearchAction.class);
    }

    /** Create selectionButtonsPanel. */
    protected void createSelectionButtonsPanel() {
        $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
        selectionButtonsPanel.setName("selectionButtonsPanel");
        // One row with any number of columns, so the clear and search buttons share the width
        // equally, side by side.
        selectionButtonsPanel.setLayout(new GridLayout(1, 0));
    }

    /** Create selectionPanel. */
    protected void createSelectionPanel() {
        $objectMap.put("selectionPanel", selectionPanel = new Table());
        selectionPanel.setName("selectionPanel");
    }

    /** Create statusCombo. */
    protected void createStatusCombo() {
        // Set up like labelCombo, but bound to the model property "status".
        $objectMap.put("statusCombo", statusCombo = new ExtendedComboBox(this));
        statusCombo.setName("statusCombo");
        statusCombo.setFilterable(true);
        statusCombo.setShowDecorator(false);
        statusCombo.setProperty("status");
        statusCombo.setShowReset( true);
    }

    /** Create statusLabel. */
    protected void createStatusLabel() {
        $objectMap.put("statusLabel", statusLabel = new JLabel());
        statusLabel.setName("statusLabel");
        statusLabel.setText(I18n.t("dali.property.status"));
    }

    /** Register default bindings. */
    private void $registerDefaultBindings() {
        // Binding labelCombo.selectedItem
        registerDataBinding(new DefaultJAXXBinding(ManageMatricesMenuUI.this, BINDING_LABEL_COMBO_SELECTED_ITEM, true) {
            @Override
            public void applyDataBinding() {
                // Listens only to "matrix" changes, so changes to other model properties leave
                // labelCombo alone.
                if( model != null ) {
                    model.addPropertyChangeListener("matrix", this);
                }
            }

            // Copies the model value into the combo; the reverse direction is not handled by this
            // binding.
            @Override
            public void processDataBinding() {
                if( model != null ) {
                    labelCombo.setSelectedItem(model.getMatrix());
                }
            }

            @Override
            public void removeDataBinding() {
                // Removes the same named listener that applyDataBinding added.
                if (model != null) {
                    model.removePropertyChangeListener("matrix", this);
                }
            }
        });

        // Binding statusCombo.selectedItem
        registerDataBinding(new DefaultJAXXBinding(ManageMatricesMenuUI.this, BINDING_STATUS_COMBO_SELECTED_ITEM, true) {
            @Override
            public void applyDataBinding() {
                if( model != null ) {
                    // Listens only to "status" changes, the property name statusCombo was given.
                    model.addPropertyChangeListener("status", this);
                }
            }

            @Override
            public void processDataBinding() {
                if( model != null ) {
                    // Pushes the model's current status into statusCombo, and does nothing while
                    // the model is null.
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
    }
	
	
	protected DaliHelpBroker broker;
	protected JButton clearButton;
	/**
	 * The initializer runs after super() and before the constructor body, so the handler exists
	 * when $initialize calls beforeInit.
	 */
	protected final ManageMatricesMenuUIHandler handler = createHandler();
	protected ExtendedComboBox<MatrixDTO> labelCombo;
	protected JLabel labelLabel;
	protected JPanel menuPanel;
	protected ManageMatricesMenuUIModel model;

	/**
	 * Private self-reference used only to register this panel in $objectMap under "$JPanel0".
	 */
	private ManageMatricesMenuUI rootPanel = this;
	protected JButton searchButton;
	protected JPanel selectionButtonsPanel;
	protected Table selectionPanel;
	private JPanel labelPanel;
	protected ExtendedComboBox<StatusDTO> statusCombo;
	protected JLabel statusLabel;
	
	private JPanel statusPanel;

/**
 * The parent UI is attached before $initialize, so it is already set when the handler's beforeInit
 * runs.
 */
public ManageMatricesMenuUI(ApplicationUI parentUI) {
	ApplicationUIUtil.setParentUI(this, parentUI);
	$initialize();
}

public ManageMatricesMenuUI(JAXXContext parentContext) {
	// The parent context is linked first so that createModel can find the model through it.
	JAXXUtil.initContext(this, parentContext);
	$initialize();
}

/**
 * Same context-first order as above, with the chosen double buffering passed to JPanel.
 */
public ManageMatricesMenuUI(JAXXContext parentContext, boolean doubleBuffered) {
	super(doubleBuffered);
	JAXXUtil.initContext(this, parentContext);
	$initialize();
}

public ManageMatricesMenuUI(JAXXContext parentContext, LayoutManager layout) {
	// The layout manager passed here becomes the container that menuPanel is added to in
	// $completeSetup.
	super(layout);
	JAXXUtil.initContext(this, parentContext);
	$initialize();
}

public ManageMatricesMenuUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
	super(layout, doubleBuffered);
	JAXXUtil.initContext(this, parentContext);
	$initialize();
}

/** Panel holding the name label and combo. */
protected JPanel get$JPanel1() {
	return labelPanel;
}

/** Panel holding the status label and combo. */
protected JPanel get$JPanel2() {
	return statusPanel;
}
}

/*
 * Builds the Swing panel that lists rule lists. It holds a table in a scroll pane, a bottom row of
 * new, duplicate and delete buttons, and a popup menu with an edit-code item. Every constructor
 * runs $initialize, which calls the handler's beforeInit, creates the components and records them
 * by id in $objectMap, and registers four enabled-state bindings. $completeSetup then assembles
 * the component tree and applies those bindings, and the handler's afterInit runs last. The model
 * comes from the JAXX context, and the bindings make the buttons' enabled state follow its
 * saveEnabled, selectedRows and singleSelectedRow properties. User events reach the handler or the
 * model through listeners that are bound by method name.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist;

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
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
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

/**
 * The panel is also its own JAXX object and context: context calls go to delegateContext, bindings
 * are stored in $bindings keyed by id, and components can be reached by id through $objectMap.
 */
public class RuleListUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<RuleListUIModel, RuleListUIHandler>, JAXXObject {


  /** Constant <code>BINDING_DELETE_RULE_LIST_BUTTON_ENABLED="deleteRuleListButton.enabled"</code> */
  public static final String BINDING_DELETE_RULE_LIST_BUTTON_ENABLED = "deleteRuleListButton.enabled";
  /** Constant <code>BINDING_DUPLICATE_RULE_LIST_BUTTON_ENABLED="duplicateRuleListButton.enabled"</code> */
  public static final String BINDING_DUPLICATE_RULE_LIST_BUTTON_ENABLED = "duplicateRuleListButton.enabled";
  /** Constant <code>BINDING_EDIT_RULE_LIST_CODE_ENABLED="editRuleListCode.enabled"</code> */
  public static final String BINDING_EDIT_RULE_LIST_CODE_ENABLED = "editRuleListCode.enabled";
  /** Constant <code>BINDING_NEW_RULE_LIST_BUTTON_ENABLED="newRuleListButton.enabled"</code> */
  public static final String BINDING_NEW_RULE_LIST_BUTTON_ENABLED = "newRuleListButton.enabled";
  /**
   * Compressed object descriptor for this panel; it is only read through $getJAXXObjectDescriptor.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Wz28bRRQeu3bSOKE/EpK0aiBOKG1yGVP1hEIgv9VETqnqVIrIoYx3p86ksz+6OxvbWEGIfwCOHOHOBYkbJ8SBMwcuiH8BIQ5cK96btXe9ydpxGyx5tJ553zfvfTPf837/F8n7Hpk7Yo0G9QJbCYvTndX9/Y+rR9xQG9w3POEqxyPhJ5Ml2QMyakbzviLvHJQRXmrDS+uO5To2t7vQS2VS8FVTcv+Qc6XIW0mE4fulSrS81HADr8MaJZXG+u0/f2e/Nr/4LktIw4XsxqCU4nmouJJcmWSFqcg47HTMSpLZNUjDE3YN8n0D59Yl8/2HzOIvyOdkuEyGXOYBmSLzg5esOTS+4SpS8ALJy8JXT7YVWXnmUfHM4xb3qMmkoIGgfh32p4ZjK6CjFrNZjVME6UECkj6OKFxXMw8pkrcck0tFNi9KuYs8Me9Q1XOec0+Ruz2JN+DXA8Cs6cgYeh3Z/T1WlfzJ9iNmY3rTqGqjDdypGJ4jJS4hZCRCFhSCHjluAIpNJSB6cpfbQbzPNW4K1SlgHdJXZDKBwfBtxS2Mn4xgY93pKUK76nsRMNMTNX4/LlJnRCv4rCFIMh5xXb69owt8Dy5TMl2cTRbXib2Hv4s4vB1LZvN6p5K1QCk4MjKRIAxnMXwuQk2bgSuFwRRPYnH53WTom3C4vF+cR24lDATWpLE1Y+9kDkheC6jIjYOzbsYNQh/fOOVjJNSrL6cmfv/pzx+3Oua9AntPpoZ29R4wles5LlxIgVtfDZ0bKCFLu8xdOiAjPhRohI1pJiWxSnsZkoP9riOcIpw+YP4hUOSH//j5l6lPf7tEslukIB1mbjGM3yYj6tADFRxpNtyPVnRGY/XLMF6Dbxad4ngmOmW1taafQmCTGh6Ho9kTSnIzXFlQC/PaQ5EJ8TCowpD5xcUTKOzpMaybDAjKrIrOmW31BZ00QOuZFK2jgqsjv/47UflhpaN3Buq/2TM81jz/CRkSthQ21+2y3QlT2+Oo6/PAdOKOl9YDSaIJum0fl/R4/4ywOYgGHYVjb2MDI5eYCR07p3gDuvBVrYfhWJZjU7COIqPKceSecPd6rA9zG90LFNMt3TGp8CvsmG+G0wuoIybyvhYIn5ZImi3PSzsPjeApc0NbQvKrugQ8xY3TXg2XqIESnZyqNmc4bjMq95YuJ1ynkeepDC9IsvT59Niua+N2q/G8rUaNq/AGcPOxU/cXFqkvPuMLi8Xl5eK94p07xTgM2pHkXcEQK/xNaMVICYgoeBCFe7Ww19V5prWRaHT9RB4Ke2Ik83j3remsJdVNDYnVPGrN9ZITJLJc1ezW538XM7XJv6rRcviveurqJTsPBoR/t0lxZvvEnr5337T6aVCcWy7agZSvqVXP4Ie8jsm8qq5nXjTO0zQDl0uypgMHQK58AN2cFavCNiGnD8/wZ3AsnMuI0w0cmukMswPkVIDzqdkWvAzu92G6PVAuX/ZhuHthhsUBqskJI3yF6cFxc6AsvrqwEv0YBlOiHwMq8R9/65ierQ0AAA==";


  /**
   * Shared logger; the event methods and both setup steps log the current event or panel only when
   * debug is enabled.
   */
  private static final Log log = LogFactory.getLog(RuleListUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings that are running processDataBinding at this moment; a binding whose update
     * fires its own property change is not run again inside itself.
     */
    protected List<Object> $activeBindings = new ArrayList<>();
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /**
     * Binding registry keyed by binding id. Because it is a TreeMap, the ids stay sorted, so
     * getDataBindings returns the delete, duplicate, editRuleListCode and new bindings in that
     * order.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    /**
     * Maps each component id, plus "model", "broker" and the panel itself as "ruleListUI", to its
     * object; it is filled during $initialize and read by getObjectById.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();
    protected Map<?, ?> $previousValues = new HashMap<>();
    /**
     * False until $completeSetup starts. While it is false, the addChildren methods and the
     * binding apply, process and remove calls do nothing; once it is true, a repeated $initialize
     * returns at once.
     */
    private boolean allComponentsCreated;
    /**
     * Local context that every get, set and remove context call on this panel goes through;
     * createModel reads the model from it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    /**
     * <p>newRuleListButton<br/></p>
     */
    protected JButton newRuleListButton;

    /**
     * <p>duplicateRuleListButton<br/></p>
     */
    protected JButton duplicateRuleListButton;

    /**
     * <p>deleteRuleListButton<br/></p>
     */
    protected JButton deleteRuleListButton;

    /**
     * <p>editRuleListCode<br/></p>
     */
    protected JMenuItem editRuleListCode;

    /**
     * <p>handler<br/></p>
     */
    protected final RuleListUIHandler handler = createHandler();

    /**
     * <p>rulesTableUI<br/></p>
     */
    protected SwingTable rulesTableUI;

    /**
     * <p>rulesTableUIPanel<br/></p>
     */
    protected JScrollPane rulesTableUIPanel;

    /**
     * <p>tablePopup<br/></p>
     */
    protected JPopupMenu tablePopup;

    /**
     * <p>ruleListUI<br/></p>
     */
    protected RuleListUI ruleListUI = this;

    /**
     * <p>broker<br/></p>
     */
    protected DaliHelpBroker broker;

    /**
     * <p>model<br/></p>
     */
    protected RuleListUIModel model;
    /**
     * Bottom bar with a BorderLayout; it holds $JPanel1 at its line start and sits at the page end
     * of this panel.
     */
    private JPanel $JPanel0;
    /**
     * Button strip that holds the new, duplicate and delete buttons in that order, using the
     * JPanel default layout.
     */
    private JPanel $JPanel1;

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public RuleListUI(ApplicationUI parentUI) {
        // The parent UI is linked before $initialize, so it is already set when the handler's
        // beforeInit and afterInit run.
        ApplicationUIUtil.setParentUI(this, parentUI);
        // The handler already exists here, because its field initializer runs before any
        // constructor body.
        $initialize();
      }

    /**
     * <p>Constructor for RuleListUI.</p>
     */
    public RuleListUI() {
        // No context is linked, so createModel can only find a model that this panel's own
        // delegate context already holds.
        $initialize();
      }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public RuleListUI(JAXXContext parentContext) {
        // The parent context is set up before $initialize, which fetches the model during
        // createModel.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
      }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param doubleBuffered a boolean.
     */
    public RuleListUI(boolean doubleBuffered) {
        // doubleBuffered goes to JPanel; $initialize still sets the layout to a BorderLayout
        // afterwards.
        super(doubleBuffered);
        $initialize();
      }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param doubleBuffered a boolean.
     */
    public RuleListUI(JAXXContext jaxxContext, boolean doubleBuffered) {
      super(doubleBuffered);
      // Same order as the context-only constructor: the context is linked first, then $initialize
      // runs.
      JAXXUtil.initContext(this, jaxxContext);
      $initialize();
      }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public RuleListUI(LayoutManager layout) {
        // The layout passed here is replaced by a BorderLayout when $initialize runs, so the panel
        // does not keep it.
        super(layout);
        $initialize();
      }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public RuleListUI(JAXXContext jaxxContext, LayoutManager layout) {
      super(layout);
      JAXXUtil.initContext(this, jaxxContext);
      $initialize();
      }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param doubleBuffered a boolean.
     */
    public RuleListUI(LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        $initialize();
      }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param jaxxContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param doubleBuffered a boolean.
     */
    public RuleListUI(JAXXContext jaxxContext, LayoutManager layout, boolean doubleBuffered) {
      // Layout and buffering go to JPanel, and the context is linked before $initialize as in the
      // other context constructors.
      super(layout, doubleBuffered);
      JAXXUtil.initContext(this, jaxxContext);
      $initialize();
      }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor again on every call; nothing is cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

    protected JPanel get$JPanel0() {
      return $JPanel0;
    }

    protected JPanel get$JPanel1() {
      return $JPanel1;
    }

    /**
     * <p>addChildrenToRuleListUI.</p>
     */
    protected void addChildrenToRuleListUI() {
      // Returns without adding anything until $completeSetup has set the flag, so a call during
      // component creation has no effect.
      if (!allComponentsCreated) {
        return;
      }
      // Added without a constraint, so under the BorderLayout set in $initialize the scroll pane
      // takes the center and grows with the panel.
      add(rulesTableUIPanel);
      add($JPanel0, BorderLayout.PAGE_END);
    }

    /**
     * <p>addChildrenToRulesTableUIPanel.</p>
     */
    protected void addChildrenToRulesTableUIPanel() {
      if (!allComponentsCreated) {
        return;
      }
      // The table goes into the viewport so that the scroll pane scrolls it.
      rulesTableUIPanel.getViewport().add(rulesTableUI);
    }

    /**
     * <p>addChildrenToTablePopup.</p>
     */
    protected void addChildrenToTablePopup() {
      if (!allComponentsCreated) {
        return;
      }
      // editRuleListCode is the popup's only item.
      tablePopup.add(editRuleListCode);
    }

    /**
     * <p>applyDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     */
    public void applyDataBinding(String binding) {
        // Runs only once all components exist and the id is registered. The binding first attaches
        // its model listeners, then processDataBinding pushes the current model values at once.
        // Example: applyDataBinding(BINDING_NEW_RULE_LIST_BUTTON_ENABLED) starts listening to
        // saveEnabled and immediately sets the new button's enabled state from isSaveEnabled.
        if(allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        // Reached even for unknown ids; processDataBinding then does nothing for them.
        processDataBinding(binding);
      }

    /**
     * <p>Getter for the field <code>$objectMap</code>.</p>
     *
     * @return a {@link java.util.Map} object.
     */
    public Map<String, Object> get$objectMap() {
        return $objectMap;
      }

    /**
     * <p>getDataBinding.</p>
     *
     * @param bindingId a {@link java.lang.String} object.
     * @return a {@link jaxx.runtime.JAXXBinding} object.
     */
    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
      }

    /**
     * <p>getDataBindings.</p>
     *
     * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
     */
    public JAXXBinding[] getDataBindings() {
        // Returns a new array in id order; changing that array does not touch the registry.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
      }

    /**
     * <p>getObjectById.</p>
     *
     * @param id a {@link java.lang.String} object.
     * @return a {@link java.lang.Object} object.
     */
    public Object getObjectById(String id) {
        return $objectMap.get(id);
      }

    /**
     * <p>processDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     * @param force a boolean.
     */
    public void processDataBinding(String binding, boolean force) {
        // skip a binding that is already being processed, unless forced
        if (!force && $activeBindings.contains(binding)) {
            return;
        }
        // The id is marked active before the binding runs and unmarked in the finally block, so an
        // exception from the binding does not leave the id blocked for later calls.
        $activeBindings.add(binding);
        try {
            if (allComponentsCreated && $bindings.containsKey(binding)) {
                // Like applyDataBinding, this does nothing before $completeSetup or for an
                // unregistered id.
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            $activeBindings.remove(binding);
        }
      }

    /**
     * <p>processDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     */
    public void processDataBinding(String binding) {
        // Not forced, so it is skipped while the same binding is already running.
        processDataBinding(binding, false);
      }

    /**
     * <p>registerDataBinding.</p>
     *
     * @param binding a {@link jaxx.runtime.JAXXBinding} object.
     */
    public void registerDataBinding(JAXXBinding binding) {
        // Registering the same id twice replaces the earlier binding; the new one is not applied
        // until applyDataBinding is called for it.
        $bindings.put(binding.getId(), binding);
      }

    /**
     * <p>removeDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     */
    public void removeDataBinding(String binding) {
        // Only detaches the binding's listeners; the binding stays in $bindings and can be applied
        // again later.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
      }

    /**
     * <p>getContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param <T> a T object.
     * @return a T object.
     */
    public <T> T getContextValue(Class<T> clazz) {
        // Unnamed lookup, the same as passing a null name.
        return delegateContext.getContextValue(clazz, null);
      }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return delegateContext.getContextValue(clazz, name);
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
    @Override
    public <O extends Container> O getParentContainer(Class<O> clazz) {
        return SwingUtil.getParentContainer(this, clazz);
      }

    /**
     * <p>getParentContainer.</p>
     *
     * @param source a {@link java.lang.Object} object.
     * @param clazz a {@link java.lang.Class} object.
     * @param <O> a O object.
     * @return a O object.
     */
    public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
        return SwingUtil.getParentContainer(source, clazz);
      }

    /**
     * <p>removeContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param <T> a T object.
     */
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
        // Stores the value unnamed in the delegate context.
        delegateContext.setContextValue(o, null);
      }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
      }

    /**
     * <p>createBroker.</p>
     */
    protected void createBroker() {
        // The broker is built with the help id "dali.home.help" and recorded as "broker";
        // getBroker and showHelp rely on it, and it exists once $initialize has run.
        $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
      }

    /**
     * <p>createDeleteRuleListButton.</p>
     */
    protected void createDeleteRuleListButton() {
        // Each create method follows the same pattern: build the component, store it in $objectMap
        // under its id, then set its name, text and tooltip from translation keys.
        $objectMap.put("deleteRuleListButton", deleteRuleListButton = new JButton());
        deleteRuleListButton.setName("deleteRuleListButton");
        deleteRuleListButton.setText(t("dali.common.delete"));
        deleteRuleListButton.setToolTipText(t("dali.common.delete"));
        // No action listener is added here; the button only carries the DeleteRuleListAction class
        // under the "applicationAction" client property, for code that reads that property.
        deleteRuleListButton.putClientProperty("applicationAction", DeleteRuleListAction.class);
      }

    /**
     * <p>createDuplicateRuleListButton.</p>
     */
    protected void createDuplicateRuleListButton() {
        $objectMap.put("duplicateRuleListButton", duplicateRuleListButton = new JButton());
        duplicateRuleListButton.setName("duplicateRuleListButton");
        duplicateRuleListButton.setText(t("dali.action.duplicate.label"));
        duplicateRuleListButton.setToolTipText(t("dali.action.duplicate.ruleList.tip"));
        // As with delete, the duplicate action is attached as a class in the "applicationAction"
        // client property rather than as a listener.
        duplicateRuleListButton.putClientProperty("applicationAction", DuplicateRuleListAction.class);
      }

    /**
     * <p>createEditRuleListCode.</p>
     */
    protected void createEditRuleListCode() {
        $objectMap.put("editRuleListCode", editRuleListCode = new JMenuItem());
        editRuleListCode.setName("editRuleListCode");
        editRuleListCode.setText(t("dali.rule.ruleList.editCode"));
        editRuleListCode.setToolTipText(t("dali.rule.ruleList.editCode.tip"));
        // JAXXUtil builds an ActionListener that calls the public method named in the string on
        // this panel, so renaming doActionPerformed__on__editRuleListCode breaks the link without
        // a compile error.
        editRuleListCode.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed", this, "doActionPerformed__on__editRuleListCode"));
      }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist.RuleListUIHandler} object.
     */
    protected RuleListUIHandler createHandler() {
        // Called from the handler field's initializer, so it runs before the constructor body and
        // before ruleListUI is assigned; an override cannot yet rely on later fields.
        return new RuleListUIHandler();
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // The model is taken from the context rather than created, which is why each binding
        // checks it for null before using it.
        $objectMap.put("model", model = getContextValue(RuleListUIModel.class));
      }

    /**
     * <p>createNewRuleListButton.</p>
     */
    protected void createNewRuleListButton() {
        $objectMap.put("newRuleListButton", newRuleListButton = new JButton());
        newRuleListButton.setName("newRuleListButton");
        newRuleListButton.setText(t("dali.common.new"));
        newRuleListButton.setToolTipText(t("dali.common.new"));
        // The new button uses a listener instead of an applicationAction property, so a click goes
        // straight to doActionPerformed__on__newRuleListButton.
        newRuleListButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed", this, "doActionPerformed__on__newRuleListButton"));
      }

    /**
     * <p>createRulesTableUI.</p>
     */
    protected void createRulesTableUI() {
        $objectMap.put("rulesTableUI", rulesTableUI = new SwingTable());
        rulesTableUI.setName("rulesTableUI");
        // Clicks on the table are forwarded by method name to doMouseClicked__on__rulesTableUI, so
        // that method must keep its name.
        rulesTableUI.addMouseListener((MouseListener) JAXXUtil.getEventListener(MouseListener.class,"mouseClicked", this, "doMouseClicked__on__rulesTableUI"));
      }

    /**
     * <p>createRulesTableUIPanel.</p>
     */
    protected void createRulesTableUIPanel() {
        $objectMap.put("rulesTableUIPanel", rulesTableUIPanel = new JScrollPane());
        // Created empty; the table is placed in its viewport by addChildrenToRulesTableUIPanel.
        rulesTableUIPanel.setName("rulesTableUIPanel");
      }

    /**
     * <p>createTablePopup.</p>
     */
    protected void createTablePopup() {
        $objectMap.put("tablePopup", tablePopup = new JPopupMenu());
        // Created empty; its item is added in addChildrenToTablePopup, and the popup is passed to
        // the handler on each table click.
        tablePopup.setName("tablePopup");
      }

    /**
     * <p>doActionPerformed__on__editRuleListCode.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__editRuleListCode(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Editing the code is left to the handler; the event itself is used only for debug
        // logging.
        handler.editRuleListCode();
      }

    /**
     * <p>doActionPerformed__on__newRuleListButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__newRuleListButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Adds the row directly on the model, without going through the handler.
        model.addNewRow();
      }

    /**
     * <p>doMouseClicked__on__rulesTableUI.</p>
     *
     * @param event a {@link java.awt.event.MouseEvent} object.
     */
    public void doMouseClicked__on__rulesTableUI(MouseEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // The handler receives both the click and tablePopup, so row selection and any popup
        // display depend on its code.
        handler.autoSelectRowInTable(event, tablePopup);
      }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Overrides only to make Component's protected Object variant public; it adds no behavior.
        super.firePropertyChange(propertyName, oldValue, newValue);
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
     * <p>Getter for the field <code>deleteRuleListButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getDeleteRuleListButton() {
        return deleteRuleListButton;
      }

    /**
     * <p>Getter for the field <code>duplicateRuleListButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getDuplicateRuleListButton() {
        return duplicateRuleListButton;
      }

    /**
     * <p>Getter for the field <code>editRuleListCode</code>.</p>
     *
     * @return a {@link javax.swing.JMenuItem} object.
     */
    public JMenuItem getEditRuleListCode() {
        return editRuleListCode;
      }

    /** {@inheritDoc} */
    @Override
    public RuleListUIHandler getHandler() {
      return handler;
      }

    /** {@inheritDoc} */
    @Override
    public RuleListUIModel getModel() {
      return model;
      }

    /**
     * <p>Getter for the field <code>newRuleListButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getNewRuleListButton() {
        return newRuleListButton;
      }

    /**
     * <p>Getter for the field <code>rulesTableUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
     */
    public SwingTable getRulesTableUI() {
        return rulesTableUI;
      }

    /**
     * <p>Getter for the field <code>rulesTableUIPanel</code>.</p>
     *
     * @return a {@link javax.swing.JScrollPane} object.
     */
    public JScrollPane getRulesTableUIPanel() {
        return rulesTableUIPanel;
      }

    /**
     * <p>Getter for the field <code>tablePopup</code>.</p>
     *
     * @return a {@link javax.swing.JPopupMenu} object.
     */
    public JPopupMenu getTablePopup() {
        return tablePopup;
      }

    /** {@inheritDoc} */
    @Override
    public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
        // Uses the broker passed in as an argument, not this panel's own broker field.
        broker.installUI(c, helpId);
      }

    /**
     * <p>showHelp.</p>
     *
     * @param helpId a {@link java.lang.String} object.
     */
    public void showHelp(String helpId) {
        // Uses this panel's broker, so it needs $initialize to have run first.
        getBroker().showHelp(this, helpId);
      }

    private void $completeSetup() {

    // Must be set first; otherwise each addChildren method below would return without adding
    // anything.
    allComponentsCreated = true;

    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // Order: the panel's own children, then the table into the scroll pane, then the popup item.
    this.addChildrenToRuleListUI();
    this.addChildrenToRulesTableUIPanel();
    this.addChildrenToTablePopup();

    // The button strip is wired into the bottom bar here, not in an addChildren method.
    $JPanel0.add($JPanel1, BorderLayout.LINE_START);

    $JPanel1.add(newRuleListButton);
    $JPanel1.add(duplicateRuleListButton);
    $JPanel1.add(deleteRuleListButton);

    // Bindings are applied only once the component tree exists, so each processDataBinding finds
    // its target component; this call also sets the initial enabled states from the model.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());

    // An alignment of 0.5f centers each button horizontally in layouts that honor alignment.
    newRuleListButton.setAlignmentX(0.5f);

    duplicateRuleListButton.setAlignmentX(0.5f);

    deleteRuleListButton.setAlignmentX(0.5f);

    // Titled border using the same translated text as the validatorLabel client property.
    setBorder(BorderFactory.createTitledBorder(t("dali.rule.ruleList.title")));

    // Icons are set last, after the bindings; the names "edit", "add", "copy" and "delete" are
    // resolved by SwingUtil.createActionIcon.
    editRuleListCode.setIcon(SwingUtil.createActionIcon("edit"));

    newRuleListButton.setIcon(SwingUtil.createActionIcon("add"));

    duplicateRuleListButton.setIcon(SwingUtil.createActionIcon("copy"));

    deleteRuleListButton.setIcon(SwingUtil.createActionIcon("delete"));
    }

    private void $initialize() {

      // Once setup has completed, a second run does nothing.
      if (allComponentsCreated) {
        return;
      }

        if (log.isDebugEnabled()) {
            log.debug(this);
        }

      // beforeInit receives the panel before any component or the model exists.
      this.handler.beforeInit(this);
      // ruleListUI is this panel, recorded so that getObjectById("ruleListUI") returns it.
      $objectMap.put("ruleListUI", this.ruleListUI);

    // The model and broker are created before the components, so the bindings registered later can
    // read the model.
    this.createModel();
    this.createBroker();
    this.createRulesTableUIPanel();
    this.createTablePopup();
    this.createEditRuleListCode();
    this.createRulesTableUI();
    // The two inner panels are built inline instead of by create methods; $JPanel0 gets a
    // BorderLayout because $JPanel1 is placed at its LINE_START.
    $JPanel0 = new JPanel();
    $objectMap.put("$JPanel0", $JPanel0);
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());

    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");

    this.createNewRuleListButton();
    this.createDuplicateRuleListButton();
    this.createDeleteRuleListButton();
    this.setName("ruleListUI");
    // Replaces any layout given to a constructor, because $completeSetup adds children with
    // BorderLayout constraints.
    this.setLayout(new BorderLayout());

        // Sets the client property on this panel, since ruleListUI refers to the same object.
        ruleListUI.putClientProperty("validatorLabel", t("dali.rule.ruleList.title"));
    // Bindings are only registered here; their listeners are attached later in $completeSetup.
    $registerDefaultBindings();
      this.$completeSetup();
      // afterInit runs last, once the components are assembled and the bindings have set the
      // initial states.
      this.handler.afterInit(this);
    }

  /**
   * <p>registerDefaultBindings.</p>
   */
  private void $registerDefaultBindings() {
    // Binding for the edit-code item; it is re-evaluated whenever singleSelectedRow or saveEnabled
    // changes on the model.
    registerDataBinding(new DefaultJAXXBinding(this, "editRuleListCode.enabled", true, true) {

      @Override
      public void applyDataBinding() {

        // With a null model nothing is attached, and processDataBinding below never changes the
        // item's state either.
        if (model != null) {
            model.addPropertyChangeListener("singleSelectedRow", this);
        }

        if (model != null) {
            model.addPropertyChangeListener("saveEnabled", this);
        }
      }

      @Override
      public void processDataBinding() {
        // Updates only when a single selected row exists; otherwise the item keeps its previous
        // state. Example: an editable row with a new code while saving is enabled turns the item
        // on, and the same row with isNewCode false turns it off.
        if ((model!=null) && (model.getSingleSelectedRow()!=null)) {
            editRuleListCode.setEnabled((model.getSingleSelectedRow() != null) && model.getSingleSelectedRow().isEditable() && model.getSingleSelectedRow().isNewCode() && model.isSaveEnabled());
        }
      }

      @Override
      public void removeDataBinding() {
        // Removes the same two listeners that applyDataBinding added.
        if (model != null) {
          model.removePropertyChangeListener("singleSelectedRow", this);
        }

        if (model != null) {
          model.removePropertyChangeListener("saveEnabled", this);
        }
      }
    });
    // Binding for the new button; it depends on saveEnabled alone, so it updates even when no row
    // is selected.
    registerDataBinding(new DefaultJAXXBinding(this, "newRuleListButton.enabled", true) {

      @Override
      public void applyDataBinding() {

        if (model != null) {
            model.addPropertyChangeListener("saveEnabled", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model!=null) {
            // Example: saveEnabled true enables the button; false disables it.
            newRuleListButton.setEnabled(model.isSaveEnabled());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("saveEnabled", this);
        }
      }
    });
    // Binding for the duplicate button; it listens to selectedRows, singleSelectedRow and
    // saveEnabled.
    registerDataBinding(new DefaultJAXXBinding(this, "duplicateRuleListButton.enabled", true, true) {

      @Override
      public void applyDataBinding() {

        if (model != null) {
            model.addPropertyChangeListener("selectedRows", this);
        }

        if (model != null) {
            model.addPropertyChangeListener("singleSelectedRow", this);
        }

        if (model != null) {
            model.addPropertyChangeListener("saveEnabled", this);
        }
      }

      @Override
      public void processDataBinding() {
        // Updates only when both selectedRows and singleSelectedRow are non-null. Example: with
        // two rows selected the size is 2, so the button is disabled even if the single selected
        // row is editable and saving is enabled.
        if ((model!=null) && (model.getSelectedRows()!=null) && (model.getSingleSelectedRow()!=null)) {
            duplicateRuleListButton.setEnabled(model.getSelectedRows().size() == 1 && model.getSingleSelectedRow().isEditable() && model.isSaveEnabled());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }

        if (model != null) {
          model.removePropertyChangeListener("singleSelectedRow", this);
        }

        if (model != null) {
          model.removePropertyChangeListener("saveEnabled", this);
        }
      }
    });
    // Binding for the delete button; it listens to the same three properties as the duplicate
    // binding.
    registerDataBinding(new DefaultJAXXBinding(this, "deleteRuleListButton.enabled", true, true) {

      @Override
      public void applyDataBinding() {

        if (model != null) {
            model.addPropertyChangeListener("selectedRows", this);
        }

        if (model != null) {
            model.addPropertyChangeListener("singleSelectedRow", this);
        }

        if (model != null) {
            model.addPropertyChangeListener("saveEnabled", this);
        }
      }

      @Override
      public void processDataBinding() {
        // Unlike duplicate, any non-empty selection qualifies, but the editable check still looks
        // only at singleSelectedRow. Example: three selected rows with an editable
        // singleSelectedRow and saveEnabled true enable the button.
        if ((model!=null) && (model.getSelectedRows()!=null) && (model.getSingleSelectedRow()!=null)) {
            deleteRuleListButton.setEnabled(!model.getSelectedRows().isEmpty() && model.getSingleSelectedRow().isEditable() && model.isSaveEnabled());
        }
      }

      @Override
      public void removeDataBinding() {
        // Mirrors applyDataBinding by removing the same three listeners.
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }

        if (model != null) {
          model.removePropertyChangeListener("singleSelectedRow", this);
        }

        if (model != null) {
          model.removePropertyChangeListener("saveEnabled", this);
        }
      }
    });
    }
  }

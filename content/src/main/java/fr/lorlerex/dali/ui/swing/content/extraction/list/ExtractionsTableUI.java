/*
 * Builds a Swing panel that shows extractions in a table, with a row of action buttons beneath it,
 * backed by an ExtractionsTableUIModel read from the JAXX context and an
 * ExtractionsTableUIHandler. Every constructor ends in $initialize, which calls
 * handler.beforeInit, creates the model, help broker and components, and registers four data
 * bindings. It then runs $completeSetup, which lays out the panels, applies the bindings, sets
 * icons and the extract combo model, and finally calls handler.afterInit. The bindings enable the
 * duplicate and export buttons and the extract combo only while the model is valid and exactly one
 * row is selected, and enable delete while any row is selected. Each created component is recorded
 * by id in $objectMap, so getObjectById can find it.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.list;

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
import javax.swing.JComboBox;
import javax.swing.JLabel;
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
 * View to manage extractions in an editable table.
 */
public class ExtractionsTableUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ExtractionsTableUIModel, ExtractionsTableUIHandler>, JAXXObject {


  /** Constant <code>BINDING_DELETE_BUTTON_ENABLED="deleteButton.enabled"</code> */
  public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";
  /** Constant <code>BINDING_DUPLICATE_BUTTON_ENABLED="duplicateButton.enabled"</code> */
  public static final String BINDING_DUPLICATE_BUTTON_ENABLED = "duplicateButton.enabled";
  /** Constant <code>BINDING_EXPORT_BUTTON_ENABLED="exportButton.enabled"</code> */
  public static final String BINDING_EXPORT_BUTTON_ENABLED = "exportButton.enabled";
  /** Constant <code>BINDING_EXTRACT_COMBO_ENABLED="extractCombo.enabled"</code> */
  public static final String BINDING_EXTRACT_COMBO_ENABLED = "extractCombo.enabled";
  /**
   * Compressed, encoded object descriptor for this view, decoded only when
   * $getJAXXObjectDescriptor is called; nothing else in this class reads it.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVXz2/cRBSebLL5HVoS0iYkTTZp1OwK5DSKKkChtMkmIalSQN2AInKAWXuymeK1XXu2cVgF8SfwHwB3LkjcOCEOnDlwQVzhhioOXBFvxl57vTtru9k0B2sz773vvffN+Hvj7/5GWcdGC4+x6yp2zWC0SpQHG4eH75cfE5VtEUe1qcVMG3l/PRmUOUIjWrDuMHTzaJ+Hr/jhK0WzapkGMZqi1/fRsMPOdOKcEMIYuhGNUB1npRSY112rZjdQg6JkqN/88yzzlfbltxmEXAuqewVaySVFhZ307aMM1Rgah0xP8YqOjQqUYVOjAvWO8bWijh3nPVwlT9AXaGAf9VvYBjCGFtO3LDBEvGtBLuIyG6uMmoZzgMs6+XCPoeKxrdBjm1SJrWhYp0qNKs4p1KGopsEAVgmjFJ06TNluQ7EskaSfoWzV1IjO0O4loD7kUCF0f9k2PyM2Q8sdsbfgv12I2RSeYejY0oOSapu6/gE2yG2GrnN+XT+oycTdh4Koq610MaQ0pX5Sw5pNK2QtzM+4l1Liv0UABxoP8K434fFs+maNMfgNGxOpR9iipQwueau3+f+v8sdUYBsyyKmHxNBEBMhb5W4zgfcVrWbpVMWMhNb5qMso0E5i7I1iViXFjFI4jDZriV0K7cSNtQP2Pi5Do62kiNU2LMEnvABlk6HJiL9Y3DTdaMiYH9Ix/6TvUGLY0LCtJTryt0/CVug47ztuVCo2qQDvWiJ2e0jnLDaaiYgOyJkSylmoNz1HKGvXYJmhqaN2BXwEJk/7plq0jwMK63/XJn778Y8fdhqCNwe5J6WuTXoNQmTZpgWvLeWpr3hqV2NUX3mIrfUjNOTAYVM9MZ+VFFbyzVAc5HuZhys8XNnFzglAZAd+/+nna5/+2osyO2hYN7G2g7n/HhpiJzawYOqaa927LyoaPR2E51VeG9cT09a4nhTrm+KXF3imqDYBzg8o04nmWfIsvyiUplW0GHdaLBTOXWBuVsJcUH556Jd/J0rf32+w1wPdTHd0DxnMfoz6qaFTg4iB4c8C6YAYsRxS08xQ82VTAEnHgOVr5T3xLLbR1cvQsBexx/Ub9WINZlcfAyQuKZwa1axWgRYQI4ZGmGnqB9Q6EPZZKXXgCPRZbo1nfFcwwn/toWZFS6orC918gi1P0QB6QyRgaKG+1ZC5cK54RkXlbJy3NNSnmtZZ0NGMqNivNhBMReca1NrdtNwXWmNogBicX6DqzboYjAp1PgJ3LV/I3bqV85YqhHnbTrRH5qmTLygO/ZyAx927udVzGT+tGn5RlubqW0Lp01HU742FgKTx5m1v2KLcSF1CUpbqC50ooM521WJn+YKUgMiESuq+r2P3e2JWpezeG2zy7hu2aPfz0nPv+XY6+pH5efF93XafozNvJMs7a9jSdOb5vtCTH7k+JNGTCa+jX9dPYObqcGsDafHIaFwQxC0zH7kXvJ6T3gKC5eg0DpY7TXiJQxShcP4iCQvvSCnelKgoGmK3B55Sh4rrb/YY606oAPKZ6P8vV8tcbEiHlyJ6a7voW3Gjvh3d1dh5kND6a7F9OH4GOQeFdLEdyJDfULsmpXEiXxwpqp/hIqQEsQmkRN+ri5Ky3CCl/Y3uhp47sS3itlxyotaeF6UDZUnfJZdI3mWcrbTkFWNPWVryignnLekLLYk8/vmh4zMTnNFLb2uY4VyZGhp8ub7Tlq6HP4cTEfnyn/zxlxxhOkVNw8BOxagSgx3GIM2lquVZDMJC1wg3u0ZY7hqh0DWCkmJP+qjqffF3sxs9g93uRixCqt2IRUi1G7EIqXYjFmG1a4S1rhHudI3wRtcIbwHC/0PXIEmcFwAA";
    /** Constant <code>log</code> */
    private static final Log log = LogFactory.getLog(ExtractionsTableUI.class);
    /** Constant <code>serialVersionUID=1L</code> */
    private static final long serialVersionUID = 1L;
    /**
     * Ids of bindings currently inside processDataBinding, used as a re-entrancy guard so a
     * binding that triggers its own property change is not processed again recursively.
     */
    protected List<Object> $activeBindings;
    protected Map<String, Object> $bindingSources;
    /**
     * Binding id to binding, kept in a TreeMap so getDataBindings and the apply loop in
     * $completeSetup both visit bindings in ascending id order.
     */
    protected final Map<String, JAXXBinding> $bindings;
    /**
     * Component id to instance, filled by each create method and by $initialize for the unnamed
     * panels, label and scroll pane; getObjectById reads from it.
     */
    protected Map<String, Object> $objectMap;
    protected Map<?, ?> $previousValues;
    /**
     * Stays false until $completeSetup starts; until then the binding methods and the addChildren
     * methods do nothing, and once true it makes any further $initialize call return at once.
     */
    private boolean allComponentsCreated;
    /**
     * Backing store for all get/set/removeContextValue calls on this panel; createModel reads the
     * model from it.
     */
    protected final JAXXContext delegateContext;

    {
        $activeBindings = new ArrayList<>();
        $bindingSources = new HashMap<>();
        $bindings = new TreeMap<>();
        $objectMap = new HashMap<>();
        $previousValues = new HashMap<>();
        delegateContext = new DefaultJAXXContext();
    }

    protected DaliHelpBroker broker;
    protected JButton deleteButton;
    protected JButton duplicateButton;
    protected JButton exportButton;
    /**
     * Starts hidden like the other extract buttons; this class never changes their visibility
     * itself, it only passes them to the handler's combo model in $completeSetup.
     */
    protected JButton extractAggregatedCompleteButton;
    protected JButton extractAggregatedStandardButton;
    protected JButton extractButton;
    /**
     * Raw combo box whose model is replaced in $completeSetup by one the handler builds from the
     * five extract buttons.
     */
    protected JComboBox extractCombo;
    protected JButton extractCompleteButton;
    protected JButton extractStandardButton;
    protected JPanel extractionsPanelButtons;
    protected SwingTable extractionsTable;
    /**
     * Self reference, stored in $objectMap under "extractionsTableUI" so this panel can be looked
     * up by id like its children.
     */
    protected ExtractionsTableUI extractionsTableUI;
    /**
     * Final and created in an instance initializer, so it is non-null when any constructor body
     * calls $initialize and handler.beforeInit.
     */
    protected final ExtractionsTableUIHandler handler;
    protected JButton importButton;
    /**
     * Read from the context in createModel and may be null; every binding checks for null before
     * touching it.
     */
    protected ExtractionsTableUIModel model;
    protected JButton newButton;
    /**
     * These four private components get synthetic ids ("$JLabel0", "$JPanel0", "$JPanel1",
     * "$JScrollPane0") in $initialize and are reachable from subclasses only through the protected
     * getters.
     */
    private JLabel extractLabel;
    private JPanel actionPanel;
    private JPanel extractPanel;
    private JScrollPane extractionsScrollPane;

    {
        // Runs after the first initializer block. createHandler is overridable and runs during
        // construction, so an override executes before any subclass fields are initialised.
        extractionsTableUI = this;
        handler = createHandler();
    }

    /**
     * <p>Constructor for ExtractionsTableUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public ExtractionsTableUI(ApplicationUI parentUI) {
        // The parent UI is attached before $initialize, so it is already set when
        // handler.beforeInit and createModel run.
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    /**
     * <p>Constructor for ExtractionsTableUI.</p>
     */
    public ExtractionsTableUI() {
        // No context is attached first, so createModel can find the model only in this panel's own
        // delegate context.
        $initialize();
    }

    /**
     * <p>Constructor for ExtractionsTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public ExtractionsTableUI(JAXXContext parentContext) {
        // The context is initialised from the parent before $initialize, so the model lookup in
        // createModel runs against it.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ExtractionsTableUI.</p>
     *
     * @param isDoubleBuffered a boolean.
     */
    public ExtractionsTableUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for ExtractionsTableUI.</p>
     *
     * @param parentContext    a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a boolean.
     */
    public ExtractionsTableUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ExtractionsTableUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public ExtractionsTableUI(LayoutManager layout) {
        // The layout passed here does not last: $initialize replaces it with a BorderLayout, which
        // the BorderLayout constraints used in addChildrenToExtractionsTableUI need.
        super(layout);
        $initialize();
    }

    /**
     * <p>Constructor for ExtractionsTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout        a {@link java.awt.LayoutManager} object.
     */
    public ExtractionsTableUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ExtractionsTableUI.</p>
     *
     * @param layout           a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public ExtractionsTableUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for ExtractionsTableUI.</p>
     *
     * @param parentContext    a {@link jaxx.runtime.JAXXContext} object.
     * @param layout           a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public ExtractionsTableUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the compressed string on every call; the result is not cached.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /** {@inheritDoc} */
    public void applyDataBinding(String $binding) {
        // Listeners are attached only for a registered id once all components exist;
        // processDataBinding then computes the current value, and does nothing under the same
        // conditions.
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        processDataBinding($binding);
    }

    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Component.firePropertyChange(String, Object, Object) is protected; this override only
        // widens it to public and delegates unchanged.
        super.firePropertyChange(propertyName, oldValue, newValue);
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
     * <p>Getter for the field <code>dataBinding</code>.</p>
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
        // Returns a new array snapshot in ascending id order, because $bindings is a TreeMap.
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
        // Without force, a binding already being processed is skipped. For example, setting
        // duplicateButton.enabled can fire a property change that would re-enter
        // "duplicateButton.enabled"; the guard stops that loop.
        if (!$force && $activeBindings.contains($binding)) {
            return;
        }
        $activeBindings.add($binding);
        try {
            if (allComponentsCreated && $bindings.containsKey($binding)) {
                getDataBinding($binding).processDataBinding();
            }
        } finally {
            // Removed in finally so an exception inside the binding does not leave the id marked
            // active and block all later processing of it.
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

    /**
     * <p>Register the given dataBinding, add it to the DataBindingHandler.
     * One can use {@link #getDataBinding(String)} to get it back.</p>
     *
     * @param binding to binding to register
     * @see #getDataBinding(String)
     */
    public void registerDataBinding(JAXXBinding binding) {
        // Keyed by binding id, so registering a second binding with the same id replaces the first
        // in the map; the replaced binding's listeners are not detached here.
        $bindings.put(binding.getId(), binding);
    }

    /** {@inheritDoc} */
    public void removeDataBinding(String $binding) {
        // Detaches the binding's listeners but keeps it registered, so a later applyDataBinding
        // with the same id can attach it again.
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }

    /**
     * <p>getContextValue.</p>
     *
     * @param <T>   a T object.
     * @param clazz a {@link java.lang.Class} object.
     * @return a T object.
     */
    public <T> T getContextValue(Class<T> clazz) {
        // A null name selects the unnamed context value of that class.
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
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return SwingUtil.getParentContainer(this, klass);
    }

    /**
     * <p>getParentContainer.</p>
     *
     * @param object a {@link java.lang.Object} object.
     * @param klass  a {@link java.lang.Class} object.
     * @param <O>    a O object.
     * @return a O object.
     */
    public <O extends Container> O getParentContainer(Object object, Class<O> klass) {
        // Walks up from the given object rather than from this panel.
        return SwingUtil.getParentContainer(object, klass);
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

    /**
     * <p>doActionPerformed__on__newButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__newButton(ActionEvent event) {
        // Wired to newButton by method name in createNewButton.
        if (log.isDebugEnabled()) {
            log.debug(event);
        }

        // Adds the row directly on the model, unlike the other buttons that carry an
        // applicationAction class. It needs a non-null model, otherwise this call throws
        // NullPointerException.
        model.addNewRow();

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
     * <p>Getter for the field <code>deleteButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getDeleteButton() {
        return deleteButton;
    }

    /**
     * <p>Getter for the field <code>duplicateButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getDuplicateButton() {
        return duplicateButton;
    }

    /**
     * <p>Getter for the field <code>exportButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getExportButton() {
        return exportButton;
    }

    /**
     * <p>Getter for the field <code>extractAggregatedCompleteButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getExtractAggregatedCompleteButton() {
        return extractAggregatedCompleteButton;
    }

    /**
     * <p>Getter for the field <code>extractAggregatedStandardButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getExtractAggregatedStandardButton() {
        return extractAggregatedStandardButton;
    }

    /**
     * <p>Getter for the field <code>extractButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getExtractButton() {
        return extractButton;
    }

    /**
     * <p>Getter for the field <code>extractCombo</code>.</p>
     *
     * @return a {@link javax.swing.JComboBox} object.
     */
    public JComboBox getExtractCombo() {
        return extractCombo;
    }

    /**
     * <p>Getter for the field <code>extractCompleteButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getExtractCompleteButton() {
        return extractCompleteButton;
    }

    /**
     * <p>Getter for the field <code>extractStandardButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getExtractStandardButton() {
        return extractStandardButton;
    }

    /**
     * <p>Getter for the field <code>extractionsPanelButtons</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getExtractionsPanelButtons() {
        return extractionsPanelButtons;
    }

    /**
     * <p>Getter for the field <code>extractionsTable</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
     */
    public SwingTable getExtractionsTable() {
        return extractionsTable;
    }

    /**
     * <p>Getter for the field <code>handler</code>.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.extraction.list.ExtractionsTableUIHandler} object.
     */
    @Override
    public ExtractionsTableUIHandler getHandler() {
        return handler;
    }

    /**
     * <p>Getter for the field <code>importButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getImportButton() {
        return importButton;
    }

    /**
     * <p>Getter for the field <code>model</code>.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.extraction.list.ExtractionsTableUIModel} object.
     */
    @Override
    public ExtractionsTableUIModel getModel() {
        return model;
    }

    /**
     * <p>Getter for the field <code>newButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getNewButton() {
        return newButton;
    }

    /** {@inheritDoc} */
    @Override
    public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
        // Installs help on the broker passed in, not on this panel's broker field.
        broker.installUI(c, helpId);
    }

    /** {@inheritDoc} */
    public void showHelp(String helpId) {
        // Uses the broker created in createBroker, so it can only be called after $initialize has
        // run.
        getBroker().showHelp(this, helpId);
    }


    /**
     * <p>Getter for the field <code>extractLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    protected JLabel getExtractLabel() {
        return extractLabel;
    }

    /**
     * <p>Getter for the field <code>actionPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel getActionPanel() {
        return actionPanel;
    }

    /**
     * <p>Getter for the field <code>extractPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel getExtractPanel() {
        return extractPanel;
    }

    /**
     * <p>Getter for the field <code>extractionsScrollPane</code>.</p>
     *
     * @return a {@link javax.swing.JScrollPane} object.
     */
    protected JScrollPane getExtractionsScrollPane() {
        return extractionsScrollPane;
    }

    /**
     * <p>addChildrenToExtractionsPanelButtons.</p>
     */
    protected void addChildrenToExtractionsPanelButtons() {
        // Returns early while components are still being created; $completeSetup calls this only
        // after setting the flag.
        if (!allComponentsCreated) {
            return;
        }

        // "Before" and "After" are the BorderLayout line-begin and line-end constraint strings, so
        // with left-to-right orientation the row actions sit on the left and the
        // import/export/extract controls on the right.
        extractionsPanelButtons.add(actionPanel, "Before");
        extractionsPanelButtons.add(extractPanel, "After");
    }

    /**
     * <p>addChildrenToExtractionsTableUI.</p>
     */
    protected void addChildrenToExtractionsTableUI() {
        if (!allComponentsCreated) {
            return;
        }

        // No constraint means BorderLayout centre for the scrolling table, and "Last" places the
        // button strip at the page end. Both rely on the BorderLayout set in $initialize before
        // $completeSetup.
        add(extractionsScrollPane);
        add(extractionsPanelButtons, "Last");
    }

    /**
     * <p>createBroker.</p>
     */
    protected void createBroker() {
        // The help broker is created with a fixed help id and recorded in $objectMap like the
        // components.
        $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
    }

    /**
     * <p>createDeleteButton.</p>
     */
    protected void createDeleteButton() {
        $objectMap.put("deleteButton", deleteButton = new JButton());
        deleteButton.setName("deleteButton");
        deleteButton.setText(I18n.t("dali.common.delete"));
        deleteButton.setToolTipText(I18n.t("dali.common.delete"));
        // Stores the action class under the "applicationAction" client property. This class adds
        // no click listener to this button; the action class stored here is the only link to what
        // a click does.
        deleteButton.putClientProperty("applicationAction", DeleteExtractionAction.class);
    }

    /**
     * <p>createDuplicateButton.</p>
     */
    protected void createDuplicateButton() {
        $objectMap.put("duplicateButton", duplicateButton = new JButton());
        duplicateButton.setName("duplicateButton");
        duplicateButton.setText(I18n.t("dali.action.duplicate.label"));
        duplicateButton.setToolTipText(I18n.t("dali.action.duplicate.tip"));
        duplicateButton.putClientProperty("applicationAction", DuplicateExtractionAction.class);
    }

    /**
     * <p>createExportButton.</p>
     */
    protected void createExportButton() {
        $objectMap.put("exportButton", exportButton = new JButton());
        exportButton.setName("exportButton");
        exportButton.setText(I18n.t("dali.common.export"));
        exportButton.setToolTipText(I18n.t("dali.extraction.list.export.tip"));
        exportButton.putClientProperty("applicationAction", ExportExtractionAction.class);
    }

    /**
     * <p>createExtractAggregatedCompleteButton.</p>
     */
    protected void createExtractAggregatedCompleteButton() {
        $objectMap.put("extractAggregatedCompleteButton", extractAggregatedCompleteButton = new JButton());
        extractAggregatedCompleteButton.setName("extractAggregatedCompleteButton");
        // Hidden at creation; only the handler's combo model built in $completeSetup receives this
        // button afterwards.
        extractAggregatedCompleteButton.setVisible(false);
        extractAggregatedCompleteButton.setText(I18n.t("dali.extraction.list.extract.aggregatedComplete.label"));
        extractAggregatedCompleteButton.setToolTipText(I18n.t("dali.extraction.list.extract.aggregatedComplete.tip"));
        extractAggregatedCompleteButton.putClientProperty("applicationAction", ExtractAggregatedCompleteAction.class);
    }

    /**
     * <p>createExtractAggregatedStandardButton.</p>
     */
    protected void createExtractAggregatedStandardButton() {
        $objectMap.put("extractAggregatedStandardButton", extractAggregatedStandardButton = new JButton());
        extractAggregatedStandardButton.setName("extractAggregatedStandardButton");
        extractAggregatedStandardButton.setVisible(false);
        extractAggregatedStandardButton.setText(I18n.t("dali.extraction.list.extract.aggregatedStandard.label"));
        extractAggregatedStandardButton.setToolTipText(I18n.t("dali.extraction.list.extract.aggregatedStandard.tip"));
        extractAggregatedStandardButton.putClientProperty("applicationAction", ExtractAggregatedStandardAction.class);
    }

    /**
     * <p>createExtractButton.</p>
     */
    protected void createExtractButton() {
        $objectMap.put("extractButton", extractButton = new JButton());
        extractButton.setName("extractButton");
        extractButton.setVisible(false);
        extractButton.setText(I18n.t("dali.extraction.list.extract.label"));
        extractButton.setToolTipText(I18n.t("dali.extraction.list.extract.tip"));
    }

    /**
     * <p>createExtractCombo.</p>
     */
    protected void createExtractCombo() {
        // Its model is replaced in $completeSetup, after all five extract buttons exist.
        $objectMap.put("extractCombo", extractCombo = new JComboBox<Object>());
        extractCombo.setName("extractCombo");
    }

    /**
     * <p>createExtractCompleteButton.</p>
     */
    protected void createExtractCompleteButton() {
        $objectMap.put("extractCompleteButton", extractCompleteButton = new JButton());
        extractCompleteButton.setName("extractCompleteButton");
        extractCompleteButton.setVisible(false);
        extractCompleteButton.setText(I18n.t("dali.extraction.list.extract.complete.label"));
        extractCompleteButton.setToolTipText(I18n.t("dali.extraction.list.extract.complete.tip"));
        extractCompleteButton.putClientProperty("applicationAction", ExtractCompleteAction.class);
    }

    /**
     * <p>createExtractStandardButton.</p>
     */
    protected void createExtractStandardButton() {
        $objectMap.put("extractStandardButton", extractStandardButton = new JButton());
        extractStandardButton.setName("extractStandardButton");
        extractStandardButton.setVisible(false);
        extractStandardButton.setText(I18n.t("dali.extraction.list.extract.standard.label"));
        extractStandardButton.setToolTipText(I18n.t("dali.extraction.list.extract.standard.tip"));
        extractStandardButton.putClientProperty("applicationAction", ExtractStandardAction.class);
    }

    /**
     * <p>createExtractionsPanelButtons.</p>
     */
    protected void createExtractionsPanelButtons() {
        $objectMap.put("extractionsPanelButtons", extractionsPanelButtons = new JPanel());
        extractionsPanelButtons.setName("extractionsPanelButtons");
        extractionsPanelButtons.setLayout(new BorderLayout());
    }

    /**
     * <p>createExtractionsTable.</p>
     */
    protected void createExtractionsTable() {
        $objectMap.put("extractionsTable", extractionsTable = new SwingTable());
        extractionsTable.setName("extractionsTable");
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.dali.ui.swing.content.extraction.list.ExtractionsTableUIHandler} object.
     */
    protected ExtractionsTableUIHandler createHandler() {
        // Called from an instance initializer during construction, before any constructor body and
        // before $initialize.
        return new ExtractionsTableUIHandler();
    }

    /**
     * <p>createImportButton.</p>
     */
    protected void createImportButton() {
        $objectMap.put("importButton", importButton = new JButton());
        importButton.setName("importButton");
        importButton.setText(I18n.t("dali.common.import"));
        importButton.setToolTipText(I18n.t("dali.extraction.list.import.tip"));
        importButton.putClientProperty("applicationAction", ImportExtractionAction.class);
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // The value may be null if no ExtractionsTableUIModel is in the context; each binding then
        // leaves its component unchanged.
        $objectMap.put("model", model = getContextValue(ExtractionsTableUIModel.class));
    }

    /**
     * <p>createNewButton.</p>
     */
    protected void createNewButton() {
        $objectMap.put("newButton", newButton = new JButton());
        newButton.setName("newButton");
        newButton.setText(I18n.t("dali.common.new"));
        newButton.setToolTipText(I18n.t("dali.extraction.list.new.tip"));
        // The listener calls doActionPerformed__on__newButton, found by that name string, so
        // renaming that method must be matched here or the click handling breaks at runtime.
        newButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newButton"));
    }

    /**
     * <p>$completeSetup.</p>
     */
    private void $completeSetup() {
        // Set first so the addChildren methods and the binding application below no longer
        // short-circuit.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToExtractionsTableUI();
        // Puts the table into the scroll pane's viewport, so the table scrolls inside the centre
        // area.
        extractionsScrollPane.getViewport().add(extractionsTable);
        addChildrenToExtractionsPanelButtons();
        // JPanel defaults to FlowLayout, so the order of these add calls is the left-to-right
        // order of the buttons in each sub-panel.
        actionPanel.add(newButton);
        actionPanel.add(duplicateButton);
        actionPanel.add(deleteButton);
        extractPanel.add(importButton);
        extractPanel.add(exportButton);
        extractPanel.add(extractLabel);
        extractPanel.add(extractCombo);
        extractPanel.add(extractButton);
        extractPanel.add(extractStandardButton);
        extractPanel.add(extractCompleteButton);
        extractPanel.add(extractAggregatedStandardButton);
        extractPanel.add(extractAggregatedCompleteButton);
        // Applies every registered binding in id order. This attaches the model listeners and sets
        // each button's initial enabled state from the current model.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        // 0.5f is Component.CENTER_ALIGNMENT.
        newButton.setAlignmentX(0.5f);
        duplicateButton.setAlignmentX(0.5f);
        deleteButton.setAlignmentX(0.5f);
        importButton.setAlignmentX(0.5f);
        exportButton.setAlignmentX(0.5f);
        extractCombo.setAlignmentX(0.5f);
        setBorder(BorderFactory.createTitledBorder(I18n.t("dali.extraction.list.title")));
        newButton.setIcon(SwingUtil.createActionIcon("add"));
        duplicateButton.setIcon(SwingUtil.createActionIcon("copy"));
        deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
        importButton.setIcon(SwingUtil.createActionIcon("import"));
        exportButton.setIcon(SwingUtil.createActionIcon("export"));
        // Hands all five extract buttons to the handler's combo model. This must come after they
        // are created and added to extractPanel.
        extractCombo.setModel(handler.newActionComboBoxModel(extractButton, extractStandardButton, extractCompleteButton, extractAggregatedStandardButton, extractAggregatedCompleteButton));
        extractButton.setIcon(SwingUtil.createActionIcon("next"));
        extractStandardButton.setIcon(SwingUtil.createActionIcon("next"));
        extractCompleteButton.setIcon(SwingUtil.createActionIcon("next"));
        extractAggregatedStandardButton.setIcon(SwingUtil.createActionIcon("next"));
        extractAggregatedCompleteButton.setIcon(SwingUtil.createActionIcon("next"));
    }

    /**
     * <p>$initialize.</p>
     */
    private void $initialize() {
        // Makes a repeated call a no-op once setup has completed.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit runs before the model and components exist, and afterInit runs only after the
        // full setup, so the handler sees the panel in both states.
        handler.beforeInit(this);
        $objectMap.put("extractionsTableUI", extractionsTableUI);
        createModel();
        createBroker();
        // Components without an explicit id get synthetic "$..." ids, used both as component name
        // and as $objectMap key.
        $objectMap.put("$JScrollPane0", extractionsScrollPane = new JScrollPane());
        extractionsScrollPane.setName("$JScrollPane0");
        createExtractionsTable();
        createExtractionsPanelButtons();
        $objectMap.put("$JPanel0", actionPanel = new JPanel());
        actionPanel.setName("$JPanel0");
        createNewButton();
        createDuplicateButton();
        createDeleteButton();
        $objectMap.put("$JPanel1", extractPanel = new JPanel());
        extractPanel.setName("$JPanel1");
        createImportButton();
        createExportButton();
        $objectMap.put("$JLabel0", extractLabel = new JLabel());
        extractLabel.setName("$JLabel0");
        createExtractCombo();
        createExtractButton();
        createExtractStandardButton();
        createExtractCompleteButton();
        createExtractAggregatedStandardButton();
        createExtractAggregatedCompleteButton();
        setName("extractionsTableUI");
        // The BorderLayout must be in place before $completeSetup adds children with "Last",
        // "Before" and "After" constraints.
        setLayout(new BorderLayout());
        // Bindings must be registered before $completeSetup, which applies only the ids already in
        // $bindings.
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }

    /**
     * <p>$registerDefaultBindings.</p>
     */
    private void $registerDefaultBindings() {
        // Duplicate is enabled only when the model is valid and exactly one row is selected. For
        // example, valid with 1 selected row gives enabled; valid with 2 rows, or invalid with 1
        // row, gives disabled. It listens to both "valid" and "selectedRows" so either change
        // recomputes it.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_DUPLICATE_BUTTON_ENABLED, true, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("valid", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                // With a null model or null selectedRows the button keeps its previous state,
                // which for a new JButton is enabled.
                if (model != null && model.getSelectedRows() != null) {
                    duplicateButton.setEnabled(model.isValid() && model.getSelectedRows().size() == 1);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("valid", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
        // Delete depends only on the selection: enabled for one or more selected rows whatever the
        // validity, disabled for an empty selection, so it listens to "selectedRows" alone.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null) {
                    // A null selection list leaves the button unchanged; an empty list disables
                    // it.
                    deleteButton.setEnabled(!model.getSelectedRows().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
        // Export follows the same rule as duplicate: valid model and exactly one selected row.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_EXPORT_BUTTON_ENABLED, true, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("valid", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null) {
                    // For example, 0 or 3 selected rows disable export even when the model is
                    // valid.
                    exportButton.setEnabled(model.isValid() && model.getSelectedRows().size() == 1);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("valid", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
        // The extract combo is enabled under the same single-row, valid-model rule, so an
        // extraction kind can be chosen only for one valid row at a time.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_EXTRACT_COMBO_ENABLED, true, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("valid", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null) {
                    // Only the combo's enabled state is bound here; the extract buttons' enabled
                    // state is not set by any binding in this class.
                    extractCombo.setEnabled(model.isValid() && model.getSelectedRows().size() == 1);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("valid", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
    }


}

/*
 * Builds a Swing panel for picking programs in a two-list chooser, setting photo and modified-only
 * options, and choosing a search date mode with start and end dates, then ending with Cancel or
 * Select. Each constructor calls $initialize, which runs the handler's beforeInit, reads the model
 * from the delegate context, creates every component and registers it in $objectMap under its id,
 * registers six model-to-widget bindings, and then lets $completeSetup lay out the components and
 * apply those bindings before handler.afterInit. User actions reach the doXxx methods through
 * listeners that are looked up by method name, and these pass a model property name to the
 * handler. Model changes come back to the widgets through property change listeners held by the
 * bindings.
 */
package fr.lorlerex.dali.ui.swing.content.synchro.program;

import fr.lorlerex.dali.dto.SearchDateDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.service.StatusFilter;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.component.date.JDatePicker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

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
 * Acts as a help-enabled UI through its DaliHelpBroker, exposes its model and handler through
 * DaliUI, and serves as a JAXXObject whose bindings and components can be looked up by string id.
 */
public class ProgramSelectUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<ProgramSelectUIModel, ProgramSelectUIHandler>, JAXXObject
{


    /**
     * Binding ids have the form "component.property", naming the widget property that the binding
     * writes. They are the keys of $bindings and the ids accepted by applyDataBinding,
     * processDataBinding and removeDataBinding.
     */
    public static final String BINDING_ENABLE_PHOTO_CHECK_BOX_SELECTED = "enablePhotoCheckBox.selected";
    public static final String BINDING_END_DATE_EDITOR_DATE = "endDateEditor.date";
    public static final String BINDING_ONLY_DIRTY_CHECK_BOX_SELECTED = "onlyDirtyCheckBox.selected";
    public static final String BINDING_SEARCH_DATE_COMBO_SELECTED_ITEM = "searchDateCombo.selectedItem";
    public static final String BINDING_SELECT_BOUTON_ENABLED = "selectBouton.enabled";
    public static final String BINDING_START_DATE_EDITOR_DATE = "startDateEditor.date";
    /**
     * Compressed descriptor text that only $getJAXXObjectDescriptor reads.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVXW28bRRQeu0kaOy5tmib0fk1FolabFgSqKJTUN5rIaaI6SBURKuPdiT3tene7O9vaREX8BH4CvPOCxBtPiAeeeeAF8RcQAsQbQpwze3fW9paISHHjmXO++c799KtfyaRjk0uPaa+n2K4heJcp63cfPtxsPWaqqDJHtbklTJt4P7k8ye+QGS08dwS5stNA9RVffaVidi3TYEZM+3aDFB3R15nTYUwIci6poTrOSjO8vt2zXDtADUmloX7x+2/5z7XPvswT0rOA3Skw5eI4rciSiQbJc02Q4/DSM7qiU6MNNGxutIHvETyr6NRx7tMue0o+JYcbZMqiNoAJcjm7yRJD6vcsQY5attm2abfJdPDvB2uCrO7aCt+1WZfZikZ1rrhccZ4DCUU1DQGYitM31I5tKr6qspWEsCwJPyXIZNfUmC5I7aCQG4gT4U61bPMJswV5bShwFb7dA52ylIxU5wJ7BRWuU+e6QJzFQRyH2c+4ypS4WAyEG1xwqvssK8AO8u4ERkhxBdchzDoS56YRKc3scp01PTsFmZXCGGKlbJo6ozHJktUxhemL4tnp6G56cX2LGky/AWmCED3fXu8UhQqh7OHFbdrSGYieTCShpyHvUPJcqDAPgFzHc9+yBm1h/JIvyUPUuBgqnnBkoJgW18O7q0m5Wd/7VdOFRxrcgdStxHz/1KWazdvsjXiG+KmstMBJSq0H+aIxrQxfIpTkKyXTQtc7oUsuJ80sLa43GVQOhbIA5ywkrAtvUPhaFHJmSL9gZCodpj4pmz1wWEI1OE9qzpqG3q9yW/Tj968nhYoaFSwifCF5W8DbpE/fDC+POozaaqcKIlD2Lcitd/+TR6Wyzy6OLqgtELymcfCKILeyoiNpZR1Vt7gKRZgEnqaGNsykI0AoehIP7wwo+1VwM3RWlPUllRoq08umK6C5kLlEiMqugFOUrEQKXvJ6Cnj2vn9vkzOJuoGxoERjIerbuR0yabs69oCTO/snyQO48mbIyYEZgoDy9p+FuZ++/eWbejA4TsPb86misbkHDR3KyYL+xfHpo97UwP6zskGt2zuk4Bkmh+LZFGJN/xrIwXuzUfu6R50OQEwe/vm77xc+/vEQyddJUTepVqcov0YKomODF0xd61nvrUpGpefT8HkMficgnXdlx8SKEfDdduGfIyD/vMpUU1YXDIddqjtwXsDzB8zBOeyLTmBiQv/ak/PjRQ9cdzbFdSH/VuGHv+aaX68G7suBOaeGikcunPyQTHFD5waTk9cfqqmTdsZymKuZ0fBMG6cEBuqxwXrye/em/Gzu81ZOkFceeYHaNOqm6kKwpvbQD2A3qnwkDcK/HiH+TKyixkBDIEr85i1jw2Bd0+CqIGfkcIMShe+K96jSDW+LVI6sNRzKZPoZiGIJY1RYD4JzfL8yxMjri7C1LO1dkuFS2kw0k+PAWVpWuFPrWqK/tJxi1kANWmPsOjTaLq/+h9k15V2nW+XdpRKMd5VxBPPQdjqmzT+BB6l+V+dtoyvXtFf3mtiHKjCcBGS4o1Rq97drD16EbM5728fANhSO5TRm6UP7/6N4LpVisACkMUzdDsYRLLxcF1nAcy/ttkzLtWpBWvp6036r7EOFDtBxUnvQXIe3O+CWjvC2v21pvH/5iuuwDVcXvOmXQUBjoHNBuQrY7ra55alfHR1exTM4zYf7N6dxDpzAPdm0Ndxvr++V5V9e/+4rqs1wvGJBehdLN29cv3EdP5ZfDMuM+cHMaNTq21FeXEjahouS4jUHWHPlGjkdOB6zzOsV0BWivWpIb0hbvV7G+GvZjD+I7VcStrOeBampaLjzbcLyl2L/fGh/NZAaYv3+9XGc7bmXsj2Ke9rrsb00w7OJlhoUnNwD07CjrTZDsyoFvlsTrBvlj5w1wfq7hPGLFXox2ozT3h9cnLMY6A3EhdjrwXo8JHyD+3N2L84mvQjrchp+uEZnZ38iYl/z9uwh3JNreJa002kfBiT0x3fgKXqxxQ0NqubOPvAcfhbHIuLxH/jxZzrC+QycprEjb/ctNgJn+cBM3sqE8PcIhLcz2JLWm0ZArh7YrGoGUkUaUHk4AqmehUvu+AiEtSwZzlXvv3AHYnFmDIt/AZ7E6oGlFAAA";
    private static final Log log = LogFactory.getLog(ProgramSelectUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Ids of bindings that are being processed right now, so processDataBinding can refuse a
     * nested non-forced run of the same binding.
     */
    protected List<Object> $activeBindings = new ArrayList<>();
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /**
     * Sorted by id, so getDataBindings returns the bindings in id order. A second registration
     * under the same id replaces the first.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    protected Map<String, Object> $objectMap = new HashMap<>();
    protected Map<?, ?> $previousValues = new HashMap<>();
    /**
     * Stays false until $completeSetup starts. While false, the addChildrenTo methods and the
     * binding apply, process and remove calls do nothing, and once true a repeated $initialize
     * returns at once.
     */
    private boolean allComponentsCreated;
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected JLabel andLabel;
    protected JLabel availableProgramLabel;
    protected DaliHelpBroker broker;
    protected JButton cancelBouton;
    protected JLabel dateLabel;
    protected JPanel datesPanel;
    protected JCheckBox enablePhotoCheckBox;
    protected JDatePicker endDateEditor;
    protected Boolean fileSynchro;
    /**
     * Created in a field initializer, which runs after the superclass constructor and before any
     * constructor body, so the handler already exists when $initialize calls beforeInit. An
     * override of createHandler runs before subclass fields are set.
     */
    protected final ProgramSelectUIHandler handler = createHandler();
    protected Collection<String> initialProgramCodes;
    protected ProgramSelectUIModel model;
    protected JCheckBox onlyDirtyCheckBox;
    protected Table optionsPanel;
    protected Boolean photoSynchro;
    protected ExtendedBeanDoubleList<ProgramDTO> programDoubleList;
    /**
     * Self reference that $initialize registers under "programSelectUI" and that $completeSetup
     * passes to JAXXUtil.applyDataBinding.
     */
    protected ProgramSelectUI programSelectUI = this;
    protected StatusFilter programStatusFilter;
    protected ExtendedComboBox<SearchDateDTO> searchDateCombo;
    protected JButton selectBouton;
    protected JLabel selectedProgramLabel;
    protected JDatePicker startDateEditor;
    private JPanel $JPanel0;
    private JPanel $JPanel1;
    private JSeparator $JSeparator0;
    private Table $Table0;

    /**
     * The arguments are stored before $initialize so that the createProgramStatusFilter,
     * createInitialProgramCodes, createFileSynchro and createPhotoSynchro steps register these
     * values in $objectMap. The two booleans are boxed into the Boolean fields. The other
     * constructors leave all four fields null.
     */
    public ProgramSelectUI(ApplicationUI parentUI, StatusFilter programStatusFilter, Collection initialProgramCodes, boolean fileSynchro, boolean photoSynchro) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        this.programStatusFilter = programStatusFilter;
        this.initialProgramCodes = initialProgramCodes;
        this.fileSynchro = fileSynchro;
        this.photoSynchro = photoSynchro;
        $initialize();
    }

    /**
     * Sets up no parent UI and no parent context, so the model is found only if something else has
     * already put it into the delegate context.
     */
    public ProgramSelectUI() {
        super();
        $initialize();
    }

    /**
     * initContext runs before $initialize so that the context chain is in place when createModel
     * looks up the model.
     */
    public ProgramSelectUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ProgramSelectUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    public ProgramSelectUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ProgramSelectUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    public ProgramSelectUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ProgramSelectUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    public ProgramSelectUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Decodes the compressed text again on every call, so each call returns a newly built
     * descriptor.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * Attaches the binding's model listener only when the components exist and the id is
     * registered, then always calls processDataBinding so the widget shows the current model value
     * right away.
     */
    @Override
    public void applyDataBinding(String $binding) {
        if (allComponentsCreated &&
            $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        processDataBinding($binding);
    }

    /**
     * Overrides the inherited method with public access so that code outside this class can fire
     * property changes on this panel.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    @Override
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    @Override
    public JAXXBinding[] getDataBindings() {
        // Returns a snapshot array in id order. Later registrations do not change an array already
        // returned.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    @Override
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * Marks the id as active while its binding runs. If updating the widget leads back to a
     * non-forced call for the same id, that nested call returns at once instead of recursing. The
     * finally block clears the mark even when the binding throws, so a failure does not block that
     * id for good.
     */
    @Override
    public void processDataBinding(String $binding, boolean $force) {
        if (!$force && $activeBindings.contains($binding)) {
            return;
        }
        $activeBindings.add($binding);
        try {
            if (allComponentsCreated &&
                $bindings.containsKey($binding)) {
                getDataBinding($binding).processDataBinding();
            }
        } finally {
            $activeBindings.remove($binding);
        }
    }

    @Override
    public void processDataBinding(String $binding) {
        processDataBinding($binding, false);
    }

    /**
     * Stores the binding under its own id. This does not attach any listener; that happens in
     * applyDataBinding.
     */
    @Override
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Only detaches the binding's model listener. The entry stays in $bindings, so a later
     * applyDataBinding with the same id attaches it again.
     */
    @Override
    public void removeDataBinding(String $binding) {
        if (allComponentsCreated &&
            $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }

    /**
     * Single-argument form that looks up the value stored without a name.
     */
    public <T> T getContextValue(Class<T> clazz) {
        return (T)delegateContext.getContextValue(clazz, null);
    }

    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return (T)delegateContext.getContextValue(clazz, name);
    }

    @Override
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> clazz) {
        return (O)SwingUtil.getParentContainer(this, clazz);
    }

    @Override
    public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
        return (O)SwingUtil.getParentContainer(source, clazz);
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

    /**
     * The Cancel button calls this through a listener that $completeSetup's siblings bind by
     * method name, so renaming the method breaks the button at run time, not at compile time.
     */
    public void doActionPerformed__on__cancelBouton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.cancel();
    }

    /**
     * The "endDate" string must match the model property that the endDateEditor.date binding
     * listens to; otherwise the picker and the model drift apart.
     */
    public void doActionPerformed__on__endDateEditor(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setDate(event, "endDate");
    }

    public void doActionPerformed__on__selectBouton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.select();
    }

    /**
     * Same path as the end date, with "startDate" matching the startDateEditor.date binding.
     */
    public void doActionPerformed__on__startDateEditor(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setDate(event, "startDate");
    }

    /**
     * Widget-to-model direction for the photo option. The reverse direction runs through the
     * enablePhotoCheckBox.selected binding on the same "enablePhoto" property.
     */
    public void doItemStateChanged__on__enablePhotoCheckBox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setBoolean(event, "enablePhoto");
    }

    /**
     * The model property is "dirtyOnly" even though the check box is named onlyDirtyCheckBox. It
     * must match the name that the onlyDirtyCheckBox.selected binding listens to.
     */
    public void doItemStateChanged__on__onlyDirtyCheckBox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setBoolean(event, "dirtyOnly");
    }

    public JLabel getAndLabel() {
        return andLabel;
    }

    public JLabel getAvailableProgramLabel() {
        return availableProgramLabel;
    }

    @Override
    public DaliHelpBroker getBroker() {
        return broker;
    }

    public JButton getCancelBouton() {
        return cancelBouton;
    }

    public JLabel getDateLabel() {
        return dateLabel;
    }

    public JPanel getDatesPanel() {
        return datesPanel;
    }

    public JCheckBox getEnablePhotoCheckBox() {
        return enablePhotoCheckBox;
    }

    public JDatePicker getEndDateEditor() {
        return endDateEditor;
    }

    public Boolean getFileSynchro() {
        return fileSynchro;
    }

    @Override
    public ProgramSelectUIHandler getHandler() {
        return handler;
    }

    public Collection<String> getInitialProgramCodes() {
        return initialProgramCodes;
    }

    @Override
    public ProgramSelectUIModel getModel() {
        return model;
    }

    public JCheckBox getOnlyDirtyCheckBox() {
        return onlyDirtyCheckBox;
    }

    public Table getOptionsPanel() {
        return optionsPanel;
    }

    public Boolean getPhotoSynchro() {
        return photoSynchro;
    }

    public ExtendedBeanDoubleList<ProgramDTO> getProgramDoubleList() {
        return programDoubleList;
    }

    public StatusFilter getProgramStatusFilter() {
        return programStatusFilter;
    }

    public ExtendedComboBox<SearchDateDTO> getSearchDateCombo() {
        return searchDateCombo;
    }

    public JButton getSelectBouton() {
        return selectBouton;
    }

    public JLabel getSelectedProgramLabel() {
        return selectedProgramLabel;
    }

    public JDatePicker getStartDateEditor() {
        return startDateEditor;
    }

    /**
     * Installs help on the broker passed in, which need not be this panel's own broker field.
     */
    @Override
    public void registerHelpId(DaliHelpBroker broker, Component component, String helpId) {
        broker.installUI(component, helpId);
    }

    /**
     * Uses the broker made in createBroker. That step runs in every constructor, so the broker is
     * not null after construction.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel get$JPanel0() {
        return $JPanel0;
    }

    protected JPanel get$JPanel1() {
        return $JPanel1;
    }

    protected JSeparator get$JSeparator0() {
        return $JSeparator0;
    }

    protected Table get$Table0() {
        return $Table0;
    }

    /**
     * The components appear along the horizontal BoxLayout line in the order they are added: date
     * label, date mode combo, start picker, "and" label, end picker.
     */
    protected void addChildrenToDatesPanel() {
        if (!allComponentsCreated) {
            return;
        }
        datesPanel.add(dateLabel, "First");
        datesPanel.add(searchDateCombo, "Before");
        datesPanel.add(startDateEditor);
        datesPanel.add(andLabel);
        datesPanel.add(endDateEditor, "After");
    }

    /**
     * All four children share column 0 and are stacked by gridy 0 to 3. Only the separator has a
     * horizontal weight of 1.0, which lets the column take the spare width.
     */
    protected void addChildrenToOptionsPanel() {
        if (!allComponentsCreated) {
            return;
        }
        optionsPanel.add($JSeparator0, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        optionsPanel.add(enablePhotoCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        optionsPanel.add(onlyDirtyCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        optionsPanel.add(datesPanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * Adding without a constraint puts $JPanel0 in the center of this BorderLayout panel, and
     * "Last" puts the button row $JPanel1 at the bottom.
     */
    protected void addChildrenToProgramSelectUI() {
        if (!allComponentsCreated) {
            return;
        }
        add($JPanel0);
        add($JPanel1, "Last");
    }

    /**
     * Like every createXxx component method, this builds the component, registers it in $objectMap
     * under its id, assigns the field and sets its name and translated text.
     */
    protected void createAndLabel() {
        final JLabel andLabel214 = new JLabel();
        $objectMap.put("andLabel", andLabel214);
        andLabel = andLabel214;
        andLabel.setName("andLabel");
        andLabel.setText(I18n.t("dali.property.and"));
    }

    protected void createAvailableProgramLabel() {
        final JLabel availableProgramLabel145 = new JLabel();
        $objectMap.put("availableProgramLabel", availableProgramLabel145);
        availableProgramLabel = availableProgramLabel145;
        availableProgramLabel.setName("availableProgramLabel");
        availableProgramLabel.setText(I18n.t("dali.synchro.program.available"));
    }

    /**
     * The help broker gets "dali.home.help" as its help id. It is created before the components,
     * so it exists whenever help is requested.
     */
    protected void createBroker() {
        final DaliHelpBroker broker57 = new DaliHelpBroker("dali.home.help");
        $objectMap.put("broker", broker57);
        broker = broker57;
    }

    protected void createCancelBouton() {
        final JButton cancelBouton39 = new JButton();
        $objectMap.put("cancelBouton", cancelBouton39);
        cancelBouton = cancelBouton39;
        cancelBouton.setName("cancelBouton");
        cancelBouton.setText(I18n.t("dali.common.cancel"));
        // The listener is built by reflection from the method name
        // "doActionPerformed__on__cancelBouton". That name must stay in step with the method
        // above.
        cancelBouton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelBouton"));
    }

    protected void createDateLabel() {
        final JLabel dateLabel244 = new JLabel();
        $objectMap.put("dateLabel", dateLabel244);
        dateLabel = dateLabel244;
        dateLabel.setName("dateLabel");
        dateLabel.setText(I18n.t("dali.property.date"));
    }

    protected void createDatesPanel() {
        final JPanel datesPanel203 = new JPanel();
        $objectMap.put("datesPanel", datesPanel203);
        datesPanel = datesPanel203;
        datesPanel.setName("datesPanel");
        // LINE_AXIS lays the date controls out left to right in add order.
        datesPanel.setLayout(new BoxLayout(datesPanel, BoxLayout.LINE_AXIS));
    }

    protected void createEnablePhotoCheckBox() {
        final JCheckBox enablePhotoCheckBox58 = new JCheckBox();
        $objectMap.put("enablePhotoCheckBox", enablePhotoCheckBox58);
        enablePhotoCheckBox = enablePhotoCheckBox58;
        enablePhotoCheckBox.setName("enablePhotoCheckBox");
        enablePhotoCheckBox.setText(I18n.t("dali.synchro.photo.enable.label"));
        enablePhotoCheckBox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__enablePhotoCheckBox"));
    }

    protected void createEndDateEditor() {
        final JDatePicker endDateEditor204 = new JDatePicker();
        $objectMap.put("endDateEditor", endDateEditor204);
        endDateEditor = endDateEditor204;
        endDateEditor.setName("endDateEditor");
        // A date chosen in the picker goes to doActionPerformed__on__endDateEditor, which hands it
        // to the handler as "endDate".
        endDateEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__endDateEditor"));
        endDateEditor.putClientProperty("selectOnFocus", true);
    }

    /**
     * Only registers the value the constructor stored (null for the constructors without this
     * argument) in $objectMap. Assigning it back leaves the field unchanged.
     */
    protected void createFileSynchro() {
        final Boolean fileSynchro40 = fileSynchro;
        $objectMap.put("fileSynchro", fileSynchro40);
        fileSynchro = fileSynchro40;
    }

    /**
     * Called from the field initializer of handler, so an override runs before subclass fields are
     * set.
     */
    protected ProgramSelectUIHandler createHandler() {
        return new ProgramSelectUIHandler();
    }

    protected void createInitialProgramCodes() {
        final Collection<String> initialProgramCodes41 = initialProgramCodes;
        $objectMap.put("initialProgramCodes", initialProgramCodes41);
        initialProgramCodes = initialProgramCodes41;
    }

    /**
     * Looks the model up by class, with no name, in the delegate context. If nothing was stored
     * there, model stays null, the bindings skip all their work, and the double list and combo get
     * a null bean.
     */
    protected void createModel() {
        final ProgramSelectUIModel model59 = getContextValue(ProgramSelectUIModel.class);
        $objectMap.put("model", model59);
        model = model59;
    }

    protected void createOnlyDirtyCheckBox() {
        final JCheckBox onlyDirtyCheckBox59 = new JCheckBox();
        $objectMap.put("onlyDirtyCheckBox", onlyDirtyCheckBox59);
        onlyDirtyCheckBox = onlyDirtyCheckBox59;
        onlyDirtyCheckBox.setName("onlyDirtyCheckBox");
        onlyDirtyCheckBox.setText(I18n.t("dali.synchro.export.dirtyOnly.label"));
        onlyDirtyCheckBox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__onlyDirtyCheckBox"));
    }

    protected void createOptionsPanel() {
        final Table optionsPanel201 = new Table();
        $objectMap.put("optionsPanel", optionsPanel201);
        optionsPanel = optionsPanel201;
        optionsPanel.setName("optionsPanel");
    }

    protected void createPhotoSynchro() {
        final Boolean photoSynchro42 = photoSynchro;
        $objectMap.put("photoSynchro", photoSynchro42);
        photoSynchro = photoSynchro42;
    }

    /**
     * The double list edits the "selectedPrograms" property of its bean, which $completeSetup sets
     * to the model. The selectBouton.enabled binding listens to that same property, so picking
     * programs toggles the Select button.
     */
    protected void createProgramDoubleList() {
        final ExtendedBeanDoubleList<ProgramDTO> programDoubleList146 = new ExtendedBeanDoubleList<ProgramDTO>();
        $objectMap.put("programDoubleList", programDoubleList146);
        programDoubleList = programDoubleList146;
        programDoubleList.setName("programDoubleList");
        programDoubleList.setFilterable(true);
        programDoubleList.setShowDecorator(false);
        programDoubleList.setShowSelectPopupEnabled(true);
        programDoubleList.setProperty("selectedPrograms");
        programDoubleList.setShowReset(true);
        programDoubleList.setHighlightFilterText(true);
        programDoubleList.setUseMultiSelect(false);
        programDoubleList.setToolTipText(I18n.t("dali.synchro.program.available.filter"));
    }

    protected void createProgramStatusFilter() {
        final StatusFilter programStatusFilter43 = programStatusFilter;
        $objectMap.put("programStatusFilter", programStatusFilter43);
        programStatusFilter = programStatusFilter43;
    }

    /**
     * The combo gets this panel as its owner and edits the model's "searchDate" property once
     * $completeSetup gives it the model as bean. The searchDateCombo.selectedItem binding feeds
     * the same property back.
     */
    protected void createSearchDateCombo() {
        final ExtendedComboBox<SearchDateDTO> searchDateCombo205 = new ExtendedComboBox<SearchDateDTO>(this);
        $objectMap.put("searchDateCombo", searchDateCombo205);
        searchDateCombo = searchDateCombo205;
        searchDateCombo.setName("searchDateCombo");
        searchDateCombo.setFilterable(true);
        searchDateCombo.setShowDecorator(false);
        searchDateCombo.setProperty("searchDate");
        searchDateCombo.setShowReset(true);
    }

    protected void createSelectBouton() {
        final JButton selectBouton32 = new JButton();
        $objectMap.put("selectBouton", selectBouton32);
        selectBouton = selectBouton32;
        selectBouton.setName("selectBouton");
        selectBouton.setText(I18n.t("dali.common.select"));
        selectBouton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__selectBouton"));
    }

    protected void createSelectedProgramLabel() {
        final JLabel selectedProgramLabel147 = new JLabel();
        $objectMap.put("selectedProgramLabel", selectedProgramLabel147);
        selectedProgramLabel = selectedProgramLabel147;
        selectedProgramLabel.setName("selectedProgramLabel");
        selectedProgramLabel.setText(I18n.t("dali.synchro.program.selected"));
    }

    /**
     * Same setup as the end picker, with its events sent to
     * doActionPerformed__on__startDateEditor.
     */
    protected void createStartDateEditor() {
        final JDatePicker startDateEditor206 = new JDatePicker();
        $objectMap.put("startDateEditor", startDateEditor206);
        startDateEditor = startDateEditor206;
        startDateEditor.setName("startDateEditor");
        startDateEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__startDateEditor"));
        startDateEditor.putClientProperty("selectOnFocus", true);
    }

    /**
     * The flag is set first because addChildrenToProgramSelectUI, addChildrenToOptionsPanel,
     * addChildrenToDatesPanel and the binding calls all return early while it is false. Every
     * component field is already set by $initialize, so the layout code can use them directly.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToProgramSelectUI();
        // $JPanel0 uses BorderLayout, with the program table in the center and the options panel
        // along the bottom.
        $JPanel0.add($Table0, "Center");
        $JPanel0.add(optionsPanel, "Last");
        // The two labels share row 0 with weightx 0.5 each, so they split the width evenly above
        // the two lists.
        $Table0.add(availableProgramLabel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(selectedProgramLabel, new GridBagConstraints(1, 0, 1, 1, 0.5, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        // The double list spans both columns of row 1 with weights of 1.0, so it takes all spare
        // width and height.
        $Table0.add(programDoubleList, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        addChildrenToOptionsPanel();
        addChildrenToDatesPanel();
        $JPanel1.add(cancelBouton);
        $JPanel1.add(selectBouton);
        // Applies every registered binding: each one attaches its model listener and pushes the
        // current model value into its widget. This happens before setBean, so the double list and
        // combo get their bean only afterwards.
        JAXXUtil.applyDataBinding(programSelectUI, $bindings.keySet());
        programDoubleList.setBeanType(ProgramDTO.class);
        searchDateCombo.setBeanType(SearchDateDTO.class);
        // Values from SwingConstants: 4 is RIGHT, 0 is CENTER, and 2 (used below) is LEFT.
        andLabel.setHorizontalAlignment(4);
        cancelBouton.setAlignmentX(0.5f);
        selectBouton.setAlignmentX(0.5f);
        availableProgramLabel.setHorizontalAlignment(0);
        selectedProgramLabel.setHorizontalAlignment(0);
        // From here on, the double list reads and writes the model's selectedPrograms.
        programDoubleList.setBean(model);
        // The empty borders add vertical spacing: 10 pixels above and below the photo option, and
        // 10 above the modified-only option.
        enablePhotoCheckBox.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        enablePhotoCheckBox.setHorizontalAlignment(2);
        onlyDirtyCheckBox.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        onlyDirtyCheckBox.setHorizontalAlignment(2);
        datesPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        searchDateCombo.setBean(model);
        // The mnemonic is the first character of the translated text, with 'Z' given to
        // getFirstCharAt as the fallback.
        cancelBouton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.cancel.mnemonic"), 'Z'));
        cancelBouton.setIcon(SwingUtil.createActionIcon("cancel"));
        selectBouton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.select.mnemonic"), 'Z'));
        selectBouton.setIcon(SwingUtil.createActionIcon("validate"));
    }

    /**
     * The order matters. beforeInit runs before anything exists, the model and broker come before
     * the widgets that use them, all components exist before $registerDefaultBindings and
     * $completeSetup, and afterInit sees a fully built and bound panel. The early return makes a
     * second call do nothing once setup has completed.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);
        $objectMap.put("programSelectUI", programSelectUI);
        createModel();
        createBroker();
        createProgramStatusFilter();
        createInitialProgramCodes();
        createFileSynchro();
        createPhotoSynchro();
        // Unnamed containers are still registered in $objectMap under their "$" ids, so
        // getObjectById can find them.
        $JPanel0 = new JPanel();
        $objectMap.put("$JPanel0", $JPanel0);
        $JPanel0.setName("$JPanel0");
        $JPanel0.setLayout(new BorderLayout());
        $Table0 = new Table();
        $objectMap.put("$Table0", $Table0);
        $Table0.setName("$Table0");
        createAvailableProgramLabel();
        createSelectedProgramLabel();
        createProgramDoubleList();
        createOptionsPanel();
        $JSeparator0 = new JSeparator(SwingConstants.HORIZONTAL);
        $objectMap.put("$JSeparator0", $JSeparator0);
        $JSeparator0.setName("$JSeparator0");
        createEnablePhotoCheckBox();
        createOnlyDirtyCheckBox();
        createDatesPanel();
        createDateLabel();
        createSearchDateCombo();
        createStartDateEditor();
        createAndLabel();
        createEndDateEditor();
        $JPanel1 = new JPanel();
        $objectMap.put("$JPanel1", $JPanel1);
        $JPanel1.setName("$JPanel1");
        $JPanel1.setLayout(new GridLayout(1, 0));
        createCancelBouton();
        createSelectBouton();
        // The root panel uses BorderLayout, which addChildrenToProgramSelectUI relies on for its
        // center and "Last" placement.
        setName("programSelectUI");
        setLayout(new BorderLayout());
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }

    /**
     * Registers six one-way bindings. Each one listens to a single model property, copies it into
     * one widget, and is detached by removeDataBinding. The opposite direction, from widget to
     * model, goes through the handler or through the bean-aware double list and combo.
     */
    private void $registerDefaultBindings() {
        // enablePhotoCheckBox.selected
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_ENABLE_PHOTO_CHECK_BOX_SELECTED, true) {


                        // Attaches this binding as a listener for "enablePhoto" only, so changes
                        // to other model properties do not trigger it.
                        @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("enablePhoto", this);
                }
            }


                        // Copies the model flag into the check box. The resulting item event goes
                        // back to the handler with "enablePhoto".
                        @Override
            public void processDataBinding() {
                if (model != null) {
                    enablePhotoCheckBox.setSelected(model.isEnablePhoto());
                }
            }


                        @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("enablePhoto", this);
                }
            }

        });
        // onlyDirtyCheckBox.selected
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_ONLY_DIRTY_CHECK_BOX_SELECTED, true) {


                        @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("dirtyOnly", this);
                }
            }


                        // Shows the model's dirtyOnly flag. With a null model, the box keeps
                        // whatever state it had.
                        @Override
            public void processDataBinding() {
                if (model != null) {
                    onlyDirtyCheckBox.setSelected(model.isDirtyOnly());
                }
            }


                        @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("dirtyOnly", this);
                }
            }

        });
        // searchDateCombo.selectedItem
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SEARCH_DATE_COMBO_SELECTED_ITEM, true) {


                        @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("searchDate", this);
                }
            }


                        // Selects the model's current search date mode in the combo.
                        @Override
            public void processDataBinding() {
                if (model != null) {
                    searchDateCombo.setSelectedItem(model.getSearchDate());
                }
            }


                        @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("searchDate", this);
                }
            }

        });
        // startDateEditor.date
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_START_DATE_EDITOR_DATE, true) {


                        @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("startDate", this);
                }
            }


                        // Pushes the model's start date into the picker. With a null model, the
                        // picker is left unchanged.
                        @Override
            public void processDataBinding() {
                if (model != null) {
                    startDateEditor.setDate(model.getStartDate());
                }
            }


                        @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("startDate", this);
                }
            }

        });
        // endDateEditor.date
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_END_DATE_EDITOR_DATE, true) {


                        @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("endDate", this);
                }
            }


                        // Pushes the model's end date into the picker.
                        @Override
            public void processDataBinding() {
                if (model != null) {
                    endDateEditor.setDate(model.getEndDate());
                }
            }


                        @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("endDate", this);
                }
            }

        });
        // selectBouton.enabled
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECT_BOUTON_ENABLED, true) {


                        @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("selectedPrograms", this);
                }
            }


                        // Select is enabled only when at least one program is chosen. For example,
                        // an empty list disables the button, one program enables it, and a null
                        // list leaves the button's state as it was.
                        @Override
            public void processDataBinding() {
                if (model != null && model.getSelectedPrograms() != null) {
                    selectBouton.setEnabled(!model.getSelectedPrograms().isEmpty());
                }
            }


                        // Stops listening to "selectedPrograms". The button then stays in whatever
                        // enabled state it last had.
                        @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("selectedPrograms", this);
                }
            }

        });
    }


}

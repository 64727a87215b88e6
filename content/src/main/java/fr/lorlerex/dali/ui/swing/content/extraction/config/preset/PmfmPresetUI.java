/*
 * Builds a modal, resizable dialog in which a pmfm table sits above a filterable double list of
 * qualitative values, followed by a second double list of result pmfms and a row holding cancel
 * and validate buttons. Each constructor first sets the owner and, where given, the context, then
 * calls $initialize. That method takes the model from the context, creates the components,
 * registers two bindings and hands over to $completeSetup, which assembles the layout, applies the
 * bindings, attaches the model and installs validation. The handler is called before and after
 * that sequence. The buttons forward to the handler, and the bindings keep the value list and
 * validate button enabled from model state.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.config.preset;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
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
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

/**
 * Acts as its own JAXX context and validator host, so the handler and the validation utilities can
 * reach components, context values and validators through this dialog.
 */
public class PmfmPresetUI extends JDialog implements  DaliUI<PmfmPresetUIModel, PmfmPresetUIHandler>, JAXXObject , JAXXValidator
{


/**
 * Binding ids are the keys of $bindings and are also what applyDataBinding, processDataBinding and
 * removeDataBinding look up, so they must match the ids passed to the DefaultJAXXBinding
 * instances.
 */
public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";
public static final String BINDING_VALUE_DOUBLE_LIST_ENABLED = "valueDoubleList.enabled";
/**
 * Compressed object descriptor, decoded on demand by $getJAXXObjectDescriptor.
 */
private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAM1XzW8bRRSfuHESJ2lD81naBpIUQULRhjaIDwXoh5OItEmJ4rRU5MJ4d2xPNd7dzs42dqMg/gT+BLhzQeLGCXHgAJceuCAu/AEIcYAj4s3s7qzXWX9UDqKRsrL3vfeb33tv5vfGX/2Osh5H8w9wrWZw3xa0SoxbN+7f/7D4gJhijXgmp65wOAr++jIos49GLP3eE+jS/pYMXw7Dl/NO1XVsYjdEr26hYU/UGfEqhAiBZpMRpuctF7R5teb6PELVpNJQv/jzj8zn1mdfZhCqucBuElKZ6xQVZ9K/hTLUEmgcVnqElxm2y0CDU7sMfE/Ld3mGPe8OrpKH6FM0uIUGXMwBTKCF7lNWGCq+5go06lZL1R1OPCLubgq0UeIGLXFSJdywMKOGTw3vABgYpmMLADRITXBsCurY8lWJlg1XRRs7DUCuq1YYEChbdSzCBLp9MsDbEi1Gzz0CKAtDegJdThRaG8JVCvJ5L3oZIwy9dGsH24S9DmWXFa6F/sFb6ZTTvmNxrbR1Uj7GtcuEdNnDRUYKJncYk34CzSSQY4sMmoqT0bECGQ3leuhji9MyWYlrJqRXkJMKkAgzGmgEkveJl+Q4dSzlK9o2q21ngChlEnILF2XfkkVRL6XrizritEcYnExiadulpMOYYrPm+BKUerBZ8+2TM6PNaxQJto31GmwPi1g34UuMkqQ9Ak3xWcuuRBlf1bYlbZvUGe8qjGQal+PORnm2d5sMmUArk2QXk8tGlFY0pXifjZrYNgm76QsBZwNNJFoQvJWeK4mGUyu2vBWaObqQOBSga0asa7Hw9O2jLPfhtUDn9o9L4S6YAhE81ySCElBZ/5me+PnbX7/ZiJTvPKw9leraINygSC53XMIFlUuPBbLnC8qWt7G7uo9yQc2Vql9MIVYIzUAO1jsrww0ZbnyAvQpAZAd/+e776U+enEKZDTTMHGxtYOm/iXKiAo2qOMyqudeuK0ajB0PwfA7+Twk0XKJMEB4cxn7BfSJ3esU5WCOmwwPByZYw86RZblOBBg+V1B3VoE4XU+qkyRZzP/w1Ufj6elSrPuD+fEv3uF7Zj9EAtRm1iZoT4QhInQsjrkd8y4mlPk38Ecj/dPrpCvXxmnrm0wqUg/LRx4n6ZAUV8uu80vcUOYczYYQ+cixgFobWfLnMbVUK+WkbNc0ltwOfPoEGig63YCehncOb6lPQ6bphcoIF2ZPLWoFlUSwutKEYLBoQXVhaOkpj1zwJnobg3RMiGJezFcu0YdSJaQbCKg6nj0F5MLvBaNmuqhvGzKEaN3nH9gRsd8/Ir9/ZW989kj0EngJdUJSDc2NoUTWYFMo0dk2j5r8jdr6RWKTirXklB9rTdPajE+psML7b97ZxxnfiCMd1HLMDXPcKoFuFMD19bodCEa5DT6Lc7yl0EDViyw6B88uBvBllIgpQbthT0Tx0DhaX5ubfm7N9xtJPS9MN4P+oaTCWO9S04Rbx7JyT1AvKM3Na0q5FXfS3Yc81Icibk5dah7SbVael+mGS0Ctv29s2qTo2NaPywx2zKveJumgZVW0dDjbQpvxRggYCsy7N+PFQ2DTCcdgedfdauaROt8YbXqccssdymG1cJfylQ1pmgU2TuEJnMZkW3JxHC6dYDs6GckA99aNqsbVKRRfTbk49w3UHnNGZd2E9PFektgWb9f1j0H3yOdwRUb7+UT5+SkeY6BlhumeEF3pGmOvmvMk76l7dJW1wXumZyas9I7zWFcJvbRCu9szhjS7q2U/N4KdWC4w3u2LxdxuEdwDhX7F50vUOEwAA";

    /** Logger. */
    private static final Log log = LogFactory.getLog(PmfmPresetUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Ids of bindings currently being processed; processDataBinding consults it to stop a binding
     * from re-entering itself while its own update is running.
     */
    protected List<Object> $activeBindings = new ArrayList<>();
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /**
     * TreeMap keeps bindings ordered by id, so getDataBindings and the bulk apply in
     * $completeSetup visit them in sorted id order rather than registration order.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    protected Map<String, Object> $objectMap = new HashMap<>();
    protected Map<?, ?> $previousValues = new HashMap<>();

    /**
     * Stays false until $completeSetup starts. The addChildrenTo methods and the binding methods
     * do nothing while it is false, and $initialize returns at once once it is true, so setup runs
     * only once per instance.
     */
    private boolean allComponentsCreated;
    /**
     * Backing store for every getContextValue, setContextValue and removeContextValue call;
     * createModel reads the model from here.
     */
    protected final  JAXXContext delegateContext = new DefaultJAXXContext();

    protected JLabel availableLabel;
    protected JLabel availableResultLabel;
    protected JButton cancelButton;
    /**
     * Created during field initialisation, which runs after the JDialog super constructor and
     * before the constructor body, so the handler already exists when $initialize calls
     * beforeInit.
     */
    protected final  PmfmPresetUIHandler handler = createHandler();
    protected PmfmPresetUIModel model;
    protected JPanel pmfmPresetPanel;
    /**
     * Self reference used where the dialog is addressed by name, for example in pack and
     * getContentPane, and stored in the object map under "pmfmPresetUI".
     */
    protected  PmfmPresetUI pmfmPresetUI = this;
    protected SwingTable pmfmTable;
    /**
     * Ties validation of the model property presetValid to the scroll pane. The pane is wrapped in
     * a JxLayer in addChildrenToPmfmPresetPanel so the validation UI can draw over it.
     */
    @ValidatorField(validatorId="validator", propertyName="presetValid", editorName="pmfmTableScrollPane")
    protected JScrollPane pmfmTableScrollPane;
    protected JPanel resultPanel;
    /**
     * Ties validation of resultValid to the result pmfm list, which addChildrenToResultPanel
     * likewise wraps in a JxLayer.
     */
    @ValidatorField(validatorId="validator", propertyName="resultValid", editorName="resultPmfmDoubleList")
    protected ExtendedBeanDoubleList<PmfmDTO> resultPmfmDoubleList;
    protected JLabel selectedLabel;
    protected JLabel selectedResultLabel;
    protected JButton validButton;
    /**
     * The validator whose bean is the model; addChildrenToValidator sets that bean and the image
     * based validation UI.
     */
    @Validator(validatorId="validator")
    protected SwingValidator<PmfmPresetUIModel> validator;
    /**
     * Empty until $completeSetup replaces it with the ids that SwingValidatorUtil.detectValidators
     * finds, so getValidator returns null for any id before then.
     */
    protected List<String> validatorIds =  new ArrayList<>();
    protected ExtendedBeanDoubleList<QualitativeValueDTO> valueDoubleList;
    protected JPanel valuesPanel;

    private JPanel $JPanel0;
    private JPanel $JPanel1;
    private JPanel $JPanel2;
    private JPanel $JPanel3;

    /**
     * Takes its owner from the application's main UI and stores the application context on the
     * dialog before $initialize. createModel therefore depends on that context already holding a
     * PmfmPresetUIModel.
     */
    public PmfmPresetUI(DaliUIContext context) {
        super(context.getMainUI());
        ApplicationUIUtil.setApplicationContext(this, context);

        $initialize();
    }

    public PmfmPresetUI(Window owner) {
        super(owner);

        $initialize();
    }

    /**
     * Links this dialog's context to the parent context before $initialize, so createModel can
     * find the model there. The other constructors taking parentContext follow the same order.
     */
    public PmfmPresetUI(JAXXContext parentContext, Window owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Dialog owner, String title) {
        super(owner, title);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Dialog owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Window owner, String title, Dialog.ModalityType modalityType) {
        super(owner, title, modalityType);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType) {
        super(owner, title, modalityType);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Window owner, String title) {
        super(owner, title);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Window owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Window owner, Dialog.ModalityType modalityType) {
        super(owner, modalityType);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Window owner, Dialog.ModalityType modalityType) {
        super(owner, modalityType);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Frame owner, String title) {
        super(owner, title);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Frame owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Frame owner, boolean modal) {
        super(owner, modal);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Frame owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Frame owner) {
        super(owner);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Frame owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    /**
     * With no context set up, createModel may yield a null model; the bindings check for null and
     * do nothing in that case.
     */
    public PmfmPresetUI() {

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext) {
        super();
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Dialog owner, boolean modal) {
        super(owner, modal);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Dialog owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Dialog owner) {
        super(owner);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Dialog owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }

    public PmfmPresetUI(Frame owner, String title, boolean modal) {
        super(owner, title, modal);

        $initialize();
    }

    public PmfmPresetUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);

        $initialize();
    }




    /**
     * Decodes the compressed descriptor string on each call; the result is not cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * Applies the binding, which registers its property listener, only once the components exist
     * and the id is registered. It then processes the binding, so the component reflects the
     * current model value straight away.
     */
    public void applyDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        processDataBinding($binding);
    }

    /**
     * Overridden to call the superclass unchanged; declaring it public widens the protected method
     * inherited from Component, so code outside the class hierarchy can fire property changes on
     * the dialog.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    /**
     * Returns null for an unregistered id; the callers here check containsKey before using the
     * result.
     */
    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    /**
     * Copies the values into a new array, so the caller can modify it without touching the
     * registry.
     */
    public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * Unless forced, a binding already in $activeBindings is skipped, which breaks loops where
     * updating a component fires the same binding again. For example, if valueDoubleList.enabled
     * is running and triggers itself, the inner call returns at once.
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
        } finally {
            // Removal sits in finally so an exception in the binding cannot leave its id marked as
            // active and block every later update.
            $activeBindings.remove($binding);
        }
    }

    /**
     * Non-forced variant; this is what applyDataBinding uses.
     */
    public void processDataBinding(String $binding) {
        processDataBinding($binding, false);
    }

    /**
     * A second binding with the same id replaces the first in the map.
     */
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Detaches the binding's listener but keeps it in $bindings, so it can be applied again later
     * by id.
     */
    public void removeDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }

    /**
     * Shorthand for the unnamed entry, with the name passed as null.
     */
    public <T> T getContextValue(Class<T> clazz) {
        return delegateContext.getContextValue(clazz, null);
    }

    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return delegateContext.<T>getContextValue(clazz, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> klazz) {
        return SwingUtil.getParentContainer(this, klazz);
    }

    public <O extends Container> O getParentContainer(Object o,Class<O> klazz) {
        return SwingUtil.getParentContainer(o, klazz);
    }

    public <T> void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    @Override
    public <T> void setContextValue(T context) {
        delegateContext.setContextValue(context, null);
    }

    @Override
    public <T> void setContextValue(T context, String name) {
        delegateContext.setContextValue(context, name);
    }

    /**
     * Returns the object under that id only if validator detection listed it; otherwise null, even
     * when the object map holds something under the id.
     */
    public SwingValidator<?> getValidator(String id) {
        return validatorIds.contains(id) ? (SwingValidator<?>) getObjectById(id) : null;
    }

    public List<String> getValidatorIds() {
        return validatorIds;
    }

    /**
     * Scans this dialog's ValidatorField annotations, such as those on pmfmTableScrollPane and
     * resultPmfmDoubleList.
     */
    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }

    /**
     * Reached through a listener that createCancelButton builds from this method's name as a
     * string, so renaming the method breaks the button without a compile error.
     */
    public void doActionPerformed__on__cancelButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.cancel();
    }

    /**
     * Wired by name in createValidButton, like the cancel handler; the button is only enabled
     * while the model is valid.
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

    public JLabel getAvailableResultLabel() {
        return availableResultLabel;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    @Override
    public PmfmPresetUIHandler getHandler() {
        return handler;
    }

    @Override
    public PmfmPresetUIModel getModel() {
        return model;
    }

    public JPanel getPmfmPresetPanel() {
        return pmfmPresetPanel;
    }

    public SwingTable getPmfmTable() {
        return pmfmTable;
    }

    public JScrollPane getPmfmTableScrollPane() {
        return pmfmTableScrollPane;
    }

    public JPanel getResultPanel() {
        return resultPanel;
    }

    public ExtendedBeanDoubleList<PmfmDTO> getResultPmfmDoubleList() {
        return resultPmfmDoubleList;
    }

    public JLabel getSelectedLabel() {
        return selectedLabel;
    }

    public JLabel getSelectedResultLabel() {
        return selectedResultLabel;
    }

    public JButton getValidButton() {
        return validButton;
    }

    public SwingValidator<PmfmPresetUIModel> getValidator() {
        return validator;
    }

    public ExtendedBeanDoubleList<QualitativeValueDTO> getValueDoubleList() {
        return valueDoubleList;
    }

    public JPanel getValuesPanel() {
        return valuesPanel;
    }



    protected JPanel get$JPanel0() {
        return $JPanel0;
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

    /**
     * Like the other addChildrenTo methods, it does nothing until allComponentsCreated is set,
     * because it relies on children created earlier in $initialize.
     */
    protected void addChildrenToPmfmPresetPanel() {
        if (!allComponentsCreated) {
            return;
        }
        // The table's scroll pane is wrapped in a JxLayer, unlike valuesPanel, so validation icons
        // can be painted over it.
        pmfmPresetPanel.add(SwingUtil.boxComponentWithJxLayer(pmfmTableScrollPane), BorderLayout.PAGE_START);
        pmfmPresetPanel.add(valuesPanel, BorderLayout.CENTER);
    }

    /**
     * The main content goes in the centre and the button row goes at the bottom of the dialog's
     * BorderLayout.
     */
    protected void addChildrenToPmfmPresetUI() {
        if (!allComponentsCreated) {
            return;
        }
        add($JPanel0, BorderLayout.CENTER);
        add($JPanel3, BorderLayout.PAGE_END);
    }

    protected void addChildrenToPmfmTableScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        pmfmTableScrollPane.getViewport().add(pmfmTable);
    }

    protected void addChildrenToResultPanel() {
        if (!allComponentsCreated) {
            return;
        }
        resultPanel.add($JPanel2, BorderLayout.PAGE_START);
        resultPanel.add(SwingUtil.boxComponentWithJxLayer(resultPmfmDoubleList), BorderLayout.CENTER);
    }

    /**
     * The UI class is set before the bean; if model is null, the validator gets a null bean.
     */
    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }

    protected void addChildrenToValuesPanel() {
        if (!allComponentsCreated) {
            return;
        }
        valuesPanel.add($JPanel1, BorderLayout.PAGE_START);
        valuesPanel.add(valueDoubleList, BorderLayout.CENTER);
    }

    protected void createAvailableLabel() {
        availableLabel = new JLabel();
        $objectMap.put("availableLabel", availableLabel);
        availableLabel.setName("availableLabel");
        availableLabel.setText(I18n.t("dali.filter.available.label"));
    }

    protected void createAvailableResultLabel() {
        availableResultLabel = new JLabel();
        $objectMap.put("availableResultLabel", availableResultLabel);
        availableResultLabel.setName("availableResultLabel");
        availableResultLabel.setText(I18n.t("dali.filter.available.label"));
    }

    protected void createCancelButton() {
        cancelButton = new JButton();
        $objectMap.put("cancelButton", cancelButton);
        cancelButton.setName("cancelButton");
        cancelButton.setText(I18n.t("dali.common.cancel"));
        cancelButton.setToolTipText(I18n.t("dali.common.cancel"));
        // The listener is created by reflection from the interface, the event method name and the
        // target method name.
        cancelButton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class,"actionPerformed",this,"doActionPerformed__on__cancelButton"));
    }

    /**
     * Protected factory called from a field initialiser, so a subclass override runs before the
     * subclass's own fields are initialised.
     */
    protected PmfmPresetUIHandler createHandler() {
        return new PmfmPresetUIHandler();
    }

    /**
     * Reads the model from the delegate context instead of creating one, so it is null unless a
     * PmfmPresetUIModel was stored before $initialize ran.
     */
    protected void createModel() {
        model = getContextValue(PmfmPresetUIModel.class);
        $objectMap.put("model", model);
    }

    protected void createPmfmPresetPanel() {
        pmfmPresetPanel = new JPanel();
        $objectMap.put("pmfmPresetPanel", pmfmPresetPanel);
        pmfmPresetPanel.setName("pmfmPresetPanel");
        pmfmPresetPanel.setLayout(new BorderLayout());
    }

    protected void createPmfmTable() {
        pmfmTable = new SwingTable();
        $objectMap.put("pmfmTable", pmfmTable);
        pmfmTable.setName("pmfmTable");
    }

    protected void createPmfmTableScrollPane() {
        pmfmTableScrollPane = new JScrollPane();
        $objectMap.put("pmfmTableScrollPane", pmfmTableScrollPane);
        pmfmTableScrollPane.setName("pmfmTableScrollPane");
    }

    protected void createResultPanel() {
        resultPanel = new JPanel();
        $objectMap.put("resultPanel", resultPanel);
        resultPanel.setName("resultPanel");
        resultPanel.setLayout(new BorderLayout());
    }

    protected void createResultPmfmDoubleList() {
        resultPmfmDoubleList = new ExtendedBeanDoubleList<>();
        $objectMap.put("resultPmfmDoubleList", resultPmfmDoubleList);
        resultPmfmDoubleList.setName("resultPmfmDoubleList");
        // Filtering is enabled and the decorator hidden; the list binds to the model property
        // selectedResultPmfms once $completeSetup calls setBean.
        resultPmfmDoubleList.setFilterable(true);
        resultPmfmDoubleList.setShowDecorator(false);
        resultPmfmDoubleList.setProperty("selectedResultPmfms");
    }

    protected void createSelectedLabel() {
        selectedLabel = new JLabel();
        $objectMap.put("selectedLabel", selectedLabel);
        selectedLabel.setName("selectedLabel");
        selectedLabel.setText(I18n.t("dali.filter.selected.label"));
    }

    protected void createSelectedResultLabel() {
        selectedResultLabel = new JLabel();
        $objectMap.put("selectedResultLabel", selectedResultLabel);
        selectedResultLabel.setName("selectedResultLabel");
        selectedResultLabel.setText(I18n.t("dali.filter.selected.label"));
    }

    protected void createValidButton() {
        validButton = new JButton();
        $objectMap.put("validButton", validButton);
        validButton.setName("validButton");
        validButton.setText(I18n.t("dali.common.validate"));
        validButton.setToolTipText(I18n.t("dali.common.validate"));
        validButton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class,"actionPerformed",this,"doActionPerformed__on__validButton"));
    }

    protected void createValidator() {
        // Built for the model class with a null context name and an empty scope array.
        validator = SwingValidator.newValidator(PmfmPresetUIModel.class, null, new NuitonValidatorScope[0]);
        $objectMap.put("validator", validator);
    }

    /**
     * The value list binds to the model property selectedValues and keeps its selected side
     * sorted, which the result list does not.
     */
    protected void createValueDoubleList() {
        valueDoubleList = new ExtendedBeanDoubleList<>();
        $objectMap.put("valueDoubleList", valueDoubleList);
        valueDoubleList.setName("valueDoubleList");
        valueDoubleList.setFilterable(true);
        valueDoubleList.setShowDecorator(false);
        valueDoubleList.setAlwaysSortSelected(true);
        valueDoubleList.setProperty("selectedValues");
    }

    protected void createValuesPanel() {
        valuesPanel = new JPanel();
        $objectMap.put("valuesPanel", valuesPanel);
        valuesPanel.setName("valuesPanel");
        valuesPanel.setLayout(new BorderLayout());
    }

    /**
     * Runs after every component exists. It sets the flag first so the addChildrenTo methods
     * proceed, builds the layout from the outside in, applies bindings, then configures beans,
     * borders and buttons before packing and installing validation.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        addChildrenToPmfmPresetUI();
        addChildrenToValidator();
        // The preset panel takes the centre of the main panel and the result panel sits below it.
        $JPanel0.add(pmfmPresetPanel, BorderLayout.CENTER);
        $JPanel0.add(resultPanel, BorderLayout.PAGE_END);
        addChildrenToPmfmPresetPanel();
        addChildrenToPmfmTableScrollPane();
        addChildrenToValuesPanel();
        $JPanel1.add(availableLabel);
        $JPanel1.add(selectedLabel);
        addChildrenToResultPanel();
        $JPanel2.add(availableResultLabel);
        $JPanel2.add(selectedResultLabel);
        $JPanel3.add(cancelButton);
        $JPanel3.add(validButton);
        // Applies every registered binding; each one adds its model listener and then updates its
        // component once.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());

        // The bean type is set here, after the component has been added to its panel and before
        // the model is attached as its bean.
        valueDoubleList.setBeanType(QualitativeValueDTO.class);

        resultPmfmDoubleList.setBeanType(PmfmDTO.class);
        pmfmPresetPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.extraction.config.pmfmPreset.title")));

        pmfmTableScrollPane.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.extraction.config.pmfmPreset.pmfm.title")));
        valuesPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.extraction.config.pmfmPreset.values.title")));
        availableLabel.setHorizontalAlignment(SwingConstants.CENTER);

        selectedLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Connects the value list to the model, which it reads and writes through the
        // selectedValues property set at creation.
        valueDoubleList.setBean(model);
        resultPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.extraction.config.pmfmPreset.result.title")));
        availableResultLabel.setHorizontalAlignment(SwingConstants.CENTER);

        selectedResultLabel.setHorizontalAlignment(SwingConstants.CENTER);
        resultPmfmDoubleList.setBean(model);
        // The mnemonic is the first character of the translated text; 'Z' is the fallback that
        // getFirstCharAt is given.
        cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.cancel.mnemonic"), 'Z'));
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));

        validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.validate.mnemonic"), 'Z'));
        validButton.setIcon(SwingUtil.createActionIcon("accept"));
        // Packs after all children, borders and icons are in place, so the dialog's preferred size
        // reflects them.
        pmfmPresetUI.pack();
        // Detection needs the validator already in the object map and its fields annotated;
        // installing the UI afterwards relies on this list.
        validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    /**
     * Creation order matters: the model exists before the validator and bindings, containers are
     * created before their children, and nothing is added to a container until $completeSetup.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        // init components
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The handler sees the dialog before any component or model exists; afterInit at the end
        // sees it fully built.
        handler.beforeInit(this);
        $objectMap.put("pmfmPresetUI", pmfmPresetUI);
        createModel();
        createValidator();
        $JPanel0 = new JPanel();
        $objectMap.put("$JPanel0", $JPanel0);
        $JPanel0.setName("$JPanel0");
        $JPanel0.setLayout(new BorderLayout());
        createPmfmPresetPanel();
        createPmfmTableScrollPane();
        createPmfmTable();
        createValuesPanel();
        $JPanel1 = new JPanel();
        $objectMap.put("$JPanel1", $JPanel1);
        $JPanel1.setName("$JPanel1");
        // GridLayout with zero columns places the two labels side by side in a single row of equal
        // cells; $JPanel2 and $JPanel3 use the same layout.
        $JPanel1.setLayout(new GridLayout(1, 0));
        createAvailableLabel();
        createSelectedLabel();
        createValueDoubleList();
        createResultPanel();
        $JPanel2 = new JPanel();
        $objectMap.put("$JPanel2", $JPanel2);
        $JPanel2.setName("$JPanel2");
        $JPanel2.setLayout(new GridLayout(1, 0));
        createAvailableResultLabel();
        createSelectedResultLabel();
        createResultPmfmDoubleList();
        $JPanel3 = new JPanel();
        $objectMap.put("$JPanel3", $JPanel3);
        $JPanel3.setName("$JPanel3");
        $JPanel3.setLayout(new GridLayout(1, 0));
        createCancelButton();
        createValidButton();
        setName("pmfmPresetUI");
        // The content pane is set to BorderLayout so that the add calls in
        // addChildrenToPmfmPresetUI can place children with BorderLayout constraints.
        pmfmPresetUI.getContentPane().setLayout(new BorderLayout());
        setResizable(true);

        setTitle(I18n.t("dali.extraction.config.pmfm.title"));
        setModal(true);
        // Bindings are registered here but not yet applied; $completeSetup applies them once all
        // components exist.
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }

    /**
     * Both bindings watch a single model property and skip all work while model is null.
     */
    private void $registerDefaultBindings() {
        // Enables the value list only while the model reports a single selected row. For example,
        // a null singleSelectedRow disables it and any row enables it.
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
                    // Recomputed each time singleSelectedRow changes, through the listener added
                    // in applyDataBinding.
                    valueDoubleList.setEnabled(model.getSingleSelectedRow() != null);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("singleSelectedRow", this);
                }
            }
        }
        );
        // Mirrors the model's valid property onto the validate button, so validation cannot be
        // confirmed while the model is invalid.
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
                    // Evaluated once when bindings are applied and again on each change to the
                    // model's valid property.
                    validButton.setEnabled(model.isValid());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("valid", this);
                }
            }
        }
        );
    }


}

/*
 * Builds a Swing tab that shows one photo at a time in a viewer with navigation controls, above a
 * table of photos with import, download, delete and export buttons, and keeps those buttons'
 * states in step with a model. Every constructor ends in initialize, which creates each component
 * and records it by id in objectMap, registers the property bindings, then calls completeSetup to
 * assemble the layout, apply the bindings, set icons and install validation. The handler is called
 * before and after that build. The model is read from this UI's JAXX context, so it must be
 * available there before initialize runs; every binding skips its work while the model is null.
 * Navigation and delete clicks are routed through the doActionPerformed methods to the handler,
 * while import, download and export buttons carry an action class in a client property instead of
 * a listener.
 */
package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.dali.ui.swing.util.image.PhotoViewer;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.EnumValueComboBox;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;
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
 * Panel that is at once a JAXX object (components by id, bindings, context), a validator host and
 * a help-aware UI, with PhotosTabUIModel as model and PhotosTabUIHandler as handler.
 */
public class PhotosTabUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<PhotosTabUIModel, PhotosTabUIHandler>, JAXXObject, JAXXValidator {
    /**
     * Binding ids, each naming the component property it drives; they are the keys under which
     * registerDefaultBindings stores the bindings in the bindings map.
     */
    public static final String BINDING_DELETE_PHOTO_BUTTON_ENABLED = "deletePhotoButton.enabled";
    public static final String BINDING_DOWNLOAD_PHOTO_BUTTON_ENABLED = "downloadPhotoButton.enabled";
    public static final String BINDING_EXPORT_PHOTO_BUTTON_ENABLED = "exportPhotoButton.enabled";
    public static final String BINDING_IMPORT_PHOTO_BUTTON_ENABLED = "importPhotoButton.enabled";
    public static final String BINDING_PHOTO_BLOCK_LAYER_BLOCK = "photoBlockLayer.block";
    /**
     * Compressed JAXX descriptor, decoded on demand by $getJAXXObjectDescriptor.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAKVXz2/cRBSebLNJs6Ft2tAmTUuVhqhNqOpAU5CqlLb5sVE32iZRsi2BHMKsPUmm9Xpce5x4tSriT+BPgDsXJG6cEAfOHDhQ8R8ghDhwQ4g3M2t77fX+SHcP1nrmvW+++ebNe8/f/omyroOuP8e+rzmexWmFaGuLOzsb5edE5yvE1R1qc+Yg9evLoMwuGjbCcZejd3eLwn2u7j63zCo2s4jV4L1QRDmXV03iHhLCOXon7qG77tx2OL3g254ToIak0lC//vuvzFfGl99kEPJtYDcBW5ns5BXtpL+IMtTg6AKsdITnTGwdAA2HWgfA94wYWzax667jCnmJvkCDRTRgYwfAOJrqfssSQ/r7Nkc5+5BxVsLlpwWOHuw7Gt13SIU4moFNqnlUc49hfU1nFgc4jZVd4hxhTpmlSU9tUzxdCWDbEneAo2yFGcTkaLk3wCcCJUIdKDvsBXE4utkSdgXeHoPPkrSMXIeOYMLAoANHt2InEk7UEbbF81kwGCGck+yWTKa/KOKqYPFRA4uXHjYcekDmIyq2ife1TzDl0gdGpFujSqen1zaxRcz34cjF6fp1TzUqjIZC22G5/DNKjsXScy0F8Dg1NVrBB0QJqTwEyHjTuh+I94n43Mg+hTskXZc8zuGU0GiMmxoV1tdCp1HbIUeUeW6Dn5iaipspCQuWQfwiLov4iG9bDiZcLOLzDqgQzx1MLvCqTVYotpmDKzhc5mbc6mLMCq5QmS0xn6N77c9ZD+6alre8CkSORwLfOP7Ivmea27pDiNVBIgh+k4RBMBGPhDPTawDCTFMYQOiMxTSMpoT5fOiVi4A50trviAsrdRGkg4D4sCl67oTc5pvm5sO5hXDuPAWdnNST+jiKJIMdWybDRnuz85AXCCftjQIyd9PIEL8VmbwNWftKLEdAPdCiehAl7L5dlHU8GOZofLe5hGzBlCoe44niIQDl7H+XRn/94ffvV4OKcQ3Wvphq2lDwIJPbDrMhEVCx9DlVLsTNn3uC7YVdNOSCPLqqhldTiG3Xp4EcrHdeuKvE8Ri7hwCRHXz940+XPv/lFMqsopw4jlUs7AtoiB86oAIzDd9++Egyeuv4NDxHBDcIsz1bSF6Cm8TRlZpIx08LWn6lUCpsrO9tLq7ni3ulTzfzr3xQ5WqKKiG18tDP/4xuf/coUKYPmF5uaR6pk/0MDVDLpBaR1bReKFOr57DtEs9gUUFMK5EoViPtevZel8+tJgkyokoxxxBJ+l5tSf5T2lU1uPmYkxLlJjHUzAyfmZLpW1U+ee+mZmdfwZnuhXWpnirHaqnGIKRg8kwqJP7toOYs0ol1FlLkHrZtk+qyEi/q4snR27WCvLPqXdOFLEAuh+V7QdRwEFuacNTPIVUDkOQISbECHsHcMGfMLFG7JE0uNmxDWWgcehQ0SCxBGTqg92qygdAOCN+IGgTZDszMatTNG1TufyZ9/82p5k0VuFRbqSekdhqcdauWfuiw2wktRhs2GiS2pBhjKTZJORZr10M9VMQTY4sdu0qLis2rM7OTN25MKiPqBpzzCqCFSmm5tpNO/cnTV4k4/fSDudanryyS293s+vTFpjtLkx4jTSXkzW9J3u94S1S9SdcpmGutk7JI6vTwhGGhaLYPiubC2EmWvsRWB6EZrFDipKE3dZcnBR8CcJ0Y0G2lRnRKH3pi+q5Hj3A6frIbPTE25HyrhTTJNraLSnPaFKVhVXzTQHVIa15fhQHXGE3CVJO+aURSmuVOXE4l9pmLOt2QwESSQKNNPPKvtTYVVyA9sBK9dRfyZcviwwyiphZckCIkQ2h6Z0QFPlOuf7YtM1MofLt2iC3DhI4Zbtsys/Yp2Kn/MB/7xmtxtZJfkF1Ez4CJqwz2g87eh14AT5apJQg+aILvE89cR0Qx/Jt4vE5HuNwzwt2eEe53datMemBVIHR22iA96orLH20QlnpGWOkZ4XEXevRTXX3BtMC43hWLf9sgTPeMMNszwq2eEe70jNBdTLVD6C6m2iF0F1PtEERM/Q+Uucy9axUAAA==";
    private static final Log log = LogFactory.getLog(PhotosTabUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Ids of bindings currently being processed; processDataBinding checks it so a binding whose
     * update triggers itself again does not recurse.
     */
    protected List<Object> activeBindings = new ArrayList<>();
    protected Map<String, Object> bindingSources = new HashMap<>();
    /**
     * A TreeMap, so getDataBindings returns the bindings sorted by id rather than in registration
     * order.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<>();
    /**
     * Every created component keyed by id, including the unnamed panels stored under "$JPanel0" to
     * "$JPanel4" and "$JScrollPane0"; getObjectById and getValidator read from here.
     */
    protected Map<String, Object> objectMap = new HashMap<>();
    protected Map<?, ?> previousValues = new HashMap<>();
    /**
     * Set to true at the start of completeSetup; until then the binding methods and the
     * addChildren methods do nothing, and once set, initialize returns immediately.
     */
    private boolean allComponentsCreated;
    /**
     * Backing store for all get/set/removeContextValue calls; createModel reads the model from it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected DaliHelpBroker broker;
    protected JButton deletePhotoButton;
    protected JButton downloadPhotoButton;
    protected JButton exportPhotoButton;
    protected JButton firstPhotoButton;
    protected JButton fullScreenButton;
    /**
     * Created by a field initializer, so it exists before any constructor body calls initialize
     * and can receive beforeInit.
     */
    protected final PhotosTabUIHandler handler = createHandler();
    protected JButton importPhotoButton;
    protected JButton lastPhotoButton;
    /**
     * Taken from the context in createModel and may be null; every binding checks for null before
     * touching it.
     */
    protected PhotosTabUIModel model;
    protected JButton nextPhotoButton;
    protected WaitBlockingLayerUI photoBlockLayer;
    protected JLabel photoIndexLabel;
    /**
     * Self-reference stored in objectMap under "photoTabUI".
     */
    protected PhotosTabUI photoTabUI = this;
    protected SwingTable photoTable;
    /**
     * Marks this panel as the editor of the "instance" property for the validator with id
     * "validator"; the annotation is read by SwingValidatorUtil when validator fields are
     * detected.
     */
    @ValidatorField(validatorId = "validator", propertyName = "instance", editorName = "photoTablePanel")
    protected JPanel photoTablePanel;
    protected PhotoViewer<PhotosTableRowModel> photoViewer;
    protected JButton previousPhotoButton;
    protected EnumValueComboBox<PhotoViewType> typeDiaporamaComboBox;
    protected JLabel typeDiaporamaLabel;
    /**
     * Annotation lets detectValidators in completeSetup find this field and add "validator" to
     * validatorIds.
     */
    @Validator(validatorId = "validator")
    protected SwingValidator<PhotosTabUIModel> validator;
    /**
     * Empty until completeSetup replaces it with the ids found by detectValidators, so
     * getValidator returns null for every id before that.
     */
    protected List<String> validatorIds = new ArrayList<>();
    /**
     * Unnamed container panels; initialize names them "$JPanel0" to "$JPanel4" and completeSetup
     * fills them.
     */
    private JPanel mainPanel;
    private JPanel navigationPanel;
    private JPanel tableActionsPanel;
    private JPanel leftActionsPanel;
    private JPanel exportActionsPanel;
    private JScrollPane tableScrollPane;

    /**
     * Sets the parent UI before building, so it is in place when initialize and the handler's
     * beforeInit run.
     */
    public PhotosTabUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    /**
     * Without a parent context the model lookup in createModel runs against this UI's own context
     * only; bindings then skip their work while the model is null.
     */
    public PhotosTabUI() {
        initialize();
    }

    /**
     * Links the parent context first, because initialize reads the model from this UI's context.
     */
    public PhotosTabUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public PhotosTabUI(boolean doubleBuffered) {
        super(doubleBuffered);
        initialize();
    }

    public PhotosTabUI(JAXXContext parentContext, boolean doubleBuffered) {
        super(doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public PhotosTabUI(LayoutManager layout) {
        super(layout);
        initialize();
    }

    public PhotosTabUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public PhotosTabUI(LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        initialize();
    }

    public PhotosTabUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * Decodes the compressed descriptor on every call; nothing is cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * Attaches the binding's listeners only when components exist and the id is registered, then
     * always processes it once so the target immediately reflects the current model state; an
     * unknown id does nothing in either step.
     */
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    /**
     * Re-declared public so binding objects and other callers outside the component can fire
     * property changes on this panel.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    /**
     * Returns null for an id that was never registered.
     */
    public JAXXBinding getDataBinding(String bindingId) {
        return bindings.get(bindingId);
    }

    /**
     * Snapshot array; later registrations do not change an array already returned.
     */
    public JAXXBinding[] getDataBindings() {
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    public Object getObjectById(String id) {
        return objectMap.get(id);
    }

    /**
     * Unless forced, a binding already in progress is skipped, which breaks cycles where setting a
     * component fires a change that re-enters the same binding. The id is removed in finally so an
     * exception does not leave the binding permanently blocked.
     */
    public void processDataBinding(String binding, boolean force) {
        if (!force && activeBindings.contains(binding)) {
            return;
        }
        activeBindings.add(binding);
        try {
            if (allComponentsCreated && bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }

        } finally {

            activeBindings.remove(binding);

        }
    }

    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /**
     * A second binding with the same id replaces the first in the map.
     */
    public void registerDataBinding(JAXXBinding binding) {
        bindings.put(binding.getId(), binding);
    }

    /**
     * Detaches the binding's listeners but leaves it registered, so applyDataBinding can attach it
     * again later.
     */
    public void removeDataBinding(String binding) {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * Passing a null name reads the unnamed entry for that class.
     */
    public <T> T getContextValue(Class<T> clazz) {
        return delegateContext.getContextValue(clazz, null);
    }

    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return delegateContext.getContextValue(clazz, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        // Walks up from this panel to the nearest enclosing container of the given class.
        return SwingUtil.getParentContainer(this, klass);
    }

    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        return SwingUtil.getParentContainer(o, klass);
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
     * Looks up only ids recorded in validatorIds, then casts the objectMap entry; for example
     * "validator" returns the SwingValidator made in createValidator once completeSetup has run,
     * and null before.
     */
    public SwingValidator<?> getValidator(String validatorId) {
        return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
    }

    public List<String> getValidatorIds() {
        return validatorIds;
    }

    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }

    /**
     * Logs the event at debug level, then asks the handler to remove photos.
     */
    public void doActionPerformed__on__deletePhotoButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.removePhoto();
    }

    /**
     * Each navigation button follows the same pattern: debug log, then one handler call; this one
     * goes to the first photo.
     */
    public void doActionPerformed__on__firstPhotoButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.firstPhoto();
    }

    /**
     * Delegates the full-screen request to the handler.
     */
    public void doActionPerformed__on__fullScreenButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.fullScreen();
    }

    /**
     * Delegates to the handler to show the last photo.
     */
    public void doActionPerformed__on__lastPhotoButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.lastPhoto();
    }

    /**
     * Delegates to the handler to show the next photo.
     */
    public void doActionPerformed__on__nextPhotoButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.nextPhoto();
    }

    /**
     * Delegates to the handler to show the previous photo.
     */
    public void doActionPerformed__on__previousPhotoButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.previousPhoto();
    }

    @Override
    public DaliHelpBroker getBroker() {
        return broker;
    }

    public JButton getDeletePhotoButton() {
        return deletePhotoButton;
    }

    public JButton getDownloadPhotoButton() {
        return downloadPhotoButton;
    }

    public JButton getExportPhotoButton() {
        return exportPhotoButton;
    }

    public JButton getFirstPhotoButton() {
        return firstPhotoButton;
    }

    public JButton getFullScreenButton() {
        return fullScreenButton;
    }

    @Override
    public PhotosTabUIHandler getHandler() {
        return handler;
    }

    public JButton getImportPhotoButton() {
        return importPhotoButton;
    }

    public JButton getLastPhotoButton() {
        return lastPhotoButton;
    }

    @Override
    public PhotosTabUIModel getModel() {
        return model;
    }

    public JButton getNextPhotoButton() {
        return nextPhotoButton;
    }

    public WaitBlockingLayerUI getPhotoBlockLayer() {
        return photoBlockLayer;
    }

    public JLabel getPhotoIndexLabel() {
        return photoIndexLabel;
    }

    public SwingTable getPhotoTable() {
        return photoTable;
    }

    public JPanel getPhotoTablePanel() {
        return photoTablePanel;
    }

    public PhotoViewer<PhotosTableRowModel> getPhotoViewer() {
        return photoViewer;
    }

    public JButton getPreviousPhotoButton() {
        return previousPhotoButton;
    }

    public EnumValueComboBox<PhotoViewType> getTypeDiaporamaComboBox() {
        return typeDiaporamaComboBox;
    }

    public JLabel getTypeDiaporamaLabel() {
        return typeDiaporamaLabel;
    }

    public SwingValidator<PhotosTabUIModel> getValidator() {
        return validator;
    }

    /**
     * Installs help on the component through the broker passed in, not the field.
     */
    @Override
    public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
        broker.installUI(c, helpId);
    }

    /**
     * Uses the broker field, so it needs initialize to have run createBroker.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel getMainPanel() {
        return mainPanel;
    }

    protected JPanel getNavigationPanel() {
        return navigationPanel;
    }

    protected JPanel getTableActionsPanel() {
        return tableActionsPanel;
    }

    protected JPanel getLeftActionsPanel() {
        return leftActionsPanel;
    }

    protected JPanel getExportActionsPanel() {
        return exportActionsPanel;
    }

    protected JScrollPane getTableScrollPane() {
        return tableScrollPane;
    }

    /**
     * Only acts after allComponentsCreated is set: the viewer area goes in the centre and the
     * table panel, wrapped by boxComponentWithJxLayer, goes at the bottom.
     */
    protected void addChildrenToPhotoTabUI() {
        if (allComponentsCreated) {
            add(mainPanel, "Center");
            add(SwingUtil.boxComponentWithJxLayer(photoTablePanel), java.awt.BorderLayout.PAGE_END);
        }
    }

    /**
     * Places the scrolling table in the centre of the table panel and its action bar below it.
     */
    protected void addChildrenToPhotoTablePanel() {
        if (allComponentsCreated) {
            photoTablePanel.add(tableScrollPane, java.awt.BorderLayout.CENTER);
            photoTablePanel.add(tableActionsPanel, java.awt.BorderLayout.PAGE_END);
        }
    }

    /**
     * Sets the validator's UI class to ImageValidationUI and binds it to the model; with a null
     * model the validator gets a null bean.
     */
    protected void addChildrenToValidator() {
        if (allComponentsCreated) {
            validator.setUiClass(ImageValidationUI.class);
            validator.setBean(model);
        }
    }

    /**
     * Help broker keyed with the help id "dali.home.help"; stored under "broker" in objectMap.
     */
    protected void createBroker() {
        objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
    }

    /**
     * Has both translated text and tooltip; clicks reach doActionPerformed__on__deletePhotoButton
     * through a listener built by JAXXUtil.
     */
    protected void createDeletePhotoButton() {
        objectMap.put("deletePhotoButton", deletePhotoButton = new JButton());
        deletePhotoButton.setName("deletePhotoButton");
        deletePhotoButton.setText(I18n.t("dali.common.delete"));
        deletePhotoButton.setToolTipText(I18n.t("dali.photo.delete.tip"));
        deletePhotoButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__deletePhotoButton"));
    }

    /**
     * No action listener here; the button carries DownloadAction in its "applicationAction" client
     * property instead.
     */
    protected void createDownloadPhotoButton() {
        objectMap.put("downloadPhotoButton", downloadPhotoButton = new JButton());
        downloadPhotoButton.setName("downloadPhotoButton");
        downloadPhotoButton.setText(I18n.t("dali.photo.download"));
        downloadPhotoButton.setToolTipText(I18n.t("dali.photo.download.tip"));
        downloadPhotoButton.putClientProperty("applicationAction", DownloadAction.class);
    }

    /**
     * Like the download button, it carries its action class, ExportAction, as a client property
     * and gets no listener.
     */
    protected void createExportPhotoButton() {
        objectMap.put("exportPhotoButton", exportPhotoButton = new JButton());
        exportPhotoButton.setName("exportPhotoButton");
        exportPhotoButton.setText(I18n.t("dali.common.export"));
        exportPhotoButton.setToolTipText(I18n.t("dali.photo.export.tip"));
        exportPhotoButton.putClientProperty("applicationAction", ExportAction.class);
    }

    /**
     * No text; completeSetup gives it an icon.
     */
    protected void createFirstPhotoButton() {
        objectMap.put("firstPhotoButton", firstPhotoButton = new JButton());
        firstPhotoButton.setName("firstPhotoButton");
        firstPhotoButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__firstPhotoButton"));
    }

    protected void createFullScreenButton() {
        objectMap.put("fullScreenButton", fullScreenButton = new JButton());
        fullScreenButton.setName("fullScreenButton");
        fullScreenButton.setText(I18n.t("dali.photo.type.fullScreen"));
        fullScreenButton.setToolTipText(I18n.t("dali.photo.type.fullScreen.tip"));
        fullScreenButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__fullScreenButton"));
    }

    /**
     * Called from the field initializer of handler, before any constructor body.
     */
    protected PhotosTabUIHandler createHandler() {
        return new PhotosTabUIHandler();
    }

    /**
     * Carries ImportAction in its "applicationAction" client property rather than a listener.
     */
    protected void createImportPhotoButton() {
        objectMap.put("importPhotoButton", importPhotoButton = new JButton());
        importPhotoButton.setName("importPhotoButton");
        importPhotoButton.setText(I18n.t("dali.common.import"));
        importPhotoButton.setToolTipText(I18n.t("dali.photo.import.tip"));
        importPhotoButton.putClientProperty("applicationAction", ImportAction.class);
    }

    protected void createLastPhotoButton() {
        objectMap.put("lastPhotoButton", lastPhotoButton = new JButton());
        lastPhotoButton.setName("lastPhotoButton");
        lastPhotoButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__lastPhotoButton"));
    }

    /**
     * Reads the unnamed PhotosTabUIModel entry from the context; the result, possibly null, is
     * stored under "model".
     */
    protected void createModel() {
        objectMap.put("model", model = getContextValue(PhotosTabUIModel.class));
    }

    protected void createNextPhotoButton() {
        objectMap.put("nextPhotoButton", nextPhotoButton = new JButton());
        nextPhotoButton.setName("nextPhotoButton");
        nextPhotoButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__nextPhotoButton"));
    }

    /**
     * Blocking layer that the loading binding turns on and off; its colour is set in completeSetup
     * from the handler's config.
     */
    protected void createPhotoBlockLayer() {
        objectMap.put("photoBlockLayer", photoBlockLayer = new WaitBlockingLayerUI());
    }

    protected void createPhotoIndexLabel() {
        objectMap.put("photoIndexLabel", photoIndexLabel = new JLabel());
        photoIndexLabel.setName("photoIndexLabel");
    }

    protected void createPhotoTable() {
        objectMap.put("photoTable", photoTable = new SwingTable());
        photoTable.setName("photoTable");
    }

    /**
     * Uses a BorderLayout because addChildrenToPhotoTablePanel places children by region; the
     * "validatorLabel" property holds the same translated text later used as the panel's border
     * title.
     */
    protected void createPhotoTablePanel() {
        objectMap.put("photoTablePanel", photoTablePanel = new JPanel());
        photoTablePanel.setName("photoTablePanel");
        photoTablePanel.setLayout(new BorderLayout());
        photoTablePanel.putClientProperty("validatorLabel", I18n.t("dali.photo.table"));
    }

    /**
     * Viewer typed on PhotosTableRowModel, the row type of the photo table.
     */
    protected void createPhotoViewer() {
        objectMap.put("photoViewer", photoViewer = new PhotoViewer<>());
        photoViewer.setName("photoViewer");
    }

    protected void createPreviousPhotoButton() {
        objectMap.put("previousPhotoButton", previousPhotoButton = new JButton());
        previousPhotoButton.setName("previousPhotoButton");
        previousPhotoButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__previousPhotoButton"));
    }

    /**
     * Combo box listing the constants of PhotoViewType.
     */
    protected void createTypeDiaporamaComboBox() {
        objectMap.put("typeDiaporamaComboBox", typeDiaporamaComboBox = new EnumValueComboBox<>(PhotoViewType.class));
        typeDiaporamaComboBox.setName("typeDiaporamaComboBox");
    }

    protected void createTypeDiaporamaLabel() {
        objectMap.put("typeDiaporamaLabel", typeDiaporamaLabel = new JLabel());
        typeDiaporamaLabel.setName("typeDiaporamaLabel");
        typeDiaporamaLabel.setText(I18n.t("dali.photo.type.label"));
    }

    /**
     * Validator for PhotosTabUIModel with a null context and an empty scope array; its bean is set
     * in addChildrenToValidator.
     */
    protected void createValidator() {
        objectMap.put("validator", validator = SwingValidator.newValidator(PhotosTabUIModel.class, null, new NuitonValidatorScope[0]));
    }

    /**
     * Setting the flag first is required: the addChildren methods and the binding calls below only
     * act once it is true. Bindings are applied after every component is placed, and validators
     * are detected last, after all annotated fields hold their objects.
     */
    private void completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToPhotoTabUI();
        addChildrenToValidator();
        // The viewer is wrapped by boxComponentWithJxLayer and fills the centre, with the
        // navigation row below it.
        mainPanel.add(SwingUtil.boxComponentWithJxLayer(photoViewer), java.awt.BorderLayout.CENTER);
        mainPanel.add(navigationPanel, java.awt.BorderLayout.PAGE_END);
        // Navigation row order: first, previous, index label, next, last, view-type label and
        // combo box, then full screen.
        navigationPanel.add(firstPhotoButton);
        navigationPanel.add(previousPhotoButton);
        navigationPanel.add(photoIndexLabel);
        navigationPanel.add(nextPhotoButton);
        navigationPanel.add(lastPhotoButton);
        navigationPanel.add(typeDiaporamaLabel);
        navigationPanel.add(typeDiaporamaComboBox);
        navigationPanel.add(fullScreenButton);
        addChildrenToPhotoTablePanel();
        // The table is added to the scroll pane's viewport, not to the scroll pane itself.
        tableScrollPane.getViewport().add(photoTable);
        tableActionsPanel.add(leftActionsPanel, java.awt.BorderLayout.LINE_START);
        tableActionsPanel.add(exportActionsPanel, java.awt.BorderLayout.LINE_END);
        leftActionsPanel.add(importPhotoButton);
        leftActionsPanel.add(downloadPhotoButton);
        leftActionsPanel.add(deletePhotoButton);
        exportActionsPanel.add(exportPhotoButton);
        // Applies every registered binding: attaches the model listeners and pushes the current
        // state, so the photo block layer and the four table action buttons start out correct.
        JAXXUtil.applyDataBinding(this, bindings.keySet());
        importPhotoButton.setAlignmentX(0.5F);
        downloadPhotoButton.setAlignmentX(0.5F);
        deletePhotoButton.setAlignmentX(0.5F);
        exportPhotoButton.setAlignmentX(0.5F);
        // Requires the handler to provide a config at this point in construction.
        photoBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
        firstPhotoButton.setIcon(SwingUtil.createActionIcon("premier"));
        previousPhotoButton.setIcon(SwingUtil.createActionIcon("precedent"));
        nextPhotoButton.setIcon(SwingUtil.createActionIcon("suivant"));
        lastPhotoButton.setIcon(SwingUtil.createActionIcon("dernier"));
        // Links the label to the combo box so the label's mnemonic and accessibility point at it.
        typeDiaporamaLabel.setLabelFor(typeDiaporamaComboBox);
        fullScreenButton.setIcon(SwingUtil.createActionIcon("fullScreen"));
        photoTablePanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.photo.table")));
        importPhotoButton.setIcon(SwingUtil.createActionIcon("import"));
        downloadPhotoButton.setIcon(SwingUtil.createActionIcon("synchro-import"));
        deletePhotoButton.setIcon(SwingUtil.createActionIcon("delete"));
        exportPhotoButton.setIcon(SwingUtil.createActionIcon("export"));
        // Replaces the initial empty list with the ids of fields annotated @Validator, here
        // "validator".
        validatorIds = jaxx.runtime.validator.swing.SwingValidatorUtil.detectValidators(this);
        jaxx.runtime.validator.swing.SwingValidatorUtil.installUI(this);
    }

    /**
     * Guarded so a second call does nothing. beforeInit runs before any component exists and
     * afterInit only after layout and bindings are complete; the model is created before the
     * validator and the bindings that use it.
     */
    private void initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);
        objectMap.put("photoTabUI", photoTabUI);
        createModel();
        createBroker();
        createValidator();
        createPhotoBlockLayer();
        // Main panel stored under a synthetic id and given a BorderLayout because the viewer and
        // navigation row are placed by region.
        objectMap.put("$JPanel0", mainPanel = new JPanel());
        mainPanel.setName("$JPanel0");
        mainPanel.setLayout(new BorderLayout());
        createPhotoViewer();
        objectMap.put("$JPanel1", navigationPanel = new JPanel());
        navigationPanel.setName("$JPanel1");
        createFirstPhotoButton();
        createPreviousPhotoButton();
        createPhotoIndexLabel();
        createNextPhotoButton();
        createLastPhotoButton();
        createTypeDiaporamaLabel();
        createTypeDiaporamaComboBox();
        createFullScreenButton();
        createPhotoTablePanel();
        // Scroll pane holding the photo table, stored under a synthetic id.
        objectMap.put("$JScrollPane0", tableScrollPane = new JScrollPane());
        tableScrollPane.setName("$JScrollPane0");
        createPhotoTable();
        // BorderLayout lets the import/download/delete group sit at the line start and the export
        // group at the line end.
        objectMap.put("$JPanel2", tableActionsPanel = new JPanel());
        tableActionsPanel.setName("$JPanel2");
        tableActionsPanel.setLayout(new BorderLayout());
        objectMap.put("$JPanel3", leftActionsPanel = new JPanel());
        leftActionsPanel.setName("$JPanel3");
        createImportPhotoButton();
        createDownloadPhotoButton();
        createDeletePhotoButton();
        objectMap.put("$JPanel4", exportActionsPanel = new JPanel());
        exportActionsPanel.setName("$JPanel4");
        createExportPhotoButton();
        // Names the panel with the same id used for it in objectMap.
        setName("photoTabUI");
        setLayout(new BorderLayout());
        // Marks this panel with the client property "panelType" set to "edition".
        photoTabUI.putClientProperty("panelType", "edition");
        // Bindings must be registered before completeSetup, whose applyDataBinding call only
        // reaches ids already in the bindings map.
        registerDefaultBindings();
        completeSetup();
        handler.afterInit(this);
    }

    /**
     * Registers five bindings; each listens to one or two model properties and recomputes a single
     * component state, and each skips all work while the model is null.
     */
    private void registerDefaultBindings() {
        // Blocks the photo area while the model reports it is loading; listens only to "loading".
        registerDataBinding(new DefaultJAXXBinding(this, PhotosTabUI.BINDING_PHOTO_BLOCK_LAYER_BLOCK, true) {
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("loading", this);
                }
            }

            public void processDataBinding() {
                if (model != null) {
                    photoBlockLayer.setBlock(model.isLoading());
                }
            }

            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("loading", this);
                }
            }
        });
        // Import is enabled exactly when the observation is editable; while observationModel is
        // null the button keeps whatever state it had.
        registerDataBinding(new DefaultJAXXBinding(this, PhotosTabUI.BINDING_IMPORT_PHOTO_BUTTON_ENABLED, true) {
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("observationModel", this);
                }
            }

            public void processDataBinding() {
                if (model != null && model.getObservationModel() != null) {
                    importPhotoButton.setEnabled(model.getObservationModel().isEditable());
                }
            }

            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("observationModel", this);
                }
            }
        });
        // Download needs a non-empty selection and downloadEnabled; for example two selected rows
        // with downloadEnabled false leave it disabled. A null selection leaves the state
        // unchanged.
        registerDataBinding(new DefaultJAXXBinding(this, PhotosTabUI.BINDING_DOWNLOAD_PHOTO_BUTTON_ENABLED, true, true) {
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("downloadEnabled", this);
                }
            }

            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null) {
                    downloadPhotoButton.setEnabled(!model.getSelectedRows().isEmpty() && model.isDownloadEnabled());
                }
            }

            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("downloadEnabled", this);
                }
            }
        });
        // Delete needs an editable observation and at least one selected row; for example an
        // editable observation with an empty selection disables it. If either the selection or the
        // observation is null, the state is left unchanged.
        registerDataBinding(new DefaultJAXXBinding(this, PhotosTabUI.BINDING_DELETE_PHOTO_BUTTON_ENABLED, true, true) {
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("observationModel", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null && model.getObservationModel() != null) {
                    deletePhotoButton.setEnabled(model.getObservationModel().isEditable() && !model.getSelectedRows().isEmpty());
                }
            }

            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("observationModel", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
        // Export follows the same rule as download but checks exportEnabled; for example one
        // selected row with exportEnabled true enables it.
        registerDataBinding(new DefaultJAXXBinding(this, PhotosTabUI.BINDING_EXPORT_PHOTO_BUTTON_ENABLED, true, true) {
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("exportEnabled", this);
                }
            }

            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null) {
                    exportPhotoButton.setEnabled(!model.getSelectedRows().isEmpty() && model.isExportEnabled());
                }
            }

            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("exportEnabled", this);
                }
            }
        });
    }
}

/*
 * A modal, non-resizable dialog that asks for a free-text comment and a quality level, then hands
 * Cancel and Qualify clicks to QualifySurveyUIHandler. Every constructor ends in $initialize,
 * which calls handler.beforeInit, takes the model from the context, builds each component and
 * registers it in $objectMap by id, registers three bindings, and runs $completeSetup before
 * handler.afterInit. $completeSetup lays out the grid and button row, applies the bindings, and
 * attaches the model to the combo and the validator. The bindings carry data one way, from the
 * model to the comment editor, the combo selection and the Qualify button's enabled state; edits
 * in the editor reach the handler through a key listener.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey.qualify;

import fr.lorlerex.dali.dto.referential.QualityLevelDTO;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

public class QualifySurveyUI extends JDialog implements DaliUI<QualifySurveyUIModel, QualifySurveyUIHandler>,JAXXObject ,JAXXValidator {


    /** Logger. */
    private static final Log log =
        LogFactory.getLog(QualifySurveyUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Binding ids used as keys in $bindings; each pairs a component property with the model
     * property registered for it in $registerDefaultBindings.
     */
    public static final String BINDING_COMMENT_EDITOR_TEXT = "commentEditor.text";
    public static final String BINDING_QUALIFY_BUTTON_ENABLED = "qualifyButton.enabled";
    public static final String BINDING_QUALITY_LEVEL_COMBO_SELECTED_ITEM = "qualityLevelCombo.selectedItem";
    protected JButton cancelButton;
    protected JTextArea commentEditor;
    protected JLabel commentLabel;
    /**
     * Tells the validator framework to show errors for the model's "comment" property on the
     * scroll pane rather than on the text area inside it.
     */
    @ValidatorField(validatorId = "validator", propertyName = "comment", editorName = "commentScrollPane")
    protected JScrollPane commentScrollPane;
    protected JLabel confirmationLabel;
    /**
     * Field initializers run before any constructor body, so the handler already exists when
     * $initialize calls beforeInit.
     */
    protected final QualifySurveyUIHandler handler = createHandler();
    /**
     * Taken from the context in createModel and possibly null; every binding checks it for null
     * before using it.
     */
    protected QualifySurveyUIModel model;
    protected JButton qualifyButton;
    /**
     * Self-reference stored in $objectMap under "qualifySurveyUI" so the dialog can be looked up
     * by id like its children.
     */
    protected QualifySurveyUI qualifySurveyUI = this;
    @ValidatorField(validatorId = "validator", propertyName = "qualityLevel", editorName = "qualityLevelCombo")
    protected ExtendedComboBox<QualityLevelDTO> qualityLevelCombo;
    protected JLabel qualityLevelLabel;
    @Validator(validatorId = "validator")
    protected SwingValidator<QualifySurveyUIModel> validator;
    /**
     * Replaced in $completeSetup by the ids that SwingValidatorUtil.detectValidators finds;
     * getValidator answers only for ids in this list.
     */
    protected List<String> validatorIds = new ArrayList<String>();
    private JPanel $JPanel0;
    private Table $Table0;
    /**
     * Ids of the bindings currently being processed, used by processDataBinding to stop a binding
     * from re-entering itself.
     */
    protected List<Object> $activeBindings = new ArrayList<Object>();
    protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
    /**
     * A TreeMap, so $completeSetup applies the bindings in sorted key order: commentEditor.text,
     * then qualifyButton.enabled, then qualityLevelCombo.selectedItem.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();
    protected Map<?,?> $previousValues = new HashMap<Object,Object>();
    /**
     * False until $completeSetup starts; it gates the addChildrenTo methods and the binding calls,
     * and makes a second $initialize return at once.
     */
    private boolean allComponentsCreated;
    /**
     * Compressed descriptor text that $getJAXXObjectDescriptor decodes on request.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1WS28cRRDu3XjX3rUdY5skjmIkJwSUABoHkBCSQ3Bix2KtNXnsgiJ8oXemd92hZ3rS02PPYgXxExD8AThx4YLEjRPiwJkDF8RfQBEHrojqntl57Mw+kLCUcTxV9dVX1VVfz3d/ooon0OXHOAgM4TuS2sTYv/3o0b3OY2LKXeKZgrqSCxT+lMqofIjmrfi9J9GLh00VvhmFb+5w2+UOcVLRW01U92SfEe+IECnRC9kI0/M2W7F5K3B9MUCNSRWhfv3Xs/IX1ufflBEKXGC3CKVsTIpKKplpojK1JFqBTMd4k2GnBzQEdXrAd1G922HY897HNnmCPkOzTVR1sQAwia5MX7LG0PGBK9HSEx8z2u23fHFM+h80JNrtCoN2BbGJMCywGT41vBMgYZjckYBpHHGoxNMBRhRuPMjCuK5OUZWoYnOLMIka/wfsgcJKsGvHYLUwVCfRq5k+x4YoR0s9Pxy8TBBmr7Zxh5EbEq1l4sMobVOetThgweS2DWybuKOqWlGnEkTu+/qlclyJ/Zcj/5YpOGP3sUMkupAJSizZyMUo8q5FdYHnMlFtEsjbgmDlvJZk032T/SY5Jixmc2GIUtoJJqXDJXondTpgtgTtkTfTRxTNk9Eh2DHuBnBgFrF08B0e5Ep2ulTYWFLujCIxd3VflcxuDPdQvx3uOXZMwu74UsKooNWMf/hWeb6UtC4an8T2SuQg0KXMOcOmG8mmJ6tYOkQV4cNrGIzDvDg8BFMoC2tDsqAAtfWf86u//fjHD3sDLTgLuc8VuqakDHbUFdwlQlKVeikUAl9StnmA3a1DVPMIAx3UOrdeQKwVmYEc5FtW4YYKN97D3hFAVGZ//+nn8x//egaV91CdcWztYeXfQDV5JKALnFmB++62ZrRwMgfP5+DfGdg1sNJP1ULATncx89RvSaX6e0MvNADBgcerG21y5KJkAMPCzEjhkwAat17QuJh9p/bL36ut77cHzStBMRdHuicNrHyEqtRh1CFaSiOVLJTOedcjvsUTNSzSR5QXSDcSjzf0861cq8ow20wN/Z5a2qXTzBY/VQ2AzZXo2piWYe8TCN4JAwNf5bmlm6D+t42GRGgSoVKc8/lTrcVGj8gI/Nr1p0X4Wen5bxWvnubkJan6oq46GvFI5WV/j+FeEY28mk2iArtf71ImiQgHVU8b1ANzfbJLTC7Cu2IwvwvhNhGrIYkN7JL+PEhlhiZBhQPSEJWmBYuhwB8ST31HDIBnlEzC7RICFvY4r8LTH+SVMcNjE8/DPVKYMifMk1JWoFr6+tvOgUNs7lATREenVvORSm3H5npIqqHudFTFpklcGdNeLYiVaF5yztrUbY/xmSWOOlD4NlqOzoh6+jYfNcCZC2BSlTO5Ki+lWYS3z8giQ3Nc5Eo+dLjGApfiLU9de1MMR5XhPgdndPYmfOXgjQ51LLgib+WwS+pZn2bcBD+Bi2blZqipG1jC12jHl2QE5voUmHNqNdp9V+vwV8U4lyfiqNdfjkF4eZrqqBl+HIzAuD4Vi2/HILwGCP8CjHYLHdIMAAA=";

    /**
     * Uses the application's main window as the owner and attaches the application context to the
     * dialog before any components are built.
     */
    public QualifySurveyUI(DaliUIContext context) {
        super(context.getMainUI());
        ApplicationUIUtil.setApplicationContext(this, context);

        $initialize();
    }

    public QualifySurveyUI(java.awt.Window owner) {
        super(owner);

        $initialize();
    }
    public QualifySurveyUI(JAXXContext parentContext, java.awt.Window owner) {
        super(owner);
        // The parent context is installed before $initialize so that createModel's context lookup
        // runs with it in place; every JAXXContext constructor keeps this order.
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }
    public QualifySurveyUI(java.awt.Dialog owner, java.lang.String title, boolean modal, java.awt.GraphicsConfiguration gc) {
        super(owner,title,modal,gc);

        $initialize();
    }
    public QualifySurveyUI(JAXXContext parentContext, java.awt.Dialog owner, java.lang.String title, boolean modal, java.awt.GraphicsConfiguration gc) {
        super(owner,title,modal,gc);
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }
    public QualifySurveyUI(java.awt.Dialog owner, java.lang.String title, boolean modal) {
        super(owner,title,modal);

        $initialize();
    }
    public QualifySurveyUI(JAXXContext parentContext, java.awt.Dialog owner, java.lang.String title, boolean modal) {
        super(owner,title,modal);
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }
    public QualifySurveyUI(java.awt.Dialog owner, java.lang.String title) {
        super(owner,title);

        $initialize();
    }
    public QualifySurveyUI(JAXXContext parentContext, java.awt.Dialog owner, java.lang.String title) {
        super(owner,title);
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }
    public QualifySurveyUI(java.awt.Window owner, java.lang.String title, java.awt.Dialog.ModalityType modal, java.awt.GraphicsConfiguration gc) {
        super(owner,title,modal,gc);

        $initialize();
    }
    public QualifySurveyUI(JAXXContext parentContext, java.awt.Window owner, java.lang.String title, java.awt.Dialog.ModalityType modal, java.awt.GraphicsConfiguration gc) {
        super(owner,title,modal,gc);
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }
    public QualifySurveyUI(java.awt.Window owner, java.lang.String title, java.awt.Dialog.ModalityType modal) {
        super(owner,title,modal);

        $initialize();
    }
    public QualifySurveyUI(JAXXContext parentContext, java.awt.Window owner, java.lang.String title, java.awt.Dialog.ModalityType modal) {
        super(owner,title,modal);
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }
    public QualifySurveyUI(java.awt.Window owner, java.lang.String title) {
        super(owner,title);

        $initialize();
    }
    public QualifySurveyUI(JAXXContext parentContext, java.awt.Window owner, java.lang.String title) {
        super(owner,title);
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }
    public QualifySurveyUI(java.awt.Window owner, java.awt.Dialog.ModalityType modal) {
        super(owner,modal);

        $initialize();
    }
    public QualifySurveyUI(JAXXContext parentContext, java.awt.Window owner, java.awt.Dialog.ModalityType modal) {
        super(owner,modal);
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }
    public QualifySurveyUI(java.awt.Frame owner, java.lang.String title) {
        super(owner,title);

        $initialize();
    }
    public QualifySurveyUI(JAXXContext parentContext, java.awt.Frame owner, java.lang.String title) {
        super(owner,title);
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }
    public QualifySurveyUI(java.awt.Frame owner, boolean modal) {
        super(owner,modal);

        $initialize();
    }
    public QualifySurveyUI(JAXXContext parentContext, java.awt.Frame owner, boolean modal) {
        super(owner,modal);
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }
    public QualifySurveyUI(java.awt.Frame owner) {
        super(owner);

        $initialize();
    }
    public QualifySurveyUI(JAXXContext parentContext, java.awt.Frame owner) {
        super(owner);
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }
    public QualifySurveyUI() {
        super();

        $initialize();
    }
    /**
     * No explicit super call, so the dialog is built with no owner, as in the no-argument
     * constructor.
     */
    public QualifySurveyUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this,parentContext);
        $initialize();
    }

    public QualifySurveyUI(java.awt.Dialog owner, boolean modal) {
      super(owner, modal);

      $initialize();
    }

    public QualifySurveyUI(JAXXContext parentContext, java.awt.Dialog owner, boolean modal) {
      super(owner, modal);
      JAXXUtil.initContext(this,parentContext);
      $initialize();
    }

    public QualifySurveyUI(java.awt.Dialog owner) {
      super(owner);

      $initialize();
    }

    public QualifySurveyUI(JAXXContext parentContext, java.awt.Dialog owner) {
      super(owner);
      JAXXUtil.initContext(this,parentContext);
      $initialize();
    }

    public QualifySurveyUI(java.awt.Frame owner, java.lang.String title, boolean modal, java.awt.GraphicsConfiguration gc) {
      super(owner, title, modal, gc);

      $initialize();
    }

    public QualifySurveyUI(JAXXContext parentContext, java.awt.Frame owner, java.lang.String title, boolean modal, java.awt.GraphicsConfiguration gc) {
      super(owner, title, modal, gc);
      JAXXUtil.initContext(this,parentContext);
      $initialize();
    }

    public QualifySurveyUI(java.awt.Frame owner, java.lang.String title, boolean modal) {
      super(owner, title, modal);

      $initialize();
    }

    public QualifySurveyUI(JAXXContext parentContext, java.awt.Frame owner, java.lang.String title, boolean modal) {
      super(owner, title, modal);
      JAXXUtil.initContext(this,parentContext);
      $initialize();
    }

    /**
     * Decodes the descriptor string again on every call; nothing is cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * When the components exist, first installs the binding's listeners and then pushes the
     * model's current value into the component. Before that, only processDataBinding runs, and it
     * does nothing for an unbuilt dialog.
     */
    public void applyDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        processDataBinding($binding);
    }

    /**
     * Component declares this method protected; overriding it here makes it public while keeping
     * the same behavior.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName,oldValue,newValue);
    }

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
     * If the same binding is already running, a nested call returns at once unless forced. This
     * stops a model change from looping back into its own binding. The finally block clears the
     * mark even when the binding throws, so later calls are not blocked.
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
        processDataBinding($binding,false);
    }

    /**
     * A binding whose id is already registered replaces the earlier one.
     */
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(),binding);
    }

    /**
     * Only detaches the binding's listeners; the binding stays in $bindings and can be applied
     * again.
     */
    public void removeDataBinding(String $binding) {
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }

    /**
     * Looks up the unnamed value of the given type in this dialog's own context; createModel uses
     * it to find the model.
     */
    public <T>T getContextValue(Class<T> clazz) {
        return delegateContext.getContextValue(clazz,null);
    }

    @Override
    public <T>T getContextValue(Class<T> clazz,String name) {
        return delegateContext.getContextValue(clazz,name);
    }



    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container>O getParentContainer(Class<O> klazz) {
        return SwingUtil.getParentContainer(this,klazz);
    }

    public <O extends Container>O getParentContainer(Object o,Class<O> klazz) {
        return SwingUtil.getParentContainer(o,klazz);
    }

    public <T>void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz,null);
    }

    @Override
    public <T>void removeContextValue(Class<T> clazz,String name) {
        delegateContext.removeContextValue(clazz,name);
    }

    @Override
    public <T>void setContextValue(T o) {
        delegateContext.setContextValue(o,null);
    }

    @Override
    public <T>void setContextValue(T o,String name) {
        delegateContext.setContextValue(o,name);
    }

    /**
     * Returns null for any id that detectValidators did not find; otherwise the object registered
     * under that id is cast to a validator.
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

public void doActionPerformed__on__cancelButton(ActionEvent event) {
if (log.isDebugEnabled()) {
log.debug(event);
}
 // Cancelling is left to the handler; the dialog itself does not close or change any state here.
 handler.cancel(); 
}

public void doActionPerformed__on__qualifyButton(ActionEvent event) {
if (log.isDebugEnabled()) {
log.debug(event);
}
 // Reached only through the Qualify button, which the valid binding keeps disabled while the model
 // reports itself invalid.
 handler.qualify(); 
}

public void doKeyReleased__on__commentEditor(KeyEvent event) {
if (log.isDebugEnabled()) {
log.debug(event);
}
 // Every key release hands the event and the property name "comment" to the handler; the comment
 // binding only copies model to editor, so this call is the editor's only route back.
 handler.setText(event, "comment"); 
}

    public JButton getCancelButton() {
        return this.cancelButton;
    }

    public JTextArea getCommentEditor() {
        return this.commentEditor;
    }

    public JLabel getCommentLabel() {
        return this.commentLabel;
    }

    public JScrollPane getCommentScrollPane() {
        return this.commentScrollPane;
    }

    public JLabel getConfirmationLabel() {
        return this.confirmationLabel;
    }

    @Override
    public QualifySurveyUIHandler getHandler() {
        return this.handler;
    }

    @Override
    public QualifySurveyUIModel getModel() {
        return this.model;
    }

    public JButton getQualifyButton() {
        return this.qualifyButton;
    }

    public ExtendedComboBox<QualityLevelDTO> getQualityLevelCombo() {
        return this.qualityLevelCombo;
    }

    public JLabel getQualityLevelLabel() {
        return this.qualityLevelLabel;
    }

    public SwingValidator<QualifySurveyUIModel> getValidator() {
        return this.validator;
    }

    protected JPanel get$JPanel0() {
        return this.$JPanel0;
    }

    protected Table get$Table0() {
        return this.$Table0;
    }

    /**
     * Puts the text area into the scroll pane's viewport; it runs from $completeSetup, after both
     * components exist.
     */
    protected void addChildrenToCommentScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        this.commentScrollPane.getViewport().add(this.commentEditor);
    }

    /**
     * Adds the field grid with no constraint, which places it in the centre of the BorderLayout
     * set in $initialize, and the button panel under it at BorderLayout.PAGE_END, whose value is
     * "Last".
     */
    protected void addChildrenToQualifySurveyUI() {
        if (!allComponentsCreated) {
            return;
        }
        this.add(this.$Table0);
        this.add(this.$JPanel0, "Last");
    }

    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        // Points the validator at the model from the context and chooses the image overlay used to
        // mark invalid editors.
        this.validator.setUiClass(ImageValidationUI.class);
        this.validator.setBean(this.model);
    }

    protected void createCancelButton() {
        JButton cancelButton_ = new JButton();
        this.$objectMap.put("cancelButton", cancelButton_);
        this.cancelButton = cancelButton_;
        cancelButton_.setName("cancelButton");
        // The same translated key serves as both label and tooltip.
        cancelButton_.setText(I18n.t("dali.common.cancel", new Object[]{}));
        cancelButton_.setToolTipText(I18n.t("dali.common.cancel", new Object[]{}));
        ActionListener actionListener_ = JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton");
        cancelButton_.addActionListener(actionListener_);
    }

    protected void createCommentEditor() {
        JTextArea commentEditor_ = new JTextArea();
        this.$objectMap.put("commentEditor", commentEditor_);
        this.commentEditor = commentEditor_;
        commentEditor_.setName("commentEditor");
        // Sized for 15 columns by 4 rows, and wraps long comments at word boundaries instead of
        // scrolling sideways.
        commentEditor_.setColumns(15);
        commentEditor_.setLineWrap(true);
        commentEditor_.setWrapStyleWord(true);
        commentEditor_.setRows(4);
        KeyListener keyListener_ = JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__commentEditor");
        commentEditor_.addKeyListener(keyListener_);
    }

    protected void createCommentLabel() {
        JLabel commentLabel_ = new JLabel();
        this.$objectMap.put("commentLabel", commentLabel_);
        this.commentLabel = commentLabel_;
        commentLabel_.setName("commentLabel");
        commentLabel_.setText(I18n.t("dali.action.qualify.survey.askForComment", new Object[]{}));
    }

    protected void createCommentScrollPane() {
        JScrollPane commentScrollPane_ = new JScrollPane();
        this.$objectMap.put("commentScrollPane", commentScrollPane_);
        this.commentScrollPane = commentScrollPane_;
        commentScrollPane_.setName("commentScrollPane");
    }

    protected void createConfirmationLabel() {
        JLabel confirmationLabel_ = new JLabel();
        this.$objectMap.put("confirmationLabel", confirmationLabel_);
        this.confirmationLabel = confirmationLabel_;
        confirmationLabel_.setName("confirmationLabel");
        confirmationLabel_.setText(I18n.t("dali.action.qualify.survey.message", new Object[]{}));
    }

    protected QualifySurveyUIHandler createHandler() {
        QualifySurveyUIHandler handler_ = new QualifySurveyUIHandler();
        return handler_;
    }

    protected void createModel() {
        // Reads the model from the context rather than creating one, so whoever opens the dialog
        // must put a QualifySurveyUIModel there first or every binding is skipped.
        QualifySurveyUIModel model_ = getContextValue(QualifySurveyUIModel.class);
        this.$objectMap.put("model", model_);
        this.model = model_;
    }

    protected void createQualifyButton() {
        JButton qualifyButton_ = new JButton();
        this.$objectMap.put("qualifyButton", qualifyButton_);
        this.qualifyButton = qualifyButton_;
        qualifyButton_.setName("qualifyButton");
        qualifyButton_.setText(I18n.t("dali.common.qualify", new Object[]{}));
        qualifyButton_.setToolTipText(I18n.t("dali.common.qualify", new Object[]{}));
        ActionListener actionListener_ = JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__qualifyButton");
        qualifyButton_.addActionListener(actionListener_);
    }

    protected void createQualityLevelCombo() {
        // The combo receives the dialog at construction; it can be filtered by typing and has no
        // reset button or decorator.
        ExtendedComboBox<QualityLevelDTO> qualityLevelCombo_ = new ExtendedComboBox<QualityLevelDTO>(this);
        this.$objectMap.put("qualityLevelCombo", qualityLevelCombo_);
        this.qualityLevelCombo = qualityLevelCombo_;
        qualityLevelCombo_.setName("qualityLevelCombo");
        qualityLevelCombo_.setFilterable(true);
        qualityLevelCombo_.setShowDecorator(false);
        // Names the model property the combo is tied to; the model itself is attached later with
        // setBean in $completeSetup.
        qualityLevelCombo_.setProperty("qualityLevel");
        qualityLevelCombo_.setShowReset(false);
    }

    protected void createQualityLevelLabel() {
        JLabel qualityLevelLabel_ = new JLabel();
        this.$objectMap.put("qualityLevelLabel", qualityLevelLabel_);
        this.qualityLevelLabel = qualityLevelLabel_;
        qualityLevelLabel_.setName("qualityLevelLabel");
        qualityLevelLabel_.setText(I18n.t("dali.property.qualityFlag", new Object[]{}));
    }

    protected void createValidator() {
        // Validator for the model class with a null context and an empty scope array; its bean is
        // set in addChildrenToValidator.
        SwingValidator<QualifySurveyUIModel> validator_ = SwingValidator.newValidator(QualifySurveyUIModel.class, null, new NuitonValidatorScope[]{});
        this.$objectMap.put("validator", validator_);
        this.validator = validator_;
    }

    private void $completeSetup() {
        // Set before any children are added, because each addChildrenTo method and each binding
        // call is a no-op while this flag is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        this.addChildrenToQualifySurveyUI();
        this.addChildrenToValidator();
        // The grid has four rows: the comment label across both columns, the comment area across
        // both, the quality label beside the combo, and the confirmation message across both.
        // Every cell fills its space, is anchored at CENTER (10) and has 5-pixel insets.
        $Table0.add(this.commentLabel, new GridBagConstraints(0, 0, 2, 1, 0.0d, 0.0d, 10, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        // The scroll pane and the combo are wrapped in a layer component, so the validation
        // overlay can paint over them.
        $Table0.add(SwingUtil.boxComponentWithJxLayer(this.commentScrollPane), new GridBagConstraints(0, 1, 2, 1, 0.0d, 0.0d, 10, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        $Table0.add(this.qualityLevelLabel, new GridBagConstraints(0, 2, 1, 1, 0.0d, 0.0d, 10, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        $Table0.add(SwingUtil.boxComponentWithJxLayer(this.qualityLevelCombo), new GridBagConstraints(1, 2, 1, 1, 0.0d, 0.0d, 10, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        $Table0.add(this.confirmationLabel, new GridBagConstraints(0, 3, 2, 1, 0.0d, 0.0d, 10, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        this.addChildrenToCommentScrollPane();
        $JPanel0.add(this.cancelButton);
        $JPanel0.add(this.qualifyButton);
        // Runs only after every component and the flag are in place; on each binding it adds the
        // model listener and copies the current value into the component.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        qualityLevelCombo.setBeanType(QualityLevelDTO.class);
        commentLabel.setLabelFor(commentEditor);
        qualityLevelLabel.setLabelFor(qualityLevelCombo);
        // Attaches the model to the combo once the bindings have already set its selection from
        // the model.
        qualityLevelCombo.setBean(model);
        // Mnemonics come from translated keys; if a key yields no character, 'Z' is passed as the
        // fallback.
        cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.cancel.mnemonic", new Object[]{}), 'Z'));
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
        qualifyButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.qualify.mnemonic", new Object[]{}), 'Z'));
        qualifyButton.setIcon(SwingUtil.createActionIcon("accept"));
        // Packs after all children and icons are added, so the non-resizable dialog opens at a
        // size that fits them.
        this.qualifySurveyUI.pack();
        // The validators are detected and their overlays installed last, after layout and
        // bindings, since they work on the finished component tree.
        this.validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    /**
     * Builds components in a fixed order: the model comes before the validator and the combo,
     * which both use it, and each container comes before its children. Returns at once if setup
     * already ran, so construction happens only once.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // Runs before any component exists, so the handler sees an empty dialog at this point.
        handler.beforeInit(this);
        $objectMap.put("qualifySurveyUI", qualifySurveyUI);
        this.createModel();
        this.createValidator();
        Table $Table0_ = new Table();
        this.$objectMap.put("$Table0", $Table0_);
        this.$Table0 = $Table0_;
        $Table0_.setName("$Table0");
        this.createCommentLabel();
        this.createCommentScrollPane();
        this.createCommentEditor();
        this.createQualityLevelLabel();
        this.createQualityLevelCombo();
        this.createConfirmationLabel();
        JPanel $JPanel0_ = new JPanel();
        this.$objectMap.put("$JPanel0", $JPanel0_);
        this.$JPanel0 = $JPanel0_;
        $JPanel0_.setName("$JPanel0");
        $JPanel0_.setLayout(new GridLayout(1, 0));
        this.createCancelButton();
        this.createQualifyButton();
        this.setName("qualifySurveyUI");
        // The layout must be in place before addChildrenToQualifySurveyUI adds the grid and the
        // "Last" panel.
        qualifySurveyUI.getContentPane().setLayout(new BorderLayout());
        this.setResizable(false);
        this.setTitle(I18n.t("dali.action.qualify.survey.title", new Object[]{}));
        // Modal, so showing the dialog blocks input to its owner until it closes.
        this.setModal(true);
        $registerDefaultBindings();
        $completeSetup();
        this.handler.afterInit(this);
    }

    /**
     * Registers the three model-to-component bindings without applying them; $completeSetup
     * applies them once the components exist.
     */
    private void $registerDefaultBindings() {
        // commentEditor.text ==> model.comment
        $bindings.put(BINDING_COMMENT_EDITOR_TEXT, new DefaultJAXXBinding(this, BINDING_COMMENT_EDITOR_TEXT, true) {
            @Override
            public void applyDataBinding()  {
                if (model != null) {
                    // Registers the binding as a listener for the model's "comment" changes, so
                    // later changes reach it.
                    model.addPropertyChangeListener("comment", this);
                }
            }

            @Override
            public void processDataBinding()  {
                if (model != null) {
                    // Copies the model's comment into the editor; this is the only place the
                    // binding touches the editor.
                    SwingUtil.setText(commentEditor, model.getComment());
                }
            }

            @Override
            public void removeDataBinding()  {
                if (model != null) {
                    model.removePropertyChangeListener("comment", this);
                }
            }
        });

        // qualityLevelCombo.selectedItem ==> model.qualityLevel
        $bindings.put(BINDING_QUALITY_LEVEL_COMBO_SELECTED_ITEM, new DefaultJAXXBinding(this, BINDING_QUALITY_LEVEL_COMBO_SELECTED_ITEM, true) {
            @Override
            public void applyDataBinding()  {
                if (model != null) {
                    model.addPropertyChangeListener("qualityLevel", this);
                }
            }

            @Override
            public void processDataBinding()  {
                if (model != null) {
                    // Selects the model's quality level in the combo; if the model's value is
                    // null, the selection is null too.
                    qualityLevelCombo.setSelectedItem(model.getQualityLevel());
                }
            }

            @Override
            public void removeDataBinding()  {
                if (model != null) {
                    model.removePropertyChangeListener("qualityLevel", this);
                }
            }
        });

        // qualifyButton.enabled ==> model.valid
        $bindings.put(BINDING_QUALIFY_BUTTON_ENABLED, new DefaultJAXXBinding(this, BINDING_QUALIFY_BUTTON_ENABLED, true) {
            @Override
            public void applyDataBinding()  {
                if (model != null) {
                    model.addPropertyChangeListener("valid", this);
                }
            }

            @Override
            public void processDataBinding()  {
                if (model != null) {
                    // The Qualify button follows the model's valid flag: when isValid returns
                    // false the button is disabled, and each "valid" change updates it.
                    qualifyButton.setEnabled(model.isValid());
                }
            }

            @Override
            public void removeDataBinding()  {
                if (model != null) {
                    model.removePropertyChangeListener("valid", this);
                }
            }
        });
    }

}

/*
 * Shows a modal, fixed-size dialog that asks the user to confirm validating or unvalidating a
 * survey, with a comment area and Cancel and Validate buttons. Every constructor ends in
 * $initialize, which creates the components into $objectMap, reads the model from the context and
 * registers seven property bindings. It then calls $completeSetup, which lays out the components,
 * applies all bindings and installs the validator UI. Each binding listens to the model's
 * "unValidation", "comment" or "valid" property, and the texts and the button state follow those
 * values. Clicks and key releases are passed to ValidateSurveyUIHandler, which is called before
 * and after this setup.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey.validate;

import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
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

public class ValidateSurveyUI extends JDialog  implements DaliUI<ValidateSurveyUIModel, ValidateSurveyUIHandler>, JAXXObject, JAXXValidator {


  /** Constant <code>BINDING_COMMENT_EDITOR_TEXT="commentEditor.text"</code> */
  public static final String BINDING_COMMENT_EDITOR_TEXT = "commentEditor.text";
  /** Constant <code>BINDING_COMMENT_LABEL_TEXT="commentLabel.text"</code> */
  public static final String BINDING_COMMENT_LABEL_TEXT = "commentLabel.text";
  /** Constant <code>BINDING_CONFIRMATION_LABEL_TEXT="confirmationLabel.text"</code> */
  public static final String BINDING_CONFIRMATION_LABEL_TEXT = "confirmationLabel.text";
  /** Constant <code>BINDING_VALIDATE_BUTTON_ENABLED="validateButton.enabled"</code> */
  public static final String BINDING_VALIDATE_BUTTON_ENABLED = "validateButton.enabled";
  /** Constant <code>BINDING_VALIDATE_BUTTON_TEXT="validateButton.text"</code> */
  public static final String BINDING_VALIDATE_BUTTON_TEXT = "validateButton.text";
  /** Constant <code>BINDING_VALIDATE_BUTTON_TOOL_TIP_TEXT="validateButton.toolTipText"</code> */
  public static final String BINDING_VALIDATE_BUTTON_TOOL_TIP_TEXT = "validateButton.toolTipText";
  /** Constant <code>BINDING_VALIDATE_SURVEY_UI_TITLE="validateSurveyUI.title"</code> */
  public static final String BINDING_VALIDATE_SURVEY_UI_TITLE = "validateSurveyUI.title";
  /**
   * Compressed object descriptor string; it is only read by $getJAXXObjectDescriptor, which hands
   * it to JAXXUtil to decode.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1WTW8bRRgeu7FTJ/2K04+gBskNQbRCrNsbkIq2BCwSnIJwWlX4wnh3nEw6O7PMzCYbqiAk/gA/Ae5ckLhxQhx67oEL4i8gxIEr4p3Z9a7XXmMrwlLW8bzP+7wfM887+/0fqKIkunGAo8iRIdfUJ872gydPPuodEFe/R5QraaCFRPGnVEblLlr00nWl0SvdtnFvJu7NTeEHghM+5L3RRgtKHzOi9gnRGr2c93CVanZS80YUhHLAmiZVxPrtX3+Wv/G++q6MUBRAdotQSmOaV1bJXBuVqadRHSId4ibDfA/SkJTvQb7nzdomw0o9xD75HH2J5tuoGmAJZBqtzV6y5bD+UaDRpUPMqIc16YTykBw/2tKo1ZcO7UviE+l4YHVC6qgjyMJxBddA6uwLKEVZB2fg7zweIQoCG6WqUcUXHmEaffj/EO8Ytoy9lgCF1Oj1XLNTQxKlY56PB4sZw/z6Lu4xclujlZx/7GVtBllLHc65wvch3zbumbrqZmuiBL5tFw2wnuKXEnzHlYKxjzEnGl3LOWWWvOf5xPN9j9oCr+S8dkmkH0iCDXhlOBrvU+ljTQVPs7mWJz67vm2isduj6dvV0XIxdwl7N9Qa9gkt5/DxqkE2UocLg73LjK8mCImu53oMUnMyqWVaKHVRRYawDJvSHVfnJ2CKdbkyoktDaK3/XF3+9afff2wNi/FKIXRoloBIAikCIjU1oS/GSgw1Zc0dHGx0UU0RBoPIDprVgsQ6iRmSg3hLxt0x7s4HWO0DRWX+t59/ufrZizOo3EILTGCvhQ1+C9X0voQuCOZFwb37NqNzR2fheQn+zsA5Byv9whxGUFQfM2W+NdXmd/+ZlZhD1SOeHHDY+5u3Gvcaa1ZpEAMWnJCnqkpUZgnWGm/nccWok1jKGI78nJYhiaD9qwXtT3vQqz3/e7nzw/3BFpSgJS9NhGfbUPkUVSlnlBM7EZNhVzgBFwNFQk9kQ61ozKGCORck+n/DPu+MdbwMGmFGPC2ju4vPckI8MR0A8Wl0eOrOY/UUqDdj2qk7kEefRKHJ+i3bU/PfBhqZStPKK6UVXE4q2CM6ob95q5A/P4tmD3Bw6hb5RCm8N/14DnCFaY+Pw2mpV6CX9M6bfIcTX3DqwvuBjW7qH47up/aFOLEtc4+hKnZdEui0/va0+hPerP6s4JGQRoKLWgi2S4NdS74zmfxU7POEmxEDbyFLKbPlnXAoRkb9tNbOjbX2+nAm8UUzsbGxOW1sfdx1tD0FkGLpDN1wM5zsKsPHAsDowl2oHTd6lHtwG74zxl0yz4VZtCLFEVwp9bvx3GtgDS9+vVCTCZyrUznNsrXpYoYbs2RF3fj6nsCxPlMWX/8Hw2vA8C8blCMX9QsAAA==";
  private static final Log log = LogFactory.getLog(ValidateSurveyUI.class);

  /**
   * {@inheritDoc}
   */
  @Override
  public void applyDataBinding(String id) {
    // Listeners are attached only once all components exist and the id is registered, so a call
    // made during construction does nothing here.
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).applyDataBinding();
    }
    // Runs even when the guard above fails, but processDataBinding has the same guard, so before
    // setup this whole call has no effect.
    processDataBinding(id);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void firePropertyChange(String propertyName,Object oldValue,Object newValue) {
    super.firePropertyChange(propertyName,oldValue,newValue);
  }

  /**
   * <p>Constructor for ValidateSurveyUI.</p>
   *
   * @param context a {@link fr.lorlerex.dali.ui.swing.DaliUIContext} object.
   */
  public ValidateSurveyUI(final DaliUIContext context) {
    // The main UI from the context becomes the dialog's owner.
    super(context.getMainUI());
    // Runs before $initialize, so any context value it sets is visible when createModel looks up
    // the model.
    ApplicationUIUtil.setApplicationContext(this, context);
    $initialize();
  }
  private static final long serialVersionUID = 1L;

  /** {@inheritDoc} */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /** {@inheritDoc} */
  @Override
  public JAXXBinding getDataBinding(String id) {
    return $bindings.get(id);
  }

  /** {@inheritDoc} */
  @Override
  public JAXXBinding[] getDataBindings() {
    // Returns a new array each call, ordered by binding id because $bindings is a TreeMap.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void processDataBinding(String id, boolean reverse) {
    // Guards against re-entry: if a binding's update fires a property change that leads back to
    // the same id, the nested call returns at once instead of recursing. A reverse call bypasses
    // this check.
    if (!reverse && $activeBindings.contains(id)) {
      return;
    }

    // Marks the id as in progress; the finally block clears it even if the binding throws, so a
    // failure does not block that id for good.
    $activeBindings.add(id);
    try {
      if (allComponentsCreated && $bindings.containsKey(id)) {
        getDataBinding(id).processDataBinding();
      }
    } finally {
      // List.remove(Object) drops only the first matching entry, so a nested reverse call that
      // added the id a second time leaves one entry behind until the outer call finishes.
      $activeBindings.remove(id);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void removeDataBinding(String id) {
    // Only detaches the binding's listeners; the binding stays in $bindings and can be applied
    // again by id.
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).removeDataBinding();
    }
  }
  /**
   * Stays false until $completeSetup starts. Every addChildrenTo* method and every binding call
   * checks it, so work done during construction waits until all components exist.
   */
  private boolean allComponentsCreated;

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> type) {
    return delegateContext.getContextValue(type, null);
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

  /** {@inheritDoc} */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  /**
   * Return the parent container of klass type.
   *
   * If the container is not found from object, then search will continue
   * from object's delegate context.
   *
   * @param <O>    type of container desired
   * @param object the first place where to scan from
   * @param klass  the container type desired
   * @return the first container finding from object or {@code null} if none
   *         container found
   */
  public <O extends Container> O getParentContainer(Object object, Class<O> klass) {
    return SwingUtil.getParentContainer(object, klass);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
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
   * {@inheritDoc}
   */
  @Override
  public SwingValidator<?> getValidator(String validatorId) {
    // validatorIds is empty until $completeSetup fills it, so this returns null for every id
    // before setup ends, and also for any id not found by detectValidators.
    return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
  }

  /** {@inheritDoc} */
  @Override
  public List<String> getValidatorIds() {
    return validatorIds;
  }

  /** {@inheritDoc} */
  @Override
  public void registerValidatorFields() {
    // Looks for fields annotated with @ValidatorField, such as commentScrollPane, and links them
    // to their validator.
    SwingValidatorUtil.detectValidatorFields(this);
  }

  /**
   * Reached by reflection from the listener built in createCancelButton. The method is named there
   * as a string, so renaming it means changing that string too.
   */
  public void doActionPerformed__on__cancelButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.cancel();
  }

  /**
   * Reached by reflection from createValidateButton's listener. The button can only fire while it
   * is enabled, which the validateButton.enabled binding ties to the model's valid flag.
   */
  public void doActionPerformed__on__validateButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.validate();
  }

  /**
   * Passes every key release to the handler along with the property name "comment". The binding
   * for commentEditor.text only copies model to editor, so this is the only path in this class
   * from typed text back toward the model.
   */
  public void doKeyReleased__on__commentEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.setText(event, "comment");
  }
  /**
   * Local context that backs all the get, set and remove context-value methods. Constructors that
   * take a JAXXContext link it through JAXXUtil.initContext before $initialize runs.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  /**
   * Ids of bindings now being processed; processDataBinding uses it to stop recursion.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  /**
   * A TreeMap, so applying bindings over its key set follows alphabetical id order:
   * commentEditor.text, then commentLabel.text, confirmationLabel.text, validateButton.enabled,
   * validateButton.text, validateButton.toolTipText and validateSurveyUI.title.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Maps each component id to its object. getObjectById and getValidator read it, and $initialize
   * and the create methods fill it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
  protected JButton cancelButton;
  protected JTextArea commentEditor;
  protected JLabel commentLabel;
  /**
   * Links the validator's "comment" property to the scroll pane rather than to the text area. The
   * pane is the component wrapped for error display in $completeSetup.
   */
  @ValidatorField(validatorId = "validator", propertyName = "comment", editorName = "commentScrollPane")
  protected JScrollPane commentScrollPane;
  protected JLabel confirmationLabel;
  /**
   * Set by a field initializer, which runs after the JDialog super constructor but before any
   * constructor body. So the handler already exists when $initialize calls beforeInit.
   */
  protected final ValidateSurveyUIHandler handler = createHandler();
  /**
   * May be null when the context holds no ValidateSurveyUIModel; every binding checks for null
   * before using it.
   */
  protected ValidateSurveyUIModel model;
  protected JButton validateButton;
  /**
   * Reference to this dialog, used for the content pane layout and for pack().
   */
  protected ValidateSurveyUI validateSurveyUI = this;
  @Validator(validatorId = "validator")
  protected SwingValidator<ValidateSurveyUIModel> validator;
  /**
   * Replaced in $completeSetup by the list that SwingValidatorUtil.detectValidators returns.
   */
  protected List<String> validatorIds = new ArrayList<String>();
  private JPanel $JPanel0;
  private Table $Table0;

  /**
   * <p>Constructor for ValidateSurveyUI.</p>
   *
   * @param owner a {@link java.awt.Window} object.
   */
  public ValidateSurveyUI(Window owner) {
    super(owner);
    $initialize();
  }

  /**
   * <p>Constructor for ValidateSurveyUI.</p>
   *
   * @param delegateContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   */
  public ValidateSurveyUI(JAXXContext delegateContext,Window owner) {
    super(owner);
    // Links the given context before $initialize, whose createModel reads the model through the
    // context methods.
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Dialog owner,String title,boolean modal,GraphicsConfiguration gc) {
    super(owner,title,modal,gc);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Dialog owner,String title,boolean modal,GraphicsConfiguration gc) {
    super(owner,title,modal,gc);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Dialog owner,String title,boolean modal) {
    super(owner,title,modal);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Dialog owner,String title,boolean modal) {
    super(owner,title,modal);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Dialog owner,String title) {
    super(owner,title);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Dialog owner,String title) {
    super(owner,title);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Window owner,String title,ModalityType modalityType,GraphicsConfiguration gc) {
    super(owner,title,modalityType,gc);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Window owner,String title,ModalityType modalityType,GraphicsConfiguration gc) {
    super(owner,title,modalityType,gc);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Window owner,String title,ModalityType modalityType) {
    super(owner,title,modalityType);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Window owner,String title,ModalityType modalityType) {
    super(owner,title,modalityType);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Window owner,String title) {
    super(owner,title);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Window owner,String title) {
    super(owner,title);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Window owner,ModalityType modalityType) {
    super(owner,modalityType);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Window owner,ModalityType modalityType) {
    super(owner,modalityType);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Frame owner,String title) {
    super(owner,title);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Frame owner,String title) {
    super(owner,title);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Frame owner,boolean modal) {
    super(owner,modal);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Frame owner,boolean modal) {
    super(owner,modal);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Frame owner) {
    super(owner);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Frame owner) {
    super(owner);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  /**
   * <p>Constructor for ValidateSurveyUI.</p>
   */
  public ValidateSurveyUI() {
    // Uses only the fresh delegateContext, so the model is whatever that context holds when
    // createModel runs.
    super();
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext) {
    super();
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed string on each call; nothing is cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  public ValidateSurveyUI(Dialog owner,boolean modal) {
    super(owner,modal);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Dialog owner,boolean modal) {
    super(owner,modal);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Dialog owner) {
    super(owner);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Dialog owner) {
    super(owner);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Frame owner,String title,boolean modal,GraphicsConfiguration gc) {
    super(owner,title,modal,gc);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Frame owner,String title,boolean modal,GraphicsConfiguration gc) {
    super(owner,title,modal,gc);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public ValidateSurveyUI(Frame owner,String title,boolean modal) {
    super(owner,title,modal);
    $initialize();
  }

  public ValidateSurveyUI(JAXXContext delegateContext,Frame owner,String title,boolean modal) {
    super(owner,title,modal);
    JAXXUtil.initContext(this,delegateContext);
    $initialize();
  }

  public JButton getCancelButton() {
    return cancelButton;
  }

  public JTextArea getCommentEditor() {
    return commentEditor;
  }

  public JLabel getCommentLabel() {
    return commentLabel;
  }

  public JScrollPane getCommentScrollPane() {
    return commentScrollPane;
  }

  public JLabel getConfirmationLabel() {
    return confirmationLabel;
  }

  /**
   * <p>Getter for the field <code>handler</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.home.survey.validate.ValidateSurveyUIHandler} object.
   */
  public ValidateSurveyUIHandler getHandler() {
    return handler;
  }

  /**
   * <p>Getter for the field <code>model</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.home.survey.validate.ValidateSurveyUIModel} object.
   */
  public ValidateSurveyUIModel getModel() {
    return model;
  }

  public JButton getValidateButton() {
    return validateButton;
  }

  public SwingValidator<ValidateSurveyUIModel> getValidator() {
    return validator;
  }

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected Table get$Table0() {
    return $Table0;
  }

  /**
   * <p>addChildrenToCommentScrollPane.</p>
   */
  protected void addChildrenToCommentScrollPane() {
    // Before setup ends the viewport child is not added, which keeps the editor from being placed
    // before it exists.
    if (!allComponentsCreated) {
      return;
    }

    // Places the editor in the viewport so that long comments scroll inside the fixed-size dialog.
    commentScrollPane.getViewport().add(commentEditor);
  }

  /**
   * <p>addChildrenToValidateSurveyUI.</p>
   */
  protected void addChildrenToValidateSurveyUI() {
    if (!allComponentsCreated) {
      return;
    }

    // The content pane has a BorderLayout (set in $initialize), so with no constraint the form
    // table goes in the center.
    add($Table0);
    // "Last" is the BorderLayout page-end position, so the button row sits under the form.
    add($JPanel0,"Last");
  }

  /**
   * <p>addChildrenToValidator.</p>
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }

    // Sets how validation errors are drawn on the annotated editors.
    validator.setUiClass(ImageValidationUI.class);
    // Hands the model to the validator as its bean; this is why createModel must run before setup.
    validator.setBean(model);
  }

  /**
   * <p>createCancelButton.</p>
   */
  protected void createCancelButton() {
    $objectMap.put("cancelButton", cancelButton = new JButton());
    cancelButton.setName("cancelButton");
    cancelButton.setText(I18n.t("dali.common.cancel"));
    cancelButton.setToolTipText(I18n.t("dali.common.cancel"));
    // The listener calls the named method on this dialog by reflection, so the string must match
    // doActionPerformed__on__cancelButton exactly.
    cancelButton.addActionListener((java.awt.event.ActionListener)JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__cancelButton"));
  }

  /**
   * <p>createCommentEditor.</p>
   */
  protected void createCommentEditor() {
    $objectMap.put("commentEditor", commentEditor = new JTextArea());
    commentEditor.setName("commentEditor");
    // Fifteen columns by four rows gives the editor its preferred size, and pack() sizes the
    // non-resizable dialog from it.
    commentEditor.setColumns(15);
    // Wraps long lines at word boundaries, so the text only grows downward and needs no horizontal
    // scrolling.
    commentEditor.setLineWrap(true);
    commentEditor.setWrapStyleWord(true);
    commentEditor.setRows(4);
    // Listens for key releases, so the handler sees the text after each keystroke has changed it.
    commentEditor.addKeyListener((java.awt.event.KeyListener)JAXXUtil.getEventListener(KeyListener.class,"keyReleased",this,"doKeyReleased__on__commentEditor"));
  }

  /**
   * <p>createCommentLabel.</p>
   */
  protected void createCommentLabel() {
    $objectMap.put("commentLabel", commentLabel = new JLabel());
    commentLabel.setName("commentLabel");
  }

  /**
   * <p>createCommentScrollPane.</p>
   */
  protected void createCommentScrollPane() {
    $objectMap.put("commentScrollPane", commentScrollPane = new JScrollPane());
    commentScrollPane.setName("commentScrollPane");
  }

  /**
   * <p>createConfirmationLabel.</p>
   */
  protected void createConfirmationLabel() {
    $objectMap.put("confirmationLabel", confirmationLabel = new JLabel());
    confirmationLabel.setName("confirmationLabel");
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.home.survey.validate.ValidateSurveyUIHandler} object.
   */
  protected ValidateSurveyUIHandler createHandler() {
    return new ValidateSurveyUIHandler();
  }

  /**
   * <p>createModel.</p>
   */
  protected void createModel() {
    // Looks up the model by type with no name in the context; if none is found, model is null and
    // the bindings and validator bean get nothing.
    $objectMap.put("model", model = getContextValue(ValidateSurveyUIModel.class));
  }

  /**
   * <p>createValidateButton.</p>
   */
  protected void createValidateButton() {
    $objectMap.put("validateButton", validateButton = new JButton());
    validateButton.setName("validateButton");
    // The button's text, tooltip and enabled state are set by bindings, not here.
    validateButton.addActionListener((java.awt.event.ActionListener)JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__validateButton"));
  }

  /**
   * <p>createValidator.</p>
   */
  protected void createValidator() {
    // Builds a validator for the model type; its bean is set later in addChildrenToValidator.
    $objectMap.put("validator", validator = SwingValidator.newValidator(ValidateSurveyUIModel.class, null));
  }

  /**
   * <p>$completeSetup.</p>
   */
  private void $completeSetup() {
    // Must be set first: every addChildrenTo* call and every binding call below returns early
    // while this flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToValidateSurveyUI();
    addChildrenToValidator();
    // The table forms a single column. Row 0 holds the label, row 1 the wrapped scroll pane and
    // row 2 the confirmation text, each filling its cell with 5-pixel insets and zero weights.
    $Table0.add(commentLabel,new GridBagConstraints(0,0,1,1,0.0D,0.0D,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5, 5, 5, 5),0,0));
    // The scroll pane is wrapped in a JXLayer, so the ImageValidationUI can draw validation marks
    // over it.
    $Table0.add(SwingUtil.boxComponentWithJxLayer(commentScrollPane),new GridBagConstraints(0,1,1,1,0.0D,0.0D,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5, 5, 5, 5),0,0));
    $Table0.add(confirmationLabel,new GridBagConstraints(0,2,1,1,0.0D,0.0D,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5, 5, 5, 5),0,0));
    addChildrenToCommentScrollPane();
    // The panel's GridLayout(1,0) puts Cancel and Validate side by side in one row at equal width.
    $JPanel0.add(cancelButton);
    $JPanel0.add(validateButton);
    // Applies every binding in $bindings key order. This attaches the property listeners and
    // writes the first title, label texts, editor text and button state from the model.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // Links the label to the editor, so the label's mnemonic and accessibility point at the text
    // area.
    commentLabel.setLabelFor(commentEditor);
    // Takes the first character of the translated mnemonic text, and passes 'Z' to getFirstCharAt
    // as its default.
    cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.cancel.mnemonic"), 'Z'));
    cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
    validateButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.common.validate.mnemonic"), 'Z'));
    validateButton.setIcon(SwingUtil.createActionIcon("accept"));
    // Packs after all bound texts are set, so the fixed dialog size fits the translated strings.
    validateSurveyUI.pack();
    // Fills validatorIds, which getValidator needs. It must come before installUI, which sets up
    // the validator display for this dialog.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  /**
   * <p>$initialize.</p>
   */
  private void $initialize() {
    // Makes repeated calls harmless once setup has run, because $completeSetup sets this flag.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Lets the handler act before any component or the model exists.
    handler.beforeInit(this);
    $objectMap.put("validateSurveyUI", this);
    // The model must be in place before the validator and the bindings that read it are set up.
    createModel();
    createValidator();
    $objectMap.put("$Table0", $Table0 = new Table());
    $Table0.setName("$Table0");
    createCommentLabel();
    createCommentScrollPane();
    createCommentEditor();
    createConfirmationLabel();
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    // One row and any number of columns, so each added button gets an equal share of the width.
    $JPanel0.setLayout(new GridLayout(1,0));
    createCancelButton();
    createValidateButton();
    setName("validateSurveyUI");
    // Gives the content pane a BorderLayout for the center and "Last" positions used in
    // addChildrenToValidateSurveyUI.
    validateSurveyUI.getContentPane().setLayout(new BorderLayout());
    setResizable(false);
    // Modal, so showing the dialog blocks input to other windows until it is closed.
    setModal(true);
    // Bindings must be registered before $completeSetup, which applies all registered ids in one
    // pass.
    $registerDefaultBindings();
    $completeSetup();
    // Runs last, so the handler sees the finished, packed dialog with its bindings live.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Title follows unValidation. If isUnValidation() is true the key is
    // "dali.action.unvalidate.survey.title", otherwise "dali.action.validate.survey.title".
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALIDATE_SURVEY_UI_TITLE, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          // Listens only to "unValidation"; changes to other model properties do not refresh the
          // title.
          model.addPropertyChangeListener("unValidation", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          setTitle(I18n.t(model.isUnValidation() ? "dali.action.unvalidate.survey.title" : "dali.action.validate.survey.title"));
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("unValidation", this);
        }
      }
    });
    // The prompt above the comment box swaps between the unvalidate and validate askForComment
    // keys as unValidation changes.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_COMMENT_LABEL_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("unValidation", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          commentLabel.setText(I18n.t(model.isUnValidation() ? "dali.action.unvalidate.survey.askForComment" : "dali.action.validate.survey.askForComment"));
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("unValidation", this);
        }
      }
    });
    // Copies the model's comment into the editor whenever "comment" changes. The re-entry guard in
    // processDataBinding keeps this from looping while it runs.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_COMMENT_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("comment", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          // SwingUtil.setText writes the model comment into the text area.
          SwingUtil.setText(commentEditor, model.getComment());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("comment", this);
        }
      }
    });
    // The confirmation message follows unValidation, in the same way as the title.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_CONFIRMATION_LABEL_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("unValidation", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          confirmationLabel.setText(I18n.t(model.isUnValidation() ? "dali.action.unvalidate.survey.message" : "dali.action.validate.survey.message"));
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("unValidation", this);
        }
      }
    });
    // The button text is "dali.common.unvalidate" when unValidation is true and
    // "dali.common.validate" otherwise.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALIDATE_BUTTON_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("unValidation", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          validateButton.setText(I18n.t(model.isUnValidation() ? "dali.common.unvalidate" : "dali.common.validate"));
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("unValidation", this);
        }
      }
    });
    // The tooltip uses the same two keys as the button text, so both always change together.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALIDATE_BUTTON_TOOL_TIP_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("unValidation", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          validateButton.setToolTipText(I18n.t(model.isUnValidation() ? "dali.common.unvalidate" : "dali.common.validate"));
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("unValidation", this);
        }
      }
    });
    // The only binding tied to "valid": the Validate button is enabled exactly while
    // model.isValid() is true.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALIDATE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          // Runs once when the bindings are applied and again on each "valid" change, so the
          // button's state at startup also comes from the model.
          validateButton.setEnabled(model.isValid());
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          // Detaches from "valid"; after removal the enabled state no longer follows the model
          // until the binding is applied again.
          model.removePropertyChangeListener("valid", this);
        }
      }
    });
  }
}

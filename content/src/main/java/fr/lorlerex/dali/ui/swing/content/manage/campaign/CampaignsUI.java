/*
 * Builds the campaign management screen as a Swing panel. The left column holds a menu (the
 * campaign menu above a link label) with an image below it, and the center holds the campaigns
 * table above a row with close and save buttons. `$initialize` creates every component into
 * `$objectMap` in a fixed order and registers the one data binding. `$completeSetup` then
 * assembles the layout, applies bindings and installs validation, with handler callbacks before
 * and after the whole sequence. The save button's enabled state tracks three model properties
 * through that binding, and the model itself is read from the context chain rather than built
 * here.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.manage.campaign.menu.CampaignsMenuUI;
import fr.lorlerex.dali.ui.swing.content.manage.campaign.table.CampaignsTableUI;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.dali.ui.swing.util.image.BackgroundPanel;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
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

/**
 * Root panel of the campaign screen, acting at once as the JAXX object, its own context holder
 * (through `delegateContext`) and the validator host for the fields annotated below.
 */
public class CampaignsUI extends JPanel implements DaliUI<CampaignsUIModel, CampaignsUIHandler>, JAXXObject, JAXXValidator {

  /** Logger. */
  private static final Log log = LogFactory.getLog(CampaignsUI.class);

  static private final long serialVersionUID = 1L;

  /**
   * Id of the only registered binding; it is the key in `$bindings` and the name passed to
   * `applyDataBinding`, `processDataBinding` and `removeDataBinding`.
   */
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAKVWz1MjRRRuYhKW4AoLBYLuWoiKINrBRa1StpCQDW7WgNYGVkoOa2emCQ09P+zuQGJqLf8EvXrSuxervHmy9uDZgxfLf8GyPHi1fN2TzCQkgVCBqq5Jv/e+/t6P/mZ++AslpEAvHpNqFYuKq5hD8f3M/v5HpWNqqbtUWoL5yhMo+BuKodgBGrXDfanQSwcFHZ5uhKeznuN7LnVbotcKKCVVjVN5RKlS6FZ7hCVluhia16p+RTRRQ1LdUL/75+/Y1/ZX38cQqvrAbgxSmbssKsokXkAxZis0ASedkjQnbhloCOaWge91vZflRMod4tDP0ZdouICSPhEAptB8/ykbDBNf9RW69vL9j4lL+YpCdw4FZoeCOlRgm3CGKwzLMzgdW56rAAw7xCVlii3i+ISVXZxtPMi9vO8bzKRCCcezKVcoMwjctsaIMJMl4Z1QodCrPUHvwq97ELNpPKPQkVMw2AQqoNByWy9CQwOhqNeHzc0IoVmiN6EzugnVhn+wq51GQt+4Q92Kfn5WL1NRAnp/L69Q7spV0ZFRabYNjkad6SB4Ozw4sl2XTMJZn9BSgbkn5zMokFKQwa2oXpweqrwDFBRa7Um2ohjHTHvhTWKdlIVXce2wHlMd1FZDalGtxpspyl1S4lRX54MrV0fp0Kg8DSR9wisdJN4KSUS2UYt7km5WlIID0GRbdYJd7fha6J+S5JRGBtywCvR822yBguBIQaIrPnSAEqIC2wrNHHSKzgMwBXIzc05uNKCx/jc9+fvPf/601aoxU11dWyQS7r4vPB9uENNHjwUCo5uY3ib+2gEakZSDvhr9vNmFWLFhBnJw3g0dHszAPSKPACIx/McvT6Y/++0pFNtCKe4Re4to/zwaUUcCquBxu+q/v2EYPX12DdZxzQ24PArvoZlGhZ6rq8V50/2oy0xxOr/0uAqVudmlMiG90siv/04Wf9xoVmcI2M72dI8qlPgUJZnLmUuNBjfktavmjvqSVmwvktFuwoq6jLffkJR3zPpeRzHiWuc8YWudW65vmqegijVsCUoUzTm+qgWGxdsrr5v/pccwtkeeYF/AABOe4XCiY94JY/XgfuNsbmc39wD84opWwTDbXtxAITA3+pA69AQNrrNCU3XTaHKm4MXFQSg3C3s5aILmv26qq5820HmZuSxTaHuCBRLzbt3I7p6epSDJPFz1xfm0scu0YVl2KT72y/NLGEKMNi0udaURiVcfxZ54RHyfM4so5rkZS69QynpWC0LwE1u6pVC4FDG/NTVokkVcSw/qVCfAh7Sm0Nv1i3VTv6rAEV7t8KqSOJvZyeYKUXtuBO3xHMcwADbdUm0VrsuSTfZIdqJeBDW7KNe4lrvema5eLdNi5mEuynO8Nc/gnFHleXyX+bstcxrQMQ4YRKwsiAMiNUxdfatgSNfr5oMDMwkfDeywtrg0t7Aw19wz7/P2LZ1zLojuMUYtIt/HKCc5qXngjJ65AzJG5krMtaEC6x3IQ3pNXYqot8/0Uu2OMD0wwuzACC8MjLAwMMJyH71JkaYe7l+A9EZfXL65AGGlDy5xZgUfDQOx+PYSFv8Dil4Pm0INAAA=";

  /**
   * Ids of bindings currently being processed, used by `processDataBinding` to stop a binding from
   * re-entering itself while its own update fires further events.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * Sorted by binding id, so `getDataBindings` returns bindings in id order; registering an
   * existing id replaces the earlier binding.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Every component created during initialization is stored here under its name, which is how
   * `getObjectById` and `getValidator` find them.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * Set to true at the very start of `$completeSetup`; until then binding calls and the
   * `addChildrenTo*` methods do nothing, and afterwards `$initialize` returns at once, so setup
   * runs a single time per instance.
   */
  private boolean allComponentsCreated;

  /**
   * Receives every context get, set and remove on this panel; the constructors that take a parent
   * context link it before `$initialize`, so `createModel` can find the model there.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /** Help broker */
  protected DaliHelpBroker broker;

  /** Table */
  @ValidatorField(validatorId = "validator", propertyName = "campaignsTableUIModel", editorName = "campaignsTableUI")
  protected CampaignsTableUI campaignsTableUI;

  /** Boutton fermer */
  protected JButton closeButton;

  /** handler */
  protected final CampaignsUIHandler handler = createHandler();

  /** Image de gauche */
  protected BackgroundPanel leftImage;

  /** Menu */
  protected JPanel menu;

  /** Menu des campagnes */
  protected CampaignsMenuUI menuUI;

  /** Model */
  protected CampaignsUIModel model;

  /** Boutton sauver */
  protected JButton saveButton;

  /** Lien web sismer */
  protected JLabel sismerWebLink;

  /** Validator */
  @Validator(validatorId = "validator")
  protected SwingValidator<CampaignsUIModel> validator;

  /** Les ids des validateurs */
  protected List<String> validatorIds = new ArrayList<String>();

  /**
   * Alias of this panel, registered in `$objectMap` as "$JPanel0" and used as the source object of
   * the save button binding.
   */
  private CampaignsUI $JPanel0 = this;

  /**
   * Left column with a BorderLayout: the menu at the top and the image at the bottom.
   */
  private JPanel $JPanel1;

  /**
   * Holds the link label and sits under the campaign menu inside the vertically stacked menu
   * panel.
   */
  private JPanel $JPanel2;

  /**
   * Center area with a BorderLayout: the table in the middle and the button row at the bottom.
   */
  private JPanel $JPanel3;

  /**
   * Button row using GridLayout(1, 0), so close and save share the width equally in one row.
   */
  private JPanel $JPanel4;

  /**
   * Field initializers, including `createHandler`, have already run here, so the handler exists
   * when `$initialize` calls `beforeInit`; the parent UI is attached before any component is
   * built.
   */
  public CampaignsUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * Attaches no parent context before `$initialize`, so `createModel` reads only from this panel's
   * own delegate context.
   */
  public CampaignsUI() {
    super();
    $initialize();
  }

  /**
   * Links the parent context first so the model lookup in `createModel` can reach values set by
   * the parent.
   */
  public CampaignsUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public CampaignsUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public CampaignsUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * The given layout is replaced, because `$initialize` always sets a BorderLayout on this panel.
   */
  public CampaignsUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public CampaignsUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public CampaignsUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  public CampaignsUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Decodes a compressed descriptor literal through JAXXUtil on each call; nothing is cached.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAKVWz1MjRRRuYhKW4AoLBYLuWoiKINrBRa1StpCQDW7WgNYGVkoOa2emCQ09P+zuQGJqLf8EvXrSuxervHmy9uDZgxfLf8GyPHi1fN2TzCQkgVCBqq5Jv/e+/t6P/mZ++AslpEAvHpNqFYuKq5hD8f3M/v5HpWNqqbtUWoL5yhMo+BuKodgBGrXDfanQSwcFHZ5uhKeznuN7LnVbotcKKCVVjVN5RKlS6FZ7hCVluhia16p+RTRRQ1LdUL/75+/Y1/ZX38cQqvrAbgxSmbssKsokXkAxZis0ASedkjQnbhloCOaWge91vZflRMod4tDP0ZdouICSPhEAptB8/ykbDBNf9RW69vL9j4lL+YpCdw4FZoeCOlRgm3CGKwzLMzgdW56rAAw7xCVlii3i+ISVXZxtPMi9vO8bzKRCCcezKVcoMwjctsaIMJMl4Z1QodCrPUHvwq97ELNpPKPQkVMw2AQqoNByWy9CQwOhqNeHzc0IoVmiN6EzugnVhn+wq51GQt+4Q92Kfn5WL1NRAnp/L69Q7spV0ZFRabYNjkad6SB4Ozw4sl2XTMJZn9BSgbkn5zMokFKQwa2oXpweqrwDFBRa7Um2ohjHTHvhTWKdlIVXce2wHlMd1FZDalGtxpspyl1S4lRX54MrV0fp0Kg8DSR9wisdJN4KSUS2UYt7km5WlIID0GRbdYJd7fha6J+S5JRGBtywCvR822yBguBIQaIrPnSAEqIC2wrNHHSKzgMwBXIzc05uNKCx/jc9+fvPf/601aoxU11dWyQS7r4vPB9uENNHjwUCo5uY3ib+2gEakZSDvhr9vNmFWLFhBnJw3g0dHszAPSKPACIx/McvT6Y/++0pFNtCKe4Re4to/zwaUUcCquBxu+q/v2EYPX12DdZxzQ24PArvoZlGhZ6rq8V50/2oy0xxOr/0uAqVudmlMiG90siv/04Wf9xoVmcI2M72dI8qlPgUJZnLmUuNBjfktavmjvqSVmwvktFuwoq6jLffkJR3zPpeRzHiWuc8YWudW65vmqegijVsCUoUzTm+qgWGxdsrr5v/pccwtkeeYF/AABOe4XCiY94JY/XgfuNsbmc39wD84opWwTDbXtxAITA3+pA69AQNrrNCU3XTaHKm4MXFQSg3C3s5aILmv26qq5820HmZuSxTaHuCBRLzbt3I7p6epSDJPFz1xfm0scu0YVl2KT72y/NLGEKMNi0udaURiVcfxZ54RHyfM4so5rkZS69QynpWC0LwE1u6pVC4FDG/NTVokkVcSw/qVCfAh7Sm0Nv1i3VTv6rAEV7t8KqSOJvZyeYKUXtuBO3xHMcwADbdUm0VrsuSTfZIdqJeBDW7KNe4lrvema5eLdNi5mEuynO8Nc/gnFHleXyX+bstcxrQMQ4YRKwsiAMiNUxdfatgSNfr5oMDMwkfDeywtrg0t7Aw19wz7/P2LZ1zLojuMUYtIt/HKCc5qXngjJ65AzJG5krMtaEC6x3IQ3pNXYqot8/0Uu2OMD0wwuzACC8MjLAwMMJyH71JkaYe7l+A9EZfXL65AGGlDy5xZgUfDQOx+PYSFv8Dil4Pm0INAAA=");
  }

  /**
   * Once components exist and the id is registered, attaches the binding's listeners. It then
   * always runs `processDataBinding`, so the target immediately reflects the current model state
   * instead of waiting for the next change.
   */
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * Only calls super, but widens the method to public so outside code can fire property changes on
   * this panel.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue,
      Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /**
   * Snapshot array of all bindings in sorted id order; later registrations do not change an array
   * already returned.
   */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * The id is recorded as active for the duration of the update and removed in the finally block
   * even if the update throws. A nested call for the same id without force therefore returns
   * immediately, while force=true bypasses that guard.
   */
  public void processDataBinding(String $binding, boolean $force) {
    if (!$force && $activeBindings.contains($binding))
      return;
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /**
   * Keyed by the binding's own id, so a second binding with the same id silently replaces the
   * first.
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Only detaches the binding's listeners; the binding stays in `$bindings` and can be reattached
   * with `applyDataBinding`.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  // Delegate to support nested contexts

  public <T> T getContextValue(Class<T> clazz) {
    // Unnamed lookup, passing a null name to the delegate context.
    return (T) delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Walks up from this panel to the first enclosing container of the requested class.
    return (O) SwingUtil.getParentContainer(this, klass);
  }

  public <O extends Container> O getParentContainer(Object o, Class<O> klazz) {
    return (O) SwingUtil.getParentContainer(o, klazz);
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
   * Returns a validator only for ids found by detection in `$completeSetup`; any other id, or any
   * id before setup completes, gives null.
   */
  public SwingValidator<?> getValidator(String id) {
    return (SwingValidator) (validatorIds.contains(id) ? getObjectById(id) : null);
  }

  public List<String> getValidatorIds() {
    return validatorIds;
  }

  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  // Getters for public fields

  public DaliHelpBroker getBroker() {
    return broker;
  }

  public CampaignsTableUI getCampaignsTableUI() {
    return campaignsTableUI;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  @Override
  public CampaignsUIHandler getHandler() {
    return handler;
  }

  public BackgroundPanel getLeftImage() {
    return leftImage;
  }

  public JPanel getMenu() {
    return menu;
  }

  public CampaignsMenuUI getMenuUI() {
    return menuUI;
  }

  @Override
  public CampaignsUIModel getModel() {
    return model;
  }

  public JButton getSaveButton() {
    return saveButton;
  }

  public JLabel getSismerWebLink() {
    return sismerWebLink;
  }

  public SwingValidator<CampaignsUIModel> getValidator() {
    return validator;
  }

  // Getter for JAXX Protected Fields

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
   * The menu uses a vertical BoxLayout, so `menuUI` is stacked above the panel carrying the link
   * label.
   */
  protected void addChildrenToMenu() {
    if (!allComponentsCreated) {
      return;
    }
    menu.add(menuUI);
    menu.add($JPanel2);
  }

  /**
   * The validator checks the model bean and shows problems with image decorations. The bean is
   * whatever `createModel` obtained, which must therefore run before this.
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  /**
   * Help broker built around the "dali.home.help" key.
   */
  protected void createBroker() {
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  /**
   * The table receives this panel as its parent UI, and its "validatorLabel" client property
   * stores the translated campaign title.
   */
  protected void createCampaignsTableUI() {
    $objectMap.put("campaignsTableUI", campaignsTableUI = new CampaignsTableUI(this));
    campaignsTableUI.setName("campaignsTableUI");
    campaignsTableUI.putClientProperty("validatorLabel", I18n.t("dali.campaign.title"));
  }

  /**
   * The client properties pair the button with `CloseAction` and the ctrl W keystroke; no listener
   * is attached directly here.
   */
  protected void createCloseButton() {
    $objectMap.put("closeButton", closeButton = new JButton());
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("dali.common.close"));
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  /**
   * Called from a field initializer, so it runs before every constructor body; an override must
   * not rely on subclass fields, which are not yet initialized then.
   */
  protected CampaignsUIHandler createHandler() {
    return new CampaignsUIHandler();
  }

  protected void createLeftImage() {
    $objectMap.put("leftImage", leftImage = new BackgroundPanel());
    leftImage.setName("leftImage");
  }

  protected void createMenu() {
    $objectMap.put("menu", menu = new JPanel());
    menu.setName("menu");
    menu.setLayout(new BoxLayout(menu, BoxLayout.PAGE_AXIS));
  }

  protected void createMenuUI() {
    $objectMap.put("menuUI", menuUI = new CampaignsMenuUI(this));
    menuUI.setName("menuUI");
  }

  /**
   * Nothing is constructed: the model is looked up by class in the context, so it must be placed
   * in the parent context before this panel is built.
   */
  protected void createModel() {
    $objectMap.put("model", model = getContextValue(CampaignsUIModel.class));
  }

  /**
   * Like the close button, bound to `SaveAction` and ctrl S through client properties; its enabled
   * state is set later by the binding, not here.
   */
  protected void createSaveButton() {
    $objectMap.put("saveButton", saveButton = new JButton());
    saveButton.setName("saveButton");
    saveButton.setText(I18n.t("dali.common.save"));
    saveButton.setToolTipText(I18n.t("dali.action.save.campaigns"));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  protected void createSismerWebLink() {
    $objectMap.put("sismerWebLink", sismerWebLink = new JLabel());
    sismerWebLink.setName("sismerWebLink");
    sismerWebLink.setText(I18n.t("dali.campaign.sismer.link"));
  }

  /**
   * Validator for `CampaignsUIModel` with a null context name; its bean is only set in
   * `addChildrenToValidator`.
   */
  protected void createValidator() {
    $objectMap.put("validator", validator = SwingValidator.newValidator(CampaignsUIModel.class, null));
  }

  /**
   * The flag is set first so the guarded `addChildrenTo*` methods and the binding calls actually
   * run. Bindings are applied only after every component is in place, and validators are detected
   * and installed last, once the table editor is wrapped and added.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add($JPanel1, BorderLayout.LINE_START);
    add($JPanel3, BorderLayout.CENTER);
    addChildrenToValidator();
    $JPanel1.add(menu, BorderLayout.PAGE_START);
    $JPanel1.add(leftImage, BorderLayout.PAGE_END);
    addChildrenToMenu();
    $JPanel2.add(sismerWebLink);
    // The table is wrapped by `boxComponentWithJxLayer` before being added, giving validation
    // decorations a layer to draw on.
    $JPanel3.add(SwingUtil.boxComponentWithJxLayer(campaignsTableUI));
    $JPanel3.add($JPanel4, BorderLayout.PAGE_END);
    $JPanel4.add(closeButton);
    $JPanel4.add(saveButton);
    // Attaches and evaluates each registered binding; here that sets the save button's initial
    // enabled state from the model.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    closeButton.setAlignmentX(0.5f);
    saveButton.setAlignmentX(0.5f);
    sismerWebLink.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
    sismerWebLink.setHorizontalAlignment(SwingConstants.CENTER);
    sismerWebLink.setForeground(Color.BLUE);
    leftImage.setImage(SwingUtil.createIcon("/images/campagne.jpg").getImage());
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    // Replaces the empty list, so `getValidator` starts working only from this point.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  /**
   * Fixed order: handler pre-hook, model, broker, validator, then panels and their contents from
   * left to right, followed by the binding registration and final assembly. The model must be
   * fetched before `$completeSetup` hands it to the validator and the binding.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The handler sees the panel before any component exists, so it can still prepare context
    // values such as the model.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", $JPanel0);
    createModel();
    createBroker();
    createValidator();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());
    createMenu();
    createMenuUI();
    $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
    $JPanel2.setName("$JPanel2");
    $JPanel2.setLayout(new BorderLayout());
    createSismerWebLink();
    createLeftImage();
    $objectMap.put("$JPanel3", $JPanel3 = new JPanel());
    $JPanel3.setName("$JPanel3");
    $JPanel3.setLayout(new BorderLayout());
    createCampaignsTableUI();
    $objectMap.put("$JPanel4", $JPanel4 = new JPanel());
    $JPanel4.setName("$JPanel4");
    $JPanel4.setLayout(new GridLayout(1, 0));
    createCloseButton();
    createSaveButton();
    // The root panel is named "$JPanel0", matching its key in `$objectMap`.
    setName("$JPanel0");
    setLayout(new BorderLayout());
    $registerDefaultBindings();
    $completeSetup();
    // Runs only after layout, bindings and validators are all installed, so the handler can rely
    // on every component.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // A single binding drives the save button, with this panel as its source; its three callbacks
    // are listed below.
    registerDataBinding(new DefaultJAXXBinding($JPanel0, BINDING_SAVE_BUTTON_ENABLED, true, true) {

      @Override
      public void applyDataBinding() {
        // Registers the binding itself as a listener on three model properties, so a change to any
        // of them reaches this binding; each step is skipped when no model was found.
        if (model != null) {
          model.addPropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("saveEnabled", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Save is enabled only when all three flags hold; for example modify=true and valid=true
          // with saveEnabled=false leaves the button disabled.
          saveButton.setEnabled(model.isModify() && model.isValid() && model.isSaveEnabled());
        }
      }

      @Override
      public void removeDataBinding() {
        // Mirrors `applyDataBinding`, detaching the same three property listeners from the model.
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("valid", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("saveEnabled", this);
        }
      }
    });
  }

}

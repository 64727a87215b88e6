/*
 * Builds the home search screen as one Swing panel. On the left are a context selector, a grid of
 * search criteria, an image, and clear and search buttons. In the centre a surveys table sits
 * above a card panel that holds an operations table or a surveys map, with close and save buttons
 * below. Every constructor ends in $initialize, which calls handler.beforeInit, takes the model
 * from the context, creates each component into $objectMap, registers bindings and runs
 * $completeSetup before handler.afterInit. Model values reach the editors through property-change
 * bindings, and editor input returns to the model through listeners that call the handler. The
 * allComponentsCreated flag keeps layout and binding work from running while fields are still
 * null.
 */
package fr.lorlerex.dali.ui.swing.content.home;

import fr.lorlerex.dali.dto.SearchDateDTO;
import fr.lorlerex.dali.dto.StateDTO;
import fr.lorlerex.dali.dto.SynchronizationStatusDTO;
import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.content.home.map.SurveysMapUI;
import fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableUI;
import fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableUI;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.dali.ui.swing.util.image.BackgroundPanel;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.CardLayout2Ext;
import jaxx.runtime.swing.Table;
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
 * Swing panel that is also a JAXX object and a validator host. It holds every component field, the
 * id-to-object map and the binding registry. The model and handler are shared with the nested
 * tables and map, which receive this panel in their constructors.
 */
public class HomeUI extends JPanel implements JAXXHelpUI<DaliHelpBroker>, DaliUI<HomeUIModel, HomeUIHandler>, JAXXObject, JAXXValidator
 {

  /** Constant <code>BINDING_CAMPAIGN_COMBO_ACTION_ENABLED="campaignCombo.actionEnabled"</code> */
  public static final String BINDING_CAMPAIGN_COMBO_ACTION_ENABLED = "campaignCombo.actionEnabled";
  /** Constant <code>BINDING_CAMPAIGN_COMBO_SELECTED_ITEM="campaignCombo.selectedItem"</code> */
  public static final String BINDING_CAMPAIGN_COMBO_SELECTED_ITEM = "campaignCombo.selectedItem";
  /** Constant <code>BINDING_COMMENT_EDITOR_TEXT="commentEditor.text"</code> */
  public static final String BINDING_COMMENT_EDITOR_TEXT = "commentEditor.text";
  /** Constant <code>BINDING_CONTEXT_COMBOBOX_SELECTED_ITEM="contextCombobox.selectedItem"</code> */
  public static final String BINDING_CONTEXT_COMBOBOX_SELECTED_ITEM = "contextCombobox.selectedItem";
  /** Constant <code>BINDING_END_DATE_EDITOR_LOCAL_DATE="endDateEditor.localDate"</code> */
  public static final String BINDING_END_DATE_EDITOR_LOCAL_DATE = "endDateEditor.localDate";
  /** Constant <code>BINDING_LOCATION_COMBO_ACTION_ENABLED="locationCombo.actionEnabled"</code> */
  public static final String BINDING_LOCATION_COMBO_ACTION_ENABLED = "locationCombo.actionEnabled";
  /** Constant <code>BINDING_LOCATION_COMBO_SELECTED_ITEM="locationCombo.selectedItem"</code> */
  public static final String BINDING_LOCATION_COMBO_SELECTED_ITEM = "locationCombo.selectedItem";
  /** Constant <code>BINDING_MNEMONIC_EDITOR_TEXT="mnemonicEditor.text"</code> */
  public static final String BINDING_MNEMONIC_EDITOR_TEXT = "mnemonicEditor.text";
  /** Constant <code>BINDING_PROGRAM_COMBO_ACTION_ENABLED="programCombo.actionEnabled"</code> */
  public static final String BINDING_PROGRAM_COMBO_ACTION_ENABLED = "programCombo.actionEnabled";
  /** Constant <code>BINDING_PROGRAM_COMBO_SELECTED_ITEM="programCombo.selectedItem"</code> */
  public static final String BINDING_PROGRAM_COMBO_SELECTED_ITEM = "programCombo.selectedItem";
  /** Constant <code>BINDING_SAVE_BUTTON_ENABLED="saveButton.enabled"</code> */
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";
  /** Constant <code>BINDING_SEARCH_DATE_COMBO_SELECTED_ITEM="searchDateCombo.selectedItem"</code> */
  public static final String BINDING_SEARCH_DATE_COMBO_SELECTED_ITEM = "searchDateCombo.selectedItem";
  /** Constant <code>BINDING_START_DATE_EDITOR_LOCAL_DATE="startDateEditor.localDate"</code> */
  public static final String BINDING_START_DATE_EDITOR_LOCAL_DATE = "startDateEditor.localDate";
  /** Constant <code>BINDING_STATE_COMBO_SELECTED_ITEM="stateCombo.selectedItem"</code> */
  public static final String BINDING_STATE_COMBO_SELECTED_ITEM = "stateCombo.selectedItem";
  /** Constant <code>BINDING_SYNCHRONIZATION_STATUS_COMBO_SELECTED_ITEM="synchronizationStatusCombo.selectedItem"</code> */
  public static final String BINDING_SYNCHRONIZATION_STATUS_COMBO_SELECTED_ITEM = "synchronizationStatusCombo.selectedItem";
  /**
   * Compressed object descriptor. The only place it is read is $getJAXXObjectDescriptor, which
   * passes it to JAXXUtil to decode.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVZzXPcSBVvG9uxHSfxRxyyG5vyzoasTYKcxAkFGDaxx+PKhIltMrMhYCjTI7U9ymokrdTjjHfI1p44cOKwxRnuXKjitqctDlTBiQNVFMW/QFEcuFK87tZXaySNJiJOWbG6X//eZ79+/fTbf6Jx10HvvMDdruJ0TKq3ifJ46/nz/eYLotId4qqOblPLQeJnZBSNHqLzWjDuUvTuYY0tX/eWr5ettm2ZxIys3qyhaZeeGcRtEUIpWpZXqK67Xg+mN7t2x/FRA6GSUH/973+N/lL79DejCHVtkO4eqLIyaFWoyVgNjeoaRfPA6RSvG9g8ATEc3TwBeS+wsbKBXXcPt8lH6BN0roYmbOwAGEWl/CpzDL6+a1M00bLa5IMqRbeOHUU/dkibOIqGDV3p6Ir7EngrqmVSgFIYpfKIk9s2R5igaLxtacSg6M4wy5+wNSHGXNOi1GofYJMYNXxmdUAhOQIEUhk7mpi/W+nScP1E07E+JA5F76UKsQNvj4DnNqcMl06dwoSGwT4U3ZRYBhMeQp09n/mDIcLk9cdc8NvgN+airkcvRhnRVEjLbPCEmB32/jZ7XA3mZtswXma26tJgKae5FtBcUsU8uLdpNa0uRd+NaPxRB2uOfkI2orb34kBpEmwqYDViakTj67etLoNdDtAvugTCiWmXxn+eyVgnBuxE3TI5FUVXEzzVwE2DyGsvqLhtY/3ElMGv9xPUcJPhytbkg4zyvf4FXB02+I5MMGM71omD22kc/fkA+yZ7KH3zMn44f8GwVBxYIkkln0DmcK+fQGZxry+67iSgX3QpdugOpkSG/3YYLy7BjtpiJDKDKIkPUtF0vg1yhxRsBMjNNdDAYOsPdBW2lozui383QfxJbGqy4OXQLhCmoUxscDtG0DZJ2zJ1NdX0PoHMohpazyfw9b4ixVsDttmuTgxNXjUD6sMmoKkh5c3LXA8iMSvmQ8X2ZQLI0cyWKfBiVgZ/FpuVPR3Ovu2emWrLAZU/5iFXB+KOm8YpmVrm/OMB1LIkIfWi66eQbUj1lumm5ZvzqgEBLIgoWpAcJEYZYTO0voj3cOpYnp8yyDGttvEJoWgj9azoUN1QdEalbGP1wxPH6phaIGKYsUU2x7oZSB5m+nPXeQq8zV5vsIcR2bYd55ScuZyAnbyb+Y5OsUypS6sZphnaK3KQBkKF03OWTRzun5D5Vj7mwUplP47BwN2IC4R8T7DN4L+RD76NbV8xvlDG9LPIRqCTEQ0RyyUxj/ciWwKfJsw66Jp0akHBp4QFX1iRjRyicacDw3DMHfbXiE9hSlSHV2PVIQPks/+9svDXz//x+12/JCwD78VE0khFC6UaHD1gaKoz1pdEPcjich3Ms3mIpsQO4uXuUoJgdW8ahAN+c2y5COtH2G0BxPi5v3/xhys//cuX0OgumjYsrO1iRl9FU7TlgBUsQ+vaDx5yiWZeTsJzFn7HwKDHukEhAsD1FN6dDvx3Aehf7hDVckQhNX6MDRfGp9j4U+KyCtsjHWN1CGyPHi8bX3XBdEsJpgvkb0798T8L9d899M03Auq8lUoemnD8R2hCNw3dJLymZm4/l1JDn7dd0tGssCxOKpQRlMqz8fLJKwJ/zp+/6LPWCOz1I+GofXPXUjvgrIkeswPozZZ8xhVif/2K48fP0gH4o6zytRyNVb4Pe9v8L+HGM0V1CMA0dGoQTcys0tUS34F8w3mFpEIZRWlt7RV49shmm6xxZoOfrvVYxfxBVSnv7zUqzxtHB1t7ldpR44cHlQThE6pXe7DwM8I2RKtS0qbosogJBZKzB7TKxJr0dsIZRI0ndZIA8dJ4EP+RiPFuJhqv0rbpmWe7u7dv8X9ricrHCuccqges38/vN1Y5QP4Nzs4Ery37XqtXapVyo7q/N8hvCRV9DvEnDVYH7LK9fqknVeGv2E4HN0A5xYX2naf4VElCyJX/IP4sq2MubpX5HE12TJGTAEiMV0yWnjRmDxFSulv2OLi7nJRoPLZiEbgYiUCPPh6Ck76ocJoKZg3LMhq6Xb3zTRi7HPVUKNcsS4RbkYrHy4eZxuD2HM4ZF3vRG0voi0XZFx5REnfpSvR/9MRS4IkDwSDTEZFU4JH3pQJPzjfmBunuN+yWkG51qVvCp0qMAunm+Ea2RM3jkHdL+PR9W8IX9c1tCcmewzljtiff81K94ZMlCiBdJnMcLR6LudB6rOBYTTk+ZAmHzr/RG2XqnveoEkM9emfNr5x0XnOAFP3kO29+BldlDXi7gXcrks9gqRkyfPnx5VCdetA1icf6dNhQSSxCYv2WYSqBrw0sQkQNcn8t9PGcbCFsaklSBY2WHKafMvwSFDZIxCK+cVNcHO8iDckpEkoV0fhJCyWpLzTcTpnphe2R0ISXZRO6vHGRxDrSehk+uOYlU/bH1TgHT2f7GolvqZfekwnVfzemftKSJLEy2kPDW6cUsU4SbNxaiwXFzGVNuOvOH2HbNnRx9oiziqKFXpk1pcSrorI74qvY8Tvu+HdebuOvcBsLAkVkCIU3thRDdLrPU3FgNjj5Uio51e0kJaNdstfV6nJPJL0stcaOdVOLZWdZzER9riQQpmgi9e+KOMhySZYmEyo2VSbpYj/A9whE2P1edneQXbOAsE7Z5yRXKW/tlSu1eF72ah7eoErxW9C6ylHhJSo736vj00xdx1gHLF3TjeE0rW89q4R6zkoXU85H9v2y5HsgUKymS5xTUXhCGU/8uvSrQV3Kv7Gtrq3cuLHiDz2xNP34LOVMiLT4chw7l46CD3ved6blntQZ8dqsXmMk5b4v9WBfi+tqjCtc+gwwetBdzRSgv5GbQ4ZxXTS+7/daUBAY4G54e0pcq+OohDfFV0su1l2dlG6VXtgnpTVGICaSxQjb6Xm6LYb3Zffid8AOeKUJyQQUfr8PeIQ9pwciwvDIn9jjz8kIbxVGWMqh1STrZ7LmSwbOSmFJVnMh/C0D4euFZVgvLMNGYRnuF5bhW4Vl2Cwsw4PCMuzkiMyFluXoH8MJgI0tQz8x2Q0sA3K3sFCPCyN8vzDCDwo757CwDD8pLAMuLIOaI0CmsR8WzzOQBqd2GB4tZSC0CmvTLoxACyP8rLAdPimM8Gme3omu8k+dhQ6C0QcZCLnSeCZCriSciZAvKrMQckVlJkI+f2YhMH/+D3R0pjnxKAAA";

  /**
   * Method processDataBinding.
   *
   * @param $binding a {@link java.lang.String} object.
   * @param $force   a boolean.
   */
  public void processDataBinding(String $binding, boolean $force) {
    // Re-entrance guard. If this binding id is already being processed further up the call stack,
    // a non-forced call returns at once. This stops a component update that fires a model change
    // from re-running the same binding endlessly.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    // The id is marked active before the binding runs. It is removed in the finally block so that
    // an exception thrown by the binding cannot leave the id stuck as active, which would silently
    // block every later non-forced update of it.
    $activeBindings.add($binding);
    try {
      // Nothing runs before $completeSetup sets the flag, because binding bodies touch component
      // fields that may still be null. An unknown id is ignored without error.
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove($binding);
    }
  }

  /**
   * Shared by the four event-forwarding methods and by the setup methods; each writes to it only
   * when debug logging is enabled.
   */
  private static final Log log = LogFactory.getLog(HomeUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of the bindings currently being processed, used as a per-id lock by processDataBinding.
   * With 15 bindings registered, the linear contains check stays cheap.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  /**
   * Binding registry keyed by id. Registering the same id again replaces the old binding. Because
   * it is a TreeMap, getDataBindings and the apply pass in $completeSetup both walk the bindings
   * in alphabetical id order, not in registration order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Maps each component id to its instance. Every create method and $initialize put entries here,
   * and getObjectById and getValidator read from it, so an id must match the string used when the
   * entry was put.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
  /**
   * False while field initialisers and the create methods run. $completeSetup sets it to true as
   * its first step, and $initialize checks it so that a second call does nothing.
   */
  private boolean allComponentsCreated;
  /**
   * Backing store for all the context getters and setters below. createModel reads the HomeUIModel
   * from it, so whatever the constructor attaches must already supply that model before
   * $initialize runs.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  /**
   * Help broker built in createBroker. showHelp uses it, but registerHelpId uses the broker passed
   * in as its argument.
   */
  protected DaliHelpBroker broker;
  /** Validator field. */
  @ValidatorField(validatorId = "validator", propertyName = "surveysTableUIModel", editorName = "surveysTableUI")
  protected SurveysTableUI surveysTableUI;
  /** Validator field. */
  @ValidatorField(validatorId = "validator", propertyName = "operationsTableUIModel", editorName = "operationsTableUI")
  protected OperationsTableUI operationsTableUI;
  protected JLabel andLabel;
  protected JPanel bottomPanel;
  /**
   * Card layout for bottomPanel. It is created early in $initialize because createBottomPanel
   * installs it, and a later creation would leave bottomPanel with a null layout.
   * addChildrenToBottomPanel adds its two cards, samplingOperationsCard and surveysMapCard.
   */
  protected CardLayout2Ext bottomPanelLayout;
  protected ExtendedComboBox<CampaignDTO> campaignCombo;
  protected JLabel campaignLabel;
  protected JPanel campaignPanel;
  protected JButton clearButton;
  protected JButton closeButton;
  protected JTextField commentEditor;
  protected JLabel commentLabel;
  protected JPanel commentPanel;
  protected ExtendedComboBox<ContextDTO> contextCombobox;
  protected JLocalDatePicker endDateEditor;
  /**
   * Built by a field initialiser through createHandler, so it exists before any constructor body
   * calls $initialize. A subclass overriding createHandler runs that override before the
   * subclass's own fields are set.
   */
  protected final HomeUIHandler handler = createHandler();
  protected JPanel homeMain;
  protected JPanel homeMenu;
  /**
   * Self reference, stored in $objectMap under the id homeUI so this panel can be found by id like
   * any other component.
   */
  protected HomeUI homeUI = this;
  protected BackgroundPanel leftImage;
  protected ExtendedComboBox<LocationDTO> locationCombo;
  protected JLabel locationLabel;
  protected JPanel locationPanel;
  protected JPanel menuContextPanel;
  /**
   * Grid container for the search criteria. addChildrenToMenuSelectionPanel gives each criterion
   * its own GridBagConstraints row, from 0 to 8.
   */
  protected Table menuSelectionPanel;
  protected JTextField mnemonicEditor;
  protected JLabel mnemonicLabel;
  protected JPanel mnemonicPanel;
  /** Model of home. */
  protected HomeUIModel model;
  protected ExtendedComboBox<ProgramDTO> programCombo;
  protected JLabel programLabel;
  protected JPanel programPanel;
  protected JButton saveButton;
  protected JButton searchButton;
  protected ExtendedComboBox<SearchDateDTO> searchDateCombo;
  protected JPanel selectionButtonsPanel;
  protected JPanel separatorPanel;
  protected JLocalDatePicker startDateEditor;
  protected JLabel startDateLabel;
  protected ExtendedComboBox<StateDTO> stateCombo;
  protected JLabel stateLabel;
  protected JPanel statePanel;
  protected SurveysMapUI surveysMapUI;
  protected ExtendedComboBox<SynchronizationStatusDTO> synchronizationStatusCombo;
  protected JLabel synchronizationStatusLabel;
  protected JPanel synchronizationStatusPanel;
  /** Validator. */
  @Validator(validatorId = "validator")
  protected SwingValidator<HomeUIModel> validator;
  /**
   * Starts empty and is replaced in $completeSetup by the ids that SwingValidatorUtil detects.
   * Until then getValidator returns null for every id.
   */
  protected List<String> validatorIds = new ArrayList<String>();
  /**
   * Left column: homeMenu at the top and the image at the bottom.
   */
  private JPanel $JPanel0;
  /**
   * Start-date row: label above, date-range combo on the left, picker in the centre.
   */
  private JPanel $JPanel1;
  /**
   * End-date row: the "and" label in the centre and the picker on the right.
   */
  private JPanel $JPanel2;
  /**
   * Bottom row holding the close and save buttons in a one-row grid.
   */
  private JPanel $JPanel3;
  /**
   * Main grid that stacks the surveys table over bottomPanel.
   */
  private Table $Table0;

  /**
   * <p>Constructor for HomeUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public HomeUI(ApplicationUI parentUI) {
    // The parent UI is attached before $initialize so that it is already set when the handler's
    // init hooks and the create methods run.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * <p>Constructor for HomeUI.</p>
   */
  public HomeUI() {
    // Attaches no parent context, so createModel finds only what delegateContext already holds.
    $initialize();
  }

  /**
   * <p>Constructor for HomeUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public HomeUI(JAXXContext parentContext) {
    // The parent context is attached first because createModel, called inside $initialize, looks
    // up HomeUIModel through the context.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for HomeUI.</p>
   *
   * @param isDoubleBuffered a boolean.
   */
  public HomeUI(boolean isDoubleBuffered) {
    // The double-buffering flag goes to JPanel. The layout is still replaced by a BorderLayout
    // inside $initialize.
    super(isDoubleBuffered);
    $initialize();
  }

  /**
   * <p>Constructor for HomeUI.</p>
   *
   * @param parentContext    a {@link jaxx.runtime.JAXXContext} object.
   * @param isDoubleBuffered a boolean.
   */
  public HomeUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    // The superclass call must come first, then the context is attached before initialisation for
    // the same model lookup as the single-argument context constructor.
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for HomeUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public HomeUI(LayoutManager layout) {
    // The layout given here only lasts until $initialize calls setLayout with a new BorderLayout,
    // so it has no lasting effect.
    super(layout);
    $initialize();
  }

  /**
   * <p>Constructor for HomeUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout        a {@link java.awt.LayoutManager} object.
   */
  public HomeUI(JAXXContext parentContext, LayoutManager layout) {
    // As with the layout-only constructor, the given layout is overwritten by a BorderLayout
    // during $initialize.
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for HomeUI.</p>
   *
   * @param layout           a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public HomeUI(LayoutManager layout, boolean isDoubleBuffered) {
    // Layout and buffering go to JPanel, and the layout is then replaced by a BorderLayout during
    // setup.
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
   * <p>Constructor for HomeUI.</p>
   *
   * @param parentContext    a {@link jaxx.runtime.JAXXContext} object.
   * @param layout           a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public HomeUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    // Combines the three options. The context is attached before $initialize, and the layout is
    // later replaced by a BorderLayout.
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
    // Decodes the string again on every call; the result is not cached in this class.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * Method applyDataBinding.
   *
   * @param $binding a {@link java.lang.String} object.
   */
  public void applyDataBinding(String $binding) {
    // Attaches the binding's model listeners first, then pushes the current model value into the
    // component. Because the second step goes through processDataBinding, it obeys the re-entrance
    // guard and the allComponentsCreated check.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * <p>Getter for the field <code>andLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getAndLabel() {
    return andLabel;
  }

  /**
   * <p>Getter for the field <code>bottomPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getBottomPanel() {
    return bottomPanel;
  }

  /**
   * <p>Getter for the field <code>bottomPanelLayout</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.CardLayout2Ext} object.
   */
  public CardLayout2Ext getBottomPanelLayout() {
    return bottomPanelLayout;
  }

  /** {@inheritDoc} */
  @Override
  public DaliHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>Getter for the field <code>campaignCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<CampaignDTO> getCampaignCombo() {
    return campaignCombo;
  }

  /**
   * <p>Getter for the field <code>campaignLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getCampaignLabel() {
    return campaignLabel;
  }

  /**
   * <p>Getter for the field <code>campaignPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getCampaignPanel() {
    return campaignPanel;
  }

  /**
   * <p>Getter for the field <code>clearButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getClearButton() {
    return clearButton;
  }

  /**
   * <p>Getter for the field <code>closeButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getCloseButton() {
    return closeButton;
  }

  /**
   * <p>Getter for the field <code>commentEditor</code>.</p>
   *
   * @return a {@link javax.swing.JTextField} object.
   */
  public JTextField getCommentEditor() {
    return commentEditor;
  }

  /**
   * <p>Getter for the field <code>commentLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getCommentLabel() {
    return commentLabel;
  }

  /**
   * <p>Getter for the field <code>commentPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getCommentPanel() {
    return commentPanel;
  }

  /**
   * <p>Getter for the field <code>contextCombobox</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<ContextDTO> getContextCombobox() {
    return contextCombobox;
  }

  /**
   * <p>Getter for the field <code>endDateEditor</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker} object.
   */
  public JLocalDatePicker getEndDateEditor() {
    return endDateEditor;
  }

  /** {@inheritDoc} */
  @Override
  public HomeUIHandler getHandler() {
    return handler;
  }

  /**
   * <p>Getter for the field <code>homeMain</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getHomeMain() {
    return homeMain;
  }

  /**
   * <p>Getter for the field <code>homeMenu</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getHomeMenu() {
    return homeMenu;
  }

  /**
   * <p>Getter for the field <code>leftImage</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.util.image.BackgroundPanel} object.
   */
  public BackgroundPanel getLeftImage() {
    return leftImage;
  }

  /**
   * <p>Getter for the field <code>locationCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<LocationDTO> getLocationCombo() {
    return locationCombo;
  }

  /**
   * <p>Getter for the field <code>locationLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getLocationLabel() {
    return locationLabel;
  }

  /**
   * <p>Getter for the field <code>locationPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getLocationPanel() {
    return locationPanel;
  }

  /**
   * <p>Getter for the field <code>menuContextPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getMenuContextPanel() {
    return menuContextPanel;
  }

  /**
   * <p>Getter for the field <code>menuSelectionPanel</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
  public Table getMenuSelectionPanel() {
    return menuSelectionPanel;
  }

  /**
   * <p>Getter for the field <code>mnemonicEditor</code>.</p>
   *
   * @return a {@link javax.swing.JTextField} object.
   */
  public JTextField getMnemonicEditor() {
    return mnemonicEditor;
  }

  /**
   * <p>Getter for the field <code>mnemonicLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getMnemonicLabel() {
    return mnemonicLabel;
  }

  /**
   * <p>Getter for the field <code>mnemonicPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getMnemonicPanel() {
    return mnemonicPanel;
  }

  /** {@inheritDoc} */
  @Override
  public HomeUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>operationsTableUI</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableUI} object.
   */
  public OperationsTableUI getOperationsTableUI() {
    return operationsTableUI;
  }

  /**
   * <p>Getter for the field <code>programCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<ProgramDTO> getProgramCombo() {
    return programCombo;
  }

  /**
   * <p>Getter for the field <code>programLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getProgramLabel() {
    return programLabel;
  }

  /**
   * <p>Getter for the field <code>programPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getProgramPanel() {
    return programPanel;
  }

  /**
   * <p>Getter for the field <code>saveButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getSaveButton() {
    return saveButton;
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
   * <p>Getter for the field <code>searchDateCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<SearchDateDTO> getSearchDateCombo() {
    return searchDateCombo;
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
   * <p>Getter for the field <code>separatorPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getSeparatorPanel() {
    return separatorPanel;
  }

  /**
   * <p>Getter for the field <code>startDateEditor</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker} object.
   */
  public JLocalDatePicker getStartDateEditor() {
    return startDateEditor;
  }

  /**
   * <p>Getter for the field <code>startDateLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getStartDateLabel() {
    return startDateLabel;
  }

  /**
   * <p>Getter for the field <code>stateCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<StateDTO> getStateCombo() {
    return stateCombo;
  }

  /**
   * <p>Getter for the field <code>stateLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getStateLabel() {
    return stateLabel;
  }

  /**
   * <p>Getter for the field <code>statePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getStatePanel() {
    return statePanel;
  }

  /**
   * <p>Getter for the field <code>surveysMapUI</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.home.map.SurveysMapUI} object.
   */
  public SurveysMapUI getSurveysMapUI() {
    return surveysMapUI;
  }

  /**
   * <p>Getter for the field <code>surveysTableUI</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableUI} object.
   */
  public SurveysTableUI getSurveysTableUI() {
    return surveysTableUI;
  }

  /**
   * <p>Getter for the field <code>synchronizationStatusCombo</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
   */
  public ExtendedComboBox<SynchronizationStatusDTO> getSynchronizationStatusCombo() {
    return synchronizationStatusCombo;
  }

  /**
   * <p>Getter for the field <code>synchronizationStatusLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getSynchronizationStatusLabel() {
    return synchronizationStatusLabel;
  }

  /**
   * <p>Getter for the field <code>synchronizationStatusPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getSynchronizationStatusPanel() {
    return synchronizationStatusPanel;
  }

  /**
   * <p>Getter for the field <code>validator</code>.</p>
   *
   * @return a {@link jaxx.runtime.validator.swing.SwingValidator} object.
   */
  public SwingValidator<HomeUIModel> getValidator() {
    return validator;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
    // Installs help for one component on the broker passed as the argument, which may differ from
    // the broker field.
    broker.installUI(c, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link java.lang.String} object.
   */
  public void showHelp(String helpId) {
    // Opens help for the given id anchored on this panel, using the broker created during
    // initialisation.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   * @param <T>   a T object.
   */
  public <T> void removeContextValue(Class<T> clazz) {
    // A null name addresses the unnamed entry for this class, the same slot that
    // setContextValue(T) writes.
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param clazz a {@link java.lang.Class} object.
   * @param <T>   a T object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> clazz) {
    // The cast to T is unchecked, so a stored value of another type only fails where the caller
    // uses it.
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

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> clazz) {
    // Walks up from this panel through its parent containers looking for one of the requested
    // class.
    return (O) SwingUtil.getParentContainer(this, clazz);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param source a {@link java.lang.Object} object.
   * @param clazz  a {@link java.lang.Class} object.
   * @param <O>    a O object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
    // Same walk as the single-argument form, but starting from any given source object.
    return (O) SwingUtil.getParentContainer(source, clazz);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o) {
    // Stores the value unnamed, keyed by its class. A HomeUIModel stored this way is what
    // createModel later reads, if it is stored before $initialize.
    delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /**
   * Method removeDataBinding.
   *
   * @param $binding a {@link java.lang.String} object.
   */
  public void removeDataBinding(String $binding) {
    // Only detaches the binding's listeners. The binding stays in $bindings, so applyDataBinding
    // can attach it again later.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Getters for the unnamed containers are protected and exist so subclasses can reach the
   * wrappers built during setup.
   */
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

  protected Table get$Table0() {
    return $Table0;
  }

  /**
   * Method addChildrenToBottomPanel.
   */
  protected void addChildrenToBottomPanel() {
    // Like every addChildrenTo method, this returns without doing anything until $completeSetup
    // has set allComponentsCreated, so calling it earlier is harmless but has no effect.
    if (!allComponentsCreated) {
      return;
    }
    // The operations table is wrapped in a layer box before it is added, while the map is added
    // directly. Code that switches cards must use these exact names.
    bottomPanel.add(SwingUtil.boxComponentWithJxLayer(operationsTableUI), "samplingOperationsCard");
    bottomPanel.add(surveysMapUI, "surveysMapCard");
  }

  /**
   * Method addChildrenToCampaignPanel.
   */
  protected void addChildrenToCampaignPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // The label sits at PAGE_START and the combo, added with no constraint, fills the BorderLayout
    // centre. The other criterion panels follow the same pattern.
    campaignPanel.add(campaignLabel, BorderLayout.PAGE_START);
    campaignPanel.add(campaignCombo);
  }

  /**
   * Method addChildrenToCommentPanel.
   */
  protected void addChildrenToCommentPanel() {
    if (!allComponentsCreated) {
      return;
    }
    commentPanel.add(commentLabel, BorderLayout.PAGE_START);
    commentPanel.add(commentEditor);
  }

  /**
   * Method addChildrenToHomeMain.
   */
  protected void addChildrenToHomeMain() {
    if (!allComponentsCreated) {
      return;
    }
    // Without a constraint the grid takes the BorderLayout centre; "Last" is
    // BorderLayout.PAGE_END, so the button row goes under it.
    homeMain.add($Table0);
    homeMain.add($JPanel3, "Last");
  }

  /**
   * Method addChildrenToHomeMenu.
   */
  protected void addChildrenToHomeMenu() {
    if (!allComponentsCreated) {
      return;
    }
    // homeMenu uses a vertical BoxLayout, so the order of these calls is the top-to-bottom order
    // on screen.
    homeMenu.add(menuContextPanel);
    homeMenu.add(separatorPanel);
    homeMenu.add(menuSelectionPanel);
    homeMenu.add(selectionButtonsPanel);
  }

  /**
   * Method addChildrenToHomeUI.
   */
  protected void addChildrenToHomeUI() {
    if (!allComponentsCreated) {
      return;
    }
    // "Before" is BorderLayout.LINE_START, which puts the menu column on the left of the main
    // area.
    add($JPanel0, "Before");
    add(homeMain, BorderLayout.CENTER);
  }

  /**
   * Method addChildrenToLocationPanel.
   */
  protected void addChildrenToLocationPanel() {
    if (!allComponentsCreated) {
      return;
    }
    locationPanel.add(locationLabel, BorderLayout.PAGE_START);
    locationPanel.add(locationCombo);
  }

  /**
   * Method addChildrenToMenuContextPanel.
   */
  protected void addChildrenToMenuContextPanel() {
    if (!allComponentsCreated) {
      return;
    }
    menuContextPanel.add(contextCombobox);
  }

  /**
   * Method addChildrenToMenuSelectionPanel.
   */
  protected void addChildrenToMenuSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // All rows share column 0 with zero weights, so no row takes extra space. Most rows fill BOTH,
    // while mnemonicPanel and commentPanel fill only HORIZONTAL. Each cell has a 3-pixel inset.
    menuSelectionPanel.add(campaignPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    menuSelectionPanel.add(programPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    menuSelectionPanel.add(locationPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    menuSelectionPanel.add($JPanel1, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    menuSelectionPanel.add($JPanel2, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    menuSelectionPanel.add(mnemonicPanel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    menuSelectionPanel.add(commentPanel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    menuSelectionPanel.add(statePanel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    menuSelectionPanel.add(synchronizationStatusPanel, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * Method addChildrenToMnemonicPanel.
   */
  protected void addChildrenToMnemonicPanel() {
    if (!allComponentsCreated) {
      return;
    }
    mnemonicPanel.add(mnemonicLabel, BorderLayout.PAGE_START);
    mnemonicPanel.add(mnemonicEditor);
  }

  /**
   * Method addChildrenToProgramPanel.
   */
  protected void addChildrenToProgramPanel() {
    if (!allComponentsCreated) {
      return;
    }
    programPanel.add(programLabel, BorderLayout.PAGE_START);
    programPanel.add(programCombo);
  }

  /**
   * Method addChildrenToSelectionButtonsPanel.
   */
  protected void addChildrenToSelectionButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // The one-row GridLayout gives clear and search equal widths, in the order they are added.
    selectionButtonsPanel.add(clearButton);
    selectionButtonsPanel.add(searchButton);
  }

  /**
   * Method addChildrenToStatePanel.
   */
  protected void addChildrenToStatePanel() {
    if (!allComponentsCreated) {
      return;
    }
    statePanel.add(stateLabel, BorderLayout.PAGE_START);
    statePanel.add(stateCombo);
  }

  /**
   * Method addChildrenToSynchronizationStatusPanel.
   */
  protected void addChildrenToSynchronizationStatusPanel() {
    if (!allComponentsCreated) {
      return;
    }
    synchronizationStatusPanel.add(synchronizationStatusLabel, BorderLayout.PAGE_START);
    synchronizationStatusPanel.add(synchronizationStatusCombo);
  }

  /**
   * Method addChildrenToValidator.
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }
    // The validator uses the image overlay UI and checks the model. If the model is null, the
    // validator gets a null bean.
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  /**
   * Method createAndLabel.
   */
  protected void createAndLabel() {
    $objectMap.put("andLabel", andLabel = new JLabel());
    andLabel.setName("andLabel");
    // The label text is a translated key, resolved once at creation, so a later change of locale
    // does not update it.
    andLabel.setText(I18n.t("dali.property.and"));
  }

  /**
   * Method createBottomPanel.
   */
  protected void createBottomPanel() {
    $objectMap.put("bottomPanel", bottomPanel = new JPanel());
    bottomPanel.setName("bottomPanel");
    // Relies on createBottomPanelLayout having run first; $initialize keeps that order.
    bottomPanel.setLayout(bottomPanelLayout);
  }

  /**
   * Method createBottomPanelLayout.
   */
  protected void createBottomPanelLayout() {
    // The card layout is given this panel and the name bottomPanel.
    $objectMap.put("bottomPanelLayout", bottomPanelLayout = new CardLayout2Ext(this, "bottomPanel"));
  }

  /**
   * Method createBroker.
   */
  protected void createBroker() {
    // The broker is built with the default help id dali.home.help.
    $objectMap.put("broker", broker = new DaliHelpBroker("dali.home.help"));
  }

  /**
   * Method createCampaignCombo.
   */
  protected void createCampaignCombo() {
    // Raw construction with this panel as context. setProperty names the model property the combo
    // works on, and the action button, with its "unfilter" tooltip, is enabled or disabled by the
    // campaignsFiltered binding.
    $objectMap.put("campaignCombo", campaignCombo = new ExtendedComboBox(this));
    campaignCombo.setName("campaignCombo");
    campaignCombo.setFilterable(true);
    campaignCombo.setShowDecorator(false);
    campaignCombo.setProperty("campaign");
    campaignCombo.setActionToolTipI18n("dali.common.unfilter");
    campaignCombo.setShowReset(true);
    campaignCombo.setShowActionButton(true);
  }

  /**
   * Method createCampaignLabel.
   */
  protected void createCampaignLabel() {
    $objectMap.put("campaignLabel", campaignLabel = new JLabel());
    campaignLabel.setName("campaignLabel");
    campaignLabel.setText(I18n.t("dali.property.campaign"));
  }

  /**
   * Method createCampaignPanel.
   */
  protected void createCampaignPanel() {
    $objectMap.put("campaignPanel", campaignPanel = new JPanel());
    campaignPanel.setName("campaignPanel");
    campaignPanel.setLayout(new BorderLayout());
  }

  /**
   * Method createClearButton.
   */
  protected void createClearButton() {
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("dali.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("dali.action.search.clear.tip"));
    // Rather than adding a listener, the action class is stored under the applicationAction client
    // property for whatever reads that key.
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  /**
   * Method createCloseButton.
   */
  protected void createCloseButton() {
    $objectMap.put("closeButton", closeButton = new JButton());
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("dali.common.close"));
    // Stores the keystroke text ctrl W under applicationActionKey next to the action class.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  /**
   * Method createCommentEditor.
   */
  protected void createCommentEditor() {
    $objectMap.put("commentEditor", commentEditor = new JTextField());
    commentEditor.setName("commentEditor");
    // Fifteen columns set the preferred width of the field; the text length is not limited.
    commentEditor.setColumns(15);
    // The listener is built by JAXXUtil and finds its target method by name. Renaming
    // doKeyReleased__on__commentEditor breaks this wiring with no compile error.
    commentEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this,
        "doKeyReleased__on__commentEditor"));
  }

  /**
   * Method createCommentLabel.
   */
  protected void createCommentLabel() {
    $objectMap.put("commentLabel", commentLabel = new JLabel());
    commentLabel.setName("commentLabel");
    commentLabel.setText(I18n.t("dali.property.comment"));
  }

  /**
   * Method createCommentPanel.
   */
  protected void createCommentPanel() {
    $objectMap.put("commentPanel", commentPanel = new JPanel());
    commentPanel.setName("commentPanel");
    commentPanel.setLayout(new BorderLayout());
  }

  /**
   * Method createContextCombobox.
   */
  protected void createContextCombobox() {
    $objectMap.put("contextCombobox", contextCombobox = new ExtendedComboBox(this));
    contextCombobox.setName("contextCombobox");
    // Same filterable, resettable set-up as the other criterion combos, but with no action button.
    contextCombobox.setFilterable(true);
    contextCombobox.setShowDecorator(false);
    contextCombobox.setProperty("context");
    contextCombobox.setShowReset(true);
  }

  /**
   * Method createEndDateEditor.
   */
  protected void createEndDateEditor() {
    $objectMap.put("endDateEditor", endDateEditor = new JLocalDatePicker());
    endDateEditor.setName("endDateEditor");
    // Action events go, by method name, to doActionPerformed__on__endDateEditor, which writes
    // endDate through the handler.
    endDateEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,
        "actionPerformed", this, "doActionPerformed__on__endDateEditor"));
    // Sets the selectOnFocus client property on the picker.
    endDateEditor.putClientProperty("selectOnFocus", true);
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.dali.ui.swing.content.home.HomeUIHandler} object.
   */
  protected HomeUIHandler createHandler() {
    // Called from a field initialiser during construction, before $initialize. An override must
    // not depend on this object's fields.
    return new HomeUIHandler();
  }

  /**
   * Method createHomeMain.
   */
  protected void createHomeMain() {
    $objectMap.put("homeMain", homeMain = new JPanel());
    homeMain.setName("homeMain");
    homeMain.setLayout(new BorderLayout());
  }

  /**
   * Method createHomeMenu.
   */
  protected void createHomeMenu() {
    $objectMap.put("homeMenu", homeMenu = new JPanel());
    homeMenu.setName("homeMenu");
    // The BoxLayout must be given the same panel it lays out, otherwise Swing raises an error on
    // the first layout pass.
    homeMenu.setLayout(new BoxLayout(homeMenu, BoxLayout.PAGE_AXIS));
  }

  /**
   * Method createLeftImage.
   */
  protected void createLeftImage() {
    $objectMap.put("leftImage", leftImage = new BackgroundPanel());
    leftImage.setName("leftImage");
  }

  /**
   * Method createLocationCombo.
   */
  protected void createLocationCombo() {
    $objectMap.put("locationCombo", locationCombo = new ExtendedComboBox(this));
    locationCombo.setName("locationCombo");
    locationCombo.setFilterable(true);
    locationCombo.setShowDecorator(false);
    locationCombo.setProperty("location");
    locationCombo.setActionToolTipI18n("dali.common.unfilter");
    locationCombo.setShowReset(true);
    locationCombo.setShowActionButton(true);
  }

  /**
   * Method createLocationLabel.
   */
  protected void createLocationLabel() {
    $objectMap.put("locationLabel", locationLabel = new JLabel());
    locationLabel.setName("locationLabel");
    locationLabel.setText(I18n.t("dali.property.location"));
  }

  /**
   * Method createLocationPanel.
   */
  protected void createLocationPanel() {
    $objectMap.put("locationPanel", locationPanel = new JPanel());
    locationPanel.setName("locationPanel");
    locationPanel.setLayout(new BorderLayout());
  }

  /**
   * Method createMenuContextPanel.
   */
  protected void createMenuContextPanel() {
    $objectMap.put("menuContextPanel", menuContextPanel = new JPanel());
    menuContextPanel.setName("menuContextPanel");
    // Tags the panel with panelType context; the selection grid is tagged selection in the same
    // way.
    menuContextPanel.putClientProperty("panelType", "context");
  }

  /**
   * Method createMenuSelectionPanel.
   */
  protected void createMenuSelectionPanel() {
    $objectMap.put("menuSelectionPanel", menuSelectionPanel = new Table());
    menuSelectionPanel.setName("menuSelectionPanel");
    menuSelectionPanel.putClientProperty("panelType", "selection");
  }

  /**
   * Method createMnemonicEditor.
   */
  protected void createMnemonicEditor() {
    $objectMap.put("mnemonicEditor", mnemonicEditor = new JTextField());
    mnemonicEditor.setName("mnemonicEditor");
    mnemonicEditor.setColumns(15);
    mnemonicEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this,
        "doKeyReleased__on__mnemonicEditor"));
  }

  /**
   * Method createMnemonicLabel.
   */
  protected void createMnemonicLabel() {
    $objectMap.put("mnemonicLabel", mnemonicLabel = new JLabel());
    mnemonicLabel.setName("mnemonicLabel");
    mnemonicLabel.setText(I18n.t("dali.property.mnemonic"));
  }

  /**
   * Method createMnemonicPanel.
   */
  protected void createMnemonicPanel() {
    $objectMap.put("mnemonicPanel", mnemonicPanel = new JPanel());
    mnemonicPanel.setName("mnemonicPanel");
    mnemonicPanel.setLayout(new BorderLayout());
  }

  /**
   * Method createModel.
   */
  protected void createModel() {
    // Reads the model from the context and does not create one. Bindings, combos and the validator
    // all use this instance, so it must be in the context before construction.
    $objectMap.put("model", model = getContextValue(HomeUIModel.class));
  }

  /**
   * Method createOperationsTableUI.
   */
  protected void createOperationsTableUI() {
    // This panel is passed in, so the table shares its context. The validatorLabel client property
    // carries a translated title for the table.
    $objectMap.put("operationsTableUI", operationsTableUI = new OperationsTableUI(this));
    operationsTableUI.setName("operationsTableUI");
    operationsTableUI.putClientProperty("validatorLabel", I18n.t("dali.home.samplingOperation.title"));
  }

  /**
   * Method createProgramCombo.
   */
  protected void createProgramCombo() {
    $objectMap.put("programCombo", programCombo = new ExtendedComboBox(this));
    programCombo.setName("programCombo");
    programCombo.setFilterable(true);
    programCombo.setShowDecorator(false);
    // This combo is bound to the program property, and its action button follows programsFiltered.
    programCombo.setProperty("program");
    programCombo.setActionToolTipI18n("dali.common.unfilter");
    programCombo.setShowReset(true);
    programCombo.setShowActionButton(true);
  }

  /**
   * Method createProgramLabel.
   */
  protected void createProgramLabel() {
    $objectMap.put("programLabel", programLabel = new JLabel());
    programLabel.setName("programLabel");
    programLabel.setText(I18n.t("dali.property.program"));
  }

  /**
   * Method createProgramPanel.
   */
  protected void createProgramPanel() {
    $objectMap.put("programPanel", programPanel = new JPanel());
    programPanel.setName("programPanel");
    programPanel.setLayout(new BorderLayout());
  }

  /**
   * Method createSaveButton.
   */
  protected void createSaveButton() {
    $objectMap.put("saveButton", saveButton = new JButton());
    saveButton.setName("saveButton");
    saveButton.setText(I18n.t("dali.common.save"));
    saveButton.setToolTipText(I18n.t("dali.action.save.observations"));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    // Ctrl S is stored as the key, and SaveAction as the action. Whether the button is enabled
    // comes only from the saveButton.enabled binding.
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  /**
   * Method createSearchButton.
   */
  protected void createSearchButton() {
    $objectMap.put("searchButton", searchButton = new JButton());
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("dali.action.search.label"));
    searchButton.setToolTipText(I18n.t("dali.action.search.tip"));
    // Search triggers SearchAction through the client property. The criteria it needs are already
    // in the model, because every editor writes back through the handler or the combos.
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  /**
   * Method createSearchDateCombo.
   */
  protected void createSearchDateCombo() {
    $objectMap.put("searchDateCombo", searchDateCombo = new ExtendedComboBox(this));
    searchDateCombo.setName("searchDateCombo");
    searchDateCombo.setFilterable(true);
    searchDateCombo.setShowDecorator(false);
    // Bound to searchDate; its selection sits to the left of the start-date picker in $JPanel1.
    searchDateCombo.setProperty("searchDate");
    searchDateCombo.setShowReset(true);
  }

  /**
   * Method createSelectionButtonsPanel.
   */
  protected void createSelectionButtonsPanel() {
    $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    // GridLayout(1, 0) means one row with as many columns as there are children, here the two
    // buttons.
    selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  /**
   * Method createSeparatorPanel.
   */
  protected void createSeparatorPanel() {
    $objectMap.put("separatorPanel", separatorPanel = new JPanel());
    // Empty spacer; $completeSetup gives it a 20-pixel top border to separate the context box from
    // the selection box.
    separatorPanel.setName("separatorPanel");
  }

  /**
   * Method createStartDateEditor.
   */
  protected void createStartDateEditor() {
    $objectMap.put("startDateEditor", startDateEditor = new JLocalDatePicker());
    startDateEditor.setName("startDateEditor");
    // Mirrors the end-date picker, sending actions to the startDate property through the handler.
    startDateEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,
        "actionPerformed", this, "doActionPerformed__on__startDateEditor"));
    startDateEditor.putClientProperty("selectOnFocus", true);
  }

  /**
   * Method createStartDateLabel.
   */
  protected void createStartDateLabel() {
    $objectMap.put("startDateLabel", startDateLabel = new JLabel());
    startDateLabel.setName("startDateLabel");
    startDateLabel.setText(I18n.t("dali.property.date.start"));
  }

  /**
   * Method createStateCombo.
   */
  protected void createStateCombo() {
    $objectMap.put("stateCombo", stateCombo = new ExtendedComboBox(this));
    stateCombo.setName("stateCombo");
    stateCombo.setFilterable(true);
    stateCombo.setShowDecorator(false);
    stateCombo.setProperty("state");
    // Combo for the state property; its selected item follows the model through the stateCombo
    // binding.
    stateCombo.setShowReset(true);
  }

  /**
   * Method createStateLabel.
   */
  protected void createStateLabel() {
    $objectMap.put("stateLabel", stateLabel = new JLabel());
    stateLabel.setName("stateLabel");
    stateLabel.setText(I18n.t("dali.property.status"));
  }

  /**
   * Method createStatePanel.
   */
  protected void createStatePanel() {
    $objectMap.put("statePanel", statePanel = new JPanel());
    statePanel.setName("statePanel");
    statePanel.setLayout(new BorderLayout());
  }

  /**
   * Method createSurveysMapUI.
   */
  protected void createSurveysMapUI() {
    $objectMap.put("surveysMapUI", surveysMapUI = new SurveysMapUI(this));
    // The map gets this panel as context and is added as the surveysMapCard of bottomPanel.
    surveysMapUI.setName("surveysMapUI");
  }

  /**
   * Method createSurveysTableUI.
   */
  protected void createSurveysTableUI() {
    $objectMap.put("surveysTableUI", surveysTableUI = new SurveysTableUI(this));
    surveysTableUI.setName("surveysTableUI");
    // Wrapped in a layer box when $completeSetup adds it to the main grid.
    surveysTableUI.putClientProperty("validatorLabel", I18n.t("dali.home.survey.title"));
  }

  /**
   * Method createSynchronizationStatusCombo.
   */
  protected void createSynchronizationStatusCombo() {
    $objectMap.put("synchronizationStatusCombo", synchronizationStatusCombo = new ExtendedComboBox(this));
    synchronizationStatusCombo.setName("synchronizationStatusCombo");
    synchronizationStatusCombo.setFilterable(true);
    synchronizationStatusCombo.setShowDecorator(false);
    // Bound to synchronizationStatus, in the last row of the selection grid.
    synchronizationStatusCombo.setProperty("synchronizationStatus");
    synchronizationStatusCombo.setShowReset(true);
  }

  /**
   * Method createSynchronizationStatusLabel.
   */
  protected void createSynchronizationStatusLabel() {
    $objectMap.put("synchronizationStatusLabel", synchronizationStatusLabel = new JLabel());
    synchronizationStatusLabel.setName("synchronizationStatusLabel");
    synchronizationStatusLabel.setText(I18n.t("dali.property.synchronizationStatus"));
  }

  /**
   * Method createSynchronizationStatusPanel.
   */
  protected void createSynchronizationStatusPanel() {
    $objectMap.put("synchronizationStatusPanel", synchronizationStatusPanel = new JPanel());
    synchronizationStatusPanel.setName("synchronizationStatusPanel");
    synchronizationStatusPanel.setLayout(new BorderLayout());
  }

  /**
   * Method createValidator.
   */
  protected void createValidator() {
    // The validator is built for HomeUIModel with a null context and an empty scope array. Its
    // bean is set later, in addChildrenToValidator.
    $objectMap.put("validator",
        validator = SwingValidator.newValidator(HomeUIModel.class, null, new NuitonValidatorScope[0]));
  }

  /**
   * Re-declares the inherited protected method as public so that other objects can fire property
   * changes on this panel.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings() {
    // Returns a new array in alphabetical id order; changing the array does not change the
    // registry.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  public SwingValidator<?> getValidator(String validatorId) {
    // Returns null for an id not found by detectValidators, even if $objectMap holds an object
    // under that id. The cast is unchecked.
    return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
  }

  public List<String> getValidatorIds() {
    return validatorIds;
  }

  /**
   * Method processDataBinding.
   *
   * @param $binding a {@link java.lang.String} object.
   */
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding) {
    // The binding is stored under its own id, so a second binding with the same id replaces the
    // first.
    $bindings.put(binding.getId(), binding);
  }

  /**
   * <p>registerValidatorFields.</p>
   */
  public void registerValidatorFields() {
    // Scans this object's fields annotated with ValidatorField, here the surveys and operations
    // tables.
    SwingValidatorUtil.detectValidatorFields(this);
  }

  /**
   * <p>doActionPerformed__on__endDateEditor.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__endDateEditor(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Sends the picker's action to the handler with the property name endDate. The reverse path is
    // the endDateEditor.localDate binding, which reads getEndDate.
    handler.setLocalDate(event, "endDate");
  }

  /**
   * <p>doActionPerformed__on__startDateEditor.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__startDateEditor(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Same path as the end date, with the startDate property.
    handler.setLocalDate(event, "startDate");
  }

  /**
   * <p>doKeyReleased__on__commentEditor.</p>
   *
   * @param event a {@link java.awt.event.KeyEvent} object.
   */
  public void doKeyReleased__on__commentEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Called on every key release, not only when focus is lost, so the model sees each change as
    // it is typed.
    handler.setText(event, "comment");
  }

  /**
   * <p>doKeyReleased__on__mnemonicEditor.</p>
   *
   * @param event a {@link java.awt.event.KeyEvent} object.
   */
  public void doKeyReleased__on__mnemonicEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // The mnemonic field writes to the model property name, matching the mnemonicEditor.text
    // binding that reads getName.
    handler.setText(event, "name");
  }

  private void $completeSetup() {
    // The flag must be set before any addChildrenTo call; with it still false, each of those
    // methods would return and the panel would stay empty.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Children are added top-down, each container before its contents. This is safe because every
    // component already exists.
    addChildrenToHomeUI();
    addChildrenToValidator();
    // "First" and "Last" are PAGE_START and PAGE_END of the BorderLayout: menu at the top, image
    // at the bottom.
    $JPanel0.add(homeMenu, "First");
    $JPanel0.add(leftImage, "Last");
    addChildrenToHomeMenu();
    addChildrenToMenuContextPanel();
    addChildrenToMenuSelectionPanel();
    addChildrenToCampaignPanel();
    addChildrenToProgramPanel();
    addChildrenToLocationPanel();
    // "Before" puts the date-range combo at LINE_START and the picker in the centre, with the
    // label on top.
    $JPanel1.add(startDateLabel, "First");
    $JPanel1.add(searchDateCombo, "Before");
    $JPanel1.add(startDateEditor);
    // The "and" label takes the centre, right-aligned later, and the end picker sits at LINE_END
    // ("After").
    $JPanel2.add(andLabel);
    $JPanel2.add(endDateEditor, "After");
    addChildrenToMnemonicPanel();
    addChildrenToCommentPanel();
    addChildrenToStatePanel();
    addChildrenToSynchronizationStatusPanel();
    addChildrenToSelectionButtonsPanel();
    addChildrenToHomeMain();
    // The vertical weights split extra height 0.8 to 0.2. For example, 500 spare pixels give 400
    // to the surveys table and 100 to bottomPanel. Both fill BOTH with 3-pixel insets.
    $Table0.add(SwingUtil.boxComponentWithJxLayer(surveysTableUI),
        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.8, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(bottomPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.2, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // The cards are added only after bottomPanel is in the grid, so the card layout shows the
    // first added card, the operations table.
    addChildrenToBottomPanel();
    $JPanel3.add(closeButton);
    $JPanel3.add(saveButton);
    // Applies every registered binding in alphabetical id order. Each one attaches its model
    // listeners and copies the current value in. This happens before the combos get their bean
    // type and bean, so they receive a selected item first.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    contextCombobox.setBeanType(ContextDTO.class);
    campaignCombo.setBeanType(CampaignDTO.class);
    programCombo.setBeanType(ProgramDTO.class);
    locationCombo.setBeanType(LocationDTO.class);
    searchDateCombo.setBeanType(SearchDateDTO.class);
    // Right alignment keeps the "and" text next to the end-date picker.
    andLabel.setHorizontalAlignment(JLabel.RIGHT);
    stateCombo.setBeanType(StateDTO.class);
    synchronizationStatusCombo.setBeanType(SynchronizationStatusDTO.class);
    clearButton.setAlignmentX(0.5F);
    searchButton.setAlignmentX(0.5F);
    closeButton.setAlignmentX(0.5F);
    saveButton.setAlignmentX(0.5F);
    menuContextPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.home.context.title")));
    // Each combo is given the model as bean after the bindings are live, so the property named at
    // creation refers to this model.
    contextCombobox.setBean(model);
    // A 20-pixel empty top border is the only thing that makes the separator panel take up space.
    separatorPanel.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));
    menuSelectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("dali.common.selection")));
    campaignLabel.setLabelFor(campaignCombo);
    // The "unfilter" icon goes on the action button of the campaign, program and location combos
    // only, the three whose enablement is bound to a *Filtered flag.
    campaignCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
    campaignCombo.setBean(model);
    programLabel.setLabelFor(programCombo);
    programCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
    programCombo.setBean(model);
    locationLabel.setLabelFor(locationCombo);
    locationCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
    locationCombo.setBean(model);
    searchDateCombo.setBean(model);
    andLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
    // setLabelFor links each label to its editor for accessibility and for mnemonic focus.
    mnemonicLabel.setLabelFor(mnemonicEditor);
    commentLabel.setLabelFor(commentEditor);
    stateLabel.setLabelFor(stateCombo);
    stateCombo.setBean(model);
    synchronizationStatusLabel.setLabelFor(synchronizationStatusCombo);
    synchronizationStatusCombo.setBean(model);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
    // The image comes through the handler as the resource saisie with extension jpg. The handler
    // must be able to load it here, since getImage is called on the result directly.
    leftImage.setImage(handler.getResourceImage("saisie", "jpg").getImage());
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    // Validators are detected only now, after the validator bean is set, so getValidator answers
    // null before this point.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    // Installs validation UI as the last step, once components, bindings and validators are all in
    // place.
    SwingValidatorUtil.installUI(this);
  }

  private void $initialize() {
    // Makes $initialize run at most once per instance, because setup ends with the flag set to
    // true.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before the model is looked up and before any component exists, so it may
    // prepare context values but must not touch component fields.
    handler.beforeInit(this);
    $objectMap.put("homeUI", homeUI);
    // The model comes first; createValidator and the combos need it later, through setBean.
    createModel();
    // The layout, broker and validator are created before any panel because bottomPanel and
    // addChildrenToValidator depend on them.
    createBottomPanelLayout();
    createBroker();
    createValidator();
    // The unnamed containers are created inline, each one just before the components that will go
    // into it.
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());
    createHomeMenu();
    createMenuContextPanel();
    createContextCombobox();
    createSeparatorPanel();
    createMenuSelectionPanel();
    createCampaignPanel();
    createCampaignLabel();
    createCampaignCombo();
    createProgramPanel();
    createProgramLabel();
    createProgramCombo();
    createLocationPanel();
    createLocationLabel();
    createLocationCombo();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());
    createStartDateLabel();
    createSearchDateCombo();
    createStartDateEditor();
    $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
    $JPanel2.setName("$JPanel2");
    $JPanel2.setLayout(new BorderLayout());
    createAndLabel();
    createEndDateEditor();
    createMnemonicPanel();
    createMnemonicLabel();
    createMnemonicEditor();
    createCommentPanel();
    createCommentLabel();
    createCommentEditor();
    createStatePanel();
    createStateLabel();
    createStateCombo();
    createSynchronizationStatusPanel();
    createSynchronizationStatusLabel();
    createSynchronizationStatusCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    createLeftImage();
    // The main area and its grid are created before the tables and map, which are only placed
    // inside them during $completeSetup.
    createHomeMain();
    $objectMap.put("$Table0", $Table0 = new Table());
    $Table0.setName("$Table0");
    createSurveysTableUI();
    createBottomPanel();
    createOperationsTableUI();
    createSurveysMapUI();
    $objectMap.put("$JPanel3", $JPanel3 = new JPanel());
    $JPanel3.setName("$JPanel3");
    $JPanel3.setLayout(new GridLayout(1, 0));
    createCloseButton();
    createSaveButton();
    // The name matches the homeUI key in $objectMap. This BorderLayout replaces any layout a
    // constructor passed to JPanel.
    setName("homeUI");
    setLayout(new BorderLayout());
    // Bindings must be registered before $completeSetup, whose apply pass iterates $bindings; a
    // binding registered later would stay inactive until applied by hand.
    $registerDefaultBindings();
    $completeSetup();
    // afterInit runs last, with every component created, laid out, bound and validated.
    handler.afterInit(this);
  }

  /**
   * Registers the bindings that keep the editors in sync with the model properties.
   */
  private void $registerDefaultBindings() {
    // Each binding follows one pattern: apply listens to one or more model properties, process
    // copies the model value into one component, and remove detaches the listeners. The id is the
    // matching BINDING_ constant.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_CONTEXT_COMBOBOX_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("context", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Sets the context combo from the model; a later change to context triggers this again
          // through the listener.
          contextCombobox.setSelectedItem(model.getContext());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("context", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_CAMPAIGN_COMBO_ACTION_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("campaignsFiltered", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // The campaign combo's action button is enabled only while the model reports
          // campaignsFiltered.
          campaignCombo.setActionEnabled(model.isCampaignsFiltered());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("campaignsFiltered", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_CAMPAIGN_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("campaign", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Copies the model's campaign into the combo's selection.
          campaignCombo.setSelectedItem(model.getCampaign());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("campaign", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PROGRAM_COMBO_ACTION_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("programsFiltered", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Enablement of the program action button follows programsFiltered.
          programCombo.setActionEnabled(model.isProgramsFiltered());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("programsFiltered", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PROGRAM_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("program", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          programCombo.setSelectedItem(model.getProgram());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("program", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LOCATION_COMBO_ACTION_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("locationsFiltered", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // The location action button follows locationsFiltered, the same way as campaign and
          // program.
          locationCombo.setActionEnabled(model.isLocationsFiltered());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("locationsFiltered", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_LOCATION_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("location", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          locationCombo.setSelectedItem(model.getLocation());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("location", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SEARCH_DATE_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("searchDate", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Keeps the date-range combo showing the model's searchDate.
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
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_START_DATE_EDITOR_LOCAL_DATE, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("startDate", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // The model's start date is pushed into the picker; user edits take the handler path
          // instead.
          startDateEditor.setLocalDate(model.getStartDate());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("startDate", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_END_DATE_EDITOR_LOCAL_DATE, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("endDate", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Same as the start date, for endDate and the end picker.
          endDateEditor.setLocalDate(model.getEndDate());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("endDate", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_MNEMONIC_EDITOR_TEXT, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("name", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // SwingUtil.setText writes the model's name into the mnemonic field. Typing there sends
          // it back through the handler as the name property.
          SwingUtil.setText(mnemonicEditor, model.getName());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("name", this);
        }
      }
    });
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
          // Mirrors the mnemonic binding for the comment property and field.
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
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_STATE_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("state", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Selects the model's state in the state combo.
          stateCombo.setSelectedItem(model.getState());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("state", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SYNCHRONIZATION_STATUS_COMBO_SELECTED_ITEM, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("synchronizationStatus", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Selects the model's synchronization status in its combo.
          synchronizationStatusCombo.setSelectedItem(model.getSynchronizationStatus());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("synchronizationStatus", this);
        }
      }
    });
    // The only binding that uses the four-argument constructor, and the only one that listens to
    // two properties.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true) {
      @Override
      public void applyDataBinding() {
        // The listener goes on both valid and modify, so a change to either one recomputes the
        // button state.
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("modify", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // The button is enabled only when both flags are true. For example, valid and not
          // modified leaves it disabled, modified but invalid leaves it disabled, and both set
          // enables it.
          saveButton.setEnabled(model.isValid() && model.isModify());
        }
      }

      @Override
      public void removeDataBinding() {
        // Both listeners are detached to match the two added in applyDataBinding; leaving one
        // attached would keep updating the button.
        if (model != null) {
          model.removePropertyChangeListener("valid", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
        }
      }
    });
  }
}

/*
 * Builds the application's main window: a frame whose menu bar holds File, Synchronization,
 * Administration and Help menus, with nested submenus for contexts, filters and reference data.
 * Every constructor ends in $initialize, which calls the handler's beforeInit, creates each
 * component and stores it in $objectMap, sizes and titles the frame, and registers the bindings.
 * It then calls $completeSetup to nest the components, apply the bindings, set mnemonics, icons
 * and help ids, and finally calls the handler's afterInit. Most items carry only an action class
 * under the applicationAction client property, while the show-help and site items get listeners
 * that call the handler. Enabled states follow the DaliUIContext model through bindings that
 * listen to named model properties and recompute one component property each, and the
 * allComponentsCreated flag keeps the nesting methods inert until every component exists.
 */
package fr.lorlerex.dali.ui.swing.content;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.action.ExportSynchroAction;
import fr.lorlerex.dali.ui.swing.action.ExportToFileSynchroAction;
import fr.lorlerex.dali.ui.swing.action.GoToAnalysisInstrumentAction;
import fr.lorlerex.dali.ui.swing.action.GoToCampaignAction;
import fr.lorlerex.dali.ui.swing.action.GoToConfigurationAction;
import fr.lorlerex.dali.ui.swing.action.GoToContextAction;
import fr.lorlerex.dali.ui.swing.action.GoToDepartmentAction;
import fr.lorlerex.dali.ui.swing.action.GoToExtractionAction;
import fr.lorlerex.dali.ui.swing.action.GoToFilterAnalysisInstrumentAction;
import fr.lorlerex.dali.ui.swing.action.GoToFilterCampaignAction;
import fr.lorlerex.dali.ui.swing.action.GoToFilterDepartmentAction;
import fr.lorlerex.dali.ui.swing.action.GoToFilterLocationAction;
import fr.lorlerex.dali.ui.swing.action.GoToFilterPmfmAction;
import fr.lorlerex.dali.ui.swing.action.GoToFilterProgramAction;
import fr.lorlerex.dali.ui.swing.action.GoToFilterSamplingEquipmentAction;
import fr.lorlerex.dali.ui.swing.action.GoToFilterTaxonAction;
import fr.lorlerex.dali.ui.swing.action.GoToFilterTaxonGroupAction;
import fr.lorlerex.dali.ui.swing.action.GoToFilterUserAction;
import fr.lorlerex.dali.ui.swing.action.GoToFractionAction;
import fr.lorlerex.dali.ui.swing.action.GoToLocationAction;
import fr.lorlerex.dali.ui.swing.action.GoToMatrixAction;
import fr.lorlerex.dali.ui.swing.action.GoToMethodAction;
import fr.lorlerex.dali.ui.swing.action.GoToObservationAction;
import fr.lorlerex.dali.ui.swing.action.GoToParameterAction;
import fr.lorlerex.dali.ui.swing.action.GoToPmfmAction;
import fr.lorlerex.dali.ui.swing.action.GoToProgramAction;
import fr.lorlerex.dali.ui.swing.action.GoToRuleListAction;
import fr.lorlerex.dali.ui.swing.action.GoToSamplingEquipmentAction;
import fr.lorlerex.dali.ui.swing.action.GoToTaxonAction;
import fr.lorlerex.dali.ui.swing.action.GoToTaxonGroupAction;
import fr.lorlerex.dali.ui.swing.action.GoToUnitAction;
import fr.lorlerex.dali.ui.swing.action.GoToUserAction;
import fr.lorlerex.dali.ui.swing.action.ImportFromFileSynchroAction;
import fr.lorlerex.dali.ui.swing.action.ImportReferentialSynchroAction;
import fr.lorlerex.dali.ui.swing.action.ImportSynchroAction;
import fr.lorlerex.dali.ui.swing.action.ShowAboutAction;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.action.GoToHomeAction;
import fr.lorlerex.quadrige3.ui.swing.action.GoToManageDbAction;
import fr.lorlerex.quadrige3.ui.swing.action.GoToSynchroLogAction;
import fr.lorlerex.quadrige3.ui.swing.content.MainUI;
import fr.lorlerex.quadrige3.ui.swing.content.login.AuthenticationAction;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Main ui for Dali
 */
public class DaliMainUI extends MainUI<DaliMainUIHandler> implements JAXXHelpUI<DaliHelpBroker> {

    /**
     * Binding ids, each built as a component name, a dot and the property the binding sets.
     * $registerDefaultBindings registers its bindings under these same strings but writes them as
     * literals, so renaming a component or property means changing both places. These first two
     * target the busy-block layer inherited from the parent frame: whether it blocks input, and
     * the colour it uses while blocking.
     */
    public static final String BINDING_BUSY_BLOCK_LAYER_UI_BLOCK = "busyBlockLayerUI.block";
    public static final String BINDING_BUSY_BLOCK_LAYER_UI_BLOCKING_COLOR = "busyBlockLayerUI.blockingColor";
    /**
     * Ids of the bindings that recompute one menu item's enabled flag from the model. Components
     * without an entry here, such as menuFile itself, have no bound enabled state and keep
     * whatever Swing gives them by default.
     */
    public static final String BINDING_MENU_ADMINISTRATION_ENABLED = "menuAdministration.enabled";
    public static final String BINDING_MENU_ANALYSIS_INSTRUMENT_ENABLED = "menuAnalysisInstrument.enabled";
    public static final String BINDING_MENU_AUTHENTICATION_ENABLED = "menuAuthentication.enabled";
    public static final String BINDING_MENU_CAMPAIGN_ENABLED = "menuCampaign.enabled";
    public static final String BINDING_MENU_CONFIGURATION_ENABLED = "menuConfiguration.enabled";
    public static final String BINDING_MENU_CONTEXT_ENABLED = "menuContext.enabled";
    public static final String BINDING_MENU_CONTEXT_FILTER_ENABLED = "menuContextFilter.enabled";
    public static final String BINDING_MENU_DEPARTMENT_ENABLED = "menuDepartment.enabled";
    public static final String BINDING_MENU_FILE_EXTRACTION_ENABLED = "menuFileExtraction.enabled";
    public static final String BINDING_MENU_FILE_HOME_ENABLED = "menuFileHome.enabled";
    public static final String BINDING_MENU_FILE_OBSERVATION_ENABLED = "menuFileObservation.enabled";
    public static final String BINDING_MENU_FILTER_ANALYSIS_INSTRUMENT_ENABLED = "menuFilterAnalysisInstrument.enabled";
    public static final String BINDING_MENU_FILTER_CAMPAIGN_ENABLED = "menuFilterCampaign.enabled";
    public static final String BINDING_MENU_FILTER_DEPARTMENT_ENABLED = "menuFilterDepartment.enabled";
    public static final String BINDING_MENU_FILTER_ENABLED = "menuFilter.enabled";
    public static final String BINDING_MENU_FILTER_LOCATION_ENABLED = "menuFilterLocation.enabled";
    public static final String BINDING_MENU_FILTER_PMFM_ENABLED = "menuFilterPmfm.enabled";
    public static final String BINDING_MENU_FILTER_PROGRAM_ENABLED = "menuFilterProgram.enabled";
    public static final String BINDING_MENU_FILTER_SAMPLING_EQUIPMENT_ENABLED = "menuFilterSamplingEquipment.enabled";
    public static final String BINDING_MENU_FILTER_TAXON_ENABLED = "menuFilterTaxon.enabled";
    public static final String BINDING_MENU_FILTER_TAXON_GROUP_ENABLED = "menuFilterTaxonGroup.enabled";
    public static final String BINDING_MENU_FILTER_USER_ENABLED = "menuFilterUser.enabled";
    public static final String BINDING_MENU_FRACTION_ENABLED = "menuFraction.enabled";
    public static final String BINDING_MENU_HELP_ABOUT_ENABLED = "menuHelpAbout.enabled";
    public static final String BINDING_MENU_HELP_ENABLED = "menuHelp.enabled";
    public static final String BINDING_MENU_HELP_SITE_ENABLED = "menuHelpSite.enabled";
    public static final String BINDING_MENU_LOCATION_ENABLED = "menuLocation.enabled";
    public static final String BINDING_MENU_MANAGE_DB_ENABLED = "menuManageDb.enabled";
    public static final String BINDING_MENU_MATRIX_ENABLED = "menuMatrix.enabled";
    public static final String BINDING_MENU_METHOD_ENABLED = "menuMethod.enabled";
    public static final String BINDING_MENU_PARAMETER_ENABLED = "menuParameter.enabled";
    public static final String BINDING_MENU_PMFMS_ENABLED = "menuPmfms.enabled";
    public static final String BINDING_MENU_PMFM_ENABLED = "menuPmfm.enabled";
    public static final String BINDING_MENU_PROGRAM_ENABLED = "menuProgram.enabled";
    public static final String BINDING_MENU_REFERENTIAL_ENABLED = "menuReferential.enabled";
    public static final String BINDING_MENU_RULE_LIST_ENABLED = "menuRuleList.enabled";
    public static final String BINDING_MENU_SAMPLING_EQUIPMENT_ENABLED = "menuSamplingEquipment.enabled";
    public static final String BINDING_MENU_SHOW_HELP_ENABLED = "menuShowHelp.enabled";
    public static final String BINDING_MENU_SYNCHRONIZATION_ENABLED = "menuSynchronization.enabled";
    public static final String BINDING_MENU_SYNCHRONIZATION_EXPORT_ENABLED = "menuSynchronizationExport.enabled";
    public static final String BINDING_MENU_SYNCHRONIZATION_EXPORT_TO_FILE_ENABLED = "menuSynchronizationExportToFile.enabled";
    public static final String BINDING_MENU_SYNCHRONIZATION_IMPORT_ENABLED = "menuSynchronizationImport.enabled";
    public static final String BINDING_MENU_SYNCHRONIZATION_IMPORT_FROM_FILE_ENABLED = "menuSynchronizationImportFromFile.enabled";
    public static final String BINDING_MENU_SYNCHRONIZATION_IMPORT_REFERENTIAL_ENABLED = "menuSynchronizationImportReferential.enabled";
    public static final String BINDING_MENU_SYNCHRONIZATION_LOG_ENABLED = "menuSynchronizationLog.enabled";
    public static final String BINDING_MENU_TAXONOMIC_ENABLED = "menuTaxonomic.enabled";
    public static final String BINDING_MENU_TAXON_ENABLED = "menuTaxon.enabled";
    public static final String BINDING_MENU_TAXON_GROUP_ENABLED = "menuTaxonGroup.enabled";
    public static final String BINDING_MENU_UNIT_ENABLED = "menuUnit.enabled";
    public static final String BINDING_MENU_USERS_ENABLED = "menuUsers.enabled";
    public static final String BINDING_MENU_USER_ENABLED = "menuUser.enabled";
    /**
     * Private like the separator fields they name. Their bindings disable the two
     * Synchronization-menu separators on the configuration screen, in step with the items on
     * either side of them.
     */
    private static final String BINDING_$JSEPARATOR2_ENABLED = "$JSeparator2.enabled";
    private static final String BINDING_$JSEPARATOR3_ENABLED = "$JSeparator3.enabled";
    /**
     * Encoded JAXX descriptor of this UI. It is kept as one opaque string, never parsed in this
     * class, and read only through $getJAXXObjectDescriptor, which hands it to JAXXUtil for
     * decoding; it is not meant to be edited by hand.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAN1cy48cRxlvb/bh9SOJ7dj4iXdt46xJPOtHHnb8nH3Z6+zD8uxChBGbnpnamU56usfdNfEsmyAkJIQ4IXGAAxIErlyQuHFCHDhz4IL4FxDiwBVRVf2s6npOjyMlkbJKpr76+vt+v6+qvnr+/l/WWBhY0x/Z/X4l6HnQ6YDKo+oHH6zXPwINuADCRuB0oR9Y0T97RqyRp9b+Zvp7CK3zT1dw9dm4+uy83+n6HvBytW+tWPtCuOOCsA0AhNYZukYjDGdrafGtfrcXJFpTo3haf/Off4/8rPnDz0csq99F1t1FrkypamWejK5YI04TWofRlz6xZ13bayEzAsdrIXsP4t/mXTsM1+wOeGb9wJpYsca7doCUQeucvstEB6nf70JrsmM73lKAVELrje2g4mwHoAOCStN2nUrPqYTP0ecrDd+DSFtlAf26iipsLne7RMc4tMY6fhO40LoorI1rbS7PYx19mFUcrwf+xyCA1uvSmg+B250jklnVV+u9cGfO9Rsfr9g7INhcRghQOEfViQT6j1goqz/aAV4PWq9hTPux8KNV9NucnfvKXiy15LgImkMFSSxzNBU9kIg+9DGSRwviyxB0sOzxtMqRpMp6PQTBJzZ0fA8XnaHFDidii30Y2A2B1IELj2oABYONmL4CrWPU99MSus401lzb8RrtwPec7xMDllHcBHAp8Dv4k5wPneVUWuzjShu+oEretqv4twscIBiVuOgkDfEFoblPwDbAzcCx3fTzb6T1TgjrcYTztl5LbZUri9xXKLvOUXaMo2zFb3E0kSCoNjuO54QoCgQIRVI92MZYNOiAuplKHcJSqDFuO61eIBIi8bxqe3YLLNQlSnCLRrRDEKT2ZEL7c0KpjmpavC+O7HzlaiHuUem83enaTiuzczGVOpVJ1ZCUi+J98VnP6aKfIUf8dCZe9Wx3J3TCZQ8h2hPIv5bJb9h933sQ+L0uRy5n7IrPIJ9JvZxJbYaR04zEoUziceC3ULcsV/O4s82TyJm9gAMQCtx7hXGPI0I4ZG1h4qTAD1P+pOeCFRS4nHJiAdN+mSg6SlqJkFybbk4SWm3aqgJRWfkkLscUhak9WeHepDCt6NDUcCB3aNWYNp7qaBRhe3mfbjGrALb9Jqf0IFFtk7E8Z51PW06FDKvaRtlGX6SahIjfcRocy19OBegmsks7TkfZLoOp5/DIImU4CeD0eASwWtt/npSTuj+iy3FZzYGAU34wKa/W/R7kCOwNY+VomKLG1LkehL6HcoXAOkVlHih3rGS5Y5bc7XlqjQWoIaAE9fjTYrqJ20iUaB5nEk2skJT+79iRv//pn39cSrLLFfTto1zRXHKMsr5u4HdRmuXgT78SpZY96Lizq3b31lNrMgQuyqxJ5nyaY1gtLkbGoe+RPKiCq1ce2mEbqRib+Mef/3Lsw7+9ZI0sWftc324u2Vh+2ZqE7QCh4LvNfvfefWLRged70d9X0b8vQWuiF4JlnFlaY9u2GyKwxuo4YUPp3S7JKStOOIfyvJlLnyGm6nEuN++7aLS1rsUiLQCpsWzmUvQTEqKyP6Skj8A9zQE39bA++df/Hqn94X4C8B7k8AmheAby2HesccdD3RMgCTwOnQlBwr6/G4Je089ycF5WbnES3G6clv6c/P0FD89Jp4EzGzRkQ+vt3RqO001MVCMANgSkAMM9cw7n2FvXr1W6XuscgYuUEZiPNsG23XPhvOuHYB2FDQEVRcbuIzJJqCysb62tbzxcXnuwtb62Nb+yXltE1cagA3GafJak73hKUSG/VOwu6rajfhaj0Cdp868Jtvi/PrfyMxCVjyOoQTtXb3irHuighKmBzMq+h1tyZRtloJVOWjyKMw/UcjlSPEvSfF9lyF6lIW00DcgZcngrB0S1EWF6azc373nWs5uB0wLXs8lPNAxUHvgbPp5VRNUqDRwoCPJ9UXHUgEbb0bSj+Jn3wQ60ru8KZ1ikKeNpFhJEc000zQorD9dXMakC9KJPjW21Sa94fvccUx6bTRDAMueQqv3Q990Np7tBNH6NBxZEs1RrAnh23QVoDvztrH3XUAAD1LCnpu9MYUuj/ydWTl28OKWSm19fW1p+sPmkurG8vvYZj3dq8qbifqLA/XnGHT+bz6lC4I6YmBz7uQmiNAhA04EpbSfFVpVj7+sSdxkSd5Qkrs/VFp98i1BjzGVWwQlzsx7QJH19kWbehNucbRYwkE7LVWTf1iI7m+bLuB4HZNKZsn1CaFU5ss+IvWW47iu5Xvxg40l1/guhmrNoojGAMkxfZNGi5t/FYYbFipbPYzWrxErdaXGWBMyD+RuMyY18KqWK53ta8UxlZ9KQjj6ewskOqZRtWVS/KYpq2hd+eE9J/Wci/MSuSQgWl1lU9IyrI5Ba21Hx81CRXySLuq7fQh+g142kRKG0MCQDjiDuKU0ZU5dFTDFu8amalmOBuBK3EkrUvCO4Lo2SRn4VrNgrfFO/cvlgy3SZ59JvSg3dFrjHJj+8WjyLc4t/pcbgZOiNlyqN+ix5zp2sfsqawmT03cvNOm8kZmzLWsLropaQuqEcjdkKTF+1pBxhVqtr1QeLWwtzpmMrtTRs3qddlgZMN1ppVNF4U2voiZctZQROxB9M6bugYx7Ly4yWTwxFv9qdSWCP9wAWoyJE1aefTk0L1zdS+WTPYDNEjtdQSouXOS5hPqe5hFZDvObp4rXLGVosVvik53lIlYD4/FKwOe+z8n4wXkIOVcy/p5d0xOpk1O9Nvplyzw63AhNZ9hU9fOrZl51/aq1/2A0fUxL47nDoTzYcpF03Xoy97CIpzbYfW2jW9hO3vhLcJ7CquB8dgHuE5XA6/TgLYqjXZpiImTKMjRckoPk9UHPc7urkZCG7N6YCclkLSMGuKh/YtwcylEX65mDuCqCX7Q2bU3FPxza7sPuo4uKRARfFvU0+Ge8MZirLxnsDeiygQ7r3bs7HuzrWwXRHUsXDnAEP2T4nH/+KmWks7tcMPRPgzT27YI6zVst2fb0lifsGKCf783yMtWariVkswleMfJItLdCmmqP7lo4lmpMivfU46nQJH9s3DIxioZWn+YxDAmSLp2BeUNgmufkww1Yw9TAJ22xiMkDYpj6pw1Y3ly+ie1WL5c62Mmb19kSyw058VOUZWs4cFlEtOogfAjSZs1gvCMleSC29lUYSzwJKIInNGQhJ4ocaSWzeC0oImunZrGEmBNmJrxIJQWbaQAlBzjN1QpAZbI6zfnoynN3vXArDR/eStkEssPJpKeWKAFP2BKU5nPIsO8iORmonWXprJPL0St4t8axisZUPwFy/BBhTpzXN9zXk/ULeENw9hcUtDnnrLSjgn3FKDpSa239L+/MwOaBZ9EHeaLlKeH7Q50DNg/22mRlaMze9gU81Z5Pv8fEtY0NeP9LUszfmQK051DfMjFEuvL+rDzMfYfnMoGgQi64hQ6EI2ewg8ovsS3DSWKovIQqE9pMT5OY72frdesFyeWaYqzr4LjZ7GWDYOSDVVXsOVMb8O1oxj8+tD5L3Fcwxy/uK3ggCPj1cb47ngrYFhVVZJbjzWuBqrj/rD5JFQ1nY5Su9CqcFHPAvsZgTsqhtW3FhVsnIghYjuqvQ+mM9x1SWk/ul/BaQIrgwZM5K1XBY6CaXdIyOiIvPOSTq+EToZwKMdSwJ+oyybgoIoG8sDXt7jDMck6tTKtBvaIEeXcMaZDdMZJfZbpjQOwHWubtj5kDrN7/IlG3NI9F6U9Ul/oHoGGzTnGw7PRhNw60/hDA+yqatS5qnj4cQ2+Tu3pBim+gaUmwTXaVjO/JOGttExBzopUF7Na3Z6fuagOPjdDipf0xpD/kc3CllMsvFwKOXdAJ7hOrbI29e5IJBbJvGnoNeVi/ebdCfiGY2Db5UkPNLlt8PtvsgPynALm0Nabok3HyQL8ey1rCQ6s9tZdsQ6e3uFxmr+rsQeotbqv0H/YgVb0LoR6x6J4IsbunvQRTXMc4yxoTRGbbiqsUxvuCwL+PwnjAxPyHJDoqJVyE53ldxyKMlglUabvQsKaOn8IBK7ITs5OTJ2K7LkUGXqbWfGHd2q1rpChtu7MEINRbMEcveF3HEUuvspNbDNeXP0/IRKj3BjCzVCIuX6bAQnrnk2qk6c8l37st+qlb8NNHQwyG6L1o+HKLHjkzCgbmpqgiHRNooHGLnvorhEOFtHg7skJ8gRl5IcKhXvsov1NKvhpXoK9irFBKr2RBh19plDjOBcmrXjCf1w2nmfLHTasr8KL4XbGhHj6ypGKtqNuNImwZfRxK+sDlsi2aP/khNV51pk/tdkjjV43Uq2saUbz8k5rt+y4gk+VXE2OQVvyUjaX9CEvq48BmInIEsFRJR4ep58fU682S+8HYKcLvFTL7wDAm5STncND59asp88sfeJE/ejco5wrzYQuyPnWNfRMlenUqujB6Jr4w6XhP04+uhwlXH5EUsczdYLkIHAqELuFDIT1SofHuCfEDhTvKAl/lF4cLVdPzMV/mTDhhf8mKYrDmOkY8N71GexZXH2Yz+NZ5jGdwXhFftCQD828XHuWDJtm7Sl9NUzOzJTDucN01M/Gjdb+5oqB1vA6fVRtYfvh09wTVlQxg49R4Edwt69+C/+3SMfe40YRsVv/TLwZWMOlGuc7uJBrCpOmq5iFuBUaeV+rAxv8V/fsfXcLa0hunSGi6W1jBTWkOltIYrpTW8VVrDjdIabpfWcLe0hvulNXy3tIbvldbwYWkNPy6t4SelNfwUafg/669VnF5dAAA=";

    /**
     * Class-wide logger. Every use below is wrapped in isDebugEnabled, so outside debug logging
     * the only cost is that check.
     */
    private static final Log log = LogFactory.getLog(DaliMainUI.class);

    /**
     * Fixed serialization version, required because JFrame is Serializable; changing it makes
     * previously serialized forms of this class unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Becomes true only at the start of $completeSetup. While it is false, every addChildrenTo
     * method returns at once; once it is true, any further call to $initialize returns
     * immediately. Together these ensure the component tree is created and nested only once per
     * instance.
     */
    private boolean allComponentsCreated;
    /**
     * Help broker made by createBroker inside $initialize and also stored in $objectMap under
     * "broker". It is null until that step, so getBroker, showHelp and registerHelpId must not be
     * used before $initialize reaches it.
     */
    protected DaliHelpBroker broker;
    /**
     * Set by a field initializer. Java runs it after the parent constructor returns and before the
     * constructor body, so the handler exists when $initialize calls beforeInit but not while the
     * parent constructor is still running. Overriding createHandler in a subclass changes the
     * handler, but that override runs before the subclass's own fields are initialised.
     */
    protected final DaliMainUIHandler handler = createHandler();
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected DaliMainUI mainFrame = this;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenu menuAdministration;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuAnalysisInstrument;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuAuthentication;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuCampaign;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuConfiguration;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuContext;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenu menuContextFilter;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuDepartment;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenu menuFile;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFileExtraction;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFileHome;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFileObservation;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenu menuFilter;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFilterAnalysisInstrument;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFilterCampaign;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFilterDepartment;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFilterLocation;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFilterPmfm;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFilterProgram;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFilterSamplingEquipment;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFilterTaxon;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFilterTaxonGroup;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFilterUser;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuFraction;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenu menuHelp;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuHelpAbout;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuHelpSite;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuLocation;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuManageDb;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuMatrix;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuMethod;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuParameter;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuPmfm;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenu menuPmfms;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuProgram;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenu menuReferential;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuRuleList;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuSamplingEquipment;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuShowHelp;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenu menuSynchronization;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuSynchronizationExport;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuSynchronizationExportToFile;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuSynchronizationImport;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuSynchronizationImportFromFile;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuSynchronizationImportReferential;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuSynchronizationLog;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuTaxon;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuTaxonGroup;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenu menuTaxonomic;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuUnit;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenuItem menuUser;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    protected JMenu menuUsers;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    private JSeparator $JSeparator0;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    private JSeparator $JSeparator1;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    private JSeparator $JSeparator2;
    /**
     * Component created by JAXX: <strong>should never be used directly</strong>
     */
    private JSeparator $JSeparator3;

    /**
     * Returns the broker created by createBroker; the result is null if this is called before
     * $initialize has reached that step.
     */
    @Override
    public DaliHelpBroker getBroker() {
        return broker;
    }

    /**
     * The field is final and set once at construction, so the same handler instance serves this
     * frame for its whole life.
     */
    @Override
    public DaliMainUIHandler getHandler() {
        return handler;
    }

    /**
     * The getters below return the components created in $initialize. Every constructor calls
     * $initialize, so they are non-null once construction returns. Each returns the same object
     * that is stored in $objectMap under the field's name.
     */
    public JMenu getMenuAdministration() {
        return menuAdministration;
    }

    public JMenuItem getMenuAnalysisInstrument() {
        return menuAnalysisInstrument;
    }

    public JMenuItem getMenuAuthentication() {
        return menuAuthentication;
    }

    public JMenuItem getMenuCampaign() {
        return menuCampaign;
    }

    public JMenuItem getMenuConfiguration() {
        return menuConfiguration;
    }

    public JMenuItem getMenuContext() {
        return menuContext;
    }

    public JMenu getMenuContextFilter() {
        return menuContextFilter;
    }

    public JMenuItem getMenuDepartment() {
        return menuDepartment;
    }

    /**
     * Top-level File menu; addChildrenToMenu adds it to the menu bar first, so it is the leftmost
     * menu.
     */
    public JMenu getMenuFile() {
        return menuFile;
    }

    public JMenuItem getMenuFileExtraction() {
        return menuFileExtraction;
    }

    public JMenuItem getMenuFileHome() {
        return menuFileHome;
    }

    public JMenuItem getMenuFileObservation() {
        return menuFileObservation;
    }

    public JMenu getMenuFilter() {
        return menuFilter;
    }

    public JMenuItem getMenuFilterAnalysisInstrument() {
        return menuFilterAnalysisInstrument;
    }

    public JMenuItem getMenuFilterCampaign() {
        return menuFilterCampaign;
    }

    public JMenuItem getMenuFilterDepartment() {
        return menuFilterDepartment;
    }

    public JMenuItem getMenuFilterLocation() {
        return menuFilterLocation;
    }

    public JMenuItem getMenuFilterPmfm() {
        return menuFilterPmfm;
    }

    public JMenuItem getMenuFilterProgram() {
        return menuFilterProgram;
    }

    public JMenuItem getMenuFilterSamplingEquipment() {
        return menuFilterSamplingEquipment;
    }

    public JMenuItem getMenuFilterTaxon() {
        return menuFilterTaxon;
    }

    public JMenuItem getMenuFilterTaxonGroup() {
        return menuFilterTaxonGroup;
    }

    public JMenuItem getMenuFilterUser() {
        return menuFilterUser;
    }

    public JMenuItem getMenuFraction() {
        return menuFraction;
    }

    /**
     * Top-level Help menu; it is added to the menu bar last, so it is the rightmost menu.
     */
    public JMenu getMenuHelp() {
        return menuHelp;
    }

    public JMenuItem getMenuHelpAbout() {
        return menuHelpAbout;
    }

    public JMenuItem getMenuHelpSite() {
        return menuHelpSite;
    }

    public JMenuItem getMenuLocation() {
        return menuLocation;
    }

    public JMenuItem getMenuManageDb() {
        return menuManageDb;
    }

    public JMenuItem getMenuMatrix() {
        return menuMatrix;
    }

    public JMenuItem getMenuMethod() {
        return menuMethod;
    }

    public JMenuItem getMenuParameter() {
        return menuParameter;
    }

    public JMenuItem getMenuPmfm() {
        return menuPmfm;
    }

    public JMenu getMenuPmfms() {
        return menuPmfms;
    }

    public JMenuItem getMenuProgram() {
        return menuProgram;
    }

    public JMenu getMenuReferential() {
        return menuReferential;
    }

    public JMenuItem getMenuRuleList() {
        return menuRuleList;
    }

    public JMenuItem getMenuSamplingEquipment() {
        return menuSamplingEquipment;
    }

    public JMenuItem getMenuShowHelp() {
        return menuShowHelp;
    }

    /**
     * Top-level Synchronization menu, second in the menu bar. It holds only the server import,
     * export and log items; the file import and export items live in the File menu.
     */
    public JMenu getMenuSynchronization() {
        return menuSynchronization;
    }

    public JMenuItem getMenuSynchronizationExport() {
        return menuSynchronizationExport;
    }

    public JMenuItem getMenuSynchronizationExportToFile() {
        return menuSynchronizationExportToFile;
    }

    public JMenuItem getMenuSynchronizationImport() {
        return menuSynchronizationImport;
    }

    public JMenuItem getMenuSynchronizationImportFromFile() {
        return menuSynchronizationImportFromFile;
    }

    public JMenuItem getMenuSynchronizationImportReferential() {
        return menuSynchronizationImportReferential;
    }

    public JMenuItem getMenuSynchronizationLog() {
        return menuSynchronizationLog;
    }

    public JMenuItem getMenuTaxon() {
        return menuTaxon;
    }

    public JMenuItem getMenuTaxonGroup() {
        return menuTaxonGroup;
    }

    public JMenu getMenuTaxonomic() {
        return menuTaxonomic;
    }

    public JMenuItem getMenuUnit() {
        return menuUnit;
    }

    public JMenuItem getMenuUser() {
        return menuUser;
    }

    public JMenu getMenuUsers() {
        return menuUsers;
    }

    /**
     * Narrows the parent's model to DaliUIContext with a cast, which throws ClassCastException if
     * the parent holds a model of another type. A null model passes the cast unchanged. Every
     * binding below calls this method, so whatever model the frame gets must be a DaliUIContext.
     */
    @Override
    public DaliUIContext getModel() {
        return (DaliUIContext) super.getModel();
    }

    /**
     * Implements the JAXXHelpUI hook by passing the component and id straight to the broker's
     * installUI. It uses the broker given as an argument, not the field, so it works with whatever
     * broker $completeSetup passes in.
     */
    @Override
    public void registerHelpId(DaliHelpBroker broker, Component c, String helpId) {
        broker.installUI(c, helpId);
    }

    /**
     * Opens help for the given id with this frame as owner, going straight to the broker. It
     * throws NullPointerException if called before createBroker has run. The Show Help menu item
     * takes a different path, through the handler's no-argument showHelp.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    /**
     * The only constructor that calls ApplicationUIUtil.setApplicationContext. It does so before
     * $initialize, so the registration is already in place when the handler's beforeInit runs;
     * none of the other constructors do this.
     */
    public DaliMainUI(DaliUIContext context) {
        super(context);
        ApplicationUIUtil.setApplicationContext(this, context);
        $initialize();
    }

    /**
     * Like each constructor below, it forwards its arguments to the matching parent constructor
     * and then runs $initialize. The context is not registered through ApplicationUIUtil here.
     */
    public DaliMainUI(JAXXContext context, String id) {
        super(context, id);
        $initialize();
    }

    /**
     * Places the frame on the given graphics configuration but passes no context. Every binding
     * checks model for null and does nothing while it is null, so a frame built this way has inert
     * enabled-state bindings unless the parent supplies a model.
     */
    public DaliMainUI(GraphicsConfiguration gc) {
        super(gc);
        $initialize();
    }

    /**
     * Takes both a JAXX context and a graphics configuration; the parent constructor decides how
     * the context feeds the model that getModel later casts.
     */
    public DaliMainUI(JAXXContext context, GraphicsConfiguration gc) {
        super(context, gc);
        $initialize();
    }

    /**
     * No-argument form. With no context given, getModel can return null, and each binding then
     * skips its listener and its update instead of failing.
     */
    public DaliMainUI() {
        super();
        $initialize();
    }

    /**
     * Generic JAXX-context form. Whatever the parent derives from this context is read back
     * through getModel, which requires a DaliUIContext.
     */
    public DaliMainUI(JAXXContext context) {
        super(context);
        $initialize();
    }

    /**
     * Accepts any ApplicationUIContext. If the object is not a DaliUIContext, the bindings fail
     * with ClassCastException at the first getModel call. That happens during $completeSetup if
     * the model is non-null then.
     */
    public DaliMainUI(ApplicationUIContext context) {
        super(context);
        $initialize();
    }

    /**
     * Named frame on a specific graphics configuration, with no context.
     */
    public DaliMainUI(String id, GraphicsConfiguration gc) {
        super(id, gc);
        $initialize();
    }

    /**
     * Full form taking context, name and graphics configuration, all forwarded to the parent
     * constructor.
     */
    public DaliMainUI(JAXXContext context, String id, GraphicsConfiguration gc) {
        super(context, id, gc);
        $initialize();
    }

    /**
     * Named frame with no context; as with the no-argument form, the bindings stay inert while
     * model is null.
     */
    public DaliMainUI(String id) {
        super(id);
        $initialize();
    }

    /**
     * Decodes the stored descriptor on every call and keeps nothing, so callers that need it
     * repeatedly should hold on to the result.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * The separator getters are protected, matching the private fields. $JSeparator0 divides the
     * File menu's navigation items from its file import and export items.
     */
    protected JSeparator get$JSeparator0() {
        return $JSeparator0;
    }

    /**
     * $JSeparator1 is the last child added to the File menu, after the export-to-file item.
     */
    protected JSeparator get$JSeparator1() {
        return $JSeparator1;
    }

    /**
     * $JSeparator2 sits between the two server import items and the export item in the
     * Synchronization menu; its enabled flag is bound to the current screen.
     */
    protected JSeparator get$JSeparator2() {
        return $JSeparator2;
    }

    /**
     * $JSeparator3 sits between the export item and the log item in the Synchronization menu, and
     * is bound to the screen in the same way as $JSeparator2.
     */
    protected JSeparator get$JSeparator3() {
        return $JSeparator3;
    }

    /**
     * Fills the inherited menu bar. The order of the add calls is the left-to-right order on
     * screen: File, Synchronization, Administration, Help. Like every addChildrenTo method, it
     * does nothing until allComponentsCreated is set, so an early call during construction leaves
     * the bar empty.
     */
    protected void addChildrenToMenu() {
        if (!allComponentsCreated) {
            return;
        }
        this.menu.add(menuFile);
        this.menu.add(menuSynchronization);
        this.menu.add(menuAdministration);
        this.menu.add(menuHelp);
    }

    /**
     * Administration entries, in display order. menuContextFilter and menuReferential are submenus
     * filled by their own addChildrenTo methods. Swing keeps child menus by reference, so it does
     * not matter whether a submenu is filled before or after it is added here.
     */
    protected void addChildrenToMenuAdministration() {
        if (!allComponentsCreated) {
            return;
        }
        menuAdministration.add(menuAuthentication);
        menuAdministration.add(menuConfiguration);
        menuAdministration.add(menuManageDb);
        menuAdministration.add(menuContextFilter);
        menuAdministration.add(menuProgram);
        menuAdministration.add(menuCampaign);
        menuAdministration.add(menuRuleList);
        menuAdministration.add(menuReferential);
    }

    /**
     * The context/filter submenu holds the single context item followed by the filter submenu. The
     * filter submenu's own ten items come from addChildrenToMenuFilter.
     */
    protected void addChildrenToMenuContextFilter() {
        if (!allComponentsCreated) {
            return;
        }
        menuContextFilter.add(menuContext);
        menuContextFilter.add(menuFilter);
    }

    /**
     * File menu: home, observation and extraction, then a separator, the import-from-file and
     * export-to-file items, and a closing separator. Those two file items are added only here, not
     * under menuSynchronization, even though their field names start with menuSynchronization.
     */
    protected void addChildrenToMenuFile() {
        if (!allComponentsCreated) {
            return;
        }
        menuFile.add(menuFileHome);
        menuFile.add(menuFileObservation);
        menuFile.add(menuFileExtraction);
        menuFile.add($JSeparator0);
        menuFile.add(menuSynchronizationImportFromFile);
        menuFile.add(menuSynchronizationExportToFile);
        menuFile.add($JSeparator1);
    }

    /**
     * The ten filter items, in display order. A Swing component can have only one parent, so
     * adding any of these items to a second menu would silently remove it from this one.
     */
    protected void addChildrenToMenuFilter() {
        if (!allComponentsCreated) {
            return;
        }
        menuFilter.add(menuFilterCampaign);
        menuFilter.add(menuFilterSamplingEquipment);
        menuFilter.add(menuFilterAnalysisInstrument);
        menuFilter.add(menuFilterTaxonGroup);
        menuFilter.add(menuFilterLocation);
        menuFilter.add(menuFilterUser);
        menuFilter.add(menuFilterProgram);
        menuFilter.add(menuFilterPmfm);
        menuFilter.add(menuFilterDepartment);
        menuFilter.add(menuFilterTaxon);
    }

    /**
     * Help menu order: show help, the site item, then About. The first two react through listeners
     * to the handler; About uses an action class.
     */
    protected void addChildrenToMenuHelp() {
        if (!allComponentsCreated) {
            return;
        }
        menuHelp.add(menuShowHelp);
        menuHelp.add(menuHelpSite);
        menuHelp.add(menuHelpAbout);
    }

    /**
     * PMFM submenu with five items: fraction, method, parameter, pmfm and matrix.
     */
    protected void addChildrenToMenuPmfms() {
        if (!allComponentsCreated) {
            return;
        }
        menuPmfms.add(menuFraction);
        menuPmfms.add(menuMethod);
        menuPmfms.add(menuParameter);
        menuPmfms.add(menuPmfm);
        menuPmfms.add(menuMatrix);
    }

    /**
     * Reference-data submenu: sampling equipment, analysis instrument and location, then the
     * users, PMFM and taxonomic submenus, and finally units. These three nested submenus are
     * filled by their own methods.
     */
    protected void addChildrenToMenuReferential() {
        if (!allComponentsCreated) {
            return;
        }
        menuReferential.add(menuSamplingEquipment);
        menuReferential.add(menuAnalysisInstrument);
        menuReferential.add(menuLocation);
        menuReferential.add(menuUsers);
        menuReferential.add(menuPmfms);
        menuReferential.add(menuTaxonomic);
        menuReferential.add(menuUnit);
    }

    /**
     * Synchronization menu: referential import and data import, a separator, export, another
     * separator, then the synchronization log.
     */
    protected void addChildrenToMenuSynchronization() {
        if (!allComponentsCreated) {
            return;
        }
        menuSynchronization.add(menuSynchronizationImportReferential);
        menuSynchronization.add(menuSynchronizationImport);
        menuSynchronization.add($JSeparator2);
        menuSynchronization.add(menuSynchronizationExport);
        menuSynchronization.add($JSeparator3);
        menuSynchronization.add(menuSynchronizationLog);
    }

    /**
     * Taxonomic submenu: taxon group first, then taxon.
     */
    protected void addChildrenToMenuTaxonomic() {
        if (!allComponentsCreated) {
            return;
        }
        menuTaxonomic.add(menuTaxonGroup);
        menuTaxonomic.add(menuTaxon);
    }

    /**
     * Users submenu: the user item followed by the department item.
     */
    protected void addChildrenToMenuUsers() {
        if (!allComponentsCreated) {
            return;
        }
        menuUsers.add(menuUser);
        menuUsers.add(menuDepartment);
    }

    /**
     * Creates the broker with its fixed help root id. The assignment inside put sets the field and
     * the object-map entry in one step. $initialize calls this before creating any menu, so the
     * broker exists when $completeSetup registers help ids.
     */
    protected void createBroker() {
        $objectMap.put("broker", broker = new DaliHelpBroker("dali.main.help"));
    }

    /**
     * The parent builds the busy-block layer first; only its icon is then switched off. Its block
     * flag and colour are driven later by the first two bindings, on the model's busy and
     * configuration properties.
     */
    @Override
    protected void createBusyBlockLayerUI() {
        super.createBusyBlockLayerUI();
        busyBlockLayerUI.setUseIcon(false);
    }

    /**
     * Factory used by the handler field initializer. It runs during construction, before any
     * constructor body, so an override must not rely on fields of this class being set.
     */
    protected DaliMainUIHandler createHandler() {
        return new DaliMainUIHandler();
    }

    @Override
    protected void createMenu() {
        // The parent creates the menu bar that addChildrenToMenu fills later; this class changes
        // only its component name afterwards.
        super.createMenu();
        // To change menu name
        menu.setName("menu");
    }

    /**
     * Each create method below follows one pattern. It builds the component, assigns it to the
     * field and to $objectMap in one expression, sets the Swing component name to the same string,
     * and sets its translated text. Keeping field name, map key and component name equal keeps
     * them in line with the binding ids declared above.
     */
    protected void createMenuAdministration() {
        final JMenu menuAdministration = new JMenu();
        $objectMap.put("menuAdministration", this.menuAdministration = menuAdministration);
        menuAdministration.setName("menuAdministration");
        menuAdministration.setText(I18n.t("dali.main.menu.administration"));
    }

    /**
     * Text and tooltip are looked up with I18n.t when the item is created, so they reflect the
     * locale in effect at that moment. The item gets no listener here; its behaviour is identified
     * only by the action class stored under applicationAction.
     */
    protected void createMenuAnalysisInstrument() {
        final JMenuItem menuAnalysisInstrument = new JMenuItem();
        $objectMap.put("menuAnalysisInstrument", this.menuAnalysisInstrument = menuAnalysisInstrument);
        menuAnalysisInstrument.setName("menuAnalysisInstrument");
        menuAnalysisInstrument.setText(I18n.t("dali.main.menu.configuration.referential.analysisInstruments"));
        menuAnalysisInstrument.setToolTipText(I18n.t("dali.main.menu.configuration.referential.analysisInstruments.tip"));
        menuAnalysisInstrument.putClientProperty("applicationAction", GoToAnalysisInstrumentAction.class);
    }

    /**
     * Besides its action class, this item stores a help id under the help client property.
     * $completeSetup registers the same id with the broker, so the two strings must stay
     * identical.
     */
    protected void createMenuAuthentication() {
        final JMenuItem menuAuthentication = new JMenuItem();
        $objectMap.put("menuAuthentication", this.menuAuthentication = menuAuthentication);
        menuAuthentication.setName("menuAuthentication");
        menuAuthentication.setText(I18n.t("dali.main.menu.authentication"));
        menuAuthentication.setToolTipText(I18n.t("dali.main.menu.authentication.tip"));
        menuAuthentication.putClientProperty("help", "dali.main.menu.action.authentication.help");
        menuAuthentication.putClientProperty("applicationAction", AuthenticationAction.class);
    }

    /**
     * Campaign item under Administration. Its enabled state is the combined synchronization rule
     * shared with the program and rule-list items, not just the authentication flag.
     */
    protected void createMenuCampaign() {
        final JMenuItem menuCampaign = new JMenuItem();
        $objectMap.put("menuCampaign", this.menuCampaign = menuCampaign);
        menuCampaign.setName("menuCampaign");
        menuCampaign.setText(I18n.t("dali.main.menu.configuration.campaigns"));
        menuCampaign.setToolTipText(I18n.t("dali.main.menu.configuration.campaigns.tip"));
        menuCampaign.putClientProperty("applicationAction", GoToCampaignAction.class);
    }

    /**
     * Configuration item with a help id. Its binding depends only on authentication, so it stays
     * enabled on the configuration screen itself while the user is authenticated.
     */
    protected void createMenuConfiguration() {
        final JMenuItem menuConfiguration = new JMenuItem();
        $objectMap.put("menuConfiguration", this.menuConfiguration = menuConfiguration);
        menuConfiguration.setName("menuConfiguration");
        menuConfiguration.setText(I18n.t("dali.main.menu.configuration"));
        menuConfiguration.setToolTipText(I18n.t("dali.main.menu.configuration.tip"));
        menuConfiguration.putClientProperty("help", "dali.main.menu.action.configuration.help");
        menuConfiguration.putClientProperty("applicationAction", GoToConfigurationAction.class);
    }

    /**
     * Context item inside the context/filter submenu, bound to the authentication flag like its
     * parent submenu.
     */
    protected void createMenuContext() {
        final JMenuItem menuContext = new JMenuItem();
        $objectMap.put("menuContext", this.menuContext = menuContext);
        menuContext.setName("menuContext");
        menuContext.setText(I18n.t("dali.main.menu.configuration.context"));
        menuContext.setToolTipText(I18n.t("dali.main.menu.configuration.context.tip"));
        menuContext.putClientProperty("applicationAction", GoToContextAction.class);
    }

    /**
     * Submenus get only a name and text: no tooltip, no action class, no help id. Their children
     * supply the behaviour.
     */
    protected void createMenuContextFilter() {
        final JMenu menuContextFilter = new JMenu();
        $objectMap.put("menuContextFilter", this.menuContextFilter = menuContextFilter);
        menuContextFilter.setName("menuContextFilter");
        menuContextFilter.setText(I18n.t("dali.main.menu.configuration.contextFilter"));
    }

    /**
     * Department item, second entry of the users submenu.
     */
    protected void createMenuDepartment() {
        final JMenuItem menuDepartment = new JMenuItem();
        $objectMap.put("menuDepartment", this.menuDepartment = menuDepartment);
        menuDepartment.setName("menuDepartment");
        menuDepartment.setText(I18n.t("dali.main.menu.configuration.referential.department"));
        menuDepartment.setToolTipText(I18n.t("dali.main.menu.configuration.referential.department.tip"));
        menuDepartment.putClientProperty("applicationAction", GoToDepartmentAction.class);
    }

    /**
     * File menu container; its mnemonic, and those of every other menu, are set later in
     * $completeSetup rather than here.
     */
    protected void createMenuFile() {
        final JMenu menuFile = new JMenu();
        $objectMap.put("menuFile", this.menuFile = menuFile);
        menuFile.setName("menuFile");
        menuFile.setText(I18n.t("dali.main.menu.file"));
    }

    /**
     * Extraction item. It carries the same help id string as the home item, and $completeSetup
     * registers it under that shared id.
     */
    protected void createMenuFileExtraction() {
        final JMenuItem menuFileExtraction = new JMenuItem();
        $objectMap.put("menuFileExtraction", this.menuFileExtraction = menuFileExtraction);
        menuFileExtraction.setName("menuFileExtraction");
        menuFileExtraction.setText(I18n.t("dali.main.menu.extraction"));
        menuFileExtraction.setToolTipText(I18n.t("dali.main.menu.extraction.tip"));
        menuFileExtraction.putClientProperty("help", "dali.main.menu.action.home.help");
        menuFileExtraction.putClientProperty("applicationAction", GoToExtractionAction.class);
    }

    /**
     * Home item. Besides the action class it stores "ctrl HOME" under applicationActionKey, a
     * keystroke string in the form javax.swing.KeyStroke.getKeyStroke accepts, for whatever reads
     * that property to bind.
     */
    protected void createMenuFileHome() {
        final JMenuItem menuFileHome = new JMenuItem();
        $objectMap.put("menuFileHome", this.menuFileHome = menuFileHome);
        menuFileHome.setName("menuFileHome");
        menuFileHome.setText(I18n.t("dali.main.menu.home"));
        menuFileHome.setToolTipText(I18n.t("dali.main.menu.home.tip"));
        menuFileHome.putClientProperty("applicationActionKey", "ctrl HOME");
        menuFileHome.putClientProperty("help", "dali.main.menu.action.home.help");
        menuFileHome.putClientProperty("applicationAction", GoToHomeAction.class);
    }

    /**
     * Observation item. Like extraction, it shares the home item's help id and is registered under
     * it in $completeSetup.
     */
    protected void createMenuFileObservation() {
        final JMenuItem menuFileObservation = new JMenuItem();
        $objectMap.put("menuFileObservation", this.menuFileObservation = menuFileObservation);
        menuFileObservation.setName("menuFileObservation");
        menuFileObservation.setText(I18n.t("dali.main.menu.observation"));
        menuFileObservation.setToolTipText(I18n.t("dali.main.menu.observation.tip"));
        menuFileObservation.putClientProperty("help", "dali.main.menu.action.home.help");
        menuFileObservation.putClientProperty("applicationAction", GoToObservationAction.class);
    }

    /**
     * Filter submenu container inside the context/filter submenu.
     */
    protected void createMenuFilter() {
        final JMenu menuFilter = new JMenu();
        $objectMap.put("menuFilter", this.menuFilter = menuFilter);
        menuFilter.setName("menuFilter");
        menuFilter.setText(I18n.t("dali.main.menu.configuration.filter"));
    }

    /**
     * First of ten filter items that follow one shape: text, tooltip and an action class, with no
     * help id. Each one's enabled state is bound only to the authentication flag.
     */
    protected void createMenuFilterAnalysisInstrument() {
        final JMenuItem menuFilterAnalysisInstrument = new JMenuItem();
        $objectMap.put("menuFilterAnalysisInstrument", this.menuFilterAnalysisInstrument = menuFilterAnalysisInstrument);
        menuFilterAnalysisInstrument.setName("menuFilterAnalysisInstrument");
        menuFilterAnalysisInstrument.setText(I18n.t("dali.main.menu.configuration.filter.analysisInstrument"));
        menuFilterAnalysisInstrument.setToolTipText(I18n.t("dali.main.menu.configuration.filter.analysisInstrument.tip"));
        menuFilterAnalysisInstrument.putClientProperty("applicationAction", GoToFilterAnalysisInstrumentAction.class);
    }

    /**
     * Campaign filter item, first entry in the filter submenu's display order.
     */
    protected void createMenuFilterCampaign() {
        final JMenuItem menuFilterCampaign = new JMenuItem();
        $objectMap.put("menuFilterCampaign", this.menuFilterCampaign = menuFilterCampaign);
        menuFilterCampaign.setName("menuFilterCampaign");
        menuFilterCampaign.setText(I18n.t("dali.main.menu.configuration.filter.campaign"));
        menuFilterCampaign.setToolTipText(I18n.t("dali.main.menu.configuration.filter.campaign.tip"));
        menuFilterCampaign.putClientProperty("applicationAction", GoToFilterCampaignAction.class);
    }

    /**
     * Department filter item, ninth in the filter submenu.
     */
    protected void createMenuFilterDepartment() {
        final JMenuItem menuFilterDepartment = new JMenuItem();
        $objectMap.put("menuFilterDepartment", this.menuFilterDepartment = menuFilterDepartment);
        menuFilterDepartment.setName("menuFilterDepartment");
        menuFilterDepartment.setText(I18n.t("dali.main.menu.configuration.filter.department"));
        menuFilterDepartment.setToolTipText(I18n.t("dali.main.menu.configuration.filter.department.tip"));
        menuFilterDepartment.putClientProperty("applicationAction", GoToFilterDepartmentAction.class);
    }

    /**
     * Location filter item.
     */
    protected void createMenuFilterLocation() {
        final JMenuItem menuFilterLocation = new JMenuItem();
        $objectMap.put("menuFilterLocation", this.menuFilterLocation = menuFilterLocation);
        menuFilterLocation.setName("menuFilterLocation");
        menuFilterLocation.setText(I18n.t("dali.main.menu.configuration.filter.location"));
        menuFilterLocation.setToolTipText(I18n.t("dali.main.menu.configuration.filter.location.tip"));
        menuFilterLocation.putClientProperty("applicationAction", GoToFilterLocationAction.class);
    }

    /**
     * PMFM filter item.
     */
    protected void createMenuFilterPmfm() {
        final JMenuItem menuFilterPmfm = new JMenuItem();
        $objectMap.put("menuFilterPmfm", this.menuFilterPmfm = menuFilterPmfm);
        menuFilterPmfm.setName("menuFilterPmfm");
        menuFilterPmfm.setText(I18n.t("dali.main.menu.configuration.filter.pmfm"));
        menuFilterPmfm.setToolTipText(I18n.t("dali.main.menu.configuration.filter.pmfm.tip"));
        menuFilterPmfm.putClientProperty("applicationAction", GoToFilterPmfmAction.class);
    }

    /**
     * Program filter item.
     */
    protected void createMenuFilterProgram() {
        final JMenuItem menuFilterProgram = new JMenuItem();
        $objectMap.put("menuFilterProgram", this.menuFilterProgram = menuFilterProgram);
        menuFilterProgram.setName("menuFilterProgram");
        menuFilterProgram.setText(I18n.t("dali.main.menu.configuration.filter.program"));
        menuFilterProgram.setToolTipText(I18n.t("dali.main.menu.configuration.filter.program.tip"));
        menuFilterProgram.putClientProperty("applicationAction", GoToFilterProgramAction.class);
    }

    /**
     * Sampling-equipment filter item, second in the filter submenu.
     */
    protected void createMenuFilterSamplingEquipment() {
        final JMenuItem menuFilterSamplingEquipment = new JMenuItem();
        $objectMap.put("menuFilterSamplingEquipment", this.menuFilterSamplingEquipment = menuFilterSamplingEquipment);
        menuFilterSamplingEquipment.setName("menuFilterSamplingEquipment");
        menuFilterSamplingEquipment.setText(I18n.t("dali.main.menu.configuration.filter.samplingEquipment"));
        menuFilterSamplingEquipment.setToolTipText(I18n.t("dali.main.menu.configuration.filter.samplingEquipment.tip"));
        menuFilterSamplingEquipment.putClientProperty("applicationAction", GoToFilterSamplingEquipmentAction.class);
    }

    /**
     * Taxon filter item, the last entry of the filter submenu.
     */
    protected void createMenuFilterTaxon() {
        final JMenuItem menuFilterTaxon = new JMenuItem();
        $objectMap.put("menuFilterTaxon", this.menuFilterTaxon = menuFilterTaxon);
        menuFilterTaxon.setName("menuFilterTaxon");
        menuFilterTaxon.setText(I18n.t("dali.main.menu.configuration.filter.taxon"));
        menuFilterTaxon.setToolTipText(I18n.t("dali.main.menu.configuration.filter.taxon.tip"));
        menuFilterTaxon.putClientProperty("applicationAction", GoToFilterTaxonAction.class);
    }

    /**
     * Taxon-group filter item.
     */
    protected void createMenuFilterTaxonGroup() {
        final JMenuItem menuFilterTaxonGroup = new JMenuItem();
        $objectMap.put("menuFilterTaxonGroup", this.menuFilterTaxonGroup = menuFilterTaxonGroup);
        menuFilterTaxonGroup.setName("menuFilterTaxonGroup");
        menuFilterTaxonGroup.setText(I18n.t("dali.main.menu.configuration.filter.taxonGroup"));
        menuFilterTaxonGroup.setToolTipText(I18n.t("dali.main.menu.configuration.filter.taxonGroup.tip"));
        menuFilterTaxonGroup.putClientProperty("applicationAction", GoToFilterTaxonGroupAction.class);
    }

    /**
     * User filter item.
     */
    protected void createMenuFilterUser() {
        final JMenuItem menuFilterUser = new JMenuItem();
        $objectMap.put("menuFilterUser", this.menuFilterUser = menuFilterUser);
        menuFilterUser.setName("menuFilterUser");
        menuFilterUser.setText(I18n.t("dali.main.menu.configuration.filter.user"));
        menuFilterUser.setToolTipText(I18n.t("dali.main.menu.configuration.filter.user.tip"));
        menuFilterUser.putClientProperty("applicationAction", GoToFilterUserAction.class);
    }

    /**
     * Fraction item, first of the five PMFM submenu entries.
     */
    protected void createMenuFraction() {
        final JMenuItem menuFraction = new JMenuItem();
        $objectMap.put("menuFraction", this.menuFraction = menuFraction);
        menuFraction.setName("menuFraction");
        menuFraction.setText(I18n.t("dali.main.menu.configuration.referential.pmfms.fraction"));
        menuFraction.setToolTipText(I18n.t("dali.main.menu.configuration.referential.pmfms.fraction.tip"));
        menuFraction.putClientProperty("applicationAction", GoToFractionAction.class);
    }

    /**
     * Help menu container. It and all its items are disabled on the configuration screen by their
     * bindings.
     */
    protected void createMenuHelp() {
        final JMenu menuHelp = new JMenu();
        $objectMap.put("menuHelp", this.menuHelp = menuHelp);
        menuHelp.setName("menuHelp");
        menuHelp.setText(I18n.t("dali.main.menu.help"));
    }

    /**
     * About item. It stores "F1" under applicationActionKey, so the F1 keystroke is attached to
     * this About item rather than to the show-help item. Its help id is registered again in
     * $completeSetup.
     */
    protected void createMenuHelpAbout() {
        final JMenuItem menuHelpAbout = new JMenuItem();
        $objectMap.put("menuHelpAbout", this.menuHelpAbout = menuHelpAbout);
        menuHelpAbout.setName("menuHelpAbout");
        menuHelpAbout.setText(I18n.t("dali.main.menu.about"));
        menuHelpAbout.setToolTipText(I18n.t("dali.main.menu.about.tip"));
        menuHelpAbout.putClientProperty("applicationActionKey", "F1");
        menuHelpAbout.putClientProperty("help", "dali.main.menu.action.about.help");
        menuHelpAbout.putClientProperty("applicationAction", ShowAboutAction.class);
    }

    /**
     * Unlike the action-class items, this item gets a listener from JAXXUtil.getEventListener.
     * That listener sends actionPerformed to the public method named by the last string. Because
     * the method is found by its name, renaming doActionPerformed__on__menuHelpSite without
     * updating the string breaks the click at run time rather than at compile time.
     */
    protected void createMenuHelpSite() {
        final JMenuItem menuHelpSite = new JMenuItem();
        $objectMap.put("menuHelpSite", this.menuHelpSite = menuHelpSite);
        menuHelpSite.setName("menuHelpSite");
        menuHelpSite.setText(I18n.t("dali.main.menu.site"));
        menuHelpSite.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__menuHelpSite"));
        menuHelpSite.putClientProperty("help", "dali.main.menu.action.site.help");
    }

    /**
     * Target of the site item's listener. It is public because the listener finds it by name, and
     * it only logs the event at debug level before asking the handler to open the site.
     */
    public void doActionPerformed__on__menuHelpSite(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        getHandler().gotoSite();
    }

    /**
     * Reached through the listener installed in createMenuShowHelp. It asks the handler to show
     * help, which is a different path from this class's showHelp(String), where the broker is
     * called directly with an id.
     */
    public void doActionPerformed__on__menuShowHelp(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        getHandler().showHelp();
    }

    /**
     * Location item in the reference-data submenu.
     */
    protected void createMenuLocation() {
        final JMenuItem menuLocation = new JMenuItem();
        $objectMap.put("menuLocation", this.menuLocation = menuLocation);
        menuLocation.setName("menuLocation");
        menuLocation.setText(I18n.t("dali.main.menu.configuration.referential.location"));
        menuLocation.setToolTipText(I18n.t("dali.main.menu.configuration.referential.location.tip"));
        menuLocation.putClientProperty("applicationAction", GoToLocationAction.class);
    }

    /**
     * Manage-database item. Its texts are read from keys under dali.main.action rather than
     * dali.main.menu. Its action class, like those of the home and synchronization-log items,
     * comes from the shared quadrige3 action package.
     */
    protected void createMenuManageDb() {
        final JMenuItem menuManageDb = new JMenuItem();
        $objectMap.put("menuManageDb", this.menuManageDb = menuManageDb);
        menuManageDb.setName("menuManageDb");
        menuManageDb.setText(I18n.t("dali.main.action.manageDb"));
        menuManageDb.setToolTipText(I18n.t("dali.main.action.manageDb.tip"));
        menuManageDb.putClientProperty("help", "dali.main.menu.action.manageDb.help");
        menuManageDb.putClientProperty("applicationAction", GoToManageDbAction.class);
    }

    /**
     * Matrix item, last of the PMFM submenu.
     */
    protected void createMenuMatrix() {
        final JMenuItem menuMatrix = new JMenuItem();
        $objectMap.put("menuMatrix", this.menuMatrix = menuMatrix);
        menuMatrix.setName("menuMatrix");
        menuMatrix.setText(I18n.t("dali.main.menu.configuration.referential.pmfms.matrix"));
        menuMatrix.setToolTipText(I18n.t("dali.main.menu.configuration.referential.pmfms.matrix.tip"));
        menuMatrix.putClientProperty("applicationAction", GoToMatrixAction.class);
    }

    /**
     * Method item in the PMFM submenu.
     */
    protected void createMenuMethod() {
        final JMenuItem menuMethod = new JMenuItem();
        $objectMap.put("menuMethod", this.menuMethod = menuMethod);
        menuMethod.setName("menuMethod");
        menuMethod.setText(I18n.t("dali.main.menu.configuration.referential.pmfms.method"));
        menuMethod.setToolTipText(I18n.t("dali.main.menu.configuration.referential.pmfms.method.tip"));
        menuMethod.putClientProperty("applicationAction", GoToMethodAction.class);
    }

    /**
     * Parameter item in the PMFM submenu.
     */
    protected void createMenuParameter() {
        final JMenuItem menuParameter = new JMenuItem();
        $objectMap.put("menuParameter", this.menuParameter = menuParameter);
        menuParameter.setName("menuParameter");
        menuParameter.setText(I18n.t("dali.main.menu.configuration.referential.pmfms.parameter"));
        menuParameter.setToolTipText(I18n.t("dali.main.menu.configuration.referential.pmfms.parameter.tip"));
        menuParameter.putClientProperty("applicationAction", GoToParameterAction.class);
    }

    /**
     * PMFM item in the PMFM submenu.
     */
    protected void createMenuPmfm() {
        final JMenuItem menuPmfm = new JMenuItem();
        $objectMap.put("menuPmfm", this.menuPmfm = menuPmfm);
        menuPmfm.setName("menuPmfm");
        menuPmfm.setText(I18n.t("dali.main.menu.configuration.referential.pmfms.pmfm"));
        menuPmfm.setToolTipText(I18n.t("dali.main.menu.configuration.referential.pmfms.pmfm.tip"));
        menuPmfm.putClientProperty("applicationAction", GoToPmfmAction.class);
    }

    /**
     * PMFM submenu container inside the reference-data submenu.
     */
    protected void createMenuPmfms() {
        final JMenu menuPmfms = new JMenu();
        $objectMap.put("menuPmfms", this.menuPmfms = menuPmfms);
        menuPmfms.setName("menuPmfms");
        menuPmfms.setText(I18n.t("dali.main.menu.configuration.referential.pmfms"));
    }

    /**
     * Program item under Administration, governed by the combined synchronization rule.
     */
    protected void createMenuProgram() {
        final JMenuItem menuProgram = new JMenuItem();
        $objectMap.put("menuProgram", this.menuProgram = menuProgram);
        menuProgram.setName("menuProgram");
        menuProgram.setText(I18n.t("dali.main.menu.configuration.program"));
        menuProgram.setToolTipText(I18n.t("dali.main.menu.configuration.program.tip"));
        menuProgram.putClientProperty("applicationAction", GoToProgramAction.class);
    }

    /**
     * Reference-data submenu container, last entry of the Administration menu.
     */
    protected void createMenuReferential() {
        final JMenu menuReferential = new JMenu();
        $objectMap.put("menuReferential", this.menuReferential = menuReferential);
        menuReferential.setName("menuReferential");
        menuReferential.setText(I18n.t("dali.main.menu.configuration.referential"));
    }

    /**
     * Rule-list item. Its texts come from the configuration.control keys, and it follows the same
     * combined synchronization rule as program and campaign.
     */
    protected void createMenuRuleList() {
        final JMenuItem menuRuleList = new JMenuItem();
        $objectMap.put("menuRuleList", this.menuRuleList = menuRuleList);
        menuRuleList.setName("menuRuleList");
        menuRuleList.setText(I18n.t("dali.main.menu.configuration.control"));
        menuRuleList.setToolTipText(I18n.t("dali.main.menu.configuration.control.tip"));
        menuRuleList.putClientProperty("applicationAction", GoToRuleListAction.class);
    }

    /**
     * Sampling-equipment item, first entry of the reference-data submenu.
     */
    protected void createMenuSamplingEquipment() {
        final JMenuItem menuSamplingEquipment = new JMenuItem();
        $objectMap.put("menuSamplingEquipment", this.menuSamplingEquipment = menuSamplingEquipment);
        menuSamplingEquipment.setName("menuSamplingEquipment");
        menuSamplingEquipment.setText(I18n.t("dali.main.menu.configuration.referential.samplingEquipments"));
        menuSamplingEquipment.setToolTipText(I18n.t("dali.main.menu.configuration.referential.samplingEquipments.tip"));
        menuSamplingEquipment.putClientProperty("applicationAction", GoToSamplingEquipmentAction.class);
    }

    /**
     * Show-help item. Its click goes through a listener to doActionPerformed__on__menuShowHelp;
     * its help id is the index help id, registered again in $completeSetup.
     */
    protected void createMenuShowHelp() {
        final JMenuItem menuShowHelp = new JMenuItem();
        $objectMap.put("menuShowHelp", this.menuShowHelp = menuShowHelp);
        menuShowHelp.setName("menuShowHelp");
        menuShowHelp.setText(I18n.t("dali.main.menu.showHelp"));
        menuShowHelp.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__menuShowHelp"));
        menuShowHelp.putClientProperty("help", "dali.index.help");
    }

    /**
     * Synchronization menu container. Its binding disables the whole menu on the configuration
     * screen.
     */
    protected void createMenuSynchronization() {
        final JMenu menuSynchronization = new JMenu();
        $objectMap.put("menuSynchronization", this.menuSynchronization = menuSynchronization);
        menuSynchronization.setName("menuSynchronization");
        menuSynchronization.setText(I18n.t("dali.main.menu.synchro"));
    }

    /**
     * Server export item; its action class is ExportSynchroAction.
     */
    protected void createMenuSynchronizationExport() {
        final JMenuItem menuSynchronizationExport = new JMenuItem();
        $objectMap.put("menuSynchronizationExport", this.menuSynchronizationExport = menuSynchronizationExport);
        menuSynchronizationExport.setName("menuSynchronizationExport");
        menuSynchronizationExport.setText(I18n.t("dali.main.menu.synchro.server.export"));
        menuSynchronizationExport.setToolTipText(I18n.t("dali.main.menu.synchro.server.export.tip"));
        menuSynchronizationExport.putClientProperty("applicationAction", ExportSynchroAction.class);
    }

    /**
     * Export-to-file item. It is shown in the File menu, and its binding disables it while a
     * synchronization runs.
     */
    protected void createMenuSynchronizationExportToFile() {
        final JMenuItem menuSynchronizationExportToFile = new JMenuItem();
        $objectMap.put("menuSynchronizationExportToFile", this.menuSynchronizationExportToFile = menuSynchronizationExportToFile);
        menuSynchronizationExportToFile.setName("menuSynchronizationExportToFile");
        menuSynchronizationExportToFile.setText(I18n.t("dali.main.menu.synchro.file.exportDataToFile"));
        menuSynchronizationExportToFile.setToolTipText(I18n.t("dali.main.menu.synchro.file.exportDataToFile.tip"));
        menuSynchronizationExportToFile.putClientProperty("applicationAction", ExportToFileSynchroAction.class);
    }

    /**
     * Server data import item, disabled for local-user sessions by its binding.
     */
    protected void createMenuSynchronizationImport() {
        final JMenuItem menuSynchronizationImport = new JMenuItem();
        $objectMap.put("menuSynchronizationImport", this.menuSynchronizationImport = menuSynchronizationImport);
        menuSynchronizationImport.setName("menuSynchronizationImport");
        menuSynchronizationImport.setText(I18n.t("dali.main.menu.synchro.server.import"));
        menuSynchronizationImport.setToolTipText(I18n.t("dali.main.menu.synchro.server.import.tip"));
        menuSynchronizationImport.putClientProperty("applicationAction", ImportSynchroAction.class);
    }

    /**
     * Import-from-file item, shown in the File menu next to export-to-file.
     */
    protected void createMenuSynchronizationImportFromFile() {
        final JMenuItem menuSynchronizationImportFromFile = new JMenuItem();
        $objectMap.put("menuSynchronizationImportFromFile", this.menuSynchronizationImportFromFile = menuSynchronizationImportFromFile);
        menuSynchronizationImportFromFile.setName("menuSynchronizationImportFromFile");
        menuSynchronizationImportFromFile.setText(I18n.t("dali.main.menu.synchro.file.importFromFile"));
        menuSynchronizationImportFromFile.setToolTipText(I18n.t("dali.main.menu.synchro.file.importFromFile.tip"));
        menuSynchronizationImportFromFile.putClientProperty("applicationAction", ImportFromFileSynchroAction.class);
    }

    /**
     * Referential import item, first in the Synchronization menu. Unlike the data import, its
     * binding does not check for a local-user session.
     */
    protected void createMenuSynchronizationImportReferential() {
        final JMenuItem menuSynchronizationImportReferential = new JMenuItem();
        $objectMap.put("menuSynchronizationImportReferential", this.menuSynchronizationImportReferential = menuSynchronizationImportReferential);
        menuSynchronizationImportReferential.setName("menuSynchronizationImportReferential");
        menuSynchronizationImportReferential.setText(I18n.t("dali.main.menu.synchro.server.import.referential"));
        menuSynchronizationImportReferential.setToolTipText(I18n.t("dali.main.menu.synchro.server.import.referential.tip"));
        menuSynchronizationImportReferential.putClientProperty("applicationAction", ImportReferentialSynchroAction.class);
    }

    /**
     * Synchronization log item. Its tooltip reads the same key as its text, so hovering shows the
     * label again.
     */
    protected void createMenuSynchronizationLog() {
        final JMenuItem menuSynchronizationLog = new JMenuItem();
        $objectMap.put("menuSynchronizationLog", this.menuSynchronizationLog = menuSynchronizationLog);
        menuSynchronizationLog.setName("menuSynchronizationLog");
        menuSynchronizationLog.setText(I18n.t("dali.main.menu.synchro.log"));
        menuSynchronizationLog.setToolTipText(I18n.t("dali.main.menu.synchro.log"));
        menuSynchronizationLog.putClientProperty("applicationAction", GoToSynchroLogAction.class);
    }

    /**
     * Taxon item in the taxonomic submenu.
     */
    protected void createMenuTaxon() {
        final JMenuItem menuTaxon = new JMenuItem();
        $objectMap.put("menuTaxon", this.menuTaxon = menuTaxon);
        menuTaxon.setName("menuTaxon");
        menuTaxon.setText(I18n.t("dali.main.menu.configuration.referential.taxons"));
        menuTaxon.setToolTipText(I18n.t("dali.main.menu.configuration.referential.taxons.tip"));
        menuTaxon.putClientProperty("applicationAction", GoToTaxonAction.class);
    }

    /**
     * Taxon-group item, first in the taxonomic submenu.
     */
    protected void createMenuTaxonGroup() {
        final JMenuItem menuTaxonGroup = new JMenuItem();
        $objectMap.put("menuTaxonGroup", this.menuTaxonGroup = menuTaxonGroup);
        menuTaxonGroup.setName("menuTaxonGroup");
        menuTaxonGroup.setText(I18n.t("dali.main.menu.configuration.referential.taxonGroup"));
        menuTaxonGroup.setToolTipText(I18n.t("dali.main.menu.configuration.referential.taxonGroup.tip"));
        menuTaxonGroup.putClientProperty("applicationAction", GoToTaxonGroupAction.class);
    }

    /**
     * Taxonomic submenu container inside reference data.
     */
    protected void createMenuTaxonomic() {
        final JMenu menuTaxonomic = new JMenu();
        $objectMap.put("menuTaxonomic", this.menuTaxonomic = menuTaxonomic);
        menuTaxonomic.setName("menuTaxonomic");
        menuTaxonomic.setText(I18n.t("dali.main.menu.configuration.referential.taxonomic"));
    }

    /**
     * Units item, last entry of the reference-data submenu.
     */
    protected void createMenuUnit() {
        final JMenuItem menuUnit = new JMenuItem();
        $objectMap.put("menuUnit", this.menuUnit = menuUnit);
        menuUnit.setName("menuUnit");
        menuUnit.setText(I18n.t("dali.main.menu.configuration.referential.units"));
        menuUnit.setToolTipText(I18n.t("dali.main.menu.configuration.referential.units.tip"));
        menuUnit.putClientProperty("applicationAction", GoToUnitAction.class);
    }

    /**
     * User item, first in the users submenu.
     */
    protected void createMenuUser() {
        final JMenuItem menuUser = new JMenuItem();
        $objectMap.put("menuUser", this.menuUser = menuUser);
        menuUser.setName("menuUser");
        menuUser.setText(I18n.t("dali.main.menu.configuration.referential.user"));
        menuUser.setToolTipText(I18n.t("dali.main.menu.configuration.referential.user.tip"));
        menuUser.putClientProperty("applicationAction", GoToUserAction.class);
    }

    /**
     * Users submenu container inside reference data.
     */
    protected void createMenuUsers() {
        final JMenu menuUsers = new JMenu();
        $objectMap.put("menuUsers", this.menuUsers = menuUsers);
        menuUsers.setName("menuUsers");
        menuUsers.setText(I18n.t("dali.main.menu.configuration.referential.users"));
    }

    /**
     * Fetches the DaliUIContext stored in the JAXX context under its class and puts it into the
     * inherited model field and into $objectMap under "model". The cast throws if another type is
     * stored there. A missing value leaves model null, and the bindings then do nothing.
     */
    protected void createModel() {
        final DaliUIContext model = (DaliUIContext) getContextValue(DaliUIContext.class);
        $objectMap.put("model", this.model = model);
    }

    @Override
    protected void createShowHelp() {
        // The parent creates the showHelp component; this class changes only its component name
        // afterwards.
        super.createShowHelp();
        // To change showHelp name
        showHelp.setName("showHelp");
    }

    private void $completeSetup() {
        // Raised before the nesting calls below, because each of them returns immediately while
        // the flag is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // Nesting runs from the menu bar down to the deepest submenus. Swing holds children by
        // reference, so a submenu filled after its parent was attached still shows its items.
        addChildrenToMenu();
        addChildrenToMenuFile();
        addChildrenToMenuSynchronization();
        addChildrenToMenuAdministration();
        addChildrenToMenuContextFilter();
        addChildrenToMenuFilter();
        addChildrenToMenuReferential();
        addChildrenToMenuUsers();
        addChildrenToMenuPmfms();
        addChildrenToMenuTaxonomic();
        addChildrenToMenuHelp();
        // Applies every binding registered under the ids held in $bindings. Each applyDataBinding
        // attaches its listeners only if model is non-null at this moment. A frame whose model is
        // still null here therefore never gets those listeners from this call.
        JAXXUtil.applyDataBinding(DaliMainUI.this, $bindings.keySet());
        // Frame icon, loaded by name through SwingUtil.
        setIconImage(SwingUtil.createImageIcon("dali_32.png").getImage());
        // With DO_NOTHING_ON_CLOSE, Swing neither hides nor disposes the frame when the user
        // closes the window.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // Each mnemonic is taken from a translated mnemonic key through SwingUtil.getFirstCharAt,
        // with 'Z' passed as the fallback character. Text and mnemonic live under separate keys,
        // so a translation change may need both updated.
        menuFile.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.file.mnemonic"), 'Z'));
        menuFileHome.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.home.mnemonic"), 'Z'));
        // Icons are looked up by short action names through SwingUtil.createActionIcon. Only leaf
        // items get icons here; menus and filter items do not.
        menuFileHome.setIcon(SwingUtil.createActionIcon("home"));
        menuFileObservation.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.observation.mnemonic"), 'Z'));
        menuFileObservation.setIcon(SwingUtil.createActionIcon("edit"));
        menuFileExtraction.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.extraction.mnemonic"), 'Z'));
        menuFileExtraction.setIcon(SwingUtil.createActionIcon("export"));
        // The file import and export items get their mnemonics and icons here, next to the other
        // File-menu entries, even though their texts come from synchro keys.
        menuSynchronizationImportFromFile.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.synchro.file.importFromFile.mnemonic"), 'Z'));
        menuSynchronizationImportFromFile.setIcon(SwingUtil.createActionIcon("synchro-import"));
        menuSynchronizationExportToFile.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.synchro.file.exportDataToFile.mnemonic"), 'Z'));
        menuSynchronizationExportToFile.setIcon(SwingUtil.createActionIcon("synchro-file-export"));
        // Synchronization menu and its four items; the referential import and data import use
        // different icons.
        menuSynchronization.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.synchro.mnemonic"), 'Z'));
        menuSynchronizationImportReferential.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.synchro.server.import.referential.mnemonic"), 'Z'));
        menuSynchronizationImportReferential.setIcon(SwingUtil.createActionIcon("synchro-import-referential"));
        menuSynchronizationImport.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.synchro.server.import.mnemonic"), 'Z'));
        menuSynchronizationImport.setIcon(SwingUtil.createActionIcon("synchro-import"));
        menuSynchronizationExport.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.synchro.server.export.mnemonic"), 'Z'));
        menuSynchronizationExport.setIcon(SwingUtil.createActionIcon("synchro-export"));
        menuSynchronizationLog.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.synchro.log.mnemonic"), 'Z'));
        menuSynchronizationLog.setIcon(SwingUtil.createActionIcon("synchro-log"));
        // Administration menu, then its direct items: authentication, configuration and database
        // management get icons.
        menuAdministration.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.administration.mnemonic"), 'Z'));
        menuAuthentication.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.authentication.mnemonic"), 'Z'));
        menuAuthentication.setIcon(SwingUtil.createActionIcon("person"));
        menuConfiguration.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.mnemonic"), 'Z'));
        menuConfiguration.setIcon(SwingUtil.createActionIcon("config"));
        menuManageDb.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.action.manageDb.mnemonic"), 'Z'));
        menuManageDb.setIcon(SwingUtil.createActionIcon("manage-db"));
        // The context/filter submenu and everything under it get mnemonics only, no icons.
        menuContextFilter.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.contextFilter.mnemonic"), 'Z'));
        menuContext.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.context.mnemonic"), 'Z'));
        menuFilter.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.filter.mnemonic"), 'Z'));
        menuFilterCampaign.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.filter.campaign.mnemonic"), 'Z'));
        menuFilterSamplingEquipment.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.filter.samplingEquipment.mnemonic"), 'Z'));
        menuFilterAnalysisInstrument.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.filter.analysisInstrument.mnemonic"), 'Z'));
        menuFilterTaxonGroup.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.filter.taxonGroup.mnemonic"), 'Z'));
        menuFilterLocation.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.filter.location.mnemonic"), 'Z'));
        menuFilterUser.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.filter.user.mnemonic"), 'Z'));
        menuFilterProgram.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.filter.program.mnemonic"), 'Z'));
        menuFilterPmfm.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.filter.pmfm.mnemonic"), 'Z'));
        menuFilterDepartment.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.filter.department.mnemonic"), 'Z'));
        menuFilterTaxon.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.filter.taxon.mnemonic"), 'Z'));
        // Program, campaign and rule-list items under Administration each get a mnemonic and an
        // icon.
        menuProgram.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.program.mnemonic"), 'Z'));
        menuProgram.setIcon(SwingUtil.createActionIcon("program"));
        menuCampaign.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.campaigns.mnemonic"), 'Z'));
        menuCampaign.setIcon(SwingUtil.createActionIcon("campaign"));
        menuRuleList.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.control.mnemonic"), 'Z'));
        menuRuleList.setIcon(SwingUtil.createActionIcon("rule-list"));
        // Reference-data submenu and its descendants get mnemonics only.
        menuReferential.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.referential.mnemonic"), 'Z'));
        menuSamplingEquipment.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.referential.samplingEquipments.mnemonic"), 'Z'));
        menuAnalysisInstrument.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.referential.analysisInstruments.mnemonic"), 'Z'));
        menuLocation.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.referential.location.mnemonic"), 'Z'));
        menuUsers.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.referential.users.mnemonic"), 'Z'));
        menuUser.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.referential.user.mnemonic"), 'Z'));
        menuDepartment.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.referential.department.mnemonic"), 'Z'));
        menuPmfms.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.referential.pmfms.mnemonic"), 'Z'));
        // These PMFM entries wrap the I18n.t call in extra parentheses, which has no effect on the
        // value passed.
        menuFraction.setMnemonic(SwingUtil.getFirstCharAt((I18n.t("dali.main.menu.configuration.referential.pmfms.fraction.mnemonic")), 'Z'));
        menuMethod.setMnemonic(SwingUtil.getFirstCharAt((I18n.t("dali.main.menu.configuration.referential.pmfms.method.mnemonic")), 'Z'));
        menuParameter.setMnemonic(SwingUtil.getFirstCharAt((I18n.t("dali.main.menu.configuration.referential.pmfms.parameter.mnemonic")), 'Z'));
        menuPmfm.setMnemonic(SwingUtil.getFirstCharAt((I18n.t("dali.main.menu.configuration.referential.pmfms.pmfm.mnemonic")), 'Z'));
        menuMatrix.setMnemonic(SwingUtil.getFirstCharAt((I18n.t("dali.main.menu.configuration.referential.pmfms.matrix.mnemonic")), 'Z'));
        menuTaxonomic.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.referential.taxonomic.mnemonic"), 'Z'));
        menuTaxonGroup.setMnemonic(SwingUtil.getFirstCharAt((I18n.t("dali.main.menu.configuration.referential.taxonGroup.mnemonic")), 'Z'));
        menuTaxon.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.referential.taxons.mnemonic"), 'Z'));
        menuUnit.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.configuration.referential.units.mnemonic"), 'Z'));
        // Help menu and its three items, each with a mnemonic and an icon.
        menuHelp.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.help.mnemonic"), 'Z'));
        menuShowHelp.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.showHelp.mnemonic"), 'Z'));
        menuShowHelp.setIcon(SwingUtil.createActionIcon("help"));
        menuHelpSite.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.site.mnemonic"), 'Z'));
        menuHelpSite.setIcon(SwingUtil.createActionIcon("site"));
        menuHelpAbout.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("dali.main.menu.about.mnemonic"), 'Z'));
        menuHelpAbout.setIcon(SwingUtil.createActionIcon("about"));
        // Registers the nine help ids with the broker, one for each item that received a help
        // client property at creation. The ids here must match those properties.
        final DaliHelpBroker _broker = getBroker();
        registerHelpId(_broker, menuFileHome, "dali.main.menu.action.home.help");
        registerHelpId(_broker, menuFileObservation, "dali.main.menu.action.home.help");
        registerHelpId(_broker, menuFileExtraction, "dali.main.menu.action.home.help");
        registerHelpId(_broker, menuAuthentication, "dali.main.menu.action.authentication.help");
        registerHelpId(_broker, menuConfiguration, "dali.main.menu.action.configuration.help");
        registerHelpId(_broker, menuManageDb, "dali.main.menu.action.manageDb.help");
        registerHelpId(_broker, menuShowHelp, "dali.index.help");
        registerHelpId(_broker, menuHelpSite, "dali.main.menu.action.site.help");
        registerHelpId(_broker, menuHelpAbout, "dali.main.menu.action.about.help");
        // prepareUI runs last, after every help id has been installed on the broker.
        _broker.prepareUI(this);
    }

    private void $initialize() {
        // Returns early on any second call, since $completeSetup sets the flag at the end of the
        // first one.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit runs before any broker, component or binding exists, so the handler can rely
        // only on the bare frame at this point.
        handler.beforeInit(this);
        // The frame itself is stored under "mainFrame" so it can be looked up like the other
        // components.
        $objectMap.put("mainFrame", mainFrame);
        // The broker is created first so that it exists when $completeSetup registers help ids.
        createBroker();
        // Components are created menu by menu in display order. Creation order does not change the
        // layout, which is fixed only by the addChildrenTo methods.
        createMenuFile();
        createMenuFileHome();
        createMenuFileObservation();
        createMenuFileExtraction();
        // Separators have no create method and are built inline, each stored in $objectMap and
        // named with the same string as its field.
        $JSeparator0 = new JSeparator();
        $objectMap.put("$JSeparator0", $JSeparator0);
        $JSeparator0.setName("$JSeparator0");
        createMenuSynchronizationImportFromFile();
        createMenuSynchronizationExportToFile();
        $JSeparator1 = new JSeparator();
        $objectMap.put("$JSeparator1", $JSeparator1);
        $JSeparator1.setName("$JSeparator1");
        // The Synchronization menu and its items are created after the File menu's; the two file
        // items made above still end up in the File menu.
        createMenuSynchronization();
        createMenuSynchronizationImportReferential();
        createMenuSynchronizationImport();
        $JSeparator2 = new JSeparator();
        $objectMap.put("$JSeparator2", $JSeparator2);
        $JSeparator2.setName("$JSeparator2");
        createMenuSynchronizationExport();
        $JSeparator3 = new JSeparator();
        $objectMap.put("$JSeparator3", $JSeparator3);
        $JSeparator3.setName("$JSeparator3");
        createMenuSynchronizationLog();
        // The Administration tree, including the context/filter, filter, reference-data, users,
        // PMFM and taxonomic submenus, is created next in depth-first display order.
        createMenuAdministration();
        createMenuAuthentication();
        createMenuConfiguration();
        createMenuManageDb();
        createMenuContextFilter();
        createMenuContext();
        createMenuFilter();
        createMenuFilterCampaign();
        createMenuFilterSamplingEquipment();
        createMenuFilterAnalysisInstrument();
        createMenuFilterTaxonGroup();
        createMenuFilterLocation();
        createMenuFilterUser();
        createMenuFilterProgram();
        createMenuFilterPmfm();
        createMenuFilterDepartment();
        createMenuFilterTaxon();
        createMenuProgram();
        createMenuCampaign();
        createMenuRuleList();
        createMenuReferential();
        createMenuSamplingEquipment();
        createMenuAnalysisInstrument();
        createMenuLocation();
        createMenuUsers();
        createMenuUser();
        createMenuDepartment();
        createMenuPmfms();
        createMenuFraction();
        createMenuMethod();
        createMenuParameter();
        createMenuPmfm();
        createMenuMatrix();
        createMenuTaxonomic();
        createMenuTaxonGroup();
        createMenuTaxon();
        createMenuUnit();
        // The Help menu and its three items are created last, after which the frame's own
        // properties are set.
        createMenuHelp();
        createMenuShowHelp();
        createMenuHelpSite();
        createMenuHelpAbout();
        // To change mainFrame name
        mainFrame.setName("mainFrame");
        // Sizes the frame through SwingUtil to a height of 1024 and a width of 1280.
        SwingUtil.setComponentHeight(mainFrame, 1024);
        SwingUtil.setComponentWidth(mainFrame, 1280);
        // The window title is translated once at this point, so a later locale change does not
        // update it.
        mainFrame.setTitle(I18n.t("dali.main.title.applicationName"));
        // Bindings are registered here, after every component they target exists. $completeSetup
        // then applies them by id.
        $registerDefaultBindings();
        $completeSetup();
        // afterInit runs only after bindings, nesting, mnemonics and help are all in place, so the
        // handler sees a fully built frame.
        handler.afterInit(this);
    }

    /**
     * Each binding below follows one pattern. applyDataBinding adds this binding as a listener for
     * named model properties, processDataBinding recomputes one component property from the model,
     * and removeDataBinding detaches the same listeners. Every method checks model for null first,
     * so with no model a binding does nothing at all.
     */
    private void $registerDefaultBindings() {
        // Busy-block binding; it listens only to the model's busy property.
        registerDataBinding(new DefaultJAXXBinding(this, "busyBlockLayerUI.block", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("busy", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // The layer blocks input exactly while the model reports busy; for example,
                    // busy true gives block true, and busy false removes the block.
                    DaliMainUI.this.busyBlockLayerUI.setBlock(DaliMainUI.this.getModel().isBusy());
                }
            }

            // Detaches from whatever model the field holds when this is called, so model must
            // still be the object seen by applyDataBinding for the listener to be removed.
            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("busy", this);
                }
            }
        });
        // Blocking-colour binding; it listens to the configuration property, so replacing the
        // configuration refreshes the colour.
        registerDataBinding(new DefaultJAXXBinding(this, "busyBlockLayerUI.blockingColor", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("configuration", this);
                }
            }

            @Override
            public void processDataBinding() {
                // Needs both a model and a configuration. While the configuration is null, the
                // colour is left as it was rather than reset.
                if (DaliMainUI.this.model != null && DaliMainUI.this.getModel().getConfiguration() != null) {
                    DaliMainUI.this.busyBlockLayerUI.setBlockingColor(DaliMainUI.this.getModel().getConfiguration().getColorBlockingLayer());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("configuration", this);
                }
            }
        });
        // Home item binding; it listens only to screen and does not check authentication.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFileHome.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Enabled unless already home or on the configuration screen: HOME gives
                    // false, CONFIGURATION gives false, OBSERVATION gives true.
                    DaliMainUI.this.menuFileHome.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.HOME && DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION);
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
            }
        });
        // Observation binding over two properties. This four-argument constructor, with its extra
        // true, is used by every binding here that listens to more than one property.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFileObservation.enabled", true, true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // For example, screen EXTRACTION with authenticated true gives true, screen
                    // OBSERVATION gives false, and any screen with authenticated false gives
                    // false.
                    DaliMainUI.this.menuFileObservation.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.OBSERVATION && DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION && DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Extraction binding, the same shape as the observation one with EXTRACTION as the
        // excluded screen.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFileExtraction.enabled", true, true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // For example, on OBSERVATION while authenticated the item is enabled; on
                    // EXTRACTION or CONFIGURATION, or when not authenticated, it is disabled.
                    DaliMainUI.this.menuFileExtraction.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.EXTRACTION && DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION && DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Import-from-file binding; it listens only to synchroRunning.
        registerDataBinding(new DefaultJAXXBinding(this, "menuSynchronizationImportFromFile.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroRunning", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Disabled while a synchronization runs: synchroRunning true gives false,
                    // false gives true. The screen does not matter.
                    DaliMainUI.this.menuSynchronizationImportFromFile.setEnabled(!DaliMainUI.this.getModel().isSynchroRunning());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroRunning", this);
                }
            }
        });
        // Export-to-file binding, mirroring the import-from-file one.
        registerDataBinding(new DefaultJAXXBinding(this, "menuSynchronizationExportToFile.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroRunning", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Same rule as import from file: enabled exactly when no synchronization is
                    // running.
                    DaliMainUI.this.menuSynchronizationExportToFile.setEnabled(!DaliMainUI.this.getModel().isSynchroRunning());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroRunning", this);
                }
            }
        });
        // Whole Synchronization menu binding. Disabling the menu keeps it from opening at all,
        // whatever its items' own flags say.
        registerDataBinding(new DefaultJAXXBinding(this, "menuSynchronization.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // For example, CONFIGURATION gives false and any other screen, including a
                    // null one, gives true.
                    DaliMainUI.this.menuSynchronization.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION);
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
            }
        });
        // Referential import binding over three properties: synchroEnabled, configuration and
        // synchroRunning.
        registerDataBinding(new DefaultJAXXBinding(this, "menuSynchronizationImportReferential.enabled", true, true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroRunning", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null && DaliMainUI.this.getModel().getConfiguration() != null) {
                    // Rule: (synchroEnabled or not using a server) and not running. For example,
                    // synchroEnabled false with usingServer false and running false gives true;
                    // usingServer true with synchroEnabled false gives false. The whole update is
                    // skipped while the configuration is null.
                    DaliMainUI.this.menuSynchronizationImportReferential.setEnabled((DaliMainUI.this.getModel().isSynchroEnabled() || !DaliMainUI.this.getModel().getConfiguration().isSynchronizationUsingServer()) && !DaliMainUI.this.getModel().isSynchroRunning());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroRunning", this);
                }
            }
        });
        // Data import binding; it adds authenticatedAsLocalUser to the three properties used by
        // the referential import.
        registerDataBinding(new DefaultJAXXBinding(this, "menuSynchronizationImport.enabled", true, true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticatedAsLocalUser", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroRunning", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null && DaliMainUI.this.getModel().getConfiguration() != null) {
                    // Rule: (synchroEnabled or not using a server) and not a local user and not
                    // running. For example, synchroEnabled true, local user false and running
                    // false gives true; the same values with local user true give false.
                    DaliMainUI.this.menuSynchronizationImport.setEnabled((DaliMainUI.this.getModel().isSynchroEnabled() || !DaliMainUI.this.getModel().getConfiguration().isSynchronizationUsingServer()) && !DaliMainUI.this.getModel().isAuthenticatedAsLocalUser() && !DaliMainUI.this.getModel().isSynchroRunning());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticatedAsLocalUser", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroRunning", this);
                }
            }
        });
        // Separator binding over screen only; it mirrors the enabled state of the menu that holds
        // it.
        registerDataBinding(new DefaultJAXXBinding(this, "$JSeparator2.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Disabled on the configuration screen, enabled on every other screen.
                    DaliMainUI.this.$JSeparator2.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION);
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
            }
        });
        // Server export binding over the same four properties as the data import.
        registerDataBinding(new DefaultJAXXBinding(this, "menuSynchronizationExport.enabled", true, true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticatedAsLocalUser", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroRunning", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null && DaliMainUI.this.getModel().getConfiguration() != null) {
                    // Same rule as the data import. For example, usingServer true, synchroEnabled
                    // false, local user false and running false gives false, because the first
                    // bracket is false.
                    DaliMainUI.this.menuSynchronizationExport.setEnabled((DaliMainUI.this.getModel().isSynchroEnabled() || !DaliMainUI.this.getModel().getConfiguration().isSynchronizationUsingServer()) && !DaliMainUI.this.getModel().isAuthenticatedAsLocalUser() && !DaliMainUI.this.getModel().isSynchroRunning());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticatedAsLocalUser", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroRunning", this);
                }
            }
        });
        // Second separator binding, identical in rule to $JSeparator2's.
        registerDataBinding(new DefaultJAXXBinding(this, "$JSeparator3.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // CONFIGURATION gives false; any other screen gives true.
                    DaliMainUI.this.$JSeparator3.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION);
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
            }
        });
        // Synchronization log binding over screen only; it ignores authentication and running
        // synchronizations.
        registerDataBinding(new DefaultJAXXBinding(this, "menuSynchronizationLog.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Enabled everywhere except on the configuration screen.
                    DaliMainUI.this.menuSynchronizationLog.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION);
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
            }
        });
        // Whole Administration menu binding. On the configuration screen it disables the menu,
        // which also keeps its items, such as database management, unreachable there.
        registerDataBinding(new DefaultJAXXBinding(this, "menuAdministration.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // CONFIGURATION gives false; any other screen gives true, whatever the
                    // authentication state.
                    DaliMainUI.this.menuAdministration.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION);
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
            }
        });
        // Authentication item binding over screen only, so it stays usable before the user has
        // authenticated.
        registerDataBinding(new DefaultJAXXBinding(this, "menuAuthentication.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Enabled on every screen except CONFIGURATION.
                    DaliMainUI.this.menuAuthentication.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION);
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
            }
        });
        // Configuration item binding over authenticated only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuConfiguration.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Enabled exactly while authenticated: true gives enabled, false gives
                    // disabled, on any screen.
                    DaliMainUI.this.menuConfiguration.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Database management binding over screen and authenticated.
        registerDataBinding(new DefaultJAXXBinding(this, "menuManageDb.enabled", true, true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // For example, screen HOME while authenticated gives true; screen MANAGE_DB,
                    // or not authenticated, gives false. CONFIGURATION is not excluded here, but
                    // the parent menu's own binding covers that screen.
                    DaliMainUI.this.menuManageDb.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.MANAGE_DB && DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Context/filter submenu binding, tied to authentication.
        registerDataBinding(new DefaultJAXXBinding(this, "menuContextFilter.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Enabled exactly while authenticated; disabling it hides both the context
                    // item and the filter submenu.
                    DaliMainUI.this.menuContextFilter.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Context item binding, the same authentication rule as its parent submenu.
        registerDataBinding(new DefaultJAXXBinding(this, "menuContext.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // authenticated true gives enabled; false gives disabled.
                    DaliMainUI.this.menuContext.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Filter submenu binding. It and each of its ten items are bound separately to the same
        // authentication flag.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFilter.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Enabled exactly while authenticated.
                    DaliMainUI.this.menuFilter.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Campaign filter binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFilterCampaign.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuFilterCampaign.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Sampling-equipment filter binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFilterSamplingEquipment.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuFilterSamplingEquipment.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Analysis-instrument filter binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFilterAnalysisInstrument.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuFilterAnalysisInstrument.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Taxon-group filter binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFilterTaxonGroup.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuFilterTaxonGroup.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Location filter binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFilterLocation.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuFilterLocation.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // User filter binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFilterUser.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuFilterUser.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Program filter binding; unlike the program item under Administration, it ignores the
        // synchronization state.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFilterProgram.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuFilterProgram.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // PMFM filter binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFilterPmfm.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuFilterPmfm.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Department filter binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFilterDepartment.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuFilterDepartment.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Taxon filter binding, last of the filter-item bindings.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFilterTaxon.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuFilterTaxon.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Program item binding over synchroEnabled, configuration, authenticatedAsLocalUser and
        // synchroRunning.
        registerDataBinding(new DefaultJAXXBinding(this, "menuProgram.enabled", true, true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticatedAsLocalUser", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroRunning", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null && DaliMainUI.this.getModel().getConfiguration() != null) {
                    // Same rule as the server export. For example, synchroEnabled true, local user
                    // false and running false gives true; any running synchronization gives false.
                    // Nothing is updated while the configuration is null.
                    DaliMainUI.this.menuProgram.setEnabled((DaliMainUI.this.getModel().isSynchroEnabled() || !DaliMainUI.this.getModel().getConfiguration().isSynchronizationUsingServer()) && !DaliMainUI.this.getModel().isAuthenticatedAsLocalUser() && !DaliMainUI.this.getModel().isSynchroRunning());
                }
            }

            // Removes the four listeners added in applyDataBinding, one per property, from the
            // current model.
            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticatedAsLocalUser", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroRunning", this);
                }
            }
        });
        // Campaign item binding, the same four properties as the program item.
        registerDataBinding(new DefaultJAXXBinding(this, "menuCampaign.enabled", true, true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticatedAsLocalUser", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroRunning", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null && DaliMainUI.this.getModel().getConfiguration() != null) {
                    // For example, usingServer false with synchroEnabled false still gives true if
                    // the user is not local and nothing is running, because not using a server
                    // satisfies the first bracket.
                    DaliMainUI.this.menuCampaign.setEnabled((DaliMainUI.this.getModel().isSynchroEnabled() || !DaliMainUI.this.getModel().getConfiguration().isSynchronizationUsingServer()) && !DaliMainUI.this.getModel().isAuthenticatedAsLocalUser() && !DaliMainUI.this.getModel().isSynchroRunning());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticatedAsLocalUser", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroRunning", this);
                }
            }
        });
        // Rule-list item binding, the same four properties as program and campaign.
        registerDataBinding(new DefaultJAXXBinding(this, "menuRuleList.enabled", true, true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticatedAsLocalUser", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("synchroRunning", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null && DaliMainUI.this.getModel().getConfiguration() != null) {
                    // For example, a local-user session gives false whatever the other flags are.
                    DaliMainUI.this.menuRuleList.setEnabled((DaliMainUI.this.getModel().isSynchroEnabled() || !DaliMainUI.this.getModel().getConfiguration().isSynchronizationUsingServer()) && !DaliMainUI.this.getModel().isAuthenticatedAsLocalUser() && !DaliMainUI.this.getModel().isSynchroRunning());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroEnabled", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("configuration", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticatedAsLocalUser", this);
                }
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("synchroRunning", this);
                }
            }
        });
        // Reference-data submenu binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuReferential.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Enabled exactly while authenticated; each item inside also has its own
                    // authentication binding.
                    DaliMainUI.this.menuReferential.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Sampling-equipment item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuSamplingEquipment.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuSamplingEquipment.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Analysis-instrument item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuAnalysisInstrument.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuAnalysisInstrument.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Location item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuLocation.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuLocation.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Users submenu binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuUsers.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuUsers.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // User item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuUser.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuUser.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Department item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuDepartment.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuDepartment.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // PMFM submenu binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuPmfms.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuPmfms.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Fraction item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuFraction.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuFraction.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Method item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuMethod.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuMethod.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Parameter item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuParameter.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuParameter.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // PMFM item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuPmfm.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuPmfm.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Matrix item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuMatrix.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuMatrix.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Taxonomic submenu binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuTaxonomic.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuTaxonomic.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Taxon-group item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuTaxonGroup.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuTaxonGroup.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Taxon item binding, authentication only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuTaxon.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuTaxon.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Units item binding, the last of the authentication-only bindings.
        registerDataBinding(new DefaultJAXXBinding(this, "menuUnit.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("authenticated", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Follows the authenticated flag directly.
                    DaliMainUI.this.menuUnit.setEnabled(DaliMainUI.this.getModel().isAuthenticated());
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("authenticated", this);
                }
            }
        });
        // Help menu binding over screen only; the Help menu does not depend on authentication.
        registerDataBinding(new DefaultJAXXBinding(this, "menuHelp.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // CONFIGURATION gives false; any other screen gives true.
                    DaliMainUI.this.menuHelp.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION);
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
            }
        });
        // Show-help item binding, screen only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuShowHelp.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Disabled only on the configuration screen.
                    DaliMainUI.this.menuShowHelp.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION);
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
            }
        });
        // Site item binding, screen only.
        registerDataBinding(new DefaultJAXXBinding(this, "menuHelpSite.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Disabled only on the configuration screen.
                    DaliMainUI.this.menuHelpSite.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION);
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
            }
        });
        // About item binding, the last binding registered.
        registerDataBinding(new DefaultJAXXBinding(this, "menuHelpAbout.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.addPropertyChangeListener("screen", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (DaliMainUI.this.model != null) {
                    // Disabled only on the configuration screen, like the rest of the Help menu.
                    DaliMainUI.this.menuHelpAbout.setEnabled(DaliMainUI.this.getModel().getScreen() != DaliScreen.CONFIGURATION);
                }
            }

            @Override
            public void removeDataBinding() {
                if (DaliMainUI.this.model != null) {
                    DaliMainUI.this.model.removePropertyChangeListener("screen", this);
                }
            }
        });
    }
}

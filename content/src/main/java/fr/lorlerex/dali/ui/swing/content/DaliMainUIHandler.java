/*
 * Drives the main frame. afterInit decorates the menu, registers the frame with the shared
 * DaliUIContext and subscribes to the context's screen property, so that each change of screen
 * rebuilds the body through showScreen. showScreen maps every DaliScreen value to a new screen UI
 * and keeps it in screenUI, which quitCurrentScreen and showHelp then consult. Closing the window,
 * like quit, disposes the frame only when the current screen agrees to be left. gotoSite opens the
 * configured site in a browser and falls back to a message giving the address.
 */
package fr.lorlerex.dali.ui.swing.content;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.config.ConfigurationUI;
import fr.lorlerex.dali.ui.swing.content.db.ManageDbUI;
import fr.lorlerex.dali.ui.swing.content.extraction.ExtractionUI;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUI;
import fr.lorlerex.dali.ui.swing.content.synchro.log.SynchroLogUI;
import fr.lorlerex.dali.ui.swing.content.manage.campaign.CampaignsUI;
import fr.lorlerex.dali.ui.swing.content.manage.context.ManageContextsUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.campaign.FilterCampaignUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.department.FilterDepartmentUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.equipment.FilterEquipmentUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.instrument.FilterInstrumentUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.location.FilterLocationUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.pmfm.FilterPmfmUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.program.FilterProgramUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.taxon.FilterTaxonUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.taxongroup.FilterTaxonGroupUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.user.FilterUserUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.ProgramsUI;
import fr.lorlerex.dali.ui.swing.content.manage.rule.RulesUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.AnalysisInstrumentsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.department.DepartmentsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.location.LocationsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.ManagePmfmsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction.ManageFractionsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix.ManageMatricesUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.method.ManageMethodsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter.ManageParametersUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment.SamplingEquipmentsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxon.TaxonsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.TaxonGroupsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.unit.ReferentialUnitsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.user.UsersUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.content.AbstractMainUIHandler;
import jaxx.runtime.swing.help.JAXXHelpUI;

import javax.swing.Box;
import javax.swing.JComponent;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URI;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the main frame: shows the screen that the context names in the body.
 */
public class DaliMainUIHandler extends AbstractMainUIHandler<DaliMainUI> {

    /** The UI of the screen shown in the body. */
    private JComponent screenUI;

    @Override
    public void afterInit(DaliMainUI ui) {
        initUI(ui);
        // Horizontal glue takes up the spare width of the menu bar, so the help item added next
        // sits at its right end; the order of these two adds matters.
        ui.getMenu().add(Box.createHorizontalGlue());
        ui.getMenu().add(ui.getShowHelp());
        getContext().setMainUI(ui);
        // Closing the window goes through quit, so the current screen's quitUI can keep the frame
        // open.
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                quit();
            }
        });
        // From here on, every screen set in the context rebuilds the body; a null new value would
        // reach the switch in showScreen and throw NullPointerException.
        getContext().addPropertyChangeListener(DaliUIContext.PROPERTY_SCREEN,
                event -> showScreen((DaliScreen) event.getNewValue()));
        // A screen set before the listener existed raised no event, so it is shown here once; with
        // none set, the body stays empty.
        if (getContext().getScreen() != null) {
            showScreen(getContext().getScreen());
        }
    }

    @Override
    public DaliUIContext getContext() {
        return (DaliUIContext) super.getContext();
    }

    public JComponent getScreenUI() {
        return screenUI;
    }

    /** Builds the UI of a screen into the body. */
    public void showScreen(DaliScreen screen) {
        // The switch expression has no default and must cover every DaliScreen constant, so a new
        // constant fails to compile until it gets a case; a null screen throws
        // NullPointerException.
        JComponent newUI = switch (screen) {
            case HOME -> new HomeUI(ui);
            // The tab index is read now, so it has to be set in the context before the screen
            // changes, as GoToObservationAction does with 0.
            case OBSERVATION -> new ObservationUI(ui, getContext().getObservationTabIndex());
            case EXTRACTION -> new ExtractionUI(ui);
            case CONFIGURATION -> new ConfigurationUI(ui);
            case MANAGE_DB -> new ManageDbUI(ui);
            case CAMPAIGN -> new CampaignsUI(ui);
            case CONTEXT -> new ManageContextsUI(ui);
            case PROGRAM -> new ProgramsUI(ui);
            case RULE_LIST -> new RulesUI(ui);
            case SYNCHRO_LOG -> new SynchroLogUI(ui);
            case FILTER_ANALYSIS_INSTRUMENT -> new FilterInstrumentUI(ui);
            case FILTER_CAMPAIGN -> new FilterCampaignUI(ui);
            case FILTER_DEPARTMENT -> new FilterDepartmentUI(ui);
            case FILTER_LOCATION -> new FilterLocationUI(ui);
            case FILTER_PMFM -> new FilterPmfmUI(ui);
            case FILTER_PROGRAM -> new FilterProgramUI(ui);
            case FILTER_SAMPLING_EQUIPMENT -> new FilterEquipmentUI(ui);
            case FILTER_TAXON -> new FilterTaxonUI(ui);
            case FILTER_TAXON_GROUP -> new FilterTaxonGroupUI(ui);
            case FILTER_USER -> new FilterUserUI(ui);
            case REFERENTIAL_UNIT -> new ReferentialUnitsUI(ui);
            case REFERENTIAL_SAMPLING_EQUIPMENT -> new SamplingEquipmentsUI(ui);
            case REFERENTIAL_ANALYSIS_INSTRUMENT -> new AnalysisInstrumentsUI(ui);
            case REFERENTIAL_DEPARTMENT -> new DepartmentsUI(ui);
            case REFERENTIAL_USER -> new UsersUI(ui);
            case REFERENTIAL_LOCATION -> new LocationsUI(ui);
            case REFERENTIAL_TAXON -> new TaxonsUI(ui);
            case REFERENTIAL_TAXON_GROUP -> new TaxonGroupsUI(ui);
            case REFERENTIAL_PARAMETER -> new ManageParametersUI(ui);
            case REFERENTIAL_MATRIX -> new ManageMatricesUI(ui);
            case REFERENTIAL_FRACTION -> new ManageFractionsUI(ui);
            case REFERENTIAL_METHOD -> new ManageMethodsUI(ui);
            case REFERENTIAL_PMFM -> new ManagePmfmsUI(ui);
        };
        // The new UI is built before the old one is removed, so an exception thrown by a screen
        // constructor leaves the previous screen in place.
        ui.getBody().removeAll();
        // Updated before the add so that quitCurrentScreen and showHelp act on the screen now
        // shown.
        screenUI = newUI;
        ui.getBody().add(newUI, BorderLayout.CENTER);
        // After children change in a container already on screen, revalidate lays it out again and
        // repaint redraws it; without them the old screen could stay visible.
        ui.getBody().revalidate();
        ui.getBody().repaint();
    }

    /**
     * True when nothing leaves a vote: no screen yet or a screen that is not an ApplicationUI;
     * otherwise the result of its handler's quitUI decides, and the pattern variable binds only
     * when the instanceof test passes.
     */
    @Override
    public boolean quitCurrentScreen() {
        return !(screenUI instanceof ApplicationUI<?, ?> screen)
                || ((fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler<?, ?>) screen.getHandler()).quitUI();
    }

    /** Shows the help of the current screen. */
    @Override
    public void showHelp() {
        // A screen that is a JAXXHelpUI with a DaliHelpBroker, such as ConfigurationUI with its
        // broker built on dali.config.help, shows its own default help; any other screen, or no
        // screen, falls back to the main frame's broker.
        if (screenUI instanceof JAXXHelpUI<?> helpUI && helpUI.getBroker() instanceof DaliHelpBroker broker) {
            helpUI.showHelp(broker.getDefaultID());
        } else {
            ui.showHelp(ui.getBroker().getDefaultID());
        }
    }

    /** Opens the program's site in the browser, or gives its address when no browser can be opened. */
    public void gotoSite() {
        String site = getContext().getConfiguration().getSiteUrl();
        try {
            // Both tests are needed: a platform may support Desktop yet not the BROWSE action; if
            // either fails, control falls through to the message.
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(site));
                // Returning here skips the message once the browser has been asked to open the
                // page.
                return;
            }
        } catch (Exception e) {
            // the address is given below
        }
        // Reached when browsing is unsupported, the configured address is not a valid URI, or
        // browse throws; the message then quotes the address itself.
        getContext().showInformationMessage(t("dali.main.menu.site"), t("dali.main.site.address", site));
    }

    @Override
    public void quit() {
        // When the current screen refuses, nothing happens and the frame stays open.
        if (quitCurrentScreen()) {
            ui.dispose();
        }
    }
}

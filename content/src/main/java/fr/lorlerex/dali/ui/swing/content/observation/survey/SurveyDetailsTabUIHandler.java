/*
 * Drives the survey details tab. beforeInit picks the tab model; afterInit loads the referential
 * lists into the combos and the double list, wires the refresh buttons, and subscribes to the
 * model's property changes so that each change re-runs the show methods that depend on it. The
 * show methods read the model and push values into widgets that have no binding, filter the
 * location and campaign choices by the survey's program and date, and hand the measurements table
 * its PMFM columns. The remaining public methods open modeless dialogs for the map and the
 * histories, each new one closing the dialog held in the same field.
 */
package fr.lorlerex.dali.ui.swing.content.observation.survey;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.system.QualificationHistoryDTO;
import fr.lorlerex.dali.dto.system.ValidationHistoryDTO;
import fr.lorlerex.dali.ui.swing.content.home.map.SurveysMapUI;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.core.dao.technical.Dates;
import fr.lorlerex.quadrige3.ui.swing.component.time.LocalTimeEditor;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the survey details tab: fills the lists of the combos and of the observers, shows
 * what no binding shows (department, quality level, precision), gives the measurements table the
 * PMFM of the survey's program, and opens the map and the histories of the survey.
 */
public class SurveyDetailsTabUIHandler extends AbstractDaliUIHandler<SurveyDetailsTabUIModel, SurveyDetailsTabUI> {

    /**
     * The last map dialog opened, kept so the next showMap disposes it before opening another;
     * null until the first call.
     */
    private JDialog mapDialog;

    /**
     * Shared by both histories, so opening the validation history closes an open qualification
     * history, and the reverse.
     */
    private JDialog historyDialog;

    /** Takes the model of the observation screen that holds the tab, else a new one. */
    @Override
    public void beforeInit(SurveyDetailsTabUI ui) {
        super.beforeInit(ui);
        // Without an enclosing observation model, the tab works on a fresh model of its own.
        ObservationUIModel observation = ui.getContextValue(ObservationUIModel.class);
        SurveyDetailsTabUIModel model = observation != null ? observation.getSurveyDetailsTabUIModel() : new SurveyDetailsTabUIModel();
        ui.setContextValue(model);
        // The measurements table model goes into the context next to the tab model, both before
        // initialization.
        ui.setContextValue(model.getUngroupedTableUIModel());
    }

    @Override
    public void afterInit(SurveyDetailsTabUI ui) {
        initUI(ui);
        SurveyDetailsTabUIModel model = getModel();
        // Replaces the model's built-in pattern with the localized one; the history dialogs format
        // their dates with it.
        model.setDateTimePattern(t("dali.dateTimePattern"));
        ui.getProgramCombo().setData(getContext().getProgramStrategyService().getPrograms());
        ui.getPositioningCombo().setData(getContext().getReferentialService().getReferentials(PositioningSystemDTO.class));
        // Every person of the referential can be picked as an observer.
        ui.getObserversDoubleList().setUniverse(getContext().getReferentialService().getReferentials(PersonDTO.class));
        // Each combo's action button reloads its full list from the service. The location and
        // campaign buttons load every entry, dropping the program and date filters of
        // showLocations and showCampaigns until those run again.
        ui.getProgramCombo().getActionButton().addActionListener(
                event -> ui.getProgramCombo().setData(getContext().getProgramStrategyService().getPrograms()));
        ui.getLocationCombo().getActionButton().addActionListener(
                event -> ui.getLocationCombo().setData(getContext().getReferentialService().getLocations()));
        ui.getCampaignCombo().getActionButton().addActionListener(
                event -> ui.getCampaignCombo().setData(getContext().getCampaignService().getCampaigns()));
        listenValidatorValid(ui.getValidator(), model);
        // These are the names the model fires: survey from setSurvey, and the others from its
        // setters, either as the property itself or as a related name (positioningPrecision after
        // setPositioning, observers after setSelectedObservers).
        model.addPropertyChangeListener(SurveyDetailsTabUIModel.PROPERTY_SURVEY, event -> showSurvey());
        // The program decides both the locations offered and the PMFM columns, so both are redone.
        model.addPropertyChangeListener(SurveyDTO.PROPERTY_PROGRAM, event -> {
            showLocations();
            showPmfms();
        });
        model.addPropertyChangeListener(SurveyDTO.PROPERTY_DATE, event -> showCampaigns());
        model.addPropertyChangeListener("positioningPrecision", event -> showPrecision());
        model.addPropertyChangeListener(SurveyDTO.PROPERTY_OBSERVERS, event -> showObservers());
        // Editable decides which observers list is shown, so the same method runs.
        model.addPropertyChangeListener(SurveyDetailsTabUIModel.PROPERTY_EDITABLE, event -> showObservers());
        // Run once by hand, because the model may already hold a survey that was set before these
        // listeners were added.
        showSurvey();
    }

    /** Shows what the bindings do not show of the survey. */
    protected void showSurvey() {
        // The model never returns a null survey, so only the department and the quality level need
        // null checks.
        SurveyDTO survey = getModel().getSurvey();
        ui.getRecorderDepartmentEditor().setText(survey.getDepartment() == null ? null : survey.getDepartment().getName());
        ui.getQualityFlagEditor().setText(survey.getQualityLevel() == null ? null : survey.getQualityLevel().getName());
        showLocations();
        showCampaigns();
        showPrecision();
        showObservers();
        showPmfms();
    }

    /** The locations of the survey's program, or all of them when it names none. */
    protected void showLocations() {
        // The survey's program is matched by code against the service's programs, and the
        // locations come from that match. With no program, code or match, or when the match has no
        // locations, the combo gets every location of the referential.
        String code = getModel().getProgram() == null ? null : getModel().getProgram().getCode();
        ProgramDTO program = code == null ? null : getContext().getProgramStrategyService().getPrograms().stream()
                .filter(stored -> code.equals(stored.getCode())).findFirst().orElse(null);
        ui.getLocationCombo().setData(program != null && !program.isLocationsEmpty() ? program.getLocations()
                : getContext().getReferentialService().getLocations());
    }

    /** The campaigns whose period holds the survey's date, or all of them without date. */
    protected void showCampaigns() {
        List<CampaignDTO> campaigns = getContext().getCampaignService().getCampaigns();
        // Without a date no campaign can be excluded, so the full list is offered.
        if (getModel().getDate() != null) {
            campaigns = campaigns.stream().filter(campaign -> holds(campaign, getModel())).toList();
        }
        ui.getCampaignCombo().setData(campaigns);
    }

    /**
     * Bounds are inclusive and a missing bound is open: a survey dated on a campaign's last day is
     * kept, one dated the day after is not. The model's date must not be null, which showCampaigns
     * checks first. The test matches the model's isCampaignValid.
     */
    private static boolean holds(CampaignDTO campaign, SurveyDetailsTabUIModel model) {
        return (campaign.getStartDate() == null || !model.getDate().isBefore(SurveyDetailsTabUIModel.toLocalDate(campaign.getStartDate())))
                && (campaign.getEndDate() == null || !model.getDate().isAfter(SurveyDetailsTabUIModel.toLocalDate(campaign.getEndDate())));
    }

    /**
     * The text is null when the survey has no positioning system.
     */
    protected void showPrecision() {
        ui.getPositioningPrecisionText().setText(getModel().getPositioningPrecision());
    }

    /** The observers: in the double list to edit them, in the plain list when the survey cannot change. */
    protected void showObservers() {
        List<PersonDTO> observers = getModel().getObservers();
        // List equality compares both elements and order, so the double list is reset only when
        // its selection differs from the survey's observers.
        if (!Objects.equals(ui.getObserversDoubleList().getSelected(), observers)) {
            ui.getObserversDoubleList().setSelected(observers);
        }
        // The plain list is filled in both modes, from the model's copy of the observers.
        ui.getObserversList().setListData(observers.toArray(new PersonDTO[0]));
        // An editable survey shows the double list card; any other survey shows the plain list
        // card.
        ui.getObserversPanelLayout().setSelected(getModel().isEditable() ? "observersDoubleList" : "observersList");
    }

    /**
     * The columns of the measurements table: the PMFM of the program's strategies for the survey,
     * then those of the survey's measurements that they do not hold.
     */
    protected void showPmfms() {
        // Copied into a new list so that adding the measurements' PMFM leaves the service's result
        // as it was.
        List<PmfmDTO> pmfms = new ArrayList<>(getContext().getObservationService().getSurveyPmfms(getModel().getProgram()));
        for (MeasurementDTO measurement : getModel().getUngroupedTableUIModel().getMeasurements()) {
            PmfmDTO pmfm = measurement.getPmfm();
            // A PMFM counts as present when it is the same object or has the same non-null id.
            // Example: strategy PMFM ids 1 and 2, with measurements on ids 2, 5 and 5, give
            // columns 1, 2, 5, because the first 5 added is then found for the second. A PMFM with
            // a null id is added unless that very object is already in the list.
            if (pmfm != null && pmfms.stream().noneMatch(p -> p == pmfm || p.getId() != null && p.getId().equals(pmfm.getId()))) {
                pmfms.add(pmfm);
            }
        }
        getModel().getUngroupedTableUIModel().setPmfms(pmfms);
    }

    /** Writes the time of the editor, in seconds since midnight, to the model's property. */
    public void setTimeInSecond(ActionEvent event, String property) {
        // The event's source must be a LocalTimeEditor; any other source fails the cast.
        setProperty(getModel(), property, ((LocalTimeEditor) event.getSource()).getTimeInSecond());
    }

    /* -- Dialogs -- */

    /** Shows the survey, as it is edited, on a map in a dialog. */
    public void showMap() {
        SurveysMapUI map = new SurveysMapUI(ui);
        // The map gets a survey built by toSurvey, so it shows the edited, unsaved values and the
        // table's current measurements.
        map.getModel().setSurveys(List.of(getModel().toSurvey()));
        mapDialog = showDialog(mapDialog, t("dali.survey.map.title"), map);
    }

    public JDialog getMapDialog() {
        return mapDialog;
    }

    /** Lists the validations of the survey, and their cancellations. */
    public void showValidationHistory() {
        List<ValidationHistoryDTO> history = getModel().getSurvey().getValidationHistory();
        List<Object[]> rows = new ArrayList<>();
        // One row per entry, in the list's order: formatted date, the recorder's full name, then
        // the comment.
        history.forEach(entry -> rows.add(new Object[]{format(entry.getDate()), name(entry.getRecorderPerson()), entry.getComment()}));
        showHistory(t("dali.survey.validation.history.title"), new String[]{t("dali.property.date"),
                t("dali.survey.history.recorder"), t("dali.property.comment")}, rows);
    }

    /** Lists the qualifications of the survey. */
    public void showQualificationHistory() {
        List<QualificationHistoryDTO> history = getModel().getSurvey().getQualificationHistory();
        List<Object[]> rows = new ArrayList<>();
        // Same as the validation rows, with the entry's quality level name before the comment; a
        // missing level gives an empty cell.
        history.forEach(entry -> rows.add(new Object[]{format(entry.getDate()), name(entry.getRecorderPerson()),
                entry.getQualityLevel() == null ? null : entry.getQualityLevel().getName(), entry.getComment()}));
        showHistory(t("dali.survey.qualification.history.title"), new String[]{t("dali.property.date"),
                t("dali.survey.history.recorder"), t("dali.property.qualityFlag"), t("dali.property.comment")}, rows);
    }

    public JDialog getHistoryDialog() {
        return historyDialog;
    }

    private void showHistory(String title, String[] headers, List<Object[]> rows) {
        // With no entries, only a message is shown, and an already open history dialog stays as it
        // was.
        if (rows.isEmpty()) {
            getContext().showInformationMessage(title, t("dali.survey.history.empty"));
            return;
        }
        SwingTable table = new SwingTable();
        // Cells are made read-only twice, in the table model and on the table itself.
        table.setModel(new DefaultTableModel(rows.toArray(new Object[0][]), headers) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        table.setEditable(false);
        historyDialog = showDialog(historyDialog, title, new JScrollPane(table));
    }

    /** Shows the content in a dialog over the screen, in place of the one given, which closes. */
    private JDialog showDialog(JDialog previous, String title, Component content) {
        // Disposing the previous dialog of the same kind keeps at most one open per field.
        if (previous != null) {
            previous.dispose();
        }
        // The owner is the window holding the tab, or null when the tab is not in one; in that
        // case the dialog has no owner and setLocationRelativeTo centers it on the screen.
        Window owner = SwingUtilities.getWindowAncestor(ui);
        // Modeless, so the tab stays usable while the dialog is open.
        JDialog dialog = new JDialog(owner, title, Dialog.ModalityType.MODELESS);
        JPanel body = new JPanel(new BorderLayout());
        body.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        body.add(content, BorderLayout.CENTER);
        JButton close = new JButton(t("dali.common.close"));
        // Closing disposes the dialog, but the field keeps it until the next call replaces it.
        close.addActionListener(event -> dialog.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(close);
        body.add(buttons, BorderLayout.PAGE_END);
        dialog.setContentPane(body);
        // A fixed size of 700 by 450 pixels, whatever the content.
        dialog.setSize(700, 450);
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        return dialog;
    }

    private String format(Date date) {
        // Uses the model's pattern, which afterInit sets.
        return Dates.formatDate(date, getModel().getDateTimePattern());
    }

    private static String name(PersonDTO person) {
        // A null person gives an empty cell. First name "A" and name "B" give "A B"; without a
        // first name, only the name is shown.
        if (person == null) {
            return null;
        }
        return person.getFirstName() == null ? person.getName() : person.getFirstName() + " " + person.getName();
    }
}

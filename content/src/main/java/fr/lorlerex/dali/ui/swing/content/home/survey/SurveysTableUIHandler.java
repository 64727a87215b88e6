package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.LocalDateCellEditor;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Handler of the surveys table of the home screen.
 */
public class SurveysTableUIHandler extends AbstractDaliTableUIHandler<SurveysTableRowModel, SurveysTableUIModel, SurveysTableUI> {

    /** Changes of these row properties are no edition of the survey. */
    private static final Set<String> STATE_PROPERTIES = Set.of(SurveyDTO.PROPERTY_DIRTY,
            SurveysTableRowModel.PROPERTY_EDITABLE, SurveyDTO.PROPERTY_ERRORS);

    @Override
    public void afterInit(SurveysTableUI ui) {
        initUI(ui);
        initTable(ui.getSurveysTable(), new SurveysTableModel(getModel()));
        // The choices of these editors are fetched once, when the table is set up.
        setEditor(ProgramDTO.class, getContext().getProgramStrategyService().getPrograms());
        setEditor(LocationDTO.class, getContext().getReferentialService().getLocations());
        setEditor(CampaignDTO.class, getContext().getCampaignService().getCampaigns());
        getTable().setDefaultEditor(LocalDate.class, new LocalDateCellEditor());
        // Whenever the rows are replaced, a row is editable only while it has no validation date.
        // onRowModified keeps this true for later changes.
        getModel().addPropertyChangeListener(SurveysTableUIModel.PROPERTY_ROWS,
                event -> getModel().getRows().forEach(row -> row.setEditable(row.getValidationDate() == null)));
        getModel().addPropertyChangeListener(SurveysTableUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> {
            // A cleared selection keeps the last survey id in the context.
            if (event.getNewValue() != null) {
                getContext().setSelectedSurveyId(((SurveysTableRowModel) event.getNewValue()).getId());
            }
        });
    }

    @Override
    public SwingTable getTable() {
        return ui.getSurveysTable();
    }

    /** A survey edited in the table is to be saved; a validated survey is no longer edited. */
    @Override
    protected void onRowModified(SurveysTableRowModel row, String propertyName) {
        super.onRowModified(row, propertyName);
        // A new validation date only toggles editability. It does not mark the survey to save.
        if (SurveyDTO.PROPERTY_VALIDATION_DATE.equals(propertyName)) {
            row.setEditable(row.getValidationDate() == null);
        } else if (!STATE_PROPERTIES.contains(propertyName)) {
            // Changes of dirty, editable or errors are skipped, so flagging a row or storing
            // control errors is not counted as an edit.
            row.setDirty(true);
        }
    }

    /** Only the surveys to save, and the new ones, need be valid to save them. */
    @Override
    protected void updateValid() {
        // Rows neither dirty nor new are ignored. With no such row, allMatch on an empty stream
        // makes the table valid.
        getModel().setValid(getModel().getRows().stream().filter(row -> row.isDirty() || row.getId() == null)
                .allMatch(SurveysTableRowModel::isValid));
    }

    /** The home screen that holds this table. */
    public HomeUI getHomeUI() {
        return ui.getContextValue(HomeUI.class, ApplicationUIUtil.PARENT_UI);
    }

    /** Adds surveys to the table, marked to be saved, and selects the first. */
    public void addSurveys(List<? extends SurveyDTO> surveys) {
        // A fresh list is handed to the model, with the old rows first and the added ones after.
        List<SurveysTableRowModel> rows = new ArrayList<>(getModel().getRows());
        List<SurveysTableRowModel> added = new ArrayList<>();
        for (SurveyDTO survey : surveys) {
            SurveysTableRowModel row = new SurveysTableRowModel();
            row.fromBean(survey);
            row.setDirty(true);
            added.add(row);
        }
        rows.addAll(added);
        getModel().setRows(rows);
        // The table is marked modified even when no survey was given.
        getModel().setModify(true);
        if (!added.isEmpty()) {
            selectRow(added.get(0));
        }
    }

    /** Shows the selected surveys on the map, in place of the operations table. */
    public void showMap() {
        HomeUI home = getHomeUI();
        // The map gets an unmodifiable copy of the selection, so a later selection change does not
        // alter what it shows.
        home.getSurveysMapUI().getModel().setSurveys(List.copyOf(getModel().getSelectedRows()));
        home.getBottomPanelLayout().show(home.getBottomPanel(), "surveysMapCard");
        ui.getShowMapButton().setVisible(false);
        ui.getHideMapButton().setVisible(true);
    }

    /** Shows the operations table again in place of the map. */
    public void hideMap() {
        HomeUI home = getHomeUI();
        home.getBottomPanelLayout().show(home.getBottomPanel(), "samplingOperationsCard");
        ui.getShowMapButton().setVisible(true);
        ui.getHideMapButton().setVisible(false);
    }

    /** Goes on with the selected survey: adds sampling operations to it. */
    public void onNext() {
        // The map is hidden first, so the operations card is shown while operations are added.
        hideMap();
        getHomeUI().getOperationsTableUI().getHandler().addOperations();
    }
}

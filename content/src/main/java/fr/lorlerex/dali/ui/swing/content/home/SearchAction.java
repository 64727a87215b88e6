/*
 * Builds a survey filter from the home model's criteria, fetches the matching surveys and shows
 * them in the surveys table. The filter is stored in the application context, so the home screen
 * can repeat the search when it opens again.
 */
package fr.lorlerex.dali.ui.swing.content.home;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyFilterDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

/**
 * Searches the surveys that match the criteria of the search panel and shows them in the table.
 */
public class SearchAction extends AbstractApplicationAction<HomeUIModel, HomeUI, HomeUIHandler> {

    private List<SurveyDTO> surveys;

    public SearchAction(HomeUIHandler handler) {
        super(handler);
    }

    /** Leaves the current results only once their changes are saved or dropped. */
    @Override
    public boolean prepareAction() {
        // The handler's repeat of the last search calls doAction and postSuccessAction directly,
        // so this check is skipped there.
        return getHandler().quitUI();
    }

    @Override
    public void doAction() {
        HomeUIModel model = getModel();
        SurveyFilterDTO filter = DaliBeanFactory.newSurveyFilterDTO();
        // Each unset criterion becomes a null field; for example, with no program chosen the
        // program code is null.
        filter.setContextId(model.getContext() == null ? null : model.getContext().getId());
        filter.setProgramCode(model.getProgram() == null ? null : model.getProgram().getCode());
        filter.setCampaignId(model.getCampaign() == null ? null : model.getCampaign().getId());
        filter.setLocationId(model.getLocation() == null ? null : model.getLocation().getId());
        filter.setSearchDateId(model.getSearchDate() == null ? null : model.getSearchDate().getId());
        filter.setDate1(model.getStartDate());
        filter.setDate2(model.getEndDate());
        filter.setStateId(model.getState() == null ? null : model.getState().getId());
        filter.setShareId(model.getSynchronizationStatus() == null ? null : model.getSynchronizationStatus().getId());
        filter.setComment(model.getComment());
        filter.setName(model.getName());
        surveys = getHandler().getContext().getObservationService().getSurveys(filter);
        getHandler().getContext().setSurveyFilter(filter);
    }

    @Override
    public void postSuccessAction() {
        getModel().getSurveysTableUIModel().setBeans(surveys);
        // Keeps the ids of the shown surveys in the application context, in the order the service
        // returned them.
        getHandler().getContext().setSurveyIds(surveys.stream().map(SurveyDTO::getId).toList());
        // Clears the operations table's modify flag, since the old results have been left.
        getModel().getOperationsTableUIModel().setModify(false);
    }
}

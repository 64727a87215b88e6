package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

/**
 * Adds a copy of the selected survey, with its sampling operations, to the table; saving makes it
 * last.
 */
public class DuplicateSurveyAction extends AbstractApplicationAction<SurveysTableUIModel, SurveysTableUI, SurveysTableUIHandler> {

    private SurveyDTO copy;

    public DuplicateSurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Runs only with exactly one selected row. With none or several, nothing is duplicated.
        return getModel().getSingleSelectedRow() != null;
    }

    @Override
    public void doAction() {
        // The service makes the copy. The table is changed only in postSuccessAction, so a failing
        // copy leaves it as it was.
        copy = getHandler().getContext().getObservationService().duplicateSurvey(getModel().getSingleSelectedRow().toBean());
    }

    @Override
    public void postSuccessAction() {
        // The copy becomes a new row that is selected and marked dirty.
        getHandler().addSurveys(List.of(copy));
    }
}

package fr.lorlerex.dali.ui.swing.content.home.survey;

/**
 * Opens the observation screen on the details of the selected survey.
 */
public class EditSurveyDetailsAction extends AbstractEditSurveyAction {

    public EditSurveyDetailsAction(SurveysTableUIHandler handler) {
        // 0 picks the details, where the sibling actions use 1 and 2.
        super(handler, 0);
    }
}

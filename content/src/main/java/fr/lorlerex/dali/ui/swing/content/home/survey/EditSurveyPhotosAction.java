package fr.lorlerex.dali.ui.swing.content.home.survey;

/**
 * Opens the observation screen on the photos of the selected survey.
 */
public class EditSurveyPhotosAction extends AbstractEditSurveyAction {

    public EditSurveyPhotosAction(SurveysTableUIHandler handler) {
        // 2 picks the photos, where the sibling actions use 0 and 1.
        super(handler, 2);
    }
}

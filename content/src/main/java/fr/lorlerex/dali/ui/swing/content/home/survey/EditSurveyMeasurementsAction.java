package fr.lorlerex.dali.ui.swing.content.home.survey;

/**
 * Opens the observation screen on the measurements of the selected survey.
 */
public class EditSurveyMeasurementsAction extends AbstractEditSurveyAction {

    public EditSurveyMeasurementsAction(SurveysTableUIHandler handler) {
        // 1 picks the measurements, where the sibling actions use 0 and 2.
        super(handler, 1);
    }
}

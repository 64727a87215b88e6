package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;

/**
 * Takes the validation off the selected validated surveys that are not qualified.
 */
public class UnvalidateSurveyAction extends AbstractChangeSurveysStateAction {

    public UnvalidateSurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    @Override
    protected boolean accept(SurveyDTO survey) {
        return survey.getValidationDate() != null && survey.getQualificationDate() == null;
    }

    @Override
    protected void change(SurveyDTO survey) {
        survey.setValidationDate(null);
        survey.setValidationComment(null);
    }
}

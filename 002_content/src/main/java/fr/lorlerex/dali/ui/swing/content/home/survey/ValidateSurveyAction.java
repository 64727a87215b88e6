package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;

import java.util.Date;

/**
 * Validates the selected controlled surveys.
 */
public class ValidateSurveyAction extends AbstractChangeSurveysStateAction {

    public ValidateSurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    @Override
    protected boolean accept(SurveyDTO survey) {
        return survey.getControlDate() != null && survey.getValidationDate() == null;
    }

    @Override
    protected void change(SurveyDTO survey) {
        survey.setValidationDate(new Date());
    }
}

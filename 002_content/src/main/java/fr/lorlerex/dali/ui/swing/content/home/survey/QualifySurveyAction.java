package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;

import java.util.Date;

/**
 * Qualifies the selected validated surveys.
 */
public class QualifySurveyAction extends AbstractChangeSurveysStateAction {

    public QualifySurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    @Override
    protected boolean accept(SurveyDTO survey) {
        return survey.getValidationDate() != null;
    }

    @Override
    protected void change(SurveyDTO survey) {
        survey.setQualificationDate(new Date());
    }
}

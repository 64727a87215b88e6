/*
 * Qualifies the selected validated surveys. The parent's prepare step calls ask, which opens the
 * qualification dialog and keeps its model. change then passes the dialog's quality level and
 * comment to the service with the surveys.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.home.survey.qualify.QualifySurveyUI;
import fr.lorlerex.dali.ui.swing.content.home.survey.qualify.QualifySurveyUIModel;

import java.util.List;

/**
 * Qualifies the selected validated surveys with the quality level and comment given in the
 * qualification dialog.
 */
public class QualifySurveyAction extends AbstractChangeSurveysStateAction {

    private QualifySurveyUIModel choice;

    public QualifySurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    @Override
    protected boolean accept(SurveyDTO survey) {
        // Only surveys with a validation date are taken; the others are left out, and if none
        // remain the parent shows an error.
        return survey.getValidationDate() != null;
    }

    @Override
    protected boolean ask() {
        QualifySurveyUI dialog = new QualifySurveyUI((DaliUIContext) getContext());
        getContext().openModalDialog(dialog);
        // choice stays set for change, which only runs when ask returned true, that is when the
        // dialog was confirmed.
        choice = dialog.getModel();
        return choice.isConfirmed();
    }

    @Override
    protected void change(List<SurveyDTO> surveys) throws Exception {
        getService().qualifySurveys(surveys, choice.getQualityLevel(), choice.getComment());
    }
}

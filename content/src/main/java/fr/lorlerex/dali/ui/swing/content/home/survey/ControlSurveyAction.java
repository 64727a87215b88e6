package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.content.home.map.SurveysMapUIHandler;

import java.util.List;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * Controls the selected surveys that are not validated: the errors found are kept on each survey,
 * and a survey without error is marked controlled. The user is told the messages found in each.
 */
public class ControlSurveyAction extends AbstractChangeSurveysStateAction {

    public ControlSurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    /**
     * Only surveys with no validation date are controlled, so a validated survey is never
     * controlled again.
     */
    @Override
    protected boolean accept(SurveyDTO survey) {
        return survey.getValidationDate() == null;
    }

    @Override
    protected void change(List<SurveyDTO> surveys) throws Exception {
        getService().controlSurveys(surveys);
    }

    @Override
    public void postSuccessAction() {
        super.postSuccessAction();
        // A survey counts as failed only if one of its messages is an error. A survey whose
        // messages are all non-errors counts as passed. For example, with 5 surveys of which 2
        // hold an error, the result shows 3 and 2.
        long failed = surveys.stream().filter(survey -> survey.getErrors().stream().anyMatch(ErrorDTO::isError)).count();
        // One line follows for each survey that has any message, error or not. Its distinct
        // messages are joined by "; ", so a message repeated on a survey shows once.
        getContext().showInformationMessage(t("dali.home.survey.control"),
                t("dali.home.survey.control.result", surveys.size() - failed, failed) + surveys.stream()
                        .filter(survey -> !survey.isErrorsEmpty())
                        .map(survey -> "\n" + t("dali.home.survey.control.messages", SurveysMapUIHandler.label(survey),
                                survey.getErrors().stream().map(ErrorDTO::getMessage).distinct().collect(Collectors.joining("; "))))
                        .collect(Collectors.joining()));
    }
}

package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Controls the selected surveys that are not validated: the required fields of each survey and of
 * its sampling operations are checked; the errors are kept on the survey, and a survey without
 * error is marked controlled.
 */
public class ControlSurveyAction extends AbstractChangeSurveysStateAction {

    public ControlSurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    @Override
    protected boolean accept(SurveyDTO survey) {
        return survey.getValidationDate() == null;
    }

    @Override
    protected void change(SurveyDTO survey) {
        List<ErrorDTO> errors = new ArrayList<>();
        check(errors, survey.getProgram() != null, SurveyDTO.PROPERTY_PROGRAM, "dali.property.program");
        check(errors, survey.getLocation() != null, SurveyDTO.PROPERTY_LOCATION, "dali.property.location");
        check(errors, survey.getDate() != null, SurveyDTO.PROPERTY_DATE, "dali.property.date");
        for (SamplingOperationDTO operation : survey.getSamplingOperations()) {
            check(errors, operation.getName() != null && !operation.getName().isBlank(),
                    SurveyDTO.PROPERTY_SAMPLING_OPERATIONS, "dali.property.mnemonic");
        }
        survey.setErrors(errors);
        survey.setControlDate(errors.isEmpty() ? new Date() : null);
    }

    private static void check(List<ErrorDTO> errors, boolean filled, String propertyName, String labelKey) {
        if (!filled) {
            ErrorDTO error = DaliBeanFactory.newErrorDTO();
            error.setError(true);
            error.addPropertyName(propertyName);
            error.setMessage(t("dali.control.required", t(labelKey)));
            errors.add(error);
        }
    }

    @Override
    public void postSuccessAction() {
        super.postSuccessAction();
        long failed = surveys.stream().filter(survey -> !survey.isErrorsEmpty()).count();
        getContext().showInformationMessage(t("dali.home.survey.control"),
                t("dali.home.survey.control.result", surveys.size() - failed, failed));
    }
}

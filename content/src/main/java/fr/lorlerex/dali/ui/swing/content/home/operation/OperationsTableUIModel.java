package fr.lorlerex.dali.ui.swing.content.home.operation;

import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

/**
 * Model of the sampling operations table: the operations of one survey.
 */
public class OperationsTableUIModel extends AbstractDaliTableUIModel<SamplingOperationDTO, OperationsTableRowModel, OperationsTableUIModel> {

    /**
     * The same name that the UI's newButton binding listens to.
     */
    public static final String PROPERTY_SURVEY = "survey";

    private SurveyDTO survey;

    /** The survey whose operations are listed, or null. */
    public SurveyDTO getSurvey() {
        return survey;
    }

    public void setSurvey(SurveyDTO survey) {
        SurveyDTO oldValue = this.survey;
        this.survey = survey;
        // This event re-evaluates whether the new button is enabled.
        firePropertyChange(PROPERTY_SURVEY, oldValue, survey);
    }

    @Override
    protected OperationsTableRowModel newRow() {
        return new OperationsTableRowModel();
    }
}

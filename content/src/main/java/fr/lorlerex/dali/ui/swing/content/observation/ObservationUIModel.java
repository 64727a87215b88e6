package fr.lorlerex.dali.ui.swing.content.observation;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.OperationMeasurementsTabUIModel;
import fr.lorlerex.dali.ui.swing.content.observation.photo.PhotosTabUIModel;
import fr.lorlerex.dali.ui.swing.content.observation.survey.SurveyDetailsTabUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the observation screen: the survey shown (as it is stored), the models of its tabs,
 * and the states that the screen's buttons follow: modified and valid as the survey details are,
 * editable while the survey is not validated.
 */
public class ObservationUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_SURVEY = "survey";
    public static final String PROPERTY_EDITABLE = "editable";
    public static final String PROPERTY_OBSERVATION_LABEL = "observationLabel";

    /**
     * These tab models are made once with the screen, and beforeInit puts these very instances
     * into the context, so they are never replaced.
     */
    private final SurveyDetailsTabUIModel surveyDetailsTabUIModel = new SurveyDetailsTabUIModel();

    /**
     * The measurements and photos models get this screen model itself.
     */
    private final OperationMeasurementsTabUIModel operationMeasurementsTabUIModel = new OperationMeasurementsTabUIModel(this);

    private final PhotosTabUIModel photosTabUIModel = new PhotosTabUIModel(this);

    private SurveyDTO survey;

    /**
     * False until a survey is loaded.
     */
    private boolean editable;

    private String observationLabel;

    public ObservationUIModel() {
        // Modify and valid mirror the survey details tab only. A change of the measurement or
        // photo models reaches these flags only through that tab.
        surveyDetailsTabUIModel.addPropertyChangeListener(PROPERTY_MODIFY, event -> setModify(surveyDetailsTabUIModel.isModify()));
        surveyDetailsTabUIModel.addPropertyChangeListener(PROPERTY_VALID, event -> setValid(surveyDetailsTabUIModel.isValid()));
    }

    public SurveyDetailsTabUIModel getSurveyDetailsTabUIModel() {
        return surveyDetailsTabUIModel;
    }

    public OperationMeasurementsTabUIModel getOperationMeasurementsTabUIModel() {
        return operationMeasurementsTabUIModel;
    }

    public PhotosTabUIModel getPhotosTabUIModel() {
        return photosTabUIModel;
    }

    /** The survey shown, as it is stored. */
    public SurveyDTO getSurvey() {
        return survey;
    }

    public void setSurvey(SurveyDTO survey) {
        SurveyDTO oldValue = this.survey;
        this.survey = survey;
        firePropertyChange(PROPERTY_SURVEY, oldValue, survey);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        boolean oldValue = this.editable;
        this.editable = editable;
        firePropertyChange(PROPERTY_EDITABLE, oldValue, editable);
    }

    /** The description of the survey above the tabs. */
    public String getObservationLabel() {
        return observationLabel;
    }

    public void setObservationLabel(String observationLabel) {
        String oldValue = this.observationLabel;
        this.observationLabel = observationLabel;
        firePropertyChange(PROPERTY_OBSERVATION_LABEL, oldValue, observationLabel);
    }
}

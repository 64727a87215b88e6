package fr.lorlerex.dali.ui.swing.content.manage.program.pmfms.edit;

import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Model of the dialog that edits PMFM strategies: where they are measured (on the survey, on the
 * sampling operations), whether they group the measurements and whether they are unique. It shows
 * a choice as made when every edited PMFM strategy has it.
 */
public class EditPmfmDialogUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_SURVEY = "survey";
    public static final String PROPERTY_SAMPLING = "sampling";
    public static final String PROPERTY_GROUPING = "grouping";
    public static final String PROPERTY_UNIQUE = "unique";

    private List<PmfmStrategyDTO> pmfmStrategies = new ArrayList<>();

    private boolean survey;

    private boolean sampling;

    private boolean grouping;

    private boolean unique;

    /** The edited PMFM strategies. */
    public List<PmfmStrategyDTO> getPmfmStrategies() {
        return pmfmStrategies;
    }

    /** Edits these PMFM strategies, starting from the choices that all of them have. */
    public void setPmfmStrategies(List<PmfmStrategyDTO> pmfmStrategies) {
        this.pmfmStrategies = pmfmStrategies;
        setSurvey(all(PmfmStrategyDTO::isSurvey));
        setSampling(all(PmfmStrategyDTO::isSampling));
        setGrouping(all(PmfmStrategyDTO::isGrouping));
        setUnique(all(PmfmStrategyDTO::isUnique));
    }

    private boolean all(Predicate<PmfmStrategyDTO> choice) {
        return !pmfmStrategies.isEmpty() && pmfmStrategies.stream().allMatch(choice);
    }

    public boolean isSurvey() {
        return survey;
    }

    public void setSurvey(boolean survey) {
        boolean oldValue = this.survey;
        this.survey = survey;
        firePropertyChange(PROPERTY_SURVEY, oldValue, survey);
    }

    public boolean isSampling() {
        return sampling;
    }

    public void setSampling(boolean sampling) {
        boolean oldValue = this.sampling;
        this.sampling = sampling;
        firePropertyChange(PROPERTY_SAMPLING, oldValue, sampling);
    }

    public boolean isGrouping() {
        return grouping;
    }

    public void setGrouping(boolean grouping) {
        boolean oldValue = this.grouping;
        this.grouping = grouping;
        firePropertyChange(PROPERTY_GROUPING, oldValue, grouping);
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        boolean oldValue = this.unique;
        this.unique = unique;
        firePropertyChange(PROPERTY_UNIQUE, oldValue, unique);
    }
}

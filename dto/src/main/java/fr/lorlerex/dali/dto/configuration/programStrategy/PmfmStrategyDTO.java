/*
 * Defines the data shape for one PMFM entry of a strategy: four boolean flags (survey, sampling,
 * grouping, unique), a rank order, the referenced PmfmDTO and an error collection with indexed,
 * add, remove and contains helpers. The PROPERTY_ constants give each property as a string name.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

import fr.lorlerex.dali.dto.ErrorAware;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.Collection;

/**
 * The pmfm strategy of a strategy.
 */
public interface PmfmStrategyDTO extends ErrorAware, QuadrigeBean {

    String PROPERTY_SURVEY = "survey";

    String PROPERTY_SAMPLING = "sampling";

    String PROPERTY_GROUPING = "grouping";

    String PROPERTY_UNIQUE = "unique";

    String PROPERTY_RANK_ORDER = "rankOrder";

    String PROPERTY_PMFM = "pmfm";

    String PROPERTY_ERRORS = "errors";

    boolean isSurvey();

    void setSurvey(boolean survey);

    boolean isSampling();

    void setSampling(boolean sampling);

    boolean isGrouping();

    void setGrouping(boolean grouping);

    boolean isUnique();

    void setUnique(boolean unique);

    /**
     * This is a boxed Integer, unlike the primitive boolean flags. So the rank order may be null,
     * while each flag always holds true or false.
     */
    Integer getRankOrder();

    void setRankOrder(Integer rankOrder);

    PmfmDTO getPmfm();

    void setPmfm(PmfmDTO pmfm);

    ErrorDTO getErrors(int index);

    boolean isErrorsEmpty();

    int sizeErrors();

    void addErrors(ErrorDTO errors);

    void addAllErrors(Collection<ErrorDTO> errors);

    boolean removeErrors(ErrorDTO errors);

    boolean removeAllErrors(Collection<ErrorDTO> errors);

    boolean containsErrors(ErrorDTO errors);

    boolean containsAllErrors(Collection<ErrorDTO> errors);

    @Override
    Collection<ErrorDTO> getErrors();

    void setErrors(Collection<ErrorDTO> errors);

}

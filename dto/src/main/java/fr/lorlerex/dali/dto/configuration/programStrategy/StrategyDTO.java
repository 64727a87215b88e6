/*
 * Defines the data shape for a strategy: a name and comment, two child lists, and an error
 * collection. The child lists hold applied strategies and PMFM strategies, and each is paired with
 * a loaded flag. Both child lists are typed as List, so their index order is part of the contract.
 * Each list comes with indexed, size, add, remove and contains helpers plus a get/set for the
 * whole list.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

import fr.lorlerex.dali.dto.ErrorAware;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.Collection;
import java.util.List;

public interface StrategyDTO extends ErrorAware, CommentAware, QuadrigeBean {

    String PROPERTY_NAME = "name";

    String PROPERTY_COMMENT = "comment";

    /**
     * Both loaded flags are stored apart from their lists. Adding to, emptying or replacing
     * appliedStrategies or pmfmStrategies does not set or clear a flag through this interface, so
     * callers must keep the two in step.
     */
    String PROPERTY_APPLIED_STRATEGIES_LOADED = "appliedStrategiesLoaded";

    String PROPERTY_PMFM_STRATEGIES_LOADED = "pmfmStrategiesLoaded";

    String PROPERTY_APPLIED_STRATEGIES = "appliedStrategies";

    String PROPERTY_PMFM_STRATEGIES = "pmfmStrategies";

    String PROPERTY_ERRORS = "errors";

    String getName();

    void setName(String name);

    String getComment();

    void setComment(String comment);

    boolean isAppliedStrategiesLoaded();

    void setAppliedStrategiesLoaded(boolean appliedStrategiesLoaded);

    boolean isPmfmStrategiesLoaded();

    void setPmfmStrategiesLoaded(boolean pmfmStrategiesLoaded);

    /**
     * This holds the full AppliedStrategyDTO objects, while ProgStratDTO refers to an applied
     * strategy only by its Integer identifier.
     */
    AppliedStrategyDTO getAppliedStrategies(int index);

    boolean isAppliedStrategiesEmpty();

    int sizeAppliedStrategies();

    void addAppliedStrategies(AppliedStrategyDTO appliedStrategies);

    void addAllAppliedStrategies(Collection<AppliedStrategyDTO> appliedStrategies);

    boolean removeAppliedStrategies(AppliedStrategyDTO appliedStrategies);

    boolean removeAllAppliedStrategies(Collection<AppliedStrategyDTO> appliedStrategies);

    boolean containsAppliedStrategies(AppliedStrategyDTO appliedStrategies);

    boolean containsAllAppliedStrategies(Collection<AppliedStrategyDTO> appliedStrategies);

    List<AppliedStrategyDTO> getAppliedStrategies();

    void setAppliedStrategies(List<AppliedStrategyDTO> appliedStrategies);

    /**
     * This is indexed by List position, so index 0 is the first PmfmStrategyDTO in the list. That
     * position is independent of each entry's own rankOrder value.
     */
    PmfmStrategyDTO getPmfmStrategies(int index);

    boolean isPmfmStrategiesEmpty();

    int sizePmfmStrategies();

    void addPmfmStrategies(PmfmStrategyDTO pmfmStrategies);

    void addAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies);

    boolean removePmfmStrategies(PmfmStrategyDTO pmfmStrategies);

    boolean removeAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies);

    boolean containsPmfmStrategies(PmfmStrategyDTO pmfmStrategies);

    boolean containsAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies);

    List<PmfmStrategyDTO> getPmfmStrategies();

    void setPmfmStrategies(List<PmfmStrategyDTO> pmfmStrategies);

    ErrorDTO getErrors(int index);

    boolean isErrorsEmpty();

    int sizeErrors();

    void addErrors(ErrorDTO errors);

    void addAllErrors(Collection<ErrorDTO> errors);

    boolean removeErrors(ErrorDTO errors);

    boolean removeAllErrors(Collection<ErrorDTO> errors);

    boolean containsErrors(ErrorDTO errors);

    boolean containsAllErrors(Collection<ErrorDTO> errors);

    /**
     * Redeclares the inherited getErrors() next to the error helpers; the return type stays
     * Collection<ErrorDTO>.
     */
    @Override
    Collection<ErrorDTO> getErrors();

    void setErrors(Collection<ErrorDTO> errors);

}

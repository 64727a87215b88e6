package fr.lorlerex.dali.dto.configuration.filter;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.List;

/**
 * FilterCriteriaDTO
 *
 */
public interface FilterCriteriaDTO extends BaseReferentialDTO {
    
    /**
     * The setters pass these strings as the changed property names. A listener registered under a
     * name only hears events that use this exact string.
     */
    public static final String PROPERTY_STRICT_NAME = "strictName";
    
    /**
     * Fired when the results list reference is replaced, not when its contents change.
     */
    public static final String PROPERTY_RESULTS = "results";

    /**
     * <p>isStrictName.</p>
     *
     * @return a boolean.
     */
    boolean isStrictName();

    /**
     * <p>Setter for the field <code>strictName</code>.</p>
     *
     * @param strictName a boolean.
     */
    void setStrictName(boolean strictName);
    
    /**
     * <p>getResults.</p>
     *
     * @return a {@link java.util.List} object.
     */
    List<? extends QuadrigeBean> getResults();

    /**
     * <p>Setter for the field <code>results</code>.</p>
     *
     * @param results a {@link java.util.List} object.
     */
    void setResults(List<? extends QuadrigeBean> results);
    
}

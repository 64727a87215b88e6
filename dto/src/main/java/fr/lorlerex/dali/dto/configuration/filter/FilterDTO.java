package fr.lorlerex.dali.dto.configuration.filter;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.List;

/**
 * DTO of the filter of the UI
 *
 */
public interface FilterDTO extends BaseReferentialDTO {
    
    /**
     * Each setter in the bean passes its matching constant as the event name. Changing a string
     * here silently detaches listeners registered under the old name.
     */
    public static final String PROPERTY_FILTER_TYPE_ID = "filterTypeId";
    
    /**
     * Reported as a Boolean pair, false before the first load.
     */
    public static final String PROPERTY_FILTER_LOADED = "filterLoaded";

    /**
     * Fired only when the elements list is swapped for another one. Changes to its contents never
     * reach listeners.
     */
    public static final String PROPERTY_ELEMENTS = "elements";

    /**
     * <p>getFilterTypeId.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    Integer getFilterTypeId();

    /**
     * <p>Setter for the field <code>filterTypeId</code>.</p>
     *
     * @param filterTypeId a {@link java.lang.Integer} object.
     */
    void setFilterTypeId(Integer filterTypeId);

    /**
     * <p>isFilterLoaded.</p>
     *
     * @return a boolean.
     */
    boolean isFilterLoaded();

    /**
     * <p>Setter for the field <code>filterLoaded</code>.</p>
     *
     * @param filterLoaded a boolean.
     */
    void setFilterLoaded(boolean filterLoaded);

    /**
     * <p>getElements.</p>
     *
     * @return a {@link java.util.List} object.
     */
    List<? extends QuadrigeBean> getElements();

    /**
     * <p>Setter for the field <code>elements</code>.</p>
     *
     * @param elements a {@link java.util.List} object.
     */
    void setElements(List<? extends QuadrigeBean> elements);
}

/*
 * Holds a filter's type id, a loaded flag and its element list as bound properties. Every setter
 * captures the old value through its getter, assigns the field, then passes the property name, old
 * value and new value to the inherited firePropertyChange. Capturing first matters: reading after
 * the assignment would report the new value as the old one.
 */
package fr.lorlerex.dali.dto.configuration.filter;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.List;

/**
 * FilterDTO
 *
 */
public abstract class AbstractFilterDTOBean extends BaseReferentialDTOBean implements FilterDTO {

    /** Constant <code>serialVersionUID=7089005799623176291L</code> */
    private static final long serialVersionUID = 7089005799623176291L;

    /**
     * Null until set, since the boxed type lets a caller leave the type unassigned.
     */
    protected Integer filterTypeId;

    /**
     * Starts false until setFilterLoaded is called.
     */
    protected boolean filterLoaded;

    protected List<? extends QuadrigeBean> elements;

    /**
     * <p>Constructor for AbstractFilterDTOBean.</p>
     */
    public AbstractFilterDTOBean() {
    }

    /** {@inheritDoc} */
    public Integer getFilterTypeId() {
        return this.filterTypeId;
    }

    /** {@inheritDoc} */
    public void setFilterTypeId(Integer filterTypeId) {
        Integer oldValue = getFilterTypeId();
        this.filterTypeId = filterTypeId;
        firePropertyChange(PROPERTY_FILTER_TYPE_ID, oldValue, filterTypeId);
    }

    /** {@inheritDoc} */
    public boolean isFilterLoaded() {
        return this.filterLoaded;
    }

    /** {@inheritDoc} */
    public void setFilterLoaded(boolean filterLoaded) {
        boolean oldValue = isFilterLoaded();
        this.filterLoaded = filterLoaded;
        firePropertyChange(PROPERTY_FILTER_LOADED, oldValue, filterLoaded);
    }

    /** {@inheritDoc} */
    public List<? extends QuadrigeBean> getElements() {
        return this.elements;
    }

    /** {@inheritDoc} */
    public void setElements(List<? extends QuadrigeBean> elements) {
        List<? extends QuadrigeBean> oldValue = getElements();
        // Keeps the given list reference, null included, rather than a copy.
        this.elements = elements;
        firePropertyChange(PROPERTY_ELEMENTS, oldValue, elements);
    }
}

package fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the choice of a stored filter in a search menu.
 */
public class ApplyFilterUIModel extends AbstractBeanUIModel {

    /**
     * Must equal the property name given to the combo's setProperty, or the choice is not written
     * here.
     */
    public static final String PROPERTY_FILTER = "filter";

    private FilterDTO filter;

    /** The chosen filter, or null for none. */
    public FilterDTO getFilter() {
        return filter;
    }

    public void setFilter(FilterDTO filter) {
        FilterDTO oldValue = this.filter;
        this.filter = filter;
        // The combo and other listeners follow the choice through this event.
        firePropertyChange(PROPERTY_FILTER, oldValue, filter);
    }
}

package fr.lorlerex.dali.ui.swing.content.manage.filter.element;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the elements of the filter being edited: the elements chosen in the double list, and
 * whether a filter is being edited at all.
 */
public class FilterElementUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_ELEMENTS = "elements";
    public static final String PROPERTY_ENABLED = "enabled";

    /**
     * Starts empty rather than null.
     */
    private List<? extends QuadrigeBean> elements = new ArrayList<>();

    /**
     * False until a filter is selected for editing.
     */
    private boolean enabled;

    public List<? extends QuadrigeBean> getElements() {
        return elements;
    }

    public void setElements(List<? extends QuadrigeBean> elements) {
        List<? extends QuadrigeBean> oldValue = this.elements;
        // Null becomes an empty list, so getElements and the listeners never see null.
        this.elements = elements == null ? new ArrayList<>() : elements;
        firePropertyChange(PROPERTY_ELEMENTS, oldValue, this.elements);
    }

    /** True while a filter is being edited. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        boolean oldValue = this.enabled;
        this.enabled = enabled;
        firePropertyChange(PROPERTY_ENABLED, oldValue, enabled);
    }
}

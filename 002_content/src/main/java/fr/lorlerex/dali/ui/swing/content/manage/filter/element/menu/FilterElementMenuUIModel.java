package fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the plain search of a kind's referential in the elements of a filter: the searched name
 * and the results.
 */
public class FilterElementMenuUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_RESULTS = "results";

    private String name;

    private List<? extends BaseReferentialDTO> results = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    /** The entries found by the last search. */
    public List<? extends BaseReferentialDTO> getResults() {
        return results;
    }

    public void setResults(List<? extends BaseReferentialDTO> results) {
        this.results = results;
        // A new search always shows its results, even when they equal the previous ones.
        firePropertyChange(PROPERTY_RESULTS, null, results);
    }
}

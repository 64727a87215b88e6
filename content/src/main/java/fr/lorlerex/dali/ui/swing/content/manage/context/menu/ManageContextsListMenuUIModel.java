package fr.lorlerex.dali.ui.swing.content.manage.context.menu;

import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the contexts search menu: the context searched (all of them when null) and the results.
 */
public class ManageContextsListMenuUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_CONTEXT = "context";
    public static final String PROPERTY_RESULTS = "results";

    private ContextDTO context;

    /**
     * Empty at first, so readers get no results rather than null until a search runs.
     */
    private List<ContextDTO> results = new ArrayList<>();

    public ContextDTO getContext() {
        return context;
    }

    public void setContext(ContextDTO context) {
        ContextDTO oldValue = this.context;
        this.context = context;
        firePropertyChange(PROPERTY_CONTEXT, oldValue, context);
    }

    /** The contexts found by the last search. */
    public List<ContextDTO> getResults() {
        // Returns the list held, not a copy.
        return results;
    }

    public void setResults(List<ContextDTO> results) {
        this.results = results;
        // A new search always shows its results, even when they equal the previous ones.
        firePropertyChange(PROPERTY_RESULTS, null, results);
    }
}

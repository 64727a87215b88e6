package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the models of the referential search menus: the status criterion (each menu adds its
 * own criteria) and the entries that the last search found.
 *
 * @param <B> the kind of entries
 */
public abstract class AbstractReferentialMenuUIModel<B extends BaseReferentialDTO> extends AbstractBeanUIModel {

    public static final String PROPERTY_STATUS = "status";
    public static final String PROPERTY_RESULTS = "results";

    private StatusDTO status;

    /**
     * Starts empty rather than null.
     */
    private List<B> results = new ArrayList<>();

    public StatusDTO getStatus() {
        return status;
    }

    public void setStatus(StatusDTO status) {
        StatusDTO oldValue = this.status;
        this.status = status;
        firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }

    /** The entries that the last search found. */
    public List<B> getResults() {
        return results;
    }

    public void setResults(List<B> results) {
        // The list is kept as given.
        this.results = results;
        // Fired even when the same entries (equal by id) are found: the screen shows them as stored.
        firePropertyChange(PROPERTY_RESULTS, null, results);
    }

    /** Empties the criteria. */
    public void clear() {
        // Only the status is reset here; the results stay until the next search.
        setStatus(null);
    }
}

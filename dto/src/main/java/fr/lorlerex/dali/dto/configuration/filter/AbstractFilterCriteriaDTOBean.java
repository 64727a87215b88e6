/*
 * Holds the strictName flag and results list shared by filter criteria beans, and reports each
 * change through the inherited firePropertyChange. Each setter reads the old value through its
 * getter before assigning, which keeps the reported old value correct.
 */
package fr.lorlerex.dali.dto.configuration.filter;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.List;

public abstract class AbstractFilterCriteriaDTOBean extends BaseReferentialDTOBean implements FilterCriteriaDTO {

    /** Constant <code>serialVersionUID=7234245758099350068L</code> */
    private static final long serialVersionUID = 7234245758099350068L;

    /**
     * Defaults to false until setStrictName is called.
     */
    protected boolean strictName;

    protected List<? extends QuadrigeBean> results;

    /**
     * <p>Constructor for AbstractFilterCriteriaDTOBean.</p>
     */
    public AbstractFilterCriteriaDTOBean() {
    }

    /** {@inheritDoc} */
    @Override
    public boolean isStrictName() {
        return strictName;
    }

    /** {@inheritDoc} */
    @Override
    public void setStrictName(boolean strictName) {
        boolean oldValue = isStrictName();
        this.strictName = strictName;
        firePropertyChange(PROPERTY_STRICT_NAME, oldValue, strictName);
    }

    /** {@inheritDoc} */
    @Override
    public List<? extends QuadrigeBean> getResults() {
        return results;
    }

    /** {@inheritDoc} */
    @Override
    public void setResults(List<? extends QuadrigeBean> results) {
        List<? extends QuadrigeBean> oldValue = getResults();
        // Stores the caller's list itself, with no null check, so later edits to that list fire no
        // event from here.
        this.results = results;
        firePropertyChange(PROPERTY_RESULTS, oldValue, results);
    }
}

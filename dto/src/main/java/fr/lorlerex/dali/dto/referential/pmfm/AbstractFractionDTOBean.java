/*
 * Holds a fraction's description and its list of matrices as a bean. Each setter reads the old
 * value through the getter, stores the new one, and then fires the matching FractionDTO property
 * change. The matrices list is created lazily, so a fresh bean returns an empty list from
 * getMatrices instead of null.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.LinkedList;
import java.util.List;

/**
 * Bean of {@link FractionDTO}; fires a property change on each setter.
 */
public abstract class AbstractFractionDTOBean extends BaseReferentialDTOBean implements FractionDTO {

    private static final long serialVersionUID = 2899650352057338560L;

    protected String description;

    /** Created as a LinkedList by its getter on first use. */
    protected List<MatrixDTO> matrices;

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }

    @Override
    public List<MatrixDTO> getMatrices() {
        if (matrices == null) {
            matrices = new LinkedList<>();
        }
        return matrices;
    }

    @Override
    public void setMatrices(List<MatrixDTO> matrices) {
        // Because the old value comes from getMatrices, it is an empty list rather than null when
        // nothing was set before. The caller's list is then stored as given, not copied.
        List<MatrixDTO> oldValue = getMatrices();
        this.matrices = matrices;
        firePropertyChange(PROPERTY_MATRICES, oldValue, matrices);
    }
}

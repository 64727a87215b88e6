/*
 * Holds a matrix's description and its fractions list as a bean. getFractions creates the list
 * lazily, and the add, remove and contains methods all call it. The size and empty tests read the
 * field directly, so they never create the list. Each change fires a MatrixDTO property change.
 * Adding a fraction here leaves that fraction's own matrices list untouched.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean of {@link MatrixDTO}; fires a property change on each setter.
 */
public abstract class AbstractMatrixDTOBean extends BaseReferentialDTOBean implements MatrixDTO {

    private static final long serialVersionUID = 4162777847322610564L;

    protected String description;

    /** Collections are created as LinkedList by their getter on first use. */
    protected List<FractionDTO> fractions;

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
    public FractionDTO getFractions(int index) {
        // Passes the raw field to the inherited getChild, so a list that was never created reaches
        // it as null.
        return getChild(fractions, index);
    }

    @Override
    public boolean isFractionsEmpty() {
        return fractions == null || fractions.isEmpty();
    }

    @Override
    public int sizeFractions() {
        return fractions == null ? 0 : fractions.size();
    }

    @Override
    public void addFractions(FractionDTO fractions) {
        // The parameter shadows the field, so the list is reached through getFractions. The event
        // carries null as the old value and the added fraction as the new value.
        getFractions().add(fractions);
        firePropertyChange(PROPERTY_FRACTIONS, null, fractions);
    }

    @Override
    public void addAllFractions(Collection<FractionDTO> fractions) {
        getFractions().addAll(fractions);
        firePropertyChange(PROPERTY_FRACTIONS, null, fractions);
    }

    @Override
    public boolean removeFractions(FractionDTO fractions) {
        // LinkedList.remove drops only the first equal element, and no event fires when nothing
        // matched.
        boolean removed = getFractions().remove(fractions);
        if (removed) {
            firePropertyChange(PROPERTY_FRACTIONS, fractions, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllFractions(Collection<FractionDTO> fractions) {
        // Example: list [a, b, c] with argument {b, x} leaves [a, c] and returns true. The event's
        // old value is the whole argument, x included.
        boolean removed = getFractions().removeAll(fractions);
        if (removed) {
            firePropertyChange(PROPERTY_FRACTIONS, fractions, null);
        }
        return removed;
    }

    @Override
    public boolean containsFractions(FractionDTO fractions) {
        return getFractions().contains(fractions);
    }

    @Override
    public boolean containsAllFractions(Collection<FractionDTO> fractions) {
        return getFractions().containsAll(fractions);
    }

    @Override
    public List<FractionDTO> getFractions() {
        if (fractions == null) {
            fractions = new LinkedList<>();
        }
        return fractions;
    }

    @Override
    public void setFractions(List<FractionDTO> fractions) {
        List<FractionDTO> oldValue = getFractions();
        this.fractions = fractions;
        firePropertyChange(PROPERTY_FRACTIONS, oldValue, fractions);
    }
}

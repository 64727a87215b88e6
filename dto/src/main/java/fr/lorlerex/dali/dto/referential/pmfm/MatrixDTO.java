/*
 * Declares a matrix's description and its list of fractions. The list can be reached whole, or
 * through the indexed get, size, empty-test, add, remove and contains methods. PROPERTY_FRACTIONS
 * names the list property.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Collection;
import java.util.List;

/**
 * The matrix (support) that is sampled, with the fractions it allows.
 */
public interface MatrixDTO extends BaseReferentialDTO {

    String PROPERTY_DESCRIPTION = "description";

    String PROPERTY_FRACTIONS = "fractions";

    String getDescription();

    void setDescription(String description);

    FractionDTO getFractions(int index);

    boolean isFractionsEmpty();

    int sizeFractions();

    void addFractions(FractionDTO fractions);

    void addAllFractions(Collection<FractionDTO> fractions);

    boolean removeFractions(FractionDTO fractions);

    boolean removeAllFractions(Collection<FractionDTO> fractions);

    boolean containsFractions(FractionDTO fractions);

    boolean containsAllFractions(Collection<FractionDTO> fractions);

    /**
     * FractionDTO has a matrices list of its own, so a matrix and a fraction each hold their link
     * separately.
     */
    List<FractionDTO> getFractions();

    void setFractions(List<FractionDTO> fractions);
}

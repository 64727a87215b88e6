package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.List;

/**
 * The fraction of a matrix that is analysed.
 */
public interface FractionDTO extends BaseReferentialDTO {

    /**
     * Name of the change event for this property. It is kept equal to the bean property name so
     * listeners keyed by name find it.
     */
    String PROPERTY_DESCRIPTION = "description";

    String PROPERTY_MATRICES = "matrices";

    String getDescription();

    void setDescription(String description);

    /** The matrices that allow this fraction. */
    List<MatrixDTO> getMatrices();

    void setMatrices(List<MatrixDTO> matrices);
}

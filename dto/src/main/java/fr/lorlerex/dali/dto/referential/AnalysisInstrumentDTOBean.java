package fr.lorlerex.dali.dto.referential;

/**
 * Default implementation of {@link AnalysisInstrumentDTO}.
 */
public class AnalysisInstrumentDTOBean extends AbstractAnalysisInstrumentDTOBean {

    /**
     * Kept fixed so earlier serialized instances keep deserializing.
     */
    private static final long serialVersionUID = 4589986186980373691L;
}

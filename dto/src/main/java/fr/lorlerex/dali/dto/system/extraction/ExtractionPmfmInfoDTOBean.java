package fr.lorlerex.dali.dto.system.extraction;

/**
 * The extraction PMFM info bean.
 */
public class ExtractionPmfmInfoDTOBean extends AbstractExtractionPmfmInfoDTOBean {

    /**
     * Kept fixed so serialized PMFM infos stay readable after this class changes.
     */
    private static final long serialVersionUID = 3188193238088342095L;
}

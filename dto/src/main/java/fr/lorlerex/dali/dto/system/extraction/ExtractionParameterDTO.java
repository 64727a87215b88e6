/*
 * Declares the output settings of an extraction: a fill-zero flag, PMFM presets that each keep
 * their chosen qualitative values, and the PMFMs to write. Each list has the same family of
 * accessors (indexed get, size and emptiness checks, single and bulk add, remove and contains, and
 * whole-list get and set), plus its own property name for change events.
 */
package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.Collection;
import java.util.List;

/**
 * The output settings of an extraction.
 */
public interface ExtractionParameterDTO extends QuadrigeBean {

    String PROPERTY_FILL_ZERO = "fillZero";

    String PROPERTY_PMFM_PRESETS = "pmfmPresets";

    String PROPERTY_PMFM_RESULTS = "pmfmResults";

    /**
     * Writes 0 where a selected PMFM has no value.
     */
    boolean isFillZero();

    void setFillZero(boolean fillZero);

    /**
     * The qualitative values kept for each preset PMFM.
     */
    PmfmPresetDTO getPmfmPresets(int index);

    boolean isPmfmPresetsEmpty();

    int sizePmfmPresets();

    void addPmfmPresets(PmfmPresetDTO pmfmPresets);

    void addAllPmfmPresets(Collection<PmfmPresetDTO> pmfmPresets);

    /**
     * Returns whether the preset was found and removed, so callers can tell a no-op from a real
     * change.
     */
    boolean removePmfmPresets(PmfmPresetDTO pmfmPresets);

    boolean removeAllPmfmPresets(Collection<PmfmPresetDTO> pmfmPresets);

    boolean containsPmfmPresets(PmfmPresetDTO pmfmPresets);

    boolean containsAllPmfmPresets(Collection<PmfmPresetDTO> pmfmPresets);

    List<PmfmPresetDTO> getPmfmPresets();

    void setPmfmPresets(List<PmfmPresetDTO> pmfmPresets);

    /**
     * The PMFMs written to the output.
     */
    PmfmDTO getPmfmResults(int index);

    boolean isPmfmResultsEmpty();

    int sizePmfmResults();

    void addPmfmResults(PmfmDTO pmfmResults);

    void addAllPmfmResults(Collection<PmfmDTO> pmfmResults);

    boolean removePmfmResults(PmfmDTO pmfmResults);

    boolean removeAllPmfmResults(Collection<PmfmDTO> pmfmResults);

    boolean containsPmfmResults(PmfmDTO pmfmResults);

    boolean containsAllPmfmResults(Collection<PmfmDTO> pmfmResults);

    /**
     * In AbstractExtractionParameterDTOBean this creates the list on the first call, so that
     * implementation never returns null here.
     */
    List<PmfmDTO> getPmfmResults();

    void setPmfmResults(List<PmfmDTO> pmfmResults);

}

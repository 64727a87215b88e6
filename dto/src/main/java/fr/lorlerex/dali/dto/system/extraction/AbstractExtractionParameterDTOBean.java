/*
 * Holds the output settings of an extraction: the fill-zero flag, the list of PMFM presets and the
 * list of PMFMs written out. Both lists follow one pattern. The field stays null until its getter
 * creates an empty LinkedList, the size and emptiness checks read the field without creating it,
 * and every other collection method goes through the getter. Each change to a list fires that
 * list's own property after the change, so listeners of one list never receive events from the
 * other.
 */
package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Fields and change events of ExtractionParameterDTO. Setters fire old and new values; collections
 * are created as LinkedList on first read.
 */
public abstract class AbstractExtractionParameterDTOBean extends QuadrigeAbstractBean implements ExtractionParameterDTO {

    private static final long serialVersionUID = 1405952277369244070L;

    /**
     * A Java boolean field defaults to false, so a new bean does not write zeros for missing
     * values.
     */
    protected boolean fillZero;

    protected List<PmfmPresetDTO> pmfmPresets;

    protected List<PmfmDTO> pmfmResults;

    @Override
    public boolean isFillZero() {
        return fillZero;
    }

    @Override
    public void setFillZero(boolean fillZero) {
        boolean oldValue = isFillZero();
        this.fillZero = fillZero;
        firePropertyChange(PROPERTY_FILL_ZERO, oldValue, fillZero);
    }

    @Override
    public PmfmPresetDTO getPmfmPresets(int index) {
        // Passes the raw list, still null if it was never read or set, to getChild instead of the
        // lazily created one.
        return getChild(pmfmPresets, index);
    }

    @Override
    public boolean isPmfmPresetsEmpty() {
        return pmfmPresets == null || pmfmPresets.isEmpty();
    }

    @Override
    public int sizePmfmPresets() {
        return pmfmPresets == null ? 0 : pmfmPresets.size();
    }

    @Override
    public void addPmfmPresets(PmfmPresetDTO pmfmPresets) {
        getPmfmPresets().add(pmfmPresets);
        // Fires every time, with null as the old value and the added preset as the new one, since
        // LinkedList.add always accepts, duplicates included.
        firePropertyChange(PROPERTY_PMFM_PRESETS, null, pmfmPresets);
    }

    @Override
    public void addAllPmfmPresets(Collection<PmfmPresetDTO> pmfmPresets) {
        getPmfmPresets().addAll(pmfmPresets);
        firePropertyChange(PROPERTY_PMFM_PRESETS, null, pmfmPresets);
    }

    @Override
    public boolean removePmfmPresets(PmfmPresetDTO pmfmPresets) {
        boolean removed = getPmfmPresets().remove(pmfmPresets);
        if (removed) {
            // Only a removal that found the preset, matched by equals, fires, with the preset as
            // the old value and null as the new one.
            firePropertyChange(PROPERTY_PMFM_PRESETS, pmfmPresets, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllPmfmPresets(Collection<PmfmPresetDTO> pmfmPresets) {
        boolean removed = getPmfmPresets().removeAll(pmfmPresets);
        if (removed) {
            // Reports the whole argument as the old value even if only part of it was present, and
            // fires nothing when no element matched.
            firePropertyChange(PROPERTY_PMFM_PRESETS, pmfmPresets, null);
        }
        return removed;
    }

    @Override
    public boolean containsPmfmPresets(PmfmPresetDTO pmfmPresets) {
        return getPmfmPresets().contains(pmfmPresets);
    }

    @Override
    public boolean containsAllPmfmPresets(Collection<PmfmPresetDTO> pmfmPresets) {
        // Creates the empty list as a side effect when none exists yet.
        return getPmfmPresets().containsAll(pmfmPresets);
    }

    @Override
    public List<PmfmPresetDTO> getPmfmPresets() {
        if (pmfmPresets == null) {
            pmfmPresets = new LinkedList<>();
        }
        return pmfmPresets;
    }

    @Override
    public void setPmfmPresets(List<PmfmPresetDTO> pmfmPresets) {
        // Going through the getter means that the first set on a fresh bean reports an empty list
        // as the old value; storing null lets the next read start a new empty list.
        List<PmfmPresetDTO> oldValue = getPmfmPresets();
        this.pmfmPresets = pmfmPresets;
        firePropertyChange(PROPERTY_PMFM_PRESETS, oldValue, pmfmPresets);
    }

    @Override
    public PmfmDTO getPmfmResults(int index) {
        return getChild(pmfmResults, index);
    }

    @Override
    public boolean isPmfmResultsEmpty() {
        return pmfmResults == null || pmfmResults.isEmpty();
    }

    @Override
    public int sizePmfmResults() {
        return pmfmResults == null ? 0 : pmfmResults.size();
    }

    @Override
    public void addPmfmResults(PmfmDTO pmfmResults) {
        getPmfmResults().add(pmfmResults);
        firePropertyChange(PROPERTY_PMFM_RESULTS, null, pmfmResults);
    }

    @Override
    public void addAllPmfmResults(Collection<PmfmDTO> pmfmResults) {
        getPmfmResults().addAll(pmfmResults);
        // Same as for presets: the event carries the argument collection and fires even if that
        // collection was empty.
        firePropertyChange(PROPERTY_PMFM_RESULTS, null, pmfmResults);
    }

    @Override
    public boolean removePmfmResults(PmfmDTO pmfmResults) {
        boolean removed = getPmfmResults().remove(pmfmResults);
        if (removed) {
            firePropertyChange(PROPERTY_PMFM_RESULTS, pmfmResults, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllPmfmResults(Collection<PmfmDTO> pmfmResults) {
        boolean removed = getPmfmResults().removeAll(pmfmResults);
        if (removed) {
            firePropertyChange(PROPERTY_PMFM_RESULTS, pmfmResults, null);
        }
        return removed;
    }

    @Override
    public boolean containsPmfmResults(PmfmDTO pmfmResults) {
        return getPmfmResults().contains(pmfmResults);
    }

    @Override
    public boolean containsAllPmfmResults(Collection<PmfmDTO> pmfmResults) {
        return getPmfmResults().containsAll(pmfmResults);
    }

    @Override
    public List<PmfmDTO> getPmfmResults() {
        if (pmfmResults == null) {
            pmfmResults = new LinkedList<>();
        }
        return pmfmResults;
    }

    @Override
    public void setPmfmResults(List<PmfmDTO> pmfmResults) {
        List<PmfmDTO> oldValue = getPmfmResults();
        this.pmfmResults = pmfmResults;
        firePropertyChange(PROPERTY_PMFM_RESULTS, oldValue, pmfmResults);
    }
}

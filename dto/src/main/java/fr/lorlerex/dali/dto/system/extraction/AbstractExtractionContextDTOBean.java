/*
 * Carries the state of one extraction run: the extraction being run, the output file, and an
 * ordered list of per-PMFM output details. The list is created as an empty LinkedList the first
 * time getPmfmInfos() is called. The size and emptiness checks read the raw field so that they
 * never create it, while add, remove and contains go through the getter. Every mutation of the
 * list fires PROPERTY_PMFM_INFOS after the list has changed.
 */
package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.io.File;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Fields and change events of ExtractionContextDTO. Setters fire old and new values; collections
 * are created as LinkedList on first read.
 */
public abstract class AbstractExtractionContextDTOBean extends QuadrigeAbstractBean implements ExtractionContextDTO {

    private static final long serialVersionUID = 1428483161234542561L;

    protected ExtractionDTO extraction;

    protected File outputFile;

    protected List<ExtractionPmfmInfoDTO> pmfmInfos;

    @Override
    public ExtractionDTO getExtraction() {
        return extraction;
    }

    @Override
    public void setExtraction(ExtractionDTO extraction) {
        ExtractionDTO oldValue = getExtraction();
        this.extraction = extraction;
        firePropertyChange(PROPERTY_EXTRACTION, oldValue, extraction);
    }

    @Override
    public File getOutputFile() {
        return outputFile;
    }

    @Override
    public void setOutputFile(File outputFile) {
        File oldValue = getOutputFile();
        this.outputFile = outputFile;
        firePropertyChange(PROPERTY_OUTPUT_FILE, oldValue, outputFile);
    }

    @Override
    public ExtractionPmfmInfoDTO getPmfmInfos(int index) {
        // Hands getChild the raw field, which stays null until the list has been read or set,
        // rather than the lazily created list.
        return getChild(pmfmInfos, index);
    }

    @Override
    public boolean isPmfmInfosEmpty() {
        return pmfmInfos == null || pmfmInfos.isEmpty();
    }

    @Override
    public int sizePmfmInfos() {
        return pmfmInfos == null ? 0 : pmfmInfos.size();
    }

    @Override
    public void addPmfmInfos(ExtractionPmfmInfoDTO pmfmInfos) {
        getPmfmInfos().add(pmfmInfos);
        firePropertyChange(PROPERTY_PMFM_INFOS, null, pmfmInfos);
    }

    @Override
    public void addAllPmfmInfos(Collection<ExtractionPmfmInfoDTO> pmfmInfos) {
        getPmfmInfos().addAll(pmfmInfos);
        // Fires with the argument collection itself as the new value, and fires even when that
        // collection is empty and nothing was added.
        firePropertyChange(PROPERTY_PMFM_INFOS, null, pmfmInfos);
    }

    @Override
    public boolean removePmfmInfos(ExtractionPmfmInfoDTO pmfmInfos) {
        boolean removed = getPmfmInfos().remove(pmfmInfos);
        if (removed) {
            firePropertyChange(PROPERTY_PMFM_INFOS, pmfmInfos, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllPmfmInfos(Collection<ExtractionPmfmInfoDTO> pmfmInfos) {
        boolean removed = getPmfmInfos().removeAll(pmfmInfos);
        if (removed) {
            // The old value is the whole argument collection, not only the elements that were
            // actually in the list; nothing fires when none was removed.
            firePropertyChange(PROPERTY_PMFM_INFOS, pmfmInfos, null);
        }
        return removed;
    }

    @Override
    public boolean containsPmfmInfos(ExtractionPmfmInfoDTO pmfmInfos) {
        return getPmfmInfos().contains(pmfmInfos);
    }

    @Override
    public boolean containsAllPmfmInfos(Collection<ExtractionPmfmInfoDTO> pmfmInfos) {
        return getPmfmInfos().containsAll(pmfmInfos);
    }

    @Override
    public List<ExtractionPmfmInfoDTO> getPmfmInfos() {
        if (pmfmInfos == null) {
            pmfmInfos = new LinkedList<>();
        }
        return pmfmInfos;
    }

    @Override
    public void setPmfmInfos(List<ExtractionPmfmInfoDTO> pmfmInfos) {
        // Because the old value comes through the getter, a bean whose list was never read reports
        // a freshly created empty LinkedList, not null. Passing null clears the field, and the
        // next read creates a new empty list.
        List<ExtractionPmfmInfoDTO> oldValue = getPmfmInfos();
        this.pmfmInfos = pmfmInfos;
        firePropertyChange(PROPERTY_PMFM_INFOS, oldValue, pmfmInfos);
    }
}

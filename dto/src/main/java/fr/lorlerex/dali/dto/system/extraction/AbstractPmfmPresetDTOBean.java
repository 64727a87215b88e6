/*
 * Ties one PMFM to the list of its qualitative values chosen for an extraction. The value list
 * stays null until getQualitativeValues() creates an empty LinkedList. The size and emptiness
 * checks read the field directly so they never create it, while add, remove and contains go
 * through the getter. Every list change fires PROPERTY_QUALITATIVE_VALUES after the list has
 * changed. Nothing here checks that an added value belongs to the PMFM held.
 */
package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Fields and change events of PmfmPresetDTO. Setters fire old and new values; collections
 * are created as LinkedList on first read.
 */
public abstract class AbstractPmfmPresetDTOBean extends QuadrigeAbstractBean implements PmfmPresetDTO {

    private static final long serialVersionUID = 2654810410803787934L;

    protected PmfmDTO pmfm;

    protected List<QualitativeValueDTO> qualitativeValues;

    @Override
    public PmfmDTO getPmfm() {
        return pmfm;
    }

    @Override
    public void setPmfm(PmfmDTO pmfm) {
        PmfmDTO oldValue = getPmfm();
        this.pmfm = pmfm;
        firePropertyChange(PROPERTY_PMFM, oldValue, pmfm);
    }

    @Override
    public QualitativeValueDTO getQualitativeValues(int index) {
        // Uses the raw field, null until the list is read or set, rather than the lazily created
        // list.
        return getChild(qualitativeValues, index);
    }

    @Override
    public boolean isQualitativeValuesEmpty() {
        return qualitativeValues == null || qualitativeValues.isEmpty();
    }

    @Override
    public int sizeQualitativeValues() {
        return qualitativeValues == null ? 0 : qualitativeValues.size();
    }

    @Override
    public void addQualitativeValues(QualitativeValueDTO qualitativeValues) {
        getQualitativeValues().add(qualitativeValues);
        // Fires every time, since LinkedList.add always accepts, with null as the old value and
        // the added value as the new one.
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, null, qualitativeValues);
    }

    @Override
    public void addAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        getQualitativeValues().addAll(qualitativeValues);
        // Fires with the argument collection as the new value, even when that collection is empty.
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, null, qualitativeValues);
    }

    @Override
    public boolean removeQualitativeValues(QualitativeValueDTO qualitativeValues) {
        boolean removed = getQualitativeValues().remove(qualitativeValues);
        if (removed) {
            firePropertyChange(PROPERTY_QUALITATIVE_VALUES, qualitativeValues, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        boolean removed = getQualitativeValues().removeAll(qualitativeValues);
        if (removed) {
            // The old value is the whole argument collection, not only what was removed; no event
            // fires when nothing matched.
            firePropertyChange(PROPERTY_QUALITATIVE_VALUES, qualitativeValues, null);
        }
        return removed;
    }

    @Override
    public boolean containsQualitativeValues(QualitativeValueDTO qualitativeValues) {
        return getQualitativeValues().contains(qualitativeValues);
    }

    @Override
    public boolean containsAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        return getQualitativeValues().containsAll(qualitativeValues);
    }

    @Override
    public List<QualitativeValueDTO> getQualitativeValues() {
        if (qualitativeValues == null) {
            qualitativeValues = new LinkedList<>();
        }
        return qualitativeValues;
    }

    @Override
    public void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues) {
        // On a fresh bean this reports a newly created empty list as the old value; storing null
        // lets the next read create a new empty list.
        List<QualitativeValueDTO> oldValue = getQualitativeValues();
        this.qualitativeValues = qualitativeValues;
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, oldValue, qualitativeValues);
    }
}

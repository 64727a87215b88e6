/*
 * Records which target value ids are allowed for one source PMFM and source value, with an empty
 * target set meaning no restriction. The set returned by getTargetValues is the object's own, so
 * adding to or removing from it changes the restriction directly.
 */
package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped;

import java.util.HashSet;
import java.util.Set;

public class AllowedValues {

    private int sourcePmfmId;
    private Integer sourceValueId;
    private HashSet<Integer> targetValues;

    /**
     * Copies the given set, so later changes to the caller's set do not reach this object; a null
     * set throws NullPointerException.
     */
    public AllowedValues(int sourcePmfmId, int sourceValueId, Set<Integer> targetValues) {
        this.sourcePmfmId = sourcePmfmId;
        this.sourceValueId = sourceValueId;
        this.targetValues = new HashSet<>(targetValues);
    }

    /**
     * Starts with an empty set, which means every value is allowed, and unlike the other
     * constructor accepts a null source value id.
     */
    public AllowedValues(int sourcePmfmId, Integer sourceValueId) {
        this.sourcePmfmId = sourcePmfmId;
        this.sourceValueId = sourceValueId;
        this.targetValues = new HashSet<>();
    }

    // An empty target set means every value is allowed
    public boolean isAllAllowed() {
        return targetValues.isEmpty();
    }

    /**
     * Drops every listed target, after which isAllAllowed returns true.
     */
    public void setAllAllowed() {
        targetValues.clear();
    }

    public int getSourcePmfmId() {
        return sourcePmfmId;
    }

    public void setSourcePmfmId(int sourcePmfmId) {
        this.sourcePmfmId = sourcePmfmId;
    }

    public Integer getSourceValueId() {
        return sourceValueId;
    }

    public void setSourceValueId(Integer sourceValueId) {
        this.sourceValueId = sourceValueId;
    }

    public HashSet<Integer> getTargetValues() {
        return targetValues;
    }

}

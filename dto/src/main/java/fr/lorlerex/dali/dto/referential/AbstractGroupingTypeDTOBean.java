/*
 * Holds a grouping type's list of groupings and reports additions, removals and replacements to
 * listeners, all under one groupings name. getGroupings creates the list lazily. The size and
 * emptiness checks read the field directly, so they never create the list, while add, remove and
 * contains go through the getter and do create it.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean of {@link GroupingTypeDTO}; fires a property change on each setter.
 */
public abstract class AbstractGroupingTypeDTOBean extends BaseReferentialDTOBean implements GroupingTypeDTO {

    private static final long serialVersionUID = 1643203453289340831L;

    /** Collections are created as LinkedList by their getter on first use. */
    protected List<GroupingDTO> groupings;

    @Override
    public GroupingDTO getGroupings(int index) {
        return getChild(groupings, index);
    }

    @Override
    public boolean isGroupingsEmpty() {
        return groupings == null || groupings.isEmpty();
    }

    @Override
    public int sizeGroupings() {
        return groupings == null ? 0 : groupings.size();
    }

    @Override
    public void addGroupings(GroupingDTO groupings) {
        // Fires null as the old value and the added grouping as the new one. A LinkedList accepts
        // duplicates and null, so adding the same grouping twice holds it twice.
        getGroupings().add(groupings);
        firePropertyChange(PROPERTY_GROUPINGS, null, groupings);
    }

    @Override
    public void addAllGroupings(Collection<GroupingDTO> groupings) {
        getGroupings().addAll(groupings);
        firePropertyChange(PROPERTY_GROUPINGS, null, groupings);
    }

    @Override
    public boolean removeGroupings(GroupingDTO groupings) {
        boolean removed = getGroupings().remove(groupings);
        // Fires only when something was removed. remove takes out only the first equal element, so
        // with duplicates one copy stays in the list.
        if (removed) {
            firePropertyChange(PROPERTY_GROUPINGS, groupings, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllGroupings(Collection<GroupingDTO> groupings) {
        boolean removed = getGroupings().removeAll(groupings);
        if (removed) {
            firePropertyChange(PROPERTY_GROUPINGS, groupings, null);
        }
        return removed;
    }

    @Override
    public boolean containsGroupings(GroupingDTO groupings) {
        return getGroupings().contains(groupings);
    }

    @Override
    public boolean containsAllGroupings(Collection<GroupingDTO> groupings) {
        return getGroupings().containsAll(groupings);
    }

    @Override
    public List<GroupingDTO> getGroupings() {
        if (groupings == null) {
            groupings = new LinkedList<>();
        }
        return groupings;
    }

    @Override
    public void setGroupings(List<GroupingDTO> groupings) {
        // Calling the getter here creates an empty list when the field is null, so oldValue is
        // never null. The passed list is then stored as is and shared with the caller. Passing
        // null resets the field, so the next read creates a fresh LinkedList.
        List<GroupingDTO> oldValue = getGroupings();
        this.groupings = groupings;
        firePropertyChange(PROPERTY_GROUPINGS, oldValue, groupings);
    }
}

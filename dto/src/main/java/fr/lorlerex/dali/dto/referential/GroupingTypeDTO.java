/*
 * Declares a grouping type that owns a list of GroupingDTO entries. The list can be handled whole
 * through getGroupings and setGroupings, or one item at a time through the indexed get, size,
 * empty-test, add, remove and contains methods. PROPERTY_GROUPINGS names the list property.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Collection;
import java.util.List;

/**
 * A kind of location grouping, with the groupings of that kind.
 */
public interface GroupingTypeDTO extends BaseReferentialDTO {

    String PROPERTY_GROUPINGS = "groupings";

    GroupingDTO getGroupings(int index);

    boolean isGroupingsEmpty();

    int sizeGroupings();

    void addGroupings(GroupingDTO groupings);

    void addAllGroupings(Collection<GroupingDTO> groupings);

    boolean removeGroupings(GroupingDTO groupings);

    boolean removeAllGroupings(Collection<GroupingDTO> groupings);

    boolean containsGroupings(GroupingDTO groupings);

    boolean containsAllGroupings(Collection<GroupingDTO> groupings);

    List<GroupingDTO> getGroupings();

    void setGroupings(List<GroupingDTO> groupings);
}

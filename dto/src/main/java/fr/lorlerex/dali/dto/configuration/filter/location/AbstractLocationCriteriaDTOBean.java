/*
 * Extends the shared filter criteria, with strictName and results, by a label, a grouping type, a
 * grouping and a program, each a bound property. Every setter follows one order: fetch the old
 * value via the getter, assign the field, then call the inherited firePropertyChange with the
 * property name constant from LocationCriteriaDTO. The grouping type and grouping are independent
 * fields here, so setting one neither checks nor clears the other.
 */
package fr.lorlerex.dali.dto.configuration.filter.location;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.GroupingTypeDTO;

/**
 * LocationCriteriaDTOBean DTO object.
 */
public abstract class AbstractLocationCriteriaDTOBean extends FilterCriteriaDTOBean implements LocationCriteriaDTO {

    /** Constant <code>serialVersionUID=7077515881691165284L</code> */
    private static final long serialVersionUID = 7077515881691165284L;

    protected String label;

    /**
     * All four criteria fields start null, and the setters accept null.
     */
    protected GroupingTypeDTO groupingType;

    protected GroupingDTO grouping;

    protected ProgramDTO program;

    /**
     * <p>Constructor for AbstractLocationCriteriaDTOBean.</p>
     */
    public AbstractLocationCriteriaDTOBean() {
    }

    /** {@inheritDoc} */
    public String getLabel() {
        return label;
    }

    /** {@inheritDoc} */
    public void setLabel(String label) {
        // Taking the old value first keeps the event's before and after values distinct; changing
        // the label from null to some text reports null, then that text.
        String oldValue = getLabel();
        this.label = label;
        firePropertyChange(PROPERTY_LABEL, oldValue, label);
    }

    /** {@inheritDoc} */
    public GroupingTypeDTO getGroupingType() {
        return groupingType;
    }

    /** {@inheritDoc} */
    public void setGroupingType(GroupingTypeDTO groupingType) {
        GroupingTypeDTO oldValue = getGroupingType();
        this.groupingType = groupingType;
        firePropertyChange(PROPERTY_GROUPING_TYPE, oldValue, groupingType);
    }

    /** {@inheritDoc} */
    public GroupingDTO getGrouping() {
        return grouping;
    }

    /** {@inheritDoc} */
    public void setGrouping(GroupingDTO grouping) {
        GroupingDTO oldValue = getGrouping();
        this.grouping = grouping;
        firePropertyChange(PROPERTY_GROUPING, oldValue, grouping);
    }

    /** {@inheritDoc} */
    public ProgramDTO getProgram() {
        return program;
    }

    /** {@inheritDoc} */
    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = getProgram();
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }
}

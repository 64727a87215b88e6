/*
 * Holds the location search criteria as bound properties. Each setter records the old value,
 * stores the new one and fires a change under the matching PROPERTY_ constant. The handler listens
 * to these changes and reads the values when it searches. clear resets every criterion through the
 * setters, so listeners hear each reset.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.location.menu;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.GroupingTypeDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the locations menu: the label, name, grouping type, grouping and program searched.
 */
public class LocationMenuUIModel extends AbstractReferentialMenuUIModel<LocationDTO> {

    /**
     * These property names are given to firePropertyChange, and listeners must use the same names,
     * as the handler does with PROPERTY_GROUPING_TYPE.
     */
    public static final String PROPERTY_LABEL = "label";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_GROUPING_TYPE = "groupingType";
    public static final String PROPERTY_GROUPING = "grouping";
    public static final String PROPERTY_PROGRAM = "program";

    private String label;

    private String name;

    private GroupingTypeDTO groupingType;

    private GroupingDTO grouping;

    private ProgramDTO program;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        // Read before the assignment, because afterwards the old value is lost and the event would
        // carry the new value twice.
        String oldValue = this.label;
        this.label = label;
        firePropertyChange(PROPERTY_LABEL, oldValue, label);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    public GroupingTypeDTO getGroupingType() {
        return groupingType;
    }

    public void setGroupingType(GroupingTypeDTO groupingType) {
        GroupingTypeDTO oldValue = this.groupingType;
        this.groupingType = groupingType;
        firePropertyChange(PROPERTY_GROUPING_TYPE, oldValue, groupingType);
    }

    public GroupingDTO getGrouping() {
        return grouping;
    }

    public void setGrouping(GroupingDTO grouping) {
        GroupingDTO oldValue = this.grouping;
        this.grouping = grouping;
        firePropertyChange(PROPERTY_GROUPING, oldValue, grouping);
    }

    /** The program whose applied locations are searched. */
    public ProgramDTO getProgram() {
        return program;
    }

    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = this.program;
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }

    @Override
    public void clear() {
        // The superclass criteria are reset first, then each criterion of this model.
        super.clear();
        setLabel(null);
        setName(null);
        // Resetting the type first fires its change, which in the handler reloads the groupings
        // and may already clear the grouping; the next line sets the grouping to null in every
        // case.
        setGroupingType(null);
        setGrouping(null);
        setProgram(null);
    }
}

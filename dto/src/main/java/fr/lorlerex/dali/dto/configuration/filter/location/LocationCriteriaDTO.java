package fr.lorlerex.dali.dto.configuration.filter.location;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.GroupingTypeDTO;

import java.io.Serializable;

/**
 * LocationCriteriaDTO DTO.
 */
public interface LocationCriteriaDTO extends FilterCriteriaDTO, Serializable {
    
    /**
     * Each matching setter passes this constant as the changed property name. Renaming the string
     * breaks any listener registered under the old one.
     */
    public static final String PROPERTY_LABEL = "label";
    
    /**
     * groupingType and grouping are separate properties with separate events. Nothing in this
     * contract ties a grouping to its type.
     */
    public static final String PROPERTY_GROUPING_TYPE = "groupingType";
    
    public static final String PROPERTY_GROUPING = "grouping";
    
    /**
     * Fired when the program reference is replaced. Changes inside the ProgramDTO do not raise it.
     */
    public static final String PROPERTY_PROGRAM = "program";

    /**
     * <p>getLabel.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    String getLabel();

    /**
     * <p>Setter for the field <code>label</code>.</p>
     *
     * @param label a {@link java.lang.String} object.
     */
    void setLabel(String label);

    /**
     * <p>getGroupingType.</p>
     *
     * @return a {@link fr.lorlerex.dali.dto.referential.GroupingTypeDTO} object.
     */
    GroupingTypeDTO getGroupingType();

    /**
     * <p>Setter for the field <code>groupingType</code>.</p>
     *
     * @param groupingType a {@link fr.lorlerex.dali.dto.referential.GroupingTypeDTO} object.
     */
    void setGroupingType(GroupingTypeDTO groupingType);

    /**
     * <p>getGrouping.</p>
     *
     * @return a {@link fr.lorlerex.dali.dto.referential.GroupingDTO} object.
     */
    GroupingDTO getGrouping();

    /**
     * <p>Setter for the field <code>grouping</code>.</p>
     *
     * @param grouping a {@link fr.lorlerex.dali.dto.referential.GroupingDTO} object.
     */
    void setGrouping(GroupingDTO grouping);

    /**
     * <p>getProgram.</p>
     *
     * @return a {@link fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO} object.
     */
    ProgramDTO getProgram();

    /**
     * <p>Setter for the field <code>program</code>.</p>
     *
     * @param program a {@link fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO} object.
     */
    void setProgram(ProgramDTO program);

}

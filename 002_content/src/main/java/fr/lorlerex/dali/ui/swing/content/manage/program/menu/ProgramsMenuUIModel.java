package fr.lorlerex.dali.ui.swing.content.manage.program.menu;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the search menu of the programs screen: the program searched (chosen by its code or by
 * its name).
 */
public class ProgramsMenuUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_PROGRAM = "program";

    private ProgramDTO program;

    public ProgramDTO getProgram() {
        return program;
    }

    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = this.program;
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }
}

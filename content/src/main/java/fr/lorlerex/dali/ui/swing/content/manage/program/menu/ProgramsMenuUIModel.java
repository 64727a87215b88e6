package fr.lorlerex.dali.ui.swing.content.manage.program.menu;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the search menu of the programs: the program searched (chosen by its code or by its
 * name), and the results of the last search.
 */
public class ProgramsMenuUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_PROGRAM = "program";
    public static final String PROPERTY_RESULTS = "results";

    private ProgramDTO program;

    private List<ProgramDTO> results = new ArrayList<>();

    public ProgramDTO getProgram() {
        return program;
    }

    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = this.program;
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }

    public List<ProgramDTO> getResults() {
        return results;
    }

    public void setResults(List<ProgramDTO> results) {
        List<ProgramDTO> oldValue = this.results;
        this.results = results;
        firePropertyChange(PROPERTY_RESULTS, oldValue, results);
    }
}

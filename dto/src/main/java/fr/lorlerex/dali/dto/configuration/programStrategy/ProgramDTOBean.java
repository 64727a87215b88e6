/*
 * Concrete program bean that inherits all its state from AbstractProgramDTOBean.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

/**
 * The program bean.
 */
public class ProgramDTOBean extends AbstractProgramDTOBean {

    private static final long serialVersionUID = 7293639208041986101L;

}

/*
 * Concrete PMFM strategy bean that inherits all its state from AbstractPmfmStrategyDTOBean.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

/**
 * The pmfm strategy bean.
 */
public class PmfmStrategyDTOBean extends AbstractPmfmStrategyDTOBean {

    private static final long serialVersionUID = 3631417960916149813L;

}

/*
 * Concrete strategy bean that inherits all its state from AbstractStrategyDTOBean.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

/**
 * The strategy bean.
 */
public class StrategyDTOBean extends AbstractStrategyDTOBean {

    private static final long serialVersionUID = 7220452603769402214L;

}

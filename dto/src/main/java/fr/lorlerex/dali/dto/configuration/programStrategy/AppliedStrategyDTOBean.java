/*
 * Concrete applied strategy bean; all its state and accessors come from
 * AbstractAppliedStrategyDTOBean.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

/**
 * The applied strategy bean.
 */
public class AppliedStrategyDTOBean extends AbstractAppliedStrategyDTOBean {

    private static final long serialVersionUID = 3688788076646589492L;

}

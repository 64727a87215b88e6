package fr.lorlerex.dali.dto.configuration.control;

/**
 * The rule PMFM bean.
 */
public class RulePmfmDTOBean extends AbstractRulePmfmDTOBean {

    /**
     * Changing this stops previously serialized rule PMFMs from being read back.
     */
    private static final long serialVersionUID = 1168258778389476022L;
}

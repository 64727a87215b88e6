package fr.lorlerex.dali.dto.configuration.control;

/**
 * The rule list bean.
 */
public class RuleListDTOBean extends AbstractRuleListDTOBean {

    /**
     * Changing this stops previously serialized rule lists from being read back.
     */
    private static final long serialVersionUID = 1728341350891543777L;
}

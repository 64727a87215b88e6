package fr.lorlerex.dali.dto.configuration.programStrategy;

/**
 * The association between a program and a strategy bean.
 */
public class ProgStratDTOBean extends AbstractProgStratDTOBean {

    /**
     * Changing this breaks deserializing instances serialized with the old value.
     */
    private static final long serialVersionUID = 7363448493252620898L;

}

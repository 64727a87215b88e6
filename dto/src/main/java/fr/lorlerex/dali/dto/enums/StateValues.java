package fr.lorlerex.dali.dto.enums;

/**
 * The states of a survey along its controls: not controlled, controlled, validated, qualified.
 */
public enum StateValues {

    /**
     * Ids are the key of getById. Keep them distinct, since the first match wins.
     */
    NOT_CONTROLLED(1, "dali.core.enums.state.notControlled"),
    CONTROLLED(2, "dali.core.enums.state.controlled"),
    VALIDATED(3, "dali.core.enums.state.validated"),
    QUALIFIED(4, "dali.core.enums.state.qualified");

    private final Integer id;

    private final String labelKey;

    StateValues(Integer id, String labelKey) {
        this.id = id;
        this.labelKey = labelKey;
    }

    public Integer getId() {
        return id;
    }

    /** The i18n key of the label. */
    public String getLabelKey() {
        return labelKey;
    }

    /** The state of this id, or null. */
    public static StateValues getById(Integer id) {
        // A null or unknown id, e.g. 5, returns null without throwing.
        for (StateValues value : values()) {
            if (value.id.equals(id)) {
                return value;
            }
        }
        return null;
    }
}

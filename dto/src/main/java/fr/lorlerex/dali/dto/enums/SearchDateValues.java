package fr.lorlerex.dali.dto.enums;

/**
 * The kinds of date comparison of the searches: the date equal to, before, after or between the
 * criteria's dates.
 */
public enum SearchDateValues {

    /**
     * Lookups match on id, not ordinal, so constants may be reordered but their ids must stay
     * distinct.
     */
    EQUALS(1, "dali.core.enums.searchDate.equals"),
    BEFORE(2, "dali.core.enums.searchDate.before"),
    AFTER(3, "dali.core.enums.searchDate.after"),
    BETWEEN(4, "dali.core.enums.searchDate.between");

    private final Integer id;

    private final String labelKey;

    SearchDateValues(Integer id, String labelKey) {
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

    /** The kind of this id, or null. */
    public static SearchDateValues getById(Integer id) {
        // A null id matches nothing, since equals(null) is false, so null is returned.
        for (SearchDateValues value : values()) {
            if (value.id.equals(id)) {
                return value;
            }
        }
        return null;
    }
}

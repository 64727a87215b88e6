package fr.lorlerex.dali.dto.enums;

/**
 * The kinds of user filter. Each has a distinct id, stored as a filter's filterTypeId, and the i18n
 * key of its label.
 */
public enum FilterTypeValues {

    /**
     * Ids are persisted as filterTypeId, so keep each one unchanged and unique. Lookup matches the
     * id, not the declaration order.
     */
    ANALYSIS_INSTRUMENT(1, "dali.main.menu.configuration.filter.analysisInstrument"),
    CAMPAIGN(2, "dali.main.menu.configuration.filter.campaign"),
    DEPARTMENT(3, "dali.main.menu.configuration.filter.department"),
    LOCATION(4, "dali.main.menu.configuration.filter.location"),
    PMFM(5, "dali.main.menu.configuration.filter.pmfm"),
    PROGRAM(6, "dali.main.menu.configuration.filter.program"),
    SAMPLING_EQUIPMENT(7, "dali.main.menu.configuration.filter.samplingEquipment"),
    TAXON(8, "dali.main.menu.configuration.filter.taxon"),
    TAXON_GROUP(9, "dali.main.menu.configuration.filter.taxonGroup"),
    USER(10, "dali.main.menu.configuration.filter.user");

    private final Integer filterTypeId;

    private final String labelKey;

    FilterTypeValues(Integer filterTypeId, String labelKey) {
        this.filterTypeId = filterTypeId;
        this.labelKey = labelKey;
    }

    public Integer getFilterTypeId() {
        return filterTypeId;
    }

    /** The i18n key of the label; translate it with I18n.t. */
    public String getLabelKey() {
        return labelKey;
    }

    /** The filter kind of this id, or null when no kind has it. */
    public static FilterTypeValues getFilterType(Integer filterTypeId) {
        // A null id returns null here without being compared. An unknown id, e.g. 11, also returns
        // null.
        if (filterTypeId != null) {
            for (FilterTypeValues value : values()) {
                if (value.filterTypeId.equals(filterTypeId)) {
                    return value;
                }
            }
        }
        return null;
    }
}

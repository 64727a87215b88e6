package fr.lorlerex.dali.dto.enums;

/**
 * The synchronisation statuses of the data: changed locally, ready to be sent, synchronised.
 */
public enum SynchronizationStatusValues {

    /**
     * The code differs from the constant name for two of the three values, e.g. READY_TO_SYNC. Use
     * getCode, not name(), where the code is needed.
     */
    DIRTY(1, "DIRTY", "dali.core.enums.synchronizationStatus.dirty"),
    READY_TO_SYNCHRONIZE(2, "READY_TO_SYNC", "dali.core.enums.synchronizationStatus.readyToSynchronize"),
    SYNCHRONIZED(3, "SYNC", "dali.core.enums.synchronizationStatus.synchronized");

    private final Integer id;

    private final String code;

    private final String labelKey;

    SynchronizationStatusValues(Integer id, String code, String labelKey) {
        this.id = id;
        this.code = code;
        this.labelKey = labelKey;
    }

    public Integer getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    /** The i18n key of the label. */
    public String getLabelKey() {
        return labelKey;
    }

    /** The status of this id, or null. */
    public static SynchronizationStatusValues getById(Integer id) {
        // Null or unknown ids return null.
        for (SynchronizationStatusValues value : values()) {
            if (value.id.equals(id)) {
                return value;
            }
        }
        return null;
    }
}

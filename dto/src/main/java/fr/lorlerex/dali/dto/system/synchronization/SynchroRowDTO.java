package fr.lorlerex.dali.dto.system.synchronization;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * One changed row: its key, a label to show, what the import does with it and the
 * strategy chosen for a duplicate.
 */
public interface SynchroRowDTO extends QuadrigeBean {

    /**
     * These are the names the events carry, and listeners registered by name must use them
     * exactly.
     */
    String PROPERTY_PK = "pk";

    String PROPERTY_NAME = "name";

    String PROPERTY_OPERATION_TYPE = "operationType";

    String PROPERTY_STRATEGY = "strategy";

    String getPk();

    void setPk(String pk);

    String getName();

    void setName(String name);

    /**
     * "INSERT", "UPDATE", "DELETE" or "DUPLICATE".
     */
    String getOperationType();

    void setOperationType(String operationType);

    /**
     * For a duplicate: "DUPLICATE" to keep both, "IGNORE" to skip it.
     */
    String getStrategy();

    void setStrategy(String strategy);

}

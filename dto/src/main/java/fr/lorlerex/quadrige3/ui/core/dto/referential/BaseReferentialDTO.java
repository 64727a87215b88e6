package fr.lorlerex.quadrige3.ui.core.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * A referential entry: a name, a status and the dirty and read-only flags that the editors use.
 */
public interface BaseReferentialDTO extends QuadrigeBean {

    String PROPERTY_NAME = "name";

    String PROPERTY_STATUS = "status";

    String PROPERTY_DIRTY = "dirty";

    String PROPERTY_READ_ONLY = "readOnly";

    String getName();

    void setName(String name);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    /**
     * Each flag setter in the bean sends its own event under the names above.
     */
    boolean isDirty();

    void setDirty(boolean dirty);

    boolean isReadOnly();

    void setReadOnly(boolean readOnly);
}

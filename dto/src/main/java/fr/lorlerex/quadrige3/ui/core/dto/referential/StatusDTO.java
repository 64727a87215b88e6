/*
 * A plain status value rather than a listenable bean, so its setters fire no events. Two statuses
 * are equal when their codes are equal, whatever their names, and hashCode follows the code.
 * Statuses therefore work as keys in sets and maps, as long as the code is not changed while they
 * are stored there.
 */
package fr.lorlerex.quadrige3.ui.core.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;

import java.io.Serializable;
import java.util.Objects;

/**
 * The status of a referential entry: a code and a name.
 */
public class StatusDTO implements CodeOnly, Serializable {

    private static final long serialVersionUID = 1L;

    protected String code;

    protected String name;

    public StatusDTO() {
    }

    public StatusDTO(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StatusDTO && Objects.equals(code, ((StatusDTO) o).code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }

    @Override
    public String toString() {
        return name;
    }
}

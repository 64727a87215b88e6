/*
 * Declares an error or warning record as a set of bound properties: two flags, a message, a
 * control element code, a collection of property names with indexed, add, remove and contains
 * accessors, and pmfm and individual ids. The PROPERTY_* constants are the names that
 * implementations fire change events under.
 */
package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.Collection;

/**
 * An error or warning found by a control, with the properties (and pmfm, individual) it concerns.
 */
public interface ErrorDTO extends QuadrigeBean {

    String PROPERTY_ERROR = "error";

    String PROPERTY_WARNING = "warning";

    String PROPERTY_MESSAGE = "message";

    String PROPERTY_CONTROL_ELEMENT_CODE = "controlElementCode";

    String PROPERTY_PROPERTY_NAME = "propertyName";

    String PROPERTY_PMFM_ID = "pmfmId";

    String PROPERTY_INDIVIDUAL_ID = "individualId";

    /**
     * Error and warning are two separate booleans; nothing in the interface keeps them exclusive.
     */
    boolean isError();

    void setError(boolean error);

    boolean isWarning();

    void setWarning(boolean warning);

    String getMessage();

    void setMessage(String message);

    String getControlElementCode();

    void setControlElementCode(String controlElementCode);

    /**
     * Property names form a collection, so one error can point at several fields of the same bean.
     */
    String getPropertyName(int index);

    boolean isPropertyNameEmpty();

    int sizePropertyName();

    void addPropertyName(String propertyName);

    void addAllPropertyName(Collection<String> propertyName);

    boolean removePropertyName(String propertyName);

    boolean removeAllPropertyName(Collection<String> propertyName);

    boolean containsPropertyName(String propertyName);

    boolean containsAllPropertyName(Collection<String> propertyName);

    Collection<String> getPropertyName();

    void setPropertyName(Collection<String> propertyName);

    /**
     * Integer ids can be null when no pmfm or individual has been set.
     */
    Integer getPmfmId();

    void setPmfmId(Integer pmfmId);

    Integer getIndividualId();

    void setIndividualId(Integer individualId);
}

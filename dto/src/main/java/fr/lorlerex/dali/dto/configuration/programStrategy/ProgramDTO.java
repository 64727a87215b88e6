/*
 * Defines the data shape for a program: its code and comment, four boolean flags, and six separate
 * collections. These are strategies, locations, errors, manager persons, recorder persons and
 * recorder departments. Each collection has the same set of methods: an indexed get, empty and
 * size checks, single and bulk add, remove and contains, and a get/set for the whole collection.
 * Only locations is typed as a List, so order and index are part of its contract. The other five
 * are plain Collections, even though each still offers an indexed getter.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

import fr.lorlerex.dali.dto.ErrorAware;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Collection;
import java.util.List;

/**
 * The program bean.
 */
public interface ProgramDTO extends ErrorAware, CodeOnly, CommentAware, BaseReferentialDTO {

    String PROPERTY_CODE = "code";

    String PROPERTY_COMMENT = "comment";

    /**
     * This flag is set apart from the strategies collection. No method here derives it from that
     * collection, so code that fills the strategies must set the flag itself.
     */
    String PROPERTY_STRATEGIES_LOADED = "strategiesLoaded";

    /**
     * This is the locations counterpart of strategiesLoaded. It is also separate from the
     * collection it describes and must be set on its own.
     */
    String PROPERTY_LOCATIONS_LOADED = "locationsLoaded";

    /**
     * The interface declares no link between this flag and the code value. Calling setCode leaves
     * it to the caller to keep newCode in step.
     */
    String PROPERTY_NEW_CODE = "newCode";

    String PROPERTY_DEPARTMENT_HERMETIC = "departmentHermetic";

    String PROPERTY_STRATEGIES = "strategies";

    String PROPERTY_LOCATIONS = "locations";

    String PROPERTY_ERRORS = "errors";

    String PROPERTY_MANAGER_PERSONS = "managerPersons";

    String PROPERTY_RECORDER_PERSONS = "recorderPersons";

    String PROPERTY_RECORDER_DEPARTMENTS = "recorderDepartments";

    /**
     * Redeclares an inherited getCode() so that it sits next to setCode; the return type stays
     * String.
     */
    @Override
    String getCode();

    void setCode(String code);

    String getComment();

    void setComment(String comment);

    boolean isStrategiesLoaded();

    void setStrategiesLoaded(boolean strategiesLoaded);

    boolean isLocationsLoaded();

    void setLocationsLoaded(boolean locationsLoaded);

    boolean isNewCode();

    void setNewCode(boolean newCode);

    boolean isDepartmentHermetic();

    void setDepartmentHermetic(boolean departmentHermetic);

    /**
     * This indexed getter reads a property typed only as Collection. Which element a given index
     * reaches depends on the iteration order of the collection the implementation holds.
     */
    StrategyDTO getStrategies(int index);

    boolean isStrategiesEmpty();

    int sizeStrategies();

    void addStrategies(StrategyDTO strategies);

    void addAllStrategies(Collection<StrategyDTO> strategies);

    /**
     * Single and bulk remove return a boolean, while add and addAll return nothing. The same holds
     * for every collection in this interface.
     */
    boolean removeStrategies(StrategyDTO strategies);

    boolean removeAllStrategies(Collection<StrategyDTO> strategies);

    boolean containsStrategies(StrategyDTO strategies);

    boolean containsAllStrategies(Collection<StrategyDTO> strategies);

    Collection<StrategyDTO> getStrategies();

    void setStrategies(Collection<StrategyDTO> strategies);

    LocationDTO getLocations(int index);

    boolean isLocationsEmpty();

    int sizeLocations();

    void addLocations(LocationDTO locations);

    void addAllLocations(Collection<LocationDTO> locations);

    boolean removeLocations(LocationDTO locations);

    boolean removeAllLocations(Collection<LocationDTO> locations);

    boolean containsLocations(LocationDTO locations);

    boolean containsAllLocations(Collection<LocationDTO> locations);

    /**
     * This is typed as List, unlike every other collection here. So getLocations returns an
     * ordered list and setLocations takes one.
     */
    List<LocationDTO> getLocations();

    void setLocations(List<LocationDTO> locations);

    ErrorDTO getErrors(int index);

    boolean isErrorsEmpty();

    int sizeErrors();

    void addErrors(ErrorDTO errors);

    void addAllErrors(Collection<ErrorDTO> errors);

    boolean removeErrors(ErrorDTO errors);

    boolean removeAllErrors(Collection<ErrorDTO> errors);

    boolean containsErrors(ErrorDTO errors);

    boolean containsAllErrors(Collection<ErrorDTO> errors);

    /**
     * Redeclares the inherited getErrors() next to the other error helpers; it still returns
     * Collection<ErrorDTO>.
     */
    @Override
    Collection<ErrorDTO> getErrors();

    void setErrors(Collection<ErrorDTO> errors);

    /**
     * Manager persons and recorder persons are two separate PersonDTO collections. Nothing
     * declared here stops the same person from appearing in both.
     */
    PersonDTO getManagerPersons(int index);

    boolean isManagerPersonsEmpty();

    int sizeManagerPersons();

    void addManagerPersons(PersonDTO managerPersons);

    void addAllManagerPersons(Collection<PersonDTO> managerPersons);

    boolean removeManagerPersons(PersonDTO managerPersons);

    boolean removeAllManagerPersons(Collection<PersonDTO> managerPersons);

    boolean containsManagerPersons(PersonDTO managerPersons);

    boolean containsAllManagerPersons(Collection<PersonDTO> managerPersons);

    Collection<PersonDTO> getManagerPersons();

    void setManagerPersons(Collection<PersonDTO> managerPersons);

    PersonDTO getRecorderPersons(int index);

    boolean isRecorderPersonsEmpty();

    int sizeRecorderPersons();

    void addRecorderPersons(PersonDTO recorderPersons);

    void addAllRecorderPersons(Collection<PersonDTO> recorderPersons);

    boolean removeRecorderPersons(PersonDTO recorderPersons);

    boolean removeAllRecorderPersons(Collection<PersonDTO> recorderPersons);

    boolean containsRecorderPersons(PersonDTO recorderPersons);

    boolean containsAllRecorderPersons(Collection<PersonDTO> recorderPersons);

    Collection<PersonDTO> getRecorderPersons();

    void setRecorderPersons(Collection<PersonDTO> recorderPersons);

    /**
     * This is the DepartmentDTO counterpart of recorderPersons and uses the same method family.
     */
    DepartmentDTO getRecorderDepartments(int index);

    boolean isRecorderDepartmentsEmpty();

    int sizeRecorderDepartments();

    void addRecorderDepartments(DepartmentDTO recorderDepartments);

    void addAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments);

    boolean removeRecorderDepartments(DepartmentDTO recorderDepartments);

    boolean removeAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments);

    boolean containsRecorderDepartments(DepartmentDTO recorderDepartments);

    boolean containsAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments);

    Collection<DepartmentDTO> getRecorderDepartments();

    void setRecorderDepartments(Collection<DepartmentDTO> recorderDepartments);

}

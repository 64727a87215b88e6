/*
 * Holds a program's code, comment, four boolean flags and six child collections as a bean in which
 * every setter and every successful mutator reports the change through the inherited
 * firePropertyChange. Each collection field starts null and becomes an empty LinkedList the first
 * time its no-argument getter runs. The add, remove and contains methods and the collection
 * setters all go through that getter. The indexed getter, the empty check and the size method read
 * the raw field, so they never create it. Setters read the old value before storing the new one,
 * so each event carries both.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>Abstract AbstractProgramDTOBean class.</p>
 */
@SuppressWarnings("unused")
public abstract class AbstractProgramDTOBean extends BaseReferentialDTOBean implements ProgramDTO {

    /**
     * Fixed serialization version; if it changes, instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7293639208041986101L;

    /**
     * Stored and returned as given; setCode does no validation, so null or any string is accepted.
     */
    protected String code;

    protected String comment;

    /**
     * Changed only through setStrategiesLoaded; filling or replacing the strategies collection
     * does not touch it, so callers must keep the flag in step themselves.
     */
    protected boolean strategiesLoaded;

    /**
     * Like strategiesLoaded, it changes only through its own setter and is independent of the
     * locations list.
     */
    protected boolean locationsLoaded;

    protected boolean newCode;

    protected boolean departmentHermetic;

    /**
     * Null until getStrategies or a mutator creates it. A collection passed to setStrategies is
     * stored as the same reference, so later changes the caller makes to it appear here without
     * any event.
     */
    protected Collection<StrategyDTO> strategies;

    /**
     * Declared as a List, unlike the other collections, so setLocations requires a List and
     * getLocations returns one with positional order.
     */
    protected List<LocationDTO> locations;

    /**
     * Filled only by callers through the errors mutators or setErrors; nothing in this class adds
     * errors itself.
     */
    protected Collection<ErrorDTO> errors;

    protected Collection<PersonDTO> managerPersons;

    protected Collection<PersonDTO> recorderPersons;

    protected Collection<DepartmentDTO> recorderDepartments;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCode() {
        return code;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCode(String code) {
        // The old value is read before assignment so listeners get both values; the event is
        // raised on every call, and whether equal values are filtered is left to
        // firePropertyChange.
        String oldValue = getCode();
        this.code = code;
        firePropertyChange("code", oldValue, code);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getComment() {
        return comment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange("comment", oldValue, comment);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isStrategiesLoaded() {
        return strategiesLoaded;
    }

    /** {@inheritDoc} */
    @Override
    public void setStrategiesLoaded(boolean strategiesLoaded) {
        // Example: with the flag false, setStrategiesLoaded(true) raises "strategiesLoaded" with
        // old false and new true.
        boolean oldValue = isStrategiesLoaded();
        this.strategiesLoaded = strategiesLoaded;
        firePropertyChange("strategiesLoaded", oldValue, strategiesLoaded);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isLocationsLoaded() {
        return locationsLoaded;
    }

    /** {@inheritDoc} */
    @Override
    public void setLocationsLoaded(boolean locationsLoaded) {
        boolean oldValue = isLocationsLoaded();
        this.locationsLoaded = locationsLoaded;
        firePropertyChange("locationsLoaded", oldValue, locationsLoaded);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isNewCode() {
        return newCode;
    }

    /** {@inheritDoc} */
    @Override
    public void setNewCode(boolean newCode) {
        boolean oldValue = isNewCode();
        this.newCode = newCode;
        firePropertyChange("newCode", oldValue, newCode);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDepartmentHermetic() {
        return departmentHermetic;
    }

    /** {@inheritDoc} */
    @Override
    public void setDepartmentHermetic(boolean departmentHermetic) {
        boolean oldValue = isDepartmentHermetic();
        this.departmentHermetic = departmentHermetic;
        firePropertyChange("departmentHermetic", oldValue, departmentHermetic);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public StrategyDTO getStrategies(int index) {
        // Reads the raw field rather than calling getStrategies, so on a fresh instance the null
        // field is handed to getChild unchanged; the result is cast to StrategyDTO.
        StrategyDTO o = (StrategyDTO) getChild(strategies, index);
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isStrategiesEmpty() {
        // Treats a null field as empty without allocating a list.
        return strategies == null || strategies.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int sizeStrategies() {
        // Returns 0 while the field is null; a fresh instance reports 0 and keeps the field null.
        return strategies == null ? 0 : strategies.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addStrategies(StrategyDTO strategies) {
        // getStrategies creates the list on first use. The default LinkedList keeps duplicates, so
        // adding the same strategy twice stores it twice. The event has null as old value and only
        // the added element, not the whole collection, as new value.
        getStrategies().add(strategies);
        firePropertyChange("strategies", null, strategies);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAllStrategies(Collection<StrategyDTO> strategies) {
        // The event fires even when the argument is empty and nothing was added; a null argument
        // makes addAll throw NullPointerException before any event.
        getStrategies().addAll(strategies);
        firePropertyChange("strategies", null, strategies);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeStrategies(StrategyDTO strategies) {
        // remove drops a single element that matches by equals, the first occurrence in a list.
        // The event fires only when something was removed, with the argument as old value and null
        // as new.
        boolean removed = getStrategies().remove(strategies);
        if (removed) {
            firePropertyChange("strategies", strategies, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAllStrategies(Collection<StrategyDTO> strategies) {
        // removeAll returns true if at least one element went. The event then carries the whole
        // argument as old value, including absent elements. Example: strategies [A, B] with
        // argument [B, C] removes B, returns true and reports [B, C].
        boolean removed = getStrategies().removeAll(strategies);
        if (removed) {
            firePropertyChange("strategies", strategies, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsStrategies(StrategyDTO strategies) {
        // Goes through getStrategies, so unlike isStrategiesEmpty this call allocates the empty
        // list on a fresh instance.
        boolean contains = getStrategies().contains(strategies);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAllStrategies(Collection<StrategyDTO> strategies) {
        boolean contains = getStrategies().containsAll(strategies);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<StrategyDTO> getStrategies() {
        // Each mutator and contains check relies on this lazy creation so it never operates on a
        // null field.
        if (strategies == null) {
            strategies = new LinkedList<>();
        }
        return strategies;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStrategies(Collection<StrategyDTO> strategies) {
        // When the field is null, getStrategies first stores an empty list, which becomes the
        // event's old value instead of null and is then replaced. Passing null stores null, and
        // the next getStrategies call creates a fresh empty list.
        Collection<StrategyDTO> oldValue = getStrategies();
        this.strategies = strategies;
        firePropertyChange("strategies", oldValue, strategies);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LocationDTO getLocations(int index) {
        // As with strategies, reads the raw field without lazy creation before handing it to
        // getChild.
        LocationDTO o = (LocationDTO) getChild(locations, index);
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isLocationsEmpty() {
        return locations == null || locations.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int sizeLocations() {
        return locations == null ? 0 : locations.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addLocations(LocationDTO locations) {
        // Appends at the end of the location list, so locations keep insertion order.
        getLocations().add(locations);
        firePropertyChange("locations", null, locations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAllLocations(Collection<LocationDTO> locations) {
        getLocations().addAll(locations);
        firePropertyChange("locations", null, locations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeLocations(LocationDTO locations) {
        // List.remove(Object) drops only the first match. Example: [A, B, A] minus A leaves [B, A]
        // and fires once.
        boolean removed = getLocations().remove(locations);
        if (removed) {
            firePropertyChange("locations", locations, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAllLocations(Collection<LocationDTO> locations) {
        // Unlike remove, removeAll drops every occurrence of each argument element: [A, B, A]
        // minus [A] leaves [B].
        boolean removed = getLocations().removeAll(locations);
        if (removed) {
            firePropertyChange("locations", locations, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsLocations(LocationDTO locations) {
        boolean contains = getLocations().contains(locations);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAllLocations(Collection<LocationDTO> locations) {
        boolean contains = getLocations().containsAll(locations);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<LocationDTO> getLocations() {
        if (locations == null) {
            locations = new LinkedList<>();
        }
        return locations;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLocations(List<LocationDTO> locations) {
        // A null field yields an empty list as old value. The passed List is kept by reference.
        List<LocationDTO> oldValue = getLocations();
        this.locations = locations;
        firePropertyChange("locations", oldValue, locations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ErrorDTO getErrors(int index) {
        // Reads the raw errors field, which may still be null, before the cast to ErrorDTO.
        ErrorDTO o = (ErrorDTO) getChild(errors, index);
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isErrorsEmpty() {
        return errors == null || errors.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int sizeErrors() {
        return errors == null ? 0 : errors.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addErrors(ErrorDTO errors) {
        // Creates the error collection on first use; the event reports the single added error.
        getErrors().add(errors);
        firePropertyChange("errors", null, errors);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAllErrors(Collection<ErrorDTO> errors) {
        getErrors().addAll(errors);
        firePropertyChange("errors", null, errors);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeErrors(ErrorDTO errors) {
        boolean removed = getErrors().remove(errors);
        if (removed) {
            firePropertyChange("errors", errors, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAllErrors(Collection<ErrorDTO> errors) {
        // Fires with the full argument collection only when at least one error was actually
        // removed.
        boolean removed = getErrors().removeAll(errors);
        if (removed) {
            firePropertyChange("errors", errors, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsErrors(ErrorDTO errors) {
        boolean contains = getErrors().contains(errors);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAllErrors(Collection<ErrorDTO> errors) {
        boolean contains = getErrors().containsAll(errors);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<ErrorDTO> getErrors() {
        // Lazy creation shared by every errors mutator and contains check.
        if (errors == null) {
            errors = new LinkedList<>();
        }
        return errors;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setErrors(Collection<ErrorDTO> errors) {
        Collection<ErrorDTO> oldValue = getErrors();
        this.errors = errors;
        firePropertyChange("errors", oldValue, errors);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PersonDTO getManagerPersons(int index) {
        // Indexed access on the raw managerPersons field, with no lazy creation.
        PersonDTO o = (PersonDTO) getChild(managerPersons, index);
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isManagerPersonsEmpty() {
        return managerPersons == null || managerPersons.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int sizeManagerPersons() {
        return managerPersons == null ? 0 : managerPersons.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addManagerPersons(PersonDTO managerPersons) {
        // A person added twice is stored twice in the default LinkedList; contains then still
        // answers true after one remove.
        getManagerPersons().add(managerPersons);
        firePropertyChange("managerPersons", null, managerPersons);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAllManagerPersons(Collection<PersonDTO> managerPersons) {
        getManagerPersons().addAll(managerPersons);
        firePropertyChange("managerPersons", null, managerPersons);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeManagerPersons(PersonDTO managerPersons) {
        boolean removed = getManagerPersons().remove(managerPersons);
        if (removed) {
            firePropertyChange("managerPersons", managerPersons, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAllManagerPersons(Collection<PersonDTO> managerPersons) {
        boolean removed = getManagerPersons().removeAll(managerPersons);
        if (removed) {
            firePropertyChange("managerPersons", managerPersons, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsManagerPersons(PersonDTO managerPersons) {
        boolean contains = getManagerPersons().contains(managerPersons);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAllManagerPersons(Collection<PersonDTO> managerPersons) {
        boolean contains = getManagerPersons().containsAll(managerPersons);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<PersonDTO> getManagerPersons() {
        if (managerPersons == null) {
            managerPersons = new LinkedList<>();
        }
        return managerPersons;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setManagerPersons(Collection<PersonDTO> managerPersons) {
        // Same replacement rule as the other setters: the old value is never null, and the new
        // collection is kept by reference.
        Collection<PersonDTO> oldValue = getManagerPersons();
        this.managerPersons = managerPersons;
        firePropertyChange("managerPersons", oldValue, managerPersons);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PersonDTO getRecorderPersons(int index) {
        // Indexed access on the raw recorderPersons field, which stays null until a getter or
        // mutator creates it.
        PersonDTO o = (PersonDTO) getChild(recorderPersons, index);
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRecorderPersonsEmpty() {
        return recorderPersons == null || recorderPersons.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int sizeRecorderPersons() {
        return recorderPersons == null ? 0 : recorderPersons.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addRecorderPersons(PersonDTO recorderPersons) {
        // recorderPersons is separate from managerPersons, so adding a person here leaves the
        // manager collection and its events untouched.
        getRecorderPersons().add(recorderPersons);
        firePropertyChange("recorderPersons", null, recorderPersons);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAllRecorderPersons(Collection<PersonDTO> recorderPersons) {
        getRecorderPersons().addAll(recorderPersons);
        firePropertyChange("recorderPersons", null, recorderPersons);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeRecorderPersons(PersonDTO recorderPersons) {
        boolean removed = getRecorderPersons().remove(recorderPersons);
        if (removed) {
            firePropertyChange("recorderPersons", recorderPersons, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAllRecorderPersons(Collection<PersonDTO> recorderPersons) {
        boolean removed = getRecorderPersons().removeAll(recorderPersons);
        if (removed) {
            firePropertyChange("recorderPersons", recorderPersons, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsRecorderPersons(PersonDTO recorderPersons) {
        boolean contains = getRecorderPersons().contains(recorderPersons);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAllRecorderPersons(Collection<PersonDTO> recorderPersons) {
        boolean contains = getRecorderPersons().containsAll(recorderPersons);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<PersonDTO> getRecorderPersons() {
        if (recorderPersons == null) {
            recorderPersons = new LinkedList<>();
        }
        return recorderPersons;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRecorderPersons(Collection<PersonDTO> recorderPersons) {
        // Replacing the collection does not merge it with the old one; the previous elements are
        // dropped from this bean.
        Collection<PersonDTO> oldValue = getRecorderPersons();
        this.recorderPersons = recorderPersons;
        firePropertyChange("recorderPersons", oldValue, recorderPersons);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DepartmentDTO getRecorderDepartments(int index) {
        // Indexed access on the raw recorderDepartments field before the cast to DepartmentDTO.
        DepartmentDTO o = (DepartmentDTO) getChild(recorderDepartments, index);
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRecorderDepartmentsEmpty() {
        return recorderDepartments == null || recorderDepartments.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int sizeRecorderDepartments() {
        return recorderDepartments == null ? 0 : recorderDepartments.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addRecorderDepartments(DepartmentDTO recorderDepartments) {
        // Creates the department collection on first use, then reports the added department as the
        // new value.
        getRecorderDepartments().add(recorderDepartments);
        firePropertyChange("recorderDepartments", null, recorderDepartments);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        getRecorderDepartments().addAll(recorderDepartments);
        firePropertyChange("recorderDepartments", null, recorderDepartments);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeRecorderDepartments(DepartmentDTO recorderDepartments) {
        boolean removed = getRecorderDepartments().remove(recorderDepartments);
        if (removed) {
            firePropertyChange("recorderDepartments", recorderDepartments, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        // Returns false, with no event, when none of the given departments were present.
        boolean removed = getRecorderDepartments().removeAll(recorderDepartments);
        if (removed) {
            firePropertyChange("recorderDepartments", recorderDepartments, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsRecorderDepartments(DepartmentDTO recorderDepartments) {
        boolean contains = getRecorderDepartments().contains(recorderDepartments);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        boolean contains = getRecorderDepartments().containsAll(recorderDepartments);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<DepartmentDTO> getRecorderDepartments() {
        if (recorderDepartments == null) {
            recorderDepartments = new LinkedList<>();
        }
        return recorderDepartments;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        // As with the other collection setters, an empty list may be created and then reported as
        // the old value just before replacement.
        Collection<DepartmentDTO> oldValue = getRecorderDepartments();
        this.recorderDepartments = recorderDepartments;
        firePropertyChange("recorderDepartments", oldValue, recorderDepartments);
    }

}

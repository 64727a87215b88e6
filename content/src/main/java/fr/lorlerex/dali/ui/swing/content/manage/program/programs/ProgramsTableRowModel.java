/*
 * Wraps a ProgramDTO as a row of the programs table. The class implements ProgramDTO, and each
 * interface method shown forwards to delegateObject, held by the base row class, so reads and
 * writes on the row land on that object. Two binders, one for each direction between ProgramDTO
 * and the row type, are built once and handed to the base constructor. newBean supplies a fresh
 * ProgramDTO from DaliBeanFactory. The handler passes the row itself wherever a ProgramDTO is
 * wanted, for instance to ProgramStrategyService.isProgramValid and to the getter and setter
 * references used by the manager and recorder dialogs.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.programs;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;

import java.util.Collection;
import java.util.List;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the programs table: a program, with its strategies and locations.
 */
public class ProgramsTableRowModel extends AbstractDaliRowUIModel<ProgramDTO, ProgramsTableRowModel> implements ProgramDTO {

    /**
     * Static, so every row shares it. It maps ProgramDTO properties onto the properties of
     * ProgramsTableRowModel.
     */
    private static final Binder<ProgramDTO, ProgramsTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(ProgramDTO.class, ProgramsTableRowModel.class);

    /**
     * The opposite direction, from the row back to a ProgramDTO. Both binders go to the base
     * constructor, once per row.
     */
    private static final Binder<ProgramsTableRowModel, ProgramDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ProgramsTableRowModel.class, ProgramDTO.class);

    public ProgramsTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    /**
     * Hook for the base class. Each call makes a new ProgramDTO through DaliBeanFactory rather
     * than reusing one.
     */
    @Override
    protected ProgramDTO newBean() {
        return DaliBeanFactory.newProgramDTO();
    }

    @Override
    public void addAllErrors(Collection<ErrorDTO> errors) {
        delegateObject.addAllErrors(errors);
    }

    /**
     * getLocations and setLocations use a List, so locations keep an order and an index. Errors,
     * persons, departments and strategies are plain Collections in this interface.
     */
    @Override
    public void addAllLocations(Collection<LocationDTO> locations) {
        delegateObject.addAllLocations(locations);
    }

    /**
     * The managers dialog does not add through here. choose replaces the whole collection through
     * setManagerPersons, while these add methods keep what the delegate already holds.
     */
    @Override
    public void addAllManagerPersons(Collection<PersonDTO> managerPersons) {
        delegateObject.addAllManagerPersons(managerPersons);
    }

    @Override
    public void addAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        delegateObject.addAllRecorderDepartments(recorderDepartments);
    }

    @Override
    public void addAllRecorderPersons(Collection<PersonDTO> recorderPersons) {
        delegateObject.addAllRecorderPersons(recorderPersons);
    }

    @Override
    public void addAllStrategies(Collection<StrategyDTO> strategies) {
        delegateObject.addAllStrategies(strategies);
    }

    /**
     * The single-element add, contains and remove methods keep the plural parameter names of the
     * interface. Each one takes a single element and forwards it unchanged.
     */
    @Override
    public void addErrors(ErrorDTO errors) {
        delegateObject.addErrors(errors);
    }

    @Override
    public void addLocations(LocationDTO locations) {
        delegateObject.addLocations(locations);
    }

    @Override
    public void addManagerPersons(PersonDTO managerPersons) {
        delegateObject.addManagerPersons(managerPersons);
    }

    @Override
    public void addRecorderDepartments(DepartmentDTO recorderDepartments) {
        delegateObject.addRecorderDepartments(recorderDepartments);
    }

    @Override
    public void addRecorderPersons(PersonDTO recorderPersons) {
        delegateObject.addRecorderPersons(recorderPersons);
    }

    @Override
    public void addStrategies(StrategyDTO strategies) {
        delegateObject.addStrategies(strategies);
    }

    /**
     * The contains, remove and size methods read or change only the delegate's collections. The
     * row keeps no collection of its own, so it and the delegate always answer alike.
     */
    @Override
    public boolean containsAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.containsAllErrors(errors);
    }

    @Override
    public boolean containsAllLocations(Collection<LocationDTO> locations) {
        return delegateObject.containsAllLocations(locations);
    }

    @Override
    public boolean containsAllManagerPersons(Collection<PersonDTO> managerPersons) {
        return delegateObject.containsAllManagerPersons(managerPersons);
    }

    @Override
    public boolean containsAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        return delegateObject.containsAllRecorderDepartments(recorderDepartments);
    }

    @Override
    public boolean containsAllRecorderPersons(Collection<PersonDTO> recorderPersons) {
        return delegateObject.containsAllRecorderPersons(recorderPersons);
    }

    @Override
    public boolean containsAllStrategies(Collection<StrategyDTO> strategies) {
        return delegateObject.containsAllStrategies(strategies);
    }

    @Override
    public boolean containsErrors(ErrorDTO errors) {
        return delegateObject.containsErrors(errors);
    }

    @Override
    public boolean containsLocations(LocationDTO locations) {
        return delegateObject.containsLocations(locations);
    }

    @Override
    public boolean containsManagerPersons(PersonDTO managerPersons) {
        return delegateObject.containsManagerPersons(managerPersons);
    }

    @Override
    public boolean containsRecorderDepartments(DepartmentDTO recorderDepartments) {
        return delegateObject.containsRecorderDepartments(recorderDepartments);
    }

    @Override
    public boolean containsRecorderPersons(PersonDTO recorderPersons) {
        return delegateObject.containsRecorderPersons(recorderPersons);
    }

    @Override
    public boolean containsStrategies(StrategyDTO strategies) {
        return delegateObject.containsStrategies(strategies);
    }

    /**
     * ProgramStrategyService.isProgramValid receives the row itself as its ProgramDTO. Whatever
     * that check reads, such as code and name, comes through these forwarding getters.
     */
    @Override
    public String getCode() {
        return delegateObject.getCode();
    }

    @Override
    public String getComment() {
        return delegateObject.getComment();
    }

    @Override
    public Collection<ErrorDTO> getErrors() {
        return delegateObject.getErrors();
    }

    /**
     * The indexed getters pass the index on untouched. What an index outside the collection gives
     * is decided by the delegate.
     */
    @Override
    public ErrorDTO getErrors(int index) {
        return delegateObject.getErrors(index);
    }

    @Override
    public List<LocationDTO> getLocations() {
        return delegateObject.getLocations();
    }

    @Override
    public LocationDTO getLocations(int index) {
        return delegateObject.getLocations(index);
    }

    /**
     * Before the dialog opens, showManagers copies this collection into a new ArrayList. Choices
     * made in the dialog therefore edit the copy, and reach the row only through
     * setManagerPersons.
     */
    @Override
    public Collection<PersonDTO> getManagerPersons() {
        return delegateObject.getManagerPersons();
    }

    @Override
    public PersonDTO getManagerPersons(int index) {
        return delegateObject.getManagerPersons(index);
    }

    @Override
    public String getName() {
        return delegateObject.getName();
    }

    @Override
    public Collection<DepartmentDTO> getRecorderDepartments() {
        return delegateObject.getRecorderDepartments();
    }

    @Override
    public DepartmentDTO getRecorderDepartments(int index) {
        return delegateObject.getRecorderDepartments(index);
    }

    @Override
    public Collection<PersonDTO> getRecorderPersons() {
        return delegateObject.getRecorderPersons();
    }

    @Override
    public PersonDTO getRecorderPersons(int index) {
        return delegateObject.getRecorderPersons(index);
    }

    @Override
    public StatusDTO getStatus() {
        return delegateObject.getStatus();
    }

    @Override
    public Collection<StrategyDTO> getStrategies() {
        return delegateObject.getStrategies();
    }

    @Override
    public StrategyDTO getStrategies(int index) {
        return delegateObject.getStrategies(index);
    }

    @Override
    public boolean isDepartmentHermetic() {
        return delegateObject.isDepartmentHermetic();
    }

    /**
     * This is set to true by newProgram. onRowModified also sets it for any change whose property
     * name is not in STATE_PROPERTIES. Dirty itself is in that set, so a change of this flag never
     * marks the row again.
     */
    @Override
    public boolean isDirty() {
        return delegateObject.isDirty();
    }

    @Override
    public boolean isErrorsEmpty() {
        return delegateObject.isErrorsEmpty();
    }

    @Override
    public boolean isLocationsEmpty() {
        return delegateObject.isLocationsEmpty();
    }

    /**
     * Both loaded flags, for locations and for strategies, are in STATE_PROPERTIES. Changing them
     * therefore does not count as an edition of the program.
     */
    @Override
    public boolean isLocationsLoaded() {
        return delegateObject.isLocationsLoaded();
    }

    @Override
    public boolean isManagerPersonsEmpty() {
        return delegateObject.isManagerPersonsEmpty();
    }

    /**
     * For a stored program this is false. ProgramsTableModel then keeps the code cell read-only,
     * while name and comment stay editable.
     */
    @Override
    public boolean isNewCode() {
        return delegateObject.isNewCode();
    }

    @Override
    public boolean isReadOnly() {
        return delegateObject.isReadOnly();
    }

    @Override
    public boolean isRecorderDepartmentsEmpty() {
        return delegateObject.isRecorderDepartmentsEmpty();
    }

    @Override
    public boolean isRecorderPersonsEmpty() {
        return delegateObject.isRecorderPersonsEmpty();
    }

    @Override
    public boolean isStrategiesEmpty() {
        return delegateObject.isStrategiesEmpty();
    }

    @Override
    public boolean isStrategiesLoaded() {
        return delegateObject.isStrategiesLoaded();
    }

    @Override
    public boolean removeAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.removeAllErrors(errors);
    }

    @Override
    public boolean removeAllLocations(Collection<LocationDTO> locations) {
        return delegateObject.removeAllLocations(locations);
    }

    @Override
    public boolean removeAllManagerPersons(Collection<PersonDTO> managerPersons) {
        return delegateObject.removeAllManagerPersons(managerPersons);
    }

    @Override
    public boolean removeAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        return delegateObject.removeAllRecorderDepartments(recorderDepartments);
    }

    @Override
    public boolean removeAllRecorderPersons(Collection<PersonDTO> recorderPersons) {
        return delegateObject.removeAllRecorderPersons(recorderPersons);
    }

    @Override
    public boolean removeAllStrategies(Collection<StrategyDTO> strategies) {
        return delegateObject.removeAllStrategies(strategies);
    }

    @Override
    public boolean removeErrors(ErrorDTO errors) {
        return delegateObject.removeErrors(errors);
    }

    @Override
    public boolean removeLocations(LocationDTO locations) {
        return delegateObject.removeLocations(locations);
    }

    @Override
    public boolean removeManagerPersons(PersonDTO managerPersons) {
        return delegateObject.removeManagerPersons(managerPersons);
    }

    @Override
    public boolean removeRecorderDepartments(DepartmentDTO recorderDepartments) {
        return delegateObject.removeRecorderDepartments(recorderDepartments);
    }

    @Override
    public boolean removeRecorderPersons(PersonDTO recorderPersons) {
        return delegateObject.removeRecorderPersons(recorderPersons);
    }

    @Override
    public boolean removeStrategies(StrategyDTO strategies) {
        return delegateObject.removeStrategies(strategies);
    }

    @Override
    public void setCode(String code) {
        delegateObject.setCode(code);
    }

    @Override
    public void setComment(String comment) {
        delegateObject.setComment(comment);
    }

    @Override
    public void setDepartmentHermetic(boolean departmentHermetic) {
        delegateObject.setDepartmentHermetic(departmentHermetic);
    }

    /**
     * newProgram calls this with true right after setNewCode(true) and before selectRow. A new row
     * is thus to be saved even before any cell is edited.
     */
    @Override
    public void setDirty(boolean dirty) {
        delegateObject.setDirty(dirty);
    }

    /**
     * Errors are in STATE_PROPERTIES. A row change reported under this property does not make
     * onRowModified set dirty.
     */
    @Override
    public void setErrors(Collection<ErrorDTO> errors) {
        delegateObject.setErrors(errors);
    }

    @Override
    public void setLocations(List<LocationDTO> locations) {
        delegateObject.setLocations(locations);
    }

    @Override
    public void setLocationsLoaded(boolean locationsLoaded) {
        delegateObject.setLocationsLoaded(locationsLoaded);
    }

    /**
     * choose calls this through ProgramDTO::setManagerPersons with the list picked in the dialog.
     * When the dialog returns null, nothing is set and the managers stay as they were.
     */
    @Override
    public void setManagerPersons(Collection<PersonDTO> managerPersons) {
        delegateObject.setManagerPersons(managerPersons);
    }

    @Override
    public void setName(String name) {
        delegateObject.setName(name);
    }

    /**
     * newProgram sets this to true on each row it adds. While it stays true, the code cell of that
     * row is editable.
     */
    @Override
    public void setNewCode(boolean newCode) {
        delegateObject.setNewCode(newCode);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        delegateObject.setReadOnly(readOnly);
    }

    /**
     * In the departments dialog each department is shown as its code, then " - ", then its name.
     */
    @Override
    public void setRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        delegateObject.setRecorderDepartments(recorderDepartments);
    }

    /**
     * In the persons dialogs a person with a null first name is shown by name only. Any other
     * person is shown as first name, a space, then name.
     */
    @Override
    public void setRecorderPersons(Collection<PersonDTO> recorderPersons) {
        delegateObject.setRecorderPersons(recorderPersons);
    }

    @Override
    public void setStatus(StatusDTO status) {
        delegateObject.setStatus(status);
    }

    /**
     * Takes a Collection while setLocations takes a List. The row passes each value on without
     * changing its type.
     */
    @Override
    public void setStrategies(Collection<StrategyDTO> strategies) {
        delegateObject.setStrategies(strategies);
    }

    @Override
    public void setStrategiesLoaded(boolean strategiesLoaded) {
        delegateObject.setStrategiesLoaded(strategiesLoaded);
    }

    @Override
    public int sizeErrors() {
        return delegateObject.sizeErrors();
    }

    @Override
    public int sizeLocations() {
        return delegateObject.sizeLocations();
    }

    @Override
    public int sizeManagerPersons() {
        return delegateObject.sizeManagerPersons();
    }

    @Override
    public int sizeRecorderDepartments() {
        return delegateObject.sizeRecorderDepartments();
    }

    @Override
    public int sizeRecorderPersons() {
        return delegateObject.sizeRecorderPersons();
    }

    /**
     * Like every size method here, this counts the delegate's elements and does not cache the
     * result on the row.
     */
    @Override
    public int sizeStrategies() {
        return delegateObject.sizeStrategies();
    }
}

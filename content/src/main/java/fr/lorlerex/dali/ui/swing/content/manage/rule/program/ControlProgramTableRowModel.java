/*
 * Presents one program as a row of a Swing table by wrapping a ProgramDTO held by the base row
 * model as delegateObject. The class implements ProgramDTO itself, and each override below
 * forwards its call straight to delegateObject, so the row keeps no program data of its own. That
 * data covers scalar fields, flags, and several collection-valued associations. Its only state is
 * two static binders, typed one from ProgramDTO to this row and one back, which the constructor
 * hands to the base class. newBean tells the base class how to obtain a fresh program when it
 * needs one.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.program;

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
 * TableUI model for program
 *
 */
public class ControlProgramTableRowModel extends AbstractDaliRowUIModel<ProgramDTO, ControlProgramTableRowModel> implements ProgramDTO {

    /**
     * Constant <code>FROM_BEAN_BINDER</code>
     */
    private static final Binder<ProgramDTO, ControlProgramTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(ProgramDTO.class, ControlProgramTableRowModel.class);

    /**
     * Constant <code>TO_BEAN_BINDER</code>
     */
    private static final Binder<ControlProgramTableRowModel, ProgramDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ControlProgramTableRowModel.class, ProgramDTO.class);

    /**
     * <p>Constructor for ControlProgramTableRowModel.</p>
     */
    public ControlProgramTableRowModel() {
        // Both binders are static, so every row shares the same pair. The constructor only passes
        // them up and creates no program itself. Every method below dereferences delegateObject
        // without a null check, so it must be set by the base class before any getter or setter is
        // called.
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    /**
     * <p>newBean.</p>
     *
     * @return a {@link fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO} object.
     */
    @Override
    protected ProgramDTO newBean() {
        // ProgramDTO is an interface, since this class implements it. The base model therefore
        // cannot instantiate it directly and gets its bean from DaliBeanFactory through this hook.
        return DaliBeanFactory.newProgramDTO();
    }

    /* -- Overrides methods -- */

    /** {@inheritDoc} */
    @Override
    public String getCode() {
        // Reads the code from the wrapped program on every call. Nothing is cached on the row, so
        // the value always reflects the delegate's current state.
        return delegateObject.getCode();
    }

    /** {@inheritDoc} */
    @Override
    public void setCode(String code) {
        // The code is written to the wrapped program only. This method adds no listener
        // notification of its own and no validation of the value.
        delegateObject.setCode(code);

    }

    /** {@inheritDoc} */
    @Override
    public String getName() {
        // Name is read live from the delegate, like the code above.
        return delegateObject.getName();
    }

    /** {@inheritDoc} */
    @Override
    public void setName(String Name) {
        // The parameter Name is passed on unchanged, with no trimming or null check at this level.
        delegateObject.setName(Name);

    }

    /** {@inheritDoc} */
    @Override
    public String getComment() {
        // The comment is read live from the delegate, as the other text fields are.
        return delegateObject.getComment();
    }

    /** {@inheritDoc} */
    @Override
    public void setComment(String Comment) {
        // The parameter Comment is forwarded as is, so an empty or null comment reaches the
        // program untouched.
        delegateObject.setComment(Comment);

    }

    /** {@inheritDoc} */
    @Override
    public StrategyDTO getStrategies(int index) {
        // The index is passed to the delegate unchecked. What happens for an index outside zero to
        // sizeStrategies() minus one is decided by the delegate, not here.
        return delegateObject.getStrategies(index);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isStrategiesEmpty() {
        return delegateObject.isStrategiesEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public int sizeStrategies() {
        return delegateObject.sizeStrategies();
    }

    /** {@inheritDoc} */
    @Override
    public void addStrategies(StrategyDTO strategy) {
        // Adding goes straight into the delegate's strategy collection. Whether a duplicate
        // strategy is kept or ignored depends on that collection.
        delegateObject.addStrategies(strategy);
    }

    /** {@inheritDoc} */
    @Override
    public void addAllStrategies(Collection<StrategyDTO> strategy) {
        delegateObject.addAllStrategies(strategy);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeStrategies(StrategyDTO strategy) {
        // The boolean comes back from the delegate unchanged, letting callers tell whether a
        // strategy was actually present and removed.
        return delegateObject.removeStrategies(strategy);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeAllStrategies(Collection<StrategyDTO> strategy) {
        return delegateObject.removeAllStrategies(strategy);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsStrategies(StrategyDTO strategy) {
        return delegateObject.containsStrategies(strategy);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsAllStrategies(Collection<StrategyDTO> strategy) {
        return delegateObject.containsAllStrategies(strategy);
    }

    /** {@inheritDoc} */
    @Override
    public Collection<StrategyDTO> getStrategies() {
        // Strategies are returned as whatever Collection the delegate gives, typed as Collection
        // rather than List, unlike locations further down.
        return delegateObject.getStrategies();
    }

    /** {@inheritDoc} */
    @Override
    public void setStrategies(Collection<StrategyDTO> strategy) {
        // Replaces the whole strategy collection on the delegate. The separate strategiesLoaded
        // flag is left as it was by this call.
        delegateObject.setStrategies(strategy);

    }

    /** {@inheritDoc} */
    @Override
    public LocationDTO getLocations(int index) {
        // Same unchecked index rule as for strategies, here bounded by sizeLocations().
        return delegateObject.getLocations(index);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isLocationsEmpty() {
        return delegateObject.isLocationsEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public int sizeLocations() {
        return delegateObject.sizeLocations();
    }

    /** {@inheritDoc} */
    @Override
    public void addLocations(LocationDTO location) {
        delegateObject.addLocations(location);
    }

    /** {@inheritDoc} */
    @Override
    public void addAllLocations(Collection<LocationDTO> location) {
        delegateObject.addAllLocations(location);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeLocations(LocationDTO location) {
        return delegateObject.removeLocations(location);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeAllLocations(Collection<LocationDTO> location) {
        // The removal result reports whether the delegate's location collection changed, passed
        // back without interpretation.
        return delegateObject.removeAllLocations(location);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsLocations(LocationDTO location) {
        return delegateObject.containsLocations(location);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsAllLocations(Collection<LocationDTO> location) {
        return delegateObject.containsAllLocations(location);
    }

    /** {@inheritDoc} */
    @Override
    public List<LocationDTO> getLocations() {
        // Locations are the one association here typed as a List, so callers can rely on index
        // order. The list is returned exactly as the delegate returns it.
        return delegateObject.getLocations();
    }

    /** {@inheritDoc} */
    @Override
    public void setLocations(List<LocationDTO> location) {
        // Takes a List to match the getter, so a plain Collection of locations cannot be passed in
        // here.
        delegateObject.setLocations(location);

    }

    /** {@inheritDoc} */
    @Override
    public StatusDTO getStatus() {
        // Status is a single StatusDTO rather than a collection, read and written on the delegate
        // like the text fields.
        return delegateObject.getStatus();
    }

    /** {@inheritDoc} */
    @Override
    public void setStatus(StatusDTO status) {
        delegateObject.setStatus(status);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isStrategiesLoaded() {
        // The loaded flags are stored on the delegate independently of the collection contents. An
        // empty strategy collection with this flag true is distinct from one that was never
        // loaded.
        return delegateObject.isStrategiesLoaded();
    }

    /** {@inheritDoc} */
    @Override
    public void setStrategiesLoaded(boolean strategiesLoaded) {
        delegateObject.setStrategiesLoaded(strategiesLoaded);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isLocationsLoaded() {
        // Same independence as for strategies: changing the locations list never touches this
        // flag.
        return delegateObject.isLocationsLoaded();
    }

    /** {@inheritDoc} */
    @Override
    public void setLocationsLoaded(boolean locationsLoaded) {
        delegateObject.setLocationsLoaded(locationsLoaded);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDirty() {
        // The dirty flag belongs to the wrapped program, so marking the row dirty marks the
        // program itself, and vice versa.
        return delegateObject.isDirty();
    }

    /** {@inheritDoc} */
    @Override
    public void setDirty(boolean dirty) {
        delegateObject.setDirty(dirty);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isReadOnly() {
        // The read-only flag also lives on the delegate. This row enforces nothing itself; its
        // setters forward whatever the flag says.
        return delegateObject.isReadOnly();
    }

    /** {@inheritDoc} */
    @Override
    public void setReadOnly(boolean readOnly) {
        delegateObject.setReadOnly(readOnly);
    }

    /** {@inheritDoc} */
    @Override
    public ErrorDTO getErrors(int index) {
        // Errors use the same index, size, add, remove and contains pattern as the other
        // associations, with every result returned from the delegate unchanged.
        return delegateObject.getErrors(index);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isErrorsEmpty() {
        return delegateObject.isErrorsEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public int sizeErrors() {
        return delegateObject.sizeErrors();
    }

    /** {@inheritDoc} */
    @Override
    public void addErrors(ErrorDTO errors) {
        delegateObject.addErrors(errors);
    }

    /** {@inheritDoc} */
    @Override
    public void addAllErrors(Collection<ErrorDTO> errors) {
        delegateObject.addAllErrors(errors);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeErrors(ErrorDTO errors) {
        return delegateObject.removeErrors(errors);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.removeAllErrors(errors);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsErrors(ErrorDTO errors) {
        return delegateObject.containsErrors(errors);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.containsAllErrors(errors);
    }

    /** {@inheritDoc} */
    @Override
    public Collection<ErrorDTO> getErrors() {
        // Returns the delegate's error collection as given, typed as Collection.
        return delegateObject.getErrors();
    }

    /** {@inheritDoc} */
    @Override
    public void setErrors(Collection<ErrorDTO> errors) {
        // Replaces all errors on the delegate at once, as opposed to addErrors or removeErrors,
        // which change one entry.
        delegateObject.setErrors(errors);
    }

    /** {@inheritDoc} */
    @Override
    public PersonDTO getManagerPersons(int index) {
        // Manager persons and recorder persons are two separate PersonDTO collections on the
        // delegate. Changing one never affects the other, even for the same person.
        return delegateObject.getManagerPersons(index);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isManagerPersonsEmpty() {
        return delegateObject.isManagerPersonsEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public int sizeManagerPersons() {
        return delegateObject.sizeManagerPersons();
    }

    /** {@inheritDoc} */
    @Override
    public void addManagerPersons(PersonDTO managerPersons) {
        delegateObject.addManagerPersons(managerPersons);
    }

    /** {@inheritDoc} */
    @Override
    public void addAllManagerPersons(Collection<PersonDTO> managerPersons) {
        delegateObject.addAllManagerPersons(managerPersons);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeManagerPersons(PersonDTO managerPersons) {
        return delegateObject.removeManagerPersons(managerPersons);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeAllManagerPersons(Collection<PersonDTO> managerPersons) {
        return delegateObject.removeAllManagerPersons(managerPersons);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsManagerPersons(PersonDTO managerPersons) {
        return delegateObject.containsManagerPersons(managerPersons);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsAllManagerPersons(Collection<PersonDTO> managerPersons) {
        return delegateObject.containsAllManagerPersons(managerPersons);
    }

    /** {@inheritDoc} */
    @Override
    public Collection<PersonDTO> getManagerPersons() {
        // Returns the delegate's manager collection as given.
        return delegateObject.getManagerPersons();
    }

    /** {@inheritDoc} */
    @Override
    public void setManagerPersons(Collection<PersonDTO> managerPersons) {
        delegateObject.setManagerPersons(managerPersons);
    }

    /** {@inheritDoc} */
    @Override
    public PersonDTO getRecorderPersons(int index) {
        // Recorder persons follow the same forwarding pattern and index rule as manager persons,
        // bounded by sizeRecorderPersons().
        return delegateObject.getRecorderPersons(index);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isRecorderPersonsEmpty() {
        return delegateObject.isRecorderPersonsEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public int sizeRecorderPersons() {
        return delegateObject.sizeRecorderPersons();
    }

    /** {@inheritDoc} */
    @Override
    public void addRecorderPersons(PersonDTO recorderPersons) {
        delegateObject.addRecorderPersons(recorderPersons);
    }

    /** {@inheritDoc} */
    @Override
    public void addAllRecorderPersons(Collection<PersonDTO> recorderPersons) {
        delegateObject.addAllRecorderPersons(recorderPersons);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeRecorderPersons(PersonDTO recorderPersons) {
        return delegateObject.removeRecorderPersons(recorderPersons);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeAllRecorderPersons(Collection<PersonDTO> recorderPersons) {
        return delegateObject.removeAllRecorderPersons(recorderPersons);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsRecorderPersons(PersonDTO recorderPersons) {
        return delegateObject.containsRecorderPersons(recorderPersons);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsAllRecorderPersons(Collection<PersonDTO> recorderPersons) {
        return delegateObject.containsAllRecorderPersons(recorderPersons);
    }

    /** {@inheritDoc} */
    @Override
    public Collection<PersonDTO> getRecorderPersons() {
        // Returns the delegate's recorder-person collection as given.
        return delegateObject.getRecorderPersons();
    }

    /** {@inheritDoc} */
    @Override
    public void setRecorderPersons(Collection<PersonDTO> recorderPersons) {
        delegateObject.setRecorderPersons(recorderPersons);
    }

    /** {@inheritDoc} */
    @Override
    public DepartmentDTO getRecorderDepartments(int index) {
        // Recorder departments hold DepartmentDTO entries in their own collection, separate from
        // both person collections.
        return delegateObject.getRecorderDepartments(index);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isRecorderDepartmentsEmpty() {
        return delegateObject.isRecorderDepartmentsEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public int sizeRecorderDepartments() {
        return delegateObject.sizeRecorderDepartments();
    }

    /** {@inheritDoc} */
    @Override
    public void addRecorderDepartments(DepartmentDTO recorderDepartments) {
        delegateObject.addRecorderDepartments(recorderDepartments);
    }

    /** {@inheritDoc} */
    @Override
    public void addAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        delegateObject.addAllRecorderDepartments(recorderDepartments);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeRecorderDepartments(DepartmentDTO recorderDepartments) {
        return delegateObject.removeRecorderDepartments(recorderDepartments);
    }

    /** {@inheritDoc} */
    @Override
    public boolean removeAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        return delegateObject.removeAllRecorderDepartments(recorderDepartments);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsRecorderDepartments(DepartmentDTO recorderDepartments) {
        return delegateObject.containsRecorderDepartments(recorderDepartments);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsAllRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        return delegateObject.containsAllRecorderDepartments(recorderDepartments);
    }

    /** {@inheritDoc} */
    @Override
    public Collection<DepartmentDTO> getRecorderDepartments() {
        // Returns the delegate's department collection as given.
        return delegateObject.getRecorderDepartments();
    }

    /** {@inheritDoc} */
    @Override
    public void setRecorderDepartments(Collection<DepartmentDTO> recorderDepartments) {
        delegateObject.setRecorderDepartments(recorderDepartments);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isNewCode() {
        // The newCode flag is read from the delegate, not derived from the code value on this row.
        return delegateObject.isNewCode();
    }

    /** {@inheritDoc} */
    @Override
    public void setNewCode(boolean newCode) {
        delegateObject.setNewCode(newCode);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDepartmentHermetic() {
        // The departmentHermetic flag is likewise a plain stored boolean on the delegate.
        return delegateObject.isDepartmentHermetic();
    }

    /** {@inheritDoc} */
    @Override
    public void setDepartmentHermetic(boolean departmentHermetic) {
        // Because this class implements ProgramDTO directly, each interface method needs a
        // forwarding override like this one. Otherwise the class does not compile, unless the
        // interface supplies a default.
        delegateObject.setDepartmentHermetic(departmentHermetic);
    }
}

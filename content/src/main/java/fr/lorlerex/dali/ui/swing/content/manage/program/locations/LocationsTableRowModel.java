/*
 * Row of the locations table that is itself an AppliedStrategyDTO: every getter and setter of that
 * interface forwards to delegateObject, a field of the row base class. The two binders are built
 * once for the class pair and copy properties between an AppliedStrategyDTO and a row, one in each
 * direction. newBean returns a fresh DTO from the bean factory. Because the row keeps no state of
 * its own, reading a row through the interface gives exactly what the delegate holds.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.locations;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.HarbourDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;

import java.time.LocalDate;
import java.util.Collection;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the locations table: a location of the program, with its period and department in the selected strategy.
 */
public class LocationsTableRowModel extends AbstractDaliRowUIModel<AppliedStrategyDTO, LocationsTableRowModel> implements AppliedStrategyDTO {

    /**
     * Static and shared by all rows, so this binder from AppliedStrategyDTO to row is built once
     * instead of once per row.
     */
    private static final Binder<AppliedStrategyDTO, LocationsTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(AppliedStrategyDTO.class, LocationsTableRowModel.class);

    /**
     * The reverse binder, from row to AppliedStrategyDTO, is also shared by all rows.
     */
    private static final Binder<LocationsTableRowModel, AppliedStrategyDTO> TO_BEAN_BINDER = BinderFactory.newBinder(LocationsTableRowModel.class, AppliedStrategyDTO.class);

    public LocationsTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected AppliedStrategyDTO newBean() {
        return DaliBeanFactory.newAppliedStrategyDTO();
    }

    @Override
    public void addAllErrors(Collection<ErrorDTO> errors) {
        delegateObject.addAllErrors(errors);
    }

    @Override
    public void addErrors(ErrorDTO errors) {
        delegateObject.addErrors(errors);
    }

    @Override
    public boolean containsAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.containsAllErrors(errors);
    }

    @Override
    public boolean containsErrors(ErrorDTO errors) {
        return delegateObject.containsErrors(errors);
    }

    /**
     * The table has no column for the analysis department; it is carried in the delegate along
     * with the other properties.
     */
    @Override
    public DepartmentDTO getAnalysisDepartment() {
        return delegateObject.getAnalysisDepartment();
    }

    @Override
    public Integer getAppliedStrategyId() {
        return delegateObject.getAppliedStrategyId();
    }

    @Override
    public Double getBathymetry() {
        return delegateObject.getBathymetry();
    }

    @Override
    public String getComment() {
        return delegateObject.getComment();
    }

    @Override
    public CoordinateDTO getCoordinate() {
        return delegateObject.getCoordinate();
    }

    @Override
    public Boolean getDayLightSavingTime() {
        return delegateObject.getDayLightSavingTime();
    }

    /**
     * Backs the END_DATE column, which the table lets the user edit only while periods are
     * enabled.
     */
    @Override
    public LocalDate getEndDate() {
        return delegateObject.getEndDate();
    }

    @Override
    public Collection<ErrorDTO> getErrors() {
        return delegateObject.getErrors();
    }

    @Override
    public ErrorDTO getErrors(int index) {
        return delegateObject.getErrors(index);
    }

    @Override
    public GroupingDTO getGrouping() {
        return delegateObject.getGrouping();
    }

    @Override
    public HarbourDTO getHarbour() {
        return delegateObject.getHarbour();
    }

    @Override
    public String getLabel() {
        return delegateObject.getLabel();
    }

    @Override
    public String getName() {
        return delegateObject.getName();
    }

    @Override
    public PositioningSystemDTO getPositioning() {
        return delegateObject.getPositioning();
    }

    /**
     * The previous start and end dates are read and written through their own getters and setters,
     * apart from the current dates.
     */
    @Override
    public LocalDate getPreviousEndDate() {
        return delegateObject.getPreviousEndDate();
    }

    @Override
    public LocalDate getPreviousStartDate() {
        return delegateObject.getPreviousStartDate();
    }

    /**
     * Backs the SAMPLING_DEPARTMENT column, the third of the period columns.
     */
    @Override
    public DepartmentDTO getSamplingDepartment() {
        return delegateObject.getSamplingDepartment();
    }

    /**
     * Backs the START_DATE column; like the other period columns, it shows the period in the
     * selected strategy.
     */
    @Override
    public LocalDate getStartDate() {
        return delegateObject.getStartDate();
    }

    @Override
    public StatusDTO getStatus() {
        return delegateObject.getStatus();
    }

    @Override
    public Double getUtFormat() {
        return delegateObject.getUtFormat();
    }

    /**
     * The dirty state lives in the delegate too, so the row has no flag of its own to keep in
     * step.
     */
    @Override
    public boolean isDirty() {
        return delegateObject.isDirty();
    }

    @Override
    public boolean isErrorsEmpty() {
        return delegateObject.isErrorsEmpty();
    }

    /**
     * Read-only is a delegate property only; the table model decides whether a cell can be edited
     * from the periods flag and the column, not from this value.
     */
    @Override
    public boolean isReadOnly() {
        return delegateObject.isReadOnly();
    }

    @Override
    public boolean removeAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.removeAllErrors(errors);
    }

    @Override
    public boolean removeErrors(ErrorDTO errors) {
        return delegateObject.removeErrors(errors);
    }

    @Override
    public void setAnalysisDepartment(DepartmentDTO analysisDepartment) {
        delegateObject.setAnalysisDepartment(analysisDepartment);
    }

    @Override
    public void setAppliedStrategyId(Integer appliedStrategyId) {
        delegateObject.setAppliedStrategyId(appliedStrategyId);
    }

    @Override
    public void setBathymetry(Double bathymetry) {
        delegateObject.setBathymetry(bathymetry);
    }

    @Override
    public void setComment(String comment) {
        delegateObject.setComment(comment);
    }

    @Override
    public void setCoordinate(CoordinateDTO coordinate) {
        delegateObject.setCoordinate(coordinate);
    }

    @Override
    public void setDayLightSavingTime(Boolean dayLightSavingTime) {
        delegateObject.setDayLightSavingTime(dayLightSavingTime);
    }

    @Override
    public void setDirty(boolean dirty) {
        delegateObject.setDirty(dirty);
    }

    @Override
    public void setEndDate(LocalDate endDate) {
        delegateObject.setEndDate(endDate);
    }

    @Override
    public void setErrors(Collection<ErrorDTO> errors) {
        delegateObject.setErrors(errors);
    }

    @Override
    public void setGrouping(GroupingDTO grouping) {
        delegateObject.setGrouping(grouping);
    }

    @Override
    public void setHarbour(HarbourDTO harbour) {
        delegateObject.setHarbour(harbour);
    }

    /**
     * Label and name back the LABEL and NAME columns, which the table never edits, but they can
     * still be written through the interface.
     */
    @Override
    public void setLabel(String label) {
        delegateObject.setLabel(label);
    }

    @Override
    public void setName(String name) {
        delegateObject.setName(name);
    }

    @Override
    public void setPositioning(PositioningSystemDTO positioning) {
        delegateObject.setPositioning(positioning);
    }

    @Override
    public void setPreviousEndDate(LocalDate previousEndDate) {
        delegateObject.setPreviousEndDate(previousEndDate);
    }

    @Override
    public void setPreviousStartDate(LocalDate previousStartDate) {
        delegateObject.setPreviousStartDate(previousStartDate);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        delegateObject.setReadOnly(readOnly);
    }

    @Override
    public void setSamplingDepartment(DepartmentDTO samplingDepartment) {
        delegateObject.setSamplingDepartment(samplingDepartment);
    }

    @Override
    public void setStartDate(LocalDate startDate) {
        delegateObject.setStartDate(startDate);
    }

    @Override
    public void setStatus(StatusDTO status) {
        delegateObject.setStatus(status);
    }

    @Override
    public void setUtFormat(Double utFormat) {
        delegateObject.setUtFormat(utFormat);
    }

    /**
     * Counts the delegate's errors, so the count comes from the same place as getErrors and
     * isErrorsEmpty on this row.
     */
    @Override
    public int sizeErrors() {
        return delegateObject.sizeErrors();
    }
}

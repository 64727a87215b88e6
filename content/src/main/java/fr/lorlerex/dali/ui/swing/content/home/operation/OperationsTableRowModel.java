/*
 * Presents one sampling operation as a table row. The class implements SamplingOperationDTO
 * itself, every property method forwards to delegateObject, and it declares no instance fields of
 * its own. Two static binders, one for each direction between a SamplingOperationDTO and a row, go
 * to the superclass, and newBean supplies beans from DaliBeanFactory. The columns of
 * OperationsTableModel name properties served by these accessors, and DuplicateOperationAction and
 * OperationsTableUIHandler move whole operations in and out with toBean and fromBean.
 */
package fr.lorlerex.dali.ui.swing.content.home.operation;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LevelDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the sampling operations table: a sampling operation.
 */
public class OperationsTableRowModel extends AbstractDaliRowUIModel<SamplingOperationDTO, OperationsTableRowModel> implements SamplingOperationDTO {

    /**
     * Typed to read a SamplingOperationDTO and write a row; because it is static, one instance is
     * built at class load and shared by every row.
     */
    private static final Binder<SamplingOperationDTO, OperationsTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(SamplingOperationDTO.class, OperationsTableRowModel.class);

    /**
     * The reverse binder, from a row to a SamplingOperationDTO; it too goes to the superclass
     * constructor.
     */
    private static final Binder<OperationsTableRowModel, SamplingOperationDTO> TO_BEAN_BINDER = BinderFactory.newBinder(OperationsTableRowModel.class, SamplingOperationDTO.class);

    /**
     * Takes no arguments; all rows share the two static binders.
     */
    public OperationsTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    /**
     * Supplies a new bean from DaliBeanFactory whenever the superclass asks for one.
     */
    @Override
    protected SamplingOperationDTO newBean() {
        return DaliBeanFactory.newSamplingOperationDTO();
    }

    /**
     * Backs the "comment" property of the COMMENT column; the value is read from and written to
     * the delegate, with nothing stored in the row.
     */
    @Override
    public String getComment() {
        return delegateObject.getComment();
    }

    @Override
    public void setComment(String comment) {
        delegateObject.setComment(comment);
    }

    /**
     * Control date is in no column of OperationsTableModel, yet it stays readable and writable
     * here like every other SamplingOperationDTO property.
     */
    @Override
    public Date getControlDate() {
        return delegateObject.getControlDate();
    }

    @Override
    public void setControlDate(Date controlDate) {
        delegateObject.setControlDate(controlDate);
    }

    /**
     * The coordinate object is returned as the delegate gives it; this method adds no copy.
     */
    @Override
    public CoordinateDTO getCoordinate() {
        return delegateObject.getCoordinate();
    }

    @Override
    public void setCoordinate(CoordinateDTO coordinate) {
        delegateObject.setCoordinate(coordinate);
    }

    /**
     * Backs the DEPTH column ("depth"); a null Double from the delegate passes through unchanged.
     */
    @Override
    public Double getDepth() {
        return delegateObject.getDepth();
    }

    @Override
    public void setDepth(Double depth) {
        delegateObject.setDepth(depth);
    }

    /**
     * Depth level, like min and max depth further down, has no column in OperationsTableModel.
     */
    @Override
    public LevelDTO getDepthLevel() {
        return delegateObject.getDepthLevel();
    }

    @Override
    public void setDepthLevel(LevelDTO depthLevel) {
        delegateObject.setDepthLevel(depthLevel);
    }

    /**
     * The dirty flag lives on the delegate, so it reads the same whether code asks the row or the
     * bean behind it.
     */
    @Override
    public boolean isDirty() {
        return delegateObject.isDirty();
    }

    @Override
    public void setDirty(boolean dirty) {
        delegateObject.setDirty(dirty);
    }

    /**
     * Start of the errors collection: each of these methods, including the index getter and the
     * singular add and remove, goes straight to the delegate's method of the same name.
     */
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

    @Override
    public Collection<ErrorDTO> getErrors() {
        return delegateObject.getErrors();
    }

    /**
     * Index bounds are whatever the delegate's getErrors(int) enforces; no check is made here.
     */
    @Override
    public ErrorDTO getErrors(int index) {
        return delegateObject.getErrors(index);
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
    public void setErrors(Collection<ErrorDTO> errors) {
        delegateObject.setErrors(errors);
    }

    @Override
    public int sizeErrors() {
        return delegateObject.sizeErrors();
    }

    @Override
    public boolean isErrorsEmpty() {
        return delegateObject.isErrorsEmpty();
    }

    /**
     * Individual count is an Integer, so null passes through, distinct from zero.
     */
    @Override
    public Integer getIndividualCount() {
        return delegateObject.getIndividualCount();
    }

    @Override
    public void setIndividualCount(Integer individualCount) {
        delegateObject.setIndividualCount(individualCount);
    }

    /**
     * Individual measurements form a second measurement list, kept apart from getMeasurements
     * below; both use the same add, contains, remove, set and size forwards.
     */
    @Override
    public void addAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements) {
        delegateObject.addAllIndividualMeasurements(individualMeasurements);
    }

    @Override
    public void addIndividualMeasurements(MeasurementDTO individualMeasurements) {
        delegateObject.addIndividualMeasurements(individualMeasurements);
    }

    @Override
    public boolean containsAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements) {
        return delegateObject.containsAllIndividualMeasurements(individualMeasurements);
    }

    @Override
    public boolean containsIndividualMeasurements(MeasurementDTO individualMeasurements) {
        return delegateObject.containsIndividualMeasurements(individualMeasurements);
    }

    /**
     * Returns the delegate's list without wrapping it here.
     */
    @Override
    public List<MeasurementDTO> getIndividualMeasurements() {
        return delegateObject.getIndividualMeasurements();
    }

    @Override
    public MeasurementDTO getIndividualMeasurements(int index) {
        return delegateObject.getIndividualMeasurements(index);
    }

    @Override
    public boolean removeAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements) {
        return delegateObject.removeAllIndividualMeasurements(individualMeasurements);
    }

    @Override
    public boolean removeIndividualMeasurements(MeasurementDTO individualMeasurements) {
        return delegateObject.removeIndividualMeasurements(individualMeasurements);
    }

    @Override
    public void setIndividualMeasurements(List<MeasurementDTO> individualMeasurements) {
        delegateObject.setIndividualMeasurements(individualMeasurements);
    }

    @Override
    public int sizeIndividualMeasurements() {
        return delegateObject.sizeIndividualMeasurements();
    }

    @Override
    public boolean isIndividualMeasurementsEmpty() {
        return delegateObject.isIndividualMeasurementsEmpty();
    }

    /**
     * The loaded flag of the individual measurements is separate from the list itself, so an empty
     * list does not by itself say whether loading happened.
     */
    @Override
    public boolean isIndividualMeasurementsLoaded() {
        return delegateObject.isIndividualMeasurementsLoaded();
    }

    @Override
    public void setIndividualMeasurementsLoaded(boolean individualMeasurementsLoaded) {
        delegateObject.setIndividualMeasurementsLoaded(individualMeasurementsLoaded);
    }

    /**
     * Individual pmfms follow the same forward pattern as the pmfm list further down, but call the
     * delegate's individual variants.
     */
    @Override
    public void addAllIndividualPmfms(Collection<PmfmDTO> individualPmfms) {
        delegateObject.addAllIndividualPmfms(individualPmfms);
    }

    @Override
    public void addIndividualPmfms(PmfmDTO individualPmfms) {
        delegateObject.addIndividualPmfms(individualPmfms);
    }

    @Override
    public boolean containsAllIndividualPmfms(Collection<PmfmDTO> individualPmfms) {
        return delegateObject.containsAllIndividualPmfms(individualPmfms);
    }

    @Override
    public boolean containsIndividualPmfms(PmfmDTO individualPmfms) {
        return delegateObject.containsIndividualPmfms(individualPmfms);
    }

    @Override
    public List<PmfmDTO> getIndividualPmfms() {
        return delegateObject.getIndividualPmfms();
    }

    @Override
    public PmfmDTO getIndividualPmfms(int index) {
        return delegateObject.getIndividualPmfms(index);
    }

    @Override
    public boolean removeAllIndividualPmfms(Collection<PmfmDTO> individualPmfms) {
        return delegateObject.removeAllIndividualPmfms(individualPmfms);
    }

    @Override
    public boolean removeIndividualPmfms(PmfmDTO individualPmfms) {
        return delegateObject.removeIndividualPmfms(individualPmfms);
    }

    @Override
    public void setIndividualPmfms(List<PmfmDTO> individualPmfms) {
        delegateObject.setIndividualPmfms(individualPmfms);
    }

    @Override
    public int sizeIndividualPmfms() {
        return delegateObject.sizeIndividualPmfms();
    }

    @Override
    public boolean isIndividualPmfmsEmpty() {
        return delegateObject.isIndividualPmfmsEmpty();
    }

    /**
     * Max depth has no column; it is forwarded like depth.
     */
    @Override
    public Double getMaxDepth() {
        return delegateObject.getMaxDepth();
    }

    @Override
    public void setMaxDepth(Double maxDepth) {
        delegateObject.setMaxDepth(maxDepth);
    }

    /**
     * The main measurement list of the operation; each method from here to sizeMeasurements calls
     * the delegate method of the same name.
     */
    @Override
    public void addAllMeasurements(Collection<MeasurementDTO> measurements) {
        delegateObject.addAllMeasurements(measurements);
    }

    @Override
    public void addMeasurements(MeasurementDTO measurements) {
        delegateObject.addMeasurements(measurements);
    }

    @Override
    public boolean containsAllMeasurements(Collection<MeasurementDTO> measurements) {
        return delegateObject.containsAllMeasurements(measurements);
    }

    @Override
    public boolean containsMeasurements(MeasurementDTO measurements) {
        return delegateObject.containsMeasurements(measurements);
    }

    @Override
    public List<MeasurementDTO> getMeasurements() {
        return delegateObject.getMeasurements();
    }

    @Override
    public MeasurementDTO getMeasurements(int index) {
        return delegateObject.getMeasurements(index);
    }

    @Override
    public boolean removeAllMeasurements(Collection<MeasurementDTO> measurements) {
        return delegateObject.removeAllMeasurements(measurements);
    }

    @Override
    public boolean removeMeasurements(MeasurementDTO measurements) {
        return delegateObject.removeMeasurements(measurements);
    }

    @Override
    public void setMeasurements(List<MeasurementDTO> measurements) {
        delegateObject.setMeasurements(measurements);
    }

    @Override
    public int sizeMeasurements() {
        return delegateObject.sizeMeasurements();
    }

    @Override
    public boolean isMeasurementsEmpty() {
        return delegateObject.isMeasurementsEmpty();
    }

    /**
     * Its loaded flag is separate from the list, as for the individual measurements above.
     */
    @Override
    public boolean isMeasurementsLoaded() {
        return delegateObject.isMeasurementsLoaded();
    }

    @Override
    public void setMeasurementsLoaded(boolean measurementsLoaded) {
        delegateObject.setMeasurementsLoaded(measurementsLoaded);
    }

    /**
     * Min depth, like max depth, is a Double that may be null.
     */
    @Override
    public Double getMinDepth() {
        return delegateObject.getMinDepth();
    }

    @Override
    public void setMinDepth(Double minDepth) {
        delegateObject.setMinDepth(minDepth);
    }

    /**
     * Backs the mandatory NAME column; OperationsTableUIHandler.addOperations reads it on every
     * row to collect the numbers already used as mnemonics.
     */
    @Override
    public String getName() {
        return delegateObject.getName();
    }

    /**
     * Whatever name is set here is what addOperations later counts as taken, so renaming a row to
     * a number frees its old number and blocks the new one for the next additions.
     */
    @Override
    public void setName(String name) {
        delegateObject.setName(name);
    }

    /**
     * The pmfm list of the operation, forwarded like the measurement lists.
     */
    @Override
    public void addAllPmfms(Collection<PmfmDTO> pmfms) {
        delegateObject.addAllPmfms(pmfms);
    }

    @Override
    public void addPmfms(PmfmDTO pmfms) {
        delegateObject.addPmfms(pmfms);
    }

    @Override
    public boolean containsAllPmfms(Collection<PmfmDTO> pmfms) {
        return delegateObject.containsAllPmfms(pmfms);
    }

    @Override
    public boolean containsPmfms(PmfmDTO pmfms) {
        return delegateObject.containsPmfms(pmfms);
    }

    @Override
    public List<PmfmDTO> getPmfms() {
        return delegateObject.getPmfms();
    }

    @Override
    public PmfmDTO getPmfms(int index) {
        return delegateObject.getPmfms(index);
    }

    @Override
    public boolean removeAllPmfms(Collection<PmfmDTO> pmfms) {
        return delegateObject.removeAllPmfms(pmfms);
    }

    @Override
    public boolean removePmfms(PmfmDTO pmfms) {
        return delegateObject.removePmfms(pmfms);
    }

    @Override
    public void setPmfms(List<PmfmDTO> pmfms) {
        delegateObject.setPmfms(pmfms);
    }

    @Override
    public int sizePmfms() {
        return delegateObject.sizePmfms();
    }

    @Override
    public boolean isPmfmsEmpty() {
        return delegateObject.isPmfmsEmpty();
    }

    /**
     * Positioning system has no column in OperationsTableModel.
     */
    @Override
    public PositioningSystemDTO getPositioning() {
        return delegateObject.getPositioning();
    }

    @Override
    public void setPositioning(PositioningSystemDTO positioning) {
        delegateObject.setPositioning(positioning);
    }

    /**
     * Backs the ANALYST column, whose property name is "samplingDepartment";
     * OperationsTableUIHandler.setEditors registers a combo for DepartmentDTO values.
     */
    @Override
    public DepartmentDTO getSamplingDepartment() {
        return delegateObject.getSamplingDepartment();
    }

    @Override
    public void setSamplingDepartment(DepartmentDTO samplingDepartment) {
        delegateObject.setSamplingDepartment(samplingDepartment);
    }

    /**
     * Backs the SAMPLING_EQUIPMENT column; the editor for SamplingEquipmentDTO values lists the
     * referentials from ReferentialService.
     */
    @Override
    public SamplingEquipmentDTO getSamplingEquipment() {
        return delegateObject.getSamplingEquipment();
    }

    @Override
    public void setSamplingEquipment(SamplingEquipmentDTO samplingEquipment) {
        delegateObject.setSamplingEquipment(samplingEquipment);
    }

    /**
     * Backs the SIZE column, paired with SIZE_UNIT; the two are separate properties, so a size can
     * be set with no unit.
     */
    @Override
    public Double getSize() {
        return delegateObject.getSize();
    }

    @Override
    public void setSize(Double size) {
        delegateObject.setSize(size);
    }

    /**
     * Unit of the size, backed by the SIZE_UNIT column and a UnitDTO editor.
     */
    @Override
    public UnitDTO getSizeUnit() {
        return delegateObject.getSizeUnit();
    }

    @Override
    public void setSizeUnit(UnitDTO sizeUnit) {
        delegateObject.setSizeUnit(sizeUnit);
    }

    /**
     * Time has no column in OperationsTableModel; null passes through like the other wrapper
     * types.
     */
    @Override
    public Integer getTime() {
        return delegateObject.getTime();
    }

    @Override
    public void setTime(Integer time) {
        delegateObject.setTime(time);
    }
}

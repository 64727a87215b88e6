/*
 * Stores the fields of a measurement and reports each change through the inherited
 * firePropertyChange. Scalar setters read the old value through the getter, assign, then fire with
 * old and new values. Every add, remove and contains method for errors goes through getErrors,
 * while the empty and size checks read the field directly so they answer without creating a list.
 */
package fr.lorlerex.dali.dto.data.measurement;

import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.LinkedList;

/**
 * Fields and change events of MeasurementDTO. Setters fire old and new values; collections
 * are created as LinkedList on first read.
 */
public abstract class AbstractMeasurementDTOBean extends QuadrigeAbstractBean implements MeasurementDTO {

    private static final long serialVersionUID = 2535756994739126328L;

    protected PmfmDTO pmfm;

    protected BigDecimal numericalValue;

    protected QualitativeValueDTO qualitativeValue;

    protected Integer individualId;

    protected TaxonDTO taxon;

    protected TaxonGroupDTO taxonGroup;

    protected DepartmentDTO analyst;

    protected String comment;

    /**
     * Null until first read or after setErrors(null); once set through setErrors it is the
     * caller's own collection, not a copy.
     */
    protected Collection<ErrorDTO> errors;

    @Override
    public PmfmDTO getPmfm() {
        return pmfm;
    }

    @Override
    public void setPmfm(PmfmDTO pmfm) {
        // Read before the assignment so the event carries the replaced PMFM; the other scalar
        // setters follow the same order.
        PmfmDTO oldValue = getPmfm();
        this.pmfm = pmfm;
        firePropertyChange(PROPERTY_PMFM, oldValue, pmfm);
    }

    @Override
    public BigDecimal getNumericalValue() {
        return numericalValue;
    }

    @Override
    public void setNumericalValue(BigDecimal numericalValue) {
        BigDecimal oldValue = getNumericalValue();
        this.numericalValue = numericalValue;
        firePropertyChange(PROPERTY_NUMERICAL_VALUE, oldValue, numericalValue);
    }

    @Override
    public QualitativeValueDTO getQualitativeValue() {
        return qualitativeValue;
    }

    @Override
    public void setQualitativeValue(QualitativeValueDTO qualitativeValue) {
        QualitativeValueDTO oldValue = getQualitativeValue();
        this.qualitativeValue = qualitativeValue;
        firePropertyChange(PROPERTY_QUALITATIVE_VALUE, oldValue, qualitativeValue);
    }

    @Override
    public Integer getIndividualId() {
        return individualId;
    }

    @Override
    public void setIndividualId(Integer individualId) {
        Integer oldValue = getIndividualId();
        this.individualId = individualId;
        firePropertyChange(PROPERTY_INDIVIDUAL_ID, oldValue, individualId);
    }

    @Override
    public TaxonDTO getTaxon() {
        return taxon;
    }

    @Override
    public void setTaxon(TaxonDTO taxon) {
        TaxonDTO oldValue = getTaxon();
        this.taxon = taxon;
        firePropertyChange(PROPERTY_TAXON, oldValue, taxon);
    }

    @Override
    public TaxonGroupDTO getTaxonGroup() {
        return taxonGroup;
    }

    @Override
    public void setTaxonGroup(TaxonGroupDTO taxonGroup) {
        TaxonGroupDTO oldValue = getTaxonGroup();
        this.taxonGroup = taxonGroup;
        firePropertyChange(PROPERTY_TAXON_GROUP, oldValue, taxonGroup);
    }

    @Override
    public DepartmentDTO getAnalyst() {
        return analyst;
    }

    @Override
    public void setAnalyst(DepartmentDTO analyst) {
        DepartmentDTO oldValue = getAnalyst();
        this.analyst = analyst;
        firePropertyChange(PROPERTY_ANALYST, oldValue, analyst);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    @Override
    public ErrorDTO getErrors(int index) {
        return getChild(errors, index);
    }

    @Override
    public boolean isErrorsEmpty() {
        // Reads the field rather than getErrors so a query never allocates a list; null counts as
        // empty.
        return errors == null || errors.isEmpty();
    }

    @Override
    public int sizeErrors() {
        return errors == null ? 0 : errors.size();
    }

    @Override
    public void addErrors(ErrorDTO errors) {
        // getErrors guarantees a list, so adding works on a fresh bean; the event carries the
        // added error, not the collection, with null as old value.
        getErrors().add(errors);
        firePropertyChange(PROPERTY_ERRORS, null, errors);
    }

    @Override
    public void addAllErrors(Collection<ErrorDTO> errors) {
        getErrors().addAll(errors);
        // Here the new value is the argument collection, for example two errors added give an
        // event holding that two-element collection.
        firePropertyChange(PROPERTY_ERRORS, null, errors);
    }

    @Override
    public boolean removeErrors(ErrorDTO errors) {
        boolean removed = getErrors().remove(errors);
        // Fires only when an element was actually removed, with the removed error as old value and
        // null as new.
        if (removed) {
            firePropertyChange(PROPERTY_ERRORS, errors, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllErrors(Collection<ErrorDTO> errors) {
        boolean removed = getErrors().removeAll(errors);
        // The old value is the whole argument, even when only some of its elements were present;
        // for example removing [a, b] when only a is held still reports [a, b].
        if (removed) {
            firePropertyChange(PROPERTY_ERRORS, errors, null);
        }
        return removed;
    }

    @Override
    public boolean containsErrors(ErrorDTO errors) {
        return getErrors().contains(errors);
    }

    @Override
    public boolean containsAllErrors(Collection<ErrorDTO> errors) {
        return getErrors().containsAll(errors);
    }

    @Override
    public Collection<ErrorDTO> getErrors() {
        if (errors == null) {
            errors = new LinkedList<>();
        }
        // Returns the live list; changing it directly fires no event.
        return errors;
    }

    @Override
    public void setErrors(Collection<ErrorDTO> errors) {
        // Reads through getErrors, so when the field was null the event's old value is a new empty
        // list rather than null.
        Collection<ErrorDTO> oldValue = getErrors();
        // Keeps the given collection itself; null is allowed, and the next getErrors replaces it
        // with a fresh list.
        this.errors = errors;
        firePropertyChange(PROPERTY_ERRORS, oldValue, errors);
    }
}

package fr.lorlerex.dali.dto.data.measurement;

import fr.lorlerex.dali.dto.ErrorAware;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * One value measured for a PMFM on a survey or a sampling operation: numerical, or
 * qualitative when the PMFM has qualitative values. An individual measurement has an
 * individual id and may name a taxon or a taxon group.
 */
public interface MeasurementDTO extends ErrorAware, CommentAware, QuadrigeBean {

    String PROPERTY_PMFM = "pmfm";

    String PROPERTY_NUMERICAL_VALUE = "numericalValue";

    String PROPERTY_QUALITATIVE_VALUE = "qualitativeValue";

    String PROPERTY_INDIVIDUAL_ID = "individualId";

    String PROPERTY_TAXON = "taxon";

    String PROPERTY_TAXON_GROUP = "taxonGroup";

    String PROPERTY_ANALYST = "analyst";

    String PROPERTY_COMMENT = "comment";

    /**
     * The one event name used by every errors mutator in the bean, single-item add and remove
     * included.
     */
    String PROPERTY_ERRORS = "errors";

    PmfmDTO getPmfm();

    void setPmfm(PmfmDTO pmfm);

    /**
     * BigDecimal keeps the scale entered: 2.10 keeps its trailing zero, and equals treats 2.1 and
     * 2.10 as different, so compare values with compareTo.
     */
    BigDecimal getNumericalValue();

    void setNumericalValue(BigDecimal numericalValue);

    QualitativeValueDTO getQualitativeValue();

    void setQualitativeValue(QualitativeValueDTO qualitativeValue);

    /**
     * Null for a measurement that is not on an individual.
     */
    Integer getIndividualId();

    void setIndividualId(Integer individualId);

    TaxonDTO getTaxon();

    void setTaxon(TaxonDTO taxon);

    TaxonGroupDTO getTaxonGroup();

    void setTaxonGroup(TaxonGroupDTO taxonGroup);

    DepartmentDTO getAnalyst();

    void setAnalyst(DepartmentDTO analyst);

    @Override
    String getComment();

    @Override
    void setComment(String comment);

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
     * The bean creates this collection on first read, so it never returns null.
     */
    @Override
    Collection<ErrorDTO> getErrors();

    void setErrors(Collection<ErrorDTO> errors);

}

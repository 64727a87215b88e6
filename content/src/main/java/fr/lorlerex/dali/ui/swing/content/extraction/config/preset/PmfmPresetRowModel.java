/*
 * Wraps one PMFM preset bean as a table row. The binders passed to the parent copy between the
 * bean and the row, and each PmfmPresetDTO accessor overridden here forwards to the wrapped
 * delegate, so changing the row changes that bean. The presets table shows the PMFM and the joined
 * value names. The dialog model turns the rows that keep values into presets through toBean.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.config.preset;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.dto.system.extraction.PmfmPresetDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A row of the PMFM presets: a qualitative PMFM and the values kept of it (none: no preset).
 */
public class PmfmPresetRowModel extends AbstractDaliRowUIModel<PmfmPresetDTO, PmfmPresetRowModel> implements PmfmPresetDTO {

    /**
     * Built once and shared by all rows; both binders are handed to the parent constructor, which
     * copies between a bean and the row with them.
     */
    private static final Binder<PmfmPresetDTO, PmfmPresetRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(PmfmPresetDTO.class, PmfmPresetRowModel.class);

    private static final Binder<PmfmPresetRowModel, PmfmPresetDTO> TO_BEAN_BINDER = BinderFactory.newBinder(PmfmPresetRowModel.class, PmfmPresetDTO.class);

    public PmfmPresetRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected PmfmPresetDTO newBean() {
        return DaliBeanFactory.newPmfmPresetDTO();
    }

    /** The names of the values kept. */
    public String getValuesText() {
        // Example: values named A and B give "A, B", and a row with no values gives an empty
        // string.
        return getQualitativeValues().stream().map(QualitativeValueDTO::getName).collect(Collectors.joining(", "));
    }

    @Override
    public PmfmDTO getPmfm() {
        // Forwards to the delegate bean; the PMFM column of the presets table reads this.
        return delegateObject.getPmfm();
    }

    @Override
    public void setPmfm(PmfmDTO pmfm) {
        delegateObject.setPmfm(pmfm);
    }

    @Override
    public QualitativeValueDTO getQualitativeValues(int index) {
        return delegateObject.getQualitativeValues(index);
    }

    @Override
    public boolean isQualitativeValuesEmpty() {
        return delegateObject.isQualitativeValuesEmpty();
    }

    @Override
    public int sizeQualitativeValues() {
        return delegateObject.sizeQualitativeValues();
    }

    @Override
    public void addQualitativeValues(QualitativeValueDTO qualitativeValues) {
        delegateObject.addQualitativeValues(qualitativeValues);
    }

    @Override
    public void addAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        delegateObject.addAllQualitativeValues(qualitativeValues);
    }

    @Override
    public boolean removeQualitativeValues(QualitativeValueDTO qualitativeValues) {
        return delegateObject.removeQualitativeValues(qualitativeValues);
    }

    @Override
    public boolean removeAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        return delegateObject.removeAllQualitativeValues(qualitativeValues);
    }

    @Override
    public boolean containsQualitativeValues(QualitativeValueDTO qualitativeValues) {
        return delegateObject.containsQualitativeValues(qualitativeValues);
    }

    @Override
    public boolean containsAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        return delegateObject.containsAllQualitativeValues(qualitativeValues);
    }

    @Override
    public List<QualitativeValueDTO> getQualitativeValues() {
        // The dialog model compares its selected values with this list by identity, and writes a
        // new list into the row only when the two differ.
        return delegateObject.getQualitativeValues();
    }

    @Override
    public void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues) {
        // Replaces the delegate's list; the dialog model passes a list copied from the selection.
        delegateObject.setQualitativeValues(qualitativeValues);
    }
}

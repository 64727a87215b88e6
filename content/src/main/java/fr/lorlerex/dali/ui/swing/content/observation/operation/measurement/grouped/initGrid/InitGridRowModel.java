package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.initGrid;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.List;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * A row of the init grid dialog: a qualitative PMFM and the values that the grid takes for it
 * (none chosen: all of them).
 */
public class InitGridRowModel extends AbstractDaliRowUIModel<PmfmDTO, InitGridRowModel> {

    public static final String PROPERTY_VALUES = "values";

    private static final Binder<PmfmDTO, InitGridRowModel> FROM_BEAN_BINDER =
            BinderFactory.newBinder(PmfmDTO.class, InitGridRowModel.class);

    private static final Binder<InitGridRowModel, PmfmDTO> TO_BEAN_BINDER =
            BinderFactory.newBinder(InitGridRowModel.class, PmfmDTO.class);

    private PmfmDTO pmfm;

    private List<QualitativeValueDTO> values = List.of();

    public InitGridRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected PmfmDTO newBean() {
        return DaliBeanFactory.newPmfmDTO();
    }

    public PmfmDTO getPmfm() {
        return pmfm;
    }

    public void setPmfm(PmfmDTO pmfm) {
        this.pmfm = pmfm;
        // The name lives in the delegate bean, which the "name" column reads through getName; a
        // null PMFM clears it.
        delegateObject.setName(pmfm == null ? null : pmfm.getName());
    }

    public String getName() {
        return delegateObject.getName();
    }

    /** The values chosen for the grid; none chosen means all of them. */
    public List<QualitativeValueDTO> getValues() {
        return values;
    }

    public void setValues(List<QualitativeValueDTO> values) {
        List<QualitativeValueDTO> oldValue = this.values;
        // Null becomes an empty list, meaning all values. List.copyOf keeps the caller's later
        // changes out and throws on a null element.
        this.values = values == null ? List.of() : List.copyOf(values);
        pcs.firePropertyChange(PROPERTY_VALUES, oldValue, this.values);
    }

    /** The chosen values, as the table shows them. */
    public String getValuesText() {
        // An empty choice shows as all values, because the grid then takes all of them.
        return values.isEmpty() ? t("dali.samplingOperation.measurement.grouped.init.allValues")
                : values.stream().map(QualitativeValueDTO::getName).collect(Collectors.joining(", "));
    }
}

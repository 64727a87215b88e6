/*
 * Table row for an analysis instrument. It implements the instrument interface itself and passes
 * the description to a wrapped bean, delegateObject. Two shared binders copy values between rows
 * and instrument beans in each direction.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the analysis instruments table: an analysis instrument.
 */
public class AnalysisInstrumentsRowModel extends AbstractReferentialRowModel<AnalysisInstrumentDTO, AnalysisInstrumentsRowModel> implements AnalysisInstrumentDTO {

    /**
     * Copies an instrument bean's properties into a row. It is built once and shared by every row.
     */
    private static final Binder<AnalysisInstrumentDTO, AnalysisInstrumentsRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(AnalysisInstrumentDTO.class, AnalysisInstrumentsRowModel.class);

    /**
     * Copies a row's properties into an instrument bean, as toBean does when SaveReferentialAction
     * builds the beans to save.
     */
    private static final Binder<AnalysisInstrumentsRowModel, AnalysisInstrumentDTO> TO_BEAN_BINDER = BinderFactory.newBinder(AnalysisInstrumentsRowModel.class, AnalysisInstrumentDTO.class);

    public AnalysisInstrumentsRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected AnalysisInstrumentDTO newBean() {
        // Supplies the instrument bean made by the bean factory.
        return DaliBeanFactory.newAnalysisInstrumentDTO();
    }

    @Override
    public String getDescription() {
        // The row keeps no description field of its own; reads and writes go to the wrapped bean.
        return delegateObject.getDescription();
    }

    @Override
    public void setDescription(String description) {
        delegateObject.setDescription(description);
    }
}

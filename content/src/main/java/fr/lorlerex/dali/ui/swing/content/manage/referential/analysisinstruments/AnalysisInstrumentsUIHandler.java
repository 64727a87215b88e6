/*
 * Adapts the generic referential handler to analysis instruments. It gives the entry type used in
 * every service call of the save and delete actions, makes new rows, and lists the table columns.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments;

import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Handler of the analysis instruments screen.
 */
public class AnalysisInstrumentsUIHandler extends AbstractReferentialUIHandler<AnalysisInstrumentDTO, AnalysisInstrumentsRowModel> {

    @Override
    public Class<AnalysisInstrumentDTO> getEntryType() {
        // Passed to the referential service by SaveReferentialAction and DeleteReferentialAction.
        return AnalysisInstrumentDTO.class;
    }

    @Override
    protected AnalysisInstrumentsRowModel newRow() {
        return new AnalysisInstrumentsRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<AnalysisInstrumentsRowModel>> getColumns() {
        // Only the name column has true as its last argument. statusColumn adds the status column
        // at the end.
        return List.of(column(AnalysisInstrumentDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(AnalysisInstrumentDTO.PROPERTY_DESCRIPTION, "dali.property.description", String.class, false),
                statusColumn());
    }
}

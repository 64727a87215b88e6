/*
 * Defines the seven columns of the surveys table and which cells can be edited. Each column names
 * a row property such as program or date, an i18n key given twice and a value type. The list
 * passed to the parent fixes their order. Program, location and date are built with
 * newMandatoryId, the other four with newId. Only the synchronization status column is read-only.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.SynchronizationStatusDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.time.LocalDate;
import java.util.List;

/**
 * Columns of the surveys table.
 */
public class SurveysTableModel extends AbstractDaliTableModel<SurveysTableRowModel> {

    /**
     * Program, location and date are the three columns made with newMandatoryId rather than newId.
     */
    public static final DaliColumnIdentifier<SurveysTableRowModel> PROGRAM = DaliColumnIdentifier.newMandatoryId(
            "program", "dali.property.program", "dali.property.program", ProgramDTO.class);

    public static final DaliColumnIdentifier<SurveysTableRowModel> LOCATION = DaliColumnIdentifier.newMandatoryId(
            "location", "dali.property.location", "dali.property.location", LocationDTO.class);

    public static final DaliColumnIdentifier<SurveysTableRowModel> DATE = DaliColumnIdentifier.newMandatoryId(
            "date", "dali.property.date", "dali.property.date", LocalDate.class);

    /**
     * The name property is shown under the mnemonic label key, not a name key.
     */
    public static final DaliColumnIdentifier<SurveysTableRowModel> NAME = DaliColumnIdentifier.newId(
            "name", "dali.property.mnemonic", "dali.property.mnemonic", String.class);

    public static final DaliColumnIdentifier<SurveysTableRowModel> CAMPAIGN = DaliColumnIdentifier.newId(
            "campaign", "dali.property.campaign", "dali.property.campaign", CampaignDTO.class);

    public static final DaliColumnIdentifier<SurveysTableRowModel> COMMENT = DaliColumnIdentifier.newId(
            "comment", "dali.property.comment", "dali.property.comment", String.class);

    /**
     * This is the only column refused by isCellEditable below.
     */
    public static final DaliColumnIdentifier<SurveysTableRowModel> SYNCHRONIZATION_STATUS = DaliColumnIdentifier.newId(
            "synchronizationStatus", "dali.property.synchronizationStatus", "dali.property.synchronizationStatus",
            SynchronizationStatusDTO.class);

    public SurveysTableModel(SurveysTableUIModel uiModel) {
        // The order of this list is the column order handed to the parent model.
        super(uiModel, List.of(PROGRAM, LOCATION, DATE, NAME, CAMPAIGN, COMMENT, SYNCHRONIZATION_STATUS));
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<SurveysTableRowModel> column) {
        // Identity comparison works because each column is a single static instance. rowIndex is
        // ignored, so every row is editable in the same six columns.
        return column != SYNCHRONIZATION_STATUS;
    }
}

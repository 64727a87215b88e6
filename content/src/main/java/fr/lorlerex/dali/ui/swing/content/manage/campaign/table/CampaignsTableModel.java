/*
 * Declares the six columns of the campaigns table and passes them, in display order, to the base
 * table model together with the table's UI model. Each identifier binds a row property name to two
 * label keys and a value class. Name and start date are created as mandatory and the other four as
 * optional.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign.table;

import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.Date;
import java.util.List;

/**
 * Columns of the campaigns table.
 */
public class CampaignsTableModel extends AbstractDaliTableModel<CampaignsTableRowModel> {

    /**
     * Mandatory: with the start date, one of the two columns a row cannot leave empty and stay
     * valid.
     */
    public static final DaliColumnIdentifier<CampaignsTableRowModel> NAME = DaliColumnIdentifier.newMandatoryId(
            "name", "dali.property.name", "dali.property.name", String.class);

    public static final DaliColumnIdentifier<CampaignsTableRowModel> START_DATE = DaliColumnIdentifier.newMandatoryId(
            "startDate", "dali.campaign.startDate", "dali.campaign.startDate", Date.class);

    /**
     * The value class picks the cell editor and renderer: Date columns get the table handler's
     * date editor and day-only renderer, and PersonDTO gets the managers editor.
     */
    public static final DaliColumnIdentifier<CampaignsTableRowModel> END_DATE = DaliColumnIdentifier.newId(
            "endDate", "dali.property.date.end", "dali.property.date.end", Date.class);

    public static final DaliColumnIdentifier<CampaignsTableRowModel> MANAGER = DaliColumnIdentifier.newId(
            "manager", "dali.property.manager", "dali.property.manager", PersonDTO.class);

    public static final DaliColumnIdentifier<CampaignsTableRowModel> SISMER_LINK = DaliColumnIdentifier.newId(
            "sismerLink", "dali.property.sismerLink", "dali.property.sismerLink", String.class);

    public static final DaliColumnIdentifier<CampaignsTableRowModel> COMMENT = DaliColumnIdentifier.newId(
            "comment", "dali.property.comment", "dali.property.comment", String.class);

    public CampaignsTableModel(CampaignsTableUIModel uiModel) {
        super(uiModel, List.of(NAME, START_DATE, END_DATE, MANAGER, SISMER_LINK, COMMENT));
    }
}

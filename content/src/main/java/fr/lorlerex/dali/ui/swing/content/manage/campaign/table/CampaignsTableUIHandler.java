package fr.lorlerex.dali.ui.swing.content.manage.campaign.table;

import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.DateCellEditor;
import fr.lorlerex.quadrige3.ui.swing.table.LocalDateCellEditor;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.renderer.DefaultTableRenderer;

import java.awt.Color;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Set;

/**
 * Handler of the campaigns table: a campaign needs a name and a start date, and may not end before
 * it starts; a refused campaign is shown in red.
 */
public class CampaignsTableUIHandler extends AbstractDaliTableUIHandler<CampaignsTableRowModel, CampaignsTableUIModel, CampaignsTableUI> {

    /** Changes of these row properties are no edition of the campaign. */
    private static final Set<String> STATE_PROPERTIES = Set.of(CampaignDTO.PROPERTY_DIRTY,
            AbstractDaliRowUIModel.PROPERTY_EDITABLE);

    @Override
    public void afterInit(CampaignsTableUI ui) {
        initUI(ui);
        initTable(ui.getCampaignsTable(), new CampaignsTableModel(getModel()));
        // The manager column is edited by choosing among the service's managers.
        setEditor(PersonDTO.class, getContext().getCampaignService().getManagers());
        getTable().setDefaultEditor(Date.class, new DateCellEditor());
        // Dates show only the day, in the system time zone; a value that is not a Date, such as
        // null, shows as empty text.
        getTable().setDefaultRenderer(Date.class, new DefaultTableRenderer(
                value -> value instanceof Date date ? LocalDateCellEditor.FORMAT.format(toDay(date)) : ""));
        // The view row is converted to a model row, so sorting or filtering never tints the wrong
        // campaign.
        getTable().addHighlighter(new ColorHighlighter((renderer, adapter) ->
                !getTableModel().getEntry(adapter.convertRowIndexToModel(adapter.row)).isValid(),
                new Color(255, 205, 205), null));
    }

    @Override
    public SwingTable getTable() {
        return ui.getCampaignsTable();
    }

    /** A campaign edited in the table is to be saved. */
    @Override
    protected void onRowModified(CampaignsTableRowModel row, String propertyName) {
        super.onRowModified(row, propertyName);
        // Without this, the dirty change made here and the editable toggles would each count as an
        // edit.
        if (!STATE_PROPERTIES.contains(propertyName)) {
            row.setDirty(true);
        }
    }

    /** Its mandatory columns filled, and its end (when given) not before its start. */
    @Override
    protected boolean isRowValid(CampaignsTableRowModel row) {
        // Both must hold: the mandatory columns from the parent check, and the date order.
        return super.isRowValid(row) && row.isDatesValid();
    }

    private static LocalDate toDay(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}

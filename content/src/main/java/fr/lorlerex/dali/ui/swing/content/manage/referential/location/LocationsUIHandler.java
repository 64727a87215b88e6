/*
 * Adapts the generic referential handler to locations. It gives the entry type for service calls,
 * makes new rows, and lists nine columns. For grouping and harbour cells it installs combo editors
 * whose choices and cells show entry names. The save and delete actions call loadEditors again
 * after success, so the choices follow the stored data.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.location;

import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.HarbourDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

import static fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialNames.setNamedEditor;

/**
 * Handler of the locations screen; the grouping is chosen among those of the stored grouping
 * types, the harbour among the stored harbours.
 */
public class LocationsUIHandler extends AbstractReferentialUIHandler<LocationDTO, LocationsRowModel> {

    @Override
    public Class<LocationDTO> getEntryType() {
        // Passed to the service by the save and delete actions.
        return LocationDTO.class;
    }

    @Override
    protected LocationsRowModel newRow() {
        return new LocationsRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<LocationsRowModel>> getColumns() {
        // Label and name take true as the last argument, and the others take false. The
        // GroupingDTO and HarbourDTO column types are the types that loadEditors gives named
        // editors.
        return List.of(column(LocationDTO.PROPERTY_LABEL, "dali.property.label", String.class, true),
                column(LocationDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(LocationDTO.PROPERTY_GROUPING, "dali.property.location.grouping", GroupingDTO.class, false),
                column(LocationDTO.PROPERTY_HARBOUR, "dali.property.location.harbour", HarbourDTO.class, false),
                column(LocationDTO.PROPERTY_BATHYMETRY, "dali.property.location.bathymetry", Double.class, false),
                column(LocationDTO.PROPERTY_UT_FORMAT, "dali.property.location.utFormat", Double.class, false),
                column(LocationDTO.PROPERTY_DAY_LIGHT_SAVING_TIME, "dali.property.location.dayLightSavingTime", Boolean.class, false),
                column(LocationDTO.PROPERTY_COMMENT, "dali.property.comment", String.class, false),
                statusColumn());
    }

    @Override
    protected void loadEditors() {
        // setNamedEditor casts the installed editor to DefaultCellEditor and its component to
        // JComboBox, so setEditor must install a combo-based DefaultCellEditor; otherwise a
        // ClassCastException is thrown here. The choices come from getGroupings.
        setNamedEditor(this, GroupingDTO.class, getReferentialService().getGroupings(null));
        // Harbour choices come from getReferentials. The table's harbour cells also get a renderer
        // that writes the harbour's name.
        setNamedEditor(this, HarbourDTO.class, getReferentialService().getReferentials(HarbourDTO.class));
    }
}

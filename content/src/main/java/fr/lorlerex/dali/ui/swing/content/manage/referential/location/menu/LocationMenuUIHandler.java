/*
 * Fills the location search menu's combos, keeps the grouping combo in step with the chosen
 * grouping type, and turns the menu model into criteria for the referential service. afterInit
 * wires the combos and the apply-filter panel, loads the data, and then listens to the grouping
 * type. loadGroupings is the one place where the grouping choice is refreshed and pruned.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.location.menu;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.location.LocationCriteriaDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

import static fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialNames.renderNames;

/**
 * Handler of the locations menu (it offers no status); the groupings offered are those of the
 * chosen grouping type, or of every type.
 */
public class LocationMenuUIHandler extends AbstractReferentialMenuUIHandler<LocationDTO, LocationMenuUIModel, LocationMenuUI> {

    @Override
    protected LocationMenuUIModel newModel() {
        return new LocationMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        // Passed to the apply-filter panel in afterInit, so that panel is set up for location
        // filters.
        return FilterTypeValues.LOCATION;
    }

    @Override
    public void afterInit(LocationMenuUI ui) {
        initUI(ui);
        renderNames(ui.getGroupingTypeCombo(), ui.getGroupingCombo(), ui.getProgramCombo());
        getApplyFilterUI().getHandler().init(getFilterType());
        // Runs before the listener below is added, so the first grouping list is fetched once and
        // not a second time by the listener.
        loadData();
        getModel().addPropertyChangeListener(LocationMenuUIModel.PROPERTY_GROUPING_TYPE, event -> loadGroupings());
    }

    @Override
    public void loadData() {
        ui.getGroupingTypeCombo().setData(getReferentialService().getGroupingTypes());
        ui.getProgramCombo().setData(getContext().getProgramStrategyService().getPrograms());
        loadGroupings();
    }

    /** Offers the groupings of the chosen type; a grouping of another type is no longer chosen. */
    private void loadGroupings() {
        List<GroupingDTO> groupings = getReferentialService().getGroupings(getModel().getGroupingType());
        ui.getGroupingCombo().setData(groupings);
        // Uses equals. If type A with grouping G is changed to type B, G is not among B's
        // groupings, so it is set to null and fires its own change.
        if (getModel().getGrouping() != null && !groupings.contains(getModel().getGrouping())) {
            getModel().setGrouping(null);
        }
    }

    @Override
    protected List<LocationDTO> searchEntries() {
        // A new criteria object is built for each search, so no value from an earlier search
        // remains.
        LocationCriteriaDTO criteria = DaliBeanFactory.newLocationCriteriaDTO();
        criteria.setLabel(getModel().getLabel());
        criteria.setName(getModel().getName());
        criteria.setGroupingType(getModel().getGroupingType());
        criteria.setGrouping(getModel().getGrouping());
        criteria.setProgram(getModel().getProgram());
        criteria.setStatus(getModel().getStatus());
        return getReferentialService().searchLocations(criteria);
    }
}

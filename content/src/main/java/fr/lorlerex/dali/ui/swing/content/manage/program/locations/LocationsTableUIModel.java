package fr.lorlerex.dali.ui.swing.content.manage.program.locations;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.content.manage.program.AbstractProgramsTableUIModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Model of the locations table: the locations of the selected program, each with its period and
 * department in the selected strategy when one is (the periods are enabled then).
 */
public class LocationsTableUIModel extends AbstractProgramsTableUIModel<AppliedStrategyDTO, LocationsTableRowModel, LocationsTableUIModel> {

    public static final String PROPERTY_PERIODS_ENABLED = "periodsEnabled";

    private static final Binder<LocationDTO, AppliedStrategyDTO> TO_APPLIED = BinderFactory.newBinder(LocationDTO.class, AppliedStrategyDTO.class);

    private static final Binder<AppliedStrategyDTO, LocationDTO> TO_LOCATION = BinderFactory.newBinder(AppliedStrategyDTO.class, LocationDTO.class);

    private boolean periodsEnabled;

    @Override
    protected LocationsTableRowModel newRow() {
        return new LocationsTableRowModel();
    }

    public boolean isPeriodsEnabled() {
        return periodsEnabled;
    }

    public void setPeriodsEnabled(boolean periodsEnabled) {
        boolean oldValue = this.periodsEnabled;
        this.periodsEnabled = periodsEnabled;
        firePropertyChange(PROPERTY_PERIODS_ENABLED, oldValue, periodsEnabled);
    }

    /** Shows the locations, with their periods in the strategy when one is given. */
    public void setLocations(Collection<? extends LocationDTO> locations, StrategyDTO strategy) {
        List<AppliedStrategyDTO> beans = new ArrayList<>();
        for (LocationDTO location : locations) {
            AppliedStrategyDTO applied = strategy == null ? null : strategy.getAppliedStrategies().stream()
                    .filter(period -> Objects.equals(period.getId(), location.getId())).findFirst().orElse(null);
            beans.add(applied != null ? applied : toAppliedStrategy(location));
        }
        setBeans(beans);
    }

    /** The locations shown, without their periods. */
    public List<LocationDTO> getLocations() {
        List<LocationDTO> locations = new ArrayList<>();
        for (LocationsTableRowModel row : getRows()) {
            LocationDTO location = DaliBeanFactory.newLocationDTO();
            TO_LOCATION.copy(row, location);
            locations.add(location);
        }
        return locations;
    }

    /** The locations shown with a period or a department: those that the strategy applies at. */
    public List<AppliedStrategyDTO> getAppliedStrategies() {
        return getRows().stream()
                .filter(row -> row.getStartDate() != null || row.getEndDate() != null || row.getSamplingDepartment() != null)
                .map(LocationsTableRowModel::toBean).toList();
    }

    /** A location without period. */
    public static AppliedStrategyDTO toAppliedStrategy(LocationDTO location) {
        AppliedStrategyDTO applied = DaliBeanFactory.newAppliedStrategyDTO();
        TO_APPLIED.copy(location, applied);
        return applied;
    }
}

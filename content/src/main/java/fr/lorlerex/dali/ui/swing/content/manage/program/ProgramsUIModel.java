/*
 * Gathers the four table models of the programs screen and derives screen-level state from them. A
 * change to a table's valid property is fired again under that table's own property name. A change
 * to any table's modify property recomputes the screen's modify flag as the OR of all four tables.
 * A separate saveEnabled flag starts true, is set from outside and is fired as its own property.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program;

import fr.lorlerex.dali.ui.swing.content.manage.program.locations.LocationsTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.program.pmfms.PmfmsTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.program.programs.ProgramsTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.program.strategies.StrategiesTableUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the programs screen: the models of its four tables (programs, strategies of the
 * selected program, locations and PMFM of the selected strategy). The screen is modified and valid
 * as its tables are.
 */
public class ProgramsUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_SAVE_ENABLED = "saveEnabled";
    public static final String PROPERTY_PROGRAMS_VALID = "programsValid";
    public static final String PROPERTY_STRATEGIES_VALID = "strategiesValid";
    public static final String PROPERTY_LOCATIONS_VALID = "locationsValid";
    public static final String PROPERTY_PMFMS_VALID = "pmfmsValid";

    /**
     * The four table models are created with the screen model and never replaced, so the listeners
     * attached in the constructor stay bound to the tables the getters return.
     */
    private final ProgramsTableUIModel programsUIModel = new ProgramsTableUIModel();

    private final StrategiesTableUIModel strategiesUIModel = new StrategiesTableUIModel();

    private final LocationsTableUIModel locationsUIModel = new LocationsTableUIModel();

    private final PmfmsTableUIModel pmfmsUIModel = new PmfmsTableUIModel();

    private boolean saveEnabled = true;

    public ProgramsUIModel() {
        follow(programsUIModel, PROPERTY_PROGRAMS_VALID);
        follow(strategiesUIModel, PROPERTY_STRATEGIES_VALID);
        follow(locationsUIModel, PROPERTY_LOCATIONS_VALID);
        follow(pmfmsUIModel, PROPERTY_PMFMS_VALID);
    }

    /**
     * Called once per table from the constructor. If only the PMFM table is modified and it turns
     * back to unmodified, the recomputed OR is false and the screen becomes unmodified; if the
     * strategies table is still modified at that point, the screen stays modified.
     */
    private void follow(AbstractBeanUIModel table, String validProperty) {
        table.addPropertyChangeListener(PROPERTY_VALID,
                event -> firePropertyChange(validProperty, event.getOldValue(), event.getNewValue()));
        table.addPropertyChangeListener(PROPERTY_MODIFY, event -> setModify(programsUIModel.isModify()
                || strategiesUIModel.isModify() || locationsUIModel.isModify() || pmfmsUIModel.isModify()));
    }

    public ProgramsTableUIModel getProgramsUIModel() {
        return programsUIModel;
    }

    public StrategiesTableUIModel getStrategiesUIModel() {
        return strategiesUIModel;
    }

    public LocationsTableUIModel getLocationsUIModel() {
        return locationsUIModel;
    }

    public PmfmsTableUIModel getPmfmsUIModel() {
        return pmfmsUIModel;
    }

    /**
     * Read straight from the table, so it matches the value fired under PROPERTY_PROGRAMS_VALID.
     */
    public boolean isProgramsValid() {
        return programsUIModel.isValid();
    }

    public boolean isStrategiesValid() {
        return strategiesUIModel.isValid();
    }

    public boolean isLocationsValid() {
        return locationsUIModel.isValid();
    }

    public boolean isPmfmsValid() {
        return pmfmsUIModel.isValid();
    }

    /** Whether the user may save (the save button needs it besides changes and validity). */
    public boolean isSaveEnabled() {
        return saveEnabled;
    }

    public void setSaveEnabled(boolean saveEnabled) {
        boolean oldValue = this.saveEnabled;
        this.saveEnabled = saveEnabled;
        firePropertyChange(PROPERTY_SAVE_ENABLED, oldValue, saveEnabled);
    }
}

package fr.lorlerex.dali.ui.swing.content.manage.program;

import fr.lorlerex.dali.ui.swing.content.manage.program.locations.LocationsTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.program.pmfms.PmfmsTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.program.menu.ProgramsMenuUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.program.programs.ProgramsTableRowModel;
import fr.lorlerex.dali.ui.swing.content.manage.program.programs.ProgramsTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.program.strategies.StrategiesTableRowModel;
import fr.lorlerex.dali.ui.swing.content.manage.program.strategies.StrategiesTableUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the programs screen. The strategies table shows the strategies of the program
 * selected in the programs table; the locations table shows the locations of that program, with
 * their periods in the selected strategy (when one is); the PMFM table shows the PMFM strategies of
 * the selected strategy. What is edited in a table is put back into the row it belongs to before
 * another row is shown, and before saving.
 */
public class ProgramsUIHandler extends AbstractDaliUIHandler<ProgramsUIModel, ProgramsUI> {

    /** The program whose strategies and locations are shown. */
    private ProgramsTableRowModel program;

    /** The strategy whose periods and PMFM strategies are shown. */
    private StrategiesTableRowModel strategy;

    @Override
    public void beforeInit(ProgramsUI ui) {
        // Each model is put in the context under its own class, so it can be looked up by type.
        super.beforeInit(ui);
        ProgramsUIModel model = new ProgramsUIModel();
        ui.setContextValue(model);
        ui.setContextValue(model.getProgramsUIModel());
        ui.setContextValue(model.getStrategiesUIModel());
        ui.setContextValue(model.getLocationsUIModel());
        ui.setContextValue(model.getPmfmsUIModel());
    }

    @Override
    public void afterInit(ProgramsUI ui) {
        initUI(ui);
        listenValidatorValid(ui.getValidator(), getModel());
        ui.getMenuUI().getModel().addPropertyChangeListener(ProgramsMenuUIModel.PROPERTY_RESULTS,
                event -> getModel().getProgramsUIModel().setBeans(ui.getMenuUI().getModel().getResults()));
        getModel().getProgramsUIModel().addPropertyChangeListener(ProgramsTableUIModel.PROPERTY_SINGLE_SELECTED_ROW,
                event -> showProgram((ProgramsTableRowModel) event.getNewValue()));
        getModel().getStrategiesUIModel().addPropertyChangeListener(StrategiesTableUIModel.PROPERTY_SINGLE_SELECTED_ROW,
                event -> showStrategy((StrategiesTableRowModel) event.getNewValue()));
        // Starts with no program: the three dependent tables are empty and not loaded.
        showProgram(null);
    }

    /** Shows the strategies and locations of a program (none when null). */
    protected void showProgram(ProgramsTableRowModel row) {
        // Edits of the program shown so far go back into its row before the tables are refilled;
        // otherwise they would be lost.
        keepProgram();
        program = row;
        strategy = null;
        StrategiesTableUIModel strategies = getModel().getStrategiesUIModel();
        // A copy of the list, so rows added or removed in the table leave the program's list alone
        // until keepProgram.
        strategies.setBeans(row == null ? List.of() : new ArrayList<>(row.getStrategies()));
        strategies.setLoaded(row != null);
        strategies.setEditable(row != null && row.isEditable());
        showStrategy(null);
    }

    /**
     * Shows the locations of the program with their periods in a strategy, and the PMFM strategies
     * of that strategy; without strategy, the locations of the program alone.
     */
    protected void showStrategy(StrategiesTableRowModel row) {
        keepStrategy();
        strategy = program == null ? null : row;
        boolean editable = program != null && program.isEditable();
        LocationsTableUIModel locations = getModel().getLocationsUIModel();
        locations.setLocations(program == null ? List.of() : program.getLocations(), strategy);
        // Periods belong to a strategy, so they are only shown with one.
        locations.setPeriodsEnabled(strategy != null);
        locations.setLoaded(program != null);
        locations.setEditable(editable);
        PmfmsTableUIModel pmfms = getModel().getPmfmsUIModel();
        pmfms.setBeans(strategy == null ? List.of() : new ArrayList<>(strategy.getPmfmStrategies()));
        pmfms.setLoaded(strategy != null);
        pmfms.setEditable(editable);
    }

    /**
     * Puts the locations, periods and PMFM strategies being edited back into the program and the
     * strategy they belong to.
     */
    public void keepStrategy() {
        LocationsTableUIModel locations = getModel().getLocationsUIModel();
        PmfmsTableUIModel pmfms = getModel().getPmfmsUIModel();
        StrategiesTableUIModel strategies = getModel().getStrategiesUIModel();
        if (program != null && locations.isModify()) {
            program.setLocations(locations.getLocations());
            Set<Integer> ids = program.getLocations().stream().map(QuadrigeBean::getId).collect(Collectors.toSet());
            if (strategy != null) {
                // Taken from the table before the filter below, so these periods also lose the
                // dropped locations.
                strategy.setAppliedStrategies(locations.getAppliedStrategies());
            }
            // A location given up by the program is given up by its strategies.
            for (StrategiesTableRowModel row : strategies.getRows()) {
                // A period matches by its id: with locations 1 and 2 kept, periods with ids 1, 2
                // and 3 are cut to 1 and 2.
                List<AppliedStrategyDTO> applied = row.getAppliedStrategies().stream()
                        .filter(period -> ids.contains(period.getId())).collect(Collectors.toList());
                if (applied.size() != row.sizeAppliedStrategies()) {
                    row.setAppliedStrategies(applied);
                }
            }
            // Marks the strategies as changed so keepProgram copies them into the program.
            strategies.setModify(true);
            program.setDirty(true);
            // Cleared so the same edits are not put back twice.
            locations.setModify(false);
        }
        if (strategy != null && pmfms.isModify()) {
            strategy.setPmfmStrategies(pmfms.getBeans());
            strategies.setModify(true);
            pmfms.setModify(false);
        }
        if (strategies.isModify()) {
            // The period filter may change any strategy, so every row is checked again.
            strategies.getRows().forEach(row -> ui.getStrategiesTableUI().getHandler().checkRow(row));
        }
    }

    /** Puts everything being edited back into the program it belongs to. */
    public void keepProgram() {
        // Strategy first, so its edits reach the strategies table before that table is copied.
        keepStrategy();
        StrategiesTableUIModel strategies = getModel().getStrategiesUIModel();
        if (program != null && strategies.isModify()) {
            program.setStrategies(strategies.getBeans());
            program.setDirty(true);
            strategies.setModify(false);
            ui.getProgramsTableUI().getHandler().checkRow(program);
        }
    }

    /** The programs to save: those changed, with what is being edited in them. */
    public List<ProgramsTableRowModel> getProgramsToSave() {
        // Pending edits are put back first, so they are saved and their program is marked dirty.
        // Empty when nothing changed.
        keepProgram();
        return getModel().getProgramsUIModel().getRows().stream().filter(ProgramsTableRowModel::isDirty).toList();
    }

    /** Shows again the selected program and strategy, as they are now in their rows. */
    public void reload() {
        StrategiesTableUIModel strategies = getModel().getStrategiesUIModel();
        // Index taken now: showProgram clears the strategy, which is then found again by position;
        // -1 when none is selected.
        int strategyIndex = strategies.getRows().indexOf(strategy);
        // Flags are cleared first so that showProgram puts nothing back into the rows.
        getModel().getProgramsUIModel().setModify(false);
        strategies.setModify(false);
        getModel().getLocationsUIModel().setModify(false);
        getModel().getPmfmsUIModel().setModify(false);
        showProgram(program);
        // The strategy count may have changed since.
        if (strategyIndex >= 0 && strategyIndex < strategies.getRowCount()) {
            ui.getStrategiesTableUI().getHandler().selectRow(strategies.getRows().get(strategyIndex));
        }
        ui.getMenuUI().getHandler().reloadPrograms();
    }

    /** The program whose strategies are shown, or null. */
    public ProgramsTableRowModel getProgram() {
        return program;
    }

    /** The strategy whose locations and PMFM are shown, or null. */
    public StrategiesTableRowModel getStrategy() {
        return strategy;
    }

    /**
     * Leaves the screen: with unsaved changes, asks whether to save them first (saved), drop them,
     * or stay.
     */
    @Override
    public boolean quitUI() {
        return quitUI(getModel().isModify(), t("dali.program.askSaveBeforeLeaving"), new SaveAction(this));
    }
}

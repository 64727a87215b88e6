package fr.lorlerex.dali.ui.swing.content.synchro.program;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.enums.SearchDateValues;
import fr.lorlerex.dali.service.StatusFilter;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handler of the choice of the programs of a synchronisation: offers the programs stored here that
 * the status filter keeps (those of the initial codes chosen), the kinds of date, the options that
 * the kind of synchronisation needs, and, for a synchronisation by file, asks the file on selecting.
 */
public class ProgramSelectUIHandler extends AbstractDaliUIHandler<ProgramSelectUIModel, ProgramSelectUI> {

    @Override
    public void beforeInit(ProgramSelectUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ProgramSelectUIModel());
    }

    @Override
    public void afterInit(ProgramSelectUI ui) {
        initUI(ui);
        // With no filter given, every program is kept.
        StatusFilter filter = ui.getProgramStatusFilter() == null ? StatusFilter.ALL : ui.getProgramStatusFilter();
        List<ProgramDTO> programs = getContext().getProgramStrategyService().getPrograms().stream()
                .filter(filter::accept).toList();
        ui.getProgramDoubleList().setUniverse(programs);
        // Programs preselected from the initial codes, or none when no codes are given. This is a
        // modifiable copy of the unmodifiable toList() result.
        List<ProgramDTO> initial = new ArrayList<>(programs.stream().filter(program -> ui.getInitialProgramCodes() != null
                && ui.getInitialProgramCodes().contains(program.getCode())).toList());
        ui.getProgramDoubleList().setSelected(initial);
        getModel().setSelectedPrograms(initial);
        ui.getSearchDateCombo().setData(getContext().getReferentialService().getSearchDates());
        // Shown only when photoSynchro is TRUE; null counts as no.
        ui.getEnablePhotoCheckBox().setVisible(Boolean.TRUE.equals(ui.getPhotoSynchro()));
        // Starts as an import, which also hides the box for the surveys not synchronised.
        setExport(false);
        // The listener is added first and then one direct call is made, so the end date follows
        // the kind of date already set as well as later changes.
        getModel().addPropertyChangeListener(ProgramSelectUIModel.PROPERTY_SEARCH_DATE, event -> showEndDate());
        showEndDate();
    }

    /** Whether the synchronisation exports (to a file, whose surveys may be those not synchronised only). */
    public void setExport(boolean export) {
        getModel().setExport(export);
        // Only an export to a file can keep just the surveys not synchronised.
        ui.getOnlyDirtyCheckBox().setVisible(export && Boolean.TRUE.equals(ui.getFileSynchro()));
    }

    /** The end date is for the dates between two days only. */
    private void showEndDate() {
        boolean between = getModel().getSearchDate() != null
                && SearchDateValues.BETWEEN.getId().equals(getModel().getSearchDate().getId());
        ui.getAndLabel().setVisible(between);
        ui.getEndDateEditor().setVisible(between);
    }

    /** Confirms the choice (once the file of a synchronisation by file is given) and closes. */
    public void select() {
        // With nothing chosen, the dialog stays open and unconfirmed.
        if (getModel().getSelectedPrograms().isEmpty()) {
            return;
        }
        if (Boolean.TRUE.equals(ui.getFileSynchro())) {
            // A file given beforehand is used as is. Otherwise the user is asked, and cancelling
            // leaves the dialog open and unconfirmed.
            File file = getModel().getFile() != null ? getModel().getFile() : chooseFile();
            if (file == null) {
                return;
            }
            getModel().setFile(file);
        }
        // Set before closing, so the model read after the window is gone shows the choice.
        getModel().setConfirmed(true);
        close();
    }

    public void cancel() {
        close();
    }

    private File chooseFile() {
        JFileChooser chooser = new JFileChooser();
        // A save dialog for an export (the file is written), an open dialog otherwise.
        int answer = getModel().isExport() ? chooser.showSaveDialog(ui) : chooser.showOpenDialog(ui);
        return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    private void close() {
        Window window = SwingUtilities.getWindowAncestor(ui);
        // If the panel is not in a window yet, there is nothing to close.
        if (window != null) {
            window.dispose();
        }
    }
}

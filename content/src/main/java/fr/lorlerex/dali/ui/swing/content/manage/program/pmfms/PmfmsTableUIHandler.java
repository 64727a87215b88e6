package fr.lorlerex.dali.ui.swing.content.manage.program.pmfms;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.manage.program.AbstractProgramsTableUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.program.pmfms.edit.EditPmfmDialogUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the PMFM table of the selected strategy: PMFM added (chosen among the stored ones),
 * removed, moved up and down, and edited in a dialog.
 */
public class PmfmsTableUIHandler extends AbstractProgramsTableUIHandler<PmfmsTableRowModel, PmfmsTableUIModel, PmfmsTableUI> {

    @Override
    public void afterInit(PmfmsTableUI ui) {
        initUI(ui);
        initTable(ui.getPmfmsTable(), new PmfmsTableModel(getModel()));
        installBlockingLayer(ui.getTableScrollPane(), ui.getTableBlockLayer());
    }

    @Override
    public SwingTable getTable() {
        return ui.getPmfmsTable();
    }

    /** Adds PMFM, chosen among the stored ones, measured on the survey until edited. */
    public void addPmfms() {
        Set<Integer> present = getModel().getRows().stream().map(row -> row.getPmfm() == null ? null : row.getPmfm().getId())
                .collect(Collectors.toSet());
        List<PmfmDTO> universe = getContext().getReferentialService().getReferentials(PmfmDTO.class).stream()
                .filter(pmfm -> !present.contains(pmfm.getId())).toList();
        List<PmfmDTO> chosen = chooseElements(t("dali.program.pmfm.new.tip"), universe, List.of(), PmfmDTO::getName);
        if (chosen == null || chosen.isEmpty()) {
            return;
        }
        List<PmfmsTableRowModel> rows = new ArrayList<>(getModel().getRows());
        for (PmfmDTO pmfm : chosen) {
            PmfmsTableRowModel row = new PmfmsTableRowModel();
            row.setPmfm(pmfm);
            row.setSurvey(true);
            rows.add(row);
        }
        getModel().setRows(rows);
        getModel().setModify(true);
    }

    /** Removes the selected PMFM strategies, after confirmation. */
    public void removePmfms() {
        List<PmfmsTableRowModel> rows = new ArrayList<>(getModel().getSelectedRows());
        if (!rows.isEmpty() && getContext().askQuestion(t("dali.common.delete"),
                t("dali.program.pmfm.delete.confirm", rows.size()))) {
            getModel().deleteRows(rows);
        }
    }

    public void upPmfm() {
        move(-1);
    }

    public void downPmfm() {
        move(1);
    }

    /** Moves the selected row by that offset, and keeps it selected. */
    private void move(int offset) {
        PmfmsTableRowModel row = getModel().getSingleSelectedRow();
        List<PmfmsTableRowModel> rows = new ArrayList<>(getModel().getRows());
        int index = rows.indexOf(row);
        if (row == null || index + offset < 0 || index + offset >= rows.size()) {
            return;
        }
        rows.remove(index);
        rows.add(index + offset, row);
        getModel().setRows(rows);
        getModel().setModify(true);
        selectRow(row);
    }

    /** Edits where the selected PMFM are measured, in a dialog. */
    public void editPmfm() {
        if (getModel().getSelectedRows().isEmpty()) {
            return;
        }
        EditPmfmDialogUI dialog = new EditPmfmDialogUI(getContext());
        dialog.getModel().setPmfmStrategies(new ArrayList<>(getModel().getSelectedRows()));
        dialog.setLocationRelativeTo(getContext().getMainUI());
        dialog.setVisible(true);
    }
}

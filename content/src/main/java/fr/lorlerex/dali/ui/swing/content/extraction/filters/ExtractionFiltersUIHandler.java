/*
 * Drives the filters part of the extraction screen. A change of the selected extraction rebuilds
 * the rows, one for each filter kind the extraction service gives, each filled with a copy of that
 * kind's elements. Editing the selected row opens a modal dialog for periods or for a referential
 * choice. When the dialog gives a result, the row's elements are replaced and the extraction's
 * whole filter list is rebuilt from the rows that hold elements.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.filters;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.dali.dto.system.extraction.FilterTypeDTO;
import fr.lorlerex.dali.service.ExtractionService;
import fr.lorlerex.dali.ui.swing.content.extraction.filters.period.ExtractionPeriodUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.SelectElementsDialog;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.JPopupMenu;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Handler of the selected extraction's filters: a row per kind (the periods first); editing a row
 * (button, popup menu or double click) opens the periods dialog or the choice of the stored entries
 * of the kind, and writes the result into the extraction.
 */
public class ExtractionFiltersUIHandler extends AbstractDaliTableUIHandler<ExtractionFiltersRowModel, ExtractionFiltersUIModel, ExtractionFiltersUI> {

    @Override
    @SuppressWarnings("unchecked")
    public void afterInit(ExtractionFiltersUI ui) {
        initUI(ui);
        initTable(ui.getExtractionsFiltersTable(), new ExtractionFiltersTableModel(getModel()));
        // The block layer is set only when the scroll pane sits inside a JLayer; otherwise this
        // step is skipped.
        if (ui.getExtractionsFiltersScrollPane().getParent() instanceof JLayer<?> layer) {
            ((JLayer<JComponent>) layer).setUI(ui.getTableBlockLayer());
        }
        getTable().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                // Tied to the edit button's state, so a double click edits only when the button
                // could.
                if (event.getClickCount() == 2 && ui.getEditFilterButton().isEnabled()) {
                    editFilter();
                }
            }
        });
        getModel().addPropertyChangeListener(ExtractionFiltersUIModel.PROPERTY_SELECTED_EXTRACTION, event -> showFilters());
    }

    @Override
    public SwingTable getTable() {
        return ui.getExtractionsFiltersTable();
    }

    private ExtractionService getService() {
        return getContext().getExtractionService();
    }

    /** A row per kind of filter, holding what the selected extraction's filter of the kind keeps. */
    protected void showFilters() {
        ExtractionDTO extraction = getModel().getSelectedExtraction();
        List<ExtractionFiltersRowModel> rows = new ArrayList<>();
        if (extraction != null) {
            for (FilterTypeDTO type : getService().getFilterTypes()) {
                ExtractionFiltersRowModel row = new ExtractionFiltersRowModel();
                row.setFilterTypeId(type.getId());
                row.setName(type.getName());
                // Takes the first filter of this kind that has non-null elements and copies them
                // into a new list, so editing the row leaves the extraction's list untouched. If
                // there is no such filter, the row starts empty.
                row.setElements(extraction.getFilters().stream()
                        .filter(filter -> Objects.equals(filter.getFilterTypeId(), type.getId()) && filter.getElements() != null)
                        .findFirst().map(filter -> new ArrayList<QuadrigeBean>(filter.getElements())).orElse(new ArrayList<>()));
                rows.add(row);
            }
        }
        // With no extraction the table is empty. Modify is cleared because filling the rows is
        // loading, not editing.
        getModel().setRows(rows);
        getModel().setModify(false);
    }

    /**
     * Edits the selected filter: the periods in their dialog, else the choice among the stored
     * entries of the kind; once validated, the extraction holds the filters that keep something.
     */
    public void editFilter() {
        ExtractionFiltersRowModel row = getModel().getSingleSelectedRow();
        ExtractionDTO extraction = getModel().getSelectedExtraction();
        if (row == null || extraction == null) {
            return;
        }
        // The period kind is recognised by the service's constant id; every other kind picks among
        // the stored entries.
        List<? extends QuadrigeBean> elements = Objects.equals(row.getFilterTypeId(), ExtractionService.PERIOD_FILTER_TYPE_ID)
                ? editPeriods(row) : chooseElements(row);
        // A null result leaves the row and the extraction unchanged; editPeriods returns null when
        // its dialog is not confirmed.
        if (elements == null) {
            return;
        }
        row.setElements(new ArrayList<>(elements));
        List<FilterDTO> filters = new ArrayList<>();
        // Every row is rebuilt into a bean, not only the edited one, and empty rows are dropped,
        // so clearing a filter removes it from the extraction. This relies on each row having a
        // non-null list, as showFilters gives them.
        getModel().getRows().stream().filter(filter -> !filter.getElements().isEmpty()).forEach(filter -> filters.add(filter.toBean()));
        extraction.setFilters(filters);
    }

    @SuppressWarnings("unchecked")
    private List<ExtractionPeriodDTO> editPeriods(ExtractionFiltersRowModel row) {
        ExtractionPeriodUI dialog = new ExtractionPeriodUI(getContext());
        // Only the period-kind row reaches here.
        dialog.getModel().setBeans((List<ExtractionPeriodDTO>) row.getElements());
        getContext().openModalDialog(dialog);
        return dialog.getModel().isConfirmed() ? dialog.getModel().getBeans() : null;
    }

    @SuppressWarnings("unchecked")
    private List<BaseReferentialDTO> chooseElements(ExtractionFiltersRowModel row) {
        // Passes all stored entries of the row's kind, the row's current elements, and the name
        // used to show each entry.
        SelectElementsDialog<BaseReferentialDTO> dialog = new SelectElementsDialog<>(getContext().getMainUI(), row.getName(),
                new ArrayList<>(getService().getFilterElements(row.getFilterTypeId())),
                (List<BaseReferentialDTO>) row.getElements(), BaseReferentialDTO::getName);
        getContext().openModalDialog(dialog);
        return dialog.getResult();
    }

    /** Opens the row's popup menu under the selected row with the keyboard's menu key (or shift F10). */
    public void openRowMenu(KeyEvent event, JPopupMenu popup) {
        // && binds tighter than ||, so Shift matters only for F10.
        boolean menuKey = event.getKeyCode() == KeyEvent.VK_CONTEXT_MENU
                || event.getKeyCode() == KeyEvent.VK_F10 && event.isShiftDown();
        int row = getTable().getSelectedRow();
        if (menuKey && row >= 0) {
            Rectangle cell = getTable().getCellRect(row, 0, true);
            // Shown under the first cell of the selected row, because a key event gives no mouse
            // position.
            popup.show(getTable(), cell.x, cell.y + cell.height);
        }
    }
}

package fr.lorlerex.dali.ui.swing.content.extraction;

import fr.lorlerex.dali.ui.swing.content.extraction.list.ExtractionsTableRowModel;
import fr.lorlerex.dali.ui.swing.content.extraction.list.ExtractionsTableUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the extraction screen: the table opens with the stored extractions, and the one
 * selected alone is shown in the filters and configuration parts.
 */
public class ExtractionUIHandler extends AbstractDaliUIHandler<ExtractionUIModel, ExtractionUI> {

    @Override
    public void beforeInit(ExtractionUI ui) {
        super.beforeInit(ui);
        ExtractionUIModel model = new ExtractionUIModel();
        ui.setContextValue(model);
        // ExtractionConfigUI.createModel looks its model up in the context by class, so each part
        // model is registered here in beforeInit, before the components are created.
        ui.setContextValue(model.getExtractionsTableUIModel());
        ui.setContextValue(model.getExtractionFiltersUIModel());
        ui.setContextValue(model.getExtractionConfigUIModel());
    }

    @Override
    public void afterInit(ExtractionUI ui) {
        initUI(ui);
        ExtractionsTableUIModel table = getModel().getExtractionsTableUIModel();
        table.addPropertyChangeListener(ExtractionsTableUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> {
            getModel().getExtractionFiltersUIModel().setSelectedExtraction(table.getSingleSelectedRow());
            getModel().getExtractionConfigUIModel().setExtraction(table.getSingleSelectedRow());
        });
        // Loaded after the selection listener is added, so a selection made during loading already
        // reaches the filters and configuration.
        table.setBeans(getContext().getExtractionService().getExtractions());
    }

    /** The changed extractions, to be saved. */
    public List<ExtractionsTableRowModel> getExtractionsToSave() {
        // Only rows marked dirty. The list is empty when nothing changed, and it cannot be
        // modified.
        return getModel().getExtractionsTableUIModel().getRows().stream().filter(ExtractionsTableRowModel::isDirty).toList();
    }

    /**
     * Leaves the screen: with unsaved changes, asks whether to save them first (saved), drop them,
     * or stay.
     */
    @Override
    public boolean quitUI() {
        return quitUI(getModel().isModify(), t("dali.extraction.askSaveBeforeLeaving"), new SaveAction(this));
    }
}

/*
 * Keeps the configuration part in step with the selected extraction. A change of extraction
 * reloads the fill zero option and the PMFM summary text from the extraction's parameter. A change
 * of the option, or a confirmed PMFM dialog, writes a modified copy of that parameter back onto
 * the extraction.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.config;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionParameterDTO;
import fr.lorlerex.dali.ui.swing.content.extraction.config.preset.PmfmPresetUI;
import fr.lorlerex.dali.ui.swing.content.extraction.config.preset.PmfmPresetUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import java.util.ArrayList;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the configuration of the selected extraction: its fill zero option, and its PMFM
 * presets and result PMFM chosen in their dialog; each change gives the extraction a new parameter.
 */
public class ExtractionConfigUIHandler extends AbstractDaliUIHandler<ExtractionConfigUIModel, ExtractionConfigUI> {

    @Override
    public void afterInit(ExtractionConfigUI ui) {
        initUI(ui);
        getModel().addPropertyChangeListener(ExtractionConfigUIModel.PROPERTY_EXTRACTION, event -> showParameter());
        getModel().addPropertyChangeListener(ExtractionConfigUIModel.PROPERTY_FILL_ZERO, event -> writeFillZero());
        showParameter();
    }

    private void showParameter() {
        ExtractionParameterDTO parameter = getModel().getExtraction() == null ? null : getModel().getExtraction().getParameter();
        // Setting the option fires the fill zero listener, so writeFillZero runs here as well; it
        // returns at once because the option now matches the parameter.
        getModel().setFillZero(parameter != null && parameter.isFillZero());
        // Example: two presets and no result PMFM give the summary with the counts 2 and 0; the
        // text is empty only when there is no parameter or both lists are empty.
        ui.getPmfmPresetTextField().setText(parameter == null || parameter.isPmfmPresetsEmpty() && parameter.isPmfmResultsEmpty()
                ? "" : t("dali.extraction.config.pmfm.summary", parameter.sizePmfmPresets(), parameter.sizePmfmResults()));
    }

    /** A copy of the extraction's parameter (a new one when it has none). */
    private static ExtractionParameterDTO copyParameter(ExtractionDTO extraction) {
        return extraction.getParameter() == null ? DaliBeanFactory.newExtractionParameterDTO()
                : DaliDataStore.copy(extraction.getParameter());
    }

    private void writeFillZero() {
        ExtractionDTO extraction = getModel().getExtraction();
        // A missing parameter counts as false. Returning when the option already equals the stored
        // one means that loading an extraction never replaces its parameter.
        if (extraction == null || (extraction.getParameter() != null && extraction.getParameter().isFillZero()) == getModel().isFillZero()) {
            return;
        }
        ExtractionParameterDTO parameter = copyParameter(extraction);
        parameter.setFillZero(getModel().isFillZero());
        extraction.setParameter(parameter);
    }

    /** Opens the PMFM presets and results of the extraction in their dialog, kept once validated. */
    public void openConfig() {
        ExtractionDTO extraction = getModel().getExtraction();
        if (extraction == null) {
            return;
        }
        PmfmPresetUI dialog = new PmfmPresetUI(getContext());
        dialog.getHandler().load(extraction.getParameter());
        getContext().openModalDialog(dialog);
        PmfmPresetUIModel choice = dialog.getModel();
        if (choice.isConfirmed()) {
            ExtractionParameterDTO parameter = copyParameter(extraction);
            parameter.setPmfmPresets(choice.getPresets());
            // The selection is copied into a new list so that the parameter does not share the
            // dialog model's list.
            parameter.setPmfmResults(new ArrayList<>(choice.getSelectedResultPmfms()));
            extraction.setParameter(parameter);
            showParameter();
        }
    }
}

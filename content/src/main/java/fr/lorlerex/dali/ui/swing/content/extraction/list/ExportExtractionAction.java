/*
 * Exports the selected extraction's definition: prepareAction opens the external dialog in export
 * mode with the name prefilled, and stops unless the user confirms. doAction hands the row's
 * current state, the address and the file to the service, and a message ends the flow.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.extraction.list.external.ExternalChooseUI;
import fr.lorlerex.dali.ui.swing.content.extraction.list.external.ExternalChooseUIModel;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.io.File;

import static org.nuiton.i18n.I18n.t;

/**
 * Writes the selected extraction's definition, as shown, to the text file chosen in the external
 * dialog, with the contact address given there.
 */
public class ExportExtractionAction extends AbstractApplicationAction<ExtractionsTableUIModel, ExtractionsTableUI, ExtractionsTableUIHandler> {

    private ExtractionDTO extraction;

    private File file;

    private String email;

    public ExportExtractionAction(ExtractionsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        ExtractionsTableRowModel row = getModel().getSingleSelectedRow();
        if (row == null) {
            return false;
        }
        ExternalChooseUI dialog = new ExternalChooseUI((DaliUIContext) getContext());
        ExternalChooseUIModel choice = dialog.getModel();
        choice.setExport(true);
        // Suggests the extraction's name with a .txt suffix; a relative name is later taken in the
        // user's home directory.
        choice.setFileName(row.getName() + ".txt");
        getContext().openModalDialog(dialog);
        if (!choice.isConfirmed()) {
            return false;
        }
        // Taken from the row as shown, so unsaved edits are exported too.
        extraction = row.toBean();
        file = choice.getFile();
        email = choice.getEmail() == null || choice.getEmail().isBlank() ? null : choice.getEmail().trim();
        return true;
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getExtractionService().exportExtraction(extraction, email, file);
    }

    @Override
    public void postSuccessAction() {
        getContext().showInformationMessage(t("dali.common.export"), t("dali.extraction.export.done", extraction.getName(), file.getName()));
    }
}

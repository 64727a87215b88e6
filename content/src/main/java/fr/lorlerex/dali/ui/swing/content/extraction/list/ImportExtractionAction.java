package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.extraction.list.external.ExternalChooseUI;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.io.File;

/**
 * Reads an extraction's definition from the file chosen in the external dialog into the table, as
 * a new extraction to be saved; a file that is no exported definition is refused with a message.
 */
public class ImportExtractionAction extends AbstractApplicationAction<ExtractionsTableUIModel, ExtractionsTableUI, ExtractionsTableUIHandler> {

    private File file;

    private ExtractionDTO extraction;

    public ImportExtractionAction(ExtractionsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // The dialog's model keeps export false here, so no address is asked for and no file name
        // is proposed.
        ExternalChooseUI dialog = new ExternalChooseUI((DaliUIContext) getContext());
        getContext().openModalDialog(dialog);
        // A cancelled dialog gives a null file, and the action stops.
        file = dialog.getModel().isConfirmed() ? dialog.getModel().getFile() : null;
        return file != null;
    }

    @Override
    public void doAction() throws Exception {
        // A file that does not hold a definition ends the action here, and no row is added.
        extraction = getHandler().getContext().getExtractionService().importExtraction(file);
    }

    @Override
    public void postSuccessAction() {
        // addExtraction marks the row dirty and the screen modified, so the import is stored only
        // when the user saves.
        getHandler().addExtraction(extraction);
    }
}

package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.service.ExtractionService;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.io.File;

import static org.nuiton.i18n.I18n.t;

/**
 * Writes the file of a kind from the selected extraction, as shown (saved or not), to the file
 * that the user chooses; when the extraction keeps no data, a message tells so and no file is
 * written.
 */
public abstract class AbstractExtractAction extends AbstractApplicationAction<ExtractionsTableUIModel, ExtractionsTableUI, ExtractionsTableUIHandler> {

    private final ExtractionService.OutputType type;

    private ExtractionDTO extraction;

    private File file;

    private int count;

    protected AbstractExtractAction(ExtractionsTableUIHandler handler, ExtractionService.OutputType type) {
        super(handler);
        this.type = type;
    }

    @Override
    public boolean prepareAction() {
        ExtractionsTableRowModel row = getModel().getSingleSelectedRow();
        // The row's bean: the extraction as shown, saved or not.
        extraction = row == null ? null : row.toBean();
        file = extraction == null ? null : getHandler().chooseFile();
        // Without a selected row, or when no file is chosen, the action stops here.
        return file != null;
    }

    @Override
    public void doAction() throws Exception {
        // The count from the service; zero means the extraction keeps no data and no file is
        // written.
        count = getHandler().getContext().getExtractionService().extract(extraction, type, file);
    }

    @Override
    public void postSuccessAction() {
        // With zero, the message names the extraction; otherwise it gives the count and the file's
        // name.
        getContext().showInformationMessage(t("dali.extraction.list.extract.label"), count == 0
                ? t("dali.extraction.extract.noData", extraction.getName())
                : t("dali.extraction.extract.done", count, file.getName()));
    }
}

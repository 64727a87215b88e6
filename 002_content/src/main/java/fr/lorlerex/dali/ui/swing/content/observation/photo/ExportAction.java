package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Exports the selected photos to files: not in this version yet, which the action tells.
 */
public class ExportAction extends AbstractApplicationAction<PhotosTabUIModel, PhotosTabUI, PhotosTabUIHandler> {

    public ExportAction(PhotosTabUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().unavailable();
        return false;
    }

    @Override
    public void doAction() {
    }
}

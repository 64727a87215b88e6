package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Imports photos from files: not in this version yet, which the action tells.
 */
public class ImportAction extends AbstractApplicationAction<PhotosTabUIModel, PhotosTabUI, PhotosTabUIHandler> {

    public ImportAction(PhotosTabUIHandler handler) {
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

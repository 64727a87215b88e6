package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Downloads the selected photos from the server: not in this version yet, which the action tells.
 */
public class DownloadAction extends AbstractApplicationAction<PhotosTabUIModel, PhotosTabUI, PhotosTabUIHandler> {

    public DownloadAction(PhotosTabUIHandler handler) {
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

package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the photos tab. Browsing, adding and removing photos come with their own issue,
 * which is not in this version yet: its buttons say so.
 */
public class PhotosTabUIHandler extends AbstractDaliUIHandler<PhotosTabUIModel, PhotosTabUI> {

    @Override
    public void beforeInit(PhotosTabUI ui) {
        super.beforeInit(ui);
        PhotosTabUIModel model = ui.getContextValue(PhotosTabUIModel.class);
        ui.setContextValue(model != null ? model : new PhotosTabUIModel(new ObservationUIModel()));
    }

    @Override
    public void afterInit(PhotosTabUI ui) {
        initUI(ui);
    }

    public void firstPhoto() {
        unavailable();
    }

    public void previousPhoto() {
        unavailable();
    }

    public void nextPhoto() {
        unavailable();
    }

    public void lastPhoto() {
        unavailable();
    }

    public void fullScreen() {
        unavailable();
    }

    public void removePhoto() {
        unavailable();
    }

    /** Tells the user that the photos are not in this version yet. */
    void unavailable() {
        getContext().showInformationMessage(t("dali.observation.tab.photos"), t("dali.observation.tab.unavailable"));
    }
}

package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.PhotoTypeDTO;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.dali.ui.swing.content.observation.survey.SurveyDetailsTabUIModel;
import fr.lorlerex.dali.ui.swing.util.image.PhotoViewer;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.DateCellEditor;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.swingx.renderer.DefaultTableRenderer;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLayer;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the photos tab: shows the photos of the survey being edited in the table and the
 * viewer, browses them, adds and removes them. The photos belong to the survey of the survey
 * details tab, which the observation screen saves; a change of the photos marks it modified.
 * Once the survey is (re)loaded, the files of the photos folder that no stored survey refers to are
 * deleted: those of removed photos, and of imports never saved.
 */
public class PhotosTabUIHandler extends AbstractDaliTableUIHandler<PhotosTableRowModel, PhotosTabUIModel, PhotosTabUI> {

    private static final Log log = LogFactory.getLog(PhotosTabUIHandler.class);

    /** The full-screen dialog last opened. */
    private JDialog fullScreenDialog;

    @Override
    public void beforeInit(PhotosTabUI ui) {
        super.beforeInit(ui);
        PhotosTabUIModel model = ui.getContextValue(PhotosTabUIModel.class);
        // Without a model in the context, the tab gets one with a new observation model of its
        // own.
        ui.setContextValue(model != null ? model : new PhotosTabUIModel(new ObservationUIModel()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterInit(PhotosTabUI ui) {
        initUI(ui);
        if (ui.getPhotoViewer().getParent() instanceof JLayer<?> layer) {
            ((JLayer<JComponent>) layer).setUI(ui.getPhotoBlockLayer());
        }
        initTable(ui.getPhotoTable(), new PhotosTableModel(getModel()));
        setNamedEditor(PhotoTypeDTO.class, getContext().getReferentialService().getReferentials(PhotoTypeDTO.class));
        // Starts with no sampling operations; loadPhotos fills them from the survey.
        setNamedEditor(SamplingOperationDTO.class, List.of());
        getTable().setDefaultEditor(Date.class, new DateCellEditor());
        getTable().setDefaultRenderer(Date.class, new DefaultTableRenderer(
                value -> value instanceof Date date ? new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date) : ""));
        ui.getFirstPhotoButton().setToolTipText(t("dali.photo.first.tip"));
        ui.getPreviousPhotoButton().setToolTipText(t("dali.photo.previous.tip"));
        ui.getNextPhotoButton().setToolTipText(t("dali.photo.next.tip"));
        ui.getLastPhotoButton().setToolTipText(t("dali.photo.last.tip"));

        PhotoViewer<PhotosTableRowModel> viewer = ui.getPhotoViewer();
        viewer.setImageLoader(this::readImage);
        viewer.setLabeler(PhotosTableRowModel::getName);
        viewer.addPropertyChangeListener(PhotoViewer.PROPERTY_SELECTED_PHOTO, event -> {
            PhotosTableRowModel photo = viewer.getSelectedPhoto();
            List<PhotosTableRowModel> selected = getModel().getSelectedRows();
            // The table is updated only when the viewer's photo differs from the first selected
            // row. onSelectionChanged pushes the table's selection to the viewer, so an
            // unconditional update would echo back.
            if (photo != null && (selected.isEmpty() || !photo.equals(selected.get(0)))) {
                selectRow(photo);
            }
        });
        ui.getTypeDiaporamaComboBox().addItemListener(
                event -> viewer.setThumbnails(ui.getTypeDiaporamaComboBox().getSelectedValue() == PhotoViewType.THUMBNAILS));
        getModel().addPropertyChangeListener(PhotosTabUIModel.PROPERTY_ROWS, event -> {
            viewer.setPhotos(getModel().getRows());
            updateNavigation();
        });
        getModel().addPropertyChangeListener(PhotosTabUIModel.PROPERTY_SELECTED_ROWS, event -> onSelectionChanged());
        getModel().getObservationModel().addPropertyChangeListener(ObservationUIModel.PROPERTY_LOADING, event -> {
            // Only at the end of a load: the photos are reloaded first, then unused files are
            // deleted.
            if (!getModel().getObservationModel().isLoading()) {
                loadPhotos();
                deleteUnusedFiles();
            }
        });
        loadPhotos();
    }

    @Override
    public SwingTable getTable() {
        return ui.getPhotoTable();
    }

    private SurveyDetailsTabUIModel getDetailsModel() {
        return getModel().getObservationModel().getSurveyDetailsTabUIModel();
    }

    /** Edits the cells of a type with a combo of the values, cells and choices showing their names. */
    private <T> void setNamedEditor(Class<T> type, List<? extends T> values) {
        setEditor(type, values);
        ((JComboBox<?>) ((DefaultCellEditor) getTable().getDefaultEditor(type)).getComponent()).setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                          boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, nameOf(value), index, isSelected, cellHasFocus);
            }
        });
        getTable().setDefaultRenderer(type, new DefaultTableRenderer(PhotosTabUIHandler::nameOf));
    }

    private static String nameOf(Object value) {
        if (value instanceof PhotoTypeDTO type) {
            // A type with no name shows its code.
            return type.getName() != null ? type.getName() : type.getCode();
        }
        if (value instanceof SamplingOperationDTO operation) {
            return operation.getName();
        }
        return value == null ? "" : value.toString();
    }

    /* -- Loading and changes -- */

    /** Shows the photos of the survey being edited, unmodified; they can be changed while it can. */
    private void loadPhotos() {
        SurveyDTO survey = getDetailsModel().getSurvey();
        boolean editable = getModel().getObservationModel().isEditable();
        // While loading, onRowModified treats no change as an edit. The finally clause clears the
        // flag even if filling fails.
        getModel().setLoading(true);
        try {
            setNamedEditor(SamplingOperationDTO.class, new ArrayList<>(survey.getSamplingOperations()));
            getModel().setBeans(survey.getPhotos());
            getModel().getRows().forEach(row -> row.setEditable(editable));
            getModel().setModify(false);
        } finally {
            getModel().setLoading(false);
        }
        // Images cached for the previous survey are dropped.
        ui.getPhotoViewer().clearImages();
        updateNavigation();
        if (!getModel().getRows().isEmpty()) {
            selectRow(getModel().getRows().get(0));
        }
    }

    /** Deletes the files of the photos folder that no stored survey refers to. */
    private void deleteUnusedFiles() {
        try {
            getContext().getObservationService().deleteUnusedPhotoFiles();
        } catch (IOException e) {
            log.warn("Cannot delete the unused photo files", e);
        }
    }

    @Override
    protected void onRowModified(PhotosTableRowModel row, String propertyName) {
        super.onRowModified(row, propertyName);
        // A change of the editable state, or a change made while loading, does not mark the survey
        // modified.
        if (!AbstractDaliRowUIModel.PROPERTY_EDITABLE.equals(propertyName) && !getModel().isLoading()) {
            photosChanged();
        }
    }

    /** Puts the photos of the table in the survey being edited, which is to be saved. */
    private void photosChanged() {
        // The survey's photos are replaced by the beans of the table as it now stands.
        getDetailsModel().getSurvey().setPhotos(getModel().getBeans());
        getDetailsModel().setModify(true);
        ui.getPhotoViewer().repaint();
    }

    /** Adds new photos to the survey and selects the first. */
    public void addPhotos(List<PhotoDTO> photos) {
        if (photos.isEmpty()) {
            return;
        }
        // A new list is built and then set, rather than the model's rows being changed in place.
        List<PhotosTableRowModel> rows = new ArrayList<>(getModel().getRows());
        List<PhotosTableRowModel> added = new ArrayList<>();
        for (PhotoDTO photo : photos) {
            PhotosTableRowModel row = new PhotosTableRowModel();
            row.fromBean(photo);
            added.add(row);
        }
        rows.addAll(added);
        getModel().setRows(rows);
        getModel().setModify(true);
        photosChanged();
        // Safe: an empty list returned early, so at least one row was added.
        selectRow(added.get(0));
    }

    /**
     * Removes the selected photos from the survey, once the user agrees; their files go once the
     * survey is saved.
     */
    public void removePhoto() {
        // A copy of the selection, since deleting rows changes the selection.
        List<PhotosTableRowModel> selected = new ArrayList<>(getModel().getSelectedRows());
        if (selected.isEmpty() || !getModel().getObservationModel().isEditable()
                || !getContext().askQuestion(t("dali.photo.delete.title"), t("dali.photo.delete.question", selected.size()))) {
            return;
        }
        // Files are not deleted here; deleteUnusedFiles removes them after the next load, once no
        // stored survey refers to them.
        getModel().deleteRows(selected);
        photosChanged();
        if (!getModel().getRows().isEmpty()) {
            selectRow(getModel().getRows().get(0));
        }
    }

    /* -- Files -- */

    /** The file of a photo on this machine, or null. */
    public File getPhotoFile(PhotoDTO photo) {
        return getContext().getObservationService().getPhotoFile(photo);
    }

    /** Whether the server holds the photo (it has the server's id) while its file is not here. */
    public boolean isDownloadable(PhotoDTO photo) {
        return photo.getRemoteId() != null && getPhotoFile(photo) == null;
    }

    /**
     * The photos whose files were downloaded refer to them, in the table and in the survey being
     * edited, which is not modified by it (the stored photos refer to them already); the viewer
     * shows them.
     */
    public void photosDownloaded(Map<PhotosTableRowModel, String> paths) {
        if (paths.isEmpty()) {
            return;
        }
        // The caller's loading state is restored afterwards. While it is set, the path changes
        // below do not go through photosChanged, so the survey stays unmodified.
        boolean loading = getModel().isLoading();
        getModel().setLoading(true);
        try {
            paths.forEach((row, path) -> {
                row.setPath(path);
                row.setFullPath(null);
                // The survey's photo is matched by id, not by identity, since the rows hold beans
                // of their own.
                getDetailsModel().getSurvey().getPhotos().stream().filter(photo -> Objects.equals(photo.getId(), row.getId()))
                        .forEach(photo -> {
                            photo.setPath(path);
                            photo.setFullPath(null);
                        });
            });
        } finally {
            getModel().setLoading(loading);
        }
        ui.getPhotoViewer().clearImages();
        onSelectionChanged();
    }

    private Image readImage(PhotosTableRowModel photo) {
        File file = getPhotoFile(photo);
        try {
            // Null when the photo has no file here, when the file cannot be read, or when ImageIO
            // has no reader for its format.
            return file == null ? null : ImageIO.read(file);
        } catch (IOException e) {
            log.warn("Cannot read the photo " + file, e);
            return null;
        }
    }

    /** The image files to import: those the model gives (once), else those the user chooses. */
    public List<File> chooseImportFiles() {
        List<File> files = getModel().getImportFiles();
        if (files != null) {
            // Files given by the model are used once; the next import asks the user.
            getModel().setImportFiles(null);
            return files;
        }
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(t("dali.photo.import.tip"));
        chooser.setMultiSelectionEnabled(true);
        // Only suffixes that ImageIO can read are offered.
        chooser.setFileFilter(new FileNameExtensionFilter(t("dali.photo.import.filter"), ImageIO.getReaderFileSuffixes()));
        // Closing the chooser without a choice gives an empty list.
        return chooser.showOpenDialog(ui) == JFileChooser.APPROVE_OPTION ? List.of(chooser.getSelectedFiles()) : List.of();
    }

    /** The folder to export to: the one the model gives (once), else the one the user chooses, or null. */
    public File chooseExportDirectory() {
        File directory = getModel().getExportDirectory();
        if (directory != null) {
            // A folder given by the model is used once; the next export asks the user.
            getModel().setExportDirectory(null);
            return directory;
        }
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(t("dali.photo.export.tip"));
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        return chooser.showSaveDialog(ui) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    /* -- Browsing -- */

    /** Shows the first selected photo, and what can be done with the selected ones. */
    private void onSelectionChanged() {
        List<PhotosTableRowModel> selected = getModel().getSelectedRows();
        ui.getPhotoViewer().setSelectedPhoto(selected.isEmpty() ? null : selected.get(0));
        // Export and download are enabled when at least one selected photo allows them.
        getModel().setExportEnabled(selected.stream().anyMatch(row -> getPhotoFile(row) != null));
        getModel().setDownloadEnabled(selected.stream().anyMatch(this::isDownloadable));
        updateNavigation();
    }

    /** The position of the photo shown among the photos, the browsing buttons that can go somewhere. */
    private void updateNavigation() {
        // The index is -1 when no photo is shown: the label then reads 0, and only the next and
        // last buttons can be on. With 3 photos and index 0, the label reads 1 of 3, first and
        // previous are off, and next and last are on.
        int index = ui.getPhotoViewer().getSelectedIndex();
        int count = getModel().getRowCount();
        ui.getPhotoIndexLabel().setText(t("dali.photo.index", index + 1, count));
        ui.getFirstPhotoButton().setEnabled(index > 0);
        ui.getPreviousPhotoButton().setEnabled(index > 0);
        ui.getNextPhotoButton().setEnabled(index < count - 1);
        ui.getLastPhotoButton().setEnabled(index < count - 1);
        ui.getFullScreenButton().setEnabled(index >= 0);
    }

    public void firstPhoto() {
        showPhoto(0);
    }

    public void previousPhoto() {
        showPhoto(ui.getPhotoViewer().getSelectedIndex() - 1);
    }

    public void nextPhoto() {
        showPhoto(ui.getPhotoViewer().getSelectedIndex() + 1);
    }

    public void lastPhoto() {
        showPhoto(getModel().getRowCount() - 1);
    }

    /** Selects the photo at that position, kept within the photos. */
    private void showPhoto(int index) {
        List<PhotosTableRowModel> rows = getModel().getRows();
        if (!rows.isEmpty()) {
            // The index is clamped into range: with 5 photos, -1 gives 0 and 7 gives 4.
            selectRow(rows.get(Math.max(0, Math.min(rows.size() - 1, index))));
        }
    }

    /**
     * Shows the photo over the whole screen, browsed with the arrow, Home and End keys; Escape or a
     * click closes it.
     */
    public void fullScreen() {
        PhotoViewer<PhotosTableRowModel> viewer = ui.getPhotoViewer();
        if (viewer.getSelectedPhoto() == null) {
            return;
        }
        PhotoViewer<PhotosTableRowModel> big = new PhotoViewer<>();
        big.setImageLoader(this::readImage);
        big.setPhotos(getModel().getRows());
        big.setSelectedPhoto(viewer.getSelectedPhoto());
        // Uses the bounds of the screen holding the tab, or the default screen size when the tab
        // has no graphics configuration.
        Rectangle screen = ui.getGraphicsConfiguration() != null ? ui.getGraphicsConfiguration().getBounds()
                : new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
        big.setPreferredSize(screen.getSize());
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(ui), t("dali.photo.type.fullScreen"));
        dialog.setUndecorated(true);
        dialog.setContentPane(big);
        // The keys move the tab's selection, and the big viewer follows the tab's viewer through
        // this listener. The listener is removed when the dialog closes, so a closed dialog keeps
        // no reference.
        PropertyChangeListener follow = event -> big.setSelectedPhoto(viewer.getSelectedPhoto());
        viewer.addPropertyChangeListener(PhotoViewer.PROPERTY_SELECTED_PHOTO, follow);
        bindKey(big, "ESCAPE", dialog::dispose);
        bindKey(big, "LEFT", this::previousPhoto);
        bindKey(big, "RIGHT", this::nextPhoto);
        bindKey(big, "HOME", this::firstPhoto);
        bindKey(big, "END", this::lastPhoto);
        big.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                dialog.dispose();
            }
        });
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent event) {
                dialog.setBounds(screen);
            }

            @Override
            public void windowClosed(WindowEvent event) {
                viewer.removePropertyChangeListener(PhotoViewer.PROPERTY_SELECTED_PHOTO, follow);
            }
        });
        fullScreenDialog = dialog;
        getContext().openModalDialog(dialog);
    }

    private static void bindKey(JComponent component, String key, Runnable run) {
        // Bound for the whole focused window, so the keys work wherever the focus is in the
        // dialog. The key name also serves as the action's key.
        component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key), key);
        component.getActionMap().put(key, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                run.run();
            }
        });
    }

    /** The full-screen dialog last opened, or null. */
    public JDialog getFullScreenDialog() {
        return fullScreenDialog;
    }
}

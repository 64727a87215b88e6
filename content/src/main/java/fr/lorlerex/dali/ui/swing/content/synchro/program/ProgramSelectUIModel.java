package fr.lorlerex.dali.ui.swing.content.synchro.program;

import fr.lorlerex.dali.dto.SearchDateDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.enums.SearchDateValues;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Model of the choice of the programs (and of the days) of a synchronisation: the programs chosen,
 * the kind of date and its dates, the options, the file of a synchronisation by file (written when
 * exporting, else read), and whether the user confirmed.
 */
public class ProgramSelectUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_SELECTED_PROGRAMS = "selectedPrograms";
    public static final String PROPERTY_ENABLE_PHOTO = "enablePhoto";
    public static final String PROPERTY_DIRTY_ONLY = "dirtyOnly";
    public static final String PROPERTY_SEARCH_DATE = "searchDate";
    public static final String PROPERTY_START_DATE = "startDate";
    public static final String PROPERTY_END_DATE = "endDate";

    private List<ProgramDTO> selectedPrograms = new ArrayList<>();

    private boolean enablePhoto;

    private boolean dirtyOnly;

    private SearchDateDTO searchDate;

    private Date startDate;

    private Date endDate;

    private boolean export;

    private File file;

    private boolean confirmed;

    public List<ProgramDTO> getSelectedPrograms() {
        return selectedPrograms;
    }

    public void setSelectedPrograms(List<ProgramDTO> selectedPrograms) {
        List<ProgramDTO> oldValue = this.selectedPrograms;
        // Null becomes an empty list. Any other list is kept as given, not copied, so later
        // changes to it show here.
        this.selectedPrograms = selectedPrograms == null ? new ArrayList<>() : selectedPrograms;
        firePropertyChange(PROPERTY_SELECTED_PROGRAMS, oldValue, this.selectedPrograms);
    }

    /** The codes of the programs chosen. */
    public List<String> getProgramCodes() {
        // Codes come in the order of the selection.
        return selectedPrograms.stream().map(ProgramDTO::getCode).toList();
    }

    public boolean isEnablePhoto() {
        return enablePhoto;
    }

    public void setEnablePhoto(boolean enablePhoto) {
        boolean oldValue = this.enablePhoto;
        this.enablePhoto = enablePhoto;
        firePropertyChange(PROPERTY_ENABLE_PHOTO, oldValue, enablePhoto);
    }

    /** Only the surveys not synchronised yet (export to a file). */
    public boolean isDirtyOnly() {
        return dirtyOnly;
    }

    public void setDirtyOnly(boolean dirtyOnly) {
        boolean oldValue = this.dirtyOnly;
        this.dirtyOnly = dirtyOnly;
        firePropertyChange(PROPERTY_DIRTY_ONLY, oldValue, dirtyOnly);
    }

    public SearchDateDTO getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(SearchDateDTO searchDate) {
        SearchDateDTO oldValue = this.searchDate;
        this.searchDate = searchDate;
        firePropertyChange(PROPERTY_SEARCH_DATE, oldValue, searchDate);
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        Date oldValue = this.startDate;
        this.startDate = startDate;
        firePropertyChange(PROPERTY_START_DATE, oldValue, startDate);
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        Date oldValue = this.endDate;
        this.endDate = endDate;
        firePropertyChange(PROPERTY_END_DATE, oldValue, endDate);
    }

    /** The first day of the surveys that the kind of date and its dates keep, or null (no limit). */
    public LocalDate getFromDay() {
        // For a start day D, EQUALS and BETWEEN begin at D and AFTER at D + 1, since D itself is
        // left out. BEFORE has no lower bound. With no start date or no kind, the result is null.
        LocalDate day = toDay(startDate);
        // The switch lists every kind with no default, so a kind added to SearchDateValues must be
        // handled here or this does not compile.
        return day == null || kind() == null ? null : switch (kind()) {
            case EQUALS, BETWEEN -> day;
            case AFTER -> day.plusDays(1);
            case BEFORE -> null;
        };
    }

    /** The last day of the surveys that the kind of date and its dates keep, or null (no limit). */
    public LocalDate getToDay() {
        // For a start day D, EQUALS ends at D, BEFORE at D - 1, BETWEEN at the day of the end date
        // (null when there is none), and AFTER has no upper bound. Without a start date, even
        // BETWEEN gives null.
        LocalDate day = toDay(startDate);
        return day == null || kind() == null ? null : switch (kind()) {
            case EQUALS -> day;
            case BEFORE -> day.minusDays(1);
            case BETWEEN -> toDay(endDate);
            case AFTER -> null;
        };
    }

    private SearchDateValues kind() {
        return searchDate == null ? null : SearchDateValues.getById(searchDate.getId());
    }

    private static LocalDate toDay(Date date) {
        // The day is taken in this machine's time zone, so the same instant may fall on another
        // day elsewhere.
        return date == null ? null : date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Whether the file is written (an export) rather than read. */
    public boolean isExport() {
        return export;
    }

    public void setExport(boolean export) {
        // Export, file and confirmed fire no property change, unlike the fields above.
        this.export = export;
    }

    /** The file of a synchronisation by file; asked when selecting if none is given. */
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}

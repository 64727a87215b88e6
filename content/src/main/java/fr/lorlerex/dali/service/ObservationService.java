package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyFilterDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.enums.SearchDateValues;
import fr.lorlerex.dali.dto.enums.StateValues;
import fr.lorlerex.dali.dto.enums.SynchronizationStatusValues;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.QualityLevelDTO;
import fr.lorlerex.dali.dto.system.QualificationHistoryDTO;
import fr.lorlerex.dali.dto.system.ValidationHistoryDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import javax.imageio.ImageIO;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import static org.nuiton.i18n.I18n.t;

/**
 * Surveys with their sampling operations, measurements and photos, which are stored with them.
 */
public class ObservationService {

    private final DaliDataStore store;

    private final ReferentialService referentialService;

    /** The user signed in (or null), who records the surveys and their histories. */
    private final Supplier<PersonDTO> user;

    public ObservationService(DaliDataStore store, ReferentialService referentialService, Supplier<PersonDTO> user) {
        this.store = store;
        this.referentialService = referentialService;
        this.user = user;
    }

    /** The surveys that match every criterion that the filter gives, and that the filters of its context keep. */
    public List<SurveyDTO> getSurveys(SurveyFilterDTO filter) {
        // When no context is found, only the criteria of the filter apply.
        ContextDTO context = store.get(ContextDTO.class, filter.getContextId());
        return store.getAll(SurveyDTO.class).stream().filter(survey -> matches(survey, filter, context)).toList();
    }

    public SurveyDTO getSurvey(Integer id) {
        return store.get(SurveyDTO.class, id);
    }

    private boolean matches(SurveyDTO survey, SurveyFilterDTO filter, ContextDTO context) {
        // Each criterion left null is skipped; text criteria match as parts of the text, in any
        // case.
        return (filter.getProgramCode() == null
                || survey.getProgram() != null && filter.getProgramCode().equals(survey.getProgram().getCode()))
                && sameId(filter.getCampaignId(), survey, SurveyDTO::getCampaign)
                && sameId(filter.getLocationId(), survey, SurveyDTO::getLocation)
                && matchesDate(survey.getDate(), filter)
                && (filter.getStateId() == null || getState(survey).getId().equals(filter.getStateId()))
                && (filter.getShareId() == null || survey.getSynchronizationStatus() != null
                && SynchronizationStatusValues.getById(filter.getShareId()).getCode()
                .equals(survey.getSynchronizationStatus().getCode()))
                && contains(survey.getComment(), filter.getComment())
                && contains(survey.getName(), filter.getName())
                && keeps(context, FilterTypeValues.PROGRAM, Collections.singleton(survey.getProgram()))
                && keeps(context, FilterTypeValues.LOCATION, Collections.singleton(survey.getLocation()))
                && keeps(context, FilterTypeValues.CAMPAIGN, Collections.singleton(survey.getCampaign()))
                && keeps(context, FilterTypeValues.DEPARTMENT, Collections.singleton(survey.getDepartment()))
                && keeps(context, FilterTypeValues.USER, survey.getObservers());
    }

    /** True without context or without filter of the kind in it, else when that filter holds one of the values. */
    private static boolean keeps(ContextDTO context, FilterTypeValues kind, Collection<? extends QuadrigeBean> values) {
        // Only the first filter of the kind counts. A filter without an element list restricts
        // nothing, while an empty list keeps no survey.
        List<? extends QuadrigeBean> kept = context == null ? null : context.getFilters().stream()
                .filter(filter -> kind.getFilterTypeId().equals(filter.getFilterTypeId()))
                .findFirst().map(FilterDTO::getElements).orElse(null);
        // A null value, such as a survey without a program, is never kept once a filter of the
        // kind exists. Of the observers, one in the filter is enough, and a survey without
        // observers is left out.
        return kept == null || values.stream().anyMatch(value -> value != null
                && kept.stream().anyMatch(element -> element.getId().equals(value.getId())));
    }

    private static boolean sameId(Integer id, SurveyDTO survey, Function<SurveyDTO, QuadrigeBean> property) {
        return id == null || property.apply(survey) != null && id.equals(property.apply(survey).getId());
    }

    private static boolean contains(String value, String searched) {
        // An empty searched text matches every value except null.
        return searched == null || value != null && value.toLowerCase().contains(searched.toLowerCase());
    }

    /** The date against the filter's date kind: equal to, before or after the first date, or between both. */
    private static boolean matchesDate(LocalDate date, SurveyFilterDTO filter) {
        SearchDateValues kind = SearchDateValues.getById(filter.getSearchDateId());
        LocalDate date1 = filter.getDate1();
        if (kind == null || date1 == null) {
            return true;
        }
        // Once a date criterion is set, a survey without a date never matches.
        if (date == null) {
            return false;
        }
        return switch (kind) {
            case EQUALS -> date.equals(date1);
            case BEFORE -> date.isBefore(date1);
            case AFTER -> date.isAfter(date1);
            // Between takes both bounds, and without a second date it has no upper bound. Before
            // and after are strict.
            case BETWEEN -> !date.isBefore(date1) && (filter.getDate2() == null || !date.isAfter(filter.getDate2()));
        };
    }

    /** The state of a survey, from the dates of its qualification, validation and control. */
    public static StateValues getState(SurveyDTO survey) {
        // Qualification outranks validation, which outranks control, whatever the other dates
        // hold.
        if (survey.getQualificationDate() != null) {
            return StateValues.QUALIFIED;
        }
        if (survey.getValidationDate() != null) {
            return StateValues.VALIDATED;
        }
        return survey.getControlDate() != null ? StateValues.CONTROLLED : StateValues.NOT_CONTROLLED;
    }

    /**
     * Stores the surveys with their sampling operations, dated and marked to be synchronised; a
     * changed survey is to be controlled again, and a new one takes the department of the user.
     */
    public void saveSurveys(Collection<? extends SurveyDTO> surveys) throws IOException {
        for (SurveyDTO survey : surveys) {
            // A changed survey loses its control date and errors, so it must be controlled again
            // before validateSurveys takes it.
            if (survey.isDirty()) {
                survey.setControlDate(null);
                survey.setErrors(new ArrayList<>());
            }
            // Only a new survey (without id) takes the user's department; with nobody signed in,
            // its department stays as it is.
            PersonDTO recorder = survey.getId() == null ? user.get() : null;
            if (recorder != null) {
                survey.setDepartment(recorder.getDepartment());
            }
            for (SamplingOperationDTO operation : survey.getSamplingOperations()) {
                if (operation.getId() == null) {
                    operation.setId(store.newId());
                }
            }
            survey.setUpdateDate(new Date());
            // Every save, validation and qualification included, marks the survey to be
            // synchronised.
            survey.setSynchronizationStatus(referentialService.getSynchronizationStatus(SynchronizationStatusValues.DIRTY));
            survey.setDirty(false);
            store.save(SurveyDTO.class, survey);
        }
    }

    public void deleteSurveys(Collection<Integer> ids) throws IOException {
        for (Integer id : ids) {
            store.delete(SurveyDTO.class, id);
        }
    }

    /**
     * Controls the surveys and saves them: the stored active rules that apply to a survey check it,
     * its sampling operations and measurements; without such rules, the required fields of the
     * survey and of its sampling operations are checked. The errors and warnings found are kept on
     * the survey, and a survey without error (warnings aside) is marked controlled.
     */
    public void controlSurveys(List<? extends SurveyDTO> surveys) throws IOException {
        ControlRuleService controlRuleService = new ControlRuleService(store);
        for (SurveyDTO survey : surveys) {
            List<ErrorDTO> errors = controlRuleService.controlSurvey(survey);
            // Null means no rule applied, and then only the required fields are checked; an empty
            // list means the rules found nothing.
            if (errors == null) {
                errors = new ArrayList<>();
                require(errors, survey.getProgram() != null, SurveyDTO.PROPERTY_PROGRAM, "dali.property.program");
                require(errors, survey.getLocation() != null, SurveyDTO.PROPERTY_LOCATION, "dali.property.location");
                require(errors, survey.getDate() != null, SurveyDTO.PROPERTY_DATE, "dali.property.date");
                for (SamplingOperationDTO operation : survey.getSamplingOperations()) {
                    require(errors, operation.getName() != null && !operation.getName().isBlank(),
                            SurveyDTO.PROPERTY_SAMPLING_OPERATIONS, "dali.property.mnemonic");
                }
            }
            survey.setErrors(errors);
            // Warnings do not block control; only entries flagged as errors leave the survey
            // without a control date.
            survey.setControlDate(errors.stream().noneMatch(ErrorDTO::isError) ? new Date() : null);
            // Cleared before saving, or saveSurveys would take the survey as changed and drop the
            // control date just set.
            survey.setDirty(false);
        }
        saveSurveys(surveys);
    }

    private static void require(List<ErrorDTO> errors, boolean filled, String propertyName, String labelKey) {
        if (!filled) {
            ErrorDTO error = DaliBeanFactory.newErrorDTO();
            error.setError(true);
            error.addPropertyName(propertyName);
            error.setMessage(t("dali.control.required", t(labelKey)));
            errors.add(error);
        }
    }

    /**
     * Validates controlled surveys without error (warnings allowed), with a history entry; refuses
     * any other.
     */
    public void validateSurveys(List<? extends SurveyDTO> surveys, String comment) throws IOException {
        for (SurveyDTO survey : surveys) {
            // Refused when not controlled, when an error was kept, or when already validated.
            if (survey.getControlDate() == null || survey.getErrors().stream().anyMatch(ErrorDTO::isError)
                    || survey.getValidationDate() != null) {
                throw new IllegalArgumentException(t("dali.service.validate.refused", survey.getName()));
            }
            survey.setValidationDate(new Date());
            survey.setValidationComment(comment);
            survey.getValidationHistory().add(validationEntry(comment));
        }
        saveSurveys(surveys);
    }

    /** Takes the validation off validated surveys that are not qualified, with a history entry. */
    public void unvalidateSurveys(List<? extends SurveyDTO> surveys, String comment) throws IOException {
        for (SurveyDTO survey : surveys) {
            if (survey.getValidationDate() == null || survey.getQualificationDate() != null) {
                throw new IllegalArgumentException(t("dali.service.unvalidate.refused", survey.getName()));
            }
            survey.setValidationDate(null);
            survey.setValidationComment(null);
            survey.getValidationHistory().add(validationEntry(comment));
        }
        saveSurveys(surveys);
    }

    private ValidationHistoryDTO validationEntry(String comment) {
        ValidationHistoryDTO entry = DaliBeanFactory.newValidationHistoryDTO();
        entry.setDate(new Date());
        entry.setRecorderPerson(user.get());
        entry.setComment(comment);
        return entry;
    }

    /** Qualifies validated surveys with a quality level, with a history entry; refuses any other. */
    public void qualifySurveys(List<? extends SurveyDTO> surveys, QualityLevelDTO qualityLevel, String comment)
            throws IOException {
        for (SurveyDTO survey : surveys) {
            // Only validation is required, so a qualified survey may be qualified again, adding
            // another entry.
            if (survey.getValidationDate() == null) {
                throw new IllegalArgumentException(t("dali.service.qualify.refused", survey.getName()));
            }
            survey.setQualificationDate(new Date());
            survey.setQualificationComment(comment);
            survey.setQualityLevel(qualityLevel);
            QualificationHistoryDTO entry = DaliBeanFactory.newQualificationHistoryDTO();
            // The entry bears the very instant of the qualification.
            entry.setDate(survey.getQualificationDate());
            entry.setQualityLevel(qualityLevel);
            entry.setComment(comment);
            entry.setRecorderPerson(user.get());
            survey.getQualificationHistory().add(entry);
        }
        saveSurveys(surveys);
    }

    /**
     * A new, unsaved survey holding a copy of the survey and of its sampling operations, neither
     * controlled, validated nor qualified, and without history.
     */
    public SurveyDTO duplicateSurvey(SurveyDTO survey) {
        SurveyDTO copy = DaliDataStore.copy(survey);
        // Without an id, saveSurveys takes the copy as new: it gets the user's department, and its
        // sampling operations, whose ids are cleared below, get new ids.
        copy.setId(null);
        copy.setControlDate(null);
        copy.setValidationDate(null);
        copy.setValidationComment(null);
        copy.setQualificationDate(null);
        copy.setQualificationComment(null);
        copy.setQualityLevel(null);
        copy.setErrors(new ArrayList<>());
        copy.setValidationHistory(new ArrayList<>());
        copy.setQualificationHistory(new ArrayList<>());
        copy.setSynchronizationStatus(referentialService.getSynchronizationStatus(SynchronizationStatusValues.DIRTY));
        for (SamplingOperationDTO operation : copy.getSamplingOperations()) {
            operation.setId(null);
        }
        return copy;
    }

    /* -- Measurements -- */

    /**
     * The PMFM measured on the surveys of a program: those that the PMFM strategies of its stored
     * strategies flag for the survey, by rank order, each once.
     */
    public List<PmfmDTO> getSurveyPmfms(ProgramDTO program) {
        if (program == null) {
            return List.of();
        }
        // The stored program wins over the given one; a program without id, or one not stored, is
        // used as given.
        ProgramDTO stored = program.getId() == null ? null : store.get(ProgramDTO.class, program.getId());
        ProgramDTO current = stored != null ? stored : program;
        Map<Integer, PmfmDTO> pmfms = new LinkedHashMap<>();
        current.getStrategies().stream()
                .map(StrategyDTO::getPmfmStrategies)
                .flatMap(Collection::stream)
                .filter(pmfmStrategy -> pmfmStrategy.isSurvey() && pmfmStrategy.getPmfm() != null)
                .sorted(Comparator.comparing(PmfmStrategyDTO::getRankOrder, Comparator.nullsLast(Comparator.naturalOrder())))
                .forEach(pmfmStrategy -> pmfms.putIfAbsent(pmfmStrategy.getPmfm().getId(), pmfmStrategy.getPmfm()));
        // The list given cannot be changed.
        return List.copyOf(pmfms.values());
    }

    /**
     * The PMFM measured on the sampling operations of a program: those that the PMFM strategies of
     * its stored strategies flag for the sampling operation, either measured on individuals
     * (grouped) or on the operation itself, by rank order, each once.
     */
    public List<PmfmDTO> getSamplingOperationPmfms(ProgramDTO program, boolean grouped) {
        if (program == null) {
            return List.of();
        }
        ProgramDTO stored = program.getId() == null ? null : store.get(ProgramDTO.class, program.getId());
        ProgramDTO current = stored != null ? stored : program;
        Map<Integer, PmfmDTO> pmfms = new LinkedHashMap<>();
        current.getStrategies().stream()
                .map(StrategyDTO::getPmfmStrategies)
                .flatMap(Collection::stream)
                .filter(pmfmStrategy -> pmfmStrategy.isSampling() && pmfmStrategy.isGrouping() == grouped
                        && pmfmStrategy.getPmfm() != null)
                .sorted(Comparator.comparing(PmfmStrategyDTO::getRankOrder, Comparator.nullsLast(Comparator.naturalOrder())))
                .forEach(pmfmStrategy -> pmfms.putIfAbsent(pmfmStrategy.getPmfm().getId(), pmfmStrategy.getPmfm()));
        return List.copyOf(pmfms.values());
    }

    /**
     * The active preconditions (when a PMFM takes a value, another PMFM takes one of some values)
     * of the active precondition rules that apply to the survey.
     */
    public List<PreconditionRuleDTO> getPreconditions(SurveyDTO survey) {
        return new ControlRuleService(store).getApplicableRules(survey).stream()
                .filter(rule -> ControlRuleService.ControlFunction.PRECONDITION.is(rule.getFunction()))
                .flatMap(rule -> rule.getPreconditions().stream())
                .filter(PreconditionRuleDTO::isActive)
                .toList();
    }

    /** The values that a qualitative PMFM takes: its own, else those of its parameter. */
    public static List<QualitativeValueDTO> getQualitativeValues(PmfmDTO pmfm) {
        // Own values win; without them, those of the parameter are used, or none when there is no
        // parameter.
        if (!pmfm.isQualitativeValuesEmpty()) {
            return pmfm.getQualitativeValues();
        }
        return pmfm.getParameter() == null ? List.of() : pmfm.getParameter().getQualitativeValues();
    }

    /** Whether a PMFM takes qualitative values rather than numbers. */
    public static boolean isQualitative(PmfmDTO pmfm) {
        return !pmfm.isQualitativeValuesEmpty()
                || pmfm.getParameter() != null && (pmfm.getParameter().isQualitative() || !pmfm.getParameter().isQualitativeValuesEmpty());
    }

    /* -- Photos -- */

    /** The name of the folder of the data directory that holds the files of the photos. */
    public static final String PHOTO_DIRECTORY = "photos";

    /** The folder of the data directory that holds the files of the photos. */
    public Path getPhotoDirectory() {
        // Next to the store file, so a store at /d/dali.data puts the photos in /d/photos.
        return store.getFile().toAbsolutePath().getParent().resolve(PHOTO_DIRECTORY);
    }

    /** The file of a photo on this machine, or null when it is not here. */
    public File getPhotoFile(PhotoDTO photo) {
        if (photo == null) {
            return null;
        }
        // The path from the data directory comes first, and the full path only when there is none.
        // Only an existing regular file is given.
        File file = photo.getPath() != null ? store.getFile().toAbsolutePath().getParent().resolve(photo.getPath()).toFile()
                : photo.getFullPath() != null ? new File(photo.getFullPath()) : null;
        return file != null && file.isFile() ? file : null;
    }

    /**
     * A new photo of an image file, referring to the copy of the file made in the photos folder:
     * named after the file and dated from it. A file that is not an image is refused.
     */
    public PhotoDTO importPhoto(File file) throws IOException {
        if (!isImage(file)) {
            throw new IllegalArgumentException(t("dali.photo.import.notImage", file.getName()));
        }
        Path directory = getPhotoDirectory();
        Files.createDirectories(directory);
        // A free name is needed, as Files.copy without REPLACE_EXISTING throws when the target
        // exists.
        Path target = freeFile(directory, file.getName());
        Files.copy(file.toPath(), target);
        String name = file.getName();
        PhotoDTO photo = DaliBeanFactory.newPhotoDTO();
        photo.setId(store.newId());
        // The name drops the extension; a name whose only dot leads, such as ".jpg", stays whole.
        photo.setName(name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        photo.setDate(new Date(file.lastModified()));
        // Kept with "/" from the data directory, as getPhotoFile resolves it.
        photo.setPath(PHOTO_DIRECTORY + "/" + target.getFileName());
        photo.setFullPath(target.toString());
        return photo;
    }

    /**
     * Writes the bytes of a photo file (fetched from the server) into the photos folder, under its
     * name (numbered when taken; characters that a file name cannot hold replaced); gives the path
     * of the file from the data directory, as a photo keeps it.
     */
    public String storePhotoFile(String fileName, byte[] bytes) throws IOException {
        // Any character but letters, digits, dot, underscore and hyphen becomes "_", so "a b.jpg"
        // gives "a_b.jpg".
        String name = fileName == null || fileName.isBlank() ? "photo" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        Path directory = getPhotoDirectory();
        Files.createDirectories(directory);
        // A leading dot gets "photo" before it, so ".jpg" is stored as "photo.jpg".
        Path target = freeFile(directory, name.startsWith(".") ? "photo" + name : name);
        // CREATE_NEW throws rather than overwrite, should the name be taken after freeFile chose
        // it.
        Files.write(target, bytes, StandardOpenOption.CREATE_NEW);
        return PHOTO_DIRECTORY + "/" + target.getFileName();
    }

    /** Whether the file holds an image that can be read. */
    public static boolean isImage(File file) {
        try {
            // The whole image is read; a file that cannot be read counts as no image.
            return file.isFile() && ImageIO.read(file) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /** A file of the folder with that name, numbered when the name is taken. */
    private static Path freeFile(Path directory, String fileName) {
        // With "a.jpg" taken, this gives "a_1.jpg", then "a_2.jpg". A name whose only dot leads,
        // like ".x", has no extension and gives ".x_1".
        int dot = fileName.lastIndexOf('.');
        String base = dot > 0 ? fileName.substring(0, dot) : fileName;
        String extension = dot > 0 ? fileName.substring(dot) : "";
        Path target = directory.resolve(fileName);
        // Existence is checked, not reserved, so a file made between this check and the write
        // still clashes.
        for (int i = 1; Files.exists(target); i++) {
            target = directory.resolve(base + "_" + i + extension);
        }
        return target;
    }

    /**
     * Copies the files of the photos into a folder, each named after its photo (numbered rather
     * than replacing a file); photos that are not on this machine are left out. Gives the files
     * written.
     */
    public List<File> exportPhotos(Collection<? extends PhotoDTO> photos, File directory) throws IOException {
        Files.createDirectories(directory.toPath());
        List<File> written = new ArrayList<>();
        for (PhotoDTO photo : photos) {
            File file = getPhotoFile(photo);
            if (file == null) {
                continue;
            }
            // The extension comes from the file and the name from the photo, with the characters \
            // / : * ? " < > | replaced.
            String extension = file.getName().lastIndexOf('.') > 0 ? file.getName().substring(file.getName().lastIndexOf('.')) : "";
            String name = photo.getName() == null || photo.getName().isBlank() ? file.getName()
                    : photo.getName().replaceAll("[\\\\/:*?\"<>|]", "_") + extension;
            Path target = freeFile(directory.toPath(), name);
            Files.copy(file.toPath(), target);
            written.add(target.toFile());
        }
        return written;
    }

    /** Deletes the files of the photos folder that no stored survey refers to; gives how many. */
    public int deleteUnusedPhotoFiles() throws IOException {
        Path directory = getPhotoDirectory();
        if (!Files.isDirectory(directory)) {
            return 0;
        }
        Set<Path> used = new HashSet<>();
        // Only stored surveys count, so the file of a photo imported into a survey that was never
        // saved is deleted too.
        for (SurveyDTO survey : store.getAll(SurveyDTO.class)) {
            for (PhotoDTO photo : survey.getPhotos()) {
                File file = getPhotoFile(photo);
                if (file != null) {
                    // Absolute and normalised on both sides, so a file reached by its relative
                    // path and by its full path compare equal.
                    used.add(file.toPath().toAbsolutePath().normalize());
                }
            }
        }
        int count = 0;
        try (Stream<Path> files = Files.list(directory)) {
            // The listing is taken in full before any deletion; only plain files directly in the
            // folder are considered.
            for (Path file : files.toList()) {
                if (Files.isRegularFile(file) && !used.contains(file.toAbsolutePath().normalize())) {
                    Files.delete(file);
                    count++;
                }
            }
        }
        return count;
    }
}

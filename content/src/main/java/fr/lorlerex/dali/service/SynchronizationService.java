package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.enums.SynchronizationStatusValues;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.dali.service.synchro.SynchroBeans;
import fr.lorlerex.dali.service.synchro.SynchroClient;
import fr.lorlerex.dali.service.synchro.SynchroException;
import fr.lorlerex.dali.service.synchro.SynchroIds;
import fr.lorlerex.dali.service.synchro.SynchroLogEntry;
import fr.lorlerex.dali.service.synchro.SynchroRecord;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.nuiton.i18n.I18n.t;

/**
 * The synchronisation with the server (stand-in: stubs/synchro-server): sign-in, import of the
 * referential and of the surveys of programs, export of the surveys not synchronised yet, export of
 * surveys to a file and their import from it, the photo files (sent with their surveys, fetched on
 * demand) and the log of what each synchronisation did.
 */
public class SynchronizationService {

    /** The first line of an export file. */
    public static final String FILE_HEADER = "# Dali synchronisation export 1";

    /** What an import did: the surveys stored, and those kept because they were changed here. */
    public record Result(int imported, int kept) {
    }

    private final DaliDataStore store;

    private final ReferentialService referentialService;

    private final Supplier<String> serverUrl;

    private final SynchroClient client = new SynchroClient();

    private String token;

    private String userName;

    /** The server's id of the user signed in. */
    private String userId;

    /**
     * @param serverUrl the address of the server, read at each request
     */
    public SynchronizationService(DaliDataStore store, ReferentialService referentialService, Supplier<String> serverUrl) {
        this.store = store;
        this.referentialService = referentialService;
        this.serverUrl = serverUrl;
    }

    /* -- Sign-in -- */

    public synchronized boolean isSignedIn() {
        return token != null;
    }

    /** The name of the user signed in, or null. */
    public synchronized String getUserName() {
        return token == null ? null : userName;
    }

    /** Signs in to the server and gives the user's name; a login and password it does not know are refused. */
    public synchronized String signIn(String login, String password) throws SynchroException {
        List<SynchroRecord> answer;
        try {
            answer = client.send(serverUrl.get(), "POST", "login", null,
                    List.of(new SynchroRecord("login", null).with("login", login).with("password", password)));
        } catch (SynchroException e) {
            // At sign-in, a 401 means the login or password was refused rather than an expired
            // session, so it gets its own message. Any other failure passes through unchanged.
            throw e.getStatus() == 401 ? new SynchroException(t("dali.synchro.login.refused")) : e;
        }
        SynchroRecord session = first(answer, "session");
        // The request itself succeeded, so a reply without a session token is reported as a server
        // error with status 200.
        if (session == null || session.get("token") == null) {
            throw new SynchroException(t("dali.synchro.server.error", 200, ""));
        }
        SynchroRecord user = first(answer, "user");
        // Joins first name and name with a space, skipping nulls. If both are null the result is
        // empty, and the login is used instead below.
        String name = user == null ? null : Stream.of(user.get("firstName"), user.get("name")).filter(Objects::nonNull)
                .collect(Collectors.joining(" "));
        // Nothing is assigned until the reply has been checked, so a failed sign-in leaves the
        // previous session as it was.
        token = session.get("token");
        userName = name == null || name.isEmpty() ? login : name;
        userId = user == null ? null : user.getId();
        return userName;
    }

    /** The user signed in, as the imported referential holds them, or null. */
    public synchronized PersonDTO getUser() {
        // The server id of the user is turned into a local id through the id map that the
        // referential import fills.
        return token == null || userId == null ? null : store.get(PersonDTO.class, loadIds().getLocalId("user", userId));
    }

    private static SynchroRecord first(List<SynchroRecord> records, String kind) {
        // Only the first record of that kind counts; gives null when there is none.
        return records.stream().filter(record -> record.getKind().equals(kind)).findFirst().orElse(null);
    }

    /** A request of the session; when the server no longer knows it, the user is signed out. */
    private List<SynchroRecord> request(String method, String path, List<SynchroRecord> body) throws SynchroException {
        if (token == null) {
            throw new SynchroException(t("dali.synchro.login.required"));
        }
        try {
            return client.send(serverUrl.get(), method, path, token, body);
        } catch (SynchroException e) {
            if (e.getStatus() == 401) {
                // Dropping the token signs the user out. isSignedIn then gives false, and later
                // requests fail at once with the login-required message.
                token = null;
                throw new SynchroException(t("dali.synchro.login.expired"), 401, e);
            }
            throw e;
        }
    }

    /* -- Referential -- */

    /** Stores the server's referential (an entry imported before is replaced); gives the number of entries. */
    public synchronized int importReferential() throws SynchroException, IOException {
        List<SynchroRecord> records = request("GET", "referential", null);
        SynchroIds ids = loadIds();
        try {
            return new SynchroBeans(store, referentialService, ids).storeReferential(records);
        } finally {
            // The id map is saved even when storing fails, so the entries stored before the
            // failure keep their ids.
            store.save(SynchroIds.class, ids);
        }
    }

    /* -- Surveys -- */

    /** The server's surveys of the programs, dated between the days given (either may be null: no limit). */
    public synchronized List<SynchroRecord> getServerSurveys(Collection<String> programCodes, LocalDate from, LocalDate to)
            throws SynchroException {
        StringBuilder path = new StringBuilder("surveys?programs=")
                .append(URLEncoder.encode(String.join(",", programCodes), StandardCharsets.UTF_8));
        if (from != null) {
            path.append("&from=").append(from);
        }
        if (to != null) {
            path.append("&to=").append(to);
        }
        return request("GET", path.toString(), null);
    }

    /**
     * Stores the surveys of records (of the server or of a file): a survey imported before is
     * replaced unless it was changed here since; a survey that the server has is synchronised, one
     * that it does not have (from a file) is to be exported. Their photos come without files: a
     * photo keeps the file that it has here (same server id), the others are to be downloaded.
     */
    public synchronized Result importSurveys(List<SynchroRecord> records) throws SynchroException, IOException {
        SynchroIds ids = loadIds();
        SynchroBeans beans = new SynchroBeans(store, referentialService, ids);
        ObservationService observations = observations();
        // Photos whose file is present here, by server id. The map is built before any survey is
        // replaced, so a reimported photo can take over the file.
        Map<Integer, PhotoDTO> photosHere = new HashMap<>();
        for (SurveyDTO stored : store.getAll(SurveyDTO.class)) {
            stored.getPhotos().stream().filter(photo -> photo.getRemoteId() != null && observations.getPhotoFile(photo) != null)
                    .forEach(photo -> photosHere.put(photo.getRemoteId(), photo));
        }
        int imported = 0;
        int kept = 0;
        try {
            for (SynchroRecord record : records) {
                SurveyDTO survey = beans.toSurvey(record);
                SurveyDTO local = store.get(SurveyDTO.class, survey.getId());
                // A local survey that is not synchronised was changed here since, so it is counted
                // as kept and not overwritten.
                if (local != null && !isSynchronized(local)) {
                    kept++;
                    continue;
                }
                for (PhotoDTO photo : survey.getPhotos()) {
                    PhotoDTO here = photo.getRemoteId() == null ? null : photosHere.get(photo.getRemoteId());
                    // Path and full path are both cleared when no photo here has that server id;
                    // such a photo is one to download.
                    photo.setPath(here == null ? null : here.getPath());
                    photo.setFullPath(here == null ? null : here.getFullPath());
                }
                // A record without a server id comes from a file, and the server lacks it, so the
                // survey becomes DIRTY and is to be exported.
                survey.setSynchronizationStatus(referentialService.getSynchronizationStatus(record.getId() == null
                        ? SynchronizationStatusValues.DIRTY : SynchronizationStatusValues.SYNCHRONIZED));
                // Only the synchronisation status decides what is exported, so the dirty flag is
                // cleared even for a DIRTY survey.
                survey.setDirty(false);
                store.save(SurveyDTO.class, survey);
                if (record.getId() != null) {
                    // Only surveys of the server are mapped to a server id; a survey from a file
                    // gets its mapping when exported.
                    ids.put(SynchroBeans.SURVEY, record.getId(), survey.getId());
                }
                imported++;
            }
        } finally {
            store.save(SynchroIds.class, ids);
        }
        return new Result(imported, kept);
    }

    private static boolean isSynchronized(SurveyDTO survey) {
        return survey.getSynchronizationStatus() != null
                && SynchronizationStatusValues.SYNCHRONIZED.getCode().equals(survey.getSynchronizationStatus().getCode());
    }

    /** The local surveys not synchronised yet. */
    public synchronized List<SurveyDTO> getSurveysToExport() {
        return store.getAll(SurveyDTO.class).stream().filter(survey -> !isSynchronized(survey)).toList();
    }

    /**
     * The surveys that the server already has, though they were never sent from here: a row for
     * each, named after the survey, whose key is the server's survey.
     */
    public synchronized List<SynchroRowDTO> checkExport(List<SurveyDTO> surveys) throws SynchroException {
        List<SynchroRecord> answer = request("POST", "surveys/check", toRecords(surveys));
        List<SynchroRowDTO> rows = new ArrayList<>();
        for (SynchroRecord duplicate : answer) {
            // Each answer record names the local survey in "key" and the server's survey as its
            // id. A key matching none of the surveys given adds no row.
            surveys.stream().filter(survey -> String.valueOf(survey.getId()).equals(duplicate.get("key"))).findFirst()
                    .ifPresent(survey -> rows.add(duplicateRow(duplicate.getId(), survey)));
        }
        return rows;
    }

    /**
     * Sends the surveys to the server, with the files of their photos not sent yet; they are
     * synchronised then. Gives the number sent.
     */
    public synchronized int exportSurveys(List<SurveyDTO> surveys) throws SynchroException, IOException {
        // Photos are sent first. If one fails, no survey is posted, and the photos sent before it
        // keep their server ids.
        sendPhotos(surveys);
        List<SynchroRecord> answer = request("POST", "surveys", toRecords(surveys));
        SynchroIds ids = loadIds();
        int count = 0;
        try {
            for (SynchroRecord saved : answer) {
                // The key is the local id that was sent. A survey no longer stored here still gets
                // its id mapped and is counted.
                SurveyDTO survey = store.get(SurveyDTO.class, Integer.valueOf(saved.get("key")));
                ids.put(SynchroBeans.SURVEY, saved.getId(), Integer.valueOf(saved.get("key")));
                if (survey != null) {
                    survey.setSynchronizationStatus(referentialService.getSynchronizationStatus(SynchronizationStatusValues.SYNCHRONIZED));
                    store.save(SurveyDTO.class, survey);
                }
                count++;
            }
        } finally {
            store.save(SynchroIds.class, ids);
        }
        return count;
    }

    /**
     * Sends the files here of the surveys' photos that the server has not got yet; each photo then
     * keeps the server's id, in the surveys given and in the stored ones.
     */
    private void sendPhotos(List<SurveyDTO> surveys) throws SynchroException, IOException {
        ObservationService observations = observations();
        for (SurveyDTO survey : surveys) {
            Map<Integer, Integer> remoteIds = new HashMap<>();
            for (PhotoDTO photo : survey.getPhotos()) {
                File file = observations.getPhotoFile(photo);
                // Photos the server already has, and those without a file here, are not sent.
                if (photo.getRemoteId() != null || file == null) {
                    continue;
                }
                SynchroRecord saved = first(request("POST", "photos", List.of(new SynchroRecord(SynchroBeans.PHOTO, null)
                        .with("key", String.valueOf(photo.getId())).with("name", file.getName())
                        .with("data", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()))))), "saved");
                // The server id is parsed into an Integer, so anything but digits is treated as a
                // server error.
                if (saved == null || saved.getId() == null || !saved.getId().matches("\\d+")) {
                    throw new SynchroException(t("dali.synchro.server.error", 200, saved == null ? "" : saved.format()));
                }
                photo.setRemoteId(Integer.valueOf(saved.getId()));
                remoteIds.put(photo.getId(), photo.getRemoteId());
            }
            // The stored survey is read and updated as well, so the server ids persist whether or
            // not the survey given is the stored object.
            SurveyDTO stored = remoteIds.isEmpty() ? null : store.get(SurveyDTO.class, survey.getId());
            if (stored != null) {
                stored.getPhotos().stream().filter(photo -> remoteIds.containsKey(photo.getId()))
                        .forEach(photo -> photo.setRemoteId(remoteIds.get(photo.getId())));
                store.save(SurveyDTO.class, stored);
            }
        }
    }

    /**
     * Fetches the file of a photo from the server into the photos folder; the stored photo of that
     * id refers to it then (its survey is not changed otherwise). Gives the path of the file, as a
     * photo keeps it. A photo that the server does not hold ends in a SynchroException of status 404.
     */
    public synchronized String downloadPhoto(PhotoDTO photo) throws SynchroException, IOException {
        SynchroRecord record = first(request("GET", "photos/" + photo.getRemoteId(), null), SynchroBeans.PHOTO);
        byte[] bytes;
        try {
            // A missing record or missing data decodes to no bytes, which the check below refuses.
            // Malformed Base64 is reported as a server error with status 200.
            bytes = Base64.getDecoder().decode(record == null || record.get("data") == null ? "" : record.get("data"));
        } catch (IllegalArgumentException e) {
            throw new SynchroException(t("dali.synchro.server.error", 200, e.getMessage()), 200, e);
        }
        if (bytes.length == 0) {
            throw new SynchroException(t("dali.synchro.server.error", 200, ""));
        }
        // Here the record cannot be null, since a null record gives zero bytes and throws above.
        String path = observations().storePhotoFile(record.get("name"), bytes);
        for (SurveyDTO survey : store.getAll(SurveyDTO.class)) {
            // Every stored photo with this local id, in any survey, is pointed at the new file.
            List<PhotoDTO> same = survey.getPhotos().stream().filter(stored -> Objects.equals(stored.getId(), photo.getId())).toList();
            if (!same.isEmpty()) {
                same.forEach(stored -> {
                    stored.setPath(path);
                    // The full path is cleared so that it does not point at a former location of
                    // the file.
                    stored.setFullPath(null);
                });
                store.save(SurveyDTO.class, survey);
            }
        }
        return path;
    }

    private ObservationService observations() {
        // A new service for each call; the supplier reads the signed-in user each time it is used.
        return new ObservationService(store, referentialService, this::getUser);
    }

    private List<SynchroRecord> toRecords(List<SurveyDTO> surveys) {
        SynchroBeans beans = new SynchroBeans(store, referentialService, loadIds());
        return surveys.stream().map(beans::toRecord).toList();
    }

    private static SynchroRowDTO duplicateRow(String key, SurveyDTO survey) {
        SynchroRowDTO row = DaliBeanFactory.newSynchroRowDTO();
        row.setPk(key);
        row.setName(Stream.of(survey.getProgram() == null ? null : survey.getProgram().getCode(),
                        survey.getLocation() == null ? null : survey.getLocation().getName(),
                        survey.getDate() == null ? null : survey.getDate().toString(), survey.getName())
                .filter(Objects::nonNull).collect(Collectors.joining(" - ")));
        row.setOperationType("DUPLICATE");
        return row;
    }

    /* -- Files -- */

    /**
     * The local surveys of the programs, dated between the days given (either may be null: no
     * limit); only those not synchronised yet when dirtyOnly.
     */
    public synchronized List<SurveyDTO> getSurveys(Collection<String> programCodes, LocalDate from, LocalDate to,
                                                   boolean dirtyOnly) {
        return store.getAll(SurveyDTO.class).stream()
                .filter(survey -> survey.getProgram() != null && programCodes.contains(survey.getProgram().getCode())
                        && inDays(survey.getDate(), from, to) && (!dirtyOnly || !isSynchronized(survey)))
                .toList();
    }

    private static boolean inDays(LocalDate date, LocalDate from, LocalDate to) {
        // Both bounds are inclusive: with from and to on the same day, only that day passes. A
        // survey without a date passes only when both bounds are null.
        return (from == null || date != null && !date.isBefore(from)) && (to == null || date != null && !date.isAfter(to));
    }

    /** Writes the surveys to an export file. */
    public synchronized void exportToFile(List<SurveyDTO> surveys, File file) throws IOException {
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            writer.write(FILE_HEADER);
            writer.write('\n');
            SynchroRecord.write(writer, toRecords(surveys));
        }
    }

    /** The survey records of an export file; a file that is not one is refused. */
    public List<SynchroRecord> readFile(File file) throws SynchroException {
        List<SynchroRecord> records;
        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            // The first line must equal the header exactly. An empty file gives null there and is
            // refused.
            if (!FILE_HEADER.equals(reader.readLine())) {
                throw new SynchroException(t("dali.synchro.file.invalid", file.getName()));
            }
            records = SynchroRecord.read(reader, null);
        } catch (IOException | IllegalArgumentException e) {
            // Read errors and malformed records are both reported as an invalid file, with status
            // 0.
            throw new SynchroException(t("dali.synchro.file.invalid", file.getName()), 0, e);
        }
        for (SynchroRecord record : records) {
            if (!SynchroBeans.SURVEY.equals(record.getKind())) {
                throw new SynchroException(t("dali.synchro.file.invalid", file.getName()));
            }
            // The data is decoded here only to check it, so a malformed record is refused now
            // rather than at import; the result is dropped.
            SynchroBeans.decode(record.get("data"));
        }
        return records;
    }

    /** The survey records of the programs, dated between the days given (either may be null: no limit). */
    public static List<SynchroRecord> select(List<SynchroRecord> records, Collection<String> programCodes,
                                             LocalDate from, LocalDate to) {
        // A record without a program is never kept. A malformed date makes LocalDate.parse throw
        // DateTimeParseException.
        return records.stream().filter(record -> programCodes.contains(record.get("program"))
                && inDays(record.get("date") == null ? null : LocalDate.parse(record.get("date")), from, to)).toList();
    }

    /**
     * The surveys of records that are new here while a local survey has their program, location and
     * date: a row for each, named after the survey, whose key is the local survey.
     */
    public synchronized List<SynchroRowDTO> findLocalDuplicates(List<SynchroRecord> records) throws SynchroException {
        SynchroBeans beans = new SynchroBeans(store, referentialService, loadIds());
        List<SurveyDTO> locals = store.getAll(SurveyDTO.class);
        List<SynchroRowDTO> rows = new ArrayList<>();
        for (SynchroRecord record : records) {
            SurveyDTO survey = beans.toSurvey(record);
            // A survey already known here has a local id and would replace it, so only new surveys
            // are checked.
            if (survey.getId() != null) {
                continue;
            }
            // Program code, location id and date must all be equal; a survey without a location
            // never matches. Only the first match gives a row.
            locals.stream().filter(local -> sameProgram(local, survey) && local.getLocation() != null && survey.getLocation() != null
                            && Objects.equals(local.getLocation().getId(), survey.getLocation().getId())
                            && Objects.equals(local.getDate(), survey.getDate()))
                    .findFirst().ifPresent(local -> rows.add(duplicateRow(String.valueOf(local.getId()), survey)));
        }
        return rows;
    }

    private static boolean sameProgram(SurveyDTO a, SurveyDTO b) {
        return a.getProgram() != null && b.getProgram() != null && Objects.equals(a.getProgram().getCode(), b.getProgram().getCode());
    }

    /* -- Ids and log -- */

    private SynchroIds loadIds() {
        List<SynchroIds> all = store.getAll(SynchroIds.class);
        // One SynchroIds holds the whole map. When none is stored yet, an empty one is given, and
        // the callers that change it save it.
        return all.isEmpty() ? new SynchroIds() : all.get(0);
    }

    /** Keeps what a synchronisation did (the operation is the i18n key of its name). */
    public synchronized void log(String operation, boolean success, String message) throws IOException {
        SynchroLogEntry entry = new SynchroLogEntry();
        entry.setDate(new Date());
        entry.setOperation(operation);
        // The user is null when nobody is signed in.
        entry.setUser(getUserName());
        entry.setSuccess(success);
        entry.setMessage(message);
        store.save(SynchroLogEntry.class, entry);
    }

    /** What the synchronisations did, the last first. */
    public synchronized List<SynchroLogEntry> getLog() {
        List<SynchroLogEntry> log = new ArrayList<>(store.getAll(SynchroLogEntry.class));
        // Entries are sorted by id, highest first, with the highest id taken as the latest.
        log.sort(Comparator.comparing(SynchroLogEntry::getId).reversed());
        return log;
    }
}

package fr.lorlerex.dali.synchro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

/**
 * Stands in for the central synchronisation server of the program, which cannot be had here. A
 * small HTTP server on localhost (JDK only) whose data are the records of one text file (see
 * {@link SynchroRecord}): the referential that the program imports, the users with their
 * passwords, and the surveys that the program exports, written back to the file after each export.
 * <p>
 * Requests and answers are records, one a line, in UTF-8:
 * <ul>
 * <li>{@code POST /login} with {@code login||login=..|password=..}: a {@code session||token=..}
 * record and the user (without password), or 401;</li>
 * <li>{@code GET /referential}: every record but the surveys, without passwords;</li>
 * <li>{@code GET /surveys?programs=A,B&from=yyyy-MM-dd&to=yyyy-MM-dd}: the surveys of those
 * programs, dated between those days (each criterion is optional);</li>
 * <li>{@code POST /surveys/check} with surveys: a {@code duplicate|id|key=..|name=..} record for
 * each new survey (no id known here) whose program, location and date a stored survey has;</li>
 * <li>{@code POST /surveys} with surveys: stores them (a known id replaces, else a new id is
 * given) and answers {@code saved|id|key=..} for each;</li>
 * <li>{@code POST /photos} with {@code photo||key=..|name=..|data=..} records (the file's name and
 * bytes in base 64): keeps each file under a new id and answers {@code saved|id|key=..} for each;</li>
 * <li>{@code GET /photos/<id>}: the {@code photo|id|name=..|data=..} record of that file, or 404.</li>
 * </ul>
 * The photo files are kept in the {@code photos} folder beside the data file, each named
 * {@code <id>_<name>}.
 * Every request but the sign-in carries {@code Authorization: Bearer <token>}, else 401.
 * <p>
 * Start: {@code java -cp stubs/synchro-server/target/classes fr.lorlerex.dali.synchro.server.SynchroServer
 * 8090 stubs/synchro-server/synchro-data.txt} (port 0: any free port).
 */
public class SynchroServer {

    public static final String SURVEY = "survey";

    public static final String PHOTO = "photo";

    private final Path file;

    private final Path photoDirectory;

    private final List<String> header = new ArrayList<>();

    private final List<SynchroRecord> records;

    /** The login of each session token. */
    private final Map<String, String> sessions = new HashMap<>();

    private HttpServer server;

    public SynchroServer(Path file) throws IOException {
        this.file = file;
        this.photoDirectory = file.toAbsolutePath().resolveSibling("photos");
        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            records = new ArrayList<>(SynchroRecord.read(reader, header));
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: SynchroServer <port> <data file>");
            System.exit(2);
        }
        SynchroServer server = new SynchroServer(Path.of(args[1]));
        int port = server.start(Integer.parseInt(args[0]));
        System.out.println("Synchronisation server stand-in: http://localhost:" + port + "/ (data: " + args[1] + ")");
    }

    /** Starts serving on the loopback address; gives the port (a free one for port 0). */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** Stops serving (again: nothing). */
    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            try {
                List<SynchroRecord> body;
                try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    body = SynchroRecord.read(reader, null);
                }
                if (route.equals("POST /login")) {
                    answer(exchange, 200, login(body));
                    return;
                }
                String login = session(exchange);
                if (login == null) {
                    send(exchange, 401, "Sign in first.");
                    return;
                }
                switch (route) {
                    case "GET /referential" -> answer(exchange, 200, referential());
                    case "GET /surveys" -> answer(exchange, 200, surveys(query(exchange)));
                    case "POST /surveys/check" -> answer(exchange, 200, check(body));
                    case "POST /surveys" -> answer(exchange, 200, save(body, login));
                    case "POST /photos" -> answer(exchange, 200, savePhotos(body));
                    default -> {
                        if (route.startsWith("GET /photos/")) {
                            answer(exchange, 200, List.of(photo(route.substring("GET /photos/".length()))));
                        } else {
                            send(exchange, 404, "Unknown request: " + route);
                        }
                    }
                }
            } catch (Refused e) {
                send(exchange, e.status, e.getMessage());
            } catch (IllegalArgumentException e) {
                send(exchange, 400, e.getMessage());
            } catch (IOException | RuntimeException e) {
                send(exchange, 500, String.valueOf(e.getMessage()));
            }
        }
    }

    private synchronized List<SynchroRecord> login(List<SynchroRecord> body) throws Refused {
        SynchroRecord request = body.isEmpty() ? new SynchroRecord("login", null) : body.get(0);
        String login = request.get("login");
        for (SynchroRecord user : records) {
            if (user.getKind().equals("user") && login != null
                    && (login.equals(user.get("intranetLogin")) || login.equals(user.get("extranetLogin")))
                    && Objects.equals(user.get("password"), request.get("password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, login);
                return List.of(new SynchroRecord("session", null).with("token", token), user.without("password"));
            }
        }
        throw new Refused(401, "Wrong login or password.");
    }

    private synchronized String session(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        return authorization == null || !authorization.startsWith("Bearer ") ? null
                : sessions.get(authorization.substring("Bearer ".length()));
    }

    private synchronized List<SynchroRecord> referential() {
        return records.stream().filter(record -> !record.getKind().equals(SURVEY))
                .map(record -> record.without("password")).toList();
    }

    private synchronized List<SynchroRecord> surveys(Map<String, String> query) {
        Set<String> programs = query.get("programs") == null ? null : Set.of(query.get("programs").split(","));
        String from = query.get("from");
        String to = query.get("to");
        return records.stream().filter(record -> record.getKind().equals(SURVEY)
                && (programs == null || programs.contains(record.get("program")))
                && (from == null || record.get("date") != null && record.get("date").compareTo(from) >= 0)
                && (to == null || record.get("date") != null && record.get("date").compareTo(to) <= 0)).toList();
    }

    private synchronized List<SynchroRecord> check(List<SynchroRecord> sent) {
        List<SynchroRecord> duplicates = new ArrayList<>();
        for (SynchroRecord survey : sent) {
            if (stored(survey.getId()) != null) {
                continue;
            }
            for (SynchroRecord other : records) {
                if (other.getKind().equals(SURVEY) && Objects.equals(other.get("program"), survey.get("program"))
                        && Objects.equals(other.get("location"), survey.get("location"))
                        && Objects.equals(other.get("date"), survey.get("date"))) {
                    duplicates.add(new SynchroRecord("duplicate", other.getId()).with("key", survey.get("key"))
                            .with("name", other.get("name")));
                }
            }
        }
        return duplicates;
    }

    private synchronized List<SynchroRecord> save(List<SynchroRecord> sent, String login) throws IOException {
        List<SynchroRecord> saved = new ArrayList<>();
        int nextId = records.stream().filter(record -> record.getKind().equals(SURVEY) && record.getId() != null)
                .mapToInt(record -> Integer.parseInt(record.getId())).max().orElse(0) + 1;
        for (SynchroRecord survey : sent) {
            if (!survey.getKind().equals(SURVEY)) {
                throw new IllegalArgumentException("Not a survey: " + survey.getKind());
            }
            SynchroRecord old = stored(survey.getId());
            String id = old != null ? old.getId() : String.valueOf(nextId++);
            SynchroRecord record = new SynchroRecord(SURVEY, id);
            record.getFields().putAll(survey.without("key").getFields());
            record.with("recorder", login);
            if (old != null) {
                records.set(records.indexOf(old), record);
            } else {
                records.add(record);
            }
            saved.add(new SynchroRecord("saved", id).with("key", survey.get("key")));
        }
        writeFile();
        return saved;
    }

    /** Keeps the files of the photo records sent, each under a new id. */
    private synchronized List<SynchroRecord> savePhotos(List<SynchroRecord> sent) throws IOException {
        Files.createDirectories(photoDirectory);
        int nextId;
        try (Stream<Path> files = Files.list(photoDirectory)) {
            nextId = files.map(path -> path.getFileName().toString()).filter(name -> name.matches("\\d+_.*"))
                    .mapToInt(name -> Integer.parseInt(name.substring(0, name.indexOf('_')))).max().orElse(0) + 1;
        }
        List<SynchroRecord> saved = new ArrayList<>();
        for (SynchroRecord photo : sent) {
            if (!photo.getKind().equals(PHOTO) || photo.get("data") == null) {
                throw new IllegalArgumentException("Not a photo: " + photo.getKind());
            }
            byte[] bytes = Base64.getDecoder().decode(photo.get("data"));
            String name = photo.get("name") == null ? "photo" : photo.get("name").replaceAll("[^A-Za-z0-9._-]", "_");
            String id = String.valueOf(nextId++);
            Path temp = photoDirectory.resolve(id + ".tmp");
            Files.write(temp, bytes);
            Files.move(temp, photoDirectory.resolve(id + '_' + name), StandardCopyOption.REPLACE_EXISTING);
            saved.add(new SynchroRecord("saved", id).with("key", photo.get("key")));
        }
        return saved;
    }

    /** The record of the photo file of that id, its bytes in base 64. */
    private synchronized SynchroRecord photo(String id) throws IOException {
        if (id.matches("\\d+") && Files.isDirectory(photoDirectory)) {
            try (Stream<Path> files = Files.list(photoDirectory)) {
                Path found = files.filter(path -> path.getFileName().toString().startsWith(id + '_')).findFirst().orElse(null);
                if (found != null) {
                    return new SynchroRecord(PHOTO, id).with("name", found.getFileName().toString().substring(id.length() + 1))
                            .with("data", Base64.getEncoder().encodeToString(Files.readAllBytes(found)));
                }
            }
        }
        throw new Refused(404, "Unknown photo: " + id);
    }

    private SynchroRecord stored(String surveyId) {
        return surveyId == null ? null : records.stream()
                .filter(record -> record.getKind().equals(SURVEY) && surveyId.equals(record.getId()))
                .findFirst().orElse(null);
    }

    /** Writes the data to a temporary file, then puts it in place of the data file. */
    private void writeFile() throws IOException {
        Path temp = file.resolveSibling(file.getFileName() + ".tmp");
        try (Writer writer = Files.newBufferedWriter(temp, StandardCharsets.UTF_8)) {
            for (String line : header) {
                writer.write(line);
                writer.write('\n');
            }
            SynchroRecord.write(writer, records);
        }
        Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            Arrays.stream(raw.split("&")).map(pair -> pair.split("=", 2)).filter(pair -> pair.length == 2)
                    .forEach(pair -> query.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                            URLDecoder.decode(pair[1], StandardCharsets.UTF_8)));
        }
        return query;
    }

    private static void answer(HttpExchange exchange, int status, List<SynchroRecord> records) throws IOException {
        StringWriter text = new StringWriter();
        SynchroRecord.write(text, records);
        send(exchange, status, text.toString());
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A request refused with a status and a message. */
    private static class Refused extends IOException {

        private final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}

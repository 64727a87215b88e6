package fr.lorlerex.dali.service.synchro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One record of the synchronisation exchanges and of the server's data file, written on one line:
 * {@code kind|id|name=value|name=value}, where a backslash escapes {@code |}, {@code \}, line feeds
 * ({@code \n}) and carriage returns ({@code \r}); the id may be empty. Lines that start with
 * {@code #} and blank lines are comments. The same format as the synchronisation server stand-in
 * (stubs/synchro-server), which keeps its own copy.
 */
public final class SynchroRecord {

    private final String kind;

    private final String id;

    private final Map<String, String> fields = new LinkedHashMap<>();

    public SynchroRecord(String kind, String id) {
        this.kind = kind;
        // An empty id is kept as null, so format writes it back empty and "k|" parses to a record
        // with no id.
        this.id = id == null || id.isEmpty() ? null : id;
    }

    public String getKind() {
        return kind;
    }

    /** The id, or null. */
    public String getId() {
        return id;
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public String get(String name) {
        return fields.get(name);
    }

    public SynchroRecord with(String name, String value) {
        // A null value is skipped rather than stored, since escaping it in format would throw;
        // with(name, null) leaves an earlier value in place.
        if (value != null) {
            fields.put(name, value);
        }
        return this;
    }

    /** A copy holding the same fields, but those named. */
    public SynchroRecord without(String... names) {
        SynchroRecord copy = new SynchroRecord(kind, id);
        copy.fields.putAll(fields);
        for (String name : names) {
            copy.fields.remove(name);
        }
        return copy;
    }

    /** The record as one line, without line end. */
    public String format() {
        // Example: kind "a", no id, field x = "p|q" gives a||x=p\|q.
        StringBuilder line = new StringBuilder(escape(kind)).append('|').append(id == null ? "" : escape(id));
        fields.forEach((name, value) -> line.append('|').append(escape(name)).append('=').append(escape(value)));
        return line.toString();
    }

    /** The record of a line; an IllegalArgumentException tells a line that is not one. */
    public static SynchroRecord parse(String line) {
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            // A backslash at the very end of the line has nothing to escape and is kept as a
            // literal character.
            if (c == '\\' && i + 1 < line.length()) {
                char next = line.charAt(++i);
                // Only n and r are translated; any other escaped character, | and \ among them, is
                // kept as is, so an escaped pipe never splits a part.
                part.append(next == 'n' ? '\n' : next == 'r' ? '\r' : next);
            } else if (c == '|') {
                parts.add(part.toString());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        // The last part has no closing |, so it is added here; a line ending in | gives an empty
        // last part, which fails as a field.
        parts.add(part.toString());
        // A kind and an id part are required: "a" alone is rejected, "a|" gives a record without
        // id.
        if (parts.size() < 2 || parts.get(0).isBlank()) {
            throw new IllegalArgumentException("Not a record: " + line);
        }
        // Kind and id are trimmed, but field values are not, so spaces around a value survive a
        // round trip.
        SynchroRecord record = new SynchroRecord(parts.get(0).trim(), parts.get(1).trim());
        for (String field : parts.subList(2, parts.size())) {
            int equals = field.indexOf('=');
            // An = at position 0 means an empty name and is rejected; only the first = splits, so
            // a value may itself hold =.
            if (equals <= 0) {
                throw new IllegalArgumentException("Not a field: " + field);
            }
            record.fields.put(field.substring(0, equals).trim(), field.substring(equals + 1));
        }
        return record;
    }

    /** The records of a text; its comment lines before the first record go to the comments list when one is given. */
    public static List<SynchroRecord> read(Reader reader, List<String> comments) throws IOException {
        List<SynchroRecord> records = new ArrayList<>();
        BufferedReader lines = new BufferedReader(reader);
        for (String line = lines.readLine(); line != null; line = lines.readLine()) {
            // Comment lines after the first record are dropped; only the leading ones reach the
            // list.
            if (line.isBlank() || line.startsWith("#")) {
                if (comments != null && records.isEmpty()) {
                    comments.add(line);
                }
            } else {
                // One bad line fails the whole read with an IllegalArgumentException, and no
                // record is returned.
                records.add(parse(line));
            }
        }
        return records;
    }

    public static void write(Writer writer, List<SynchroRecord> records) throws IOException {
        for (SynchroRecord record : records) {
            writer.write(record.format());
            // Always a line feed, never a carriage return, whatever the platform.
            writer.write('\n');
        }
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("|", "\\|").replace("\n", "\\n").replace("\r", "\\r");
    }
}

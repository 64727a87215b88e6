package fr.lorlerex.dali.dao;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/**
 * The program's local data: the beans by type (the DTO interface) and by id, written whole to one
 * file after each change and read back when opened. Beans go in and out as copies, so a bean being
 * edited changes nothing here until it is saved.
 */
public class DaliDataStore {

    /** The name of the data file in the data directory. */
    public static final String FILE_NAME = "dali-data.ser";

    private final Path file;

    private Content content;

    /**
     * The whole state written to the file. Beans are keyed by the class name of their type, then
     * by id. lastId is one counter for all types, so an id is never given twice in the store,
     * whatever the type.
     */
    private static class Content implements Serializable {

        private static final long serialVersionUID = 1L;

        private int lastId;

        private final Map<String, Map<Integer, QuadrigeBean>> beans = new HashMap<>();
    }

    private DaliDataStore(Path file, Content content) {
        this.file = file;
        this.content = content;
    }

    /** Opens the store of a data directory, created empty when it holds none. */
    public static DaliDataStore open(File directory) throws IOException {
        Path file = directory.toPath().resolve(FILE_NAME);
        Files.createDirectories(directory.toPath());
        // Directories come first so that the first flush can create the file. An existing file is
        // read whole here; a missing one means an empty store.
        return new DaliDataStore(file, Files.exists(file) ? read(file) : new Content());
    }

    private static Content read(Path file) throws IOException {
        try (InputStream in = Files.newInputStream(file); ObjectInputStream objects = new ObjectInputStream(in)) {
            return (Content) objects.readObject();
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new IOException("Not a data file: " + file, e);
        }
    }

    public Path getFile() {
        return file;
    }

    /** Copies of the beans of a type, in the order they were first saved. */
    public synchronized <T extends QuadrigeBean> List<T> getAll(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (QuadrigeBean bean : beans(type).values()) {
            result.add(type.cast(copy(bean)));
        }
        return result;
    }

    /** A copy of the bean of that type and id, or null. */
    public synchronized <T extends QuadrigeBean> T get(Class<T> type, Integer id) {
        // A null id finds nothing instead of reaching the map.
        QuadrigeBean bean = id == null ? null : beans(type).get(id);
        return bean == null ? null : type.cast(copy(bean));
    }

    /** A new id, for a bean stored inside another one. */
    public synchronized int newId() {
        return ++content.lastId;
    }

    /**
     * Stores a copy of the bean, giving it an id first when it has none, puts a copy of it in place
     * of the stored ones that the other beans hold (same type and id), and writes the file.
     */
    public synchronized <T extends QuadrigeBean> T save(Class<T> type, T bean) throws IOException {
        // The id is given to the caller's bean itself, so the caller sees it after the save.
        if (bean.getId() == null) {
            bean.setId(newId());
        }
        T stored = copy(bean);
        // Every stored bean of every type is rebuilt. Each object in it of the saved type and id
        // is swapped for a fresh copy of the new content, so embedded copies follow the save and
        // no two holders share an object. The old entry of the bean itself is swapped too, then
        // overwritten just below.
        for (Map<Integer, QuadrigeBean> held : content.beans.values()) {
            held.replaceAll((id, other) -> copy(other, object -> type.isInstance(object)
                    && bean.getId().equals(type.cast(object).getId()) ? copy(stored) : object));
        }
        beans(type).put(bean.getId(), stored);
        flush();
        // The caller's bean is returned, not the stored copy, so later edits to it do not reach
        // the store.
        return bean;
    }

    /** Removes the bean of that type and id and writes the file; false when there was none. */
    public synchronized boolean delete(Class<? extends QuadrigeBean> type, Integer id) throws IOException {
        // Only the entry of that type is removed; copies embedded in other beans stay as they are.
        boolean removed = beans(type).remove(id) != null;
        if (removed) {
            flush();
        }
        return removed;
    }

    /** Copies the data file (written first when nothing was saved yet) to a backup file. */
    public synchronized void backup(File target) throws IOException {
        // Nothing is written before the first save, so the file is created here to have something
        // to copy.
        if (!Files.exists(file)) {
            flush();
        }
        Files.copy(file, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Replaces the data with those of a backup file and writes them to the data file. A file that
     * is not a data file is refused, and the data stay as they were.
     */
    public synchronized void reload(File backup) throws IOException {
        // The current data are kept so they can be put back if the new ones cannot be written.
        Content old = content;
        try {
            content = read(backup.toPath());
        } catch (ObjectStreamException | EOFException e) {
            throw new IOException("Not a data file: " + backup, e);
        }
        try {
            flush();
        } catch (IOException e) {
            content = old;
            throw e;
        }
    }

    private Map<Integer, QuadrigeBean> beans(Class<?> type) {
        // The key is the name of the class passed in. Callers must always pass the same DTO type
        // (for example CampaignDTO.class) to find what they saved.
        return content.beans.computeIfAbsent(type.getName(), k -> new LinkedHashMap<>());
    }

    /** Writes the whole content to a temporary file, then puts it in place of the data file. */
    private void flush() throws IOException {
        // The content goes to a temporary file and is then moved over the data file in one step,
        // so a failed write never leaves a half-written data file. ATOMIC_MOVE throws on a file
        // system that cannot move atomically.
        Path temp = file.resolveSibling(FILE_NAME + ".tmp");
        try (OutputStream out = Files.newOutputStream(temp); ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(content);
        }
        Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    /** A deep copy of a bean. */
    public static <T extends Serializable> T copy(T bean) {
        // Everything reachable from the bean must be Serializable. A failed copy throws
        // IllegalStateException, which is unchecked.
        return copy(bean, UnaryOperator.identity());
    }

    /** A deep copy of a bean, in which each object read is replaced by what resolve gives for it. */
    @SuppressWarnings("unchecked")
    private static <T extends Serializable> T copy(T bean, UnaryOperator<Object> resolve) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(bean);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
                {
                    enableResolveObject(true);
                }

                @Override
                protected Object resolveObject(Object object) {
                    return resolve.apply(object);
                }
            }) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot copy " + bean, e);
        }
    }
}

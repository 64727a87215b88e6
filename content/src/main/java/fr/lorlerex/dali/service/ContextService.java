/*
 * Keeps contexts, named sets of filters, in the data store: it lists, saves, deletes and
 * duplicates them, and moves them to and from a text file. Saving first checks every name, then
 * resolves each filter against the store. A filter with an id takes its stored content, and a
 * filter without one is stored first. Export writes Properties keys nested as "context.i.",
 * "filter.j." and "element.k." under a header line. Import reads that layout back into new,
 * unsaved contexts marked dirty, whose filters match stored ones by kind and name, or else are
 * built from referential elements found by id, then by name. The FilterService made in the
 * constructor reads the same store.
 */
package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import static org.nuiton.i18n.I18n.t;

/**
 * Contexts and their filters.
 */
public class ContextService {

    /** The first line of an exported context file. */
    static final String EXPORT_FORMAT = "dali-contexts-1";

    private final DaliDataStore store;

    private final FilterService filterService;

    public ContextService(DaliDataStore store) {
        this.store = store;
        // The FilterService gets the same store, so the filters it returns during an import
        // include those stored here by earlier saves.
        this.filterService = new FilterService(store);
    }

    public List<ContextDTO> getContexts() {
        return store.getAll(ContextDTO.class);
    }

    /** The stored context of that id, or null. */
    public ContextDTO getContext(Integer id) {
        return store.get(ContextDTO.class, id);
    }

    /**
     * Stores the contexts, new ones getting an id. Each needs a name that no other context has. Their
     * filters take the stored content; a new filter (read from an import) is stored first.
     */
    public void saveContexts(List<? extends ContextDTO> contexts) throws IOException {
        // Builds the list that names are checked against: the contexts being saved, plus each
        // stored context whose id is not among them. A stored context saved under a new name is
        // therefore compared by its new name only. With {1:"A"} stored, saving {1:"B"} gives [B]
        // and no clash, while saving a new "a" with {1:"A"} left out of the batch clashes.
        List<ContextDTO> all = new ArrayList<>(contexts);
        getContexts().stream()
                .filter(stored -> contexts.stream().noneMatch(saved -> Objects.equals(saved.getId(), stored.getId())))
                .forEach(all::add);
        // Every name is checked before anything is saved, so one bad name leaves the whole batch
        // unsaved.
        for (ContextDTO context : contexts) {
            if (context.getName() == null || context.getName().isBlank()) {
                throw new IllegalArgumentException(t("dali.context.save.noName"));
            }
            // The identity test keeps a context from clashing with itself. Names are trimmed and
            // compared without case, so " Coast" and "coast" clash, and so do two contexts of the
            // same batch.
            if (all.stream().anyMatch(other -> other != context && other.getName() != null
                    && other.getName().trim().equalsIgnoreCase(context.getName().trim()))) {
                throw new IllegalArgumentException(t("dali.context.save.nameTaken", context.getName()));
            }
        }
        for (ContextDTO context : contexts) {
            List<FilterDTO> filters = new ArrayList<>();
            for (FilterDTO filter : context.getFilters()) {
                // A filter without an id (from an import or a duplicate) is stored here and gets
                // its id. A filter with an id is replaced by its stored copy, so only stored
                // content is kept. A filter no longer in the store comes back null and is dropped
                // from the context.
                FilterDTO stored = filter.getId() == null ? store.save(FilterDTO.class, filter)
                        : store.get(FilterDTO.class, filter.getId());
                if (stored != null) {
                    filters.add(stored);
                }
            }
            context.setFilters(filters);
            // Dirty is cleared before the save, because the store keeps a copy of the bean as it
            // is at that moment.
            context.setDirty(false);
            store.save(ContextDTO.class, context);
        }
    }

    public void deleteContexts(List<Integer> ids) throws IOException {
        for (Integer id : ids) {
            store.delete(ContextDTO.class, id);
        }
    }

    /** A new context (not stored) with the filters of the given one and a name of its own. */
    public ContextDTO duplicateContext(ContextDTO context) {
        // The new context has no id, so saving it stores a new context instead of replacing the
        // original.
        ContextDTO copy = DaliBeanFactory.newContextDTO();
        copy.setDescription(context.getDescription());
        // The filters are deep copied, so editing them leaves the original's list alone. The
        // copies keep their ids, so a later saveContexts swaps them for the stored filters.
        copy.setFilters(new ArrayList<>(DaliDataStore.copy(new ArrayList<>(context.getFilters()))));
        copy.setName(t("dali.context.duplicate.name", context.getName()));
        copy.setDirty(true);
        return copy;
    }

    /**
     * Writes the contexts to a text file: their names and descriptions, and of each filter its kind,
     * its name and the ids and names of its elements.
     */
    public void exportContexts(List<? extends ContextDTO> contexts, File file) throws IOException {
        Properties properties = new Properties();
        // Example layout: two contexts, the first with one filter of three elements, give
        // contexts=2, context.0.filters=1, context.0.filter.0.elements=3 and
        // context.0.filter.0.element.0.id up to element.2.id.
        properties.setProperty("contexts", String.valueOf(contexts.size()));
        for (int i = 0; i < contexts.size(); i++) {
            ContextDTO context = contexts.get(i);
            String prefix = "context." + i + ".";
            properties.setProperty(prefix + "name", Objects.toString(context.getName(), ""));
            properties.setProperty(prefix + "description", Objects.toString(context.getDescription(), ""));
            properties.setProperty(prefix + "filters", String.valueOf(context.sizeFilters()));
            for (int j = 0; j < context.sizeFilters(); j++) {
                FilterDTO filter = context.getFilters(j);
                String filterPrefix = prefix + "filter." + j + ".";
                // The kind is written as its type id number, or as the text "null" when the filter
                // has none.
                properties.setProperty(filterPrefix + "type", String.valueOf(filter.getFilterTypeId()));
                properties.setProperty(filterPrefix + "name", Objects.toString(filter.getName(), ""));
                List<? extends QuadrigeBean> elements = filter.getElements() == null ? List.of() : filter.getElements();
                properties.setProperty(filterPrefix + "elements", String.valueOf(elements.size()));
                for (int k = 0; k < elements.size(); k++) {
                    // An element without an id is written as "null", which parse turns back into
                    // null, so import can only find it by name.
                    properties.setProperty(filterPrefix + "element." + k + ".id", String.valueOf(elements.get(k).getId()));
                    // Only referential elements with a name get a name key. Other elements can be
                    // matched on import by id only.
                    if (elements.get(k) instanceof BaseReferentialDTO named && named.getName() != null) {
                        properties.setProperty(filterPrefix + "element." + k + ".name", named.getName());
                    }
                }
            }
        }
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            // The header goes before the Properties output. Properties.load treats lines starting
            // with '#' as comments, so the file still loads, and importContexts checks this exact
            // prefix.
            out.write("# " + EXPORT_FORMAT + System.lineSeparator());
            properties.store(out, null);
        }
    }

    /**
     * Reads the contexts of an exported file as new contexts. Each filter is the stored filter of its
     * kind and name, else a new filter (stored with the context) of the elements found in the stored
     * referential by id, else by name. A file that is no exported context file is refused.
     */
    public List<ContextDTO> importContexts(File file) throws IOException {
        Properties properties = new Properties();
        String text;
        try {
            // The text is read once and serves both the header check and the parsing. A read
            // failure, or an IllegalArgumentException from load on a bad escape, gives the same
            // "not a context file" message.
            text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
            properties.load(new StringReader(text));
        } catch (IOException | IllegalArgumentException e) {
            throw new IllegalArgumentException(t("dali.context.import.notAContextFile", file.getName()), e);
        }
        Integer count = parse(properties.getProperty("contexts"));
        // The header must open the file, and the context count must parse to zero or more.
        // Anything else is refused before any context is built.
        if (!text.startsWith("# " + EXPORT_FORMAT) || count == null || count < 0) {
            throw new IllegalArgumentException(t("dali.context.import.notAContextFile", file.getName()));
        }
        List<ContextDTO> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String prefix = "context." + i + ".";
            ContextDTO context = DaliBeanFactory.newContextDTO();
            // The name may be null when its key is missing; saveContexts then refuses the context.
            context.setName(properties.getProperty(prefix + "name"));
            context.setDescription(blankToNull(properties.getProperty(prefix + "description")));
            List<FilterDTO> filters = new ArrayList<>();
            // A missing or non-numeric filter count reads as zero, which gives a context without
            // filters.
            int filterCount = Objects.requireNonNullElse(parse(properties.getProperty(prefix + "filters")), 0);
            for (int j = 0; j < filterCount; j++) {
                FilterDTO filter = importFilter(properties, prefix + "filter." + j + ".");
                // Filters that importFilter rejects (unknown kind) are left out instead of failing
                // the import.
                if (filter != null) {
                    filters.add(filter);
                }
            }
            context.setFilters(filters);
            context.setDirty(true);
            result.add(context);
        }
        return result;
    }

    private FilterDTO importFilter(Properties properties, String prefix) {
        Integer type = parse(properties.getProperty(prefix + "type"));
        String name = properties.getProperty(prefix + "name");
        // The kind must be one that FilterTypeValues knows; otherwise the filter is not imported.
        if (FilterTypeValues.getFilterType(type) == null) {
            return null;
        }
        // A stored filter of the same kind and name, compared without case, wins, and the elements
        // listed in the file are ignored. A null name never matches, so it yields a new filter.
        FilterDTO stored = filterService.getFilters(type).stream()
                .filter(filter -> filter.getName() != null && filter.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
        if (stored != null) {
            return stored;
        }
        // The stored referential of the filter kind's element type, loaded once per filter and
        // searched for each element.
        List<BaseReferentialDTO> referential = new ArrayList<>(store.getAll(filterService.getElementType(type)));
        List<BaseReferentialDTO> elements = new ArrayList<>();
        int count = Objects.requireNonNullElse(parse(properties.getProperty(prefix + "elements")), 0);
        for (int k = 0; k < count; k++) {
            Integer id = parse(properties.getProperty(prefix + "element." + k + ".id"));
            String elementName = properties.getProperty(prefix + "element." + k + ".name");
            // An element is found by id first, then by exact name, case included. Elements found
            // neither way are dropped, and one already in the list (by equals) is not added again.
            referential.stream().filter(bean -> Objects.equals(bean.getId(), id)).findFirst()
                    .or(() -> referential.stream().filter(bean -> elementName != null && elementName.equals(bean.getName())).findFirst())
                    .filter(element -> !elements.contains(element))
                    .ifPresent(elements::add);
        }
        // The new filter has no id; saveContexts stores it along with its context.
        FilterDTO filter = DaliBeanFactory.newFilterDTO();
        filter.setFilterTypeId(type);
        filter.setName(name);
        filter.setElements(elements);
        return filter;
    }

    private static String blankToNull(String value) {
        return value == null || value.isBlank() ? null : value;
    }

    /**
     * Gives null for a missing or non-numeric value, after trimming, so callers can default the
     * result or refuse the file.
     */
    private static Integer parse(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

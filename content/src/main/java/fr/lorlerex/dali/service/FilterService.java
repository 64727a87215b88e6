/*
 * Manages the user's filters, each a named list of referential entries of one kind, kept in the
 * data store next to the contexts that hold copies of them. A kind id maps to an element DTO type,
 * and that type drives both the element search and the import's lookup. Saving first checks every
 * name, then stores the filters, then refreshes the copies that contexts hold. Deleting is refused
 * while a context holds a filter. Export writes a properties text file behind a format header
 * line, which import checks before it rebuilds unsaved filters from the stored referential.
 */
package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import static org.nuiton.i18n.I18n.t;

/**
 * The user's filters: each keeps elements of one kind of the referential (see FilterTypeValues).
 */
public class FilterService {

    /** The first line of an exported filter file. */
    static final String EXPORT_FORMAT = "dali-filters-1";

    private final DaliDataStore store;

    public FilterService(DaliDataStore store) {
        this.store = store;
    }

    /** The filters of a kind. */
    public List<FilterDTO> getFilters(Integer filterTypeId) {
        // A null kind id matches only filters whose kind is also null, because Objects.equals
        // treats two nulls as equal.
        return store.getAll(FilterDTO.class).stream()
                .filter(filter -> Objects.equals(filter.getFilterTypeId(), filterTypeId)).toList();
    }

    /** The DTO type of the elements of a kind of filter. */
    public Class<? extends BaseReferentialDTO> getElementType(Integer filterTypeId) {
        // If getFilterType gives null for the id, the switch throws NullPointerException, so the
        // id must name one of the kinds listed.
        return switch (FilterTypeValues.getFilterType(filterTypeId)) {
            case ANALYSIS_INSTRUMENT -> AnalysisInstrumentDTO.class;
            case CAMPAIGN -> CampaignDTO.class;
            case DEPARTMENT -> DepartmentDTO.class;
            case LOCATION -> LocationDTO.class;
            case PMFM -> PmfmDTO.class;
            case PROGRAM -> ProgramDTO.class;
            case SAMPLING_EQUIPMENT -> SamplingEquipmentDTO.class;
            case TAXON -> TaxonDTO.class;
            case TAXON_GROUP -> TaxonGroupDTO.class;
            case USER -> PersonDTO.class;
        };
    }

    /** The stored entries of a kind whose name holds the text (any case; all of them without text). */
    public List<? extends BaseReferentialDTO> searchElements(Integer filterTypeId, String name) {
        // A null or blank text becomes "", which every name contains, so all entries with a name
        // are returned. For example, "  Brest " is searched as "brest" and matches "Port de
        // Brest". Entries with a null name are never returned.
        String searched = name == null ? "" : name.trim().toLowerCase();
        return store.getAll(getElementType(filterTypeId)).stream()
                .filter(bean -> bean.getName() != null && bean.getName().toLowerCase().contains(searched)).toList();
    }

    /**
     * Stores the filters, new ones getting an id; the contexts holding a filter get its new content.
     * Each needs a name that no other filter of its kind has.
     */
    public void saveFilters(List<? extends FilterDTO> filters) throws IOException {
        // Every filter is checked before any is stored, so a refused name leaves the store
        // untouched.
        for (FilterDTO filter : filters) {
            if (filter.getName() == null || filter.getName().isBlank()) {
                throw new IllegalArgumentException(t("dali.filter.save.noName"));
            }
            // The candidates are the whole list being saved plus the stored filters of this kind
            // that are not being saved. A stored filter that is renamed in this call is therefore
            // not compared against its own old name.
            List<FilterDTO> candidates = new ArrayList<>(filters);
            getFilters(filter.getFilterTypeId()).stream()
                    .filter(stored -> filters.stream().noneMatch(saved -> Objects.equals(saved.getId(), stored.getId())))
                    .forEach(candidates::add);
            // A clash needs another object of the same kind whose trimmed name is equal ignoring
            // case. For example, "Ports" and " ports " clash, while "Ports" of another kind does
            // not.
            if (candidates.stream().anyMatch(other -> other != filter && sameName(other, filter)
                    && Objects.equals(other.getFilterTypeId(), filter.getFilterTypeId()))) {
                throw new IllegalArgumentException(t("dali.filter.save.nameTaken", filter.getName()));
            }
        }
        for (FilterDTO filter : filters) {
            // Filters are stored with an empty element list rather than null.
            if (filter.getElements() == null) {
                filter.setElements(new ArrayList<>());
            }
            // Dirty is cleared before storing, so the stored state reads as unchanged.
            filter.setDirty(false);
            store.save(FilterDTO.class, filter);
        }
        // A context keeps its own copies of filters. Each held filter whose id matches a saved one
        // is replaced by a fresh copy, so the context does not share the caller's object.
        for (ContextDTO context : store.getAll(ContextDTO.class)) {
            List<FilterDTO> held = context.getFilters() == null ? List.of() : context.getFilters();
            boolean changed = false;
            List<FilterDTO> updated = new ArrayList<>();
            for (FilterDTO filter : held) {
                FilterDTO saved = filters.stream().filter(f -> Objects.equals(f.getId(), filter.getId())).findFirst().orElse(null);
                changed |= saved != null;
                updated.add(saved == null ? filter : DaliDataStore.copy(saved));
            }
            // Only contexts that held a saved filter are written back.
            if (changed) {
                context.setFilters(updated);
                store.save(ContextDTO.class, context);
            }
        }
    }

    private static boolean sameName(FilterDTO a, FilterDTO b) {
        // Names are trimmed and compared ignoring case. A null name never matches, even another
        // null name.
        return a.getName() != null && b.getName() != null && a.getName().trim().equalsIgnoreCase(b.getName().trim());
    }

    /** Deletes the stored filters; none is deleted while a context holds one of them. */
    public void deleteFilters(List<Integer> ids) throws IOException {
        // All contexts are checked before anything is deleted. The first held filter found aborts
        // the whole call, and its message names that filter and its context.
        for (ContextDTO context : store.getAll(ContextDTO.class)) {
            for (FilterDTO filter : context.getFilters() == null ? List.<FilterDTO>of() : context.getFilters()) {
                if (ids.contains(filter.getId())) {
                    throw new IllegalArgumentException(t("dali.filter.delete.used", filter.getName(), context.getName()));
                }
            }
        }
        for (Integer id : ids) {
            store.delete(FilterDTO.class, id);
        }
    }

    /** A new filter (not stored) with the elements of the given one and a name of its own. */
    public FilterDTO duplicateFilter(FilterDTO filter) {
        FilterDTO copy = DaliBeanFactory.newFilterDTO();
        copy.setFilterTypeId(filter.getFilterTypeId());
        // The elements are copied through a list of QuadrigeBean, so the duplicate does not share
        // element objects with the source.
        copy.setElements(filter.getElements() == null ? new ArrayList<>() : new ArrayList<>(DaliDataStore.copy(
                new ArrayList<QuadrigeBean>(filter.getElements()))));
        // No id is set and dirty is true, so the duplicate stays unsaved until saveFilters is
        // called.
        copy.setName(t("dali.filter.duplicate.name", filter.getName()));
        copy.setDirty(true);
        return copy;
    }

    /**
     * Writes the filters to a text file: their names and kinds, and of each element its id and name,
     * by which the import finds it again.
     */
    public void exportFilters(List<? extends FilterDTO> filters, File file) throws IOException {
        Properties properties = new Properties();
        // The keys are indexed from zero. For two filters, where the second holds three elements,
        // the file has filters=2, filter.1.elements=3 and filter.1.element.0.id through
        // filter.1.element.2.id.
        properties.setProperty("filters", String.valueOf(filters.size()));
        for (int i = 0; i < filters.size(); i++) {
            FilterDTO filter = filters.get(i);
            properties.setProperty("filter." + i + ".name", filter.getName() == null ? "" : filter.getName());
            properties.setProperty("filter." + i + ".type", String.valueOf(filter.getFilterTypeId()));
            List<? extends QuadrigeBean> elements = filter.getElements() == null ? List.of() : filter.getElements();
            properties.setProperty("filter." + i + ".elements", String.valueOf(elements.size()));
            for (int j = 0; j < elements.size(); j++) {
                QuadrigeBean element = elements.get(j);
                properties.setProperty("filter." + i + ".element." + j + ".id", String.valueOf(element.getId()));
                // A name is written only for referential elements that have one, and import uses
                // it as a fallback when the id is not found.
                if (element instanceof BaseReferentialDTO named && named.getName() != null) {
                    properties.setProperty("filter." + i + ".element." + j + ".name", named.getName());
                }
            }
        }
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            // The header line is written before Properties.store adds its own date comment, so it
            // stays the first line that import checks with startsWith.
            out.write("# " + EXPORT_FORMAT + System.lineSeparator());
            properties.store(out, null);
        }
    }

    /**
     * Reads the filters of an exported file as new filters of the kind, their elements found in the
     * stored referential by id, else by name (those not found are left out). A file that is no
     * exported filter file, or that holds filters of another kind, is refused.
     */
    public List<FilterDTO> importFilters(File file, Integer filterTypeId) throws IOException {
        Properties properties = new Properties();
        String text;
        // The text is read once so that it can be both loaded as properties and checked for the
        // header.
        try {
            text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
            properties.load(new StringReader(text));
        } catch (IOException | IllegalArgumentException e) {
            throw new IllegalArgumentException(t("dali.filter.import.notAFilterFile", file.getName()), e);
        }
        int count;
        try {
            // A missing or non-numeric count becomes -1 and is refused. A count of 0 is accepted
            // and gives an empty list.
            count = Integer.parseInt(properties.getProperty("filters", ""));
        } catch (NumberFormatException e) {
            count = -1;
        }
        if (!text.startsWith("# " + EXPORT_FORMAT) || count < 0) {
            throw new IllegalArgumentException(t("dali.filter.import.notAFilterFile", file.getName()));
        }
        // The referential of the requested kind is loaded once and searched for every element.
        List<BaseReferentialDTO> referential = new ArrayList<>(store.getAll(getElementType(filterTypeId)));
        List<FilterDTO> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String prefix = "filter." + i + ".";
            // The kind is compared as text with the requested id. The first filter of another kind
            // refuses the whole file, and its kind label is shown, or "?" when the id names no
            // kind.
            if (!String.valueOf(filterTypeId).equals(properties.getProperty(prefix + "type"))) {
                FilterTypeValues kind = FilterTypeValues.getFilterType(parse(properties.getProperty(prefix + "type")));
                throw new IllegalArgumentException(t("dali.filter.import.otherKind", file.getName(),
                        kind == null ? "?" : t(kind.getLabelKey())));
            }
            FilterDTO filter = DaliBeanFactory.newFilterDTO();
            filter.setFilterTypeId(filterTypeId);
            // The name is null when its key is missing, and saveFilters then refuses the filter.
            filter.setName(properties.getProperty(prefix + "name"));
            List<BaseReferentialDTO> elements = new ArrayList<>();
            Set<Integer> found = new HashSet<>();
            // A missing, unreadable or negative element count is read as zero.
            int elementCount = Math.max(0, Objects.requireNonNullElse(parse(properties.getProperty(prefix + "elements")), 0));
            for (int j = 0; j < elementCount; j++) {
                Integer id = parse(properties.getProperty(prefix + "element." + j + ".id"));
                String name = properties.getProperty(prefix + "element." + j + ".name");
                // An element is found by id first, then by an exact, case-sensitive name. For
                // example, an id of 12 that is absent from the store with the name "Brest"
                // resolves to the stored "Brest".
                BaseReferentialDTO element = referential.stream().filter(bean -> Objects.equals(bean.getId(), id))
                        .findFirst().orElse(referential.stream().filter(bean -> name != null && name.equals(bean.getName()))
                                .findFirst().orElse(null));
                // The found set keeps an element once when two entries resolve to it, for example
                // when one matches by id and another by name.
                if (element != null && found.add(element.getId())) {
                    elements.add(element);
                }
            }
            filter.setElements(elements);
            // Imported filters are unsaved and have no id, so the caller stores them through
            // saveFilters.
            filter.setDirty(true);
            result.add(filter);
        }
        return result;
    }

    private static Integer parse(String value) {
        try {
            // The value is trimmed first. A null or non-numeric value gives null, including the
            // text "null" that export writes for an element without id.
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

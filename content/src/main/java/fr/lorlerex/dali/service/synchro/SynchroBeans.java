package fr.lorlerex.dali.service.synchro;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.dto.referential.CitationDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.GroupingTypeDTO;
import fr.lorlerex.dali.dto.referential.HarbourDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.PhotoTypeDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.dto.referential.PrivilegeDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.service.ReferentialService;
import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static org.nuiton.i18n.I18n.t;

/**
 * Turns the server's records into local beans and back, the ids going through {@link SynchroIds}.
 * <ul>
 * <li>A referential record names a bean property per field: text, number, yes/no, day
 * (yyyy-MM-dd), status code, a reference {@code kind:id} to another record or a list of them.</li>
 * <li>A survey travels whole in the {@code data} field (the serialised bean, in base 64), the
 * entries of the referential that it names carrying the server's ids; the fields program, location,
 * date and name let the server find and sort it. An entry that the server does not know travels
 * without id and is found again by its name (and code).</li>
 * </ul>
 */
public class SynchroBeans {

    public static final String SURVEY = "survey";

    /** The kind of the records of photo files. */
    public static final String PHOTO = "photo";

    /** The kinds of the referential records and their beans; subtypes before their supertypes. */
    public static final Map<String, Class<? extends QuadrigeBean>> KINDS = new LinkedHashMap<>();

    /** Kinds held inside other beans only, not stored on their own. */
    private static final Set<String> OWNED = Set.of("qualitativeValue", "strategy", "pmfmStrategy", "coordinate", "grouping");

    /** The beans inside a survey that take new local ids when it is imported. */
    private static final List<Class<?>> DATA = List.of(SamplingOperationDTO.class, MeasurementDTO.class, PhotoDTO.class);

    /** Only the program's beans and the Java classes they hold are read back. */
    private static final ObjectInputFilter FILTER = ObjectInputFilter.Config.createFilter(
            "maxdepth=64;fr.lorlerex.**;java.lang.*;java.util.*;java.time.*;java.math.*;!*");

    static {
        // Order matters: kindOf takes the first kind whose class matches, so a subtype must come
        // before its supertype.
        KINDS.put("department", DepartmentDTO.class);
        KINDS.put("privilege", PrivilegeDTO.class);
        KINDS.put("user", PersonDTO.class);
        KINDS.put("unit", UnitDTO.class);
        KINDS.put("positioningSystem", PositioningSystemDTO.class);
        KINDS.put("coordinate", CoordinateDTO.class);
        KINDS.put("grouping", GroupingDTO.class);
        KINDS.put("groupingType", GroupingTypeDTO.class);
        KINDS.put("harbour", HarbourDTO.class);
        KINDS.put("location", LocationDTO.class);
        KINDS.put("taxonGroup", TaxonGroupDTO.class);
        KINDS.put("taxonomicLevel", TaxonomicLevelDTO.class);
        KINDS.put("citation", CitationDTO.class);
        KINDS.put("taxon", TaxonDTO.class);
        KINDS.put("parameterGroup", ParameterGroupDTO.class);
        KINDS.put("parameter", ParameterDTO.class);
        KINDS.put("qualitativeValue", QualitativeValueDTO.class);
        KINDS.put("matrix", MatrixDTO.class);
        KINDS.put("fraction", FractionDTO.class);
        KINDS.put("method", MethodDTO.class);
        KINDS.put("pmfm", PmfmDTO.class);
        KINDS.put("samplingEquipment", SamplingEquipmentDTO.class);
        KINDS.put("analysisInstrument", AnalysisInstrumentDTO.class);
        KINDS.put("program", ProgramDTO.class);
        KINDS.put("strategy", StrategyDTO.class);
        KINDS.put("pmfmStrategy", PmfmStrategyDTO.class);
        KINDS.put("photoType", PhotoTypeDTO.class);
    }

    private final DaliDataStore store;

    private final ReferentialService referentialService;

    private final SynchroIds ids;

    /** The stored entries by kind, to find an entry by its name. */
    private final Map<String, List<? extends QuadrigeBean>> stored = new HashMap<>();

    private static final Map<Class<?>, List<Method>> GETTERS = Collections.synchronizedMap(new HashMap<>());

    public SynchroBeans(DaliDataStore store, ReferentialService referentialService, SynchroIds ids) {
        this.store = store;
        this.referentialService = referentialService;
        this.ids = ids;
    }

    /* -- Referential -- */

    /**
     * Stores the entries of the referential records: an entry imported before is replaced, the
     * others are added, all with the status of the server's entries (in use unless the record
     * gives one). Gives the number of entries stored.
     */
    public int storeReferential(List<SynchroRecord> records) throws SynchroException, IOException {
        // All records get a local id before any bean is built, so a reference to a record later in
        // the list already resolves to its local id.
        Map<String, SynchroRecord> byReference = new LinkedHashMap<>();
        for (SynchroRecord record : records) {
            // Every record is checked before anything is saved, so one unknown kind or missing id
            // stores nothing.
            if (!KINDS.containsKey(record.getKind()) || record.getId() == null) {
                throw new SynchroException(t("dali.synchro.referential.unknown", record.format()));
            }
            // A record given twice is built from the later one, yet saved and counted once for
            // each time it appears.
            byReference.put(record.getKind() + ':' + record.getId(), record);
            if (ids.getLocalId(record.getKind(), record.getId()) == null) {
                ids.put(record.getKind(), record.getId(), store.newId());
            }
        }
        Map<String, QuadrigeBean> built = new HashMap<>();
        int count = 0;
        for (SynchroRecord record : records) {
            // Owned kinds are built only when another record refers to them, and are not counted.
            if (!OWNED.contains(record.getKind())) {
                save(KINDS.get(record.getKind()), bean(record.getKind() + ':' + record.getId(), byReference, built));
                count++;
            }
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    private <B extends QuadrigeBean> void save(Class<B> type, QuadrigeBean bean) throws IOException {
        store.save(type, (B) bean);
    }

    private QuadrigeBean bean(String reference, Map<String, SynchroRecord> records, Map<String, QuadrigeBean> built)
            throws SynchroException {
        QuadrigeBean bean = built.get(reference);
        if (bean != null) {
            return bean;
        }
        SynchroRecord record = records.get(reference);
        if (record == null) {
            throw new SynchroException(t("dali.synchro.referential.unknown", reference));
        }
        bean = newBean(KINDS.get(record.getKind()));
        // Registered before its fields are set, so a record that refers back to one being built
        // gets this same bean instead of recursing without end.
        built.put(reference, bean);
        bean.setId(ids.getLocalId(record.getKind(), record.getId()));
        for (Map.Entry<String, String> field : record.getFields().entrySet()) {
            Method setter = setter(bean.getClass(), field.getKey());
            if (setter == null) {
                throw new SynchroException(t("dali.synchro.referential.unknown", record.getKind() + '.' + field.getKey()));
            }
            Object value = value(setter.getParameterTypes()[0], field.getValue(), records, built);
            try {
                setter.invoke(bean, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(setter.toString(), e);
            }
        }
        // A record that gives no status stores an entry in use.
        if (bean instanceof BaseReferentialDTO entry && entry.getStatus() == null) {
            entry.setStatus(referentialService.getStatus(ReferentialService.STATUS_ENABLE));
        }
        return bean;
    }

    private Object value(Class<?> type, String text, Map<String, SynchroRecord> records, Map<String, QuadrigeBean> built)
            throws SynchroException {
        try {
            // Text is kept as sent; only the other types are trimmed.
            if (type == String.class) {
                return text;
            } else if (type == Integer.class || type == int.class) {
                return Integer.valueOf(text.trim());
            } else if (type == Double.class || type == double.class) {
                return Double.valueOf(text.trim());
            } else if (type == Boolean.class || type == boolean.class) {
                // Any text but "true" (case ignored) gives false.
                return Boolean.valueOf(text.trim());
            } else if (type == BigDecimal.class) {
                return new BigDecimal(text.trim());
            } else if (type == LocalDate.class) {
                return LocalDate.parse(text.trim());
            } else if (type == StatusDTO.class) {
                return referentialService.getStatus(text.trim());
            } else if (QuadrigeBean.class.isAssignableFrom(type)) {
                return bean(text.trim(), records, built);
            } else if (type.isAssignableFrom(ArrayList.class)) {
                List<QuadrigeBean> beans = new ArrayList<>();
                for (String reference : text.split(",")) {
                    if (!reference.isBlank()) {
                        beans.add(bean(reference.trim(), records, built));
                    }
                }
                return beans;
            }
        } catch (RuntimeException e) {
            // Bad numbers or dates, and missing text, end here; a reference to an unknown record
            // is refused in bean instead.
            throw new SynchroException(t("dali.synchro.referential.unknown", text), 0, e);
        }
        // No rule for this property type.
        throw new SynchroException(t("dali.synchro.referential.unknown", type.getSimpleName()));
    }

    private static Method setter(Class<?> type, String property) {
        String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        // The first one-argument method of that name is taken; when a setter is overloaded, which
        // one comes first is not fixed.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1) {
                return method;
            }
        }
        return null;
    }

    private static QuadrigeBean newBean(Class<? extends QuadrigeBean> type) {
        try {
            // The factory method is named after the bean class, e.g. TaxonDTO gives newTaxonDTO.
            return (QuadrigeBean) DaliBeanFactory.class.getMethod("new" + type.getSimpleName()).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No bean for " + type.getName(), e);
        }
    }

    /* -- Surveys -- */

    /** The record of a survey, as the server keeps it: its id is the server's, or none for a new one. */
    public SynchroRecord toRecord(SurveyDTO survey) {
        // remap changes ids in place, so it works on a copy and the caller's survey keeps its
        // local ids.
        SurveyDTO copy = DaliDataStore.copy(survey);
        remap(copy, true);
        // The survey's own local id is not sent in the data; it travels in the "key" field
        // instead.
        copy.setId(null);
        // Taken from the copy, so the id is already the server's; an entry unknown there is named
        // by its name.
        LocationDTO location = copy.getLocation();
        return new SynchroRecord(SURVEY, ids.getRemoteId(SURVEY, survey.getId()))
                .with("key", String.valueOf(survey.getId()))
                .with("program", survey.getProgram() == null ? null : survey.getProgram().getCode())
                .with("location", location == null ? null
                        : location.getId() != null ? "location:" + location.getId() : "name:" + location.getName())
                .with("date", survey.getDate() == null ? null : survey.getDate().toString())
                .with("name", survey.getName())
                .with("data", encode(copy));
    }

    /**
     * The survey of a record, holding the local entries of the referential; its id is the local
     * one of the survey that the server's id names, or none when it is new here.
     */
    public SurveyDTO toSurvey(SynchroRecord record) throws SynchroException {
        SurveyDTO survey = decode(record.get("data"));
        remap(survey, false);
        // Null when the server's survey has not been seen here before.
        survey.setId(ids.getLocalId(SURVEY, record.getId()));
        return survey;
    }

    private static String encode(SurveyDTO survey) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(survey);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    /** The survey of a data field; a field that holds none is refused. */
    public static SurveyDTO decode(String data) throws SynchroException {
        // A record without a data field is refused like one whose data cannot be read.
        if (data == null) {
            throw new SynchroException(t("dali.synchro.survey.invalid"));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
            // Classes outside the filter are refused while reading, before any of their objects is
            // built.
            in.setObjectInputFilter(FILTER);
            return (SurveyDTO) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException | IllegalArgumentException e) {
            throw new SynchroException(t("dali.synchro.survey.invalid"), 0, e);
        }
    }

    /**
     * Gives the beans inside a survey the server's ids (toServer) or the local ones: each entry of
     * the referential through the ids known, else found by its name here (or left without id);
     * sampling operations, measurements and photos take new local ids.
     */
    private void remap(QuadrigeBean root, boolean toServer) {
        // Identity, not equals: ids change during the walk, and a bean shared or met again through
        // a cycle is handled only once.
        Map<Object, Boolean> seen = new IdentityHashMap<>();
        List<QuadrigeBean> pending = new ArrayList<>(List.of(root));
        while (!pending.isEmpty()) {
            // Taken from the end, so the walk goes depth first.
            QuadrigeBean bean = pending.remove(pending.size() - 1);
            if (seen.put(bean, true) != null) {
                continue;
            }
            String kind = kindOf(bean);
            if (kind != null) {
                if (toServer) {
                    String remote = ids.getRemoteId(kind, bean.getId());
                    // The server's ids of referential entries must be whole numbers here; any
                    // other text ends in a NumberFormatException.
                    bean.setId(remote == null ? null : Integer.valueOf(remote));
                } else {
                    Integer local = ids.getLocalId(kind, bean.getId() == null ? null : String.valueOf(bean.getId()));
                    // An entry unknown to the ids is looked for by name; when none is found its id
                    // stays null.
                    bean.setId(local != null ? local : findByName(kind, bean));
                }
            } else if (!toServer && bean.getId() != null && DATA.stream().anyMatch(type -> type.isInstance(bean))) {
                bean.setId(store.newId());
            }
            for (Method getter : getters(bean.getClass())) {
                Object value;
                try {
                    value = getter.invoke(bean);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(getter.toString(), e);
                }
                if (value instanceof QuadrigeBean child) {
                    pending.add(child);
                } else if (value instanceof Collection<?> children) {
                    children.stream().filter(QuadrigeBean.class::isInstance).map(QuadrigeBean.class::cast).forEach(pending::add);
                }
            }
        }
    }

    private static String kindOf(QuadrigeBean bean) {
        return KINDS.entrySet().stream().filter(kind -> kind.getValue().isInstance(bean)).map(Map.Entry::getKey)
                .findFirst().orElse(null);
    }

    /** The local id of a stored entry of that kind with the bean's name (and code), or null. */
    private Integer findByName(String kind, QuadrigeBean bean) {
        // Owned kinds and entries without a name are never matched by name.
        if (OWNED.contains(kind) || !(bean instanceof BaseReferentialDTO entry) || entry.getName() == null) {
            return null;
        }
        // Each kind is read from the store once and kept for the life of this object; entries
        // stored afterwards are not seen.
        return stored.computeIfAbsent(kind, k -> store.getAll(KINDS.get(k))).stream()
                .map(BaseReferentialDTO.class::cast)
                .filter(other -> entry.getName().equals(other.getName()) && (!(entry instanceof CodeOnly code)
                        || Objects.equals(code.getCode(), ((CodeOnly) other).getCode())))
                .map(QuadrigeBean::getId).findFirst().orElse(null);
    }

    /** The public getters of the bean properties that may hold beans. */
    private static List<Method> getters(Class<?> type) {
        // Cached across instances, one list per bean class; getters of other collections are kept
        // and their elements filtered in remap.
        return GETTERS.computeIfAbsent(type, t -> {
            List<Method> getters = new ArrayList<>();
            for (Method method : t.getMethods()) {
                if (method.getParameterCount() == 0 && method.getName().startsWith("get")
                        && !Modifier.isStatic(method.getModifiers())
                        && (QuadrigeBean.class.isAssignableFrom(method.getReturnType())
                        || Collection.class.isAssignableFrom(method.getReturnType()))) {
                    getters.add(method);
                }
            }
            return getters;
        });
    }
}

package fr.lorlerex.dali.service.synchro;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The local ids of the entries and surveys known to the synchronisation server, by kind and id of
 * the server: an entry imported again replaces the one stored before, and a survey sent again
 * replaces the server's copy. Kept in the local data.
 */
public class SynchroIds extends QuadrigeAbstractBean {

    private static final long serialVersionUID = 1L;

    /**
     * Keyed "kind:id of the server", so the same number in two kinds never clashes, e.g.
     * "taxon:12".
     */
    private final Map<String, Integer> localIds = new HashMap<>();

    private final Map<String, String> remoteIds = new HashMap<>();

    /** The local id of the server's entry of that kind and id, or null. */
    public Integer getLocalId(String kind, String remoteId) {
        return remoteId == null ? null : localIds.get(kind + ':' + remoteId);
    }

    /** The server's id of the local entry of that kind and id, or null. */
    public String getRemoteId(String kind, Integer localId) {
        return localId == null ? null : remoteIds.get(kind + ':' + localId);
    }

    /**
     * Writes both maps together so the lookups in either direction agree for this pair.
     */
    public void put(String kind, String remoteId, Integer localId) {
        localIds.put(kind + ':' + remoteId, localId);
        remoteIds.put(kind + ':' + localId, remoteId);
    }
}

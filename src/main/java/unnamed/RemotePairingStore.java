package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlemex.tv.remote.RemoteEndpoint;
import com.norlemex.tv.remote.RemotePairing;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the endpoint and pairings as JSON strings in the "norlemex_remote" preferences and
 * mirrors them in observable state, which is loaded once in the constructor.
 */
public final class RemotePairingStore {
    public static final int $stable = 8;
    @Deprecated
    public static final String KEY_ENDPOINT = "endpoint";
    @Deprecated
    public static final String KEY_PAIRINGS = "pairings";

    private static final RemotePairingStoreCompanion Companion = new RemotePairingStoreCompanion();

    private final SharedPreferences prefs;
    private final JsonCodec json;
    private final MutableState endpointState;
    private final MutableState pairingsState;

    public RemotePairingStore(Context context) {
        List list;
        RemoteEndpoint remotePairingDeserialize = null;
        // Mode 0 is MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("norlemex_remote", 0);
        this.json = RemoteHttpUtils.createJsonCodec();
        String string = this.prefs.getString("pairings", null);
        if (string != null) {
            // Unreadable stored data falls back to the defaults
            Object decoded;
            try {
                decoded = (List) this.json.decode(string, new ListSerializer(RemotePairing.Companion.serializer()));
            } catch (Throwable e) {
                decoded = new ResultFailure(e);
            }
            list = (List) (decoded instanceof ResultFailure ? null : decoded);
        } else {
            list = null;
        }
        // Pairings always start as a list, never null, whereas the endpoint below stays null when
        // it is absent or undecodable.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        this.pairingsState = StateFactory.createState(list, SnapshotPolicies.structuralEquality);
        String string2 = this.prefs.getString("endpoint", null);
        if (string2 != null) {
            Object decoded2;
            try {
                decoded2 = (RemoteEndpoint) this.json.decode(string2, RemoteEndpoint.Companion.serializer());
            } catch (Throwable e) {
                decoded2 = new ResultFailure(e);
            }
            if (!(decoded2 instanceof ResultFailure)) {
                remotePairingDeserialize = (RemoteEndpoint) decoded2;
            }
        }
        this.endpointState = StateFactory.createState(remotePairingDeserialize, SnapshotPolicies.structuralEquality);
    }

    public final RemoteEndpoint getEndpoint() {
        return (RemoteEndpoint) this.endpointState.getValue();
    }

    public final List getPairings() {
        return (List) this.pairingsState.getValue();
    }

    /**
     * Keeps every pairing whose id differs. An unknown id rewrites the same contents, and a null
     * id matches only pairings whose id is null.
     */
    public final void removePairing(String pairingId) {
        Iterable pairings = getPairings();
        ArrayList arrayList = new ArrayList();
        for (Object obj : pairings) {
            if (!Intrinsics.areEqual(((RemotePairing) obj).getId(), pairingId)) {
                arrayList.add(obj);
            }
        }
        setPairings(arrayList);
    }

    /**
     * Memory is updated first, and apply() writes asynchronously, so storage briefly lags. A null
     * endpoint deletes the key, so the next load also yields null.
     */
    public final void setEndpoint(RemoteEndpoint endpoint) {
        this.endpointState.setValue(endpoint);
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        if (endpoint == null) {
            editorEdit.remove("endpoint");
        } else {
            editorEdit.putString("endpoint", this.json.encode(RemoteEndpoint.Companion.serializer(), endpoint));
        }
        editorEdit.apply();
    }

    /**
     * Replaces the full list in both state and storage; there is no per-item update.
     */
    public final void setPairings(ArrayList list) {
        this.pairingsState.setValue(list);
        this.prefs.edit().putString("pairings", this.json.encode(new ListSerializer(RemotePairing.Companion.serializer()), list)).apply();
    }
}

/*
 * Reads go to the two Compose states, so composables that read getEndpoint or getPairings are
 * updated when they change. Each setter updates its state first and then queues a preference write
 * with apply, which returns before the write reaches storage. removePairing builds a filtered copy
 * and routes it through setPairings, so the state and the stored value stay in step.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.norlemex.tv.remote.RemoteEndpoint;
import com.norlemex.tv.remote.RemotePairing;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

/**
 * Keeps the endpoint and pairings as JSON strings in the "norlemex_remote" preferences and
 * mirrors them in observable state, which is loaded once in the constructor.
 */
public final class RemotePairingStore {
    public static final int $stable = 8;
    /**
     * The constructor and setters use the same literals directly rather than these constants.
     */
    @Deprecated
    public static final String KEY_ENDPOINT = "endpoint";
    @Deprecated
    public static final String KEY_PAIRINGS = "pairings";

    private static final RemotePairingStoreCompanion Companion = new RemotePairingStoreCompanion();

    /** Where Kotlin keeps the companion object of the two key names. */
    private static final class RemotePairingStoreCompanion {
    }

    private final SharedPreferences prefs;
    private final Json json;
    private final MutableState endpointState;
    private final MutableState pairingsState;

    public RemotePairingStore(Context context) {
        List list;
        RemoteEndpoint remotePairingDeserialize = null;
        // Mode 0 is MODE_PRIVATE, and this class reads and writes only the "pairings" and
        // "endpoint" keys of this file.
        this.prefs = context.getSharedPreferences("norlemex_remote", 0);
        this.json = RemoteHttpUtils.createJsonCodec();
        // Pairings load first. A missing key and a failed decode both end as an empty list, so a
        // fresh install starts with no pairings.
        String string = this.prefs.getString("pairings", null);
        if (string != null) {
            // Unreadable stored data falls back to the defaults
            Object decoded;
            try {
                decoded = (List) this.json.decodeFromString(new ArrayListSerializer(RemotePairing.Companion.serializer()), string);
            } catch (Throwable e) {
                decoded = ResultKt.createFailure(e);
            }
            // Any Throwable from decoding becomes a Result.Failure value instead of propagating,
            // and that failure maps to null here.
            list = (List) (decoded instanceof Result.Failure ? null : decoded);
        } else {
            list = null;
        }
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        // With structural equality, setting a list equal to the current one does not notify
        // readers.
        this.pairingsState = SnapshotStateKt.mutableStateOf(list, SnapshotStateKt.structuralEqualityPolicy());
        String string2 = this.prefs.getString("endpoint", null);
        // The endpoint has no default, so missing or undecodable data leaves it null.
        if (string2 != null) {
            Object decoded2;
            try {
                decoded2 = (RemoteEndpoint) this.json.decodeFromString(RemoteEndpoint.Companion.serializer(), string2);
            } catch (Throwable e) {
                decoded2 = ResultKt.createFailure(e);
            }
            if (!(decoded2 instanceof Result.Failure)) {
                remotePairingDeserialize = (RemoteEndpoint) decoded2;
            }
        }
        this.endpointState = SnapshotStateKt.mutableStateOf(remotePairingDeserialize, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final RemoteEndpoint getEndpoint() {
        return (RemoteEndpoint) this.endpointState.getValue();
    }

    public final List<RemotePairing> getPairings() {
        return (List) this.pairingsState.getValue();
    }

    /**
     * Keeps each pairing whose token differs from pairingId, so all pairings with that token are
     * removed. An unknown id still writes an unchanged copy back to preferences.
     */
    public final void removePairing(String pairingId) {
        Iterable pairings = getPairings();
        ArrayList arrayList = new ArrayList();
        for (Object obj : pairings) {
            if (!Intrinsics.areEqual(((RemotePairing) obj).getToken(), pairingId)) {
                arrayList.add(obj);
            }
        }
        setPairings(arrayList);
    }

    /**
     * Passing null deletes the key, so the next load also yields a null endpoint.
     */
    public final void setEndpoint(RemoteEndpoint endpoint) {
        this.endpointState.setValue(endpoint);
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        if (endpoint == null) {
            editorEdit.remove("endpoint");
        } else {
            editorEdit.putString("endpoint", this.json.encodeToString(RemoteEndpoint.Companion.serializer(), endpoint));
        }
        editorEdit.apply();
    }

    /**
     * Serialises the whole list on every call. The state is set before the write is queued, so
     * readers see the new list even before the asynchronous write finishes.
     */
    public final void setPairings(List list) {
        this.pairingsState.setValue(list);
        this.prefs.edit().putString("pairings", this.json.encodeToString(new ArrayListSerializer(RemotePairing.Companion.serializer()), list)).apply();
    }
}

/*
 * Multi-purpose holder whose kind decides how the three Object fields are used. The layouts are a
 * stack over a root (kind 1), three lookup maps (HashMaps for kind 8, weak maps for other ids),
 * empty lists (kind 3), an owner with a random AtomicLong counter (kind 7), and a remote call run
 * by execute. Each method casts the fields to the layout it expects, so it must only be called on
 * a holder built for that layout; a mismatch raises ClassCastException.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class StackHolder implements ClientCall {
    // Selects the role of this holder; the three object fields are reused differently per kind.
    public final int kind;

    public Object source;
    public Object history;
    public Object current;

    public StackHolder(StackOwner owner, StackInput input, StackEntry[] entries, int flags) {
        this.kind = 4;
        this.current = owner;
        this.source = input;
        this.history = entries;
    }

    public StackHolder(Object source, Object history, Object current, int kind) {
        this.kind = kind;
        this.source = source;
        this.history = history;
        this.current = current;
    }

    @Override
    public final void execute(Object client, Object callback) {
        com.google.android.gms.common.internal.a remoteClient = (RemoteClient) client;
        ResultSource callbackTyped = (ResultSource) callback;
        // Kind 5 sends a launch request with transaction code 13 and parks the callback. Every
        // other kind sends transaction 12 only when a listener is set, and then completes the
        // callback at once with null.
        switch (kind) {
            case 5: {
                ConnectionClient service = (ConnectionClient) this.source;
                service.prepare();
                RemoteProxy proxy = (ServiceProxy) remoteClient.p();
                Parcel data = proxy.obtainData();
                data.writeString((String) this.history);
                ParcelWriter.writeParcelable(data, (LaunchRequest) this.current);
                proxy.transactOneway(data, 13);
                // Holding the lock makes the check and the replacement atomic for other users of
                // resultLock. An earlier pending callback is notified with 2477 before this one
                // takes its place, so it is not left waiting.
                synchronized (service.resultLock) {
                    if (service.pendingResult != null) {
                        service.notifyPendingResult(2477);
                    }
                    service.pendingResult = callbackTyped;
                }
                return;
            }
            default: {
                mH.r("Not active connection", ((ConnectionClient) this.source).connectionState != 1);
                // The listener itself is never sent; its presence only decides whether current is
                // written as a string and transmitted.
                if (((MessageListener) this.history) != null) {
                    RemoteProxy proxy = (ServiceProxy) remoteClient.p();
                    Parcel data = proxy.obtainData();
                    data.writeString((String) this.current);
                    proxy.transactOneway(data, 12);
                }
                callbackTyped.setResult(null);
                return;
            }
        }
    }

    /**
     * Stack layout: source keeps the root, history holds the saved entries and current is the top.
     * The stack starts at the root with an empty history.
     */
    public StackHolder(StackRoot root) {
        this.kind = 1;
        source = root;
        history = new ArrayList();
        current = root;
    }

    /**
     * Returns to the root with no saved entries, then notifies the root through onClear.
     */
    public final void reset() {
        ((ArrayList) history).clear();
        current = (StackRoot) source;
        ((StackRoot) source).onClear();
    }

    /**
     * Example: starting from root R, push(A) then push(B) leaves history [R, A] and current B; a
     * following pop restores A.
     */
    public final void push(Object obj) {
        ((ArrayList) history).add(current);
        current = obj;
    }

    public final Object getCurrent() {
        return current;
    }

    /**
     * Only valid for layouts where source is a StackRoot; it does nothing when the root has no
     * pending action.
     */
    public final void refreshPendingAction() {
        StackRoot root = (StackRoot) source;
        ActionState actionState = root.pendingAction;
        if (actionState != null) {
            actionState.refresh();
        }
    }

    /**
     * An empty history means current is the root, so popping fails with an "empty stack"
     * illegal-state error instead of removing anything.
     */
    public final void pop() {
        ArrayList arrayList = (ArrayList) history;
        if (arrayList.isEmpty()) {
            CommonUtils.throwIllegalState("empty stack");
            throw null;
        }
        current = arrayList.remove(arrayList.size() - 1);
    }

    /**
     * Needs the kind-8 layout, where all three fields are HashMaps: source maps key to value,
     * history maps value back to key, and current maps key to index. Repeating a key or value
     * overwrites the earlier entry.
     */
    public final void putMapping(String key, String value, int index) {
        ((HashMap) source).put(key, value);
        ((HashMap) history).put(value, key);
        ((HashMap) current).put(key, index);
    }

    public StackHolder(RequestOwner owner) {
        this.kind = 7;
        current = owner;
        // The seed is the low 16 bits of a random long times 10000, so it lies between 0 and
        // 655350000 in steps of 10000.
        history = new AtomicLong((SharedRandom.random.nextLong() & 0xffffL) * 10000L);
    }

    /**
     * Kind 3 gets immutable empty lists and leaves current null, and kind 8 gets HashMaps. Every
     * other id gets WeakHashMaps, whose keys can be dropped once nothing else references them.
     */
    public StackHolder(int id) {
        this.kind = id;
        switch (id) {
            case 3: {
                source = Collections.emptyList();
                history = Collections.emptyList();
                break;
            }
            case 8: {
                source = new HashMap();
                history = new HashMap();
                current = new HashMap();
                break;
            }
            default: {
                source = new WeakHashMap();
                history = new WeakHashMap();
                current = new WeakHashMap();
                break;
            }
        }
    }
}

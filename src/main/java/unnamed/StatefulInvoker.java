/*
 * One ValueChangeHandler class serves thirteen numbered stages and a default, and invoke chooses
 * among them with a switch on stage. The context, callback and state fields hold per-stage objects
 * whose types are fixed only by the casts in that branch, so pairing a stage with other types
 * throws ClassCastException. Stages 4 and 7 return a newly built object, stage 9 returns a copied
 * Profile, and the default returns a text description of a torrent piece. Every other stage
 * performs side effects and returns Ks0.a.
 */
package unnamed;

import androidx.compose.ui.geometry.OffsetKt;
import com.norlemex.tv.catalog.CatalogClient;
import com.norlemex.tv.catalog.Magnet;
import com.norlemex.tv.catalog.Profile;
import com.norlemex.tv.remote.RemoteState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.libtorrent4j.PartialPieceInfo;
import org.libtorrent4j.Priority;
import org.libtorrent4j.TorrentHandle;

/** Function whose behaviour is selected by the stage it was built with. */
public final class StatefulInvoker implements ValueChangeHandler {
    /**
     * What each of these three fields holds depends on stage. The convenience constructors fill
     * them by role rather than by position, so check them before reusing a stage.
     */
    public final Object context;
    public final Object callback;
    public final Object state;
    /**
     * Values outside 0 to 12 fall to the piece-description default.
     */
    public final int stage;
    
    @Override
    public final Object invoke(Object value) {
        switch (this.stage) {
            case 0: {
                // The high 32 bits of StreamScope.z act as the width that the event's
                // DownloadEvent.d value is divided by before Vz0.s is applied with 0 and 1.
                final int n = (int)(((StreamScope)this.context).z >> 32);
                final float s = Vz0.s(DownloadEvent.d(((DownloadEvent)value).a) / n, 0.0f, 1.0f);
                final List defaultSteps = CastScreens.defaultSteps;
                ((ParcelableFloatState)this.state).setValueFloat(s);
                final Float value2 = s;
                ((ValueChangeHandler) this.callback).invoke(value2);
                return Ks0.a;
            }
            case 1: {
                // Calls composeScope.e0 with the track count, a null first lambda, jr(0, tracks),
                // and a ListItemContent built from the tracks, Navigator and handler, wrapped in
                // ComposableLambda2.
                final ComposeScope composeScope = (ComposeScope)value;
                final List tracks = (List) this.context;
                final int size = tracks.size();
                final jr refLambda = new jr(0, tracks);
                final Navigator ref = (Navigator) this.state;
                final ValueChangeHandler onSelect = (ValueChangeHandler) this.callback;
                final ListItemContent listItemContent = new ListItemContent(tracks, ref, onSelect, 0);
                final ComposableLambda2 itemContent = new ComposableLambda2(-632812321, listItemContent, true);
                composeScope.e0(size, null, refLambda, itemContent);
                return Ks0.a;
            }
            case 2: {
                // Follows the same e0 pattern over the catalog filter list, using jr 11 and 12
                // built from that list. ID receives the list, the UI state, the details callback
                // and the PendingEntry2.
                final SK myLazyColumn = (SK)value;
                final CatalogUiState catalogUiState = (CatalogUiState) this.context;
                final List filterList = catalogUiState.getFilterList();
                final ActionInvoker actionInvoker = new ActionInvoker(20);
                final int size = filterList.size();
                final jr r8 = new jr(11, actionInvoker, filterList);
                final jr r9 = new jr(12, filterList);
                final ValueChangeHandler onOpenDetailsCallback = (ValueChangeHandler) this.callback;
                final PendingEntry2 coroutineScope = (PendingEntry2) this.state;
                final ID id = new ID(filterList, catalogUiState, onOpenDetailsCallback, coroutineScope, 1);
                final ComposableLambda2 r10 = new ComposableLambda2(699646206, id, true);
                myLazyColumn.e0(size, r8, r9, r10);
                // When the filter list is shorter than pageIndex.h(), yq.E is also called on the
                // same column with ActionInvoker(21) and kk.a, after the list items.
                if (catalogUiState.getFilterList().size() < catalogUiState.pageIndex.h()) {
                    final ActionInvoker actionInvoker2 = new ActionInvoker(21);
                    yq.E(myLazyColumn, actionInvoker2, kk.a);
                }
                return Ks0.a;
            }
            case 3: {
                // Same e0 pattern as stage 1, but with key and type lambdas jr 4 and 5 built
                // around ActionInvoker(18).
                final ComposeScope composeScope = (ComposeScope)value;
                final ActionInvoker actionInvoker = new ActionInvoker(18);
                final List items = (List)this.context;
                final int size = items.size();
                final jr r8 = new jr(4, actionInvoker, items);
                final jr r9 = new jr(5, items);
                final ValueChangeHandler onSelect = (ValueChangeHandler) this.callback;
                final PendingEntry2 onOpenSearch = (PendingEntry2) this.state;
                final ListItemContent listItemContent = new ListItemContent(items, onSelect, onOpenSearch);
                final ComposableLambda2 itemContent = new ComposableLambda2(-632812321, listItemContent, true);
                composeScope.e0(size, r8, r9, itemContent);
                return Ks0.a;
            }
            case 4: {
                // Builds Rj from the Mn and ProgressSync, passes it to h0 on type.f(), and returns
                // an R3 built from the same type and rj.
                final Is effectScope = (Is)value;
                final Mn scope = (Mn) this.callback;
                final ProgressSync pb = (ProgressSync) this.state;
                final Rj rj = new Rj(scope, pb, 1);
                final PrinterFactory type = (PrinterFactory) this.context;
                type.f().h0(rj);
                final R3 r11 = new R3(type, rj, 5);
                return r11;
            }
            case 5: {
                // Order: the profile id is selected first, then the page counter is incremented,
                // then hW.c() runs.
                final String id = ((Profile)value).getId();
                ((ProfileStore) this.context).selectProfile(id);
                ((CatalogUiState) this.callback).incrementPageCounter();
                ((hW) this.state).c();
                return Ks0.a;
            }
            case 6: {
                // Takes the Magnet from the xe0's c.b().a and starts a SearchMagnet with the
                // received list through AppHelpers.startCoroutine on the Mn.
                final List cast = (List)value;
                final Magnet b2 = ((xe0) this.context).c.b().a;
                final CatalogClient frag = (CatalogClient) this.state;
                final SearchMagnet searchTask = new SearchMagnet(frag, b2, cast, null);
                AppHelpers.startCoroutine((Mn) this.callback, null, 0, searchTask, 3);
                return Ks0.a;
            }
            case 7: {
                final CastManager castManager = (CastManager) this.context;
                final pk0 cached = (OV) this.callback;
                final OV callbackState = (OV) this.state;
                final Is effectScope = (Is)value;
                // cachedCallbackA is replaced only when the cached flag is true and a CastManager
                // is present; otherwise the earlier static value stays. The returned O3 wraps the
                // same cached state.
                if ((Boolean) cached.getValue() && castManager != null) {
                    ComposeUiUtils.cachedCallbackA = new f40(castManager, callbackState, 1);
                }
                final O3 o3 = new O3(12, cached);
                return o3;
            }
            case 8: {
                final ComposeScope composeScope2 = (ComposeScope)value;
                // Adds three yq.F entries in a fixed order: mk.b, then the Ar content, then the
                // AccountFormContent. The last two share the same mutable state.
                yq.F(composeScope2, null, mk.b, 3);
                final OV mutableState = (OV) this.state;
                final CastManager castManager = (CastManager) this.context;
                final Callback onOpenPlaylist = (Callback) this.callback;
                final Ar ar = new Ar(castManager, onOpenPlaylist, mutableState, 3);
                final ComposableLambda2 r12 = new ComposableLambda2(1130708878, ar, true);
                yq.F(composeScope2, null, r12, 3);
                final AccountFormContent accountFormContent = new AccountFormContent(0, mutableState);
                final ComposableLambda2 r13 = new ComposableLambda2(1107018029, accountFormContent, true);
                yq.F(composeScope2, null, r13, 3);
                return Ks0.a;
            }
            case 9: {
                // The stored profile whose id equals the state string is left out, so its own name
                // is not among those checked. The name resolved from the context string against
                // the rest goes into a copy of the incoming profile.
                final Profile profile = (Profile)value;
                final Iterable storedProfiles = ((ProfileStore) this.callback).getStoredProfiles();
                final ArrayList others = new ArrayList();
                for (final Object next : storedProfiles) {
                    if (!Intrinsics.areEqual(((Profile)next).getId(), (String) this.state)) {
                        others.add(next);
                    }
                }
                return Profile.copy$default(profile, ProfileHelper.resolveName((String) this.context, others), 0, null, 0, false, null, false, 509);
            }
            case 10: {
                // The item count is read from the static T8.waitingMessageIds list at the moment
                // invoke runs, not from any field.
                final ComposeScope composeScope = (ComposeScope)value;
                final int size = T8.waitingMessageIds.size();
                final ActionInvoker comparator = new ActionInvoker(2);
                final Cache cache = (Cache) this.callback;
                final Cache backdropBitmap = (Cache) this.state;
                final Releasable2 parent = (Releasable2) this.context;
                final N70 n71 = new N70(parent, cache, backdropBitmap, 0);
                final ComposableLambda2 composableLambda2 = new ComposableLambda2(1281081600, n71, true);
                yq.G(composeScope, size, comparator, composableLambda2, 4);
                return Ks0.a;
            }
            case 11: {
                // Nothing is reported while the duration is zero or negative. Otherwise
                // DownloadEvent.d of the event, divided by the width from the high 32 bits of z,
                // is scaled by the duration and truncated to a Long.
                final DownloadEvent offset = (DownloadEvent)value;
                final RemoteState remoteState = (RemoteState) this.state;
                if (remoteState.getDurationMs() > 0L) {
                    final int width = (int)(((StreamScope) this.context).z >> 32);
                    final float valueMs = DownloadEvent.d(offset.a) / width * remoteState.getDurationMs();
                    final Long value3 = (long)valueMs;
                    ((ValueChangeHandler) this.callback).invoke(value3);
                }
                return Ks0.a;
            }
            case 12: {
                // The stroke is Ai0.c of the draw size times 0.14, and the arc is inset by half of
                // it. If that value is 100, the stroke is 14, topLeft is (7, 7), and the arc is 14
                // smaller than the size in both dimensions.
                final Yt drawScope = (Yt)value;
                final float strokeWidth = Ai0.c(drawScope.e()) * 0.14f;
                final float inset = strokeWidth / 2;
                final long arcSize = BrushHolder.c(Ai0.d(drawScope.e()) - strokeWidth, Ai0.b(drawScope.e()) - strokeWidth);
                final long topLeft = OffsetKt.Offset(inset, inset);
                final Navigator colors = (Navigator) this.context;
                // First a full 0 to 360 arc is drawn in colors.e. Then an arc in colors.i uses the
                // same geometry, with its third and fourth arguments read from the callback and
                // state GG values.
                yq.u(drawScope, colors.e, 0.0f, 360.0f, false, topLeft, arcSize, new kl0(0, 0, strokeWidth, 0.0f, 30), 832);
                final float floatValue = ((Number)((GG) this.callback).f.getValue()).floatValue();
                final float floatValue2 = ((Number)((GG) this.state).f.getValue()).floatValue();
                final kl0 stroke = new kl0(1, 0, strokeWidth, 0.0f, 26);
                yq.u(drawScope, colors.i, floatValue, floatValue2, false, topLeft, arcSize, stroke, 832);
                return Ks0.a;
            }
            default: {
                // Builds a one-line piece description from the PartialPieceInfo map, or uses
                // "not-queued" when the map has no entry for the index.
                final Integer pieceIndex = (Integer)value;
                final int index = pieceIndex;
                final PartialPieceInfo info = (PartialPieceInfo) ((LinkedHashMap)this.context).get(pieceIndex);
                String str;
                if (info == null) {
                    str = "not-queued";
                }
                else {
                    // With 3 finished, 1 writing, 2 requested and 16 blocks, this gives
                    // "3+1w+2r/16".
                    str = new StringBuilder().append(info.finished()).append('+').append(info.writing()).append("w+").append(info.requested()).append("r/").append(info.blocksInPiece()).toString();
                }
                final String sequence = str;
                final int[] array = (int[]) this.callback;
                // An index outside the peers array gives null, which prints as peers=null instead
                // of throwing. For example: "#7[peers=4 3+1w+2r/16 prio=" followed by the
                // priority.
                final Integer peers = (index >= 0 && index < array.length) ? array[index] : null;
                final TorrentHandle torrentHandle = (TorrentHandle) this.state;
                final Priority piecePriority = torrentHandle.piecePriority(index);
                final String string = "#" + index + "[peers=" + peers + " " + sequence + " prio=" + piecePriority + "]";
                return string;
            }
        }
    }
    
    /**
     * Fixes stage 1. The tracks go to context, the Navigator to state and the handler to callback.
     */
    public StatefulInvoker(List tracks, Navigator ref, ValueChangeHandler block) {
        this.stage = 1;
        this.context = tracks;
        this.state = ref;
        this.callback = block;
    }
    
    /**
     * General form: each argument goes to the field with the same name.
     */
    public StatefulInvoker(Object context, Object callback, Object state, int stage) {
        this.stage = stage;
        this.context = context;
        this.callback = callback;
        this.state = state;
    }

    /**
     * Fixes stage 11. The argument order differs from the field order: remoteState goes to state,
     * setter to callback and scope to context.
     */
    public StatefulInvoker(RemoteState remoteState, ValueChangeHandler setter, StreamScope scope) {
        this.stage = 11;
        this.state = remoteState;
        this.callback = setter;
        this.context = scope;
    }
}

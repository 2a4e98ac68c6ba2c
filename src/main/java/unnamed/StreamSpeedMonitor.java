/*
 * Handles a too-slow report that carries the playback position and duration in milliseconds, plus
 * a measured rate and a needed rate. It estimates a bytes-per-second rate for the current source
 * and for each alternative from size and duration, and keeps the alternatives that pass the
 * viability test. If no alternative is viable, or a switch is already counted, it only logs
 * too_slow_kept. Otherwise it drops the current queue item, puts the next item's sustainable
 * sources first, logs too_slow, marks the old source as tried and starts a new playback attempt.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.norlemex.tv.catalog.CatalogClient;
import com.norlemex.tv.catalog.Magnet;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class StreamSpeedMonitor implements Function4<Object, Object, Object, Object, Object> {
    public final PlayerSession state;
    /**
     * Info hashes checked before a FallbackPlay is recorded; the same set is handed on to
     * startPlaybackAttempt.
     */
    public final Set seenHashes;
    public final CoroutineScope scope;
    public final MutableState playbackState;
    /**
     * Counts switches made here; while it is 1 or more, every report only logs too_slow_kept.
     */
    public final CounterState attemptCounter;
    /**
     * Receives a FallbackPlay of the queue, position and duration when the abandoned source's info
     * hash is not in seenHashes.
     */
    public final MutableState slowEvents;
    public final CatalogClient catalog;
    public final MutableState statusFlow;
    public final boolean autoAdvance;
    public final Context context;
    public final MutableState positionState;
    public final ProgressSync settings;
    public final Navigator controller;
    public final RefusedMagnetStore resolver;
    public final MutableState loading;
    public final MutableState nextItem;
    public final MutableState progress;
    public final MutableState buffering;
    public final MutableState bandwidth;
    public final PresenceClient clock;
    public final AnalyticsTracker logger;
    public final Refreshable trackSelector;
    public final MutableState sessionState;
    public final MutableState pendingState;
    public final MutableState lastError;

    public StreamSpeedMonitor(PlayerSession playerSession, CoroutineScope coroutineScope, Set set, MutableState mutableState, Navigator mediaPlayer, CatalogClient catalogClient, MutableState mutableState2, MutableState mutableState3, boolean z, Context context, MutableState mutableState4, ProgressSync progressSync, MutableState mutableState5, RefusedMagnetStore refusedMagnetStore, CounterState cache, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, PresenceClient presenceClient, AnalyticsTracker analyticsTracker, Refreshable refreshable, MutableState mutableState11, MutableState mutableState12) {
        this.state = playerSession;
        this.seenHashes = set;
        this.scope = coroutineScope;
        this.playbackState = mutableState;
        this.attemptCounter = cache;
        this.slowEvents = mutableState2;
        this.catalog = catalogClient;
        this.statusFlow = mutableState3;
        this.autoAdvance = z;
        this.context = context;
        this.positionState = mutableState4;
        this.settings = progressSync;
        this.controller = mediaPlayer;
        this.resolver = refusedMagnetStore;
        this.loading = mutableState6;
        this.nextItem = mutableState7;
        this.progress = mutableState8;
        this.buffering = mutableState9;
        this.bandwidth = mutableState10;
        this.clock = presenceClient;
        this.logger = analyticsTracker;
        this.trackSelector = refreshable;
        this.sessionState = mutableState11;
        this.pendingState = mutableState12;
        this.lastError = mutableState5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Long l = (Long) obj;
        long longValue = l.longValue();
        long longValue2 = ((Long) obj2).longValue();
        long longValue3 = ((Long) obj3).longValue();
        long longValue4 = ((Long) obj4).longValue();
        PlayerSession playerSession = this.state;
        PlayQueue playQueue = playerSession.queue;
        Magnet magnet = playQueue.getCurrentItem().magnet;
        Iterable iterable = playQueue.getCurrentItem().alternatives;
        boolean z = playQueue.getCurrentItem().episode != null;
        // Duration in whole seconds, for example 5,400,000 ms gives 5400. A zero or negative
        // result becomes null, so the later steps use fallback divisors.
        int i = (int) (longValue2 / 1000);
        Integer valueOf = Integer.valueOf(i);
        if (i <= 0) {
            valueOf = null;
        }
        // Estimated bytes per second for the current source. Size is divided by the duration when
        // that is at least 300 seconds, otherwise by 2700 for an episode or 6600 for anything
        // else. For example, 1,320,000,000 bytes with no duration and no episode gives 200,000. A
        // missing or non-positive size leaves the estimate null.
        Long bitrateBps = magnet.getSizeBytes();
        if (bitrateBps != null) {
            Long l2 = bitrateBps.longValue() > 0 ? bitrateBps : null;
            if (l2 != null) {
                long longValue5 = bitrateBps.longValue();
                if (valueOf != null) {
                    Integer valueOf2 = valueOf.intValue() >= 300 ? valueOf : null;
                    bitrateBps = Long.valueOf(longValue5 / (valueOf2 != null ? valueOf2.intValue() : z ? 2700 : 6600));
                } else {
                    bitrateBps = Long.valueOf(longValue5 / (z ? 2700 : 6600));
                }
            } else {
                bitrateBps = null;
            }
        }
        TorrentTitleParser torrentTitleParser = TorrentTitleParser.INSTANCE;
        boolean PortugueseAudio = TorrentTitleParser.isPortugueseAudio(magnet);
        ArrayList alternativeSources = new ArrayList();
        for (Object obj5 : iterable) {
            Magnet alternative = (Magnet) obj5;
            boolean z2 = true;
            // Thin means fewer than 5 seeders, with a null count taken as 0, and no live seeder
            // count.
            boolean z3 = ((alternative.getSeeders() != null ? alternative.getSeeders().intValue() : 0) < 5) && alternative.getSeedersLive() == null;
            // Uses the same estimate as the current source, so both rates share one duration and
            // one divisor.
            Long alternativeSize = alternative.getSizeBytes();
            if (alternativeSize != null) {
                Long l3 = alternativeSize.longValue() > 0 ? alternativeSize : null;
                if (l3 != null) {
                    long longValue6 = alternativeSize.longValue();
                    if (valueOf != null) {
                        Integer valueOf3 = valueOf.intValue() >= 300 ? valueOf : null;
                        alternativeSize = Long.valueOf(longValue6 / (valueOf3 != null ? valueOf3.intValue() : z ? 2700 : 6600));
                    } else {
                        alternativeSize = Long.valueOf(longValue6 / (z ? 2700 : 6600));
                    }
                } else {
                    alternativeSize = null;
                }
            }
            // z2 starts true and is cleared only when both rates are known and the alternative's
            // is strictly lower. An unknown size on either side therefore makes the alternative
            // non-viable.
            if ((bitrateBps != null && alternativeSize != null && alternativeSize.longValue() < bitrateBps.longValue()) == true) {
                z2 = false;
            }
            // An alternative is viable only if it is not dead, has no failures, is not thin and is
            // lighter. If the current source has Portuguese audio, the alternative must have it as
            // well.
            if (!alternative.getDead() && alternative.getConsecutiveFailures() == 0 && !z3 && !z2) {
                if (PortugueseAudio) {
                    TorrentTitleParser torrentTitleParser2 = TorrentTitleParser.INSTANCE;
                    if (TorrentTitleParser.isPortugueseAudio(alternative)) {
                        alternativeSources.add(obj5);
                    }
                } else {
                    alternativeSources.add(obj5);
                }
            }
        }
        CounterState cache = this.attemptCounter;
        // The switch path runs only while the counter is below 1 and at least one alternative is
        // viable. Otherwise the source is kept, and the rates are logged after dividing by 1024.
        if (!(((CounterState) cache).getCount() < 1) || alternativeSources.isEmpty()) {
            ConcurrentLinkedDeque concurrentLinkedDeque = AnalyticsBatcher.pending;
            AnalyticsBatcher.track("too_slow_kept", magnet.getTitle(), MapCapacity.mapOf(new Pair("rate_kbps", Long.valueOf(longValue3 / 1024)), new Pair("need_kbps", Long.valueOf(longValue4 / 1024)), new Pair("viable", Integer.valueOf(alternativeSources.size()))), null, 8);
        } else {
            ((CounterState) cache).setCount(((CounterState) cache).getCount() + 1);
            String infoHash = magnet.getInfoHash();
            Set set = this.seenHashes;
            boolean contains = set.contains(infoHash);
            MutableState mutableState = this.slowEvents;
            if (!contains) {
                mutableState.setValue(new FallbackPlay(playQueue, longValue, longValue2));
            }
            PlayQueue removeCurrent = playQueue.removeCurrent();
            // A null result skips the reordering, the too_slow event and the new attempt, although
            // the FallbackPlay may already be set.
            if (removeCurrent != null) {
                MagnetItem oldItem = removeCurrent.getCurrentItem();
                // The next item uses its defaultDuration when the reported duration is not
                // positive.
                Integer valueOf4 = Integer.valueOf(i);
                if (i <= 0) {
                    valueOf4 = null;
                }
                if (valueOf4 == null) {
                    valueOf4 = oldItem.defaultDuration;
                }
                ArrayList sources = oldItem.getSources();
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                for (Object obj6 : sources) {
                    Magnet magnet2 = (Magnet) obj6;
                    Integer num = oldItem.episode;
                    // The measured rate is narrowed to int for the comparison below.
                    int i2 = (int) longValue3;
                    boolean z4 = num != null;
                    Boolean valueOf5 = null;
                    Long estimateRate = SnapshotPolicies.estimateRate(magnet2, valueOf4, z4);
                    if (estimateRate != null) {
                        // A source counts as sustainable when the measured rate is at least 1.3
                        // times its estimate. For example, an estimate of 300,000 needs 390,000 or
                        // more. A null estimate puts the source in the second group.
                        valueOf5 = Boolean.valueOf(i2 >= estimateRate.longValue() * 1.3d);
                    }
                    if (Intrinsics.areEqual(valueOf5, Boolean.TRUE)) {
                        arrayList.add(obj6);
                    } else {
                        arrayList2.add(obj6);
                    }
                }
                ArrayList arrayList3 = new ArrayList(removeCurrent.items);
                // Sustainable sources come first and each group keeps its order; only the current
                // item's slot is replaced, in a copied list.
                arrayList3.set(removeCurrent.index, oldItem.withSources(CollectionsKt.plus(arrayList, arrayList2)));
                removeCurrent = PlayQueue.copy(removeCurrent, arrayList3, 0, null, 6);
            }
            PlayQueue playQueue2 = removeCurrent;
            if (playQueue2 != null) {
                ConcurrentLinkedDeque concurrentLinkedDeque2 = AnalyticsBatcher.pending;
                AnalyticsBatcher.track("too_slow", magnet.getTitle(), MapCapacity.mapOf(new Pair("rate_kbps", Long.valueOf(longValue3 / 1024)), new Pair("need_kbps", Long.valueOf(longValue4 / 1024)), new Pair("position_ms", l)), null, 8);
                // The slow source's report to the catalog (MagnetRefresher) is left out: see the README.
                MutableState mutableState2 = this.playbackState;
                SourceState sourceState = (SourceState) mutableState2.getValue();
                // An exhausted state is replaced by a new IDLE state first, so the tried hash is
                // added to the new state's set and not the old one.
                if (sourceState != null && sourceState.exhausted) {
                    SourceStatus sourceStatus = SourceStatus.IDLE;
                    mutableState2.setValue(new SourceState(sourceStatus));
                }
                SourceState sourceState2 = (SourceState) mutableState2.getValue();
                if (sourceState2 != null) {
                    Set set2 = sourceState2.triedHosts;
                    String infoHash2 = magnet.getInfoHash();
                    Locale locale = Locale.ROOT;
                    // Locale.ROOT keeps lowercasing independent of the device language, so a given
                    // hash always yields the same key.
                    set2.add(infoHash2.toLowerCase(locale));
                }
                // Every item's sources are mapped through a PlayerReadyCallback that holds the
                // viable alternatives before the attempt starts.
                PlayQueue withAlternatives = playQueue2.mapItemSources(new PlayerReadyCallback(4, alternativeSources));
                // Progress is position divided by duration, clamped to 0 to 1, or 0 when the
                // duration is not positive. For example, 1,800,000 of 3,600,000 ms gives 0.5.
                MainScreenHelpers.startPlaybackAttempt(mutableState2, this.statusFlow, this.autoAdvance, this.context, this.positionState, this.settings, set, this.lastError, this.controller, this.scope, this.resolver, cache, mutableState, this.loading, this.nextItem, this.progress, this.buffering, this.bandwidth, this.clock, this.logger, this.trackSelector, this.sessionState, this.catalog, this.pendingState, withAlternatives, longValue, longValue2 > 0 ? RangesKt.coerceIn(((float) longValue) / ((float) longValue2), 0.0f, 1.0f) : 0.0f, false);
            }
        }
        return Unit.INSTANCE;
    }
}

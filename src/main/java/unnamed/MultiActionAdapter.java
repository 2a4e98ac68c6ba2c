/*
 * One adapter class serves as a callback for many interfaces. Each instance holds an integer kind
 * and a target object, and each callback casts the target to the type it needs. invoke(Object),
 * execute and accept switch on kind; every other method casts the target without checking kind, so
 * the constructor's kind and target have to suit the interface the caller uses. Most callbacks
 * only forward to a static helper or to a method on the target. The larger ones run SQLite
 * transactions on a local event store, post a gzipped JSON batch over HttpURLConnection, and turn
 * content committed from a keyboard into a receive-content call.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.media3.session.MediaController;

import com.norlemex.tv.MainActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MultiActionAdapter implements DefaultTrackSelector.TrackInfo.Factory, RequirementsWatcher.Listener, BinarySearchSeeker.SeekTimestampConverter, ValueFunction, FutureFunction, Consumer, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, ListenerSet.Event, ListenerSet.IterationFinishedEvent, TrackModifier, PlayerInvoker, ConsumerEvent {
    /**
     * Selects the branch taken in invoke(Object), execute and accept. The two fixed constructors
     * set 12 and 17.
     */
    public final int kind;
    public final Object target;

    public MultiActionAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Records kind 12 with the extractor source as the target.
     */
    public MultiActionAdapter(ExtractorSource extractorSource, ExtractorConfig extractorConfig) {
        this.kind = 12;
        this.target = extractorSource;
    }

    /**
     * Kind 17 with the function cast to LiteEnum. This cast throws ClassCastException for any
     * other function, and register() depends on the target being a LiteEnum.
     */
    public MultiActionAdapter(ObserverFunction function) {
        this.kind = 17;
        this.target = (LiteEnum) function;
    }

    @Override // unnamed.ConsumerEvent
    public DatabaseHelper createHelper(HelperConfiguration configuration) {
        HelperCallback callback = configuration.callback;
        String name = configuration.name;
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new FrameworkDatabaseHelper((Context) this.target, name, callback, true, true);
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) this.target, i, trackGroup, iArr);
    }

    @Override // androidx.media3.datasource.cache.CacheWriter.ProgressListener
    public final void onProgress(long j, long j2, long j3) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, j, j2, j3);
    }

    @Override // unnamed.TrackModifier
    public final Object modifyTrack(Object obj) {
        return ((FragmentedMp4Extractor) this.target).modifyTrack((Track) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.s((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 13 means the target is a Tracks object. Every other kind treats the target as
        // MediaMetadata.
        switch (this.kind) {
            case 13:
                SimpleBasePlayer.d((Tracks) this.target, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.F((MediaMetadata) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override
    public final boolean isDisabled() {
        int i = MainActivity.initialState;
        // Disabled exactly when the target flag's value is false.
        return !((BooleanFlag) this.target).value;
    }

    @Override
    public Object execute() {
        Object target = this.target;
        // Kinds 20, 21 and 22 each expect a LocalEventStore behind a different wrapper. Every
        // other kind treats the target as a WorkRescheduler.
        switch (this.kind) {
            case 20: {
                LocalEventStore store = (LocalEventStore) (MetricsStorage) target;
                int metricsDefault = MetricsSnapshot.defaultValue;
                // The builder starts with an empty namespace, an empty list of log-source metrics
                // and no window or global metrics. The CursorHandler below fills it from the rows.
                MetricsBuilder builder = new MetricsBuilder();
                builder.window = null;
                builder.logSourceMetrics = new ArrayList<>();
                builder.globalMetrics = null;
                builder.appNamespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                MetricsSnapshot metrics;
                try {
                    // Each dropped-event row, made of log source, reason and count, goes to a
                    // CursorHandler that shares the store, the map and the builder. The value it
                    // produces is the snapshot returned.
                    metrics = (MetricsSnapshot) LocalEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new CursorHandler(store, map, builder, 3));
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction runs in finally. If setTransactionSuccessful was not reached,
                    // SQLite rolls the transaction back.
                    database.endTransaction();
                }
                return metrics;
            }
            case 21: {
                LocalEventStore store = (LocalEventStore) (EventStorage) target;
                // Example: with the clock at 1,000,000 ms and maxAgeMillis at 600,000, the cutoff
                // is 400,000, and only events stamped below 400,000 are affected.
                long cutoff = store.clock.getTime() - store.config.maxAgeMillis;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Old events are counted per transport and recorded as MESSAGE_TOO_OLD drops
                    // before deletion. Because the same args and the same transaction are used,
                    // the recorded drops match the rows that are deleted.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    // The number of rows removed becomes the boxed result of execute.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 22: {
                LocalEventStore store = (LocalEventStore) ((MetricsUploader) target).store;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the dropped counts and stamping the upload time share one
                    // transaction, so either both take effect or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                WorkRescheduler rescheduler = (WorkRescheduler) target;
                // Reads the delivery contexts with TransactionQuery(1) inside a store transaction.
                // It then schedules each context with the arguments 1 and false.
                for (DeliveryContext context : (Iterable<DeliveryContext>) ((LocalEventStore) rescheduler.store).runInTransaction(new TransactionQuery(1))) {
                    rescheduler.scheduler.schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    public UploadResponse send(Object obj) throws IOException {
        UploadRequest request = (UploadRequest) obj;
        UploadClient client = (UploadClient) this.target;
        URL url = request.url;
        new StringBuilder("Making request to: ").append(url);
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30 seconds; the read timeout comes from the client.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(client.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 is returned to the caller together
        // with its Location below.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.3 android/");
        // The header matches the body, which is written through GZIPOutputStream below.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Connection failures while sending the gzipped JSON body map to 500, encoding and other I/O failures to 400.
        try (OutputStream outputStream = connection.getOutputStream();
             GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            ValueHolder encoderHolder = client.encoder;
            LogBatch body = request.body;
            // Resources close in reverse order, gzip first, so the gzip trailer is written before
            // the connection's output stream closes.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            JsonEncoderConfig config = (JsonEncoderConfig) encoderHolder.value;
            JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            context.add(body);
            context.finish();
            // The flush moves the buffered JSON into the gzip stream before the try block closes
            // it; without it the body could be cut short.
            context.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            return new UploadResponse(500, null, 0L);
        } catch (ValueEncodingException | IOException e) {
            return new UploadResponse(400, null, 0L);
        }
        // Reading the response code completes the request.
        int responseCode = connection.getResponseCode();
        connection.getHeaderField("Content-Type");
        connection.getHeaderField("Content-Encoding");
        // Redirect codes skip to the Location branch. Any other code except 200 is returned with
        // no URL and a wait of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new UploadResponse(responseCode, null, 0L);
            }
            try (InputStream inputStream = connection.getInputStream();
                 InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                // Only nextRequestWaitMillis from the parsed body goes into the response.
                long waitMillis = ServerResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                return new UploadResponse(responseCode, null, waitMillis);
            }
        }
        String location = connection.getHeaderField("Location");
        // If the Location header is missing, new URL fails with MalformedURLException, which
        // leaves this method as an IOException.
        return new UploadResponse(responseCode, new URL(location), 0L);
    }

    /**
     * Replaces the shared registered list with the result of merging in the target, under
     * EnumRegistry.LOCK. Concurrent registrations therefore cannot overwrite each other.
     */
    public final void register() {
        LiteEnum liteEnum = (LiteEnum) this.target;
        synchronized (EnumRegistry.LOCK) {
            EnumRegistry.registered = ListOps.merge((List) EnumRegistry.registered, liteEnum);
        }
    }

    /**
     * Media3 state 4 is ended and 3 is ready. Any other state, such as buffering, sets both flows
     * to false.
     */
    public void onPlaybackStateChanged(int state) {
        PlayerStateHolder holder = (PlayerStateHolder) this.target;
        FlowState ended = holder.ended;
        Boolean isEnded = state == 4;
        ended.updateState(null, isEnded);
        Boolean isReady = state == 3;
        FlowState ready = holder.ready;
        ready.updateState(null, isReady);
    }

    public boolean onCommitContent(ValueHolder contentInfo, int flags, Bundle extras) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // On API 25 and above, when flag bit 1 is set, permission is requested first. If that
        // throws, the method returns false and delivers nothing.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoImpl) contentInfo.value).requestPermission();
            } catch (Exception e) {
                return handled;
            }
            Parcelable inputContentInfo = (Parcelable) ((ContentInfoImpl) contentInfo.value).getInputContentInfo();
            // The caller's extras are copied instead of changed before the input content info is
            // added. A null extras gets a new empty bundle.
            if (extras == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The clip is built from the content's description and its single content URI.
        ClipData data = new ClipData(((ContentInfoImpl) contentInfo.value).getDescription(), new ClipData.Item(((ContentInfoImpl) contentInfo.value).getContentUri()));
        ContentInfoImpl info = (ContentInfoImpl) contentInfo.value;
        ContentBuilder builder;
        // API 31 and above use the ValueHolder builder; older versions use the legacy builder,
        // given the same clip and source value 2.
        if (sdkInt >= 31) {
            builder = new ValueHolder(data, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = data;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(extras);
        ReceivedContent content = builder.build();
        // Returns true only when performReceiveContent on the target view returns null.
        if (ViewSupport.performReceiveContent((EditorView) this.target, content) == null) {
            handled = true;
        }
        return handled;
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.target, playerId);
    }

    @Override // androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.a((DownloadManager) this.target, requirementsWatcher, i);
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long j) {
        // Converts a time in microseconds to a FLAC sample number, so the binary search works in
        // sample units.
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    @Override // unnamed.FutureFunction
    public final PendingFuture apply(Object obj) {
        return SimpleBasePlayer.r((PendingFuture) this.target, obj);
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Kind 8 forwards the listener with the MediaController target, and kind 18 forwards cues
        // to the SubtitleExtractor target. Every other kind passes the cues to a CueHandler.
        switch (this.kind) {
            case 8:
                MediaController mediaController = (MediaController) this.target;
                MediaController.a((MediaController.Listener) obj, mediaController);
                return;
            case 18:
                SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
                return;
            default:
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                ((CueHandler) this.target).handleCues(cuesWithTiming);
                return;
        }
    }
}

/*
 * Remuxes a title to HLS and loads it on a Cast device as one suspending step. runWorker is
 * entered first with a fresh continuation. If awaitHlsRemux suspends, runWorker is entered again
 * with the same WorkerContinuation at label 1, carrying the remux's result. Everything needed
 * after that point is kept in the continuation's fields, because the second entry reads them from
 * there. Once the remux is ready, the stream server serves the segment folder, the timeline offset
 * is set to the start position and the playlist is loaded; both the return value and hlsActive
 * report whether the device accepted it.
 */
package unnamed;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import java.io.File;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;

/**
 * CastPreparer's delivery step (performDelivery): the title remuxed to HLS by the bundled ffmpeg
 * from the cast position, the playlist served by the stream server, and loaded on the device with
 * the subtitle (buildWebVttUrl, its cues moved by where the device's timeline starts). Its one
 * suspension, the remux and the wait for its first segment, keeps its state in WorkerContinuation.
 */
public final class CastDelivery {
    private CastDelivery() {
    }

    public static Object runWorker(CastCleanup cleanup, String contentId, CastManager manager, String title,
            String thumbnailUrl, MutableState decision, MutableState selectedTrack, MutableState index,
            MutableState hlsActive, MutableLongState offset, MutableLongState duration, SubtitleSettings settings,
            Releasable releasable, MutableState tracks, MutableState subtitleFile, MutableState served,
            long positionMs, Continuation completion) {
        WorkerContinuation c;
        // A WorkerContinuation whose label has the sign bit set is reused, with that bit cleared
        // to leave the step number; any other completion gets a new WorkerContinuation.
        if (completion instanceof WorkerContinuation && (((WorkerContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            c = (WorkerContinuation) completion;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new WorkerContinuation(completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object ready;
        switch (c.label) {
            case 0:
                ResultKt.throwOnFailure(c.result);
                RemuxDecision plan = (RemuxDecision) decision.getValue();
                // Without a Cast manager or a remux plan nothing starts, and the result is false.
                if (manager == null || plan == null) {
                    return Boolean.FALSE;
                }
                c.cleanup = cleanup;
                c.firstText = contentId;
                c.secondText = title;
                c.thirdText = thumbnailUrl;
                c.castManager = manager;
                c.remuxDecision = plan;
                c.firstState = hlsActive;
                c.secondState = tracks;
                c.thirdState = subtitleFile;
                c.fourthState = served;
                c.firstLongState = offset;
                c.secondLongState = duration;
                c.subtitleSettings = settings;
                c.releasable = releasable;
                c.savedTime = positionMs;
                // The selected audio track is recorded before the remux; only plan mode 2 (REMUX)
                // passes copyAudio as true.
                index.setValue(selectedTrack.getValue());
                c.label = 1;
                ready = CastPreparerParts.awaitHlsRemux(cleanup, positionMs, (Integer) selectedTrack.getValue(), plan.mode == 2, c);
                // If the wait suspends, the caller gets the suspension marker, and this method
                // later resumes at label 1 with the Boolean result.
                if (ready == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(c.result);
                ready = c.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        StreamServer server = PlaybackFlags.INSTANCE.getEngine() != null ? PlaybackFlags.INSTANCE.getEngine().getServer() : null;
        if (!((Boolean) ready) || server == null) {
            return Boolean.FALSE;
        }
        server.rootDir = c.cleanup.segmentDir;
        // Keeps contentId's part before /stream, so base/stream/x gives base/hls/index.m3u8; an id
        // without /stream is used whole as the prefix.
        String url = StringsKt.substringBefore(c.firstText, "/stream", c.firstText) + "/hls/index.m3u8";
        // The device's timeline starts where the remux does.
        c.firstLongState.setLongValue(c.savedTime);
        String vtt = CastPreparerParts.buildWebVttUrl(c.subtitleSettings, c.releasable, c.secondState, c.thirdState, c.firstLongState, c.fourthState);
        // Position 0 is passed because the remuxed stream already begins at savedTime.
        boolean loaded = c.castManager.loadMedia(url, c.secondText, 0L, c.secondLongState.getLongValue(), url, c.thirdText, "application/x-mpegURL", vtt);
        if (!loaded) {
            // A refused load puts the offset back to 0, so the device's timeline is no longer
            // treated as shifted.
            c.firstLongState.setLongValue(0L);
        }
        c.firstState.setValue(loaded);
        return loaded;
    }
}

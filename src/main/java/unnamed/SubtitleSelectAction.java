/*
 * Callback run with a chosen SubtitleOption. It first calls setTitleMuted with false at the
 * captured position and sets busyState to false. It then builds a SubtitleLoadLambda from the
 * option and every captured object, and hands it to the scope. The Compose states are passed by
 * reference, so whatever the task writes lands in the same state objects this action holds.
 * Nothing is loaded inside invoke itself, which returns Unit after handing off the task.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import androidx.media3.exoplayer.ExoPlayer;

import com.norlemex.tv.catalog.CatalogClient;
import com.norlemex.tv.catalog.SubtitleOption;

public final class SubtitleSelectAction implements kotlin.jvm.functions.Function1 {
    public final SubtitleSettings player;
    /**
     * Position passed to setTitleMuted on every invoke.
     */
    public final long positionMs;
    public final CoroutineScope scope;
    public final MutableState busyState;
    public final Context context;
    public final CatalogClient catalog;
    public final StorytellerSettings subtitleSource;
    public final MutableState availableTracks;
    public final MutableState selectedTrack;
    public final MutableState offsetState;
    public final MutableState delayState;
    public final MutableState styleState;
    public final MutableState fontState;
    public final ExoPlayer exoPlayer;
    public final MutableState rangeState;
    public final MutableState errorState;

    public SubtitleSelectAction(SubtitleSettings player, long positionMs, CoroutineScope scope, MutableState busyState,
                                Context context, CatalogClient catalog, StorytellerSettings subtitleSource,
                                MutableState availableTracks, MutableState selectedTrack, MutableState offsetState,
                                MutableState delayState, MutableState styleState, MutableState fontState,
                                ExoPlayer exoPlayer, MutableState rangeState, MutableState errorState) {
        this.player = player;
        this.positionMs = positionMs;
        this.scope = scope;
        this.busyState = busyState;
        this.context = context;
        this.catalog = catalog;
        this.subtitleSource = subtitleSource;
        this.availableTracks = availableTracks;
        this.selectedTrack = selectedTrack;
        this.offsetState = offsetState;
        this.delayState = delayState;
        this.styleState = styleState;
        this.fontState = fontState;
        this.exoPlayer = exoPlayer;
        this.rangeState = rangeState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a SubtitleOption; any other type throws ClassCastException here.
        final SubtitleOption option = (SubtitleOption) obj;

        player.setTitleMuted(positionMs, false);
        // busyState is cleared before the task is built, and the same state object is also given
        // to the task.
        busyState.setValue(false);

        StorytellerSettings subtitleSource = this.subtitleSource;
        MutableState offsetState = this.offsetState;
        MutableState delayState = this.delayState;
        MutableState styleState = this.styleState;
        MutableState fontState = this.fontState;
        ExoPlayer exoPlayer = this.exoPlayer;
        MutableState rangeState = this.rangeState;
        MutableState errorState = this.errorState;

        // The task gets the option, context, catalog, settings, all track and style states, the
        // player and the scope. This lets it both fetch the subtitle and update the UI state.
        SubtitleLoadLambda task = new SubtitleLoadLambda(option, context, catalog, player, subtitleSource, availableTracks, selectedTrack,
                offsetState, delayState, styleState, fontState, scope, exoPlayer, rangeState, errorState,
                busyState, null);

        // Hands the task to scope; invoke always returns Unit regardless of the task's outcome.
        AppHelpers.startCoroutine(scope, null, 0, task, 3);
        return Unit.INSTANCE;
    }
}

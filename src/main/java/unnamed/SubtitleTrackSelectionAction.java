/*
 * Handles a subtitle choice given as a nullable track index. A number selects that player track
 * and makes sure the controller is enabled, while null disables it. Either way the selected and
 * pending subtitle options and the render state are cleared.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.Unit;
import kotlin.collections.EmptyList;

import com.norlemex.tv.catalog.SubtitleOption;

public final class SubtitleTrackSelectionAction implements kotlin.jvm.functions.Function1 {
    public final SubtitleSettings controller;
    public final MutableState hasSubtitleOverride;
    public final ExoPlayer player;
    public final MutableState renderState;
    public final long resumePositionMs;
    public final MutableState selectedSubtitle;
    public final MutableState selectedTrackIndex;
    public final MutableState subtitlesEnabled;
    public final MutableState pendingSubtitle;

    public SubtitleTrackSelectionAction(SubtitleSettings controller, long resumePositionMs, ExoPlayer player, MutableState selectedSubtitle, MutableState subtitlesEnabled, MutableState hasSubtitleOverride, MutableState selectedTrackIndex, MutableState mutableState, MutableState mutableState2) {
        this.controller = controller;
        this.resumePositionMs = resumePositionMs;
        this.player = player;
        this.selectedSubtitle = selectedSubtitle;
        this.subtitlesEnabled = subtitlesEnabled;
        this.hasSubtitleOverride = hasSubtitleOverride;
        this.selectedTrackIndex = selectedTrackIndex;
        this.pendingSubtitle = mutableState;
        this.renderState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        // Must run before selectedSubtitle is cleared below: the flag is true only when no track
        // index was given while a subtitle option was still selected.
        this.controller.setTitleMuted(this.resumePositionMs, num == null && ((SubtitleOption) this.selectedSubtitle.getValue()) != null);
        // The override flag changes only while subtitles are enabled; otherwise it keeps its
        // previous value.
        if (((Boolean) this.subtitlesEnabled.getValue()).booleanValue()) {
            this.hasSubtitleOverride.setValue(Boolean.valueOf(num != null));
        }
        this.selectedTrackIndex.setValue(num);
        this.selectedSubtitle.setValue(null);
        this.pendingSubtitle.setValue(null);
        // Reset to an empty list rather than null, so readers get no cues without a null check.
        this.renderState.setValue(EmptyList.INSTANCE);
        // Each branch calls toggleEnabled only when the current state differs from the wanted one,
        // because toggling blindly would flip a state that is already right.
        if (num != null) {
            PlayerPanelKt.selectTrack(this.player, 3, num.intValue());
            if (!this.controller.isEnabled()) {
                this.controller.toggleEnabled();
            }
        } else if (this.controller.isEnabled()) {
            this.controller.toggleEnabled();
        }
        return Unit.INSTANCE;
    }
}

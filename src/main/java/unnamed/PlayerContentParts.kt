package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExplicitGroupsComposable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import unnamed.castui.CastComposables
import unnamed.castui.Ok

// The first commit's pieces of the player's content that run in the player: the casting
// screen's seek bar restarts through PlaybackStep.

/** The group key of the casting screen's seek bar (its restart group). */
private const val SEEK_BAR_KEY = -1_672_104_817

/**
 * The casting screen's seek bar, under its two names: CastScreens calls it as `zo.j` and
 * PlaybackStep as `StateFactory.collect` (StateFactory is `zo`: its mutableStateOf(value, policy)
 * is `zo.X`), both with (position, duration, buffered, onSeekTo). It draws CastComposables.seekBar
 * in a restart group of its own, whose restart block is the first commit's PlaybackStep: when
 * Compose recomposes the bar alone, PlaybackStep calls it again with the same figures.
 */
@Composable
@NonRestartableComposable
@ExplicitGroupsComposable
internal fun CastSeekBar(position: Long, duration: Long, buffered: Long, onSeekTo: (Any?) -> Unit) {
    val composer = currentComposer
    composer.startRestartGroup(SEEK_BAR_KEY)
    CastComposables.seekBar(position, duration, onSeekTo)
    composer.endRestartGroup()?.updateScope(seekBarRestart(position, duration, buffered, onSeekTo))
}

/** The seek bar's restart block, made outside the composition so that it is not remembered in it. */
private fun seekBarRestart(position: Long, duration: Long, buffered: Long, onSeekTo: (Any?) -> Unit): (Composer, Int) -> Unit =
    { restarted, changed -> PlaybackStep(position, duration, buffered, onSeekTo, 0).g(Ok.wrap(restarted), changed) }

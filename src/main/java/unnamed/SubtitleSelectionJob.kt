/*
 * Runs selectSubtitle with the player, catalog client, settings and shared UI states, passing the
 * first entry of the subtitles state, and then clears the scope flag. The flag is reset in a
 * finally block, so it drops to false whether selection finishes, throws or is cancelled.
 * subtitles.value must hold a List; any other value makes the cast throw before selectSubtitle
 * runs, and the flag is still cleared.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubtitleOption
import kotlinx.coroutines.CoroutineScope

class SubtitleSelectionJob(
    private val subtitles: MutableState<Any?>,
    private val player: Context,
    private val preferences: CatalogClient,
    private val quality: SubtitleSettings,
    private val language: StorytellerSettings,
    private val loading: MutableState<Any?>,
    private val episode: MutableState<Any?>,
    private val title: MutableState<Any?>,
    private val season: MutableState<Any?>,
    private val torrentsLoading: MutableState<Any?>,
    private val qualityOptions: MutableState<Any?>,
    private val coroutineScope: CoroutineScope,
    private val exoPlayer: ExoPlayer,
    private val selectedQuality: MutableState<Any?>,
    private val timeCodeList: MutableState<Any?>,
    private val sharedPreferencesEntry: MutableState<Any?>,
    private val scope: MutableState<Boolean>
) {
    /**
     * Suspends until selectSubtitle completes; the scope flag is never set to true here, only
     * cleared once selection ends.
     */
    suspend fun run() {
        try {
            // Applies the first subtitle option, or none when the list is empty.
            selectSubtitle(
                player,
                preferences,
                quality,
                language,
                loading,
                episode,
                title,
                season,
                torrentsLoading,
                qualityOptions,
                coroutineScope,
                exoPlayer,
                selectedQuality,
                timeCodeList,
                sharedPreferencesEntry,
                (subtitles.value as List<SubtitleOption>).firstOrNull()
            )
        } finally {
            scope.value = false
        }
    }
}

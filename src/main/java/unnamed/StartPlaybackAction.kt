/*
 * Starts playback of one episode through DialogHelper.startPlayback, passing the episode number,
 * the saved resume point and the other constructor values through unchanged.
 */
package unnamed

import com.norlemex.tv.catalog.Episode
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.TitleDetail
import com.norlemex.tv.catalog.CatalogClient
import androidx.compose.runtime.MutableState

internal class StartPlaybackAction(
    private val detail: TitleDetail,
    private val catalog: CatalogClient,
    private val jobQueue: EpisodeSource,
    private val quality: Int,
    private val episode: Episode,
    private val progress: WatchProgress?,
    private val callback: Function3<Any?, Any?, Any?, Unit>,
    private val magnet: Magnet,
    private val settings: RefusedMagnetStore,
    private val onStarted: MutableState<Boolean>
) {
    suspend fun start() {
        val episodeNumber = episode.number
        // Without saved progress, playback starts at position 0 with fraction 0.
        val positionMs = progress?.positionMs ?: 0L
        val fraction = progress?.progress ?: 0f

        // onStarted is written only when startPlayback invokes onDone, and it takes the flag
        // passed there.
        val onDone: (Boolean) -> Unit = { ok -> onStarted.value = ok }
        DialogHelper.startPlayback(
            detail, catalog, jobQueue, quality, episodeNumber, positionMs, fraction, onDone, callback, magnet, settings
        )
    }
}

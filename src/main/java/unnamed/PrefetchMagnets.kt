/*
 * When auto prefetch is on and title detail is present, waits four seconds, then picks candidate
 * magnets for the selected episode or the movie. It hands the preferred ones to the shared player
 * cache to resolve. Nothing is sent if fewer than two candidates remain or the cache is closed.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.TitleDetail
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

class PrefetchMagnets(
    private val autoPrefetch: Boolean,
    private val magnetResolver: (Int?, Int?, List<Magnet>) -> List<Magnet>,
    private val episodeSelection: EpisodeSelection?,
    private val episodeSource: EpisodeSource,
    private val prefetchContext: Context,
    private val titleDetailFlow: MutableState<TitleDetail?>,
    private val fallbackMagnetsFlow: MutableState<List<Magnet>>
) {
    suspend fun run() {
        if (!autoPrefetch) return
        val detail = titleDetailFlow.value ?: return
        // The detail is read before this wait, so a title change during the 4000 ms is not seen.
        delay(4000)
        // Any type other than "movie" needs a selection whose season and episode both exist in
        // detail.seasons; otherwise it returns.
        val magnets = if (detail.type != "movie") {
            val sel = episodeSelection ?: return
            val episode = detail.seasons.firstOrNull { it.number == sel.seasonNumber }
                ?.episodes?.firstOrNull { it.number == sel.episodeNumber } ?: return
            magnetResolver(sel.seasonNumber, episode.number, DialogHelper.episodeList(episode, episodeSource))
        } else magnetResolver(
            null,
            null,
            detail.magnets.ifEmpty { fallbackMagnetsFlow.value }
        )
        if (magnets.size < 2) return
        val magnetCache = PlayerCache.getCache(prefetchContext)
        if (magnetCache.isClosed) return
        val (season, episode) = if (detail.type != "movie")
            episodeSelection?.seasonNumber to episodeSelection?.episodeNumber
        else null to null
        // Failures are ignored, but CancellationException is rethrown so coroutine cancellation
        // still propagates.
        runCatching {
            // Ranked candidates are split by likelyPlayable, and at most four become MagnetLinks
            // tagged with their title, season and episode.
            MagnetOrdering.partitionPreferred(MagnetPlayability.rank(magnets), MagnetPlayability::likelyPlayable).take(4)
                .map { MagnetLink(it.link, MagnetInfo(it.title, season, episode), MagnetLinkDefaults) }
                .let { magnetCache.resolveMagnets(it, 45000L) }
        }.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }
}

/*
 * Starts a torrent stream for a magnet on the IO dispatcher. It picks a stream profile from the
 * magnet's record and from whether more sources remain. Ready and failure notifications reach the
 * two state holders through StateCallback wrappers.
 */
package unnamed

import androidx.compose.runtime.State
import com.norlemex.tv.catalog.Magnet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MagnetResolver(
    private val engine: TorrentEngine,
    private val magnet: Magnet,
    private val request: MagnetItem,
    private val cached: Boolean,
    private val sourceIndex: IntHolder,
    private val sources: State<*>,
    private val timeout: Float,
    private val onReady: StateHolder,
    private val onFailure: StateHolder
) {
    suspend operator fun invoke(): Any? {
        val hash = magnet.infoHash
        val target = StreamTarget(magnet.uri, FileSelector(magnet.fileIndex, request.season, request.episode))
        val priority =
            if (cached) {
                PlaybackDefaults.CACHED_PROFILE
            } else {
                // hasNext is true while the current source index comes before the last entry; with
                // three sources it holds for indexes 0 and 1.
                val hasNext = sourceIndex.value < (sources.value as List<*>).size - 1
                val verifiedSpeed = magnet.verifiedSpeed
                // A magnet with a verified speed and no failures gets the standard profile;
                // otherwise a fallback profile is used only when another source can take over.
                if (verifiedSpeed == null || magnet.failureCount != 0) {
                    if (hasNext) {
                        // The live seeder count takes precedence over the stored count, and zero
                        // seeders selects a dedicated profile instead of FAILOVER.
                        val seeders = magnet.liveSeeders ?: magnet.seeders
                        if (seeders == 0) {
                            StreamProfile(15, true, 20000L)
                        } else {
                            StreamProfile.FAILOVER
                        }
                    } else {
                        StreamProfile.STANDARD
                    }
                } else {
                    StreamProfile.STANDARD
                }
            }
        val readyCallback = StateCallback(26, onReady)
        val failureCallback = StateCallback(27, onFailure)
        val trackers = magnet.trackers
        return withContext(Dispatchers.IO) {
            engine.startStream(hash, target, priority, failureCallback, trackers, timeout, readyCallback)
        }
    }
}

/*
 * Carries out an episode action in one of two modes, chosen by the constructor used. With a hash
 * string, it saves a single watch entry that has zero progress and is tied to that hash. With a
 * title detail, it adds entries for the season's episodes numbered up to the chosen one, skipping
 * those already finished. Each saved or added entry is passed to the callback, and in both modes
 * the counter state is raised by one at the end. Translated labels come from a string table loaded
 * by reflection and cached after the first call.
 */
package unnamed

import com.norlemex.tv.R
import com.norlemex.tv.catalog.Episode
import com.norlemex.tv.catalog.TitleDetail

/**
 * As a () -> Unit, an instance can be passed wherever a no-argument callback is expected; all of
 * its inputs are fixed at construction.
 */
class EpisodeActionTask : () -> Unit {
    /**
     * 0 selects the single hash-entry path; any other value takes the whole-season path.
     */
    private val mode: Int
    private val callback: (WatchProgress) -> Unit
    private val downloadRepository: WatchProgressStore
    private val titleId: Long
    private val seasonNumber: Int
    private val episode: Episode
    private val source: Any  // either String (magnet hash, mode 0) or TitleDetail (mode 1)
    private val progressState: androidx.compose.runtime.MutableState<Int>

    /**
     * Private, so mode and the runtime type of source always match: only the two public
     * constructors call it, pairing 0 with a String and 1 with a TitleDetail.
     */
    private constructor(
        mode: Int,
        callback: (WatchProgress) -> Unit,
        downloadRepository: WatchProgressStore,
        titleId: Long,
        seasonNumber: Int,
        episode: Episode,
        source: Any,
        progressState: androidx.compose.runtime.MutableState<Int>,
    ) {
        this.mode = mode
        this.callback = callback
        this.downloadRepository = downloadRepository
        this.titleId = titleId
        this.seasonNumber = seasonNumber
        this.episode = episode
        this.source = source
        this.progressState = progressState
    }

    constructor(
        callback: (WatchProgress) -> Unit,
        downloadRepository: WatchProgressStore,
        titleId: Long,
        seasonNumber: Int,
        episode: Episode,
        markHash: String,
        progressState: androidx.compose.runtime.MutableState<Int>,
    ) : this(0, callback, downloadRepository, titleId, seasonNumber, episode, markHash, progressState)

    constructor(
        title: TitleDetail,
        seasonNumber: Int,
        episode: Episode,
        downloadRepository: WatchProgressStore,
        titleId: Long,
        callback: (WatchProgress) -> Unit,
        progressState: androidx.compose.runtime.MutableState<Int>,
    ) : this(1, callback, downloadRepository, titleId, seasonNumber, episode, title, progressState)

    override fun invoke() {
        when (mode) {
            0 -> {
                // Position and duration start at 0, and updatedAt is the current wall-clock time
                // in milliseconds.
                val entry = WatchProgress(
                    titleId = titleId,
                    season = seasonNumber,
                    episode = episode.number,
                    positionMs = 0L,
                    durationMs = 0L,
                    magnetHash = source as String,
                    updatedAt = System.currentTimeMillis(),
                )
                downloadRepository.saveEntry(entry)
                callback(entry)
                // Raised only after the entry is saved and handed to the callback, so a reader of
                // this state sees the new value after the save.
                progressState.value = progressState.value + 1
            }
            else -> {
                val title = source as TitleDetail
                // If no season matches seasonNumber, the chain yields null and nothing is added,
                // but the counter below is still raised. Example: choosing episode 3 visits
                // episodes numbered 1, 2 and 3, in the season's list order.
                title.seasons.firstOrNull { it.number == seasonNumber }?.episodes
                    ?.filter { it.number <= episode.number }
                    ?.forEach { ep ->
                        val episodeLabel = "${title.title} · ${localized(R.string.browse_episode_code, seasonNumber, ep.number)}"
                        val existing = downloadRepository.findEntry(titleId, seasonNumber, ep.number)
                        // Only a finished entry is skipped; an unfinished or missing entry still
                        // goes through addEntry.
                        if (existing?.isFinished == true) return@forEach
                        // durationSeconds is converted to milliseconds, and a missing value
                        // becomes 0; for example, 1500 seconds becomes 1,500,000 ms.
                        callback(
                            downloadRepository.addEntry(
                                titleId = titleId,
                                season = seasonNumber,
                                episode = ep.number,
                                durationMs = (ep.durationSeconds ?: 0) * 1000L,
                                label = episodeLabel,
                            ),
                        )
                    }
                progressState.value = progressState.value + 1
            }
        }
    }
}

// Looks up a translated string, loading the JVM string table once on first use.
@Suppress("UNCHECKED_CAST")
private fun localized(id: Int, vararg args: Any?): String {
    // stringLookup is a shared top-level cache. The first call fetches JvmStrings.INSTANCE by
    // reflection and casts it to a two-argument function, and later calls reuse it.
    var strings = stringLookup
    if (strings == null) {
        strings = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null)
            as (Int, Array<out Any?>) -> String
        stringLookup = strings
    }
    // args is passed as the vararg array itself, not spread into separate arguments.
    return strings(id, args)
}

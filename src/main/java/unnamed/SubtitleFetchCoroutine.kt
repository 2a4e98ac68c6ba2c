/*
 * Looks up subtitles for a title in Brazilian and European Portuguese, passing a file hash when it
 * is computed within 25 seconds. The options are ranked by how well each matches the release
 * title. Results go into the given Compose states: availability from the search's configured flag,
 * then the sorted options, then the loading flag.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.SubtitleOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun subtitleFetchCoroutine(
    titleId: String?,
    catalogClient: CatalogClient,
    season: Int?,
    episode: Int?,
    title: String,
    fileName: String,
    fileSize: Long,
    loading: MutableState<Boolean>,
    subtitleAvailable: MutableState<Boolean>,
    subtitleOptions: MutableState<List<SubtitleOption>>
) {
    // A missing or blank title id skips the search and leaves availability and options as they
    // were.
    if (titleId.isNullOrBlank()) {
        loading.value = true
        return
    }

    // A timeout yields a null hash, and the search still runs with it.
    val videoHash = withTimeoutOrNull(25_000) {
        computeBinarySub1Hash(fileName, fileSize)
    }

    val search = withContext(Dispatchers.IO) {
        catalogClient.subtitleSearch(
            titleId = titleId,
            season = season,
            episode = episode,
            languages = "pt-BR,pt-PT",
            videoHash = videoHash
        )
    }
    subtitleAvailable.value = search.configured

    val sortedOptions = if (search.options.isNotEmpty()) {
        val releaseTokens = unnamed.SubtitleScoring.tokenize(title)
        val releaseGroup = unnamed.SubtitleScoring.extractReleaseGroup(title)
        val allSdh = search.options.all { it.hearingImpaired }
        search.options.sortedByDescending { option ->
            unnamed.SubtitleScoring.scoreOptionForTorrent(
                option,
                releaseTokens,
                allSdh,
                releaseGroup
            )
        }
    } else {
        search.options
    }

    subtitleOptions.value = sortedOptions
    loading.value = true
}

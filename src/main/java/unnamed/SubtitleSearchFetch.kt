/*
 * Builds the catalog's subtitle search URL from the base URL and whichever filters are given,
 * fetches it with the client's auth headers and decodes the JSON body into a SubtitleSearch. A
 * CancellationException is thrown again so that coroutine cancellation still propagates, while
 * every other failure falls back to an empty SubtitleSearch.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.wireSerializer
import com.norlemex.tv.catalog.SubtitleSearch
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun CatalogClient.searchSubtitleFetch(
    imdbId: String?,
    tmdbId: Long?,
    query: String?,
    season: Int?,
    episode: Int?,
    languages: String,
    moviehash: String?,
): SubtitleSearch {
    val raw = baseUrl + "/api/v1/subtitles/search"
    val b = raw.toHttpUrl().newBuilder()
    // Filters that are null are left out of the URL, but languages is always sent, even when it is
    // empty; addQueryParameter percent-encodes each value.
    if (imdbId != null) b.addQueryParameter("imdb_id", imdbId)
    if (tmdbId != null) b.addQueryParameter("tmdb_id", tmdbId.toString())
    if (query != null) b.addQueryParameter("q", query)
    if (season != null) b.addQueryParameter("season", season.toString())
    if (episode != null) b.addQueryParameter("episode", episode.toString())
    b.addQueryParameter("languages", languages)
    if (moviehash != null) b.addQueryParameter("moviehash", moviehash)
    val url = b.build().toString()
    // Any failure other than cancellation while fetching or decoding yields an empty result.
    return runCatching {
        // Headers are built inside runCatching, so a failure there also yields the empty result.
        val parser = json
        val headers = buildAuthHeaders()
        val body = fetchText(url, headers)
        parser.decodeFromString(wireSerializer<SubtitleSearch>(), body)
    }
        .onFailure { if (it is CancellationException) throw it }
        .getOrDefault(SubtitleSearch())
}

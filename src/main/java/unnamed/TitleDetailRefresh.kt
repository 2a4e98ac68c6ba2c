/*
 * Loads a title's detail into Compose state, then, for movies, may search again for magnets. A new
 * id clears the shown detail and selection first. The detail is fetched by catalog id, or by TMDB
 * id when the catalog id is not positive. A movie with no preferred-audio magnet, or one that
 * passes the tracker and candidate checks, gets a refresh search. Only magnets with unseen info
 * hashes are appended to refreshedMagnets, and a count message is set.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.TitleDetail

suspend fun refreshTitleDetail(
    titleId: Long,
    id: String,
    client: CatalogClient,
    lastTmdbId: Long?,
    titleDetailStore: TitleDetailStore,
    lastTitleId: MutableState<String?>,
    detail: MutableState<TitleDetail?>,
    selectedIndex: MutableState<Int>,
    detailLoading: MutableState<Boolean>,
    kind: String?,
    detailRefreshing: MutableState<Boolean>,
    refreshedMagnets: MutableState<List<Magnet>>,
    detailRefreshMessage: MutableState<String?>,
    fallbackLoading: MutableState<Boolean>,
    fallbackMagnets: MutableState<List<Magnet>>,
) {
    // Reset only when the title changed since the last run.
    if (lastTitleId.value != id) {
        detail.value = null
        selectedIndex.value = 0
    }
    detailLoading.value = false

    // Positive ids go straight to the catalog; zero or negative ids fall through to the TMDB
    // lookup.
    val d: TitleDetail? = if (titleId > 0) {
        client.fetchTitleDetail(titleId)
    } else {
        // No catalog id: resolve through the TMDB id instead, if there is one.
        val tmdbId = lastTmdbId
        // With neither id the detail becomes null, and no movie branch below runs.
        if (tmdbId == null) null
        else client.fetchTitleDetailFromTmdb(tmdbId, kind ?: "movie")
    }
    detail.value = d
    lastTitleId.value = id

    // Stays true only when no detail came back, so a later run can see the failure.
    detailLoading.value = (d == null)

    // Movies without any preferred magnet: search again and append the magnets not seen yet.
    val cur = d
    if (cur != null && cur.kind == "movie" && cur.magnets.none { TorrentTitleParser.isPortugueseAudio(it) }) {
        detailRefreshing.value = true
        // Info hashes already on the title; e.g. known {a, b} and a search returning a, c gives
        // added [c] and a count of 1.
        val known = cur.magnets.map { it.infoHash }.toSet()
        val searchResp = client.searchMagnets(cur.id, refresh = true, limit = 20)
        val preferred = searchResp.filter { TorrentTitleParser.isPortugueseAudio(it) }
        val added = searchResp.filter { !known.contains(it.infoHash) }
        // Appends rather than replaces, so results from earlier runs stay in the list.
        refreshedMagnets.value = refreshedMagnets.value + added
        detailRefreshing.value = false
        if (added.isNotEmpty()) {
            val count = added.size
            // The string table is looked up reflectively once and then cached.
            var resolver = stringResolver
            if (resolver == null) {
                @Suppress("UNCHECKED_CAST")
                resolver = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
                    .get(null) as (Int, Array<out Any?>) -> String
                stringResolver = resolver
            }
            // The count fills the string's format argument.
            detailRefreshMessage.value = resolver(R.string.browse_detail_new_count, arrayOf<Any?>(count))
        }
        // Returning here keeps the later movie branches from searching a second time.
        return
    }

    // Movies without magnets: load the fallback list.
    if (cur != null && cur.kind == "movie" && cur.magnets.isEmpty()) {
        fallbackLoading.value = true
        fallbackMagnets.value = client.searchMagnets(cur.id)
        fallbackLoading.value = false
        return
    }

    if (cur != null && cur.kind == "movie") {
        val merged = SeedStats.merge(
            titleDetailStore.filterDubbed(cur.id, null, null, cur.magnets)
        )
        // Without good trackers, a Brazilian Portuguese candidate ends the run with no refresh;
        // otherwise the same append-unseen refresh follows.
        val canonical = SeedStats.hasGoodTrackers(merged)
        if (!canonical) {
            val candidates = titleDetailStore.candidatesFor(cur.id, null, null, cur.magnets)
            if (candidates.any { TorrentTitleParser.isBrazilianPortuguese(it) }) {
                return
            }
        }
        detailRefreshing.value = true
        val known = cur.magnets.map { it.infoHash }.toSet()
        val searchResp = client.searchMagnets(cur.id, refresh = true, limit = 20)
        val added = searchResp.filter { !known.contains(it.infoHash) }
        refreshedMagnets.value = refreshedMagnets.value + added
        detailRefreshing.value = false
        if (added.isNotEmpty()) {
            val count = added.size
            var resolver = stringResolver
            if (resolver == null) {
                @Suppress("UNCHECKED_CAST")
                resolver = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
                    .get(null) as (Int, Array<out Any?>) -> String
                stringResolver = resolver
            }
            detailRefreshMessage.value = resolver(R.string.browse_detail_new_count, arrayOf<Any?>(count))
        }
    }
}

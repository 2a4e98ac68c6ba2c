/*
 * Looks up playable magnet sources for a chosen season and episode of a title and turns them into
 * a playback queue that starts at that episode. findMagnets filters the known magnets through
 * RefusedMagnetStore. When that leaves nothing it fetches from CatalogClient, first with a plain
 * fetch and then with an extended one, and stores the results in the caller's magnetsByEpisode
 * map. Each fetch is wrapped in setLoadingEpisode calls. inFlightEpisodeIds is shared by every
 * call, so each episode id gets at most one extended search. isMissingSources then decides whether
 * a "no_sources" event is logged when no queue results.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.TitleDetail
import java.util.Collections

object EpisodeSourceFinder {
    /** Episode ids for which the extended source search has already been started. */
    val inFlightEpisodeIds: MutableSet<Long> = Collections.synchronizedSet(mutableSetOf<Long>())

    /**
     * True when the picked season+episode exists and none of its known
     * magnets pass the any-language filter of [refusedMagnetStore].
     */
    fun isMissingSources(
        detail: TitleDetail,
        season: Int?,
        episode: Int?,
        seasonMagnets: Map<Long, List<Magnet>>,
        refusedMagnetStore: RefusedMagnetStore,
    ): Boolean {
        // A null season or episode means nothing is picked, so nothing counts as missing.
        if (season == null || episode == null) return false
        val target = detail.seasons.firstOrNull { it.number == season }
            ?.episodes?.firstOrNull { it.number == episode }
            ?: return false
        // Duplicates are not removed here because only emptiness of the filtered list matters.
        val all = target.magnets + seasonMagnets[target.id].orEmpty()
        // The loosest filter is always used, so true means even the any-language check leaves no
        // magnet.
        return refusedMagnetStore.filterAnyLanguage(detail.id, season, episode, all).isEmpty()
    }

    /**
     * Makes sure the picked season/episode has magnet sources, fetching them
     * into [magnetsByEpisode] when needed, and builds a playback queue that
     * starts at that episode and runs through the following ones.
     *
     * Returns null when the episode is unknown or has no playable magnet.
     * In the latter case a "no_sources" event is recorded, as long as the
     * playback session did not change meanwhile.
     */
    suspend fun findMagnets(
        catClient: CatalogClient,
        detail: TitleDetail,
        season: Int?,
        episode: Int?,
        magnetsByEpisode: MutableMap<Long, List<Magnet>>,
        setLoadingEpisode: (Long?) -> Unit,
        pickedMagnet: Magnet?,
        refusedMagnetStore: RefusedMagnetStore,
        anyLanguage: Boolean,
    ): PlaybackQueue? {
        if (season == null || episode == null) return null
        val seasonEntry = detail.seasons.firstOrNull { it.number == season } ?: return null
        val target = seasonEntry.episodes.firstOrNull { it.number == episode } ?: return null
        // This is read before any suspending fetch, so the final check can tell whether the
        // session changed while the lookup was running.
        val generation = PlaybackSession.state().generation

        val known = target.magnets + magnetsByEpisode[target.id].orEmpty()
        val usable = if (anyLanguage) {
            refusedMagnetStore.filterAnyLanguage(detail.id, season, episode, known)
        } else {
            refusedMagnetStore.filter(detail.id, season, episode, known)
        }
        // Nothing usable and no magnet picked: run a plain fetch first.
        if (pickedMagnet == null && usable.isEmpty()) {
            setLoadingEpisode(target.id)
            val episodeId = target.id
            // The plain fetch replaces, rather than extends, whatever list was stored for this
            // episode id.
            magnetsByEpisode[episodeId] = catClient.fetchMagnets(detail.id, season, episode)
            setLoadingEpisode(null)
        }

        // Re-read after the possible fetch so the extended-search check sees the fresh results.
        val merged = target.magnets + magnetsByEpisode[target.id].orEmpty()
        // Still nothing usable: run the extended search, once per episode.
        if (pickedMagnet == null && merged.none { MagnetFilter.isUsable(it) } &&
            !inFlightEpisodeIds.contains(target.id)
        ) {
            // The id is marked before the suspending fetch, so a call that arrives while the fetch
            // runs skips it.
            inFlightEpisodeIds.add(target.id)
            setLoadingEpisode(target.id)
            val extra = catClient.fetchMagnets(detail.id, season, episode, true, 20)
            // Only hashes already known are excluded, so duplicates inside extra itself are kept.
            val seen = merged.map { it.infoHash }.toSet()
            val episodeId = target.id
            val current = magnetsByEpisode[target.id].orEmpty()
            // The new entries are appended to the stored list, keeping the plain-fetch results.
            magnetsByEpisode[episodeId] = current + extra.filter { !seen.contains(it.infoHash) }
            setLoadingEpisode(null)
        }

        val seasonNumber: Int = season
        val episodeNumber: Int = episode
        // Example: picking S2E3 with seasons 1 to 3 gives S2E3, S2E4 and the rest of season 2,
        // then all of season 3; season 1 is dropped.
        val upcoming = detail.seasons.sortedBy { it.number }
            .filter { it.number >= seasonNumber }
            .flatMap { seasonItem ->
                seasonItem.episodes.sortedBy { it.number }
                    .filter { seasonItem.number > seasonNumber || it.number >= episodeNumber }
                    .map { Pair(seasonItem.number, it) }
            }

        var queue: PlaybackQueue? = null
        val first = upcoming.firstOrNull()
        if (first != null && first.first == seasonNumber && first.second.number == episodeNumber) {
            val items = ArrayList<QueueItem>()
            val missing = ArrayList<UnavailableEpisode>()
            // Once an episode without sources is met, it and every later one
            // are listed as unavailable.
            var leading = true
            for ((seasonNo, ep) in upcoming) {
                // distinctBy keeps the first occurrence, so an episode's own magnet wins over a
                // fetched one with the same infoHash.
                val candidates = (ep.magnets + magnetsByEpisode[ep.id].orEmpty()).distinctBy { it.infoHash }
                val usableHere = if (anyLanguage) {
                    refusedMagnetStore.filterAnyLanguage(detail.id, seasonNo, ep.number, candidates)
                } else {
                    refusedMagnetStore.filter(detail.id, seasonNo, ep.number, candidates)
                }
                // Only the picked episode is pinned, and the pinned magnet goes first even if the
                // filter would have dropped it.
                val pinned = if (seasonNo == seasonNumber && ep.number == episodeNumber) pickedMagnet else null
                val ordered = if (pinned != null) {
                    listOf(pinned) + MagnetRanker.without(pinned, MagnetRanker.rank(usableHere))
                } else {
                    MagnetRanker.rank(usableHere)
                }
                // Example: if E3 and E4 have usable magnets, E5 has none and E6 has some, the
                // queue holds E3 and E4, and E5 and E6 are listed as missing.
                if (leading && ordered.isNotEmpty()) {
                    val primary = ordered.first()
                    // Entries sharing the primary's infoHash are dropped so no alternative repeats
                    // it.
                    val alternatives = ordered.drop(1).filter { it.infoHash != primary.infoHash }
                    val label = episodeLabel(detail, seasonNo, ep.number)
                    // This is null when the title has no backdrop; otherwise the path is appended
                    // to a fixed image base.
                    val image = detail.backdropPath?.let { "https://image.tmdb.org/t/p/w1280$it" }
                    items.add(
                        QueueItem(
                            primary,
                            label,
                            image,
                            alternatives,
                            detail.id,
                            detail.title,
                            seasonNo,
                            ep.number,
                            pinned != null,
                            ep.runtime ?: detail.runtime,
                            anyLanguage,
                        )
                    )
                    // Skips the unavailable branch, leaving leading true for the next episode.
                    continue
                }
                val label = episodeLabel(detail, seasonNo, ep.number)
                val image = detail.backdropPath?.let { "https://image.tmdb.org/t/p/w1280$it" }
                missing.add(
                    UnavailableEpisode(
                        detail.id,
                        detail.title,
                        seasonNo,
                        ep.number,
                        label,
                        image,
                        ep.runtime ?: detail.runtime,
                    )
                )
                leading = false
            }
            // The queue is null when the picked episode itself has nothing usable; playback starts
            // at index 0.
            queue = if (items.isEmpty()) null else PlaybackQueue(items, 0, missing)
        }

        // Logging needs three conditions: no queue, the same session generation as at the start,
        // and no magnet passing even the any-language filter.
        if (queue == null && generation == PlaybackSession.state().generation &&
            isMissingSources(detail, season, episode, magnetsByEpisode, refusedMagnetStore)
        ) {
            // Counts the combined magnets before deduplication, so a hash present in both lists is
            // counted twice.
            val size = (target.magnets + magnetsByEpisode[target.id].orEmpty()).size
            val message = "no source for " + detail.displayTitle + " S" + season + "E" + episode + " (known=" + size + ")"
            val titleId = detail.id
            val extras = mapOf("known" to size, "any_language" to anyLanguage)
            try {
                // The message is cut to 480 characters, and a title id of zero or below is sent as
                // null.
                EventLog.record(
                    LogEvent(
                        System.currentTimeMillis(),
                        "no_sources",
                        null,
                        null,
                        truncateText(480, message),
                        extras,
                        titleId.takeIf { it > 0L },
                        season,
                        episode,
                    )
                )
            } catch (e: Throwable) {
                // Event logging must never break the source lookup.
            }
        }
        return queue
    }
}

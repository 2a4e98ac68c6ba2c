package unnamed

import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Для тайтлов без resumable-прогресса, у которых последняя запись досмотрена
 * и знает сезон и серию, подгружает детали и кладёт сводку в
 * [CatalogUiState.pagingState]. Не больше 8 тайтлов за вызов, по одному,
 * под withContext(IO); уже известные тайтлы пропускаются.
 */
internal suspend fun loadTitleDetails(progress: List<WatchProgress>, state: CatalogUiState, client: CatalogClient) {
  // Sorting before grouping keeps each title's entries oldest first, so lastOrNull gives the
  // latest entry.
  val byTitle = progress.sortedBy { it.updatedAt }.groupBy { entry -> entry.titleId }
  val titleIds = byTitle.mapNotNull { (titleId, entries) ->
    titleId.takeIf { entries.none(WatchProgress::getResumable) && entries.lastOrNull()?.let { last -> last.season != null && last.episode != null && last.finished } == true }
  }.filter { titleId ->
    state.pagingState.containsKey(titleId).not()
  }

  // At most 8 loads happen per call. Titles left over, or whose detail came back null, stay out of
  // pagingState and are tried again on a later call.
  for (titleId in titleIds.take(8)) {
    val detail = withContext(Dispatchers.IO) {
      client.loadTitleDetail(titleId)
    }
    if (detail != null) {
      // The last season with episodes, and its last episode.
      val season = detail.seasons.lastOrNull { it.episodes.isNotEmpty() }
      state.pagingState[titleId] = LatestEpisode(season?.number, season?.episodes?.lastOrNull()?.number)
    }
  }
}

/** A series' newest episode, as the detail lists it. */
data class LatestEpisode(val season: Int?, val episode: Int?)

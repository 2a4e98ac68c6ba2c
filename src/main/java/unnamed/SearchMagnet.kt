package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet

/**
 * Submits a catalog search keyed by the source's hash and title id, with no season, in the given
 * languages.
 */
internal suspend fun SearchMagnet(repository: CatalogClient, source: Magnet, languages: List<Language>) {
  val hash = source.hash
  val titleId = source.titleId
  repository.submitSearch(
    query = hash,
    season = null,
    titleId = titleId,
    languages = languages,
  )
}

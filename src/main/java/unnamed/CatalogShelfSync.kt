/*
 * Loads catalog shelves concurrently in the given scope and assembles them in a fixed display
 * order. Every request starts before any is awaited, so slow sources overlap. Results are then
 * awaited one by one, and after each one a deduplicated snapshot of the list so far goes to
 * onShelves. Collections are awaited last and appear only in the returned list, never in a
 * published snapshot.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.GenrePick
import com.norlemex.tv.catalog.Shelf
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CatalogShelfSync(
    private val genres: ArrayList<GenrePick>,
    private val includeAll: Boolean,
    private val repository: CatalogClient,
    private val onShelves: (List<Shelf>) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Shelf> {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val recent = scope.async {
            repository.recentMovies(year, live = includeAll)
        }
        val popularMovies = scope.async {
            repository.popularMovies(live = includeAll)
        }
        val popularSeries = scope.async {
            repository.popularSeries(live = includeAll)
        }
        val topRatedMovies = scope.async {
            repository.topRatedMovies(live = includeAll)
        }
        val seriesReleases = scope.async {
            repository.seriesReleases(live = includeAll)
        }
        val collections = scope.async {
            repository.collections()
        }
        // Only the first six genres get a shelf, and each one loads in its own async task.
        val genreShelves = genres
            .take(6)
            .map { genre ->
                scope.async {
                    repository.genreShelf(genre, live = includeAll)
                }
            }

        val sections = ArrayList<Shelf>()

        // Adds the loaded shelf (if any) and publishes the current list after every step.
        suspend fun collectShelf(loader: suspend () -> Shelf?) {
            loader()?.let(sections::add)
            onShelves(ShelfDeduper.dedupeShelves(sections.toList()))
        }

        // Awaiting in this order fixes the shelf order no matter which request finishes first; a
        // null result adds nothing but still republishes the list.
        collectShelf { recent.await() }
        collectShelf { popularMovies.await() }
        for (deferred in genreShelves) {
            collectShelf { deferred.await() }
        }
        collectShelf { popularSeries.await() }
        collectShelf { seriesReleases.await() }
        collectShelf { topRatedMovies.await() }

        val wires = collections.await()

        // These are the slugs already used by loaded shelves, so a collection whose prefixed id
        // matches one is skipped.
        val ids = sections.map { shelf -> shelf.slug }.toMutableSet()
        // A collection needs at least four items, and collections sort by item count descending,
        // then by name; with sizes 10, 4 and 3, the 10-item collection comes first, then the
        // 4-item one, and the 3-item one is dropped.
        return ShelfDeduper.dedupeShelves(
            sections +
                wires
                    .filter { it.items.size >= 4 }
                    .sortedWith(compareBy<Shelf>({ -it.items.size }, { it.name }))
                    .mapNotNull { wire ->
                        val id = "collection-" + wire.slug
                        // ids.add returns false for an id already seen, which also drops a later
                        // collection that shares a slug.
                        if (ids.add(id)) {
                            Shelf(id, wire.name, null, wire.items)
                        } else {
                            null
                        }
                    }
        )
    }
}

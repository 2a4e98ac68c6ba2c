/*
 * Gives the cache at most 8 s of preparation through CachePreparation and goes on whether or not
 * it finished. It then races one RaceRequest per magnet, with 25_000L and 1 as the remaining
 * arguments. The race result is stored in resultRef, or null when the race throws anything other
 * than a cancellation.
 */
package unnamed

import com.norlemex.tv.catalog.Magnet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.withTimeoutOrNull

suspend fun Cache.searchMagnets(
    resultRef: AtomicReference<RaceResult?>,
    magnets: List<Magnet>,
    options: SourceOptions
) {
    withTimeoutOrNull(8000L, CachePreparation(this, null))

    val result = runCatching {
        race(
            magnets.map { m ->
                RaceRequest(
                    m.key,
                    RaceSource(m.link, options.primaryOption, options.secondaryOption),
                    m.name
                )
            },
            25_000L,
            1
        )
    }

    // A cancellation is rethrown instead of being stored as a missing result.
    result.exceptionOrNull()?.let { e ->
        if (e is CancellationException) throw e
    }

    resultRef.set(result.getOrNull())
}

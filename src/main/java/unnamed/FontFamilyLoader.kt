/*
 * Loads async fonts for a FontRequest and exposes the held result as a Compose State. loadFonts
 * walks the fonts in order and loads, through the resolver's cache, only those whose strategy
 * passes CoroutineUtils.isSame against 2, each with a 15-second limit. A success is run through
 * TypefaceUtils.synthesize with the request's synthesis, weight and style. The finally block
 * clears loading and passes onResult the current value with a flag telling whether the coroutine
 * was still active.
 */
package unnamed

import androidx.compose.runtime.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import kotlin.coroutines.coroutineContext

class FontFamilyLoader(
    val fonts: List<ResourceFont>,
    context: Any?,
    val request: FontRequest,
    val fontFamilyResolver: FontLoaderHolder,
    val onResult: ValueChangeHandler,
    val fontScope: FontSource
) : State<Any?> {
    val result = StateFactory.create(context, SnapshotPolicies.standard)
    var loading: Boolean = true

    override val value: Any?
        get() = result.value

    // Keeps the first async font that loads and always reports the outcome.
    suspend fun loadFonts() {
        try {
            val size = fonts.size
            for (index in 0 until size) {
                val font = fonts[index]
                if (CoroutineUtils.isSame(font.strategy, 2)) {
                    val fontResolverEntry = fontFamilyResolver
                    val loaded = fontResolverEntry.loadCached(font, fontScope) {
                        loadFontWithTimeout(font)
                    }
                    if (loaded != null) {
                        result.value = TypefaceUtils.synthesize(
                            request.synthesis,
                            loaded,
                            font,
                            request.weight,
                            request.style
                        )
                        return
                    }
                    // yield lets cancellation and other coroutines run between failed fonts.
                    yield()
                }
            }
        } finally {
            val unchanged = coroutineContext.isActive
            loading = false
            onResult.invoke(ResultWithFlag(result.value, unchanged))
        }
    }

    suspend fun loadFontWithTimeout(font: ResourceFont): Any? {
        return try {
            withTimeoutOrNull(15000L) {
                fontScope.load(font)
            }
        } catch (e: CancellationException) {
            // withTimeoutOrNull turns its own timeout into null; a CancellationException seen
            // while this coroutine is still active counts as a failed load, but real cancellation
            // is rethrown.
            if (!coroutineContext.isActive) {
                throw e
            }
            null
        } catch (e: Exception) {
            // Other errors go to the context's exception handler, if one is present, and the loop
            // moves on to the next font.
            val errorCallback = coroutineContext[CoroutineExceptionHandler]
            errorCallback?.handleException(coroutineContext, IllegalStateException("Unable to load font $font", e))
            null
        }
    }

}

/*
 * Runs a Coil image request for an AsyncImagePainter and turns the result into a painter state.
 * The request is rebuilt with the painter as its target, and any size, scale or precision the
 * caller left undefined is filled in from the painter. The loader then executes it on the
 * immediate main dispatcher, and success or error maps to the matching painter state.
 */
package unnamed

import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Precision
import coil.size.Scale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageRequestResolver(private val painter: AsyncImagePainter) {

    suspend operator fun invoke(request: ImageRequest): AsyncImagePainter.State {
        val imageLoader = painter.imageLoader
        val builder = request.newBuilder()
            .target(PainterTarget(painter))
        if (request.defined.sizeResolver == null) {
            builder.size(PainterTarget(painter))
        }
        if (request.defined.scale == null) {
            val contentScale = painter.contentScale
            // Fit and Inside map to Scale.FIT; any other content scale, such as Crop, maps to
            // Scale.FILL.
            builder.scale(
                if (contentScale != ContentScale.Fit && contentScale != ContentScale.Inside) Scale.FILL
                else Scale.FIT
            )
        }
        // Only an explicitly EXACT precision is kept; anything else, including unset, becomes
        // INEXACT.
        if (request.defined.precision != Precision.EXACT) {
            builder.precision(Precision.INEXACT)
        }
        val updated = builder.build()

        val result = withContext(Dispatchers.Main.immediate) {
            imageLoader.execute(updated)
        }
        // An error result yields a state with a null painter when it carries no drawable.
        return when (result) {
            is SuccessResult -> AsyncImagePainter.State.Success(painter.toPainter(result.drawable), result)
            is ErrorResult -> AsyncImagePainter.State.Error(result.drawable?.let { painter.toPainter(it) }, result)
        }
    }
}

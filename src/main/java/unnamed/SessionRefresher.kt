package unnamed

import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

/**
 * Coil's AsyncImagePainter load step: the painter's image loader executes the request. Each call
 * sends the same request object given at construction.
 */
class SessionRefresher(
    private val repository: AsyncImagePainter,
    private val request: ImageRequest,
) {
    suspend operator fun invoke() = repository.imageLoader.execute(request)
}

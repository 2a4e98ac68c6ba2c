package unnamed

suspend fun carouselLoop(cache: Cache) {
    kotlinx.coroutines.delay(3500)
    while (true) {
        // Wraps back to 0 after the last label; an empty labels list would throw
        // ArithmeticException.
        cache.index = (cache.index + 1) % SearchLines.labels.size
        kotlinx.coroutines.delay(3500)
    }
}

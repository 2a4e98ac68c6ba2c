/*
 * Waits for a first SourceInfo and acts only on types 3 or 4, then follows later pressed,
 * unconsumed events with the same id. While a match stays within the timeout and within touchSlop
 * of the first position, it waits for more events. A match that has moved past the slop in time is
 * consumed if resolver.condition is true, and every later match is consumed too. A timeout, a
 * missing match or a false condition ends it.
 */
package unnamed

class SeekResolver(private val resolver: StreamOwner) {
    suspend fun resolve(scope: ProducerScope2) {
        val seekState = CoroutineUtils.awaitDown(scope, true, LoadPhase.Initial) as SourceInfo
        if (AppHelpers.intEquals(seekState.type, 3) || AppHelpers.intEquals(seekState.type, 4)) {
            val position = seekState.position
            // The size packs width in its high 32 bits and height in its low 32 bits, so
            // 0x0000078000000438 means 1920 by 1080.
            val inside = DownloadEvent.x(position) >= 0.0f &&
                DownloadEvent.x(position) < (scope.host.size shr 32).toInt() &&
                DownloadEvent.y(position) >= 0.0f &&
                DownloadEvent.y(position) < (scope.host.size and 0xFFFFFFFFL).toInt()
            // A point outside those bounds is awaited in Main, unless alwaysInitial is set.
            val seekMode = if (!resolver.alwaysInitial && !inside) LoadPhase.Main else LoadPhase.Initial

            var sourcesState = scope.awaitEvent(seekMode) as PointerEventTracker

            while (true) {
                val list = sourcesState.items as List<*>
                var next: SourceInfo? = null
                for (item in list) {
                    val candidate = item as SourceInfo
                    if (!candidate.isConsumed() && SourceId.matches(candidate.id, seekState.id) && candidate.pressed) {
                        next = candidate
                        break
                    }
                }

                if (next != null) {
                    // With a timeout of 500, a first uptime of 1000 and a next uptime of 1400, the
                    // gap is 400, so the slop check runs. At 1500 the match is dropped.
                    if (next.uptime - seekState.uptime < scope.config().timeoutMillis()) {
                        // Still within the timeout and the slop: wait for the next event
                        if (!(DownloadEvent.distance(DownloadEvent.minus(next.position, seekState.position)) > scope.config().touchSlop())) {
                            sourcesState = scope.awaitEvent(seekMode) as PointerEventTracker
                            continue
                        }
                    } else {
                        next = null
                    }
                }

                // Consuming needs a match that moved beyond touchSlop in time and a true
                // condition. Every other case returns.
                if (next != null && resolver.condition.evaluate() as Boolean) {
                    next.consume()
                    sourcesState = scope.awaitEvent(LoadPhase.Initial) as PointerEventTracker
                    break
                }
                return
            }

            // Stops at the first event batch that has no pressed, unconsumed match.
            while (true) {
                val list = sourcesState.items as List<*>
                var match: SourceInfo? = null
                for (item in list) {
                    val candidate = item as SourceInfo
                    if (!candidate.isConsumed() && SourceId.matches(candidate.id, seekState.id) && candidate.pressed) {
                        match = candidate
                        break
                    }
                }

                if (match == null) return
                match.consume()
                sourcesState = scope.awaitEvent(LoadPhase.Initial) as PointerEventTracker
            }
        }
    }
}

package unnamed

val defaultOptions = CoroutineDispatcher2(3, null, 2)

/** Consumes every pointer until none of them is marked as changed any more. */
suspend fun JobRunner.waitUntilSettled() {
    var r = nextSnapshot()

    while (true) {
        // Every pointer is consumed before the check, and the loop ends on the first snapshot
        // where none changed.
        r.pointers.forEach { it.invoke() }
        // An empty pointer list never counts as changed, so the loop stops after one pass.
        if (r.pointers.any { it.changed }) r = nextSnapshot() else break
    }
}

/** Waits for a snapshot in which no pointer is blocked and returns its first pointer. */
suspend fun JobRunner.collectWithPolicy(loading: Boolean, phase: Phase): TrackedPointer {
    var cat = snapshot(phase)

    while (true) {
        val anyBusy = cat.pointers.any { item ->
            if (loading) item.isBusy || item.hasError || !item.changed else !Analytics.isIdle(item)
        }
        if (!anyBusy) break
        cat = snapshot(phase)
    }
    // The settled snapshot must hold at least one pointer, or this index throws.
    return cat.pointers[0]
}

// bit 0 of flags enables the strict check
suspend fun JobRunner.resolveMain(flags: Int): TrackedPointer =
    collectWithPolicy((flags and 1) != 0, Phase.Main)

suspend fun StreamScope.launchWithDefaults(
    onPress: PressHandler? = null,
    hex: Run,
) {
    runScoped(PressGestureLoop(this, defaultOptions, null, onPress, hex, null))
}

/**
 * Returns the first pointer once all pointers are released, or null when a pointer is
 * busy or leaves the bounds, or gets busy in the final phase.
 */
suspend fun JobRunner.resolveFirst(phase: Phase): TrackedPointer? {
    var r = snapshot(phase)

    while (true) {
        if (r.pointers.all { Analytics.isReleased(it) }) return r.pointers[0]
        if (r.pointers.any { it.isBusy || Analytics.isOutOfBounds(it, layout.size, padding()) }) return null
        // Each round also checks a Final-phase snapshot, and a busy pointer there cancels.
        val final = snapshot(Phase.Final)
        if (final.pointers.any { it.isBusy }) return null
        r = snapshot(phase)
    }
}

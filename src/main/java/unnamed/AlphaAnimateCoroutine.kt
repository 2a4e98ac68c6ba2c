package unnamed

/** Animates the host's animatable to 0f with a spring spec. */
suspend fun animateAlpha(host: AnimationHost) {
    // A new spec is built on every call.
    kX.n(
        host.animatable,
        0f,
        Ir0.N<Float>(400f, 1, 0.5f)
    )
}

package unnamed

suspend fun tickFrames(indicator: FocusNode) {
    Delays.pause(450L)
    val indicator = indicator as CarouselSlider
    while (true) {
        CastScreens.defaultSteps
        // Steps through positions 0 to 3 and wraps, pausing 450 ms between steps.
        indicator.update((indicator.current() + 1) % 4)
        Delays.pause(450L)
    }
}

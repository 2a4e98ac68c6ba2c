/*
 * Waits 450 ms, then keeps stepping the shared int state through 0, 1, 2, 3 and back to 0, pausing
 * 450 ms between steps.
 */
package unnamed

import androidx.compose.runtime.MutableIntState

suspend fun tickFrames(indicator: FocusNode) {
    Delays.pause(450L)
    val indicator = indicator as MutableIntState
    while (true) {
        CastScreens.defaultSteps
        indicator.intValue = (indicator.intValue + 1) % 4
        Delays.pause(450L)
    }
}

package unnamed

/** What RemoteUiComponents compares a remembered value with: nothing is remembered yet (Composer.K()). */
class EmptyMarker private constructor() {
    companion object {
        @JvmField
        val INSTANCE = EmptyMarker()
    }
}

package unnamed

/** What RemoteUiComponents compares a remembered value with: nothing is remembered yet (Composer.K()). */
class EmptyMarker private constructor() {
    companion object {
        @JvmField
        val INSTANCE = EmptyMarker()

        /** What a composer's own rememberedValue() gives when nothing is remembered (AccountFormContent compares with it). */
        @JvmField
        val EMPTY: Any = androidx.compose.runtime.Composer.Empty
    }
}

package unnamed

/** Compose's Composer.Companion as RemoteUiComponents names it: its EMPTY is what Composer.K() gives when nothing is remembered. */
object ComposerCompanion {
    @JvmField
    val EMPTY: EmptyMarker = EmptyMarker.INSTANCE
}

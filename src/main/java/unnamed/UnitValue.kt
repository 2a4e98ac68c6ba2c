package unnamed

/** A key that never changes (an effect that runs once), as RemoteUiComponents names it (UnitValue.INSTANCE). */
object UnitValue

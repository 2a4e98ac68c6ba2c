package unnamed;

/** WatchProgressStore's companion object, which holds nothing but its constants. */
public final class ProgressStoreCompanion {
}

package unnamed;

/** ProfileStore's companion object, which holds nothing but its constants. */
public final class ProfileStoreCompanion {
}

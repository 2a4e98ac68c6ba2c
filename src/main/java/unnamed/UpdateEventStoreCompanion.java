package unnamed;

/** UpdateEventStore's companion object, which holds nothing but its constants. */
public final class UpdateEventStoreCompanion {
}

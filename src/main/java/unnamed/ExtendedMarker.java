/*
 * Marker interface that adds nothing to Callback2, so implementers can be told apart by type.
 */
package unnamed;

public interface ExtendedMarker extends Callback2 {}

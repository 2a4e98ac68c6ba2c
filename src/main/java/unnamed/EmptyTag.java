/*
 * Marker implementation of TagType with no state or behaviour.
 */
package unnamed;

public final class EmptyTag implements TagType {

}

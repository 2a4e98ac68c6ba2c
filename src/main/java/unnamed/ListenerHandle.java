/*
 * Subtype of Handle that adds no members of its own.
 */
package unnamed;

public interface ListenerHandle extends Handle {
}

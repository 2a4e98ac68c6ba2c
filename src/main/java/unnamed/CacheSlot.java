/*
 * Mutable record of public fields with no behavior of its own.
 */
package unnamed;

public final class CacheSlot {
    public Object value;
    public bB computation;

    public CastItem scope;
    public boolean invalidated;

    public boolean retained;

    public BooleanState state;
}

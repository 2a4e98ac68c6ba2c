package unnamed;

/**
 * Holds a value tagged with its owning scope and an index; only the value can change later.
 */
public final class IndexedValue {
    public final RecomposeScope owner;
    public final int index;
    public Object value;

    public IndexedValue(RecomposeScope owner, int index, Object value) {
        this.owner = owner;
        this.index = index;
        this.value = value;
    }
}

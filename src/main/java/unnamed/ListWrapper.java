/*
 * Exposes a ListSource through AbstractIndexedList, reading each element from the source on every
 * get.
 */
package unnamed;

public final class ListWrapper extends AbstractIndexedList {
    public final ListSource list;
    public ListWrapper(int offsetConstant, ListSource list) {
        // The superclass receives the size the source reports at construction time.
        super(list.size(), offsetConstant);
        this.list = list;
    }

    @Override
    public final Object get(int index) {
        return list.get(index);
    }
}

/*
 * Creates, merges and assigns snapshot records; merge receives previous, current and applied
 * records.
 */
package unnamed;

public interface StateReducer {

    SnapshotRecord create();

    SnapshotRecord merge(SnapshotRecord previous, SnapshotRecord current, SnapshotRecord applied);

    void assign(SnapshotRecord record);
}

/*
 * Snapshot record holding one value: create copies it into a new record, and assign copies another
 * record's value in.
 */
package unnamed

import androidx.compose.runtime.snapshots.StateRecord

class MutableStateRecord(
    var value: Any?
) : StateRecord() {
    override fun assign(value: StateRecord) {
        this.value = (value as MutableStateRecord).value
    }

    override fun create(): StateRecord {
        return MutableStateRecord(this.value)
    }
}

/*
 * A snapshot state record for one float: assign copies another record's value, and create makes a
 * copy of this one.
 */
package unnamed

import androidx.compose.runtime.snapshots.StateRecord

class FloatStateRecord(var value: Float) : StateRecord() {
    override fun assign(value: StateRecord) {
        this.value = (value as FloatStateRecord).value
    }

    override fun create() = FloatStateRecord(value)
}

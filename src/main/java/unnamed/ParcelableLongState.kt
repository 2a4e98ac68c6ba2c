/*
 * Holds a long in a chain of SnapshotLongState records, headed by valueRecord, and writes it to a
 * Parcel. Reads and toString resolve a record from that head. A write does work only when the
 * value changes: the record lookup and assignment run while holding the Ri0.b lock, and a further
 * call follows outside it.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ParcelableLongState(initial: Long) : SnapshotStateBase(), Parcelable, LongValueState, OV<Long>, MagnetFlow {

    var valueRecord: SnapshotLongState = SnapshotLongState(initial).also { record ->
        // When created inside a snapshot, also link a second record with id 1
        if (Ri0.a.get() != null) {
            val older: yk0 = SnapshotLongState(initial)
            older.a = 1
            record.b = older
        }
    }

    override var value: Long
        get() = currentValue()
        set(v) = updateValue(v)

    override fun policy(): StatePolicy = DefaultPolicy.standard

    override fun describeContents(): Int = 0

    override fun firstRecord(): yk0 = valueRecord

    override fun mergeRecords(previous: yk0, current: yk0, applied: yk0): yk0? {
        val currentRecord = current as SnapshotLongState
        val appliedRecord = applied as SnapshotLongState
        // A merge keeps current only when current and applied hold the same long, and returns null
        // otherwise.
        return if (currentRecord.value == appliedRecord.value) current else null
    }

    override fun prependRecord(record: yk0?) {
        valueRecord = record as SnapshotLongState
    }

    fun currentValue(): Long =
        (Ri0.u(valueRecord as SnapshotLongState, this) as SnapshotLongState).value

    fun updateValue(newValue: Long) {
        val current = Ri0.i(valueRecord) as SnapshotLongState
        // Setting the value it already holds returns here without taking the lock.
        if (current.value != newValue) {
            val head = valueRecord
            val snapshot: SnapshotMutation
            synchronized(Ri0.b) {
                snapshot = Ri0.k()
                val writable = Ri0.p(head as SnapshotLongState, this, snapshot, current) as SnapshotLongState
                writable.value = newValue
            }
            // Runs after the synchronized block ends, with the snapshot taken inside it.
            Ri0.o(snapshot, this)
        }
    }

    override fun toString(): String =
        "MutableLongState(value=${(Ri0.i(valueRecord) as SnapshotLongState).value})@${hashCode()}"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the current long is written, and flags are ignored.
        parcel.writeLong(currentValue())
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(15)
    }
}

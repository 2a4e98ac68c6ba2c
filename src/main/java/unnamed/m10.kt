/*
 * Holds one float in a Ti0 record b and exposes it through h, i, getValue and setValue, with the
 * reads and writes going through Ri0 calls. Parcelling writes only the current float, and CREATOR
 * comes from d2(13).
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class m10(f : Float)
    : xk0(), Parcelable, Wi0, OV, pk0
{
    var b : Ti0

    override fun b(): Yi0 = y80.o

    override fun c(): yk0 = b

    override fun describeContents(): Int {
        return 0
    }

    override fun e(yk: yk0, yk1: yk0, yk2: yk0): yk0?
    {
        return if ((yk1 as Ti0).c == (yk2 as Ti0).c) yk1
        else null
    }

    // When Ri0.a holds a value, a second Ti0 with a set to 1 is chained on as ti.b.
    init
    {
        val ti = Ti0(f)
        if (Ri0.a.get() != null) {
            val record: yk0 = Ti0(f)
            record.a = 1
            ti.b = record
        }
        b = ti
    }

    override fun g(yk: yk0) {
        b = yk as Ti0
    }

    override fun getValue(): Any = h()

    fun h(): Float = (Ri0.u(b, this) as Ti0).c

    // Does nothing when the float is unchanged. Otherwise the write happens while holding the
    // Ri0.b lock, and Ri0.o runs after the lock is released.
    fun i(c: Float) {
        val ti = Ri0.i(b) as Ti0
        if (ti.c != c) {
            val record = b
            val snapshot = synchronized(Ri0.b) {
                val current = Ri0.k()
                (Ri0.p(record, this, current, ti) as Ti0).c = c
                current
            }
            Ri0.o(snapshot, this)
        }
    }

    override fun setValue(value: Any?)
    {
        i((value as Number).toFloat())
    }

    override fun toString(): String = "MutableFloatState(value=${
        (Ri0.i(b) as Ti0).c}" +
            ")@${hashCode()}"


    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeFloat(h())
    }

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<m10> = d2(13)
    }
}

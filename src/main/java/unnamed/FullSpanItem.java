/*
 * Parcelable record of a position, a gap direction, a flag and per-span gaps. writeToParcel writes
 * the position, the direction and the flag as 1 or 0, then either the array length followed by its
 * values or a single 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {
    public static final Parcelable.Creator<FullSpanItem> CREATOR = new ParcelCreator(20);
    public int mGapDir;
    public int mPosition;
    public boolean mHasUnwantedGapAfter;
    public int[] mGapPerSpan;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        return "FullSpanItem{mPosition=" + this.mPosition + ", mGapDir=" + this.mGapDir + ", mHasUnwantedGapAfter=" + this.mHasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.mGapPerSpan) + '}';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.mPosition);
        parcel.writeInt(this.mGapDir);
        parcel.writeInt(this.mHasUnwantedGapAfter ? 1 : 0);
        int[] gaps = this.mGapPerSpan;
        // A null array and an empty one write the same single 0.
        if (gaps == null || gaps.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(gaps.length);
            parcel.writeIntArray(this.mGapPerSpan);
        }
    }
}

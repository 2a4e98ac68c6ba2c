/*
 * Parcelable key built around one int index, with equality, hash and text form all derived from
 * that index alone. Writing to a parcel stores only the int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DefaultLazyKey implements Parcelable {
    public static final Parcelable.Creator<DefaultLazyKey> CREATOR = new ParcelCreator(2);
    public final int index;

    public DefaultLazyKey(int i) {
        this.index = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DefaultLazyKey && this.index == ((DefaultLazyKey) obj).index;
    }

    @Override
    public int hashCode() {
        // The hash is the index itself, so equal keys hash alike; e.g. index 7 hashes to 7 and
        // prints as DefaultLazyKey(index=7).
        return this.index;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DefaultLazyKey(index=");
        sb.append(this.index);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.index);
    }
}

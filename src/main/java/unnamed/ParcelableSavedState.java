/*
 * Saved-state object that writes one nested Parcelable after the superclass's data. The Parcel
 * constructor reads it back in the same order. CREATOR rebuilds instances from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSavedState extends SavedStateBase {
    
    public static final Parcelable.Creator<ParcelableSavedState> CREATOR = new SavedStateCreator(2);
    
    public Parcelable parcelable;
    
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written right after the superclass fields, so the reading constructor must read it
        // immediately after calling super.
        parcel.writeParcelable(this.parcelable, 0);
    }
    
    public ParcelableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // With no loader supplied, the class loader of the named recyclerview class is used to
        // unparcel the nested value.
        this.parcelable = parcel.readParcelable(classLoader == null ? androidx.recyclerview.widget.e.class.getClassLoader() : classLoader);
    }
    
    /**
     * This form leaves parcelable null until it is assigned.
     */
    public ParcelableSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}

/*
 * Saved view state that adds a checked flag to the superclass state. The flag is written as one
 * byte after the parent's data and read back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedCheckState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedCheckState> CREATOR = new StateCreator(1);
    public boolean checked;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public SavedCheckState(Parcelable superState) {
        super(superState);
    }

    public SavedCheckState(Parcel source) {
        super(source);
        // This read must come after super(source) and match the single byte written by
        // writeToParcel; any nonzero value counts as checked.
        this.checked = source.readByte() != 0;
    }
}

package unnamed;

import com.norlemex.tv.catalog.Profile;

import kotlin.jvm.functions.Function1;

/**
 * Returns a copy of a profile with one index moved by offset and wrapped into range. Mode 0 sets
 * an index into ProfileHelper.choices(); any other mode rotates the color index among 6 values.
 */
public final class ProfileUpdater implements Function1<Profile, Profile> {
    public final int mode;
    public final int offset;

    /**
     * The arguments come as offset then mode, the reverse of the field order.
     */
    public ProfileUpdater(int offset, int mode) {
        this.mode = mode;
        this.offset = offset;
    }

    @Override
    public final Profile invoke(Profile value) {
        switch (this.mode) {
            case 0:
                Profile profile = (Profile) value;
                ProfileHelper.INSTANCE.getClass();
                int size = ProfileHelper.choices().size();
                // An empty choices list makes this a division by zero and throws
                // ArithmeticException.
                int index = this.offset % size;
                // Wraps a negative remainder back into [0, size)
                return Profile.copyWith(profile, null, 0, null, index + (((index ^ size) & ((-index) | index)) >> 31 & size), false, null, false, 479);
            default:
                Profile profile2 = (Profile) value;
                // For example, color 5 with offset 2 gives 7 % 6 = 1, and color 0 with offset -1
                // wraps to 5.
                int colorIndex = (profile2.getColorIndex() + this.offset) % 6;
                return Profile.copyWith(profile2, null, colorIndex + (((colorIndex ^ 6) & ((-colorIndex) | colorIndex)) >> 31 & 6), null, 0, false, null, false, 507);
        }
    }
}

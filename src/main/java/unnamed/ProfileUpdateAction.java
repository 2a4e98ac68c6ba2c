/*
 * Kind 0 returns a Profile copy carrying this value. Other kinds store the value as the only
 * element of the active profile list and commit it.
 */
package unnamed;

import com.norlemex.tv.catalog.Profile;

import java.util.Collections;

public final class ProfileUpdateAction implements ValueChangeHandler
{
	public final int kind;
    public final String value;

    public ProfileUpdateAction(String value, int kind) {
		this.kind=kind;
		this.value=value;
	}

    @Override
    public final Object invoke(Object marker) {
        switch(this.kind) {
			case 0: {
				Profile p = (Profile) marker;
				// Only the third argument carries this value; the other arguments and 503 are
				// passed to copy as they stand.
				return Profile.copy(p, null, 0, this.value, 0, false, null, false, 503);
			}

			default: {
				PreferenceEditor editor = (PreferenceEditor) marker;

				PropertyRef[] activeProfileId = ProfilePrefs.properties;

				// The active profile entry is replaced by a one-element list, which is then
				// committed through ProfilePrefs.
				editor.putList(ProfileKeys.ACTIVE_PROFILE, Collections.singletonList(this.value));

				ProfilePrefs.commit(editor);
				return UnitValue.INSTANCE;
			}
		}
    }
}

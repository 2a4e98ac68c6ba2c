/*
 * Keeps the stored profile list and the active profile in Compose snapshot state, backed by the
 * SharedPreferences file storyteller.profiles. The constructor loads the encoded list, then
 * resolves the active profile. setStoredProfiles updates state and persists the encoded list,
 * while saveActiveProfile persists only the active id. setActiveProfile changes state alone, so
 * selectProfile pairs it with saveActiveProfile. updateProfile rewrites matching profiles and
 * keeps the active profile in step with the new list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlemex.tv.catalog.Profile;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class ProfileStore {
    public static final int $stable;

    private static final ProfileStoreCompanion Companion = new ProfileStoreCompanion();

    @Deprecated
    public static final String KEY_ACTIVE = "active";

    @Deprecated
    public static final String KEY_PROFILES = "profiles";

    private final SharedPreferences prefs;
    private final MutableState storedProfilesState;
    private final MutableState activeProfileState;

    static {
        $stable = 8;
    }

    public ProfileStore(Context context) {
        List stored;
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("storyteller.profiles", 0);
        ProfileHelper.INSTANCE.getClass();
        stored = ProfileHelper.parseProfiles(this.prefs.getString("profiles", null));
        // With structural equality, setting a list or profile equal to the current one does not
        // count as a state change.
        SnapshotMutationPolicy snapshotPolicies = SnapshotStateKt.structuralEqualityPolicy();
        MutableState storedState = SnapshotStateKt.mutableStateOf(stored, snapshotPolicies);

        this.storedProfilesState = storedState;
        String string = this.prefs.getString("active", null);

        // Searches for the saved active id. A missing or stale id finds no match.
        Iterator profile = getStoredProfiles().iterator();
        Object object = null;
        while (true) {
            if (!profile.hasNext()) {
                break;
            }
            Object next = profile.next();
            if (Intrinsics.areEqual(((Profile) next).getId(), string)) {
                object = next;
                break;
            }
        }
        Profile profile3 = (Profile) object;
        EmptyList emptyList = EmptyList.INSTANCE;
        // Fallback order is the profile with the saved id, then the first stored profile, then a
        // Principal profile created from 0L that is neither stored nor persisted.
        if (profile3 == null && (profile3 = (Profile) CollectionsKt.firstOrNull(getStoredProfiles())) == null) {
            ProfileHelper.INSTANCE.getClass();
            profile3 = ProfileHelper.createProfile(0L, "Principal", emptyList);
        }
        MutableState mutableState = SnapshotStateKt.mutableStateOf(profile3, snapshotPolicies);
        this.activeProfileState = mutableState;

        // When storage holds no profiles, a Principal profile built from the current time is
        // stored, made active and persisted, replacing the placeholder chosen above.
        if (getStoredProfiles().isEmpty()) {
            ProfileHelper.INSTANCE.getClass();
            Profile invoke = ProfileHelper.createProfile(System.currentTimeMillis(), "Principal", emptyList);
            setStoredProfiles(Collections.singletonList(invoke));
            // The list is a singleton, so its last element is the profile just created.
            setActiveProfile((Profile) CollectionsKt.last(getStoredProfiles()));
            saveActiveProfile();
        }
    }


    /**
     * Returns the first profile with a matching id. When none matches, including a null id that no
     * profile has, it returns the active profile instead.
     */
    public final Profile findProfile(String str) {
        Object obj = null;
        for (Object obj2 : getStoredProfiles()) {
            if (Intrinsics.areEqual(((Profile) obj2).getId(), str)) {
                obj = obj2;
                break;
            }
        }
        Profile profile = (Profile) obj;
        if (profile == null) {
            profile = getActiveProfile();
        }
        return profile;
    }

    public final Profile getActiveProfile() {
        return (Profile) activeProfileState.getValue();
    }


    public final List<Profile> getStoredProfiles() {
        return (List) storedProfilesState.getValue();
    }


    public final void saveActiveProfile() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_ACTIVE, getActiveProfile().getId());
        // apply queues the write to disk without waiting for it.
        edit.apply();
    }

    /**
     * Changes state only. The id is persisted only when saveActiveProfile is called afterwards.
     */
    public final void setActiveProfile(Profile profile) {
        activeProfileState.setValue(profile);
    }

    /**
     * An unknown id is ignored. A match is made active and its id persisted.
     */
    public final void selectProfile(String str) {

        Object obj = null;
        for (Object obj2 : getStoredProfiles()) {
            if (Intrinsics.areEqual(((Profile) obj2).getId(), str)) {
                obj = obj2;
                break;
            }
        }
        Profile profile = (Profile) obj;
        if (profile == null) {
            return;
        }
        setActiveProfile(profile);
        saveActiveProfile();
    }

    public final void setStoredProfiles(List list) {
        // State is updated before the encoded list is written with apply.
        storedProfilesState.setValue(list);
        SharedPreferences.Editor edit = prefs.edit();
        ProfileHelper.INSTANCE.getClass();
        edit.putString(KEY_PROFILES, ProfileHelper.encodeProfiles(list)).apply();
    }


    /**
     * Builds a new list in which each profile with a matching id is replaced by the result of
     * function1, including every duplicate. If the active profile has that id, it is looked up
     * again in the saved list. When function1 changed the id, that lookup finds nothing and
     * NoSuchElementException is thrown after the list has already been saved.
     */
    public final void updateProfile(String str, Function1<? super Profile, Profile> function1) {

        Iterable<Profile> list = getStoredProfiles();
        // The capacity is the source size, or 10 when the source is not a Collection.
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Profile profile : list) {
            if (Intrinsics.areEqual(profile.getId(), str)) {
                profile = (Profile) function1.invoke(profile);
            }
            arrayList.add(profile);
        }
        setStoredProfiles(arrayList);
        if (Intrinsics.areEqual(getActiveProfile().getId(), str)) {
            Iterator<Profile> it = getStoredProfiles().iterator();
            Object next = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Profile next2 = it.next();
                if (Intrinsics.areEqual(next2.getId(), str)) {
                    next = next2;
                    break;
                }
            }
            Profile profile2 = (Profile) next;
            if (profile2 == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            setActiveProfile(profile2);
        }
    }
}

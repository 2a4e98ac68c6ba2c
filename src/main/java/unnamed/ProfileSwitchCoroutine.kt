/*
 * Passes the stored profile matching the invitation's id to ensureActiveProfile, then clears the
 * savingPhoto flag and calls profileListRefreshed.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.Profile

internal suspend fun switchProfile(profileRepository: ProfileRepository, profileStore: ProfileStore, invitation: Profile, profileListRefreshed: () -> Unit, savingPhoto: MutableState<Boolean>) {
    profileRepository.ensureActiveProfile(profileStore.findProfile(invitation.id))

    savingPhoto.value = false
    profileListRefreshed()
}

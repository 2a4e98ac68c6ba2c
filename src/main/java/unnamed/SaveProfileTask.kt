/*
 * Writes the edited form fields into a stored profile and saves it. The target is the given
 * profile or, when none is given, one found by the entered name. Each field goes to profileStore
 * as a separate change keyed by that profile's id, and the resulting profile is passed to
 * saveProfile. Afterwards savingState is cleared: success calls navigator, and failure sets a
 * localized save-failed message.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.Profile

class SaveProfileTask(
    val profile: Profile?,
    val repository: ProfileRepository,
    val profileStore: ProfileStore,
    val navigator: () -> Unit,
    val nameState: MutableState<String>,
    val downloadLimit: MutableIntState,
    val uploadLimit: MutableIntState,
    val enabledFlag: MutableState<Boolean>,
    val tagsState: MutableState<List<String>>,
    val savingState: MutableState<Boolean>,
    val errorMessage: MutableState<String>,
) {

    suspend fun run() {
        // With no profile given, the name typed in the form picks the target.
        val target = profile ?: repository.findProfile(nameState.value)
        // The name change is applied only when an existing profile is being edited.
        if (profile != null) {
            profileStore.update(target.id, ProfileChange(nameState.value, profileStore, target.id, 9))
        }
        profileStore.update(target.id, LimitChange(downloadLimit.intValue, 0))
        // The upload limit is stored relative to the profile's current offset: a field value of 50
        // with offset 10 stores 40.
        val currentUpload = uploadLimit.intValue - profileStore.profile(target.id).offset
        profileStore.update(target.id, LimitChange(currentUpload, 1))
        profileStore.update(target.id, FlagChange(enabledFlag.value))
        profileStore.update(target.id, ListChange(0, tagsState.value))
        val profileData = profileStore.profile(target.id)
        val ok = repository.saveProfile(profileData)
        // Cleared before either outcome, so the form leaves its saving state both on success and
        // on failure.
        savingState.value = false
        if (ok) {
            navigator()
        } else {
            // The localized string provider is looked up once and cached.
            var strings = stringResolver
            if (strings == null) {
                strings = ReflectionHelper.getStaticField(
                    "com.norlemex.tv.i18n.JvmStrings",
                    "INSTANCE",
                    null,
                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                    2,
                ) as (Int, Array<out Any?>) -> String
                stringResolver = strings
            }
            errorMessage.value = strings(
                R.string.account_profiles_save_failed,
                arrayOfNulls<Any>(0),
            )
        }
    }
}

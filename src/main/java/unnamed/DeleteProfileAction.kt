/*
 * Removes a profile through the repository and clears the loading flag. Depending on the removal
 * outcome, it then calls onDone or stores a localized error message in the error state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.Profile

internal class DeleteProfileAction(
    private val repository: ProfileRepository,
    private val profile: Profile,
    private val onDone: () -> Unit,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
) {
    suspend fun run() {
        val result = repository.removeProfile(profile)
        // The flag is cleared before branching, so every outcome, including failure, ends the
        // loading state.
        loading.value = false
        when (result) {
            RemoveOutcome.REMOVED -> onDone()
            // Removing the only remaining profile is reported separately from a general failure.
            RemoveOutcome.LAST_ONE -> error.value = jvmString(R.string.account_profiles_last_one)
            RemoveOutcome.FAILED -> error.value = jvmString(R.string.account_profiles_delete_failed)
        }
    }

    // The string table is the JvmStrings singleton, resolved once by reflection and cached.
    @Suppress("UNCHECKED_CAST")
    private fun jvmString(id: Int): String {
        // After the first call the cached lookup is reused, so reflection runs only while the
        // holder is still null.
        var lookup = JvmStringsHolder.lookup
        if (lookup == null) {
            lookup = Class.forName("com.norlemex.tv.i18n.JvmStrings")
                .getField("INSTANCE")
                .get(null) as (Int, Array<out Any?>) -> String
            JvmStringsHolder.lookup = lookup
        }
        // No format arguments are passed, only the string id.
        return lookup(id, arrayOf())
    }
}

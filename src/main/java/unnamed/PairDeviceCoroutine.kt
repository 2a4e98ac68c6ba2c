package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.Catalog
import com.norlemex.tv.catalog.PairResponse
import com.norlemex.tv.catalog.Profile
import com.norlemex.tv.catalog.pairDevice
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
internal fun pairDeviceBlock(
    repository: Catalog,
    onMessage: (String) -> Unit,
    profileStore: ProfileStore,
    profile: Profile,
    progressSync: ProgressSync,
    watchlistSync: WatchlistSync,
    codeState: MutableState<String>,
    loadingState: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = pair@{
    val code = codeState.value
    val res: PairResponse? = repository.pairDevice(code)
    // A null response means the code was rejected. Loading stops, the invalid-code message is
    // shown, and the profile and the entered code are left unchanged.
    if (res == null) {
        loadingState.value = false
        // The string lookup is resolved once by reflection and cached in Strings.lookup, and later
        // calls reuse it.
        var strings = Strings.lookup
        if (strings == null) {
            strings = Reflection.staticField(
                "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                2
            ) as (Int, Array<out Any?>) -> String
            Strings.lookup = strings
        }
        onMessage(strings(R.string.account_profiles_code_invalid, arrayOf<Any?>()))
        return@pair
    }
    // The returned viewer id is stored on the profile before any sync runs.
    profileStore.updateProfile(profile.id, ProfilePatch(res.viewerId, 0))
    // Drop the stored progress timestamp so the next pull starts from scratch
    progressSync.prefs.edit().remove("progress_since." + progressSync.profileKey).apply()
    progressSync.pullRemote()
    progressSync.pushLocal()
    watchlistSync.syncWatchlist()
    loadingState.value = false
    // The code field is cleared only after a successful pairing and all syncs; on failure the
    // typed code stays.
    codeState.value = ""
    var strings = Strings.lookup
    if (strings == null) {
        strings = Reflection.staticField(
            "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
            "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
            2
        ) as (Int, Array<out Any?>) -> String
        Strings.lookup = strings
    }
    onMessage(strings(R.string.account_profiles_paired, arrayOf<Any?>()))
}

package com.norlemex.tv.catalog

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.HttpUrl.Companion.toHttpUrl
import unnamed.ProfilePatch
import unnamed.ProfileStore
import unnamed.ProgressSync
import unnamed.ReflectionHelper
import unnamed.stringResolver
import unnamed.WatchlistSync
import unnamed.pushLocal

/**
 * Returns null on any failure, whether a bad URL, a failed request or an undecodable reply.
 */
suspend fun CatalogClient.pairDevice(code: String): PairResponse? {
    return runCatching {
        val url = "$baseUrl/api/v1/me/pair".toHttpUrl().newBuilder().build().toString()
        val body = json.encodeToString(wireSerializer<PairRequest>(), PairRequest(code))
        val raw = executeRequest("POST", url, body)
        json.decodeFromString(wireSerializer<PairResponse>(), raw)
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}

/**
 * Pairing this device's [profile] with another profile by its code: the code's viewer id goes on the
 * local profile, the progress cursor is dropped, and progress and the watchlist are synced again.
 */
@Suppress("UNCHECKED_CAST")
internal fun pairDeviceBlock(
    repository: CatalogClient,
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
        // The string lookup is resolved once by reflection and cached in stringResolver, and later
        // calls reuse it.
        var strings = stringResolver
        if (strings == null) {
            strings = ReflectionHelper.getStaticField(
                "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                2
            ) as (Int, Array<out Any?>) -> String
            stringResolver = strings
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
    var strings = stringResolver
    if (strings == null) {
        strings = ReflectionHelper.getStaticField(
            "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
            "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
            2
        ) as (Int, Array<out Any?>) -> String
        stringResolver = strings
    }
    onMessage(strings(R.string.account_profiles_paired, arrayOf<Any?>()))
}

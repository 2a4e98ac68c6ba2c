package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.ProfileWire
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Joins for the profile, progress and session-sync files: names that they call and that stand in
// the build under others.

/**
 * The signed-in session as the profile and sync code asks it: whether an account is signed in,
 * who it is, and [track], the sign-in sink's six arguments that store a new session
 * (DeviceInfo.update).
 */
object AnalyticsTracker {
    fun isSignedIn(): Boolean = DeviceInfo.isSignedIn

    /** Calls to the account's own endpoints are made only while signed in. */
    fun isEnabled(): Boolean = DeviceInfo.isSignedIn

    fun currentAccount(): DeviceInfo.Session? = DeviceInfo.session

    fun track(accessToken: String, refreshToken: String, expiresIn: Int, userId: String?, userName: String?, remember: Boolean) =
        DeviceInfo.update(accessToken, refreshToken, expiresIn, userId, userName, remember)
}

/** The account's display name, as the profile code reads it. */
fun DeviceInfo.Session.displayName(): String? = userName

/** The account the client signs its calls with. */
fun CatalogClient.getAccount(): DeviceInfo? = account

/** One server profile row, as ProfileHelper.reconcileProfiles merges it into the stored ones. */
data class ProfileCandidate(
    val id: String,
    val name: String?,
    val avatarIndex: Int,
    val colorIndex: Int,
    val kids: Boolean,
    val genres: List<String>,
    val onboarded: Boolean,
) {
    val viewerId: String get() = id
    val isKids: Boolean get() = kids
    val preferredGenres: List<String> get() = genres
    val isOnboarded: Boolean get() = onboarded
}

/** invokeCatalogCall as a block for withContext: the call's outcome with its HTTP status. */
fun <T> ApiResultCoroutine(api: CatalogClient, call: suspend () -> T, continuation: Any?): suspend CoroutineScope.() -> CallResult<T> =
    { invokeCatalogCall(api, call) }

/** The server's address joined with an API path. */
fun resolveUrl(base: String, path: String): String = base + path

/** Runs one call; null when it fails in any way. */
suspend fun <T> CatalogClient.runHttpBlock(block: suspend () -> T): T? =
    runCatching { block() }.onFailure { if (it is CancellationException) throw it }.getOrNull()

/** Runs FetchProfiles; null when it fails. */
suspend fun CatalogClient.runHttpBlock(fetch: FetchProfiles): List<ProfileWire>? =
    runCatching { fetch.invoke() }.onFailure { if (it is CancellationException) throw it }.getOrNull()

/** A plain GET's body, as ParentalPinFetcher reads it. */
suspend fun CatalogClient.fetchBody(url: String): String = fetchText(url)

/** A new profile put before the stored ones. */
operator fun com.norlemex.tv.catalog.Profile.plus(rest: List<com.norlemex.tv.catalog.Profile>): List<com.norlemex.tv.catalog.Profile> =
    listOf(this) + rest

/** The string table's cache under the names that the profile files use: the one stringResolver holds. */
object JvmStringsHolder {
    var lookup: ((Int, Array<out Any?>) -> String)?
        get() = stringResolver
        set(value) {
            stringResolver = value
        }
}

/** The same cache, as EpisodeActionTask names it. */
var stringLookup: ((Int, Array<out Any?>) -> String)?
    get() = stringResolver
    set(value) {
        stringResolver = value
    }

/** The profile change that pairing makes: the paired profile's viewer id ([kind] 0). */
@Suppress("UNUSED_PARAMETER")
fun ProfilePatch(viewerId: String, kind: Int): (com.norlemex.tv.catalog.Profile) -> com.norlemex.tv.catalog.Profile =
    { it.copy(viewerId = viewerId) }

/** Sends every local entry that isn't only marked (seedPending). */
suspend fun ProgressSync.pushLocal() = seedPending()

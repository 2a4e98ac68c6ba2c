/*
 * Keeps profiles in ProfileStore in step with the server's profiles reached through CatalogClient.
 * Fetched rows become ProfileCandidate values, ProfileHelper.reconcileProfiles merges them with
 * stored profiles, and the active profile is reset from the merge. Server-issued viewerIds from
 * create calls are written back onto stored profiles. A null from runHttpBlock counts as failure,
 * while ApiResultCoroutine calls run on Dispatchers.IO and yield success, error or empty outcomes.
 */
package unnamed

import com.norlemex.tv.catalog.AdoptProfileCoroutine
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.CreateProfileCoroutine
import com.norlemex.tv.catalog.Profile
import com.norlemex.tv.catalog.ProfileWire
import com.norlemex.tv.catalog.UpdateProfileCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileRepository(
    val api: CatalogClient,
    val session: AnalyticsTracker,
    val store: ProfileStore,
    val priority: (Profile) -> Int,
) {

    /**
     * Signed out or a failed fetch gives false; an empty server list still gives true.
     */
    suspend fun loadProfiles(): Boolean {
        if (!session.isSignedIn()) return false
        val remoteProfiles = api.runHttpBlock(FetchProfiles(api, null)) ?: return false
        syncProfiles(remoteProfiles)
        return true
    }

    fun syncProfiles(rows: List<ProfileWire>) {
        val serverProfiles = rows.map { row ->
            ProfileCandidate(
                id = row.viewerId,
                name = row.displayName,
                avatarIndex = row.avatarIndex,
                colorIndex = row.colorIndex,
                kids = row.isKids,
                genres = row.preferredGenres,
                onboarded = row.onboarded,
            )
        }
        // An empty server list never replaces the stored profiles.
        if (serverProfiles.isEmpty()) return

        val merged = ProfileHelper.reconcileProfiles(
            store.getStoredProfiles(),
            ArrayList(serverProfiles),
            System.currentTimeMillis(),
        )
        store.setStoredProfiles(merged)

        // Keeps the previously active profile if its id survived the merge, else takes the last
        // merged entry.
        val activeProfile = merged.firstOrNull { it.id == store.getActiveProfile().id } ?: merged.last()
        store.setActiveProfile(activeProfile)
        store.saveActiveProfile()
    }

    /**
     * Signed out counts as valid. A 404 means the server lacks this viewerId, so the profile is
     * recreated via updateProfile; other errors and an empty outcome give false.
     */
    suspend fun validateRemote(profile: Profile): Boolean {
        if (!session.isSignedIn()) return true
        val update = UpdateProfileCoroutine(
            api,
            profile.viewerId,
            profile.name,
            profile.avatarIndex,
            profile.colorIndex,
            profile.kids,
            profile.preferredGenres,
            profile.onboarded,
            null,
        )
        return when (val outcome = withContext(Dispatchers.IO, ApiResultCoroutine(api, update, null))) {
            is SuccessResult -> true
            is ErrorResult -> {
                if (outcome.code == 404) updateProfile(profile) else false
            }
            EmptyResult -> false
        }
    }

    /**
     * Creates the profile on the server and rebinds the stored profile to the returned viewerId; a
     * failed create leaves the store untouched.
     */
    suspend fun updateProfile(profile: Profile): Boolean {
        val row = api.runHttpBlock(
            CreateProfileCoroutine(
                api,
                profile.name,
                profile.avatarIndex,
                profile.colorIndex,
                profile.kids,
                profile.onboarded,
                null,
            )
        ) ?: return false

        val newViewerId = row.viewerId
        store.updateProfile(profile.id) {
            it.copy(viewerId = newViewerId)
        }

        // Genres follow in a genres-only update on the new id; its outcome is ignored, so true is
        // returned regardless.
        if (profile.preferredGenres.isNotEmpty()) {
            val update = UpdateProfileCoroutine(
                api,
                newViewerId,
                null,
                null,
                null,
                null,
                profile.preferredGenres,
                null,
                null,
            )
            withContext(Dispatchers.IO, ApiResultCoroutine(api, update, null))
        }
        return true
    }

    suspend fun removeProfile(profile: Profile): RemoveOutcome {
        val stored = store.getStoredProfiles()
        // A sole stored profile is never removed, and an unknown id is reported the same way,
        // before the server is asked, so that both keep it.
        if (stored.size <= 1 || stored.isEmpty()) return RemoveOutcome.LAST_ONE
        if (stored.none { it.id == profile.id }) return RemoveOutcome.LAST_ONE

        // Signed in, the server delete runs first: a 404 triggers a refetch and keeps the profile
        // (LAST_ONE) if the server still lists its viewerId; other errors, an empty outcome or a
        // failed refetch give FAILED.
        if (session.isSignedIn()) {
            val delete = DeleteProfileCoroutine(null, api, profile.viewerId)
            when (val outcome = withContext(Dispatchers.IO, ApiResultCoroutine(api, delete, null))) {
                is SuccessResult -> Unit
                is ErrorResult -> {
                    if (outcome.code != 404) return RemoveOutcome.FAILED
                    val remoteProfiles = api.runHttpBlock(FetchProfiles(api, null)) ?: return RemoveOutcome.FAILED
                    if (remoteProfiles.isNotEmpty() && remoteProfiles.any { it.viewerId == profile.viewerId }) {
                        return RemoveOutcome.LAST_ONE
                    }
                }
                EmptyResult -> return RemoveOutcome.FAILED
            }
        }

        val nextProfiles = stored.filter { it.id != profile.id }
        store.setStoredProfiles(nextProfiles)
        // A removed active profile hands over to the last remaining stored profile.
        if (store.getActiveProfile().id == profile.id) {
            store.selectProfile(store.getStoredProfiles().last().id)
        }
        return RemoveOutcome.REMOVED
    }

    suspend fun reconcileProfiles() {
        if (!session.isSignedIn()) return
        val stored = store.getStoredProfiles()
        val remoteProfiles = api.runHttpBlock(FetchProfiles(api, null)) ?: return
        // With no server profiles, a stored profile that looks customized (positive priority, a
        // non-Principal name, or a non-zero avatar or color) is preferred, else the first stored
        // one; an empty store ends here.
        if (remoteProfiles.isEmpty()) {
            val fallback = stored.firstOrNull {
                priority(it) > 0 || it.name.trim() != "Principal" || it.avatarIndex != 0 || it.colorIndex != 0
            }
                ?: stored.firstOrNull()
                ?: return
            ensureActiveProfile(fallback)
            return
        }

        val serverProfiles = remoteProfiles.map { row ->
            ProfileCandidate(
                id = row.viewerId,
                name = row.displayName,
                avatarIndex = row.avatarIndex,
                colorIndex = row.colorIndex,
                kids = row.isKids,
                genres = row.preferredGenres,
                onboarded = row.onboarded,
            )
        }

        // Account display name trimmed and cut to 24 characters, or Principal when empty or
        // absent; "  Ana  " becomes "Ana".
        val reference = session.currentAccount()?.displayName()?.trim().orEmpty().take(24).ifEmpty { "Principal" }
        // Server names are compared trimmed and ignoring case; with no match the first server
        // profile is the target.
        val target = serverProfiles.firstOrNull { it.name?.trim().equals(reference, ignoreCase = true) }
            ?: serverProfiles.firstOrNull()

        if (target != null) {
            // Every stored profile is pointed at the target's viewerId before merging, so all
            // share one server id.
            for (profile in stored) {
                if (profile.viewerId != target.id) {
                    val targetId = target.id
                    store.updateProfile(profile.id) { it.copy(viewerId = targetId) }
                }
            }
        }

        syncProfiles(remoteProfiles)
    }

    /**
     * Renames the stored profile to the account-derived default name, asks the server to adopt the
     * re-read copy, and reloads profiles on success.
     */
    suspend fun ensureActiveProfile(profile: Profile) {
        val defaultName = session.currentAccount()?.displayName()?.trim().orEmpty().take(24).ifEmpty { "Principal" }
        store.updateProfile(profile.id) { it.copy(name = defaultName) }
        val updated = store.findProfile(profile.id)
        if (checkProfile(updated)) loadProfiles()
    }

    suspend fun checkProfile(profile: Profile): Boolean {
        val result = api.runHttpBlock(
            AdoptProfileCoroutine(
                api,
                profile.viewerId,
                profile.name,
                profile.avatarIndex,
                profile.colorIndex,
                null,
            )
        )
        if (result == null) {
            // Shortened id is computed but not used
            profile.viewerId.take(8)
            return false
        }
        return true
    }

    /**
     * Prepends a new local profile to the store. Signed out or on a failed create, that local copy
     * is returned; otherwise the server viewerId is stored and the stored copy is returned.
     */
    suspend fun refreshProfile(name: String): Profile {
        val existing = store.getStoredProfiles()
        val created = ProfileHelper.createProfile(System.currentTimeMillis(), name, existing)
        store.setStoredProfiles(created + store.getStoredProfiles())
        if (!session.isSignedIn()) return created
        val row = api.runHttpBlock(
            CreateProfileCoroutine(
                api,
                created.name,
                created.avatarIndex,
                created.colorIndex,
                created.kids,
                true,
                null,
            )
        ) ?: return created

        store.updateProfile(created.id) { it.copy(viewerId = row.viewerId) }
        return store.getStoredProfiles().first { it.id == created.id }
    }
}

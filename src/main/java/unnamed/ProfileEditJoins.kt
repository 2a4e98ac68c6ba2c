package unnamed

import com.norlemex.tv.catalog.Profile

// The profile editor's steps as SaveProfileTask calls them, on ProfileStore and ProfileRepository.

/** A profile that the editor has no row for yet is made under the typed name (here and on the server). */
suspend fun ProfileRepository.findProfile(name: String): Profile = refreshProfile(name)

/** Sends the edited profile to the server (made again there when the server lost it). */
suspend fun ProfileRepository.saveProfile(profile: Profile): Boolean = validateRemote(profile)

fun ProfileStore.update(id: String, change: (Profile) -> Profile) = updateProfile(id, change)

fun ProfileStore.profile(id: String): Profile = findProfile(id)

/** The colour, which the editor's colour step counts from. */
val Profile.offset: Int get() = colorIndex

/** The avatar ([mode] 0) or the colour (1) step: ProfileUpdater. */
fun LimitChange(offset: Int, mode: Int): (Profile) -> Profile = ProfileUpdater(offset, mode)::invoke

/**
 * The typed name, trimmed, cut to 24 and numbered when blank, as ProfileHelper.resolveName makes
 * it against the store's other profiles ([kind] 9 of the editor's changes).
 */
@Suppress("UNUSED_PARAMETER")
fun ProfileChange(name: String, store: ProfileStore, id: String, kind: Int): (Profile) -> Profile =
    { p -> p.copy(name = ProfileHelper.resolveName(name, store.getStoredProfiles().filter { it.id != id })) }

/** The kids limit. */
fun FlagChange(kids: Boolean): (Profile) -> Profile = { it.copy(kids = kids) }

/** The onboarding's genre picks ([kind] 0). */
@Suppress("UNUSED_PARAMETER")
fun ListChange(kind: Int, genres: List<String>): (Profile) -> Profile = { it.copy(preferredGenres = genres) }

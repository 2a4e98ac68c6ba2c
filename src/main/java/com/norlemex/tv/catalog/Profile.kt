package com.norlemex.tv.catalog

import kotlinx.serialization.Serializable

/**
 * A viewer profile as this device keeps it (ProfileStore, JSON in "storyteller.profiles"): the
 * local [id], the server's [viewerId] that progress, watchlist and updates are kept under, the
 * avatar and colour picks, the kids limit, the onboarding's genre picks and whether that step is
 * done.
 */
@Serializable
data class Profile(
    val id: String,
    val name: String,
    val colorIndex: Int,
    val viewerId: String,
    val createdAt: Long,
    val avatarIndex: Int = 0,
    val kids: Boolean = false,
    val preferredGenres: List<String> = emptyList(),
    val onboarded: Boolean = true,
) {
    companion object {
        /**
         * The copy that the Java callers make: each bit of [mask] keeps a field as it is (bit 1
         * the name, 2 the colour, 3 the viewer id, 5 the avatar, 6 kids, 7 the genres, 8
         * onboarded); the id and the creation time always stay.
         */
        @JvmStatic
        fun copy(
            p: Profile, name: String?, colorIndex: Int, viewerId: String?, avatarIndex: Int, kids: Boolean,
            preferredGenres: List<String>?, onboarded: Boolean, mask: Int,
        ): Profile = p.copy(
            name = if (mask and 2 != 0) p.name else name!!,
            colorIndex = if (mask and 4 != 0) p.colorIndex else colorIndex,
            viewerId = if (mask and 8 != 0) p.viewerId else viewerId!!,
            avatarIndex = if (mask and 32 != 0) p.avatarIndex else avatarIndex,
            kids = if (mask and 64 != 0) p.kids else kids,
            preferredGenres = if (mask and 128 != 0) p.preferredGenres else preferredGenres!!,
            onboarded = if (mask and 256 != 0) p.onboarded else onboarded,
        )

        /** The same copy, under the name ProfileUpdater calls. */
        @JvmStatic
        fun copyWith(
            p: Profile, name: String?, colorIndex: Int, viewerId: String?, avatarIndex: Int, kids: Boolean,
            preferredGenres: List<String>?, onboarded: Boolean, mask: Int,
        ): Profile = copy(p, name, colorIndex, viewerId, avatarIndex, kids, preferredGenres, onboarded, mask)
    }
}

package com.norlemex.tv.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** POST body for a new profile. The keys are those of [ProfilePatchRequest]; a null onboarded is left out. */
@Serializable
data class ProfileCreateRequest(
    @SerialName("display_name") val displayName: String,
    @SerialName("avatar_index") val avatarIndex: Int,
    @SerialName("color_index") val colorIndex: Int,
    @SerialName("is_kids") val kids: Boolean,
    val onboarded: Boolean? = null,
)

package com.norlemex.tv.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** POST body that takes over an existing viewer id as a profile of the account. */
@Serializable
data class ProfileAdoptRequest(
    @SerialName("viewer_id") val viewerId: String,
    @SerialName("display_name") val displayName: String,
    @SerialName("avatar_index") val avatarIndex: Int,
    @SerialName("color_index") val colorIndex: Int,
)

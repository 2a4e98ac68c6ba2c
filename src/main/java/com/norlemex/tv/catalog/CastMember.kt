package com.norlemex.tv.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One entry of [TitleDetail.getCast]: the name, the part played, and a photo to show when set. */
@Serializable
data class CastMember(
    val name: String,
    val role: String? = null,
    @SerialName("photo_url") val photoUrl: String? = null,
)

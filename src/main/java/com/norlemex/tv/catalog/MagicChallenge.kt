package com.norlemex.tv.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Reply of a magic-link start: where the code went and how long it stays valid. */
@Serializable
data class MagicChallenge(
    val email: String? = null,
    @SerialName("expires_in") val expiresIn: Int? = null,
)

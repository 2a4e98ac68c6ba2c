package com.norlemex.tv.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reply of a sign-in (password login or magic-link verify): the token pair, as in [TokenPairWire],
 * and the account it belongs to.
 */
@Serializable
data class AuthSession(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("expires_in") val expiresIn: Int = 900,
    val user: UserWire? = null,
)

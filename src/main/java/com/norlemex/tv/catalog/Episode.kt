package com.norlemex.tv.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One episode of a [Season]. id and number must be present; the rest default when absent, and
 * magnets to an empty list, as in [TitleDetail].
 */
@Serializable
data class Episode(
    val id: Long,
    val number: Int,
    val title: String? = null,
    @SerialName("duration_seconds") val durationSeconds: Int? = null,
    val magnets: List<Magnet> = emptyList(),
)

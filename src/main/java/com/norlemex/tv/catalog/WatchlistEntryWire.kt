package com.norlemex.tv.catalog

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One item of [WatchlistResponse]: the title id, when it was added, and its summary when sent. */
@Serializable
data class WatchlistEntryWire(
    @SerialName("title_id") val titleId: Long,
    @SerialName("added_at") val addedAt: String? = null,
    val title: TitleSummary? = null,
)

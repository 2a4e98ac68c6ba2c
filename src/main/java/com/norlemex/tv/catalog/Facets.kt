package com.norlemex.tv.catalog

import kotlinx.serialization.Serializable

/** Catalog filter facets. An empty Facets() is what a failed load leaves in place. */
@Serializable
data class Facets(
    val genres: List<Genre> = emptyList(),
) {
    @Serializable
    data class Genre(val id: Int, val name: String)
}

package com.norlemex.tv.catalog

/** The catalog client under the name the playback report uses. */
typealias Catalog = CatalogClient

/** The catalog client under the name the detail's play start uses. */
typealias CatalogRepository = CatalogClient

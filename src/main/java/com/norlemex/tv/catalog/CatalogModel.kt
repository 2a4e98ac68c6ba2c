package com.norlemex.tv.catalog

/** The catalog's client under the name that the provider page (ProviderSectionUi) takes it by. */
typealias CatalogModel = CatalogClient

package com.norlemex.tv.torrent

import com.norlemex.tv.catalog.CatalogClient
import unnamed.AnalyticsBatcher

/*
 * Calls of the torrent area under the names that its files use; they import them from here, so
 * that like-named declarations of other areas don't clash.
 */

/** A request to the catalog server with the app's headers; the answer's body. */
suspend fun CatalogClient.sendRequest(method: String, url: String, body: String?): String =
    executeRequest(method, url, body)

/** The engine's events go to the app's analytics (TorrentStreamStarter calls it Analytics.event). */
fun AnalyticsBatcher.event(
    name: String,
    label: String? = null,
    properties: Map<String, Any?> = emptyMap(),
    infoHash: String? = null,
) = track(name, label, properties, infoHash)

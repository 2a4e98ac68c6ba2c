package com.norlemex.tv.catalog

/** One watchlist change made on this device: [titleId] put on the watchlist, or taken off it. */
data class WatchEntry(val titleId: Long, val inWatchlist: Boolean)

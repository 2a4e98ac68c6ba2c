/*
 * Checks PeerCache's JSON store on a temp file. addPeers merges a torrent's peers newest first
 * under the lower-cased hash and keeps twelve. Entries older than a day are dropped, and only the
 * 300 newest are kept. An unreadable file reads as empty.
 */
package com.norlemex.tv.torrent

import java.io.File
import java.nio.file.Files
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.PeerCache

/** The peer cache keeps a torrent's newest peers, and forgets the old and the many. */
class PeerCacheTest {
    private val file = File(Files.createTempDirectory("peers").toFile(), "peer_cache.json")

    private fun peers(store: JSONObject, hash: String): List<String> =
        store.getJSONObject(hash).getJSONArray("peers").let { a -> (0 until a.length()).map { a.getString(it) } }

    @Test
    fun newPeersComeFirstAndTwelveAreKept() {
        val cache = PeerCache(file)
        cache.addPeers("ABCDEF", ArrayList((1..8).map { "10.0.0.$it:6881" }))
        cache.addPeers("abcdef", arrayListOf("10.0.1.1:6881", "10.0.0.3:6881", "10.0.1.2:6881"))
        val again = PeerCache(file).readStore()
        assertEquals(
            listOf("10.0.1.1:6881", "10.0.0.3:6881", "10.0.1.2:6881") + listOf(1, 2, 4, 5, 6, 7, 8).map { "10.0.0.$it:6881" },
            peers(again, "abcdef"),
        )
        // Eleven new peers plus the ten stored make 21, and the twelve kept are the eleven new
        // ones followed by 10.0.1.1.
        cache.addPeers("abcdef", ArrayList((20..30).map { "10.0.2.$it:6881" }))
        val twelve = peers(cache.readStore(), "abcdef")
        assertEquals(12, twelve.size)
        assertEquals("10.0.2.20:6881", twelve.first())
        assertEquals("10.0.1.1:6881", twelve.last())
        assertFalse(File(file.path + ".tmp").exists())
    }

    @Test
    fun entriesOlderThanADayGoAndTheOldestGoPast300() {
        val now = System.currentTimeMillis()
        val store = JSONObject()
        store.put("stale", JSONObject().put("at", now - 86_400_000L - 60_000L).put("peers", JSONArray(listOf("1.1.1.1:1"))))
        for (i in 0 until 305) store.put("h$i", JSONObject().put("at", now - 1000L * (305 - i)).put("peers", JSONArray()))
        file.writeText(store.toString())
        PeerCache(file).addPeers("fresh", arrayListOf("2.2.2.2:2"))
        val kept = PeerCache(file).readStore()
        // The stale entry goes, leaving the 305 old entries plus fresh, 306 in all; trimming to
        // 300 then drops the six oldest, h0 to h5.
        assertEquals(300, kept.length())
        assertFalse(kept.has("stale"))
        for (i in 0 until 6) assertFalse("h$i", kept.has("h$i"))
        assertTrue(kept.has("h6") && kept.has("h304") && kept.has("fresh"))
    }

    @Test
    fun aCorruptFileReadsAsEmptyAndIsOverwritten() {
        file.writeText("{not json")
        val cache = PeerCache(file)
        assertEquals(0, cache.readStore().length())
        cache.addPeers("cd", arrayListOf("3.3.3.3:3"))
        assertEquals(listOf("3.3.3.3:3"), peers(cache.readStore(), "cd"))
    }
}

/*
 * Seeds two of title 201's first three sources in a temporary folder with different rate files,
 * leaves the third unseeded, and races all three magnets through the engine's resolveMagnets. The
 * assertions then read the engine's session. The winner must stay with every file ignored and only
 * piece 0 at top priority. The unseeded one must be gone with a rate of 0. The slow one may stay
 * only if it downloaded bytes.
 */
package com.norlemex.tv.torrent

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.libtorrent4j.Priority
import org.libtorrent4j.Sha1Hash
import org.libtorrent4j.TorrentInfo
import org.robolectric.RobolectricTestRunner
import unnamed.MagnetLink
import unnamed.PlaybackFlags
import unnamed.RaceProgress
import unnamed.resolveMagnets

/**
 * A race of a title's three sources in the engine that FlixApp made: the fast one wins and is
 * kept, fetching only its head; the dead one (no seed) goes, and a slow one goes unless it has data.
 */
@RunWith(RobolectricTestRunner::class)
class RaceContendersTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Stops the engine's session after each test, so it no longer writes into the temporary folder
     * that the rule deletes.
     */
    @After
    fun stopEngine() = TorrentStand.stop()

    @Test
    fun theFastSourceWinsAndTheDeadOneIsDropped() = runBlocking {
        val seed = tmp.newFolder("seed")
        val (fast, slow, dead) = TorrentStand.sources(201).take(3)
        // Only fast and slow get files. Their rate values are 16 MiB (16 shl 20) and 1 MiB (1 shl
        // 20), so fast is given sixteen times slow's.
        for ((source, rate) in listOf(fast to (16L shl 20), slow to (1L shl 20))) {
            val hash = source.getString("info_hash")
            val torrent = TorrentStand.torrentFile(hash)
            val files = TorrentInfo(torrent).files()
            TorrentStand.seed(seed, hash, torrent, (0 until files.numFiles()).map { files.filePath(it) },
                (0 until files.numFiles()).map { files.fileSize(it) }, 0, 0, ByteArray(16))
            File(seed, "$hash.rate").writeText(rate.toString())
        }
        // Set after seeding and before resolving, so the session finds both seeded torrents in
        // this folder.
        System.setProperty("libtorrent4j.seed.dir", seed.path)
        val engine = PlaybackFlags.engine!!
        val rounds = ArrayList<RaceProgress>()

        val result = engine.resolveMagnets(listOf(fast, slow, dead).map { MagnetLink(it.getString("magnet_uri")) }, 20_000) { rounds += it }

        val (fastHash, slowHash, deadHash) = listOf(fast, slow, dead).map { it.getString("info_hash") }
        assertEquals(fastHash, result.winnerHash)
        assertEquals(listOf(fastHash), result.hashes.take(1))
        assertEquals(setOf(fastHash, slowHash, deadHash), result.hashes.toSet())
        // Each round counts all three contenders, and at most two can have peers because the third
        // has no seed.
        assertTrue(rounds.isNotEmpty() && rounds.all { it.contenders == 3 && it.withPeers <= 2 })
        val session = engine.session()
        val kept = session.find(Sha1Hash.parseHex(fastHash))!!
        assertTrue(kept.filePriorities().all { it == Priority.IGNORE })
        // Keeping only piece 0 wanted means the winner fetches just the head of its data.
        assertEquals(Priority.TOP_PRIORITY, kept.piecePriority(0))
        assertNotNull(engine.pendingReleases[fastHash])
        assertNull(session.find(Sha1Hash.parseHex(deadHash)))
        assertEquals(0, result.rates[deadHash])
        // Either outcome passes for the slow source, as long as still being in the session matches
        // having downloaded more than 0 bytes.
        assertEquals(result.downloaded[slowHash]!! > 0, session.find(Sha1Hash.parseHex(slowHash)) != null)
    }
}

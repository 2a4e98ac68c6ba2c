/*
 * Starts one source, lets a second start replace it, and waits for its removal to park its head
 * under the engine's state directory. It then deletes the seeded files and starts the source again
 * unseeded. Only the parked piece can then supply the 4000 bytes that the ranged request must
 * return.
 */
package com.norlemex.tv.torrent

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.libtorrent4j.Sha1Hash
import org.robolectric.RobolectricTestRunner
import unnamed.FileSelector
import unnamed.PlaybackFlags

/**
 * A torrent that another start replaced is removed with its head parked on disk; when it starts
 * again with no peer left, RestoreTask writes the parked pieces back and the stream plays from them.
 */
@RunWith(RobolectricTestRunner::class)
class TorrentRestoreTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun stopEngine() = TorrentStand.stop()

    @Test
    fun aRemovedTorrentsParkedHeadIsRestoredWhenItStartsAgain() = runBlocking {
        val engine = PlaybackFlags.engine!!
        // With no removal delay, the replaced torrent can leave the session well inside the 10 s
        // wait below.
        engine.removalDelayMs = 0
        val seed = tmp.newFolder("seed")
        val source = TorrentStand.sources(205).first()
        val hash = source.getString("info_hash")
        val data = Random(3).nextBytes(4000)
        TorrentStand.start(this, seed, source, FileSelector(null, null, null), 0, 1, data)
        TorrentStand.start(this, seed, TorrentStand.sources(202).first(), FileSelector(null, null, null), 0, 1, ByteArray(16))
        val end = System.currentTimeMillis() + 10_000
        // Polls every 50 ms, for up to 10 s, until the first torrent's hash is no longer in the
        // session.
        while (engine.session!!.find(Sha1Hash.parseHex(hash)) != null && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(File(engine.stateDir, "parked/$hash/1").isFile)
        // Only the data folder goes. The .torrent beside it stays, so the restart still has its
        // metadata.
        File(seed, hash).deleteRecursively()

        val again = TorrentStand.start(this, seed, source, FileSelector(null, null, null), 0, 1, data, seeded = false)
        val conn = URL(again.stream.playbackUrl).openConnection() as HttpURLConnection
        conn.setRequestProperty("Range", "bytes=${again.offset}-${again.offset + 3999}")
        conn.readTimeout = 30_000
        assertEquals(206, conn.responseCode)
        assertArrayEquals(data, conn.inputStream.use { it.readBytes() })
    }
}

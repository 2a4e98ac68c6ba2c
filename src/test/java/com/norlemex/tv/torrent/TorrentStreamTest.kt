/*
 * Starts magnets through TorrentStand and reads a byte range from the stream server, comparing it
 * with the random bytes seeded at that spot. The second test rewrites a magnet's hex info hash as
 * base32, to check that the engine accepts that form too.
 */
package com.norlemex.tv.torrent

import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FileSelector

/**
 * A magnet becomes a stream: TorrentStreamStarter starts the season pack's magnet in the engine
 * that FlixApp made, picks the episode's file, and its stream server answers a range of that file
 * with the seed's bytes.
 */
@RunWith(RobolectricTestRunner::class)
class TorrentStreamTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun stopEngine() = TorrentStand.stop()

    @Test
    fun aMagnetIsServedAsItsEpisodeFileByteForByte() = runBlocking {
        val source = TorrentStand.sources(201).first { it.getString("label").contains("S02") }
        // The selector's 2, 2 must resolve to file 1, where 6000 bytes are seeded across the start
        // of its piece 40.
        val s = TorrentStand.start(this, tmp.newFolder("seed"), source, FileSelector(null, 2, 2), 1, 40, Random(7).nextBytes(6000))
        assertEquals("Harbor.Lights.S02E02.mkv", s.stream.fileName)

        val conn = URL(s.stream.playbackUrl).openConnection() as HttpURLConnection
        // The range runs from byte 1000 to byte 4999 of the seeded data. These 4000 bytes straddle
        // the piece boundary, which sits 3000 bytes into the data.
        conn.setRequestProperty("Range", "bytes=${s.offset + 1000}-${s.offset + 4999}")
        conn.readTimeout = 30_000
        assertEquals(206, conn.responseCode)
        // The total after the slash is file 1's own size, not the size of the whole torrent.
        assertEquals("bytes ${s.offset + 1000}-${s.offset + 4999}/${s.info.files().fileSize(1)}", conn.getHeaderField("Content-Range"))
        assertArrayEquals(s.data.copyOfRange(1000, 5000), conn.inputStream.use { it.readBytes() })
    }

    @Test
    fun aMagnetWithItsHashInBase32IsServedToo() = runBlocking {
        val source = TorrentStand.sources(202).first()
        val hex = source.getString("info_hash")
        // The 160 bits of the 40-digit hex hash are split into 32 groups of 5 bits, and each group
        // maps to one character of the base32 alphabet.
        val base32 = BigInteger(hex, 16).toString(2).padStart(160, '0').chunked(5)
            .joinToString("") { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"[it.toInt(2)].toString() }
        // Copies the source before replacing its magnet, so the listed JSONObject is left
        // unchanged.
        val magnet = JSONObject(source.toString()).put("magnet_uri", source.getString("magnet_uri").replace(hex, base32))
        val s = TorrentStand.start(this, tmp.newFolder("seed"), magnet, FileSelector(null, null, null), 0, 1, Random(5).nextBytes(4000))

        val conn = URL(s.stream.playbackUrl).openConnection() as HttpURLConnection
        conn.setRequestProperty("Range", "bytes=${s.offset}-${s.offset + 3999}")
        conn.readTimeout = 30_000
        assertEquals(206, conn.responseCode)
        assertArrayEquals(s.data, conn.inputStream.use { it.readBytes() })
    }
}

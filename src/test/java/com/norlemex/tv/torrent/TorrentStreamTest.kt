package com.norlemex.tv.torrent

import com.norlemex.tv.StandIn
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.libtorrent4j.TorrentInfo
import org.robolectric.RobolectricTestRunner
import unnamed.FileSelector
import unnamed.PlaybackFlags
import unnamed.StreamOptions
import unnamed.TorrentStreamStarter

/**
 * A magnet becomes a stream: TorrentStreamStarter starts the season pack's magnet in the engine
 * that FlixApp made, picks the episode's file, and its stream server answers a range of that file
 * with the seed's bytes.
 */
@RunWith(RobolectricTestRunner::class)
class TorrentStreamTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun aMagnetIsServedAsItsEpisodeFileByteForByte() = runBlocking {
        val source = TorrentStand.sources(201).first { it.getString("label").contains("S02") }
        val hash = source.getString("info_hash")
        val torrent = TorrentStand.torrentFile(hash)
        val files = TorrentInfo(torrent).files()
        val paths = (0 until files.numFiles()).map { files.filePath(it) }
        val sizes = (0 until files.numFiles()).map { files.fileSize(it) }
        // Bytes that cross a piece boundary of episode 2's file (the torrent's second file).
        val pieceLength = TorrentInfo(torrent).pieceLength()
        val offset = (files.fileOffset(1) / pieceLength + 40) * pieceLength - files.fileOffset(1) - 3000
        val data = Random(7).nextBytes(6000)
        val seed = tmp.newFolder("seed")
        TorrentStand.seed(seed, hash, torrent, paths, sizes, 1, offset, data)
        System.setProperty("libtorrent4j.seed.dir", seed.path)

        val engine = PlaybackFlags.engine!!
        val stream = TorrentStreamStarter(
            engine, source.getString("magnet_uri"), FileSelector(null, 2, 2),
            StreamOptions(2, false, 30_000), {}, emptyList<Any>(), 0f, {},
        ).start(this)
        assertEquals("Harbor.Lights.S02E02.mkv", stream.fileName)

        val conn = URL(stream.playbackUrl).openConnection() as HttpURLConnection
        conn.setRequestProperty("Range", "bytes=${offset + 1000}-${offset + 4999}")
        conn.readTimeout = 30_000
        assertEquals(206, conn.responseCode)
        assertEquals("bytes ${offset + 1000}-${offset + 4999}/${sizes[1]}", conn.getHeaderField("Content-Range"))
        assertArrayEquals(data.copyOfRange(1000, 5000), conn.inputStream.use { it.readBytes() })
    }
}

/*
 * Starts a seeded stream to ask for a range past its file's end. Then checks the message that
 * EngineUnavailableException builds from a failed native library load.
 */
package com.norlemex.tv.torrent

import android.os.Build
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EngineUnavailableException
import unnamed.FileSelector

/** What a stream answers when it can't: a range past the end of the file, an engine that won't load. */
@RunWith(RobolectricTestRunner::class)
class TorrentStreamErrorsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun stopEngine() = TorrentStand.stop()

    @Test
    fun aRangePastTheEndIs416AndAnUnloadableEngineSaysWhy() = runBlocking {
        val source = TorrentStand.sources(205).first()
        val s = TorrentStand.start(this, tmp.newFolder("seed"), source, FileSelector(null, null, null), 0, 1, ByteArray(16) { 1 })
        val size = s.info.files().fileSize(0)
        val conn = URL(s.stream.playbackUrl).openConnection() as HttpURLConnection
        // A file of size bytes ends at byte size − 1, so a range starting at size has nothing to
        // serve.
        conn.setRequestProperty("Range", "bytes=$size-")
        assertEquals(416, conn.responseCode)
        // An unsatisfiable range is answered with the file's total size after an asterisk.
        assertEquals("bytes */$size", conn.getHeaderField("Content-Range"))

        val error = EngineUnavailableException(UnsatisfiedLinkError("no libtorrent4j"))
        // The message says, in Portuguese, that the playback engine doesn't work on this Android
        // release.
        assertEquals("O motor de reprodução não funciona no Android ${Build.VERSION.RELEASE}.", error.message)
    }
}

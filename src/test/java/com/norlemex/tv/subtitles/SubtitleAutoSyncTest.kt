/*
 * Checks syncSubtitles and extract against a generated WAV whose loud stretches sit exactly where
 * the cues are, moved by a known shift. With ffmpeg linked, a real ExoPlayer prepares the file and
 * CacheProvider.playing points at it. The test then checks the synced cues, the status, the
 * warning and the saved delay. With an empty native library folder, extract must return null.
 */
package com.norlemex.tv.subtitles

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.norlemex.tv.FfmpegLink
import com.norlemex.tv.catalog.SubtitleOption
import java.io.DataOutputStream
import java.io.File
import java.nio.file.Files
import java.util.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CacheProvider
import unnamed.Cue
import unnamed.CueEntry
import unnamed.PlayingStream
import unnamed.SubtitleSettings
import unnamed.extract
import unnamed.syncSubtitles

/**
 * The subtitle auto-sync: with the bundled ffmpeg (Debian's, linked as libffmpegexec.so into the
 * app's native library folder) a window of the playing audio is cut, aligned to the cues and the
 * cues are shifted; without it the extractor's own branch gives no alignment.
 */
@RunWith(RobolectricTestRunner::class)
class SubtitleAutoSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test writes into its own temp folder, which cleanUp removes.
     */
    private val dir = Files.createTempDirectory("autosync").toFile()

    /** Forty cues of uneven lengths and gaps over the first four and a half minutes. */
    private val cues: List<Cue> = run {
        // Fixed seeds make the cues and the audio the same on every run. The first cue starts at
        // 3,000 ms and lasts 1,200 to 3,499 ms, and each later cue starts 800 to 3,999 ms after
        // the previous one ends.
        val random = Random(7)
        var t = 3_000L
        List(40) { i ->
            val start = t
            val end = start + 1_200 + random.nextInt(2_300)
            t = end + 800 + random.nextInt(3_200)
            Cue(start, "line ${i + 1}", end)
        }
    }

    /** Five minutes of 8 kHz audio: noise where each cue is, [shiftMs] later, near-silence elsewhere. */
    private fun audio(shiftMs: Long): File {
        val rate = 8_000
        val samples = ShortArray(300 * rate)
        val random = Random(11)
        for (i in samples.indices) samples[i] = (random.nextGaussian() * 20).toInt().toShort()
        for (cue in cues) {
            // A cue's span in samples is its time plus shiftMs at 8 samples per ms. For example, a
            // cue from 3,000 to 4,500 ms with a 2,000 ms shift fills samples 40,000 until 52,000.
            for (i in ((cue.start + shiftMs) * rate / 1000).toInt() until ((cue.end + shiftMs) * rate / 1000).toInt()) {
                samples[i] = (random.nextGaussian() * 6_000).toInt().coerceIn(-32_000, 32_000).toShort()
            }
        }
        val file = File(dir, "movie.wav")
        DataOutputStream(file.outputStream().buffered()).use { out ->
            fun le32(v: Int) = out.writeInt(Integer.reverseBytes(v))
            fun le16(v: Int) = out.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
            out.writeBytes("RIFF"); le32(36 + samples.size * 2); out.writeBytes("WAVEfmt ")
            // Writes the fmt chunk: 16 bytes long, PCM, mono, the sample rate, rate*2 bytes per
            // second, 2-byte frames and 16 bits per sample.
            le32(16); le16(1); le16(1); le32(rate); le32(rate * 2); le16(2); le16(16)
            out.writeBytes("data"); le32(samples.size * 2)
            for (s in samples) le16(s.toInt())
        }
        return file
    }

    @After
    fun cleanUp() {
        dir.deleteRecursively()
    }

    @Test
    fun withFfmpegAWindowIsCutAndTheCuesAreShiftedToTheAudio() {
        FfmpegLink.link(app)
        val wav = audio(shiftMs = 2_000)
        val player = ExoPlayer.Builder(app).build()
        player.setMediaItem(MediaItem.fromUri(wav.toURI().toString()))
        player.prepare()
        val end = System.currentTimeMillis() + 10_000
        // Runs the main looper for up to 10 seconds, until the player knows the file's duration.
        while (player.duration <= 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        CacheProvider.playing = PlayingStream(wav.path, wav.length())
        val option = SubtitleOption(0xFFF, 5001L, "movie.srt", "pt-BR", "Movie", 1, 8.0, false, false, false, false, false)
        val status = mutableStateOf<String?>(null)
        val synced = mutableStateOf<List<CueEntry>>(emptyList())
        val warning = mutableStateOf<String?>(null)
        val settings = SubtitleSettings(app, "sync")
        // Sets a manual delay beforehand; a successful sync must reset it to 0.
        settings.adjustDelay(500)
        runBlocking {
            syncSubtitles(app, option, player, cues, settings, mutableStateOf(option), mutableStateOf(0), status, synced, warning)
        }
        player.release()
        assertEquals(cues.size, synced.value.size)
        val shift = synced.value.first().startMs - cues.first().startMs
        // The measured shift must fall within 50 ms of the 2,000 ms put into the audio, and the
        // last cue must move by that same amount.
        assertTrue("shifted by $shift ms (${status.value})", shift in 1_950..2_050)
        assertEquals(shift, synced.value.last().endMs - cues.last().endMs)
        assertTrue(status.value!!.startsWith("1.00000/"))
        assertEquals("Legenda sincronizada automaticamente.", warning.value)
        // The synced cues replace the manual delay.
        assertEquals(0, settings.delay)
    }

    @Test
    fun withoutFfmpegTheExtractorsOwnBranchGivesNoAlignment() {
        // Points the native library folder at a path that holds no ffmpeg.
        app.applicationInfo.nativeLibraryDir = File(dir, "empty").path
        assertNull(extract(app, 0L, audio(shiftMs = 0).path, 270_000L, null, cues))
    }
}

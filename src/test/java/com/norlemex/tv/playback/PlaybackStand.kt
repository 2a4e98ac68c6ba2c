package com.norlemex.tv.playback

import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.norlemex.tv.BrowseStand
import com.norlemex.tv.StandIn
import com.norlemex.tv.torrent.TorrentStand
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.libtorrent4j.TorrentInfo
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import unnamed.PlaybackStreams
import unnamed.PlayerCache
import unnamed.StreamOpener
import unnamed.TorrentStreamOpener

/**
 * The playback tests' stand: the browse stand (the backend's stand-in, the app as it starts), a
 * few seconds of video that Debian's ffmpeg makes once per test JVM, and a seed folder for the
 * torrent engine's stand-in (stubs/libtorrent4j), where [seedTitle] puts that video as the file of
 * each source of a title, so the app's engine streams it to the player.
 */
abstract class PlaybackStand : BrowseStand() {
    companion object {
        /** 30 s of a small test picture, 5 frames a second, its index first. */
        val video: ByteArray by lazy {
            val dir = Files.createTempDirectory("playback-media").toFile()
            val out = File(dir, "test.mp4")
            val p = ProcessBuilder(
                "ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5",
                "-t", "30", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-g", "5", "-movflags", "+faststart", out.path,
            ).redirectErrorStream(true).start()
            val said = p.inputStream.bufferedReader().readText()
            assertEquals("ffmpeg said: $said", 0, p.waitFor())
            out.readBytes().also { dir.deleteRecursively() }
        }
    }

    private val seed: File = Files.createTempDirectory("playback-seed").toFile()

    /** Every source whose start the buffering screen asked for, by info hash, in order. */
    val opened = mutableListOf<String>()

    /** While set, every start fails, as a source with no peers does. */
    var allDead = false

    @Before
    fun installSeed() {
        System.setProperty("libtorrent4j.seed.dir", seed.path)
        // The app's own opener, watched: which sources it is asked for, and failing them all
        // while allDead is set.
        PlaybackStreams.opener = StreamOpener { magnet, request, onProgress ->
            opened += magnet.infoHash
            if (allDead) throw IOException("no peers")
            TorrentStreamOpener.open(magnet, request, onProgress)
        }
    }

    @After
    fun removeSeed() {
        PlaybackStreams.opener = TorrentStreamOpener
        PlaybackStreams.pendingPlay = null
        System.clearProperty("libtorrent4j.seed.dir")
        seed.deleteRecursively()
    }

    /** Seeds each source of [titleId]: its .torrent, and the test video ([media]) at the start of its file. */
    fun seedTitle(titleId: Int, media: ByteArray = video) = seedTitle(titleId) { media }

    /**
     * Seeds each source of [titleId] with [media] of its index (0 the first source), then the sources
     * [extra] (that only a refresh lists); its sources' catalog rows.
     */
    fun seedTitle(titleId: Int, extra: List<String> = emptyList(), media: (Int) -> ByteArray): List<JSONObject> {
        // The sources and .torrent files as a paid account of its own sees them.
        val email = "seed${UUID.randomUUID().toString().take(8)}@example.com"
        control("accounts", """{"email":"$email","password":"secret123"}""")
        control("subscription", """{"email":"$email"}""")
        val token = JSONObject(call("/api/v1/auth/login", """{"email":"$email","password":"secret123"}""", null).decodeToString())
            .getString("access_token")
        val sources = JSONObject(call("/api/v1/catalog/titles/$titleId/sources", null, token).decodeToString()).getJSONArray("sources")
        val hashes = (0 until sources.length()).map { sources.getJSONObject(it).getString("info_hash") } + extra
        for ((i, hash) in hashes.withIndex()) {
            val torrent = call("/api/v1/catalog/torrents/$hash", null, token)
            val files = TorrentInfo(torrent).files()
            val paths = (0 until files.numFiles()).map { files.filePath(it) }
            val sizes = (0 until files.numFiles()).map { files.fileSize(it) }
            TorrentStand.seed(seed, hash, torrent, paths, sizes, 0, 0L, media(i))
        }
        return (0 until sources.length()).map { sources.getJSONObject(it) }
    }

    /** The seeders of the source [hash] send [bytesPerSecond]. */
    fun seedRate(hash: String, bytesPerSecond: Long) = File(seed, "$hash.rate").writeText("$bytesPerSecond")

    private fun call(path: String, body: String?, token: String?): ByteArray {
        val req = Request.Builder().url(base + path).header("X-Device-Id", "playback-seed")
            .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
        return StandIn.raw.newCall(req).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.body!!.bytes() }
    }

    /**
     * Runs the app until the player plays: the engine's start (prebuffering pieces as the seed
     * stand-in completes them) takes longer on a busy machine, hence the longer wait.
     */
    fun untilPlaying() = until("the player playing", 40_000) { PlayerCache.player?.isPlaying == true }

    /** The player that the player screen made. */
    fun player() = PlayerCache.player ?: throw AssertionError("no player; the window shows ${texts()}")

    /** Gives the player an H.264 decoder, as a device has: Robolectric's codec, passing the frames through. */
    fun addVideoDecoder() {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setIsEncoder(false).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false)
                    .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build(),
            ).build(),
        )
        ShadowMediaCodec.addDecoder("test.avc.decoder", ShadowMediaCodec.CodecConfig(512 * 1024, 512 * 1024) { input, output -> output.put(input) })
    }

    /** Searches home for "harbor" and opens Harbor Lights (season 1 has three episodes). */
    fun openHarborLights() {
        until("the home") { shows("Populares") }
        search("harbor")
        until("the search result") { shows("Harbor Lights") }
        click("Harbor Lights")
    }

    /** On a series' detail, plays season 1's [episode] with its play button. */
    fun playEpisode(episode: Int) {
        until("the episodes") { texts().any { it.startsWith("$episode. ") } }
        click(texts().first { it.startsWith("$episode. ") })
        until("the episode's play button") { texts().any { it.startsWith("Assistir T1 E$episode") } }
        click(texts().first { it.startsWith("Assistir T1 E$episode") })
    }

    /** Opens [title] from home and plays it with the detail's play button ([button]). */
    fun play(title: String, button: String = "Assistir") {
        until("the home") { shows(title) }
        click(title)
        until("the detail's play button") { shows(button) }
        click(button)
    }
}

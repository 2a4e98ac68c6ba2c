package com.norlemex.tv.torrent

import com.norlemex.tv.StandIn
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import org.libtorrent4j.TorrentInfo
import unnamed.FileSelector
import unnamed.PlaybackFlags
import unnamed.StreamInfo
import unnamed.StreamOptions
import unnamed.TorrentStreamStarter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The torrent tests' stand: a paid account on the backend's stand-in gives a title's magnets and
 * their .torrent files, and a seed folder (the setting that the libtorrent4j stand-in reads) holds
 * what "peers" have: a torrent's metadata and its files, sparse, with bytes where the test reads.
 */
object TorrentStand {
    /** The paid account's e-mail; its password is secret123. */
    val email = "t${UUID.randomUUID().toString().take(8)}@example.com"

    private val token: String by lazy {
        StandIn.control("accounts", """{"email":"$email","password":"secret123"}""")
        StandIn.control("subscription", """{"email":"$email"}""")
        JSONObject(call("/api/v1/auth/login", """{"email":"$email","password":"secret123"}""").decodeToString())
            .getString("access_token")
    }

    private fun call(path: String, body: String? = null): ByteArray {
        val req = Request.Builder().url(StandIn.base + path).header("X-Device-Id", "torrent-test")
            .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }
            .apply { if (body == null) header("Authorization", "Bearer $token") }.build()
        return StandIn.raw.newCall(req).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.body!!.bytes() }
    }

    /** A title's sources as the stand-in lists them (magnet_uri, info_hash, ...). */
    fun sources(titleId: Int): List<JSONObject> {
        val body = JSONObject(call("/api/v1/catalog/titles/$titleId/sources").decodeToString())
        val list = body.getJSONArray(body.keys().asSequence().first { body.get(it) is JSONArray })
        return (0 until list.length()).map { list.getJSONObject(it) }
    }

    fun torrentFile(infoHash: String): ByteArray = call("/api/v1/catalog/torrents/$infoHash")

    /**
     * Seeds the torrent in [seed]: its .torrent, and each of its files ([paths] with [sizes]) as a
     * sparse file; [data] is written into file [file] at [offset].
     */
    fun seed(seed: File, infoHash: String, torrent: ByteArray, paths: List<String>, sizes: List<Long>, file: Int, offset: Long, data: ByteArray) {
        File(seed, "$infoHash.torrent").writeBytes(torrent)
        paths.forEachIndexed { i, path ->
            val f = File(seed, "$infoHash/$path").also { it.parentFile.mkdirs() }
            RandomAccessFile(f, "rw").use { raf ->
                raf.setLength(sizes[i])
                if (i == file) {
                    raf.seek(offset)
                    raf.write(data)
                }
            }
        }
    }

    /** A seeded source, started as a stream by TorrentStreamStarter in the engine that FlixApp made. */
    class Started(val stream: StreamInfo, val info: TorrentInfo, val data: ByteArray, val offset: Long)

    /**
     * Seeds [source] in [seedDir] (unless it is [seeded] there already) with [data] across the
     * start of its file [file]'s piece [piece], and starts its magnet for [selector].
     */
    suspend fun start(
        scope: CoroutineScope, seedDir: File, source: org.json.JSONObject, selector: FileSelector, file: Int, piece: Int, data: ByteArray,
        seeded: Boolean = true,
    ): Started {
        val hash = source.getString("info_hash")
        val torrent = torrentFile(hash)
        val info = TorrentInfo(torrent)
        val files = info.files()
        val paths = (0 until files.numFiles()).map { files.filePath(it) }
        val sizes = (0 until files.numFiles()).map { files.fileSize(it) }
        // Bytes that cross the boundary at the start of the file's piece [piece].
        val offset = (files.fileOffset(file) / info.pieceLength() + piece) * info.pieceLength() - files.fileOffset(file) - data.size / 2
        if (seeded) seed(seedDir, hash, torrent, paths, sizes, file, offset, data)
        System.setProperty("libtorrent4j.seed.dir", seedDir.path)
        val stream = TorrentStreamStarter(
            PlaybackFlags.engine!!, source.getString("magnet_uri"), selector,
            StreamOptions(2, false, 30_000), {}, emptyList<Any>(), 0f, {},
        ).start(scope)
        return Started(stream, info, data, offset)
    }

    /** Stops the engine's session as MainActivity's shutdown does, so its swarm writes no more. */
    fun stop() {
        val engine = PlaybackFlags.engine ?: return
        engine.releaseResources()
        synchronized(engine.lock) {
            engine.session?.stop()
            engine.session = null
        }
    }
}

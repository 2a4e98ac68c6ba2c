package com.norlemex.tv.torrent

import com.norlemex.tv.StandIn
import java.io.File
import java.net.InetAddress
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiConfig
import unnamed.PlaybackFlags
import unnamed.TorrentEngine
import unnamed.TrackerBridge

/**
 * The tracker bridge: an HTTPS tracker in a magnet becomes a loopback URL as the engine that
 * FlixApp made adds it, an announce through that URL reaches the stand-in's tracker (here behind
 * a TLS front, as the backend is served), and the peers of its answer stay in the peer cache.
 */
@RunWith(RobolectricTestRunner::class)
class TrackerBridgeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun pointAtStandIn() {
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, StandIn.base)
        }

        @AfterClass
        @JvmStatic
        fun clear() {
            System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
        }
    }

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun anHttpsTrackerIsBridgedAndItsAnswersPeersAreKept() {
        val hash = TorrentStand.sources(101).first().getString("info_hash")
        val tracker = "https://127.0.0.1:${tlsFront(URI(StandIn.base))}/api/v1/tracker/flix/announce"
        val engine = PlaybackFlags.engine!!

        val magnet = engine.buildMagnet("magnet:?xt=urn:btih:$hash&dn=x&tr=" + URLEncoder.encode(tracker, "UTF-8"))
        val bridge = URLDecoder.decode(magnet.substringAfter("&tr="), "UTF-8")
        assertTrue(bridge, Regex("http://127\\.0\\.0\\.1:\\d+/announce").matches(bridge))
        assertEquals("magnet:?xt=urn:btih:$hash&dn=x", magnet.substringBefore("&tr="))

        // A first peer announces; the second gets it back in the stand-in's answer.
        announce(URI(bridge), hash, 6881)
        val answer = announce(URI(bridge), hash, 6882)
        assertTrue(answer, answer.startsWith("HTTP/1.1 200") && "5:peers6:" in answer)
        val kept = engine.appModule.peerCache.readStore().getJSONObject(hash).getJSONArray("peers")
        assertEquals("127.0.0.1:6881", kept.getString(0))
    }

    /**
     * A .torrent as the engine reads it: its HTTPS trackers (announce and announce-list) become
     * the bridge's URLs, one per tracker, its other trackers and bytes stay; through the bridge, a
     * path other than /announce answers 404, and a tracker that can't be reached 502.
     */
    @Test
    fun aTorrentsTrackersAreBridgedAndBadAnnouncesAreRefused() {
        val https = "https://127.0.0.1:1/announce"
        val info = "4:infod6:lengthi1e4:name1:x12:piece lengthi16384e6:pieces20:aaaaaaaaaaaaaaaaaaaae"
        val file = tmp.newFile("x.torrent")
        file.writeText("d8:announce${https.length}:${https}13:announce-listll${https.length}:${https}el9:udp://x:1ee${info}e")

        val bytes = TorrentEngine.readTorrentBytes(file)
        val trackers = TrackerBridge.INSTANCE.extractTrackers(bytes)
        val bridge = trackers[0] as String
        assertTrue(bridge, Regex("http://127\\.0\\.0\\.1:\\d+/announce").matches(bridge))
        assertEquals(listOf(bridge, bridge, "udp://x:1"), trackers)
        assertTrue(bytes.decodeToString().endsWith(info + "e"))

        val uri = URI(bridge)
        assertTrue(get(uri, "/scrape").startsWith("HTTP/1.1 404"))
        assertTrue(announce(uri, "ab".repeat(20), 6881).startsWith("HTTP/1.1 502"))
    }

    /** A GET to the bridge; the whole answer (it closes the connection), as ISO-8859-1. */
    private fun get(bridge: URI, path: String): String = Socket(bridge.host, bridge.port).use { s ->
        s.getOutputStream().write("GET $path HTTP/1.1\r\nHost: x\r\nUser-Agent: test\r\n\r\n".toByteArray())
        s.getInputStream().readBytes().toString(Charsets.ISO_8859_1)
    }

    /** A torrent client's announce (GET /announce) to the bridge. */
    private fun announce(bridge: URI, hash: String, port: Int): String =
        get(bridge, "/announce?info_hash=${hash.chunked(2).joinToString("") { "%" + it }}&peer_id=-XX0001-000000000000&port=$port&event=started")

    /** A TLS front (a certificate for 127.0.0.1 that the JVM is told to trust) relaying to [target]. */
    private fun tlsFront(target: URI): Int {
        val dir = tmp.newFolder("tls")
        val keys = File(dir, "front.p12")
        val trust = File(dir, "trust.p12")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        for (args in listOf(
            "-genkeypair -alias front -keyalg RSA -keysize 2048 -dname CN=127.0.0.1 -ext SAN=IP:127.0.0.1 -validity 2 -keystore ${keys.path}",
            "-exportcert -alias front -keystore ${keys.path} -file ${dir.path}/front.cer",
            "-importcert -noprompt -alias front -file ${dir.path}/front.cer -keystore ${trust.path}",
        )) {
            val p = ProcessBuilder(listOf(keytool) + args.split(" ") + listOf("-storetype", "PKCS12", "-storepass", "secret"))
                .redirectErrorStream(true).start()
            assertEquals(p.inputStream.readBytes().decodeToString(), 0, p.waitFor())
        }
        System.setProperty("javax.net.ssl.trustStore", trust.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "secret")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val store = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, "secret".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, "secret".toCharArray()) }
        val ctx = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        val server = ctx.serverSocketFactory.createServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            while (true) {
                val client = server.accept()
                thread(isDaemon = true) {
                    client.use {
                        Socket(target.host, target.port).use { up ->
                            thread(isDaemon = true) { runCatching { client.getInputStream().copyTo(up.getOutputStream()) } }
                            runCatching { up.getInputStream().copyTo(client.getOutputStream()) }
                        }
                    }
                }
            }
        }
        return server.localPort
    }
}

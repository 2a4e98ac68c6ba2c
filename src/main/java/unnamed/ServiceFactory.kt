/*
 * Acts as a no-argument function whose result depends on the integer given at construction.
 * Depending on that number, it XOR-decodes a string, builds a configured CY wrapped in DY, detects
 * the video decoders on the device, builds two DNS-over-HTTPS resolvers, returns a fixed provider
 * object, or looks up a localized string. The instance caches nothing. Some branches read or write
 * shared objects: DnsResolver.client, SharedHttpClient.client, ResettableState.state and
 * StringsBridge.resolver. Branch 8 throws unless DnsResolver.client already has a value.
 */
package unnamed

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import com.norlemex.tv.R
import com.norlemex.tv.remote.RemoteController
import java.net.InetAddress
import java.net.URI
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The constructor value only selects a branch; any value outside 0 to 28 reaches the else branch.
 */
class ServiceFactory(private val oneTimeThread: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (oneTimeThread) {
            0 -> {
                val data = ApiConfig.decodeHex("f9fce430b7cb0c3f5a82b0936b4fa7e71bfdf231fa8f5674")
                val key = ApiConfig.decodeHex("9197ae1db86a99c9c3e5efe879b07c4e")
                if (key.isEmpty()) {
                    String(data, Charsets.UTF_8)
                } else {
                    // XOR with the repeating key and a position-dependent byte.
                    val out = ByteArray(data.size)
                    for (i in data.indices) {
                        // Each output byte is the data byte XOR the key byte at i modulo key
                        // length XOR the low eight bits of i*31; for i = 9, 279 and 0xff gives 23.
                        out[i] = (data[i].toInt() xor key[i % key.size].toInt() xor (i * 31 and 0xff)).toByte()
                    }
                    String(out, Charsets.UTF_8)
                }
            }
            1 -> Unit
            2 -> StringTriple("", "", "")
            3 -> {
                // The trust setup runs first, then DnsResolver is passed to b, then a and c each
                // get a duration in seconds.
                val builder = CY().apply {
                    TlsTrustSetup.installTrust(this)
                    b(DnsResolver)
                    a(10, TimeUnit.SECONDS)
                    c(20, TimeUnit.SECONDS)
                }
                DY(builder)
            }
            4 -> true
            5 -> {
                runCatching {
                    val codecs =
                        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.filterNot { it.isEncoder }
                    buildSet {
                        // UNKNOWN is always added, so a successful result is never empty; any
                        // exception makes the branch return null.
                        add(VideoCodec.UNKNOWN)
                        if (MagnetPlayability.hasDecoder(codecs, MediaFormat.MIMETYPE_VIDEO_AVC, null))
                            add(VideoCodec.AVC)
                        if (MagnetPlayability.hasDecoder(codecs, MediaFormat.MIMETYPE_VIDEO_HEVC, null))
                            add(VideoCodec.HEVC)
                        // Passing the Main10 profile makes this check stricter than the plain HEVC
                        // one above.
                        if (MagnetPlayability.hasDecoder(
                                codecs,
                                MediaFormat.MIMETYPE_VIDEO_HEVC,
                                MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10
                            )
                        )
                            add(VideoCodec.HEVC_10BIT)
                        if (MagnetPlayability.hasDecoder(
                                codecs,
                                MediaFormat.MIMETYPE_VIDEO_AV1,
                                null
                            )
                        )
                            add(VideoCodec.AV1)
                    }
                }.getOrNull()
            }
            6 -> DefaultProvider
            7 -> {
                // Built like branch 3 but without the DnsResolver step and with 5-second values
                // for a and c.
                val builder = CY().apply {
                    TlsTrustSetup.installTrust(this)
                    a(5, TimeUnit.SECONDS)
                    c(5, TimeUnit.SECONDS)
                }
                DY(builder)
            }
            8 -> {
                // The shared DnsResolver client must already be set, or this branch throws
                // NullPointerException with "client not set".
                val cloudflareBase: DY? = DnsResolver.client.value
                val cloudflareUrl = aF().apply { d(null, "https://cloudflare-dns.com/dns-query") }.b()
                // Numeric address strings are parsed by InetAddress.getByName without a DNS
                // lookup.
                val cloudflareHosts = listOf(
                    InetAddress.getByName("1.1.1.1"),
                    InetAddress.getByName("1.0.0.1")
                )
                if (cloudflareBase == null) {
                    throw NullPointerException("client not set")
                }
                val cloudflareBuilder = cloudflareBase.a()
                cloudflareBuilder.b(Hc(cloudflareUrl.d, cloudflareHosts))
                val cloudflareDns = Ss(DY(cloudflareBuilder), cloudflareUrl)

                val googleBase: DY? = DnsResolver.client.value
                val googleUrl = aF().apply { d(null, "https://dns.google/dns-query") }.b()
                val googleHosts = listOf(
                    InetAddress.getByName("8.8.8.8"),
                    InetAddress.getByName("8.8.4.4")
                )
                if (googleBase == null) {
                    throw NullPointerException("client not set")
                }
                val googleBuilder = googleBase.a()
                googleBuilder.b(Hc(googleUrl.d, googleHosts))
                // Both resolvers are built the same way from the shared client; Cloudflare comes
                // first in the returned list.
                val googleDns = Ss(DY(googleBuilder), googleUrl)
                listOf(cloudflareDns, googleDns)
            }
            9 -> ProviderBundle(ValueFactory(16), ValueFactory(17), BundleConfig())
            10 -> {
                val builder = CY().apply {
                    TlsTrustSetup.installTrust(this)
                }
                DY(builder)
            }
            11 -> {
                val builder = CY().apply {
                    TlsTrustSetup.installTrust(this)
                    a(10, TimeUnit.SECONDS)
                    c(15, TimeUnit.SECONDS)
                    // This is the only branch that sets h.
                    h = true
                }
                DY(builder)
            }
            12 -> {
                // Returns null when the base URL cannot be parsed or has no host; Locale.ROOT
                // keeps lowercasing independent of the device language.
                runCatching { URI(ApiConfig.baseUrl()).host?.lowercase(Locale.ROOT) }.getOrNull()
            }
            13 -> {
                // Starts from the shared client instead of a fresh CY, then applies ApiConfig's
                // settings.
                val builder = SharedHttpClient.client.value.a()
                ApiConfig.configureClient(builder)
                DY(builder)
            }
            14 -> DY(CY())
            15 -> null
            16 -> FirstProvider
            17 -> SecondProvider
            18 -> ThirdProvider
            19 -> FourthProvider
            20 -> FifthProvider
            21 -> {
                val result = runCatching { TlsTrustSetup.createTrustCredentials() }
                result.exceptionOrNull()?.message
                result.getOrNull()
            }
            22 -> {
                // Clears the shared state as a side effect and returns Unit.
                ResettableState.state.value = null
                Unit
            }
            23 -> Unit
            24 -> Unit
            25 -> "other"
            26 -> false
            27 -> RemoteController.isPlaying()
            28 -> RemoteController.getState()
            else -> {
                val args = arrayOf<Any?>()
                // The string resolver is looked up reflectively once and cached.
                val resolver = StringsBridge.resolver ?: run {
                    @Suppress("UNCHECKED_CAST")
                    val loaded = Class.forName("com.norlemex.tv.i18n.JvmStrings")
                        .getField("INSTANCE")
                        .get(null) as (Int, Array<out Any?>) -> String
                    StringsBridge.resolver = loaded
                    loaded
                }
                // The resource is resolved with no format arguments.
                resolver(R.string.player_audio_dual, args)
            }
        }
    }
}

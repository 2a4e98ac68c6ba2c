/*
 * Supplies TLS sockets, contexts and trust managers built on a Conscrypt provider.
 * newSslSocketFactory builds on newSSLContext, which uses this instance's provider.
 * platformTrustManager returns the system default X509 trust manager with a Conscrypt hostname
 * verifier installed. configureTlsSocket and selectedProtocol set and read ALPN protocols, and
 * leave sockets that Conscrypt does not own untouched.
 */
package unnamed

import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.conscrypt.Conscrypt
import org.conscrypt.ConscryptHostnameVerifier

/**
 * Platform using Conscrypt.
 */
class ConscryptPlatform : PlatformSocketAdapter() {
    /**
     * One provider per instance; every SSLContext from newSSLContext is bound to it.
     */
    @JvmField
    val provider: Provider =
        Conscrypt.newProvider()

    companion object {
        // Passing false to Class.forName only checks that the class is present, without
        // initializing it, so a missing Conscrypt jar gives false instead of a crash.
        @JvmField
        val isConscryptAvailable: Boolean = try {
            // Checks that the Conscrypt classes are present before touching the API.
            Class.forName("org.conscrypt.Conscrypt\$Version", false, ConscryptSupport::class.java.classLoader)

            // Both the native availability check and ConscryptSupport.isSupported must pass.
            Conscrypt.isAvailable() && ConscryptSupport.isSupported()
        } catch (e: NoClassDefFoundError) {
            false
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    override fun configureTlsSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // Sockets from another provider cannot take these settings, so they are skipped silently.
        if (Conscrypt.isConscrypt(sslSocket)) {
            Conscrypt.setUseSessionTickets(
                sslSocket,
                true,
            )

            // The protocol list is encoded by ProtocolNames.encode and offered in that order
            // during the ALPN handshake.
            val names = ProtocolNames.encode(protocols)
            Conscrypt.setApplicationProtocols(
                sslSocket,
                names.toTypedArray(),
            )
        }
    }

    /**
     * Returns the protocol the peer agreed to through ALPN, or null if this is not a Conscrypt
     * socket.
     */
    override fun selectedProtocol(sslSocket: SSLSocket): String? {
        return if (Conscrypt.isConscrypt(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun newSSLContext(): SSLContext = SSLContext.getInstance(
        "TLS",
        provider,
    )

    /**
     * Null key managers mean no client certificate is sent, and a null SecureRandom selects the
     * default source of randomness.
     */
    override fun newSslSocketFactory(trustManager: X509TrustManager): SSLSocketFactory {
        return newSSLContext().apply {
            init(
                null,
                arrayOf<TrustManager>(
                    trustManager,
                ),
                null,
            )
        }.socketFactory
    }

    override fun platformTrustManager(): X509TrustManager {
        val factory =
            TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm(),
            )
        // A null KeyStore makes the factory load the platform's default trusted CAs.
        factory.init(null as KeyStore?)
        val trustManagers =
            factory.trustManagers

        // Throws IllegalStateException unless the factory returns exactly one manager of type
        // X509TrustManager.
        check(
            trustManagers.size == 1 &&
                trustManagers[0] is X509TrustManager,
        ) {
            "Unexpected default trust managers: ${trustManagers.contentToString()}"
        }

        // The verifier is installed on this trust manager itself, so every socket that uses it
        // checks hostnames with ConscryptHostnames.verifier.
        return (trustManagers[0] as X509TrustManager).also {
            Conscrypt.setHostnameVerifier(it, ConscryptHostnames.verifier as ConscryptHostnameVerifier)
        }
    }
}

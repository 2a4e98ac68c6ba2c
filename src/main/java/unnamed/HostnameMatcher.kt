/*
 * Checks TLS hostnames against the subject alternative names of the peer's first certificate.
 * verify rejects non-ASCII hostnames and then calls certificateMatches. IP literals are compared
 * with IP-address entries after canonicalizing both sides. Other hosts are compared with DNS
 * entries through matchesDnsName.
 */
package unnamed

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

object HostnameMatcher : HostnameVerifier {
    fun getSubjectAltNames(
        certificate: X509Certificate,
        type: Int,
    ): List<String> = try {
        // Each entry is a list of [type, value], and entries that are too short or of another type
        // are dropped. A parse failure yields an empty list, which means no match.
        certificate.subjectAlternativeNames
            ?.mapNotNull { entry ->
                val values = entry as? List<*> ?: return@mapNotNull null
                if (values.size < 2 || values[0] != type) {
                    return@mapNotNull null
                }
                values[1] as String?
            }
            ?: emptyList()
    } catch (_: CertificateParsingException) {
        emptyList()
    }

    fun certificateMatches(host: String, certificate: X509Certificate): Boolean {
        // Type 7 is the X.509 IP-address name, and type 2 below is the DNS name.
        if (IP_ADDRESS_PATTERN.matches(host)) {
            val expected = host.canonicalizeHost()
            val altNames = getSubjectAltNames(certificate, 7)
            return altNames.any { altName ->
                expected == altName.canonicalizeHost()
            }
        }

        // The host is lowercased only when it is ASCII, which is when its char count equals its
        // UTF-8 byte count.
        val normalisedHost = if (host.length == host.utf8Size().toInt()) {
            host.lowercase(Locale.US)
        } else {
            host
        }
        val altNames = getSubjectAltNames(certificate, 2)
        return altNames.any { altName -> matchesDnsName(normalisedHost, altName) }
    }

    /**
     * Matches [host] against a DNS name from the certificate: either exactly, or
     * through a single left-most `*.` wildcard that covers exactly one label.
     * A '*' in any other position never matches.
     */
    private fun matchesDnsName(host: String?, pattern: String?): Boolean {
        var dnsName = pattern ?: return false
        if (host.isNullOrEmpty() || host.startsWith(".") || host.endsWith("..")) return false
        if (dnsName.isEmpty() || dnsName.startsWith(".") || dnsName.endsWith("..")) return false
        // Both names are made absolute with a trailing dot, so "a.com" matches "a.com.".
        val absoluteHost = if (!host.endsWith(".")) "$host." else host
        if (!dnsName.endsWith(".")) dnsName += '.'
        val normalisedPattern = if (dnsName.length == dnsName.utf8Size().toInt()) {
            dnsName.lowercase(Locale.US)
        } else {
            dnsName
        }
        if (!normalisedPattern.contains("*")) return absoluteHost == normalisedPattern
        if (!normalisedPattern.startsWith("*.") ||
            normalisedPattern.indexOf('*', 1) != -1 ||
            absoluteHost.length < normalisedPattern.length ||
            "*." == normalisedPattern
        ) {
            return false
        }
        val suffix = normalisedPattern.substring(1)
        if (!absoluteHost.endsWith(suffix)) return false
        val matchLen = absoluteHost.length - suffix.length
        return matchLen <= 0 || absoluteHost.lastIndexOf('.', matchLen - 1) == -1
    }

    override fun verify(
        hostname: String,
        session: SSLSession,
    ): Boolean = hostname.length == hostname.utf8Size().toInt() &&
        try {
            // An SSLException while reading the peer certificates counts as a mismatch.
            certificateMatches(hostname, session.peerCertificates[0] as X509Certificate)
        } catch (_: SSLException) {
            false
        }
}

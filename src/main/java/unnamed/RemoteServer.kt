/*
 * Serves a small HTTP/1.1 API over raw sockets so that clients on the local network can pair, read
 * player state and send commands. start binds the server socket and publishes the endpoint as
 * Compose state. An accept thread hands each connection to a pool of four worker threads. On each
 * worker, handleConnection rejects disallowed addresses and parses the request line, headers and
 * body, then route picks the handler. startPairing opens a one-time code session that a POST /pair
 * spends to get a token. Every endpoint except /info and /pair needs a stored token in
 * X-Remote-Token, and every response closes the connection.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.norlemex.tv.R
import com.norlemex.tv.remote.RemoteCommand
import com.norlemex.tv.remote.RemoteCommandResult
import com.norlemex.tv.remote.RemoteController
import com.norlemex.tv.remote.RemoteError
import com.norlemex.tv.remote.RemoteInfo
import com.norlemex.tv.remote.RemotePairRequest
import com.norlemex.tv.remote.RemotePairResponse
import com.norlemex.tv.remote.RemotePairing
import com.norlemex.tv.remote.RemoteState
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.security.SecureRandom
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Pairing tokens live in store; only the current code session and the socket are held here, and
 * stop clears both.
 */
class RemoteServer(context: Context, private val store: RemotePairingStore) {

    private val appContext = context.applicationContext

    /**
     * At most four requests are handled at once; further accepted connections queue in the pool
     * until a worker frees up.
     */
    private val pool: ExecutorService = Executors.newFixedThreadPool(4) { runnable -> Thread(runnable, "remote-client") }

    private var socket: ServerSocket? = null

    private var acceptThread: Thread? = null

    /**
     * Volatile because startPairing and clearPairing run on the caller's thread while route reads
     * and clears the session on pool threads.
     */
    @Volatile
    private var pairing: PairingSession? = null

    private val _pairingCode: MutableState<String?> = mutableStateOf(null)

    /**
     * Exposes the pairing code as read-only state, so Compose UI can read it but only this class
     * can change it.
     */
    val pairingCode: State<String?> get() = _pairingCode

    private val _endpoint: MutableState<String?> = mutableStateOf(null)

    /**
     * Holds "ip:port" while running, or "?:port" when no site-local IPv4 address is found, and
     * null when stopped.
     */
    val endpoint: State<String?> get() = _endpoint

    /**
     * Returns -1 when no socket is bound.
     */
    val port: Int get() = socket?.localPort ?: -1

    /**
     * The session is fully built before it is published, so a concurrent /pair never sees a
     * session without a code. A later call replaces the previous session and its code.
     */
    fun startPairing() {
        val session = PairingSession()
        _pairingCode.value = session.code
        pairing = session
    }

    fun clearPairing() {
        pairing = null
        _pairingCode.value = null
    }

    /**
     * Calling start again while a socket is open does nothing.
     */
    fun start() {
        if (socket != null) return
        // The preferred port is tried first; if it is taken, port 0 lets the OS choose any free
        // port. If both binds fail, start returns with the server still stopped.
        val ss = bindServer(preferredPort) ?: bindServer(0) ?: return
        socket = ss
        _endpoint.value = localIpAddress()?.let { "$it:${ss.localPort}" }
            ?: "?:${ss.localPort}"
        Thread(
            {
                while (!ss.isClosed) {
                    // accept throws once stop closes the socket, and runCatching turns that into
                    // null, which ends the loop.
                    val client = runCatching { ss.accept() }.getOrNull() ?: break
                    pool.execute { handleConnection(client) }
                }
            },
            "remote-accept",
        ).apply {
            // Daemon, so the accept thread alone does not keep the process alive.
            isDaemon = true
            start()
        }.also { acceptThread = it }

        Objects.toString(_endpoint.value)
    }

    /**
     * Closing the socket is what ends the accept loop, and any error from close is ignored.
     * Clearing the pairing as well means a code shown before stop cannot be used after a restart.
     */
    fun stop() {
        runCatching { socket?.close() }
        socket = null
        acceptThread = null
        _endpoint.value = null
        clearPairing()
    }

    internal fun handleConnection(socket: Socket) {
        socket.use {
            // A timeout or read error while reading the request ends the connection silently, and
            // use still closes the socket.
            socket.soTimeout = 15_000
            // The address check runs before anything is read, so a disallowed peer gets 403
            // without its request being parsed.
            if (!RemoteHttpUtils.isAllowed(socket.inetAddress)) {
                val body = RemoteHttpUtils.codec.encodeToString(RemoteError.serializer(), RemoteError(reason = "forbidden"))
                    .toByteArray(Charsets.UTF_8)
                val head = "HTTP/1.1 403 ${statusText(403)}\r\n" +
                        "Content-Type: application/json; charset=utf-8\r\n" +
                        "Content-Length: ${body.size}\r\n" +
                        "Cache-Control: no-store\r\n" +
                        "Connection: close\r\n\r\n"
                runCatching {
                    val out = socket.outputStream
                    out.write(head.toByteArray(Charsets.UTF_8))
                    out.write(body)
                    out.flush()
                }
                return
            }

            val reader = BufferedReader(InputStreamReader(socket.inputStream, Charsets.UTF_8))
            // A client that closes before sending a line, or a read that fails or times out, ends
            // the connection with no response.
            val requestLine = runCatching { reader.readLine() }.getOrNull() ?: return

            // A request line that parseRequest cannot read gets 400 before any headers are read.
            val request = RemoteHttpUtils.parseRequest(requestLine)
            if (request == null) {
                val body = RemoteHttpUtils.codec.encodeToString(RemoteError.serializer(), RemoteError(reason = "bad_request"))
                    .toByteArray(Charsets.UTF_8)
                val head = "HTTP/1.1 400 ${statusText(400)}\r\n" +
                        "Content-Type: application/json; charset=utf-8\r\n" +
                        "Content-Length: ${body.size}\r\n" +
                        "Cache-Control: no-store\r\n" +
                        "Connection: close\r\n\r\n"
                runCatching {
                    val out = socket.outputStream
                    out.write(head.toByteArray(Charsets.UTF_8))
                    out.write(body)
                    out.flush()
                }
                return
            }

            // Заголовки
            val headers = HashMap<String, String>()
            while (true) {
                val line = runCatching { reader.readLine() }.getOrElse { return } ?: break
                if (line.isEmpty()) break
                // Lines without a colon, or starting with one, are skipped rather than rejected.
                val idx = line.indexOf(':'); if (idx <= 0) continue
                // Names are lowercased so lookups are case-insensitive; a repeated header keeps
                // its last value.
                headers[line.substring(0, idx).trim().lowercase()] = line.substring(idx + 1).trim()
            }
            // A missing or non-numeric Content-Length counts as 0, so the body is empty.
            val declaredLen = headers["content-length"]?.toIntOrNull() ?: 0
            // Only the declared length is checked. Any request that declares more than 8192 bytes
            // is refused before its body is read.
            if (declaredLen > 8192) {
                val body = RemoteHttpUtils.codec.encodeToString(RemoteError.serializer(), RemoteError(reason = "too_large"))
                    .toByteArray(Charsets.UTF_8)
                val head = "HTTP/1.1 413 ${statusText(413)}\r\n" +
                        "Content-Type: application/json; charset=utf-8\r\n" +
                        "Content-Length: ${body.size}\r\n" +
                        "Cache-Control: no-store\r\n" +
                        "Connection: close\r\n\r\n"
                runCatching {
                    val out = socket.outputStream
                    out.write(head.toByteArray(Charsets.UTF_8))
                    out.write(body)
                    out.flush()
                }
                return
            }
            // A zero or negative declared length yields an empty body without reading further.
            val body: String = if (declaredLen <= 0) {
                ""
            } else {
                val buffer = StringBuilder()
                var read = 0
                // The length is in bytes but the reader yields chars, so each char is counted by
                // its UTF-8 size. For example, "é" adds 2 and an emoji's two surrogate halves add
                // 2 each, so a 4-byte emoji reaches exactly 4. Reading stops early if the stream
                // ends.
                while (read < declaredLen) {
                    val n = runCatching { reader.read() }.getOrElse { return }
                    if (n < 0) break
                    buffer.append(n.toChar())
                    read += utf8Length(n.toChar())
                }
                buffer.toString()
            }

            // Only the X-Remote-Token header is passed on; all other headers are dropped after
            // parsing.
            route(socket, request, body, headers["x-remote-token"])
        }
    }

    internal fun route(socket: Socket, request: RemoteHttpUtils.Request, body: String, token: String?) {
        // paired is true only if the header token matches one of the stored pairings, compared by
        // tokensEqual.
        val paired = token != null && store.pairings.any { RemoteHttpUtils.tokensEqual(it.token, token) }

        // Every reply announces Connection: close. Write errors are swallowed because the client
        // may already be gone, and handleConnection closes the socket either way.
        fun reply(
            status: Int,
            contentType: String,
            body: ByteArray,
            cacheControl: String = "no-store",
        ) {
            val head = "HTTP/1.1 $status ${statusText(status)}\r\n" +
                    "Content-Type: $contentType\r\n" +
                    "Content-Length: " + body.size +
                    "\r\n" +
                    "Cache-Control: $cacheControl\r\n" +
                    "Connection: close\r\n\r\n"
            runCatching {
                val out = socket.outputStream
                out.write(head.toByteArray(Charsets.UTF_8))
                out.write(body)
                out.flush()
            }
        }

        fun reply(status: Int, json: String) {
            reply(status, "application/json; charset=utf-8", json.toByteArray(Charsets.UTF_8))
        }

        when {
            // The when branches are tested in order. /info and /pair come before the !paired
            // branch, so unpaired clients can reach them; moving !paired higher would make pairing
            // impossible.
            request.method == "GET" && request.path == "/info" -> {
                // paired lets a client learn whether its current token is still accepted.
                val info = RemoteInfo(name = "Norlemex TV (${Build.MODEL})", paired = paired)
                val json = RemoteHttpUtils.codec.encodeToString(RemoteInfo.serializer(), info)
                reply(200, json)
            }

            request.method == "POST" && request.path == "/pair" -> {
                val pairReq = runCatching {
                    RemoteHttpUtils.codec.decodeFromString(RemotePairRequest.serializer(), body)
                }.getOrNull()
                if (pairReq == null) {
                    reply(
                        400,
                        RemoteHttpUtils.codec.encodeToString(
                            RemoteError.serializer(),
                            RemoteError(reason = "bad_request")
                        )
                    )
                    return
                }
                // The volatile field is read once, so the checks below all use the same session
                // even if another thread clears or replaces it.
                val session = pairing
                // No session, or an expired one, gives 403 no_pairing without touching any attempt
                // count.
                if (session == null || session.isExpired(System.currentTimeMillis())) {
                    reply(
                        403,
                        RemoteHttpUtils.codec.encodeToString(
                            RemoteError.serializer(),
                            RemoteError(reason = "no_pairing")
                        )
                    )
                    return
                }
                if (!session.matches(pairReq.code)) {
                    // Once attempts run out the session is dropped, so further /pair calls get
                    // no_pairing instead of bad_code until startPairing is called again.
                    if (session.attemptsExhausted) clearPairing()
                    val json = RemoteHttpUtils.codec.encodeToString(
                        RemoteError.serializer(),
                        RemoteError(attemptsLeft = session.remainingAttempts, reason = "bad_code"),
                    )
                    reply(403, json)
                    return
                }
                // Код верный — выдаём токен, сессию расходуем (одноразовый).
                val token =
                    ByteArray(32).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
                // A missing or blank device name falls back to a localized default string.
                val deviceName =
                    pairReq.device?.takeIf { it.isNotBlank() }
                        ?: run {
                            // The string resolver is looked up once by reflection and cached in
                            // StringsBridge for later pairings.
                            var resolver = StringsBridge.resolver
                            if (resolver == null) {
                                resolver = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null)
                                        as (Int, Array<out Any?>) -> String
                                StringsBridge.resolver = resolver
                            }
                            resolver(R.string.main_remote_default_device, emptyArray<Any?>())
                        }
                // The new pairing is put in front of the existing list, so the newest pairing
                // comes first.
                store.setPairings(
                    listOf(
                        RemotePairing(
                            token    = token,
                            createdAtEpochMs = System.currentTimeMillis(),
                            deviceName = deviceName
                        ),
                    ) + store.pairings,
                )
                // Clearing the session right after issuing the token makes the code single-use; a
                // second /pair with the same code gets no_pairing.
                clearPairing()
                val json = RemoteHttpUtils.codec.encodeToString(RemotePairResponse.serializer(), RemotePairResponse(token))
                reply(200, json)
            }

            // --- Остальной API только для спаренных клиентов ---
            !paired -> {
                reply(
                    401,
                    RemoteHttpUtils.codec.encodeToString(
                        RemoteError.serializer(),
                        RemoteError(reason = "unpaired")
                    )
                )
            }

            request.method == "GET" && request.path == "/state" -> {
                // Состояние отдаём, только если оно новее ?since, иначе 204.
                val since = request.query["since"]?.toLongOrNull() ?: 0L
                // A missing or non-numeric since is treated as 0.
                if (!RemoteController.awaitSequence(since)) {
                    sendNoContent(socket)
                } else {
                    // The snapshot is built on the main thread.
                    // If it is not built in time, the client gets 204, as when nothing changed.
                    val state = runCatching { RemoteController.runOnMainThread { RemoteController.snapshot() } }.getOrNull()
                        ?: return sendNoContent(socket)
                    // A 200 reply always carries a full snapshot; the client is not sent partial
                    // changes.
                    reply(200, RemoteHttpUtils.codec.encodeToString(RemoteState.serializer(), state))
                }
            }

            request.method == "POST" && request.path == "/command" -> {
                val cmd = runCatching {
                    RemoteHttpUtils.codec.decodeFromString(RemoteCommand.serializer(), body)
                }.getOrNull()
                if (cmd == null) {
                    reply(
                        400,
                        RemoteHttpUtils.codec.encodeToString(
                            RemoteError.serializer(),
                            RemoteError(reason = "bad_request")
                        )
                    )
                } else {
                    // If handleCommand throws, the command counts as not handled and the reply is
                    // 409 no_player.
                    val handled = runCatching { RemoteController.handleCommand(cmd) }.getOrDefault(false)
                    if (!handled) {
                        reply(
                            409,
                            RemoteHttpUtils.codec.encodeToString(
                                RemoteError.serializer(),
                                RemoteError(reason = "no_player")
                            )
                        )
                    } else {
                        // The result carries currentSequence as read after the command ran.
                        val json = RemoteHttpUtils.codec.encodeToString(
                            RemoteCommandResult.serializer(),
                            RemoteCommandResult(RemoteController.currentSequence)
                        )
                        reply(200, json)
                    }
                }
            }

            // Reaching this branch means paired was true, so token is set here. The reply is 204
            // whatever removePairing does.
            request.method == "POST" && request.path == "/unpair" -> {
                if (token != null) store.removePairing(token)
                sendNoContent(socket)
            }

            else -> reply(
                404,
                RemoteHttpUtils.codec.encodeToString(
                    RemoteError.serializer(),
                    RemoteError(reason = "not_found")
                )
            )
        }
    }

    companion object {

        private const val preferredPort = 47321

        private const val TAG = "RemoteServer"

        private val TIMEOUT = SocketTimeoutException::class

        /**
         * Listens on every IPv4 interface with a backlog of 4. Any failure to bind returns null,
         * so start can try its fallback.
         */
        private fun bindServer(port: Int): ServerSocket? = runCatching {
            ServerSocket(port, 4, InetAddress.getByName("0.0.0.0")).apply { reuseAddress = true }
        }.getOrNull()

    }

}

/**
 * Codes not listed here get the phrase "Unknown".
 */
private fun statusText(code: Int): String =
    when (code) {
        200 -> "OK"
        204 -> "No Content"
        400 -> "Bad Request"
        401 -> "Unauthorized"
        403 -> "Forbidden"
        404 -> "Not Found"
        409 -> "Conflict"
        413 -> "Payload Too Large"
        else -> "Unknown"
    }

/** Number of UTF-8 bytes for one char; each surrogate half counts as half of a 4-byte sequence. */
private fun utf8Length(c: Char): Int = when {
    c.code < 0x80 -> 1
    c.code < 0x800 -> 2
    Character.isSurrogate(c) -> 2
    else -> 3
}

/** 204 с пустым телом. */
private fun sendNoContent(socket: Socket) {
    // Has no Content-Type because there is no body. Write failures are ignored, as in reply.
    runCatching {
        val out = socket.outputStream
        out.write(
            ("HTTP/1.1 204 ${statusText(204)}\r\n" +
                    "Content-Length: 0\r\n" +
                    "Connection: close\r\n\r\n").toByteArray(Charsets.UTF_8)
        )
        out.flush()
    }
}

/** Первый site-local IPv4 с поднятого не loopback интерфейса. */
private fun localIpAddress(): String? = runCatching {
    // Any exception while enumerating interfaces gives null, so the endpoint shows "?" for the
    // host. The first match depends on the order the interfaces are enumerated.
    Collections.list(NetworkInterface.getNetworkInterfaces())
        .filter { it.isUp && !it.isLoopback }
        .flatMap { Collections.list(it.inetAddresses) }
        .firstOrNull { it is Inet4Address && it.isSiteLocalAddress }
        ?.hostAddress
}.getOrNull()

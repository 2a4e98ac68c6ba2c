/*
 * Wraps the catalog server's HTTP API: it builds the OkHttp clients, turns typed arguments into
 * query strings or JSON bodies, and decodes replies with kotlinx.serialization. Most calls go
 * through executeRequest, which runs the companion's requestBody inside withAuthRetry. On a 401
 * there, refreshTokens runs under a mutex held in the companion, and the same request is sent once
 * more. The interceptor on http, also inherited by slowHttp, adds device and viewer headers to
 * each request and reports blocked-device replies through onAccountLost. postForResult and
 * downloadSubtitle turn some HTTP outcomes into result values instead of throwing.
 */
package com.norlemex.tv.catalog

import android.util.Log
import com.norlemex.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import unnamed.ApiResult
import unnamed.DeviceInfo
import unnamed.EmptySubtitle
import unnamed.ErrorCodeChecker
import unnamed.ExpectedException
import unnamed.HttpError
import unnamed.NoValue
import unnamed.PaymentRequired
import unnamed.RateLimited
import unnamed.RemoteAccount
import unnamed.SubtitleFile
import unnamed.SubtitleResult
import unnamed.TlsTrustSetup
import unnamed.stringResolver

/**
 * The serializer of a wire class written in Java: its generated serializer, which its Companion
 * gives. The serialization plugin finds serializers only for Kotlin classes marked @Serializable.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Any> wireSerializer(): KSerializer<T> {
    // Reads the public static Companion field, using a null receiver. A type without that field
    // makes this throw NoSuchFieldException.
    val companion = T::class.java.getField("Companion").get(null)
    // The cast is unchecked, so a serializer of the wrong type only fails later, when it decodes
    // or encodes.
    return companion.javaClass.getMethod("serializer").invoke(companion) as KSerializer<T>
}

/**
 * When account is null, failed responses are never checked for a blocked device, and withAuthRetry
 * never tries a token refresh.
 */
class CatalogClient(
    internal val baseUrl: String,
    private val subtitleAccount: () -> RemoteAccount,
    private val viewerId: () -> String,
    internal val account: DeviceInfo?,
    private val deviceHeaders: () -> Map<String, String>,
    private val onAccountLost: (() -> Unit)?,
) {
    /**
     * Every request on this client, and on clients derived from it with newBuilder, passes through
     * the interceptor below.
     */
    internal val http = OkHttpClient.Builder()
        .also { TlsTrustSetup.installTrust(it) }
        .dns(unnamed.AppDns)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val original = chain.request()
            // deviceHeaders and viewerId are called again for each request, so changed values take
            // effect without rebuilding the client.
            val builder = original.newBuilder()
            for ((name, value) in deviceHeaders()) {
                builder.header(name, value)
            }
            // The check looks at the caller's request, not the builder. A caller that sets the
            // viewer header itself, even to an empty value, keeps viewerId() off that request.
            if (original.header(VIEWER_HEADER) == null) {
                builder.header(VIEWER_HEADER, viewerId())
            }
            val response = chain.proceed(builder.build())
            // Runs before the caller sees the response. The response is returned unchanged either
            // way, so callers still handle the failure status themselves.
            handleAuthFailure(response)
            response
        }
        .build()

    /**
     * newBuilder shares the interceptor, DNS, trust setup and connection pool with http. Only the
     * read timeout grows, from 20 s to 35 s.
     */
    internal val slowHttp: OkHttpClient = http.newBuilder()
        .readTimeout(35, TimeUnit.SECONDS)
        .build()

    // Long-lived socket client: no interceptors, no read timeout, keep-alive pings.
    @get:JvmName("webSocketClientLazy")
    private val webSocketClient: OkHttpClient by lazy {
        // Built on the first getWebSocketClient call.
        http.newBuilder()
            .apply {
                // Clearing the list removes the header and blocked-device interceptor for sockets
                // only. The http client keeps its own list.
                interceptors().clear()
                readTimeout(0, TimeUnit.MILLISECONDS)
                pingInterval(30, TimeUnit.SECONDS)
            }
            .build()
    }

    /**
     * Fields the wire classes do not declare are skipped instead of failing the decode.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    /**
     * A default client, built lazily, without the trust setup, DNS, timeouts or interceptor of
     * http.
     */
    internal val updateHttp: OkHttpClient by lazy {
        OkHttpClient()
    }

    /**
     * Acts only on non-2xx replies while a signed-in account exists.
     */
    private fun handleAuthFailure(response: Response) {
        if (!response.isSuccessful && account != null && DeviceInfo.isSignedIn) {
            // peekBody copies at most 8 KiB without consuming the stream, so the caller can still
            // read the body. A failed read becomes null.
            val body = try { response.peekBody(ERROR_PEEK_BYTES).string() } catch (_: Throwable) { null }
            if (ErrorCodeChecker.isDeviceBlocked(response.code, body)) {
                onAccountLost?.invoke()
            }
        }
    }

    fun buildApkFileUrl(fileName: String): String {
        return "$baseUrl/apk/f/$fileName.apk"
    }

    fun buildApkDirUrl(): String {
        return "$baseUrl/apk"
    }

    fun getServerUrl(): String = baseUrl

    fun getWebSocketClient(): OkHttpClient = webSocketClient

    /**
     * The map may be empty. The API key and the username/password pair are added independently,
     * and the pair only when both are non-blank. For example, a blank API key, a username and a
     * blank password give no headers.
     */
    fun buildAuthHeaders(): Map<String, String> {
        val ra = subtitleAccount.invoke()
        return buildMap {
            if (ra.apiKey.isNotBlank()) {
                put("X-OS-Api-Key", ra.apiKey)
            }

            if (ra.username.isNotBlank() && ra.password.isNotBlank()) {
                put("X-OS-Username", ra.username)
                put("X-OS-Password", ra.password)
            }
        }
    }

    /**
     * True exactly when the POST returns 2xx. The reply body is ignored, and any exception,
     * including a non-2xx ExpectedException, yields false.
     */
    suspend fun verifyCredentials(apiKey: String, token: String): Boolean {
        return fetchOrNull {
            val body = buildJsonObject {
                put("api_key", apiKey)
                put("token", token)
            }
            executeRequest("POST", "$baseUrl/api/v1/subtitles/verify", body.toString())
        } != null
    }

    /**
     * Same pattern as verifyCredentials, with only the token. A 401 here can first trigger a
     * refresh and retry through executeRequest.
     */
    suspend fun verifyToken(token: String): Boolean {
        return fetchOrNull {
            val body = buildJsonObject { put("token", token) }
            executeRequest("POST", "$baseUrl/api/v1/auth/verify", body.toString())
        } != null
    }

    /**
     * Network errors, error statuses and decode failures all count as not configured.
     */
    suspend fun checkParentalPin(): Boolean {
        val status = fetchOrNull {
            json.decodeFromString(wireSerializer<ParentalPinStatus>(), executeRequest("GET", "$baseUrl/api/v1/parental/pin"))
        }
        return status?.configured ?: false
    }

    suspend fun searchSubtitles(
        titleId: Long,
        season: Int? = null,
        episode: Int? = null,
        isTv: Boolean = false,
        limit: Int = 5,
        tmdbId: Int? = null,
        refresh: Boolean = false
    ): String = withContext(Dispatchers.IO) {
        // addParam drops null values. For titleId 42 and the defaults, the query is
        // title_id=42&is_tv=false&limit=5. refresh is mapped to null when false, so it is only
        // sent as refresh=true.
        val url = "$baseUrl/api/v1/subtitles/search".toHttpUrl().newBuilder()
            .addParam("title_id", titleId)
            .addParam("tmdb_id", tmdbId)
            .addParam("season", season)
            .addParam("episode", episode)
            .addParam("is_tv", isTv)
            .addParam("limit", limit)
            .addParam("refresh", if (refresh) true else null)
            .build()
            .toString()
        // Goes through fetchText so the subtitle auth headers are sent and a 401 can still refresh
        // and retry.
        fetchText(url, buildAuthHeaders())
    }

    suspend fun queryCatalog(
        kind: String? = null,
        query: String? = null,
        sort: String = "recent",
        descending: Boolean = false,
        page: Int = 1,
        pageSize: Int,
        yearFrom: Int? = null,
        yearTo: Int? = null,
        genreId: Int? = null,
        minRating: Double? = null,
        hasSubtitles: Boolean? = null,
        language: String? = null,
        country: String? = null,
        includeAdult: Boolean = false,
        available: Boolean? = null
    ): TitleListResponse = withContext(Dispatchers.IO) {
        // desc, sort, page, page_size and adult are always sent. The nullable filters appear only
        // when set. Values are written with toString, so a minRating of 7.5 becomes
        // min_rating=7.5.
        val url = "$baseUrl/api/v1/titles".toHttpUrl().newBuilder()
            .addParam("type", kind)
            .addParam("q", query)
            .addParam("sort", sort)
            .addParam("desc", descending)
            .addParam("page", page)
            .addParam("page_size", pageSize)
            .addParam("year_from", yearFrom)
            .addParam("year_to", yearTo)
            .addParam("genre", genreId)
            .addParam("min_rating", minRating)
            .addParam("has_subtitles", hasSubtitles)
            .addParam("lang", language)
            .addParam("country", country)
            .addParam("adult", includeAdult)
            .addParam("available", available)
            .build()
            .toString()
        // Non-2xx replies throw ExpectedException from requestBody before decoding. Malformed JSON
        // throws a serialization exception.
        json.decodeFromString(wireSerializer<TitleListResponse>(), executeRequest("GET", url))
    }

    suspend fun fetchTitles(
        kind: String? = null,
        query: String? = null,
        sort: String,
        descending: Boolean = false,
        pageSize: Int,
        yearFrom: Int? = null,
        yearTo: Int? = null,
        genreId: Int? = null,
        minRating: Double? = null,
        hasSubtitles: Boolean? = null,
        language: String? = null,
        country: String? = null,
        includeAdult: Boolean
    ): List<TitleSummary> {
        // Always asks for page 1 and leaves available unset, and keeps only the items of the page.
        return queryCatalog(
            kind, query, sort, descending, 1, pageSize, yearFrom, yearTo, genreId,
            minRating, hasSubtitles, language, country, includeAdult
        ).items
    }

    suspend fun discoverTitles(
        kind: String,
        page: Int = 1,
        sort: String,
        yearFrom: Int? = null,
        yearTo: Int? = null,
        genreId: Int? = null,
        minRating: Double? = null,
        hasSubtitles: Boolean? = null,
        descending: Boolean = false,
        available: Boolean? = null,
        includeAdult: Boolean = false,
        limit: Int? = null,
        offset: Int? = null
    ): TitleListResponse = withContext(Dispatchers.IO) {
        // Unlike queryCatalog, it pages by page or by the optional limit and offset, and has no
        // query, language or country filters.
        val url = "$baseUrl/api/v1/discover".toHttpUrl().newBuilder()
            .addParam("type", kind)
            .addParam("page", page)
            .addParam("sort", sort)
            .addParam("year_from", yearFrom)
            .addParam("year_to", yearTo)
            .addParam("genre", genreId)
            .addParam("min_rating", minRating)
            .addParam("has_subtitles", hasSubtitles)
            .addParam("desc", descending)
            .addParam("available", available)
            .addParam("adult", includeAdult)
            .addParam("limit", limit)
            .addParam("offset", offset)
            .build()
            .toString()
        json.decodeFromString(wireSerializer<TitleListResponse>(), executeRequest("GET", url))
    }

    suspend fun fetchFacets(
        kind: String? = null,
        language: String? = null,
        country: String? = null
    ): String = withContext(Dispatchers.IO) {
        val url = "$baseUrl/api/v1/titles/facets".toHttpUrl().newBuilder()
            .addParam("type", kind)
            .addParam("lang", language)
            .addParam("country", country)
            .build()
            .toString()
        // Returns the raw JSON text, leaving parsing to the caller.
        executeRequest("GET", url)
    }

    suspend fun reportPlayback(
        sessionId: String,
        buffering: Boolean?,
        positionMs: Long? = null,
        bitrate: Int?,
        durationMs: Long? = null,
        width: Int? = null,
        height: Int? = null,
        events: List<String>? = null,
        error: String? = null
    ) {
        withContext(Dispatchers.IO) {
            // The put calls with nullable values write explicit JSON nulls. events, by contrast,
            // is left out entirely when null.
            val body = buildJsonObject {
                put("session_id", sessionId)
                put("buffering", buffering)
                put("position_ms", positionMs)
                put("bitrate", bitrate)
                put("duration_ms", durationMs)
                put("width", width)
                put("height", height)
                events?.let { list -> putJsonArray("events") { list.forEach { add(it) } } }
                put("error", error)
            }
            // The reply text is discarded. A failed report throws to the caller.
            executeRequest("POST", "$baseUrl/api/v1/playback/report", body.toString())
        }
    }

    suspend fun fetchText(
        url: String,
        headers: Map<String, String> = emptyMap(),
        client: OkHttpClient = http
    ): String = withAuthRetry {
        val request = Request.Builder()
            .url(url)
            .header("Accept", "application/json")
            .apply {
                // Caller headers are applied after Accept, and header() replaces, so a caller can
                // override Accept.
                for ((k, v) in headers) {
                    header(k, v)
                }
            }
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw ExpectedException(response.code, url)
            }
            // A 2xx reply without a body yields an empty string.
            response.body?.string() ?: ""
        }
    }

    /** postForResult of the companion, off the calling thread. */
    suspend fun postForResult(path: String, bodyJson: String, parse: (String) -> ApiResult): ApiResult =
        withContext(Dispatchers.IO) { postForResult(this@CatalogClient, path, bodyJson, parse) }

    /**
     * Every exception from block becomes null, so callers cannot tell a failure from a block that
     * returned null.
     */
    suspend fun <T> fetchOrNull(block: suspend () -> T?): T? = withContext(Dispatchers.IO) {
        runCatching { block() }.getOrNull()
    }

    suspend fun <T> withAuthRetry(block: () -> T): T = withContext(Dispatchers.IO) {
        // The token is captured before the first attempt, so refreshTokens can tell whether
        // another caller has already replaced it.
        val deviceInfo = account
        val token = deviceInfo?.accessToken
        try {
            block()
        } catch (e: ExpectedException) {
            // Retries only a 401 ExpectedException, and only once. An error from the second
            // attempt propagates, and so does every other failure.
            if (e.code != 401 || deviceInfo == null || token == null || !refreshTokens(deviceInfo, token)) {
                throw e
            }
            block()
        }
    }

    companion object {
        private const val ERROR_PEEK_BYTES = 8 * 1024L
        const val IMAGE_BASE = "https://image.tmdb.org/t/p"
        private const val MIN_QUALITY_SAMPLE_MS = 300000L
        private const val TAG = "CatalogClient"
        const val VIEWER_HEADER = "X-Viewer-Id"
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        /**
         * Lives in the companion, so refreshes are serialized across all CatalogClient instances,
         * not just per client.
         */
        private val refreshLock = Mutex()

        /**
         * Null values are skipped, which is how every optional parameter above stays out of the
         * URL.
         */
        private fun HttpUrl.Builder.addParam(name: String, value: Any?): HttpUrl.Builder = apply {
            if (value != null) {
                addQueryParameter(name, value.toString())
            }
        }

        // Resolves a string resource through the JVM string table, loading it reflectively once.
        internal fun localized(id: Int): String {
            // After the first call the cached stringResolver is reused, with no reflection.
            val resolver = stringResolver ?: run {
                @Suppress("UNCHECKED_CAST")
                (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null)
                    as (Int, Array<out Any?>) -> String).also { stringResolver = it }
            }
            // Passes no format arguments, so only plain strings without placeholders resolve as
            // intended.
            return resolver(id, emptyArray())
        }

        /**
         * This is blocking and has no auth retry, so a 401 comes back as an HttpError. A path that
         * makes an invalid URL throws from toHttpUrl, outside the runCatching.
         */
        fun postForResult(
            client: CatalogClient,
            path: String,
            jsonBody: String,
            parse: (String) -> ApiResult
        ): ApiResult {
            // Parsing and rebuilding gives OkHttp's canonical form of the URL.
            val url = "${client.baseUrl}$path".toHttpUrl().newBuilder().build().toString()

            val req = Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .header(VIEWER_HEADER, "")
                .post(jsonBody.toRequestBody(JSON_MEDIA_TYPE))
                .build()

            val outcome = runCatching {
                client.http.newCall(req).execute().use { inner ->
                    inner.code to (inner.body?.string() ?: "")
                }
            }
            // Any failure to connect or read becomes NoValue, with no status code.
            val (code, text) = outcome.getOrElse { return NoValue }

            if (code in 200..299) {
                // A 2xx whose body parse throws becomes HttpError with only the status code.
                return runCatching { parse(text) }.getOrElse { HttpError(null, null, code) }
            }

            // For a non-2xx reply, the body is read as an error envelope if possible. A 503 with a
            // plain-text body gives HttpError(null, null, 503).
            val body = runCatching {
                client.json.decodeFromString(wireSerializer<ApiErrorEnvelope>(), text).error
            }.getOrNull()
            return HttpError(body?.code, body?.message, code)
        }

        fun downloadSubtitle(
            client: CatalogClient,
            subtitleId: Long,
            outFile: File
        ): SubtitleResult {
            val req = Request.Builder()
                .url("${client.baseUrl}/api/v1/subtitles/$subtitleId")
                .apply {
                    for ((k, v) in client.buildAuthHeaders()) {
                        header(k, v)
                    }
                }
                .build()

            // Blocking call through http, so the interceptor applies, but a 401 is not refreshed.
            client.http.newCall(req).execute().use { response ->
                when {
                    // 429 and 402 are matched before the general success check, because both are
                    // also non-success codes that would otherwise throw.
                    response.code == 429 -> return RateLimited
                    response.code == 402 -> return PaymentRequired
                    !response.isSuccessful -> throw ExpectedException(response.code, "${client.baseUrl}/api/v1/subtitles/$subtitleId")
                }

                val body = response.body
                    ?: return EmptySubtitle(
                        localized(R.string.main_catalog_subtitle_empty)
                    )

                // FileOutputStream replaces any existing content of outFile.
                outFile.parentFile?.mkdirs()
                FileOutputStream(outFile).use { out ->
                    body.byteStream().copyTo(out)
                }
            }

            // A file of zero bytes is reported as empty but is left on disk.
            if (outFile.length() <= 0L) {
                return EmptySubtitle(
                    localized(R.string.main_catalog_subtitle_empty_file)
                )
            }

            return SubtitleFile(outFile)
        }

        private fun requestBody(
            url: String,
            method: String,
            body: String?,
            sendViewer: Boolean,
            client: CatalogClient
        ): String {
            // GET callers pass a null body, since OkHttp rejects a GET with a body. POST callers
            // here always supply one.
            val req = Request.Builder()
                .url(url)
                .header("Accept", "application/json")
                .method(method, body?.toRequestBody(JSON_MEDIA_TYPE))
                .apply {
                    if (!sendViewer) header(VIEWER_HEADER, "")
                }
                .build()

            val text = client.http.newCall(req).execute().use { inner ->
                if (!inner.isSuccessful) {
                    throw ExpectedException(inner.code, url)
                }
                inner.body?.string()
            }
            // A 2xx reply without a body yields an empty string, like fetchText.
            return text ?: ""
        }
    }

    suspend fun refreshTokens(deviceInfo: DeviceInfo, failedToken: String): Boolean {
        // Kotlin's Mutex is not reentrant. That is why the refresh request below uses retryOnAuth
        // = false: a nested refresh from inside this lock would suspend forever.
        refreshLock.withLock {
            // Another caller already refreshed the token while this one waited.
            val currentToken = deviceInfo.accessToken
            // For example, two calls fail with token T1, and the first one refreshes to T2. The
            // second then sees T2, which differs from T1, and returns true at once, so its retry
            // uses T2 without a second refresh. A null current token still goes on to refresh.
            if (currentToken != null && currentToken != failedToken) {
                return true
            }

            // With no stored refresh token, nothing is sent and the caller's original 401
            // propagates.
            val refreshToken = DeviceInfo.session?.refreshToken ?: return false
            val result = runCatching {
                val url = "$baseUrl/api/v1/auth/refresh".toHttpUrl().newBuilder().build().toString()
                val body = json.encodeToString(wireSerializer<RefreshRequest>(), RefreshRequest(refreshToken))
                val text = executeRequest(
                    method = "POST",
                    url = url,
                    body = body,
                    sendViewer = false,
                    retryOnAuth = false
                )
                json.decodeFromString(wireSerializer<TokenPairWire>(), text)
            }

            val throwable = result.exceptionOrNull()
            if (throwable == null) {
                val response = result.getOrThrow()
                val session = DeviceInfo.session
                // Stores the new token pair and expiry while keeping the session's user fields.
                // rememberMe falls back to false when no session exists.
                deviceInfo.update(
                    response.accessToken,
                    response.refreshToken,
                    response.expiresIn,
                    session?.userId,
                    session?.userName,
                    session?.rememberMe ?: false
                )
                return true
            }

            val code = (throwable as? ExpectedException)?.code
            // A 401 or 403 on refresh means the refresh token itself was refused, so the account
            // is dropped. Other errors are only logged, and the caller's original 401 is rethrown.
            if (code == 401 || code == 403) {
                onAccountLost?.invoke()
            } else {
                Log.w(TAG, "token refresh failed: ${throwable.message}")
            }
            return false
        }
    }

    suspend fun executeRequest(
        method: String,
        url: String,
        body: String? = null,
        sendViewer: Boolean = true,
        retryOnAuth: Boolean = true
    ): String {
        // Wrapped in a lambda so that withAuthRetry can send the same request a second time after
        // a refresh.
        val call = { requestBody(url, method, body, sendViewer, this) }
        if (retryOnAuth) {
            return withAuthRetry { call() }
        }
        // Without retry, the blocking call runs in the caller's coroutine context, with no switch
        // to Dispatchers.IO.
        return call()
    }
}

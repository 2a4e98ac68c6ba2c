/*
 * Queues analytics events in memory and sends them as JSON batches through the configured suspend
 * sender. track stamps each event with its session and elapsed time. enqueue bounds the deque and,
 * once 100 events are queued or the app goes to the background, launches flushQueue on the IO
 * scope. flushQueue drains up to 150 events at a time under a mutex, sends them via buildPayload,
 * and puts a failed batch back at the head. Nothing is sent until config and a non-empty installId
 * are set.
 */
package unnamed

import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicInteger

object AnalyticsBatcher {
    /**
     * The SupervisorJob keeps one failed flush coroutine from cancelling the scope, so later
     * launches still run.
     */
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )
    /**
     * Serializes flushes, so concurrent launches never interleave batches or reorder requeued
     * events.
     */
    private val flushMutex = Mutex()

    @Volatile var config: AnalyticsConfig? = null
    @Volatile var installId: String = ""
    @Volatile var enabled: Boolean = false
    @Volatile var session: AnalyticsSession? = null
    @Volatile var isTv: Boolean? = null

    /** Set by MainActivity's one-time telemetry setup, so it runs once per process. */
    @Volatile var initialized: Boolean = false

    /**
     * New events go to the tail, overflow drops from the head, and failed batches return to the
     * head.
     */
    @JvmField internal val pending = ConcurrentLinkedDeque<AnalyticsEvent>()
    /**
     * Tracked apart because ConcurrentLinkedDeque.size walks the list, so it may briefly differ
     * from the real size.
     */
    private val pendingCount = AtomicInteger(0)

    @Volatile private var defaultTag: String? = null

    fun setDefaultTag(tag: String?) {
        defaultTag = tag
    }

    /**
     * The infoHash default is read from defaultTag at each call. Any Throwable while building or
     * queueing the event is swallowed, so tracking never throws to the caller.
     */
    fun track(
        event: String,
        message: String? = null,
        data: Map<String, Any?> = emptyMap(),
        infoHash: String? = defaultTag,
    ) {
        try {
            val now = System.currentTimeMillis()
            val s = session
            val dataWithSession = if (s != null) {
                // Adds elapsed session time and overrides any caller key of the same name:
                // startedAt 1000 and now 4500 give since_start_ms 3500.
                if (data.isEmpty()) mapOf("since_start_ms" to (now - s.startedAt))
                else data + mapOf("since_start_ms" to (now - s.startedAt))
            } else data
            // The message is cut to 480 chars. Title, season and episode stay null, so
            // buildPayload takes them from the session.
            val ev = AnalyticsEvent(
                t = now,
                event = event,
                session = s,
                infoHash = infoHash,
                message = message?.take(480),
                data = dataWithSession,
                titleId = null,
                season = null,
                episode = null,
            )
            enqueue(ev)
        } catch (e: Throwable) {
            // ignored
        }
    }

    /** [track] as the Java callers pass it: bit 3 of [mask] leaves the info hash to its default. */
    @JvmStatic
    fun track(event: String, message: String?, data: Map<String, Any?>, infoHash: String?, mask: Int) =
        if (mask and 8 != 0) track(event, message, data) else track(event, message, data, infoHash)

    private fun enqueue(ev: AnalyticsEvent) {
        pending.addLast(ev)
        // Caps the queue near 1000: the 1001st event evicts the oldest, and the count drops only
        // if a poll removed something.
        if (pendingCount.incrementAndGet() > 1000 && pending.pollFirst() != null) {
            pendingCount.decrementAndGet()
        }
        // At 100 or more queued, every further enqueue launches another flush. The mutex runs
        // these one at a time, so later ones may find little or nothing left.
        if (pendingCount.get() >= 100) {
            launchFlush()
        }
    }

    fun launchFlush() {
        scope.launch { flushQueue() }
    }

    /** The app goes to the background: what is queued is sent now. */
    fun onBackground() {
        launchFlush()
    }

    internal suspend fun flushQueue() {
        val cfg = config ?: return
        if (installId.isEmpty()) return
        flushMutex.withLock {
            while (true) {
                val batch = ArrayList<AnalyticsEvent>(150)
                while (batch.size < 150) {
                    val polled = pending.pollFirst() ?: break
                    pendingCount.decrementAndGet()
                    batch.add(polled)
                }
                if (batch.isEmpty()) break
                // A throw from building the payload or from the sender counts as a failed send.
                val attempt = runCatching {
                    val payload = buildPayload(batch)
                    cfg(payload)
                }
                val ok = attempt.isSuccess
                val err = attempt.exceptionOrNull()?.message
                if (!ok) {
                    // Push the batch back (head) and stop.
                    for (i in batch.indices.reversed()) {
                        pending.addFirst(batch[i])
                        pendingCount.incrementAndGet()
                    }
                    break
                }
                // A short batch means the queue was drained; a full batch of 150 loops to check
                // for more.
                if (batch.size < 150) break
            }
        }
    }

    private fun buildPayload(batch: ArrayList<AnalyticsEvent>): String {
        val device = buildMap<String, JsonElement> {
            put("install_id", JsonPrimitive(installId))
            put("app_version", JsonPrimitive("0.1.180".take(32)))
            put("model", JsonPrimitive(Build.MODEL.take(64)))
            isTv?.let { put("is_tv", JsonPrimitive(it)) }
        }
        val events = batch.map { ev ->
            buildMap<String, JsonElement> {
                put("t", JsonPrimitive(ev.t))
                put("event", JsonPrimitive(ev.event.take(40)))
                ev.session?.let { put("session_id", JsonPrimitive(it.id)) }
                val tid = ev.session?.titleId ?: ev.titleId
                tid?.let { put("title_id", JsonPrimitive(it.toLong())) }
                val season = ev.session?.season ?: ev.season
                season?.let { put("season", JsonPrimitive(it.toInt())) }
                val episode = ev.session?.episode ?: ev.episode
                episode?.let { put("episode", JsonPrimitive(it.toInt())) }
                // The info hash is sent lowercased only when it is exactly 40 characters long;
                // otherwise it is omitted.
                val ih = ev.infoHash?.takeIf { it.length == 40 }?.lowercase()
                if (ih != null) put("info_hash", JsonPrimitive(ih))
                ev.message?.let { put("message", JsonPrimitive(it)) }
                if (ev.data.isNotEmpty()) {
                    val dataJson = buildMap<String, JsonElement> {
                        ev.data.forEach { (k, v) ->
                            put(k, when (v) {
                                null -> JsonNull
                                is Number -> JsonPrimitive(v)
                                is Boolean -> JsonPrimitive(v)
                                else -> JsonPrimitive(v.toString().take(480))
                            })
                        }
                    }
                    put("data", JsonObject(dataJson))
                }
            }
        }
        val root = mapOf(
            "device" to JsonObject(device),
            "events" to JsonArray(events.map { JsonObject(it) }),
        )
        return JsonObject(root).toString()
    }
}

/** Sends one JSON batch; a throw counts as a failed send. */
typealias AnalyticsConfig = suspend (payload: String) -> Unit

/** The playback session that events are counted in. */
data class AnalyticsSession(
    val id: String,
    val startedAt: Long,
    val titleId: Long?,
    val season: Int?,
    val episode: Int?,
)

data class AnalyticsEvent(
    val t: Long,
    val event: String,
    val session: AnalyticsSession?,
    val infoHash: String?,
    val message: String?,
    val data: Map<String, Any?>,
    val titleId: Long?,
    val season: Int?,
    val episode: Int?,
)

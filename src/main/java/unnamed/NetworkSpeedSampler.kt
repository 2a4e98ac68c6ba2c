/*
 * Polls download progress every two seconds and calls the callback at most once, when throughput
 * looks too slow. Each poll adds the downloaded byte count to a 30-second window and derives an
 * average rate from it. That rate is compared with a required rate computed from windowMs and the
 * duration held in samples.
 */
package unnamed

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NetworkSpeedSampler(
    private val currentSource: ((Long, Long, Long, Long) -> Unit)?,
    private val active: Boolean,
    private val stateHolder: MutableState<DownloadStatus?>,
    private val windowMs: Long,
    private val history: List<Long>,
    private val stopFlag: MutableState<Boolean>,
    private val enabledFlag: MutableState<Boolean>,
    private val loadingFlag: MutableState<Boolean>,
    private val fixedRateFlag: MutableState<Boolean>,
    private val samples: MutableLongState,
    private val traffic: MutableLongState
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Without a callback, or when stopped or inactive, sampling never starts; these flags are
        // read only once.
        val source = currentSource ?: return
        if (stopFlag.value || !active) return

        val buffer = ArrayDeque<SpeedSample>()
        var lastSampleTime = 0L
        delay(2000L)

        while (true) {
            val now = SystemClock.elapsedRealtime()
            val cur = stateHolder.value
            if (cur != null) {
                buffer.addLast(SpeedSample(now, cur.downloadedBytes))
                // Samples older than 30 s are dropped, but at least one is kept.
                while (buffer.size > 1 && now - buffer.first().timeMs > 30000L) {
                    buffer.removeFirst()
                }

                if (!enabledFlag.value || loadingFlag.value) {
                    // Disabling or loading resets the session start.
                    lastSampleTime = 0
                } else {
                    // With fixedRateFlag set, the first eligible poll stores its time and later
                    // polls keep it; otherwise 0, so sessionDuration stays 0.
                    val fixedRate = if (fixedRateFlag.value) lastSampleTime.takeIf { it > 0 } ?: now else 0L
                    lastSampleTime = fixedRate

                    // Bytes per second needed to fetch the whole file within its duration.
                    val duration = samples.longValue
                    // For example, windowMs 50,000 and duration 100,000 give 500 bytes per second;
                    // durations under 60 s give no limit.
                    val overrunLimit = if (windowMs <= 0L || duration < 60000L) null
                                      else windowMs * 1000L / duration

                    val avgBytesPerSec = buffer.toList().let { samples ->
                        val first = samples.firstOrNull() ?: return@let null
                        val last = samples.last()
                        val dt = last.timeMs - first.timeMs
                        // Fewer than 12 s between oldest and newest sample gives no rate, so
                        // nothing is reported yet.
                        if (dt < 12000L) null
                        else (last.bytes - first.bytes).coerceAtLeast(0L) * 1000L / dt
                    }

                    val recentRebuffers = history.toList().count { now - it <= 180000L }
                    val sessionDuration = if (fixedRate > 0) now - fixedRate else 0L

                    if (avgBytesPerSec != null && overrunLimit != null &&
                        avgBytesPerSec < overrunLimit * 0.8) {

                        // The report needs a rate below 80% of the limit plus either a session of
                        // at least 15 s or three rebuffers in the last three minutes; it then ends
                        // sampling.
                        if (sessionDuration >= 15000L || recentRebuffers >= 3) {
                            val br = avgBytesPerSec / 1024L
                            val brOrig = overrunLimit / 1024L
                            val secs = samples.longValue
                            val kb = traffic.longValue
                            source(kb, secs, avgBytesPerSec, overrunLimit)
                            return
                        }
                    }
                }
            }

            delay(2000L)
        }
    }
}

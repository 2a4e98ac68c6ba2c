/*
 * Handles libtorrent session alerts for the TorrentEngine held in value. A finished check
 * completes the engine's onChecked waiter. A file error that looks like a full disk sets diskFull
 * and logs a disk_low event. Resume-data alerts complete onResumeData with the serialized buffer
 * or with null. value must hold the engine before any alert arrives, because every branch casts
 * it.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import org.libtorrent4j.AddTorrentParams
import org.libtorrent4j.AlertListener
import org.libtorrent4j.ErrorCode
import org.libtorrent4j.alerts.Alert
import org.libtorrent4j.alerts.AlertType
import org.libtorrent4j.alerts.FileErrorAlert
import org.libtorrent4j.alerts.SaveResumeDataAlert
import unnamed.TorrentEngine as Cache

/**
 * TypedHolder's libtorrent alert listener, moved out of the merged TypedHolder.kt (whose other kinds
 * are Coil, Compose and Media3 copies): on the engine's session ([value] is the [TorrentEngine]) it
 * hands the torrent's resume data to the waiter, flags a full disk and completes the check waiter.
 * Its kind is not read.
 */
class TypedHolder(@JvmField val kind: Int, @JvmField var value: Any?) : AlertListener {

    override fun alert(alert: Alert<*>) {
        // The branches test the alert type in turn, and each handled type returns from its branch,
        // so at most one branch does work for an alert.
        if (alert.type() == AlertType.TORRENT_CHECKED) {
            val f = value as Cache
            f.onChecked?.complete(Unit)
            return
        }

        if (alert.type() == AlertType.FILE_ERROR) {
            // If reading the error throws, it counts as no error, so the disk is not flagged.
            val error: ErrorCode? = try {
                (alert as FileErrorAlert).error()
            } catch (t: Throwable) {
                null
            }
            if (error != null) {
                val code = error.value
                val message = error.message
                // Both code 28 with any text and any other code whose text contains "No Space"
                // count, since the text match ignores case.
                if (code == 28 || (message != null && message.contains("no space", ignoreCase = true))) {
                    val f = value as Cache
                    f.diskFull = true
                    error.message
                    // usable_mb is in whole megabytes; for example, 524,288,000 usable bytes
                    // divided by 1,048,576 gives 500.
                    AnalyticsBatcher.track(
                        "disk_low",
                        null,
                        mapOf("reason" to "file_error", "usable_mb" to f.usableSpace() / (1024 * 1024L)),
                        null,
                    )
                }
            }
        }

        if (alert.type() == AlertType.SAVE_RESUME_DATA) {
            val f = value as Cache
            // With no one waiting for resume data, the alert is dropped without serializing
            // anything.
            val resumeData = f.onResumeData ?: return
            val buffer = try {
                AddTorrentParams.writeResumeDataBuf((alert as SaveResumeDataAlert).params())
            } catch (t: Throwable) {
                // A failed serialization completes the waiter with null, just as
                // SAVE_RESUME_DATA_FAILED does, so the waiter sees one failure value.
                null
            }
            resumeData.complete(buffer)
            return
        }

        if (alert.type() == AlertType.SAVE_RESUME_DATA_FAILED) {
            val f = value as Cache
            f.onResumeData?.complete(null)
            return
        }

        val msg = alert.message()
        if (msg.length > 200) "…" + msg.takeLast(200)
        alert.type().name
    }

    override fun types(): IntArray {
        // Only the alert kinds in this list are delivered to alert().
        return intArrayOf(
            AlertType.SAVE_RESUME_DATA.swig(),
            AlertType.SAVE_RESUME_DATA_FAILED.swig(),
            AlertType.METADATA_RECEIVED.swig(),
            AlertType.METADATA_FAILED.swig(),
            AlertType.TORRENT_ERROR.swig(),
            AlertType.TRACKER_ANNOUNCE.swig(),
            AlertType.TRACKER_REPLY.swig(),
            AlertType.TRACKER_WARNING.swig(),
            AlertType.TRACKER_ERROR.swig(),
            AlertType.DHT_BOOTSTRAP.swig(),
            AlertType.LISTEN_FAILED.swig(),
            AlertType.LISTEN_SUCCEEDED.swig(),
            AlertType.FILE_ERROR.swig(),
            AlertType.TORRENT_CHECKED.swig(),
        )
    }
}

// The error's code and text, as the listener reads them.
private val ErrorCode.value: Int get() = value()
private val ErrorCode.message: String? get() = message()

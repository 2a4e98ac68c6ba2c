package unnamed

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Status
import java.util.Locale

// The pieces that the Cast files call and no file holds.

/** A route that the casting screen lists: its id and the device's name. */
data class RouteItem(val id: String, val name: String)

/** Where CastLoadCallback posts a message for the viewer (CastManager.messages). */
fun interface CastMessages {
    fun post(message: String)
}

/** CastLoadCallback's controller is the CastManager that sent the load. */
typealias CastController = CastManager

/** The outcome of a Cast load request. */
typealias MediaLoadResult = RemoteMediaClient.MediaChannelResult

fun MediaLoadResult.value(): Status = status

val Status.code: Int get() = statusCode

/**
 * The content type that a Cast device is told for a URL, and that CastLoadCallback reports: HLS for
 * a playlist, else by the file's extension.
 */
fun mimeTypeOf(url: String): String {
    val path = url.substringBefore('?').lowercase(Locale.ROOT)
    return if (path.endsWith(".m3u8")) "application/x-mpegURL" else MimeTypes.of(path)
}



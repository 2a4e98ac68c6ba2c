/*
 * Builds a version-2 JSON playback report by hand and POSTs it to the catalog's playback-report
 * endpoint. Each optional field is appended only when its value is present and passes its limit,
 * so absent data is omitted rather than sent as null. Any failure in building or sending is caught
 * and goes no further.
 */
package unnamed

import com.norlemex.tv.catalog.Catalog
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.util.Locale

class PlaybackReportRequest(
    private val infoHash: String,
    private val timeToPlayMs: Long?,
    private val watchedMs: Long?,
    private val fileIndex: Int?,
    private val ok: Boolean?,
    private val measuredBps: Int?,
    private val audioLanguages: List<String>?,
    private val fileName: String?,
    private val catalog: Catalog,
    private val rebuffers: Int?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only full 40-character info hashes are reported.
        if (infoHash.length != 40) {
            // Nothing is sent for any other length.
            return
        }
        // runCatching captures exceptions from URL parsing, the cast and the request, so none of
        // them reach the caller.
        val result = runCatching {
            // Time to play is only sent for successful playback within ten minutes.
            val timeField = if (timeToPlayMs != null && ok == true && timeToPlayMs in 0L until 600001L) {
                ",\"time_to_play_ms\":$timeToPlayMs"
            } else {
                ""
            }

            // Watch time and rebuffers are only sent after at least five minutes of watching.
            val watchedField = if (watchedMs != null && watchedMs >= 300000L) {
                ",\"watched_ms\":$watchedMs,\"rebuffers\":${rebuffers ?: 0}"
            } else {
                ""
            }

            val fileIndexField = if (fileIndex != null) {
                ",\"file_index\":$fileIndex"
            } else {
                ""
            }

            val okField = if (ok != null) {
                ",\"ok\":$ok"
            } else {
                ""
            }

            // Zero and negative rates are dropped.
            val measuredField = if (measuredBps != null && measuredBps > 0) {
                ",\"measured_bps\":$measuredBps"
            } else {
                ""
            }

            val languagesField = if (audioLanguages != null) {
                // Each code keeps only letters, digits and '-', and is then cut to 12 characters.
                // For example, "en_US" becomes "enUS", and "!!" becomes empty.
                val codes = audioLanguages.map { code ->
                    val builder = StringBuilder()
                    for (ch in code) {
                        if (ch.isLetterOrDigit() || ch == '-') {
                            builder.append(ch)
                        }
                    }
                    builder.toString().take(12)
                }
                val nonEmpty = codes.filter { it.isNotEmpty() }
                if (nonEmpty.isNotEmpty()) {
                    // Codes that end up empty are dropped, and at most the first 8 are kept. For
                    // example, ["en","!!","pt-BR"] gives ,"audio_languages":["en","pt-BR"].
                    nonEmpty.take(8).joinToString(",", ",\"audio_languages\":[", "]") { "\"$it\"" }
                } else {
                    ""
                }
            } else {
                ""
            }

            // The name is cut to 500 characters before JsonText quotes and escapes it.
            val fileNameField = if (fileName != null) {
                ",\"file_name\":" + JsonText.quotedJson(fileName.take(500))
            } else {
                ""
            }

            // The hash is lowercased with Locale.ROOT, so device locale rules cannot change the
            // letters. report_version is always first after the hash.
            val body = "{\"info_hash\":\"" + infoHash.lowercase(Locale.ROOT) + "\",\"report_version\":2" +
                okField + timeField + watchedField + fileIndexField + measuredField + languagesField +
                fileNameField + "}"
            val url = catalog.baseUrl + "/api/v1/catalog/playback-report"
            // toHttpUrl throws on a malformed baseUrl, and runCatching catches that throw.
            val requestUrl = url.toHttpUrl().newBuilder().build().toString()
            catalog.sendRequest("POST", requestUrl, body) as String
        }
        result.exceptionOrNull()?.message
    }
}

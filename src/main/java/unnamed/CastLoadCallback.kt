/*
 * Handles the outcome of a cast media load. It first logs a "cast_load" analytics event with the
 * status code and content type. On failure it posts a localized unsupported-media message to the
 * controller; otherwise it sets the controller's mediaActive state to true.
 */
package unnamed

import com.google.android.gms.common.api.ResultCallback
import com.norlemex.tv.R

class CastLoadCallback(
    val sourceId: String?,
    val title: String?,
    val defaultTitle: String,
    val controller: CastController,
) : ResultCallback<MediaLoadResult> {
    override fun onResult(call: MediaLoadResult) {
        val result = call
        val outcome = result.value()
        // A code of 0 or below is logged as ok and any positive code as failed. content_type is
        // sourceId when present, otherwise the MIME type of title, or of defaultTitle when title
        // is null.
        AnalyticsBatcher.track(
            "cast_load",
            if (outcome.code > 0) "failed" else "ok",
            mapOf(
                "status" to outcome.code,
                "content_type" to (sourceId ?: mimeTypeOf(title ?: defaultTitle)),
            ),
        )
        // The error message is posted only on failure; a load that went through marks the media
        // active.
        if (outcome.code > 0) {
            val messages = controller.messages
            // string resolver is looked up reflectively once and cached
            var resolver = LocalizedStrings.resolver
            if (resolver == null) {
                resolver = ReflectionLookup.staticField(
                    "com.norlemex.tv.i18n.JvmStrings",
                    "INSTANCE",
                    null,
                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                    2,
                ) as (Int, Array<out Any?>) -> String
                LocalizedStrings.resolver = resolver
            }
            messages.post(resolver(R.string.player_cast_error_unsupported, arrayOf<Any?>()))
        } else {
            controller.mediaActive.value = true
        }
    }
}

/*
 * Runtime exception that keeps a detail string, with the localized stereo-copy error text as its
 * message.
 */
package unnamed

import com.norlemex.tv.R

class StereoCopyException(val detail: String) : RuntimeException(
    run {
        // The string table is loaded once by reflection and cached afterwards
        var strings = StringTableHolder.strings
        if (strings == null) {
            // Gets the static INSTANCE by reflection and casts it to a formatter taking a resource
            // id and arguments.
            strings = ReflectUtils.loadStatic(
                "com.norlemex.tv.i18n.JvmStrings",
                "INSTANCE",
                null,
                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                2
            ) as (Int, Array<out Any?>) -> String
            StringTableHolder.strings = strings
        }
        /**
         * An empty argument array is passed, so detail never appears in the message.
         */
        strings(R.string.main_error_stereo_copy, arrayOf<Any?>())
    }
)

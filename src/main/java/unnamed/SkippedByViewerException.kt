/*
 * A runtime exception whose message is the localized skipped-by-viewer string. The string comes
 * from the cached function, or on first use it is loaded by reflection and then cached.
 */
package unnamed

import com.norlemex.tv.R
import unnamed.EngineStrings as ComposeUiUtils

class SkippedByViewerException : RuntimeException(
    ComposeUiUtils.jvmStringsFunction?.invoke(R.string.main_error_skipped_by_viewer, arrayOf<Any?>())
        ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
            .get(null) as Function2<Int, Array<out Any?>, String>).also { ComposeUiUtils.jvmStringsFunction = it }
            .invoke(R.string.main_error_skipped_by_viewer, arrayOf<Any?>())
)

package unnamed

import android.os.Build
import com.norlemex.tv.R

/**
 * The formatter is looked up once by class name and cached in EngineStrings; a null release prints as "?".
 */
class EngineUnavailableException(cause: Throwable) :
    IllegalStateException(
        (EngineStrings.jvmStringsFunction ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
            .get(null) as Function2<Int, Array<out Any?>, String>).also { EngineStrings.jvmStringsFunction = it })
            .invoke(R.string.main_engine_unavailable, arrayOf<Any>(Build.VERSION.RELEASE ?: "?")),
        cause
    )

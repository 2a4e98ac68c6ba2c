package unnamed

import android.os.Build
import com.norlemex.tv.R

/**
 * The formatter is looked up once by class name and cached in mx0.j; a null release prints as "?".
 */
class EngineUnavailableException(cause: Throwable) :
    IllegalStateException(
        (mx0.j ?: (yq.K(
            "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
            "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
            2
        ) as bB).also { mx0.j = it })
            .g(R.string.main_engine_unavailable, arrayOf<Any>(Build.VERSION.RELEASE ?: "?")) as String,
        cause
    )

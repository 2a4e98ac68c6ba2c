/*
 * Builds asynchronous Handlers, whose messages bypass sync barriers, on a given Looper. Below API
 * 28 it calls the hidden (Looper, Callback, boolean) constructor through reflection and falls back
 * to a plain Handler if that constructor is missing. On API 28 and later it calls
 * Handler.createAsync through reflection.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Method

abstract class HandlerFactory {
    companion object {
        const val DEFAULT_VALUE = 0

        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Runs the first time the companion is used; any exception from building the main-looper
         * context is discarded by runCatching.
         */
        init {
            // Builds the main looper context eagerly; a failure is swallowed.
            runCatching { MainHandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            var createHandlerMethod: Method
            if (Build.VERSION.SDK_INT < 28) {
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    // The arguments are no callback and async set to true.
                    val nameArr = arrayOf(looper, null, true)
                    val instance = constructor.newInstance(*nameArr)
                    return instance
                } catch (e: NoSuchMethodException) {
                    return Handler(looper)
                }
            }
            // A failure of this reflective call is not caught and reaches the caller.
            createHandlerMethod = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            val objInvoke = createHandlerMethod.invoke(null, looper)
            return objInvoke as Handler
        }
    }
}

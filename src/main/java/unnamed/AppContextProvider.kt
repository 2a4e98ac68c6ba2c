package unnamed

import android.content.Context

/** Hands out the application context to code that has no other way to it. */
class AppContextProvider(val context: Context)

package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The account this device is signed in to: its token pair and who it is. CatalogClient reads the
 * access token before a call and stores the pair that a refresh returns. A session signed in with
 * rememberMe is kept in the "storyteller.auth" preferences and comes back on the next start.
 */
object DeviceInfo {
    class Session(
        val accessToken: String,
        val refreshToken: String,
        val expiresIn: Int,
        val userId: String?,
        val userName: String?,
        val rememberMe: Boolean,
    )

    @Volatile
    var session: Session? = null
        private set

    private var prefs: SharedPreferences? = null

    val isSignedIn: Boolean get() = session != null

    val accessToken: String? get() = session?.accessToken

    /** Loads the remembered session, once; a session already in memory is kept. */
    @Synchronized
    fun attach(context: Context) {
        if (prefs != null) return
        val p = context.getSharedPreferences("storyteller.auth", Context.MODE_PRIVATE)
        prefs = p
        val access = p.getString("access_token", null)
        val refresh = p.getString("refresh_token", null)
        if (session == null && access != null && refresh != null) {
            session = Session(access, refresh, p.getInt("expires_in", 0), p.getString("user_id", null),
                p.getString("user_name", null), true)
        }
    }

    /** Signs in, or replaces the tokens after a refresh. Only a remembered session is written out. */
    @Synchronized
    fun update(accessToken: String, refreshToken: String, expiresIn: Int, userId: String?, userName: String?, rememberMe: Boolean) {
        session = Session(accessToken, refreshToken, expiresIn, userId, userName, rememberMe)
        prefs?.edit()?.apply {
            if (rememberMe) {
                putString("access_token", accessToken)
                putString("refresh_token", refreshToken)
                putInt("expires_in", expiresIn)
                putString("user_id", userId)
                putString("user_name", userName)
            } else {
                clear()
            }
        }?.apply()
    }

    /** Forgets the session, in memory and on disk. */
    @Synchronized
    fun signOut() {
        session = null
        prefs?.edit()?.clear()?.apply()
    }
}

/*
 * invoke dispatches on kind and casts the four captured values to the types that kind expects. A
 * kind without a branch, such as 2, does nothing, and a value of the wrong type throws
 * ClassCastException. Kinds 3 and 4 both start a sign-out report and sign the session out. Kind 3
 * then refreshes a listener, while kind 4 delivers a localized message.
 */
package unnamed

import android.os.Build
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.Catalog
import com.norlemex.tv.catalog.Episode
import com.norlemex.tv.catalog.Profile
import com.norlemex.tv.remote.RemoteEndpoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One callback class shared by several UI actions; kind picks the action and the meaning of the captured values.
class ProfileActionTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Sets the second state to false, copies third's float into fourth, then passes that
            // value to the callback in first.
            0 -> {
                (second as MutableState<Any?>).value = false
                val current = third as ModelState
                val value = current.floatValue
                (fourth as ModelState).floatValue = value
                (first as (Float) -> Unit).invoke(current.floatValue)
            }

            // Clears second first. An entry with no source sets third to true, and otherwise its
            // episode is published to fourth.
            1 -> {
                (second as MutableState<Any?>).value = null
                val entry = first as EpisodeEntry
                if (entry.source == null) {
                    (third as MutableState<Any?>).value = true
                } else {
                    val episode: Episode? = entry.episode
                    (fourth as MutableState<Any?>).value = episode
                }
            }

            3 -> {
                val session = first as AccountSession
                val account = AccountSession.currentAccount()
                // The token is read before signOut() and captured by the launched request, so the
                // request carries it even though the launch may run later.
                val token = account?.token()
                val catalog = fourth as Catalog
                (second as CoroutineScope).launch(block = SignOutRequest(null, catalog, token))
                session.signOut()
                (third as AccountListener).refresh()
            }

            4 -> {
                val session = second as AccountSession
                val account = AccountSession.currentAccount()
                val token = account?.token()
                val catalog = fourth as Catalog
                (third as AppScope).launch(block = SignOutReport(null, catalog, token))
                // This runs right after the launch, so the report and the sign-out are not ordered
                // with respect to each other.
                session.signOut()
                // The signed-out message takes no format arguments.
                val args = arrayOfNulls<Any>(0)
                // The string lookup is resolved reflectively once and cached.
                var strings = KotlinFunctionCache.jvmStringsFunction
                if (strings == null) {
                    strings = ReflectionLookup.staticField(
                        "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                        "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                        2
                    ) as Function2<Int, Array<out Any?>, String>
                    KotlinFunctionCache.jvmStringsFunction = strings
                }
                val message = strings.invoke(R.string.account_profiles_signed_out, args) as String
                (first as (String) -> Unit).invoke(message)
            }
        }
    }
}

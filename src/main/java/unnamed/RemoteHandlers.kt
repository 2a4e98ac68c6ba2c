package unnamed

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import com.norlemex.tv.remote.RemoteController
import java.util.WeakHashMap

/**
 * What the phone's commands do on the TV while its remote server runs: RemoteController's handlers
 * on the TV's activity. A key goes into the window as the d-pad's would, back to the activity's
 * back dispatcher, typed text into the focused text field, stop and next to the player, and the
 * shown screen is the activity's navigator's current one. A player made later is attached as it is
 * made (PlayerCache's onPlayerReady).
 */
object RemoteHandlers {
    /** Each activity's navigator (MainContent's), for the shown screen. */
    val navigators = WeakHashMap<Context, Navigator>()

    fun set(activity: ComponentActivity) {
        RemoteController.setOnKey { code ->
            val window = activity.window.decorView
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
        RemoteController.setOnBack { activity.onBackPressedDispatcher.onBackPressed() }
        RemoteController.setOnTypeText { text -> typeInto(activity, text) }
        RemoteController.setOnStop { PlayerCache.player?.stop() }
        RemoteController.setOnNext { PlayerCache.player?.seekToNext() }
        RemoteController.setScreenProvider { navigators[activity]?.current()?.javaClass?.simpleName.orEmpty() }
        PlayerCache.onPlayerReady = { RemoteController.attachPlayerAsync(it) }
    }

    fun clear() {
        RemoteController.setOnKey(null)
        RemoteController.setOnBack(null)
        RemoteController.setOnTypeText(null)
        RemoteController.setOnStop(null)
        RemoteController.setOnNext(null)
        RemoteController.setScreenProvider { "" }
        PlayerCache.onPlayerReady = null
    }

    /** The phone's text takes the place of the focused field's text, as an input method's would. */
    private fun typeInto(activity: ComponentActivity, text: String) {
        val editor = editorIn(activity.window.decorView)
        val connection = editor?.onCreateInputConnection(EditorInfo()) ?: return
        connection.beginBatchEdit()
        connection.setSelection(0, Int.MAX_VALUE)
        connection.commitText(text, 1)
        connection.endBatchEdit()
    }

    /** The view that holds the window's text input: the focused field's, with its input session on. */
    private fun editorIn(view: View): View? = when {
        view.onCheckIsTextEditor() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editorIn(view.getChildAt(it)) }
        else -> null
    }
}

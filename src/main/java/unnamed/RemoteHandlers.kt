package unnamed

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import com.norlemex.tv.remote.RemoteController
import java.util.WeakHashMap

/**
 * What the phone's commands do on the TV while its remote server runs: RemoteController's handlers
 * on the TV's activity. A key goes into the window as the d-pad's would, back to the activity's
 * back dispatcher, typed text into the focused text field, stop to the player, next to the player's
 * "Próximo"; the shown screen, the search and whether there is a next are the activity's. A player
 * made later is attached as it is made (PlayerCache's onPlayerReady).
 */
object RemoteHandlers {
    /** Each activity's navigator (MainContent's), for the shown screen. */
    val navigators = WeakHashMap<Context, Navigator>()

    /** Each activity's focus manager (MainContent's), for the d-pad in a text field. */
    val focusManagers = WeakHashMap<Context, FocusManager>()

    fun set(activity: ComponentActivity) {
        RemoteController.setOnKey { code ->
            val window = activity.window.decorView
            val direction = listOf(FocusDirection.Up, FocusDirection.Down, FocusDirection.Left, FocusDirection.Right)
                .getOrNull(code - KeyEvent.KEYCODE_DPAD_UP)
            // In a text field the d-pad moves the focus, as the field does for the TV's remote (a d-pad device).
            if (direction != null && editorIn(window) != null) {
                focusManagers[activity]?.moveFocus(direction)
                return@setOnKey
            }
            // A d-pad key that no view takes, with none focused, gives the focus back, as the window does.
            if (!window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)) && direction != null && window.findFocus() == null) {
                window.restoreDefaultFocus()
            }
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
        RemoteController.setOnBack { activity.onBackPressedDispatcher.onBackPressed() }
        RemoteController.setOnTypeText { text -> typeInto(activity, text) }
        RemoteController.setOnStop { PlayerCache.player?.stop() }
        RemoteController.setOnNext {
            // The player's "Próximo" (PlayerControlsBar's next); nothing to run while it shows none.
            if (!hasNext(activity)) return@setOnNext null
            CatalogFailover.nextAction(navigators[activity]!!, activity, ProfileSession.catalog!!, activity).invoke()
            Unit
        }
        RemoteController.setHasNextProvider { hasNext(activity) }
        RemoteController.setSearchProvider {
            navigators[activity]?.let { synchronized(BrowseScreens.homeStates) { BrowseScreens.homeStates[it] } }?.getSearchText().orEmpty()
        }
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
        RemoteController.setHasNextProvider { false }
        RemoteController.setSearchProvider { "" }
        PlayerCache.onPlayerReady = null
    }

    /** Whether the player shows "Próximo" (PlayerControlsBar's hasNext): its queue has more, and the app has its client. */
    private fun hasNext(activity: ComponentActivity) =
        navigators[activity]?.let { NavigationActions(it, 1).invoke() } == true && ProfileSession.catalog != null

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

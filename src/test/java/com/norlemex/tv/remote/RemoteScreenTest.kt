package com.norlemex.tv.remote

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.norlemex.tv.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.media3.common.C
import unnamed.RemoteControl
import org.junit.Test
import org.robolectric.Robolectric
import unnamed.PlayerPrefs
import unnamed.RemotePairingStore

/**
 * The phone remote's screen (RemoteUiComponents.RemoteControlScreen) from the app's start on a
 * phone, driving a TV that runs in the same process (RemoteApp's).
 */
// A tall phone, so that the control panel's list shows its text field without scrolling.
@Config(qualifiers = "w400dp-h1400dp")
class RemoteScreenTest : RemoteApp() {
    private lateinit var phone: MainActivity

    /** Starts the app as a phone and opens its remote screen from the home screen's entry. */
    private fun openRemoteScreen() {
        app.getSharedPreferences("storyteller.settings", Context.MODE_PRIVATE).edit().putString("ui_mode", "mobile").commit()
        PlayerPrefs.isTv = null
        phone = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitForText("Controlar a TV")
        click("Controlar a TV")
        waitForText("\u2039")
    }

    @Test
    fun thePhoneFindsAndPairsWithTheTvThroughItsScreen() {
        val server = startTv()
        openRemoteScreen()
        // Discovery lists the TV with its address.
        val address = "127.0.0.1:${server.port}"
        waitForText(address)

        // A typed host:port finds the TV too, and then asks for the code that the TV shows.
        type(0, address)
        click("Conectar")
        waitForText("Digite o código")
        val code = server.pairingCode.value!!
        type(0, if (code == "0000") "1111" else "0000")
        click("Parear")
        waitForText("Código recusado pela TV.")
        assertNull(RemotePairingStore(app).endpoint)

        type(0, code)
        click("Parear")
        waitForText("\u25B2")
        assertEquals("Norlemex TV (robolectric)", RemotePairingStore(app).endpoint!!.name)
        assertNull(server.pairingCode.value)
    }

    @Test
    fun unpairingFromTheScreenMakesTheTvForgetThePhone() {
        val server = startTv()
        assertNull(pair(RemotePairingStore(app), server.port, server.pairingCode.value))
        openRemoteScreen()

        click("Desconectar")
        waitFor { RemotePairingStore(app).endpoint == null }
        assertTrue(RemotePairingStore(app).pairings.isEmpty())
        // The screen goes back to finding a TV.
        waitForText("Conectar")
    }

    @Test
    fun theSubtitleSheetTurnsTheTvsSubtitlesOff() {
        val player = startTvPlaying()
        assertNull(pair(RemotePairingStore(app), RemoteControl.server!!.port, RemoteControl.server!!.pairingCode.value))
        openRemoteScreen()
        // The playing title, from the TV's state.
        waitForText("Filme")

        assertFalse(C.TRACK_TYPE_TEXT in player.trackSelectionParameters.disabledTrackTypes)
        click("Legendas")
        waitForText("Desligadas")
        click("Desligadas")
        waitFor { C.TRACK_TYPE_TEXT in player.trackSelectionParameters.disabledTrackTypes }
    }

    /** Waits until the window shows [text]; else fails with what it shows. */
    private fun waitForText(text: String) {
        runCatching { waitFor { text in texts() } }.onFailure { throw AssertionError("no \"$text\" in ${texts()}", it) }
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        fun views(view: View) {
            // The phone's window is not the one that Robolectric lays out on a frame: its lazy lists
            // are measured (and their rows made) here, as a draw would.
            if (view is ViewRootForTest) {
                view.measureAndLayoutForTest()
                walk(view.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i))
        }
        views(phone.window.decorView)
        // The track sheet is a dialog: a window of its own.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::views)
        return out
    }

    private fun texts(): List<String> {
        Snapshot.sendApplyNotifications()
        return nodes().flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        }
    }

    private fun click(text: String) {
        var node: SemanticsNode? = nodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        assertTrue("no \"$text\" in ${texts()}", node != null)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [value] into the [index]th text field of the window. */
    private fun type(index: Int, value: String) {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        waitForText(value)
    }
}

@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.norlemex.tv

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.norlemex.tv.catalog.AuthSession
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.ApiConfig
import unnamed.ApiReply
import unnamed.RemoteAccount
import unnamed.createCatalogClient
import unnamed.CommonUi
import unnamed.DeviceInfo
import com.norlemex.tv.catalog.login

/**
 * The browse tests' stand: the backend's stand-in (stubs/backend.py) runs once per test class, the
 * app's server setting points at it, and each test starts the app as it starts (MainActivity set
 * up by Robolectric) and reads and works the window through Compose's semantics tree.
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
// A big screen, so the grids show a few rows.
@org.robolectric.annotation.Config(qualifiers = "w900dp-h1600dp")
abstract class BrowseStand {
    companion object {
        val base: String get() = StandIn.base

        @BeforeClass
        @JvmStatic
        fun startStub() {
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, base)
            // Posters come from the stand-in too, so nothing leaves this machine.
            System.setProperty(CommonUi.IMAGE_BASE_PROPERTY, base)
        }

        @AfterClass
        @JvmStatic
        fun stopStub() {
            System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
            System.clearProperty(CommonUi.IMAGE_BASE_PROPERTY)
        }

        /** Calls one of the stand-in's /__test__ controls and returns its JSON answer. */
        fun control(path: String, body: String? = null): JSONObject = StandIn.control(path, body)
    }

    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun resetStand() {
        control("reset", "{}")
        DeviceInfo.signOut()
        StartState.reset()
    }

    @org.junit.After
    fun closeApp() {
        controller?.close()
        StartState.settle()
    }

    /** Starts the app: MainActivity, set up as Robolectric sets it up, on its first screen. */
    fun startApp(): MainActivity {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = c
        return c.get()
    }

    /** Makes a paid account and signs this device in to it; its email. */
    fun signInPaid(): String = runBlocking {
        val email = "u${UUID.randomUUID().toString().take(8)}@example.com"
        control("accounts", """{"email":"$email","password":"secret123"}""")
        control("subscription", """{"email":"$email"}""")
        val client = createCatalogClient(RuntimeEnvironment.getApplication(), { RemoteAccount("", "", "") }, { "" }) {}
        val session = (client.login(email, "secret123") as ApiReply<*>).value as AuthSession
        DeviceInfo.update(session.accessToken, session.refreshToken, session.expiresIn, null, null, false)
        email
    }

    /** Runs the main looper, with the network on its own threads, until [done] holds. */
    fun until(what: String, timeoutMs: Long = 40_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            frame()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; the window shows ${texts()}")
    }

    lateinit var activity: MainActivity

    /**
     * Lets the main looper run for a frame, then measures and lays out the Compose views as a
     * frame's draw would (Robolectric draws nothing, and lazy lists compose their cells while
     * measuring).
     */
    fun frame() {
        StartState.frame(50)
        composeViews().forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeViews(view: View = activity.window.decorView): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The window's texts, in tree order. */
    fun texts(): List<String> {
        composeViews().forEach { it.measureAndLayoutForTest() }
        return WindowContent.texts(activity)
    }

    fun shows(text: String) = texts().any { it == text }

    private fun roots(view: View = activity.window.decorView): List<SemanticsNode> = when {
        view is ViewRootForTest -> listOf(view.semanticsOwner.rootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    fun nodes(): List<SemanticsNode> = roots().flatMap { all(it) }

    private fun textOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    /** Clicks the clickable element whose (merged) texts include [text], else whose description (an icon button) does. */
    fun click(text: String) {
        val clickable = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        val node = clickable.firstOrNull { text in textOf(it) }
            ?: clickable.firstOrNull { text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            ?: fail("nothing clickable shows \"$text\"; the window shows ${texts()}") as Nothing
        node.config[SemanticsActions.OnClick].action!!.invoke()
        frame()
    }

    /** Types [text] into the search field. */
    fun search(text: String) {
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        frame()
    }

    /**
     * Whether the lazy list or grid whose cells show [cellText] holds an item with [key] (a
     * title's id), shown or not.
     */
    fun listHolds(cellText: String, key: Any): Boolean {
        val list = nodes().lastOrNull { node ->
            node.config.getOrNull(SemanticsProperties.IndexForKey) != null && all(node).any { cellText in textOf(it) }
        } ?: return false
        return list.config[SemanticsProperties.IndexForKey](key) >= 0
    }

    /** Scrolls the lazy list or grid whose cells show [cellText] down to its end. */
    fun scrollToEnd(cellText: String) {
        val grid = nodes().last { node ->
            node.config.getOrNull(SemanticsActions.ScrollBy) != null && all(node).any { cellText in textOf(it) }
        }
        grid.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f)
        frame()
    }
}

package com.norlemex.tv.account

import com.norlemex.tv.StandIn
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.norlemex.tv.MainActivity
import java.time.Duration
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.ApiConfig
import unnamed.Cache
import unnamed.DeviceInfo
import unnamed.NavigationActions
import unnamed.Navigator
import unnamed.PairScreen
import unnamed.Screen
import unnamed.SettingsScreen
import unnamed.SignInScreen

/**
 * The account tests' app: the backend's stand-in (stubs/backend.py, one per test run, reset before
 * each test) behind the flixzera.api.url setting, and MainActivity started as the app starts. The
 * helpers read the window's texts and click and type through its semantics, as a user would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AccountApp {
    companion object {
        /** The install id of the devices that signedIn prepares. */
        const val DEVICE = "account-test-device"

        /** The stand-in's address. */
        val base: String get() = StandIn.base

        /** Calls one of the stand-in's /__test__ controls and returns its JSON answer. */
        fun control(path: String, body: String? = null): JSONObject = StandIn.control(path, body)
    }

    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun resetState() {
        // Frames only as the clock moves, as in StartState.reset.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        com.norlemex.tv.StartState.rearmUiDispatcher()
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, base)
        // Posters come from the stand-in too, so nothing leaves this machine.
        System.setProperty(unnamed.CommonUi.IMAGE_BASE_PROPERTY, base)
        control("reset", "{}")
        DeviceInfo.signOut()
        Cache.loginToken.value = null
        RuntimeEnvironment.getApplication().getSharedPreferences("storyteller.settings", Context.MODE_PRIVATE)
            .edit().putString("ui_mode", "mobile").commit()
    }

    @After
    fun closeApp() {
        // Calls still in flight finish here, while the looper runs: a frame that Compose asks for
        // after the test has ended would never come, and would stall the next test's screens.
        repeat(10) {
            settle()
            Thread.sleep(30)
        }
        controller?.pause()?.stop()?.destroy()
        controller = null
        DeviceInfo.signOut()
        settle()
    }

    /** Makes an account on the stand-in; returns its email. */
    fun newAccount(password: String = "secret123"): String {
        val email = "u${UUID.randomUUID().toString().take(8)}@example.com"
        control("accounts", """{"email":"$email","password":"$password"}""")
        return email
    }

    /** A plain call to the stand-in's API, as another device or the site makes it. */
    fun post(path: String, body: String, token: String? = null, device: String? = null): JSONObject {
        val req = Request.Builder().url(base + path).post(body.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .apply { if (device != null) header("X-Device-Id", device) }
            .build()
        return StandIn.raw.newCall(req).execute().use { JSONObject(it.body!!.string()) }
    }

    /**
     * A device that signed in before this start: an account (paid when asked), signed in from this
     * device's id, its session kept as the app keeps it. Returns the email.
     */
    fun signedIn(paid: Boolean = false): String {
        val email = newAccount()
        if (paid) control("subscription", """{"email":"$email"}""")
        RuntimeEnvironment.getApplication().getSharedPreferences("telemetry", Context.MODE_PRIVATE)
            .edit().putString("install_id", DEVICE).commit()
        val s = post("/api/v1/auth/login", """{"email":"$email","password":"secret123"}""", device = DEVICE)
        DeviceInfo.update(s.getString("access_token"), s.getString("refresh_token"), s.getInt("expires_in"), email, null, false)
        return email
    }

    /** Starts the app as it starts on a phone, with [intent] when given. */
    fun startApp(intent: Intent? = null): MainActivity {
        val c = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        controller = c
        settle()
        return c.get()
    }

    val activity: MainActivity get() = controller!!.get()

    /** This device's id, as the app sends it. */
    val deviceId: String
        get() = RuntimeEnvironment.getApplication()
            .getSharedPreferences("telemetry", Context.MODE_PRIVATE).getString("install_id", null)!!

    /** Runs the main looper through a few frames, so Compose recomposes and its effects run. */
    fun settle() {
        repeat(5) {
            // State written outside a composition (a test's navigation) is applied at once.
            Snapshot.sendApplyNotifications()
            com.norlemex.tv.StartState.frame(20)
        }
    }

    /** Lets the app work (network calls run on their own threads) until [done] holds, or fails. */
    fun waitFor(what: String, seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertTrue("timed out waiting for $what; the window shows ${texts()}", System.currentTimeMillis() < end)
            settle()
            Thread.sleep(20)
        }
    }

    /** Waits until the window shows [text]. */
    fun waitForText(text: String, seconds: Long = 10) = waitFor("\"$text\"", seconds) { text in texts() }

    /**
     * Opens [screen] from the home screen as a user does: the settings and pairing by their
     * entries there, the sign-in by the settings' sign-in row (the phone's; a TV's opens pairing).
     */
    fun open(screen: Screen) {
        when (screen) {
            SettingsScreen -> click("Configurações")
            PairScreen -> click("Parear aparelho")
            is SignInScreen -> {
                click("Configurações")
                click("Entre ou crie sua conta")
            }
            else -> fail("no entry to $screen")
        }
        assertTrue("not on $screen but ${texts()}", onScreen(screen))
    }

    /** Whether MainContent shows [screen], by the route name that its navigation action 0 gives. */
    fun onScreen(screen: Screen): Boolean = route() == when (screen) {
        SettingsScreen -> "settings"
        PairScreen -> "pair"
        is SignInScreen -> "signin"
        else -> "home"
    }

    /** The current route's name, as NavigationActions(navigator, 0) gives it. */
    fun route(): String {
        val view = composeView(activity.window.decorView)!!
        val field = AbstractComposeView::class.java.getDeclaredField("composition").apply { isAccessible = true }
        val wrapped = field.get(view)!!
        val original = wrapped.javaClass.getMethod("getOriginal").apply { isAccessible = true }.invoke(wrapped)!!
        val table = original.javaClass.getMethod("getSlotTable\$runtime_release").apply { isAccessible = true }
            .invoke(original) as CompositionData
        return NavigationActions(findNavigator(table)!!, 0).invoke() as String
    }

    private fun findNavigator(data: CompositionData): Navigator? {
        for (group in data.compositionGroups) {
            group.data.firstOrNull { it is Navigator }?.let { return it as Navigator }
            findNavigator(group)?.let { return it }
        }
        return null
    }

    private fun composeView(view: View): AbstractComposeView? {
        if (view is AbstractComposeView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) composeView(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /** The texts in the window, in tree order. */
    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** Clicks the element that shows [text]. */
    fun click(text: String) {
        var node: SemanticsNode? = nodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        assertTrue("no \"$text\" in ${texts()}", node != null)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types [value] into the [index]th text field of the window. */
    fun type(index: Int, value: String) {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        fun views(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i))
        }
        views(activity.window.decorView)
        return out
    }
}

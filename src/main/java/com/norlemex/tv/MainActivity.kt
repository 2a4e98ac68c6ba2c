package com.norlemex.tv

import android.app.PictureInPictureParams
import android.app.UiModeManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import java.io.File
import java.util.UUID
import kotlinx.coroutines.launch
import unnamed.ActivityListener
import unnamed.AnalyticsBatcher as Analytics
import unnamed.BannerState
import unnamed.Cache
import unnamed.CatalogSettings
import unnamed.CrashReportHandler
import unnamed.KotlinFunctionCache
import unnamed.MainContent
import unnamed.PendingDrainer
import unnamed.PlaybackFlags
import unnamed.PlayerPrefs
import unnamed.RemoteControl

/**
 * Main activity that hosts the Compose UI.
 */
class MainActivity : ComponentActivity() {
    lateinit var notifPermission: ActivityResultLauncher<String>

    // Whether leaving the app may enter picture-in-picture.
    var autoEnterEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the splash screen before the activity is created.
        val splashScreen = installSplashScreen()
        // The splash stays until MainContent shows its first screen and sets the flag.
        val splashState = mutableStateOf(false)
        splashScreen.setKeepOnScreenCondition { !splashState.value }
        super.onCreate(savedInstanceState)

        // Register the POST_NOTIFICATIONS request with the activity result registry.
        // Registration is only allowed before STARTED. onCreate runs before that, so this
        // registration holds as long as it stays here. The grant result is not used.
        notifPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

        if (Build.VERSION.SDK_INT >= 26) {
            addOnPictureInPictureModeChangedListener(ActivityListener(this))
        }

        // Wraps the previous default handler, which is passed in along with the context.
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReportHandler(
                Thread.getDefaultUncaughtExceptionHandler(),
                applicationContext,
            ),
        )

        // One-time telemetry setup: install id and delivery of the last crash report.
        val tv = isTelevision()
        if (!Analytics.initialized) {
            // The flag is set before the rest of the setup, so a recreated activity in the same
            // process skips it.
            Analytics.initialized = true
            Analytics.isTv = tv
            val telemetryPrefs = getSharedPreferences("telemetry", MODE_PRIVATE)
            var installId = telemetryPrefs.getString("install_id", null)
            // The id is created on first run and kept in prefs, so it stays the same across
            // launches.
            if (installId == null) {
                installId = UUID.randomUUID().toString()
                telemetryPrefs.edit().putString("install_id", installId).apply()
            }
            Analytics.installId = installId
            try {
                val crashFile = File(filesDir, "last-crash.txt").takeIf { it.exists() }
                val report = crashFile?.readText()?.takeUnless { it.isBlank() }
                if (report != null) {
                    // The hash of the last sent report avoids sending it twice.
                    val sentFile = File(filesDir, "last-crash.sent")
                    val hash = report.hashCode().toString()
                    if (!sentFile.exists() || sentFile.readText() != hash) {
                        Analytics.track(
                            "crash",
                            report.lineSequence().drop(3).take(6).joinToString(" | "),
                            mapOf("report" to report.take(480)),
                            null,
                        )
                        // Stores the hash only after tracking returns, so a failed send is tried
                        // again on the next launch.
                        sentFile.writeText(hash)
                    }
                }
            } catch (e: Throwable) {
                // Crash report delivery is best-effort.
            }
            Analytics.scope.launch { PendingDrainer().drain() }
        }

        val catalogValue = CatalogSettings.read()

        // A saved ui_mode overrides the detected device type.
        val prefs = getSharedPreferences("storyteller.settings", MODE_PRIVATE)
        // Writing PlayerPrefs.isTv here makes the later isTelevision calls return the saved mode,
        // because they read that cached value first.
        when (prefs.getString("ui_mode", null)) {
            "tv"     -> PlayerPrefs.isTv = true
            "mobile" -> PlayerPrefs.isTv = false
        }

        handleIntent(intent)

        // TV is pinned to landscape, phones to portrait.
        val isTv = isTelevision()
        requestedOrientation = if (isTv) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Phone layout: apply the system bar styles to the window.
        if (!isTv) {
            enableEdgeToEdge()
        }

        // Reuse the existing content view if there is one, otherwise create and attach it.
        val content: @Composable () -> Unit = { MainContent(isTv, catalogValue, splashState) }
        // Reuses the first child of the content frame when it is a ComposeView, and only replaces
        // its content.
        val existing = (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as? ComposeView
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val decorView = window.decorView
            // Each owner is attached to the decor view only if none is set yet, so an owner that
            // is already there is kept.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                // Sets the view model store owner tag on the decor view when no owner is found.
                decorView.setViewTreeViewModelStoreOwner(this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setViewTreeSavedStateRegistryOwner(this)
            }
            setContentView(
                composeView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
            )
        }
    }

    override fun onDestroy() {
        // Stop the torrent session unless it is meant to be kept.
        if (!PlaybackFlags.retainEngine) {
            val dm = PlaybackFlags.engine
            if (dm != null) {
                dm.prepareShutdown()
                dm.releaseResources()
                // The session is read and cleared under dm.lock. It ends up null even when stop
                // throws.
                synchronized(dm.lock) {
                    val session = dm.session
                    if (session != null) {
                        try {
                            session.stop()
                        } catch (e: Throwable) {
                            // Stopping is best-effort on shutdown.
                        }
                    }
                    dm.session = null
                }
            }
            PlaybackFlags.engine = null
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so that later reads of getIntent see this intent and not the one
        // that started the activity.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Passes volume keys to the player's volume handler when one is installed
     * and consumes them; everything else goes to the normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                val inv = KotlinFunctionCache.volumeHandler
                if (inv != null) {
                    // Only ACTION_DOWN changes the volume. Key repeats while the key is held also
                    // arrive as ACTION_DOWN, so holding the key keeps stepping.
                    if (event.action == KeyEvent.ACTION_DOWN) inv(+1)
                    // The matching ACTION_UP is consumed too, so the system volume never reacts
                    // while a handler is installed.
                    true
                } else {
                    super.dispatchKeyEvent(event)
                }
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                val inv = KotlinFunctionCache.volumeHandler
                if (inv != null) {
                    if (event.action == KeyEvent.ACTION_DOWN) inv(-1)
                    true
                } else {
                    super.dispatchKeyEvent(event)
                }
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    /// Launches the POST_NOTIFICATIONS request on Android 13+ when it isn't granted.
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < 33) return
        // A non-zero result means the permission is not granted; a granted permission launches
        // nothing.
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            notifPermission.launch("android.permission.POST_NOTIFICATIONS")
        }
    }

    /// True on Android 8+ when the device is not used as a TV.
    fun supportsPictureInPicture(): Boolean {
        return Build.VERSION.SDK_INT >= 26 && !isTelevision()
    }

    /// True when the device runs in TV mode or has leanback; the result is cached.
    private fun isTelevision(): Boolean {
        val cached = PlayerPrefs.isTv
        // Once set, this cached value is returned without checking the UI mode again.
        if (cached != null) return cached

        val uiMode = getSystemService(UI_MODE_SERVICE) as UiModeManager
        val isTvMode = uiMode.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        return (isTvMode || packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK))
            .also { PlayerPrefs.isTv = it }
    }

    /// Sets whether leaving the app should enter PiP. On Android 12+ the flag is
    /// set on the PiP params; older versions check it in [onUserLeaveHint].
    fun updatePictureInPictureParams(enabled: Boolean) {
        // Stored on every version, because before Android 12 onUserLeaveHint reads this field.
        autoEnterEnabled = enabled
        if (supportsPictureInPicture() && Build.VERSION.SDK_INT >= 31) {
            setPictureInPictureParams(
                PictureInPictureParams.Builder()
                    .setAspectRatio(pipAspectRatio())
                    .setAutoEnterEnabled(enabled)
                    .build()
            )
        }
    }

    // Before Android 12, PiP is entered here when it is enabled.
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (!supportsPictureInPicture()) return
        // On Android 12+ the auto-enter flag on the params already handles this, so entering here
        // as well would be redundant.
        if (Build.VERSION.SDK_INT >= 31) return
        if (!autoEnterEnabled) return
        enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(pipAspectRatio()).build())
    }

    // Remote control runs only on TV devices and when enabled in settings.
    override fun onStart() {
        super.onStart()
        if (isTelevision() &&
            getSharedPreferences("storyteller.settings", MODE_PRIVATE).getBoolean("remote_control", true)) {
            RemoteControl.start(this, BannerState(this))
        }
    }

    override fun onStop() {
        Analytics.onBackground()
        // Stopped on every onStop; onStart starts it again when the conditions still hold.
        RemoteControl.stop(this)
        super.onStop()
    }

    companion object {
        /// Aspect ratio for PiP from the current video size (16:9 when unknown),
        /// clamped to [0.42, 2.39].
        @JvmStatic
        fun pipAspectRatio(): Rational {
            val size = PlaybackFlags.videoSize ?: (16 to 9)
            val (w, h) = size
            // A zero or negative height falls back to 16:9 instead of dividing by zero.
            val nominal = if (h > 0) w.toFloat() / h.toFloat() else 16f / 9f
            // Keeps the ratio inside the range the system accepts for PiP params; a value outside
            // it makes the PiP call throw.
            val clamped = nominal.coerceIn(0.42f, 2.39f)
            // Rounds the ratio to four decimals over a fixed denominator of 10000. For example
            // 1920x1080 gives 1.7777 and Rational(17777, 10000), and 1000x100 gives 10, which
            // clamps to 2.39 and Rational(23900, 10000).
            return Rational((clamped * 10_000).toInt(), 10_000)
        }

        /// Takes a pending title id and the login deep link token out of [intent].
        @JvmStatic
        fun handleIntent(intent: Intent?) {
            // -1 marks a missing extra; only positive ids are treated as a request.
            val torrentId = intent?.getLongExtra("open_title_id", -1L) ?: -1L
            if (torrentId > 0L) {
                Cache.openTitleId.value = torrentId
                // Removing the extra keeps the same title from being opened again when this intent
                // is handled a second time.
                intent?.removeExtra("open_title_id")
            }

            val uri = intent?.data ?: return
            // Login deep link; only tokens of 20 to 128 characters are accepted.
            if (uri.scheme == "flixzera" && uri.host == "entrar") {
                uri.getQueryParameter("t")
                    ?.takeIf { it.length in 20..128 }
                    ?.let { Cache.loginToken.value = it }
                // Clearing the data means the token is taken only once, even if the intent is
                // handled again.
                intent.data = null
            }
        }
    }
}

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
import java.io.File
import java.util.UUID
import unnamed.ActivityListener
import unnamed.Analytics
import unnamed.BannerState
import unnamed.Cache
import unnamed.CatalogSettings
import unnamed.CrashReportHandler
import unnamed.Ek
import unnamed.Hv0
import unnamed.IJ
import unnamed.IM
import unnamed.Il
import unnamed.Jg0
import unnamed.KotlinFunctionCache
import unnamed.Kr0
import unnamed.MainContent
import unnamed.Mu
import unnamed.Nu
import unnamed.On0
import unnamed.Ou
import unnamed.PlaybackFlags
import unnamed.PlayerPrefs
import unnamed.Pu
import unnamed.Qj0
import unnamed.Qu
import unnamed.RemoteControl
import unnamed.Ru
import unnamed.Tr0
import unnamed.Uc
import unnamed.Wj
import unnamed.Zj
import unnamed.ae0
import unnamed.ak
import unnamed.bl0
import unnamed.ek
import unnamed.f2
import unnamed.fa0
import unnamed.h2
import unnamed.i2
import unnamed.iy
import unnamed.l10
import unnamed.lu
import unnamed.pB0
import unnamed.sT
import unnamed.tx0
import unnamed.uy
import unnamed.wf
import unnamed.wm0
import unnamed.xv0

/**
 * Main activity that hosts the Compose UI.
 */
class MainActivity : Zj() {
    lateinit var notifPermission: sT

    // Whether leaving the app may enter picture-in-picture.
    var autoEnterEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the splash screen before the activity is created.
        val splashScreen: tx0 = if (Build.VERSION.SDK_INT >= 31) Qj0(this) else tx0(this)
        splashScreen.f()
        val splashState = fa0(0)
        splashScreen.k(wf(7, splashState))
        super.onCreate(savedInstanceState)

        // Register the POST_NOTIFICATIONS request with the activity result registry.
        val contract = pB0()
        val callback = lu(13)
        val registry = this.l
        val key = "activity_rq#" + k.getAndIncrement()
        val lifecycle = this.a
        // Registration is only allowed before STARTED. onCreate runs before that, so this check
        // holds as long as the registration stays here.
        if (lifecycle.r.a(IM.STARTED)) {
            throw IllegalStateException(
                "LifecycleOwner $this is attempting to register while current state is ${lifecycle.r}. " +
                    "LifecycleOwners must call register before they are STARTED."
            )
        }
        val keyToRequestCode = registry.b
        if (keyToRequestCode.get(key) == null) {
            // Pick the first generated request code that is not in use yet.
            val iterator = Il(uy(i2.f, Hv0(1, 7))).iterator()
            var number: Number
            do {
                if (!iterator.hasNext()) {
                    throw NoSuchElementException("Sequence contains no element matching the predicate.")
                }
                number = iterator.next() as Number
            } while (registry.a.containsKey(number.toInt()))
            val requestCode = number.toInt()
            registry.a.put(requestCode, key)
            keyToRequestCode.put(key, requestCode)
        }
        val containers = registry.c
        var container = containers.get(key) as h2?
        if (container == null) {
            container = h2(lifecycle)
        }
        val observer = f2(registry, key, callback, contract)
        container.a.h0(observer)
        container.b.add(observer)
        containers.put(key, container)
        notifPermission = sT(registry, key, contract, 2)

        if (Build.VERSION.SDK_INT >= 26) {
            q.add(ActivityListener(this))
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
                val report = crashFile?.let { iy.W(it) }?.takeUnless { bl0.G0(it) }
                if (report != null) {
                    // The hash of the last sent report avoids sending it twice.
                    val sentFile = File(filesDir, "last-crash.sent")
                    val hash = report.hashCode().toString()
                    if (!sentFile.exists() || iy.W(sentFile) != hash) {
                        Analytics.track(
                            "crash",
                            Jg0.s0(Jg0.u0(Jg0.o0(bl0.K0(report), 3), 6), " | "),
                            mapOf("report" to bl0.a1(480, report)),
                            null,
                        )
                        // Stores the hash only after tracking returns, so a failed send is tried
                        // again on the next launch.
                        iy.a0(sentFile, hash)
                    }
                }
            } catch (e: Throwable) {
                // Crash report delivery is best-effort.
            }
            Uc.D(Analytics.scope, null, 0, On0(2, null), 3)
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
            val detectDarkMode = ae0.A
            val statusBarStyle = wm0(0, 0, detectDarkMode)
            val navigationBarStyle = wm0(Mu.a, Mu.b, detectDarkMode)
            val decorView = window.decorView
            val statusBarIsDark = detectDarkMode.invoke(decorView.resources) as Boolean
            val navigationBarIsDark = detectDarkMode.invoke(decorView.resources) as Boolean
            val sdk = Build.VERSION.SDK_INT
            val systemBars: l10 = if (sdk >= 30) {
                Ru()
            } else if (sdk >= 29) {
                Qu()
            } else if (sdk >= 28) {
                Pu()
            } else if (sdk >= 26) {
                Ou()
            } else {
                Nu()
            }
            systemBars.X(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark)
            systemBars.n(window)
        }

        // Reuse the existing content view if there is one, otherwise create and attach it.
        val content = ek(403765576, MainContent(isTv, catalogValue, splashState), true)
        // Reuses the first child of the content frame when it is an Ek, and only replaces its
        // content.
        val existing = (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as? Ek
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(content)
        } else {
            val composeView = Ek(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val decorView = window.decorView
            // Each owner is attached to the decor view only if none is set yet, so an owner that
            // is already there is kept.
            if (Kr0.a(decorView) == null) {
                Kr0.g(decorView, this)
            }
            if ((Jg0.q0(Jg0.t0(Jg0.r0(decorView, Hv0.h), Hv0.i)) as xv0?) == null) {
                // Sets the view model store owner tag on the decor view when no owner is found.
                decorView.setTag(R.id.view_tree_view_model_store_owner, this)
            }
            if (Tr0.g(decorView) == null) {
                Tr0.l(decorView, this)
            }
            setContentView(composeView, ak.a)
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
        if (IJ.m(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            val launcher = notifPermission
            val registry = launcher.b as Wj
            val key = launcher.f as String
            val requestCode = registry.b.get(key)
            val contract = launcher.g as pB0
            if (requestCode == null) {
                throw IllegalStateException(
                    "Attempting to launch an unregistered ActivityResultLauncher with contract $contract" +
                        " and input android.permission.POST_NOTIFICATIONS. You must ensure the ActivityResultLauncher is registered before calling launch()."
                )
            }
            // The key is marked as launched before the request starts. It is unmarked if launching
            // throws, so no result is expected for a request that never started.
            registry.d.add(key)
            try {
                registry.b((requestCode as Number).toInt(), contract)
            } catch (e: Exception) {
                registry.d.remove(key)
                throw e
            }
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

package com.norlemex.tv.account

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.SettingsScreen

/**
 * The guest trial notice (TrialNoticeUpdater): a guest whose device has 10 minutes of trial or less
 * left sees it in the settings; with more left, nothing shows. The stand-in's trial is per device.
 */
class AccountTrialTest : AccountApp() {
    private val notice = "Está gostando?"

    /** Starts the app as a guest whose device has [leftMs] of trial left, and opens the settings. */
    private fun guestWithTrialLeft(leftMs: Long) {
        val device = "trial-${System.nanoTime()}"
        RuntimeEnvironment.getApplication().getSharedPreferences("telemetry", Context.MODE_PRIVATE)
            .edit().putString("install_id", device).commit()
        control("trial", """{"device_id":"$device","left_ms":$leftMs}""")
        startApp()
        open(SettingsScreen)
    }

    @Test
    fun showsTheNoticeWithTenMinutesLeft() {
        guestWithTrialLeft(600_000)
        waitForText(notice)
        waitForText("Restam 10 min de teste. Crie uma conta grátis para continuar.")
    }

    @Test
    fun showsNoNoticeWithMoreLeft() {
        guestWithTrialLeft(660_000)
        waitForText("Entre ou crie sua conta")
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(20)
        }
        assertFalse(texts().toString(), notice in texts())
    }
}

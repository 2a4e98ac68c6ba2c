/*
 * Checks two settings rows after a signed-in start: the paid plan's expiry line, and the
 * dubbed-only toggle, which is read back from the device settings and from the account's settings
 * endpoint over HTTP.
 */
package com.norlemex.tv.account

import com.norlemex.tv.StandIn
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.DeviceInfo
import unnamed.SettingsScreen
import unnamed.StorytellerSettings
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The settings screen's plan and dubbed-only rows, drawn by AccountScreenContent (kinds 7 and 6). */
class AccountScreenContentTest : AccountApp() {
    @Test
    fun thePaidPlanSaysUntilWhenAndHowManyDaysAreLeft() {
        signedIn(paid = true)
        startApp()
        open(SettingsScreen)
        waitForText("monthly (ativo)")
        // The expected date is today in UTC plus 30 days, formatted dd/MM/yyyy, which matches the
        // 30 days left that the next text must report.
        val until = LocalDate.now(ZoneOffset.UTC).plusDays(30).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        waitForText("Válido até $until (faltam 30 dias).")
    }

    @Test
    fun dubbedOnlyTogglesAndIsKept() {
        signedIn()
        startApp()
        open(SettingsScreen)
        waitForText("Mostra versões dubladas e legendadas.")
        click("Só dublados")
        waitForText("Mostra só versões dubladas.")
        waitForText("Sim")
        assertTrue(StorytellerSettings(RuntimeEnvironment.getApplication()).dubbedOnly)
        // ToggleFlagAction saves it to the account too.
        waitFor("the account's dubbed_only") { accountSettings().optBoolean("dubbed_only") }
    }

    /**
     * Reads the account's settings outside the app, with the device's bearer token, through
     * StandIn.raw, and parses the body as one JSON object.
     */
    private fun accountSettings(): JSONObject {
        val request = Request.Builder().url(base + "/api/v1/me/settings")
            .header("Authorization", "Bearer ${DeviceInfo.accessToken}").build()
        return StandIn.raw.newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }
}

package com.norlemex.tv.account

import com.norlemex.tv.StandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.DeviceInfo
import unnamed.ProfileSession
import unnamed.ProfileStore

/**
 * The profile picker (AccountPickerKt) from the app's start: home's "Perfis" entry shows the
 * account's profiles, a kids one with its badge, and a pick makes that profile the active one.
 */
class ProfilePickerTest : AccountApp() {
    private fun addProfile(body: String): String {
        val req = Request.Builder().url("$base/api/v1/me/profiles")
            .post(body.toRequestBody("application/json".toMediaType()))
            .header("Authorization", "Bearer ${DeviceInfo.accessToken}").build()
        return StandIn.raw.newCall(req).execute().use { JSONObject(it.body!!.string()).getString("viewer_id") }
    }

    @Test
    fun thePickerListsTheProfilesAndAPickBecomesActive() {
        signedIn()
        addProfile("""{"display_name":"Ana","avatar_index":3,"color_index":2}""")
        val bia = addProfile("""{"display_name":"Bia","is_kids":true,"avatar_index":1,"color_index":4}""")
        startApp()
        val store = ProfileSession.store(RuntimeEnvironment.getApplication())
        waitFor("the account's profiles") { store.getStoredProfiles().map { it.name } == listOf("Ana", "Bia") }
        assertEquals("Ana", store.getActiveProfile().name)

        click("Perfis")
        assertEquals("profiles", route())
        waitForText("Quem está assistindo?")
        // Each profile shows its avatar and name; only Bia carries the kids badge.
        val shown = texts()
        assertEquals(listOf("🦊", "Ana", "👾", "Bia", "Infantil"), shown.dropWhile { it != "🦊" }.take(5))
        assertEquals(1, shown.count { it == "Infantil" })

        click("Bia")
        assertEquals("home", route())
        assertEquals(bia, store.getActiveProfile().viewerId)
        // The pick is kept for the next start.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("storyteller.profiles", 0)
        assertEquals(store.getActiveProfile().id, prefs.getString(ProfileStore.KEY_ACTIVE, null))
    }
}

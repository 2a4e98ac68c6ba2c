package com.norlemex.tv.account

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DeviceInfo

/**
 * New-episode updates (UpdateEventDispatcher in the session's sync): a series that the profile
 * follows has aired episodes on the stand-in; after the start's sync the home screen shows its title
 * and a notification is posted.
 */
class NewEpisodeUpdatesTest : AccountApp() {
    @Test
    fun aFollowedSeriesNewEpisodeIsPublishedAndNotified() {
        signedIn()
        val token = DeviceInfo.accessToken
        val ana = post("/api/v1/me/profiles", """{"display_name":"Ana","is_kids":false,"avatar_index":0,"color_index":0}""", token, DEVICE)
            .getString("viewer_id")
        val follow = Request.Builder().url("$base/api/v1/me/watchlist")
            .post("""{"title_id":204}""".toRequestBody("application/json".toMediaType()))
            .header("Authorization", "Bearer $token").header("X-Viewer-Id", ana).build()
        com.norlemex.tv.StandIn.raw.newCall(follow).execute().close()

        startApp()
        waitForText("Novos episódios: Bureau of Odd Cases")
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor("the notification") {
            notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "Bureau of Odd Cases" }
        }
    }
}

package com.norlemex.tv

import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ProfileSession
import unnamed.RemoteAccount
import unnamed.createCatalogClient

/**
 * The detail's watchlist button while the stand-in refuses the watchlist: the change is kept on
 * this device and reaches the stand-in at the next sync, once it answers.
 */
@RunWith(RobolectricTestRunner::class)
class WatchlistOfflineTest : BrowseStand() {
    @Test
    fun anAddMadeOfflineReachesTheStandInOnceItAnswers() {
        signInPaid()
        activity = startApp()
        val app = RuntimeEnvironment.getApplication()
        // The start's sync is done once the updates' marker is stored.
        until("the start's sync") { ProfileSession.updates(app).getSince() != null }
        until("the home") { shows("Midnight at Kessler Station") }
        click("Midnight at Kessler Station")
        until("the detail") { shows("Adicionar à lista") }
        // The detail's own look at the watchlist is done before the stand-in refuses the next call.
        repeat(20) { frame() }
        control("fail", """{"path":"/api/v1/me/watchlist","status":503}""")
        click("Adicionar à lista")
        until("the title on the watchlist here") { shows("Na minha lista") && 104L in ProfileSession.watchlist(app, ProfileSession.catalog!!).pending() }
        until("the stand-in's watchlist still without it") { "\"title_id\": 104" !in watchlist() }

        // The stand-in answers again; the next start syncs.
        closeApp()
        activity = startApp()
        until("the stand-in's watchlist holding it") { "\"title_id\": 104" in watchlist() }
    }

    private fun watchlist() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        createCatalogClient(app, { RemoteAccount("", "", "") }, { ProfileSession.store(app).getActiveProfile().viewerId }) {}
            .fetchText("$base/api/v1/me/watchlist")
    }
}

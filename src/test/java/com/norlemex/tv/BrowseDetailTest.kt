package com.norlemex.tv

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.RemoteAccount
import unnamed.createCatalogClient

/**
 * Browse job: a title opens its detail with its seasons, episodes and sources, and back returns
 * home.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseDetailTest : BrowseStand() {
    @Test
    fun aSeriesOpensWithItsSeasonsEpisodesAndSources() {
        // Sources are served to a paid account only.
        signInPaid()
        activity = startApp()
        until("the home") { shows("Populares") }
        search("harbor")
        until("the search result") { shows("Harbor Lights") }
        click("Harbor Lights")

        // The detail: its facts, its seasons, the first season's episodes, and its sources.
        until("the detail") { shows("Season 2") }
        val shown = texts()
        assertTrue(shown.toString(), "Season 1" in shown)
        assertTrue(shown.toString(), shown.any { it.startsWith("Harbor.Lights.S01E01") })
        assertTrue(shown.toString(), "1. The Tide Turns" in shown && "45 min" in shown)

        // Another season lists its own episodes; an episode lists its own sources (season 2 has a
        // season pack) and the button to watch it.
        click("Season 2")
        click("2. Undertow")
        until("the episode's sources") {
            shows("Harbor.Lights.S02.1080p.WEB.Pack") && !shows("Harbor.Lights.S01E01.1080p.WEB")
        }
        assertTrue(texts().toString(), shows("Assistir T2 E2 · Undertow"))

        // Back returns home, where the search still holds.
        activity.onBackPressedDispatcher.onBackPressed()
        until("the home again") { shows("Início") && !shows("Season 1") }
    }

    @Test
    fun aMovieOpensWithItsSources() {
        signInPaid()
        activity = startApp()
        until("the home") { shows("Midnight at Kessler Station") }
        click("Midnight at Kessler Station")
        until("the movie's sources") { shows("Midnight.at.Kessler.Station.2022.1080p.WEB") }
        val shown = texts()
        assertTrue(shown.toString(), "Assistir" in shown)
        assertTrue(shown.toString(), "Ada Whitcombe" in shown)
    }

    @Test
    fun theWatchlistButtonAddsAndRemovesTheTitle() {
        signInPaid()
        activity = startApp()
        until("the home") { shows("Midnight at Kessler Station") }
        // The detail's first read of the watchlist answers late, after the click's add: the button
        // keeps showing what the server holds after the add.
        control("delay", """{"path":"/api/v1/me/watchlist","ms":1500}""")
        click("Midnight at Kessler Station")
        until("the detail") { shows("Adicionar à lista") }
        click("Adicionar à lista")
        until("the title on the watchlist") { shows("Na minha lista") }
        until("the late first read") { control("delay").getInt("pending") == 0 }
        repeat(10) { frame() }
        assertTrue(texts().toString(), shows("Na minha lista"))
        until("the stand-in's watchlist holding it") { "\"title_id\": 104" in watchlist() }
        click("Na minha lista")
        until("the title off the watchlist") { shows("Adicionar à lista") }
        until("the stand-in's watchlist without it") { "\"title_id\": 104" !in watchlist() }
    }

    /** The stand-in's watchlist of the signed-in account, as the app's viewer. */
    private fun watchlist() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        createCatalogClient(app, { RemoteAccount("", "", "") }, { unnamed.ProfileSession.store(app).getActiveProfile().viewerId }) {}
            .fetchText("$base/api/v1/me/watchlist")
    }
}

package com.norlemex.tv

import android.os.Handler
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.catalogPageSize

/**
 * Browse job: the search text and the filters (type, genre, years, rating, sort, provider) change
 * the grid, and paging loads the next page as the grid's end comes into view.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseSearchTest : BrowseStand() {
    @After
    fun pageSizeBack() {
        catalogPageSize = 20
    }

    @Test
    fun searchAndFiltersChangeTheListAndPagingLoadsMore() {
        // Pages of 4, so the stand-in's twelve movies (one more is adult) take three pages.
        catalogPageSize = 4
        activity = startApp()
        until("the home") { shows("Populares") }

        // Type: the movies tab lists movies, most popular first; more pages come as the grid's
        // end shows, until all twelve are in.
        click("Filmes")
        until("the first movies") { shows("Midnight at Kessler Station") }
        assertFalse(shows("Harbor Lights"))
        scrollToEnd("Midnight at Kessler Station")
        until("the movies' third page") { listHolds("Midnight at Kessler Station", 110L) }

        // Genre: Drama keeps The Glass Orchard and drops Ironwood Run.
        click("Drama")
        until("the drama movies") { shows("The Glass Orchard") && !shows("Ironwood Run") }
        click("Gênero")
        until("all genres again") { shows("Ironwood Run") }

        // Years: the 2010s keep The Last Lighthouse Keeper (2015) and drop Ironwood Run (2023).
        click("Anos 2010")
        until("the 2010s") { shows("The Last Lighthouse Keeper") && !shows("Ironwood Run") }
        click("Época")

        // Rating: 8+ keeps Midnight at Kessler Station (8.1) and drops The Glass Orchard (7.4).
        click("8+")
        until("rating 8 and up") { shows("Midnight at Kessler Station") && !shows("The Glass Orchard") }
        click("Nota")

        // Sort: by title, Atlas of Small Things comes first.
        click("Título")
        until("the title order") { texts().firstOrNull { it in MOVIES } == "Atlas of Small Things" }
        click("Populares")

        // Provider: Cinder TV has Paper Comets and Salt & Cinder among the movies.
        click("Cinder TV")
        until("Cinder TV's movies") { shows("Salt & Cinder") && !shows("Ironwood Run") }
        click("Cinder TV")

        // Search text: only the matching title stays.
        search("ironwood")
        until("the search result") { shows("Ironwood Run") && !shows("Midnight at Kessler Station") }

        // Type again: the series tab starts over and lists series.
        click("Séries")
        until("the series") { shows("Harbor Lights") && !shows("Ironwood Run") }
        assertTrue(texts().toString(), shows("Starfall Academy"))
    }

    @Test
    fun aResultOfOnePageAndOneTitlePagesToItsEnd() {
        // Pages of 2: the three drama movies are a full page and a page of one, in either order.
        catalogPageSize = 2
        activity = startApp()
        val guard = failIfStuck()
        try {
            until("the home") { shows("Populares") }
            click("Filmes")
            until("the first movies") { shows("Midnight at Kessler Station") }
            click("Drama")
            until("the drama movies' second page") { DRAMA.all { listHolds("The Glass Orchard", it) } }
            // Another order starts the same three over; its second page loads too.
            click("Título")
            until("the drama movies by title") { texts().firstOrNull { it in MOVIES } == "Salt & Cinder" }
            until("the second page by title") { DRAMA.all { listHolds("The Glass Orchard", it) } }
        } finally {
            guard.interrupt()
        }
    }

    /**
     * A page that never comes leaves the grid's spinner turning, and the main looper then never
     * goes idle; after a minute this makes the looper throw, so the test fails instead of hanging.
     */
    private fun failIfStuck(): Thread = Thread {
        try {
            Thread.sleep(60_000)
        } catch (e: InterruptedException) {
            return@Thread
        }
        Handler(Looper.getMainLooper()).post { throw AssertionError("stuck: a page never came and the spinner still turns") }
    }.apply { isDaemon = true; start() }

    private companion object {
        val DRAMA = listOf(101L, 105L, 106L)
        val MOVIES = setOf(
            "The Glass Orchard", "Ironwood Run", "Paper Comets", "Midnight at Kessler Station", "Salt & Cinder",
            "The Last Lighthouse Keeper", "Laugh Track Lane", "Hollow Pines", "Velvet Hours", "Atlas of Small Things",
        )
    }
}

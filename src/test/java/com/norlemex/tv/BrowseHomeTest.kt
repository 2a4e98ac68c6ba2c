package com.norlemex.tv

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browse job: the home screen shows shelves built from the stand-in's titles. */
@RunWith(RobolectricTestRunner::class)
class BrowseHomeTest : BrowseStand() {
    @Test
    fun homeShowsShelvesOfTheStandInsTitles() {
        activity = startApp()
        // The popular shelf holds the stand-in's playable movies, most popular first; the
        // providers row comes before the shelves.
        until("the home shelves") { shows("Populares") }
        val shown = texts()
        assertTrue(shown.toString(), shown.indexOf("Provedores") < shown.indexOf("Populares"))
        assertTrue(shown.toString(), "Cinder TV" in shown)
        assertTrue(shown.toString(), "Midnight at Kessler Station" in shown && "Ironwood Run" in shown)
        assertTrue(shown.toString(), shown.indexOf("Midnight at Kessler Station") > shown.indexOf("Populares"))
        // A curated collection of the stand-in comes last, with titles no other shelf holds.
        until("the collections") { listHolds("Populares", "collection-rainy-sundays") }
        scrollToEnd("Populares")
        until("the collection's shelf") { shows("Rainy Sundays") && shows("Tidewater Almanac") }
    }
}

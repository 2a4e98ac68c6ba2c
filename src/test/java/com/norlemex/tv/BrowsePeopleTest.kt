/*
 * Opens a cast member's titles from a movie's detail and a provider's titles from the home screen,
 * and checks that each lists its own titles and leaves others out.
 */
package com.norlemex.tv

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browse job: a person or a provider opens its titles. */
@RunWith(RobolectricTestRunner::class)
class BrowsePeopleTest : BrowseStand() {
    @Test
    fun aCastMemberOpensTheirTitles() {
        activity = startApp()
        until("the home") { shows("Midnight at Kessler Station") }
        click("Midnight at Kessler Station")
        until("the cast") { shows("Ada Whitcombe") }
        click("Ada Whitcombe")
        // The heading and a film must show together, so the page has loaded before the absent
        // title is checked.
        until("her titles") { shows("Títulos com Ada Whitcombe") && shows("The Glass Orchard") }
        // Her two films, and none without her.
        until("both films") { shows("Midnight at Kessler Station") }
        assertFalse(texts().toString(), shows("Ironwood Run"))
    }

    @Test
    fun aProviderOpensItsMoviesAndSeries() {
        activity = startApp()
        until("the providers") { shows("Cinder TV") }
        click("Cinder TV")
        until("its movies") { shows("Disponível em Cinder TV") && shows("Paper Comets") && shows("Salt & Cinder") }
        assertFalse(texts().toString(), shows("Ironwood Run"))
        // Séries moves the provider's page from movies to series, and Paper Comets must drop out,
        // so the grid holds only series.
        click("Séries")
        until("its series") { shows("Starfall Academy") && shows("Little Fox Forest") && !shows("Paper Comets") }
    }
}

package com.norlemex.tv

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browse job: a search with no match, and a failed request, show what the code shows for them. */
@RunWith(RobolectricTestRunner::class)
class BrowseFailureTest : BrowseStand() {
    @Test
    fun noMatchShowsTheEmptyText() {
        activity = startApp()
        until("the home") { shows("Populares") }
        search("zzz no such title")
        until("the empty text") { shows("Nada por aqui ainda.") }
    }

    @Test
    fun aFailedRequestShowsTheServerUnreachableText() {
        activity = startApp()
        until("the home") { shows("Populares") }
        // The next two title requests fail with a server error.
        control("fail", """{"path":"/api/v1/catalog/titles","status":500,"count":2}""")
        search("harbor")
        until("the failure text") { shows("Servidor do catálogo inacessível.") }
    }

    @Test
    fun aFailedFacetsRequestKeepsTheChosenGenre() {
        activity = startApp()
        until("the home") { shows("Populares") }
        click("Filmes")
        until("the movies' genres") { shows("Drama") }
        click("Drama")
        until("the drama movies") { shows("The Glass Orchard") && !shows("Ironwood Run") }
        // The series tab's facets request fails; Drama stays chosen, so Starfall Academy stays out.
        control("fail", """{"path":"/api/v1/catalog/facets","status":500}""")
        click("Séries")
        until("the drama series") { shows("Harbor Lights") }
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) frame()
        assertFalse(texts().toString(), shows("Starfall Academy"))
        // Back on the movies, the screen still answers and still lists only the drama movies.
        click("Filmes")
        until("the drama movies again") { shows("The Glass Orchard") }
        assertFalse(texts().toString(), shows("Ironwood Run"))
    }
}

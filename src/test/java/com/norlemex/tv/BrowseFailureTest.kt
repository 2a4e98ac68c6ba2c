package com.norlemex.tv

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
}

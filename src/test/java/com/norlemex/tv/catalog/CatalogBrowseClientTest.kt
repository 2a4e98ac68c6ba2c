package com.norlemex.tv.catalog

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.AuthRefresher
import unnamed.EmptyResult
import unnamed.ErrorResult
import unnamed.SuccessResult
import unnamed.fetchProviders
import unnamed.fetchSources
import unnamed.fetchTitleList
import unnamed.invokeCatalogCall

/** Catalog calls: title lists, facets, providers, sources and the playback report. */
class CatalogBrowseClientTest : CatalogStubTest() {
    @Test
    fun titleLists() = runBlocking {
        val movies = client.queryCatalog(kind = "movie", sort = "rating", descending = true, pageSize = 3)
        assertEquals(3, movies.items.size)
        assertTrue(movies.items.all { it.kind == "movie" })
        // fetchTitles with the same filters must return the same ids in the same order as
        // queryCatalog.
        assertEquals(movies.items.map { it.id }, client.fetchTitles(kind = "movie", sort = "rating", descending = true, pageSize = 3, includeAdult = false).map { it.id })

        val shows = client.discoverTitles(kind = "tv", sort = "year", limit = 2)
        assertEquals(listOf("tv", "tv"), shows.items.map { it.kind })

        // With this mix of positional filters, the list must narrow to title 101 alone.
        val found = client.fetchTitleList(1, 10, "title", null, "orchard", false, null, null, null, null, null, null, null, false, null)
        assertEquals(listOf(101L), found.items.map { it.id })
    }

    @Test
    fun facetsAndProviders() = runBlocking {
        assertTrue(JSONObject(client.fetchFacets(kind = "movie")).length() > 0)
        assertEquals(listOf("Cinder TV", "Harbor Stream", "Larkspur Plus", "Nimbus Play"), client.fetchProviders().map { it.name })
    }

    @Test
    fun sourcesNeedAPaidPlan() = runBlocking {
        signIn()
        // Without a paid plan, fetchSources returns an empty list and adds exactly one to
        // paymentRequired; reading the counter first keeps the check independent of earlier tests.
        val before = AuthRefresher.paymentRequired.value
        assertEquals(emptyList<Magnet>(), client.fetchSources(101, null, false, null, null, false, 5))
        assertEquals(before + 1, AuthRefresher.paymentRequired.value)

        // The paid sign-in adds a subscription, after which the sources come back as 1080p then
        // 720p.
        signIn(paid = true)
        val sources = client.fetchSources(101, null, false, null, null, false, 5)
        assertEquals(listOf("1080p", "720p"), sources.map { it.quality })
    }

    @Test
    fun playbackReportAndGuardedCalls() = runBlocking {
        client.reportPlayback("s1", buffering = false, positionMs = 1000, bitrate = 4000, events = listOf("start"))
        // Signed out, the facets call gives EmptyResult; signed in, the inverted PIN check (false,
        // no PIN set) gives SuccessResult(true), and an unknown title gives ErrorResult with the
        // 404 status.
        assertEquals(EmptyResult, invokeCatalogCall(client) { client.fetchFacets() })
        signIn()
        assertEquals(SuccessResult(true), invokeCatalogCall(client) { client.checkParentalPin().not() })
        assertEquals(ErrorResult(404), invokeCatalogCall(client) { client.executeRequest("GET", "$base/api/v1/titles/999") })
    }
}

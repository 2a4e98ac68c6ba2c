/*
 * Drives calls on the signed-in account's own data. Each test signs in through the base class
 * first, then checks the replies from the profile, progress and settings calls.
 */
package com.norlemex.tv.catalog

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The signed-in account's own data: profiles, progress, parental PIN, subtitle-service link. */
class CatalogMeClientTest : CatalogStubTest() {
    @Test
    fun profiles() = runBlocking {
        signIn()
        val made = client.createProfile("Ana", 2, 3, kids = false, onboarded = true)
        assertEquals("Ana", made.displayName)
        val patched = client.patchProfile(made.viewerId, "Ana B", null, 5, true, listOf("drama"), null)
        // Name, colour index and kids flag are compared as one list of strings, so a failure shows
        // all three.
        assertEquals(listOf("Ana B", "5", "true"), listOf(patched.displayName, "${patched.colorIndex}", "${patched.isKids}"))
        val adopted = client.adoptProfile("viewer-old-1", "Sala", 1, 1)
        assertEquals("viewer-old-1", adopted.viewerId)
    }

    @Test
    fun progress() = runBlocking {
        signIn()
        // Progress is pushed for the profile just created, whose id reaches the client through the
        // viewer lambda; one entry in means one item back.
        viewer = client.createProfile("Ana", 0, 0, false).viewerId
        val reply = client.pushProgress(listOf(ProgressWire(101, null, null, 60000, 6300000, false, "2025-05-01T10:00:00Z")))!!
        assertEquals(1, reply.items.size)
    }

    @Test
    fun parentalPinAndSubtitleLink() = runBlocking {
        signIn()
        assertFalse(client.checkParentalPin())
        // The PIN is set by a raw request, after which checkParentalPin turns true; the padded
        // username still links the subtitle account.
        client.executeRequest("POST", "$base/api/v1/me/parental-pin", """{"pin":"1234"}""")
        assertTrue(client.checkParentalPin())
        val settings = client.openSubtitlesLogin(" subfan ", "subpass1")
        assertTrue(settings.openSubtitlesLinked)
    }
}

/*
 * Tests subtitle search, the subtitle-service account check and subtitle downloads through the
 * catalog client. The base class's osAccount is what the client's account lambda returns. The
 * tests change it to switch between no account, a key with a login, and a login alone.
 */
package com.norlemex.tv.catalog

import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.PaymentRequired
import unnamed.RateLimited
import unnamed.RemoteAccount
import unnamed.SubtitleFile
import unnamed.searchSubtitleFetch
import unnamed.subtitleAccount

/** Subtitle search, the subtitle-service account, and downloads with their refusals. */
class CatalogSubtitleClientTest : CatalogStubTest() {
    @Test
    fun search() = runBlocking {
        val raw = JSONObject(client.searchSubtitles(101, limit = 1))
        // The raw search with limit 1 starts with file 5001, while the typed search with these
        // filters finds only 5002.
        assertEquals(5001, raw.getJSONArray("options").getJSONObject(0).getInt("file_id"))
        val found = client.searchSubtitleFetch("tt9000101", null, null, null, null, "en", null)
        assertEquals(listOf(5002L), found.options.map { it.fileId })
    }

    @Test
    fun subtitleAccount() = runBlocking {
        assertTrue(client.verifyCredentials("stub-os-key-1", "os-token-reader"))
        assertFalse(client.verifyCredentials("stub-os-key-1", "nope"))
        // With the empty RemoteAccount the check isn't ok; once osAccount has a key and login, it
        // reports that username.
        assertFalse(client.subtitleAccount().ok)
        osAccount = RemoteAccount("stub-os-key-1", "reader", "reader22")
        val check = client.subtitleAccount()
        assertEquals("reader", check.username)
    }

    @Test
    fun downloads() {
        val out = File.createTempFile("sub", ".srt")
        signIn()
        // Signed in, with no paid plan and no subtitle login, the download gives PaymentRequired.
        // With a login it writes a file whose text holds a cue arrow. A 429 on the download path
        // gives RateLimited.
        assertEquals(PaymentRequired, CatalogClient.downloadSubtitle(client, 5001, out))
        osAccount = RemoteAccount("", "subfan", "subpass1")
        val file = CatalogClient.downloadSubtitle(client, 5001, out) as SubtitleFile
        assertTrue(file.file.readText().contains("-->"))
        control("fail", """{"path":"/api/v1/subtitles/5001","status":429}""")
        assertEquals(RateLimited, CatalogClient.downloadSubtitle(client, 5001, out))
    }
}

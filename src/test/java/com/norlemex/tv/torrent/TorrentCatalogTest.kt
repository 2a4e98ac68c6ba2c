/*
 * Signs the app's catalog client in to the test backend and checks that two torrent calls change
 * what the backend lists for a title. A blacklisted hash leaves the title's sources, and submitted
 * peer hints appear in the source's peer_hints, in order.
 */
package com.norlemex.tv.torrent

import com.norlemex.tv.StandIn
import com.norlemex.tv.catalog.AuthSession
import com.norlemex.tv.catalog.login
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiConfig
import unnamed.ApiReply
import unnamed.BlacklistSubmitCoroutine
import unnamed.DeviceInfo
import unnamed.PeerAddress
import unnamed.PeerHintsFetcher
import unnamed.RemoteAccount
import unnamed.createCatalogClient

/** The torrent area's catalog calls, made by the app's client, change what the stand-in keeps. */
@RunWith(RobolectricTestRunner::class)
class TorrentCatalogTest {
    companion object {
        /**
         * Points the app's API base URL at the test backend for this class only. The clear method
         * removes it after the last test, so later classes don't inherit it.
         */
        @BeforeClass
        @JvmStatic
        fun pointAtStandIn() {
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, StandIn.base)
        }

        @AfterClass
        @JvmStatic
        fun clear() {
            System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
        }
    }

    /** The app's catalog client, signed in to the stand's paid account. */
    private fun client() = runBlocking {
        // Listing sources first makes TorrentStand create the account and its subscription, so the
        // login below has an account to sign in to.
        TorrentStand.sources(101)
        val client = createCatalogClient(RuntimeEnvironment.getApplication(), { RemoteAccount("", "", "") }, { "" }) {}
        val session = (client.login(TorrentStand.email, "secret123") as ApiReply<*>).value as AuthSession
        // Stores the session's tokens where the client reads them, so its later catalog calls are
        // authorized.
        DeviceInfo.update(session.accessToken, session.refreshToken, session.expiresIn, null, null, false)
        client
    }

    @Test
    fun aBlacklistedSourceLeavesTheTitlesSources() = runBlocking {
        val hash = TorrentStand.sources(101).first().getString("info_hash")
        // The hash is sent uppercased, so the removal must not depend on the case the listing
        // uses.
        assertTrue(BlacklistSubmitCoroutine(hash.uppercase(), client(), 101, null, null).submit())
        assertFalse(TorrentStand.sources(101).any { it.getString("info_hash") == hash })
    }

    @Test
    fun peerHintsReachTheSourcesPeerList() = runBlocking {
        val hash = TorrentStand.sources(102).first().getString("info_hash")
        PeerHintsFetcher(hash, listOf(PeerAddress("10.1.2.3", 6881), PeerAddress("10.1.2.4", 51413)), client())()
        val hints = TorrentStand.sources(102).first { it.getString("info_hash") == hash }.getJSONArray("peer_hints")
        // Each hint must come back as host:port, in the order it was sent.
        assertEquals(listOf("10.1.2.3:6881", "10.1.2.4:51413"), (0 until hints.length()).map { hints.getString(it) })
    }
}

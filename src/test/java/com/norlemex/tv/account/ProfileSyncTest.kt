/*
 * Exercises the profile and sync objects that ProfileSession hands out after an app start. Most
 * tests first wait in awaitSync until the catalog client exists and the account lists the active
 * profile. They then run the app's own tasks directly with runBlocking and Compose state holders.
 * Results are checked on both sides: the local ProfileStore and progress stores, and the server's
 * answers read through call(), which sends raw requests with a bearer token and, when given, one
 * profile's X-Viewer-Id.
 */
package com.norlemex.tv.account

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.norlemex.tv.StandIn
import com.norlemex.tv.catalog.WatchEntry
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.AnalyticsTracker
import unnamed.CatalogLoader
import unnamed.MarkDoneCoroutine
import unnamed.ConnectivityCheckTask
import unnamed.DeviceInfo
import unnamed.EpisodeActionTask
import unnamed.fetchTitleDetail
import unnamed.PinSaveAction
import unnamed.ProfileSession
import unnamed.SaveProfileTask
import unnamed.RemoveOutcome
import unnamed.SignInScreen
import unnamed.WatchProgress
import unnamed.WatchProgressStore
import com.norlemex.tv.catalog.pairDeviceBlock

/**
 * The account's profiles and the session's sync, from the app's start against the stand-in: a
 * sign-in brings the account's profiles, progress, watchlist and new-episode updates in; profiles
 * made, changed, chosen and removed on this device reach the stand-in; progress saved here is
 * sent; pairing with another profile's code takes its viewer id.
 */
class ProfileSyncTest : AccountApp() {
    /**
     * Computed on each read, so they use whatever application and store are current at the time of
     * use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = ProfileSession.store(app)

    /** A call to the stand-in's API as [token]'s device, for the profile [viewer]. */
    private fun call(method: String, path: String, body: String? = null, token: String? = DeviceInfo.accessToken, viewer: String? = null): String {
        // method() takes the JSON body or null; OkHttp accepts a null body only for methods
        // without one, such as GET.
        val req = Request.Builder().url(base + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .header("Authorization", "Bearer $token")
            .apply { if (viewer != null) header("X-Viewer-Id", viewer) }
            .build()
        // use closes the response. The status is not checked, so an error answer comes back as its
        // body text.
        return StandIn.raw.newCall(req).execute().use { it.body!!.string() }
    }

    private fun serverProfiles() = JSONArray(call("GET", "/api/v1/me/profiles"))

    /**
     * Fetches the list once for its length and once more for each element; the names keep the
     * server's order.
     */
    private fun serverNames() = (0 until serverProfiles().length()).map { serverProfiles().getJSONObject(it).getString("display_name") }

    /** Waits for the sync of a start while signed in: the account's profile list is this device's. */
    private fun awaitSync() = waitFor("the session's sync") {
        // All three must hold in the same poll: the app's client exists, the account lists the
        // active local profile's viewer id, and the updates store has a since marker. The server
        // is asked again on every poll.
        ProfileSession.catalog != null && serverProfiles().length() > 0 &&
            store.getActiveProfile().viewerId in (0 until serverProfiles().length()).map { serverProfiles().getJSONObject(it).getString("viewer_id") } &&
            ProfileSession.updates(app).getSince() != null
    }

    @Test
    fun signInBringsTheAccountsProfileProgressWatchlistAndUpdates() {
        // The account's data is made from another device first, so the app can only get it by
        // syncing after sign-in.
        val email = newAccount()
        // Logging in with device = "phone" gives a separate device's token, and every setup call
        // below uses it.
        val phone = post("/api/v1/auth/login", """{"email":"$email","password":"secret123"}""", device = "phone").getString("access_token")
        val ana = JSONObject(call("POST", "/api/v1/me/profiles",
            """{"display_name":"Ana","is_kids":true,"avatar_index":3,"color_index":2}""", phone)).getString("viewer_id")
        // Ana is at 600000 ms of 2400000 in title 201, season 1, episode 2. The pull must put
        // exactly that position into her local store.
        call("PUT", "/api/v1/me/progress", """{"items":[{"title_id":201,"season":1,"episode":2,"position_ms":600000,""" +
            """"duration_ms":2400000,"updated_at":"2024-01-01T00:00:00Z"}]}""", phone, ana)
        call("POST", "/api/v1/me/watchlist", """{"title_id":204}""", phone, ana)

        startApp()
        open(SignInScreen(false))
        click("Entrar com senha")
        type(0, email)
        type(1, "secret123")
        click("Entrar")

        waitFor("the account's profile, active") {
            store.getStoredProfiles().map { it.name to it.viewerId } == listOf("Ana" to ana) && store.getActiveProfile().name == "Ana"
        }
        val profile = store.getActiveProfile()
        assertEquals(listOf("Ana", "true", "3", "2"),
            listOf(profile.name, profile.kids.toString(), profile.avatarIndex.toString(), profile.colorIndex.toString()))
        waitFor("Ana's progress") { ProfileSession.progressStore(app, profile.id).findEntry(201, 1, 2)?.positionMs == 600_000L }
        waitFor("Ana's watchlist") { 204L in ProfileSession.watchlist(app, ProfileSession.catalog!!).ids() }
        // The series that Ana follows (watchlist and progress) have aired episodes: kept with the marker.
        waitFor("Ana's new episodes") { ProfileSession.updates(app).getSince() != null }
        val titles = ProfileSession.updates(app).getEvents().map { it.wire.title.id }.toSet()
        assertEquals(setOf(201L, 204L), titles)
    }

    @Test
    fun profilesMadeChangedChosenAndRemovedHereReachTheStandIn() {
        signedIn()
        startApp()
        // The account has no profile yet: the sync adopts this device's own.
        awaitSync()
        // Profile changes made through this repository show up both in store and in serverNames(),
        // as the checks below require.
        val repo = ProfileSession.repository(app, ProfileSession.catalog!!)
        // Create and edit as the profile editor saves them (SaveProfileTask).
        val name = mutableStateOf("Caio")
        val avatar = mutableIntStateOf(0)
        val colour = mutableIntStateOf(0)
        val kids = mutableStateOf(false)
        val genres = mutableStateOf(listOf<String>())
        val error = mutableStateOf("")
        // Counts the task's close callbacks; one comes for each successful save.
        var closed = 0
        // A null first argument creates a profile, so the server then lists the adopted Principal
        // followed by Caio.
        runBlocking { SaveProfileTask(null, repo, store, { closed++ }, name, avatar, colour, kids, genres, mutableStateOf(true), error).run() }
        assertEquals(listOf("Principal", "Caio"), serverNames())
        val caio = store.getStoredProfiles().first { it.name == "Caio" }
        // The avatar and colour steps cycle: 13 of 12 avatars is the second, 7 of 6 colours the second.
        name.value = "  Caio B  "
        avatar.intValue = 13
        colour.intValue = 7
        kids.value = true
        genres.value = listOf("mystery")
        runBlocking { SaveProfileTask(caio, repo, store, { closed++ }, name, avatar, colour, kids, genres, mutableStateOf(true), error).run() }
        assertEquals(listOf(2, ""), listOf(closed, error.value))
        val onServer = (0 until serverProfiles().length()).map { serverProfiles().getJSONObject(it) }.first { it.getString("viewer_id") == caio.viewerId }
        // The values are read with getString, so numbers, the boolean and the genre array are
        // compared in their JSON text form.
        assertEquals(listOf("Caio B", "1", "1", "true", "[\"mystery\"]"), listOf(onServer.getString("display_name"),
            onServer.getString("avatar_index"), onServer.getString("color_index"), onServer.getString("is_kids"), onServer.getString("preferred_genres")))

        // Switch: the app's calls now carry Caio's viewer id.
        store.selectProfile(caio.id)
        // The push is read back under Caio's viewer id, which shows that selectProfile changed the
        // id on outgoing calls.
        runBlocking { ProfileSession.watchlist(app, ProfileSession.catalog!!).pushEntry(WatchEntry(201, true)) }
        assertTrue("\"title_id\": 201" in call("GET", "/api/v1/me/watchlist", viewer = caio.viewerId))

        // Delete: gone here and there; the last one stays.
        assertEquals(RemoveOutcome.REMOVED, runBlocking { repo.removeProfile(store.findProfile(caio.id)) })
        assertEquals(listOf("Principal"), serverNames())
        assertEquals(listOf("Principal"), store.getStoredProfiles().map { it.name })
        assertEquals(RemoveOutcome.LAST_ONE, runBlocking { repo.removeProfile(store.getActiveProfile()) })
        assertEquals(1, serverProfiles().length())
        // Another device made a profile that this one doesn't hold: its one profile still stays, there too.
        call("POST", "/api/v1/me/profiles", """{"display_name":"Bia"}""")
        assertEquals(RemoveOutcome.LAST_ONE, runBlocking { repo.removeProfile(store.getActiveProfile()) })
        assertEquals(listOf("Principal", "Bia"), serverNames())
    }

    @Test
    fun aNewProfilePicksGenresFromTheCatalogsPicksAndTheStepIsDone() {
        signedIn()
        startApp()
        awaitSync()
        val catalog = ProfileSession.catalog!!
        val repo = ProfileSession.repository(app, catalog)
        val picks = mutableStateOf<List<com.norlemex.tv.catalog.GenrePick>?>(null)
        runBlocking { CatalogLoader(catalog, picks).load() }
        val chosen = picks.value!!.take(2).map { it.key }
        assertEquals(listOf("action", "laughs"), chosen)

        val profile = store.getActiveProfile()
        // Saves the active profile again with all its current fields, changing only the genres to
        // the chosen keys.
        runBlocking {
            SaveProfileTask(profile, repo, store, {}, mutableStateOf(profile.name), mutableIntStateOf(profile.avatarIndex),
                mutableIntStateOf(profile.colorIndex), mutableStateOf(profile.kids), mutableStateOf(chosen), mutableStateOf(true),
                mutableStateOf("")).run()
        }
        val done = mutableStateOf(false)
        runBlocking { MarkDoneCoroutine(repo, done).run() }
        assertTrue(done.value)
        assertEquals(chosen, store.getActiveProfile().preferredGenres)
        // The account has only the profile this device adopted, and the server keeps the keys in
        // order as a JSON array.
        assertEquals("[\"action\",\"laughs\"]", serverProfiles().getJSONObject(0).getJSONArray("preferred_genres").toString())
    }

    @Test
    fun progressSavedHereIsSentAndTheStoreKeepsSixty() {
        signedIn()
        startApp()
        awaitSync()
        val profile = store.getActiveProfile()
        // Two sides of progress: local is this profile's on-device store, and sync queues entries
        // for sending.
        val local: WatchProgressStore = ProfileSession.progressStore(app, profile.id)
        val sync = ProfileSession.progress(app, ProfileSession.catalog!!)
        val now = System.currentTimeMillis()
        // A movie entry for title 101 with no season or episode, at 1200000 ms of 6000000, stamped
        // now.
        val playing = WatchProgress(101, null, null, 1_200_000, 6_000_000, "Movie", now, false, false)
        local.saveEntry(playing)
        // Both steps are needed here: the local save, and the enqueue that flushPending then
        // sends.
        sync.enqueue(playing)
        runBlocking { sync.flushPending() }
        val sent = JSONObject(call("GET", "/api/v1/me/progress", viewer = profile.viewerId)).getJSONArray("items")
        assertEquals(listOf(101L, 1_200_000L), listOf(sent.getJSONObject(0).getLong("title_id"), sent.getJSONObject(0).getLong("position_ms")))

        // Marking episode 2 watched marks the season's earlier ones too, and they are sent.
        val detail = runBlocking { ProfileSession.catalog!!.fetchTitleDetail(201) }!!
        val episode2 = detail.seasons.first { it.number == 1 }.episodes.first { it.number == 2 }
        val marked = mutableStateOf(0)
        // The callback forwards each entry that the task marks to sync's queue; marked ends at 1
        // after this one action.
        EpisodeActionTask(detail, 1, episode2, local, 201, { sync.enqueue(it) }, marked).invoke()
        assertEquals(listOf(true, true, 1), listOf(local.findEntry(201, 1, 1)!!.isFinished, local.findEntry(201, 1, 2)!!.isFinished, marked.value))
        runBlocking { sync.flushPending() }
        // The query also asks for finished entries, which the filter below keeps.
        val watched = JSONObject(call("GET", "/api/v1/me/progress?include_finished=true", viewer = profile.viewerId)).getJSONArray("items")
        assertEquals(setOf(1, 2), (0 until watched.length()).map { watched.getJSONObject(it) }
            .filter { it.getLong("title_id") == 201L && it.getBoolean("finished") }.map { it.getInt("episode") }.toSet())

        // Episodes 1 to 61 are stamped now + 1 to now + 61, so all of them are newer than the
        // movie stamped now, and the movie is among those dropped when the store trims to 60.
        for (i in 1..61) local.saveEntry(WatchProgress(201, 1, i, 1000, 2000, "", now + i, false, false))
        assertEquals(60, local.getSortedEntries().size)
        // The oldest, the movie saved first, went.
        assertNull(local.findEntry(101, null, null))
    }

    @Test
    fun pairingWithACodeTakesThatProfilesViewerIdAndStartsOver() {
        signedIn()
        startApp()
        awaitSync()
        // A second profile, Sala, gets progress at 5000 ms in title 202, season 1, episode 1, and
        // a pair code made under its viewer id.
        val other = JSONObject(call("POST", "/api/v1/me/profiles", """{"display_name":"Sala"}""")).getString("viewer_id")
        call("PUT", "/api/v1/me/progress", """{"items":[{"title_id":202,"season":1,"episode":1,"position_ms":5000,""" +
            """"duration_ms":2400000,"updated_at":"2024-01-01T00:00:00Z"}]}""", viewer = other)
        val code = JSONObject(call("POST", "/api/v1/me/pair-code", "{}", viewer = other)).getString("code")
        val catalog = ProfileSession.catalog!!
        val sync = ProfileSession.progress(app, catalog)
        // The cursor key is progress_since. plus the sync's profileKey. Set to a future time, an
        // incremental pull would return none of Sala's earlier progress.
        sync.prefs.edit().putString("progress_since." + sync.profileKey, "2099-01-01T00:00:00Z").commit()
        val message = mutableStateOf("")
        // The block reads the code from its state and reports through the message callback; it
        // runs once under runBlocking.
        val block = pairDeviceBlock(catalog, { message.value = it }, store, store.getActiveProfile(), sync,
            ProfileSession.watchlist(app, catalog), mutableStateOf(code), mutableStateOf(true))
        runBlocking { block() }

        assertEquals(other, store.getActiveProfile().viewerId)
        // The cursor was dropped, so the pull took Sala's progress from the start.
        assertTrue(ProfileSession.progressStore(app, store.getActiveProfile().id).findEntry(202, 1, 1) != null)
        assertTrue(message.value, message.value.isNotEmpty())
    }

    @Test
    fun parentalPinIsSetAndChangedOnlyWithTheCurrentOne() {
        signedIn()
        startApp()
        // Only the client is awaited here, not the full sync, because the PIN calls need just the
        // catalog.
        waitFor("the app's client") { ProfileSession.catalog != null }
        val catalog = ProfileSession.catalog!!
        // Whether a kids profile's limit has a PIN to ask for.
        val configured = mutableStateOf<Boolean?>(null)
        // configured starts as null, so the check's write is visible; an account without a saved
        // PIN reads false.
        runBlocking { ConnectivityCheckTask(AnalyticsTracker, catalog, configured)() }
        assertEquals(false, configured.value)

        val messages = ArrayList<String>()
        // The states are typed Any?, as PinSaveAction takes them. current starts empty because no
        // PIN exists before the first save.
        val pin = mutableStateOf<Any?>("1234")
        val current = mutableStateOf<Any?>("")
        val enabled = mutableStateOf<Any?>(false)
        val save = PinSaveAction(catalog, { messages += it }, pin, current, enabled)
        runBlocking { save() }
        assertEquals(listOf("PIN salvo.", "true", ""), listOf(messages.last(), enabled.value.toString(), pin.value))

        pin.value = "5678"
        current.value = "0000"
        runBlocking { save() }
        assertEquals(listOf("PIN atual incorreto.", "5678"), listOf(messages.last(), pin.value))
        current.value = "1234"
        runBlocking { save() }
        assertEquals("PIN salvo.", messages.last())
        runBlocking { ConnectivityCheckTask(AnalyticsTracker, catalog, configured)() }
        assertEquals(true, configured.value)
        // The stand-in holds the new PIN.
        assertTrue(call("POST", "/api/v1/me/parental-pin/verify", """{"pin":"5678"}""").contains("\"ok\""))
    }
}

package com.norlemex.tv.catalog

import com.norlemex.tv.StandIn
import android.app.Application
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ApiConfig
import unnamed.ApiReply
import unnamed.ApiResult
import unnamed.DeviceInfo
import unnamed.RemoteAccount
import unnamed.createCatalogClient

/**
 * Runs the backend's stand-in (stubs/backend.py) once per test class and points the app at it
 * through the flixzera.api.url setting; each test gets a client made by createCatalogClient, as
 * the app makes it, and a signed-out device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class CatalogStubTest {
    companion object {
        val base: String get() = StandIn.base

        @BeforeClass
        @JvmStatic
        fun startStub() {
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, base)
        }

        @AfterClass
        @JvmStatic
        fun stopStub() {
            System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
        }

        /** Calls one of the stand-in's /__test__ controls and returns its JSON answer. */
        fun control(path: String, body: String? = null): JSONObject = StandIn.control(path, body)
    }

    var accountLost = 0
    var osAccount = RemoteAccount("", "", "")
    var viewer = ""
    lateinit var client: CatalogClient

    @Before
    fun newClient() {
        control("reset", "{}")
        DeviceInfo.signOut()
        client = createCatalogClient(RuntimeEnvironment.getApplication(), { osAccount }, { viewer }) { accountLost++ }
    }

    /** The parsed reply of a call that went through. */
    @Suppress("UNCHECKED_CAST")
    fun <T> ApiResult.value(): T = (this as ApiReply<*>).value as T

    /** This device's id, as the client sends it. */
    val deviceId: String
        get() = RuntimeEnvironment.getApplication()
            .getSharedPreferences("telemetry", 0).getString("install_id", null)!!

    /** Makes an account and signs this device in to it through the client; returns the email. */
    fun signIn(paid: Boolean = false): String = runBlocking {
        val email = "u${UUID.randomUUID().toString().take(8)}@example.com"
        control("accounts", """{"email":"$email","password":"secret123"}""")
        if (paid) control("subscription", """{"email":"$email"}""")
        val session = client.login(email, "secret123").value<AuthSession>()
        DeviceInfo.update(session.accessToken, session.refreshToken, session.expiresIn, null, null, false)
        email
    }
}

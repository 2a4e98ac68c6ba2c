/*
 * Handles a login click in one of two modes, fixed by the constructor used. Each constructor
 * stores its states in the same four MutableState slots but in a different arrangement, and invoke
 * casts them back by mode. When both fields are non-blank, it marks the work busy and launches a
 * coroutine on scope: AccountSignInTask in mode 0, or SubtitleAccountStatusUpdater after saving
 * credentials in mode 1. Otherwise it writes a localized prompt into the error state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Проверяет, что логин и пароль заполнены, и запускает вход.
 * [mode] 0 — экран онбординга, 1 — настройки аккаунта; поля состояний в режимах разделены по-разному.
 */
@Suppress("UNCHECKED_CAST")
internal class LoginValidationAction : () -> Unit {
    private val mode: Int
    private val scope: CoroutineScope
    /**
     * Mode 0 login, mode 1 busy flag.
     */
    private val loginOrBusy: MutableState<*>
    /**
     * Mode 0 password, mode 1 login.
     */
    private val passwordOrLogin: MutableState<*>
    /**
     * Mode 0 error, mode 1 password.
     */
    private val errorOrPassword: MutableState<*>
    /**
     * Mode 0 busy flag, mode 1 error.
     */
    private val busyOrError: MutableState<*>
    private val catalog: CatalogClient
    private val settings: StorytellerSettings
    /**
     * Mode 0 onLogin callback; mode 1 account field whose value is the first argument to
     * saveOsCredentials.
     */
    private val callbackOrAccountField: Any

    /**
     * The parameter order differs from the mode-0 constructor: busyState comes first here, and the
     * account field takes the callback's place.
     */
    constructor(
        osClient: StorytellerSettings,
        scope: CoroutineScope,
        busyState: MutableState<Boolean>,
        loginField: MutableState<String>,
        passwordField: MutableState<String>,
        errorState: MutableState<String?>,
        accountField: MutableState<String>,
        torrentRepository: CatalogClient
    ) {
        mode = 1
        settings = osClient
        this.scope = scope
        loginOrBusy = busyState
        passwordOrLogin = loginField
        errorOrPassword = passwordField
        busyOrError = errorState
        callbackOrAccountField = accountField
        catalog = torrentRepository
    }

    constructor(
        scope: CoroutineScope,
        loginField: MutableState<String>,
        passwordField: MutableState<String>,
        errorState: MutableState<String?>,
        busyState: MutableState<Boolean>,
        torrentRepository: CatalogClient,
        osClient: StorytellerSettings,
        onLogin: () -> Unit
    ) {
        mode = 0
        this.scope = scope
        loginOrBusy = loginField
        passwordOrLogin = passwordField
        errorOrPassword = errorState
        busyOrError = busyState
        catalog = torrentRepository
        settings = osClient
        callbackOrAccountField = onLogin
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                // The casts do not check the type argument, so a state stored in the wrong slot
                // fails only later, when its value is used.
                val loginField = loginOrBusy as MutableState<String>
                val errorState = errorOrPassword as MutableState<String?>
                // The password is checked only after the login passes; either field being empty or
                // whitespace-only, such as "  ", falls through to the prompt below.
                if (!loginField.value.isBlank()) {
                    val passwordField = passwordOrLogin as MutableState<String>
                    if (!passwordField.value.isBlank()) {
                        val busyState = busyOrError as MutableState<Boolean>
                        // Busy is set and the old error cleared before the launch, so both change
                        // before the task starts; the task receives these same state objects.
                        busyState.value = true
                        errorState.value = null
                        scope.launch(
                            block = { AccountSignInTask(
                                catalog,
                                settings,
                                callbackOrAccountField as () -> Unit,
                                loginField,
                                passwordField,
                                busyState,
                                errorState
                            )() }
                        )
                        return
                    }
                }
                // Reached when either field is blank; the resolver is loaded only if no caller has
                // stored one in StringsBridge yet.
                var strings = StringsBridge.resolver
                if (strings == null) {
                    strings = ReflectionHelper.getStaticField(
                        "com.norlemex.tv.i18n.JvmStrings",
                        "INSTANCE",
                        null,
                        "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                        2
                    ) as (Int, Array<out Any?>) -> String
                    StringsBridge.resolver = strings
                }
                // The prompt text replaces any earlier error.
                errorState.value = strings(R.string.account_onboarding_fill_login, arrayOf())
            }
            else -> {
                val busyState = loginOrBusy as MutableState<Boolean>
                // While busy, a click does nothing, not even show the prompt; mode 0 has no such
                // guard and launches again on each valid click.
                if (!busyState.value) {
                    val loginField = passwordOrLogin as MutableState<String>
                    val errorState = busyOrError as MutableState<String?>
                    if (!loginField.value.isBlank()) {
                        val passwordField = errorOrPassword as MutableState<String>
                        if (!passwordField.value.isBlank()) {
                            // Busy is raised before credentials are saved and the updater is
                            // launched, so clicks in the meantime return at the busy check.
                            busyState.value = true
                            // Credentials are saved before the task starts (saveOsCredentials trims key and user).
                            // isBlank only checks them and does not trim them.
                            settings.saveOsCredentials(
                                (callbackOrAccountField as MutableState<String>).value,
                                loginField.value,
                                passwordField.value
                            )
                            // Unlike mode 0, the error state is not cleared before this launch.
                            scope.launch(
                                block = { SubtitleAccountStatusUpdater(catalog, settings, busyState, loginField, errorState as MutableState<String>).update() }
                            )
                            return
                        }
                    }
                    var strings = StringsBridge.resolver
                    if (strings == null) {
                        strings = ReflectionHelper.getStaticField(
                            "com.norlemex.tv.i18n.JvmStrings",
                            "INSTANCE",
                            null,
                            "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                            2
                        ) as (Int, Array<out Any?>) -> String
                        StringsBridge.resolver = strings
                    }
                    errorState.value = strings(R.string.account_settings_fill_login, arrayOf())
                }
            }
        }
    }
}

package unnamed

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient

/**
 * The root composable that MainActivity sets: it holds the [Navigator] and the app's one
 * CatalogClient, and shows the current screen, home first, handing the client and the navigation
 * actions on to it. A title id or a sign-in link that MainActivity took out of an intent opens its
 * screen. The splash ([splashState]) ends once the first screen shows.
 */
@Composable
fun MainContent(isTv: Boolean, settings: StorytellerSettings, splashState: MutableState<Boolean>) {
    val navigator = remember { Navigator() }
    val context = LocalContext.current
    // The phone remote reports this navigator's screen as the shown one (RemoteHandlers).
    remember(navigator) { RemoteHandlers.navigators[context] = navigator }
    // Its d-pad in a text field moves this window's focus (RemoteHandlers).
    val focus = LocalFocusManager.current
    remember(focus) { RemoteHandlers.focusManagers[context] = focus }
    // The one client, with the subtitle login from the settings and the active profile; null when
    // none can be made (no server address known), and the screens that need it say the catalog
    // server is unreachable. A lost account is signed out by the client; the screens follow
    // AccountClient.accountLost.
    val catalog = remember {
        runCatching {
            createCatalogClient(
                context,
                { RemoteAccount(settings.osApiKey, settings.osUsername, settings.osPassword) },
                { activeViewerId(context) },
            ) { AccountClient.accountLost.value++ }
        }.getOrNull()
    }

    // A start while signed in syncs the session, as a sign-in does.
    LaunchedEffect(catalog) { if (catalog != null) ProfileSession.sync(context, catalog) }

    val openTitleId by Cache.openTitleId.collectAsState()
    LaunchedEffect(openTitleId) {
        val titleId = openTitleId ?: return@LaunchedEffect
        navigator.navigate(Detail(titleId, null, null))
        // Taken once: the same id in a later intent opens the title again.
        Cache.openTitleId.value = null
    }
    // The token stays in Cache for the sign-in screen to use.
    val loginToken by Cache.loginToken.collectAsState()
    LaunchedEffect(loginToken) {
        if (loginToken != null && navigator.current() !is SignInScreen) {
            navigator.navigate(SignInScreen(openPlans = false))
        }
    }

    val screen = navigator.current()
    // Back closes the current screen; on the first screen it leaves the app as usual.
    val back = remember(navigator) { NavigationActions(navigator, 3) }
    BackHandler(enabled = screen != HomeScreen) { back.invoke() }

    MaterialTheme(colorScheme = darkColorScheme()) {
        Surface(Modifier.fillMaxSize()) {
            UpdateHost(catalog, screen is PlayerScreen) {
            // TV screens keep clear of the overscan edge.
            Column(Modifier.fillMaxSize().padding(if (isTv) 48.dp else 16.dp)) {
                if (screen == HomeScreen) TopBar(navigator, isTv)
                // The new-episode titles that the session's sync published (UpdateEventDispatcher).
                if (screen == HomeScreen) NewEpisodesLine()
                ShownScreen(screen, navigator, isTv, settings, catalog)
            }
            }
            PlaybackDialogHost()
        }
    }

    if (catalog != null) PresenceHost(catalog, remember(screen) { DeviceInfo.accessToken })
    LaunchedEffect(Unit) {
        splashState.value = true
    }
}

/**
 * The home screen's entries to the settings (where sign-in is), to pairing and to the profiles, as
 * the navigation actions that open them (NavigationActions 8, 2 and 14), and on a phone to the remote
 * that drives a TV (13). Buttons take the focus, so a TV remote reaches them too; on a phone the row wraps.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TopBar(navigator: Navigator, isTv: Boolean) {
    val openSettings = remember(navigator) { NavigationActions(navigator, 8) }
    val openPair = remember(navigator) { NavigationActions(navigator, 2) }
    // Any id past 13 opens the profile picker.
    val openProfiles = remember(navigator) { NavigationActions(navigator, 14) }
    val openRemote = remember(navigator) { NavigationActions(navigator, 13) }
    FlowRow(Modifier.padding(bottom = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = { openSettings.invoke() }) { Text(stringResource(R.string.nav_settings)) }
        OutlinedButton(onClick = { openPair.invoke() }) { Text(stringResource(R.string.nav_pair)) }
        OutlinedButton(onClick = { openProfiles.invoke() }) { Text(stringResource(R.string.nav_profiles)) }
        if (!isTv) OutlinedButton(onClick = { openRemote.invoke() }) { Text(stringResource(R.string.account_remote_control_tv)) }
    }
}

/**
 * One branch per screen type. A screen whose code is in the build is called from its branch,
 * with the app's client when it needs one; the others show a placeholder with their name.
 */
@Composable
private fun ShownScreen(
    screen: Screen,
    navigator: Navigator,
    isTv: Boolean,
    settings: StorytellerSettings,
    catalog: CatalogClient?,
) {
    when (screen) {
        BufferingScreen -> BufferingRoute(navigator, catalog)
        OnboardingScreen -> ScreenPlaceholder("OnboardingScreen", null)
        ProfilesScreen -> ProfilesRoute(navigator, isTv, catalog)
        RemoteScreen -> RemoteRoute(navigator)
        is PlayerScreen -> PlayerRoute(screen, navigator, catalog)
        else -> when {
            catalog == null -> Unreachable()
            screen == HomeScreen -> BrowseScreens.Home(navigator, catalog)
            screen is Detail -> BrowseScreens.Detail(screen, navigator, isTv, catalog)
            screen == SettingsScreen -> SettingsRoute(navigator, isTv, settings, catalog)
            screen == PairScreen -> PairRoute(navigator, catalog)
            screen is SignInScreen -> SignInRoute(screen, navigator, catalog)
            screen is PersonScreen -> BrowseScreens.Person(screen, navigator, catalog)
            screen is ProviderScreen -> BrowseScreens.Provider(screen, navigator, catalog)
            else -> ScreenPlaceholder(screen.javaClass.simpleName, screen)
        }
    }
}

/** No client could be made: the catalog server is unreachable. */
@Composable
private fun Unreachable() {
    Text(stringResource(R.string.main_catalog_server_unreachable), Modifier.padding(16.dp))
}

// The active profile's server id (ProfileStore's active profile), which the account's progress,
// watchlist and updates are kept under.
internal fun activeViewerId(context: Context): String = ProfileSession.store(context).getActiveProfile().viewerId

/** The screen's name, and its fields when it has some. */
@Composable
private fun ScreenPlaceholder(name: String, screen: Screen?) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(name, style = MaterialTheme.typography.headlineMedium)
        if (screen != null) {
            Text(screen.toString(), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

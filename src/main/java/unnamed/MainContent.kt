package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.unit.dp

/**
 * The root composable that MainActivity sets: it holds the [Navigator] and shows its current
 * screen, home first. A title id or a sign-in link that MainActivity took out of an intent opens
 * its screen. The splash ([splashState]) ends once the first screen shows.
 */
@Composable
fun MainContent(isTv: Boolean, settings: StorytellerSettings, splashState: MutableState<Boolean>) {
    val navigator = remember { Navigator() }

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
    BackHandler(enabled = screen != HomeScreen) { navigator.back() }

    MaterialTheme(colorScheme = darkColorScheme()) {
        Surface(Modifier.fillMaxSize()) {
            // TV screens keep clear of the overscan edge.
            Column(Modifier.fillMaxSize().padding(if (isTv) 48.dp else 16.dp)) {
                ShownScreen(screen, navigator, isTv, settings)
            }
        }
    }

    LaunchedEffect(Unit) {
        splashState.value = true
    }
}

/**
 * One branch per screen type. A screen whose code is in the build is called from its branch; the
 * others show a placeholder with their name.
 */
@Composable
private fun ShownScreen(screen: Screen, navigator: Navigator, isTv: Boolean, settings: StorytellerSettings) {
    when (screen) {
        HomeScreen -> BrowseScreens.Home(navigator)
        is Detail -> BrowseScreens.Detail(screen, navigator, isTv)
        BufferingScreen -> ScreenPlaceholder("BufferingScreen", null)
        SettingsScreen -> SettingsRoute(navigator, isTv, settings)
        OnboardingScreen -> ScreenPlaceholder("OnboardingScreen", null)
        PairScreen -> PairRoute(navigator, settings)
        is SignInScreen -> SignInRoute(screen, navigator, settings)
        ProfilesScreen -> ScreenPlaceholder("ProfilesScreen", null)
        RemoteScreen -> ScreenPlaceholder("RemoteScreen", null)
        is PersonScreen -> BrowseScreens.Person(screen, navigator)
        is ProviderScreen -> BrowseScreens.Provider(screen, navigator)
        else -> ScreenPlaceholder(screen.javaClass.simpleName, screen)
    }
}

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

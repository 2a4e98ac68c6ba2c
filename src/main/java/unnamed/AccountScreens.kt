package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.DeviceCodeResponse
import com.norlemex.tv.catalog.DevicePollResponse
import com.norlemex.tv.catalog.PairCodeResponse
import com.norlemex.tv.catalog.SubscriptionInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the account screens follow of the app's one CatalogClient, which MainContent makes and
 * hands to them: the client signs a lost account out (a blocked device, a refused token refresh)
 * before it calls back, and [accountLost] counts those calls for the screens to follow.
 */
object AccountClient {
    val accountLost = MutableStateFlow(0)
}

/** The sign-in sink that PlanPurchaseCallback and the device-code sign-in hand the token pair to. */
private val signInSink = { access: Any?, refresh: Any?, expiresIn: Any?, userId: Any?, userName: Any?, remember: Any? ->
    DeviceInfo.update(
        access as String, refresh as String, expiresIn as Int, userId as String?, userName as String?, remember as Boolean
    )
}

/**
 * SignInScreen: PH.AuthScreen with the flixzera://entrar token from Cache as its pending link. A
 * sign-in goes through PlanPurchaseCallback, which stores the session and completes the flow.
 */
@Composable
fun SignInRoute(screen: SignInScreen, navigator: Navigator, catalog: CatalogClient) {
    val context = LocalContext.current
    val link by Cache.loginToken.collectAsState()
    val onAuthenticated = remember(navigator, screen) { PlanPurchaseCallback(ProfileSession.starter(context, catalog), navigator, screen, context) }
    // Opened to buy a plan, the screen keeps its subscribe block and has no "not now".
    PH.AuthScreen(
        catalog, link, { Cache.loginToken.value = null }, onAuthenticated,
        onDismiss = if (screen.openPlans) null else ({ navigator.back() }),
    )
}

/**
 * PairScreen: signed out, the device-code sign-in (DevicePairingPoller) shows a code to approve on
 * another device; signed in, it shows this profile's pair code (PairCodeFetcher).
 */
@Composable
fun PairRoute(navigator: Navigator, catalog: CatalogClient) {
    val colors = MaterialTheme.colorScheme
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth()) {
        if (!DeviceInfo.isSignedIn) {
            val code = remember { mutableStateOf<DeviceCodeResponse?>(null) }
            val stopped = remember { mutableStateOf(false) }
            val message = remember { mutableStateOf("") }
            val attempts = remember { mutableStateOf(0) }
            // A retry or an expired code bumps attempts, which starts the sign-in again.
            LaunchedEffect(attempts.value) {
                DevicePairingPoller(catalog, { poll: DevicePollResponse ->
                    ProfileSession.starter(context, catalog)(poll.accessToken, poll.refreshToken, poll.expiresIn, poll.accountEmail, poll.displayName, true)
                    navigator.complete()
                }, code, stopped, message, attempts)
            }
            Text(message.value, color = if (stopped.value) colors.error else colors.onSurface, fontSize = 16.sp)
            val shown = code.value
            if (shown != null) {
                Text(shown.userCode, Modifier.padding(vertical = 16.dp), color = colors.primary, fontSize = 40.sp)
                Text(shown.verificationUri, color = colors.onSurfaceVariant, fontSize = 14.sp)
            }
        } else {
            val pairCode = remember { mutableStateOf<PairCodeResponse?>(null) }
            val loading = remember { mutableStateOf(true) }
            LaunchedEffect(Unit) {
                pairCode.value = PairCodeFetcher(catalog).fetch()
                loading.value = false
            }
            val shown = pairCode.value
            Text(
                shown?.code ?: stringResource(if (loading.value) R.string.account_loading else R.string.account_settings_unavailable),
                color = colors.primary, fontSize = 40.sp,
            )
        }
    }
}

/**
 * SettingsScreen's account part: signed in, the plan (SubscriptionStatusLoader), the plans row
 * (SubscriptionSettingsContent), dubbed-only (ToggleFlagAction) and sign-out; signed out, the way
 * to sign in. A guest with ten minutes of trial or less sees the trial notice (TrialNoticeUpdater).
 */
@Composable
fun SettingsRoute(navigator: Navigator, isTv: Boolean, settings: StorytellerSettings, catalog: CatalogClient) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = MaterialTheme.colorScheme
    val lost by AccountClient.accountLost.collectAsState()
    val signedOut = remember { mutableStateOf(0) }
    val signedIn = remember(lost, signedOut.value) { DeviceInfo.isSignedIn }
    val message = remember { mutableStateOf<String?>(null) }
    val notice = remember { mutableStateOf<PresenceNotice?>(null) }
    // Only a guest gets the trial notice, so a signed-in account does not ask twice for its plan.
    LaunchedEffect(signedIn) {
        if (!signedIn) TrialNoticeUpdater(catalog, DeviceInfo, settings, isTv, notice).update()
    }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // The screen's own rows (AccountSettingsContent): the title with the way back and the version.
        val appColors = AppColors(colors.onSurface.value.toLong(), colors.onSurfaceVariant.value.toLong())
        val back = remember(navigator) { NavigationActions(navigator, 3) }
        remember(appColors, isTv) { AccountSettingsContent(1, appColors, { back.invoke(); Unit }, isTv) }.invoke(this, currentComposer, 0)
        val shownNotice = notice.value
        if (shownNotice != null) {
            Text(shownNotice.title, Modifier.padding(top = 16.dp), color = colors.onSurface, fontSize = 16.sp)
            Text(shownNotice.message, color = colors.onSurfaceVariant, fontSize = 14.sp)
        }
        if (signedIn) {
            val subscription = remember(lost) { mutableStateOf<SubscriptionInfo?>(null) }
            val failed = remember(lost) { mutableStateOf(false) }
            LaunchedEffect(lost) {
                SubscriptionStatusLoader(catalog, subscription, failed).load()
            }
            // The plan (AccountScreenContent's kind 7): its state, with the way to the plans on a click.
            remember(context, subscription, failed) { AccountScreenContent(context, subscription, failed, message, 7) }
                .invoke(this, currentComposer, 0)
            // The plans row as its decompiled content lambda, in this column's scope.
            val plans = remember(isTv, subscription.value) {
                SubscriptionSettingsContent(isTv, context, subscription, message)
            }
            plans.invoke(this, currentComposer, 0)
            val flagMessage = remember { mutableStateOf<String?>(null) }
            // Dubbed-only (AccountScreenContent's kind 6), toggled by ToggleFlagAction.
            remember(settings, catalog) { AccountScreenContent(settings, scope, catalog, flagMessage, 6) }
                .invoke(this, currentComposer, 0)
            SubtitleLinkRow(settings, catalog)
            // Signing out takes two presses (the first commit's StepAction, step 3): the first
            // asks to confirm, the second signs out.
            val confirming = remember { mutableStateOf(false, neverEqualPolicy()) }
            val signOut = remember { StepAction(ClickAction { DeviceInfo.signOut(); signedOut.value++; Unit }, confirming, 3) }
            SettingsRow(
                stringResource(R.string.account_sign_out),
                stringResource(if (confirming.value) R.string.account_settings_sign_out_confirm else R.string.account_settings_sign_out_value),
                stringResource(if (confirming.value) R.string.account_settings_sign_out_hint_confirm else R.string.account_settings_sign_out_hint),
            ) { signOut.invoke() }
        } else {
            if (lost > 0 || signedOut.value > 0) {
                Text(stringResource(R.string.account_profiles_signed_out), Modifier.padding(top = 16.dp), color = colors.error)
            }
            // The way to sign in (SettingsContentLambda's last kind): by QR on a TV, by e-mail on a phone.
            val signIn = remember(navigator, isTv) { { navigator.navigate(if (isTv) PairScreen else SignInScreen(openPlans = false)) } }
            remember(signIn, isTv) { SettingsContentLambda(signIn, isTv, 4) }.invoke(this, currentComposer, 0)
        }
        // On a TV, the phone remote's code and its paired phones.
        if (isTv) RemoteSettingsRows()
        // The interface (TV or phone, from the next start) and the subtitle account.
        remember(settings, isTv) { AccountSettingsContent(2, settings, context, isTv) }.invoke(this, currentComposer, 0)
        // Its click opens the subtitle-account login (SubtitleLoginForm).
        val loginOpen = remember { mutableStateOf(false) }
        remember(settings, isTv) { AccountSettingsContent(3, settings, { _: Any? -> loginOpen.value = true }, isTv) }.invoke(this, currentComposer, 0)
        if (loginOpen.value) SubtitleLoginForm(settings, catalog)
        // The storage note and the space in use, cleared on a click.
        StorageRows(isTv)
        val shownMessage = message.value
        if (shownMessage != null) {
            Text(shownMessage, Modifier.padding(top = 8.dp), color = colors.onSurfaceVariant, fontSize = 14.sp)
        }
    }
}

/*
 * A single class implementing cB's three-argument method e stores four untyped values plus an int
 * variant, and e switches on variant to run one of nine Compose bodies for the player and account
 * screens. Variant 0 and the else case take a Modifier and return a new one built from it with
 * gesture or key handlers. Variants 1 to 7 emit a menu item, remote status text, a remote key pad,
 * an unpair button, or storage, dubbing and subscription rows, and return unit. Each branch casts
 * first to fourth to the types it expects, so the constructor and variant chosen by a caller must
 * agree with those casts or e throws ClassCastException. Handlers are rebuilt only when one of
 * their inputs reports a change through f or h, or when K() still returns the empty marker;
 * otherwise the stored handler is reused.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import unnamed.AccountScreenCalls as AndroidCompositionLocals_androidKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient as CatalogRepository
import com.norlemex.tv.catalog.SubscriptionInfo
import com.norlemex.tv.catalog.SubtitleOption
import com.norlemex.tv.remote.RemoteEndpoint
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import unnamed.AccountAlignments as bC
import unnamed.AccountArrangements as h9
import unnamed.AccountModifiers as hm0
import unnamed.AccountNodeKeys as Ck
import unnamed.AccountScreenCalls as AccountButtons
import unnamed.AccountScreenCalls as CR
import unnamed.AccountScreenCalls as L6
import unnamed.AccountScreenCalls as M3
import unnamed.AccountScreenCalls as No0
import unnamed.AccountScreenCalls as OH
import unnamed.AccountScreenCalls as Oz0
import unnamed.AccountScreenCalls as PlayerMenu
import unnamed.AccountScreenCalls as QR
import unnamed.AccountScreenCalls as RemoteKeys
import unnamed.AccountScreenCalls as dj
import unnamed.AccountScreenCalls as md0
import unnamed.AccountScreenCalls as rt0
import unnamed.AppColors as x7
import unnamed.CallbackInvoker as CallbackAction
import unnamed.ComposerEmpty as Gk
import unnamed.ContentLambda3 as cB
import unnamed.EmptyModifier as HU
import unnamed.RemotePairingStore as PairingStore
import unnamed.RemoteRepository as RemoteClient
import unnamed.StorytellerSettings as PlaybackSettings
import unnamed.StoragePolicy as o10
import unnamed.SuspendBlock as bB
import unnamed.ToggleFlagAction as PreferenceToggleAction

/**
 * Composable lambdas of the player and account screens; [variant] selects which one runs.
 */
class AccountScreenContent : cB {
    /**
     * Set once by a constructor and never changed. The values 0 to 7 select a numbered branch in
     * e; any other value, including the 8 set by the four-lambda constructor, runs the else
     * branch.
     */
    val variant: Int
    /**
     * The meaning of the four slots depends on variant. For example, first is a one-argument click
     * handler in variant 1, a RemoteEndpoint in variant 2, a CoroutineScope in variants 4 and 5,
     * and a Context in variant 7.
     */
    val third: Any?
    val first: Any?
    val fourth: Any?
    val second: Any?

    constructor(third: () -> Any?, first: (Any?) -> Any?, fourth: () -> Any?, second: () -> Any?) {
        // 8 matches no numbered case, so objects built here always run the else branch. That
        // branch casts the slots exactly to the parameter types of this constructor: first as a
        // one-argument lambda and the other three as no-argument lambdas.
        variant = 8
        this.third = third
        this.first = first
        this.fourth = fourth
        this.second = second
    }

    /**
     * Which arguments are read depends on variant. Branch 0 and the else branch cast
     * scopeOrModifier to Modifier and return a modifier. Branches 1 to 7 ignore it, read flags and
     * return unit.
     */
    override fun e(scopeOrModifier: Any?, composerArg: Any?, flags: Any?): Any? {
        // Branches 1 to 7 return unit. emptyValue is compared by identity with K(): whenever K()
        // returns it, the branch creates the value and passes it to e0.
        val unit = Ks0.a
        val emptyValue = Gk.a
        return when (variant) {
            0 -> {
                // Player surface: tap gestures plus volume/brightness swipes.
                val modifier = scopeOrModifier as Modifier
                val composer = composerArg as Composer
                composer.U(-163091404)
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                composer.U(-423752376)
                // The AudioManager is looked up and passed to e0 only when K() returns the empty
                // marker. Otherwise the value K() returned is cast and used, so getSystemService
                // is not called on those runs.
                var audioValue = composer.K()
                if (audioValue === emptyValue) {
                    // The service is requested by the literal name "audio". The non-null cast on
                    // the next line throws if getSystemService returns null.
                    val systemService = context.getSystemService("audio")
                    audioValue = systemService as AudioManager
                    composer.e0(audioValue)
                }
                val manager = audioValue as AudioManager
                var activityValue = L6.j(composer, false, -423748973)
                if (activityValue === emptyValue) {
                    // findActivity may yield null. The value is cast to Activity? and handed to
                    // PlayerSwipeGestures as it is, so the swipe code receives a nullable
                    // activity.
                    activityValue = ContextUtils.findActivity(context)
                    composer.e0(activityValue)
                }
                val activity = activityValue as Activity?
                composer.p(false)
                composer.U(-423745923)
                val changedPrimary = composer.f(first as (Any?) -> Any?)
                val secondaryHandler = second as (Any?) -> Any?
                val changed = changedPrimary or composer.f(secondaryHandler) or
                        composer.f(third as () -> Any?) or composer.f(fourth as () -> Any?)
                var tapBlock = composer.K()
                // The tap block depends on all four handlers. It is rebuilt when f reports any of
                // them changed, or when no block was stored yet, so PlayerTapGestures keeps the
                // handlers it was built with until one of them changes.
                if (changed || tapBlock === emptyValue) {
                    tapBlock = PlayerTapGestures(first as (Any?) -> Any?, second as (Any?) -> Any?, third as () -> Any?, fourth as () -> Any?, null)
                    composer.e0(tapBlock)
                }
                val tapHandler = tapBlock as bB
                composer.p(false)
                // withTaps feeds the second hm0.a call below. The returned modifier is therefore
                // built from modifier, then the tap block, then the swipe block, each call
                // receiving unit as its middle argument.
                val withTaps = hm0.a(modifier, unit, tapHandler)
                composer.U(-423720700)
                // Of the four handlers, only secondaryHandler feeds the swipe block, so changes to
                // first, third or fourth do not rebuild it. manager and activity are checked with
                // h, while the handler is checked with f.
                val swipeChanged = composer.h(manager) or composer.h(activity) or composer.f(secondaryHandler)
                var swipeBlock = composer.K()
                if (swipeChanged || swipeBlock === emptyValue) {
                    swipeBlock = PlayerSwipeGestures(manager, activity, secondaryHandler, null)
                    composer.e0(swipeBlock)
                }
                val swipeHandler = swipeBlock as bB
                composer.p(false)
                val result = hm0.a(withTaps, unit, swipeHandler)
                composer.p(false)
                result
            }
            1 -> {
                // "Subtitles off" entry of the player menu, checked when nothing is selected.
                val composer = composerArg as Composer
                // The body is skipped when flags masked with 0x11 equals 16 and composer.B() is
                // true. For example, flags 16 gives 16 and may skip, while flags 17 gives 17 and
                // always draws. The same test opens branches 1 to 7.
                if (((flags as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    val label = M3.L(R.string.player_subs_off, composer)
                    // The mark is non-empty only when second, cast to Int?, and third, cast to
                    // SubtitleOption?, are both null. Any non-null value in either slot leaves the
                    // mark empty.
                    val mark = if (second as Int? == null && third as SubtitleOption? == null) "\u2713" else ""
                    val itemModifier = hm0.b(HU.a, fourth as FocusRequester)
                    composer.U(167759738)
                    val onSelect = first as (Any?) -> Any?
                    val changed = composer.f(onSelect)
                    var clickValue = composer.K()
                    if (changed || clickValue === emptyValue) {
                        // onSelect is wrapped in a CallbackInvoker built with the constant 23. It
                        // is rebuilt only when f reports onSelect changed or no value was stored,
                        // so the click keeps calling the same handler otherwise.
                        clickValue = CallbackAction(23, onSelect)
                        composer.e0(clickValue)
                    }
                    val onClick = clickValue as () -> Any?
                    composer.p(false)
                    PlayerMenu.menuItem(label, mark, null, itemModifier, null, null, onClick, composer, 0, 52)
                }
                unit
            }
            2 -> {
                // Paired remote: name, connection state and optional status line.
                val composer = composerArg as Composer
                if (((flags as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    val name = (first as RemoteEndpoint).name
                    composer.U(1195224676)
                    val connected: State<Any?> = third as MutableState<Any?>
                    // Reads the Boolean in third. While it is false the reconnecting string is
                    // appended directly to the name, with no separator added here. While it is
                    // true, status is empty and the title is the bare name. For example, a name
                    // "TV" with false gives "TV" immediately followed by the reconnecting text.
                    val status = if (!(connected.value as Boolean))
                        M3.L(R.string.account_remote_reconnecting, composer) else ""
                    composer.p(false)
                    val title = name + status
                    val isConnected = connected.value as Boolean
                    val colors = second as x7
                    // The color follows the same flag: colors.l when connected, colors.m
                    // otherwise. The title passes 13 through QR.V, and the status line below
                    // passes 12 with colors.m regardless of the flag.
                    No0.b(title, null, if (isConnected) colors.l else colors.m, QR.V(13), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 3072, 0, 131058)
                    // fourth must be a MutableState holding String?. A null value skips the second
                    // No0.b call, so only the title is emitted.
                    val statusLine = (fourth as MutableState<Any?>).value as String?
                    if (statusLine != null) {
                        No0.b(statusLine, null, colors.m, QR.V(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 3072, 0, 131058)
                    }
                }
                unit
            }
            3 -> {
                // Remote control pad: arrows, OK, back and menu.
                val composer = composerArg as Composer
                if (((flags as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    val base = HU.a
                    // Three nested nodes follow: the outer one built from columnModifier, the
                    // arrow node, and the button node. Each runs the same sequence: policy, P,
                    // m(), Oz0.N, Y(), then l(nodeFactory) when O is true or h0() otherwise, then
                    // the Ck setters in the order measure policy, locals, hash, modifier. The
                    // three Y() calls here pair with the three p(true) calls: one after the right
                    // key, and two at the end for the button node and the outer node.
                    val columnModifier = hm0.r(hm0.h(base, 1.0f),
                            0.0f, 4f, 0.0f, 0.0f, 13)
                    val horizontal = bC.s
                    val columnPolicy = dj.a(h9.b, horizontal, composer, 48)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = Oz0.N(composer, columnModifier)
                    val nodeFactory = Ck.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = Ck.f
                    rt0.a(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = Ck.e
                    rt0.a(composer, setLocals, columnLocals)
                    val setHash = Ck.g
                    // setHash is applied when composer.O is true or when the hash is not equal to
                    // the value read. Otherwise it is skipped.
                    if (composer.O || composer.K() != columnHash) {
                        L6.s(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = Ck.d
                    rt0.a(composer, setModifier, columnMaterialized)
                    val keySize = 54f
                    composer.U(1801717570)
                    // All seven key handlers take the same four inputs (scope, client, endpoint
                    // and onResult) and differ only in the last RemoteKeyAction argument: 9 up, 10
                    // left, 11 OK, 12 right, 13 down, 14 back, 15 menu. scope and client are
                    // checked with h, while endpoint and onResult are checked with f.
                    val scope = second as CoroutineScope
                    val changedScope = composer.h(scope)
                    val client = third as RemoteClient
                    val changedClient = changedScope or composer.h(client)
                    val endpoint = fourth as RemoteEndpoint
                    val changedEndpoint = changedClient or composer.f(endpoint)
                    val onResult = first as (Any?) -> Any?
                    val changedUp = changedEndpoint or composer.f(onResult)
                    var upValue = composer.K()
                    if (changedUp || upValue === emptyValue) {
                        upValue = RemoteKeyAction(scope, client, endpoint, onResult, 9)
                        composer.e0(upValue)
                    }
                    val onUp = upValue as () -> Any?
                    composer.p(false)
                    // The up key is emitted before the second node opens, so it sits outside it.
                    // keySize 54f is shared by all five symbol keys. The arrows pass 54, 4 and
                    // false; the OK key passes 438, 0 and true.
                    RemoteKeys.keyButton(keySize, 54, 4, composer, onUp, "\u25b2", false)
                    val rowSpacing = h9.g(10f)
                    val vertical = bC.o
                    val rowPolicy = md0.b(rowSpacing, vertical, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    // The arrow node uses base itself as its modifier. Left, OK and right are
                    // emitted inside it, between the up key before it and the down key after it.
                    val rowMaterialized = Oz0.N(composer, base)
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    rt0.a(composer, setMeasurePolicy, rowPolicy)
                    rt0.a(composer, setLocals, rowLocals)
                    // Same rule as for the outer node: setHash runs when O is true or K() differs
                    // from rowHash.
                    if (composer.O || composer.K() != rowHash) {
                        L6.s(rowHash, composer, rowHash, setHash)
                    }
                    rt0.a(composer, setModifier, rowMaterialized)
                    composer.U(2010265795)
                    val changedLeft = composer.h(scope) or composer.h(client) or composer.f(endpoint) or composer.f(onResult)
                    var leftValue = composer.K()
                    if (changedLeft || leftValue === emptyValue) {
                        leftValue = RemoteKeyAction(scope, client, endpoint, onResult, 10)
                        composer.e0(leftValue)
                    }
                    val onLeft = leftValue as () -> Any?
                    composer.p(false)
                    RemoteKeys.keyButton(keySize, 54, 4, composer, onLeft, "\u25c0", false)
                    composer.U(2010268965)
                    val changedOk = composer.h(scope) or composer.h(client) or composer.f(endpoint) or composer.f(onResult)
                    var okValue = composer.K()
                    if (changedOk || okValue === emptyValue) {
                        okValue = RemoteKeyAction(scope, client, endpoint, onResult, 11)
                        composer.e0(okValue)
                    }
                    val onOk = okValue as () -> Any?
                    composer.p(false)
                    RemoteKeys.keyButton(keySize, 438, 0, composer, onOk, "OK", true)
                    composer.U(2010271684)
                    val changedRight = composer.h(scope) or composer.h(client) or composer.f(endpoint) or composer.f(onResult)
                    var rightValue = composer.K()
                    if (changedRight || rightValue === emptyValue) {
                        rightValue = RemoteKeyAction(scope, client, endpoint, onResult, 12)
                        composer.e0(rightValue)
                    }
                    val onRight = rightValue as () -> Any?
                    composer.p(false)
                    RemoteKeys.keyButton(keySize, 54, 4, composer, onRight, "\u25b6", false)
                    composer.p(true)
                    composer.U(1801731588)
                    val changedDown = composer.h(scope) or composer.h(client) or composer.f(endpoint) or composer.f(onResult)
                    var downValue = composer.K()
                    if (changedDown || downValue === emptyValue) {
                        downValue = RemoteKeyAction(scope, client, endpoint, onResult, 13)
                        composer.e0(downValue)
                    }
                    val onDown = downValue as () -> Any?
                    composer.p(false)
                    RemoteKeys.keyButton(keySize, 54, 4, composer, onDown, "\u25bc", false)
                    // gap 8f serves twice: as the second padding value of buttonRowModifier and as
                    // the h9.g spacing between the back and menu buttons.
                    val gap = 8f
                    val buttonRowModifier = hm0.r(base, 0.0f, gap, 0.0f, 0.0f, 13)
                    val buttonRowPolicy = md0.b(h9.g(gap), vertical, composer, 6)
                    val buttonRowHash = composer.P
                    val buttonRowLocals = composer.m()
                    val buttonRowMaterialized = Oz0.N(composer, buttonRowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    rt0.a(composer, setMeasurePolicy, buttonRowPolicy)
                    rt0.a(composer, setLocals, buttonRowLocals)
                    if (composer.O || composer.K() != buttonRowHash) {
                        L6.s(buttonRowHash, composer, buttonRowHash, setHash)
                    }
                    rt0.a(composer, setModifier, buttonRowMaterialized)
                    // The back and menu buttons are text buttons with resource labels, unlike the
                    // symbol keys above. They use the same four-input change check.
                    val backLabel = M3.L(R.string.account_remote_back, composer)
                    composer.U(2010281859)
                    val changedBack = composer.h(scope) or composer.h(client) or composer.f(endpoint) or composer.f(onResult)
                    var backValue = composer.K()
                    if (changedBack || backValue === emptyValue) {
                        backValue = RemoteKeyAction(scope, client, endpoint, onResult, 14)
                        composer.e0(backValue)
                    }
                    val onBack = backValue as () -> Any?
                    composer.p(false)
                    RemoteKeys.textButton(backLabel, onBack, composer, 0)
                    val menuLabel = M3.L(R.string.account_remote_menu, composer)
                    composer.U(2010285571)
                    val changedMenu = composer.h(scope) or composer.h(client) or composer.f(endpoint) or composer.f(onResult)
                    var menuValue = composer.K()
                    if (changedMenu || menuValue === emptyValue) {
                        menuValue = RemoteKeyAction(scope, client, endpoint, onResult, 15)
                        composer.e0(menuValue)
                    }
                    val onMenu = menuValue as () -> Any?
                    composer.p(false)
                    RemoteKeys.textButton(menuLabel, onMenu, composer, 0)
                    // The first p(true) closes the button node; the second closes the node opened
                    // at the start of this branch.
                    composer.p(true)
                    composer.p(true)
                }
                unit
            }
            4 -> {
                // Unpair button of the remote section.
                val composer = composerArg as Composer
                if (((flags as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    // CR.L receives hm0.j(HU.a, 8f) before the label is read, so it is emitted
                    // ahead of the unpair button.
                    CR.L(composer, hm0.j(HU.a, 8f))
                    val label = M3.L(R.string.account_remote_unpair, composer)
                    composer.U(1195417979)
                    val scope = first as CoroutineScope
                    val changedScope = composer.h(scope)
                    val client = second as RemoteClient
                    val changedClient = changedScope or composer.h(client)
                    val endpoint = third as RemoteEndpoint
                    val changedEndpoint = changedClient or composer.f(endpoint)
                    val pairingStore = fourth as PairingStore
                    // Unlike the key handlers, the unpair action also depends on the pairing
                    // store. scope, client and store are checked with h, endpoint with f, and any
                    // change rebuilds the RemoteDeviceAction built with the constant 5.
                    val changed = changedEndpoint or composer.h(pairingStore)
                    var clickValue = composer.K()
                    if (changed || clickValue === emptyValue) {
                        clickValue = RemoteDeviceAction(scope, client, endpoint, pairingStore, 5)
                        composer.e0(clickValue)
                    }
                    val onClick = clickValue as () -> Any?
                    composer.p(false)
                    AccountButtons.actionButton(label, false, null, onClick, composer, 48, 4)
                }
                unit
            }
            5 -> {
                // Storage in use, with clearing/calculating states.
                val composer = composerArg as Composer
                if (((flags as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    val label = M3.L(R.string.account_settings_in_use, composer)
                    val clearing = (third as MutableState<Any?>).value as Boolean
                    val cacheSize = fourth as o10
                    val sizeText: String
                    // Clearing takes priority. While third is true the clearing text is shown
                    // whatever h() returns. Otherwise a negative h(), for example -1, gives the
                    // calculating text. Zero or more goes through OH.z0, so 0 is formatted as a
                    // size rather than shown as calculating.
                    if (clearing) {
                        sizeText = L6.l(composer, -421889628, R.string.account_settings_clearing, composer, false)
                    } else if (cacheSize.h() < 0L) {
                        sizeText = L6.l(composer, -421886937, R.string.account_settings_calculating, composer, false)
                    } else {
                        // The U and p(false) pair is called with nothing between them, so this
                        // case still opens and closes a group like the other two.
                        composer.U(-421884348)
                        composer.p(false)
                        sizeText = OH.z0(cacheSize.h())
                    }
                    composer.U(-421882283)
                    val scope = first as CoroutineScope
                    val changedScope = composer.h(scope)
                    val cleaner = second as CacheCleaner
                    // Only scope and cleaner are checked for changes. cacheSize is passed to
                    // StorageAction each time the handler is rebuilt, together with the constant
                    // 15.
                    val changed = changedScope or composer.h(cleaner)
                    var clickValue = composer.K()
                    if (changed || clickValue === emptyValue) {
                        clickValue = StorageAction(scope, cleaner, cacheSize, 15)
                        composer.e0(clickValue)
                    }
                    val onClick = clickValue as () -> Any?
                    composer.p(false)
                    OH.N(label, sizeText, null, null, null, null, onClick, composer, 0, 60)
                }
                unit
            }
            6 -> {
                // "Dubbed only" toggle with its hint.
                val composer = composerArg as Composer
                if (((flags as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    val label = M3.L(R.string.account_settings_dubbed_only, composer)
                    val settings = first as PlaybackSettings
                    val groupKey: Int
                    val textRes: Int
                    // The dubbedOnly flag of the settings object selects both the yes or no value
                    // text and, through its own group key, which string L6.l reads.
                    if (settings.dubbedOnly) {
                        groupKey = -421836362
                        textRes = R.string.account_yes
                    } else {
                        groupKey = -421835019
                        textRes = R.string.account_no
                    }
                    val valueText = L6.l(composer, groupKey, textRes, composer, false)
                    val hintState = fourth as MutableState<Any?>
                    val hint: String
                    // A non-null String in fourth takes priority over both default hints. Only
                    // when it is null does the hint follow dubbedOnly. The same state object is
                    // handed to PreferenceToggleAction below, so the toggle action receives the
                    // state this row reads its hint from.
                    if ((hintState.value as String?) != null) {
                        composer.U(-421832354)
                        composer.p(false)
                        hint = (hintState.value as String?)!!
                    } else if (settings.dubbedOnly) {
                        hint = L6.l(composer, -191855669, R.string.account_settings_dubbed_only_on_hint, composer, false)
                    } else {
                        hint = L6.l(composer, -191749494, R.string.account_settings_dubbed_only_off_hint, composer, false)
                    }
                    composer.U(-421823237)
                    val changedSettings = composer.h(settings)
                    val scope = second as CoroutineScope
                    val changedScope = changedSettings or composer.h(scope)
                    val repository = third as CatalogRepository
                    // The toggle depends on the settings object, scope and repository, all checked
                    // with h. hintState is passed in but not checked.
                    val changed = changedScope or composer.h(repository)
                    var clickValue = composer.K()
                    if (changed || clickValue === emptyValue) {
                        clickValue = PreferenceToggleAction(settings, scope, hintState, repository, 2)
                        composer.e0(clickValue)
                    }
                    val onClick = clickValue as () -> Any?
                    composer.p(false)
                    OH.N(label, valueText, hint, null, null, null, onClick, composer, 0, 56)
                }
                unit
            }
            7 -> {
                // Subscription plan row.
                val composer = composerArg as Composer
                if (((flags as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.P()
                } else {
                    // A null plan means the plan text and hint below depend only on the Boolean in
                    // third.
                    val plan = (second as MutableState<Any?>).value as SubscriptionInfo?
                    val label = M3.L(R.string.account_settings_plan, composer)
                    val failed: State<Any?> = third as MutableState<Any?>
                    val planText: String
                    // planText cases: a null plan gives the unavailable text when third is true,
                    // otherwise loading. An active plan gives the active text filled with
                    // planName, or with the default name when planName is null. An inactive plan
                    // gives the expired text when expiresAt is set, otherwise none.
                    if (plan == null) {
                        composer.U(-422089403)
                        val groupKey: Int
                        val textRes: Int
                        if (failed.value as Boolean) {
                            groupKey = -422088953
                            textRes = R.string.account_settings_unavailable
                        } else {
                            groupKey = -422087078
                            textRes = R.string.account_loading
                        }
                        planText = L6.l(composer, groupKey, textRes, composer, false)
                        composer.p(false)
                    } else if (plan.isActive) {
                        composer.U(-422084564)
                        val planName = plan.planName
                        composer.U(-422082891)
                        val shownName = planName ?: M3.L(R.string.account_settings_plan_default, composer)
                        composer.p(false)
                        planText = M3.M(R.string.account_settings_plan_active, arrayOf<Any?>(shownName), composer)
                        composer.p(false)
                    } else {
                        planText = if (plan.expiresAt != null)
                            L6.l(composer, -422079224, R.string.account_settings_plan_expired, composer, false)
                        else
                            L6.l(composer, -422076571, R.string.account_settings_plan_none, composer, false)
                    }
                    // The hint checks run in the order null, lifetime, active, expiresAt. A
                    // lifetime plan therefore gets the lifetime hint even when isActive is true,
                    // while its planText above still comes from the active case.
                    val planHint: String?
                    if (plan == null) {
                        composer.U(-199334822)
                        planHint = if (failed.value as Boolean)
                            // With a null plan and false in third, planHint stays null and is
                            // passed as null to OH.N.
                            M3.L(R.string.account_settings_server_unreachable, composer) else null
                        composer.p(false)
                    } else if (plan.isLifetime) {
                        planHint = L6.l(composer, -422068215, R.string.account_settings_plan_lifetime, composer, false)
                    } else if (plan.isActive) {
                        composer.U(-422065050)
                        // Only daysLeft equal to 1 uses the singular string, which takes just the
                        // formatted date. Any other value, including 0 or a negative one, uses the
                        // plural string with the date and the count. For example, daysLeft 5
                        // passes OH.A0(expiresAt) and 5.
                        if (plan.daysLeft == 1) {
                            composer.U(-199096339)
                            planHint = M3.M(R.string.account_settings_plan_valid_one, arrayOf<Any?>(OH.A0(plan.expiresAt)), composer)
                            composer.p(false)
                        } else {
                            composer.U(-198959939)
                            planHint = M3.M(R.string.account_settings_plan_valid_many,
                                    arrayOf<Any?>(OH.A0(plan.expiresAt), plan.daysLeft), composer)
                            composer.p(false)
                        }
                        composer.p(false)
                    } else if (plan.expiresAt != null) {
                        composer.U(-422053912)
                        planHint = M3.M(R.string.account_settings_plan_expired_hint, arrayOf<Any?>(OH.A0(plan.expiresAt)), composer)
                        composer.p(false)
                    } else {
                        planHint = L6.l(composer, -422050262, R.string.account_settings_plan_none_hint, composer, false)
                    }
                    composer.U(-422047395)
                    val context = first as Context
                    // Only context and plan are checked. fourth is cast to MutableState only
                    // inside the rebuild block, so a wrong type in that slot throws only when the
                    // handler is rebuilt.
                    val changed = composer.h(context) or composer.f(plan)
                    var clickValue = composer.K()
                    if (changed || clickValue === emptyValue) {
                        val dialogState = fourth as MutableState<Any?>
                        clickValue = PlanClickAction(plan, context, dialogState, 0)
                        composer.e0(clickValue)
                    }
                    val onClick = clickValue as () -> Any?
                    composer.p(false)
                    OH.N(label, planText, planHint, null, null, null, onClick, composer, 0, 56)
                }
                unit
            }
            else -> {
                // Focusable player surface that handles key events.
                val modifier = scopeOrModifier as Modifier
                val composer = composerArg as Composer
                composer.U(169227613)
                composer.U(2100296289)
                // The interaction source is created when K() returns the empty marker and is
                // passed to e0. Otherwise the value K() returned is used.
                var sourceValue = composer.K()
                if (sourceValue === emptyValue) {
                    sourceValue = MutableInteractionSource()
                    composer.e0(sourceValue)
                }
                val interactionSource = sourceValue as MutableInteractionSource
                composer.p(false)
                val focusableModifier = hm0.a(modifier, true, interactionSource)
                composer.U(2100300726)
                val thirdAction = third as () -> Any?
                val changedThird = composer.f(thirdAction)
                val firstAction = first as (Any?) -> Any?
                val changedFirst = changedThird or composer.f(firstAction)
                val fourthAction = fourth as () -> Any?
                val changedFourth = changedFirst or composer.f(fourthAction)
                val secondAction = second as () -> Any?
                val changed = changedFourth or composer.f(secondAction)
                var handlerValue = composer.K()
                if (changed || handlerValue === emptyValue) {
                    // The handlers are passed in the order third, first, fourth, second, and only
                    // first is the one-argument lambda. A change to any of the four, or a missing
                    // stored value, rebuilds PlayerKeyHandler.
                    handlerValue = PlayerKeyHandler(thirdAction, firstAction, fourthAction, secondAction)
                    composer.e0(handlerValue)
                }
                val keyHandler = handlerValue as (Any?) -> Any?
                composer.p(false)
                // The key handler is applied to focusableModifier, which was built from modifier
                // with true and the interaction source. The result chains both onto the caller's
                // modifier.
                val result = hm0.a(focusableModifier, keyHandler)
                composer.p(false)
                result
            }
        }
    }

    /**
     * Parameters arrive as second, third, fourth, first. first must be a one-value handler and comes last before
     * variant.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, first: (Any?) -> Any?, variant: Int) {
        this.variant = variant
        this.second = second
        this.third = third
        this.fourth = fourth
        this.first = first
    }

    /**
     * Stores all four slots untyped in order, with no checks. A mismatch with what the chosen
     * variant casts to shows up only as ClassCastException inside e.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}

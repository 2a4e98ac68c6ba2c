/*
 * Renders one of five settings rows as a Compose content lambda, choosing the row by the integer
 * tag t: text from the player_intro_note resources, a subtitle delay stepper, a toggle, account
 * storage text, or a sign-in entry. payload is cast to a different type in each case, and flag
 * changes the text or layout inside that case. Every case first tests the third invoke argument
 * against 0x11 together with the Composer's B(). Callbacks are read from the Composer with K(),
 * and a new one is built and handed to e0 only when K returns Gk.a or a check on the payload
 * returns true.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import unnamed.AccountScreenCalls as No0
import unnamed.AccountScreenCalls as QR
import unnamed.AppColors as x7
import unnamed.ComposerEmpty as Gk
import unnamed.EmptyModifier as HU
import unnamed.IntroSegment as IntroMarks
import unnamed.SubtitleSettings as SubtitleShift

/**
 * Invoked with a ColumnScope, a Composer and an Int. Tags 0 to 3 each have their own body, and
 * every other value, negatives included, falls through to the sign-in entry. The type payload must
 * have depends on t: IntroSegment for 0, SubtitleSettings for 1, MutableState for 2, AppColors for
 * 3 and a no-argument function otherwise. A mismatch throws ClassCastException at the cast.
 */
class SettingsContentLambda(
    val payload: Any,
    val flag: Boolean,
    val t: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Takes flag before payload and forwards to the primary constructor in its own order, so the
     * same three values can be supplied either way round.
     */
    constructor(flag: Boolean, payload: Any, t: Int) : this(payload, flag, t)

    override fun invoke(
        component: ColumnScope,
        innerPadding: Composer,
        havener: Int,
    ) {
        when (this.t) {
            0 -> {
                // havener and 0x11 equals 16 only when bit 0x10 is set and bit 0x01 is clear. For
                // example, 16 passes, 17 yields 17 and 0 yields 0, so the last two reach the else
                // branch. Only when this holds and B() also returns true is P() the sole call.
                if (havener and 0x11 == 16 && innerPadding.B()) {
                    innerPadding.P()
                } else {
                    val msg: String
                    if (this.flag) {
                        // With flag set, the payload's start and end go through formatTime into
                        // the marked string. This U key and the following p(false) bracket only
                        // this branch, while the unflagged branch passes its own key to
                        // groupedString.
                        innerPadding.U(1047680241)
                        val context = this.payload as IntroMarks
                        msg = SettingsContentCalls.format(
                            R.string.player_intro_note_marked,
                            arrayOf(KotlinFunctionCache.formatTime(context.start), KotlinFunctionCache.formatTime(context.end)),
                            innerPadding,
                        )
                        innerPadding.p(false)
                    } else {
                        msg = SettingsContentCalls.groupedString(innerPadding, 1047894389, R.string.player_intro_note, innerPadding, false)
                    }
                    // Both branches assign msg, so NoteText always receives exactly one of the two
                    // strings.
                    SettingsContentCalls.NoteText(0, innerPadding, msg)
                }
            }
            1 -> {
                // This is the same bit and B() test as in case 0, written inverted, so the stepper
                // is built unless that test passes.
                if (havener and 0x11 != 16 || !innerPadding.B()) {
                    val valueLabel = SettingsContentCalls.get(R.string.player_subs_delay, innerPadding)
                    val subtitles = this.payload as SubtitleShift
                    val shift = subtitles.delayState
                    // The JVM string formatter is looked up once and cached.
                    val delayText: String
                    // The sign of h() picks the string. Zero uses player_sub_delay_synced with no
                    // arguments. A positive value uses the late string and a negative value the
                    // early one, each given h() divided by 1000f; for example, 1500 gives 1.5 and
                    // -250 gives -0.25.
                    if (shift.h() == 0) {
                        val args = arrayOf<Any?>()
                        // Each of the three branches repeats this null check, so whichever branch
                        // runs first stores the Function2 in KotlinFunctionCache.jvmStrings and
                        // every later call reuses it.
                        var formatter = KotlinFunctionCache.jvmStrings
                        if (formatter == null) {
                            formatter = SettingsContentCalls.read(
                                "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                                2,
                            ) as Function2<Int, Array<out Any?>, String>
                            KotlinFunctionCache.jvmStrings = formatter
                        }
                        delayText = formatter.invoke(R.string.player_sub_delay_synced, args)
                    } else if (shift.h() > 0) {
                        val args = arrayOf<Any?>(shift.h() / 1000f)
                        var formatter = KotlinFunctionCache.jvmStrings
                        if (formatter == null) {
                            formatter = SettingsContentCalls.read(
                                "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                                2,
                            ) as Function2<Int, Array<out Any?>, String>
                            KotlinFunctionCache.jvmStrings = formatter
                        }
                        delayText = formatter.invoke(R.string.player_sub_delay_late, args)
                    } else {
                        val args = arrayOf<Any?>(shift.h() / 1000f)
                        var formatter = KotlinFunctionCache.jvmStrings
                        if (formatter == null) {
                            formatter = SettingsContentCalls.read(
                                "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                                2,
                            ) as Function2<Int, Array<out Any?>, String>
                            KotlinFunctionCache.jvmStrings = formatter
                        }
                        delayText = formatter.invoke(R.string.player_sub_delay_early, args)
                    }
                    // A set flag appends a space and an ellipsis to the delay text; otherwise an
                    // empty string is concatenated.
                    val valueText = SettingsContentCalls.concat(delayText, if (this.flag) " \u2026" else "")
                    // The value read through k for TvLocals.LocalIsTv is cast to Boolean and picks
                    // the TV or the touch hint, each passed to groupedString under its own key.
                    val hint = if (innerPadding.k(TvLocals.LocalIsTv) as Boolean)
                        SettingsContentCalls.groupedString(innerPadding, 167793173, R.string.player_subs_delay_hint_tv, innerPadding, false)
                    else
                        SettingsContentCalls.groupedString(innerPadding, 167795480, R.string.player_subs_delay_hint_touch, innerPadding, false)

                    // Three identical blocks produce the stepper callbacks as SubtitleDelayLambda
                    // tags 4, 5 and 6 over the same subtitles. The value from K is reused unless
                    // h(subtitles) returns true or K returned Gk.a. In either of those cases a new
                    // lambda is built and passed to e0.
                    innerPadding.U(167798039)
                    val retreatAction = innerPadding.h(subtitles)
                    var offset = innerPadding.K()
                    if (retreatAction || offset === Gk.a) {
                        offset = SubtitleDelayLambda(subtitles, 4)
                        innerPadding.e0(offset)
                    }
                    val stop = offset as () -> Any?
                    innerPadding.p(false)

                    innerPadding.U(167800598)
                    val advanceAction = innerPadding.h(subtitles)
                    var reset = innerPadding.K()
                    if (advanceAction || reset === Gk.a) {
                        reset = SubtitleDelayLambda(subtitles, 5)
                        innerPadding.e0(reset)
                    }
                    val advance = reset as () -> Any?
                    innerPadding.p(false)

                    innerPadding.U(167803096)
                    val resetAction = innerPadding.h(subtitles)
                    var resetReset = innerPadding.K()
                    if (resetAction || resetReset === Gk.a) {
                        resetReset = SubtitleDelayLambda(subtitles, 6)
                        innerPadding.e0(resetReset)
                    }
                    val resetStop = resetReset as () -> Any?
                    innerPadding.p(false)

                    // The callbacks go in tag order 4, 5, 6 after a null argument, followed by the
                    // fixed Ints 0 and 8.
                    SettingsContentCalls.StepperSetting(
                        valueLabel,
                        valueText,
                        hint,
                        null,
                        stop,
                        advance,
                        resetStop,
                        innerPadding,
                        0,
                        8,
                    )
                } else {
                    innerPadding.P()
                }
            }
            2 -> {
                if (havener and 0x11 != 16 || !innerPadding.B()) {
                    // The toggle callback is a StateLambda with tag 21 wrapping payload as a
                    // MutableState. Unlike case 1, no h check on the payload runs, so the callback
                    // is built only when K returns Gk.a.
                    innerPadding.U(-2115470456)
                    var expander = innerPadding.K()
                    if (expander === Gk.a) {
                        expander = StateLambda(21, this.payload as MutableState<Any?>)
                        innerPadding.e0(expander)
                    }
                    val onToggle = expander as () -> Any?
                    innerPadding.p(false)
                    // flag is passed as the toggle's first argument, ahead of the callback.
                    SettingsContentCalls.ToggleSetting(this.flag, onToggle, innerPadding, 48)
                } else {
                    innerPadding.P()
                }
            }
            3 -> {
                if (havener and 0x11 == 16 && innerPadding.B()) {
                    innerPadding.P()
                } else {
                    // The text comes from account_settings_storage_text. The third argument to b
                    // is field h of the payload cast to AppColors.
                    val permissionMsg = SettingsContentCalls.get(R.string.account_settings_storage_text, innerPadding)
                    val snackbarColor = (this.payload as x7).h
                    val suggestedModifier = QR.V(14)
                    val base = HU.a
                    // No0 and QR are both aliases of AccountScreenCalls, so V and b come from the
                    // same class.
                    No0.b(
                        permissionMsg,
                        AccountModifiers.r(base, 0.0f, 0.0f, 0.0f, 12f, 7).e(
                            if (this.flag) {
                                AccountModifiers.x(base, 900f)
                            } else {
                                AccountModifiers.h(base, 1.0f)
                            }
                        ),
                        snackbarColor,
                        suggestedModifier,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        innerPadding,
                        3072,
                        0,
                        131056,
                    )
                }
            }
            else -> {
                if (havener and 0x11 != 16 || !innerPadding.B()) {
                    val title = SettingsContentCalls.get(R.string.account_sign_in_or_create, innerPadding)
                    innerPadding.U(-422103653)
                    // A set flag shows the literal QR as the entry's value; otherwise the
                    // account_settings_value_email string is used. This lookup is the only call
                    // between U(-422103653) and p(false).
                    val method = if (this.flag) "QR" else SettingsContentCalls.get(R.string.account_settings_value_email, innerPadding)
                    innerPadding.p(false)
                    val subtitle = SettingsContentCalls.get(R.string.account_settings_sign_in_hint, innerPadding)
                    innerPadding.U(-422098072)
                    // The payload is treated as a no-argument function, and f is called on it
                    // where the stepper used h. A CallbackLambda with tag 18 wrapping it replaces
                    // the K value when f returns true or K gives Gk.a.
                    val onBackAction = this.payload as () -> Any?
                    val backChanged = innerPadding.f(onBackAction)
                    var onClose = innerPadding.K()
                    if (backChanged || onClose === Gk.a) {
                        onClose = CallbackLambda(18, onBackAction)
                        innerPadding.e0(onClose)
                    }
                    val onClick = onClose as () -> Any?
                    innerPadding.p(false)
                    // Title, method and subtitle are passed in that order, followed by three
                    // nulls, the click callback and the fixed Ints 0 and 56.
                    SettingsContentCalls.SettingsEntry(title, method, subtitle, null, null, null, onClick, innerPadding, 0, 56)
                } else {
                    innerPadding.P()
                }
            }
        }
    }
}

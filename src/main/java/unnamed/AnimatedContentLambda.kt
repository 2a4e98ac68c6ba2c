/*
 * Runs one of two composable bodies chosen by variant, casting the three invoke arguments and the
 * four captured values to the types that branch expects. Variant 0 works out change flags for its
 * first argument and skips if the composer allows it. Otherwise it remembers two objects and
 * passes them to CR.C, to a method on confirmCallback.d and to fourth.j. Any other variant returns
 * a KU: the result of a.c over the receiver and a remembered draw block when a composition local,
 * a check on second and a check on third all pass, and HU.a otherwise. Both branches depend on the
 * composer's slot order, so remembered and changed calls must run in the same sequence on every
 * pass.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import kotlin.jvm.internal.Lambda

@OptIn(InternalComposeApi::class)
class AnimatedContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
    /**
     * If the captured values do not fit the chosen variant, or the arguments have other types, the
     * casts below throw ClassCastException.
     */
    override fun invoke(r: Any?, s: Any?, t: Any?): Any {
        return when (variant) {
            0 -> {
                val defaultLauncher = r as I6
                val lifecycleRegistry = s as Composer
                val isFromBackground = (t as Number).toInt()
                var dismissCallback = isFromBackground
                // Zero in bits 6 means the caller did not supply the argument's change state, so
                // it is computed here, and a set 8 bit picks changedInstance over changed. The
                // result then gets bit 4 when the argument changed and bit 2 when it did not.
                if ((isFromBackground and 6) == 0) {
                    val scopeChanged = if ((isFromBackground and 8) == 0) {
                        lifecycleRegistry.changed(defaultLauncher)
                    } else {
                        lifecycleRegistry.changedInstance(defaultLauncher)
                    }
                    dismissCallback = isFromBackground or if (scopeChanged) 4 else 2
                }
                // The body is skipped only when the masked flags equal 18 and the composer is
                // skipping. Flags 16 with an unchanged argument become 18, and 18 and 19 is 18. A
                // changed argument gives 20, and 20 and 19 is 16, so the body runs.
                if ((dismissCallback and 19) == 18 && lifecycleRegistry.skipping) {
                    lifecycleRegistry.skipToGroupEnd()
                } else {
                    val dialogHandle =
                        first as hj0
                    // Uses or rather than || so every changed call runs and records its slot,
                    // which keeps later slot positions stable.
                    val dialogAlignment = lifecycleRegistry.changed(dialogHandle) or lifecycleRegistry.changedInstance(second)
                    val confirmCallback = third as q6

                    val dismissMessage = dialogAlignment or lifecycleRegistry.changedInstance(confirmCallback)
                    var alignName = lifecycleRegistry.rememberedValue()
                    // N5 is rebuilt when any of its three inputs changed or on first composition,
                    // and is then stored for later passes.
                    if (dismissMessage || alignName == Composer.Empty) {
                        alignName = N5(dialogHandle, second, confirmCallback, 1)
                        lifecycleRegistry.updateRememberedValue(alignName)
                    }
                    CR.C(defaultLauncher, alignName as XA, lifecycleRegistry)
                    val unlockSupporterAfterGifting2 =
                        confirmCallback.d

                    // defaultLauncher must also be a J6, or this cast throws.
                    val isFromBackground8 = defaultLauncher as J6

                    unlockSupporterAfterGifting2.i(second, isFromBackground8.a)

                    // Remembered with no keys, so the m6 instance is created once and reused for
                    // as long as this slot stays.
                    var alignName3 = lifecycleRegistry.rememberedValue()
                    if (alignName3 == Composer.Empty) {
                        alignName3 = m6()
                        lifecycleRegistry.updateRememberedValue(alignName3)
                    }

                    (fourth as ek).j(
                        (alignName3 as m6),
                        second,
                        lifecycleRegistry,
                        0
                    )
                }
                Unit
            }
            else -> {
                val size: KU = r as KU
                val state: Composer = s as Composer

                (t as Number).toInt()

                // Outer group, closed at the end; each inner path opens and closes its own group
                // so that starts and ends stay balanced.
                state.startReplaceableGroup(-84507373)
                var alignName = state.rememberedValue()

                if (alignName == Composer.Empty) {
                    alignName = no()
                    state.updateRememberedValue(alignName)
                }

                val unlockSupporterAfterGifting2 = (alignName as no)
                val drawSource = first as l10

                // False only when first is an sj0 whose i equals 16L; that case falls through to
                // HU.a below.
                val dropLock2last = !(drawSource is sj0 && drawSource.i == 16L)

                // The draw path needs three checks in order: the consumed composition local's a(),
                // second's b(), and Yo0.b on third's b value together with the flag above. A
                // failure at any point yields HU.a.
                val m: KU = if ((state.consume(cl.r) as qw0).a()) {
                    val ios = second as zM
                    if (ios.b()) {
                        val minInStock4 =
                            third as Co0
                        val showRemovedSnackbar6 = minInStock4.b
                        if (Yo0.b(showRemovedSnackbar6) && dropLock2last) {
                            state.startReplaceableGroup(808320157)
                            val rowMeasurePolicy = Yo0(
                                showRemovedSnackbar6
                            )
                            val isFromBackground11 = state.changedInstance(
                                unlockSupporterAfterGifting2
                            )
                            var alignName7 =
                                state.rememberedValue()
                            if (isFromBackground11 || alignName7 == Composer.Empty) {
                                alignName7 = eo0(
                                    unlockSupporterAfterGifting2,
                                    null
                                )
                                state.updateRememberedValue(alignName7)
                            }
                            CR.G(
                                minInStock4.a,
                                rowMeasurePolicy,
                                alignName7 as Function2<Any?, Any?, Any?>,
                                state
                            )
                            val isFromBackground12 = state.changedInstance(
                                unlockSupporterAfterGifting2
                            )
                            val drawArgument = fourth as wY
                            // Same non-short-circuit or as above; F4 is rebuilt whenever any of
                            // its five inputs changed.
                            val playTemplate = isFromBackground12 or
                                    state.changedInstance(drawArgument) or
                                    state.changed(minInStock4) or
                                    state.changedInstance(ios)
                            val invalidDraw = state.changed(drawSource) or playTemplate
                            var drawBlock = state.rememberedValue()
                            if (invalidDraw || drawBlock == Composer.Empty) {
                                drawBlock = F4(
                                    unlockSupporterAfterGifting2,
                                    drawArgument,
                                    minInStock4,
                                    ios,
                                    first as l10
                                )
                                state.updateRememberedValue(drawBlock)
                            }
                            val drawn = androidx.compose.ui.draw.a.c(size, drawBlock as XA)
                            state.endReplaceableGroup()
                            drawn
                        } else {
                            // The three fallback paths share key 809534830 and an empty group, so
                            // switching between the draw path and a fallback replaces one group in
                            // the slot table.
                            state.startReplaceableGroup(809534830)
                            state.endReplaceableGroup()
                            HU.a
                        }
                    } else {
                        state.startReplaceableGroup(809534830)
                        state.endReplaceableGroup()
                        HU.a
                    }
                } else {
                    state.startReplaceableGroup(809534830)
                    state.endReplaceableGroup()
                    HU.a
                }

                state.endReplaceableGroup()

                m
            }
        }
    }
}

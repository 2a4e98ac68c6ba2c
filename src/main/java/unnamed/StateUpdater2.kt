/*
 * Writes each incoming value into one MutableState, with kind choosing how the value is cast or
 * converted. Most kinds cast directly, the focus kinds read a flag from FocusState, kind 2 cleans
 * text and kind 25 formats RaceStats into a string. A value of the wrong type throws
 * ClassCastException, and unlisted kinds are cast to Boolean.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.norlemex.tv.R

/**
 * kind is fixed per instance, so one updater always applies the same conversion.
 */
class StateUpdater2(
    val kind: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kinds 0 and 22 store whether the focus target is focused, while kind 20 stores
            // whether it or a child has focus.
            0 -> state.value = (value as FocusState).isFocused
            1 -> state.value = value as String
            // Digits only, at most six of them.
            2 -> state.value = (value as String).filter { it.isDigit() }.take(6)
            3 -> state.value = value as String
            4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 -> state.value = value as Boolean
            15, 16, 17, 18 -> state.value = value as Long
            19 -> state.value = value as Boolean
            20 -> state.value = (value as FocusState).hasFocus
            21 -> state.value = value as Boolean
            22 -> state.value = (value as FocusState).isFocused
            23, 24 -> state.value = value as Boolean
            25 -> {
                val stats = value as RaceStats
                val count = stats.count
                val best = stats.value
                // With a positive count, the text includes both the best value and the count;
                // otherwise only the best value.
                state.value = if (count > 0) {
                    val args = arrayOf<Any?>(best, stats.count.toString())
                    var formatter = stringResolver
                    // The formatter is loaded by reflection once and cached in stringResolver.
                    // Later calls from either branch reuse it.
                    if (formatter == null) {
                        @Suppress("UNCHECKED_CAST")
                        formatter = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
                            .get(null) as (Int, Array<out Any?>) -> String
                        stringResolver = formatter
                    }
                    // For best b and count 3, the formatter receives this resource id and the
                    // arguments [b, "3"].
                    formatter(R.string.main_source_comparing_best, args)
                } else {
                    val args = arrayOf<Any?>(best)
                    var formatter = stringResolver
                    if (formatter == null) {
                        @Suppress("UNCHECKED_CAST")
                        formatter = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
                            .get(null) as (Int, Array<out Any?>) -> String
                        stringResolver = formatter
                    }
                    formatter(R.string.main_source_comparing, args)
                }
            }
            26 -> state.value = value as Float
            27 -> state.value = value as String
            else -> state.value = value as Boolean
        }
    }
}

/*
 * Ranks signal strength in five ordered levels and turns each into localized text. Both methods
 * resolve strings through one function that is looked up reflectively on first use and kept in
 * KotlinFunctionCache. phrase builds on label.
 */
package unnamed

import com.norlemex.tv.R

enum class SignalLevel(
    val rank: Int,
    val labelResId: Int
) {
    /**
     * rank rises with strength, from 0 for NONE to 4 for EXCELLENT.
     */
    NONE(0, R.string.player_signal_none),
    WEAK(1, R.string.player_signal_weak),
    OK(2, R.string.player_signal_ok),
    GREAT(3, R.string.player_signal_great),
    EXCELLENT(4, R.string.player_signal_excellent);

    /**
     * Resolves labelResId with an empty argument array through the cached lookup.
     */
    fun label(): String {
        val args = arrayOfNulls<Any>(0)
        // The string lookup is resolved reflectively once and cached.
        var strings = KotlinFunctionCache.jvmStringsFunction
        if (strings == null) {
            strings = ReflectionLookup.staticField(
                "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                2
            ) as Function2<Int, Array<out Any?>, String>
            KotlinFunctionCache.jvmStringsFunction = strings
        }
        return strings.invoke(labelResId, args) as String
    }

    /**
     * NONE returns its bare label. Every other level passes its label as the single argument of
     * player_signal_phrase, so WEAK gives that phrase filled with the weak label.
     */
    fun phrase(): String {
        val text: String
        if (this === NONE) {
            text = label()
        } else {
            val args = arrayOf<Any?>(label())
            // label() has just filled this cache, so the reflective branch here only runs if the
            // cache is unset again.
            var strings = KotlinFunctionCache.jvmStringsFunction
            if (strings == null) {
                strings = ReflectionLookup.staticField(
                    "com.norlemex.tv.i18n.JvmStrings", "INSTANCE", null,
                    "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                    2
                ) as Function2<Int, Array<out Any?>, String>
                KotlinFunctionCache.jvmStringsFunction = strings
            }
            text = strings.invoke(R.string.player_signal_phrase, args) as String
        }
        return text
    }
}

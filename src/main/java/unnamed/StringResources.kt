package unnamed

/** The same lookup, under the name that TimeoutStateCoroutine reads. */
object StringResources {
    /** The string [resId] formatted with [args], read in the caller's composition (stringResource). */
    @JvmStatic
    fun format(resId: Int, args: Array<Any?>, composer: androidx.compose.runtime.Composer): String =
        ListItemCalls.string(resId, args, composer)

    /** The string [resId], read in the caller's composition (AccountFormContent's stringResource). */
    @JvmStatic
    fun stringResource(resId: Int, composer: androidx.compose.runtime.Composer): String = format(resId, arrayOf(), composer)

    var lookup: ((Int, Array<out Any?>) -> String)?
        get() = I18n.jvmStrings
        set(value) {
            I18n.jvmStrings = value
        }
}

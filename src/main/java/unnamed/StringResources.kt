package unnamed

/** The same lookup, under the name that TimeoutStateCoroutine reads. */
object StringResources {
    /** The string [resId] formatted with [args], read in the caller's composition (stringResource). */
    @JvmStatic
    fun format(resId: Int, args: Array<Any?>, composer: androidx.compose.runtime.Composer): String =
        ListItemCalls.string(resId, args, composer)

    var lookup: ((Int, Array<out Any?>) -> String)?
        get() = I18n.jvmStrings
        set(value) {
            I18n.jvmStrings = value
        }
}

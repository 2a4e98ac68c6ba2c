package unnamed

/**
 * The subtitle-account screens' text lookup (SubtitleAccountStatusUpdater): a string resource,
 * formatted with its arguments, through the same cached JvmStrings resolver as the other files.
 */
internal object SubtitleStrings {
    @Suppress("UNCHECKED_CAST")
    fun formatString(args: Array<Any?>, id: Int): String {
        val resolver = stringResolver ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
            .get(null) as (Int, Array<out Any?>) -> String).also { stringResolver = it }
        return resolver(id, args)
    }

    fun getString(id: Int): String = formatString(arrayOf(), id)
}

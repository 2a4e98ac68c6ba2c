package unnamed

/** The app's string lookup (com.norlemex.tv.i18n.JvmStrings), found once and kept. */
object I18n {
    @JvmField
    var jvmStrings: ((Int, Array<out Any?>) -> String)? = null
}

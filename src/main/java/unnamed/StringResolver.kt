package unnamed

/**
 * Turns a string resource id and its format arguments into text. Loaded reflectively from
 * com.norlemex.tv.i18n.JvmStrings on first use and kept here.
 */
@JvmField
var stringResolver: ((Int, Array<out Any?>) -> String)? = null

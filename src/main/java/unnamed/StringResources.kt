package unnamed

/** The same lookup, under the name that TimeoutStateCoroutine reads. */
object StringResources {
    var lookup: ((Int, Array<out Any?>) -> String)?
        get() = I18n.jvmStrings
        set(value) {
            I18n.jvmStrings = value
        }
}

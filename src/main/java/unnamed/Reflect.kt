package unnamed

/** A static field read by reflection; the message and flags are the compiler's cast note, unused. */
object Reflect {
    fun staticInstance(className: String, field: String, receiver: Any?, message: String, flags: Int): Any? =
        Class.forName(className).getField(field).get(receiver)

    /** The same, under the name that ListItemContent uses. */
    fun loadSingleton(className: String, field: String, receiver: Any?, message: String, flags: Int): Any? =
        staticInstance(className, field, receiver, message, flags)
}

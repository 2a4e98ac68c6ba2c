package unnamed

/** Reflect.staticInstance under the name that TimeoutStateCoroutine uses. */
object ReflectionAccess {
    fun staticField(className: String, field: String, receiver: Any?, message: String, flags: Int): Any? =
        Reflect.staticInstance(className, field, receiver, message, flags)
}

package unnamed

/** ReflectionHelper.getStaticField under the name that RemoteActionTask uses (a static field read by reflection, checked as a function of [arity]). */
object ReflectionUtils {
    fun loadInstance(className: String, field: String, receiver: Any?, castMessage: String, arity: Int): Any? =
        ReflectionHelper.getStaticField(className, field, receiver, castMessage, arity)
}

package unnamed

/** A row's click that hands on to its callback (kind 27: the subtitle account row's). */
class CallbackInvoker(private val kind: Int, private val callback: Function1<Any?, Any?>) : () -> Unit {
    override fun invoke() {
        callback(Unit)
    }
}

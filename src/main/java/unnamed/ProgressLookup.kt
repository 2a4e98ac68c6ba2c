package unnamed

/** Tells whether a source is in one of the viewer's progress sets ("continue"). */
fun interface ProgressLookup {
    fun contains(set: String, key: Any?): Boolean
}

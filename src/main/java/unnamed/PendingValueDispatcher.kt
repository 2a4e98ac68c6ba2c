package unnamed

suspend fun pendingValueDispatcher(holder: OV, primary: Boolean, sink: vV?) {
    (holder.value as y60?)?.let { v ->
        val eh: EH = if (primary) z60(v) else x60(v)
        sink?.a(eh)
        // Cleared after dispatch even when sink is null, so each value is handled once.
        holder.value = null
    }
}

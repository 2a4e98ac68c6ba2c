/*
 * Unless owner is disabled or has no source, this builds a PressHandler from the arguments and
 * passes it to M3.s.
 */
package unnamed

class StateSyncJob(
    private val kind: Int,
    private val owner: ClickableBase,
) {
    suspend fun run(syncValue: SessionMetrics, syncTime: Long) {
        val source = owner.source
        if (!owner.enabled || source == null) return

        M3.s(PressHandler(syncValue, syncTime, source, owner, null))
    }
}

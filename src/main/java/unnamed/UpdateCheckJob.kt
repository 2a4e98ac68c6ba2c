/*
 * Hands the request to the owner's title source, or does nothing when there is none.
 */
package unnamed

class UpdateCheckJob(private val owner: UpdateOwner, private val request: SessionResult2) {
    suspend fun run() {
        val source = owner.titleSource
        source?.load(request)
    }
}

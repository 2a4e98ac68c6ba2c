package unnamed

/**
 * Each call sends the same request object given at construction.
 */
class SessionRefresher(
    private val repository: CompanionRepository,
    private val request: PlaySessionRequest,
) {
    suspend operator fun invoke() = repository.api.execute(request)
}

/*
 * Runs a loader block built from the owner inside the given stream scope.
 */
package unnamed

class StreamLoader(
    private val loader: StreamOwner
) {
    suspend fun run(scope: StreamScope) {
        ScopeRunner.runBlock(scope, LoaderBlock(loader))
    }
}

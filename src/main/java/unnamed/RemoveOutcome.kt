/*
 * Three results removeProfile reports: profile kept, failure, or removed.
 */
package unnamed

enum class RemoveOutcome {
    LAST_ONE,
    FAILED,
    REMOVED,
}

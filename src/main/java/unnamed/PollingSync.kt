/*
 * Passes the scope, a StatefulInvoker(4) and 7 to yn0.d.
 */
package unnamed

class PollingSync(
    val scope: nm0,
) {

    suspend fun run() {
        yn0.d(
            scope,
            null,
            StatefulInvoker(4),
            7,
        )
    }
}

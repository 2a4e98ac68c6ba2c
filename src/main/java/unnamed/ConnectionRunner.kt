/*
 * Wraps source.c in uY, then hands it with item to target.e.
 */
package unnamed

suspend fun connectionRunner(target: cB, item: w60, source: z50) {
    val wrapped = uY(source.c)
    target.e(item, wrapped)
}

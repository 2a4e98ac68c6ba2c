/*
 * Asks the owner's page loader to load the given page index.
 */
package unnamed

class RefreshTask(private val owner: PagingController, private val pageIndex: Int) {
    suspend fun run() {
        owner.pageLoader.loadPage(pageIndex)
    }
}

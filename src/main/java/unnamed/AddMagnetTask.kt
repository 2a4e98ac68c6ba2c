/*
 * Adds the magnet's link and id to the catalog at this task's position through
 * CatalogClient.addMagnet, passing null for every other optional argument.
 */
package unnamed

import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet

class AddMagnetTask(
    val repository: CatalogClient,
    val magnet: Magnet,
    val position: Int,
) {

    suspend fun run() {
        val link = magnet.link
        val id = magnet.id
        CatalogClient.addMagnet(
            repository,
            link,
            null,
            null,
            id,
            null,
            null,
            position,
            null,
            null,
            436,
        )
    }
}

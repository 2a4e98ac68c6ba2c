package unnamed

import com.norlemex.tv.catalog.Magnet

/** Info hashes of the sources that refused to play in this session; they are not offered again. */
class RefusedMagnetStore {
    private val refused = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    fun refuse(magnet: Magnet) {
        refused.add(magnet.infoHash)
    }

    fun isRefused(magnet: Magnet): Boolean = magnet.infoHash in refused
}

package unnamed

import com.norlemex.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.libtorrent4j.TorrentHandle
import unnamed.EngineStrings as Strings
import java.io.RandomAccessFile

/**
 * Lê exatamente os bytes pedidos no offset pedido, esperando antes as peças que os cobrem.
 * Erro na leitura do arquivo vira null.
 */
class PieceReader(
    private val storage: PieceStorage,
    private val cache: TorrentEngine,
    private val torrentId: Long,
    private val handle: TorrentHandle?,
    private val onStatus: ((String) -> Unit)?,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(offset: Long, length: Int): ByteArray? {
        val absolute = offset + storage.startOffset
        // Pieces are counted from the shifted offset, e.g. pieceLength 16384, startOffset 1000,
        // offset 20000, length 100 give absolute 21000 and pieces 1 to 1.
        val firstPiece = (absolute / storage.pieceLength).toInt()
        val lastPiece = ((absolute + length - 1) / storage.pieceLength).toInt()
        cache.prioritize(torrentId, handle, firstPiece, lastPiece)
        var nextReprioritize = System.currentTimeMillis() + 2000 // re-prioriza a cada 2s
        // Poll de 100ms até todas as peças do intervalo estarem disponíveis.
        loop@ while (true) {
            var slot = firstPiece
            while (slot <= lastPiece) {
                if (cache.hasPiece(slot, torrentId)) {
                    slot += 1
                    continue
                }
                // The missing-piece notice and status text repeat on every 100 ms poll while a
                // piece is absent.
                cache.onPieceMissing(torrentId)
                onStatus?.invoke((R.string.main_engine_preparing_index.stringResolver(emptyArray())))
                // Re-prioritising is throttled apart from the poll, so roughly one poll in twenty
                // repeats it.
                if (System.currentTimeMillis() >= nextReprioritize) {
                    cache.prioritize(torrentId, handle, firstPiece, lastPiece)
                    nextReprioritize = System.currentTimeMillis() + 2000
                }
                delay(100)
                continue@loop
            }
            break
        }
        // readFully throws if fewer than length bytes remain after the seek, and runCatching turns
        // that into null.
        return runCatching {
            RandomAccessFile(storage.file, "r").use { file ->
                file.seek(offset)
                ByteArray(length).also(file::readFully)
            }
        }.getOrNull()
    }
}

// Resolvedor de textos carregado por reflexão na primeira chamada e guardado para as seguintes.
@Suppress("UNCHECKED_CAST")
private fun Int.stringResolver(args: Array<out Any?>): String {
    var resolver = Strings.resolver
    if (resolver == null) {
        resolver = Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE")
            .get(null) as (Int, Array<out Any?>) -> String
        Strings.resolver = resolver
    }
    return resolver(this, args)
}

/*
 * Starts a torrent stream for one file of a magnet on the background context and hands the outcome
 * to the callback.
 */
package unnamed

import com.norlemex.tv.catalog.Magnet

suspend fun subtitleFetchCoroutine2(
    callback: ResultCallback,
    dispatcher: TorrentEngine,
    magnet: Magnet,
    item: MagnetItem,
) {
    // runCatching wraps any failure into the Result, so onResult receives failures as well as a
    // StreamResult.
    val outcome = runCatching {
        val uri = magnet.uri
        val index = StreamRequest(magnet.source, item.fileIndex, item.fileName)
        // The returned value is cast to StreamResult; any other type fails into outcome.
        AppHelpers.undispatchedWithContext(
            DefaultValues.background,
            TorrentStreamStarter(dispatcher, uri, index, StreamMode.DEFAULT, null, emptyList(), 0f, null, null),
        ) as StreamResult
    }
    callback.onResult(outcome)
}

/*
 * Runs one title load by passing the detail, catalog, episode source, extras, resolver and the
 * four values from params to DialogHelper.loadTitle. The three MutableState targets go along
 * wrapped in StateUpdater2 and TitleLoaderCallback instances.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.TitleDetail
import unnamed.ContentLambda3 as cB

internal class TitleDetailLoader2(
    private val detail: TitleDetail,
    private val catalog: CatalogClient,
    private val dataSource: EpisodeSource,
    private val params: TitleDetailParams,
    private val extras: cB,
    private val resolver: RefusedMagnetStore,
    private val onSuccess: MutableState<Any?>,
    private val onError: MutableState<Any?>,
    private val onComplete: MutableState<Any?>,
) {
    suspend fun load() {
        // onError and onComplete use the same callback class over params and differ only in mode,
        // 1 or 2.
        DialogHelper.loadTitle(
            detail = detail,
            catalog = catalog,
            dataSource = dataSource,
            firstValue = params.firstValue,
            secondValue = params.secondValue,
            thirdValue = params.thirdValue,
            fourthValue = params.fourthValue,
            onSuccess = StateUpdater2(18, onSuccess),
            extras = extras,
            resolver = resolver,
            onError = TitleLoaderCallback(params, target = onError, mode = 1),
            onComplete = TitleLoaderCallback(params, target = onComplete, mode = 2),
        )
    }
}

/*
 * Reloads the playable sources for the current queue item and restarts playback with them. It
 * first fetches up to 12 filtered sources for the item's title, season and episode. When that
 * finds none, it repeats the call with an extra true argument. If both calls come back empty, it
 * sets a localized error and stops. Otherwise it rebuilds the current item with the first source
 * as its main magnet and the rest as alternatives, puts that item into a copy of the queue, clears
 * the error and starts playback with the copy.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Magnet
import kotlinx.coroutines.CoroutineScope
// The main screen's calls and the engine, under the names that this file gives them.
import unnamed.SourceRefreshCalls as MainScreenHelpers
import unnamed.TorrentEngine as PlayerState

internal suspend fun RefreshMagnetSelection(
  current: MagnetItem,
  queue: PlayQueue,
  repository: CatalogClient,
  resolver: StreamResolver,
  isAvailableSourcesLoading: MutableState<Boolean>,
  errorMessage: MutableState<String?>,
  playbackState: MutableState<*>,
  playerVisible: MutableState<*>,
  autoPlay: Boolean,
  context: Context,
  activeQueue: MutableState<*>,
  playerHolder: PlayerHolder,
  refusedTitleIds: Set<Long>,
  dataSource: MutableState<*>,
  view: MainScreenView,
  scope: CoroutineScope,
  sourceIndex: MutableIntState,
  availableSources: MutableState<*>,
  selectedSource: MutableState<*>,
  selectedLanguages: MutableState<*>,
  durationState: MutableState<*>,
  playerError: MutableState<*>,
  store: SourceSelectionStore,
  remoteCommands: PlaybackRemoteCommands,
  playerState: PlayerState,
  positionState: MutableState<*>,
  speedState: MutableState<*>,
) {
  val merged = MainScreenHelpers.fetchFilteredSourcesWithDefaults(
    repository,
    resolver,
    current.titleId,
    current.season,
    current.episode,
    limit = 12,
  )
  // Retry with the broader lookup when the first pass finds nothing.
  val resolved = merged.ifEmpty {
    MainScreenHelpers.fetchFilteredSourcesWithDefaults(
      repository,
      resolver,
      current.titleId,
      current.season,
      current.episode,
      true,
      12,
    )
  }

  // The loading flag is cleared before the outcome is known, so it ends false on both paths.
  isAvailableSourcesLoading.value = false
  val updatedQueue = if (resolved.isEmpty()) null else {
    val items = queue.items
    // coerceIn clamps a stale index, so index 7 with 5 items becomes 4; an empty item list gives
    // an empty range and throws.
    val currentIndex = queue.index.coerceIn(items.indices)
    // The first resolved source is cast to Magnet and must be one; the remaining sources go along
    // as alternatives.
    val updated = MagnetItem.withSources(
      items[currentIndex],
      resolved.first() as Magnet,
      resolved.drop(1),
      false,
      true,
    )
    // Writing into a new list leaves the original queue's items unchanged, and copy keeps all
    // other queue fields.
    val list = java.util.ArrayList(items)
    list[currentIndex] = updated
    queue.copy(items = list)
  }
  if (updatedQueue == null) {
    val strings = I18n.jvmStrings ?: (Reflect.staticInstance(
      "com.norlemex.tv.i18n.JvmStrings",
      "INSTANCE",
      null,
      "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
      2,
    ) as (Int, Array<out Any?>) -> String).also { I18n.jvmStrings = it }
    errorMessage.value = strings(R.string.main_failure_no_other_language, arrayOf<Any?>())
    return
  }
  // Any earlier error is cleared so that it does not show alongside the new playback attempt.
  errorMessage.value = null
  MainScreenHelpers.startPlaybackAttemptWithDefaults(
    playbackState,
    playerVisible,
    autoPlay,
    context,
    activeQueue,
    playerHolder,
    refusedTitleIds,
    dataSource,
    view,
    scope,
    resolver,
    sourceIndex,
    availableSources,
    selectedSource,
    errorMessage,
    selectedLanguages,
    durationState,
    playerError,
    store,
    remoteCommands,
    playerState,
    positionState,
    repository,
    speedState,
    updatedQueue,
  )
}

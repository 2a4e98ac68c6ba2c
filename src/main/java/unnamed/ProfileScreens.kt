package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Profile

/**
 * ProfilesScreen: the first commit's profile picker (AccountPickerKt.profilePicker) over the stored
 * profiles. A pick becomes the active profile (ProfileStore.selectProfile), its session's sync runs
 * as a start's does, and the screen closes. No file holds a profile manager, so the picker gets no
 * manage action and leaves its manage button out, as it does for a null one.
 */
@Composable
fun ProfilesRoute(navigator: Navigator, isTv: Boolean, catalog: CatalogClient?) {
    val context = LocalContext.current
    val store = remember(context) { ProfileSession.store(context) }
    val onSelect: (Any?) -> Unit = remember(navigator, store, catalog) {
        { picked ->
            store.selectProfile((picked as Profile).id)
            if (catalog != null) ProfileSession.sync(context, catalog)
            navigator.back()
        }
    }
    CompositionLocalProvider(TvLocals.LocalIsTv provides isTv) {
        AccountPickerKt.profilePicker(store.getStoredProfiles(), null, onSelect, currentComposer, 0)
    }
}

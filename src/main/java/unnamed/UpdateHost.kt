package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.norlemex.tv.catalog.CatalogClient

/**
 * The app's screens inside UpdateUiKt.showUpdateScreen, which checks /apk/info while idle: an offered
 * build shows the update panel in place of the screen, or, while a title plays ([playing]), only its
 * banner over the player. Without a client there is nothing to check.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun UpdateHost(catalog: CatalogClient?, playing: Boolean, content: @Composable () -> Unit) {
    if (catalog == null) {
        content()
    } else {
        UpdateUiKt.showUpdateScreen(catalog, playing, content as Function2<Composer, Int, Unit>, currentComposer, 0)
    }
}

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.Episode
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.Shelf
import com.norlemex.tv.catalog.StreamingProvider
import com.norlemex.tv.catalog.TitleSummary
import java.util.Locale

/**
 * Images from the catalog: a path is a TMDB image path, anything with a scheme is used as is. The
 * image server is a setting, as the catalog's address is: flixzera.image.url, else TMDB's.
 */
object CommonUi {
    const val IMAGE_BASE_PROPERTY = "flixzera.image.url"

    @Volatile private var loader: ImageLoader? = null

    @JvmStatic
    fun imageUrl(path: String?, size: String = "w342"): String? = when {
        path.isNullOrBlank() -> null
        path.contains("://") -> path
        else -> "${System.getProperty(IMAGE_BASE_PROPERTY)?.trimEnd('/') ?: CatalogClient.IMAGE_BASE}/$size$path"
    }

    /** [remoteImage] as compiled code calls it, with its composer and flags; a path is resolved by [imageUrl]. */
    @JvmStatic
    @JvmName("remoteImageCall")
    fun remoteImage(url: String?, description: String?, modifier: Modifier, composer: Composer, changed: Int) =
        ListItemCalls.remoteImage(imageUrl(url), description, modifier, composer, changed)

    /** The image at [url] filling [modifier]; nothing while it loads or when there is none. */
    @JvmStatic
    @Composable
    fun remoteImage(url: String?, description: String?, modifier: Modifier) {
        val context = LocalContext.current.applicationContext
        val imageLoader = remember { loader ?: ImageLoader(context).also { loader = it } }
        if (url != null) {
            AsyncImage(url, description, imageLoader, modifier, contentScale = ContentScale.Crop)
        }
    }
}

object BrowseComponents {
    /**
     * A title's card: poster, then title, year and rating under it. [requestFocus] moves focus to
     * it once, as the grid does for the card it returns to.
     */
    @JvmStatic
    @Composable
    fun summaryRow(summary: TitleSummary, requestFocus: Boolean = false, onClick: () -> Unit) {
        val focus = remember { FocusRequester() }
        Column(
            Modifier
                .width(120.dp)
                .clip(RoundedCornerShape(8.dp))
                .focusRequester(focus)
                .clickable(onClick = onClick)
                .padding(4.dp),
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f / 3f)
                    .clip(RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
            ) {
                CommonUi.remoteImage(CommonUi.imageUrl(summary.posterPath), summary.title, Modifier.fillMaxWidth())
            }
            Text(
                summary.title,
                Modifier.padding(top = 4.dp),
                fontSize = 13.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            val facts = listOfNotNull(
                summary.year?.toString(),
                summary.rating?.let { String.format(Locale.ROOT, "%.1f", it) },
            ).joinToString(" · ")
            if (facts.isNotEmpty()) {
                Text(facts, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        if (requestFocus) {
            LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
        }
    }

    /** [summaryRow] as compiled code calls it, with its composer and flags. */
    @JvmStatic
    @JvmName("summaryRowCall")
    fun summaryRow(summary: TitleSummary, requestFocus: Boolean, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) =
        ListItemCalls.summaryRow(summary, requestFocus, onClick, composer, changed, defaults)

    /** [SeasonChip] as compiled code calls it, with its composer and flags. */
    @JvmStatic
    @JvmName("seasonChipCall")
    fun SeasonChip(label: String, selected: Boolean, modifier: Modifier?, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) =
        ListItemCalls.seasonChip(label, selected, modifier, onClick, composer, changed, defaults)

    /** A season's chip in the detail screen. */
    @JvmStatic
    @Composable
    fun SeasonChip(label: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
        FilterChip(selected = selected, onClick = onClick, label = { Text(label) }, modifier = modifier)
    }

    /**
     * A round chip button: the accent colour while focused, the selected colour while [checked].
     * A [width] of 0 or less lets the label set it.
     */
    @JvmStatic
    @Composable
    fun ChipButton(width: Float, onClick: () -> Unit, label: String, checked: Boolean = false) {
        val focused = remember { mutableStateOf(false) }
        val colors = MaterialTheme.colorScheme
        Box(
            Modifier
                .padding(4.dp)
                .then(if (width > 0f) Modifier.width(width.dp) else Modifier)
                .clip(CircleShape)
                .background(
                    when {
                        focused.value -> colors.primary
                        checked -> colors.secondaryContainer
                        else -> colors.onSurface.copy(alpha = 0.12f)
                    },
                )
                .onFocusChanged { focused.value = it.isFocused }
                .selectable(selected = checked, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(label, color = if (focused.value) colors.onPrimary else colors.onSurface, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        }
    }

    /** A chip of the catalog's filters and tabs. */
    @Composable
    fun OptionChip(label: String, selected: Boolean, onClick: () -> Unit) {
        FilterChip(selected = selected, onClick = onClick, label = { Text(label) })
    }

    /** A home shelf: its name, then its titles in a row that keeps its scroll in [listState]. */
    @Composable
    fun ShelfRow(shelf: Shelf, listState: LazyListState, onTitle: (TitleSummary) -> Unit) {
        Column(Modifier.padding(vertical = 8.dp)) {
            Text(shelf.name, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(shelf.items, key = { it.id }) { summary ->
                    summaryRow(summary) { onTitle(summary) }
                }
            }
        }
    }

    /** The streaming providers, each opening its page. */
    @Composable
    fun ProviderRow(providers: List<StreamingProvider>, selectedId: Int?, onProvider: (StreamingProvider) -> Unit) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(providers, key = { it.id }) { provider ->
                OptionChip(provider.name, provider.id == selectedId) { onProvider(provider) }
            }
        }
    }

    /** One episode of the selected season. */
    @Composable
    fun EpisodeRow(episode: Episode, onClick: () -> Unit) {
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(vertical = 6.dp),
        ) {
            val name = episode.title
            Text(
                if (name.isNullOrBlank()) "${episode.number}" else "${episode.number}. $name",
                fontWeight = FontWeight.Medium,
            )
            val minutes = episode.durationSeconds?.let { it / 60 }
            if (minutes != null && minutes > 0) {
                Text("$minutes min", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

object CatalogRows {
    /** [CatalogProviderRow] as compiled code calls it, with its composer and flags. */
    @JvmStatic
    @JvmName("catalogProviderRowCall")
    fun CatalogProviderRow(source: Magnet, resumed: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) =
        ListItemCalls.providerRow(source, resumed, onClick, composer, changed)

    /**
     * One source of a title: its label, then quality, language, size and seeders. [resumed]
     * marks the source the viewer was last watching.
     */
    @JvmStatic
    @Composable
    fun CatalogProviderRow(source: Magnet, resumed: Boolean, onClick: () -> Unit) {
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (resumed) MaterialTheme.colorScheme.primaryContainer
                    else MaterialTheme.colorScheme.surfaceVariant,
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(source.label ?: source.infoHash, maxLines = 1, overflow = TextOverflow.Ellipsis)
                val facts = listOfNotNull(
                    source.quality,
                    source.language?.uppercase(Locale.ROOT),
                    source.sizeBytes?.let { formatSize(it) },
                    source.seeders?.let { "$it seeds" },
                ).joinToString(" · ")
                if (facts.isNotEmpty()) {
                    Text(facts, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }

    /** 1536000000 bytes gives "1.4 GB". */
    @JvmStatic
    fun formatSize(bytes: Long): String {
        val gb = bytes / (1024.0 * 1024.0 * 1024.0)
        return if (gb >= 1) String.format(Locale.ROOT, "%.1f GB", gb)
        else String.format(Locale.ROOT, "%d MB", bytes / (1024 * 1024))
    }
}

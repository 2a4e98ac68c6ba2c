/*
 * A single callable that casts its receiver and argument to different types depending on kind and
 * runs one of fifteen cases. The cases cover an HTTP fetch, callback relays, state updates,
 * building a JSON name-to-index map and clean-up steps. The result is whatever the chosen case
 * yields, often Unit, and a mismatched type fails the cast.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.catalog.GenrePick
import com.norlemex.tv.catalog.Magnet
import com.norlemex.tv.catalog.Profile
import com.norlemex.tv.catalog.TitleDetail
import com.norlemex.tv.catalog.TitleSummary
import java.io.File
import java.util.Locale
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

// Groups several small no-argument actions; [kind] selects the one that runs.
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class)
class ThunkAction(private val receiver: Any?, private val argument: Any?, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Fetches the catalog torrent file for the lowercased argument from the client's base URL:
        // 404 gives null, other non-success codes throw ExpectedException and success gives the
        // body bytes.
        0 -> { val path = "/api/v1/catalog/torrents/" + (argument as String).lowercase(Locale.ROOT)
            val client = receiver as CatalogClient
            val url = HashUtils.combine(client.getBaseUrl(), path).toHttpUrl().newBuilder().build().toString()
            client.getHttp().newCall(Request.Builder().url(url).build()).execute().use { r ->
                if (r.code == 404) null else if (!r.isSuccessful) throw ExpectedException(r.code, url) else r.body?.bytes()
            }
        }
        // Narrows a TitleDetail into a TitleSummary by copying seven fields, then hands it to the
        // receiver callback.
        1 -> { val it = argument as TitleDetail
            (receiver as (TitleSummary) -> Unit).invoke(TitleSummary(it.id, it.title, it.originalTitle, it.year, it.posterUrl, it.rating, it.type))
        }
        2 -> (receiver as (String) -> Unit).invoke(argument as String)
        3 -> {
            val ordinal = (receiver as Enum<*>).ordinal
            val state = argument as CatalogUiState
            // The receiver's ordinal picks the range: 0 gives the filter bounds and 1 the sort
            // bounds, each as a lower-to-upper pair, and any other ordinal throws.
            when (ordinal) {
                0 -> state.filterState.range.lower.value to state.filterState.range.upper.value
                1 -> state.sortState.range.lower.value to state.sortState.range.upper.value
                else -> throw UnknownStateException(0)
            }
        }
        // Names are lowercased only when the Json configuration asks for case-insensitive enums
        // and the descriptor is an enum.
        4 -> { val json = argument as Json; val desc = receiver as SerialDescriptor; val ignoreCase = json.configuration.decodeEnumsCaseInsensitive && desc.kind == SerialKind.ENUM; Oz0.O(json, desc)
            // Maps every accepted element name to its index.
            val map = LinkedHashMap<String, Int>()
            for (i in 0 until desc.elementsCount) {
                // Alternative names are taken from a JsonNames annotation only when exactly one is
                // present on the element.
                desc.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()?.names?.forEach { Oz0.o(map, desc, if (ignoreCase) it.lowercase(Locale.ROOT) else it, i) }
                (if (ignoreCase) desc.getElementName(i).lowercase(Locale.ROOT) else null)?.let { Oz0.o(map, desc, it, i) }
            }
            // When no names were collected, emptyMap() is returned instead of the new map.
            if (map.isEmpty()) emptyMap<String, Int>() else map
        }
        5 -> { (argument as MutableState<Boolean>).value = true
            (receiver as EventSink).emit(SignalEvent)
            Unit
        }
        // Deletes the saved crash report in filesDir, then clears the string state.
        6 -> { File((receiver as Context).filesDir, "last-crash.txt").delete()
            (argument as MutableState<String?>).value = null
            Unit
        }
        7 -> { val key = (argument as GenrePick).key
            (receiver as (String) -> Unit).invoke(key)
        }
        // Runs the receiver, then the argument, and discards both results.
        8 -> { (receiver as () -> Any?).invoke(); (argument as () -> Any?).invoke()
            Unit
        }
        9 -> { (receiver as (Profile) -> Unit).invoke(argument as Profile)
        }
        10 -> { (argument as MutableState<String?>).value = (receiver as Profile).id
            Unit
        }
        11 -> { (receiver as oj0?)?.let { (it as rq).a() }
            (argument as androidx.compose.ui.focus.b).a(8, false, true)
            Unit
        }
        // Clears the watch history, then puts a localized confirmation into the string state.
        12 -> { (receiver as WatchHistory).clear()
            // The string table is looked up once by reflection and cached.
            val strings = ComposeUiUtils.stringsProvider
                ?: (Class.forName("com.norlemex.tv.i18n.JvmStrings").getField("INSTANCE").get(null) as (Int, Array<out Any?>) -> String)
                    .also { ComposeUiUtils.stringsProvider = it }
            (argument as MutableState<String?>).value = strings(R.string.account_settings_history_cleared, emptyArray())
            Unit
        }
        13 -> (receiver as (StreamItem) -> Unit).invoke(argument as StreamItem)
        else -> (receiver as (Magnet) -> Unit).invoke(argument as Magnet)
    }

}

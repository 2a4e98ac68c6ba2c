package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The storage row's pieces that CacheCleanup, MemoryBudgetCheck, PendingAction's kind 15 and
// AccountScreenContent's kind 5 call and no file holds.

/** withContext, as MemoryBudgetCheck calls it on AppHelpers. */
suspend fun <T> AppHelpers.undispatchedWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)

/** What MemoryBudgetCheck measures: a size in bytes. */
fun interface SizeSource {
    fun bytes(): Long
}

/** MemoryBudgetCheck's block: the source's size. */
class SizeQuery(private val source: SizeSource, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any = source.bytes()
}

/** CacheCleanup's pass: the files in the cache's folder go, off the main thread. */
@Suppress("UNUSED_PARAMETER")
suspend fun CacheTrimmer.trim(cache: Cache, policy: CleanupPolicy) = withContext(Dispatchers.IO) {
    cache.baseDir.listFiles()?.forEach { it.deleteRecursively() }
}

/**
 * The storage row's policy (AccountScreenContent's o10, PendingAction 15's policy): the space that
 * the cache's folder takes ([h], below 0 while it is measured); a clear marks [clearing], runs
 * CacheCleanup and MemoryBudgetCheck, and measures again.
 */
class StoragePolicy(private val clearing: MutableState<Any?>) : CleanupPolicy {
    private val size = mutableLongStateOf(-1L)

    fun h(): Long = size.longValue

    private fun source(cache: Cache) = SizeSource { cache.baseDir.walkBottomUp().filter { it.isFile }.sumOf(File::length) }

    suspend fun measure(cache: Cache) {
        size.longValue = AppHelpers.undispatchedWithContext(Dispatchers.IO, SizeQuery(source(cache), null)) as Long
    }

    override suspend fun cleanup(cache: Cache) {
        clearing.value = true
        CacheCleanup(cache, this).run()
        clearing.value = false
        MemoryBudgetCheck(source(cache)).check()
        measure(cache)
    }
}

/**
 * The settings' storage part: the note (SettingsContentLambda's kind 3) and the space in use,
 * cleared on a click (AccountScreenContent's kind 5), for PlayerCache's stream cache.
 */
@Composable
fun ColumnScope.StorageRows(isTv: Boolean) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val cache = remember(context) { PlayerCache.getCache(context) }
    val clearing = remember { mutableStateOf<Any?>(false) }
    val policy = remember { StoragePolicy(clearing) }
    LaunchedEffect(cache) { policy.measure(cache) }
    val colors = MaterialTheme.colorScheme
    val appColors = AppColors(colors.onSurface.value.toLong(), colors.onSurfaceVariant.value.toLong())
    SettingsContentLambda(appColors, isTv, 3).invoke(this, currentComposer, 0)
    remember(scope, cache) { AccountScreenContent(scope, cache, clearing, policy, 5) }.invoke(this, currentComposer, 0)
}

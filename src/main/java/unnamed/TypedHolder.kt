/*
 * TypedHolder is one class whose kind tag decides what the untyped value field holds, and each
 * method casts value to the type it needs, so calling a method on a holder of another kind throws
 * ClassCastException. The secondary constructors set kind and value together; for example, kind 6
 * holds a Media, kind 8 an ImageLoaderCore and kind 20 an OpenHashMap. The image methods work as
 * one flow: resolveRequest builds a MemoryKey, getCachedBitmap looks it up and checks that the hit
 * fits the request, and newSuccessResult wraps a hit into an ImageSuccess. putValue, removeValue
 * and removeScope share one scope multimap. map turns key events into command codes, and
 * toHashedList carries pointer state from one batch to the next through the LongKeyMap.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.cast.MediaInfo
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import org.libtorrent4j.AddTorrentParams
import org.libtorrent4j.AlertListener
import org.libtorrent4j.ErrorCode
import org.libtorrent4j.alerts.Alert
import org.libtorrent4j.alerts.AlertType
import org.libtorrent4j.alerts.FileErrorAlert
import org.libtorrent4j.alerts.SaveResumeDataAlert

/**
 * Stores a sum-typed payload.
 */
class TypedHolder(@JvmField val kind: Int, @JvmField var value: Any?) : KeyMapper, ResultCallback, AlertListener {

    /**
     * Picks a default value per kind: 19 gets an insertion-ordered set, 20 an empty OpenHashMap,
     * 13 a TaggedMapper whose tag depends on API 28, and 14 a LongKeyMap. Kind 29 keeps null, and
     * any other kind gets an empty Bundle.
     */
    constructor(i: Int) : this(i, null) {
        when (i) {
            19 -> value = LinkedHashSet<Any?>()
            20 -> {
                val emptyMetadata = ScatterDefaults.emptyMetadata
                value = OpenHashMap()
            }
            13 -> value = if (Build.VERSION.SDK_INT >= 28) TaggedMapper(23) else TaggedMapper(24)
            14 -> value = LongKeyMap(null)
            29 -> Unit
            else -> value = Bundle()
        }
    }

    /**
     * The null check runs only after this(...) has already built the Media, so the Media
     * constructor sees a null media before the require throws.
     */
    constructor(media: MediaInfo?) : this(6, Media(media, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null)) {
        requireNotNull(media) { "media cannot be null." }
    }

    /**
     * Also kind 6, so validateMedia treats a Media parsed from JSON the same way; malformed JSON
     * surfaces as JSONException.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(6, Media(json))

    constructor(fling: FlingCalculator?) : this(
        23,
        WindowFling(DecayDefaults.DEFAULT, fling)
    )

    /**
     * Copies the metadata's Bundle, so later putString calls do not change the metadata's own
     * bundle, and then fixes the copy's class loader.
     */
    constructor(metadata: MediaMetadataCompat) : this(5, Bundle(metadata.a)) {
        SessionWrapper.ensureClassLoader(value as Bundle)
    }

    /**
     * Kind 4: a null session token throws before any controller is made. Otherwise the controller
     * is ControllerApi29 on API 29 and later, and the support-library class on older APIs.
     */
    constructor(context: Context, token: SessionWrapper) : this(4, null) {
        val platform: MediaSessionCompat.Token = (token.impl as SessionImpl).sessionToken
            ?: throw IllegalArgumentException("sessionToken must not be null")
        Collections.synchronizedSet(HashSet<Any?>())
        value = if (Build.VERSION.SDK_INT >= 29) {
            ControllerApi29(context, platform)
        } else {
            android.support.v4.media.session.b(context, platform)
        }
    }

    /**
     * The queue argument is dropped; only the loader core is stored, and getCachedBitmap and
     * resolveRequest cast it back.
     */
    constructor(builderScope: ImageLoaderCore?, queue: LoaderQueue?) : this(8, builderScope)

    /**
     * Kind 9 stores an empty CopyOnWriteArrayList; the runnable is not kept.
     */
    constructor(jobTracker: Runnable?) : this(9, CopyOnWriteArrayList<Any?>()) {
        HashMap<Any?, Any?>()
    }

    /**
     * Kind 22: on API 30 and later the value is an ImeController bound to the view; below that it
     * is a nested kind-21 holder that stores the view directly for focusView, requestFocusSafely
     * and hideKeyboard.
     */
    constructor(view: View?) : this(
        22,
        if (Build.VERSION.SDK_INT >= 30) ImeController(21, view).also { it.view = view } else {
            TypedHolder(21, view)
        }
    )

    /**
     * Kind 25: the pool has no core threads, no upper limit and a 60-second idle timeout. The
     * SynchronousQueue hands each task straight to a thread, starting a new thread when none is
     * idle.
     */
    constructor(threadFactory: NamedThreadFactory) : this(
        25,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    )

    /**
     * Meaningful only for kinds that store a View, such as 21; a null value makes its callers
     * return early.
     */
    private val focusView: View?
        get() = value as View?

    private val mapperMap: LongKeyMap get() = value as LongKeyMap

    fun reset() {}

    /**
     * Throws IllegalArgumentException for a missing MediaInfo, a negative start time, a NaN
     * duration, or a negative or NaN preload time. A NaN start time and an infinite duration pass,
     * so the defaults from the MediaInfo constructor are accepted.
     */
    fun validateMedia(): Media {
        val media = value as Media
        requireNotNull(media.info) { "media cannot be null." }
        require(media.startTime.isNaN() || media.startTime >= 0.0) { "startTime cannot be negative or NaN." }
        require(!media.playbackDuration.isNaN()) { "playbackDuration cannot be NaN." }
        require(!media.preloadTime.isNaN() && media.preloadTime >= 0.0) { "preloadTime cannot be negative or Nan." }
        return media
    }

    /**
     * Checks the strong cache first, then the weak cache under its lock, taking the first weak
     * entry whose bitmap has not been collected. Any hit is returned only if its hardware flag and
     * size suit the request; otherwise the result is null.
     */
    fun getCachedBitmap(req: LoadRequest, strippedKey: MemoryKey, size: ScaleType, policy: Int): MemoryValue? {
        // A request that turns off memory-cache reads never gets a cached value.
        if (!CachePolicyUtils.isReadEnabled(req.memoryCachePolicy)) return null
        val memoryCache = (value as ImageLoaderCore).memoryCache.value as MemoryCacheImpl?
        var cached: MemoryValue?
        if (memoryCache != null) {
            cached = memoryCache.strongCache.get(strippedKey)
            if (cached == null) {
                val weakCache = memoryCache.weakCache
                synchronized(weakCache) {
                    val entries = (weakCache.bitmapsByKey as LinkedHashMap<Any?, Any?>)[strippedKey] as ArrayList<*>?
                    if (entries != null) {
                        for (i in 0 until entries.size) {
                            val entry = entries[i] as WeakEntry
                            val bitmap = entry.bitmapRef.get() as Bitmap?
                            val candidate = if (bitmap != null) MemoryValue(bitmap, entry.extras) else null
                            if (candidate != null) {
                                cached = candidate
                                break
                            }
                        }
                        // The counter goes up on every weak lookup that found an entry list; stale
                        // references are purged once the value before the increment is 10 or more.
                        if (weakCache.operationsSinceCleanUp++ >= 10) {
                            weakCache.cleanUp()
                        }
                    }
                }
            }
        } else {
            cached = null
        }
        val hit = cached
        if (hit != null) {
            val bitmap = hit.bitmap
            val config = bitmap.config
            // A bitmap with no config counts as ARGB_8888 for the hardware check.
            val hardware = SizeDimension.isHardware(config ?: Bitmap.Config.ARGB_8888)
            var valid = true
            if (!(!hardware || req.allowHardware)) {
                valid = false
            } else {
                val isSampled = hit.extras["coil#is_sampled"] as? Boolean ?: false
                run check@{
                    // For the original size any hit is accepted unless it was sampled down.
                    if (size == ScaleType.ORIGINAL) {
                        if (isSampled) valid = false
                    } else {
                        val transformationSize = strippedKey.extras["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            valid = transformationSize == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            val widthDimension = size.width
                            // A non-pixel dimension counts as unbounded (Int.MAX_VALUE), and the
                            // same applies to the height below.
                            val targetWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                            val heightDimension = size.height
                            val targetHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                            val multiplier = DecodeMath.computeSizeMultiplier(width, height, targetWidth, targetHeight, policy)
                            val inexact = RequestUtils.allowInexactSize(req)
                            // Inexact sizing accepts the hit when the bitmap, scaled down but
                            // never up, lands within one pixel of the target on either axis.
                            // Example: a multiplier of 0.5 turns a 200x100 bitmap into 100x50,
                            // which matches a 100-pixel target width.
                            if (inexact) {
                                val downscale = if (multiplier > 1.0) 1.0 else multiplier
                                if (Math.abs(targetWidth - width * downscale) <= 1.0 ||
                                    Math.abs(targetHeight - downscale * height) <= 1.0
                                ) {
                                    return@check
                                }
                            } else if ((targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE || Math.abs(targetWidth - width) <= 1) &&
                                (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE || Math.abs(targetHeight - height) <= 1)
                            ) {
                                // Exact sizing passes when each axis is unbounded or within one
                                // pixel of the bitmap's own size.
                                return@check
                            }
                            // Reached only after the early exits fail. Any scaling rejects an
                            // exact request, and upscaling rejects a sampled bitmap even when
                            // inexact sizes are allowed.
                            if (multiplier != 1.0 && !inexact || multiplier > 1.0 && isSampled) {
                                valid = false
                            }
                        }
                    }
                }
            }
            if (valid) return hit
        }
        return null
    }

    /**
     * Tests modifier combinations from most to least specific, Shift+Ctrl first, so
     * Shift+Ctrl+Left yields 35 rather than Ctrl+Left's 4. Alt counts only when neither Ctrl nor
     * Shift is held. An unmatched key leaves 0 and falls through to the wrapped TaggedMapper.
     */
    override fun map(event: KeyEvent): Int {
        val shiftPressed = event.isShiftPressed
        var command = 0
        if (shiftPressed && event.isCtrlPressed) {
            val key = KeyConversions.toKey(event.keyCode)
            command = when {
                KeyValues.equal(key, KeyBindings.directionLeft) -> 35
                KeyValues.equal(key, KeyBindings.directionRight) -> 36
                KeyValues.equal(key, KeyBindings.directionUp) -> 38
                KeyValues.equal(key, KeyBindings.directionDown) -> 37
                else -> 0
            }
        } else if (event.isCtrlPressed) {
            val key = KeyConversions.toKey(event.keyCode)
            command = when {
                KeyValues.equal(key, KeyBindings.directionLeft) -> 4
                KeyValues.equal(key, KeyBindings.directionRight) -> 3
                KeyValues.equal(key, KeyBindings.directionUp) -> 6
                KeyValues.equal(key, KeyBindings.directionDown) -> 5
                KeyValues.equal(key, KeyBindings.keyH) -> 20
                KeyValues.equal(key, KeyBindings.delete) -> 23
                KeyValues.equal(key, KeyBindings.backspace) -> 22
                KeyValues.equal(key, KeyBindings.backslash) -> 43
                else -> 0
            }
        } else if (event.isShiftPressed) {
            val key = KeyConversions.toKey(event.keyCode)
            command = when {
                KeyValues.equal(key, KeyBindings.moveHome) -> 41
                KeyValues.equal(key, KeyBindings.moveEnd) -> 42
                else -> 0
            }
        } else if (event.isAltPressed) {
            val key = KeyConversions.toKey(event.keyCode)
            command = when {
                KeyValues.equal(key, KeyBindings.backspace) -> 24
                KeyValues.equal(key, KeyBindings.delete) -> 25
                else -> 0
            }
        }
        return if (command == 0) (value as TaggedMapper).map(event) else command
    }

    /**
     * Tries the registered keyers in order, using only those whose declared class accepts the
     * data's runtime class, and stops at the first one that returns a key. If no keyer produces a
     * key, the result is null.
     */
    fun resolveRequest(ctx: LoadRequest, data: Any, fetcher: DecodeContext, source: LoadListener): MemoryKey? {
        val loader = value as ImageLoaderCore
        var keyer: CacheKeyer? = null
        var key: String? = null
        val factories = loader.components.keyers
        for (i in factories.indices) {
            val factory = factories[i] as Pair<*, *>
            val candidate = factory.first as CacheKeyer
            if ((factory.second as Class<*>).isAssignableFrom(data.javaClass)) {
                keyer = candidate
                key = keyer.key(data, fetcher)
                if (key != null) break
            }
        }
        if (key == null) return null
        val params = ctx.parameters.map
        val emptyExtras = emptyMap<Any?, Any?>()
        val paramsMap: Map<*, *>
        if (params.isEmpty()) {
            paramsMap = emptyExtras
        } else {
            paramsMap = LinkedHashMap<Any?, Any?>()
            val iterator = params.entries.iterator()
            // A non-empty parameter map is rejected.
            if (iterator.hasNext()) {
                iterator.next().value!!
                throw ClassCastException()
            }
        }
        return if (paramsMap.isEmpty()) {
            MemoryKey(key, emptyExtras)
        } else {
            MemoryKey(key, LinkedHashMap<Any?, Any?>(paramsMap))
        }
    }

    /**
     * Completes the frame lock and reads the snapshot for its entry's key under one lock on the
     * disk cache, so no other code synchronized on that cache runs between the two steps. A
     * missing snapshot gives null.
     */
    fun getSession(): SnapshotHandle? {
        val holder = value as FrameLock
        val cache = holder.cache as DiskCache
        val snapshot = synchronized(cache) {
            holder.complete(true)
            cache.snapshot((holder.entry as CacheEntry).key)
        }
        return if (snapshot != null) SnapshotHandle(snapshot) else null
    }

    /**
     * Locks on this holder; value must be the LinkedHashSet that the int constructor creates for
     * kind 19.
     */
    @Synchronized
    fun removeRoute(route: ConnectionRoute) {
        (value as LinkedHashSet<Any?>).remove(route)
    }

    /**
     * Maps each scope to one bare value or to an OpenHashSet of values. The first value is stored
     * bare, a second distinct value moves both into a set, and adding the same instance again
     * leaves the entry unchanged.
     */
    fun putValue(scope: Any?, v: Any?) {
        val scopes = value as OpenHashMap
        // A negative result is the bitwise inverse of the free slot to fill; for example, -6 means
        // slot 5.
        val pos = scopes.findInsertIndex(scope)
        val existing = if (pos < 0) null else scopes.values[pos]
        val updated = when {
            existing == null -> v
            existing !is OpenHashSet -> {
                if (existing === v) existing else {
                    val set = OpenHashSet()
                    set.add(existing)
                    set.add(v)
                    set
                }
            }
            else -> {
                existing.add(v)
                existing
            }
        }
        if (pos < 0) {
            val insert = pos.inv()
            scopes.keys[insert] = scope
            scopes.values[insert] = updated
        } else {
            scopes.values[pos] = updated
        }
    }

    /**
     * Returns true only if cacheKey was stored under scope, and drops the scope entirely when its
     * set empties or its single value matches. The single-value match uses equals, while putValue
     * compares by identity.
     */
    fun removeValue(scope: Any?, cacheKey: Any?): Boolean {
        val scopes = value as OpenHashMap
        val owned = scopes.get(scope) ?: return false
        return if (owned is OpenHashSet) {
            val removed = owned.remove(cacheKey)
            if (removed && owned.isEmpty()) scopes.remove(scope)
            removed
        } else if (owned == cacheKey) {
            scopes.remove(scope)
            true
        } else {
            false
        }
    }

    /**
     * Removes the given object from every occupied slot's value, not just from one key. A set
     * loses it, and its slot is cleared if the set becomes empty; a bare value clears its slot
     * only if it is the same instance.
     */
    fun removeScope(scope: Any?) {
        val scopes = value as OpenHashMap
        val meta = scopes.metadata
        // Walk the metadata words; a byte below 0x80 marks an occupied slot.
        var step = 0
        while (step < meta.size - 1) {
            var bits = meta[step]
            // The mask equals the constant only when no byte in the word marks an occupied slot,
            // so such words are skipped.
            val empty = (bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L
            if (empty != -0x7f7f7f7f7f7f7f80L) {
                // The last word scanned covers 7 slots and every earlier one covers 8; with a
                // metadata size of 4, steps 0 and 1 read 8 slots and step 2 reads 7.
                val count = 8 - (step - (meta.size - 2)).inv().ushr(31)
                repeat(count) { j ->
                    if ((bits and 0xFFL) < 128L) {
                        val slot = (step shl 3) + j
                        val key = scopes.keys[slot]
                        // This local shadows the holder's value field for the rest of the loop
                        // body.
                        val value = scopes.values[slot]
                        val emptied = if (value is OpenHashSet) {
                            value.remove(scope)
                            value.isEmpty()
                        } else {
                            value === scope
                        }
                        if (emptied) {
                            scopes.removeValueAt(slot)
                        }
                    }
                    bits = bits shr 8
                }
                if (count != 8) return
            }
            if (step == meta.size - 2) return
            step++
        }
    }

    /**
     * A view that is not a text editor and not in edit mode leaves focus where the window already
     * has it; otherwise the view takes focus itself. The window's content view is the fallback
     * target, and the ViewTask is posted only when the target has window focus.
     */
    fun requestFocusSafely() {
        val view = focusView ?: return
        val focused = if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            view.rootView.findFocus()
        } else {
            view.requestFocus()
            view
        }
        val target = focused ?: view.rootView.findViewById<View>(android.R.id.content)
        if (target != null && target.hasWindowFocus()) {
            target.post(ViewTask(28, target))
        }
    }

    /**
     * Applies the selection update first, then shows a cursor handle when the resulting range is
     * collapsed and selection handles when it is not.
     */
    fun setCursorSelection(zoneRect: FieldValue, offset: Long, previousOffset: Boolean, direction: SelectionRule) {
        val state = value as TextSelectionState
        val mode = if (TextRanges.isCollapsed(
                TextSelectionState.updateSelection(state, zoneRect, offset, previousOffset, false, direction, false)
            )
        ) {
            HandleMode.Cursor
        } else {
            HandleMode.Selection
        }
        state.setHandleMode(mode)
    }

    private val bundle: Bundle get() = value as Bundle

    /**
     * Keys listed in MediaMetadataCompat.f must have type 1 to accept a String, while unlisted
     * keys are stored without a check. The value parameter shadows the field, but bundle still
     * reads the holder's Bundle.
     */
    fun putString(key: String?, value: String?) {
        if (MediaMetadataCompat.f.containsKey(key)) {
            val type = MediaMetadataCompat.f.get(key) as Int
            if (type != 1) {
                throw IllegalArgumentException("The " + key + " key cannot be used to put a String")
            }
        }
        bundle.putCharSequence(key, value)
    }

    fun hideKeyboard() {
        val view = focusView ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Builds one StateItem per pointer change, pairing the current data with the uptime, position
     * (converted by toLocal) and down state remembered from the previous batch. A pointer seen for
     * the first time uses its own current values and is not anchored. Pointers still down are
     * remembered and released ones are forgotten, so batches must arrive in order.
     */
    fun toHashedList(eq: PointerEventBatch, mediaPeriodId: RequestState): ProducedEvent {
        val parts = eq.changes as ArrayList<PointerData>
        val mapper = LongKeyMap(parts.size)
        for (i in parts.indices) {
            val part = parts[i]
            val record = part.id
            val entry = mapperMap.get(record) as PreviousPointerData?
            var mediaTimeUs: Long
            var startPtsUs: Long
            var anchored: Boolean
            if (entry == null) {
                mediaTimeUs = part.uptime
                startPtsUs = part.position
                anchored = false
            } else {
                startPtsUs = mediaPeriodId.toLocal(entry.positionOnScreen)
                mediaTimeUs = entry.uptime
                anchored = entry.down
            }
            mapper.put(
                record,
                StateItem(
                    part.id, part.uptime, part.position,
                    part.down, part.pressure,
                    mediaTimeUs, startPtsUs, anchored,
                    part.type, part.historical, part.scrollDelta, part.originalPosition
                )
            )
            if (part.down) {
                mapperMap.put(record, PreviousPointerData(part.uptime, part.positionOnScreen, part.down))
            } else {
                mapperMap.remove(record)
            }
        }
        return ProducedEvent(mapper, eq)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 7, which holds a ComponentName, gets a custom description; every other
            // kind uses the default.
            7 -> "ProviderMetadata{ componentName=" + (value as ComponentName).flattenToShortString() + " }"
            else -> super.toString()
        }
    }

    /**
     * Forwards every result code to the ProfileInstallReceiver held in value. For codes 6 to 8,
     * extras is cast to Throwable, so any other Serializable there throws ClassCastException.
     */
    override fun onValue(result: Int, extras: Serializable?) {
        if (result == 6 || result == 7 || result == 8) {
            val error = extras as Throwable?
        }
        (value as ProfileInstallReceiver).setResultCode(result)
    }

    companion object {
        /**
         * Wraps the cached bitmap in a BitmapDrawable built with the request context's resources,
         * and copies the disk-cache key and the sampled flag from the extras, with the flag
         * defaulting to false. The placeholder flag is true only when a chain is given and it
         * reports a cached placeholder.
         */
        @JvmStatic
        fun newSuccessResult(
            chain: InterceptorChain?,
            request: LoadRequest,
            key: MemoryKey,
            cached: MemoryValue
        ): ImageSuccess {
            val bitmap = cached.bitmap
            val resources: Resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val extras = cached.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val defaultConfig: Bitmap.Config = BitmapUtils.defaultConfig
            val placeholderCached = chain is InterceptorChain && chain.isPlaceholderCached
            return ImageSuccess(drawable, request, 1, key, diskCacheKey, isSampled, placeholderCached)
        }
    }
}

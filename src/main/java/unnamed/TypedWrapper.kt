/*
 * One class implements many callback and compat interfaces and chooses its behaviour by an integer
 * type and the delegate object it wraps. Each constructor fixes a type code and a delegate, for
 * example 13 a ContentInfo.Builder, 14 a ContentInfo, 22 and 23 view helpers and 27 input content;
 * the one-argument constructor builds the rest. Most methods cast delegate to the class they
 * expect, so a method used on a wrapper of the wrong kind throws. A companion keeps one shared
 * instance and a fallback message factory.
 */
package unnamed

import android.content.ClipData
import android.content.ClipDescription
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.util.SparseArray
import android.view.ContentInfo
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import com.norlemex.tv.R
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * type records which delegate kind this object wraps. delegate is a var so the one-argument
 * constructor can replace the null passed to the primary constructor.
 */
class TypedWrapper(@JvmField val type: Int, @JvmField var delegate: Any?) : MenuPresenterCallback, MenuBuilderCallback, StrongCache, ServiceBindingCallbacks, ItemHoverListener, CastSessionListener, ContentCompat, ContentBuilderCompat, StatusListener
{

    companion object
    {
        // Built on the first getInstance call with type 0 through the two-argument constructor, so
        // its delegate stays null.
        @JvmField
        var instance: TypedWrapper? = null
        @JvmField
        val defaultOptions: Options = Options(0, false, false, 0, 0)
        // Used by the one-argument constructor when the reflective lookup of the descriptor
        // factory throws.
        @JvmField
        val fallbackFactory: BasicMessageFactory = BasicMessageFactory(1)

        @JvmStatic
        @Synchronized
        fun getInstance(): TypedWrapper
        {
            // @Synchronized makes the null check and the assignment one step, so concurrent first
            // calls create only one instance.
            if (instance == null) {
                instance = TypedWrapper(0, false)
            }
            return instance!!
        }
    }

    // The delegate created here depends on the type.
    constructor(type: Int) : this(type, null)
    {
        when (type) {
            // Type 3 chooses the node provider by SDK level: 26 and above gets NodeProviderModern
            // and lower levels get NodeProviderLegacy. Both receive this wrapper.
            3 -> delegate = if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderModern(this)
            } else {
                NodeProviderLegacy(this)
            }
            // Type 12 wraps an ExpiringCache built with the default ticker and minutes as its
            // unit.
            12 -> {
                val unit = TimeUnit.MINUTES
                val source = TickerSource.DEFAULT
                delegate = ExpiringCache(source, unit)
            }
            15 -> delegate = HashMap<Any?, Any?>()
            17 -> delegate = BrushHolder.newHandler(Looper.getMainLooper())
            18 -> delegate = ConcurrentHashMap<Any?, Any?>(16)
            // Type 26 keeps a null delegate, so any method that casts delegate throws for it.
            26 -> delegate = null
            28 -> {
                val sparseArray = SparseArray<Any>(10)
                delegate = sparseArray
            }
            else -> {
                // Every type not listed above gets a CompositeMessageFactory of
                // BasicMessageFactory.generated followed by a factory loaded by reflection. Any
                // exception from the lookup, such as an absent class, falls back to
                // fallbackFactory.
                val factory: MessageFactory = try {
                    Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageFactory
                } catch (e: Exception) {
                    fallbackFactory
                }
                val factories = arrayOf<MessageFactory>(BasicMessageFactory.generated, factory)
                delegate = CompositeMessageFactory(factories)
            }
        }
    }

    // The flag z is ignored; this constructor only sets type and a null delegate.
    constructor(type: Int, z: Boolean) : this(type, null)

    fun candidate(i: Int): NodeInfo? = null

    // Type 23 wraps a TextViewHelper, and type 22 below wraps an EditTextHelper, each around the
    // given view.
    constructor(textView: TextView) : this(23, TextViewHelper(textView))

    constructor(editText: EditText) : this(22, EditTextHelper(editText))

    // This method and writeFloat2 require a Parcel delegate.
    fun writeByte2(b: Byte) {
        (delegate as Parcel).writeByte(b)
    }

    fun writeFloat2(f: Float) {
        (delegate as Parcel).writeFloat(f)
    }

    // Writes a type tag (0, 1 or 2) and, unless the tag is 0, the value.
    fun writeLong(j: Long) {
        // The tag is 0 for raw type 0, 1 for 1 shl 32 and 2 for 2 shl 32; any other raw type also
        // maps to 0.
        val c = PackedLongs.rawType(j)
        var i = 0
        if (!ValueMasks.sameType(c, 0L)) {
            i = if (ValueMasks.sameType(c, 1L shl 32)) {
                1
            } else if (ValueMasks.sameType(c, 2L shl 32)) {
                2
            } else {
                0
            }
        }
        // The tag byte always precedes the float, so a reader learns from the first byte what
        // follows.
        writeByte2(i.toByte())
        if (!ValueMasks.sameType(PackedLongs.rawType(j), 0L)) {
            writeFloat2(PackedLongs.value(j))
        }
    }

    fun emptyHolder(): NodeInfo? = null

    // Returns a constant true when EmojiSupport reports load state 1. Otherwise it returns a
    // mutable false state that is passed to a FontLoadCallback registered as an init callback.
    fun createFuture(): BooleanState
    {
        val v = EmojiSupport.get()
        if (v.getLoadState() == 1) {
            return ConstantBoolean(true)
        }
        val state = Snapshots.mutableStateOf(false, SnapshotPolicies.structural)
        v.registerInitCallback(FontLoadCallback(state, this))
        return state
    }

    // Shrinks the context size by the insets, subtracting f2 and f4 from the width and f3 and f5
    // from the height, then moves the canvas by (f2, f3). Example: a 100x50 size with 10, 5, 20, 5
    // becomes 70x40 and the canvas shifts by (10, 5). require throws IllegalArgumentException
    // before any change when the insets exceed the size.
    fun resize(f2: Float, f3: Float, f4: Float, f5: Float)
    {
        val context = delegate as ContextImpl
        val w = context.getCanvas()
        val c = BrushHolder.size(SizeUtil.getWidth(context.getSize()) - (f4 + f2), SizeUtil.getHeight(context.getSize()) - (f5 + f3))
        require(SizeUtil.getWidth(c) >= 0.0f && SizeUtil.getHeight(c) >= 0.0f) { "Width and height must be greater than or equal to zero" }
        context.setSize(c)
        w.translate(f2, f3)
    }

    fun handleCommand(i: Int, i2: Int, bundle: Bundle?): Boolean
    {
        return false
    }

    // Stores supported values as they are and boxes primitive arrays.
    fun putValues(hashMap: HashMap<*, *>)
    {
        for (entry in hashMap.entries) {
            // Each key must be a String; any other key throws ClassCastException.
            val key = entry.key as String
            val value = entry.value
            val values = delegate as HashMap<String, Any?>
            // Null values are stored as null without a type check.
            if (value == null) {
                values[key] = null
                continue
            }
            val clazz: Class<*> = value.javaClass
            // The match is on exact class, so a Short, any other subclass or any other type
            // reaches the exception below.
            if (clazz == java.lang.Boolean::class.java || clazz == java.lang.Byte::class.java || clazz == Integer::class.java || clazz == java.lang.Long::class.java || clazz == java.lang.Float::class.java || clazz == java.lang.Double::class.java || clazz == String::class.java || clazz == Array<Boolean>::class.java || clazz == Array<Byte>::class.java || clazz == Array<Int>::class.java || clazz == Array<Long>::class.java || clazz == Array<Float>::class.java || clazz == Array<Double>::class.java || clazz == Array<String>::class.java) {
                values[key] = value
            } else if (clazz == BooleanArray::class.java) {
                val booleans = value as BooleanArray
                val boolArr = Array(booleans.size) { index: Int -> false }
                val length = booleans.size
                var i = 0
                while (i < length) {
                    boolArr[i] = booleans[i]
                    i++
                }
                values[key] = boolArr
            } else if (clazz == ByteArray::class.java) {
                val bytes = value as ByteArray
                val byteArr = Array(bytes.size) { index: Int -> 0.toByte() }
                val length2 = bytes.size
                var i2 = 0
                while (i2 < length2) {
                    byteArr[i2] = bytes[i2]
                    i2++
                }
                values[key] = byteArr
            } else if (clazz == IntArray::class.java) {
                val ints = value as IntArray
                val numArr = Array(ints.size) { index: Int -> 0 }
                val length3 = ints.size
                var i3 = 0
                while (i3 < length3) {
                    numArr[i3] = ints[i3]
                    i3++
                }
                values[key] = numArr
            } else if (clazz == LongArray::class.java) {
                val longs = value as LongArray
                val longArr = Array(longs.size) { index: Int -> 0L }
                val length4 = longs.size
                var i4 = 0
                while (i4 < length4) {
                    longArr[i4] = longs[i4]
                    i4++
                }
                values[key] = longArr
            } else if (clazz == FloatArray::class.java) {
                val floats = value as FloatArray
                val floatArr = Array(floats.size) { index: Int -> 0.0f }
                val length5 = floats.size
                var i5 = 0
                while (i5 < length5) {
                    floatArr[i5] = floats[i5]
                    i5++
                }
                values[key] = floatArr
            } else if (clazz == DoubleArray::class.java) {
                val doubles = value as DoubleArray
                val doubleArr = Array(doubles.size) { index: Int -> 0.0 }
                val length6 = doubles.size
                var i6 = 0
                while (i6 < length6) {
                    doubleArr[i6] = doubles[i6]
                    i6++
                }
                values[key] = doubleArr
            } else {
                // Entries handled before the bad one are already in the delegate map, so a failure
                // leaves a partial update.
                throw IllegalArgumentException("Key $key has invalid type $clazz")
            }
        }
    }

    // Scales the canvas by f and f2 around the point packed in j. It moves to that point, scales,
    // then moves back, so the point stays fixed on screen.
    fun rotate(f: Float, f2: Float, j: Long)
    {
        val w = (delegate as ContextImpl).getCanvas()
        w.translate(OffsetUtil.getX(j), OffsetUtil.getY(j))
        w.scale(f, f2)
        w.translate(-OffsetUtil.getX(j), -OffsetUtil.getY(j))
    }

    fun translate(f: Float, f2: Float) {
        (delegate as ContextImpl).getCanvas().translate(f, f2)
    }

    override fun onCloseMenu(nt: MenuModel, z: Boolean)
    {
        // For a submenu, the whole root menu is closed first, and then the presenter's callback,
        // if any, is told.
        if (nt is SubMenuModel) {
            nt.parentMenu.getRootMenu().close(false)
        }
        (delegate as ActionPresenter).callback?.onCloseMenu(nt, z)
    }

    override fun getClip(): ClipData = (delegate as ContentInfo).clip

    // Builds the ContentInfo and wraps it in a type-14 TypedWrapper inside a StateHolder2.
    override fun build(): StateHolder2 = StateHolder2(TypedWrapper((delegate as ContentInfo.Builder).build()))

    override fun set(it: CacheKey, bitmap: Bitmap, map: Map<*, *>)
    {
        // The bitmap's allocation byte count is passed to the weak cache as its size.
        val size = BitmapSizes.allocationByteCount(bitmap)
        (delegate as WeakCache).set(it, bitmap, map, size)
    }

    override fun trimMemory(i: Int) {}

    override fun onMenuItemSelected(nt: MenuModel, item: MenuItem): Boolean
    {
        val onMenuItemSelectedListener = (delegate as ActionMenuView).C
        if (onMenuItemSelectedListener != null) {
            val callbacks = onMenuItemSelectedListener as ToolbarMenuCallbacks
            for (key in (callbacks.toolbar.J.menuProviders as CopyOnWriteArrayList<*>)) {
                throw ClassCastException()
            }
        }
        return false
    }

    override fun getFlags(): Int = (delegate as ContentInfo).flags

    override fun onReportServiceBinding(result: ConnectionStatus)
    {
        // Only status code 0 counts as success. Any other code goes to the
        // ConnectionFailedListener, and nothing happens when no holder is set.
        val success = result.statusCode == 0
        val client: com.google.android.gms.common.internal.a = delegate as GmsServiceClient
        if (success) {
            client.k(null, client.A)
        } else {
            val holder = client.s
            if (holder != null) {
                (holder.listener as ConnectionFailedListener).onConnectionFailed(result)
            }
        }
    }

    override fun onItemHoverExit(nt: MenuModel, rt: MenuItemModel)
    {
        (delegate as CascadingPopup).hoverHandler.removeCallbacksAndMessages(nt)
    }

    // Cancels every pending hover callback, then finds nt among the showing menus. If nt is
    // absent, nothing is scheduled.
    override fun onItemHoverEnter(nt: MenuModel, rt: MenuItemModel)
    {
        val popup = delegate as CascadingPopup
        popup.hoverHandler.removeCallbacksAndMessages(null)
        val collection = popup.showingMenus
        val indexOfFirst = collection.indexOfFirst { nt === (it as ShownMenu).menu }
        if (indexOfFirst == -1) return
        // getOrNull gives null when nt is the last showing menu.
        val next = collection.getOrNull(indexOfFirst + 1) as ShownMenu?
        val runnable = HoverRunnable(this, next, rt, nt, 0)
        // nt serves as the token, so onItemHoverExit for the same menu can cancel this runnable
        // before its 200 ms delay ends.
        popup.hoverHandler.postAtTime(runnable, nt, SystemClock.uptimeMillis() + 200)
    }

    override fun get(it: CacheKey): CacheValue? = null

    override fun getWrapped(): ContentInfo = delegate as ContentInfo

    override fun onStatusChanged(i: Int) {}

    override fun onMenuModeChange(nt: MenuModel)
    {
        (delegate as ActionMenuView).x?.onMenuModeChange(nt)
    }

    override fun setExtras(bundle: Bundle?)
    {
        ApiHelpers.setExtras(delegate as ContentInfo.Builder, bundle)
    }

    override fun setFlags(i: Int)
    {
        ApiHelpers.setFlags(delegate as ContentInfo.Builder, i)
    }

    override fun toString(): String {
        // Only type 14 prints the wrapped ContentInfo; other types use the default Object text.
        if (type != 14) {
            return super.toString()
        }
        return "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
    }

    override fun onProgressChanged(i: Int) {}

    override fun setLinkUri(uri: Uri)
    {
        ApiHelpers.setLinkUri((delegate as ContentInfo.Builder), uri)
    }

    override fun getSource(): Int = (delegate as ContentInfo).source

    override fun onOpenSubMenu(nt: MenuModel): Boolean
    {
        val presenter = delegate as ActionPresenter
        // Returns false for the presenter's own menu. Otherwise it forwards to the callback,
        // giving false when there is none; the cast throws for a menu that is not a SubMenuModel.
        return if (nt === presenter.menu) {
            false
        } else {
            (nt as SubMenuModel).item
            presenter.callback?.onOpenSubMenu(nt) ?: false
        }
    }

    fun addExtraData(i: Int, t: NodeInfo?, s: String?, bundle: Bundle?) {}

    // Type 13 holds a ContentInfo.Builder for data and source i, which setExtras, setFlags,
    // setLinkUri and build use.
    constructor(data: ClipData, i: Int) : this(13, ApiHelpers.newContentInfoBuilder(data, i))

    // Type 14 wraps a ContentInfo, which getClip, getFlags, getSource, getWrapped and toString
    // read.
    constructor(info: ContentInfo) : this(14, info)

    // Type 27 uses UriInputContent on SDK 25 and above and ContextImpl otherwise, with 13 passed
    // to ContextImpl as given.
    constructor(uri: Uri?, clipDescription: ClipDescription?, uri2: Uri?) : this(27, if (Build.VERSION.SDK_INT >= 25)
    {
        UriInputContent(uri, clipDescription, uri2)
    } else {
        ContextImpl(uri, clipDescription, uri2, 13)
    })

}

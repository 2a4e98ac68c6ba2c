package unnamed

import androidx.compose.ui.Modifier

/**
 * A text size in sp, as the decompiled screens pass it to ComposeUiTextModifier.text; and a float
 * state (SubtitleSettings' size).
 */
object FloatStateFactory {
    @JvmStatic
    fun create(value: Float) = ParcelableFloatState(value)

    @JvmStatic
    fun toSp(value: Int): Long = value.toLong()

    /** The same, under the name that UpdateUiKt uses. */
    @JvmStatic
    fun sp(value: Int): Long = toSp(value)

    /** The same, under the name that ListItemContent uses. */
    @JvmStatic
    fun textSize(value: Int): Long = toSp(value)

    /** LazyColumn, as RemoteUiComponents calls it (its panels' lists). */
    @JvmStatic
    fun lazyList(modifier: androidx.compose.ui.Modifier, state: Any?, padding: Any?, reverse: Boolean,
                 arrangement: androidx.compose.foundation.layout.Arrangement.Vertical, alignment: Any?, fling: Any?,
                 scroll: Boolean, content: Function1<*, *>, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        RemoteComposeCalls.lazyColumn(modifier, arrangement, content, composer, changed, defaults)

    /** The track sheet's rows, as they were collected. */
    @JvmStatic
    fun buildList(items: ItemListBuilder): ItemListBuilder = items

    /** A letter spacing in em (PlayerStatusKt's labels); the text shim sets none, so it reads as unset. */
    @JvmStatic
    fun em(value: Double): Long = 0L
}

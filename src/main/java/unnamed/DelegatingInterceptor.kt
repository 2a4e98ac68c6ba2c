/*
 * Turns values from a flow into ScaleType sizes before passing them to the delegate collector,
 * with mode choosing how. Mode 0 reads a packed size, mode 1 reads packed constraints, and any
 * other mode forwards non-null values unchanged. A value that yields no size is dropped instead of
 * being emitted.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class DelegatingInterceptor(
    private val delegate: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val metrics = (value as PackedSize).packedValue
                // packed marker of a size without dimensions
                val scaleType =
                    if (metrics == 9205357640488583168L) {
                        ScaleType.UNSPECIFIED
                    } else {
                        val defaults = ImageSizeDefaults.defaultValue
                        // Either side below 0.5 drops the value. For example, 0.4 by 100 emits
                        // nothing, while 99.6 by 100 becomes pixel sizes from MathUtils.roundToInt
                        // on each side.
                        if (PackedSize.width(metrics) >= 0.5 && PackedSize.height(metrics) >= 0.5) {
                            val contentX =
                                if (PackedSize.width(metrics).isInfinite() || PackedSize.width(metrics).isNaN()) {
                                    UndefinedDimension.INSTANCE
                                } else {
                                    PixelDimension(MathUtils.roundToInt(PackedSize.width(metrics)))
                                }
                            val contentY =
                                if (PackedSize.height(metrics).isInfinite() || PackedSize.height(metrics).isNaN()) {
                                    UndefinedDimension.INSTANCE
                                } else {
                                    PixelDimension(MathUtils.roundToInt(PackedSize.height(metrics)))
                                }
                            ScaleType(contentX, contentY)
                        } else {
                            null
                        }
                    }
                scaleType?.let { delegate.emit(it) }
            }

            1 -> {
                val size = (value as PackedConstraints).packedValue
                val defaults = ImageSizeDefaults.defaultValue
                val scaleType =
                    if (PackedConstraints.isZero(size)) {
                        null
                    } else {
                        ScaleType(
                            if (PackedConstraints.hasBoundedWidth(size)) PixelDimension(PackedConstraints.maxWidth(size)) else UndefinedDimension.INSTANCE,
                            if (PackedConstraints.hasBoundedHeight(size)) PixelDimension(PackedConstraints.maxHeight(size)) else UndefinedDimension.INSTANCE,
                        )
                    }
                scaleType?.let { delegate.emit(it) }
            }

            else -> {
                // In this mode a null value is skipped, not forwarded.
                value?.let { delegate.emit(it) }
            }
        }
    }
}

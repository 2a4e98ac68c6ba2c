/*
 * Placement callback: on each call it reads the layout direction, the current width and height
 * from the shared IntRefs and the policy's alignment, then places each placeable with the
 * LayoutInfo at the same index.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

/**
 * Размещает каждый элемент [placeables] вместе с соответствующим элементом [alignments];
 * направление раскладки и размеры читаются в момент вызова.
 */
internal class PlaceablesLayout(
    private val placeables: Array<Placeable?>,
    private val alignments: List<LayoutInfo>,
    private val measureScope: MeasuringScope,
    private val width: Ref.IntRef,
    private val height: Ref.IntRef,
    private val policy: AlignmentHolder
) : (JsonContext) -> Unit {
    override operator fun invoke(placementScope: JsonContext) {
        var index = 0
        // Every entry must be non-null, and alignments needs at least as many entries as
        // placeables.
        placeables.forEach { placeable ->
            placeWithAlignment(
                placementScope,
                placeable as Placeable,
                alignments[index],
                measureScope.layoutDirection,
                width.element,
                height.element,
                policy.alignment
            )
            index++
        }
    }
}

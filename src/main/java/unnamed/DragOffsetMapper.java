/*
 * A function object whose invoke maps a DragAnchor to an offset for one DragState and one packed
 * size. The type field selects one of three behaviours. Type 0 returns a PointOffset: the size
 * passed through the enter (u) change mapping for ordinal 0 or the exit (v) mapping for ordinal 2,
 * and left unchanged for ordinal 1. Type 1 returns a DeltaOffset equal to the difference of two
 * bounds' clamps. Any other type returns the enter or exit OffsetRule offset. Unknown anchor
 * ordinals throw UnknownStateException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DragOffsetMapper extends LiteEnum implements ValueChangeHandler {
    public final int type;
    public final DragState dragState;
    /**
     * The packed size that is handed to every mapper and clamp below.
     */
    public final long value;

    public DragOffsetMapper(DragState dragState, long value, int type) {
        super(1);
        this.type = type;
        this.dragState = dragState;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        sh changeSize;
        ValueChangeHandler sizeMapper;
        int i = this.type;
        if (i == 0) {
            DragAnchor dragAnchor = (DragAnchor) obj;
            DragState state = this.dragState;
            int ordinal = dragAnchor.ordinal();
            long size = this.value;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        sh exitChange = state.v.a.c;
                        // If there is no change, or the change has no size mapper, the size is
                        // returned as it came in.
                        if (!(exitChange == null || (sizeMapper = exitChange.b) == null)) {
                            size = ((PointOffset) sizeMapper.invoke(new PointOffset(size))).packed;
                        }
                    } else {
                        throw new UnknownStateException(0);
                    }
                }
            } else {
                sh enterChange = state.u.a.c;
                if (!(enterChange == null || (sizeMapper = enterChange.b) == null)) {
                    size = ((PointOffset) sizeMapper.invoke(new PointOffset(size))).packed;
                }
            }
            return new PointOffset(size);
        } else if (i != 1) {
            DragAnchor dragAnchor = (DragAnchor) obj;
            DragState state = this.dragState;
            OffsetRule enterRule = state.u.a.b;
            // The result starts at zero, and ordinal 1 (the empty branch below) leaves it there.
            long result = 0;
            long size = this.value;
            // Both rules are evaluated before the ordinal is examined. A missing rule contributes
            // 0, so ordinal 0 with no enter rule returns DeltaOffset(0).
            long enterOffset = enterRule != null ? ((DeltaOffset) enterRule.mapper.invoke(new PointOffset(size))).packed : 0;
            OffsetRule exitRule = state.v.a.b;
            long exitOffset = exitRule != null ? ((DeltaOffset) exitRule.mapper.invoke(new PointOffset(size))).packed : 0;
            int ordinal = dragAnchor.ordinal();
            if (ordinal == 0) {
                result = enterOffset;
            } else if (ordinal == 1) {
            } else if (ordinal == 2) {
                result = exitOffset;
            } else {
                throw new UnknownStateException(0);
            }
            return new DeltaOffset(result);
        } else {
            DragAnchor dragAnchor = (DragAnchor) obj;
            long result = 0;
            DragState state = this.dragState;
            // The result stays zero unless state.z and state.t0() are both set and Intrinsics.areEqual reports
            // them different.
            if (!(state.z == null || state.t0() == null)) {
                OffsetBounds targetBounds = state.t0();
                OffsetBounds offsetBounds = state.z;
                if (!(Intrinsics.areEqual(offsetBounds, targetBounds))) {
                    int ordinal = dragAnchor.ordinal();
                    long size = this.value;
                    // Ordinals 0 and 1 leave changeSize null, so for them the result stays zero.
                    if (ordinal == 0 || ordinal == 1) {
                        changeSize = null;
                    } else if (ordinal == 2) {
                        changeSize = state.v.a.c;
                    } else {
                        throw new UnknownStateException(0);
                    }
                    // Only ordinal 2 with a change mapping reaches this point. The delta is the
                    // target bounds' clamp less the current bounds' clamp, of the same sizes.
                    if (changeSize != null) {
                        long mappedSize = ((PointOffset) changeSize.b.invoke(new PointOffset(size))).packed;
                        OffsetBounds currentBounds = state.t0();
                        iK direction = iK.Ltr;
                        // The clamp is always computed with left-to-right direction, whatever the
                        // layout's actual direction.
                        long clamp = currentBounds.clamp(size, mappedSize, direction);
                        result = DeltaOffset.minus(clamp, offsetBounds.clamp(size, mappedSize, direction));
                    }
                }
            }
            return new DeltaOffset(result);
        }
    }
}

/*
 * Classifies a pointer event into a small integer type when the tracker is built. If the holder
 * carries an Android MotionEvent, the type comes from its masked action. Otherwise it comes from
 * the pressed or released state of the pointer list. The button state is read once from the same
 * event. getCurrentEvent is the single route to the platform event, so each read handles a missing
 * holder the same way.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;

public final class PointerEventTracker {
    public final InputEventHolder eventHolder;
    /**
     * This field is written only by the constructor.
     */
    public int eventType;
    public final int pointerInputChange;
    public final Object pointers;

    public PointerEventTracker(List pointers, InputEventHolder pointerEvent) {
        this.pointers = pointers;
        this.eventHolder = pointerEvent;
        MotionEvent it = getCurrentEvent();
        // The button state is 0 when there is no platform event.
        this.pointerInputChange = it != null ? it.getButtonState() : 0;
        MotionEvent motionEvent = getCurrentEvent();
        if (motionEvent != null) {
            motionEvent.getMetaState();
        }
        MotionEvent motionEvent2 = getCurrentEvent();
        int type;
        if (motionEvent2 == null) {
            // Without a platform event the type is derived from the pointers' pressed state.
            int size = pointers.size();
            int index = 0;
            while (true) {
                if (index < size) {
                    SourceInfo pointer = (SourceInfo) pointers.get(index);
                    // The first pointer that is pressed or released decides: pressed gives 1,
                    // released gives 2, as DOWN and UP do below. An empty list, or one with
                    // neither, gives 3.
                    if (MathKt.isPressedPointer(pointer)) {
                        type = 1;
                        break;
                    } else if (MathKt.isReleasedPointer(pointer)) {
                        type = 2;
                        break;
                    } else {
                        index++;
                    }
                } else {
                    type = 3;
                    break;
                }
            }
        } else {
            int actionMasked = motionEvent2.getActionMasked();
            // DOWN (0) and POINTER_DOWN (5) map to 1, and UP (1) and POINTER_UP (6) map to 2. MOVE
            // (2) and HOVER_MOVE (7) give 3, HOVER_ENTER (9) gives 4, HOVER_EXIT (10) gives 5 and
            // SCROLL (8) gives 6. Anything else, such as CANCEL (3), gives 0.
            type = actionMasked != 0 ? actionMasked != 1 ? actionMasked != 2 ? actionMasked != 5 ? actionMasked != 6 ? actionMasked != 7 ? actionMasked != 8 ? actionMasked != 9 ? actionMasked != 10 ? 0 : 5 : 4 : 6 : 3 : 2 : 1 : 3 : 2 : 1;
        }
        this.eventType = type;
    }

    /**
     * Returns null when there is no holder; otherwise the holder's platform event is cast and its
     * MotionEvent returned.
     */
    public final MotionEvent getCurrentEvent() {
        InputEventHolder eventHolder = this.eventHolder;
        if (eventHolder != null) {
            return (MotionEvent) ((PlatformEvent) eventHolder.platformEvent).motionEvent;
        }
        return null;
    }
}

/*
 * Callback that advances a shared CounterState by one, modulo the size of one of two lists chosen
 * by kind, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CarouselAdvanceAction implements Function0 {
    public final int kind;
    public final CounterState owner;

    public CarouselAdvanceAction(CounterState cache, int kind) {
        this.kind = kind;
        this.owner = cache;
    }

    // Moves the counter to the next option, wrapping around at the end of the list.
    @Override
    public final Object invoke() {
        // Kind 0 cycles through SCALE_LABELS and any other kind through PLAYBACK_SPEEDS; with 3
        // entries, a count of 2 becomes (2 + 1) % 3 = 0.
        switch (this.kind) {
            case 0:
                CounterState counterState = (CounterState) this.owner;
                counterState.setCount((counterState.getCount() + 1) % PlayerPanelKt.SCALE_LABELS.size());
                break;
            default:
                CounterState counterState2 = (CounterState) this.owner;
                counterState2.setCount((counterState2.getCount() + 1) % PlayerPanelKt.PLAYBACK_SPEEDS.size());
                break;
        }
        return Unit.INSTANCE;
    }
}

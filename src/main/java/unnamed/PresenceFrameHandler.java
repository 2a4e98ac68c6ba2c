package unnamed;

import com.norlemex.tv.catalog.PresenceProtocol;
import com.norlemex.tv.catalog.PresenceServerFrame;
import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that handles one text frame from the presence server. invoke builds a fresh
 * instance with the same client and text, runs invokeSuspend directly and returns Unit.
 * invokeSuspend parses the text with PresenceProtocol.parseFrame; text that does not parse is
 * ignored. A parsed frame clears the client's retrying flag and then changes client state by frame
 * type: it dispatches an event, halts the client and drops its last presence, or runs one of the
 * client's stored actions through runSafely.
 */
public final class PresenceFrameHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PresenceClient model;
    /**
     * Holds the raw frame text that is passed to parseFrame, not just a type name.
     */
    public final String frameType;

    public PresenceFrameHandler(PresenceClient presenceClient, String frameType, Continuation continuation) {
        super(2, continuation);
        this.model = presenceClient;
        this.frameType = frameType;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        PresenceFrameHandler handler = (PresenceFrameHandler) create((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    public final Continuation create(Continuation continuation, Object value) {
        return new PresenceFrameHandler(this.model, this.frameType, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one, before any frame is handled.
        kotlin.ResultKt.throwOnFailure(result);
        PresenceClient presenceClient = this.model;
        PresenceProtocol presenceProtocol = PresenceProtocol.INSTANCE;
        String frameText = this.frameType;
        presenceProtocol.getClass();
        PresenceServerFrame serverFrameOrNull = PresenceProtocol.parseFrame(frameText);
        if (serverFrameOrNull != null) {
            // Any frame that parses, including an unknown type, counts as contact, so retrying is
            // cleared before the dispatch.
            presenceClient.retrying = false;
            String type = serverFrameOrNull.getType();
            // The switch compares hash codes first; the equals check in each case guards against
            // another string with the same hash, which then does nothing.
            switch (type.hashCode()) {
                case -868373754:
                    if (type.equals("play_denied")) {
                        String reason = serverFrameOrNull.getReason();
                        // A denial without a reason is reported with an empty string, so the event
                        // never carries null.
                        if (reason == null) {
                            reason = "";
                        }
                        presenceClient.dispatchEvent(new PlayDeniedEvent(reason));
                        break;
                    }
                    break;
                case -635647382:
                    if (type.equals("account_settings_changed")) {
                        PresenceClient.runSafely(presenceClient.connectionState);
                        break;
                    }
                    break;
                case -35071047:
                    if (type.equals("session_replaced")) {
                        // Sets halted and drops the last presence before running the job, so that
                        // state change is already in place when the job runs.
                        presenceClient.halted = true;
                        presenceClient.lastPresence = null;
                        PresenceClient.runSafely(presenceClient.retryJob);
                        break;
                    }
                    break;
                case -21437972:
                    if (type.equals("blocked")) {
                        presenceClient.halted = true;
                        presenceClient.lastPresence = null;
                        PresenceClient.runSafely(presenceClient.reconnectJob);
                        break;
                    }
                    break;
                case 3446776:
                    // A pong needs nothing beyond clearing retrying above.
                    type.equals("pong");
                    break;
                case 471000157:
                    if (type.equals("trial_over")) {
                        // Drops the presence but leaves halted unchanged, unlike the
                        // session_replaced and blocked cases.
                        presenceClient.lastPresence = null;
                        PresenceClient.runSafely(presenceClient.pendingJob);
                        break;
                    }
                    break;
                case 1337476263:
                    if (type.equals("app_update")) {
                        MutableIntState counterState = UpdateSignals.appUpdateCounter;
                        // Raising the shared counter by one gives each app_update frame a new
                        // value, so observers of the counter see every signal.
                        counterState.setIntValue(counterState.getIntValue() + 1);
                        break;
                    }
                    break;
                case 1879079166:
                    if (type.equals("")) {
                        presenceClient.dispatchEvent(SignalEvent.INSTANCE);
                        break;
                    }
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

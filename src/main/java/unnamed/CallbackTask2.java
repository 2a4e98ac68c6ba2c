/*
 * Runs a deferred action and returns ValueKind.INSTANCE, except when the reader loop rethrows. The
 * first constructor takes a function and its argument. The second fixes kind at 3 and stores the
 * reader as callback and the reporter as value, which is the pairing the kind-3 casts depend on.
 */
package unnamed;

import com.norlemex.tv.catalog.CastMember;
import com.norlemex.tv.catalog.Magnet;
import com.norlemex.tv.catalog.StreamingProvider;
import com.norlemex.tv.catalog.SubtitleOption;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of several actions picked by kind. Kinds 0–2 and any unknown kind pass value to a
 * one-value callback; kind 3 drives a FrameReader to the end.
 */
public final class CallbackTask2 implements Callback {
    public final int kind;
    public final Object callback;
    public final Object value;

    public CallbackTask2(int kind, Function1 callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object call() {
        Object obj;
        switch (this.kind) {
            case 0:
                CastMember castMember = (CastMember) this.value;
                // Kind 0 hands the callback only the cast member's name, not the CastMember
                // itself.
                String str = castMember.getName();
                ((Function1) this.callback).invoke(str);
                obj = ValueKind.INSTANCE;
                break;
            case 1:
                ((Function1) this.callback).invoke((Magnet) this.value);
                obj = ValueKind.INSTANCE;
                break;
            case 2:
                ((Function1) this.callback).invoke((StreamingProvider) this.value);
                obj = ValueKind.INSTANCE;
                break;
            case 3:
                ErrorReporter errorReporter = (ErrorReporter) this.value;
                FrameReader frameReader = (FrameReader) this.callback;
                try {
                    // This task is passed to readFrame as the frame handler. A false first read is
                    // turned into an IOException, so a missing preface is reported the same way as
                    // a read failure.
                    if (!frameReader.readFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // Later frames are read with false until readFrame returns false.
                    while (frameReader.readFrame(false, this)) {
                    }
                } catch (IOException e) {
                    // An IOException is reported with the exception, the reader is closed and
                    // call() returns normally.
                    errorReporter.report(2, 2, e);
                    Closeables.closeQuietly(frameReader);
                    return ValueKind.INSTANCE;
                } catch (Throwable e) {
                    // Any other throwable is reported without the throwable itself, then the
                    // reader is closed and the throwable is rethrown to the caller.
                    errorReporter.report(3, 3, null);
                    Closeables.closeQuietly(frameReader);
                    throw e;
                }
                errorReporter.report(1, 9, null);
                Closeables.closeQuietly(frameReader);
                obj = ValueKind.INSTANCE;
                break;
            default:
                ((Function1) this.callback).invoke((SubtitleOption) this.value);
                obj = ValueKind.INSTANCE;
                break;
        }
        return obj;
    }

    public CallbackTask2(ErrorReporter errorReporter, FrameReader frameReader) {
        this.kind = 3;
        this.value = errorReporter;
        this.callback = frameReader;
    }
}

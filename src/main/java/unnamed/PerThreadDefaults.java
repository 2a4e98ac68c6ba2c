/*
 * A ThreadLocal whose kind picks the value created on a thread's first get. The choices are a
 * frame dispatcher bound to the thread's Looper, an HTTP-style date formatter, a Random, Boolean
 * false, or 0L.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class PerThreadDefaults extends ThreadLocal {

    public final int kind;

    public PerThreadDefaults(int kind) {
        super();
        this.kind = kind;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                Object companion = FrameDispatcher.Companion;
                Choreographer instance = Choreographer.getInstance();
                Looper myLooper = Looper.myLooper();
                // Kind 0 needs a thread with a Looper; on any other thread the first get throws.
                if (myLooper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                Handler handler = HandlerUtils.createHandler(myLooper);
                FrameDispatcher frameDispatcher = new FrameDispatcher(instance, handler);
                return ComposeUiUtils.combineWithDefault(frameDispatcher, frameDispatcher.frameClock);
            case 1:
                Locale locale = Locale.US;
                // SimpleDateFormat is not thread-safe, so each thread gets its own. Non-lenient
                // parsing rejects out-of-range fields such as day 32 instead of rolling them over,
                // and the UTC zone matches the literal GMT suffix.
                DateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(HttpUtil.UTC);
                return simpleDateFormat;
            case 2:
                return new Random();
            case 3:
                return Boolean.FALSE;
            default:
                return 0L;
        }
    }
}

package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads a typeface for a key, checking a 16-entry LRU cache first. On a miss it asks the font
 * provider for font info, turns the fetch outcome and the result code of each font into one
 * status, and builds a typeface only when that status is 0. A typeface that is created is cached
 * under the key. Every failure returns a FontResult with a status code instead of a typeface.
 */
public abstract class FontLoader {
    public static final SimpleLruCache cache = new SimpleLruCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final PendingRequestMap sequencer;

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        // At most one worker thread with an unbounded queue; allowCoreThreadTimeOut lets even that
        // thread end after 10 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        sequencer = new PendingRequestMap(0);
    }

    public static FontResult loadFont(String key, Context context, FontRequestSpec request, int style) {
        FetchResult fetchResult;
        int status;
        SimpleLruCache lruCache = cache;
        Typeface typeface = (Typeface) lruCache.get(key);
        if (typeface != null) {
            return new FontResult(typeface);
        }
        try {
            fetchResult = ComposeUiUtils.resolveFontProvider(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            // A provider package that cannot be found gives status -1.
            return new FontResult(-1);
        }
        FontInfoEntry[] fonts = (FontInfoEntry[]) fetchResult.payload;
        int code = fetchResult.statusCode;
        if (code == 0) {
            // A successful fetch that returns no fonts gives status 1.
            if (fonts != null && fonts.length != 0) {
                status = 0;
                // The first font with a non-zero result decides the status
                for (FontInfoEntry font : fonts) {
                    int resultCode = font.resultCode;
                    if (resultCode != 0) {
                        // For example, result codes [0, 2, -1] stop at 2 and give status 2; a
                        // first non-zero code of -4 would give -3.
                        status = resultCode < 0 ? -3 : resultCode;
                        break;
                    }
                }
            } else {
                status = 1;
            }
        } else {
            // A fetch status of 1 maps to -2, and any other non-zero status maps to -3.
            status = code != 1 ? -3 : -2;
        }
        if (status != 0) {
            return new FontResult(status);
        }
        Typeface created = TypefaceCompatHolder.IMPL.createFromFontInfo(context, fonts, style);
        // The cache gets only a created typeface; a null creation gives -3 and nothing is stored.
        if (created != null) {
            lruCache.put(key, created);
            return new FontResult(created);
        }
        return new FontResult(-3);
    }
}

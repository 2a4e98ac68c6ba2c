/*
 * Static pass-throughs to media-session, precomputed-text and window-layout platform APIs, so
 * callers reach them through one class.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class PlatformCompat {
    /**
     * Arguments arrive as pid, uid, package, but the constructor takes the package first.
     */
    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String packageName) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    // Built only for the constructor's argument checks; the result is discarded.
    public static void validateRemoteUserInfo(int pid, int uid, String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static PrecomputedText.Params.Builder createPrecomputedTextBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params is discarded; only the build call runs.
        builder.build();
    }

    public static void setCutoutAlways(WindowManager.LayoutParams layoutParams) {
        // Writes the cutout mode as a raw int; setCutoutShortEdges below writes 1.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static void setCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}

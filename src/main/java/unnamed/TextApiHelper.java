/*
 * Static one-line wrappers around platform text, input-method and network-upload calls.
 */
package unnamed;

import android.net.http.UploadDataSink;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class TextApiHelper {
  public static GraphemeClusterSegmentFinder createGraphemeClusterSegmentFinder(CharSequence text, TextPaint textPaint) {
    return new GraphemeClusterSegmentFinder(text, textPaint);
  }

  public static SegmentFinder asSegmentFinder(Object segmentFinder) {
    // Unchecked cast; an argument that is not a SegmentFinder throws ClassCastException.
    return (SegmentFinder) segmentFinder;
  }

  public static void noOp() {
  }

  public static void finishRead(UploadDataSink uploadDataSink) {
    // Passing false marks the data just read as not the final chunk of the upload body.
    uploadDataSink.onReadSucceeded(false);
  }

  public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float f, float f2, float f3, float f4) {
    builder.addVisibleLineBounds(f, f2, f3, f4);
  }
}

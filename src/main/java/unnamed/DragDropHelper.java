package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Accepts a drop into a view. Each method asks the activity for drag-and-drop permissions for the
 * event, wraps the clip data in a content payload with source 3, and passes it to
 * ViewCompat.performReceiveContent. From API 31 the platform payload builder is used, and below
 * that a legacy builder filled field by field. The text variant first moves the cursor to the drop
 * point inside a batch edit. Both methods return true once the content has been handed over.
 */
public abstract class DragDropHelper {
    public static boolean handleDropIntoText(DragEvent dragEvent, TextView textView, Activity activity) {
        // Requested before reading the clip data, because that grants access to content URIs
        // carried in the clip.
        activity.requestDragAndDropPermissions(dragEvent);
        // Maps the drop coordinates to a character offset, so the selection placed below makes the
        // content go in where it was dropped.
        int offsetForPosition = textView.getOffsetForPosition(dragEvent.getX(), dragEvent.getY());
        textView.beginBatchEdit();
        try {
            Selection.setSelection((Spannable) textView.getText(), offsetForPosition);
            ClipData clipData = dragEvent.getClipData();
            ContentPayloadBuilder builder;
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new PlatformPayloadBuilder(clipData, 3);
            } else {
                LegacyPayloadBuilder legacyBuilder = new LegacyPayloadBuilder();
                builder = legacyBuilder;
                legacyBuilder.clip = clipData;
                legacyBuilder.source = 3;
            }
            ViewCompat.performReceiveContent(textView, builder.build());
            return true;
        } finally {
            // Ends the batch even if receiving the content throws, so begin and end calls stay
            // balanced.
            textView.endBatchEdit();
        }
    }

    public static boolean handleDropOnView(DragEvent dragEvent, View view, Activity activity) {
        activity.requestDragAndDropPermissions(dragEvent);
        ClipData clipData = dragEvent.getClipData();
        ContentPayloadBuilder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new PlatformPayloadBuilder(clipData, 3);
        } else {
            LegacyPayloadBuilder legacyBuilder = new LegacyPayloadBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 3;
        }
        ViewCompat.performReceiveContent(view, builder.build());
        return true;
    }
}

/*
 * Static wrappers over RenderNode, Window and TextPaint calls. Each one forwards its arguments to
 * a single framework method and adds no logic of its own.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RenderNode;
import android.text.TextPaint;
import android.view.Window;

public abstract class RenderNodeCompat {
    public static void disableCompositingLayer(RenderNode node) {
        // Passing null as the paint leaves the compositing layer without a custom paint.
        node.setUseCompositingLayer(false, null);
    }

    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    public static RenderNode createEdgeEffectNode() {
        // The name passed to the RenderNode only labels the node for debugging.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void enableCompositingLayer(RenderNode node) {
        node.setUseCompositingLayer(true, null);
    }

    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static void setAlpha(RenderNode node, float f) {
        node.setAlpha(f);
    }

    public static void setRotationX(RenderNode node, float f) {
        node.setRotationX(f);
    }

    public static void setClipToOutlineCompat(RenderNode node, boolean bl) {
        node.setClipToOutline(bl);
    }

    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void setPositionCompat(RenderNode node, int size, int size1) {
        // The node's left and top edges are fixed at 0, so size becomes its width and size1 its
        // height.
        node.setPosition(0, 0, size, size1);
    }

    public static void setOutlineCompat(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }

    public static void setScaleY(RenderNode node, float f) {
        node.setScaleY(f);
    }

    public static void setScaleX(RenderNode node, float f) {
        node.setScaleX(f);
    }

    public static int previousTextRunCursor(TextPaint textPaint, CharSequence charSequence, int n, int n2) {
        // The context spans 0 to n and is treated as left-to-right, and n2 is the offset. Option 2
        // (Paint.CURSOR_BEFORE) returns the nearest valid cursor position before that offset.
        return textPaint.getTextRunCursor(charSequence, 0, n, false, n2, 2);
    }

    public static int nextTextRunCursor(TextPaint textPaint, CharSequence charSequence, int n, int n2) {
        // Option 0 (Paint.CURSOR_AFTER) returns the nearest valid cursor position after offset n2
        // within the same context.
        return textPaint.getTextRunCursor(charSequence, 0, n, false, n2, 0);
    }
}

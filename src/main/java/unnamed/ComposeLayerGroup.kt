/*
 * A view group that holds ViewLayer children but measures to zero, ignores layout and hides its
 * children from getChildCount except while drawing. dispatchDraw draws every child, but only if
 * some layer needs a redraw. While it does, isDispatchingDraw exposes the real child count.
 * drawLayer lets a layer draw through the inherited drawChild.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import com.norlemex.tv.R

open class ComposeLayerGroup(context: Context) : ViewGroup(context) {
    var isDispatchingDraw = false

    init {
        clipChildren = false
        setTag(R.id.hide_in_inspector_tag, true)
    }

    fun drawLayer(canvas: PaintContext, layer: ViewLayer, drawingTime: Long) {
        super.drawChild(CanvasConversions.toAndroidCanvas(canvas), layer, drawingTime)
    }

    public final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(0, 0)

    final override fun requestLayout() {}

    // children are drawn only when at least one layer asks for it
    public override fun dispatchDraw(canvas: Canvas) {
        // Uses super.getChildCount because the override returns 0 while isDispatchingDraw is
        // false.
        for (i in 0 until super.getChildCount()) {
            val childAt = getChildAt(i)
            if ((childAt as ViewLayer).needsRedraw) {
                isDispatchingDraw = true
                // The finally block clears the flag even if drawing throws, so getChildCount goes
                // back to reporting 0.
                try {
                    super.dispatchDraw(canvas)
                    return
                } finally {
                    isDispatchingDraw = false
                }
            }
        }
    }

    override fun getChildCount(): Int = if (isDispatchingDraw) super.getChildCount() else 0
}

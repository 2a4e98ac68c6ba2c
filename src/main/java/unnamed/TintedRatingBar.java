/*
 * RatingBar that runs a theme check and then lets DrawableHelper read its attributes. In onMeasure
 * it widens itself to fit one tile per star whenever the helper holds a sample bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.norlemex.tv.R;

public final class TintedRatingBar extends RatingBar {
    public final DrawableHelper drawableHelper;

    public TintedRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.ratingBarStyle);
        TintHelper.checkTheme(this, getContext());
        DrawableHelper drawableHelper = new DrawableHelper(this);
        this.drawableHelper = drawableHelper;
        drawableHelper.loadFromAttributes(attributeSet, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap bitmap = (Bitmap) this.drawableHelper.sampleTile;
        if (bitmap != null) {
            // The width request is tile width times star count, resolved against the parent's
            // spec, and the height keeps the value super computed. For example, a 24-pixel tile
            // and 5 stars ask for 120, which an AT_MOST 100 spec limits to 100 with the too-small
            // state bit.
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), widthMeasureSpec, 0), getMeasuredHeight());
        }
    }
}

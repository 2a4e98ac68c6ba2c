/*
 * Adds tick marks and their tint to a seek bar, on top of the progress bar helper.
 * loadFromAttributes reads the thumb, the tick mark drawable and the tick tint from the seek bar
 * style attributes. applyTickTint applies the tint to a mutated tick drawable, and drawTickMarks
 * draws the ticks. The hasTick flags record whether a tint was given, so applyTickTint changes
 * nothing until a tint list or mode has been read.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norlemex.tv.R;

public final class SeekBarTintHelper extends ProgressBarHelper {
    public Drawable tickMarkDrawable;
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;
    public boolean hasTickTintList = false;
    public boolean hasTickTintMode = false;
    public final TintedSeekBar seekBar;

    public SeekBarTintHelper(final TintedSeekBar view) {
        super(view);
        this.seekBar = view;
    }

    @Override
    public final void loadFromAttributes(AttributeSet set, int defStyleAttr) {
        // Both the superclass and the lookup below use R.attr.seekBarStyle as the default style
        // attribute.
        super.loadFromAttributes(set, R.attr.seekBarStyle);
        Context context = this.seekBar.getContext();
        int defStyleRes = R.attr.seekBarStyle;
        MatchResultHolder ta = MatchResultHolder.obtain(context, set, Styleables.SEEK_BAR, defStyleRes);
        ViewAttributes.saveAttributeData(seekBar, seekBar.getContext(), Styleables.SEEK_BAR, set, (TypedArray) ta.wrapped, R.attr.seekBarStyle);
        // A thumb read from index 0 replaces the current thumb only when one is given.
        Drawable drawable = ta.getDrawableIfKnown(0);
        if (drawable != null) {
            this.seekBar.setThumb(drawable);
        }

        Drawable tickMark = ta.getDrawable(1);
        // The old tick drawable loses its callback first, so once it is replaced it no longer
        // calls back into the seek bar.
        if (this.tickMarkDrawable != null) {
            this.tickMarkDrawable.setCallback((Drawable.Callback) null);
        }

        this.tickMarkDrawable = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(this.seekBar);
            // A new tick mark takes the seek bar's layout direction and drawable state
            // immediately.
            DrawableSupport.setLayoutDirection(tickMark, this.seekBar.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(this.seekBar.getDrawableState());
            }

            this.applyTickTint();
        }

        this.seekBar.invalidate();
        TypedArray a = (TypedArray) ta.wrapped;
        if (a.hasValue(3)) {
            this.tickTintMode = TintModes.parseTintMode(a.getInt(3, -1), this.tickTintMode);
            this.hasTickTintMode = true;
        }

        if (a.hasValue(2)) {
            this.tickTintList = ta.getColorStateList(2);
            this.hasTickTintList = true;
        }

        // The tint values are already copied into fields before recycle. The tint is applied a
        // second time here because it was read after the tick mark was set.
        ta.recycle();
        this.applyTickTint();
    }

    public final void applyTickTint() {
        if (this.tickMarkDrawable != null && (this.hasTickTintList || this.hasTickTintMode)) {
            // mutate gives the tick drawable its own state, so tinting it does not change other
            // drawables that share the same constant state.
            this.tickMarkDrawable = this.tickMarkDrawable.mutate();
            if (this.hasTickTintList) {
                DrawableTint.setTintList(this.tickMarkDrawable, this.tickTintList);
            }

            if (this.hasTickTintMode) {
                DrawableTint.setTintMode(this.tickMarkDrawable, this.tickTintMode);
            }

            // The state is set again after tinting, so a stateful tint shows the colour for the
            // seek bar's current state.
            if (this.tickMarkDrawable.isStateful()) {
                this.tickMarkDrawable.setState(this.seekBar.getDrawableState());
            }

        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMarkDrawable != null) {
            int count = this.seekBar.getMax();
            // Ticks are drawn only when max is above 1.
            if (count > 1) {
                int w = this.tickMarkDrawable.getIntrinsicWidth();
                int h = this.tickMarkDrawable.getIntrinsicHeight();
                // The half sizes centre the drawable on the origin. An intrinsic size of -1 gives
                // a 2-pixel box.
                int halfW = w >= 0 ? w / 2 : 1;
                int halfH = h >= 0 ? h / 2 : 1;
                this.tickMarkDrawable.setBounds(-halfW, -halfH, halfW, halfH);
                // Spacing splits the padded width into max gaps, so max + 1 ticks span it.
                // Example: a width of 220, padding of 10 on each side and max 4 give spacing 50,
                // with ticks at x = 10, 60, 110, 160 and 210, centred vertically.
                float spacing = (float) (this.seekBar.getWidth() - this.seekBar.getPaddingLeft() - this.seekBar.getPaddingRight()) / (float) count;
                int saveCount = canvas.save();
                canvas.translate((float) this.seekBar.getPaddingLeft(), (float) (this.seekBar.getHeight() / 2));

                for (int i = 0; i <= count; ++i) {
                    this.tickMarkDrawable.draw(canvas);
                    canvas.translate(spacing, 0.0F);
                }

                // Restores the canvas so the translations do not carry over into later drawing.
                canvas.restoreToCount(saveCount);
            }
        }
    }
}

/*
 * Brush that paints one fixed colour, held as a packed long and compared through
 * ColorValue.isSameColor.
 */
package unnamed;

import android.graphics.Shader;

    public final class SolidColor extends BrushHolder {
        public final long value;

        public SolidColor(long value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof SolidColor) && ColorValue.isSameColor(this.value, ((SolidColor) obj).value);
        }

        @Override
        public final int hashCode() {
            int unused = ColorValue.DEFAULT;
            return LongHashes.hashOf(this.value);
        }

        @Override // unnamed.BrushHolder
        public final void applyTo(float alpha, long size, PaintHolder paintHolder) {
            // Paint alpha resets to 1 because opacity is folded into the colour. Alpha 0.5 on a
            // colour with alpha 0.8 sets alpha 0.4, and alpha 1 keeps the colour unchanged.
            paintHolder.setAlpha(1.0f);
            long color = this.value;
            if (alpha != 1.0f) {
                color = ColorValue.copyWithAlpha(color, ColorValue.alphaOf(color) * alpha);
            }
            paintHolder.setColor(color);
            // Any shader left from an earlier brush is cleared so that the plain colour shows.
            if ((Shader) paintHolder.shader != null) {
                paintHolder.setShader(null);
            }
        }

        @Override
        public final String toString() {
            return "SolidColor(value=" + ColorValue.toString(this.value) + ')';
        }
    }

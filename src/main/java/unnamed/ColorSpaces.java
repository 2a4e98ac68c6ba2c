/*
 * Thin static wrappers over the platform color-space API: they build transfer parameters and an
 * RGB color space from raw values, and set the color space that BitmapFactory should decode into.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class ColorSpaces {
    public static ColorSpace.Rgb.TransferParameters createTransferParameters(double a, double b, double c, double d,
            double e, double f, double g) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }

    public static ColorSpace.Rgb createRgb(String name, float[] primaries, float[] whitePoint,
            ColorSpace.Rgb.TransferParameters parameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, parameters);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        // Mutates the given options object in place.
        options.inPreferredColorSpace = colorSpace;
    }
}

/*
 * Turns one input object into a decode result, with the path chosen by the type code given at
 * construction. Code 0 wraps a Bitmap in a BitmapDrawable. Code 1 copies a ByteBuffer into a
 * Buffer2 and returns it as an image source. Any other code passes a Drawable through, rasterizing
 * vector ones first at the context's width, height and scale. The data object must match the type
 * code, since each branch casts it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DrawableDecoder implements Decoder2 {
    public final int type;
    public final Object data;
    public final DecodeContext options;

    public DrawableDecoder(Object obj, DecodeContext decodeContext, int i) {
        this.type = i;
        this.data = obj;
        this.options = decodeContext;
    }

    @Override
    public final Object decode(Continuation continuation) {
        DecodeContext decodeContext = this.options;
        Object obj = this.data;
        switch (this.type) {
            case 0:
                return new DecodedDrawable(new BitmapDrawable(decodeContext.appContext.getResources(), (Bitmap) obj), false, 2);
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                Buffer2 buffer2;
                try {
                    // The finally block resets the ByteBuffer's position to 0 even if copying
                    // fails, so the caller's buffer can be read again from the start.
                    buffer2 = new Buffer2();
                    buffer2.write(byteBuffer);
                } finally {
                    ((Buffer) byteBuffer).position(0);
                }
                Context context = decodeContext.appContext;
                return new SourceResult(new BufferedImageSource(buffer2, null), null, 2);
            default:
                Drawable drawable = (Drawable) obj;
                Bitmap.Config config = BitmapConfigUtils.config;
                boolean z = (drawable instanceof VectorDrawable) || (drawable instanceof Drawable2);
                if (z) {
                    // Vector drawables are rasterized to a bitmap.
                    drawable = new BitmapDrawable(decodeContext.appContext.getResources(), ProfilePickerScreen.toBitmap(drawable, decodeContext.width, decodeContext.height, decodeContext.scale, decodeContext.sound));
                }
                // The second argument records whether the drawable was rasterized.
                return new DecodedDrawable(drawable, z, 2);
        }
    }
}

/*
 * Continuation frame for a suspended ImageLoader.execute call. Its fields hold the request,
 * source, target, decoder and bitmap across suspension points. On resumption it calls execute
 * again with itself.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapContinuation extends Continuation2 {
    public Object result;
    public int labelBits;
    public final ImageLoader owner;
    public ImageRequest request;
    public ImageSource source;
    public ImageTarget target;
    public ImageLoader decoder;
    public Bitmap bitmap;

    public BitmapContinuation(ImageLoader owner, Continuation2 continuation) {
        super((Continuation2) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows the usual Kotlin coroutine convention: it marks this frame
        // as resumed rather than new.
        labelBits |= Integer.MIN_VALUE;
        return ImageLoader.execute(owner, null, 0, this);
    }
}

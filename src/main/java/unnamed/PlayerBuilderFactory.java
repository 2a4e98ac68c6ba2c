/*
 * Provider that, on each get(), calls one of six static ExoPlayer.Builder methods with the stored
 * context, chosen by kind.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerBuilderFactory implements Provider {
    public final int kind;
    public final Context context;

    public PlayerBuilderFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.b(this.context);
            case 1:
                return ExoPlayer.Builder.e(this.context);
            case 2:
                return ExoPlayer.Builder.d(this.context);
            case 3:
                return ExoPlayer.Builder.u(this.context);
            case 4:
                return ExoPlayer.Builder.l(this.context);
            // Kind 5 and any value outside 0–4 land here. Nothing is cached, so each get() repeats
            // the call.
            default:
                return ExoPlayer.Builder.k(this.context);
        }
    }
}

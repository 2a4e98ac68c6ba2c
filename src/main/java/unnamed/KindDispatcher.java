/*
 * Each instance carries one fixed integer kind and implements many small media3 callback
 * interfaces. Every interface method either switches on that kind to pick one library call, or
 * forwards to a single call that ignores it. A caller must build the instance with the kind meant
 * for the interface it will be used as. Methods of the other interfaces still run, but they take
 * their default branch, and so does any kind missing from a method's cases.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;

import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.image.ImageDecoderException;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.session.CommandButton;
import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class KindDispatcher implements ExtractorsFactory, BitmapFactoryImageDecoder.BitmapDecoder, ValueFunction, CacheKeyFactory, TransferFunction, DebugViewProvider, ListenerSet.IterationFinishedEvent, Consumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, DefaultMediaNotificationProvider.NotificationIdProvider, TrackSelector.InvalidationListener {
    /**
     * Set once in the constructor and read by each switching method. No range check is made, so
     * any int is accepted.
     */
    public final int kind;

    public KindDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Casts the argument to a DRM event dispatcher: kind 16 reports keys removed, 17 keys loaded,
     * and every other kind keys restored. Any other argument type fails the cast with
     * ClassCastException.
     */
    @Override // androidx.media3.common.util.Consumer
    public void accept(Object newOutputMediaFormat) {
        int i = this.kind;
        DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) newOutputMediaFormat;
        switch (i) {
            case 16:
                dispatcher.drmKeysRemoved();
                break;
            case 17:
                dispatcher.drmKeysLoaded();
                break;
            default:
                dispatcher.drmKeysRestored();
                break;
        }
    }

    /**
     * Each kind maps to one conversion, and the input type must match it or the cast throws. Kinds
     * 23 and 25 turn TrackGroupArray into a Bundle and back, and 24 and the default do the same
     * for SelectionOverride. Kinds 10 and 12 produce two different Cue bundle forms, while 11
     * reads a Cue back.
     */
    @Override // unnamed.ValueFunction
    public Object convert(Object obj) {
        switch (this.kind) {
            case 5:
                return BundledExtractorsAdapter.a((Extractor) obj);
            case 9:
                return ((CommandButton) obj).toBundle();
            case 10:
                return ((Cue) obj).toSerializableBundle();
            case 11:
                return Cue.fromBundle((Bundle) obj);
            case 12:
                return ((Cue) obj).toBinderBasedBundle();
            case 13:
                return CuesWithTimingSubtitle.a((CuesWithTiming) obj);
            case 23:
                return ((TrackGroupArray) obj).toBundle();
            case 24:
                return ((DefaultTrackSelector.SelectionOverride) obj).toBundle();
            case 25:
                return TrackGroupArray.fromBundle((Bundle) obj);
            // Reached by every kind not listed above, including kinds meant for other interfaces.
            default:
                return DefaultTrackSelector.SelectionOverride.fromBundle((Bundle) obj);
        }
    }

    /**
     * Both branches strip the sign, transform the magnitude piecewise and restore the sign with
     * copySign, so negative inputs mirror positive ones and -0.0 stays -0.0.
     */
    @Override // unnamed.TransferFunction
    public double transferCurve(double d) {
        switch (this.kind) {
            // Kind 7 exactly undoes the default branch. Its threshold 0.0031308 is 0.04045 ×
            // 0.0773994, its linear part divides by that same factor, and its exponent 0.41667 =
            // 1/2.4 inverts the power step. Example: 1.0 gives (1 − 0.0521327) / 0.9478673 = 1.0.
            case 7:
                double d2 = d >= 0.0d ? d : -d;
                double divisor;
                if (d2 >= 0.0031308049535603718d) {
                    d2 = Math.pow(d2, 0.4166666666666667d) - 0.05213270142180095d;
                    divisor = 0.9478672985781991d;
                } else {
                    divisor = 0.07739938080495357d;
                }
                return Math.copySign(d2 / divisor, d);
            // Example: 0.02 is below 0.04045, so it becomes 0.02 × 0.0773994 ≈ 0.001548; 1.0
            // becomes (0.9478673 + 0.0521327)^2.4 = 1.0.
            default:
                double d3 = d >= 0.0d ? d : -d;
                if (d3 >= 0.04045d) {
                    d3 = Math.pow(0.9478672985781991d * d3 + 0.05213270142180095d, 2.4d);
                } else {
                    d3 = d3 * 0.07739938080495357d;
                }
                return Math.copySign(d3, d);
        }
    }

    /**
     * Ignores kind, so every instance gives the same key for a given DataSpec.
     */
    @Override // androidx.media3.datasource.cache.CacheKeyFactory
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeys.defaultKey(dataSpec);
    }

    /**
     * Kinds 0, 1 and 2 return the AC-3, AC-4 and ADTS extractor arrays; every other kind returns
     * the AMR one.
     */
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 0:
                return Ac3Extractor.a();
            case 1:
                return Ac4Extractor.a();
            case 2:
                return AdtsExtractor.a();
            default:
                return AmrExtractor.a();
        }
    }

    @Override // androidx.media3.exoplayer.image.BitmapFactoryImageDecoder.BitmapDecoder
    public Bitmap decode(byte[] bArr, int i) throws ImageDecoderException {
        return BitmapFactoryImageDecoder.Factory.a(i, bArr);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        int i = this.kind;
        return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, z);
    }

    /**
     * Kind 19 takes the first constructor lookup and every other kind the second; reflection
     * failures propagate as the declared checked exceptions.
     */
    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.kind) {
            case 19:
                return DefaultExtractorsFactory.a();
            default:
                return DefaultExtractorsFactory.b();
        }
    }

    @Override // androidx.media3.common.DebugViewProvider
    public final SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        return DebugSurfaces.create(i, i2);
    }

    /**
     * Kind 21 gets the id from the provider's static helper; any other kind uses the builder's
     * helper.
     */
    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public final int getNotificationId(MediaSession mediaSession) {
        switch (this.kind) {
            case 21:
                return DefaultMediaNotificationProvider.a(mediaSession);
            default:
                return DefaultMediaNotificationProvider.Builder.b(mediaSession);
        }
    }

    /**
     * Forwards to the analytics collector whatever the kind; the listener must be an
     * AnalyticsListener or the cast throws.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object listener, FlagSet flags) {
        DefaultAnalyticsCollector.n0((AnalyticsListener) listener, flags);
    }

    @Override
    public void onRendererCapabilitiesChanged(Renderer renderer) {
        InvalidationListenerDefaults.onRendererCapabilitiesChanged(this, renderer);
    }

    /**
     * Ignores kind and calls one static DownloadHelper method.
     */
    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public void onTrackSelectionsInvalidated() {
        DownloadHelper.b();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        int i = this.kind;
        return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        int i = this.kind;
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}

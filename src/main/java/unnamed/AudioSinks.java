/*
 * Provides fallback versions of optional AudioSink operations. Offload support is always reported
 * as the default unsupported value. Every setter and lifecycle hook ignores both the sink and its
 * argument, so calling these helpers changes no state.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import androidx.media3.common.Format;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.audio.AudioOffloadSupport;
import androidx.media3.exoplayer.audio.AudioSink;

public abstract class AudioSinks {
    /**
     * Returns the same constant for any sink or format, including null.
     */
    public static AudioOffloadSupport getOffloadSupport(AudioSink audioSink, Format format) {
        return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
    }

    public static void onDisabled(AudioSink audioSink) {
    }

    public static void setClock(AudioSink audioSink, Clock clock) {
    }

    public static void setAudioSessionId(AudioSink audioSink, int i) {
    }

    public static void setOffsetUs(AudioSink audioSink, long j) {
    }

    public static void setPlayerId(AudioSink audioSink, PlayerId playerId) {
    }

    public static void configureOutput(AudioSink audioSink, int i, int i2) {
    }

    public static void setPreferredDevice(AudioSink audioSink, AudioDeviceInfo audioDeviceInfo) {
    }
}

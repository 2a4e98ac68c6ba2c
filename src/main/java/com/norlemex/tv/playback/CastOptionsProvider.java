/*
 * Returns an Ff built for the Google Cast framework, naming its MediaIntentReceiver by class
 * string. getCastOptions first looks up a long run of resource ids through Vz0.j0 and hands them
 * in a fixed order to a cY constructor. It then builds an Ef for the receiver class and finally
 * the Ff itself, from literals, two empty lists and Ff's static fields.
 * getAdditionalSessionProviders returns null.
 */
package com.norlemex.tv.playback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.Ef;
import unnamed.Ff;
import unnamed.OA0;
import unnamed.Vz0;
import unnamed.aK;
import unnamed.cY;
import unnamed.kB0;
import unnamed.kz0;
import unnamed.rB0;

public final class CastOptionsProvider {
    public Ff getCastOptions(Context context) {
        // namespaces and additionalOptions get no elements before they are passed into Ff, so both
        // go in empty.
        ArrayList namespaces = new ArrayList<>();
        aK launchOptions = new aK();
        ArrayList additionalOptions = new ArrayList<>();
        OA0 defaultActions = cY.L;
        int[] defaultActionIndices = cY.M;
        // Every id is fetched by Vz0.j0 with a string key that matches the variable name; the
        // strings, not the variable names, are what the calls receive.
        int smallIconDrawableResId = Vz0.j0("smallIconDrawableResId");
        int stopLiveStreamDrawableResId = Vz0.j0("stopLiveStreamDrawableResId");
        int pauseDrawableResId = Vz0.j0("pauseDrawableResId");
        int playDrawableResId = Vz0.j0("playDrawableResId");
        int skipNextDrawableResId = Vz0.j0("skipNextDrawableResId");
        int skipPrevDrawableResId = Vz0.j0("skipPrevDrawableResId");
        int forwardDrawableResId = Vz0.j0("forwardDrawableResId");
        int forward10DrawableResId = Vz0.j0("forward10DrawableResId");
        int forward30DrawableResId = Vz0.j0("forward30DrawableResId");
        int rewindDrawableResId = Vz0.j0("rewindDrawableResId");
        int rewind10DrawableResId = Vz0.j0("rewind10DrawableResId");
        int rewind30DrawableResId = Vz0.j0("rewind30DrawableResId");
        int disconnectDrawableResId = Vz0.j0("disconnectDrawableResId");
        int notificationImageSizeDimenResId = Vz0.j0("notificationImageSizeDimenResId");
        int castingToDeviceStringResId = Vz0.j0("castingToDeviceStringResId");
        int stopLiveStreamStringResId = Vz0.j0("stopLiveStreamStringResId");
        int pauseStringResId = Vz0.j0("pauseStringResId");
        int playStringResId = Vz0.j0("playStringResId");
        int skipNextStringResId = Vz0.j0("skipNextStringResId");
        int skipPrevStringResId = Vz0.j0("skipPrevStringResId");
        int forwardStringResId = Vz0.j0("forwardStringResId");
        int forward10StringResId = Vz0.j0("forward10StringResId");
        int forward30StringResId = Vz0.j0("forward30StringResId");
        int rewindStringResId = Vz0.j0("rewindStringResId");
        int rewind10StringResId = Vz0.j0("rewind10StringResId");
        int rewind30StringResId = Vz0.j0("rewind30StringResId");
        int disconnectStringResId = Vz0.j0("disconnectStringResId");
        // All arguments are positional and most are int, so a swapped pair still compiles; the
        // order here has to match cY's parameter order slot for slot.
        new cY(defaultActions, defaultActionIndices, 10000L, null, smallIconDrawableResId, stopLiveStreamDrawableResId, pauseDrawableResId, playDrawableResId, skipNextDrawableResId, skipPrevDrawableResId, forwardDrawableResId, forward10DrawableResId, forward30DrawableResId, rewindDrawableResId, rewind10DrawableResId, rewind30DrawableResId, disconnectDrawableResId, notificationImageSizeDimenResId, castingToDeviceStringResId, stopLiveStreamStringResId, pauseStringResId, playStringResId, skipNextStringResId, skipPrevStringResId, forwardStringResId, forward10StringResId, forward30StringResId, rewindStringResId, rewind10StringResId, rewind30StringResId, disconnectStringResId, null, false, false);
        // The first argument names the Cast framework's MediaIntentReceiver class as a string; the
        // rest are null or false.
        Ef intentReceiverOptions = new Ef("com.google.android.gms.cast.framework.media.MediaIntentReceiver", null, null, null, false, false);
        // When Ff.v is null the method throws NullPointerException with this message and returns
        // no Ff.
        if (Ff.v == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }
        kB0 defaultOptions = Ff.t;
        rB0 defaultExtras = Ff.u;
        // Like cY, Ff takes its arguments by position; the double literal is the float 0.05f
        // widened to double, and "CC1AD845" is passed first.
        return new Ff("CC1AD845", namespaces, false, launchOptions, true, intentReceiverOptions, true, 0.05000000074505806d, false, false, false, additionalOptions, true, false, defaultOptions, defaultExtras);
    }

    public List<kz0> getAdditionalSessionProviders(Context context) {
        // Returns null rather than an empty list, for every context.
        return null;
    }
}

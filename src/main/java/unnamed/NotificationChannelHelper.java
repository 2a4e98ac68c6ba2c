/*
 * Wraps NotificationChannel's constructor and many of its getters and setters in static methods
 * that pass the arguments straight through and return the platform's result unchanged. No state is
 * kept here. Every method acts only on the channel it is given, so changes are visible through
 * that same instance. Nothing is checked first, so a null channel fails inside the call itself.
 * After a channel is registered with the NotificationManager, Android ignores later changes to
 * most settings, such as sound, lights and vibration, so these setters matter only before
 * registration.
 */
package unnamed;

import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;

public abstract class NotificationChannelHelper {
    /**
     * NotificationChannel exists only from API level 26, so callers on older platforms must not
     * reach this method.
     */
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static String getId(NotificationChannel notificationChannel) {
        return notificationChannel.getId();
    }

    public static CharSequence getName(NotificationChannel notificationChannel) {
        return notificationChannel.getName();
    }

    public static String getDescription(NotificationChannel notificationChannel) {
        return notificationChannel.getDescription();
    }

    public static String getGroup(NotificationChannel notificationChannel) {
        return notificationChannel.getGroup();
    }

    public static void setGroup(NotificationChannel notificationChannel, String str) {
        notificationChannel.setGroup(str);
    }

    public static void setDescription(NotificationChannel notificationChannel, String str) {
        notificationChannel.setDescription(str);
    }

    public static int getImportance(NotificationChannel notificationChannel) {
        return notificationChannel.getImportance();
    }

    public static void setSound(NotificationChannel notificationChannel, Uri uri, AudioAttributes audioAttributes) {
        notificationChannel.setSound(uri, audioAttributes);
    }

    public static Uri getSound(NotificationChannel notificationChannel) {
        return notificationChannel.getSound();
    }

    public static AudioAttributes getAudioAttributes(NotificationChannel notificationChannel) {
        return notificationChannel.getAudioAttributes();
    }

    public static void enableLights(NotificationChannel notificationChannel, boolean z) {
        notificationChannel.enableLights(z);
    }

    public static boolean shouldShowLights(NotificationChannel notificationChannel) {
        return notificationChannel.shouldShowLights();
    }

    /**
     * The color is an ARGB int and has an effect only when lights are enabled on the channel.
     */
    public static void setLightColor(NotificationChannel notificationChannel, int i) {
        notificationChannel.setLightColor(i);
    }

    public static int getLightColor(NotificationChannel notificationChannel) {
        return notificationChannel.getLightColor();
    }

    public static void enableVibration(NotificationChannel notificationChannel, boolean z) {
        notificationChannel.enableVibration(z);
    }

    public static boolean shouldVibrate(NotificationChannel notificationChannel) {
        return notificationChannel.shouldVibrate();
    }

    public static void setVibrationPattern(NotificationChannel notificationChannel, long[] jArr) {
        notificationChannel.setVibrationPattern(jArr);
    }

    public static long[] getVibrationPattern(NotificationChannel notificationChannel) {
        return notificationChannel.getVibrationPattern();
    }

    /**
     * Lockscreen visibility and do-not-disturb bypass are only read here; no setter for either is
     * wrapped.
     */
    public static int getLockscreenVisibility(NotificationChannel notificationChannel) {
        return notificationChannel.getLockscreenVisibility();
    }

    public static void setShowBadge(NotificationChannel notificationChannel, boolean z) {
        notificationChannel.setShowBadge(z);
    }

    public static boolean canShowBadge(NotificationChannel notificationChannel) {
        return notificationChannel.canShowBadge();
    }

    public static boolean canBypassDnd(NotificationChannel notificationChannel) {
        return notificationChannel.canBypassDnd();
    }
}

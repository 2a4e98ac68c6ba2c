// Stand-in for the Google Cast framework (not the library): its media options under the shrunk
// name that CastOptionsProvider calls: the media intent receiver's class name and the notification.
package unnamed;

public final class Ef {
    public final String mediaIntentReceiverClassName;
    public final cY notificationOptions;

    public Ef(String mediaIntentReceiverClassName, String expandedControllerActivityClassName, Object imagePicker,
              cY notificationOptions, boolean disableRemoteControlNotification, boolean mediaSessionEnabled) {
        this.mediaIntentReceiverClassName = mediaIntentReceiverClassName;
        this.notificationOptions = notificationOptions;
    }
}

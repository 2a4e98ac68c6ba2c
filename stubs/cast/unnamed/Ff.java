// Stand-in for the Google Cast framework (not the library): its CastOptions under the shrunk name
// that CastOptionsProvider calls, with the argument order of that call.
package unnamed;

import com.google.android.gms.cast.framework.CastOptions;
import java.util.List;

public final class Ff extends CastOptions {
    public static final kB0 t = new kB0();
    public static final rB0 u = new rB0();
    public static final Object v = new Object();
    public final List<String> supportedNamespaces;
    public final aK launchOptions;
    public final Ef castMediaOptions;

    public Ff(String receiverApplicationId, List<String> supportedNamespaces, boolean stopReceiverApplicationWhenEndingSession,
              aK launchOptions, boolean resumeSavedSession, Ef castMediaOptions, boolean enableReconnectionService,
              double volumeDelta, boolean a, boolean b, boolean c, List<?> additionalOptions, boolean d, boolean e,
              kB0 defaultOptions, rB0 defaultExtras) {
        super(receiverApplicationId, stopReceiverApplicationWhenEndingSession, volumeDelta);
        this.supportedNamespaces = supportedNamespaces;
        this.launchOptions = launchOptions;
        this.castMediaOptions = castMediaOptions;
    }
}

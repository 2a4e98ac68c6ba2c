/*
 * Publishes this device as a TCP service through Android's NsdManager and withdraws it again. The
 * static registration field is the shared state: register stores the listener before calling
 * registerService and clears it if that call throws, and unregister clears it before calling
 * unregisterService. Only one listener is stored at a time, so register must come before
 * unregister.
 */
package unnamed;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

// Advertises this device on the local network over NSD
public final class RemoteDiscovery {

    public static final int $stable = 8;

    private static final String TAG = "RemoteDiscovery";

    private static NsdManager.RegistrationListener registration;

    public static final RemoteDiscovery INSTANCE = new RemoteDiscovery();

    public static void register(Context context, int port) {
        // A non-positive port or an already stored listener ends the call early, so repeated
        // starts do not register twice.
        if (port <= 0 || registration != null) return;
        // "servicediscovery" is the value of Context.NSD_SERVICE; if the service is missing or of
        // another type, registration is skipped silently.
        Object systemService = context.getSystemService("servicediscovery");
        NsdManager manager = systemService instanceof NsdManager ? (NsdManager) systemService : null;
        if (manager == null) return;
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName("Example Player (" + Build.MODEL + ")");
        info.setServiceType("_norlemex._tcp.");
        info.setPort(port);
        RegistrationHandler listener = new RegistrationHandler();
        // The listener is stored before the call and cleared below if registerService throws,
        // which lets a later register try again.
        registration = listener;
        Object outcome;
        try {
            // Protocol 1 is NsdManager.PROTOCOL_DNS_SD.
            manager.registerService(info, 1, listener);
            outcome = Unit.INSTANCE;
        } catch (Throwable thr) {
            outcome = ResultKt.createFailure(thr);
        }
        Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (error != null) {
            error.getMessage();
            registration = null;
        }
    }

    /** The registration's outcome is not used: a failed one is tried again on the next start. */
    private static final class RegistrationHandler implements NsdManager.RegistrationListener {
        @Override
        public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        }

        @Override
        public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        }

        @Override
        public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        }

        @Override
        public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
        }
    }

    public static void unregister(Context context) {
        NsdManager.RegistrationListener reg = registration;
        if (reg == null) return;
        // The field is cleared before the service lookup, so a later register can run even if the
        // manager is missing or unregistration throws.
        registration = null;
        Object systemService = context.getSystemService("servicediscovery");
        NsdManager manager = systemService instanceof NsdManager ? (NsdManager) systemService : null;
        if (manager == null) return;
        try {
            manager.unregisterService(reg);
        } catch (Throwable th) {
            // unregistration failures are ignored
        }
    }
}

/*
 * Binds to the Cast device controller in Google Play services. It supplies the service descriptor
 * and start action the base client binds with, sets a minimum Play services version and reports
 * the API features. It also wraps the binder it is handed in a proxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CastServiceClient extends com.google.android.gms.common.internal.a {
    public CastServiceClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, i, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives no interface.
        if (binder == null) {
            return null;
        }
        // A local interface that is already a proxy is reused; anything else gets a new proxy over
        // the binder for the same descriptor.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
        return localInterface instanceof CastServiceProxy ? (CastServiceProxy) localInterface : new CastServiceProxy(binder, "com.google.android.gms.cast.internal.ICastService", 2);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return AbstractContextElement.FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }
}

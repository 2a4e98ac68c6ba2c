/*
 * Sends binder calls that create remote objects and return them as CastRemoteInterface. Each
 * method fills a parcel with the wrapper interface, a fixed module name string and its arguments,
 * then sends it under its own transaction code. It reads one strong binder from the reply,
 * converts it through ParcelData.fromBinder and recycles the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CastContextProxy extends BinderProxy {
    public final CastRemoteInterface newCastContext(ParcelData wrapper, int i) throws RemoteException {
        Parcel data = obtainParcel();
        // The order and types of the writes must match what the remote side reads for this code;
        // reordering them breaks the call.
        ParcelWriter.writeInterface(data, wrapper);
        data.writeString("com.google.android.gms.cast.framework.dynamite");
        data.writeInt(i);
        // The transaction code chooses the remote operation: 2 here, 8, 4 and 7 in the other
        // methods.
        Parcel reply = transactAndRead(data, 2);
        CastRemoteInterface result = ParcelData.fromBinder(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it, because a recycled
        // parcel must not be read.
        reply.recycle();
        return result;
    }

    public final CastRemoteInterface newCastContextWithListener(ParcelData wrapper, int i, ParcelData listener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelWriter.writeInterface(data, wrapper);
        data.writeString("com.google.android.gms.cast.framework.dynamite");
        data.writeInt(i);
        // The listener is written last, after the int, which is the only layout difference from
        // the code-2 call.
        ParcelWriter.writeInterface(data, listener);
        Parcel reply = transactAndRead(data, 8);
        CastRemoteInterface result = ParcelData.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final CastRemoteInterface newCastSession(ParcelData wrapper, int i) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelWriter.writeInterface(data, wrapper);
        data.writeString("com.google.android.gms.cast.framework.dynamite");
        data.writeInt(i);
        Parcel reply = transactAndRead(data, 4);
        CastRemoteInterface result = ParcelData.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final CastRemoteInterface newCastOptions(ParcelData wrapper, boolean flag, long value) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelWriter.writeInterface(data, wrapper);
        data.writeString("com.google.android.gms.cast.framework.dynamite");
        // The boolean is sent as the int 1 or 0, followed by the long.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(value);
        Parcel reply = transactAndRead(data, 7);
        CastRemoteInterface result = ParcelData.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Passes the binder, the descriptor string and the int unchanged to the base proxy.
     */
    public CastContextProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

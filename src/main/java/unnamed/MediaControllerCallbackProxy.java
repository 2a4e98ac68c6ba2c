/*
 * Binder proxy that forwards playback state changes to a remote media controller callback.
 * onPlaybackStateChanged writes the interface token and the state into a pooled Parcel. It sends
 * the parcel as a one-way transaction on remote, which must be set before any call.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.PlaybackStateCompat;

public final class MediaControllerCallbackProxy
    implements RemoteMediaControllerCallback {
    public IBinder remote;

    @Override
    public IBinder asBinder()
    {
        return this.remote;
    }

    @Override
    public void onPlaybackStateChanged(
        PlaybackStateCompat playbackStateCompat)
        throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(
                "android.support.v4.media.session.IMediaControllerCallback");
            Helpers.writeToParcel(_data, playbackStateCompat);
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does not
            // wait for the remote side.
            remote.transact(/* code */ 3, _data, null, /* flags */ 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            _data.recycle();
        }
    }
}

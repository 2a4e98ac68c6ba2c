// Stand-in for Google Play services (not the library): a request's result that comes later, handed
// to its callback on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult<R> {
    private R result;
    private ResultCallback<? super R> callback;

    public synchronized void setResultCallback(ResultCallback<? super R> callback) {
        this.callback = callback;
        if (result != null) deliver();
    }

    /** The stand-in's side: the result is known. */
    public synchronized void complete(R result) {
        this.result = result;
        if (callback != null) deliver();
    }

    private void deliver() {
        ResultCallback<? super R> cb = callback;
        R r = result;
        callback = null;
        new Handler(Looper.getMainLooper()).post(() -> cb.onResult(r));
    }
}

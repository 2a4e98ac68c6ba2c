// Stand-in for Google Play services (not the library): what hears a request's result.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}

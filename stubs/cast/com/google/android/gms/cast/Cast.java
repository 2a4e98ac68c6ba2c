// Stand-in for the Google Cast framework (not the library): the device listener.
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {
    }

    public abstract static class Listener {
        public void onVolumeChanged() {
        }
    }
}

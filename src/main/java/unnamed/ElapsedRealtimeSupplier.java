package unnamed;

import android.os.SystemClock;

/**
 * A provider for elapsed real-time in milliseconds.
 */
public final class ElapsedRealtimeSupplier extends iB implements WA {
  public static final ElapsedRealtimeSupplier INSTANCE = new ElapsedRealtimeSupplier(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);
  @Override public final Object a() {
        return SystemClock.elapsedRealtime();
    }

  public ElapsedRealtimeSupplier(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }
}

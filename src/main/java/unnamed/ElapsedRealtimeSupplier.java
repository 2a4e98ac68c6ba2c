/*
 * Wraps SystemClock.elapsedRealtime as a Kotlin zero-argument function, so any caller that needs a
 * Function0 clock can share INSTANCE; each invoke returns a fresh boxed Long reading.
 */
package unnamed;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A provider for elapsed real-time in milliseconds.
 */
public final class ElapsedRealtimeSupplier extends FunctionReferenceImpl implements Function0 {
  /**
   * The arguments give Kotlin's function-reference metadata: arity 0, owner SystemClock, and the
   * method's name and JVM signature.
   */
  public static final ElapsedRealtimeSupplier INSTANCE = new ElapsedRealtimeSupplier(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);
  @Override public final Object invoke() {
        return SystemClock.elapsedRealtime();
    }

  public ElapsedRealtimeSupplier(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }
}

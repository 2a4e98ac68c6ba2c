/*
 * Android Service that feeds its own callbacks into a lifecycle registry so observers can follow
 * it: creation sends ON_CREATE, binding and starting send ON_START, and destruction sends ON_STOP
 * then ON_DESTROY. getLifecycle returns the registry kept by the holder.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class LifecycleService extends Service implements PrinterFactory {
   public final MatchResultHolder lifecycleRegistry = new MatchResultHolder(this);

   @Override
   public final LifecycleSource getLifecycle() {
      return (MainScreenHelpers)this.lifecycleRegistry.registry;
   }

   @Override
   public final IBinder onBind(Intent intent) {
      // Binding only records a start event and returns null, so clients get no binder.
      LifecycleEvent event = LifecycleEvent.ON_START;
      MatchResultHolder holder = this.lifecycleRegistry;
      holder.handleEvent(event);
      return null;
   }

   @Override
   public void onCreate() {
      // The event is sent before super.onCreate runs.
      LifecycleEvent event = LifecycleEvent.ON_CREATE;
      MatchResultHolder holder = this.lifecycleRegistry;
      holder.handleEvent(event);
      super.onCreate();
   }

   @Override
   public void onDestroy() {
      // ON_STOP goes out before ON_DESTROY, so observers pass through the stopped state before
      // destruction, and both precede super.onDestroy.
      LifecycleEvent event = LifecycleEvent.ON_STOP;
      MatchResultHolder holder = this.lifecycleRegistry;
      holder.handleEvent(event);
      holder.handleEvent(LifecycleEvent.ON_DESTROY);
      super.onDestroy();
   }

   @Override
   public final void onStart(Intent intent, int startId) {
      // Starting sends ON_START before the platform's own start handling.
      LifecycleEvent event = LifecycleEvent.ON_START;
      MatchResultHolder holder = this.lifecycleRegistry;
      holder.handleEvent(event);
      super.onStart(intent, startId);
   }
}

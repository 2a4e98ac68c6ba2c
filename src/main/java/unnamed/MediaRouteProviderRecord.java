/*
 * Record for one media route provider, holding its descriptor, an enabled flag, the descriptor's
 * component holder, a growable route list and a callback that is assigned later.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayList;

public final class MediaRouteProviderRecord {
   public RouteCallback callback;
   public final ProviderDescriptor info;
   public final boolean enabled;
   public final TypedHolder component;
   public final ArrayList routes = new ArrayList();

   public MediaRouteProviderRecord(ProviderDescriptor info, boolean enabled) {
      this.info = info;
      this.component = info.component;
      this.enabled = enabled;
   }

   @Override
   public final String toString() {
      // Only the package name of the component appears in the text form.
      return "MediaRouter.RouteProviderInfo{ packageName=" + ((ComponentName)this.component.value).getPackageName() + " }";
   }
}

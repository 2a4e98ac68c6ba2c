/*
 * Bridges an Android ActionProvider to a menu item: action-view creation is forwarded to the
 * provider, and each visibility change from the provider marks the attached item's menu invalid
 * and has it update visibility.
 */
package unnamed;

import android.view.ActionProvider;
import android.view.View;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
   public final ActionProvider provider;
   public final ProviderCallback callback;
   /**
    * Set after construction; while it is null, visibility changes are ignored.
    */
   public TypedHolder listener;

   public ActionProviderVisibilityListener(ProviderCallback callback, ActionProvider provider) {
      this.callback = callback;
      this.provider = provider;
   }

   public final View onCreateActionView(ActionItem item) {
      return this.provider.onCreateActionView(item);
   }

   @Override
   public final void onActionProviderVisibilityChanged(boolean visible) {
      TypedHolder holder = this.listener;
      if (holder != null) {
         ActionMenu menu = ((ActionItem)holder.value).menu;
         menu.invalidated = true;
         menu.updateVisibility(true);
      }

   }
}

/*
 * Runnable that acts on a Toolbar according to its action code. Code 0 collapses the action view
 * of the expanded menu item, if there is one.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTask implements Runnable {
    public final int action;
    public final Toolbar toolbar;

    public ToolbarTask(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // When the holder or its expanded item is null, case 0 does nothing.
                ExpandedItemHolder holder = this.toolbar.O;
                MenuItemEntry menuItem = null;
                if (holder != null) {
                    menuItem = holder.expandedItem;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
            default:
                // Every action code other than 0 falls through to this call.
                this.toolbar.n();
                return;
        }
    }
}

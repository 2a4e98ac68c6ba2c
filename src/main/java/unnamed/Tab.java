/*
 * An abstract tab entry whose subclasses supply its label, icon, custom view and selection
 * behavior; the class itself holds only a free-form tag and a selected flag.
 */
package unnamed;

import android.view.View;

public abstract class Tab {
    public Object tag;

    /**
     * Nothing in this class reads it; whether isSelected reports it is up to subclasses.
     */
    public boolean selected;

    public abstract View getCustomView();

    public abstract DrawScope getTabLayout();

    public abstract CharSequence getContentDescription();

    public abstract TabIcon getIcon();

    public abstract CharSequence getText();

    public abstract boolean isSelected();

    public abstract void reset();

    public abstract void select();

    public abstract void setContentDescription(CharSequence charSequence);

    public abstract void setCustomView(View view);

    public abstract void setIconRes(int i);

    public abstract void setSelectedState(boolean z);

    public abstract void setText(CharSequence charSequence);

    public abstract void setTitleRes(int i);
}

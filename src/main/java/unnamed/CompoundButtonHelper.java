/*
 * Has two roles that share the same fields, and the constructor picks the role. Built with a
 * TextView, it loads the button drawable and tint from XML attributes and reapplies a stored tint
 * to the button or check-mark drawable. In that role savedState holds the ColorStateList, registry
 * holds the PorterDuff.Mode, and hasTint and hasTintMode say which of them is set. Built with no
 * arguments, view holds a LinkedEntryMap of state providers keyed by name, savedState holds a
 * restored Bundle, registry holds a RecreatorHelper, and saveAllowed controls whether a recreator
 * may still be registered.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class CompoundButtonHelper {

    /**
     * Each method casts this to the type its role needs: a LinkedEntryMap of providers, or the
     * TextView given to the constructor.
     */
    public final Object view;

    public Parcelable savedState;

    public Object registry;

    public boolean hasTint;

    public boolean hasTintMode;

    public boolean saveAllowed;

    public CompoundButtonHelper() {
        this.view = new LinkedEntryMap();
        this.saveAllowed = true;
    }

    /**
     * Does nothing when the button has no drawable or neither tint flag is set. The drawable is
     * mutated first so the tint does not spread to drawables that share its constant state. A
     * stateful drawable is given the button's current drawable state so the tint shows the right
     * colour at once. The result is then set back on the button.
     */
    public final void applyButtonTint() {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Drawable buttonDrawable = ButtonDrawables.getButtonDrawable(compoundButton);
        if (buttonDrawable == null || (!this.hasTint && !this.hasTintMode)) {
            return;
        }
        Drawable mutate = buttonDrawable.mutate();
        if (this.hasTint) {
            DrawableTint.setTintList(mutate, (ColorStateList) this.savedState);
        }
        if (this.hasTintMode) {
            DrawableTint.setTintMode(mutate, (PorterDuff.Mode) this.registry);
        }
        if (mutate.isStateful()) {
            mutate.setState(compoundButton.getDrawableState());
        }
        compoundButton.setButtonDrawable(mutate);
    }

    /**
     * Same steps as applyButtonTint, applied to the check-mark drawable of a CheckMarkView.
     */
    public final void applyCheckMarkTint() {
        CheckMarkView checkMarkView = (CheckMarkView) this.view;
        Drawable checkMarkDrawable = checkMarkView.getCheckMarkDrawable();
        if (checkMarkDrawable == null || (!this.hasTint && !this.hasTintMode)) {
            return;
        }
        Drawable mutate = checkMarkDrawable.mutate();
        if (this.hasTint) {
            DrawableTint.setTintList(mutate, (ColorStateList) this.savedState);
        }
        if (this.hasTintMode) {
            DrawableTint.setTintMode(mutate, (PorterDuff.Mode) this.registry);
        }
        if (mutate.isStateful()) {
            mutate.setState(checkMarkView.getDrawableState());
        }
        checkMarkView.setCheckMarkDrawable(mutate);
    }

    /**
     * Throws unless hasTintMode is set, and returns null when no bundle is held. Otherwise it
     * returns the sub-bundle stored under the key and removes it, so a second call for the same
     * key gets null. When the last key is taken, the whole bundle becomes null.
     */
    public final Bundle consumeRestoredStateForKey(String str) {
        if (!this.hasTintMode) {
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
        }
        Bundle bundle = (Bundle) this.savedState;
        if (bundle != null) {
            Bundle bundle2 = bundle.getBundle(str);
            Bundle bundle3 = (Bundle) this.savedState;
            if (bundle3 != null) {
                bundle3.remove(str);
            }
            Bundle bundle4 = (Bundle) this.savedState;
            if (bundle4 == null || bundle4.isEmpty()) {
                this.savedState = null;
            }
            return bundle2;
        }
        return null;
    }

    /**
     * Reads indices 0 to 3 of CompoundButtonStyleable.attrs. The holder is recycled in finally,
     * even when a drawable load throws.
     */
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        CompoundButton compoundButton = (CompoundButton) this.view;
        MatchResultHolder obtainStyledAttributes = MatchResultHolder.obtain(compoundButton.getContext(), attrs, CompoundButtonStyleable.attrs, defStyleAttr);
        TypedArray typedArray = (TypedArray) obtainStyledAttributes.typedArray;
        ViewAttributes.saveAttributeData(compoundButton, compoundButton.getContext(), CompoundButtonStyleable.attrs, attrs, (TypedArray) obtainStyledAttributes.typedArray, defStyleAttr);
        try {
            // Fall back to the second drawable attribute when the first is missing or can't be loaded.
            boolean buttonDrawableLoaded = false;
            if (typedArray.hasValue(1)) {
                int resourceId = typedArray.getResourceId(1, 0);
                if (resourceId != 0) {
                    try {
                        // A missing resource at index 1 is swallowed so the index 0 fallback can
                        // run. A missing resource at index 0 is not caught and propagates.
                        compoundButton.setButtonDrawable(DrawableResources.loadDrawable(compoundButton.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException unused) {
                    }
                }
            }
            if (!buttonDrawableLoaded && typedArray.hasValue(0)) {
                int resourceId2 = typedArray.getResourceId(0, 0);
                if (resourceId2 != 0) {
                    compoundButton.setButtonDrawable(DrawableResources.loadDrawable(compoundButton.getContext(), resourceId2));
                }
            }
            if (typedArray.hasValue(2)) {
                ButtonTint.setButtonTintList(compoundButton, obtainStyledAttributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // hasValue has already passed, so -1 is only getInt's fallback. TintModeParser
                // maps the raw int, with null as its default.
                ButtonTint.setButtonTintMode(compoundButton, TintModeParser.parse(typedArray.getInt(3, -1), null));
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Adds a new key at the tail of the doubly linked list, which keeps registration order. An
     * existing key keeps its entry. The call throws only if that entry's value is non-null, so a
     * key mapped to null is neither replaced nor rejected.
     */
    public final void registerSavedStateProvider(String key, StateProvider provider) {
        LinkedEntryMap providers = (LinkedEntryMap) this.view;
        LinkedEntry existing = providers.getEntry(key);
        Object previous;
        if (existing != null) {
            previous = existing.value;
        } else {
            LinkedEntry entry = new LinkedEntry(key, provider);
            providers.size++;
            LinkedEntry tail = providers.tail;
            if (tail == null) {
                providers.head = entry;
                providers.tail = entry;
            } else {
                tail.next = entry;
                entry.previous = tail;
                providers.tail = entry;
            }
            previous = null;
        }
        if (previous != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
    }

    /**
     * Throws once saveAllowed is false. The RecreatorHelper is created on the first call. The
     * class name is added only after the no-argument constructor lookup succeeds, and a missing
     * constructor is rethrown as IllegalArgumentException.
     */
    public final void registerRecreator() {
        if (!this.saveAllowed) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        if (((RecreatorHelper) this.registry) == null) {
            this.registry = new RecreatorHelper(this);
        }
        try {
            Recreatable.class.getDeclaredConstructor(new Class[0]);
            RecreatorHelper recreatorHelper = (RecreatorHelper) this.registry;
            if (recreatorHelper != null) {
                recreatorHelper.classes.add(Recreatable.class.getName());
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + Recreatable.class.getSimpleName() + " must have default constructor in order to be automatically recreated", e);
        }
    }

    /**
     * Tint role: no tint stored and both flags off. saveAllowed keeps its default of false, so
     * registerRecreator throws on helpers built this way.
     */
    public CompoundButtonHelper(TextView view) {
        this.savedState = null;
        this.registry = null;
        this.hasTint = false;
        this.hasTintMode = false;
        this.view = view;
    }
}

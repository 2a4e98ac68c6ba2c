/*
 * Stores the arguments of one ProfileActions call and replays it when invoked with a Composer. The
 * navigator, selection flag, select, delete and edit callbacks, profile and modifier are passed
 * through unchanged. The integer argument is only type-checked.
 */
package unnamed;

import com.norlemex.tv.catalog.Profile;

public final class ProfileActionLambda implements Function2 {
    public final Scope2 navigator;
    public final boolean isSelected;
    public final ValueChangeHandler onSelect;
    public final Callback onDelete;
    public final Profile profile;
    public final Callback onEdit;
    public final CoroutineContext2 modifier;
    public final int changedFlags;

    public ProfileActionLambda(Scope2 navigator, boolean isSelected, ValueChangeHandler onSelect, Callback onDelete, Profile profile, Callback onEdit, CoroutineContext2 modifier, int changedFlags) {
        this.navigator = navigator;
        this.isSelected = isSelected;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.profile = profile;
        this.onEdit = onEdit;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored flags is forced on before conversion, so stored flags 4 become 5.
        int updatedChangedFlags = ChannelKt.updateChangedFlags(this.changedFlags | 1);
        Callback onEdit = this.onEdit;
        CoroutineContext2 modifier = this.modifier;
        ChannelKt.ProfileActions(navigator, isSelected, onSelect, onDelete, profile, onEdit, modifier, composer2, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Wraps a profile-submission step as a Callback. The constructor captures everything that
 * ProfilePickerScreen.submitProfileStep needs, and run passes it on unchanged and returns
 * Unit.INSTANCE. The variant code is stored but leads to the same call in every case.
 */
package unnamed;

import com.norlemex.tv.catalog.Profile;

public final class ProducerTask implements Callback {
    public final int variant;
    public final boolean flag;
    public final Callback callback;
    public final ProfileStore profileStore;
    public final Profile profile;
    public final StateHolder stateHolder;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final Cache primaryCache;
    public final Cache secondaryCache;
    public final MutableState extraState;
    public final ProfileRepository profileRepository;

    /**
     * Arguments are stored exactly as given and forwarded in the same order in run, so the two
     * MutableState arguments and the two Cache arguments must stay in their positions.
     */
    public ProducerTask(boolean z, Callback callback, ProfileStore profileStore, Profile profile, StateHolder stateHolder, MutableState mutableState, MutableState mutableState2, Cache cache, Cache cache2, MutableState mutableState3, ProfileRepository profileRepository, int variant) {
        this.variant = variant;
        this.flag = z;
        this.callback = callback;
        this.profileStore = profileStore;
        this.profile = profile;
        this.stateHolder = stateHolder;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.primaryCache = cache;
        this.secondaryCache = cache2;
        this.extraState = mutableState3;
        this.profileRepository = profileRepository;
    }

    @Override
    public final Object run() {
        // Both branches make the identical call, so any variant value behaves the same way.
        switch (this.variant) {
            case 0:
                ProfilePickerScreen.submitProfileStep(this.flag, this.callback, this.profileStore, this.profile, this.stateHolder, this.primaryState, this.secondaryState, this.primaryCache, this.secondaryCache, this.extraState, this.profileRepository);
                return Unit.INSTANCE;
            default:
                ProfilePickerScreen.submitProfileStep(this.flag, this.callback, this.profileStore, this.profile, this.stateHolder, this.primaryState, this.secondaryState, this.primaryCache, this.secondaryCache, this.extraState, this.profileRepository);
                return Unit.INSTANCE;
        }
    }
}

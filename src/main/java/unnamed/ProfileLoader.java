package unnamed;

import com.norlemex.tv.catalog.Profile;

public final class ProfileLoader extends Continuation2 {
    public ProfileRepository owner;
    public Profile profile;
    public Object result;
    public int label;
    public final ProfileRepository this$0;

    public ProfileLoader(ProfileRepository profileDao, Continuation2 continuation) {
        super(continuation);
        this.this$0 = profileDao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.removeProfile(null, this);
    }
}

/*
 * The continuation object for the suspending ProfileRepository.removeProfile call, holding its
 * locals and resume point between suspensions.
 */
package unnamed;

import com.norlemex.tv.catalog.Profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoader extends ContinuationImpl {
    public ProfileRepository owner;
    public Profile profile;
    public Object result;
    public int label;
    public final ProfileRepository this$0;

    public ProfileLoader(ProfileRepository profileDao, Continuation continuation) {
        super(continuation);
        this.this$0 = profileDao;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells removeProfile that it is resuming this continuation rather
        // than being called fresh. The remaining bits of label mark where to continue.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.removeProfile(null, this);
    }
}

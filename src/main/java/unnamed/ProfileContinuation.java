/*
 * Keeps the suspended state of ProfileRepository.updateProfile. The fields L$0 and L$1 carry a
 * repository and a Profile across suspension, and label records where execution resumes.
 */
package unnamed;

import com.norlemex.tv.catalog.Profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {
    public ProfileRepository L$0;
    public Profile L$1;
    public int label;
    public Object result;
    public final ProfileRepository this$0;

    public ProfileContinuation(ProfileRepository repository, Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The high bit is set on label before re-entering updateProfile with this continuation.
        // The first argument is passed as null on this path.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateProfile(null, this);
    }
}

/*
 * Declares attachment, readiness and emptiness checks, a float measure, and a suspending
 * measureSuspend.
 */
package unnamed;

public interface Sizeable {
	boolean isAttached();

	boolean isReady();

	boolean isEmpty();

	float measure(float value);

	Object measureSuspend(UserInputMode mode, Function2 block, Continuation2 continuation);
}

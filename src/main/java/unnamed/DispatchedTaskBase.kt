/*
 * Resumes a wrapped coroutine continuation as a runnable task, inside that continuation's thread
 * context. Subclasses supply the delegate, the state taken by takeState and the cleanup done by
 * cancelResult. run installs the context elements and takes the state. It then resumes with the
 * failure's cause or the cast value, unless the resume mode passes AppHelpers.isOneOrTwo and the
 * context's job is no longer active; in that case the job's cancellation exception is delivered
 * instead. Any throwable from this machinery is caught and routed through handleFatalException to
 * the context's exception handling.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal abstract class DispatchedTaskBase<in T>(
    @JvmField var resumeMode: Int
) : BrushHolder(0L, TaskContexts.nonBlocking) {
    internal abstract val delegate: Continuation<T>
    internal abstract fun takeState(): Any?
    internal abstract fun cancelResult(state: Any?, cause: CancellationException)

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> getSuccessfulResult(state: Any?): T = state as T

    internal open fun getExceptionalResult(state: Any?): Throwable? = (state as? Failure)?.cause

    override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            // If the delegate is not a DispatchedContinuation, the cast throws; the outer catch
            // then reports it as a fatal exception.
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val contextState = delegate.contextState
            val context = continuation.context
            val oldValue = ThreadContexts.update(context, contextState)
            // When update returns noElements, nothing needs tracking and undispatchedCompletion
            // stays null.
            val undispatchedCompletion = if (oldValue !== ThreadContexts.noElements) {
                CoroutineContexts.trackUndispatched(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val currentContext = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is only consulted for successful states, so an exceptional state is
                // delivered as is, even if the job was cancelled.
                val job = if (exception == null && AppHelpers.isOneOrTwo(resumeMode)) currentContext[ValueKind.job] else null
                if (job != null && !job.isActive) {
                    val cause = job.cancellationException()
                    // cancelResult gives the subclass the unused state before the continuation
                    // resumes with the cancellation cause.
                    cancelResult(state, cause)
                    continuation.resumeWithException(cause)
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            } finally {
                // The context is restored here only when no undispatched completion exists or its
                // clearContext returns true.
                if (undispatchedCompletion == null || undispatchedCompletion.clearContext()) {
                    ThreadContexts.restore(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // runCatching turns any throwable from this step into a value, so it can be merged
            // with fatalException instead of escaping.
            val result = runCatching { taskContext.javaClass }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    /**
     * Does nothing when both are null. When both are present, the finally exception is attached as
     * suppressed to the main one, and that one becomes the cause.
     */
    internal fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) return
        if (exception != null && finallyException != null) {
            AppHelpers.addSuppressedCompat(exception, finallyException)
        }
        val cause = exception ?: finallyException!!
        val reason = "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        ExceptionHandling.handle(delegate.context, RuntimeFailure(reason, cause))
    }
}

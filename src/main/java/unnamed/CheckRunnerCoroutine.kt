/*
 * Flushes whatever the progress sync currently holds pending.
 */
package unnamed

private suspend fun checkRunnerCoroutine(ctx: ProgressSync) {
    ctx.flushPending()
}

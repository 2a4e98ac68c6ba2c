package unnamed

import android.content.Context

suspend fun Context.collectContextFlow(wasAlreadyPaired: ObservableState<Boolean>) {
    // flow of remotes discovered for this context
    val remotes = CallbackFlowSource(RemoteDiscoveryProducer(this, null), EmptyContext, -2, 1)
    // collectLatest cancels the running status handler whenever a newer value arrives.
    remotes.collectLatest(RemoteStatusCollector(wasAlreadyPaired, null))
}

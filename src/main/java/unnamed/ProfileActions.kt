package unnamed

import android.os.Build
import androidx.compose.runtime.MutableState
import com.norlemex.tv.catalog.Profile
import com.norlemex.tv.remote.RemoteEndpoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ProfileActionTask's kinds that the running app uses, moved out of ProfileActionTask.kt (whose
 * kinds 0, 1, 3 and 4 stay out, see the README): the profile selection (2), the remote session's
 * close (5, the remote section's unpair button) and the APK install (6, the update panel's
 * "download and install"). The update panel takes it as a [Callback].
 */
class ProfileActionTask : Callback {
    val kind: Int
    val first: Any?
    val third: Any?
    val fourth: Any?
    val second: Any?

    constructor(store: ProfileStore, profile: Profile, uiState: CatalogUiState, selected: MutableState<*>) {
        // Fixes kind to 2, so this constructor only builds the profile-selection action; the
        // fields are stored in the slots that branch 2 reads.
        kind = 2
        first = store
        third = profile
        fourth = uiState
        second = selected
    }

    /**
     * Each branch casts the four slots by position. Building an instance with a kind whose slot
     * types don't match throws ClassCastException here, not at construction.
     */
    override fun invoke() {
        when (kind) {

            // The profile is selected before the page counter is bumped and selected is set to
            // true.
            2 -> {
                val id = (third as Profile).id
                (first as ProfileStore).selectProfile(id)
                (fourth as CatalogUiState).incrementPageCounter()
                (second as MutableState<Any?>).value = true
            }

            5 -> {
                val endpoint = third as RemoteEndpoint
                val pairingStore = fourth as RemotePairingStore
                val repository = second as RemoteRepository
                (first as CoroutineScope).launch(
                    block = RemoteSessionCloser(repository, endpoint, pairingStore, null)
                )
            }

            else -> {
                val updater = second as ApkUpdater
                // canRequestPackageInstalls() exists only from API 26. Older versions count as
                // already allowed.
                val canRequestPackageInstalls = if (Build.VERSION.SDK_INT >= 26) {
                    updater.context.packageManager.canRequestPackageInstalls()
                } else {
                    true
                }
                // Without the permission the call only asks for it and installs nothing. A later
                // call must start the install.
                if (!canRequestPackageInstalls) {
                    updater.requestInstallPermission()
                } else {
                    val state = fourth as UpdateState
                    val callback = first as Function1<*, *>
                    (third as CoroutineScope).launch(block = InstallUpdateTask(callback, updater, state, null))
                }
            }
        }
    }

    /**
     * The scope always goes in third and the callback in first, the slots the update branch reads.
     */
    constructor(second: Any?, scope: CoroutineScope, callback: Function1<*, *>, fourth: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = scope
        this.first = callback
        this.fourth = fourth
    }

    /**
     * Stores every slot as given, so the caller must match kind to the slot types that branch
     * expects.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}

/** The remote session's close as a coroutine block: [closeSession] with the TV, then the pairing forgotten. */
class RemoteSessionCloser(
    private val repository: RemoteRepository,
    private val endpoint: RemoteEndpoint,
    private val store: RemotePairingStore,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.closeSession(endpoint, store)
}

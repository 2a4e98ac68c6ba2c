/*
 * Packs five remote-control and PIN actions into one zero-argument callback. Each public
 * constructor stores its arguments in the shared slots stateA to stateD and lambdaA, and fixes
 * caseIndex. invoke switches on caseIndex and casts the slots back to the types that constructor
 * stored. Slot meaning therefore depends on caseIndex, so the casts in invoke must match the
 * constructor's argument order.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.norlemex.tv.R
import com.norlemex.tv.catalog.CatalogClient
import com.norlemex.tv.remote.RemoteCommand
import com.norlemex.tv.remote.RemoteEndpoint
import com.norlemex.tv.remote.RemoteTrack
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class RemoteActionTask private constructor(
    @JvmField val stateA: Any,
    @JvmField val stateB: Any,
    @JvmField val stateC: Any,
    @JvmField val lambdaA: Any,
    @JvmField val stateD: Any,
    @JvmField val caseIndex: Int,
    @JvmField val scope: CoroutineScope
) : () -> Unit {

    /**
     * caseIndex 4: stateA is busy, stateB is address, stateC is status, lambdaA is onResult and
     * stateD is repository.
     */
    constructor(
        scope: CoroutineScope,
        onResult: (Any?) -> Unit,
        busy: MutableState<Boolean>,
        address: MutableState<String>,
        status: MutableState<*>,
        repository: RemoteRepository
    ) : this(busy, address, status, onResult, repository, 4, scope)

    /**
     * caseIndex 0: stateA is busy, lambdaA is action and stateD is onDone.
     */
    constructor(
        scope: CoroutineScope,
        busy: MutableState<Boolean>,
        action: Function2<*, *, *>,
        onDone: () -> Unit,
        stateB: MutableState<*>,
        stateC: MutableState<*>
    ) : this(busy, stateB, stateC, action, onDone, 0, scope)

    /**
     * caseIndex 1: lambdaA holds the CatalogClient and stateD holds onResult.
     */
    constructor(
        scope: CoroutineScope,
        catalog: CatalogClient,
        onResult: (Any?) -> Unit,
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        stateC: MutableState<*>
    ) : this(stateA, stateB, stateC, catalog, onResult, 1, scope)

    /**
     * caseIndex 3: stateA is busy, stateB is status, stateC is the record, lambdaA is repository
     * and stateD is onResult.
     */
    constructor(
        record: NsdServiceRecord,
        scope: CoroutineScope,
        busy: MutableState<Boolean>,
        repository: RemoteRepository,
        onResult: (Any?) -> Unit,
        status: MutableState<*>
    ) : this(busy, status, record, repository, onResult, 3, scope)

    /**
     * caseIndex 2: stateA is the type string, stateB is the track, stateC is repository and
     * lambdaA is endpoint.
     */
    constructor(
        type: String,
        track: RemoteTrack,
        scope: CoroutineScope,
        repository: RemoteRepository,
        endpoint: RemoteEndpoint,
        onResult: (Any?) -> Unit
    ) : this(type, track, repository, endpoint, onResult, 2, scope)

    public override fun invoke() {
        when (this.caseIndex) {
            0 -> {
                val stateOne = this.stateA as MutableState<Boolean>
                // Busy is set before the job is launched, so the UI sees it at once.
                stateOne.value = true
                this.scope.launch(
                    block = ClearOnFailureJob(
                        this.lambdaA as Function2<*, *, *>,
                        this.stateD as () -> Unit,
                        this.stateB as MutableState<*>,
                        stateOne,
                        this.stateC as MutableState<*>
                    )
                )
            }
            1 -> {
                this.scope.launch(
                    block = PinSaveAction(
                        this.lambdaA as CatalogClient,
                        this.stateD as (Any?) -> Unit,
                        this.stateA as MutableState<*>,
                        this.stateB as MutableState<*>,
                        this.stateC as MutableState<*>
                    )
                )
            }
            2 -> {
                // Any type other than exactly "audio" is sent as selectSubtitle.
                val commandTypeStr = if ((this.stateA as String) == "audio") "selectAudio" else "selectSubtitle"
                val command = RemoteCommand(commandTypeStr, index = (this.stateB as RemoteTrack).index)
                RemoteUiComponents.sendRemoteCommand(
                    this.scope,
                    this.stateC as RemoteRepository,
                    this.lambdaA as RemoteEndpoint,
                    this.stateD as (Any?) -> Unit,
                    command
                )
            }
            3 -> {
                val record = this.stateC as NsdServiceRecord
                val host = record.host
                val port = record.port
                val stateOne3 = this.stateA as MutableState<Boolean>
                // Busy is set to true here without first checking its current value.
                stateOne3.value = true
                this.scope.launch(
                    block = RemoteInfoLoader(
                        this.lambdaA as RemoteRepository,
                        host,
                        port,
                        this.stateD as (Any?) -> Unit,
                        stateOne3,
                        this.stateB as MutableState<*>
                    )
                )
            }
            else -> {
                val resource = this.stateA as MutableState<Boolean>
                // While busy is true the tap does nothing, so repeated taps during a load start no
                // second loader.
                if (!resource.value) {
                    val stateOne4 = this.stateB as MutableState<String>
                    val host = stateOne4.value.substringBefore(':').trim()
                    // Port after the colon; the default port is used when it is missing or not a number.
                    val port = stateOne4.value.substringAfter(':', "").trim().toIntOrNull() ?: 47321
                    val item2 = this.lambdaA as (Any?) -> Unit
                    // An empty or whitespace-only host reports the localized
                    // account_remote_type_address message through onResult and starts no load.
                    if (host.isBlank()) {
                        val objArr = arrayOfNulls<Any>(0)
                        // The resolver is loaded by reflection on first use and cached in
                        // StringsBridge.resolver for later calls.
                        var strings = StringsBridge.resolver
                        if (strings == null) {
                            strings = ReflectionUtils.loadInstance(
                                "com.norlemex.tv.i18n.JvmStrings",
                                "INSTANCE",
                                null,
                                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                                2
                            ) as (Int, Array<out Any?>) -> String
                            StringsBridge.resolver = strings
                        }
                        item2.invoke(strings.invoke(R.string.account_remote_type_address, objArr))
                    } else {
                        // Busy goes true before the launch, which blocks the branch above until
                        // the loader clears it.
                        resource.value = true
                        this.scope.launch(
                            block = RemoteInfoLoader(
                                this.stateD as RemoteRepository,
                                host,
                                port,
                                item2,
                                resource,
                                this.stateC as MutableState<*>
                            )
                        )
                    }
                }
            }
        }
    }
}

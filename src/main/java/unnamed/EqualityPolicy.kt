package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy

/** Compose's structural equality policy of a state, as RemoteUiComponents names it. */
class EqualityPolicy private constructor() : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?): Boolean = a == b

    companion object {
        @JvmField
        val DEFAULT = EqualityPolicy()
    }
}

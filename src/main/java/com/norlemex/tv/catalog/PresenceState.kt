package com.norlemex.tv.catalog

/** A state that the presence socket reports with no media, such as "stopped": its signal frame. */
class PresenceState private constructor(val type: String) {
    val frame: String get() = PresenceProtocol.encodeSignal(type)

    companion object {
        @JvmStatic
        fun of(type: String) = PresenceState(type)
    }
}

package unnamed

/**
 * How a file goes to a Cast device (HlsRemuxPlanner.decideRemux): [mode] 1 as it is, 2 remuxed
 * into HLS, 3 remuxed with its audio converted to AAC; [message] says why.
 */
class RemuxDecision(@JvmField val mode: Int, @JvmField val message: String)

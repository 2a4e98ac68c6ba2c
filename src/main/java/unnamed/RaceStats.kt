package unnamed

/**
 * Progress of the source race that StateUpdater2(25) shows: the best source so far ([value]) and
 * how many sources are being compared ([count]).
 */
class RaceStats(val value: String, val count: Int)

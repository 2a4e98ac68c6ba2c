package unnamed

import java.util.function.Supplier

/** What DispatchLambda's progress mode saves for: the item that the player plays now ([provider]). */
class ServiceHolder(@JvmField val provider: Supplier<MagnetItem>)

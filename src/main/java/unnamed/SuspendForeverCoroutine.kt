/*
 * Collects pairingCode; returning Nothing, it only ends by throwing, e.g. cancellation.
 */
package unnamed

internal suspend fun suspendForever(created: RemoteServer): Nothing {
  created.pairingCode.collect(PairingCodeCollector)
}

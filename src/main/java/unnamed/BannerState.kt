package unnamed

/** The pairing store under the name MainActivity's onStart hands to RemoteControl. */
typealias BannerState = RemotePairingStore

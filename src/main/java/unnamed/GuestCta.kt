package unnamed

/** What a guest notice (PresenceNotice) offers to do. */
enum class GuestCta { SAVE_PROGRESS }

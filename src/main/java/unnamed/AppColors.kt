package unnamed

/** The app's colours that the settings rows use, packed as Compose packs a Color. */
class AppColors(@JvmField val titleColor: Long, @JvmField val secondaryColor: Long)

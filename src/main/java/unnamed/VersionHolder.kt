package unnamed

/** The running build's version code: the one that ApkUpdater.checkUpdate compares an offered build with. */
object VersionHolder {
    val versionCode: Int = 180
}

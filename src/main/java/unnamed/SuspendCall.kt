package unnamed

/**
 * Calls loadFont directly with the request and returns its result.
 */
internal suspend fun FontFamilyLoader.loadFontWithTimeout(request: ResourceFont): Any? = loadFont(request)

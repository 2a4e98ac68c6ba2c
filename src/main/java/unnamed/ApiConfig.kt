package unnamed

/**
 * Where the backend is. The address is a setting: the system property flixzera.api.url (for
 * example http://127.0.0.1:8080) wins over the built-in address, which ServiceFactory(0) gives.
 */
object ApiConfig {
    const val BASE_URL_PROPERTY = "flixzera.api.url"

    // ServiceFactory is reached by name, as the string table is, so this file builds without it.
    private val builtInBaseUrl: String by lazy {
        @Suppress("UNCHECKED_CAST")
        val provider = Class.forName("unnamed.ServiceFactory").getConstructor(Int::class.javaPrimitiveType)
            .newInstance(0) as () -> Any?
        provider() as String
    }

    /** The base URL without a trailing slash; paths such as /api/v1/titles are appended to it. */
    @JvmStatic
    fun baseUrl(): String {
        val setting = System.getProperty(BASE_URL_PROPERTY)?.trim()?.trimEnd('/')
        return if (setting.isNullOrEmpty()) builtInBaseUrl else setting
    }

    /** "0aff" gives the bytes 0x0a, 0xff. */
    @JvmStatic
    fun decodeHex(hex: String): ByteArray =
        ByteArray(hex.length / 2) { i -> hex.substring(2 * i, 2 * i + 2).toInt(16).toByte() }
}

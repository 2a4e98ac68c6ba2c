package unnamed

/**
 * An HTTP answer outside 2xx from a backend call: code is its status, url the address called.
 */
class ExpectedException(val code: Int, val url: String) : Exception("HTTP $code for $url")

package unnamed

/**
 * What CatalogClient.postForResult gives back: the parsed reply (a type that implements this), or
 * NoValue when no answer came, or HttpError when the server answered with an error status.
 */
interface ApiResult

/** No answer: the connection failed or timed out. */
object NoValue : ApiResult

/**
 * The server answered outside 2xx. code and message come from the error envelope
 * {"error": {"code", "message"}}, and are null when the body is not one; status is the HTTP status.
 */
data class HttpError(val code: String?, val message: String?, val status: Int) : ApiResult

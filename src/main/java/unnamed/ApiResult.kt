package unnamed

/**
 * What CatalogClient.postForResult gives back: ApiReply with the parsed reply, or NoValue when no
 * answer came, or HttpError when the server answered with an error status.
 */
sealed interface ApiResult

/** A 2xx answer, parsed: for example the AuthSession of a login. */
data class ApiReply<out T>(val value: T) : ApiResult

/** No answer: the connection failed or timed out. */
object NoValue : ApiResult

/**
 * The server answered outside 2xx. code and message come from the error envelope
 * {"error": {"code", "message"}}, and are null when the body is not one; status is the HTTP status.
 */
data class HttpError(val code: String?, val message: String?, val status: Int) : ApiResult

package unnamed

/** Outcome of invokeCatalogCall. */
sealed interface CallResult<out T>

/** The call returned value. */
data class SuccessResult<out T>(val value: T) : CallResult<T>

/** The server answered with HTTP status code. */
data class ErrorResult(val code: Int) : CallResult<Nothing>

/** The call did not run (no signed-in account) or failed without an HTTP answer. */
object EmptyResult : CallResult<Nothing>

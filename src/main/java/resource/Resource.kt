package resource

/**
 * The outcome of a data request: [Success] with its data, [Error] with the server's code and
 * message (and, at times, fallback data), or [Pending] while it is still running.
 */
sealed class Resource<out T>(
    open val data: T? = null,
    val code: String? = null,
    val message: String? = null
) {

    class Success<out T>(override val data: T) : Resource<T>(data)

    class Error<out T>(
        errorCode: String?,
        message: String? = null,
        data: T? = null
    ) : Resource<T>(data, errorCode, message) {
        val errorCode: String? get() = code
    }

    class Pending<out T>(data: T? = null) : Resource<T>(data)
}

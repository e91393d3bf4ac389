/*
 * Each public overload passes a fixed Android priority to write. Names such as log, debug, d, a
 * and noStackD differ only in whether they take format arguments, while error, e, b and the
 * logException family all log at ERROR. Vararg overloads format their message, message-only
 * overloads print it verbatim, and throwable overloads add the stack trace.
 */
package logging

import android.util.Log

/**
 * The app's logger. Every level writes to Android's log under one tag; messages that carry
 * arguments are formatted with [String.format].
 */
object Logger {

    private const val TAG = "ClickDelivery"

    /**
     * Both defaults keep the plain overloads short: empty args skip formatting, and a null
     * throwable adds no trace.
     */
    private fun write(priority: Int, message: String?, args: Array<out Any?> = emptyArray(), throwable: Throwable? = null) {
        // A null message prints as "null" and its args are dropped. With args, the pattern's
        // specifiers must match them or String.format throws; for example ("order %d", 3) gives
        // "order 3".
        val text = if (message == null) "null" else if (args.isEmpty()) message else String.format(message, *args)
        // The trace goes on the line after the text in a single println call, so both share the
        // priority and the tag.
        Log.println(priority, TAG, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = write(Log.DEBUG, message, args)

    @JvmStatic
    fun verbose(message: String?, vararg args: Any?) = write(Log.VERBOSE, message, args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = write(Log.DEBUG, message, args)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = write(Log.DEBUG, message, args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = write(Log.INFO, message, args)

    /**
     * No args are passed here, so a "%" in the text prints as it is.
     */
    @JvmStatic
    fun logMessage(message: String?) = write(Log.INFO, message)

    @JvmStatic
    fun logDebug(message: String?) = write(Log.DEBUG, message)

    @JvmStatic
    fun noStackD(message: String?) = write(Log.DEBUG, message)

    @JvmStatic
    fun a(message: String?) = write(Log.DEBUG, message)

    @JvmStatic
    fun i(message: String?) = write(Log.INFO, message)

    @JvmStatic
    fun logInfo(message: String?) = write(Log.INFO, message)

    @JvmStatic
    fun warn(message: String?) = write(Log.WARN, message)

    @JvmStatic
    fun warning(message: String?) = write(Log.WARN, message)

    @JvmStatic
    fun error(message: String?) = write(Log.ERROR, message)

    @JvmStatic
    fun logError(message: String?) = write(Log.ERROR, message)

    /**
     * The throwable's own message is the text, so a throwable without a message logs "null" above
     * its trace; this is the one overload that logs a throwable at DEBUG.
     */
    @JvmStatic
    fun log(throwable: Throwable) = write(Log.DEBUG, throwable.message, throwable = throwable)

    @JvmStatic
    fun e(throwable: Throwable) = write(Log.ERROR, throwable.message, throwable = throwable)

    @JvmStatic
    fun b(throwable: Throwable) = write(Log.ERROR, throwable.message, throwable = throwable)

    @JvmStatic
    fun error(throwable: Throwable) = write(Log.ERROR, throwable.message, throwable = throwable)

    @JvmStatic
    fun logError(throwable: Throwable) = write(Log.ERROR, throwable.message, throwable = throwable)

    @JvmStatic
    fun exception(throwable: Throwable) = write(Log.ERROR, throwable.message, throwable = throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = write(Log.ERROR, throwable.message, throwable = throwable)

    /**
     * This is the one throwable overload at WARN; the given message, not the throwable's, becomes
     * the text.
     */
    @JvmStatic
    fun logWarning(throwable: Throwable, message: String?) = write(Log.WARN, message, throwable = throwable)

    @JvmStatic
    fun f(throwable: Throwable, message: String?) = write(Log.ERROR, message, throwable = throwable)

    @JvmStatic
    fun error(exception: Throwable, message: String?) = write(Log.ERROR, message, throwable = exception)

    @JvmStatic
    fun errorWithMessage(throwable: Throwable, message: String?) = write(Log.ERROR, message, throwable = throwable)

    @JvmStatic
    fun logError(throwable: Throwable, message: String?) = write(Log.ERROR, message, throwable = throwable)

    @JvmStatic
    fun logErrorWithMessage(throwable: Throwable, message: String?) = write(Log.ERROR, message, throwable = throwable)

    @JvmStatic
    fun logException(throwable: Throwable, message: String?) = write(Log.ERROR, message, throwable = throwable)

    @JvmStatic
    fun logExceptionWithMessage(throwable: Throwable, message: String?) = write(Log.ERROR, message, throwable = throwable)
}

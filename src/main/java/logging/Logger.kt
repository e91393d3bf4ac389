package logging

import android.util.Log

/**
 * The app's logger. Every level writes to Android's log under one tag; messages that carry
 * arguments are formatted with [String.format].
 */
object Logger {

    private const val TAG = "ClickDelivery"

    private fun format(message: String?, args: Array<out Any?>): String =
        if (message == null) "null" else if (args.isEmpty()) message else String.format(message, *args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.d(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun logMessage(message: String?) {
        Log.i(TAG, format(message, emptyArray()))
    }

    @JvmStatic
    fun verbose(message: String?, vararg args: Any?) {
        Log.v(TAG, format(message, args))
    }

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    @JvmStatic
    fun d(message: String?, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    @JvmStatic
    fun logDebug(message: String?) {
        Log.d(TAG, format(message, emptyArray()))
    }

    /** A debug line without the caller's stack. */
    @JvmStatic
    fun noStackD(message: String?) {
        Log.d(TAG, format(message, emptyArray()))
    }

    @JvmStatic
    fun a(message: String?) {
        Log.d(TAG, format(message, emptyArray()))
    }

    @JvmStatic
    fun info(message: String?, vararg args: Any?) {
        Log.i(TAG, format(message, args))
    }

    @JvmStatic
    fun i(message: String?) {
        Log.i(TAG, format(message, emptyArray()))
    }

    @JvmStatic
    fun logInfo(message: String?) {
        Log.i(TAG, format(message, emptyArray()))
    }

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, format(message, emptyArray()))
    }

    @JvmStatic
    fun warning(message: String?) {
        Log.w(TAG, format(message, emptyArray()))
    }

    @JvmStatic
    fun logWarning(throwable: Throwable, message: String?) {
        Log.w(TAG, message, throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun b(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun f(throwable: Throwable, message: String?) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, format(message, emptyArray()))
    }

    @JvmStatic
    fun error(exception: Throwable) {
        Log.e(TAG, exception.message, exception)
    }

    @JvmStatic
    fun error(exception: Throwable, message: String?) {
        Log.e(TAG, message, exception)
    }

    @JvmStatic
    fun errorWithMessage(exception: Throwable, message: String?) {
        Log.e(TAG, message, exception)
    }

    @JvmStatic
    fun logError(message: String?) {
        Log.e(TAG, format(message, emptyArray()))
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable, message: String?) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun logErrorWithMessage(throwable: Throwable, message: String?) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun exception(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable, message: String?) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun logExceptionWithMessage(throwable: Throwable, message: String?) {
        Log.e(TAG, message, throwable)
    }
}

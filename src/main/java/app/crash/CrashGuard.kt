package app.crash

import android.os.Handler
import android.os.Looper
import config.FeatureFlags
import crashlog.CrashLogger
import crashlog.CrashReporter
import java.util.Collections
import java.util.WeakHashMap

/**
 * This class provide method for integrating crash shield into an application
 *
 */
object CrashGuard {

    /**
     * Backed by a WeakHashMap, so being recorded here does not keep an object from being garbage
     * collected; lookups use equals and hashCode.
     */
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    // Whether CrashGuard logic is enabled for this app
    private var active = false

    /**
     * Enables the crash guard for this app, "enable" means that a Throwable can be reported using
     * report method
     */
    @JvmStatic
    fun enable() {
        active = true
    }

    /**
     * Records a [Throwable] for the given object and, when the feature flag allows it, logs and reports it
     *
     * @param e an exception
     * @param o the object in which the exception happened
     */
    @JvmStatic
    fun report(e: Throwable?, o: Any) {
        // Until enable is called, nothing is recorded, logged or posted.
        if (!active) return

        // The object is recorded even when the feature flag is off, so isReported still turns
        // true.
        reportedObjects.add(o)
        if (FeatureFlags.isCrashShieldEnabled) {
            CrashLogger.log(e)
            CrashReporter.Builder.report(e, CrashReporter.CrashType.CrashShield).send()
        }
        postCrash(e)
    }

    // Posting the crash to the main thread is currently always off
    @JvmStatic
    val isReportingEnabled: Boolean
        get() = false

    @JvmStatic
    fun isReported(o: Any): Boolean {
        // This uses the object's own equals; an object literal Runnable compares by identity.
        return reportedObjects.contains(o)
    }

    /**
     * Posts a Runnable on the main thread which wraps the throwable in a RuntimeException inside its run method
     * (important) and reports it
     *
     * @param throwable A real throwable that you catch
     */
    @JvmStatic
    fun postCrash(throwable: Throwable?) {
        if (isReportingEnabled) {
            Handler(Looper.getMainLooper()).post(// DO NOT change to a lambda expression
                // otherwise reportedObjects set will not work
                    @Suppress("ObjectLiteralToLambda")
                    object : Runnable {
                        override fun run() {
                                // Each posted Runnable handles its throwable at most once, because
                                // report stores this instance.
                                if (isReported(this))
                                    return
                                try {
                                    // Throwing here gives the wrapper a main-thread stack trace,
                                    // with the caught throwable as its cause.
                                    throw RuntimeException(throwable)
                                } catch (e: Throwable) {
                                    report(e, this)
                                }
                        }
                    })
        }
    }

}

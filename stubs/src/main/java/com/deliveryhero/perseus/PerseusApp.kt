/*
 * Stand-in for PerseusApp, the entry point of the Perseus analytics SDK, which no registry serves. Written from
 * the app's calls (App, SplashViewModel, PerseusManager, the cookie-consent classes, UserRepositoryImpl,
 * RetrofitProvider, ComponentWebViewFragment, FirebaseEventTracker), under the one-letter names those calls use.
 * The SDK sends events to its tracking server; the stand-in records them here, in memory, with the identity the
 * app gave it (configuration, Adjust id, user id, consent level), and sends nothing. An event executed before the
 * SDK is initialised (o) is dropped, as when the remote flag leaves Perseus off.
 */
package com.deliveryhero.perseus

import android.content.Context
import android.util.Log
import perseus.PerseusConfig
import perseus.PerseusConsentLevel
import perseus.PerseusEvent
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object PerseusApp {
    private val clientId: String = UUID.randomUUID().toString()
    private val sessionId: String = UUID.randomUUID().toString()
    private val recorded = CopyOnWriteArrayList<PerseusEvent>()

    @Volatile
    private var logger: ((String, Throwable?, Int) -> Unit)? = null

    @Volatile
    var config: PerseusConfig? = null
        private set

    @Volatile
    var adjustId: String? = null
        private set

    @Volatile
    var userId: String? = null
        private set

    @Volatile
    var consentLevel: PerseusConsentLevel? = null
        private set

    /** Initialises the SDK with its first configuration. */
    @JvmStatic
    fun o(context: Context, config: PerseusConfig) {
        update(config)
        log("initialised for ${context.packageName}", null, Log.INFO)
    }

    /** Sets the callback that receives the SDK's log messages. */
    @JvmStatic
    fun z(logger: (String, Throwable?, Int) -> Unit) {
        this.logger = logger
    }

    /** Replaces the configuration, for instance once the advertising id is known. */
    @JvmStatic
    fun C(config: PerseusConfig) {
        update(config)
    }

    /** Sets the Adjust id. */
    @JvmStatic
    fun x(adjustId: String?) {
        this.adjustId = adjustId
    }

    /** Sets the consent level; null when the user has chosen none. */
    @JvmStatic
    fun y(consentLevel: PerseusConsentLevel?) {
        this.consentLevel = consentLevel
    }

    /** Sets the user id; empty when logged out. */
    @JvmStatic
    fun A(userId: String) {
        this.userId = userId
    }

    /** The client id of this installation. */
    @JvmStatic
    fun h(): String = clientId

    /** The id of this session. */
    @JvmStatic
    fun n(): String = sessionId

    /** Records the event. */
    @JvmStatic
    fun execute(event: PerseusEvent) {
        if (config == null) {
            log("not initialised, event dropped: ${event.eventName}", null, Log.WARN)
            return
        }
        recorded.add(event)
        log("event recorded: ${event.eventName}", null, Log.DEBUG)
    }

    /** The events recorded so far, oldest first. */
    @JvmStatic
    fun recordedEvents(): List<PerseusEvent> = recorded.toList()

    private fun update(config: PerseusConfig) {
        this.config = config
        consentLevel = config.gdprConsentLevel
        if (config.adjustId.isNotEmpty()) {
            adjustId = config.adjustId
        }
    }

    private fun log(message: String, throwable: Throwable?, priority: Int) {
        logger?.invoke(message, throwable, priority)
    }
}

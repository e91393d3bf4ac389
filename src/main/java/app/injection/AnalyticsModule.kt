/*
 * Lazily builds one shared log buffer and one remote logger that sends through that same buffer.
 */
package app.injection

import remotelog.LogBuffer
import remotelog.RemoteLogger

object AnalyticsModule {
    private val bufferLazy by lazy {
        LogBuffer()
    }

    fun getBuffer() = bufferLazy

    private val loggerLazy by lazy {
        // First access also initializes the core, data, database and network modules it pulls
        // from.
        RemoteLogger(
            CoreModule.cache,
            DataModule.getSync(),
            DataModule.getCache(),
            DataModule.createHitEventStore(),
            NetworkModule.getLoggerApi(),
            getBuffer(),
        )
    }
    
    fun getLogger() = loggerLazy
}

/*
 * Hands out sync and reporting components that share the data module's pipeline; the reporting
 * client is created as soon as the object loads, which also resolves WorkManager.
 */
package app.injection

import reporting.Client
import reporting.ClientImpl
import reporting.Reporter
import sync.LocalSource
import sync.RemoteSource
import sync.Syncer
import sync.SyncerImpl

object RepositoryModule {
    private var client: Client = ClientImpl(DataModule.getWorkManager())

    private val reporterLazy: Reporter by lazy {
        Reporter(
            DataModule.createPipeline(),
            getClient(),
            AnalyticsModule.getBuffer(),
            DataModule.getCache(),
            CoreModule.distanceCalculator,
        )
    }


    /**
     * Sources and processors below are built new on each call, while the pipeline they receive is
     * the same shared instance.
     */
    fun getLocalSource() = LocalSource(DataModule.createHitEventStore())

    fun getRemoteSource() = RemoteSource(DataModule.createPipeline())

    fun createProcessor() = Syncer(
        DataModule.createPipeline(),
        DataModule.prefsReader,
        DataModule.getCache(),
        client,
        AnalyticsModule.getBuffer(),
        CoreModule.scheduler,
    )

    fun createSyncer() = SyncerImpl(
        DataModule.createPipeline(),
        DataModule.prefsReader,
        CoreModule.scheduler,
    )

    fun getClient() = client

    fun getReporter() = reporterLazy
}

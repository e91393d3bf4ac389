/*
 * Assembles the data layer: a shared event pipeline, config cache, sync storage and WorkManager,
 * each built once on first use from the database, core, network and analytics singletons. Hit
 * event stores and preference processors are created fresh on every call, while the pipeline and
 * caches are reused.
 */
package app.injection

import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import com.deliveryhero.perseus.utils.Clock
import pipeline.Pipeline
import pipeline.PipelineSource
import perseus.storage.ConfigCache
import perseus.storage.HitEventStore
import repository.SharedStorage
import repository.Sync
import sync.Processor
import time.TimeSource
import tracking.Tracker

object DataModule {

    private val pipelineLazy: Pipeline by lazy {
        PipelineSource(
            createTracker(),
            createHitEventStore(),
            CoreModule.cache,
            CoreModule.store,
            TimeSource(::newCalendar),
            AnalyticsModule.getBuffer(),
        )
    }

    private val cacheLazy by lazy {
        ConfigCache(DatabaseModule.getCache(), DatabaseModule.getPrefs())
    }

    private val syncLazy: Sync by lazy {
        SharedStorage(DatabaseModule.getCache(), DatabaseModule.getPrefs(), ::currentCalendarForSync)
    }

    /**
     * If WorkManager has not been initialized, getInstance throws IllegalStateException; the error
     * goes to the shared log buffer and the startup initializer creates an instance from the
     * application context instead.
     */
    private val workManagerLazy: WorkManager by lazy {
        try {
            WorkManager.getInstance(ModuleRegistry.applicationContext)
        } catch (e: IllegalStateException) {
            AnalyticsModule.getBuffer().logError(
                "Failed to get work manager instance.\n" +
                        "This probably caused by having the work manager disabled.\n" +
                        "Reference: https://developer.android.com/develop/background-work/background-tasks/persistent/configuration/custom-configuration#remove-default",
                e,
            )

            WorkManagerInitializer().create(ModuleRegistry.applicationContext)
        }
    }

    fun getCache() = cacheLazy
    fun getSync() = syncLazy

    fun getWorkManager(): WorkManager = workManagerLazy

    fun createPipeline() = pipelineLazy

    /**
     * Returns a new store on each call, all backed by the same database instance.
     */
    fun createHitEventStore() = HitEventStore(DatabaseModule.getDatabase())

    private fun createTracker() = Tracker(NetworkModule.getHitsApi())

    /**
     * Built anew on every read, with a clock and a time source that both take their calendars from
     * the database module.
     */
    val prefsReader: Processor
        get() {
            val clock = Clock { currentCalendar() }
            return Processor(
                CoreModule.cache,
                CoreModule.store,
                CoreModule.logger,
                TimeSource(::newCalendar),
                clock,
            )
        }

    private fun currentCalendar() = DatabaseModule.createCalendar()
    private fun newCalendar() = DatabaseModule.createCalendar()

    private fun currentCalendarForSync() = DatabaseModule.createCalendar()
}

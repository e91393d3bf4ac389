/*
 * Provides process-wide core services: a page cache, a store and a logger built lazily on first
 * read, plus metrics, settings, Gson, a distance calculator and an I/O scheduler set when the
 * object loads. Settings, calculator and scheduler can only be reassigned inside this object.
 */
package app.injection

import cache.PageCache
import cache.PageCacheImpl
import cache.Store
import cache.StoreImpl
import com.deliveryhero.perseus.PerseusApp
import com.deliveryhero.perseus.utils.DistanceCalculator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import geo.Geo
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.TimeZone
import logging.DefaultLogger
import logging.Logger
import metrics.Metrics
import settings.SettingsSource
import settings.SettingsStore

object CoreModule {
    private val cacheLazy: PageCache by lazy {
        // The page loader is passed as a function reference, so pages are read from the app
        // whenever the cache calls it rather than at construction.
        PageCacheImpl(DataModule.getSync(), ::loadPages)
    }

    private fun loadPages() = PerseusApp.pages

    private val storeLazy: Store by lazy {
        StoreImpl(DataModule.getSync())
    }

    private val loggerLazy: Logger by lazy { DefaultLogger() }

    val cache get() = cacheLazy
    val store get() = storeLazy
    val metrics: Metrics = Metrics
    val logger get() = loggerLazy
    var settings: SettingsStore = SettingsSource
        private set
    val gson: Gson = GsonBuilder().create()
    var distanceCalculator: DistanceCalculator = DistanceCalculator { lat1, lng1 ->
        distanceMeters(lat1, lng1)
    }
        private set
    var scheduler: Scheduler = Schedulers.io()
        private set

    /**
     * Builds a Geo for the current instant in epoch milliseconds and lets it compute the distance
     * for the given coordinates.
     */
    private fun distanceMeters(lat1: Double, lng1: Double): Double {
        val tz: TimeZone = TimeZone.getTimeZone("UTC")
        val c: Calendar = Calendar.getInstance(tz)
        val time = c.timeInMillis
        val geo = Geo.of(time)
        return geo.calculate(lat1, lng1)
    }
}

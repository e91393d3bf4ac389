/*
 * Stores the application context and hands out module services; initialize must be called before
 * any getter, because every getter ends up building something that reads the context.
 */
package app.injection

import android.content.Context

object ModuleRegistry {

    lateinit var applicationContext: Context

    fun getPageCache() = CoreModule.cache

    fun getPageStore() = CoreModule.store

    fun getAnalytics() = AnalyticsModule.getLogger()

    fun getEventSource() = RepositoryModule.getLocalSource()

    fun getSyncer() = RepositoryModule.createProcessor()

    fun initialize(applicationContext: Context) {
        this.applicationContext = applicationContext
    }

    fun isInitialized() = this::applicationContext.isInitialized

}

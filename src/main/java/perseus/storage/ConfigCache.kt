/*
 * Serves two settings by reading an in-memory cache first and falling back to persistent local
 * storage. A value found in storage is copied into memory, so later reads skip storage. saveConfig
 * writes to both levels, keeping the config in memory as an object and in storage as JSON.
 */
package perseus.storage

import persistence.LocalStorage
import persistence.MemoryCache
import app.injection.CoreModule
import perseus.PerseusConfig

internal class ConfigCache(
    private val memoryCache: MemoryCache,
    private val localStorage: LocalStorage
) : CacheStore {

    override val batchDispatchHitsDelay: Long
        get() {
            var age = memoryCache[BATCH_DISPATCH_HIT_CONFIG_KEY] as Long?
            if (age != null) return age
            age = localStorage.getLong(
                BATCH_DISPATCH_HIT_CONFIG_KEY,
                DEFAULT_DISPATCH_HIT_CONFIG
            )
            // The stored value, or 5 when none is stored, is cached here, so after the first read
            // storage is not consulted again for this key.
            memoryCache.put(BATCH_DISPATCH_HIT_CONFIG_KEY, age)
            return age
        }

    fun saveConfig(config: PerseusConfig) {
        memoryCache.put(PERSEUS_CONFIG_KEY, config)
        localStorage.putString(
            PERSEUS_CONFIG_KEY,
            CoreModule.gson.toJson(config)
        )
    }

    val config: PerseusConfig?
        get() {
            var props = memoryCache[PERSEUS_CONFIG_KEY] as PerseusConfig?
            if (props != null) return props
            // fall back to local storage
            val propsString = localStorage.getString(PERSEUS_CONFIG_KEY)
            props = CoreModule.gson
                .fromJson(propsString, PerseusConfig::class.java)
            // A missing or unparsable entry gives null and nothing is cached, so each later call
            // reads storage again until saveConfig runs.
            return props?.also {
                memoryCache.put(PERSEUS_CONFIG_KEY, it)
            }
        }

    companion object {
        private const val BATCH_DISPATCH_HIT_CONFIG_KEY = "batch_dispatch_hits_delay"
        private const val PERSEUS_CONFIG_KEY = "perseus_config_key"
        private const val DEFAULT_DISPATCH_HIT_CONFIG = 5L
    }
}

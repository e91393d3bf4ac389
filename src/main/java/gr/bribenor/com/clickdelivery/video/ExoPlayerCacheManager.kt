/*
 * Owns a single media3 SimpleCache for video kept under an "exoplayer" subfolder of the given
 * directory, limited by least-recently-used eviction and indexed by a standalone database; it is
 * built on construction, exposed via exoPlayerCache, and emptied key by key.
 */
package gr.bribenor.com.clickdelivery.video

import android.content.Context
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.database.StandaloneDatabaseProvider
import logging.Logger
import java.io.File

class ExoPlayerCacheManager(context: Context, private val cacheDir: File) {
    private val standaloneDatabaseProvider: StandaloneDatabaseProvider
    private var cache: SimpleCache? = null
    private val leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor

    init {
        leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(CACHE_SIZE)
        standaloneDatabaseProvider = StandaloneDatabaseProvider(context)
        // Runs last because the cache constructor takes both the evictor and the database
        // provider.
        setupCache()
    }

    private fun setupCache() {
        cache = SimpleCache(File(cacheDir, CACHE_NAME), leastRecentlyUsedCacheEvictor, standaloneDatabaseProvider)
    }

    val exoPlayerCache: SimpleCache?
        get() = cache

    fun removeResources() {
        cache?.let { cache ->
            for (key in cache.keys) {
                Logger.debug("Removing $key from Exoplayer cache.")
                cache.removeResource(key)
            }
            Logger.debug("Exoplayer cache is cleared.")
        }
    }

    companion object {
        /**
         * 128 × 1024 × 1024 = 134,217,728 bytes, the limit the evictor enforces.
         */
        private const val CACHE_SIZE = 128L * 1024 * 1024 // 128 MB
        private const val CACHE_NAME = "exoplayer"
    }
}

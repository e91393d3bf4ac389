/*
 * Clears cached images and media. The in-memory image cache is cleared by a task posted to the
 * main thread. Disk caches are cleared by enqueuing one-time background work requests.
 * clearMultimediaCaches calls clearImageMemory with disk clearing on, then adds the player cache
 * request. Both return without doing anything when the application context is null.
 */
package gr.bribenor.com.clickdelivery.utils

import android.os.Handler
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import logging.Logger
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.di.module.GlideHelper
import gr.bribenor.com.clickdelivery.worker.ExoplayerCacheWorker
import gr.bribenor.com.clickdelivery.worker.GlideCacheWorker

object CacheManager {

    fun clearImageMemory(shouldClearDiskCache: Boolean = false) {
        Logger.info("[CACHE] > clearImageMemory > shouldClearDiskCache > $shouldClearDiskCache")
        val appContext = App.getInstance().applicationContext ?: return
        val mainHandler = Handler(Looper.getMainLooper())

        // The clear is posted to the main looper, so it runs on the main thread whatever thread
        // calls this. When called from the main thread, it runs only after this method has
        // returned.
        mainHandler.post {
            try {
                Logger.info("[CACHE] > clearImageMemory > Clearing images from memory...")
                GlideHelper.get(appContext).clearMemory()
            } catch (e: Exception) {
                Logger.error(e, "[CACHE] > clearImageMemory > Could not remove images from memory")
            }
        }

        // Disk clearing goes to a worker instead of running inline. The work is not unique, so
        // each call enqueues a new request.
        if (shouldClearDiskCache) {
            val workRequest = OneTimeWorkRequest.Builder(GlideCacheWorker::class.java)
                .build()
            WorkManager
                .getInstance(appContext)
                .enqueue(workRequest)
        }
    }

    fun clearMultimediaCaches() {
        Logger.info("[CACHE] > clearMultimediaCaches")
        val appContext = App.getInstance().applicationContext ?: return

        clearImageMemory(shouldClearDiskCache = true)
        val exoplayerCacheWorkRequest = OneTimeWorkRequest.Builder(ExoplayerCacheWorker::class.java)
            .build()
        WorkManager
            .getInstance(appContext)
            .enqueue(exoplayerCacheWorkRequest)
    }
}

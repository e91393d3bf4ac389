/*
 * Reacts to the lifecycle of the owner it observes. On create, it enqueues a one-off background
 * job that carries the two cart expiry periods taken from the remote cart config. On start and
 * stop, it reports the foreground state through the callback. On stop, it also runs two one-time
 * cache clears, each guarded by a stored boolean flag, and then releases the video players. Each
 * helper catches its own exceptions, so one failing step never stops the steps after it.
 */
package gr.bribenor.com.clickdelivery

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Data
import com.bribenor.data.database.worker.CleanupWorker
import com.bribenor.domain.extensions.daysToMillis
import com.bribenor.domain.repository.StorageRepository
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigManager
import gr.bribenor.com.clickdelivery.utils.CacheUtils
import gr.bribenor.com.clickdelivery.video.VideoPlayerProvider
import timber.log.Timber

/**
 * The callback is the only channel through which foreground changes leave this class.
 */
class AppLifeCycleListener(private val context: Context,
                           private val storageRepository: StorageRepository,
                           private val videoPlayerProvider: VideoPlayerProvider,
                           private val remoteConfigManager: RemoteConfigManager,
                           private val foregroundCallback: (Boolean) -> Unit) : DefaultLifecycleObserver {

    /**
     *  Schedules the removal of stored carts that expired, based on the remote cart config.
     */
    private fun cleanupDatabase() {
        try {
            Timber.d("[CART] clearExpiredCarts() > Trying to clear stored carts that expired")
            val cartConfig = remoteConfigManager.getCartConfig()
            val listExpiration = cartConfig.listExpirationDays.daysToMillis()
            val gridExpiration = cartConfig.gridExpirationDays.daysToMillis()
            // The array holds the grid period first and the list period second, which is the
            // reverse of the lines above, so anything that reads this key by position depends on
            // that order.
            val refreshData = longArrayOf(gridExpiration, listExpiration)
            val inputData = Data.Builder().putLongArray("key_stored_cart_expiration", refreshData).build()
            val workRequest = OneTimeWorkRequest.Builder(CleanupWorker::class.java)
                    .setInputData(inputData)
                    .build()
            // The job runs off the calling thread, so a failure inside it is not caught by this
            // try block.
            WorkManager.getInstance(context).enqueue(workRequest)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     *  Deletes old multimedia caches one time.
     */
    private fun oneTimeCachesClear() {
        try {
            val isAlreadyCleared = storageRepository.loadBooleanData("pref_one_time_caches_clear_6.6.3", false)
            // Both a null result and false count as not yet cleared, so the clear runs in either
            // case.
            if (isAlreadyCleared == null || !isAlreadyCleared) {
                Timber.d("[CACHE] > oneTimeCachesClear > Trying to clear multimedia caches")
                CacheUtils.clearMultimediaCaches()
                // The flag is saved only after the clear returns normally, so if the clear throws,
                // it is retried on the next stop.
                storageRepository.saveBooleanData("pref_one_time_caches_clear_6.6.3", true)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     *  Clears image memory and caches one time.
     */
    private fun oneTimeImagesCacheClear() {
        try {
            val isAlreadyCleared = storageRepository.loadBooleanData("pref_one_time_caches_clear_8.5.1", false)
            if (isAlreadyCleared == null || !isAlreadyCleared) {
                Timber.d("Cache > oneTimeImagesCacheClear() > Trying to clear images memory and caches for version 8.5.1")
                CacheUtils.clearImageMemory(true)
                // As above, a throw from the memory clear leaves the flag unset, so the next stop
                // tries again.
                storageRepository.saveBooleanData("pref_one_time_caches_clear_8.5.1", true)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     *  Releases video player resources
     */
    private fun releaseVideoResources() {
        try {
            videoPlayerProvider.releasePlayers()
        } catch (e: Exception) {
            Timber.e(e, "Could not release video player resources")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A new request is enqueued each time this callback runs.
        cleanupDatabase()
    }
    
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // True marks entry to the foreground, and onStop sends the matching false.
        foregroundCallback.invoke(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        foregroundCallback.invoke(false)
        // Both cache clears run before the players are released, and each one is guarded
        // separately.
        oneTimeCachesClear()
        oneTimeImagesCacheClear()
        releaseVideoResources()
    }
}

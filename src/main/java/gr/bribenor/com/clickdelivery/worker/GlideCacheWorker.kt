/*
 * WorkManager job that empties the disk cache through GlideHelper, reporting success, or logging
 * the exception and reporting failure.
 */
package gr.bribenor.com.clickdelivery.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import gr.bribenor.com.clickdelivery.di.module.GlideHelper
import logging.Logger

class GlideCacheWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Worker.doWork runs on a WorkManager background thread, so the disk clear stays off the main
     * thread.
     */
    override fun doWork(): Result {
        return try {
            Logger.debug("[CACHE] > GlideCacheWorker > doWork > Clearing images from disk cache...")
            // An exception here is logged and reported as Result.failure() rather than thrown out of
            // doWork.
            GlideHelper.get(applicationContext).clearDiskCache()
            Result.success()
        } catch (e: Exception) {
            Logger.error(e, "[CACHE] > GlideCacheWorker > doWork > Failed to clear images from disk cache")
            // failure() ends this run without retrying, unlike Result.retry().
            Result.failure()
        }
    }
}

package gr.bribenor.com.clickdelivery.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import gr.bribenor.com.clickdelivery.App
import logging.Logger

class ExoplayerCacheWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // An exception from clearing the video cache is logged and mapped to Result.failure() instead of
        // propagating.
        return try {
            App.getInstance().clearVideoCache()
            Result.success()
        } catch (e: Exception) {
            Logger.error(e, "Could not clear Exoplayer cache.")
            Result.failure()
        }
    }
}

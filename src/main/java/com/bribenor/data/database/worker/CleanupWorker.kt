/*
 * Runs as a WorkManager job that deletes expired rider entities and expired popular-item shops
 * from the local database, using the current time as the cutoff. Any exception is logged and
 * reported as a failure instead of being thrown.
 */
package com.bribenor.data.database.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bribenor.data.database.LocalDatabase
import logging.Logger

class CleanupWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        return try {
            val database = LocalDatabase.getDatabase(applicationContext)
            val riderDao = database.riderDao()
            riderDao.clearExpiredEntities(System.currentTimeMillis())
            val popularItemsDao = database.popularItemsDao()
            // The clock is read again here, so this cutoff can be a few milliseconds later than
            // the one used for riders.
            popularItemsDao.clearExpiredShops(System.currentTimeMillis())
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            Logger.e(e)
            ListenableWorker.Result.failure()
        }
    }
}

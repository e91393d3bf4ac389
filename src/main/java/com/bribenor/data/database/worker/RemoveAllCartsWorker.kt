package com.bribenor.data.database.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bribenor.data.database.LocalDatabase
import timber.log.Timber

class RemoveAllCartsWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Removes all stored carts in the background.
     */
    override fun doWork(): Result {
        return try {
            Timber.d("[CART] > Worker > deleteAllCarts()")
            val cartDao = LocalDatabase.getDatabase(applicationContext).cartDao()
            cartDao.deleteAllCarts()
            // Indicate whether the work finished successfully with the Result
            Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        }
    }
}

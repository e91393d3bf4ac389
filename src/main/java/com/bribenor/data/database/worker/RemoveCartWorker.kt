package com.bribenor.data.database.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bribenor.data.database.LocalDatabase
import timber.log.Timber

class RemoveCartWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Removes the stored cart of the shop given in the input data, in the background.
     */
    override fun doWork(): Result {
        return try {
            val cartDao = LocalDatabase.getDatabase(applicationContext).cartDao()
            val shopId = inputData.getLong("key_stored_cart_shop_id", -1L)
            if (shopId != -1L) {
                Timber.d("[CART] > Worker > deleteCart() > shopId > $shopId")
                cartDao.deleteCart(shopId)
                // Indicate whether the work finished successfully with the Result
                Result.success()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        }
    }
}

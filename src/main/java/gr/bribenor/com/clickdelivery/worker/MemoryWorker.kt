package gr.bribenor.com.clickdelivery.worker

import di.accessors.ServiceAccessors
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemoryWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            // When the remote flag is off, nothing runs and the worker still returns Result.success().
            if (ServiceAccessors.remoteConfigManagerAccessor.isMemoryWorkerEnabled()) {
                // The image memory cache is cleared on the main thread.
                withContext(Dispatchers.Main) {
                    Glide.get(context).clearMemory()
                }
                // After the main-thread block returns, execution continues on the worker's own
                // dispatcher.
                LottieCompositionFactory.clearCache(context, false)
            }
        } catch (e: Exception) {
            // Exceptions from the flag lookup also end up here.
            return Result.failure()
        }

        return Result.success()
    }
}

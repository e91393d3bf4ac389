package gr.bribenor.com.clickdelivery.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import assets.LottieAssets
import com.airbnb.lottie.t_2

/**
 * Worker that pre-loads [LottieAssets.LOADER_ANIMATION] composition to [com.airbnb.lottie.t_2]'s cache.
 */
class LoaderLottieCompositionWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            // An exception is dropped without logging and reported as Result.a().
            t_2.z(context, LottieAssets.LOADER_ANIMATION)
            Result.c()
        } catch (e: Exception) {
            Result.a()
        }
    }
}

package gr.bribenor.com.clickdelivery.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import assets.LottieAssets
import com.airbnb.lottie.LottieCompositionFactory
/**
 * Worker that pre-loads [LottieAssets.LOADER_ANIMATION] composition to [LottieCompositionFactory]'s cache.
 */
class LoaderLottieCompositionWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            // An exception is dropped without logging and reported as Result.failure().
            LottieCompositionFactory.fromRawResSync(context, LottieAssets.LOADER_ANIMATION)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}

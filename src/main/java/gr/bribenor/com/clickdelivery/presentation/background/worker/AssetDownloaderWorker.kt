/*
 * Downloads theming assets for a named theme and hash as a WorkManager background job. start packs
 * the job id, theme name and hash into input Data and enqueues a one-time request. doWork reads
 * them back, clears Lottie's cache, and hands the download to the configuration use case on the IO
 * dispatcher. Every failure path returns Result.failure(), so WorkManager does not retry the job.
 */
package gr.bribenor.com.clickdelivery.presentation.background.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.airbnb.lottie.LottieCompositionFactory
import di.accessors.ServiceAccessors
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssetDownloaderWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {
        private const val PARAM_CURRENT_JOB_ID = "param_current_job_id"
        private const val PARAM_THEME_NAME = "param_theme_name"
        private const val PARAM_THEME_HASH = "param_theme_hash"

        /**
         * jobId is used only for logging and the null check in doWork. It does not deduplicate
         * requests, because enqueue is called without a unique work name.
         */
        fun start(applicationContext: Context, jobId: String, themeName: String, themeHash: String) {
            val currentJobIdData = Data.Builder()
                .putString(PARAM_CURRENT_JOB_ID, jobId)
                .putString(PARAM_THEME_NAME, themeName)
                .putString(PARAM_THEME_HASH, themeHash)
                .build()

            val request = OneTimeWorkRequestBuilder<AssetDownloaderWorker>()
                .setInputData(currentJobIdData)
                .build()

            WorkManager.getInstance(applicationContext)
                .enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        val currentJobId = inputData.getString(PARAM_CURRENT_JOB_ID)
        Logger.info("Theming > AssetDownloaderWorker > doWork (jobId = $currentJobId) > started...")
        return if (currentJobId == null) {
            Logger.info("Theming > AssetDownloaderWorker > doWork (jobId = null) > finished and ignored since jobId is null")
            Result.failure()
        } else withContext(Dispatchers.IO) {
            try {

                // A missing theme name or hash fails quietly, with neither the success nor the
                // error log.
                val themeName = inputData.getString(PARAM_THEME_NAME) ?: return@withContext Result.failure()
                val themeHash = inputData.getString(PARAM_THEME_HASH) ?: return@withContext Result.failure()

                // Cached Lottie compositions are cleared first, so later loads parse again instead
                // of reusing compositions built from earlier assets.
                LottieCompositionFactory.clearCache(applicationContext)

                ServiceAccessors.configurationUseCaseAccessor.downloadThemingAssets(themeName, themeHash)

                Logger.info("Theming > AssetDownloaderWorker > doWork (jobId = $currentJobId) > finished with success")
                Result.success()

            } catch (t: Throwable) {
                // Any throwable from the cache clear or the download is logged and turned into a
                // failure rather than escaping doWork.
                Logger.error(t, "Theming > AssetDownloaderWorker > doWork (jobId = $currentJobId) > finished with error")
                Result.failure()
            }
        }
    }

}

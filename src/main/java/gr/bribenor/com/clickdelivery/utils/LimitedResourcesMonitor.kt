/*
 * Polls the device every five seconds on a background coroutine to decide whether it should count
 * as resource-limited. The answer is kept in a volatile flag that any thread can read. start
 * launches a single polling loop unless one is already active, and stop cancels it. Each pass of
 * the loop runs one check and then waits. A failed pass logs the error and waits the same interval
 * before trying again.
 */
package gr.bribenor.com.clickdelivery.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import logging.Logger
import device.DefaultResourceChecker
import device.ResourceChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

object LimitedResourcesMonitor {
    /**
     * Written only on the main dispatcher from inside the loop; Volatile makes the latest value
     * visible to readers on other threads.
     */
    @Volatile
    var hasLimitedResources: Boolean = false
        private set
    private const val REFRESH_MILLIS = 5_000L

    private var monitorJob: Job? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private suspend fun handleError(t: Throwable) {
        Logger.e(t)
        // Cancellation is rethrown so the coroutine finishes rather than treating the cancel as a
        // failed check.
        if (t is CancellationException) {
            throw t
        }
        delay(REFRESH_MILLIS)
    }

    private suspend fun checkLimiterResources(context: Context) {
        val hasLimitedResources = hasLimitedResources(context)

        withContext(Dispatchers.Main) {
            this@LimitedResourcesMonitor.hasLimitedResources = hasLimitedResources
        }
        delay(REFRESH_MILLIS)
    }

    private fun hasLimitedResources(
        context: Context?,
        includeSdkVersionCheck: Boolean = true,
        availableRamThreshold: Int? = null,
        resourceChecker: ResourceChecker = DefaultResourceChecker,
    ): Boolean {
        // A missing context or an emulator is never treated as limited. A forced flag from the
        // checker overrides every memory check.
        if (context == null || resourceChecker.isEmulator()) {
            return false
        }

        if (resourceChecker.enforceLimitedResources()) return true

        val threshold = availableRamThreshold ?: resourceChecker.deviceRemoteConfig.availableRamThreshold

        return try {
            val memoryInfo: ActivityManager.MemoryInfo = resourceChecker.getMemoryInfo(context)
            val isLowRamDevice = resourceChecker.isLowRamDevice(context)
            // available memory in megabytes
            val isLowAvailMem = (memoryInfo.availMem / 1048576L) < threshold

            // Example: with a 512 MB threshold and 400 MB available, isLowAvailMem is true, so the
            // result is true whatever the SDK check gives.
            val shouldReduceVisualEffects =
                isLowRamDevice || memoryInfo.lowMemory || isLowAvailMem

            // Also true when the running API level is at or below the configured androidVersion,
            // e.g. SDK 28 against a configured 29.
            val sdkCheck = includeSdkVersionCheck &&
                    Build.VERSION.SDK_INT <= resourceChecker.deviceRemoteConfig.androidVersion

            shouldReduceVisualEffects || sdkCheck
        } catch (t: Throwable) {
            Logger.e(t)
            false
        }
    }

    fun start(context: Context) {
        Logger.log("Starting limited resources monitor > isActive > ${scope.isActive}")
        // A second start keeps the existing loop, along with the context passed by the call that
        // launched it.
        if (monitorJob?.isActive == true) return

        monitorJob = scope.launch {
            while (isActive) {
                try {
                    checkLimiterResources(context)
                } catch (t: Throwable) {
                    handleError(t)
                }
            }
        }
    }

    fun stop() {
        monitorJob?.cancel()
        Logger.log("Stopping limited resources monitor > isActive > ${monitorJob?.isActive}")
        // Clearing the reference lets a later start launch a fresh loop on the same scope.
        monitorJob = null
    }
}
